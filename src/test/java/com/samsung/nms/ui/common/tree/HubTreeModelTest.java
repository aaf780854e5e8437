package com.samsung.nms.ui.common.tree;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.fm.Fm_T_Listener;
import com.samsung.nms.mf.map.MapNodeTest;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiMapper;
import com.samsung.nms.ui.common.application.util.ResourceManager;
import com.samsung.nms.ui.common.tree.model.AlarmModel;
import com.samsung.nms.ui.sap.session.SessionManager;
import com.samsung.nms.ui.common.tree.model.SSNeNode;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;

/** The hub's node tree as TreeModelApplet builds it: Topo_Config.xml's SSIpcHelper reads it from mf.cm. */
public class HubTreeModelTest {

    @Test
    public void treeHoldsTheDatabasesNodesAtTheirSavedPositions() throws Exception {
        startNodeTree();
        int network = 1;
        int subnetwork = (Integer) ((Map) MapNodeTest.send("EmsCreateSubnetworkNode", "LEVEL1_ID", network, "alias",
                "hub-sub", "locationInfo", "", "nodeType", "OS7x").get(0)).get("RETURN_ID");
        Map reply = (Map) MapNodeTest.send("EmsCreateNeNode", "LEVEL1_ID", network, "LEVEL2_ID", subnetwork, "alias",
                "hub-ne", "locationInfo", "", "nodeType", "ss", "version", "v1", "dualState", 1, "IP1", "127.0.0.13",
                "IP2", "", "switchOver", 0, "initState", 1, "pingState1", 0, "pingState2", 0, "protocolType", "SNMP",
                "getCommunity", "public", "setCommunity", "private", "snmpPort", "161", "snmpVersion", 2,
                "snmpConnState", 0, "mibName", "N/A", "timeOut", 3000).get(0);
        String ne = network + "." + subnetwork + "." + reply.get("RETURN_ID");
        MapNodeTest.send("EmsSaveNodeLocation", "DN", ne, "XCOORD", 70, "YCOORD", 30);

        HttpServer web = serveHomeData();
        SVNode node;
        try {
            TreeModelApplet.CODE_BASE = new URL("http://127.0.0.1:" + web.getAddress().getPort() + "/applet/");
            TreeModelApplet.userName = DbTestSupport.LOGIN;
            CommonTree tree = WebCommonTreeV2.getInstance();   // as TreeModelApplet.buildModel does
            tree.setConfigPath();
            tree.buildTopoMapper();
            tree.buildTreeModel();
            tree.buildAlarmModel();
            TreeModelApplet.svControl = tree.getSVModelControl();
            tree.initTreeModel();
            node = (SVNode) TreeModelApplet.svControl.findSVNodeFromDn(ne);
        } finally {
            web.stop(0);
            MapNodeTest.send("EmsDeleteNode", "LEVEL", 4, "DN", ne, "alias", "hub-ne", "protocolType", "SNMP");
        }
        assertEquals("/hub-sub/hub-ne", node.getFullAlias());
        assertEquals(SSNeNode.class, node.getClass());
        assertEquals("70.0,30.0", node.getX() + "," + node.getY());
    }

    /**
     * The desktop client's tree (ClientLauncher.buildTreeModel, no applet code base) gets the counts
     * of an alarm raised through fm_t_listener from us, in a JVM whose RMI names are not read yet.
     */
    @Test
    public void clientTreeGetsTheAlarmCountsOfUs() throws Exception {
        DbTestSupport.schema();
        DbTestSupport.listenerDaemon();
        String processName = System.getProperty("proc.name");
        System.setProperty("proc.name", "us"); // as System.xml starts us: its publisher is us.publisher
        System.setProperty("push.existFlag", "1"); // as the README starts us, and polling as UsAlarmTest,
        // which finds this us running
        System.setProperty("poller.pollingTime", "200");
        Field mapper = RmiHelper.class.getDeclaredField("m_rmiMapper");
        mapper.setAccessible(true);
        Object shared = mapper.get(null);
        try {
            ServerTestSupport.start("us.publisher", "us");
            RmiHelper.reset(RmiHelper.findURL("us"), "init", ""); // its startup batch line, for a us started before
            Fm_T_Listener alarm = new Fm_T_Listener();
            alarm.level1_id = 1;
            alarm.level2_id = 2;
            alarm.level3_id = 3;
            alarm.lloc = "port=1";
            alarm.event_type = 1;
            alarm.display_type = -1;
            alarm.severity = 2;
            alarm.alarm_id = "T1";
            alarm.clear_type = 1;
            DbFm.insEventToListenerAutoCommit(alarm);
            for (int i = 0; i < 100 && DbTestSupport.query("select seq_no from fm_t_alarms where alarm_id='T1'").isEmpty(); i++)
                Thread.sleep(200);

            TopoMapper.getInstance().clear();
            CommonTree.commonTree = null;
            TreeModelApplet.CODE_BASE = null;
            TreeModelApplet.svControl = null;
            mapper.set(null, null); // a client JVM: no RMI names read yet
            RmiMapper.clear();
            SessionManager.setFirstAuthSession(Collections.singletonMap("USER.ID", DbTestSupport.LOGIN)); // logged in
            CommonTree tree = com.samsung.nms.ui.common.application.tree.AppCommonTree.getInstance();
            tree.setConfigPath(ResourceManager.XML_PATH);
            tree.initModel();
            assertEquals("[0, 1, 0, 0]", Arrays.toString(AlarmModel.getInstance().getAlarmCount("1.2.3")));
        } finally {
            System.setProperty("proc.name", processName);
            SessionManager.setFirstAuthSession(null);
            mapper.set(null, shared);
            RmiMapper.clear();
        }
    }

    /**
     * The node tree's server mf.cm, started as MyMain does, with network 1, the network the hub's
     * root stands for; no tree model that another test left in this JVM (the applets' tree is one
     * per JVM, as in a browser).
     */
    public static void startNodeTree() throws Exception {
        TopoMapper.getInstance().clear();
        CommonTree.commonTree = null;
        DbTestSupport.schema();
        ServerTestSupport.start("mf.cm");
        if (DbTestSupport.query("select level1_id from cm_t_level1_head where level1_id=1").isEmpty()) {
            DbTestSupport.exec("truncate table cm_t_level1_auto");   // network ids count from 1 again
            MapNodeTest.send("EmsCreateNetworkNode", "alias", "net-1", "locationInfo", "");
        }
    }

    /** home/data over HTTP, as the web server gives the applets their code base's ../xml and ../image. */
    public static HttpServer serveHomeData() throws Exception {
        HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/", exchange -> {
            java.nio.file.Path file = Paths.get(System.getProperty("nms.home"), "data", exchange.getRequestURI().getPath());
            byte[] content = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(content.length > 0 ? 200 : 404, content.length > 0 ? content.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        });
        web.start();
        return web;
    }
}
