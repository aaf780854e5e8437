/*
 * Shows a detail panel for one storage unit node of the map, choosing its title, body layout,
 * buttons and shown values from the node's type. One shared instance is kept: getInstance builds
 * it once and afterwards only calls init(SVNode) with the new node. That runs findDeviceType,
 * setTitle, setBodyPanel, clearInput, pasteButton and setContents in that order, and m_deviceType,
 * set first, steers the title, layout and button set. Shown values come from the node's full DN,
 * its type and a comma-separated reserve string split into fields. The DN is kept in a field that
 * is never laid out, and getSVNode reads it to look the node up again.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoIntf;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoTemplate;
import com.samsung.nms.ui.cm.map.util.CmTable;
import com.samsung.nms.ui.common.tree.model.SSUnitNode;
import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.ss.SSConstants;
import com.samsung.nms.ui.prj.util.PrjConstants;
import com.samsung.nms.ui.prj.util.PrjUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Fills the frame inherited from NodeInfoTemplate (titleL, buttonPanel, bodyPanel and the button
 * getters) anew for each node passed to init.
 */
public class DevInfo extends NodeInfoTemplate implements NodeInfoIntf {
	
    // singleton DevInfo instance
    public static DevInfo thisInstance;

    /**
     * The first call builds the panel with parent; every later call ignores parent and only
     * re-runs init with the new item, so all callers share one panel showing the most recent node.
     */
    public static synchronized DevInfo getInstance(NodeInfoHandler parent,
    											   SVNode item) {
	if(thisInstance == null) {
	    thisInstance = new DevInfo(parent, item);
	    
	} else {
	    thisInstance.init(item);
	}
	return thisInstance;
    }
    
    // Logical device type
    public int UNKNOWN = 0;
    public int DAT = 1;
    public int MOD = 2;
    public int DISK = 3;
    /**
     * Set by findDeviceType at the start of each init and read by setTitle, setBodyPanel,
     * pasteButton and getTestResultPanel.
     */
    public int m_deviceType;
    
    // View
    JScrollPane setPanel;
    /**
     * Holds the node's full DN; no body panel adds it to the layout, and getSVNode reads it back.
     */
    JTextField dnF;
    JTextField nameF;
    JTextField numberF;
    JTextField nodeF;
    JTextField scsiF;
    JTextField powerF;
    JTextField driveF;
    JTextField equipF;
    JTextField modeF;
    JTextField ldF;
    JTextField typeF;
    JTextField sizeF;
    JTextField operStsF;
    JTextField actStsF;
    JTextField detailStsF;
    /**
     * Created only by getTestResultPanel; testResultF2 is made there only when the device type is
     * DISK.
     */
    public JTextField testResultF;
    public JTextField testResultF2;
    JTextField modeL;
    /**
     * Built by getModePanel from SSConstants.SDU_MODE; clearInput puts it back on its first entry.
     */
    JComboBox modeC;
    
    JButton getBtn;
    SVNode svNode;
    /**
     * Null until getDkuStsPanel runs, and still null if building the table there throws.
     */
    CmTable dataTable;
    
    //private Constructor
    private DevInfo(NodeInfoHandler parent, SVNode item) {
    	super(parent);
    	init(item);
    }
    
    /**
     * Title bar goes NORTH and the scrollable body CENTER; the button panel is placed inside the
     * title bar at its east edge rather than in this panel.
     */
    protected void initGUI() {
    	// set layout
    	setLayout(new BorderLayout(2, 2));
    	setBackground(Color.white);
    	
    	//GUI header
    	JPanel titlePanel = buildTitlePanel();
    	add(titlePanel, BorderLayout.NORTH);
    	
    	setPanel = buildSetPanel();
    	add(setPanel, BorderLayout.CENTER);
    	
    	//GUI buttons
    	JPanel btnPanel = buildBtnPanel();

    	titlePanel.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
    	// pasteButton later refills the button panel for each node, so it is empty here.
    	titlePanel.add(btnPanel, BorderLayout.EAST);
    }
    
