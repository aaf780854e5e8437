package com.samsung.nms.ui.vim;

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
 * The VoIP, alarm-control and status-monitor screens in the web app, logged in through us,
 * sending their TL1 through mf.cm (NE type OS7x) and ni.snmp to the SNMP device stand-in.
 */
public class VimScreenTest {
    static final int DEVICE_PORT = 16191;
    /**
     * Every seeded OID starts with this prefix; each table and column number is appended to it.
     */
    static final String OS7X = "1.3.6.1.4.1.32473.2.60.";
    static SnmpDevice device;
    static Tomcat tomcat;
    static int port;
    static final ServerTestSupport.Browser browser = new ServerTestSupport.Browser();

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        StringBuilder rows = new StringBuilder();
        // Three routes as type, index and access code: type 1 has two of them and type 2 one,
        // which the per-type searches count.
        String[][] calls = { { "1", "1", "81" }, { "1", "2", "82" }, { "2", "1", "93" } }; // type, index, access code
        // Ten columns per route, each indexed by type then index: column 1 the type, 2 the index,
        // 3 the access code, 6 the string "0", the rest INTEGER 1; for example route {1, 2, 82},
        // column 3 gives prefix + "11.1.3.1.2 STRING 82".
        for (String[] c : calls)
            for (int col = 1; col <= 10; col++)
                rows.append(OS7X + "11.1." + col + "." + c[0] + "." + c[1] + (col == 1 ? " INTEGER " + c[0]
                        : col == 2 ? " INTEGER " + c[1] : col == 3 ? " STRING " + c[2] : col == 6 ? " STRING 0" : " INTEGER 1") + "\n");
        // Entries 101 and 102: column 1 holds the id and columns 2 and 3 hold INTEGER 2, which the
        // search shows as alarmLevelMajor and on.
        for (int id = 101; id <= 102; id++) // alarm control: major, on
            rows.append(OS7X + "26.1.1." + id + " INTEGER " + id + "\n" + OS7X + "26.1.2." + id + " INTEGER 2\n"
                    + OS7X + "26.1.3." + id + " INTEGER 2\n");
        String[] users = { "alice", "bob" };
        // Phone e gets column 2 its user name, column 17 the value 1 for alice and 3 for bob, and
        // column 18 the telephone number 200 + e, that is 201 and 202.
        for (int e = 1; e <= 2; e++) { // IP phones: entry, user, password, located, state, tel no, connection
            rows.append(OS7X + "5.1.1." + e + " INTEGER " + e + "\n" + OS7X + "5.1.2." + e + " STRING " + users[e - 1] + "\n"
                    + OS7X + "5.1.3." + e + " STRING pw\n" + OS7X + "5.1.16." + e + " INTEGER 2\n" + OS7X + "5.1.17." + e
                    + " INTEGER " + (e == 1 ? 1 : 3) + "\n" + OS7X + "5.1.18." + e + " INTEGER " + (200 + e) + "\n"
                    + OS7X + "5.1.19." + e + " INTEGER 2\n");
            // Each phone also gets a 13-column row in table 30, indexed by section 4 and its
            // telephone number; for phone 2 every OID ends in ".4.202".
            String row = ".4." + (200 + e); // their virtual ports: section lineSectionIPP (4), tel no
            String[] cells = { "INTEGER 4", "INTEGER " + (200 + e), "INTEGER 1", "INTEGER 1", "INTEGER " + e, "INTEGER 63",
                    "INTEGER 1", "STRING " + users[e - 1], "HEX fe:80:00:00:00:00:00:00:00:00:00:00:00:00:00:0" + e,
                    "INTEGER " + (e == 1 ? 1 : 3), "INTEGER 0", "STRING 0", "INTEGER " + (200 + e) };
            for (int col = 1; col <= cells.length; col++)
                rows.append(OS7X + "30.1." + col + row + " " + cells[col - 1] + "\n");
        }
        File seed = File.createTempFile("os7x", ".txt");
        Files.write(seed.toPath(), rows.toString().getBytes());
        device = new SnmpDevice("127.0.0.2/" + DEVICE_PORT, seed.getPath());
        ServerTestSupport.start("us", "ni.snmp", "mf.cm");
        ServerTestSupport.user("voipop", "x");
        tomcat = ServerTestSupport.web();
        // Cleared so that the alive.do login below starts a new web session instead of sending an
        // old cookie.
        browser.cookie = null;
        assertTrue(get("/alive.do?userId=voipop&password=x&locale=en").contains("user: voipop"));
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
    static String ne(String prefix, String name) {
        return "&" + prefix + "netype=OS7x&" + prefix + "neversion=v1&" + prefix + "nename=" + name + "&" + prefix
                + "timeout=3000&" + prefix + "snmpver=2&" + prefix + "snmpcomm=public&" + prefix + "snmpip=127.0.0.2&"
                + prefix + "snmpport=" + DEVICE_PORT;
    }

