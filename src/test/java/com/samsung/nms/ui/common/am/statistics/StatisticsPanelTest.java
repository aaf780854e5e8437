/*
 * Drives the statistics applet end to end and is skipped when there is no display. A local HTTP
 * server serves the applet's files, and SearchAction reads the panel's selections back as code
 * lists. A hand-made reply is then passed to update to fill the table and the chart. The server is
 * stopped in finally whatever the outcome.
 */
package com.samsung.nms.ui.common.am.statistics;

import static org.junit.Assert.*;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.sun.net.httpserver.HttpServer;

import standin.AppletHost;

/** The alarm statistics applet: the conditions as SearchAction sends them, a reply as shown. */
public class StatisticsPanelTest {

    @Test
    public void conditionsGoOutAsCodesAndAReplyFillsChartAndTable() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        // the web root the applets read their files from, as the web server serves it
        HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Maps each request path onto home/data. A missing file gets 404, and the length -1 tells
        // the exchange that no body follows.
        web.createContext("/", x -> {
            File f = new File("home/data", x.getRequestURI().normalize().getPath());
            byte[] b = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
            x.sendResponseHeaders(f.isFile() ? 200 : 404, f.isFile() ? b.length : -1);
            x.getResponseBody().write(b);
            x.close();
        });
        web.start();
        try {
            // Port 0 above lets the system pick a free port, so the code base is built from the
            // address actually bound.
            String base = "http://127.0.0.1:" + web.getAddress().getPort() + "/applet/";
            TreeModelApplet.CODE_BASE = new java.net.URL(base);
            TreeModelApplet.userName = "root";
            TreeModelApplet.userPrivilege = "1";
            JApplet applet = (JApplet) new AppletHost(TreeModelApplet.CODE_BASE)
                    .start(StatisticsApplet.class.getName(), "statF", new HashMap(), true);
            StatisticsPanel panel = (StatisticsPanel) applet.getContentPane();
            // Running an empty task with invokeAndWait waits until events already queued by the
            // start have been handled, so the spinner is laid out before its width is checked.
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(panel.getStartTimeField().getSpinField().getWidth() > 0);
            assertTrue(panel.getStartTimeField().isValid());

            // With groups 1 and 3 selected, severity 0 cleared and severity 2 set, SearchAction
            // reports groups "1" and "3", severity "2" alone, and series index 1 as item 4.
            panel.groupList.setSelectedIndices(new int[] { 1, 3 });
            panel.statisticsSeriesInfo.setAlarmSeverity(0, false);
            panel.statisticsSeriesInfo.setAlarmSeverity(2, true);
            panel.seriesCombo.setSelectedIndex(1);
            SearchAction search = new SearchAction(panel);
            assertEquals(Arrays.asList("1", "3"), search.getGroup());
            assertEquals(Arrays.asList("2"), search.getSeverity());
            assertEquals(new Integer(4), search.getItem());
            assertEquals("null", panel.getTarget().get(0));

            // The reply is keyed by column name, with COLUMN_NAME giving the order, TIME the row
            // labels and each other key one Integer per row. For example, row 1 of A002 is 5 in
            // the table and the Double 5 at (1, 1) in the chart model.
            Hashtable reply = new Hashtable();
            reply.put("COLUMN_NAME", new Vector(Arrays.asList("TIME", "A001", "A002")));
            reply.put("TIME", new Vector(Arrays.asList("2024-05-01 10", "2024-05-01 11")));
            reply.put("A001", new Vector(Arrays.asList(new Integer(3), new Integer(0))));
            reply.put("A002", new Vector(Arrays.asList(new Integer(1), new Integer(5))));
            SwingUtilities.invokeAndWait(() -> panel.update(reply));
            assertEquals(2, panel.getTable().getRowCount());
            assertEquals("A002", panel.getTable().getColumnName(2));
            assertEquals(new Integer(5), panel.getTable().getValueAt(1, 2));
            assertEquals("A001", panel.getChart().getDataView(0).getSeries(0).getLabel());
            assertEquals(new Double(5), panel.chartModel.getValueAt(1, 1));
        } finally {
            web.stop(0);
        }
    }
}
