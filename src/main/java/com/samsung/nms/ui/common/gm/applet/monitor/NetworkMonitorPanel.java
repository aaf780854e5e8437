/*
 * Plots inbound and outbound packet counts for each interface over a sliding window of 24 samples.
 * The server reports cumulative counters as strings. The first response after a reset only records
 * the interface list and a baseline and draws nothing. Each later response is diffed against the
 * previous one and appended as a new row, and the oldest row drops off. Columns come in pairs per
 * interface, IN at even indexes and OUT at odd ones. clearValue resets this state so the next
 * response is treated as the first again.
 */
package com.samsung.nms.ui.common.gm.applet.monitor;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.samsung.nms.message.manage.GmcNetwork;
import com.samsung.nms.swing.JCBaseChart;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

/**
 * Name: NetworkMonitorPanel <br/>
 * Description: <br/>
 * <br/>
 * 1. Contain only one chart <br/>
 * 2. Each interface has two series to show in/outbound packet <br/>
 * 3. Name of the series will be set as ipaddress + IN/OUT <br/>
 */
public class NetworkMonitorPanel extends JPanel

{

    /**
     * Number of model rows, and so of points on the x axis. The model and the label list are both
     * kept at this length.
     */
    static final int CHART_X_COUNT = 24;

    JCBaseChart chart = null;

    DefaultTableModel chartModel = null;

    /**
     * One point label per model row. " " marks a row that has no sample yet, and the tooltip code
     * checks for it.
     */
    List chartXLabel = null;

    MonitorPanel parent = null;

    String panelName = "network";

    /**
     * Interface addresses in the order of the first response after a reset. Index i owns columns
     * 2i (IN) and 2i+1 (OUT). Null means no baseline has been taken yet.
     */
    List ifName = null;

    List previousBody = null; // BODY list of the previous network status

    public NetworkMonitorPanel(MonitorPanel parent)

    {

        this.parent = parent;

        try

        {

            initGUI();

        }

        catch (Exception e)

        {

            e.printStackTrace();

        }

    }

    public void clearValue()

    {

        // Clearing both fields makes the next setStatus(Date, Map) rebuild the columns and the
        // baseline instead of computing deltas. The column count stays as it was until then.
        ifName = null;

        previousBody = null;

        chart.setBatched(true);

        chartXLabel = new ArrayList();

        for (int i = 0; i < chartModel.getRowCount(); i++)

        {

            // set all data holes

            for (int j = 0; j < chartModel.getColumnCount(); j++)

                chartModel.setValueAt(JCBaseChart.HOLE, i, j);

            // also set chart x label

            chartXLabel.add(" ");

        }

        // hide data name label

        chart.getLegend().setVisible(false);

        chart.getDataView(0).setPointLabels(chartXLabel);

        chart.setBatched(false);

    }

    /**
     * NetworkMonitor uses GmcNetwork object. Unlike other two monitor,
     * NetworkMonitor should be manage information which is static and
     * calculating information separately
     *
     * @param date
     *            The time when to get value
     * @param message
     *            Response holding the list of GmcNetwork under "BODY"
     * @see #setStatus(Date, Long[], Long[])
     * @see GmcNetwork
     */

    public void setStatus(Date date, Map message)