    protected JPanel buildTitlePanel() {
    	//header label
    	titleL = new JTextField("");
    	titleL.setFocusable(false);
    	titleL.setEditable(false);
    	// Negative insets pull the text slightly past the field's normal edge so it sits flush in
    	// the 25-pixel-high title bar.
    	titleL.setBorder(BorderFactory.createEmptyBorder(-1, -1, -1, -1));
    	titleL.setForeground(new Color(33, 74, 148));
    	titleL.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
    	titleL.setPreferredSize(new Dimension(190, 25));
    	
    	//panel
    	JPanel titleP = new JPanel();
    	titleP.setLayout(new BorderLayout());
    	titleP.setBorder(PrjUtil.OUTER_LINE_BORDER);
    	titleP.add(titleL, BorderLayout.WEST);
    	titleP.setPreferredSize(new Dimension(190, 25));
    	titleP.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
    	return titleP;
    }
    
    protected JPanel buildBtnPanel() {
    	//button panel
    	buttonPanel = new JPanel();
    	buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
    	buttonPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	buttonPanel.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
    	return buttonPanel;
    }
    
    protected JScrollPane buildSetPanel() {
    	bodyPanel = new JPanel(new BorderLayout());
    	bodyPanel.setBackground(Color.white);
    	
    	JPanel wrapperP = new JPanel();
    	wrapperP.setLayout(new BorderLayout());
    	// Under BorderLayout.NORTH the body keeps its preferred height instead of stretching to
    	// the viewport, so short layouts stay at the top and tall ones scroll.
    	wrapperP.add(bodyPanel, BorderLayout.NORTH);
    	wrapperP.setBackground(Color.white);
    	
    	//scroll panel
    	JScrollPane scrollPane = new JScrollPane();
    	scrollPane.setViewportView(wrapperP);
    	scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    	return scrollPane;
    }
    
    /**
     * Looks the node up again by the DN text in dnF instead of returning svNode.
     */
    public SVNode getSVNode() {
    	String dn = dnF.getText().trim();
    	return (SVNode) SVModelControl.findSVNodeFromDn(dn);
    }
    
    public void init() {
    }
    
    /**
     * setPanel must already exist when this runs, since the scroll reset uses it before anything
     * else.
     */
    public void init(SVNode item) {
		//Reset Scroll Position
		setPanel.getVerticalScrollBar().setValue(0);

    	// Must be set before findDeviceType and the later steps, which all read svNode.
    	svNode = item;
    	
    	//Device type
    	findDeviceType();
    	
    	// title
    	setTitle();
    	
    	// body
    	setBodyPanel();
    	
    	// inputs and buttons
    	clearInput();
    	// Runs after setBodyPanel because the button set depends on m_deviceType, not on the body.
    	pasteButton();
    	
    	// display data
    	setContents();
    }
    
    public void findDeviceType() {
	// A node whose type is null makes equalsIgnoreCase throw here.
	String nodeType = svNode.getNodeType();
	
	// Matching ignores case, so "disk" or "Disk" also gives DISK.
	if (nodeType.equalsIgnoreCase("DAT")) {
			m_deviceType = DAT;

		} else if (nodeType.equalsIgnoreCase("MOD")) {
			m_deviceType = MOD;

		} else if (nodeType.equalsIgnoreCase("DISK")) {
			m_deviceType = DISK;

		} else {
			m_deviceType = UNKNOWN;
		}
    }
    
