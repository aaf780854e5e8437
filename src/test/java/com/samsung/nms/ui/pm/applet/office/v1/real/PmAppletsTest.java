/*
 * Runs the PM graph, PM monitor and DB statistics applets in an AppletHost against in-process
 * servers, and checks two PM table models and the time field on their own. The class setup creates
 * a subnetwork and an NE through MapNodeTest and writes one sample with p1 '64' at the newest
 * complete 5-minute slot. It then starts the servers, serves home data over HTTP, builds the hub
 * tree, puts a tree panel on it and selects the NE. Each applet test starts an applet, drives its
 * widgets on the Swing event thread through select, pick and click, reads the first JTable it
 * finds and stops the applet. The static fields carry this setup to every test, and stop removes
 * the NE and the HTTP server. Because the headless assumption sits in the class setup, it skips
 * every test in the class, the non-GUI ones too.
 */
package com.samsung.nms.ui.pm.applet.office.v1.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.klg.jclass.chart.JCChart;
import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.mf.map.MapNodeTest;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.DefaultTreePanel;
import com.samsung.nms.ui.common.tree.HubTreeModelTest;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.WebCommonTreeV2;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.sun.net.httpserver.HttpServer;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.net.URL;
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
 * an NE (OS7x v1, made through mf/map) selected in the hub's tree and its samples in the database.
 */
public class PmAppletsTest {
    static HttpServer web;
    static AppletHost host;
    static SVNode ne;
    static Integer subnetwork, neId;
    /**
     * Set in start; the monitor test matches it in full, and the graph test matches only its first
     * 16 characters.
     */
    static String last; // the newest complete 5-minute slot, "yyyy-MM-dd HH:mm:00"

    @BeforeClass
    public static void start() throws Exception {
        // A failed assumption in @BeforeClass marks the whole class as skipped rather than failed.
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        // the NE as mf/map makes it under a subnetwork of network 1, the hub's root
        HubTreeModelTest.startNodeTree();
        subnetwork = (Integer) ((Map) MapNodeTest.send("EmsCreateSubnetworkNode", "LEVEL1_ID", 1, "alias", "pm-sub",
            "locationInfo", "", "nodeType", "OS7x").get(0)).get("RETURN_ID");
        neId = (Integer) ((Map) MapNodeTest.send("EmsCreateNeNode", "LEVEL1_ID", 1, "LEVEL2_ID", subnetwork, "alias",
            "pm-ne", "locationInfo", "", "nodeType", "OS7x", "version", "v1", "dualState", 1, "IP1", "127.0.0.14",
            "IP2", "", "switchOver", 0, "initState", 1, "pingState1", 0, "pingState2", 0, "protocolType", "SNMP",
            "getCommunity", "public", "setCommunity", "private", "snmpPort", "161", "snmpVersion", 2,
            "snmpConnState", 0, "mibName", "N/A", "timeOut", 3000).get(0)).get("RETURN_ID");
        // Rounds the current time down to a 5-minute boundary and steps back one more slot; at
        // 10:23:45 the minute is 3, giving 10:20:45, then 10:15:45, formatted as "…10:15:00". Any
        // ";" in the query's text result is removed so only the value remains.
        last = DbTestSupport.query("select date_format(now() - interval minute(now()) % 5 minute - interval 5 minute,"
            + " '%Y-%m-%d %H:%i:00')").replace(";", "");
        String day = DbTestSupport.query("select date_format(now(), '%Y-%m-%d')").replace(";", "");
        // last can fall on the previous day just after midnight; at 00:03 it is 23:55 of
        // yesterday. The sample would then go to the wrong day's table, so the class is skipped
        // instead.
        Assume.assumeTrue("the samples lie in today's table", last.startsWith(day));
        // Writes to the table named by today's date, pm_t_base_yyyyMMdd, with levels 4 to 10 set
        // to -1. p1 is stored as the text '64'; the graph shows it as "64.0" and the monitor as
        // the Float 64.
        DbTestSupport.exec("insert into pm_t_base_" + day.replace("-", "") + " (level1_id, level2_id, level3_id, level4_id,"
            + " level5_id, level6_id, level7_id, level8_id, level9_id, level10_id, lloc, version, signal_type, event_time, p1)"
            + " values (1, " + subnetwork + ", " + neId + ", -1, -1, -1, -1, -1, -1, -1, '', 'v1', 2, '" + last + "', '64')");
        // The servers start after the sample row exists.
        ServerTestSupport.start("mf.pm", "mf.stat", "mf.dbmstat");
        // the web root the applets read their files from, as the web server serves it
        web = HubTreeModelTest.serveHomeData();
        // The code base ends in /applet/, so the applets' relative ../xml and ../image paths
        // resolve into the served home data.
        TreeModelApplet.CODE_BASE = new URL("http://127.0.0.1:" + web.getAddress().getPort() + "/applet/");
        TreeModelApplet.userName = DbTestSupport.LOGIN;
        host = new AppletHost(TreeModelApplet.CODE_BASE);
        System.setProperty("applethost.keep", "true");
        // the hub's node tree as TreeModelApplet.buildModel builds it from mf.cm, and a panel on it
        CommonTree tree = WebCommonTreeV2.getInstance();
        // Builds the tree in the same order as HubTreeModelTest. svControl is stored on
        // TreeModelApplet before initTreeModel runs.
        tree.setConfigPath();
        tree.buildTopoMapper();
        tree.buildTreeModel();
        tree.buildAlarmModel();
        TreeModelApplet.svControl = tree.getSVModelControl();
        tree.initTreeModel();
        // The NE's DN is "1.<subnetwork>.<neId>", in the same form the stop method uses to delete
        // it.
        ne = (SVNode) TreeModelApplet.svControl.findSVNodeFromDn("1." + subnetwork + "." + neId);
        // The panel is created on the event thread and kept in the static
        // TreeViewerApplet.treePanel, which select works on.
        SwingUtilities.invokeAndWait(() -> TreeViewerApplet.treePanel = new DefaultTreePanel("test", tree.getSVTreeModel(), 1));
        select(ne);
    }

