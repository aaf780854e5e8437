package com.samsung.nms.ui.cm.CmCommon.snmp;

import static org.junit.Assert.*;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.cm.Cm_Level1_OSM;
import com.samsung.nms.db.cm.Cm_Level2_OSM;
import com.samsung.nms.db.cm.Cm_Level3_OSM;
import com.samsung.nms.db.cm.DbCmCommon;
import com.samsung.nms.db.cm.DbCmOSM;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.SnmpDevice;

/** The SNMP trap-target and community screens, logged in, with us and ni.snmp started as MyMain does and the device stand-in. */
public class SnmpScreensTest {
    static final int DEVICE_PORT = 16181;
    static SnmpDevice device;
    static Tomcat tomcat;
    static final ServerTestSupport.Browser browser = new ServerTestSupport.Browser();
    static String ne;
    static int level1, level3;

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        // the NE, as the node tree registers it
        Cm_Level1_OSM l1 = new Cm_Level1_OSM();
        l1.ems_alias = "snmp-site";
        l1.type = "1";
        Cm_Level2_OSM l2 = new Cm_Level2_OSM();
        // Each level's id comes back in FRV_int and becomes the parent id of the next level.
        // level1 is kept so stop can delete the node.
        l2.level1_id = level1 = DbCmOSM.setCmLevel1(DbTestSupport.LOGIN, l1).FRV_int;
        l2.ems_alias = "snmp-shelf";
        l2.type = "1";
        Cm_Level3_OSM l3 = new Cm_Level3_OSM();
        l3.level1_id = l2.level1_id;
        l3.level2_id = DbCmOSM.setCmLevel2(DbTestSupport.LOGIN, l2).FRV_int;
        l3.ems_alias = "snmp-ne";
        l3.type = "ss";
        l3.version = "v1";
        l3.protocol_type = "SNMP";
        l3.ip_addr_1 = "127.0.0.2";
        l3.get_community = "public";
        l3.set_community = "private";
        level3 = DbCmOSM.setCmLevel3(DbTestSupport.LOGIN, l3).FRV_int;
        ne = "&neType=ss&neVersion=v1&nodeDn=" + l3.level1_id + "." + l3.level2_id + "." + level3
            + "&ipAddress=127.0.0.2&snmpPort=" + DEVICE_PORT + "&snmpVersion=2&getCommunity=master&setCommunity=master";

        device = new SnmpDevice("127.0.0.2/" + DEVICE_PORT, "stubs/data/snmp-device.txt");
        ServerTestSupport.start("us", "ni.snmp");
        ServerTestSupport.user("snmp", "x");
        tomcat = ServerTestSupport.web();
        // The shared browser keeps the session from this login for every later get.
        assertTrue(get("/alive.do?userId=snmp&password=x&locale=en").contains("user: snmp"));
    }

    @AfterClass
    public static void stop() throws Exception {
        tomcat.stop();
        device.close();
        DbCmCommon.delCmLevel1(level1);
    }

    static String get(String path) throws Exception {
        return browser.get(path);
    }

    @Test
    public void trapTargetIsListedCreatedAndDeleted() throws Exception {
        String target = "/cm/CmCommon/snmp/SnmpTargetAction.do?commandType=";
        // commandType 1 lists targets, 3 creates one and 4 deletes the checked rows. The first
        // listing shows the device's own nms target.
        String page = get(target + "1" + ne);
        assertTrue(page, page.contains("<td>nms</td><td>127.0.0.1</td><td>public</td><td>Version 2c</td>"));

        page = get(target + "3" + ne + "&targetname=lab&address=127.0.0.9&trapcomm=traps&traptype=Version+1");
        assertTrue(page, page.contains("<td>lab</td><td>127.0.0.9</td><td>traps</td><td>Version 1</td>"));
        page = get(target + "1" + ne);
        assertTrue(page, page.contains("<td>lab</td><td>127.0.0.9</td><td>traps</td><td>Version 1</td>"));

        page = get(target + "4" + ne + "&rowCheckbox=0"); // lab, the first row
        assertFalse(page, page.contains("lab"));
        page = get(target + "1" + ne);
        assertTrue(page, page.contains("nms") && !page.contains("lab"));
    }

    @Test
    public void deleteProcessKeepsItsOwnRequestWhenAnotherStarts() throws Exception {
        SnmpTargetMsgData first = new SnmpTargetMsgData();
        first.setSelectedRows(new String[0]);
        first.setTableBean(new com.samsung.nms.ui.prj.tag.TableBean());
        first.getTableBean().setRecords(new java.util.Vector());
        SnmpTargetDeleteProcess process = SnmpTargetDeleteProcess.getInstance(first);
        // processDelete on the first instance must still see its own empty selection and table and
        // report 0.
        SnmpTargetDeleteProcess.getInstance(new SnmpTargetMsgData()); // a second request, no table yet
        assertEquals(0, process.processDelete());
    }

    @Test
    public void communityChangeReachesDeviceAndNodeRow() throws Exception {
        String page = get("/cm/CmCommon/snmp/SnmpCommAction.do?commandType=2" + ne + "&readonly=watch&readwrite=steer");
        assertTrue(page, page.contains("<td>watch</td><td>steer</td>"));
        // The query prints a row's columns joined by commas and ended by ';', so both new
        // communities were written to the level-3 row.
        assertEquals("watch,steer;", DbTestSupport.query("select get_community, set_community from cm_v_level3_osm where level3_id=" + level3));
        // The community change is also recorded as an event in fm_t_listener.
        assertTrue(DbTestSupport.query("select probcause_str from fm_t_listener").contains("Modified NE Node (SNMP Community)"));
    }
}
