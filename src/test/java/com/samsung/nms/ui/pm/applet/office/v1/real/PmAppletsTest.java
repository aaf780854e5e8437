package com.samsung.nms.ui.pm.applet.office.v1.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.klg.jclass.chart.JCChart;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.main.RemoteObjectThread;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiMapper;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.DefaultTreePanel;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.NeNode;
import com.samsung.nms.ui.common.tree.model.NetworkNode;
import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.SubNetworkNode;
import com.sun.net.httpserver.HttpServer;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.AppletHost;

/**
 * The PM graph, PM monitor and DB statistics applets against mf.pm, mf.stat and mf.dbmstat, with
 * an NE (DN 1.2.3, OS7x v1) selected in the tree panel and its samples in the database.
 */
public class PmAppletsTest {
    static HttpServer web;
    static AppletHost host;
    static NeNode ne;
    static String last; // the newest complete 5-minute slot, "yyyy-MM-dd HH:mm:00"

    @BeforeClass
    public static void start() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        DbTestSupport.schema();
        last = DbTestSupport.query("select date_format(now() - interval minute(now()) % 5 minute - interval 5 minute,"
            + " '%Y-%m-%d %H:%i:00')").replace(";", "");
        String day = DbTestSupport.query("select date_format(now(), '%Y-%m-%d')").replace(";", "");
        Assume.assumeTrue("the samples lie in today's table", last.startsWith(day));
        DbTestSupport.exec("insert into pm_t_base_" + day.replace("-", "") + " (level1_id, level2_id, level3_id, level4_id,"
            + " level5_id, level6_id, level7_id, level8_id, level9_id, level10_id, lloc, version, signal_type, event_time, p1)"
            + " values (1, 2, 3, -1, -1, -1, -1, -1, -1, -1, '', 'v1', 2, '" + last + "', '64')");
        try {
            LocateRegistry.createRegistry(RmiMapper.getInstance().getDefaultPort());
        } catch (Exception alreadyThere) {
        }
        for (String name : new String[] {"mf.pm", "mf.stat", "mf.dbmstat"}) {
            String url = RmiHelper.findURL(name);
            if (!RmiHelper.isAlive(url))
                RemoteObjectThread.startRemoteObject(name);
            for (int i = 0; i < 100 && !RmiHelper.isAlive(url); i++)
                Thread.sleep(100);
        }
        // the web root the applets read their files from, as the web server serves it
        web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/", x -> {
            File f = new File("home/data", x.getRequestURI().normalize().getPath());
            byte[] b = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
            x.sendResponseHeaders(f.isFile() ? 200 : 404, f.isFile() ? b.length : -1);
            x.getResponseBody().write(b);
            x.close();
        });
        web.start();
        TreeModelApplet.CODE_BASE = new URL("http://127.0.0.1:" + web.getAddress().getPort() + "/applet/");
        host = new AppletHost(TreeModelApplet.CODE_BASE);
        System.setProperty("applethost.keep", "true");
        // the node tree of Topo_Config.xml and a panel on it, holding the NE as the tree's IPC
        // helper loads it
        CommonTree tree = CommonTree.getInstance();
        tree.setConfigPath(TreeModelApplet.CODE_BASE + "../xml/common/");
        tree.initModel();
        SwingUtilities.invokeAndWait(() -> {
            SVModelControl control = tree.getSVModelControl();
            NetworkNode net = new NetworkNode(1, "Seoul");
            control.insertNode(tree.getRootNode(), net);
            SubNetworkNode sub = new SubNetworkNode(2, "Office");
            control.insertNode(net, sub);
            ne = new NeNode(3, "NE1");
            ne.setNodeType("OS7x");
            ne.setVersion("v1");
            control.insertNode(sub, ne);
            TreeViewerApplet.treePanel = new DefaultTreePanel("test", tree.getSVTreeModel(), 1);
        });
        select(ne);
    }

    @AfterClass
    public static void stop() {
        if (web != null)
            web.stop(0);
    }

    @Test
    public void graphShowsTheSamplesOfTheNodeAndSwitchesPlotTypes() throws Exception {
        Applet applet = host.start(PmGraph.class.getName(), "pmF", params(), true);
        select(ne); // a click on the NE lists its service types
        pick(applet, "CPU load");
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MINUTE, -30);
        SwingUtilities.invokeAndWait(() -> ((PmTimeField) find(applet, PmTimeField.class).get(0)).setTime(from));
        click(applet, "Search");

        JTable table = (JTable) find(applet, JTable.class).get(0);
        assertEquals("EVENT_TIME", table.getColumnName(1));
        int row = rowOf(table, 1, last.substring(0, 16));
        assertEquals("64.0", table.getValueAt(row, 2));
        JCChart chart = (JCChart) find(applet, JCChart.class).get(0);
        for (Component c : ((PmGraph) applet)._pmPanel._popupMenu.getComponents())
            if (c instanceof JMenu && ((JMenu) c).getText().equals("Chart Type"))
                SwingUtilities.invokeAndWait(() -> ((AbstractButton) ((JMenu) c).getMenuComponent(0)).doClick());
        assertEquals(0, chart.getDataView(0).getChartType()); // plot
        host.stop("pmF");
    }

    @Test
    public void monitorShowsTheNewestValuesOfTheNode() throws Exception {
        Applet applet = host.start("com.samsung.nms.ui.pm.applet.office.v1.monitor.real.PIMonitor", "monF", params(), true);
        select(ne);
        pick(applet, "CPU load");
        click(applet, "Search");
        JTable fiveMinutes = (JTable) find(applet, JTable.class).get(0);
        int row = -1;
        for (int i = 0; i < 100 && row < 0; i++) {
            Thread.sleep(100);
            row = rowOf(fiveMinutes, 0, last);
        }
        assertEquals(new Float(64), fiveMinutes.getValueAt(row, 1));
        host.stop("monF");
    }

    @Test
    public void dbStatisticsShowTableSpaceUseOfTheDay() throws Exception {
        String month = DbTestSupport.query("select date_format(now(), '%m')").replace(";", "");
        for (int h = 0; h < 3; h++)
            for (int t = 6; t <= 7; t++)
                DbTestSupport.exec("insert into gm_t_resource_statistics_hour_" + month + " select 'nms1', " + t + ", '"
                    + (t == 6 ? "DATA" : "INDEX") + "', date(now()) + interval " + h + " hour, 0, 0, " + (10 * t + h)
                    + ", 0, 0, 0 from dual");
        Applet applet = host.start("com.samsung.nms.dbm.stats.applet.ss.v1.DbmGraph", "dbmF", params(), true);
        click(applet, "search.gif");

        JTable table = (JTable) find(applet, JTable.class).get(0);
        assertEquals("Data Usage (%)", table.getColumnName(0));
        assertEquals(3, table.getRowCount());
        assertEquals("62", table.getValueAt(2, 0));
        assertEquals("71", table.getValueAt(1, 1));
        host.stop("dbmF");
    }

    static Map params() {
        Map p = new HashMap();
        p.put("userName", "root");
        p.put("width", "1000");
        p.put("height", "700");
        return p;
    }

    /** A click on the node after one on its parent, as a user picks it again. */
    static void select(SVNode node) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TreePath path = new TreePath(node.getPath());
            TreeViewerApplet.treePanel.getTree().setSelectionPath(path.getParentPath());
            TreeViewerApplet.treePanel.getTree().setSelectionPath(path);
        });
    }

    static List find(Container c, Class type) {
        List found = new ArrayList();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k))
                found.add(k);
            if (k instanceof Container)
                found.addAll(find((Container) k, type));
        }
        return found;
    }

    /** The service type combo (items are shown by alias) set to the given alias. */
    static void pick(Container c, String alias) throws Exception {
        for (Object o : find(c, JComboBox.class)) {
            JComboBox combo = (JComboBox) o;
            for (int i = 0; i < combo.getItemCount(); i++)
                if (alias.equals(String.valueOf(combo.getItemAt(i)))) {
                    int index = i;
                    SwingUtilities.invokeAndWait(() -> combo.setSelectedIndex(index));
                    return;
                }
        }
        throw new AssertionError("no service type " + alias);
    }

    /** Clicks the button with this text or this image. */
    static void click(Container c, String label) throws Exception {
        for (Object o : find(c, AbstractButton.class)) {
            AbstractButton b = (AbstractButton) o;
            if (label.equals(b.getText()) || b.getIcon() instanceof ImageIcon
                    && String.valueOf(((ImageIcon) b.getIcon()).getDescription()).endsWith("/" + label)) {
                SwingUtilities.invokeAndWait(b::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    static int rowOf(JTable table, int column, String value) {
        for (int i = 0; i < table.getRowCount(); i++)
            if (value.equals(String.valueOf(table.getValueAt(i, column))))
                return i;
        return -1;
    }
}