    @AfterClass
    public static void stop() throws Exception {
        // Both guards cover a class setup that ended early through the assumptions or a failure,
        // leaving the HTTP server or NE id unset.
        if (web != null)
            web.stop(0);
        if (neId != null)
            MapNodeTest.send("EmsDeleteNode", "LEVEL", 4, "DN", "1." + subnetwork + "." + neId, "alias", "pm-ne",
                "protocolType", "SNMP");
    }

    @Test
    public void graphShowsTheSamplesOfTheNodeAndSwitchesPlotTypes() throws Exception {
        // "pmF" is the name this applet is registered under, and host.stop uses it to end the
        // applet at the end of the test.
        Applet applet = host.start(PmGraph.class.getName(), "pmF", params(), true);
        // Selects the NE again once the applet is running, so the applet receives the selection.
        select(ne); // a click on the NE lists its service types
        pick(applet, "CPU load");
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MINUTE, -30);
        // Sets the time field to 30 minutes ago on the event thread, so the search range covers
        // last, which is at most 10 minutes old.
        SwingUtilities.invokeAndWait(() -> ((PmTimeField) find(applet, PmTimeField.class).get(0)).setTime(from));
        click(applet, "Search");

        JTable table = (JTable) find(applet, JTable.class).get(0);
        assertEquals("EVENT_TIME", table.getColumnName(1));
        // The table's EVENT_TIME column is compared without the ":00" seconds, as "yyyy-MM-dd
        // HH:mm".
        int row = rowOf(table, 1, last.substring(0, 16));
        assertEquals("64.0", table.getValueAt(row, 2));
        JCChart chart = (JCChart) find(applet, JCChart.class).get(0);
        // Clicks the first item of the popup's "Chart Type" menu, which must leave chart type 0.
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
        // its value is P1 of the CPU set, else a load of P1, P6 and P10: the port set lacks these
        for (Object o : find(applet, JComboBox.class))
            for (int i = 0; i < ((JComboBox) o).getItemCount(); i++)
                assertNotEquals("Port statistics", String.valueOf(((JComboBox) o).getItemAt(i)));
        pick(applet, "CPU load");
        click(applet, "Search");
        JTable fiveMinutes = (JTable) find(applet, JTable.class).get(0);
        int row = -1;
        // The monitor's table can fill after the click returns, so this polls up to 100 × 100 ms
        // for the row whose time matches last.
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
        // Writes hours 0 to 2 for t = 6 (DATA) and t = 7 (INDEX) into this month's table, each
        // with the value 10·t + h. That gives DATA 60, 61, 62 and INDEX 70, 71, 72, so row 2
        // column 0 is "62" and row 1 column 1 is "71".
        for (int h = 0; h < 3; h++)
            for (int t = 6; t <= 7; t++)
                DbTestSupport.exec("insert into gm_t_resource_statistics_hour_" + month + " select 'nms1', " + t + ", '"
                    + (t == 6 ? "DATA" : "INDEX") + "', date(now()) + interval " + h + " hour, 0, 0, " + (10 * t + h)
                    + ", 0, 0, 0 from dual");
        Applet applet = host.start("com.samsung.nms.dbm.stats.applet.ss.v1.DbmGraph", "dbmF", params(), true);
        // This button is found by its icon's description, since it shows an image rather than
        // text.
        click(applet, "search.gif");

