package com.samsung.nms.ui.switchm;

import static org.junit.Assert.*;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;

import java.io.File;
import java.nio.file.Files;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.SnmpDevice;

/**
 * The switch screens in the web app, logged in through us, sending their TL1 through mf.cm and
 * ni.snmp (started as MyMain starts them) to the SNMP device stand-in on 127.0.0.2.
 */
public class SwitchScreenTest {
    /**
     * One port above this one has nothing listening; the tests use it to reach an NE that does not
     * answer.
     */
    static final int DEVICE_PORT = 16181;
    static SnmpDevice device;
    static Tomcat tomcat;
    static final ServerTestSupport.Browser browser = new ServerTestSupport.Browser();

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        File seed = File.createTempFile("switch", ".txt");
        // Each seed line is OID, SNMP type and value, one per line, as SnmpDevice reads them.
        StringBuilder rows = new StringBuilder("1.3.6.1.2.1.17.7.1.1.5.0 INTEGER 1\n"); // dot1qGvrpStatus enabled
        String[] names = { "default", "office", "voice" };
        // Builds columns 1 to 5 for VLAN indexes 1, 10 and 20: column 1 a name, columns 2 to 4 a
        // HEX port list, column 5 INTEGER 1; for example column 1 with i = 1 gives the row ending
        // "1.10 STRING office".
        for (int column = 1; column <= 5; column++) // dot1qVlanStaticTable rows of VLANs 1, 10, 20
            for (int i = 0; i < 3; i++)
                rows.append("1.3.6.1.2.1.17.7.1.4.3.1." + column + "." + new int[] { 1, 10, 20 }[i]
                        + (column == 1 ? " STRING " + names[i] : column < 5 ? " HEX f0:00" : " INTEGER 1") + "\n");
        rows.append("1.3.6.1.4.1.32473.1.9.1.1.1.1 INTEGER 1\n1.3.6.1.4.1.32473.1.9.1.1.2.1 STRING uplink\n"); // qosIfTable
        Files.write(seed.toPath(), rows.toString().getBytes());
        device = new SnmpDevice("127.0.0.2/" + DEVICE_PORT, seed.getPath());
        ServerTestSupport.start("us", "ni.snmp", "mf.cm");
        ServerTestSupport.user("switchop", "x");
        tomcat = ServerTestSupport.web();
        // Cleared so that the alive.do login below starts a new web session instead of sending an
        // old cookie.
        browser.cookie = null;
        assertTrue(get("/alive.do?userId=switchop&password=x&locale=en").contains("user: switchop"));
    }

    @AfterClass
    public static void stop() throws Exception {
        tomcat.stop();
        device.close();
    }

    static String get(String path) throws Exception {
        return browser.get(path);
    }

    /** The NE and SNMP parameters a screen's search takes, and its change takes as form fields. */
    static String ne(String prefix, int devicePort) {
        return "&" + prefix + "netype=gsim&" + prefix + "neversion=v1&" + prefix + "nename=/net/switch-1&"
                + prefix + "timeout=3000&" + prefix + "snmpver=2&" + prefix + "snmpcomm=public&" + prefix
                + "snmpip=127.0.0.2&" + prefix + "snmpport=" + devicePort;
    }

    @Test
    public void changeSetsTheValueTheNextSearchShows() throws Exception {
        String page = get("/switchm/vlan/base.do?method=search" + ne("", DEVICE_PORT));
        assertTrue(page, page.contains("<td>enabled</td>"));
        // The change sends the new value as text; the next search must show it in place of the
        // seeded enabled value.
        page = get("/switchm/vlan/base.do?method=change&_dot1qGvrpStatus=disabled" + ne("_", DEVICE_PORT));
        assertTrue(page, page.contains("done"));
        page = get("/switchm/vlan/base.do?method=search" + ne("", DEVICE_PORT));
        assertTrue(page, page.contains("<td>disabled</td>"));
    }

    @Test
    public void searchPagesThroughTheCachedRowsAndASilentNeFails() throws Exception {
        // line_per_page=2 over 3 rows: page 1 holds VLANs 1 and 10 (default and office) and
        // reports total 3, page 2 holds only VLAN 20 (voice); an empty indexNo asks for every row.
        String page = get("/switchm/vlan/staticvlan.do?method=search&indexNo=&line_per_page=2" + ne("", DEVICE_PORT));
        assertTrue(page, page.contains("office") && !page.contains("voice") && page.contains("total: 3"));
        page = get("/switchm/vlan/staticvlan.do?method=search&indexNo=&line_per_page=2&page_no=2" + ne("", DEVICE_PORT));
        assertTrue(page, page.contains("voice") && !page.contains("office"));
        // Nothing listens on DEVICE_PORT + 1, so the SNMP request gets no answer and the page
        // renders the error heading.
        page = get("/switchm/vlan/staticvlan.do?method=search&indexNo=" + ne("", DEVICE_PORT + 1));
        assertTrue(page, page.contains("<h3>error</h3>"));
    }

    @Test
    public void aQosInterfaceChangeWithOnlyTheNameRenamesIt() throws Exception {
        // Only _ifIndex and _name are sent; row 1 of the QoS interface table goes from the seeded
        // uplink to lab.
        String page = get("/switchm/qos/qosif.do?method=change&_ifIndex=1&_name=lab" + ne("_", DEVICE_PORT));
        assertTrue(page, page.contains("done"));
        page = get("/switchm/qos/qosif.do?method=search&page_no=1&reserch_yn=N&ifIndex=" + ne("", DEVICE_PORT));
        assertTrue(page, page.contains("<td>lab</td>") && !page.contains("uplink"));
    }

    @Test
    public void aChangeThatLeavesOutTheOptionalPortListsStillRenamesTheVlan() throws Exception {
        // Row status, index and name only, with none of the port-list columns; VLAN 1 changes from
        // default to lab.
        String page = get("/switchm/vlan/staticvlan.do?method=change&_dot1qVlanStaticRowStatus=1&_dot1qVlanIndex=1"
                + "&_dot1qVlanStaticName=lab" + ne("_", DEVICE_PORT));
        assertTrue(page, page.contains("done"));
        page = get("/switchm/vlan/staticvlan.do?method=search&indexNo=" + ne("", DEVICE_PORT));
        assertTrue(page, page.contains("<td>lab</td>") && !page.contains("<td>default</td>"));
    }
}
