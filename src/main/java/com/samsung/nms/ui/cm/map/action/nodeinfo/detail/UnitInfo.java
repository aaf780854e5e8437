/*
 * Builds one reusable information panel for a unit node, with a basic-info form and a
 * current-alarm table on tabs placed at the bottom, plus LTSA and ETHR port tables with their own
 * builders. getInstance keeps one shared instance: the first call constructs it, and later calls
 * point it at the new node, wipe the form and tables, then fire the get button and the selected
 * tab's loader again. Buttons from the template are wired to action objects that are given this
 * panel, and the public insert and set methods fill the form and tables. setVisibleBtn shows only
 * the buttons for the selected tab. For the port tab it picks the LTSA or ETHR set by whether the
 * node type is "SABA".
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
import com.samsung.nms.ui.common.tree.model.SSUnitNode;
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
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class UnitInfo extends NodeInfoTemplate implements NodeInfoIntf
{
	/**
	 * The single shared instance handed out by getInstance; it is created once and then reused for
	 * every node shown.
	 */
	public static  UnitInfo thisInstance;
	
	JTabbedPane tabPane;
	/**
	 * Node currently displayed; getInstance replaces it on reuse, and setContents, setVisibleBtn
	 * and the tab listener read its node type.
	 */
	SVNode svNode;
	/**
	 * ltsaTable and ethrTable stay null until makeLtsaTable or makeEthrTable runs, which is why
	 * getInstance and the insert methods check them before use.
	 */
	CmTable alarmTable, ltsaTable, ethrTable;
	TableSorter sorter;
	JTextField nodeTypeL, sideL, hostnameL;
	JTextField dnF, alarmCountF, nameF, nodeTypeF, sideF, hostnameF;
	JTextField serialNoL, manuDateL, machineL, processorL, platformL, hwProviderL;
	JTextField serialNoF, manuDateF, machineF, processorF, platformF, hwProviderF;
	
	public static String cardName []={"","SAMA","LTSA","SMBA","CANA","ISEA","INSA","SBBA"} ;
	JPanel labelP, inputP, btnPanel;
	JButton  getBtn, alarmBtn, ltsaGetBtn, ethrGetBtn;
	/**
	 * True while the six detail rows are absent from labelP and inputP; setDetailPanel clears it
	 * after adding them and clearInput sets it back after removing them, so the rows are never
	 * added twice.
	 */
	boolean isFirst = true;
	
	final String LTSA_STS = MyI18N.getString("cm-resources", "name.map.ltsa_sts");
	final String ETHR_STS = MyI18N.getString("cm-resources", "name.map.ethr_sts");
    
	/**
	 * init reaches handleTabPane and pasteButton, which read tabPane and the button panel, so
	 * those must already be built when init runs.
	 */
	private UnitInfo(NodeInfoHandler handler, SVNode svNode) {
		super(handler);
		this.svNode = svNode;
		init();
	}
	
	/**
	 * Synchronized on the class so two first calls cannot both construct an instance. On reuse the
	 * tab selection does not change, so no change event fires and the selected tab's loader is
	 * clicked here directly, mirroring TabChangeListener. Example: with the alarm tab selected,
	 * getBtn reloads basic info and alarmBtn reloads alarms for the new node.
	 */
	public synchronized static UnitInfo getInstance(NodeInfoHandler handler, SVNode svNode) {
		if(thisInstance == null) {
			thisInstance = new UnitInfo(handler, svNode);
		} else {
			thisInstance.svNode = svNode;
			thisInstance.clearInput();
			thisInstance.alarmTable.clearTblAll();
			
			if(thisInstance.ltsaTable != null) thisInstance.ltsaTable.clearTblAll();
			if(thisInstance.ethrTable != null) thisInstance.ethrTable.clearTblAll();
			
			thisInstance.getBtn.doClick();
			// Index 1 is the alarm tab and 2 the port tab; tab 0 needs only the basic reload fired
			// just above.
			if(thisInstance.tabPane.getSelectedIndex() == 1) {
				thisInstance.alarmBtn.doClick();
			} else if(thisInstance.tabPane.getSelectedIndex() == 2) {
				if(thisInstance.svNode.getNodeType().equals("SABA"))
					thisInstance.ltsaGetBtn.doClick();
				else
					thisInstance.ethrGetBtn.doClick();
					
			}
		}
		
		return thisInstance;
	}
	
    /**
     * Tab order fixes the indexes the rest of the class tests: 0 is basic info and 1 is the
     * current-alarm table. The button panel goes to the east side of the title bar.
     */
    protected void initGUI() {
      this.setLayout(new BorderLayout(2,2));
      this.setBackground(Color.white);
      JPanel titlePanel = buildTitlePanel();
      this.add(titlePanel, BorderLayout.NORTH);
      tabPane = new JTabbedPane();
      SSTabbedPaneUI tabPaneUI = new SSTabbedPaneUI();
      tabPaneUI.setSelectColor(Color.RED);
      System.out.println("selectColor2 = " + tabPaneUI.getSelectColor().toString());
      tabPaneUI.setSelectHighlight(Color.BLACK);
      System.out.println("selectHighlight2 = " + tabPaneUI.getSelectHighlight().toString());
      tabPaneUI.setTabAreaBackground(Color.BLUE);
      System.out.println("selectTabAreaBackground2 = " + tabPaneUI.getTabAreaBackground().toString());
      tabPane.setUI(tabPaneUI);
      tabPane.setBorder(BorderFactory.createEmptyBorder(-1, -1, -1,-1));
      tabPane.setTabPlacement(JTabbedPane.BOTTOM);
      JScrollPane setPanel = buildSetPanel();
      tabPane.addTab(MyI18N.getString("cm-resources", "name.map.basic_info"), setPanel);
      tabPane.addTab(MyI18N.getString("cm-resources", "name.map.current_alarm"), makeAlarmTable());
      // The listener is added after both tabs exist, so the first selection made by addTab does
      // not run it before any buttons are in the panel.
      tabPane.addChangeListener(new TabChangeListener());
      this.add(tabPane, BorderLayout.CENTER);
      btnPanel = buildBtnPanel();
      titlePanel.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
      titlePanel.add(btnPanel, BorderLayout.EAST);
    }

    /**
     * Runs on each tab switch: button visibility is updated first, then the new tab's data is
     * fetched. Tab 2 fetches LTSA status for node type "SABA" and ETHR status for any other type;
     * tab 0 fetches nothing.
     */
    class TabChangeListener implements ChangeListener {
    	
	    public void stateChanged(ChangeEvent e) {
	    System.out.println("trace>>>>>>>>>>>>>>>>tabPane.getSelectedIndex():::" + tabPane.getSelectedIndex());
	    	setVisibleBtn();
	    	if(tabPane.getSelectedIndex() == 1) {
	    		alarmBtn.doClick();
	    	} else if(tabPane.getSelectedIndex() == 2) {
	    		
				if(svNode.getNodeType().equals("SABA"))
					ltsaGetBtn.doClick();
				else
					ethrGetBtn.doClick();
	    	}
	    }
    }
    

    /**
     * The model is built from the AlarmData class and wrapped in TableSorter, whose header mouse
     * listener sorts on a column click. Columns are set by position 0 to 5 in order, with the
     * severity column coloured by SeverityCellRenderer. If a step throws, the trace is printed and
     * the returned scroll pane may be empty; when the class lookup fails, alarmTable stays unset.
     */
    protected JScrollPane makeAlarmTable() {
    	JScrollPane scroller = new JScrollPane();
    	try {
    		Class aClass =  Class.forName("com.samsung.nms.ui.cm.map.action.nodeinfo.detail.AlarmData");
	        DefaultCmTableModel tblModel = new DefaultCmTableModel(aClass);
	        sorter = new TableSorter(tblModel);
	        alarmTable = new CmTable(sorter);
	        sorter.addMouseListenerToHeaderInTable(alarmTable);
	        
	        int col = 0;
	        alarmTable.setColumn(col++, "Severity", 50, JLabel.CENTER, false, new SeverityCellRenderer(this));
	        alarmTable.setColumn(col++, "Code", 80, JLabel.CENTER, false);
	        alarmTable.setColumn(col++, "Group", 70, JLabel.CENTER, false);
	        alarmTable.setColumn(col++, "Location", 70, JLabel.CENTER, false);
	        alarmTable.setColumn(col++, "Probable Cause", 180, JLabel.CENTER, false);
	        alarmTable.setColumn(col++, "Time", 120, JLabel.CENTER, false);
	        alarmTable.setPreferredScrollableViewportSize(new Dimension(600, 400));
	        alarmTable.setBackground(Color.white);
	        alarmTable.getTableHeader().setBackground(new Color(239,242,247));
	        alarmTable.setRowHeight(20);
	        alarmTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	        scroller.setViewportView(alarmTable);
	        scroller.getViewport().setBackground(Color.white);
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    	return scroller;
    }

    /**
     * Replaces the rows instead of appending. Each element must be an AlarmData; another type
     * throws a ClassCastException partway, leaving the rows added before it.
     */
    public void insertAlarmData(Vector dataList){
    	alarmTable.clearTblAll();
        for(int i=0; i<dataList.size(); i++) {
        	alarmTable.addRow((AlarmData)dataList.get(i));
        }
    }
    
    /**
     * Built like the alarm table but without a sorter, so header clicks do not sort. Column 0
     * draws each location as a check box through SelectCellRenderer, ticked on selected rows.
     */
    protected JScrollPane makeLtsaTable() {
    	JScrollPane scroller = new JScrollPane();
    	try {
    		Class aClass = Class.forName("com.samsung.nms.ui.cm.map.action.nodeinfo.detail.LtsaPortData");
	        ltsaTable = new CmTable(aClass);	        
	        int col = 0;
	        ltsaTable.setColumn(col++, "Location", 50, JLabel.CENTER, false);
	        ltsaTable.setColumn(col++, "Equip Status", 100, JLabel.CENTER, false);
	        ltsaTable.setColumn(col++, "Oper. Status", 100, JLabel.CENTER, false);
	        ltsaTable.setColumn(col++, "Type", 50, JLabel.CENTER, false);
	        ltsaTable.setColumn(col++, "Detail Status", 100, JLabel.CENTER, false);
	        ltsaTable.setColumn(col++, "Information", 100, JLabel.CENTER, false);
	        ltsaTable.setPreferredScrollableViewportSize(new Dimension(600, 400));
	        ltsaTable.setBackground(Color.white);
	        ltsaTable.getTableHeader().setBackground(new Color(239,242,247));
	        ltsaTable.setRowHeight(20);
	        ltsaTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	        
	        SelectCellRenderer r = new SelectCellRenderer(this);
	        TableColumn col1 = ltsaTable.getColumnModel().getColumn(0);
	        col1.setCellRenderer(r);
	        scroller.setViewportView(ltsaTable);
	        scroller.getViewport().setBackground(Color.white);
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    	return scroller;
    }

    /**
     * Returns with a console message when the table has not been built; otherwise clears and
     * refills it, and each element must be an LtsaPortData.
     */
    public void insertLtsaData(Vector dataList){
    	if(ltsaTable == null) {
    		System.out.println("SABA TABLE IS NULL...");
    		return;
    	}
    	ltsaTable.clearTblAll();
        for(int i=0; i<dataList.size(); i++) {
        	ltsaTable.addRow((LtsaPortData)dataList.get(i));
        }
    }

    /**
     * Five columns, same setup as makeLtsaTable; column 0 (Name) uses the check-box renderer.
     */
    protected JScrollPane makeEthrTable() {
    	JScrollPane scroller = new JScrollPane();
    	try {
    		Class aClass =  Class.forName("com.samsung.nms.ui.cm.map.action.nodeinfo.detail.EthrPortData");
	        ethrTable = new CmTable(aClass);	        
	        int col = 0;
	        ethrTable.setColumn(col++, "Name", 80, JLabel.CENTER, false);
	        ethrTable.setColumn(col++, "Type", 80, JLabel.CENTER, false);
	        ethrTable.setColumn(col++, "Oper. Status", 80, JLabel.CENTER, false);
	        ethrTable.setColumn(col++, "IP Address", 130, JLabel.CENTER, false);
	        ethrTable.setColumn(col++, "Detail Status", 130, JLabel.CENTER, false);
	        ethrTable.setPreferredScrollableViewportSize(new Dimension(600, 400));
	        ethrTable.setBackground(Color.white);
	        ethrTable.getTableHeader().setBackground(new Color(239,242,247));
	        ethrTable.setRowHeight(20);
	        ethrTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	        
	        SelectCellRenderer r = new SelectCellRenderer(this);
	        TableColumn col1 = ethrTable.getColumnModel().getColumn(0);
	        col1.setCellRenderer(r);
	        scroller.setViewportView(ethrTable);
	        scroller.getViewport().setBackground(Color.white);
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    	return scroller;
    }

    /**
     * Same contract as insertLtsaData, with EthrPortData rows.
     */
    public void insertEthrData(Vector dataList){
    	if(ethrTable == null) {
    		System.out.println("ETHR TABLE IS NULL...");
    		return;
    	}
    	ethrTable.clearTblAll();
        for(int i=0; i<dataList.size(); i++) {
        	ethrTable.addRow((EthrPortData)dataList.get(i));
        }
    }
    
    /**
     * Removes the selected row and appends an empty EthrPortData, so the row count stays the same
     * and the blank row sits at the bottom.
     */
    public void removeSelectedEthrData() {
    	int selRow = ethrTable.getSelectedRow();
    	ethrTable.removeRow(selRow);
    	ethrTable.addRow(new EthrPortData());
    }

    /**
     * Fills the inherited titleL field; its text is written later by setTitle.
     */
    protected JPanel buildTitlePanel(){
		titleL = new JTextField("");
		titleL.setFocusable(false);
		titleL.setEditable(false);		
		titleL.setBorder(BorderFactory.createEmptyBorder(-1, -1, -1,-1));
		titleL.setForeground(new Color(33,74,148));		
		titleL.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);		
		titleL.setPreferredSize(new Dimension(190, 25));		
		JPanel titleP = new JPanel();		
		titleP.setLayout(new BorderLayout());		
		titleP.setBorder(PrjUtil.OUTER_LINE_BORDER);		
		titleP.add(titleL, BorderLayout.WEST);
		titleP.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);		
		return titleP;
	}

	/**
	 * Right-aligned flow with 5-pixel gaps; the buttons themselves are added in pasteButton.
	 */
	protected JPanel buildBtnPanel(){
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT,5, 0));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
		buttonPanel.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
		return buttonPanel;
	}

	/**
	 * bodyPanel sits in the NORTH of a wrapper, so the form keeps its preferred height at the top
	 * of the viewport instead of stretching to fill it.
	 */
	protected JScrollPane buildSetPanel()
	{
		bodyPanel = new JPanel(new BorderLayout());		
		bodyPanel.setBackground(Color.white);
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
		p.add(bodyPanel, BorderLayout.NORTH);
		p.setBackground(Color.white);
		
		JScrollPane scroller = new JScrollPane();
		scroller.setViewportView(p);
		scroller.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));		
		return scroller;
	}

	public SVNode getSVNode() {
		return svNode;
	}

	/**
	 * Order matters: the form is placed before the buttons, and pasteButton ends with
	 * setVisibleBtn, which reads all nine buttons by index.
	 */
	public void init()
	{		
		setTitle();
		setBodyPanel();
		pasteButton();
		handleTabPane();
	}

	/**
	 * Returns the panel to its base state. labelP holds 3 rows normally and 9 after
	 * setDetailPanel, so a count above 5 means the detail rows are present. They are then removed
	 * and both heights set back to 72.
	 */
	public void clearInput()
	{
		dnF.setText("");
		alarmCountF.setText("");
		
	    nameF.setText("");
	    nodeTypeF.setText("");
	    sideF.setText("");
	    hostnameF.setText("");
	    clearDetailInfo();
	    
	    if(labelP.getComponentCount() > 5) {
			labelP.remove(serialNoL);
			labelP.remove(manuDateL);
			labelP.remove(machineL);
			labelP.remove(processorL);
			labelP.remove(platformL);
			labelP.remove(hwProviderL);
			labelP.setPreferredSize(new Dimension(120, 72));
			
			inputP.remove(serialNoF);
			inputP.remove(manuDateF);
			inputP.remove(machineF);
			inputP.remove(processorF);
			inputP.remove(platformF);
			inputP.remove(hwProviderF);
			inputP.setPreferredSize(new Dimension(100, 72));	
	    }
	    // Resetting isFirst lets the next setDetailPanel add the rows again; handleTabPane and
	    // setVisibleBtn then bring tabs and buttons back to their base state for the current
	    // selection.
	    isFirst = true;
	    handleTabPane();
	    setVisibleBtn();
	}
	
	/**
	 * Keeps at most the two tabs built in initGUI by removing the tab at index 2 when one exists.
	 */
	protected void handleTabPane() {
    	int index = tabPane.getSelectedIndex();
    	if(tabPane.getTabCount() > 2)
    		tabPane.remove(2);
	}

	public void clearDetailInfo()
	{
		serialNoF.setText("");
		manuDateF.setText("");
		machineF.setText("");
		processorF.setText("");
		platformF.setText("");
		hwProviderF.setText("");
	}

	public void setTitle()
	{		
		getTitleLabel().setText("  " + MyI18N.getString("cm-resources", "name.map.info_unit"));		
	}

	/**
	 * GridLayout(0,1) stacks one component per row with equal heights, so the 72-pixel height
	 * gives 24 pixels to each of the three rows. Labels and fields are inserted at matching
	 * indexes 0 to 2 (name, alarm count, node) so each label lines up with its field. The six
	 * detail labels and fields are created here but placed only by setDetailPanel.
	 */
	public void setBodyPanel()
	{
		labelP = new JPanel(new GridLayout(0,1,0,0));		
		labelP.add(PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources", "name.map.name")), 0);
		nodeTypeL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources", "name.map.type"));
		sideL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources", "name.map.side"));
		hostnameL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources", "name.map.node"));		
		labelP.add(PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources", "name.map.alarm_count")), 1);
		labelP.add(hostnameL, 2);
		
		labelP.setPreferredSize(new Dimension(120, 72));
		labelP.setBackground(Color.white);		
		inputP = new JPanel(new GridLayout(0,1,0,0));
		dnF = PrjUtil.makeUneditableTextField(20);		
		alarmCountF = PrjUtil.makeUneditableTextField(20);		
		nameF = PrjUtil.makeUneditableTextField(20);
		nodeTypeF = PrjUtil.makeUneditableTextField(20);
		sideF = PrjUtil.makeUneditableTextField(20);
		hostnameF = PrjUtil.makeUneditableTextField(20);
		
		inputP.add(nameF, 0);
		inputP.add(alarmCountF, 1);
		inputP.add(hostnameF, 2);
		
		inputP.setPreferredSize(new Dimension(100, 72));
		inputP.setBackground(Color.white);
		
		JPanel contentP = getBodyPanel();		
		contentP.removeAll();
		contentP.add(labelP, BorderLayout.WEST);
		contentP.add(inputP, BorderLayout.CENTER);		
		
		serialNoL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources", "name.map.serial_no"));		
		manuDateL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources", "name.map.manufacture_date"));		
		machineL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources", "name.map.machine_info"));		
		processorL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources", "name.map.processor_info"));		
		platformL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources", "name.map.platform_info"));		
		hwProviderL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources", "name.map.provider"));		
		
		serialNoF = PrjUtil.makeUneditableTextField(20);
		manuDateF = PrjUtil.makeUneditableTextField(20);		
		machineF = PrjUtil.makeUneditableTextField(20);		
		processorF = PrjUtil.makeUneditableTextField(20);		
		platformF = PrjUtil.makeUneditableTextField(20);		
		hwProviderF = PrjUtil.makeUneditableTextField(20);		
	}
    
	/**
	 * Appends the six detail rows after the base rows in the same order on both panels and raises
	 * both heights to 264, about 29 pixels per row over nine rows. Whether or not rows were added,
	 * the detail fields are blanked so old values do not show while new ones load.
	 */
	public void setDetailPanel()
	{
		if(isFirst) {
			labelP.add(serialNoL);
			labelP.add(manuDateL);
			labelP.add(machineL);
			labelP.add(processorL);
			labelP.add(platformL);
			labelP.add(hwProviderL);	
			labelP.setPreferredSize(new Dimension(120, 264));		
			inputP.add(serialNoF);
			inputP.add(manuDateF);
			inputP.add(machineF);
			inputP.add(processorF);
			inputP.add(platformF);
			inputP.add(hwProviderF);
			inputP.setPreferredSize(new Dimension(100, 264));
			isFirst = false;
			
			
		}
		clearDetailInfo();		
	}
	
	/**
	 * Each action object receives this panel. The add order into btnPanel fixes the indexes 0 to 8
	 * that setVisibleBtn relies on: detail, alarm, LTSA get, create, set, delete, then ETHR get,
	 * create, delete. getBtn gets a listener but is not added to the panel; getInstance fires it
	 * with doClick.
	 */
	public void pasteButton() {
	    getBtn = getGetBtn();
	    getBtn.addActionListener(new UnitInfoGetAction(this));
	    JButton detailBtn = getDetailBtn();
		detailBtn.addActionListener(new UnitInfoDetailAction(this));
		
		alarmBtn = getSearchBtn();
	    alarmBtn.addActionListener(new UnitAlarmGetAction(this));
	    
	    ltsaGetBtn = getGetBtn();
	    ltsaGetBtn.addActionListener(new UnitLtsaStsGetAction(this));
	    JButton ltsaCreateBtn = getCreateBtn();
	    ltsaCreateBtn.addActionListener(new UnitLtsaPortCreateAction(this));
	    JButton ltsaSetBtn = getSetBtn();
	    ltsaSetBtn.addActionListener(new UnitLtsaPortSetAction(this));
	    JButton ltsaDeleteBtn = getDeleteBtn();
	    ltsaDeleteBtn.addActionListener(new UnitLtsaPortDeleteAction(this));

	    ethrGetBtn = getGetBtn();
	    ethrGetBtn.addActionListener(new UnitEthrStsGetAction(this));
	    JButton ethrCreateBtn = getCreateBtn();
	    ethrCreateBtn.addActionListener(new UnitEthrPortCreateAction(this));
	    JButton ethrDeleteBtn = getDeleteBtn();
	    ethrDeleteBtn.addActionListener(new UnitEthrPortDeleteAction(this));
	    
		btnPanel.add(detailBtn, 0);
		btnPanel.add(alarmBtn, 1);
		btnPanel.add(ltsaGetBtn, 2);
	    btnPanel.add(ltsaCreateBtn, 3);
	    btnPanel.add(ltsaSetBtn, 4);
	    btnPanel.add(ltsaDeleteBtn, 5);
	    btnPanel.add(ethrGetBtn, 6);
	    btnPanel.add(ethrCreateBtn, 7);
	    btnPanel.add(ethrDeleteBtn, 8);

	    setVisibleBtn();
	}
	
	/**
	 * Tab 2 on a "SABA" node shows LTSA get, create and delete (indexes 2, 3 and 5) but keeps the
	 * set button at 4 hidden; other node types show the three ETHR buttons at 6 to 8. Any other
	 * index, such as -1 when no tab is selected, leaves visibility unchanged.
	 */
	private void setVisibleBtn() {
		int tabIndex = tabPane.getSelectedIndex();
		if(tabIndex == 0) { // basic info
		    getButtonPanel().getComponent(0).setVisible(false);
		    getButtonPanel().getComponent(1).setVisible(false);
		    getButtonPanel().getComponent(2).setVisible(false);
		    getButtonPanel().getComponent(3).setVisible(false);
		    getButtonPanel().getComponent(4).setVisible(false);
		    getButtonPanel().getComponent(5).setVisible(false);
		    getButtonPanel().getComponent(6).setVisible(false);
		    getButtonPanel().getComponent(7).setVisible(false);
		    getButtonPanel().getComponent(8).setVisible(false);
		} else if(tabIndex == 1) { // current alarm
		    getButtonPanel().getComponent(0).setVisible(false);
		    getButtonPanel().getComponent(1).setVisible(true);
		    getButtonPanel().getComponent(2).setVisible(false);
		    getButtonPanel().getComponent(3).setVisible(false);
		    getButtonPanel().getComponent(4).setVisible(false);
		    getButtonPanel().getComponent(5).setVisible(false);
		    getButtonPanel().getComponent(6).setVisible(false);
		    getButtonPanel().getComponent(7).setVisible(false);
		    getButtonPanel().getComponent(8).setVisible(false);
		} else if(tabIndex == 2) { // port status
		    getButtonPanel().getComponent(0).setVisible(false);
		    getButtonPanel().getComponent(1).setVisible(false);
		    if(svNode.getNodeType().equals("SABA")){
			    getButtonPanel().getComponent(2).setVisible(true);
			    getButtonPanel().getComponent(3).setVisible(true);
			    getButtonPanel().getComponent(4).setVisible(false);
			    getButtonPanel().getComponent(5).setVisible(true);
			    getButtonPanel().getComponent(6).setVisible(false);
			    getButtonPanel().getComponent(7).setVisible(false);
			    getButtonPanel().getComponent(8).setVisible(false);
			} else {
			    getButtonPanel().getComponent(2).setVisible(false);
			    getButtonPanel().getComponent(3).setVisible(false);
			    getButtonPanel().getComponent(4).setVisible(false);
			    getButtonPanel().getComponent(5).setVisible(false);
			    getButtonPanel().getComponent(6).setVisible(true);
			    getButtonPanel().getComponent(7).setVisible(true);
			    getButtonPanel().getComponent(8).setVisible(true);
			}

		}
	    
	}
	
	/**
	 * Assumes svNode is an SSUnitNode; any exception, including a failed cast, is caught and
	 * printed, leaving the fields written before it.
	 */
	public void setContents()
	{
		try
		{
			svNode.getID();
			dnF.setText(svNode.getFullDn());
			
			alarmCountF.setText(getAlarmCountStr(svNode));
		    // The field beside the name label receives the node type, and nodeTypeF receives the
		    // system name.
		    nameF.setText(svNode.getNodeType());
		    nodeTypeF.setText(""+((SSUnitNode)svNode).getSysName()); 
			// Card side 0 shows "A", 1 shows "B", and any other value leaves the field blank.
			int side = ((SSUnitNode)svNode).getCardSide();

			if(side == 0)
				sideF.setText("A");
			else if(side == 1)
				sideF.setText("B");
			else 
				sideF.setText("");
			String hostName = ((SSUnitNode)svNode).getHostName();
			// Host names "N/A" and "NULL" are not shown, so the field keeps what it held, which is
			// blank after clearInput.
			if(!hostName.equals("N/A") && !hostName.equals("NULL"))
				hostnameF.setText(hostName);
		}
		catch(Exception e)
		{
			System.out.println("Exception occured in setContents() method.");
		}
	}
	
	/**
	 * Works on a copy so negative counts show as zero without writing into the array getAlarmCount
	 * returned. Only the first three entries are read, so the array needs at least three. Example:
	 * counts {2, -1, 5} give "CR [ 2 ]        MJ [ 0 ]        MN [ 5 ]".
	 */
	private String getAlarmCountStr(SVNode svNode)
    {
	    StringBuffer sb = new StringBuffer(100);
	    int[] alarmCount = svNode.getAlarmCount();
	    int[] alarmCount1 = new int[alarmCount.length];
	    System.arraycopy(alarmCount, 0, alarmCount1, 0, alarmCount.length);
		if(alarmCount[0] < 0) alarmCount1[0] = 0;
		if(alarmCount[1] < 0) alarmCount1[1] = 0;
		if(alarmCount[2] < 0) alarmCount1[2] = 0;
		sb.append("CR [ ").append(alarmCount1[0]).append(" ]");
		sb.append("        MJ [ ").append(alarmCount1[1]).append(" ]");
		sb.append("        MN [ ").append(alarmCount1[2]).append(" ]");
		return sb.toString();
    }
	
	/**
	 * Index 0 of data is skipped; entries 1 to 6 go to serial number, manufacture date, machine,
	 * processor, platform and provider, so data needs at least seven entries.
	 */
	public void setDetailInfo(String[] data)
	{
		serialNoF.setText(data[1]);			
		manuDateF.setText(data[2]);			
		machineF.setText(data[3]);			
		processorF.setText(data[4]);			
		platformF.setText(data[5]);			
		hwProviderF.setText(data[6]);	
	}
	
	/**
	 * Matches the cell text against the five names in AmMsg.severity and uses the colour at the
	 * same index; any other text gets the colour at index 5. The severity colour replaces the
	 * selection background set by the superclass, so selected rows keep their severity colour in
	 * this column.
	 */
	static class SeverityCellRenderer extends DefaultTableCellRenderer
	{
		private final UnitInfo unitInfo;

		boolean m_bEnable = true;
		SeverityCellRenderer(UnitInfo unitInfo)
		{
		    this.unitInfo = unitInfo;
			m_bEnable = true;
		}
		
		SeverityCellRenderer(UnitInfo unitInfo, boolean bEnable)
		{
		    this.unitInfo = unitInfo;
			m_bEnable = true;
			m_bEnable = bEnable;
		}
		/**
		 * Alignment is set before delegating because one renderer draws every cell of the column.
		 * value must not be null, since its toString is called.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			setHorizontalAlignment(SwingConstants.CENTER);
			Component comp = super.getTableCellRendererComponent(table,	value, isSelected, hasFocus, row, column);

			String svrt = value.toString();
			/// Cell background color according to severity
			if (svrt.equals(AmMsg.severity[0]))
				comp.setBackground(AmMsg.ALM_SEVERITY_COLOR[0]);
			else if (svrt.equals(AmMsg.severity[1]))
				comp.setBackground(AmMsg.ALM_SEVERITY_COLOR[1]);
			else if (svrt.equals(AmMsg.severity[2]))
				comp.setBackground(AmMsg.ALM_SEVERITY_COLOR[2]);
			else if (svrt.equals(AmMsg.severity[3]))
				comp.setBackground(AmMsg.ALM_SEVERITY_COLOR[3]);
			else if (svrt.equals(AmMsg.severity[4]))
				comp.setBackground(AmMsg.ALM_SEVERITY_COLOR[4]);
			else
				comp.setBackground(AmMsg.ALM_SEVERITY_COLOR[5]);
			return comp;
		}
	}

	/**
	 * Draws a new check box for each cell, labelled with the cell value: ticked on a (204,204,255)
	 * background for selected rows, unticked on white otherwise.
	 */
	static class SelectCellRenderer extends DefaultTableCellRenderer
	{
		private final UnitInfo unitInfo;
		
		SelectCellRenderer(UnitInfo unitInfo)
		{
		    this.unitInfo = unitInfo;
		}

	    public Component getTableCellRendererComponent(JTable table,
		    Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	    {
		JCheckBox chBox = new JCheckBox();
		chBox.setText(String.valueOf(value));
		if(isSelected) {
			chBox.setSelected(true);
			chBox.setBackground(new Color(204, 204, 255));
		} else {
			chBox.setSelected(false);
			chBox.setBackground(Color.white);
		}
			// Null or blank values return null instead of the check box.
			if(value==null || value.toString().trim().equals("")) return null;
		return chBox;	
	    }
	}
}
