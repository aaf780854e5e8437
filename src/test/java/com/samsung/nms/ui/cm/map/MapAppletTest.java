package com.samsung.nms.ui.cm.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.fm.Fm_T_Listener;
import com.samsung.nms.db.gm.DbGm;
import com.samsung.nms.mf.map.MapNodeTest;
import com.samsung.nms.ui.common.tree.HubTreeModelTest;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.create.AddNE;
import com.samsung.nms.ui.cm.map.util.CmTable;
import com.samsung.nms.ui.cm.map.util.DefaultCmTableModel;
import com.samsung.nms.ui.cm.map.util.SSPasswordField;
import com.samsung.nms.ui.common.tree.model.NeNode;
import com.samsung.nms.ui.common.tree.model.SSRackNode;
import com.samsung.nms.ui.common.tree.model.SSUnitNode;
import com.samsung.nms.ui.common.tree.model.SVMapModel;
import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.ShelfNode;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.sun.net.httpserver.HttpServer;
import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import org.junit.Assume;
import org.junit.Test;
import standin.AppletHost;

/** The map applet beside the hub and the tree viewer: an NE of the node tree on the map, moved with the mouse. */
public class MapAppletTest {

    // the hub, the tree viewer and the map in the applet host, as the EMS page starts them; the map
    // shows the subnetwork, as after a click on it in the tree
    static Applet[] start(HttpServer web, int subnetwork) throws Exception {
        AppletHost host = new AppletHost(new URL("http://127.0.0.1:" + web.getAddress().getPort() + "/applet/"));
        Map params = new HashMap();
        for (String p : ("userName=" + DbTestSupport.LOGIN + " userGroupName=[ALL] userPrivilege=1 ipAddr=127.0.0.1 "
                + "sessionID=1 lang=en isMute=true repeat=1 policy=2 isGrade=true isNoInterception=false").split(" "))
            params.put(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        Applet hub = host.start(TreeModelApplet.class.getName(), "menuF", params, false);
        host.start(TreeViewerApplet.class.getName(), "treeF", new HashMap(), false);
        final MainMapApplet map = (MainMapApplet) host.start(MainMapApplet.class.getName(), "mapF", new HashMap(), false);
        final SVNode sub = (SVNode) SVModelControl.findSVNodeFromDn("1." + subnetwork);
        SwingUtilities.invokeAndWait(() -> map.getMapViewer().actionForTreeSelect(sub));
        return new Applet[] {hub, map};
    }

    @Test
    public void neIsDrawnAtItsSavedPlaceAndADragSavesTheNewPlace() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        HubTreeModelTest.startNodeTree();
        int subnetwork = (Integer) ((Map) MapNodeTest.send("EmsCreateSubnetworkNode", "LEVEL1_ID", 1, "alias", "map-sub",
                "locationInfo", "", "nodeType", "OS7x").get(0)).get("RETURN_ID");
        Map reply = (Map) MapNodeTest.send("EmsCreateNeNode", "LEVEL1_ID", 1, "LEVEL2_ID", subnetwork, "alias", "ne7",
                "locationInfo", "", "nodeType", "gsim", "version", "v1", "dualState", 0, "IP1", "127.0.0.15", "IP2", "",
                "switchOver", 0, "initState", 0, "pingState1", 0, "pingState2", 0, "protocolType", "SNMP",
                "getCommunity", "public", "setCommunity", "private", "snmpPort", "161", "snmpVersion", 2,
                "snmpConnState", 0, "mibName", "N/A", "timeOut", 3000).get(0);
        int ne = (Integer) reply.get("RETURN_ID");
        MapNodeTest.send("EmsSaveNodeLocation", "DN", "1." + subnetwork + "." + ne, "XCOORD", 70, "YCOORD", 30);

        HttpServer web = HubTreeModelTest.serveHomeData();
        try {
            Applet[] applets = start(web, subnetwork);
            Applet hub = applets[0];
            final MainMapApplet map = (MainMapApplet) applets[1];

            Component view = map.getMapViewer().getViewport().getView();
            mouse(view, MouseEvent.MOUSE_PRESSED, 80, 40);   // on the icon at its saved place
            assertEquals("/map-sub/ne7", map._title.getText());
            mouse(view, MouseEvent.MOUSE_DRAGGED, 130, 65);
            mouse(view, MouseEvent.MOUSE_RELEASED, 180, 90);
            String where = null;
            // moved by 100,50 and saved on a thread of its own: the node's corner, its selection border
            // (2 pixels around the icon) included
            for (int i = 0; i < 50 && !"168,78;".equals(where); i++, Thread.sleep(100))
                where = DbTestSupport.query("select xcoord, ycoord from cm_t_coord where level2_id=" + subnetwork
                        + " and level3_id=" + ne);
            assertEquals("168,78;", where);
            hub.destroy();   // ends the hub's event polling
        } finally {
            MapNodeTest.send("EmsDeleteNode", "LEVEL", 4, "DN", "1." + subnetwork + "." + ne, "alias", "ne7", "protocolType",
                    "SNMP");
            web.stop(0);
        }
    }