    @Test
    public void voipCallRoutesAreSearchedByTypeAndChanged() throws Exception {
        // calltype=1 selects the two type-1 routes, so 82 is listed, route code 93 of type 2 is
        // not, and the total is 2.
        String search = "/vim/voipcall/inoutcall.do?method=search&calltype=1&page_no=1&reserch_yn=N" + ne("", "/net/os-1");
        String page = get(search);
        assertTrue(page, page.contains("<td>82</td>") && !page.contains("<td>93</td>") && page.contains("total: 2"));
        // Every route field besides the key and the access code is sent empty.
        page = get("/vim/voipcall/inoutcall.do?method=change&_voipCallType=1&_voipCallIndex=2&_voipCallAccessCode=85"
                + "&_voipCallCodeLength=&_voipCallDelLength=&_voipCallInsertCode=&_outvoipCall1stIPTable="
                + "&_outvoipCall2ndIPTable=&_outvoipCallStartIP=&_outvoipCallGKUse=" + ne("_", "/net/os-1"));
        assertTrue(page, page.contains("done"));
        // The same search again: route 1.2 now shows 85 and no longer 82.
        page = get(search);
        assertTrue(page, page.contains("<td>85</td>") && !page.contains("<td>82</td>"));
    }

    @Test
    public void alarmControlSetsSeverityAndStateByName() throws Exception {
        String page = get("/fm/control.do?method=search" + ne("", "/net/os-1"));
        assertTrue(page, page.contains("<td>alarmLevelMajor</td>") && page.contains("<td>on</td>"));
        // Severity 1 and state 1 show on the next search as alarmLevelCritical and off for entry
        // 101, while entry 102 keeps its seeded major and on.
        page = get("/fm/control.do?method=change&_index=101&_severity=1&_state=1" + ne("_", "/net/os-1"));
        assertTrue(page, page.contains("done"));
        page = get("/fm/control.do?method=search" + ne("", "/net/os-1"));
        assertTrue(page, page.contains("<td>101</td><td>alarmLevelCritical</td><td>off</td>")
                && page.contains("<td>102</td><td>alarmLevelMajor</td><td>on</td>"));
        // a device that does not answer: its error is shown, not "done"
        page = get("/fm/control.do?method=change&_index=102&_severity=1&_state=1"
                + ne("_", "/net/os-1").replace("snmpport=" + DEVICE_PORT, "snmpport=" + (DEVICE_PORT + 1)));
        // The change went to DEVICE_PORT + 1, where nothing answers, so the page reports the
        // timeout and never done.
        assertTrue(page, page.contains("Timeout") && !page.contains("done"));
    }

    @Test
    public void ipPhoneMonitorListsThePhonesAndShowsOnePort() throws Exception {
        // phonetype=1 lists both seeded phones, giving total 2.
        String page = get("/pm/office/v1/statmon/IpPhoneAction.do?method=search&phonetype=1" + ne("", "/net/os-1"));
        assertTrue(page, page.contains("<td>alice</td>") && page.contains("<td>portBusy</td>") && page.contains("total: 2"));
        // trunktype 4 with telno 202 selects only bob's virtual port row, found under the cabinet
        // path.
        page = get("/pm/office/v1/statmon/PortStsTelnoAction.do?method=detailSearch&trunktype=4&montype=2&telno=202"
                + ne("", "/net/os-1/CAB_1"));
        assertTrue(page, page.contains("<td>lineSectionIPP</td><td>202</td>") && page.contains("<td>lineIP38K</td>")
                && !page.contains("<td>201</td>") && page.contains("total: 1"));
        page = get("/pm/office/v1/statmon/PortStsTelnoAction.do?method=detailSearch&trunktype=4&montype=2&telno=202"
                + "&page_no=1&line_per_page=10" + ne("", "/net/os-1/CAB_1")); // the same rows, paged from the session
        assertTrue(page, page.contains("<td>lineSectionIPP</td><td>202</td>") && page.contains("total: 1"));
        // a port the NE lacks: the card monitor's detail search fails over to "detalSearch"
        page = get("/pm/office/v1/statmon/PortStsCardAction.do?method=detailSearch&trunktype=1&montype=1&portno=9"
                + ne("", "/net/os-1/CAB_1/SLT_2"));
        // The NE has no row for port 9, so the list is empty.
        assertTrue(page, page.contains("total: 0"));
    }

    @Test
    public void voipCallRouteChangeSendsOnlyTheFieldsGiven() throws Exception {
        // only the row's index and the access code; the other route fields are not in the request at all
        String page = get("/vim/voipcall/inoutcall.do?method=change&_voipCallType=2&_voipCallIndex=1&_voipCallAccessCode=94"
                + ne("_", "/net/os-1"));
        assertTrue(page, page.contains("done"));
        // Type 2 has only one route, whose code went from 93 to 94.
        page = get("/vim/voipcall/inoutcall.do?method=search&calltype=2&page_no=1&reserch_yn=N" + ne("", "/net/os-1"));
        assertTrue(page, page.contains("<td>94</td>") && !page.contains("<td>93</td>") && page.contains("total: 1"));
    }
}
