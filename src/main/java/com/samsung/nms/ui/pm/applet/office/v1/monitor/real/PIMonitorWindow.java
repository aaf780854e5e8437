/*
 * Real-time performance monitor panel: a condition tab on top and a split pane holding two views,
 * one for 5-minute data (36 slots, index 0) and one for hourly data (24 slots, index 1). The
 * search button checks the tree selection and condition choices, then starts one background thread
 * per view. Each thread requests a full PM record set over RMI, turns the records into time/value
 * pairs and hands them to a two-column table and a chart on the Swing event thread. The views
 * share the window's selected node, user name and condition tab, plus a static keepgoing flag that
 * every run loop resets on entry. Tree selection events update the cached node and forward it to
 * the condition tab.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor.real;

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
import java.text.SimpleDateFormat;
import java.util.AbstractList;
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

public class PIMonitorWindow extends JPanel
{
  /**
   * Length of the all-zero placeholder series that makeChart installs before any data arrives;
   * real data replaces it with one point per table row.
   */
  static final int   MAX_CHART_VALUE = 200;
  /**
   * Column labels for each view's table: slot time string in column 0, numeric or placeholder
   * value in column 1.
   */
  static final String[] m_tableTitle = {"TIME", "VALUE"};

  boolean            DO_THREAD       = true;

  String   m_title;
  String   m_neId;
  String   m_neType;
  String   m_logicalId;
  String   m_column;
  String   m_logicalLoc;

  Vector   m_table5MinVector;
  Vector   m_tableHourVector;

  /**
   * Two views created in jbInit: index 0 uses dateType 0 (5-minute slots), index 1 uses dateType 1
   * (hourly slots); searchButtonClicked restarts both threads.
   */
  PIMonitorView[] m_monitorView;

  private JApplet    _applet;
  private String     _userName;
  private SVNode     _svNode;

  private ConditionTab conditionTab;

  /**
   * Starts true in the constructor and is set false by every setInitValue request.
   */
  private boolean    isSummary;

  /**
   * LlocColumnName vector from the last server reply, replaced (possibly with null) on each
   * request.
   */
  private Vector     _llocColumnNames;

  /**
   * Static, so shared by every view of every window: each run() sets it true on entry, and setting
   * it false ends every loop at its next check, which only comes after the current sleep.
   */
  public static boolean keepgoing = true;

  /**
   * Builds the UI in order: caches the applet parameter and the current tree node, registers a
   * selection listener, adds the condition tab on top, then jbInit adds the two views below. Any
   * exception is printed and leaves the panel partially built.
   */
  public PIMonitorWindow(JApplet applet)
  {
    System.out.println("Applet Start");
    m_table5MinVector = new Vector();
    m_tableHourVector = new Vector();
    m_monitorView = new PIMonitorView[2];

    isSummary = true;

    try
    {
      _applet = applet;
      _userName = _applet.getParameter("userName");
      _svNode = TreeViewerApplet.treePanel.getSelectNode();
      TreeViewerApplet.treePanel.addSVTreeSelectListener(new StTreeSelectionListener());
      System.out
          .println("ST, _svNode = " + _svNode + ", UserName = " + _userName);

      this.setLayout(new java.awt.BorderLayout());
      this.setBackground(Color.white);

      JPanel northPane = new JPanel(new BorderLayout());

      System.out.println("dev>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>PIMonitorWindow");
      conditionTab = new ConditionTab(this, "service" );
      northPane.add(conditionTab, BorderLayout.CENTER);
      System.out.println("dev>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>PIMonitorWindow");
      this.add(northPane, BorderLayout.NORTH);
      System.out.println("ADD North");
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  /**
   * Re-reads the selected node and registers a further selection listener; each registered
   * listener independently updates _svNode and the condition tab.
   */
  public void init()
  {
    _svNode = TreeViewerApplet.treePanel.getSelectNode();
    System.out.println("_svNode = " + _svNode);
    TreeViewerApplet.treePanel.addSVTreeSelectListener(new StTreeSelectionListener());
  }

  public SVNode getNode()
  {
    return _svNode;
  }
  
  public String getUserName()
  {
    return _userName;
  }

  public JApplet getApplet()
  {
    return _applet;
  }

  /**
   * Forwards the cached node, not a fresh tree read, so callers must update _svNode first, as
   * StTreeSelectionListener does.
   */
  public void clickedNeNode()
  {
    conditionTab.nodeChanged(_svNode);

  }

  /**
   * Re-reads the tree selection into _svNode as a side effect and treats any node at level 4 or
   * deeper as an NE.
   */
  public boolean isNeSelected()
  {
    String alias = "/";

    _svNode = TreeViewerApplet.treePanel.getSelectNode();
    System.out.println("_svNode.getNodeLevel():" + _svNode.getNodeLevel());

    alias = _svNode.getFullAlias();
    System.out.println("alias:" + alias);
    if (_svNode.getNodeLevel() < 4)
    {
      return false;
    }
    return true;
  }

  /**
   * Also refreshes _svNode. Level-7 nodes give false in both branches whatever the NE alias
   * prefix; every other level gives true.
   */
  public boolean checkRealVirtual()
  {
    _svNode = TreeViewerApplet.treePanel.getSelectNode();
    String neType = _svNode.getNeNode().getFullAlias();
    System.out.println("getFullAlias():" + neType);

    if (_svNode.getNodeLevel() == 7)
    {
      if (neType.substring(0, 5).equals("VIRBD"))
      {
        return false;
      }
      else
      {
        return false;
      }
    }
    else
    {
      return true;
    }
  }

  /**
   * A service type counts as chosen unless the condition tab reports the placeholder "-".
   */
  public boolean isServiceTypeSelected()
  {
    String msn = conditionTab.getMsn();
    if (msn.equals("-"))
    {
      return false;
    }
    return true;
  }

  /**
   * Same "-" placeholder test as isServiceTypeSelected, applied to the location info.
   */
  public boolean isCardTypeSelected()
  {
    String llocInfo = conditionTab.getLlocInfo();
    if (llocInfo.equals("-"))
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  /**
   * Validates in order NE, service type and card type, showing the first failure and returning;
   * otherwise restarts both monitor threads. The wait cursor is cleared on every path, including
   * after a caught exception.
   */
  public void searchButtonClicked()
  {
    System.out.println("searchButtonClicked");
    CursorUtil.setCursorForWait(_applet, true);

    try
    {
      if (!isNeSelected())
      {
        JOptionPane.showMessageDialog(this, "Please Select NE", "Error",
            JOptionPane.ERROR_MESSAGE);

        // Each early return must reset the cursor itself because it skips the reset at the end of
        // the method.
        CursorUtil.setCursorForWait(_applet, false);

        return;
      }

      if (!isServiceTypeSelected())
      {
        JOptionPane.showMessageDialog(this, "Please Select ServiceType", "Error",
            JOptionPane.ERROR_MESSAGE);

        CursorUtil.setCursorForWait(_applet, false);

        return;
      }

      if (!isCardTypeSelected())
      {
        JOptionPane.showMessageDialog(this, "Please Select CardType", "Error",
            JOptionPane.ERROR_MESSAGE);

        CursorUtil.setCursorForWait(_applet, false);

        return;
      }


      // stop() only clears m_thread; an older thread still sleeping keeps running until it wakes,
      // then leaves its loop because m_thread no longer refers to it.
      if (m_monitorView[0].m_thread != null)
      {
        m_monitorView[0].stop();
      }
      if (m_monitorView[1].m_thread != null)
      {
        m_monitorView[1].stop();
      }
      // m_thread is assigned before start() because run() compares it with the current thread; if
      // it were still null when run() checked, the loop would not run at all.
      m_monitorView[0].m_thread = new Thread(m_monitorView[0]);
      m_monitorView[0].m_thread.start();

      m_monitorView[1].m_thread = new Thread(m_monitorView[1]);
      m_monitorView[1].m_thread.start();

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    CursorUtil.setCursorForWait(_applet, false);
  }

  /**
   * Creates the 5-minute and hourly views and stacks them in a vertical split pane with the
   * divider 300 pixels from the top, placed below the condition tab.
   */
  private void jbInit() throws Exception
  {
    PIMonitorView monitorView;

    monitorView = new PIMonitorView(this, 0);
    m_monitorView[0] = monitorView;

    Thread.sleep(100);
    monitorView = new PIMonitorView(this, 1);
    m_monitorView[1] = monitorView;

    JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
        m_monitorView[0], m_monitorView[1]);
    splitPane.setOneTouchExpandable(true);
    splitPane.setDividerLocation(300);

    this.setBackground(Color.white);

    this.add(splitPane, BorderLayout.CENTER);
  }


  /**
   * Pads a list of records sorted by time and location, in place, with zero rows so every slot
   * from fromTime to toTime has a row for every location in the first location combo. Type 1 uses
   * 5-minute steps and up to 36 slots formatted with seconds; type 5 and any other value use
   * 1-hour steps and up to 24 slots formatted to the hour, matching the type codes setInitValue
   * sends.
   */
  public void makeFullData(Vector records, Vector[] llocVectors, int type,
      String fromTime, String toTime, Vector columnNames)
  {
    SimpleDateFormat sdf;
    String[] timeArray;
    int calIncType;

    switch (type)
    {
      case 1:
        timeArray = new String[36];
        calIncType = java.util.Calendar.MINUTE;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        break;
      case 5:
        timeArray = new String[24];
        calIncType = java.util.Calendar.HOUR;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH");
        break;

      default:
        timeArray = new String[24];
        calIncType = java.util.Calendar.HOUR;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH");
        break;
    }

    java.util.Calendar cal = java.util.Calendar.getInstance();
    Date from = null;

    int arrayIndex = 0;

    try
    {
      // fromTime must use the same pattern as sdf, as getFromTime produces; a parse failure is
      // only printed.
      from = sdf.parse(fromTime);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    cal.setTime(from);

    // Collect every time slot from fromTime up to toTime, at most timeArray.length slots
    while (arrayIndex < timeArray.length)
    {
      try
      {
        String strTemp = sdf.format(cal.getTime());

        System.out.println("DEBUG::" + strTemp + " " + toTime);

        // The slot equal to toTime is stored before the check, so the range is inclusive and later
        // slots stay null. Example with type 1, fromTime 07:00:00 and toTime 07:15:00 (date part
        // omitted): slots 07:00, 07:05, 07:10, 07:15, then null.
        timeArray[arrayIndex] = strTemp;

        if (strTemp.equals(toTime))
        {
          break;
        }
        
        arrayIndex++;

        if (type == 1)
        {
          cal.add(calIncType, 5);
        }
        else
        {
          cal.add(calIncType, 1);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }


    // Insert zero-valued records for every time slot and location that has no data
    for (int timeIndex = 0; timeIndex < timeArray.length; timeIndex++)
    {
      // The first null slot marks the end of the range filled above.
      if (timeArray[timeIndex] == null)
      {
        break;
      }

      // Combo items are re-read for each slot; index 0 is skipped in both combos, so only items
      // from position 1 on count as locations.
      JComboBox lloc1Combo = conditionTab.getLloc1Combo();
      JComboBox lloc2Combo = conditionTab.getLloc2Combo();

      Vector tempLloc1Vector = new Vector(0);
      for (int i = 1; i < lloc1Combo.getItemCount(); i++)
      {
       	tempLloc1Vector.add(lloc1Combo.getItemAt(i));
      }
            
      Vector tempLloc2Vector = new Vector(0);
      for (int i = 1; i < lloc2Combo.getItemCount(); i++)
      {
        tempLloc2Vector.add(lloc2Combo.getItemAt(i));
      }
      
      for (int llocIndex = 0; llocIndex < tempLloc1Vector.size(); llocIndex++)
      {
        String lloc = (String) tempLloc1Vector.get(llocIndex);
        int postIndex = llocIndex + 1;
        
        if (postIndex >= tempLloc1Vector.size())
        {
          postIndex = 0;
        }

        String postLloc = (String) tempLloc1Vector.get(postIndex);

        boolean existTime = false;

        int recordIndex;

        // Assumes records are ordered by time (field 2) then location (field 3); the scan stops on
        // a match or at the first record sorting after this slot and location, leaving recordIndex
        // as the insertion point. Times compare as strings, which orders correctly because both
        // sides use the same zero-padded pattern.
        for (recordIndex = 0; recordIndex < records.size(); recordIndex++)
        {
          Vector record = (Vector) records.get(recordIndex);
          String eventTime = (String) record.get(2);
          String tempLloc = (String) record.get(3);

          if (eventTime.equals(timeArray[timeIndex]) && lloc.equals(tempLloc))
          {

            existTime = true;
            break;
          }

          if (eventTime.compareTo(timeArray[timeIndex]) > 0)
          {
            break;
          }
          
          if (eventTime.compareTo(timeArray[timeIndex]) == 0
              && tempLloc.compareTo(lloc) > 0)
          {
            break;
          }
        }

        if (!existTime)
        {
        
        	// With second-level locations, one zero row per second-level item is inserted at the
        	// same index, so they end up in reverse combo order. Each row is "0", "1", time,
        	// location, second location, then "0" until it has columnNames.size() fields.
        	if (tempLloc2Vector.size() > 0)
          {
            for (int lloc2Index = 0; lloc2Index < tempLloc2Vector.size(); lloc2Index++)
            {
              
              Vector tempVector = new Vector(0);
              tempVector.add("0");
              tempVector.add("1");
              tempVector.add(timeArray[timeIndex]);
              tempVector.add(lloc);

              tempVector.add(tempLloc2Vector.get(lloc2Index));

              for (int columnIndex = 5; columnIndex < columnNames.size(); columnIndex++)
              {
                tempVector.add("0");
              }
              
              records.insertElementAt(tempVector, recordIndex);
            }
          }
          else
          {
            // Without second-level locations the zero row has four leading fields, then "0" until
            // it has columnNames.size() fields.
            Vector tempVector = new Vector(0);
            tempVector.add("0");
            tempVector.add("1");
            tempVector.add(timeArray[timeIndex]);
            tempVector.add(lloc);

            for (int columnIndex = 4; columnIndex < columnNames.size(); columnIndex++)
            {
              tempVector.add("0");
            }
            
            records.insertElementAt(tempVector, recordIndex);
            
          }
       
        }

      }
    }
    
    System.out.println("MakeFull records = " + records);
  }


  /**
   * Start of the query window: for dateType 0 three hours before date, with seconds; otherwise one
   * day before date, to the hour. Example with date at 10:00:00: 07:00:00 for 5-minute data, and
   * hour 10 of the previous day, "HH" only, for hourly data.
   */
  String getFromTime(int P_dateType, Date date)
  {
    java.util.Calendar to = java.util.Calendar.getInstance();
    to.setTime(date);
    java.util.Calendar from = (java.util.Calendar) to.clone();

    if (P_dateType == 0)
    {
      from.add(java.util.Calendar.HOUR, -3);
      return get5MinDateTime(from);
    }
    else
    {
      from.add(java.util.Calendar.DAY_OF_MONTH, -1);
      return getHourDateTime(from);
    }

  }

  /**
   * End of the query window: for dateType 0 one second before date, so 10:00:00 gives 09:59:59 and
   * the slot starting at date is left out; otherwise date's own hour.
   */
  String getToTime(int P_dateType, Date date)
  {
    java.util.Calendar to = java.util.Calendar.getInstance();
    to.setTime(date);

    if (P_dateType == 0)
    {
      to.add(java.util.Calendar.SECOND, -1);
      return get5MinDateTime(to);
    }
    else
    {
      return getHourDateTime(to);
    }
  }

  /**
   * Formats as yyyy-MM-dd HH:mm:ss from the 24-hour field and the 1-based month, each part
   * zero-padded by get2Integer.
   */
  String get5MinDateTime(java.util.Calendar cal)
  {
    StringBuffer fromDate = new StringBuffer();

    fromDate.append(cal.get(java.util.Calendar.YEAR) + "-");
    fromDate.append(get2Integer(cal.get(java.util.Calendar.MONTH) + 1) + "-");
    fromDate.append(get2Integer(cal.get(java.util.Calendar.DATE)) + " ");
    fromDate.append(get2Integer(cal.get(java.util.Calendar.HOUR_OF_DAY)) + ":");
    fromDate.append(get2Integer(cal.get(java.util.Calendar.MINUTE)) + ":");


    fromDate.append(get2Integer(cal.get(java.util.Calendar.SECOND)));

    return fromDate.toString();
  }

  /**
   * Same layout as get5MinDateTime, cut off after the hour as yyyy-MM-dd HH.
   */
  String getHourDateTime(java.util.Calendar cal)
  {
    StringBuffer fromDate = new StringBuffer();

    fromDate.append(cal.get(java.util.Calendar.YEAR) + "-");
    fromDate.append(get2Integer(cal.get(java.util.Calendar.MONTH) + 1) + "-");
    fromDate.append(get2Integer(cal.get(java.util.Calendar.DATE)) + " ");
    fromDate.append(get2Integer(cal.get(java.util.Calendar.HOUR_OF_DAY)));

    return fromDate.toString();
  }

  /**
   * Pads 0 to 9 to two digits, so 7 gives "07" and 12 stays "12".
   */
  public static String get2Integer(int P_iField)
  {
    String string = new String();
    if (P_iField < 10)
    {
      string = "0" + Integer.toString(P_iField);
    }
    else
    {
      string = Integer.toString(P_iField);
    }
    return string;
  }

  /**
   * Slot labels for the table's time column: 36 labels five minutes apart or 24 labels one hour
   * apart, oldest first, the last equal to date itself. Example for dateType 0 and date 10:00:00:
   * starts 35 × 5 minutes earlier at 07:05:00 and ends at 10:00:00. term stays an int, since
   * 3,600,000 × 23 still fits.
   */
  String[] getDateInfo(int P_dateType, Date date)
  {
    String[] dateInfo;
    long time = date.getTime();

    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    int term;
    

    if (P_dateType == 0)
    {
      dateInfo = new String[36];

      term = 1000 * 60 * 5;
      time = time - (term * 35);
    }
    else
    {
      dateInfo = new String[24];

      term = 1000 * 60 * 60;
      time = time - (term * 23);
    }

    for (int i = 0; i < dateInfo.length; i++)
    {

      Date newDate = new Date(time);

      dateInfo[i] = formatter.format(newDate);

      time = time + term;
    }

    return dateInfo;
  }
  
  /**
   * Zero-valued fallback pairs (time string, Float 0). Unlike getDateInfo it starts a full 36 or
   * 24 steps back, so the last pair is one step before date; since every value is zero, every slot
   * shows 0 either way.
   */
  Object[][] getInitValue(int P_dateType, Date date)
  {

    Object[][] theValue;
    long time = date.getTime();

    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    int term;

    if (P_dateType == 0)
    {
      theValue = new Object[36][2];

      term = 1000 * 60 * 5;
      time = time - (term * 36);
    }
    else
    {
      theValue = new Object[24][2];

      term = 1000 * 60 * 60;
      time = time - (term * 24);
    }

    for (int i = 0; i < theValue.length; i++)
    {
      Date newDate = new Date(time);

      theValue[i][0] = formatter.format(newDate);
      theValue[i][1] = new Float(0.0);
      time = time + term;
    }

    return theValue;
  }

  /**
   * One monitoring pane: a table on the left and a chart in the centre, refreshed by its own
   * thread. m_dateType 0 selects 5-minute slots and request type 1; 1 selects hourly slots and
   * request type 5.
   */
  static class PIMonitorView extends JPanel implements Runnable
  {
    Color chart_bg;

    /**
     * Owning window, read directly for the selected node, applet, user name and condition tab.
     */
    private final PIMonitorWindow    window;

    JPanel                   m_basePanel;
    JPanel                   m_chartPanel;
    JPanel                   m_tablePanel;

    JCChart                  m_chart;
    JCTable                  m_table;
    JLabel                   m_label;

    String                   m_tableName;
    JCVectorDataSource       m_tableModel;
    JCDefaultDataSource      m_chartModel;

    /**
     * Thread that owns the refresh loop; run() exits when this no longer refers to the running
     * thread, which is how stop() and a new search retire old threads.
     */
    Thread                   m_thread;
    int                      m_dateType;

    public PIMonitorView(PIMonitorWindow window, int dateType)
    {
      this.window = window;
      chart_bg = new Color(0xe0, 0xe0, 0xc5);
      m_thread = null;
      m_dateType = -1;

      m_basePanel = new JPanel();
      m_chartPanel = new JPanel();
      m_tablePanel = new JPanel();

      m_chart = new JCChart(0);
      m_chartModel = new JCDefaultDataSource();
      m_table = new JCTable();
      m_table.setPopupMenuEnabled(false);
      m_tableModel = new JCVectorDataSource();

      this.setLayout(new BorderLayout());
      m_dateType = dateType;

      m_basePanel.setPreferredSize(new Dimension(890, 370));
      m_basePanel.setBackground(Color.red);
      m_basePanel.setLayout(new BorderLayout());
      m_tablePanel.setLayout(new BorderLayout());
      m_tablePanel.setPreferredSize(new Dimension(260, 10));
      m_tablePanel.add(m_table, BorderLayout.CENTER);

      m_basePanel.add(m_tablePanel, BorderLayout.WEST);
      m_chartPanel.setLayout(new BorderLayout());
      m_chartPanel.setBackground(Color.blue);

      m_basePanel.add(m_chartPanel, BorderLayout.CENTER);

      makeTable();
      makeChart();
      this.add(m_basePanel, BorderLayout.CENTER);



    }

    /**
     * Adds a caption above the view for dateType 0 or 1; other values leave the label empty.
     */
    void makeLabel()
    {
      m_label = new JLabel();
      m_label.setPreferredSize(new Dimension(10, 24));
      if (m_dateType == 0)
      {
        m_label.setText("  5 Minutes Data.");
      }
      else if (m_dateType == 1)
      {
        m_label.setText("  Hourly Data.");
      }
      m_label.setOpaque(true);
      m_label.setBackground(new Color(232, 234, 132));
      m_label.setFont(new java.awt.Font("Dialog", 1, 12));
      m_basePanel.add(m_label, BorderLayout.NORTH);
    }

    /**
     * Only clears the reference; the running thread notices at its next loop check, after its
     * sleep ends.
     */
    void stop()
    {
      m_thread = null;
    }

    /**
     * Refresh loop: fetch and display, then sleep until 122 seconds into the next 5-minute or
     * hourly period. The DN is read once at start, so a later tree selection takes effect only
     * when a new search restarts the thread. An interrupt ends the loop; other exceptions are
     * caught inside setInitValue.
     */
    public void run()
    {

      Thread thread = Thread.currentThread();
      // Resets the shared static flag, which also re-enables any other view whose loop checks it.
      keepgoing = true;

      try
      {

        String strDn = window._svNode.getFullDn();

        System.out.println("Thread RUN. (" + this + ")");
        System.out.println("m_thread = " + m_thread + "\nthread = " + thread
            + "\nkeepgoing = " + keepgoing);
        while ((m_thread == thread) && (keepgoing == true))
        {
          setInitValue(strDn);
          System.out.println("keeygoing = " + keepgoing);

          Date date = new Date();
          long currentTime = date.getTime();

          // Sleep until about two minutes past the next 5-minute or hourly boundary
          if (m_dateType == 0)
          {
            // s is the number of seconds into the current 5-minute period. Past 120 s: sleep 420 -
            // s + 2, e.g. s = 200 sleeps 222 s. Exactly 120 s: one full period. Otherwise 122 - s,
            // e.g. s = 30 sleeps 92 s. Each branch wakes 122 s into a period.
            if (((currentTime / 1000) % 300) > 120)
            {
              Thread.sleep((420 - ((currentTime / 1000) % 300) + 2) * 1000);
            }
            else if (((currentTime / 1000) % 300) == 120)
            {
              Thread.sleep(300 * 1000);
            }
            else
            {
              Thread.sleep((120 - ((currentTime / 1000) % 300) + 2) * 1000);
            }
          }
          else if (m_dateType == 1)
          {
            // Hourly version: s past 120 sleeps 3722 - s, e.g. s = 1000 sleeps 2722 s and wakes
            // 122 s into the next hour; s up to 120 sleeps 122 - s, so s = 120 sleeps only 2 s.
            if (((currentTime / 1000) % 3600) > 120)
            {
              Thread.sleep((3720 - ((currentTime / 1000) % 3600) + 2) * 1000);
            }
            else
            {
              Thread.sleep((120 - ((currentTime / 1000) % 3600) + 2) * 1000);
            }

          }
        }
      }
      catch (InterruptedException e)
      {
        System.out.println(e.toString());
      }
    }

    /**
     * Appends one (time, value) row to the table and rebuilds the chart from every table row in
     * table order. Callers must pass at least two elements; extra ones are ignored.
     */
    void displayValue(Object[] P_data)
    {
      Vector vector = new Vector();

      for (int i = 0; i < 2; i++)
      {
        vector.add(P_data[i]);
      }

      m_tableModel.addRow(m_tableModel.getNumRows(), "", vector);

      int rows = m_tableModel.getNumRows();

      double[][] yvalue = new double[1][m_tableModel.getNumRows()];
      
      for (int n = 0; n < rows; n++)
      {
        Object obj = m_tableModel.getTableDataItem(n, 1);

        if (obj != null)
        {
          // Same Number test as in setInitTableChart; other values stay 0 in the chart.
          if (obj.getClass().getSuperclass() == Number.class)
          {
            yvalue[0][n] = ((Number) obj).doubleValue();
          }
        }
      }

      String[] pointLabels = new String[rows];

      for (int i = 0; i < rows; i++)
      {
        pointLabels[i] = m_tableModel.getTableDataItem(i, 0).toString();
      }

      // A new data source is built on every call, with null x values and the time strings as point
      // labels.
      m_chartModel = new JCDefaultDataSource((double[][]) null, yvalue, pointLabels,
          null, "");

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
     * Sets a placeholder series of MAX_CHART_VALUE zeros so the data view has series to style
     * before real data arrives, configures axes and grids, then applies symbol shape 0 to every
     * series it holds.
     */
    void makeChart()
    {
      double[][] yvalue = new double[1][MAX_CHART_VALUE];

      m_chartModel.setData((double[][]) null, yvalue);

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

      try
      {
        m_chart.getDataView(0).setDataSource(m_chartModel);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      List seriesList = m_chart.getDataView(0).getSeries();
      Iterator iter = seriesList.iterator();
      while (iter.hasNext())
      {
        ChartDataViewSeries series = (ChartDataViewSeries) iter.next();
        series.getStyle().setSymbolShape(0);
      }
      m_chartPanel.add(new JScrollPane(m_chart), BorderLayout.CENTER);

    }

    /**
     * Empty two-column, read-only table without row labels; fixed pixel widths of 132 and 108 for
     * the time and value columns, with interactive resizing off.
     */
    void makeTable()
    {
      m_tableModel.setColumnLabels(m_tableTitle);
      m_tableModel.setNumColumns(2);
      m_tableModel.setNumRows(0);

      m_table.setRowLabelDisplay(false);

      m_table.setDataSource(m_tableModel);
      m_table.setResizeEven(false);
      m_table.setResizeInteractive(false);

      JCCellStyle disabledCell = new JCCellStyle();
      disabledCell.setEditable(false);
      disabledCell.setTraversable(false);
      disabledCell.setHorizontalAlignment(SwingConstants.RIGHT);
      disabledCell.setVerticalAlignment(SwingConstants.CENTER);
      disabledCell.setBackground(Color.white);
      disabledCell.setForeground(Color.black);
      m_table.setCellStyle(-997, 0, disabledCell);

      JCCellStyle title = new JCCellStyle();
      title.setEditable(false);
      title.setHorizontalAlignment(SwingConstants.CENTER);
      title.setTraversable(false);
      title.setVerticalAlignment(SwingConstants.CENTER);
      title.setBackground(Color.white);
      title.setForeground(Color.black);
      m_table.setCellStyle(-1, -998, title);

      m_table.setPixelWidth(0, 132);
      m_table.setPixelWidth(1, 108);

    }

    /**
     * One refresh cycle on the view's thread: clears the condition tab's item data, builds a
     * SearchFullPm request from the condition tab and the selected NE, sends it over RMI, and
     * shows either the returned values or an all-zero table. Any exception, such as a non-numeric
     * record field, is printed and leaves the previous display.
     */
    void setInitValue(String strDn)
    {
      System.out.println("searchFullData");
      // Base URL for locating the mf.pm service: the applet code base plus ../xml/common/.
      String P_strURL = window._applet.getCodeBase() + "../xml/common/";

      AbstractList hashtable = null;

      window.conditionTab.setItemRecords(null);
      window.conditionTab.setItemColumnNames(null);

      window.isSummary = false;

      try
      {
        String msn = window.conditionTab.getMsn();
        String viewList = window.conditionTab.getViewList();
        String llocInfo = window.conditionTab.getLlocInfo();
        Integer type;


        // Request type 1 pairs with 5-minute data and 5 with hourly data; makeFullData uses the
        // same codes.
        if (m_dateType == 0)
        {
          type = new Integer(1);
        }
        else
        {
          type = new Integer(5);
        }

        PMLib pmLib = new PMLib();

        Date date = pmLib.getCurrentTime(m_dateType);
        String fromTime = window.getFromTime(m_dateType, date);
        String toTime = window.getToTime(m_dateType, date);

        String neType = window._svNode.getNeNode().getNodeType();
        String neVersion = window._svNode.getNeNode().getVersion();
        
        // Refreshes the window's cached node on the event thread; this request already uses the
        // node read above.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            window._svNode = TreeViewerApplet.treePanel.getSelectNode();
          }
        });

        Object[][] theValue = window.getInitValue(m_dateType, date);

        Hashtable msgHashtable = new Hashtable();
        Hashtable bodyHashtable = new Hashtable();

        bodyHashtable.put("ServiceType", msn);
        bodyHashtable.put("ViewList", viewList);
        bodyHashtable.put("FromTime", fromTime);
        bodyHashtable.put("ToTime", toTime);
        bodyHashtable.put("Type", type);
        bodyHashtable.put("DN", strDn);
        bodyHashtable.put("UserName", window._userName);
        bodyHashtable.put("LLOC", llocInfo);

        bodyHashtable.put("NE.TYPE", neType);
        bodyHashtable.put("NE.VERSION", neVersion);
        
        msgHashtable.put("NE.TYPE", neType);
        msgHashtable.put("NE.VERSION", neVersion);
        msgHashtable.put("NE.NAME", "");
        msgHashtable.put("MSG.TYPE", "snmp");
        msgHashtable.put("MSG.NAME", "SearchFullPm");
        msgHashtable.put("MSG.VERSION", "v1");
        msgHashtable.put("BODY", bodyHashtable);

        // Put after the body is stored in msgHashtable, but a Hashtable holds a reference to it,
        // so these keys are still sent.
        bodyHashtable.put("neType", neType);
        bodyHashtable.put("neVersion", neVersion);
        
        System.out.println("message = " + msgHashtable);

        hashtable = RmiHelper.send(RmiHelper.findURL(P_strURL, "mf.pm"), msgHashtable);

        // An empty reply list shows zeros for every slot.
        if (hashtable.size() == 0)
        {
          System.out.println("The record is null");

          setInitTableChart(m_dateType, date, theValue);


          return;
        }
        
        // Only the first reply is used; its BODY carries ColumnName, Records, ColumnAliasName,
        // LlocColumnName and, when present, an LLOC array of vectors.
        Hashtable resultHashtable = (Hashtable) hashtable.get(0);
        Hashtable resultBodyHashTable = (Hashtable) resultHashtable.get("BODY");

        Vector columnName = (Vector) resultBodyHashTable.get("ColumnName");
        Vector records = (Vector) resultBodyHashTable.get("Records");
        Vector columnAliasName = (Vector) resultBodyHashTable.get("ColumnAliasName");
        Vector llocColumnName = (Vector) resultBodyHashTable.get("LlocColumnName");

        Vector[] llocVectors = null;
        
        if (resultBodyHashTable.get("LLOC") instanceof Vector[])
        {
          llocVectors = (Vector[]) resultBodyHashTable.get("LLOC");
     
          // Drop blank, space-prefixed and "0" location entries
          for (int i = 0; i < llocVectors.length; i++)
          {
            System.out.println("llocVector[] = " + llocVectors[i]);
            
            // Iterates backwards so removing an element does not shift entries not yet checked.
            for (int j = llocVectors[i].size()-1; j >= 0; j--)
            {
              String tempStr = (String) llocVectors[i].get(j);
              
              if (tempStr.equals("") || tempStr.startsWith(" ") || tempStr.equals("0"))
              {
                llocVectors[i].removeElementAt(j);
              }
            }
          }
        }
        
        window._llocColumnNames = llocColumnName;
        
        final Vector[] llocs = llocVectors;
        // The combo update is posted to the event thread; llocs is null when the reply has no LLOC
        // array.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            window.conditionTab.setLlocCombo(llocs);
          }
        });
        
        // A reply without records has already updated the location combos above before falling
        // back to zeros.
        if (records == null || records.size() == 0)
        {
          System.out.println("The record is null");

          setInitTableChart(m_dateType, date, theValue);

          return;
        }

        System.out.println("RECORDS = " + records);

        // Values are matched to slots later by time string, so record order does not matter here.
        theValue = getValueFromRecord(records, msn, m_dateType);

        setInitTableChart(m_dateType, date, theValue);

      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

    }
    
    public Object[][] getValueFromRecord(Object[][] value, Vector record,
        String msn, int dateType)
    {
      int row = value.length;
      Object[][] theValue;
      if (dateType == 0)
      {
        theValue = new Object[36][2];
      }
      else
      {
        theValue = new Object[24][2];
      }

      int rCnt = 0;
      for (int i = 0; i < theValue.length; i++)
      {
        Vector temp = (Vector) record.get(rCnt);

        if (temp.size() != 4)
        {
          rCnt++;
        }

        if (dateType == 0)
        {
          theValue[i][0] = temp.get(1) + ":00";
        }
        else
        {
          theValue[i][0] = temp.get(1) + ":00:00";
        }

        for (int j = 0; j < row; j++)
        {
          if (((String) value[j][0]).compareToIgnoreCase((String) theValue[i][0]) == 0)
          {
            theValue[i][1] = getValue(temp, msn, dateType);
            System.out.println(theValue[i][0] + " " + theValue[i][0]);
            rCnt++;
            break;
          }
        }

        if (theValue[i][1] == null)
        {
          theValue[i][0] = value[i][0];
          theValue[i][1] = new Float(0.0);
        }
        System.out.println(theValue[i][0] + " " + theValue[i][0]);
      }
      return theValue;
    }

    /**
     * One (time, value) pair per record, at the same index. Records with fewer than four fields
     * leave a pair of nulls, which setInitTableChart skips because the time is null.
     */
    public Object[][] getValueFromRecord(Vector record, String msn,
        int dateType)
    {
      int row = record.size();

      Object[][] theValue = new Object[row][2];

      int rCnt = 0;
      for (int i = 0; i < row; i++)
      {
        Vector temp = (Vector) record.get(i);
        if (temp.size() < 4)
        {
          continue;
        }

        // Field 2 gets ":00" or ":00:00" appended so it matches the yyyy-MM-dd HH:mm:ss labels
        // from getDateInfo.
        if (dateType == 0)
        {
          theValue[i][0] = temp.get(2) + ":00";
        }
        else
        {
          theValue[i][0] = temp.get(2) + ":00:00";
        }

        theValue[i][1] = getValue(temp, msn, dateType);
      }
      return theValue;

    }

    /**
     * For service CPU returns field 3 as is; otherwise combines fields 3, 8 and 12 as ((p6 + p10)
     * / 60) × timeOffset / p1 × 100, with timeOffset 5 or 60. Example: p1 = 10, p6 = 30, p10 = 30
     * gives 1 × 5 / 10 × 100 = 50 for 5-minute data and 600 for hourly. Non-numeric fields throw
     * NumberFormatException.
     */
    public Float getValue(Vector data, String msn, int dateType)
    {
      Float value = null;
      int timeOffset;

      if (dateType == 0)
      {
        timeOffset = 5;
      }
      else
      {
        timeOffset = 60;
      }

      if (msn.compareToIgnoreCase("CPU") == 0)
      {
        value = new Float((String) data.get(3));
      }
      else
      {
        float p1 = Float.parseFloat((String) data.get(3));

        float p6 = Float.parseFloat((String) data.get(8));

        float p10 = Float.parseFloat((String) data.get(12));



        value = new Float(((p6 + p10) / 60) * timeOffset / p1 * 100);
      }

      return value;
    }
    
    /**
     * Rewrites a dotted name part by part: a part ending in _R (any case) becomes its stem plus
     * "_H.", and other parts are appended unchanged without a dot. Example: "A_R.B_R" gives
     * "A_H.B_H." and "A_R.XY" gives "A_H.XY". Each part needs at least two characters or substring
     * throws.
     */
    public String getHourAttr(String P_s5MinAttr)
    {
      String hourAttr = "";
      StringTokenizer st;

      st = new StringTokenizer(P_s5MinAttr, ".");
     
      while (st.hasMoreTokens())
      {
        String temp = st.nextToken();

        if (temp.substring(temp.length() - 2, temp.length()).compareToIgnoreCase(
            "_R") == 0)
        {
          temp = temp.substring(0, temp.length() - 2) + "_H.";
        }

        hourAttr += temp;
      }

      return hourAttr;
   
    }


    /**
     * Appends each row through displayValue(Object[]), rebuilding the chart once per row.
     */
    void displayValue(Object[][] P_data)
    {

      for (int i = 0; i < P_data.length; i++)
      {
        displayValue(P_data[i]);
      }
    }

    /**
     * Replaces the table with one row per getDateInfo slot, newest first, taking the value whose
     * time string matches case-insensitively, and redraws the chart oldest first. Callable from
     * any thread: off the event thread it reposts itself there and returns at once.
     */
    void setInitTableChart(int P_dateType, Date date, Object[][] P_data)
    {
      if (!SwingUtilities.isEventDispatchThread())
      {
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
      String[] dateInfo;

      if (P_dateType == 0)
      {
        dateInfo = window.getDateInfo(P_dateType, date);
      }
      else
      {
        dateInfo = window.getDateInfo(P_dateType, date);
      }
      // All previous rows are removed, so each cycle shows only the current window.
      m_tableModel.deleteRows(0, m_tableModel.getNumRows());


      for (int i = dateInfo.length - 1; i > -1; i--)
      {

        int flag = 0;
        Vector vector = new Vector();
        vector.add(dateInfo[i]);

        if (P_data != null)
        {
          for (int j = 0; j < P_data.length; j++)
          {

            if (P_data[j][0] != null
                && dateInfo[i].compareToIgnoreCase(P_data[j][0].toString()) == 0)
            {
              vector.add(P_data[j][1]);
              flag = 1;
              break;
            }

          }

          // Unmatched slots get the string "0.0", which the chart plots as 0 because it is not a
          // Number subclass.
          if (flag != 1)
          {
            vector.add("0.0");
          }

          m_tableModel.addRow(m_tableModel.getNumRows(), "", vector);

        }
        else
        {
          // With no data at all, each slot gets "0".
          vector.add("0");
          m_tableModel.addRow(m_tableModel.getNumRows(), "", vector);
        }
      }

      int rows = m_tableModel.getNumRows();

      double[][] yvalue = new double[1][m_tableModel.getNumRows()];

      for (int n = 0; n < rows; n++)
      {
        // Reads rows from the bottom so chart index 0 is the oldest slot while the table lists
        // newest first. Example: with 36 rows, n = 0 reads table row 35.
        Object obj = m_tableModel.getTableDataItem((rows - n - 1), 1);

        if (obj != null)
        {
          // Only classes whose direct superclass is Number count, such as Float, Double and
          // Integer. Strings and anything deeper in the hierarchy plot as 0.
          if (obj.getClass().getSuperclass() == Number.class)
          {
            yvalue[0][n] = ((Number) obj).doubleValue();
          }
        }
      }

      String[] pointLabels = new String[rows];

      for (int i = 0; i < rows; i++)
      {
        pointLabels[i] = m_tableModel.getTableDataItem(rows - i - 1, 0).toString();
      }

      m_chartModel = new JCDefaultDataSource((double[][]) null, yvalue, pointLabels, null, "");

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
   * Keeps the window's node in step with the tree: stores the new node first, shows its alias in
   * the condition tab, then calls clickedNeNode, which forwards the stored node.
   */
  class StTreeSelectionListener implements SVTreeSelectListener
  {
    public void setTreeSelect(SVNode neNode)
    {
      _svNode = neNode;
      String alias = _svNode.getFullAlias();
      System.out.println("Alias = " + alias);

      conditionTab.setTargetText(alias);
      clickedNeNode();
    }
  }

}
