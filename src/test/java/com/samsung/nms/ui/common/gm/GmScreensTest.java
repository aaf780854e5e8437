/*
 * Exercises the general-management web pages with us, ni.snmp, mf.cm and mf.gm running and a user
 * logged in. One test builds a network, subnetwork and NE through mf.cm, reads the NE's ping and
 * SNMP status, then closes the SNMP device and expects SNMP down plus a protocol alarm row. The
 * other sets every CPU threshold to 0 and waits for the resource alarm. The device is opened
 * before the servers start and closed after all tests.
 */
package com.samsung.nms.ui.common.gm;

import static org.junit.Assert.*;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.protocol.rmi.RmiHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.SnmpDevice;

/**
 * The general-management screens, logged in, over mf.gm (with its monitors started by its startup
 * batch), us, mf.cm and ni.snmp started as MyMain starts them; an NE of the node tree is the SNMP
 * device stand-in on 127.0.0.4.
 */
public class GmScreensTest {
    /**
     * The port the device listens on, also given to the NE as its snmpPort.
     */
    static final int DEVICE_PORT = 16197;
    static SnmpDevice device;
    static Tomcat tomcat;
    static final ServerTestSupport.Browser browser = new ServerTestSupport.Browser();

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        // Seed file holding the single value the device answers with.
        File seed = File.createTempFile("device", ".txt");
        Files.write(seed.toPath(), "1.3.6.1.2.1.1.5.0 STRING switch-1\n".getBytes()); // sysName.0
        device = new SnmpDevice("127.0.0.4/" + DEVICE_PORT, seed.getPath());
        ServerTestSupport.start("us", "ni.snmp", "mf.cm", "mf.gm");
        ServerTestSupport.user("gmop", "x");
        tomcat = ServerTestSupport.web();
        assertTrue(get("/alive.do?userId=gmop&password=x&locale=en").contains("user: gmop"));
    }

    @AfterClass
    public static void stop() throws Exception {
        tomcat.stop();
        device.close();
    }

    static String get(String path) throws Exception {
        return browser.get(path);
    }

    /** A node of the tree through mf.cm's map handlers, as the tree applets create it. */
    static int send(String command, Object... body) throws Exception {
        Map b = new HashMap();
        for (int i = 0; i < body.length; i += 2)
            b.put(body[i], body[i + 1]);
        Map message = new HashMap();
        message.put("LOGIN_ID", "gmop");
        message.put("SRC.ID", "gmop");
        message.put("SRC.IP", "127.0.0.1");
        message.put("NE.TYPE", "map");
        message.put("MSG.TYPE", "hashtable");
        message.put("MSG.NAME", command);
        message.put("BODY", b);
        Object id = ((Map) RmiHelper.send(RmiHelper.findURL("mf.cm"), message).get(0)).get("RETURN_ID");
        return id == null ? 0 : (Integer) id;
    }

    @Test
    public void neIsReachableAndAfterTheDeviceStopsUnreachableWithAnAlarm() throws Exception {
        int network = send("EmsCreateNetworkNode", "alias", "busan", "locationInfo", "hq");
        int subnetwork = send("EmsCreateSubnetworkNode", "LEVEL1_ID", network, "alias", "floor-1", "locationInfo", "1F",
                "nodeType", "1");
        int ne = send("EmsCreateNeNode", "LEVEL1_ID", network, "LEVEL2_ID", subnetwork, "alias", "switch-9", "locationInfo",
                "rack 1", "nodeType", "ss", "version", "v1", "dualState", 1, "IP1", "127.0.0.4", "IP2", "", "switchOver", 0,
                "initState", 1, "pingState1", 0, "pingState2", 0, "protocolType", "SNMP", "getCommunity", "public",
                "setCommunity", "private", "snmpPort", "" + DEVICE_PORT, "snmpVersion", 2, "snmpConnState", 1,
                "mibName", "sysName", "timeOut", 1);
        try {
            String page = get("/gm/network.do?method=searchNeStatus&ip=127.0.0.4");
            assertTrue(page, page.contains("switch-9:SNMP/127.0.0.4"));
            page = get("/gm/network.do?method=getNeStatus&checkIndex=0");
            assertTrue(page, page.contains(":ping=0:snmp=0:"));

            // After the device closes, the next status check sees SNMP down while ping still
            // answers, and the protocol alarm row queried below is written.
            device.close();
            page = get("/gm/network.do?method=getNeStatus&checkIndex=0");
            assertTrue(page, page.contains(":ping=0:snmp=1:"));
            assertEquals("1,PROTOCOL STATUS (SNMP=DOWN);", DbTestSupport.query("select severity, probcause_str from fm_t_listener"
                    + " where msg_name='rept_protocol_status' and level1_id=" + network + " and severity=1 and event_type=1"));
        } finally {
            // Deletes the NE by its dotted DN of network, subnetwork and NE ids. This runs in
            // finally so a failed check does not leave the node in the tree.
            send("EmsDeleteNode", "LEVEL", 4, "DN", network + "." + subnetwork + "." + ne, "alias", "switch-9",
                    "protocolType", "SNMP");
        }
    }

    @Test
    public void cpuThresholdSetLowRaisesTheResourceAlarm() throws Exception {
        String page = get("/gm/resource.do?method=setThreshold&resourceName=cpu&name=CPU&critical=0&major=0&minor=0"
                + "&warning=0&interval=10");
        assertFalse(page, page.contains("<h3>error</h3>"));
        String alarm = "";
        // Polls up to 60 times with half a second between tries, about thirty seconds in all,
        // because the monitor raises the alarm on its own schedule.
        for (int i = 0; i < 60 && alarm.isEmpty(); i++, Thread.sleep(500))
            alarm = DbTestSupport.query("select severity from fm_t_listener where msg_name='rept_resource_status'"
                    + " and probcause_str like 'EMS RESOURCE ALARM (cpu=%' and severity=1");
        assertEquals("1;", alarm);
        page = get("/gm/resource.do?method=getStatus&resourceName=cpu");
        assertTrue(page, page.contains("CPU_USAGE"));
    }
}