        JTable table = (JTable) find(applet, JTable.class).get(0);
        assertEquals("Data Usage (%)", table.getColumnName(0));
        assertEquals(3, table.getRowCount());
        assertEquals("62", table.getValueAt(2, 0));
        assertEquals("71", table.getValueAt(1, 1));
        host.stop("dbmF");
    }

    @Test
    public void clearedTimeFieldGivesNoTime() throws Exception {
        PmTimeField field = new PmTimeField(PmTimeField.SV_MIN, PmTimeField.SV_FROM);
        // A null value stands for a cleared field; both getTimeStr overloads must return "".
        field.setValue(null); // a cleared field: its validator allows a blank value
        assertEquals("", field.getTimeStr());
        assertEquals("", field.getTimeStr(PmTimeField.SV_FROM));
    }

    @Test
    public void deletedRowLeavesTheTable() throws Exception {
        // Runs the same delete check on PmGraphTableModel and on ItemTableModel.
        for (boolean graph : new boolean[] { true, false }) {
            java.util.Vector rows = new java.util.Vector(List.of(new java.util.Vector(List.of(Boolean.TRUE, "a")),
                new java.util.Vector(List.of(Boolean.FALSE, "b"))));
            java.util.Vector names = new java.util.Vector(List.of("SEL", "ITEM"));
            javax.swing.table.AbstractTableModel model = graph ? new PmGraphTableModel(rows, names) : new ItemTableModel(rows, names);
            JTable table = new JTable(model);
            // With a row sorter on, the row count and the remaining value are read through the
            // table's view.
            table.setAutoCreateRowSorter(true);
            assertTrue(graph ? ((PmGraphTableModel) model).deleteRow(0) : ((ItemTableModel) model).deleteRow(0));
            assertEquals(1, table.getRowCount());
            assertEquals("b", table.getValueAt(0, 1));
        }
    }

    /**
     * The same user, width and height parameters are passed to every applet.
     */
    static Map params() {
        Map p = new HashMap();
        p.put("userName", "root");
        p.put("width", "1000");
        p.put("height", "700");
        return p;
    }

    /** A click on the node after one on its parent, as a user picks it again. */
    static void select(SVNode node) throws Exception {
        // A JTree fires no selection event when the same path is set again, so the parent is
        // selected first to make the NE's selection a change.
        SwingUtilities.invokeAndWait(() -> {
            TreePath path = new TreePath(node.getPath());
            TreeViewerApplet.treePanel.getTree().setSelectionPath(path.getParentPath());
            TreeViewerApplet.treePanel.getTree().setSelectionPath(path);
        });
    }

    /**
     * Walks the component tree depth-first in component order, searching inside matching
     * containers too. Returns an empty list when nothing matches.
     */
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
        // Selects the first combo item whose string form equals the alias. The selection runs on
        // the event thread, and an AssertionError is thrown when no combo holds the alias.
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
        // Matches a button either by its text or by an ImageIcon description ending in "/" +
        // label; String.valueOf turns a null description into "null". The first button found in
        // find's order is clicked.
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

    /**
     * Compares each cell's string form with value and returns the first matching row, or -1 when
     * there is none.
     */
    static int rowOf(JTable table, int column, String value) {
        for (int i = 0; i < table.getRowCount(); i++)
            if (value.equals(String.valueOf(table.getValueAt(i, column))))
                return i;
        return -1;
    }
}
