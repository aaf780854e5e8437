/*
 * Builds and runs one shared Swing panel for viewing, creating, changing and deleting media
 * gateway records under a network-element node. getInstance builds the panel once; later calls
 * point it at another rack node, clear the form and click the Get button. setBodyPanel lays out a
 * grid of label/value pairs. The Create/Get/Change/Delete radio buttons go through RadioListener
 * to one setFor…Action method, which swaps text fields and combo boxes in fixed grid slots and
 * reloads values from the shared dataArr. Choosing an ID in the ID combo finds the matching rack
 * node and asks for its equipment through the IPC helper, while makePortInfoPanel and
 * insertPortData build and fill a separate port table.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoIntf;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoTemplate;
import com.samsung.nms.ui.cm.map.util.CmTable;
import com.samsung.nms.ui.cm.map.util.SSDocument;
import com.samsung.nms.ui.cm.map.util.SSTextField;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.util.PrjConstants;
import com.samsung.nms.ui.prj.util.PrjUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

/**
 * The grid slots in infoPanel are fixed: the label for pair k sits at index 2k and its value at
 * 2k+1. The mode methods below swap components by these numbers, so adding or moving a row means
 * renumbering every remove/add pair.
 */
public class MgwInfo extends NodeInfoTemplate implements NodeInfoIntf {

	/**
	 * Holds the single shared panel. getInstance sets it on its first call and reuses it on every
	 * later call.
	 */
	public static MgwInfo thisInstance;

	/**
	 * svNode is the rack node whose gateway is shown. neNode is the parent whose full DN prefixes
	 * rack IDs in MgwIdItemListener.
	 */
	SVNode svNode;
	SVNode neNode;

	/**
	 * Lists gateway IDs, each taken as a child node's ID minus 100. Selecting an entry triggers a
	 * data request through mgwIdItemListener.
	 */
	JComboBox mgwIdC;

	JButton createBtn;
	JButton getBtn;
	JButton setBtn;
	JButton deleteBtn;
	JButton executeBtn;

	/**
	 * Grouping the four radio buttons keeps exactly one mode selected; its action command picks
	 * the layout in RadioListener.
	 */
	ButtonGroup buttonG;
	JRadioButton createRb;
	JRadioButton getRb;
	JRadioButton setRb;
	JRadioButton deleteRb;

	JPanel infoPanel;
	JTextField mgwIdL;
	JTextField nameL;
	JTextField typeL;
	JTextField hostL;
	JTextField flnL;
	JTextField portL;
	JTextField makerL;
	JTextField protocolL;
	JTextField maxCardL;
	JTextField linePerCardL;
	JTextField linkPerCardL;
	JTextField ipProtocolL;
	JTextField fnvL;
	JTextField maxEquipCntL;
	JTextField equipL;
	JTextField abbrTypeL;
	JTextField anmEquipL;
	JTextField auditL;
	JTextField idleCntL;
	JTextField busyCntL;
	JTextField lloCntL;
	JTextField selfControlL;
	JTextField dhStsL;

	/**
	 * Each setting with a fixed list of choices has a combo, used where it may be edited, and a
	 * text field for read-only display. Only one of each pair is in the grid at any time.
	 */
	SSTextField mgwIdF;
	SSTextField nameF;
	JComboBox typeC;
	SSTextField typeF;
	SSTextField hostF;
	SSTextField flnF;
	SSTextField portF;
	JComboBox makerC;
	SSTextField makerF;
	JComboBox protocolC;
	SSTextField protocolF;
	SSTextField maxCardF;
	SSTextField linePerCardF;
	SSTextField linkPerCardF;
	JComboBox ipProtocolC;
	SSTextField ipProtocolF;
	SSTextField fnvF;
	JTextField maxEquipCntF;
	JTextField equipF;
	JComboBox abbrTypeC;
	SSTextField abbrTypeF;
	JComboBox anmEquipC;
	SSTextField anmEquipF;
	JComboBox auditC;
	SSTextField auditF;
	JTextField idleCntF;
	JTextField busyCntF;
	JComboBox lloCntC;
	JTextField lloCntF;
	JComboBox selfControlC;
	SSTextField selfControlF;
	JTextField dhStsF;

	CmTable portTable;
	CmTable tgwPortTable;

	MgwIdItemListener mgwIdItemListener;
	TypeItemListener typeItemListener;
	IppItemListener ippItemListener;

	RadioListener radioListener;