    {

        // 1. if ifNames is null, create and assign first return list

        if (ifName == null)

        {

            // With no response there is nothing to use as a baseline, so the panel stays unset and
            // the next response is tried as the first.
            if (message == null)

                return;

            ifName = new Vector();

            previousBody = (Vector) message.get("BODY");

            GmcNetwork network = null;

            for (int i = 0; i < previousBody.size(); i++)

            {

                network = (GmcNetwork) previousBody.get(i);

                ifName.add(network.getAddress());

            }

            // 2. initialize chart

            chart.setBatched(true);

            // Example: two interfaces A and B give four columns, A IN, A OUT, B IN and B OUT.
            chartModel.setColumnCount(ifName.size() * 2); // first in, second

            // out

            // set all data holes

            for (int i = 0; i < chartModel.getRowCount(); i++)

            {

                for (int j = 0; j < chartModel.getColumnCount(); j++)

                    chartModel.setValueAt(JCBaseChart.HOLE, i, j);

            }

            chart.getDataView(0).getSeries(0).getStyle()
                    .setLineColor(JCBaseChart.COLOR_FIRST_SERIES);

            chart.getDataView(0).getSeries(0).getStyle()
                    .setSymbolColor(JCBaseChart.COLOR_FIRST_SERIES);

            // also set series labels

            for (int i = 0; i < chartModel.getColumnCount(); i++)

            {

                // An even column i is the IN series of interface i/2, and an odd one is its OUT
                // series. For i = 3 the label is the second address plus " OUT".
                if (i % 2 == 0)

                    chart.getDataView(0).getSeries(i)
                            .setLabel((String) ifName.get(i / 2) + " IN");

                else

                    chart.getDataView(0).getSeries(i)
                            .setLabel((String) ifName.get(i / 2) + " OUT");

            }

            // show series name

            chart.getLegend().setVisible(true);

            chart.setBatched(false);

        }

        else

        {

            // 3. if ifNames isn't null, calculate and set list

            if (message == null)

            {

                // A failed poll after the baseline still shifts the window by one row of zeros.
                // previousBody is kept, so the next delta spans both intervals.
                setStatus(date, null, null);

                return;

            }

            Long[] inPacket = new Long[ifName.size()];

            Long[] outPacket = new Long[ifName.size()];

            Vector body = (Vector) message.get("BODY");

            GmcNetwork previous = null;

            GmcNetwork now = null;

            for (int i = 0; i < ifName.size(); i++)

            {

                // Each interface is looked up by address in both lists, so a change of order
                // between responses does not matter. Addresses that appear only in later responses
                // are not plotted.
                previous = findGmcNetwork(previousBody, (String) ifName.get(i));

                now = findGmcNetwork(body, (String) ifName.get(i));

                if ((previous == null) || (now == null))

                    // interface missing in the previous or current list

                {

                    inPacket[i] = new Long(0);

                    outPacket[i] = new Long(0);

                }

                else

                {

                    inPacket[i] = new Long(calculatePacketCount(previous
                            .getInPacketTotalCount(), now
                            .getInPacketTotalCount()));

                    outPacket[i] = new Long(calculatePacketCount(previous
                            .getOutPacketTotalCount(), now
                            .getOutPacketTotalCount()));

                }

            }

            // update previous body

            previousBody = body;

            // previousBody now holds this response, so the next poll is diffed against it.
            setStatus(date, inPacket, outPacket);

        }

    }

    /**
     * Returns now minus previous, parsed as BigInteger and narrowed with longValue. For example,
     * "1000" then "1250" gives 250. A counter lower than before gives a negative value, and a
     * string that fails to parse gives 0.
     */
    long calculatePacketCount(String previous, String now)

    {

        try

        {

            BigInteger prevBI = new BigInteger(previous);

            BigInteger nowBI = new BigInteger(now);

            return nowBI.subtract(prevBI).longValue();

        }

        catch (Exception e)

        {

            e.printStackTrace();

            return 0;

        }

    }

    /**
     * Linear search by address. Returns the first match, or null when there is none.
     */
    GmcNetwork findGmcNetwork(List v, String ipAddress)

    {

        for (int i = 0; i < v.size(); i++)

        {

            if (((GmcNetwork) v.get(i)).getAddress().equals(ipAddress))

                return (GmcNetwork) v.get(i);

        } // GmcNetwork.getAddress() is ip address

        return null;

    }

    void initGUI()

    {

        setBackground(Color.WHITE);

        setLayout(new BorderLayout(10, 10));

        initHistory();

    }

    void initHistory()

