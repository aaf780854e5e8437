/*
 * Shows a shelf node's details in a panel with two bottom tabs: basic info fields and a sortable
 * table of current alarms. One instance is reused across nodes. getInstance builds it once; on
 * later calls it swaps the node, clears the fields and replays the button clicks that reload them.
 * pasteButton needs the tab pane and button panel built by initGUI. setBodyPanel must create the
 * text fields before pasteButton attaches ShelfInfoGetAction, whose constructor fills them at once
 * through setContents. Switching tabs changes which title-bar buttons show, and on the alarm tab
 * it clicks the alarm button; alarm rows arrive through insertAlarmData.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoIntf;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoTemplate;
import com.samsung.nms.ui.cm.map.util.CmTable;
import com.samsung.nms.ui.cm.map.util.DefaultCmTableModel;
import com.samsung.nms.ui.cm.map.util.SSTabbedPaneUI;
import com.samsung.nms.ui.cm.map.util.TableSorter;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.util.PrjConstants;
import com.samsung.nms.ui.prj.util.PrjUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;

public class ShelfInfo extends NodeInfoTemplate implements NodeInfoIntf {
  /**
   * Single shared panel, created by the first getInstance call and reused for every later node.
   */
  public static ShelfInfo thisInstance;

  JTabbedPane tabPane;
  /**
   * Node whose data is shown; getInstance replaces it on reuse, and setContents and the tab
   * listener read it.
   */
  SVNode svNode;
  JTextField dnF, nameF, typeF;
  JButton getBtn;
  CmTable alarmTable, ltsaTable, ethrTable;
  TableSorter sorter;
  JButton alarmBtn, ltsaGetBtn, ethrGetBtn;
  JTextField alarmCountF;
  JPanel labelP, inputP, btnPanel;

  private ShelfInfo(NodeInfoHandler infoHandler, SVNode svNode) {
    super(infoHandler);
    this.svNode = svNode;
    this.init();
  }

  /**
   * Synchronized so that concurrent first calls build only one panel. On reuse the handler
   * argument is ignored: the node is swapped, the fields and alarm rows are cleared, and the get
   * button's click refills the fields. If the alarm tab (index 1) is showing, the alarm button's
   * click also reloads its rows.
   */
  public static synchronized ShelfInfo getInstance(NodeInfoHandler infoHandler, SVNode svNode) {
    if(thisInstance == null) {
      thisInstance = new ShelfInfo(infoHandler, svNode);
    } else {
      thisInstance.svNode = svNode;
      thisInstance.clearInput();
      System.out.println("dbg>>>>>>>>>>>>>ShelfInfo.getInstance(handler, node):::node.getName() "+svNode.getName());
      // Cleared here so the previous node's rows do not stay visible while the basic info tab is
      // selected.
      thisInstance.alarmTable.clearTblAll();
      thisInstance.getBtn.doClick();
      if(thisInstance.tabPane.getSelectedIndex() == 1) thisInstance.alarmBtn.doClick();
    }
    return thisInstance;
  }
	
  protected void initGUI() {
    this.setLayout(new BorderLayout(2, 2));
    this.setBackground(Color.white);

    JPanel titlePanel = this.buildTitlePanel();
    add(titlePanel, BorderLayout.NORTH);

    tabPane = new JTabbedPane();
    SSTabbedPaneUI tabUI = new SSTabbedPaneUI();
    tabUI.setSelectColor(Color.red);
System.out.println("selectColor2 = "+tabUI.getSelectColor().toString());
    tabUI.setSelectHighlight(Color.black);
System.out.println("selectHighlight2 = "+tabUI.getSelectHighlight().toString());
    tabUI.setTabAreaBackground(Color.blue);
System.out.println("selectTabAreaBackground2 = "+tabUI.getTabAreaBackground().toString());
    tabPane.setUI(tabUI); 
    tabPane.setBorder(BorderFactory.createEmptyBorder(-1, -1, -1, -1));
    tabPane.setTabPlacement(JTabbedPane.BOTTOM);

    JScrollPane setPanel = this.buildSetPanel();
    // Tab order fixes the indexes tested elsewhere: 0 is basic info and 1 is current alarm, as
    // used by setVisibleBtn, the tab listener and getInstance.
    tabPane.addTab(MyI18N.getString("cm-resources", "name.map.basic_info"), setPanel);
    tabPane.addTab(MyI18N.getString("cm-resources", "name.map.current_alarm"), makeAlarmTable());

    // Registered after both tabs exist, so the selection of the first tab during addTab does not
    // reach the listener, whose buttons are only created later in pasteButton.
    tabPane.addChangeListener(new TabChangeListener());

    add(tabPane, BorderLayout.CENTER);
    
    btnPanel = this.buildBtnPanel();
    
    titlePanel.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
    // The buttons sit on the right of the title bar rather than inside a tab, so one set serves
    // both tabs and visibility decides which show.
    titlePanel.add(btnPanel, BorderLayout.EAST);
  }
    
  protected JPanel buildTitlePanel() {
    titleL = new JTextField("");
    // Read-only and unfocusable, so the text field behaves like a label for the title.
    titleL.setFocusable(false);
    titleL.setEditable(false);
    titleL.setBorder(BorderFactory.createEmptyBorder(-1, -1, -1, -1));
    titleL.setForeground(new Color(33, 74, 148));
    titleL.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
    titleL.setPreferredSize(new Dimension(190, 25));

    JPanel titleP = new JPanel();

    titleP.setLayout(new BorderLayout());
    titleP.setBorder(PrjUtil.OUTER_LINE_BORDER);
    titleP.add(titleL, BorderLayout.WEST);
    titleP.setPreferredSize(new Dimension(190, 25));
    titleP.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
    return titleP;
  }
    
  protected JPanel buildBtnPanel() {
      // Assigns the inherited buttonPanel and returns it; initGUI keeps the same panel as
      // btnPanel, which pasteButton fills.
      buttonPanel = new JPanel();
      buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
      buttonPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
      buttonPanel.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
      return buttonPanel;
  }

  protected JScrollPane buildSetPanel() {
    // bodyPanel goes at the top of a wrapper so BorderLayout keeps it at its preferred height
    // instead of stretching it to the scroll viewport.
    bodyPanel = new JPanel(new BorderLayout());
    bodyPanel.setBackground(Color.white);

    JPanel wrapperP = new JPanel();
    wrapperP.setLayout(new BorderLayout());
    wrapperP.add(bodyPanel, BorderLayout.NORTH);
    wrapperP.setBackground(Color.white);

    JScrollPane scrollPane = new JScrollPane();
    scrollPane.setViewportView(wrapperP);
    scrollPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));

    return scrollPane;
  }

  public SVNode getSVNode() { return this.svNode; }

  /**
   * Order matters: setBodyPanel creates the text fields that pasteButton's ShelfInfoGetAction
   * fills as soon as it is constructed.
   */
  public void init() {
    this.setTitle();
    this.setBodyPanel();
    this.pasteButton();
  }

  public void clearInput() {
    this.dnF.setText("");
    this.nameF.setText("");
    this.typeF.setText("");
    this.alarmCountF.setText("");
  }

  public void setTitle() {
    this.getTitleLabel().setText("  " + MyI18N.getString("cm-resources", "name.map.info_shelf"));
  }

  /**
   * Labels and fields sit in two one-column grids, so rows pair by index: name, type, alarm count.
   */
  public void setBodyPanel() {
      JPanel label = new JPanel(new GridLayout(0, 1, 0, 0));
      label.add(PrjUtil.makeLabel("  " + MyI18N.getString("cm-resources", "name.map.name")), 0);
      label.add(PrjUtil.makeLabel("  " + MyI18N.getString("cm-resources", "name.map.type")), 1);
      label.add(PrjUtil.makeLabel("  " + MyI18N.getString("cm-resources", "name.map.alarm_count")), 2);
      label.setPreferredSize(new Dimension(120, 72));
      label.setBackground(Color.white);
      
      JPanel input = new JPanel(new GridLayout(0, 1, 0, 0));
      dnF = PrjUtil.makeUneditableTextField(20);
      nameF = PrjUtil.makeUneditableTextField(20);
      typeF = PrjUtil.makeUneditableTextField(20);
      alarmCountF = PrjUtil.makeUneditableTextField(20);
      
      input.add(nameF, 0);
      input.add(typeF, 1);
      input.add(alarmCountF, 2);
      input.setPreferredSize(new Dimension(102, 50));
      input.setBackground(Color.white);
      
      JPanel bodyPanel = this.getBodyPanel();
      bodyPanel.removeAll();
      bodyPanel.add(label, BorderLayout.WEST);
      bodyPanel.add(input, BorderLayout.CENTER);
  }

  /**
   * The insertion indexes 0 and 1 are what setVisibleBtn relies on when it looks buttons up by
   * position.
   */
  public void pasteButton() {
    getBtn = getGetBtn(); 
    // Constructing ShelfInfoGetAction already calls setContents once, so the fields are filled
    // here without a click.
    getBtn.addActionListener(new ShelfInfoGetAction(this));

    alarmBtn = getSearchBtn();
    alarmBtn.addActionListener(new ShelfAlarmGetAction(this));

      btnPanel.add(getBtn, 0);
      btnPanel.add(alarmBtn, 1);

      this.setVisibleBtn();
  }

  /**
   * On the basic info tab (0) both buttons are hidden; on the alarm tab (1) only the alarm button
   * at position 1 shows.
   */
  private void setVisibleBtn() {
    int tabIdx = tabPane.getSelectedIndex();
System.out.println("dbg>>>>>>>>>>>>>>>>>>>>>>>>>>ShelfInfo.setVisible:::tabIndex "+tabPane.getSelectedIndex());  
    if(tabIdx==0) {
      this.getButtonPanel().getComponent(0).setVisible(false);
      this.getButtonPanel().getComponent(1).setVisible(false);
    }
    else if(tabIdx==1) {
      this.getButtonPanel().getComponent(0).setVisible(false);
      this.getButtonPanel().getComponent(1).setVisible(true);
    }
    else if(tabIdx==2) {
      this.getButtonPanel().getComponent(0).setVisible(false);
      this.getButtonPanel().getComponent(1).setVisible(false);
    }
  }
    
  /**
   * Fields are set in this order, and any exception stops the rest. For example, a failing alarm
   * count leaves name and type as clearInput left them, and only a message is printed.
   */
  public void setContents() {
    try {
      dnF.setText(svNode.getFullDn());
      alarmCountF.setText(getAlarmCountStr(svNode));
      nameF.setText(svNode.getAlias());
      typeF.setText(svNode.getNodeType());
    } catch (Exception e) {
      System.out.println("Exception occured in setContents() method.");
    }
  }

  /**
   * Needs at least three counts, read as CR, MJ and MN. It works on a copy, so the node's array is
   * not changed here, and shows negative counts as 0. For {3, -1, 0} the text reads CR [ 3 ] MJ [
   * 0 ] MN [ 0 ] with wider gaps between the parts.
   */
  private String getAlarmCountStr(SVNode svNode) {
    StringBuffer result = new StringBuffer(100);
    int[] alarmCnt = svNode.getAlarmCount();
    int[] alarmCntn = new int[alarmCnt.length];
    System.arraycopy(alarmCnt, 0, alarmCntn, 0, alarmCnt.length);
    if(alarmCnt[0] < 0) alarmCntn[0] = 0;
    if(alarmCnt[1] < 0) alarmCntn[1] = 0;
    if(alarmCnt[2] < 0) alarmCntn[2] = 0;
    result.append("CR [ ")
      .append(alarmCntn[0])
      .append(" ]        MJ [ ")
      .append(alarmCntn[1])
      .append(" ]        MN [ ")
      .append(alarmCntn[2])
      .append(" ]");
    return result.toString();
  }

  /**
   * Loads the AlarmData row type by name for the model and wraps the model in a TableSorter so
   * header clicks sort. It then sets six fixed columns, with the severity column colored by
   * SeverityCellRenderer. On any failure the stack trace is printed, the scroll pane comes back
   * empty and alarmTable is left unset.
   */
  protected JScrollPane makeAlarmTable() {
    JScrollPane scrollPane = new JScrollPane();
    try {
      Class clazz = Class.forName("com.samsung.nms.ui.cm.map.action.nodeinfo.detail.AlarmData");
      DefaultCmTableModel mod = new DefaultCmTableModel(clazz);
      this.sorter = new TableSorter(mod);

      // The table is built on the sorter, not on the model, so the row order shown follows the
      // sort.
      alarmTable = new CmTable(sorter);
      this.sorter.addMouseListenerToHeaderInTable(alarmTable);
      
      int col = 0;
      this.alarmTable.setColumn(col++, "Severity", 50, JLabel.CENTER, false, new SeverityCellRenderer(this));
      this.alarmTable.setColumn(col++, "Code", 80, JLabel.CENTER, false);
      this.alarmTable.setColumn(col++, "Group", 70, JLabel.CENTER, false);
      this.alarmTable.setColumn(col++, "Location", 70, JLabel.CENTER, false);
      this.alarmTable.setColumn(col++, "Probable Cause", 180, JLabel.CENTER, false);
      this.alarmTable.setColumn(col++, "Time", 120, JLabel.CENTER, false);

      this.alarmTable.setPreferredScrollableViewportSize(new Dimension(600, 400));
      this.alarmTable.setBackground(Color.white);
      this.alarmTable.getTableHeader().setBackground(new Color(0xefF2F7));
      this.alarmTable.setRowHeight(20);
      this.alarmTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      
      scrollPane.setViewportView(alarmTable);
      scrollPane.getViewport().setBackground(Color.white);
    } catch (Exception e) {
      e.printStackTrace();
    }
			
    return scrollPane;
  }

  /**
   * Replaces all rows. Each element must be an AlarmData; another type throws partway through,
   * with the earlier rows already added. An empty vector leaves the table empty.
   */
  public void insertAlarmData(Vector alarmData) {
    this.alarmTable.clearTblAll();
    for (int i=0;i<alarmData.size();i++) {
      this.alarmTable.addRow((AlarmData)alarmData.get(i));
    }
  }

  /**
   * Colors each severity cell by matching its text against the first five AmMsg.severity names. A
   * match at index i uses ALM_SEVERITY_COLOR[i], and any other text uses index 5.
   */
  static class SeverityCellRenderer extends DefaultTableCellRenderer
  {
    final private ShelfInfo shelfInfo;

    boolean m_bEnable = true;
		
    SeverityCellRenderer(ShelfInfo shelfInfo) { this.shelfInfo = shelfInfo; }
    SeverityCellRenderer(ShelfInfo shelfInfo, boolean bEnable) { this.shelfInfo = shelfInfo;m_bEnable = bEnable; }
    
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      setHorizontalAlignment(CENTER);
      // The default renderer runs first so its text and selection colors are set, then the
      // background is overwritten. Every branch sets a background, so no color carries over from a
      // cell rendered earlier with the same component.
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      String text = value.toString();
      if (text.equals(AmMsg.severity[0])) 
        {
          component.setBackground(AmMsg.ALM_SEVERITY_COLOR[0]);
        }
      else if (text.equals(AmMsg.severity[1])) 
        {
          component.setBackground(AmMsg.ALM_SEVERITY_COLOR[1]);
        }
      else if (text.equals(AmMsg.severity[2])) 
        {
          component.setBackground(AmMsg.ALM_SEVERITY_COLOR[2]);
        }
      else if (text.equals(AmMsg.severity[3])) 
        {
          component.setBackground(AmMsg.ALM_SEVERITY_COLOR[3]);
        }
      else if (text.equals(AmMsg.severity[4])) 
        {
          component.setBackground(AmMsg.ALM_SEVERITY_COLOR[4]);
        }
      else 
        {
          component.setBackground(AmMsg.ALM_SEVERITY_COLOR[5]);
        }
      return component;
    }
  }
  /**
   * Runs on every tab switch: it refreshes button visibility, and on the alarm tab it clicks the
   * alarm button so that button's listener reloads the rows for the current node.
   */
  class TabChangeListener implements ChangeListener {
    public void stateChanged(ChangeEvent e) {
      System.out.println("tabPane.getSelectedIndex() = "+tabPane.getSelectedIndex());
      setVisibleBtn();
      if(tabPane.getSelectedIndex()==1) alarmBtn.doClick();
      else if(tabPane.getSelectedIndex()==2) {
        if(svNode.getNodeType().equals("SABA")) ltsaGetBtn.doClick();
        else ethrGetBtn.doClick();
      }
    }
  }
}
