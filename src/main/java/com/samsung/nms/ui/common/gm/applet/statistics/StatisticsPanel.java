/*
 * Builds a Swing panel for querying resource usage statistics and showing them as a percent chart
 * above a read-only table. The constructor lays out a condition area (resource type, resource
 * name, hourly/daily/monthly granularity, date period and action buttons) and a result area, then
 * loads the resource name list through GetResourceNameAction. The search, print, save and
 * name-loading actions all receive this panel and reach its widgets through the package fields and
 * getters. update(Map) fills two models that share x positions: chartModel holds one row per x
 * position and one column per series, and tableModel holds the transpose, one row per series with
 * the name in column 0. sendMessage wraps a message body into a request map and sends it over RMI.
 */
package com.samsung.nms.ui.common.gm.applet.statistics;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.swing.JCBaseChart;
import com.samsung.nms.ui.common.swing.DateTimePanel;
import com.samsung.nms.ui.common.swing.SwingUtil;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.WindowConfig;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class StatisticsPanel extends JPanel {
  /**
   * Shared fill for every condition label and matches the table header colour set in
   * createResultPanel.
   */
  final Color labelBackgroundColor = new Color(239, 242, 247);

  JComboBox resourceTypeCombo = null;
  JComboBox resourceNameCombo = null;
  JComboBox statisticsTypeCombo = null;
  DateTimePanel startTimeField = null;
  DateTimePanel endTimeField = null;
  JCBaseChart chart = null;
  DefaultTableModel chartModel = null;
  /**
   * Point labels for the chart's x positions, rebuilt by update with one entry per position.
   */
  List chartXLabel = null;
  JTable table = null;
  DefaultTableModel tableModel = null;
  /**
   * Column identifiers for the table, with the resource name column at index 0 and one entry per x
   * position after it. update replaces it and applies it only after the data has been written.
   */
  String[] tableHeader = null;
  String directory = null;
  /**
   * initGUI must run before getResourceName, because the name-loading action fills
   * resourceNameCombo, which exists only once the condition panel is built. Any exception is
   * printed, so the panel may come up partly built.
   */
  public StatisticsPanel(String directory) {
    try {
      this.directory = directory;
      initGUI();
      getResourceName();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void clearWindow() {
    chartModel.setRowCount(0);
    chart.getLegend().setVisible(false);
    tableModel.setRowCount(0);
  }

  /**
   * Builds a request whose type keys are fixed and only MSG.NAME and BODY vary, resolves the URL
   * for "mf.gm" under directory + "xml/common/", and returns the reply list. On any failure it
   * shows a dialog and returns null, so callers must allow for null.
   */
  public AbstractList sendMessage(Object body, String msgName) {
    Map request = new HashMap();
    request.put("MSG.TYPE", "tabular");
    request.put("NE.TYPE", "nms");
    request.put("MSG.NAME", msgName);
    request.put("BODY", body);
    try {
      String url = RmiHelper.findURL(directory + "xml/common/", "mf.gm");
      return RmiHelper.send(url, request);
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, MyI18N.getString("message.failure"),
          "Result", JOptionPane.INFORMATION_MESSAGE);
      e.printStackTrace();
    }
    return null;
  }

  /**
   * The preferred height of 1 has no effect under BorderLayout West, which stretches the height.
   * Only the width of 100 fixes the label column.
   */
  JLabel createConditionLabel(String key) {
    JLabel label = new JLabel(MyI18N.getString(key));
    label.setBackground(labelBackgroundColor);
    label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
        createLineBorder(Color.decode("#CCCCCC")), BorderFactory
        .createEmptyBorder()));
    label.setHorizontalAlignment(JLabel.CENTER);
    label.setPreferredSize(new Dimension(100, 1));
    label.setOpaque(true);
    return label;
  }

  /**
   * Placing the component at West keeps its preferred width instead of letting it stretch across
   * the cell.
   */
  JPanel createConditionItemPanel(Component c) {
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBackground(Color.WHITE);
    panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
        createLineBorder(Color.decode("#CCCCCC")), BorderFactory
        .createEmptyBorder()));
    panel.add(c, "West");
    return panel;
  }

  /**
   * The combo index order is relied on elsewhere. Resource type index 0 (CPU) switches on the CPU
   * naming in update, and statistics type indices 0, 1 and 2 (hour, day, month) drive update,
   * updateTimeField and MyLabelGenerator.
   */
  JPanel createConditionPanel() {
    JPanel conditionPanel = new JPanel(new BorderLayout(0, 5));
    conditionPanel.setBackground(Color.WHITE);

    JPanel centerPanel = new JPanel(new GridLayout(2, 2));

    JPanel panel = new JPanel(new BorderLayout(0, 0));
    panel.add(createConditionLabel("gm.server.statistics.resource.type"),
        "West");
    String[] comboList = new String[4];
    comboList[0] = MyI18N.getString("menu.gm.server.cpu");
    comboList[1] = MyI18N.getString("menu.gm.server.memory");
    comboList[2] = MyI18N.getString("menu.gm.server.filesystem");
    comboList[3] = MyI18N.getString("menu.gm.server.db");
    resourceTypeCombo = new JComboBox(comboList);
    resourceTypeCombo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        // An item change fires both DESELECTED and SELECTED. Filtering on SELECTED reloads the
        // names once per change instead of twice.
        if (e.getStateChange() == ItemEvent.SELECTED) {
          getResourceName();
        }
      }
    });
    resourceTypeCombo.setBackground(Color.WHITE);
    resourceTypeCombo.setPreferredSize(new Dimension(228, 1));
    resourceTypeCombo.setName("resourceTypeCombo");
    panel.add(createConditionItemPanel(resourceTypeCombo), "Center");
    centerPanel.add(panel);

    panel = new JPanel(new BorderLayout(0, 0));
    panel.add(createConditionLabel("gm.server.statistics.resource.name"),
        "West");
    resourceNameCombo = new JComboBox();
    resourceNameCombo.setBackground(Color.WHITE);
    resourceNameCombo.setPreferredSize(new Dimension(228, 1));
    panel.add(createConditionItemPanel(resourceNameCombo), "Center");
    centerPanel.add(panel);

    panel = new JPanel(new BorderLayout(0, 0));
    panel.add(createConditionLabel("gm.server.statistics.type"), "West");
    comboList = new String[3];
    comboList[0] = MyI18N.getString("gm.server.statistics.type.hour");
    comboList[1] = MyI18N.getString("gm.server.statistics.type.day");
    comboList[2] = MyI18N.getString("gm.server.statistics.type.month");
    statisticsTypeCombo = new JComboBox(comboList);
    statisticsTypeCombo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        // As with the resource type combo, only the SELECTED event reformats the date fields, so
        // they switch once per change.
        if (e.getStateChange() == ItemEvent.SELECTED) {
          updateTimeField();
        }
      }
    });
    statisticsTypeCombo.setBackground(Color.WHITE);
    statisticsTypeCombo.setPreferredSize(new Dimension(228, 1));
    statisticsTypeCombo.setName("statisticsTypeCombo");
    panel.add(createConditionItemPanel(statisticsTypeCombo), "Center");
    centerPanel.add(panel);

    panel = new JPanel(new BorderLayout(0, 0));
    panel.add(createConditionLabel("gm.server.statistics.period"), "West");
    JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    timePanel.setBackground(Color.WHITE);
    // Both dates start at today in day format, which matches the hourly granularity selected by
    // default.
    startTimeField = new DateTimePanel("yyyy-MM-dd", new Date());
    startTimeField.setBackground(Color.WHITE);
    startTimeField.setPreferredSize(new Dimension(125, 20));
    startTimeField.setName("startTimeField");
    JLabel timeLabel = new JLabel("~");
    timeLabel.setHorizontalAlignment(JLabel.CENTER);
    timeLabel.setPreferredSize(new Dimension(20, 10));
    endTimeField = new DateTimePanel("yyyy-MM-dd", new Date());
    endTimeField.setBackground(Color.WHITE);
    endTimeField.setPreferredSize(new Dimension(125, 20));
    endTimeField.setName("endTimeField");
    timePanel.add(startTimeField);
    timePanel.add(timeLabel);
    timePanel.add(endTimeField);
    panel.add(createConditionItemPanel(timePanel), "Center");
    centerPanel.add(panel);

    JPanel southPanel = new JPanel();
    southPanel.setBackground(Color.WHITE);
    JButton searchButton = SwingUtil.getImageButton();
    // Each action is built with this panel so it can read the current conditions and results.
    searchButton.setAction(new SearchAction(this));
    searchButton.setName("SearchButton");
    southPanel.add(searchButton);

    JButton printButton = SwingUtil.getImageButton();
    printButton.setAction(new PrintAction(this));
    southPanel.add(printButton);

    JButton saveButton = SwingUtil.getImageButton();
    saveButton.setAction(new SaveAction(this));
    southPanel.add(saveButton);

    conditionPanel.add(centerPanel, "Center");
    conditionPanel.add(southPanel, "South");

    return conditionPanel;
  }

  /**
   * The chart type comes from the window config file at directory plus the localized file name.
   * The Y axis is fixed at 0..100 in steps of 20 because values are percentages.
   */
  JPanel createResultPanel() {
    JPanel panel = new JPanel(new BorderLayout(0, 0));
    String fileName = directory + MyI18N.getString("xml.ui.windowconfig");

    chart = new JCBaseChart(9);
    chart.addChartType(WindowConfig.getParameterValues(fileName, "chart",
        "chart.type"));
    chart.setBackground(Color.WHITE);
    JCAxis Xaxis = chart.getDataView(0).getXAxis();
    Xaxis.setAnnotationMethod(3);
    Xaxis.setTitle(new JCAxisTitle(MyI18N
        .getString("gm.server.statistics.chart.x")));
    JCAxis Yaxis = chart.getDataView(0).getYAxis();
    Yaxis.setMax(100);
    Yaxis.setMin(0);
    Yaxis.setNumSpacing(20);
    Yaxis.setTitle(new JCAxisTitle(MyI18N
        .getString("gm.server.statistics.chart.y")));

    chart.getDataView(0).setPointLabels(new ArrayList());
    // Starts with 24 columns for the hourly default. update resets both dimensions, using rows as
    // x positions and columns as series.
    chartModel = new DefaultTableModel(0, 24);
    JCChartSwingDataSource ds =
        new JCChartSwingDataSource(chartModel);
    chart.getDataView(0).setDataSource(ds);

    table = new JTable();
    table.getTableHeader().setBackground(new Color(239, 242, 247));
    table.getTableHeader().setReorderingAllowed(false);
    // 25 columns: the name column plus hours 0..23, which matches the header built below.
    tableModel = new MyDefaultTableModel(this, 0, 25);
    tableHeader = new String[25];
    tableHeader[0] = MyI18N.getString("gm.server.statistics.resource.name")
        + " (%)";
    for (int i = 0; i < 24; i++) {
      tableHeader[i + 1] = "" + i;
    }
    tableModel.setColumnIdentifiers(tableHeader);
    table.setModel(tableModel);
    setTableColumnRenderer();
    JScrollPane scrollPane = new JScrollPane(table);
    scrollPane.setBorder(BorderFactory.createEmptyBorder());
    scrollPane.getViewport().setBackground(Color.WHITE);

    JSplitPane pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    pane.setBackground(Color.WHITE);
    pane.setBorder(BorderFactory.createLineBorder(Color.BLACK));
    // Gives the chart roughly the top 230 pixels. The one-touch arrows let the user collapse
    // either side.
    pane.setDividerLocation(230);
    pane.setOneTouchExpandable(true);
    pane.setTopComponent(chart);
    pane.setBottomComponent(scrollPane);

    panel.add(pane, "Center");
    return panel;
  }

  /**
   * Runs the action directly with a synthetic event whose source is this panel, so no button press
   * is needed.
   */
  void getResourceName() {
    GetResourceNameAction action = new GetResourceNameAction(this);
    action.execute(new ActionEvent(this, 0, ""));
  }

  /**
   * Must be called again after every setColumnIdentifiers, because the JTable rebuilds its columns
   * from the model and the custom renderers are lost. Column 0 gets a grey background and the
   * value columns are centred.
   */
  void setTableColumnRenderer() {
    TableColumn column = null;
    for (int i = 0; i < tableModel.getColumnCount(); i++) {
      column = table.getColumnModel().getColumn(i);
      if (i == 0) {
        column.setMinWidth(120);
        DefaultTableCellRenderer headerRenderer =
            new DefaultTableCellRenderer();
        headerRenderer.setBackground(new Color(221, 221, 223));
        column.setCellRenderer(headerRenderer);
      }
      else {
        DefaultTableCellRenderer renderer =
            new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(JLabel.CENTER);
        column.setCellRenderer(renderer);
      }
    }
  }

  /**
   * Reads "ResourceName" (series names) and "Records" (per series, a Vector of rows). Field 4 of
   * each row is the value and field 3 is the day number in daily mode, so
   * records.get(i).get(j).get(4) is series i at x position j.
   */
  void update(Map response) {
    if (response == null) {
      return;
    }

    Vector resourceName = (Vector) response.get("ResourceName");
    Vector records = (Vector) response.get("Records");
    int xMax = 0;

    // Sets xMax by granularity. Hourly gives 24 positions labelled 0..23 and monthly gives 12
    // labelled 1..12. Daily takes the largest day field in the first series: if it is 30, xMax is
    // 30, the labels are 1..30 and the header has 31 entries. Daily mode therefore needs at least
    // one series in Records.
    switch (statisticsTypeCombo.getSelectedIndex()) {
      case 0:
        xMax = 24;
        chartXLabel = new ArrayList();
        tableHeader = new String[xMax + 1];
        tableHeader[0] = MyI18N.getString("gm.server.statistics.resource.name")
          + " (%)";
        for (int i = 0; i < xMax; i++) {
          chartXLabel.add("" + i);
          tableHeader[i + 1] = "" + i;
        }
        break;
      case 1:
        for (int i = 0; i < ( (Vector) records.get(0)).size(); i++) {
          int day = Integer.parseInt( ( (Vector) ( (Vector) records.get(0)).get(
              i)).get(3).toString());
          if (day > xMax) {
            xMax = day;
          }
        }
        System.out.println("xMax = " + xMax);
        chartXLabel = new ArrayList();
        tableHeader = new String[xMax + 1];
        tableHeader[0] = MyI18N.getString("gm.server.statistics.resource.name")
          + " (%)";
        for (int i = 0; i < xMax; i++) {
          chartXLabel.add("" + (i + 1));
          tableHeader[i + 1] = "" + (i + 1);
        }
        break;
      case 2:
        xMax = 12;
        chartXLabel = new ArrayList();
        tableHeader = new String[xMax + 1];
        tableHeader[0] = MyI18N.getString("gm.server.statistics.resource.name")
          + " (%)";
        for (int i = 0; i < xMax; i++) {
          chartXLabel.add("" + (i + 1));
          tableHeader[i + 1] = "" + (i + 1);
        }
        break;
    }

    // Chart rows and table columns follow the new x range, and the table gets one extra column for
    // the name.
    chartModel.setRowCount(xMax);
    tableModel.setColumnCount(xMax + 1);
    // Batching the chart and detaching the table listeners stop both views from refreshing on
    // every cell. The finally block restores both, even when a value fails to parse.
    chart.setBatched(true);
    TableModelListener[] tableModelListener = tableModel
        .getTableModelListeners();
    for (int i = 0; i < tableModelListener.length; i++) {
      tableModel.removeTableModelListener(tableModelListener[i]);
    }
    try {
    // With the first name entry selected, every series in the response is drawn. Otherwise only
    // the series whose built label equals the selected item is drawn.
    if (resourceNameCombo.getSelectedIndex() == 0) {
      chartModel.setColumnCount(resourceName.size());
      tableModel.setRowCount(resourceName.size());
      for (int i = 0; i < resourceName.size(); i++) {
        if (resourceTypeCombo.getSelectedIndex() == 0) {
          // For CPU, the name "-1" stands for the average row and any other name gets a "CPU "
          // prefix.
          if ("-1".equals(resourceName.get(i))) {
            tableModel.setValueAt("CPU Average", i, 0);
          }
          else {
            tableModel.setValueAt("CPU " + resourceName.get(i), i, 0);
          }
        }
        else {
          tableModel.setValueAt(resourceName.get(i), i, 0);
        }
        // The series label is read back from table column 0 so the legend and the table always
        // show the same text.
        chart.getDataView(0).getSeries(i).setLabel( (String)
            tableModel.getValueAt(i, 0));

        for (int j = 0; j < xMax; j++) {
          // The value is parsed as an Integer for the chart. Text that is not an integer throws
          // NumberFormatException, and update stops once the listeners are put back.
          chartModel.setValueAt(new Integer(( ( (Vector) ( (Vector) records
              .get(i)).get(j)).get(4)).toString()),
              j, i);
          // The table stores the value text transposed relative to the chart: row i is the series
          // and column j + 1 is the x position.
          tableModel.setValueAt( ( (Vector) ( (Vector) records.get(i)).get(j)).
                                get(4).toString(), i, j + 1);
        }
      }
    }
    else {
      // Only one series slot is used. If no name matches the selection, nothing new is written in
      // this pass.
      chartModel.setColumnCount(1);
      tableModel.setRowCount(1);
      for (int i = 0; i < resourceName.size(); i++) {
        String compareStr = null;
        if (resourceTypeCombo.getSelectedIndex() == 0) {
          if ("-1".equals(resourceName.get(i))) {
            compareStr = "CPU Average";
          }
          else {
            compareStr = "CPU " + resourceName.get(i);
          }
        }
        else {
          compareStr = (String) resourceName.get(i);
        }
        // This must build labels the same way as the combo entries; otherwise the selected item
        // never matches.
        if (compareStr.equals(resourceNameCombo.getSelectedItem())) {
          chart.getDataView(0).getSeries(0).setLabel(
              compareStr);
          tableModel.setValueAt(compareStr, 0, 0);

          for (int j = 0; j < xMax; j++) {
            chartModel.setValueAt(
                new Integer(( ( (Vector) ( (Vector) records.get(i)).get(j)).get(
                4)).toString()), j, 0);
            tableModel.setValueAt( ( (Vector) ( (Vector) records.get(i)).get(j)).
                                  get(4).toString(), 0, j + 1);
          }
        }
      }
    }
    chart.getLegend().setVisible(true);
    chart.getDataView(0).setPointLabels(chartXLabel);
    // Tooltips are indexed [x position][series]. For example, series "CPU Average" with value 37
    // at some hour shows " CPU Average : 37% ".
    String[][] toolTip = new String[chartModel.getRowCount()][chartModel.
        getColumnCount()];
    for (int i = 0; i < chartModel.getRowCount(); i++) {
      for (int j = 0; j < chartModel.getColumnCount(); j++) {
        toolTip[i][j] = " " + tableModel.getValueAt(j, 0) + " : " +
            chartModel.getValueAt(i, j) + "% ";
      }
    }
    chart.setToolTip(toolTip);
    } finally {
    // Ending the batch redraws the chart once. Reattaching the original listeners lets the JTable
    // see later model changes.
    chart.setBatched(false);
    for (int i = 0; i < tableModelListener.length; i++) {
      tableModel.addTableModelListener(tableModelListener[i]);
    }
    }
    // The header is applied only after the listeners are back, so its structure change reaches the
    // JTable. Renderers are then set again because that change rebuilt the columns.
    table.updateUI();
    tableModel.setColumnIdentifiers(tableHeader);
    setTableColumnRenderer();
  }

  /**
   * A null list leaves the combo as it was. Otherwise the entries are replaced in response order.
   */
  void updateResourceName(Vector resourceName) {
    if (resourceName == null) {
      return;
    }
    resourceNameCombo.removeAllItems();
    for (int i = 0; i < resourceName.size(); i++) {
      resourceNameCombo.addItem(resourceName.get(i));
    }
  }

  /**
   * Matches the date field format to the granularity: full date for hourly, year-month for daily
   * and year only for monthly.
   */
  public void updateTimeField() {
    switch (statisticsTypeCombo.getSelectedIndex()) {
      case 0:
        startTimeField.setFormat("yyyy-MM-dd");
        endTimeField.setFormat("yyyy-MM-dd");
        break;
      case 1:
        startTimeField.setFormat("yyyy-MM");
        endTimeField.setFormat("yyyy-MM");
        break;
      case 2:
        startTimeField.setFormat("yyyy");
        endTimeField.setFormat("yyyy");
        break;
    }
  }

  /**
   * The condition panel is built first, but both areas must exist before any data is loaded.
   */
  void initGUI() {
    setBackground(Color.WHITE);
    setLayout(new BorderLayout(0, 5));
    add(createConditionPanel(), "North");
    add(createResultPanel(), "Center");
  }

  public DateTimePanel getEndTimeField() {
    return endTimeField;
  }

  public JComboBox getResourceNameCombo() {
    return resourceNameCombo;
  }

  public JComboBox getResourceTypeCombo() {
    return resourceTypeCombo;
  }

  public DateTimePanel getStartTimeField() {
    return startTimeField;
  }

  public JComboBox getStatisticsTypeCombo() {
    return statisticsTypeCombo;
  }

  /**
   * Table model whose only behaviour change is that no cell is editable. The panel reference is
   * stored with it.
   */
  static class MyDefaultTableModel extends DefaultTableModel {
    private final StatisticsPanel statisticsPanel;

    public MyDefaultTableModel(StatisticsPanel statisticsPanel, int row, int column) {
      super(row, column);
      this.statisticsPanel = statisticsPanel;
    }

    public boolean isCellEditable(int row, int column) {
      return false;
    }
  }

  /**
   * Turns an axis value into text. Hourly positions are 0-based, and day or month positions are
   * shifted by one to match their 1-based labels: a value of 4.0 gives "4" hourly and "5" daily or
   * monthly.
   */
  class MyLabelGenerator implements JCLabelGenerator {
    public Object makeLabel(double value, int precision) {
      String label = "";
      if (statisticsTypeCombo.getSelectedIndex() == 0) {
        label = "" + (int) value;
      }
      else {
        label = "" + ( (int) value + 1);
      }
      System.out.println(label + ", " + precision);
      return label;
    }
  }

  public JCChart getChart() {
    return chart;
  }

  public JTable getTable() {
    return table;
  }
}
