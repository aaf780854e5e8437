/*
 * Builds a performance-monitor panel: a condition tab on top and, in a vertical split below, two
 * PIMonitorView panes, index 0 for 5-minute data and index 1 for hourly data. searchButtonClicked
 * checks that the selected tree node is an NE, then starts one polling thread per pane. Each
 * thread calls setInitValue, which sends a SearchFullPm request through RmiHelper, turns the
 * returned records into [time label, value] pairs, and has setInitTableChart redraw the table and
 * chart on the event thread. The thread then sleeps until about two minutes past the next interval
 * boundary. A tree listener keeps _svNode and the condition tab in step with the selection, while
 * the static keepgoing flag can end every polling loop.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor;

import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCVectorDataSource;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.tree.SVTreeSelectListener;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.util.CursorUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class PIMonitorWindow extends JPanel {
    private JApplet _applet;
    private String _userName;

    private SVNode _svNode;
    private ConditionTab conditionTab;

    /**
     * Number of zero points the placeholder chart data gets in makeChart, before any real data
     * arrives.
     */
    static final int MAX_CHART_VALUE = 200;
    /**
     * Column labels shared by both panes' tables: column 0 holds the time label and column 1 holds
     * the value.
     */
    static final String[] m_tableTitle = new String[] {"TIME", "VALUE"};
    boolean DO_THREAD = true;

    String m_title;
    String m_neId;
    String m_neType;
    String m_logicalId;
    String m_column;
    String m_logicalLoc;

    Vector m_table5MinVector = new Vector();
    Vector m_tableHourVector = new Vector();

    private boolean isSummary = true;

    /**
     * Filled by jbInit. Index 0 is built with dateType 0 (5-minute) and index 1 with dateType 1
     * (hourly).
     */
    PIMonitorView[] m_monitorView = new PIMonitorView[2];
    private Vector _llocColumnNames;

    /**
     * Static, so it is shared by every view thread of every window. Clearing it ends each polling
     * loop at its next check, which comes after the current sleep.
     */
    public static boolean keepgoing = true;

    /**
     * Any exception is printed and swallowed, so the constructor returns normally with whatever
     * was built up to that point, possibly without the split pane or views.
     */
    public PIMonitorWindow(JApplet applet) {
        System.out.println("Applet Start");
        try {
            _applet = applet;
            _userName = _applet.getParameter("userName");
            _svNode = TreeViewerApplet.treePanel.getSelectNode();
            TreeViewerApplet.treePanel.addSVTreeSelectListener(
                                                new StTreeSelectionListener());
            System.out.println("ST, _svNode = " + _svNode
                                + ", UserName = " + _userName);

            setLayout(new BorderLayout());
            setBackground(Color.white);
            JPanel northPane = new JPanel(new BorderLayout());
            conditionTab = new ConditionTab(this, "service");
            northPane.add(conditionTab, BorderLayout.CENTER);
            add(northPane, BorderLayout.NORTH);
            System.out.println("ADD North");
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

	/**
	 * Repeats the constructor's node lookup and listener registration. If both run, a second
	 * StTreeSelectionListener is added.
	 */
	public void init()
	{
		_svNode = (SVNode)TreeViewerApplet.treePanel.getSelectNode();
        System.out.println("_svNode = " + _svNode);
	    TreeViewerApplet.treePanel.addSVTreeSelectListener(
                                    new StTreeSelectionListener());
	}

    public SVNode getNode() {
        return _svNode;
    }
    public String getUserName() {
        return _userName;
    }
    public JApplet getApplet() {
        return _applet;
    }

    /**
     * Called by the tree listener after _svNode has been updated, so the condition tab receives
     * the new node.
     */
    public void clickedNeNode() {
        conditionTab.nodeChanged(_svNode);
    }

    /**
     * Also refreshes _svNode from the tree as a side effect. A null selection throws
     * NullPointerException, which searchButtonClicked catches and prints.
     */
    public boolean isNeSelected() {
        _svNode = TreeViewerApplet.treePanel.getSelectNode();

        if (_svNode.getNodeLevel() < 4)
            return false;

        return true;
    }

    /**
     * The wait cursor is turned off on every path: at the early return for a non-NE node, and at
     * the end after success or a caught exception.
     */
    public void searchButtonClicked() {
        System.out.println("searchButtonClicked");
        CursorUtil.setCursorForWait(_applet, true);
        try
        {
            if (!isNeSelected()) {
                JOptionPane.showMessageDialog(this, "Please Select NE", "Error", JOptionPane.ERROR_MESSAGE);
                CursorUtil.setCursorForWait(_applet, false);
                return;
            }

            // stop() only clears m_thread and does not interrupt. The old thread leaves its loop
            // only after its current fetch and sleep, so briefly an old and a new thread can exist
            // for the same pane.
            if(m_monitorView[0].m_thread!=null)
            {
                m_monitorView[0].stop();
            }
            if(m_monitorView[1].m_thread!=null)
            {
                m_monitorView[1].stop();
            }

            // 데이터 값 초기화 쓰레드 실행
            m_monitorView[0].m_thread = new Thread(m_monitorView[0]);
            // m_thread is assigned before start(), so run() sees its own thread in m_thread. If
            // the order were reversed, the loop condition could fail at once.
            m_monitorView[0].m_thread.start();
            m_monitorView[1].m_thread = new Thread(m_monitorView[1]);
            m_monitorView[1].m_thread.start();
        }
        catch(Exception e){e.printStackTrace();}

        CursorUtil.setCursorForWait(_applet, false);
    }

    /**
     * Pane 0 (5-minute) goes on top of the split and pane 1 (hourly) below. The divider starts 300
     * pixels down.
     */
    private void jbInit() throws Exception {
        m_monitorView[0] = new PIMonitorView(this, 0);
	Thread.sleep(100);
        m_monitorView[1] = new PIMonitorView(this, 1);

        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_monitorView[0], m_monitorView[1]);
        splitPane.setOneTouchExpandable(true);
        splitPane.setDividerLocation(300);

        setBackground(Color.white);

        add(splitPane, BorderLayout.CENTER);
    }

    /**
     * Fills gaps in records, which must be sorted by time (field 2) and then by lloc (field 3).
     * For each time slot and each lloc1 combo item, it inserts zero rows where no matching record
     * exists, keeping the sort order. Only fromTime, toTime, records and columnNames are read from
     * the parameters.
     */
    public void makeFullData(Vector records, Vector[] llocVectors, int type, String fromTime, String toTime, Vector columnNames)
    {
        String[] timeArray = null;
        int calIncType = 0;
        SimpleDateFormat format = null;

        // Type 1 gives up to 36 slots in 5-minute steps at second precision. Type 5, and any other
        // value, gives up to 24 hourly slots formatted as "yyyy-MM-dd HH".
        switch(type)
        {
            case 1:
                timeArray = new String[36];
                calIncType = Calendar.MINUTE;
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                break;
            case 5:
                timeArray = new String[24];
                calIncType = Calendar.HOUR;
                format = new SimpleDateFormat("yyyy-MM-dd HH");
                break;
            default:
                timeArray = new String[24];
                calIncType = Calendar.HOUR;
                format = new SimpleDateFormat("yyyy-MM-dd HH");
                break;
        }

        Calendar cal = Calendar.getInstance();
        Date fromDate = null;
        int arrayIndex = 0;
        int timeIndex = 0;
        try
        {
            // If parsing fails, the error is printed and fromDate stays null. The following
            // cal.setTime(null) then throws NullPointerException, which is not caught here.
            fromDate = format.parse(fromTime);
        }catch(Exception e) {e.printStackTrace();}
        cal.setTime(fromDate);

        // Steps from fromTime until the formatted slot equals toTime or timeArray is full. toTime
        // must be in the same format, reachable in whole steps and within 36 slots for type 1 and
        // 24 slots otherwise to be matched.
        while(arrayIndex < timeArray.length)
        {
            try
            {
                String strTemp = format.format(cal.getTime());
                System.out.println("DEBUG::" + strTemp + " " + toTime);
                timeArray[arrayIndex] = strTemp;
                // The break comes before the increment, so the slot equal to toTime is kept. For
                // example, hourly slots ending in 09 up to toTime ending in 12 fill four slots and
                // leave the rest null.
                if(strTemp.equals(toTime)) break;
                arrayIndex++;
                if(type == 1)
                    cal.add(calIncType, 5);
                else
                    cal.add(calIncType, 1);
            }catch(Exception e) {e.printStackTrace();}
        }

        for(; timeIndex<timeArray.length; timeIndex++)
        {
            // The first null slot ends the scan, so only slots filled by the loop above are
            // processed.
            if(timeArray[timeIndex] == null) break;
            JComboBox lloc1Combo = conditionTab.getLloc1Combo();
            JComboBox lloc2Combo = conditionTab.getLloc2Combo();
            Vector tempLloc1Vector = new Vector(0);
            Vector tempLloc2Vector = new Vector(0);
            // Each slot rebuilds the lloc lists from every combo item except the first, at index
            // 0.
            for(int i = 1; i <lloc1Combo.getItemCount(); i++)
                tempLloc1Vector.add(lloc1Combo.getItemAt(i));
            for(int i = 1; i <lloc2Combo.getItemCount(); i++)
                tempLloc2Vector.add(lloc2Combo.getItemAt(i));
            for(int llocIndex = 0; llocIndex<tempLloc1Vector.size(); llocIndex++)
            {
                String lloc = (String)tempLloc1Vector.get(llocIndex);
                int postIndex = llocIndex + 1;
                if(postIndex >= tempLloc1Vector.size()) postIndex =0;
                String postLloc = (String)tempLloc1Vector.get(postIndex);
                boolean existTime = false;
                int recordIndex = 0;
                // Strings are compared with compareTo. Because the time labels are fixed-width and
                // zero-padded, this lexical order matches chronological order. The scan stops on
                // an exact match or at the first record that sorts after (slot, lloc), and
                // recordIndex is then the insert position.
                for(recordIndex = 0; recordIndex<records.size(); recordIndex++)
                {
                    Vector record = (Vector)records.get(recordIndex);
                    String eventTime = (String)record.get(2);
                    String tempLloc = (String)record.get(3);
                    if(eventTime.equals(timeArray[timeIndex]) && lloc.equals(tempLloc)) {existTime = true; break;}
                    // For example, a record at the slot's time with lloc "B", searched for "A",
                    // gives "B".compareTo("A") > 0. The scan stops, and the filler row goes before
                    // that record.
                    if((eventTime.compareTo(timeArray[timeIndex]) > 0) || (eventTime.compareTo(timeArray[timeIndex]) == 0 && tempLloc.compareTo(lloc) > 0)) break;
                }
                if(!existTime)
                {
                    // Every filler row is inserted at the same recordIndex. Each later insert
                    // pushes the earlier ones down, so the lloc2 rows end up in reverse of the
                    // combo order.
                    if(tempLloc2Vector.size() > 0)
                    {
                        for(int lloc2Index=0; lloc2Index<tempLloc2Vector.size(); lloc2Index++)
                        {
                            Vector tempVector = new Vector(0);
                            // Filler row layout: "0", "1", time, lloc1, and lloc2 when present,
                            // padded with "0" up to columnNames.size() fields.
                            tempVector.add("0");
                            tempVector.add("1");
                            tempVector.add(timeArray[timeIndex]);
                            tempVector.add(lloc);
                            tempVector.add(tempLloc2Vector.get(lloc2Index));
                            for(int columnIndex=5; columnIndex<columnNames.size(); columnIndex++) tempVector.add("0");
                            records.insertElementAt(tempVector, recordIndex);
                        }
                    }
                    else
                    {
                        Vector tempVector = new Vector(0);
                        tempVector.add("0");
                        tempVector.add("1");
                        tempVector.add(timeArray[timeIndex]);
                        tempVector.add(lloc);
                        for(int columnIndex=4; columnIndex<columnNames.size(); columnIndex++) tempVector.add("0");
                        records.insertElementAt(tempVector, recordIndex);
                    }
                }
            }
        }
        System.out.println("MakeFull records = " + records);
    }

// fromTime, toTime을 구한다.

    String getFromTime(int P_dateType, Date date) {
        // Example for type 0: a date of 14:07:30 gives a from time of 11:07:30. For hourly data,
        // the same date gives the previous day at hour 14.
        Calendar to = Calendar.getInstance();
        to.setTime(date);
        Calendar from = (Calendar)to.clone();
        if (P_dateType == 0) {
            // 3시간에 해당하는 5min data 측정. to에서 3시간을 뺀다.
            from.add(Calendar.HOUR, -3);
            return get5MinDateTime(from);
        } else {
            // 데이터 1 일치 읽음..hourly 
            from.add(Calendar.DATE, -1);
            return getHourDateTime(from);
        }
    }

    String getToTime(int P_dateType, Date date) {
        Calendar to = Calendar.getInstance();
        to.setTime(date);
        // In 5-minute mode, moving back one second turns an exact boundary such as 14:05:00 into
        // 14:04:59.
        if (P_dateType == 0) {
            // 현재시간 측정
            to.add(Calendar.SECOND, -1);
            return get5MinDateTime(to);
        } else {
            return getHourDateTime(to);
        }
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. HOUR_OF_DAY gives the 24-hour clock. The result
     * matches the "yyyy-MM-dd HH:mm:ss" pattern, with the year left unpadded.
     */
    String get5MinDateTime(Calendar cal) {
            StringBuffer fromDate = new StringBuffer();
            fromDate.append(cal.get(Calendar.YEAR) + "-");
            fromDate.append(get2Integer(cal.get(Calendar.MONTH) + 1) + "-");
            fromDate.append(get2Integer(cal.get(Calendar.DATE)) + " ");
            fromDate.append(get2Integer(cal.get(Calendar.HOUR_OF_DAY)) + ":");
            fromDate.append(get2Integer(cal.get(Calendar.MINUTE)) + ":");
            fromDate.append(get2Integer(cal.get(Calendar.SECOND)));

            return fromDate.toString();
    }

    /**
     * Produces "yyyy-MM-dd HH", the same form as the type 5 pattern in makeFullData.
     */
    String getHourDateTime(Calendar cal) {
            StringBuffer fromDate = new StringBuffer();
            fromDate.append(cal.get(Calendar.YEAR) + "-");
            fromDate.append(get2Integer(cal.get(Calendar.MONTH) + 1) + "-");
            fromDate.append(get2Integer(cal.get(Calendar.DATE)) + " ");
            fromDate.append(get2Integer(cal.get(Calendar.HOUR_OF_DAY)));
            return fromDate.toString();
            
    }

    /**
     * Pads only values below 10: 7 becomes "07" and 12 stays "12". A negative value such as -3
     * becomes "0-3".
     */
    public static String get2Integer(int i_iField) {
        String string = new String();
        if (i_iField < 10) {
            string = "0" + Integer.toString(i_iField);
        } else
            string = Integer.toString(i_iField);

        return string;
    }

    /**
     * Returns slot labels, oldest first, with the last one at date itself. For type 0 and a date
     * of 12:00:00, there are 36 labels from 09:05:00 to 12:00:00. Labels keep date's minutes and
     * seconds, so a record label ending in ":00" matches only when date's seconds (and, for hourly
     * data, its minutes) are zero.
     */
    String[] getDateInfo(int P_dateType, Date date) {
        long time = date.getTime();
        String[] dateInfo;
        int term;
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

        if (P_dateType == 0) {
            dateInfo = new String[36];
            term = 1000 * 60 * 5;
            time -= term * 35;
        } else {
            dateInfo = new String[24];
            term = 1000 * 60 * 60;
            time -= term * 23;
        }

        for (int i = 0; i < dateInfo.length; i++) {
            Date newDate = new Date(time);
            dateInfo[i] = formatter.format(newDate);
            time += term;
        }
        return dateInfo;
    }

    /**
     * Zero-valued rows offset one step earlier than getDateInfo. For type 0 and a date of
     * 12:00:00, labels run from 09:00:00 to 11:55:00. So in setInitTableChart the newest slot
     * finds no match and shows "0.0", while the others show a Float 0.
     */
    Object[][] getInitValue(int P_dateType, Date date) {
        long time = date.getTime();
        Object[][] theValue;
        int term;
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

        if (P_dateType == 0) {
            theValue = new Object[36][2];
            term = 1000 * 60 * 5;
            time -= term * 36;
        } else {
            theValue = new Object[24][2];
            term = 1000 * 60 * 60;
            time -= term * 24;
        }

        for (int i = 0; i < theValue.length; i++) {
            Date newDate = new Date(time);
            theValue[i][0] = formatter.format(newDate);
            theValue[i][1] = new Float(0);
            time += term;
        }

        return theValue;
    }

    /**
     * One pane: a 260-pixel-wide table on the left and a chart in the centre. Its run() loop
     * refreshes both. Although static, each pane holds its window and reads its node, condition
     * tab and user name.
     */
    static class PIMonitorView extends JPanel implements Runnable {
        Color chart_bg = new Color(224, 224, 197);
        JPanel m_basePanel;
        JPanel m_chartPanel, m_tablePanel;
        JCChart m_chart;
        JCTable m_table;
        JLabel m_label;
        String m_tableName;
        JCVectorDataSource m_tableModel;
        JCDefaultDataSource m_chartModel;
        /**
         * The thread allowed to run the loop. Setting it to null, or to another thread, makes the
         * current loop exit at its next check.
         */
        Thread m_thread = null;
        /**
         * 0 selects 5-minute data: request Type 1, 36 slots, and a 3-hour window. 1 selects hourly
         * data: request Type 5, 24 slots, and a 1-day window.
         */
        int m_dateType = -1;

        private final PIMonitorWindow window;

        public PIMonitorView(PIMonitorWindow window, int dateType) {
            this.window = window;
            m_basePanel = new JPanel();
            m_chartPanel = new JPanel(); m_tablePanel = new JPanel();
            m_chart = new JCChart(0);
            m_chartModel = new JCDefaultDataSource();
            m_table = new JCTable();
            m_table.setPopupMenuEnabled(false);
            m_tableModel = new JCVectorDataSource();

            setLayout(new BorderLayout());
            m_dateType = dateType;

            m_basePanel.setPreferredSize(new Dimension(890,370));
            m_basePanel.setBackground(Color.red);
            m_basePanel.setLayout(new BorderLayout());
            m_tablePanel.setLayout(new BorderLayout());
            m_tablePanel.setPreferredSize(new Dimension(260,10));
            m_tablePanel.add(m_table, BorderLayout.CENTER);
            m_basePanel.add(m_tablePanel, BorderLayout.WEST);
            m_chartPanel.setLayout(new BorderLayout());
            m_chartPanel.setBackground(Color.blue);
            m_basePanel.add(m_chartPanel, BorderLayout.CENTER);
            makeTable();
            makeChart();

            add(m_basePanel, BorderLayout.CENTER);
        }

        /**
         * Puts a heading above the pane. Any dateType other than 0 or 1 leaves the label empty.
         */
        void makeLabel() {
            m_label = new JLabel();
            m_label.setPreferredSize(new Dimension(10,24));
            if (m_dateType == 0)
                m_label.setText("  5 Minutes Data.");
            else if (m_dateType == 1)
                m_label.setText("  Hourly Data.");
            m_label.setOpaque(true);
            m_label.setBackground(new Color(232, 234, 132));
            m_label.setFont(new Font("Dialog",1,12));
            m_basePanel.add(m_label, BorderLayout.NORTH);
        }

        /**
         * Does not interrupt, so a sleeping thread sees the change only after waking, which can
         * take up to about an hour for the hourly pane.
         */
        void stop() {
            m_thread = null;
        }

        public void run() {
            Thread thread = Thread.currentThread();
            // Only InterruptedException is caught here. Any other exception escaping the loop,
            // such as from a null node, ends the thread, although setInitValue catches its own
            // errors.
            try
            {

                // The DN is read once per thread start, so later tree selections change the
                // request's DN only after the thread is restarted.
                String strDn = window._svNode.getFullDn();
                System.out.println("Thread RUN. (" + this+")");
                System.out.println("m_thread = "+m_thread+"\nthread = " + thread+"\nkeepgoing = " + keepgoing);
                while(m_thread == thread && keepgoing)
                {
                    setInitValue(strDn);
                    System.out.println("keeygoing = " + keepgoing);
                    Date date = new Date();
                    long currentTime = date.getTime();
                    if(m_dateType == 0)
                    {
                        // With s the second within the current 5-minute period, the thread wakes
                        // at second 122 of a period. For s = 200, it sleeps 222 s, to second 122
                        // of the next period. For s = 30, it sleeps 92 s. For exactly s = 120, it
                        // sleeps a full 300 s.
                        if((currentTime / 1000) % 300 > 120)
                            Thread.sleep(1000 * (420 - ((currentTime / 1000) % 300) + 2));
                        else if((currentTime / 1000) % 300 == 120)
                            Thread.sleep(1000 * 300);
                        else
                            Thread.sleep(1000 * (120 - ((currentTime / 1000) % 300) + 2));
                    }
                    else if(m_dateType == 1)
                    {
                        // With s the second within the hour, s = 1800 gives a sleep of 1922 s, to
                        // second 122 of the next hour. For s of 120 or less, it wakes at second
                        // 122 of the current hour.
                        if((currentTime / 1000) % 3600 >120)
                        	// 다음 정시 2분 후까지 대기
                            Thread.sleep(1000 * (3720 - ((currentTime / 1000) % 3600) + 2));
                        else
                            Thread.sleep(1000 * (120 - ((currentTime / 1000) % 3600) + 2));
                    }
                }
            } catch (InterruptedException e) { System.out.println(e.toString()); }
        }

        /**
         * Appends one row from P_data's first two elements, then rebuilds the whole chart from
         * table column 1. Only values whose direct superclass is Number, such as Float, are
         * plotted. Strings like "0.0" stay at 0.
         */
        void displayValue(Object[] P_data) {
            Vector vector = new Vector();
            for(int i = 0; i < 2; i++)
                vector.add(P_data[i]);

            m_tableModel.addRow(m_tableModel.getNumRows(), "", vector);
            int rows = m_tableModel.getNumRows();
            double[][] yvalue = new double[1][m_tableModel.getNumRows()] ;
            for(int n=0; n <rows ; n ++) {
                Object obj = m_tableModel.getTableDataItem(n, 1);
                if(obj != null && obj.getClass().getSuperclass() == Number.class)
                    yvalue[0][n] = ((Number)obj).doubleValue();
            }

            String[] pointLabels = new String[rows];
            for(int i = 0; i < rows; i++) {
                pointLabels[i] = m_tableModel.getTableDataItem(i, 0).toString();
            }

            m_chartModel = new JCDefaultDataSource(
                                            (double[][]) null, yvalue,
                                            pointLabels, (String[]) null, "");
            try
            {
                m_chart.getDataView(0).setDataSource(m_chartModel);
            }
            catch (Exception e)
            {
                e.printStackTrace(System.out);
            }
        }

        /**
         * Seeds the chart with MAX_CHART_VALUE zero points so the data view has a series to style
         * before real data arrives. The chart sits in a scroll pane in the centre of the pane.
         */
        void makeChart() {
            double [][] m_chartData = new double[1][MAX_CHART_VALUE];
            m_chartModel.setData((double[][]) null, m_chartData);
            m_chart.getChartArea().setBackground(Color.white);
            m_chart.getChartArea().setOpaque(true);
            m_chart.setBorder(BorderFactory.createLoweredBevelBorder());
            m_chart.getChartArea().getXAxis(0).setAnnotationMethod(1);
            m_chart.getChartArea().getXAxis(0).setEditable(false);
            m_chart.getChartArea().getXAxis(0).setPlacement(1);
            m_chart.getChartArea().getXAxis(0).setAnnotationMethod(3);
            m_chart.getChartArea().getXAxis(0).setAnnotationRotation(3);
            m_chart.getChartArea().getXAxis(0).setGridVisible(true);
            m_chart.getChartArea().getYAxis(0).setGridVisible(true);
            m_chart.getChartArea().setBorder(BorderFactory.createTitledBorder(""));
            try {
                m_chart.getDataView(0).setDataSource(m_chartModel);
            }
            catch(Exception e) { e.printStackTrace();  }

            List chartDataViewSeries
                            = m_chart.getDataView(0).getSeries();
            ChartDataViewSeries chartDataViewSerie = null;
            Iterator iter = chartDataViewSeries.iterator();
            while (iter.hasNext())
            {
                chartDataViewSerie = (ChartDataViewSeries) iter.next();
                chartDataViewSerie.getStyle().setSymbolShape(0);
            }

            m_chartPanel.add(new JScrollPane(m_chart), BorderLayout.CENTER);
        }

        /**
         * The table starts with two columns and no rows. Widths of 132 and 108 pixels fit inside
         * the 260-pixel table panel.
         */
        void makeTable() {
            m_tableModel.setColumnLabels(m_tableTitle);
            m_tableModel.setNumColumns(2);
            m_tableModel.setNumRows(0);
            m_table.setRowLabelDisplay(false);
           m_table.setDataSource(m_tableModel);
            m_table.setResizeEven(false);
            m_table.setResizeInteractive(false);

            JCCellStyle style = new JCCellStyle();
            style.setEditable(false);
            style.setTraversable(false);
            style.setHorizontalAlignment(SwingConstants.RIGHT);
            style.setVerticalAlignment(SwingConstants.CENTER);
            style.setBackground(Color.white);
            style.setForeground(Color.black);
            m_table.setCellStyle(-997, 0,  style);

            JCCellStyle titleStyle = new JCCellStyle();
            titleStyle.setEditable(false);
            titleStyle.setHorizontalAlignment(SwingConstants.CENTER);
            titleStyle.setTraversable(false);
            titleStyle.setVerticalAlignment(SwingConstants.CENTER);
            titleStyle.setBackground(Color.white);
            titleStyle.setForeground(Color.black);
            m_table.setCellStyle(-1, -998, titleStyle);

            m_table.setPixelWidth(0, 132);
            m_table.setPixelWidth(1, 108);
        }

        /**
         * Fetches one refresh and always ends in setInitTableChart, unless an exception occurs. In
         * that case, the error is printed and the table and chart keep their previous contents.
         */
        void setInitValue(String strDn)
        {
            System.out.println("searchFullData");

            // The RMI endpoint is found from XML under the applet code base's sibling xml/common
            // directory, with the key "mf.pm".
            String xmlLocation = new StringBuffer()
                                     .append(window._applet.getCodeBase())
                                     .append("../xml/common/")
                                     .toString();
            AbstractList response = null;

            window.conditionTab.setItemRecords(null);
            window.conditionTab.setItemColumnNames(null);
            window.isSummary = false;
            try{
                String msn = window.conditionTab.getMsn();
                String viewList = window.conditionTab.getViewList();
                String llocInfo = window.conditionTab.getLlocInfo();
                Integer type = null;
                // The Type values 1 and 5 are the same codes that makeFullData switches on.
                if(m_dateType == 0)
                   type = new Integer(1);
                else
                   type = new Integer(5);

                PMLib pmlib = new PMLib();
                // A single date drives the request window, the default rows and the slot labels,
                // so all three line up.
                Date date = pmlib.getCurrentTime(m_dateType);
                String fromTime = window.getFromTime(m_dateType, date);
                String toTime = window.getToTime(m_dateType, date);
                String neType = window._svNode.getNeNode().getNodeType();
                String neVersion = window._svNode.getNeNode().getVersion();
                // Refreshes _svNode on the event thread. This fetch has already read the NE type
                // and version, so the new node affects only later fetches.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        window._svNode = TreeViewerApplet.treePanel.getSelectNode();
                    }
                });
                // Zero-valued default rows are shown when the response is empty or carries no
                // records.
                Object[][] P_data = window.getInitValue(m_dateType, date);
                Hashtable messageHash = new Hashtable();
                Hashtable bodyHashTable = new Hashtable();
                bodyHashTable.put("ServiceType", msn);
                bodyHashTable.put("ViewList", viewList);
                bodyHashTable.put("FromTime", fromTime);
                bodyHashTable.put("ToTime", toTime);
                bodyHashTable.put("Type", type );
                bodyHashTable.put("DN", strDn);
                bodyHashTable.put("UserName", window._userName);
                bodyHashTable.put("LLOC", llocInfo);
                bodyHashTable.put("NE.TYPE", neType);
                bodyHashTable.put("NE.VERSION", neVersion);
                messageHash.put("NE.TYPE", neType);
                messageHash.put("NE.VERSION", neVersion);
                messageHash.put("NE.NAME", "");
                messageHash.put("MSG.TYPE", "snmp");
                messageHash.put("MSG.NAME", "SearchFullPm");
                messageHash.put("MSG.VERSION", "v1");
                messageHash.put("BODY", bodyHashTable);

                // These keys are added after the body was placed in messageHash. Because
                // messageHash holds the same Hashtable object, they are still sent.
                bodyHashTable.put("neType", neType);
                bodyHashTable.put("neVersion", neVersion);
                System.out.println("message = " + messageHash);
                response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.pm") , messageHash);
                // An empty response list shows the zero-valued default rows instead of reading a
                // body.
                if(response.size() == 0)
                {
                    System.out.println("The record is null");
                    setInitTableChart(m_dateType, date, P_data);
                    return;
                }
                Hashtable resMessage = (Hashtable)response.get(0);
                Hashtable resBody = (Hashtable)resMessage.get("BODY");
                Vector columnName = (Vector)resBody.get("ColumnName");
                Vector records = (Vector)resBody.get("Records");
                Vector columnAliasName = (Vector)resBody.get("ColumnAliasName");
                Vector llocColumnName = (Vector)resBody.get("LlocColumnName");
                Vector[] llocVectors = null;
                // Blank entries, entries starting with a space and "0" entries are removed. The
                // loop walks backwards so each removal leaves unvisited indices unchanged.
                if(resBody.get("LLOC") instanceof Vector[]) {
                    llocVectors = ( Vector[] ) resBody.get( "LLOC" );
                    for ( int i = 0; i < llocVectors.length; i++ ) {
                        System.out.println( "llocVector[] = " + llocVectors[i] );
                        for ( int j = llocVectors[i].size()-1; j >=0; j-- ) {
                            String tempStr = ( String ) llocVectors[i].get( j );
                            if ( tempStr.equals( "" ) || tempStr.startsWith( " " ) || tempStr.equals( "0" ) )
                                llocVectors[i].removeElementAt( j );
                        }
                    }
                }
                window._llocColumnNames = llocColumnName;
                final Vector[] llocs = llocVectors;
                // The combo is updated on the event thread. llocs is a final copy because the
                // anonymous Runnable needs one, and it is null when LLOC was not a Vector array.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        window.conditionTab.setLlocCombo( llocs );
                    }
                });
                if(records == null || records.size() == 0 )
                {
                    System.out.println("The record is null");
                    setInitTableChart(m_dateType, date, P_data);
                    return;
                }
                System.out.println("RECORDS = " + records);
                // Resolves to the (Vector, String, int) overload. A NumberFormatException from
                // getValue skips the redraw for this cycle.
                P_data = getValueFromRecord(records, msn, m_dateType);
                setInitTableChart(m_dateType, date, P_data);

            }
            catch(Exception e) {e.printStackTrace();}
        }

    public Object[][] getValueFromRecord(Object[][] P_data, Vector record, String msn, int P_dateType) {
        int row = P_data.length;
        int rCnt = 0;
        Object[][] theValue;
        if(P_dateType == 0)
            theValue = new Object[36][2];
        else
            theValue = new Object[24][2];

        for (int i = 0; i < theValue.length; i++) {
            Vector temp = (Vector) record.get(rCnt);
            if (temp.size() != 4)
                rCnt ++;
            if(P_dateType == 0)
                theValue[i][0] = temp.get(1) + ":" + "00";
            else
                theValue[i][0] = temp.get(1) + ":" + "00" + ":" + "00";
            for (int j = 0; j < row; j++) {
                if (((String) P_data[j][0]).compareToIgnoreCase((String) theValue[i][0]) == 0) {
                    theValue[i][1] = getValue(temp, msn, P_dateType);
                    System.out.println(theValue[i][0] + " " + theValue[i][0]);
                    rCnt ++;
                    break;
                }
            }
            if (theValue[i][1] == null) {
                theValue[i][0] = P_data[i][0];
                theValue[i][1] = new Float(0);
            }
            System.out.println(theValue[i][0] + " " + theValue[i][0]);
        }
        return theValue;
    }

    /**
     * Converts each record into a [time label, value] pair. Field 2 gets ":00" appended for
     * 5-minute data, or ":00:00" for hourly data, so it matches the "yyyy-MM-dd HH:mm:ss" labels
     * from getDateInfo. Records with fewer than 4 fields leave both entries of their row null.
     */
    public Object[][] getValueFromRecord( Vector record,
                                          String msn, int P_dateType ) {
        int row = record.size();
        Object[][] theValue;
        theValue = new Object[row][2];

        int rCnt = 0;
        for ( int i = 0; i < row; i ++ ) {
            Vector temp = ( Vector ) record.get( i );
            if ( temp.size() >= 4 ) {
                if ( P_dateType == 0 )
                    theValue[i][0] = temp.get( 2 ) + ":" + "00";
                else
                    theValue[i][0] = temp.get( 2 ) + ":" + "00" + ":" + "00";
                theValue[i][1] = getValue( temp, msn, P_dateType );
            }
        }
        return theValue;
    }

    /**
     * For "CPU", field 3 is used as the value itself. Otherwise the value is (field 8 + field 12)
     * / 60 * minutes per interval / field 3 * 100. For example, 30, 30 and 10 over a 5-minute
     * interval give 60 / 60 * 5 / 10 * 100 = 50. The math is float, so a zero in field 3 yields
     * Infinity or NaN rather than an exception. Non-numeric text throws NumberFormatException.
     */
    public Float getValue(Vector P_data, String P_ConditionMSN, int P_type) {
        int unitTime;
        Float value = null;

        if(P_type == 0)
            unitTime = 5;
        else
            unitTime = 60;

        // The comparison ignores case, so "cpu" also takes this branch. It needs at least 4
        // fields, while the other branch needs at least 13; fewer fields throw
        // ArrayIndexOutOfBoundsException.
        if(P_ConditionMSN.compareToIgnoreCase("CPU") == 0) {
            value = new Float((String)P_data.get(3));
        }
        else {
            float p1 = Float.parseFloat((String)P_data.get(3));
            float p6 = Float.parseFloat((String)P_data.get(8));
            float p10 = Float.parseFloat((String)P_data.get(12));
            value = new Float((p6+p10)/60*unitTime/p1*100);
        }

        return value;
    }

    /**
     * Splits on '.', turns each token ending in "_R" (any case) into the same stem with "_H." and
     * appends other tokens unchanged without a dot. For example, "A_R.X" gives "A_H.X". A
     * one-character token throws StringIndexOutOfBoundsException.
     */
    public String getHourAttr(String P_s5MinAttr) {
        String hourAttr = "";

        StringTokenizer st = new StringTokenizer(P_s5MinAttr, ".");
        while(st.hasMoreTokens()) {
            String temp = st.nextToken();
            if (temp.substring(temp.length()-2, temp.length()).compareToIgnoreCase("_R") == 0)
                temp =         (new StringBuffer(temp.substring(0, temp.length()-2) + "_H.")).toString();
            hourAttr += temp;
        }

        return hourAttr;
    }

    /**
     * Appends each row in turn, and the chart is rebuilt after every row.
     */
    void displayValue(Object[][] P_data) {
        for(int i = 0; i < P_data.length; i++) {
            displayValue(P_data[i]);
        }
    }

    /**
     * Rebuilds the table newest first from the date slots. A slot with no matching P_data label
     * shows "0.0", or "0" when P_data is null. The chart is then fed oldest first by reading the
     * table rows in reverse. P_data rows with a null label are skipped.
     */
    void setInitTableChart(int P_dateType, Date date, Object[][] P_data) {
        // Calls from the polling thread re-post themselves to the event thread with final copies
        // and return, so the table and chart models are changed only on the event thread.
        if (!SwingUtilities.isEventDispatchThread()) {
            final int t = P_dateType;
            final Date d = date;
            final Object[][] p = P_data;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    setInitTableChart(t, d, p);
                }
            });
            return;
        }
        String [] dateInfo;
        if (P_dateType == 0)
            dateInfo = window.getDateInfo(P_dateType, date);
        else
            dateInfo = window.getDateInfo(P_dateType, date);

        Vector vector;

        // table에 정보 할당
        m_tableModel.deleteRows(0, m_tableModel.getNumRows());

        // 최근 시간부터 역순으로 표시
        for(int i = dateInfo.length-1; i > -1; i-- ) {
            int flag = 0;
            vector = new Vector();
            vector.add(dateInfo[i]);
            if(P_data != null) {
                for(int j = 0; j < P_data.length; j++) {
                    // The match is an exact, case-insensitive string equality, so a record label
                    // must agree with the slot label down to the second.
                    if(P_data[j][0] != null && dateInfo[i].compareToIgnoreCase(P_data[j][0].toString()) == 0) {
                        vector.add(P_data[j][1]);
                        flag = 1;
                        break;
                    }
                }
                if(flag != 1)
                    vector.add("0.0");
                m_tableModel.addRow(m_tableModel.getNumRows(), "", vector);
            } else {
                vector.add("0");
                m_tableModel.addRow(m_tableModel.getNumRows(), "", vector);
            }
        }

        int rows = m_tableModel.getNumRows();
        double[][] yvalue = new double[1][m_tableModel.getNumRows()] ;
        for(int n=0; n <rows ; n ++) {
            // Reads table rows bottom-up, so chart point 0 is the oldest slot. With 36 rows, point
            // 0 comes from table row 35, which is dateInfo[0].
            Object obj = m_tableModel.getTableDataItem(rows-n-1, 1);
            if(obj != null && obj.getClass().getSuperclass() == Number.class)
                yvalue[0][n] = ((Number)obj).doubleValue();
        }

        String[] pointLabels = new String[rows];
        for(int i = 0; i < rows; i++) {
            pointLabels[i] = m_tableModel.getTableDataItem(rows-i-1, 0).toString();
        }

        m_chartModel = new JCDefaultDataSource (
                                        (double[][]) null, yvalue,
                                        pointLabels, (String[]) null, "");
        try
        {
            m_chart.getDataView(0).setDataSource(m_chartModel);
            m_chart.getDataView(0).setAutoLabel(true);
        }
        catch (Exception e)
        {
            e.printStackTrace(System.out);
        }
    }

    }

    /**
     * Inner listener that writes the enclosing window's _svNode on whichever thread the tree panel
     * calls it.
     */
    class StTreeSelectionListener implements SVTreeSelectListener{

        /**
         * Handles tree selection from TreeViewer and changes the target label.
         *
         * @param node selected node
         */
         public void setTreeSelect(SVNode node)
        {
            // Running polling threads keep the DN they started with. A null node throws
            // NullPointerException at getFullAlias.
            _svNode = node;
            String alias = _svNode.getFullAlias();
            System.out.println("Alias = " + alias);
            conditionTab.setTargetText(alias);
            clickedNeNode();
        }
    }
}