    public void setTitle() {
		// title label
		if (m_deviceType == DAT) {
			getTitleLabel().setText(
					new StringBuffer().append("  ").append(
							MyI18N.getString("cm-resources", "name.map.info_dat")).toString());
		} else if (m_deviceType == MOD) {
			getTitleLabel().setText(
					new StringBuffer().append("  ").append(
							MyI18N.getString("cm-resources", "name.map.info_mod")).toString());
		} else if (m_deviceType == DISK) {
			getTitleLabel().setText(
					new StringBuffer().append("  ").append(
							MyI18N.getString("cm-resources", "name.map.info_disk")).toString());
		}
		// unknown type: decide by node ID
		else{
			// For an unknown type the ID picks the title: ID 5 gives the disk title, ID 31 the MOD
			// title, and ID 25 or 40 a blank title.
			if(svNode.getID()>=0 && svNode.getID()<=23){
				getTitleLabel().setText(
						new StringBuffer().append("  ").append(
								MyI18N.getString("cm-resources", "name.map.info_disk")).toString());				
			}
			else if(svNode.getID()>=30 && svNode.getID()<=33){
				getTitleLabel().setText(
					new StringBuffer().append("  ").append(
							MyI18N.getString("cm-resources", "name.map.info_mod")).toString());				
			}
			else{
				getTitleLabel().setText("");
			}
		}
    }
    
    public void clearInput() {
		// Each body layout creates only its own fields and a field keeps whatever was last
		// assigned to it, so a field stays null only if no layout that creates it has run yet.
		if (dnF != null)
		    dnF.setText("");
		if (nameF != null)
		    nameF.setText("");
		if (numberF != null)
		    numberF.setText("");
		if (typeF != null)
		    typeF.setText("");
		if (nodeF != null)
		    nodeF.setText("");
		if (scsiF != null)
		    scsiF.setText("");
		if (powerF != null)
		    powerF.setText("");
		if (driveF != null)
		    driveF.setText("");
		if (equipF != null)
		    equipF.setText("");
		if (modeF != null)
		    modeF.setText("");
		if (testResultF != null)
		    testResultF.setText("");
		if (testResultF2 != null)
		    testResultF2.setText("");
		if (modeC != null) 
			modeC.setSelectedIndex(0);
		if (ldF != null)
			ldF.setText("");
		if (sizeF != null)
			sizeF.setText("");
		if (operStsF != null)
			operStsF.setText("");
		if (actStsF != null)
			actStsF.setText("");
		if (detailStsF != null)
			detailStsF.setText("");
    }
    
    public void setBodyPanel() {
		// MOD nodes share the DAT layout.
		if (m_deviceType == DAT || m_deviceType == MOD) {
			setDatBodyPanel();
		} else if (m_deviceType == DISK) {
		    	setDiskBodyPanel();
		} 
		// unknown type: decide by node ID
		else {
			// Same ID ranges as setTitle: 0 to 23 get the disk layout, 30 to 33 the DAT layout,
			// anything else only the name row.
			if(svNode.getID()>=0 && svNode.getID()<=23){
				setDiskBodyPanel();
			}
			else if(svNode.getID()>=30 && svNode.getID()<=33){
				setDatBodyPanel();
			}
			else{
				setEmptyBodyPanel();
			}
		}
    }
    