    /**
     * An OS7x NE whose agent the network monitor found silent stays on the map at a double click; one
     * that answers opens its rack view, and a unit's Current Alarm tab lists the unit's alarm raised
     * through fm_t_listener.
     */
    @Test
    public void rackViewOpensForAnAnsweringNeAndAUnitsCurrentAlarmTabListsItsAlarm() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        HubTreeModelTest.startNodeTree();
        DbTestSupport.listenerDaemon();
        int subnetwork = (Integer) ((Map) MapNodeTest.send("EmsCreateSubnetworkNode", "LEVEL1_ID", 1, "alias", "rack-sub",
                "locationInfo", "", "nodeType", "OS7x").get(0)).get("RETURN_ID");
        int[] ne = new int[2];
        for (int i = 0; i < 2; i++) {
            ne[i] = (Integer) ((Map) MapNodeTest.send("EmsCreateNeNode", "LEVEL1_ID", 1, "LEVEL2_ID", subnetwork, "alias",
                    "pbx" + i, "locationInfo", "", "nodeType", "OS7x", "version", "v1", "dualState", 0, "IP1", "127.0.0.2" + i,
                    "IP2", "", "switchOver", 0, "initState", 0, "pingState1", 0, "pingState2", 0, "protocolType", "SNMP",
                    "getCommunity", "public", "setCommunity", "private", "snmpPort", "161", "snmpVersion", 2,
                    "snmpConnState", 0, "mibName", "sysObjectID", "timeOut", 3).get(0)).get("RETURN_ID");
            MapNodeTest.send("EmsSaveNodeLocation", "DN", "1." + subnetwork + "." + ne[i], "XCOORD", 70 + 200 * i, "YCOORD", 30);
        }
        DbGm.setConnStateOfGmVSnmpConf(1, subnetwork, ne[1], 1);   // as the network monitor writes an NE's silent agent
        Fm_T_Listener alarm = new Fm_T_Listener();   // of unit 1.1.2 of pbx0
        alarm.level1_id = 1;
        alarm.level2_id = subnetwork;
        alarm.level3_id = ne[0];
        alarm.level4_id = 1;
        alarm.level5_id = 1;
        alarm.level6_id = 2;
        alarm.lloc = "MP40-2";
        alarm.event_type = 1;
        alarm.display_type = -1;
        alarm.severity = 2;
        alarm.alarm_group = 1;
        alarm.alarm_id = "SS1305";
        alarm.probcause_str = "unit fault";
        alarm.clear_type = 1;
        DbFm.insEventToListenerAutoCommit(alarm);
        for (int i = 0; i < 50 && DbTestSupport.query("select seq_no from fm_t_alarms where alarm_id='SS1305'").isEmpty(); i++)
            Thread.sleep(200);   // stored by the listener daemon

        HttpServer web = HubTreeModelTest.serveHomeData();
        try {
            Applet[] applets = start(web, subnetwork);
            Applet hub = applets[0];
            final MainMapApplet map = (MainMapApplet) applets[1];

            Component view = map.getMapViewer().getViewport().getView();
            int shown = map.getCurrentViewer();
            doubleClick(view, 290, 50);   // pbx1
            assertEquals(shown, map.getCurrentViewer());
            doubleClick(view, 90, 50);   // pbx0
            assertEquals(map._RACKVIEW, map.getCurrentViewer());

            final SVNode unit = new SSUnitNode(2, "MP40");   // its shelf and rack, as the NE's inventory gives them
            SVNode rack = new SSRackNode(1);
            SVNode shelf = new ShelfNode(1);
            TreeModelApplet.svControl.insertNode(SVModelControl.findSVNodeFromDn("1." + subnetwork + "." + ne[0]), rack);
            TreeModelApplet.svControl.insertNode(rack, shelf);
            TreeModelApplet.svControl.insertNode(shelf, unit);
            SwingUtilities.invokeAndWait(() -> map.displayNodeInfoPanel(unit));   // a click on the unit
            JTabbedPane tabs = (JTabbedPane) find(NodeInfoHandler.getSlotInfoPanel(), JTabbedPane.class);
            SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(1));   // Current Alarm
            JTable alarms = (JTable) find((Container) tabs.getComponentAt(1), JTable.class);
            for (int i = 0; i < 50 && alarms.getValueAt(0, 1) == null; i++)   // answered on a thread of its own
                Thread.sleep(100);
            assertEquals("SS1305 unit fault", alarms.getValueAt(0, 1) + " " + alarms.getValueAt(0, 4));

