package com.samsung.nms.ui.router;

import static org.junit.Assert.*;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.SnmpDevice;

/**
 * The router screens in the web app, logged in through us, sending their TL1 through mf.cm and
 * ni.snmp to the SNMP device stand-in on 127.0.0.2 seeded as a router (stubs/data/snmp-router.txt).
 */
public class RouterScreenTest {
    /**
     * The device listens on this port; DEVICE_PORT + 1 has nothing listening, which the timeout
     * test relies on.
     */
    static final int DEVICE_PORT = 16183;
    static SnmpDevice device;
    static Tomcat tomcat;
    /**
     * One browser serves all tests, so they share the login session held in its cookie.
     */
    static final ServerTestSupport.Browser browser = new ServerTestSupport.Browser();

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        device = new SnmpDevice("127.0.0.2/" + DEVICE_PORT, "stubs/data/snmp-router.txt");
        ServerTestSupport.start("us", "ni.snmp", "mf.cm");
        ServerTestSupport.user("routerop", "x");
        tomcat = ServerTestSupport.web();
        // Clears any earlier cookie so alive.do opens a new session for routerop.
        browser.cookie = null;
        assertTrue(get("/alive.do?userId=routerop&password=x&locale=en").contains("user: routerop"));
    }

    @AfterClass
    public static void stop() throws Exception {
        tomcat.stop();
        device.close();
    }

    static String get(String path) throws Exception {
        return browser.get(path);
    }

    /** The NE and SNMP parameters: get reads them from the request, change from the form. */
    static String ne(String prefix) {
        // Every parameter starts with "&" and the given prefix. ne("") names the NE as "target",
        // for a get, and ne("_") gives "&_netype=gwim…&_nename=/net/router-1…", for a change.
        return "&" + prefix + "netype=gwim&" + prefix + "neversion=v1&" + prefix + (prefix.isEmpty() ? "target" : "nename")
                + "=/net/router-1&" + prefix + "dn=1.1.1&" + prefix + "timeout=8000&" + prefix + "snmpver=2&" + prefix
                + "snmpcomm=public&" + prefix + "snmpip=127.0.0.2&" + prefix + "snmpport=" + DEVICE_PORT;
    }

    @Test
    public void changeOfAnOspfAreaShowsInTheNextGet() throws Exception {
        String page = get("/router/ospf/ospfArea.do?method=get&ospfAreaId=" + ne(""));
        assertTrue(page, page.contains("0.0.0.1") && page.contains("importNoExternal") && page.contains("noAreaSummary"));
        page = get("/router/ospf/ospfArea.do?method=change&_ospfareaid=0.0.0.1&_ospfauthtype=&_ospfimportasextern="
                + "&_ospfareasummary=sendAreaSummary&_ospfareastatus=1" + ne("_"));
        assertTrue(page, page.contains("done"));
        page = get("/router/ospf/ospfArea.do?method=get&ospfAreaId=0.0.0.1" + ne(""));
        assertTrue(page, page.contains("sendAreaSummary") && !page.contains("noAreaSummary") && !page.contains("0.0.0.0"));
    }

    @Test
    public void anOspfAreaChangeThatLeavesOutSomeFieldsStillAnswers() throws Exception {
        // only area id and summary are sent, as when the other inputs are disabled; 0.0.0.0 has sendAreaSummary already
        String page = get("/router/ospf/ospfArea.do?method=change&_ospfareaid=0.0.0.0&_ospfareasummary=sendAreaSummary" + ne("_"));
        assertTrue(page, page.contains("done"));
    }

    @Test
    public void anOspfHostChangeTheRouterDoesNotAnswerIsShownAsAnError() throws Exception {
        String page = get("/router/ospf/ospfHost.do?method=change&_status=1&_ipaddress=10.0.0.9&_tos=0&_metric=5"
                + ne("_").replace("_timeout=8000", "_timeout=2000").replace("snmpport=" + DEVICE_PORT, "snmpport=" + (DEVICE_PORT + 1)));
        assertTrue(page, page.contains("Timeout") && !page.contains("done"));
    }
}