	/**
	 * Holds 23 values, indexed as setContents reads them: 0 to 14 are the plain fields, 15 is
	 * abbreviation, 16 announcement, 17 audit, 18 self control, 19 DH status, and 20 to 22 the
	 * idle, busy and LLO counts.
	 */
	String[] dataArr = { "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "" };

	String[] setData = { "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "" };

	/**
	 * The fallback used by setContents and clearInput. dataArr is then this same array rather than
	 * a copy, so writes to dataArr[15] land here.
	 */
	String[] blankData = { "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "" };

	/**
	 * Takes the network-element node from the rack node itself; a null rack leaves both node
	 * fields null before init runs.
	 */
	private MgwInfo(NodeInfoHandler parent, SVNode rackNode) {
		super(parent);
		svNode = rackNode;

		if (rackNode != null) {
			this.neNode = rackNode.getNeNode();
		} else {
			this.neNode = null;
		}

		init();
	}

	/**
	 * Takes the network-element node from the caller instead of asking the rack node for it.
	 */
	private MgwInfo(NodeInfoHandler parent, SVNode rackNode, SVNode neNode) {
		super(parent);
		svNode = rackNode;
		this.neNode = neNode;
		init();
	}

	/**
	 * Synchronized on the class so that two callers cannot both see a null instance and build two
	 * panels.
	 */
	public static synchronized MgwInfo getInstance(NodeInfoHandler parent,
			SVNode rackNode, SVNode neNode) {
		System.out.println("MgwInfo : getInstance start...");
		if (thisInstance == null) {
			System.out.println("MgwInfo : thisInstance is NULL...");
			thisInstance = new MgwInfo(parent, rackNode, neNode);
		} else {
			System.out.println("MgwInfo : thisInstance is NOT NULL...");
			thisInstance.svNode = rackNode;
			thisInstance.neNode = neNode;
			// On reuse the form is cleared and the ID combo refilled before the Get click, so the
			// click acts on the new rack's selection. With a null rack the form stays blank and no
			// Get runs.
			thisInstance.clearInput();

			if (rackNode != null) {
				System.out.println("Before getBtn.doClick()");
				thisInstance.getBtn.doClick();
			} else {
				System.out.println("SVNODE is NULL....");
			}
		}

		return thisInstance;
	}

	/**
	 * Places the button strip on the east side of the title bar rather than in its own row, so
	 * title and controls share one line.
	 */
	protected void initGUI() {
		setLayout(new BorderLayout(2, 2));
		setBackground(Color.white);

		JPanel titlePanel = buildTitlePanel();
		add(titlePanel, BorderLayout.NORTH);

		JScrollPane setPanel = this.buildSetPanel();
		add(setPanel, BorderLayout.CENTER);

		JPanel btnPanel = buildBtnPanel();
		titlePanel.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
		titlePanel.add(btnPanel, BorderLayout.EAST);
	}

	protected JPanel buildTitlePanel() {
		titleL = new JTextField("");
		titleL.setFocusable(false);
		titleL.setEditable(false);
		titleL.setBorder(BorderFactory.createEmptyBorder(-1, -1, -1, -1));
		titleL.setForeground(new Color(33, 74, 148));
		titleL.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
		titleL.setPreferredSize(new Dimension(100, 25));

		JPanel titleP = new JPanel();
		titleP.setLayout(new BorderLayout());
		titleP.setBorder(PrjUtil.OUTER_LINE_BORDER);
		titleP.add(titleL, BorderLayout.WEST);
		titleP.setPreferredSize(new Dimension(600, 25));
		titleP.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
		return titleP;
	}

	/**
	 * One row of six cells, filled in order by pasteButton: the ID combo, the four mode radio
	 * buttons and the execute button.
	 */
	protected JPanel buildBtnPanel() {
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(1, 6));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		buttonPanel.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);

		return buttonPanel;
	}

	protected JScrollPane buildSetPanel() {
		bodyPanel = new JPanel(new BorderLayout());
		bodyPanel.setBackground(Color.white);

		// Putting bodyPanel in the NORTH of a BorderLayout wrapper keeps it at its preferred
		// height inside the scroll pane instead of stretching it to fill the viewport.
		JPanel wrapperP = new JPanel();
		wrapperP.setLayout(new BorderLayout());
		wrapperP.add(bodyPanel, BorderLayout.NORTH);
		wrapperP.setBackground(Color.white);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(wrapperP);
		scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		return scrollPane;
	}

	public SVNode getSVNode() {
		return svNode;
	}

	public SVNode getNeNode() {
		return neNode;
	}

	/**
	 * The listeners must exist before setBodyPanel and pasteButton run, because those methods
	 * register them on the combos. The final Get click loads data for the initial rack once every
	 * control is in place.
	 */
	public void init() {
		mgwIdItemListener = new MgwIdItemListener();
		typeItemListener = new TypeItemListener();
		ippItemListener = new IppItemListener();
		radioListener = new RadioListener();

		setTitle();
		setBodyPanel();
		pasteButton();

		getBtn.doClick();
	}

	/**
	 * Resets the form to the Get layout with blank values and rebuilds the ID list from the
	 * current svNode.
	 */
	public void clearInput() {
		System.out.println("MgwInfo : clearInput()...");
		// Pointing dataArr at blankData first means the Get click below makes setContents show
		// empty fields.
		dataArr = blankData;

		getRb.doClick();

		// The listener is detached while the list is refilled. Adding the first item to an empty
		// combo, or calling setSelectedItem, selects an entry, and with the listener attached each
		// of those would send an equipment request.
		mgwIdC.removeItemListener(mgwIdItemListener);
		mgwIdC.removeAllItems();
		this.fillMgwIdCombo();
		mgwIdC.addItemListener(mgwIdItemListener);

		mgwIdF.setText("");
		nameF.setText("");
		// Resetting typeC and ipProtocolC to their blank entries fires their listeners when the
		// selection changes, which disables the per-card and FN virtual ID fields again.
		typeC.setSelectedIndex(0);
		typeF.setText("");
		hostF.setText("");
		flnF.setText("");
		portF.setText("");
		makerC.setSelectedIndex(0);
		makerF.setText("");
		protocolC.setSelectedIndex(0);
		protocolF.setText("");
		maxCardF.setText("");
		linePerCardF.setText("");
		linkPerCardF.setText("");
		ipProtocolC.setSelectedIndex(0);
		ipProtocolF.setText("");
		fnvF.setText("");
		maxEquipCntF.setText("");
		equipF.setText("");
		abbrTypeC.setSelectedIndex(0);
		abbrTypeF.setText("");
		anmEquipC.setSelectedIndex(0);
		anmEquipF.setText("");
		auditC.setSelectedIndex(0);
		auditF.setText("");
		idleCntF.setText("");
		busyCntF.setText("");
		lloCntF.setText("");
		selfControlC.setSelectedIndex(0);
		selfControlF.setText("");
		dhStsF.setText("");
	}

	public void setTitle() {
		this.getTitleLabel().setPreferredSize(new Dimension(100, 25));
		this.getTitleLabel().setText(
				"  " + MyI18N.getString("cm-resources", "name.map.mgw_info"));
	}

	/**
	 * Builds all 23 label/value pairs into an 8-row grid. GridLayout works out the column count
	 * from the rows, so 46 components give ceil(46/8) = 6 columns.
	 */
	public void setBodyPanel() {
		infoPanel = new JPanel(new GridLayout(8, 6, 0, 0));
		infoPanel.setPreferredSize(new Dimension(550, 200));

		mgwIdL = PrjUtil.makeLabel(" ID");
		infoPanel.add(mgwIdL, 0);
		mgwIdF = new SSTextField(20, false);
		// Each tooltip repeats the bounds passed to that field's SSDocument, so the two must be
		// changed together.
		mgwIdF.setToolTipText(_RANGE + "1 ~ 500");
		mgwIdF.setDocument(new SSDocument(SSDocument.INT, 1, 500));
		infoPanel.add(mgwIdF, 1);

		nameL = PrjUtil.makeLabel(" Name");
		infoPanel.add(nameL, 2);
		nameF = new SSTextField(16, false);
		nameF.setToolTipText(_MAX_LENGTH + "16");

		// Ignore further characters once the name reaches the field width
		nameF.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				// keyTyped runs before the character is inserted. At 16 characters a further
				// printable character is ignored, so the length stays 16.
				String tmp = nameF.getText();
				if (tmp.length() >= nameF.getColumns() && !Character.isISOControl(e.getKeyChar())
						&& nameF.getSelectedText() == null) {
					e.consume();
				}
			}
		});
		infoPanel.add(nameF, 3);

		maxCardL = PrjUtil.makeLabel(" Max Card");
		infoPanel.add(maxCardL, 4);
		maxCardF = new SSTextField(20, false);
		maxCardF.setToolTipText(_RANGE + "1 ~ 1024");
		maxCardF.setDocument(new SSDocument(SSDocument.INT, 1, 1024));
		infoPanel.add(maxCardF, 5);

		hostL = PrjUtil.makeLabel(" Host");
		infoPanel.add(hostL, 6);
		hostF = new SSTextField(15, false);
		hostF.setToolTipText("xxx.xxx.xxx.xxx");
		hostF.setDocument(new SSDocument(SSDocument.IPADDR, null));
		infoPanel.add(hostF, 7);

		flnL = PrjUtil.makeLabel(" Start Logical ID");
		infoPanel.add(flnL, 8);
		flnF = new SSTextField(20, false);
		flnF.setToolTipText(_RANGE + "0 ~ 1250000");
		flnF.setDocument(new SSDocument(SSDocument.INT, 0, 1250000));
		infoPanel.add(flnF, 9);

		portL = PrjUtil.makeLabel(" Port");
		infoPanel.add(portL, 10);
		portF = new SSTextField(20, false);
		portF.setToolTipText(_RANGE + "1 ~ 65535 (DEFAULT=2944)");
		portF.setDocument(new SSDocument(SSDocument.INT, 1, 65535));
		infoPanel.add(portF, 11);

		typeL = PrjUtil.makeLabel(" Type");
		infoPanel.add(typeL, 12);
		// The combos for type, maker, protocol, IP protocol, abbreviation, announcement, audit and
		// self control are created here but not added. Their text fields take the grid slots until
		// a mode method swaps them in.
		typeC = PrjUtil.makeComboBox();
		typeC.addItem("");
		typeC.addItem("AGW");
		typeC.addItem("TGW");
		typeC.addItemListener(typeItemListener);
		typeF = new SSTextField(15, false);
		infoPanel.add(typeF, 13);

		linePerCardL = PrjUtil.makeLabel(" Capa. per Card");
		infoPanel.add(linePerCardL, 14);
		linePerCardF = new SSTextField(20, false);
		linePerCardF.setToolTipText(_RANGE
				+ "0 ~ 1000 (DEFAULT=0)");
		linePerCardF.setDocument(new SSDocument(SSDocument.INT, 0, 1000));
		infoPanel.add(linePerCardF, 15);

		linkPerCardL = PrjUtil.makeLabel(" Link per Card");
		infoPanel.add(linkPerCardL, 16);
		linkPerCardF = new SSTextField(20, false);
		linkPerCardF.setToolTipText(_RANGE
				+ "0 ~ 100 (DEFAULT=0)");
		linkPerCardF.setDocument(new SSDocument(SSDocument.INT, 0, 100));
		infoPanel.add(linkPerCardF, 17);

		makerL = PrjUtil.makeLabel(" Maker");
		infoPanel.add(makerL, 18);
		makerC = PrjUtil.makeComboBox();
		makerC.addItem("");
		makerC.addItem("SAMSUNG");
		makerC.addItem("GENERIC");
		makerF = new SSTextField(15, false);
		infoPanel.add(makerF, 19);

		protocolL = PrjUtil.makeLabel(" Protocol");
		infoPanel.add(protocolL, 20);
		protocolC = PrjUtil.makeComboBox();
		protocolC.addItem("");
		protocolC.addItem("MGCP");
		protocolC.addItem("MEGACO");
		protocolF = new SSTextField(15, false);
		infoPanel.add(protocolF, 21);

		maxEquipCntL = PrjUtil.makeLabel(" Max Equip Cnt.");
		infoPanel.add(maxEquipCntL, 22);
		// Max equip count, idle, busy, LLO, equip subs and DH status are uneditable in every mode
		// and only show values from dataArr.
		maxEquipCntF = PrjUtil.makeUneditableTextField(20);
		infoPanel.add(maxEquipCntF, 23);

		ipProtocolL = PrjUtil.makeLabel(" IP Protocol");
		infoPanel.add(ipProtocolL, 24);
		ipProtocolC = PrjUtil.makeComboBox();
		ipProtocolC.addItem("");
		ipProtocolC.addItem("UDP");
		ipProtocolC.addItem("TCP");
		ipProtocolC.addItemListener(ippItemListener);
		ipProtocolF = new SSTextField(15, false);
		infoPanel.add(ipProtocolF, 25);

		fnvL = PrjUtil.makeLabel(" FN Virtual ID");
		infoPanel.add(fnvL, 26);
		fnvF = new SSTextField(20, false);
		fnvF.setToolTipText(_RANGE
				+ "0 ~ 100 (DEFAULT=0)");
		fnvF.setDocument(new SSDocument(SSDocument.INT, 0, 100));
		infoPanel.add(fnvF, 27);

		abbrTypeL = PrjUtil.makeLabel(" Abbreviation");
		infoPanel.add(abbrTypeL, 28);
		abbrTypeC = PrjUtil.makeComboBox();
		abbrTypeC.addItem("");
		abbrTypeC.addItem("NO");
		abbrTypeC.addItem("YES");
		abbrTypeF = new SSTextField(15, false);
		infoPanel.add(abbrTypeF, 29);

		anmEquipL = PrjUtil.makeLabel(" Announcement");
		infoPanel.add(anmEquipL, 30);
		anmEquipC = PrjUtil.makeComboBox();
		anmEquipC.addItem("");
		anmEquipC.addItem("NO");
		anmEquipC.addItem("YES");
		anmEquipF = new SSTextField(15, false);
		infoPanel.add(anmEquipF, 31);

		auditL = PrjUtil.makeLabel(" Audit");
		infoPanel.add(auditL, 32);
		auditC = PrjUtil.makeComboBox();
		auditC.addItem("");
		auditC.addItem("NO");
		auditC.addItem("YES");
		auditF = new SSTextField(15, false);
		infoPanel.add(auditF, 33);

		selfControlL = PrjUtil.makeLabel(" Self Control");
		infoPanel.add(selfControlL, 34);
		selfControlC = PrjUtil.makeComboBox();
		selfControlC.addItem("");
		selfControlC.addItem("NO");
		selfControlC.addItem("YES");
		selfControlF = new SSTextField(15, false);
		infoPanel.add(selfControlF, 35);

		idleCntL = PrjUtil.makeLabel(" Idle Cnt.");
		infoPanel.add(idleCntL, 36);
		idleCntF = PrjUtil.makeUneditableTextField(20);
		infoPanel.add(idleCntF, 37);

		busyCntL = PrjUtil.makeLabel(" Busy Cnt.");
		infoPanel.add(busyCntL, 38);
		busyCntF = PrjUtil.makeUneditableTextField(20);
		infoPanel.add(busyCntF, 39);

		lloCntL = PrjUtil.makeLabel(" LLO Cnt.");
		infoPanel.add(lloCntL, 40);
		lloCntF = PrjUtil.makeUneditableTextField(20);
		infoPanel.add(lloCntF, 41);

		equipL = PrjUtil.makeLabel(" Equip Subs.");
		infoPanel.add(equipL, 42);
		equipF = PrjUtil.makeUneditableTextField(20);
		infoPanel.add(equipF, 43);

		dhStsL = PrjUtil.makeLabel(" DH Status");
		infoPanel.add(dhStsL, 44);
		dhStsF = PrjUtil.makeUneditableTextField(20);
		infoPanel.add(dhStsF, 45);

		infoPanel.setBackground(Color.white);

		// Clearing bodyPanel first lets a repeated call replace the grid rather than add a second
		// one.
		JPanel bodyPanel = this.getBodyPanel();
		bodyPanel.removeAll();
		bodyPanel.add(infoPanel, BorderLayout.CENTER);
	}

	/**
	 * Builds the titled port table for the current rack node. The row class and columns depend on
	 * the node type string, checked again at each column decision.
	 */
	public JPanel makePortInfoPanel() {
		if (svNode != null) {
			System.out.println("MGW NODE TYPE = " + svNode.getNodeType());
		} else {
			System.out.println("MGW NODE IS NULL...");
		}

		JPanel panel = new JPanel(new BorderLayout(2, 2));
		panel.setBackground(Color.white);

		// Make Title Label
		JTextField titleL = new JTextField("  "
				+ MyI18N.getString("cm-resources", "name.map.mgw_card_info"));
		titleL.setFocusable(false);
		titleL.setEditable(false);
		titleL.setBorder(BorderFactory.createEmptyBorder(-1, -1, -1, -1));
		titleL.setForeground(new Color(33, 74, 148));
		titleL.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
		titleL.setPreferredSize(new Dimension(190, 25));

		// Make Title Panel
		JPanel titleP = new JPanel();
		titleP.setLayout(new BorderLayout());
		titleP.setBorder(PrjUtil.OUTER_LINE_BORDER);
		titleP.add(titleL, BorderLayout.CENTER);
		titleP.setPreferredSize(new Dimension(600, 25));
		titleP.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);

		JScrollPane scrollPane = new JScrollPane();

		try {
			Class c = null;

			// Uses AgwData rows only for the type "agw"; "tgw" and any other type use TgwData.
			if (svNode.getNodeType().equals("agw")) {
				c = Class
						.forName("com.samsung.nms.ui.cm.map.action.nodeinfo.detail.AgwData");
			} else {
				c = Class
						.forName("com.samsung.nms.ui.cm.map.action.nodeinfo.detail.TgwData");
			}

			portTable = new CmTable(12, c);

			int col = 0;

			// Only "tgw" gets the leading LINK column. A tgw table has 8 columns, while an agw
			// table, or one for any other type, has 7, with SLN for agw and RTE otherwise as the
			// fourth.
			if (svNode.getNodeType().equals("tgw")) {
				portTable.setColumn(col++, "LINK", 70, 0, false);
			}

			portTable.setColumn(col++, "PLN", 70, 0, false);
			portTable.setColumn(col++, "LLN", 70, 0, false);
			portTable.setColumn(col++, "TYPE", 70, 0, false);

			if (svNode.getNodeType().equals("agw")) {
				portTable.setColumn(col++, "SLN", 120, 0, false);
			} else {
				portTable.setColumn(col++, "RTE", 120, 0, false);
			}

			portTable.setColumn(col++, "STATE", 100, 0, false);
			portTable.setColumn(col++, "RESULT", 70, 0, false);
			portTable.setColumn(col++, "REASON", 170, 0, false);

			portTable.setPreferredScrollableViewportSize(new Dimension(600,
					400));
			portTable.setBackground(Color.white);

			JTableHeader header = portTable.getTableHeader();
			header.setBackground(new Color(239, 242, 247));
			portTable.setRowHeight(20);

			portTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			scrollPane.setViewportView(portTable);
			scrollPane.getViewport().setBackground(Color.white);
			scrollPane.setBackground(Color.white);
		} catch (Exception e) {
			e.printStackTrace();
		}

		panel.add(titleP, BorderLayout.NORTH);
		panel.add(scrollPane, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Replaces all rows with one row per element of data. makePortInfoPanel must have created
	 * portTable first.
	 */
	public void insertPortData(Vector data) {
		portTable.clearTblAll();

		for (int i = 0; i < data.size(); i++) {
			portTable.addRow(data.get(i));
		}
	}

	public CmTable getPortTable() {
		return portTable;
	}

	/**
	 * Wires each action button to its handler and fills the six cells of the button strip. The ID
	 * combo is built here, so mgwIdItemListener must already exist.
	 */
	public void pasteButton() {
		mgwIdC = this.makeMgwIdCombo();

		createBtn = this.getCreateBtn();
		createBtn.addActionListener(new MgwInfoCreateAction(this));

		getBtn = this.getGetBtn();
		getBtn.addActionListener(new MgwInfoGetAction(this));

		setBtn = this.getSetBtn();
		setBtn.addActionListener(new MgwInfoSetAction(this));

		deleteBtn = this.getDeleteBtn();
		deleteBtn.addActionListener(new MgwInfoDeleteAction(this));

		executeBtn = this.getExecuteBtn();
		executeBtn.addActionListener(new MgwInfoExecuteAction(this));
		executeBtn.setBackground(Color.decode("#EFF2F7"));

		createRb = new JRadioButton();
		createRb.setBackground(Color.decode("#EFF2F7"));
		createRb.setText(MyI18N.getString("cm-resources", "name.map.create"));
		// The action commands are fixed English strings while the visible texts come from
		// resources, so RadioListener's matching works in every locale.
		createRb.setActionCommand("Create");
		createRb.setFocusable(false);
		createRb.addActionListener(radioListener);

		getRb = new JRadioButton();
		getRb.setBackground(Color.decode("#EFF2F7"));
		getRb.setText(MyI18N.getString("cm-resources", "name.map.get"));
		getRb.setActionCommand("Get");
		getRb.setFocusable(false);
		getRb.addActionListener(radioListener);
		// Get starts selected without firing its listener. init's Get click then loads the data,
		// and later mode changes come from the user.
		getRb.setSelected(true);

		setRb = new JRadioButton();
		setRb.setBackground(Color.decode("#EFF2F7"));
		setRb.setText(MyI18N.getString("cm-resources", "name.map.change"));
		setRb.setActionCommand("Change");
		setRb.setFocusable(false);
		setRb.addActionListener(radioListener);

		deleteRb = new JRadioButton();
		deleteRb.setBackground(Color.decode("#EFF2F7"));
		deleteRb.setText(MyI18N.getString("cm-resources", "name.map.delete"));
		deleteRb.setActionCommand("Delete");
		deleteRb.setFocusable(false);
		deleteRb.addActionListener(radioListener);

		buttonG = new ButtonGroup();
		buttonG.add(createRb);
		buttonG.add(getRb);
		buttonG.add(setRb);
		buttonG.add(deleteRb);

		JPanel btnPanel = this.getButtonPanel();
		btnPanel.add(mgwIdC, 0);

		btnPanel.add(createRb, 1);
		btnPanel.add(getRb, 2);
		btnPanel.add(setRb, 3);
		btnPanel.add(deleteRb, 4);

		btnPanel.add(executeBtn, 5);
	}

	/**
	 * Builds the ID combo from the network-element node's children. For example, child IDs 100,
	 * 105 and 601 give 0, 5 and 501, and only "5" is kept because IDs must be 1 to 500.
	 */
	private JComboBox makeMgwIdCombo() {
		JComboBox idC = PrjUtil.makeComboBox();
		idC.setBorder(BorderFactory.createEmptyBorder());
		idC.setPreferredSize(new Dimension(70, 21));

		if (this.getSVNode() != null) {
			SVNode neNode = this.getSVNode().getNeNode();
			Enumeration e = TreeModelApplet.svControl.getChildNode(neNode);

			while (e.hasMoreElements()) {
				SVNode chNode = (SVNode) e.nextElement();
				int id = chNode.getID() - 100;

				if ((id > 0) && (id <= 500)) {
					idC.addItem(id + "");
				}
			}

			// Selects this rack's own ID. The listener is attached only after this, so neither
			// building the list nor this selection sends a request.
			int id = this.getSVNode().getID() - 100;
			idC.setSelectedItem(id + "");
		}

		idC.addItemListener(mgwIdItemListener);
		return idC;
	}

	/**
	 * Same fill as makeMgwIdCombo, but into the existing combo. Callers detach the listener around
	 * it, and a null svNode leaves the combo empty.
	 */
	private void fillMgwIdCombo() {
		if (this.getSVNode() == null) {
			return;
		}

		SVNode neNode = this.getSVNode().getNeNode();
		Enumeration e = TreeModelApplet.svControl.getChildNode(neNode);

		while (e.hasMoreElements()) {
			SVNode chNode = (SVNode) e.nextElement();
			int id = chNode.getID() - 100;

			if ((id > 0) && (id <= 500)) {
				mgwIdC.addItem(id + "");
			}
		}

		int id = this.getSVNode().getID() - 100;
		mgwIdC.setSelectedItem(id + "");
	}

	/**
	 * Needs a selected item. On an empty combo getSelectedItem returns null and the toString call
	 * throws.
	 */
	public int getSelectedMgwId() {
		return Integer.parseInt(mgwIdC.getSelectedItem().toString());
	}

	public String getSelectedMgwIdStr() {
		return mgwIdC.getSelectedItem().toString();
	}

	/**
	 * An empty combo means no gateway is left, so the panel drops its rack node, clears the form
	 * and has the shelf viewer draw nothing. Because svNode is null by then, clearInput leaves the
	 * ID list empty.
	 */
	public void setSelectedMgwIdIndex(int index) {
		System.out.println("Count = " + mgwIdC.getItemCount());

		if (mgwIdC.getItemCount() < 1) {
			this.svNode = null;
			this.clearInput();
			MainMapApplet.getMainMapApplet().getMgwShelfViewer().drawShelf(null);
		} else {
			mgwIdC.setSelectedIndex(index);
		}
	}

	public void setSelectedMgwIdItem(String item) {
		mgwIdC.setSelectedItem(item);
	}

	public String getInputMgwId() {
		return mgwIdF.getText();
	}

	/**
	 * Adds and removes ID strings in the same form as makeMgwIdCombo uses, the decimal ID without
	 * the 100 offset.
	 */
	public void addMgwId(String id) {
		mgwIdC.addItem(id);
	}

	public void removeMgwId(String id) {
		System.out.println("removeMgwId is " + id);
		mgwIdC.removeItem(id);
	}

	/**
	 * Create mode locks the ID combo, turns the six required labels blue and puts the editable
	 * combos into their grid slots. Lines per card and links per card stay locked until
	 * typeItemListener reacts to a chosen type, and FN virtual ID until TCP is chosen.
	 */
	public void setForCreateAction() {
		mgwIdC.setEnabled(false);

		mgwIdL.setEnabled(true);
		mgwIdL.setForeground(Color.BLUE);
		nameL.setEnabled(true);
		nameL.setForeground(Color.BLUE);
		typeL.setEnabled(true);
		typeL.setForeground(Color.BLUE);
		hostL.setEnabled(true);
		hostL.setForeground(Color.BLUE);
		flnL.setEnabled(true);
		flnL.setForeground(Color.BLUE);
		portL.setEnabled(true);
		makerL.setEnabled(true);
		protocolL.setEnabled(true);
		maxCardL.setEnabled(true);
		maxCardL.setForeground(Color.BLUE);
		linePerCardL.setEnabled(false);
		linkPerCardL.setEnabled(false);
		ipProtocolL.setEnabled(true);
		fnvL.setEnabled(false);
		maxEquipCntL.setEnabled(false);
		equipL.setEnabled(false);
		abbrTypeL.setEnabled(true);
		anmEquipL.setEnabled(true);
		auditL.setEnabled(true);
		idleCntL.setEnabled(false);
		busyCntL.setEnabled(false);
		lloCntL.setEnabled(false);
		selfControlL.setEnabled(true);
		dhStsL.setEnabled(false);

		// Each slot swap removes the component at an index and inserts the new one at that same
		// index, so the indices of all other slots are unchanged.
		mgwIdF.makeEditable(true);
		nameF.makeEditable(true);
		infoPanel.remove(13);
		infoPanel.add(typeC, 13);
		typeC.setSelectedIndex(0);
		hostF.makeEditable(true);
		flnF.makeEditable(true);
		portF.makeEditable(true);
		infoPanel.remove(19);
		infoPanel.add(makerC, 19);
		makerC.setSelectedIndex(0);
		infoPanel.remove(21);
		infoPanel.add(protocolC, 21);
		protocolC.setSelectedIndex(0);
		maxCardF.makeEditable(true);
		linePerCardF.makeEditable(false);
		linkPerCardF.makeEditable(false);
		infoPanel.remove(25);
		infoPanel.add(ipProtocolC, 25);
		ipProtocolC.setSelectedIndex(0);
		fnvF.makeEditable(false);
		// Read-only counters are blanked because a new record has no live counts.
		maxEquipCntF.setText("");
		equipF.setText("");
		infoPanel.remove(29);
		infoPanel.add(abbrTypeC, 29);
		abbrTypeC.setSelectedIndex(0);
		infoPanel.remove(31);
		infoPanel.add(anmEquipC, 31);
		anmEquipC.setSelectedIndex(0);
		infoPanel.remove(33);
		infoPanel.add(auditC, 33);
		auditC.setSelectedIndex(0);
		idleCntF.setText("");
		busyCntF.setText("");
		lloCntF.setText("");
		infoPanel.remove(35);
		infoPanel.add(selfControlC, 35);
		selfControlC.setSelectedIndex(0);
		dhStsF.setText("");

		infoPanel.validate();
		infoPanel.repaint();
	}

	/**
	 * Get mode shows every value read-only. The type, maker, protocol, IP protocol and flag slots
	 * go back to text fields, and every label is enabled.
	 */
	void setForGetAction() {
		// The contents are reloaded before the layout changes, so text fields swapped back in show
		// the current dataArr rather than what Create mode left.
		setContents(dataArr);
		mgwIdC.setEnabled(true);

		mgwIdL.setEnabled(true);
		mgwIdL.setForeground(Color.BLACK);
		nameL.setEnabled(true);
		nameL.setForeground(Color.BLACK);
		typeL.setEnabled(true);
		typeL.setForeground(Color.BLACK);
		hostL.setEnabled(true);
		hostL.setForeground(Color.BLACK);
		flnL.setEnabled(true);
		flnL.setForeground(Color.BLACK);
		portL.setEnabled(true);
		makerL.setEnabled(true);
		protocolL.setEnabled(true);
		maxCardL.setEnabled(true);
		maxCardL.setForeground(Color.BLACK);
		linePerCardL.setEnabled(true);
		linkPerCardL.setEnabled(true);
		ipProtocolL.setEnabled(true);
		fnvL.setEnabled(true);
		maxEquipCntL.setEnabled(true);
		equipL.setEnabled(true);
		abbrTypeL.setEnabled(true);
		anmEquipL.setEnabled(true);
		auditL.setEnabled(true);
		idleCntL.setEnabled(true);
		busyCntL.setEnabled(true);
		lloCntL.setEnabled(true);
		selfControlL.setEnabled(true);
		dhStsL.setEnabled(true);

		mgwIdF.makeEditable(false, false);
		nameF.makeEditable(false, false);
		infoPanel.remove(13);
		infoPanel.add(typeF, 13);
		hostF.makeEditable(false, false);
		flnF.makeEditable(false, false);
		portF.makeEditable(false, false);
		infoPanel.remove(19);
		infoPanel.add(makerF, 19);
		infoPanel.remove(21);
		infoPanel.add(protocolF, 21);
		maxCardF.makeEditable(false, false);
		linePerCardF.makeEditable(false, false);
		linkPerCardF.makeEditable(false, false);
		infoPanel.remove(25);
		infoPanel.add(ipProtocolF, 25);
		fnvF.makeEditable(false, false);
		infoPanel.remove(29);
		infoPanel.add(abbrTypeF, 29);
		infoPanel.remove(31);
		infoPanel.add(anmEquipF, 31);
		infoPanel.remove(33);
		infoPanel.add(auditF, 33);
		infoPanel.remove(39);
		infoPanel.add(busyCntF, 39);
		infoPanel.remove(41);
		infoPanel.add(lloCntF, 41);
		infoPanel.remove(35);
		infoPanel.add(selfControlF, 35);

		infoPanel.validate();
		infoPanel.repaint();
	}

	/**
	 * Change mode allows editing name, host, port and max card, and through combos maker,
	 * abbreviation, announcement, audit and self control. ID, type, protocol and IP protocol stay
	 * read-only text.
	 */
	void setForSetAction() {
		setContents(dataArr);
		mgwIdC.setEnabled(true);

		mgwIdL.setEnabled(false);
		mgwIdL.setForeground(Color.BLACK);
		nameL.setEnabled(true);
		nameL.setForeground(Color.BLACK);
		typeL.setEnabled(true);
		typeL.setForeground(Color.BLACK);
		hostL.setEnabled(true);
		hostL.setForeground(Color.BLACK);
		flnL.setEnabled(true);
		flnL.setForeground(Color.BLACK);
		portL.setEnabled(true);
		makerL.setEnabled(true);
		protocolL.setEnabled(true);
		maxCardL.setEnabled(true);
		maxCardL.setForeground(Color.BLACK);
		linePerCardL.setEnabled(true);
		linkPerCardL.setEnabled(true);
		ipProtocolL.setEnabled(true);
		fnvL.setEnabled(true);
		maxEquipCntL.setEnabled(false);
		equipL.setEnabled(false);
		abbrTypeL.setEnabled(true);
		anmEquipL.setEnabled(true);
		auditL.setEnabled(true);
		idleCntL.setEnabled(false);
		busyCntL.setEnabled(false);
		lloCntL.setEnabled(false);
		selfControlL.setEnabled(true);
		dhStsL.setEnabled(false);

		mgwIdF.makeEditable(false, false);
		nameF.makeEditable(true, false);
		infoPanel.remove(13);
		infoPanel.add(typeF, 13);
		hostF.makeEditable(true, false);
		flnF.makeEditable(false, false);
		portF.makeEditable(true, false);
		infoPanel.remove(19);
		infoPanel.add(makerC, 19);
		infoPanel.remove(21);
		infoPanel.add(protocolF, 21);
		maxCardF.makeEditable(true, false);
		linePerCardF.makeEditable(false, false);
		linkPerCardF.makeEditable(false, false);
		infoPanel.remove(25);
		infoPanel.add(ipProtocolF, 25);
		fnvF.makeEditable(false, false);
		infoPanel.remove(29);
		infoPanel.add(abbrTypeC, 29);
		infoPanel.remove(31);
		infoPanel.add(anmEquipC, 31);
		infoPanel.remove(33);
		infoPanel.add(auditC, 33);
		infoPanel.remove(35);
		infoPanel.add(selfControlC, 35);

		// The combos are set from the normalized dataArr so each one starts at the stored value.
		if (dataArr != null) {
			makerC.setSelectedItem(dataArr[6]);
			protocolC.setSelectedItem(dataArr[7]);
			// The IP protocol listener is detached while its combo is set. Otherwise a stored
			// "TCP" would make the FN virtual ID field editable again just after it was locked
			// above.
			ipProtocolC.removeItemListener(ippItemListener);
			ipProtocolC.setSelectedItem(dataArr[11]);
			ipProtocolC.addItemListener(ippItemListener);

			// setContents has already normalized dataArr[15] to "YES", "NO" or "", so only the
			// first or second branch can match here and the value does not change.
			if (dataArr[15].startsWith("ABB") || dataArr[15].startsWith("YES")) {
				abbrTypeC.setSelectedItem("YES");
				dataArr[15] = "YES";
			} else if (dataArr[15].equals("FULL") || dataArr[15].startsWith("NO")) {
				abbrTypeC.setSelectedItem("NO");
				dataArr[15] = "NO";
			} else {
				abbrTypeC.setSelectedIndex(0);
				dataArr[15] = "";
			}

			anmEquipC.setSelectedItem(dataArr[16]);
			auditC.setSelectedItem(dataArr[17]);
			selfControlC.setSelectedItem(dataArr[18]);
		}

		infoPanel.validate();
		infoPanel.repaint();
	}

	/**
	 * Delete mode uses the same read-only layout as Get mode, so the user sees the full record
	 * before deleting it.
	 */
	void setForDeleteAction() {
		setContents(dataArr);
		mgwIdC.setEnabled(true);

		mgwIdL.setEnabled(true);
		mgwIdL.setForeground(Color.BLACK);
		nameL.setEnabled(true);
		nameL.setForeground(Color.BLACK);
		typeL.setEnabled(true);
		typeL.setForeground(Color.BLACK);
		hostL.setEnabled(true);
		hostL.setForeground(Color.BLACK);
		flnL.setEnabled(true);
		flnL.setForeground(Color.BLACK);
		portL.setEnabled(true);
		makerL.setEnabled(true);
		protocolL.setEnabled(true);
		maxCardL.setEnabled(true);
		maxCardL.setForeground(Color.BLACK);
		linePerCardL.setEnabled(true);
		linkPerCardL.setEnabled(true);
		ipProtocolL.setEnabled(true);
		fnvL.setEnabled(true);
		maxEquipCntL.setEnabled(true);
		equipL.setEnabled(true);
		abbrTypeL.setEnabled(true);
		anmEquipL.setEnabled(true);
		auditL.setEnabled(true);
		idleCntL.setEnabled(true);
		busyCntL.setEnabled(true);
		lloCntL.setEnabled(true);
		selfControlL.setEnabled(true);
		dhStsL.setEnabled(true);

		mgwIdF.makeEditable(false, false);
		nameF.makeEditable(false, false);
		infoPanel.remove(13);
		infoPanel.add(typeF, 13);
		hostF.makeEditable(false, false);
		flnF.makeEditable(false, false);
		portF.makeEditable(false, false);
		infoPanel.remove(19);
		infoPanel.add(makerF, 19);
		infoPanel.remove(21);
		infoPanel.add(protocolF, 21);
		maxCardF.makeEditable(false, false);
		linePerCardF.makeEditable(false, false);
		linkPerCardF.makeEditable(false, false);
		infoPanel.remove(25);
		infoPanel.add(ipProtocolF, 25);
		fnvF.makeEditable(false, false);
		infoPanel.remove(29);
		infoPanel.add(abbrTypeF, 29);
		infoPanel.remove(31);
		infoPanel.add(anmEquipF, 31);
		infoPanel.remove(33);
		infoPanel.add(auditF, 33);
		infoPanel.remove(39);
		infoPanel.add(busyCntF, 39);
		infoPanel.remove(41);
		infoPanel.add(lloCntF, 41);
		infoPanel.remove(35);
		infoPanel.add(selfControlF, 35);

		infoPanel.validate();
		infoPanel.repaint();
	}

	/**
	 * Keeps a reference to data, not a copy, and writes the normalized abbreviation back into it.
	 * A null argument shows blankData instead.
	 */
	public void setContents(String[] data) {
		if (data != null) {
			dataArr = data;
		} else {
			dataArr = blankData;
		}

		// A shorter array or a null element throws inside this block. The error is printed, and
		// fields before the failing index keep their new values while later ones keep their old
		// values.
		try {
			mgwIdF.setText(dataArr[0]);
			nameF.setText(dataArr[1]);
			typeF.setText(dataArr[2]);
			hostF.setText(dataArr[3]);
			flnF.setText(dataArr[4]);
			portF.setText(dataArr[5]);
			makerF.setText(dataArr[6]);
			protocolF.setText(dataArr[7]);
			maxCardF.setText(dataArr[8]);
			linePerCardF.setText(dataArr[9]);
			linkPerCardF.setText(dataArr[10]);
			ipProtocolF.setText(dataArr[11]);
			fnvF.setText(dataArr[12]);
			maxEquipCntF.setText(dataArr[13]);
			equipF.setText(dataArr[14]);

			// Normalizes abbreviation values. For example, "ABBR" or "YES..." becomes "YES",
			// "FULL" or "NO..." becomes "NO", and anything else, including "", becomes "".
			if (dataArr[15].startsWith("ABB") || dataArr[15].startsWith("YES")) {
				abbrTypeF.setText("YES");
				dataArr[15] = "YES";
			} else if (dataArr[15].equals("FULL") || dataArr[15].startsWith("NO")) {
				abbrTypeF.setText("NO");
				dataArr[15] = "NO";
			} else {
				abbrTypeF.setText("");
				dataArr[15] = "";
			}

			anmEquipF.setText(dataArr[16]);
			auditF.setText(dataArr[17]);
			// The counters come from indices 20 to 22, while self control and DH status come from
			// 18 and 19, so the order of the calls does not follow the array order.
			idleCntF.setText(dataArr[20]);
			busyCntF.setText(dataArr[21]);
			lloCntF.setText(dataArr[22]);
			selfControlF.setText(dataArr[18]);
			dhStsF.setText(dataArr[19]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setSetResult() {
		setContents(setData);
	}

	/**
	 * Reacts only to SELECTED events. A change of selection also fires DESELECTED for the old
	 * item, which would otherwise send a second request.
	 */
	class MgwIdItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			try {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					System.out.println("Selected Mgw ID : " + e.getItem());
					String neDn = neNode.getFullDn();
					// Adds the 100 offset back to get the rack ID and appends it to the
					// network-element DN; for example, choosing "5" under DN X looks up "X.105". A
					// bad number or a missing node throws, and the error is caught and printed.
					int rackId = Integer.parseInt((String) e.getItem()) + 100;
					System.out.println("rackId = " + rackId);
					SVNode rackNode = (SVNode) SVModelControl
							.findSVNodeFromDn(neDn + "." + rackId);
					rackNode.debug();
					MainMapApplet.getMainMapApplet().displayLocation(rackNode);

					SSIpcHelper ssIpcHelper = (SSIpcHelper) TreeModelApplet.ipcHelper;
					// Moves the map to the rack and then asks for its equipment through the shared
					// IPC helper, passing the ID again without the offset.
					ssIpcHelper.rtrvMgwEqp(rackNode, rackNode.getID() - 100);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Only Create mode shows typeC, so in practice this decides which per-card limit is required.
	 * AGW requires lines per card and TGW requires links per card, and the blank entry locks both.
	 */
	class TypeItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			try {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					System.out.println("Selected Type : " + e.getItem());
					if (e.getItem().toString().equals("AGW")) {
						linePerCardL.setForeground(Color.BLUE);
						linePerCardL.setEnabled(true);
						linePerCardF.makeEditable(true);
						linkPerCardL.setForeground(Color.BLACK);
						linkPerCardL.setEnabled(false);
						linkPerCardF.makeEditable(false);
					} else if (e.getItem().toString().equals("TGW")) {
						linePerCardL.setForeground(Color.BLACK);
						linePerCardL.setEnabled(false);
						linePerCardF.makeEditable(false);
						linkPerCardL.setForeground(Color.BLUE);
						linkPerCardL.setEnabled(true);
						linkPerCardF.makeEditable(true);
					} else {
						linePerCardL.setForeground(Color.BLACK);
						linePerCardL.setEnabled(false);
						linePerCardF.makeEditable(false);
						linkPerCardL.setForeground(Color.BLACK);
						linkPerCardL.setEnabled(false);
						linkPerCardF.makeEditable(false);
					}
				}
			} catch (Exception ex) {
				System.out.println("MgwIdItemListener exception...");
			}
		}
	}

	/**
	 * The FN virtual ID becomes editable only when TCP is chosen; UDP or the blank entry locks it.
	 */
	class IppItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			try {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					System.out.println("Selected Type : " + e.getItem());
					if (e.getItem().toString().equals("TCP")) {
						fnvL.setEnabled(true);
						fnvF.makeEditable(true);
					} else {
						fnvL.setEnabled(false);
						fnvF.makeEditable(false);
					}
				}
			} catch (Exception ex) {
				System.out.println("MgwIdItemListener exception...");
			}
		}
	}

	/**
	 * Maps the fixed action commands set in pasteButton to the four layout methods. Any other
	 * command leaves the layout unchanged.
	 */
	class RadioListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equals("Create")) {
				System.out.println("Selected RB is Create");
				setForCreateAction();
			} else if (e.getActionCommand().equals("Get")) {
				System.out.println("Selected RB is Get");
				setForGetAction();
			} else if (e.getActionCommand().equals("Change")) {
				System.out.println("Selected RB is Change");
				setForSetAction();
			} else if (e.getActionCommand().equals("Delete")) {
				System.out.println("Selected RB is Delete");
				setForDeleteAction();
			}
		}
	}
}
