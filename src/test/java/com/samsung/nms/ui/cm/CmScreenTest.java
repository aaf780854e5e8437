package com.samsung.nms.ui.cm;

import static org.junit.Assert.*;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.ui.cm.general.CmUtil;

import java.io.File;
import java.nio.file.Files;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.SnmpDevice;

/**
 * The call-manager screens in the web app, logged in through us, sending their TL1 for NE type
 * OS7x through mf.cm and ni.snmp (started as MyMain starts them) to the device stand-in on
 * 127.0.0.2; nothing answers on 127.0.0.3.
 */
public class CmScreenTest {
    static final int DEVICE_PORT = 16191;
    static SnmpDevice device;
    static Tomcat tomcat;
    static final ServerTestSupport.Browser browser = new ServerTestSupport.Browser();

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        File seed = File.createTempFile("pbx", ".txt");
        StringBuilder rows = new StringBuilder();
        // Writes twelve seed lines, one for each column 1–6 and class 1–2, under OID
        // …25.1.column.1.1.1.class. Column 4 holds the class number, column 5 holds 3 and the rest
        // hold 1, so class 2 reads 1,1,1,2,3 before the test.
        for (int column = 1; column <= 6; column++) // lcrRouteTable: tenant 1, table 1, time table 1, classes 1 and 2
            for (int cls = 1; cls <= 2; cls++)
                rows.append("1.3.6.1.4.1.32473.2.25.1." + column + ".1.1.1." + cls + " INTEGER "
                        + (column == 4 ? cls : column == 5 ? 3 : 1) + "\n");
        Files.write(seed.toPath(), rows.toString().getBytes());
        device = new SnmpDevice("127.0.0.2/" + DEVICE_PORT, seed.getPath());
        ServerTestSupport.start("us", "ni.snmp", "mf.cm");
        ServerTestSupport.user("cmop", "x");
        tomcat = ServerTestSupport.web();
        // The browser starts without a cookie, so the login below opens a new session.
        browser.cookie = null;
        assertTrue(get("/alive.do?userId=cmop&password=x&locale=en").contains("user: cmop"));
    }

    @AfterClass
    public static void stop() throws Exception {
        tomcat.stop();
        device.close();
    }

    static String get(String path) throws Exception {
        return browser.get(path);
    }

    @Test
    public void multiSetChangesEachAnsweringNeAndReportsTheSilentOne() throws Exception {
        String page = get("/cm/Lcr/LcrRoute.do?method=multiSet&_lcrRouteTenantNo=1&_lcrRouteTableNo=1"
                + "&_lcrRouteTimeTableNo=1&_lcrRouteClass=2&_lcrRouteGroupNo=9&_lcrRouteModifyDgtTableNo="
                + "&_netype=OS7x&_neversion=v1&_nename=/net/pbx-1&_timeout=2000&_snmpver=2&_snmpcomm=public"
                + "&_snmpip=127.0.0.2&_snmpport=" + DEVICE_PORT + "&setRow=2"
                + "&_nenameArr=/net/pbx-1&_netypeArr=OS7x&_snmpipArr=127.0.0.2"
                + "&_nenameArr=/net/pbx-2&_netypeArr=OS7x&_snmpipArr=127.0.0.3");
        assertTrue(page, page.matches("(?s).*pbx-1.*127\\.0\\.0\\.2</td></tr><tr><td>OK<.*pbx-2.*127\\.0\\.0\\.3</td></tr><tr><td>Timeout.*"));
        page = get("/cm/Lcr/LcrRoute.do?method=search&tenantNo=1&tableNo=1&timeTableNo=1&classTableNo=&page_no=1"
                + "&reserch_yn=N&netype=OS7x&neversion=v1&nename=/net/pbx-1&timeout=2000&snmpver=2&snmpcomm=public"
                + "&snmpip=127.0.0.2&snmpport=" + DEVICE_PORT);
        // Class 1 keeps group 3 from the seed, while class 2 now shows group 9 from the multi-set.
        assertTrue(page, page.contains("<tr><td>1</td><td>1</td><td>1</td><td>1</td><td>3</td>")
                && page.contains("<tr><td>1</td><td>1</td><td>1</td><td>2</td><td>9</td>"));
    }

    @Test
    public void aMacAddressBecomesItsSixOctets() {
        // Each colon-separated hex pair becomes one byte, so ff becomes (byte) 0xff, which is -1
        // as a signed byte.
        assertArrayEquals(new byte[] { 0x00, 0x1a, 0x2b, 0x3c, 0x4d, (byte) 0xff }, CmUtil.macToOctet("00:1a:2b:3c:4d:ff"));
    }

    @Test
    public void aLaterPageWithoutAnEarlierSearchShowsTheErrorPage() throws Exception {
        // page_no=2 with reserch_yn=N is requested with no earlier search in this session.
        String page = get("/cm/CallRoute/OperGroup.do?method=search&tenantNo=&page_no=2&reserch_yn=N"
                + "&netype=OS7x&neversion=v1&nename=/net/pbx-1&timeout=2000&snmpver=2&snmpcomm=public"
                + "&snmpip=127.0.0.2&snmpport=" + DEVICE_PORT);
        assertTrue(page, page.contains("<h3>error</h3>"));
    }
}