    /**
     * Labels and fields are stacked in two one-column grids, so the nth label lines up with the
     * nth field added to input; keep both orders in step when adding rows.
     */
    private void setDiskBodyPanel() {
		// body panel label 
		JPanel label = new JPanel(new GridLayout(0, 1, 0/* hgap */, 0/* vgap */));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.name")).toString()));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.number")).toString()));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.ld_number")).toString()));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.type")).toString()));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.size")).toString()));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.oper_sts")).toString()));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.act_sts")).toString()));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.detail_sts")).toString()));

		// Eight rows share the 200-pixel height, about 25 pixels each, matching the row height of
		// the other layouts.
		label.setPreferredSize(new Dimension(120, 200));
		label.setBackground(Color.white);

		// input panel
		JPanel input = new JPanel(new GridLayout(0, 1,	0/* hgap */,0/* vgap */));
		// dnF is created here but not added to input; it only carries the DN.
		dnF = PrjUtil.makeUneditableTextField(20);
		nameF = PrjUtil.makeUneditableTextField(20);
		numberF = PrjUtil.makeUneditableTextField(20);
		ldF = PrjUtil.makeUneditableTextField(20);
		typeF = PrjUtil.makeUneditableTextField(20);
		sizeF = PrjUtil.makeUneditableTextField(20);
		operStsF = PrjUtil.makeUneditableTextField(20);
		actStsF = PrjUtil.makeUneditableTextField(20);
		detailStsF = PrjUtil.makeUneditableTextField(20);
		modeF = PrjUtil.makeUneditableTextField(20);

		input.add(nameF);
		input.add(numberF);
		input.add(ldF);
		input.add(typeF);
		input.add(sizeF);
		input.add(operStsF);
		input.add(actStsF);
		input.add(detailStsF);

		input.setPreferredSize(new Dimension(100, 200));
		input.setBackground(Color.white);

		// body panel set label and result 
		JPanel bodyPanel = getBodyPanel();
		// Clears the previous node's layout before adding this one.
		bodyPanel.removeAll();
		bodyPanel.add(label, BorderLayout.WEST);
		bodyPanel.add(input, BorderLayout.CENTER);
    }
    
    /**
     * Builds a single name row, laid out the same as setEmptyBodyPanel.
     */
    private void setModBodyPanel() {
		// body panel label 
		JPanel label = new JPanel(new GridLayout(0, 1, 0, 0));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.name")).toString()));

		label.setPreferredSize(new Dimension(120, 25));
		label.setBackground(Color.white);

		// input panel
		JPanel input = new JPanel(new GridLayout(0, 1, 0, 0));
		dnF = PrjUtil.makeUneditableTextField(20);
		nameF = PrjUtil.makeUneditableTextField(20);

		input.add(nameF);
		input.setPreferredSize(new Dimension(100, 25));
		input.setBackground(Color.white);

		// body panel set label and result 
		JPanel bodyPanel = getBodyPanel();
		bodyPanel.removeAll();
		bodyPanel.add(label, BorderLayout.WEST);
		bodyPanel.add(input, BorderLayout.CENTER);
    }
    
    /**
     * Same two-column scheme as the disk layout, with eight DAT/MOD rows and the mode panel below
     * them.
     */
    private void setDatBodyPanel() {
		// body panel label 
		JPanel label = new JPanel(new GridLayout(0, 1, 0, 0));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.name")).toString()));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.number")).toString()));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.node_name")).toString()));
		// The only label here that is a fixed string instead of a resource bundle entry.
		label.add(PrjUtil.makeLabel("  SCSI"));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.power")).toString()));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.drive")).toString()));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.equip")).toString()));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.mode")).toString()));

		label.setPreferredSize(new Dimension(120, 200));
		label.setBackground(Color.white);

		// input panel
		JPanel input = new JPanel(new GridLayout(0, 1,	0/* hgap */,0/* vgap */));
		dnF = PrjUtil.makeUneditableTextField(20);
		nameF = PrjUtil.makeUneditableTextField(20);
		numberF = PrjUtil.makeUneditableTextField(20);
		nodeF = PrjUtil.makeUneditableTextField(20);
		scsiF = PrjUtil.makeUneditableTextField(20);
		powerF = PrjUtil.makeUneditableTextField(20);
		driveF = PrjUtil.makeUneditableTextField(20);
		equipF = PrjUtil.makeUneditableTextField(20);
		modeF = PrjUtil.makeUneditableTextField(20);

		input.add(nameF);
		input.add(numberF);
		input.add(nodeF);
		input.add(scsiF);
		input.add(powerF);
		input.add(driveF);
		input.add(equipF);
		input.add(modeF);

		input.setPreferredSize(new Dimension(100, 200));
		input.setBackground(Color.white);

		// mode panel
		JPanel southPanel = new JPanel(new BorderLayout());
		// The mode combo panel goes SOUTH, under the label and field columns.
		southPanel.add(getModePanel(), BorderLayout.CENTER);

		// body panel set label and result 
		JPanel bodyPanel = getBodyPanel();
		bodyPanel.removeAll();
		bodyPanel.add(label, BorderLayout.WEST);
		bodyPanel.add(input, BorderLayout.CENTER);
		bodyPanel.add(southPanel, BorderLayout.SOUTH);
    }
    
    /**
     * Builds a six-column table over the DkuStsData row class and wraps it in a scroll pane under
     * a 5-pixel gap.
     */
    private JPanel getDkuStsPanel() {

		JScrollPane scrollPane = new JScrollPane();

		try {
		    // The row class is loaded by name; if that or the table setup throws, the trace is
		    // printed and the scroll pane is returned empty.
		    Class DkuStsClass = Class
			    .forName("com.samsung.nms.ui.cm.map.action.nodeinfo.detail.DkuStsData");
		    dataTable = new CmTable(12, DkuStsClass);

		    int col = 0;
		    // col++ numbers the columns 0 to 5; their widths 70+70+120+100+70+170 add up to 600,
		    // the viewport width set below.
		    dataTable.setColumn(col++, "DKU ID"	, 70, DefaultTableCellRenderer.CENTER, false);
		    dataTable.setColumn(col++, "STATUS", 70, DefaultTableCellRenderer.CENTER, false);
		    dataTable.setColumn(col++, "LOGICAL DRIVE", 120, DefaultTableCellRenderer.CENTER, false);
		    dataTable.setColumn(col++, "TYPE", 100, DefaultTableCellRenderer.CENTER, false);
		    dataTable.setColumn(col++, "SIZE", 70, DefaultTableCellRenderer.CENTER, false);
		    dataTable.setColumn(col++, "DETAIL STATUS", 170, DefaultTableCellRenderer.CENTER, false);

		    dataTable.setPreferredScrollableViewportSize(new Dimension(600, 240));
			dataTable.setBackground(Color.white);
			dataTable.getTableHeader().setBackground(new Color(239, 242, 247));
		    dataTable.setRowHeight(20);
		    dataTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		    scrollPane.setViewportView(dataTable);
			scrollPane.setBackground(Color.white);
		    
		} catch (Exception e) {
		    e.printStackTrace();
		}

		JLabel gap = new JLabel("");
		gap.setPreferredSize(new Dimension(150, 5));
		gap.setBackground(Color.white);

		JPanel returnPanel = new JPanel(new BorderLayout());
		returnPanel.add(gap, BorderLayout.NORTH);
		returnPanel.add(scrollPane, BorderLayout.CENTER);
		returnPanel.setBackground(Color.white);

		return returnPanel;
    }
    
    /**
     * Returns null until getDkuStsPanel has built the table.
     */
    public CmTable getDataTable() {
		return dataTable;
    }
    
    private JPanel getTestResultPanel() {
		// input panel

		JPanel input = new JPanel(new GridLayout(0, 1, 0/* hgap */, 0/* vgap */));

		testResultF = PrjUtil.makeUneditableTextField(20);
		input.add(testResultF);
		// DISK gets a second result field and twice the height, 50 pixels for two 25-pixel rows.
		if (m_deviceType == DISK) {
		    testResultF2 = PrjUtil.makeUneditableTextField(20);
		    input.add(testResultF2);
		    input.setPreferredSize(new Dimension(90, 50));

		} else {
		    input.setPreferredSize(new Dimension(90, 25));
		}
		input.setBackground(Color.white);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory
			.createEtchedBorder(), " Test Result "));
		panel.add(input, BorderLayout.CENTER);
		panel.setBackground(Color.white);

		JLabel gap = new JLabel("");
		gap.setPreferredSize(new Dimension(150, 10));
		gap.setBackground(Color.white);

		JPanel returnPanel = new JPanel(new BorderLayout());
		returnPanel.add(gap, BorderLayout.NORTH);
		returnPanel.add(panel, BorderLayout.CENTER);
		returnPanel.setBackground(Color.white);

		return returnPanel;
    }
    
    private JPanel getModePanel() {
		// label panel
		JPanel label = new JPanel(new GridLayout(0, 1, 0, 0));
		// The label is kept in modeL; the combo box created below is what clearInput resets.
		modeL = PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.mode_select")).toString());
		label.add(modeL);
		label.setPreferredSize(new Dimension(114, 25));
		label.setBackground(Color.white);

		// input panel
		JPanel input = new JPanel(new GridLayout(0, 1, 0, 0));
		modeC = PrjUtil.makeComboBox(SSConstants.SDU_MODE);
		modeC.setBackground(Color.white);
		input.add(modeC);
		input.setPreferredSize(new Dimension(95, 25));
		
		input.setBackground(Color.white);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(	BorderFactory.createEtchedBorder()
															, MyI18N.getString("cm-resources", "name.map.mode_set_condition")));
		panel.add(label, BorderLayout.WEST);
		panel.add(input, BorderLayout.CENTER);
		panel.setBackground(Color.white);
		// Wide enough for the 114-pixel label and 95-pixel combo side by side inside the titled
		// border.
		panel.setPreferredSize(new Dimension(220, 54));

		JLabel gap = new JLabel("");
		gap.setPreferredSize(new Dimension(150, 10));
		gap.setBackground(Color.white);

		JPanel returnPanel = new JPanel(new BorderLayout());
		returnPanel.add(gap, BorderLayout.NORTH);
		returnPanel.add(panel, BorderLayout.CENTER);
		returnPanel.setBackground(Color.white);

		return returnPanel;
    }
    
    /**
     * Shown when the ID falls outside both ranges; it creates only dnF and nameF, so displayStatus
     * has no other fields to fill.
     */
    private void setEmptyBodyPanel() {
		// body panel label 
		JPanel label = new JPanel(new GridLayout(0, 1, 0, 0));
		label.add(PrjUtil.makeLabel(new StringBuffer().append("  ").append(
				MyI18N.getString("cm-resources", "name.map.name")).toString()));

		label.setPreferredSize(new Dimension(120, 25));
		label.setBackground(Color.white);

		// input panel
		JPanel input = new JPanel(new GridLayout(0, 1, 0, 0));
		dnF = PrjUtil.makeUneditableTextField(20);
		nameF = PrjUtil.makeUneditableTextField(20);

		input.add(nameF);
		input.setPreferredSize(new Dimension(100, 25));
		input.setBackground(Color.white);

		// body panel set label and result 
		JPanel bodyPanel = getBodyPanel();
		bodyPanel.removeAll();
		bodyPanel.add(label, BorderLayout.WEST);
		bodyPanel.add(input, BorderLayout.CENTER);
    }
    
    /**
     * Attaches each action's shared instance to its button, then puts only the buttons that suit
     * the device type into the button panel.
     */
    public void pasteButton() {
    	//Get 버튼
    	getBtn = getGetBtn();
    	getBtn.addActionListener(DevInfoGetAction.getInstance(this));

    	//Test 버튼
    	JButton testBtn = getTestBtn();
    	testBtn.addActionListener(DevInfoTestAction.getInstance(this));
    	
    	//Set 버튼
    	JButton setBtn = getSetBtn();
    	setBtn.addActionListener(DevInfoSetAction.getInstance(this));
    	
    	//Deact 버튼
    	JButton dactBtn = getDeactiveBtn();
    	dactBtn.addActionListener(DevInfoDactAction.getInstance(this));
    	
    	//Init 버튼
    	JButton initBtn = getInitBtn(); 
    	initBtn.addActionListener(DevInfoInitAction.getInstance(this));
    	
    	//Overwrite 버튼
    	JButton ovwrBtn = makeBtn("overwrite.gif", "overwrite_over.gif"); 
    	ovwrBtn.addActionListener(DevInfoOvwrAction.getInstance(this));

    	//get Button panel
    	JPanel btnPanel = getButtonPanel();
    	// Emptied first so buttons from the previous node's type do not stay.
    	btnPanel.removeAll();

    	// DAT and MOD get six buttons in the order Get, Set, Test, Deactive, Initialize,
    	// Overwrite; DISK gets only Get and Test.
    	if (m_deviceType == DAT || m_deviceType == MOD) {
    		btnPanel.add(getBtn, 0);	//Get
    		btnPanel.add(setBtn, 1);	//Set
    		btnPanel.add(testBtn, 2);	//Test
    		btnPanel.add(dactBtn, 3);	//Deactive
    		btnPanel.add(initBtn, 4);	//Initialize
    		btnPanel.add(ovwrBtn, 5);	//Overwrite
    	} else if (m_deviceType == DISK) {
    		btnPanel.add(getBtn, 0);	//Get
    		btnPanel.add(testBtn, 1);	//Test
    	}
    }
    
    /**
     * Fills the DN and name first, then the type-specific fields; any exception only prints a
     * message and leaves the rest blank.
     */
    public void setContents() {
    	
    	try {
    		dnF.setText(svNode.getFullDn());
    		nameF.setText(svNode.getNodeType());
    		displayStatus();
    		
    	} catch (Exception e) {
    		System.out.println("Exception occured during setting DN and Name");
    	}
    }
    
    /**
     * Switches on the node type string rather than m_deviceType, so a node typed UNKNOWN shows no
     * status fields even when its ID chose a disk or DAT layout.
     */
    public void displayStatus() {
    	try {
    		String[] dataArr;
    		String nodeType = svNode.getNodeType();
    		
    		if (nodeType.equalsIgnoreCase("DISK")) {
	    		// Both the disk and DAT layouts create nameF, numberF and the other fields filled
	    		// below, so they are not null here.
	    		nameF.setText("DISK");
	    		numberF.setText(svNode.getID()+"");
	    		// The node must be an SSUnitNode; with reserve "a,b,c,d,e,f,g" entry 0 is skipped,
	    		// ldF gets "b" and detailStsF gets "g", so at least seven entries are needed.
	    		dataArr = ((SSUnitNode)svNode).getReserveStr().split(",");
	    		ldF.setText(dataArr[1]);
	    		typeF.setText(dataArr[2]);
	    		sizeF.setText(dataArr[3]);
	    		operStsF.setText(dataArr[4]);	
	    		actStsF.setText(dataArr[5]);
	    		detailStsF.setText(dataArr[6]);
    		} else if (	nodeType.equalsIgnoreCase("DAT") ||
		    			nodeType.equalsIgnoreCase("MOD")	) {
    			dataArr = ((SSUnitNode)svNode).getReserveStr().split(",");
    			// A reserve string of "N/A", spaces trimmed, leaves every DAT/MOD field blank;
    			// otherwise at least eight entries are needed, entry 1 is skipped and entry 7 goes
    			// to modeF.
    			if(!((SSUnitNode)svNode).getReserveStr().trim().equals("N/A")){
	    			numberF.setText(dataArr[0]);
	    			nodeF.setText(dataArr[2]);
	    			scsiF.setText(dataArr[3]);
	    			powerF.setText(dataArr[4]);
	    			driveF.setText(dataArr[5]);
	    			equipF.setText(dataArr[6]);
	    			modeF.setText(dataArr[7]);
    			}
    		}
    	} catch (ArrayIndexOutOfBoundsException ae) {
    		// Fields set before the missing entry keep their values; the rest stay blank from
    		// clearInput.
    		System.out.println("ArrayIndexOutOfBoundsException occured in setContents() method.");
    	} catch (Exception e) {
    		System.out.println("Exception occured in setContents() method.");
    		e.printStackTrace();
    		
    	}
    }
    
}
