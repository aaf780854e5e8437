package com.samsung.nms.ui.cm.map;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.mf.map.MapNodeTest;
import com.samsung.nms.ui.common.tree.HubTreeModelTest;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.sun.net.httpserver.HttpServer;
import java.applet.Applet;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import javax.swing.SwingUtilities;
import org.junit.Assume;
import org.junit.Test;
import standin.AppletHost;

/** The map applet beside the hub and the tree viewer: an NE of the node tree on the map, moved with the mouse. */
public class MapAppletTest {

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
            AppletHost host = new AppletHost(new URL("http://127.0.0.1:" + web.getAddress().getPort() + "/applet/"));
            Map params = new HashMap();
            for (String p : ("userName=" + DbTestSupport.LOGIN + " userGroupName=[ALL] userPrivilege=1 ipAddr=127.0.0.1 "
                    + "sessionID=1 lang=en isMute=true repeat=1 policy=2 isGrade=true isNoInterception=false").split(" "))
                params.put(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
            Applet hub = host.start(TreeModelApplet.class.getName(), "menuF", params, false);
            host.start(TreeViewerApplet.class.getName(), "treeF", new HashMap(), false);
            final MainMapApplet map = (MainMapApplet) host.start(MainMapApplet.class.getName(), "mapF", new HashMap(), false);
            final SVNode sub = (SVNode) SVModelControl.findSVNodeFromDn("1." + subnetwork);
            SwingUtilities.invokeAndWait(() -> map.getMapViewer().actionForTreeSelect(sub));   // a click on the tree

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

    private static void mouse(Component c, int id, int x, int y) throws Exception {
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
                id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
    }
}