            shelf.setNodeType("NODE");   // a node shelf
            SwingUtilities.invokeAndWait(() -> map.drawShelfViewer(shelf));   // the shelf shown, its unit selected
            unit.setNodeType("BLK");   // the unit taken out: its slot now offers a new unit
            SwingUtilities.invokeAndWait(() -> TreeModelApplet.svControl.changeNode(unit));
            assertEquals(map._nodeInfo, map._shelfInfoPanel.getComponent(0));
            hub.destroy();
        } finally {
            web.stop(0);
        }
    }

    /** Rows shown before a pause of the scrolling stay after the rows that came meanwhile. */
    @Test
    public void resumedTableKeepsTheRowsShownBeforeThePause() {
        DefaultCmTableModel model = new DefaultCmTableModel(Point.class);
        model.addRow(new Point(1, 1));
        model.setStop(true);
        model.insertRow(new Point(2, 2), 0);
        model.setStop(false);
        model.setStop(false);   // a resume without a pause
        assertEquals(2, model.getRowCount());
        assertEquals(2, model.getValueAt(0, 0));
        assertEquals(1, model.getValueAt(1, 0));
    }

    /** A row removed by its data during a pause of the scrolling is gone after the resume; the others stay. */
    @Test
    public void rowRemovedByItsDataDuringAPauseIsGoneAfterTheResume() {
        CmTable table = new CmTable(Point.class);
        table.addRow(new Point(1, 1));
        table.setStopScroll(true);
        Point p = new Point(2, 2);
        table.addRow(p);
        table.addRow(new Point(3, 3));
        table.removeRow(p);
        table.setStopScroll(false);
        assertEquals(2, table.getRowCount());
        assertEquals(3, table.getValueAt(0, 0));
        assertEquals(1, table.getValueAt(1, 0));
    }

    /** A hidden last column stays without width when the user drags the column before it narrower. */
    @Test
    public void hiddenColumnStaysHiddenWhenTheColumnBeforeItIsDragged() {
        CmTable table = new CmTable(Point.class);
        table.setColumnHide(1);
        table.setSize(300, 100);
        table.doLayout();
        TableColumn dragged = table.getColumnModel().getColumn(0);
        table.getTableHeader().setResizingColumn(dragged);   // as the header does on a drag of the border
        dragged.setWidth(dragged.getWidth() - 50);
        table.doLayout();
        assertEquals(0, table.getColumnModel().getColumn(1).getWidth());
    }

    /** A virtual shelf above a 7400 shelf keeps its 7400 virtual image when the rack updates it. */
    @Test
    public void virtualShelfKeepsItsImageWhenTheRackUpdatesIt() throws Exception {
        SVNode root = new SVNode("root");
        NeNode ne = new NeNode(1);
        ne.setNodeType("OS7x");
        root.add(ne);
        SVNode virtual = null;
        for (String type : new String[] {"7400", "virtual"}) {
            virtual = new ShelfNode(ne.getChildCount());
            virtual.setNodeType(type);
            virtual.add(new SSUnitNode(1));
            ne.add(virtual);
        }
        TreeModelApplet.CODE_BASE = new File("home/data/applet/").toURI().toURL();
        TreeModelApplet.svMapModel = new SVMapModel(root);
        TreeModelApplet.svControl = new SVModelControl(root);
        try {
            JLooxRackViewer rack = new JLooxRackViewer(null);
            rack.addRackNode(ne);
            RackHelper._imageBank.clear();
            rack.modifyShelfNode(virtual);
            assertTrue(RackHelper._imageBank.containsKey(new URL(TreeModelApplet.CODE_BASE
                    + "../image/shelfviewer/shelf_linux/OS7x/shelf_7400_virtual_normal.gif")));
        } finally {
            TreeModelApplet.CODE_BASE = null;
            TreeModelApplet.svMapModel = null;
            TreeModelApplet.svControl = null;
        }
    }

    /** A new Create NE panel opens on OS7x, whose set community the user may type. */
    @Test
    public void createNePanelOpensWithEditableCommunitiesForTheDefaultType() throws Exception {
        TreeModelApplet.CODE_BASE = new File("home/data/applet/").toURI().toURL();   // button images
        AddNE.thisInstance = null;
        try {
            AddNE panel = AddNE.getInstance(new NodeInfoHandler(), new SVNode("sub"));
            assertTrue(((SSPasswordField) find(panel, SSPasswordField.class)).isEditable());
        } finally {
            AddNE.thisInstance = null;
            TreeModelApplet.CODE_BASE = null;
        }
    }

    private static Component find(Container c, Class type) {
        for (Component child : c.getComponents()) {
            Component found = type.isInstance(child) ? child : child instanceof Container ? find((Container) child, type) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    private static void doubleClick(Component c, int x, int y) throws Exception {
        mouse(c, MouseEvent.MOUSE_PRESSED, x, y);
        mouse(c, MouseEvent.MOUSE_RELEASED, x, y);
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, x, y, 2, false, MouseEvent.BUTTON1)));
    }

    private static void mouse(Component c, int id, int x, int y) throws Exception {
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
                id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
    }
}