    {

        chart = new JCBaseChart(0);

        chart.setBackground(Color.BLACK);

        chart.setForeground(Color.WHITE);

        JCAxis Xaxis = chart.getDataView(0).getXAxis();

        Xaxis.setAnnotationMethod(3);

        Xaxis.setAnnotationRotation(3);

        Xaxis.getGridStyle().getLineStyle().setPattern(1);

        Xaxis.getGridStyle().getLineStyle().setColor(Color.WHITE);

        Xaxis.setGridSpacing(6);

        Xaxis.setGridVisible(true);

        Xaxis.setMin(0);

        Xaxis.setTitle(new JCAxisTitle(MyI18N
                .getString("gm.server.monitor.chart.x")));

        JCAxis Yaxis = chart.getDataView(0).getYAxis();

        Yaxis.setMin(0);

        Yaxis.setTitle(new JCAxisTitle(MyI18N
                .getString("gm.server.monitor.chart.network.y")));

        // The model starts with 24 rows and two columns. setStatus(Date, Map) widens it to two
        // columns per interface on the first response.
        chartModel = new DefaultTableModel(CHART_X_COUNT, 2);

        JCChartSwingDataSource ds = new JCChartSwingDataSource(chartModel);

        chart.getDataView(0).setDataSource(ds);

        chartXLabel = new ArrayList();

        // Placeholder labels keep the label list the same length as the model rows.
        for (int i = 0; i < chartModel.getRowCount(); i++)

        {

            chartXLabel.add(" ");

        }

        chart.getDataView(0).setPointLabels(chartXLabel);

        // remove chart showhotspot mouseevent

        chart.removeMouseListener(chart.getMouseListeners()[0]);

        JPanel centerPanel = new JPanel(new BorderLayout());

        centerPanel.setBackground(Color.WHITE);

        centerPanel.setBorder(BorderFactory.createTitledBorder(MyI18N
                .getString("gm.server.monitor." + panelName + "_usage_history")));

        centerPanel.add(chart);

        add(centerPanel, BorderLayout.CENTER);

    }

    /**
     * Slides the window one step: the oldest row and label are removed, and a new row labelled
     * mm:ss is appended. A null inPacket gives a row of zeros as wide as the model. Otherwise the
     * IN and OUT values are interleaved, so both arrays need ifName.size() entries.
     */
    void setStatus(Date date, Long[] inPacket, Long[] outPacket)

    {

        chart.setBatched(true);

        // remove head

        chartModel.removeRow(0);

        Vector v = new Vector();

        if (inPacket == null)

        {

            for (int i = 0; i < chartModel.getColumnCount(); i++)

                v.add(new Long(0));

        }

        else

        {

            for (int i = 0; i < inPacket.length; i++)

            {

                v.add(inPacket[i]);

                v.add(outPacket[i]);

            }

        }

        chartModel.addRow(v);

        // set series index again

        chart.getDataView(0).getSeries(0).getStyle()
                .setLineColor(JCBaseChart.COLOR_FIRST_SERIES);

        chart.getDataView(0).getSeries(0).getStyle()
                .setSymbolColor(JCBaseChart.COLOR_FIRST_SERIES);

        // Series labels are set again after the row change, mapped from the column index as in the
        // first-response setup.
        for (int i = 0; i < chartModel.getColumnCount(); i++)

        {

            if (i % 2 == 0)

                chart.getDataView(0).getSeries(i)
                        .setLabel((String) ifName.get(i / 2) + " IN");

            else

                chart.getDataView(0).getSeries(i)
                        .setLabel((String) ifName.get(i / 2) + " OUT");

        }

        // remove chart x label head

        chartXLabel.remove(0);

        // Labels carry minutes and seconds only, for example 05:30.
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");

        chartXLabel.add(formatter.format(date));

        chart.getDataView(0).setPointLabels(chartXLabel);

        // set tooltip for all records

        String[][] toolTip = new String[chartModel.getRowCount()][chartModel
                .getColumnCount()];

        // add time label, interface name, direction and value

        for (int i = 0; i < chartModel.getRowCount(); i++)

        {

            // Each cell gets an HTML tooltip: the time when the row has one, then the interface
            // address, the direction and the value, for example "IN : 250".
            for (int j = 0; j < chartModel.getColumnCount(); j++)

            {

                toolTip[i][j] = "<HTML><BODY>" + "&nbsp;";

                if (!chartXLabel.get(i).equals(" "))

                    toolTip[i][j] += chartXLabel.get(i) + "<BR>" + "&nbsp;"; // only
                // rows
                // with
                // a
                // time
                // label

                toolTip[i][j] += ifName.get(j / 2) + "<BR>" + "&nbsp;";

                toolTip[i][j] += (j % 2 == 0 ? "IN" : "OUT");

                toolTip[i][j] += " : " + chartModel.getValueAt(i, j)
                        + "&nbsp;</BODY></HTML>";

            }

        }

        chart.setToolTip(toolTip);

        chart.setBatched(false);

    }

}
