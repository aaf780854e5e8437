/*
 * Shows one resource's usage as a vertical threshold bar with a percentage field, beside a chart
 * of the last 24 samples drawn against four threshold lines. The chart reads a 24-row, 5-column
 * table model: columns 0 to 3 hold the warning, minor, major and critical thresholds, and column 4
 * holds the measured value. A parallel list holds the point labels. setThreshold or
 * changeThreshold fills the threshold array that setStatus copies into rows and compares against.
 * Each new sample drops the oldest row and label and appends one, so the chart scrolls left.
 */
package com.samsung.nms.ui.common.gm.applet.monitor;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.message.manage.GmcCpu;
import com.samsung.nms.swing.JCBaseChart;
import com.samsung.nms.swing.RoundTextField;
import com.samsung.nms.swing.ThresholdBar;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class CpuMonitorPanel extends JPanel
{
    /**
     * Number of samples kept in the history, used for both the table rows and the point labels.
     */
    final static int CHART_X_COUNT = 24;

    ThresholdBar statusProgressbar = null;

    RoundTextField statusField = null;

    JCBaseChart chart = null;

    DefaultTableModel chartModel = null;

    List chartXLabel = null;

    /**
     * Indexed as critical, major, minor and warning, as changeThreshold fills it. The entries stay
     * null until a threshold is set.
     */
    Integer[] threshold = new Integer[4];

    MonitorPanel parent = null;

    /**
     * Labels the value series and its tooltips and forms the i18n keys of both titled borders. For
     * example, "cpu" gives "gm.server.monitor.cpu_usage" and
     * "gm.server.monitor.cpu_usage_history".
     */
    String panelName = "cpu";
    
    JCChartLabelManager labelManager = null;

    public CpuMonitorPanel(MonitorPanel parent, String panelName)
    {
        super();
        this.parent = parent;
        this.panelName = panelName;
        try
        {
            initGUI();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes the thresholds into columns 0 to 3 of every row in reverse order, so column 0 gets
     * warning and column 3 gets critical. The value column is left as it is. Batching holds chart
     * redraws until all 96 cells are set.
     */
    public void changeThreshold(int critical, int major, int minor, int warning)
    {
        threshold[0] = new Integer(critical);
        threshold[1] = new Integer(major);
        threshold[2] = new Integer(minor);
        threshold[3] = new Integer(warning);

        chart.setBatched(true);
        for (int i = 0; i < CHART_X_COUNT; i++)
        {
            chartModel.setValueAt(threshold[3], i, 0);
            chartModel.setValueAt(threshold[2], i, 1);
            chartModel.setValueAt(threshold[1], i, 2);
            chartModel.setValueAt(threshold[0], i, 3);
        }
        chart.setBatched(false);

        statusProgressbar.setThreshold(threshold);
    }

    /**
     * Resets the bar and field to zero and fills every cell, thresholds included, with HOLE so
     * that nothing is drawn. The labels go back to single spaces, which setStatus treats as slots
     * with no sample. The threshold array itself is kept.
     */
    public void clearValue()
    {
        statusProgressbar.setValue(0);
        statusField.setBackground(AmMsg.ALM_SEVERITY_COLOR[0]);
        statusField.setText("0 %");

        chart.setBatched(true);
        chartXLabel = new ArrayList();
        for (int i = 0; i < chartModel.getRowCount(); i++)
        {
            for (int j = 0; j < chartModel.getColumnCount(); j++)
                chartModel.setValueAt(JCBaseChart.HOLE, i, j);
            chartXLabel.add(" ");
        }
        chart.getDataView(0).setPointLabels(chartXLabel);
        chart.setBatched(false);
    }

    /**
     * A null message is drawn as a zero sample at severity 0. Otherwise BODY is a Vector of
     * GmcCpu, and the first entry with a negative CPU id supplies usage and alarm state, with
     * state 0 turned into 5. With no such entry the sample is -1 at severity 0.
     */
    public void setStatus(Date date, Map message)
    {
        if (message == null)
        {
            setStatus(date, 0, 0);
            return;
        }

        Vector body = (Vector) message.get("BODY");

        int severity = 0;
        int value = -1;
        GmcCpu cpu = null;
        for (int i = 0; i < body.size(); i++)
        {
            cpu = (GmcCpu) body.get(i);
            if (cpu.getCpuId() < 0)
            {
                severity = cpu.getAlarmState() == 0 ? 5 : cpu.getAlarmState();
                value = cpu.getUsage();
                break;
            }

        }
        setStatus(date, severity, value);

    }

    /**
     * BODY is a Hashtable in which COLUMN_NAME lists the column names in order and each name maps
     * to a Vector of row values. Positions 2 to 6 are read as a marker and then the critical,
     * major, minor and warning values. Rows marked "DEFAULT" are skipped and the last other row
     * wins, so if every row is DEFAULT the previous thresholds stay.
     */
    public void setThreshold(Map message)
    {
        Hashtable body = (Hashtable) message.get("BODY");
        Vector columnNames = (Vector) body.get("COLUMN_NAME");
        Vector[] columnValues = new Vector[columnNames.size()];
        for (int i = 0; i < columnNames.size(); i++)
            columnValues[i] = (Vector) body.get((String) columnNames.get(i));

        for (int i = 0; i < columnValues[0].size(); i++)
        {
            if (!((String) columnValues[2].get(i)).equals("DEFAULT"))
            {
                threshold[0] = (Integer) columnValues[3].get(i);
                threshold[1] = (Integer) columnValues[4].get(i);
                threshold[2] = (Integer) columnValues[5].get(i);
                threshold[3] = (Integer) columnValues[6].get(i);
            }
        }

        // Unlike changeThreshold, this also clears the value column, so the history restarts after
        // thresholds are loaded.
        chart.setBatched(true);
        for (int i = 0; i < CHART_X_COUNT; i++)
        {
            chartModel.setValueAt(threshold[3], i, 0);
            chartModel.setValueAt(threshold[2], i, 1);
            chartModel.setValueAt(threshold[1], i, 2);
            chartModel.setValueAt(threshold[0], i, 3);
            chartModel.setValueAt(JCBaseChart.HOLE, i, 4);
        }
        chart.setBatched(false);

        statusProgressbar.setThreshold(threshold);
    }

    void initGUI()
    {
        setBackground(Color.WHITE);
        setLayout(new BorderLayout(10, 10));

        initStatus();
        initHistory();
    }

    /**
     * Builds the history chart and binds it to chartModel through a Swing data source, so edits to
     * the table redraw the chart.
     */
    void initHistory()
    {
        // Chart and Chart property
        chart = new JCBaseChart(0);
        chart.setBackground(Color.BLACK);

        chart.setForeground(Color.WHITE);

        // Axis
        JCAxis Xaxis = chart.getDataView(0).getXAxis();
        Xaxis.setAnnotationMethod(3);
        Xaxis.setAnnotationRotation(3);
        Xaxis.getGridStyle().getLineStyle().setPattern(1);
        Xaxis.getGridStyle().getLineStyle().setColor(Color.WHITE);
        Xaxis.setGridSpacing(6);
        Xaxis.setGridVisible(true);
        Xaxis.setMin(0);
        Xaxis.setTitle(new JCAxisTitle(MyI18N.getString("gm.server.monitor.chart.x")));

        JCAxis Yaxis = chart.getDataView(0).getYAxis();
        Yaxis.setMin(0);
        Yaxis.setMax(100);
        Yaxis.setNumSpacing(20);
        Yaxis.setTitle(new JCAxisTitle(MyI18N.getString("gm.server.monitor.chart.y")));


        // DataSource
        chartModel = new DefaultTableModel(CHART_X_COUNT, 5);
        JCChartSwingDataSource ds = new JCChartSwingDataSource(chartModel);
        chart.getDataView(0).setDataSource(ds);
        chartXLabel = new ArrayList();
        // One label per row, where the single-space placeholder marks a slot that has no sample
        // yet.
        for (int i = 0; i < chartModel.getRowCount(); i++)
            chartXLabel.add(" ");
        chart.getDataView(0).setPointLabels(chartXLabel);

        // Series 0-3 are the threshold lines, series 4 is the measured value
        chart.getDataView(0).getSeries(0).setLabel(AmMsg.severity[4]);
        chart.getDataView(0).getSeries(0).getStyle().setLineColor(AmMsg.ALM_SEVERITY_COLOR[4]);
        chart.getDataView(0).getSeries(0).getStyle().setLinePattern(3);
        chart.getDataView(0).getSeries(0).getStyle().setSymbolShape(0);

        chart.getDataView(0).getSeries(1).setLabel(AmMsg.severity[3]);
        chart.getDataView(0).getSeries(1).getStyle().setLineColor(AmMsg.ALM_SEVERITY_COLOR[3]);
        chart.getDataView(0).getSeries(1).getStyle().setLinePattern(3);
        chart.getDataView(0).getSeries(1).getStyle().setSymbolShape(0);

        chart.getDataView(0).getSeries(2).setLabel(AmMsg.severity[2]);
        chart.getDataView(0).getSeries(2).getStyle().setLineColor(AmMsg.ALM_SEVERITY_COLOR[2]);
        chart.getDataView(0).getSeries(2).getStyle().setLinePattern(3);
        chart.getDataView(0).getSeries(2).getStyle().setSymbolShape(0);

        chart.getDataView(0).getSeries(3).setLabel(AmMsg.severity[1]);
        chart.getDataView(0).getSeries(3).getStyle().setLineColor(AmMsg.ALM_SEVERITY_COLOR[1]);
        chart.getDataView(0).getSeries(3).getStyle().setLinePattern(3);
        chart.getDataView(0).getSeries(3).getStyle().setSymbolShape(0);

        chart.getDataView(0).getSeries(4).setLabel(panelName);
        chart.getDataView(0).getSeries(4).getStyle().setLineColor(AmMsg.ALM_SEVERITY_COLOR[0]);
        chart.getDataView(0).getSeries(4).getStyle().setSymbolShape(2);
        chart.getDataView(0).getSeries(4).getStyle().setSymbolColor(AmMsg.ALM_SEVERITY_COLOR[0]);

        // Removes the chart's first registered mouse listener, which requires at least one to be
        // present.
        chart.removeMouseListener(chart.getMouseListeners()[0]);

        JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.setBackground(Color.WHITE);
        centerPanel.setBorder(BorderFactory.createTitledBorder(MyI18N.getString("gm.server.monitor." + panelName + "_usage_history")));
        centerPanel.add(chart);

        add(centerPanel, BorderLayout.CENTER);

    }

    /**
     * Builds the west column: the vertical ThresholdBar between two black 20-pixel spacers, with
     * the percentage field below, under a titled border keyed by panelName.
     */
    void initStatus()
    {
        JPanel westWestPanel = new JPanel();
        westWestPanel.setBackground(Color.BLACK);
        westWestPanel.setPreferredSize(new Dimension(20, 20));

        JPanel westEastPanel = new JPanel();
        westEastPanel.setBackground(Color.BLACK);
        westEastPanel.setPreferredSize(new Dimension(20, 20));

        JPanel westCenterPanel = new JPanel(new BorderLayout());
        westCenterPanel.setBackground(Color.BLACK);
        westCenterPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

        statusProgressbar = new ThresholdBar();
        // The bar receives the full severity colour table here, and its thresholds arrive later
        // through setThreshold or changeThreshold.
        statusProgressbar.setColors(AmMsg.ALM_SEVERITY_COLOR);
        statusProgressbar.setOrientation(JProgressBar.VERTICAL);
        statusProgressbar.setTextPainted(false);
        statusProgressbar.setValue(0);

        westCenterPanel.add(statusProgressbar, BorderLayout.CENTER);
        westCenterPanel.add(westWestPanel, BorderLayout.WEST);
        westCenterPanel.add(statusProgressbar, BorderLayout.CENTER);
        westCenterPanel.add(westEastPanel, BorderLayout.EAST);

        statusField = new RoundTextField();
        statusField.setBackground(AmMsg.ALM_SEVERITY_COLOR[0]);
        statusField.setEditable(false);
        statusField.setHorizontalAlignment(JTextField.CENTER);
        statusField.setPreferredSize(new Dimension(70, 20));
        statusField.setText("0 %");

        JPanel westSouthPanel = new JPanel();
        westSouthPanel.setBackground(Color.BLACK);
        westSouthPanel.add(statusField);

        // West
        JPanel westPanel = new JPanel(new BorderLayout(0, 0));
        westPanel.setBackground(Color.WHITE);
        westPanel.setPreferredSize(new Dimension(120, 100));
        westPanel.setBorder(BorderFactory.createTitledBorder(MyI18N.getString("gm.server.monitor." + panelName
                + "_usage")));
        westPanel.add(westCenterPanel, BorderLayout.CENTER);
        westPanel.add(westSouthPanel, BorderLayout.SOUTH);

        add(westPanel, BorderLayout.WEST);
    }

    /**
     * Shifts one sample into the history. removeRow(0) followed by addRow keeps the row count at
     * CHART_X_COUNT, and the label list shifts the same way so that labels stay aligned with rows.
     */
    void setStatus(Date date, int severity, int value)
    {

        // Severity 5 is shown with the color of severity 0
        if (severity == 5)
            severity = 0;

        // Set Status
        statusProgressbar.setValue(value);
        // severity is used directly as an index into AmMsg.ALM_SEVERITY_COLOR, so it must fall
        // within that table.
        statusProgressbar.setForeground(AmMsg.ALM_SEVERITY_COLOR[severity]);
        statusField.setBackground(AmMsg.ALM_SEVERITY_COLOR[severity]);
        statusField.setText(value + " %");

        // time : "mm:ss"
        chart.setBatched(true);
        chartModel.removeRow(0);

        // chart threshold

        Vector v = new Vector();
        // The new row copies the current thresholds in the same column order that changeThreshold
        // uses.
        v.add(threshold[3]);
        v.add(threshold[2]);
        v.add(threshold[1]);
        v.add(threshold[0]);
        v.add(new Integer(value));

        chartModel.addRow(v);

        chartXLabel.remove(0);

        // Labels keep only minutes and seconds, for example "07:45".
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        chartXLabel.add(formatter.format(date));
        chart.getDataView(0).setPointLabels(chartXLabel);

        // Tooltip
        String[][] toolTip = new String[chartModel.getRowCount()][chartModel.getColumnCount()];
        for (int i = 0; i < chartModel.getRowCount(); i++)
        {
            toolTip[i][0] = " " + AmMsg.severity[4] + " : " + chartModel.getValueAt(i, 0) + "% ";
            toolTip[i][1] = " " + AmMsg.severity[3] + " : " + chartModel.getValueAt(i, 1) + "% ";
            toolTip[i][2] = " " + AmMsg.severity[2] + " : " + chartModel.getValueAt(i, 2) + "% ";
            toolTip[i][3] = " " + AmMsg.severity[1] + " : " + chartModel.getValueAt(i, 3) + "% ";
            if (chartXLabel.get(i).equals(" "))
                toolTip[i][4] = " " + panelName + " : " + chartModel.getValueAt(i, 4) + "% ";
            else
                toolTip[i][4] = "<HTML><BODY>&nbsp;" + chartXLabel.get(i) + "<BR>&nbsp;" + panelName + " : "
                        + chartModel.getValueAt(i, 4) + "%&nbsp;</BODY></HTML>";
        }
        chart.setToolTip(toolTip);

        // The value series takes the colour of the highest threshold reached, checked from
        // critical down, and the whole series is recoloured, not only the newest point. For
        // example, with thresholds 90/80/70/60 a value of 75 first meets minor (70) and gets
        // colour index 3.
        if (value >= threshold[0].intValue())
        {
            chart.getDataView(0).getSeries(4).getStyle().setLineColor(AmMsg.ALM_SEVERITY_COLOR[1]);
            chart.getDataView(0).getSeries(4).getStyle().setSymbolColor(AmMsg.ALM_SEVERITY_COLOR[1]);

        }
        else if (value >= threshold[1].intValue())
        {
            chart.getDataView(0).getSeries(4).getStyle().setLineColor(AmMsg.ALM_SEVERITY_COLOR[2]);
            chart.getDataView(0).getSeries(4).getStyle().setSymbolColor(AmMsg.ALM_SEVERITY_COLOR[2]);
        }
        else if (value >= threshold[2].intValue())
        {
            chart.getDataView(0).getSeries(4).getStyle().setLineColor(AmMsg.ALM_SEVERITY_COLOR[3]);
            chart.getDataView(0).getSeries(4).getStyle().setSymbolColor(AmMsg.ALM_SEVERITY_COLOR[3]);
        }
        else if (value >= threshold[3].intValue())
        {
            chart.getDataView(0).getSeries(4).getStyle().setLineColor(AmMsg.ALM_SEVERITY_COLOR[4]);
            chart.getDataView(0).getSeries(4).getStyle().setSymbolColor(AmMsg.ALM_SEVERITY_COLOR[4]);
        }
        else
        {
            chart.getDataView(0).getSeries(4).getStyle().setLineColor(AmMsg.ALM_SEVERITY_COLOR[0]);
            chart.getDataView(0).getSeries(4).getStyle().setSymbolColor(AmMsg.ALM_SEVERITY_COLOR[0]);
        }

        chart.setBatched(false);
    }

}
