/*
 * Builds the search-condition strip of a statistics graph panel: a target line with a summary-type
 * combo, a row with service type, card type and period fields, and a row of search, print, save
 * and item buttons. The constructor lays out the three panes and then init fills the target text
 * and wires the combo listeners, so init must run after makeTargetPane creates the text field. The
 * service-type (msn) combo and the view-list combo exclude each other, and whichever holds a real
 * choice decides the logical-location (lloc) labels and values; these come from msn.xml, a
 * per-user view-list file and, in one path, an RMI query. Button clicks and item selections are
 * handed to the owning PmGraphPanel, which reads the chosen conditions back through the getters
 * here.
 */
package com.samsung.nms.ui.pm.applet.office.v1;

import com.samsung.nms.prj.stat.util.xml.PmMsnXml;
import com.samsung.nms.prj.stat.util.xml.PmViewListXml;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.util.PrjConstants;
import com.samsung.nms.ui.prj.util.PrjUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.AbstractList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

/**
 * PM >> Statistics Graph Panel: tab holding the search conditions
 * (target, service type, card type, period) and the action buttons.
 */

public class ConditionTab extends JPanel {
	// service type combo
	private JComboBox _msnCombo = PrjUtil.makeComboBox();

	// view list combo
	private JComboBox _viewListCombo = PrjUtil.makeComboBox();

	// type combo
	private JComboBox _typeCombo = PrjUtil.makeComboBox();
	
	// cardtype combo
	private JComboBox _cardTypeCombo = PrjUtil.makeComboBox();

	// logical location combos and labels
	private JComboBox _lloc1Combo = PrjUtil.makeComboBox();
	/**
	 * Both lloc combos hold a "---" placeholder at index 0 after every reset, so callers read real
	 * values from index 1 on.
	 */
	private JComboBox _lloc2Combo = PrjUtil.makeComboBox();
	/**
	 * These labels show the lloc names parsed from an "lloc1&lloc2" string; they are blanked each
	 * time the lloc row is rebuilt.
	 */
	private JTextField _lloc1Label = PrjUtil.makeUneditableTextField(6);
	private JTextField _lloc2Label = PrjUtil.makeUneditableTextField(6);

	// target dlg
	private JTextField _targetText;

	// time input fields
	private PmTimeField _fromTime = new PmTimeField(3, 10);
	/**
	 * Both time fields always receive the same format from typeComboSelected, and isTimeValid
	 * compares only their dates.
	 */
	private PmTimeField _toTime = new PmTimeField(3, 11);

	// panel
	
	private PmGraphPanel parentPanel;

	// current statistics type
	private String type;

	// item combobox
	private JComboBox _itemCombo = PrjUtil.makeComboBox();

	/**
	 * Starts true and is set again by setItem while it rebuilds the item combo, so item events
	 * fired by removing and adding entries are not forwarded to the graph panel.
	 */
	private boolean isInitCombo = true;

	// values of the current item
	private Vector itemVector;

	/**
	 * Kept here for the graph panel through the accessors at the end of the class.
	 */
	private Vector itemRecords;

	private Vector itemColumnNames;

	/**
	 * The four buttons are created in makeButtonPanel during construction and are package-visible.
	 */
	JButton searchButton = null;

	JButton printButton = null;

	JButton fileSaveButton = null;
	
	JButton itemSelectButton = null;

	/**
	 * ConditionTab constructor
	 * 
	 * @param parentPanel
	 *            parent Panel
	 * 
	 * @param type
	 *            current statistics type
	 */
	public ConditionTab(PmGraphPanel parentPanel, String type) {
		System.out.println("trace>>>>>>>>>>>>>>>>>>>>>>>>>>> \tConditionTab start");
		// BorderLayout stacks the three panes: target and type on top, the condition row in the
		// middle, the buttons at the bottom.
		setLayout(new BorderLayout());
		setBackground(Color.white);
		setPreferredSize(new Dimension(300, 140));
		this.parentPanel = parentPanel;
		this.type = type;
		Border emptyBorder = BorderFactory.createEmptyBorder(1, 50, 10, 46);
		this.setBorder(emptyBorder);

		// Order matters: makeTargetPane creates _targetText, which init writes into, so init must
		// come after all three panes are built.
		add(makeTargetPane(),BorderLayout.NORTH);
		add(makeConditionPane(), BorderLayout.CENTER);
		add(makeButtonPanel(), BorderLayout.SOUTH);

		init();
	}


	/**
	 * target pane
	 * @return
	 */
	public JPanel makeTargetPane(){
		// This pane keeps JPanel's default FlowLayout, so the BorderLayout constraints used below
		// do not position anything; the target and type panels sit side by side in add order.
		JPanel pane = new JPanel();
		
		pane.setBackground(Color.white);
		
		
		JPanel targetPane = new JPanel(new BorderLayout());
		targetPane.setBackground(Color.white);
		
		_targetText = new JTextField(26);
		_targetText.setBackground(Color.white);
		_targetText.setEditable(false);

		JTextField targetLabelText = PrjUtil.makeUneditableTextField(10);
		targetLabelText.setHorizontalAlignment(SwingConstants.CENTER);
		targetLabelText.setText("Target");
		targetLabelText.setBackground(new Color(239, 242, 247));

		targetPane.add(targetLabelText, BorderLayout.WEST);
		targetPane.add(_targetText, BorderLayout.CENTER);
		
		//type
		JPanel typePanel = new JPanel(new BorderLayout());
		typePanel.setBackground(Color.white);
		
		JTextField typeLabel = PrjUtil.makeUneditableTextField(6);
		typeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		typeLabel.setText("Type");
		typeLabel.setBackground(new Color(239, 242, 247));
		
		// The order of these seven entries is the index contract used by typeComboSelected,
		// getType and setLlocCombo: 0 to 2 are summaries, 3 to 5 plain hourly, daily and monthly,
		// and 6 is five minutes.
		_typeCombo.addItem("Hourly Summary.");
		_typeCombo.addItem("Daily Summary.");
		_typeCombo.addItem("Monthly Summary.");
		_typeCombo.addItem("Hourly");
		_typeCombo.addItem("Daily");
		_typeCombo.addItem("Monthly");
		_typeCombo.addItem("5 Min.");
		
		
		typePanel.setPreferredSize(new Dimension(300, 25));
		typePanel.add(typeLabel, BorderLayout.WEST);
		typePanel.add(_typeCombo, BorderLayout.CENTER);
		
		
		pane.add(targetPane, BorderLayout.WEST);
		pane.add(typePanel, BorderLayout.CENTER);
		
		
		Border etchedBorder = BorderFactory.createEtchedBorder();
		
		return pane;
	}
	
    
    /**
     * Reacts only to StatTypeRadioButton sources: stores the button's type and refills the
     * service-type combo from msn.xml for it. Adding the first entry to the emptied combo selects
     * it and fires the combo's action listeners, so the lloc combos are reset and the card-type
     * combo is toggled for that entry.
     */
    public void typeRadioSelected(ActionEvent event) {
		if(event.getSource() instanceof StatTypeRadioButton) {
			StatTypeRadioButton eventSource = (StatTypeRadioButton) event.getSource();
			String neType, neVersion, pmMsn;

			type = eventSource.getStatType();
			
			SVNode svNode = (SVNode)parentPanel.getNode();
			// With no node or a node below level 4, fixed defaults are used; deeper nodes supply
			// their own type and version.
			if(svNode == null || svNode.getNodeLevel() < 4 ){
				neType      = "ss";
				neVersion   = "v1";
			}else{
				neType = svNode.getNodeType();
				neVersion = svNode.getVersion();
			}
			
			// A new PmMsnXml is built from the applet code-base URL on each call.
			pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
			PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
			Vector msnVector = pmMsnXml.getMsnVector(type);
			Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);
			_msnCombo.removeAllItems();
			
			// The msn and alias vectors are walked in parallel, pairing entry i of each, so the
			// alias vector must be at least as long as the msn vector.
			for (int i = 0; i < msnVector.size(); i++) {
				MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i).toString());

				_msnCombo.addItem(tempMsnObject);
			}
        }        
    }
    
	/**
	 * Builds the panel holding the condition fields
	 * (service type, card type, period).
	 * 
	 * @return panel
	 */
	public JPanel makeConditionPane() {
		JPanel pane;

		// lloc
		SVNode svNode = (SVNode) parentPanel.getNode();
		String neType, neVersion, pmMsn;

		if (svNode != null) {
			System.out.println("svNode.getNodeLevel()"+svNode.getNodeLevel()+" : TypeConstants.NE "+4);
		}
		if (svNode == null || svNode.getNodeLevel() < 4) {
		    neType      = "office";
			neVersion   = "v1";
		} else {
			neType      = svNode.getNodeType();
			neVersion   = svNode.getVersion();
		}

		pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
		// Replaces the type passed to the constructor with "cardtype"; that value picks the msn
		// list below and is reused by a later nodeChanged on an ss, wss or mms node unless a radio
		// button has changed it first.
		type = "cardtype";
		PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
		Vector msnVector = pmMsnXml.getMsnVector(type);
		Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);

		// The view-list file is per user, with the user name in the file name: a user named op
		// reads viewList_op.xml.
		String viewList = parentPanel.getApplet().getCodeBase() + "../xml/pm/viewList_" + parentPanel.getUserName() + ".xml";
		PmViewListXml pmViewListXml = new PmViewListXml(viewList, false);
		Vector viewListVector = pmViewListXml.getViewListVector();

		pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		pane.setBackground(Color.white);

		GridBagConstraints gbc = new GridBagConstraints();

		JTextField setTypeLabel = PrjUtil.makeUneditableTextField(10);
		setTypeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		setTypeLabel.setText("Service Type");
		setTypeLabel.setBackground(new Color(239, 242, 247));

		JTextField viewListLabel = PrjUtil.makeUneditableTextField(10);
		viewListLabel.setHorizontalAlignment(SwingConstants.CENTER);
		viewListLabel.setText("View List");
		viewListLabel.setBackground(new Color(239, 242, 247));

		JLabel fromLabel = new JLabel("From Time");
		JLabel toLabel = new JLabel("To Time");
		
		JTextField typeLabel = PrjUtil.makeUneditableTextField(6);
		typeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		typeLabel.setText("CardType");
		typeLabel.setBackground(new Color(239, 242, 247));
		
		JTextField timeLabel = PrjUtil.makeUneditableTextField(10);
		timeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		timeLabel.setText("Period");
		timeLabel.setBackground(new Color(239, 242, 247));
		
		_lloc1Label.setHorizontalAlignment(SwingConstants.CENTER);
		_lloc1Label.setText("Node");
		_lloc1Label.setBackground(new Color(239, 242, 247));
		_lloc2Label.setHorizontalAlignment(SwingConstants.CENTER);
		_lloc2Label.setText("LLOC2");
		_lloc2Label.setBackground(new Color(239, 242, 247));
		
		
		JTextField itemLabel = PrjUtil.makeUneditableTextField(10);
		itemLabel.setHorizontalAlignment(SwingConstants.CENTER);
		itemLabel.setText("Item");
		itemLabel.setBackground(new Color(239, 242, 247));

		// fill msn and view list combos
		for (int i = 0; i < msnVector.size(); i++) {
			MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i).toString());
			_msnCombo.addItem(tempMsnObject);
		}

		// This listener and the one added in init both run on every msn action: this one toggles
		// the card-type combo, the other resets the lloc combos and the view list.
		_msnCombo.addActionListener(new ActionListener(){
		  public void actionPerformed(ActionEvent e){
			  _msnCombo_actionPerformed(e); 
		  }
		});

		// The "---" entry at index 0 is what isMsnOrViewListSelected, getCondition and the
		// msn/view-list exclusion treat as no view list.
		_viewListCombo.addItem("---");

		for (int i = 0; i < viewListVector.size(); i++) {
			_viewListCombo.addItem(viewListVector.get(i).toString());
		}

		// Card-type names are returned as-is by getLlocInfo; "-" at index 0 is the default
		// selection.
		_cardTypeCombo.addItem("-");
		_cardTypeCombo.addItem("loopTrunk");
		_cardTypeCombo.addItem("hTrunk");
		_cardTypeCombo.addItem("briTrunk");
		_cardTypeCombo.addItem("tepriTrunk");
		_cardTypeCombo.addItem("mgiCard");
		_cardTypeCombo.addItem("spnetTrunk");
		_cardTypeCombo.addItem("sipTrunk");
		_cardTypeCombo.addItem("h323Trunk");
		_cardTypeCombo.setSelectedIndex(0);

		_lloc1Combo.setBackground(Color.white);
		_lloc2Combo.addItem("---");
		_lloc2Combo.setBackground(Color.white);
		_itemCombo.setBackground(Color.white);


		Border outBorder = BorderFactory.createLineBorder(PrjConstants.FIELD_OUTER_BORDER_COLOR);
		Border empty = BorderFactory.createEmptyBorder(0, 0, 0, 0);
		CompoundBorder compoundBorder = BorderFactory.createCompoundBorder(outBorder, empty);

		JLabel fromToText = new JLabel();
		fromToText.setFocusable(false);
		fromToText.setBorder(null);
		fromToText.setBackground(Color.white);
		fromToText.setHorizontalAlignment(SwingConstants.CENTER);
		fromToText.setText("~");

		JPanel timePane = new JPanel(new BorderLayout());
		timePane.setBackground(Color.white);
		timePane.setBorder(compoundBorder);

		fromToText.setSize(new Dimension(20, 25));
		timePane.add(_fromTime, BorderLayout.WEST);
		timePane.add(fromToText, BorderLayout.CENTER);
		timePane.add(_toTime, BorderLayout.EAST);

		// One constraints object is shared by every addCondition call: fill, weights and insets
		// set here persist, while each call overwrites the grid position and span.
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;

		//default insets
		gbc.insets.left = 0;
		gbc.insets.top = 0;
		gbc.insets.right = 0;
		gbc.insets.bottom = 0;

		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.fill = GridBagConstraints.BOTH;
		
		// All six cells sit in row 0, columns 0 to 5, and the period pane is given a width of two
		// columns.
		addCondition(pane, setTypeLabel, gbc, 0, 0, 1, 1);
		addCondition(pane, _msnCombo,    gbc, 1, 0, 1, 1);
		addCondition(pane, typeLabel,    gbc, 2, 0, 1, 1);
		addCondition(pane, _cardTypeCombo,    gbc, 3, 0, 1, 1);
		addCondition(pane, timeLabel,    gbc, 4, 0, 1, 1);
		addCondition(pane, timePane,     gbc, 5, 0, 2, 1);

		_msnCombo.setPreferredSize(new Dimension(150, 27));
		_cardTypeCombo.setPreferredSize(new Dimension(150, 27));
		
		
		Border etchedBorder = BorderFactory.createEtchedBorder();
		TitledBorder titledBorder = BorderFactory.createTitledBorder(etchedBorder, "Searching Condition");

		return pane;
	}
	/**
	 * Enables the card-type combo only while the selected service type's text equals "CardType
	 * Trunk statistics", ignoring case, and disables it for every other entry; it returns early
	 * when nothing is selected, as happens while the combo is emptied.
	 */
	void _msnCombo_actionPerformed(ActionEvent e){
		System.out.println(_msnCombo.getSelectedItem());
		if(_msnCombo == null || _msnCombo.getSelectedItem() == null)
			return;
		System.out.println("combo = "+_msnCombo.getSelectedItem().toString());
		if(_msnCombo.getSelectedItem().toString().compareToIgnoreCase("CardType Trunk statistics") ==0){
			_cardTypeCombo.setEnabled(true);
		}else{
			_cardTypeCombo.setEnabled(false);
		}
	}
	/**
	 * Adds a component to the grid bag pane at the given cell.
	 * 
	 * @param pane
	 * @param component
	 * @param gbc
	 * @param gridx
	 * @param gridy
	 * @param gridwidth
	 * @param gridheight
	 */
	public void addCondition(JPanel pane, Component component, GridBagConstraints gbc, int gridx, int gridy, int gridwidth, int gridheight) {
		// The caller's constraints are mutated before adding; GridBagLayout copies constraints on
		// add, so reusing the same object for the next cell does not move earlier components.
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;

		pane.add(component, gbc);
	}

	/**
	 * init UIs<br>
	 * 
	 */
	public void init() {
		// Without a node the target shows "/", otherwise the node's full alias.
		String alias = "/";

		if(parentPanel.getNode() != null)
			alias = parentPanel.getNode().getFullAlias();

		_targetText.setText(alias);

		_msnCombo.setBackground(Color.white);
		_viewListCombo.setBackground(Color.white);
		_typeCombo.setBackground(Color.white);

		// combo selection handlers
		_msnCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				msnComboSelected();
			}
		});
		
		_viewListCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewListComboSelected();
			}
		});
		
		_typeCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				typeComboSelected();
			}
		});

		// Item events arrive for both the deselected and the newly selected entry; itemSelected
		// forwards only the latter.
		_itemCombo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				itemSelected(event);
			}
		});
	}

	// forwards an item selection to the graph panel
	private void itemSelected(ItemEvent event) {

		// A change from a to b fires DESELECTED for a and SELECTED for b, and only b reaches the
		// graph panel; events during a rebuild or on an empty combo are dropped.
		if (_itemCombo.getItemCount() <= 0 || isInitCombo) {
			return;
		} else if (event.getStateChange() == ItemEvent.SELECTED) {
			parentPanel.itemSelected(_itemCombo.getSelectedItem().toString());
		}

	}

	/**
	 * Forwards an added item to the graph panel.
	 * 
	 * @param selectedItem
	 */
	public void selectItem(String selectedItem) {
		// Goes straight to the graph panel, bypassing the item combo and the isInitCombo guard.
		parentPanel.itemSelected(selectedItem);
	}


	/**
	 * Forwards a removed item to the graph panel.
	 * 
	 * @param deselectedItem
	 */
	public void deselectItem(String deselectedItem) {
		parentPanel.itemDeselected(deselectedItem);
	}


	/**
	 * msn combo changed: reset lloc combos and the view list combo<br>
	 * 
	 */
	private void msnComboSelected() {
		int selectedIndex = _msnCombo.getSelectedIndex();

		// Every msn change, even to index 0 or -1, clears both lloc combos back to the lone
		// placeholder, so old lloc values never survive a service-type change.
		_lloc1Combo.removeAllItems();
		_lloc2Combo.removeAllItems();

			_lloc1Combo.addItem("---");
			_lloc2Combo.addItem("---");

		// The msn and view list combos exclude each other: choosing one resets the other to index
		// 0. The reset fires the other combo's listener, which stops because its index is then 0,
		// so the two never bounce. An emptied combo reports -1 and leaves the view list alone.
		if (selectedIndex > 0) {// a real value was selected
			_viewListCombo.setSelectedIndex(0);
		}
	}

	/**
	 * view list combo changed<br>
	 * 
	 */
	private void viewListComboSelected() {
		int selectedIndex = _viewListCombo.getSelectedIndex();

		// Any index other than 0 counts as a real choice and moves the msn combo back to its first
		// entry, which in turn runs msnComboSelected and clears the lloc combos.
		if (selectedIndex != 0) {// a real value was selected
			_msnCombo.setSelectedIndex(0);
		}
		
	}
	
	
	private void typeComboSelected() {
		int selectedIndex = _typeCombo.getSelectedIndex();
		
		// Summary types are _typeCombo index 0, 1, 2
		// index 6 is 5 Min.
		
		switch (selectedIndex) {
		case 0: 
			_fromTime.setTimeFormat(3, selectedIndex);
			_toTime.setTimeFormat(3, selectedIndex);
			break;
		case 1:
			_fromTime.setTimeFormat(2, selectedIndex);
			_toTime.setTimeFormat(2, selectedIndex);
			break;
		case 2:
			_fromTime.setTimeFormat(1, selectedIndex);
			_toTime.setTimeFormat(1, selectedIndex);
			break;
		case 3:
			_fromTime.setTimeFormat(4, selectedIndex);
			_toTime.setTimeFormat(4, selectedIndex);
			break;
		case 4:
			_fromTime.setTimeFormat(3, selectedIndex);
			_toTime.setTimeFormat(3, selectedIndex);
			break;
		case 5:
			_fromTime.setTimeFormat(2, selectedIndex);
			_toTime.setTimeFormat(2, selectedIndex);
			break;
		case 6: 
			_fromTime.setTimeFormat(5, selectedIndex);
			_toTime.setTimeFormat(5, selectedIndex);
			break;
		default: 
			_fromTime.setTimeFormat(3, selectedIndex);
			_toTime.setTimeFormat(3, selectedIndex);
			break;
	}	
		
	}
	
	/**
	 * Fills the lloc combos with values fetched from the server<br>
	 * 
	 */
	private void setLlocCombo() {
		// Resolves the lloc names for the current msn or view list, shows them on the labels, then
		// asks the server over RMI for the lloc values and fills the combos from the reply.
		String llocInfo = "";

		if ((_msnCombo.getSelectedItem() == null)	|| (_viewListCombo.getSelectedItem()) == null) {
			return;
		}

		String msn = ((MsnObject) _msnCombo.getSelectedItem()).getMsnName();
		String viewList = _viewListCombo.getSelectedItem().toString();

		// lloc info from the xml files
		if (_msnCombo.getSelectedIndex() > 0) {
			llocInfo = getLlocInfoWithMsnWithXml(msn);
		} else if (_viewListCombo.getSelectedIndex() > 0) {
			llocInfo = getLlocInfoWithViewList(viewList);
		} else {
			return;
		}

		// Labels are cleared and both combos disabled before parsing, so a null lookup leaves the
		// lloc row blank and disabled.
		_lloc1Label.setText("");
		_lloc2Label.setText("");
		_lloc1Combo.setEnabled(false);
		_lloc2Combo.setEnabled(false);

		if (llocInfo == null) {
			return;
		}

		// llocInfo has the form "lloc1&lloc2"
		String[] llocArray = llocInfo.split("&");

		for (int i = 0; i < llocArray.length; i++) {
			if (i == 0) {
				_lloc1Label.setText(llocArray[i]);
				_lloc1Combo.setEnabled(true);
			}
			if (i == 1) {
				_lloc2Label.setText(llocArray[i]);
				_lloc2Combo.setEnabled(true);
			}
		}

		SVNode svNode = (SVNode) parentPanel.getNode();
		String neType, neVersion;

		if (svNode == null || svNode.getNodeLevel() < 4) {
			neType = "ss";
			neVersion = "v1";
		} else {
			neType = svNode.getNodeType();
			neVersion = svNode.getVersion();
		}

		Hashtable messageBody = new Hashtable();
		Map envelopeXML = new Hashtable();

		// The server type code is the combo index plus 2, so Daily Summary at index 1 sends 3;
		// unlike getType, index 6 sends 8 here rather than 1.
		int typeIndex = _typeCombo.getSelectedIndex() + 2;
		// Precondition: the parent panel has a node at this point, since its DN is read without a
		// null check.
		String strDn = parentPanel.getNode().getFullDn();
		String fromTime = _fromTime.getTimeStr();
		String toTime = _toTime.getTimeStr();

		messageBody.put("ServiceType", msn);
		messageBody.put("ViewList", viewList);
		messageBody.put("FromTime", fromTime);
		messageBody.put("ToTime", toTime);
		messageBody.put("Type", Integer.valueOf(typeIndex));
		messageBody.put("DN", strDn);
		messageBody.put("UserName", parentPanel.getUserName());
		messageBody.put("LLOC", "");
		messageBody.put("neType", neType);
		messageBody.put("neVersion", neVersion);

		// The envelope's NE fields are fixed to "ss" and "v1" whatever the node, while the body
		// carries the node-derived type and version.
		envelopeXML.put("NE.TYPE", "ss");
		envelopeXML.put("NE.VERSION", "v1");
		envelopeXML.put("NE.NAME", "");
		envelopeXML.put("MSG.TYPE", "snmp");
		envelopeXML.put("MSG.NAME", "GetLogicalInfoFromDB");
		envelopeXML.put("MSG.VERSION", "v1");
		envelopeXML.put("BODY", messageBody);

		String xmlLocation = parentPanel.getApplet().getCodeBase() + "../xml/common/";

		try {
			System.out.println("PM : GetLogicalInfo");
			// findURL is given the common XML directory under the code base and the "mf.stat" name
			// to locate the RMI endpoint.
			AbstractList response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.stat"), envelopeXML);

			// The reply's first element is the header table, whose BODY table holds an Integer
			// RESULT and, on success, the LLOC vector array.
			Hashtable headerHash = (Hashtable) response.get(0);
			Hashtable messageBodyHash = (Hashtable) headerHash.get("BODY");

			int result = ((Integer) messageBodyHash.get("RESULT")).intValue();

			// Only RESULT 10000 refreshes the combos; any other code leaves their contents
			// unchanged.
			if(result == 10000) {
				// set..
				_lloc1Combo.removeAllItems();
				_lloc2Combo.removeAllItems();

				_lloc1Combo.addItem("---");
				_lloc2Combo.addItem("---");

				// Array slot 0 feeds lloc1 and slot 1 feeds lloc2; further slots are read but
				// added nowhere.
				Vector[] splitLlocVector = (Vector[]) messageBodyHash.get("LLOC");

				String temp;

				for (int i = 0; i < splitLlocVector.length; i++) {

					for (int j = 0; j < splitLlocVector[i].size(); j++) {
						temp = (String) splitLlocVector[i].get(j);

						if (i == 0) {
							boolean isSame = false;

							// skip values already in the combo
							for (int k = 0; k < _lloc1Combo.getItemCount(); k++) {
								String tempStr = _lloc1Combo.getItemAt(k).toString();
								if (tempStr.equals(temp)) {
									isSame = true;
								}
							}

							if (!isSame) {
								_lloc1Combo.addItem(temp);
							}

						} else if (i == 1) {
							boolean isSame = false;

							for (int k = 0; k < _lloc2Combo.getItemCount(); k++) {
								String tempStr = _lloc2Combo.getItemAt(k).toString();
								if (tempStr.equals(temp)) {
									isSame = true;
								}
							}

							if (!isSame) {
								_lloc2Combo.addItem(temp);
							}
						}

					}
				}
				
			}

		} catch (Exception e) {
			// Any failure, from the RMI call to a cast on the reply, is only printed; the labels
			// stay set while the combos keep their earlier contents.
			e.printStackTrace();
		}

	}
	

	/**
	 * Fills the lloc combos with the given values<br>
	 * 
	 */
	public void setLlocCombo(Vector[] messageBodyHash) {
		// Same label and fill logic as the RMI version, but the values come from the caller. The
		// combos are reset to a disabled "---" before any check, so every early return (null or
		// empty array, missing selection, neither combo past index 0) leaves them cleared and
		// disabled.
		String llocInfo = "";

		_lloc1Combo.setEnabled(false);
		_lloc2Combo.setEnabled(false);
		_lloc1Combo.removeAllItems();
		_lloc2Combo.removeAllItems();

		_lloc1Combo.addItem("---");
		_lloc2Combo.addItem("---");		

		if(messageBodyHash == null){
			return;
		}
		
		if ((_msnCombo.getSelectedItem() == null)	|| (_viewListCombo.getSelectedItem()) == null) {
			return;
		}
		
		if(messageBodyHash.length == 0) {
			return;
		}

		String msn = ((MsnObject) _msnCombo.getSelectedItem()).getMsnName();
		String viewList = _viewListCombo.getSelectedItem().toString();

		// lloc info from the xml files
		if (_msnCombo.getSelectedIndex() > 0) {
			llocInfo = getLlocInfoWithMsnWithXml(msn);
		} else if (_viewListCombo.getSelectedIndex() > 0) {
			llocInfo = getLlocInfoWithViewList(viewList);
		} else {
			return;
		}

		_lloc1Label.setText("");
		_lloc2Label.setText("");
		_lloc1Combo.setEnabled(false);
		_lloc2Combo.setEnabled(false);

		if (llocInfo == null) {
			return;
		}

		// llocInfo has the form "lloc1&lloc2"
		String[] llocArray = llocInfo.split("&");

		for (int i = 0; i < llocArray.length; i++) {
			if (i == 0) {
				_lloc1Label.setText(llocArray[i]);
				_lloc1Combo.setEnabled(true);
			}
			// Slot 1 values are still added below even when lloc2 stays disabled because the info
			// string has no second part.
			if (i == 1) {
				_lloc2Label.setText(llocArray[i]);
				_lloc2Combo.setEnabled(true);
			}
		}

				String temp;

				// For example [[X, Y, X], [Z]] fills lloc1 with ---, X, Y and lloc2 with ---, Z.
				for (int i = 0; i < messageBodyHash.length; i++) {

					for (int j = 0; j < messageBodyHash[i].size(); j++) {
						temp = (String) messageBodyHash[i].get(j);

						if (i == 0) {
							boolean isSame = false;

							// skip values already in the combo
							for (int k = 0; k < _lloc1Combo.getItemCount(); k++) {
								String tempStr = _lloc1Combo.getItemAt(k).toString();
								if (tempStr.equals(temp)) {
									isSame = true;
								}
							}

							if (!isSame) {
								_lloc1Combo.addItem(temp);
							}

						} else if (i == 1) {
							boolean isSame = false;

							for (int k = 0; k < _lloc2Combo.getItemCount(); k++) {
								String tempStr = _lloc2Combo.getItemAt(k).toString();
								if (tempStr.equals(temp)) {
									isSame = true;
								}
							}

							if (!isSame) {
								_lloc2Combo.addItem(temp);
							}
						}

					}
				}


	}
	
	
	/**
	 * Returns the lloc info of the given msn, read from msn.xml<br>
	 * 
	 */
	private String getLlocInfoWithMsnWithXml(String msn) {
		SVNode svNode = (SVNode) parentPanel.getNode();
		String neType, neVersion;

		if (svNode == null || svNode.getNodeLevel() < 4) {
			neType = "ss";
			neVersion = "v1";
		} else {
			neType = svNode.getNodeType();
			neVersion = svNode.getVersion();
		}

		// Looks up the "lloc1&lloc2" string for one msn in msn.xml; callers treat a null result as
		// no lloc row.
		String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
		PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
		String llocInfo = pmMsnXml.getLogicalLocation(msn);

		return llocInfo;
	}

	/**
	 * Returns the lloc info of the first msn of the given view list<br>
	 * 
	 */
	private String getLlocInfoWithViewList(String viewList) {

		// Only the first msn listed in the view list decides the lloc names; the list must hold at
		// least one msn, since element 0 is read without a size check.
		String viewListFile = parentPanel.getApplet().getCodeBase() + "../xml/pm/viewList_" + parentPanel.getUserName() + ".xml";
		PmViewListXml pmViewListXml = new PmViewListXml(viewListFile, false);
		Vector msnVector = pmViewListXml.getMsnVector(viewList);
		String msn = (String) msnVector.get(0);

		return getLlocInfoWithMsnWithXml(msn);
	}

	/**
	 * Returns the selected card type for card type trunk statistics, otherwise an empty string<br>
	 * 
	 * @return
	 */
	public String getLlocInfo() {
		// Returns the card-type combo's text only for the card-type trunk service and an empty
		// string for every other one; a selected msn entry is required.
		String llocInfo = new String();
		 
		if(_msnCombo.getSelectedItem().toString().compareToIgnoreCase("CardType Trunk statistics") == 0){
			llocInfo = _cardTypeCombo.getSelectedItem().toString();
		}
		System.out.println("[^^]"+ "_msnCombo : "+_msnCombo.getSelectedItem().toString()+ ", llocInfo = "+ llocInfo);

		return llocInfo;
	}

	/**
	 * combo box lloc1 state<br>
	 * 
	 * @return whether lloc1 is enabled and a value is selected
	 */
	private boolean isLloc1Enabled() {
		// A combo with no selection reports -1, which also passes the != 0 test below.
		if (_lloc1Combo.isEnabled()) {
			if (_lloc1Combo.getSelectedIndex() != 0) { // index 0 is the default "---"
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * combo box lloc2 state<br>
	 * 
	 * @return whether lloc2 is enabled and a value is selected
	 */
	private boolean isLloc2Enabled() {
		if (_lloc2Combo.isEnabled()) {
			if (_lloc2Combo.getSelectedIndex() != 0) { // index 0 is the default "---"
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * selected msn
	 * 
	 * @return msn
	 */
	public String getMsn() {
		// Returns the MsnObject's name, not its alias; with no selection the cast yields null and
		// the call fails.
		return ((MsnObject) _msnCombo.getSelectedItem()).getMsnName();
	}

	/**
	 * selected view list
	 * 
	 * @return view list name
	 */
	public String getViewList() {
		return _viewListCombo.getSelectedItem().toString();
	}

	/**
	 * selected type
	 * 
	 * @return type index
	 */
	public int getType() {
		// index 6 (5 Min.) maps to type 1, others to index + 2
		if( _typeCombo.getSelectedIndex() == 6)
			return 1;
		else
			return _typeCombo.getSelectedIndex() + 2;

	}

	/**
	 * _fromTime (str)<br>
	 * 
	 * @return _fromTime
	 */
	public String getFromTime() {
		return _fromTime.getTimeStr();
	}

	/**
	 * _toTime (str)<br>
	 * 
	 * @return _toTime
	 */
	public String getToTime() {
		return _toTime.getTimeStr();
	}

	/**
	 * Whether an msn or a view list is selected<br>
	 * 
	 * @return
	 */
	public boolean isMsnOrViewListSelected() {
		// False only when both combos sit at index 0; -1 from an emptied combo counts as selected.
		if ((_msnCombo.getSelectedIndex() == 0) && (_viewListCombo.getSelectedIndex() == 0)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * false if the from date is after the to date<br>
	 * 
	 * @return
	 */
	public boolean isTimeValid() {
		// Only year, month and day are copied in; the time of day stays at the moment each
		// Calendar was created. sCal is created first, so equal dates compare as valid, and times
		// within one day are never compared.
		Calendar sCal = Calendar.getInstance();
		sCal.set(Calendar.YEAR, _fromTime.getYear());
		sCal.set(Calendar.MONTH, _fromTime.getMonth());
		sCal.set(Calendar.DAY_OF_MONTH, _fromTime.getDay());

		Calendar tCal = Calendar.getInstance();
		tCal.set(Calendar.YEAR, _toTime.getYear());
		tCal.set(Calendar.MONTH, _toTime.getMonth());
		tCal.set(Calendar.DAY_OF_MONTH, _toTime.getDay());

		if (sCal.getTimeInMillis() > tCal.getTimeInMillis()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * sets the target text
	 * 
	 * @param target
	 */
	public void setTargetText(String target) {
		_targetText.setText(target);
	}

	/**
	 * makes a button<br>
	 * 
	 * @param text
	 *            button text
	 * @return JButton
	 */
	private JButton makeBtn(String text) {
		String iconpath;
		// Button images are resolved from the tree applet's static code base, not from the parent
		// panel's applet.
		String imgPath = TreeModelApplet.CODE_BASE + "../image/common/button/";
		JButton button = null;
		try {
			iconpath = imgPath + "button_normal.gif";
			// If this URL cannot be built the catch leaves button null and null is returned; a
			// failure on the rollover URL returns the button only partly styled.
			button = new JButton(text, new ImageIcon(new URL(iconpath)));

			button.setFocusable(false);

			button.setToolTipText(text);
			button.setRolloverIcon(new ImageIcon(new URL(imgPath + "button_over.gif")));
			button.setPreferredSize(new Dimension(73, 21));
			button.setMargin(new Insets(0, 0, 0, 0));
			button.setBorder(BorderFactory.createEmptyBorder());
			button.setCursor(new Cursor(Cursor.HAND_CURSOR));

			// With an empty border and centred text positions the label is drawn over the image,
			// which serves as the button face.
			button.setVerticalTextPosition(SwingConstants.CENTER);
			button.setHorizontalTextPosition(SwingConstants.CENTER);

			button.setBackground(Color.white);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return button;
	}

	/**
	 * makes the button panel (search, print, save, item)<br>
	 * 
	 * @return JPanel
	 */
	public JPanel makeButtonPanel() {
		JPanel pane = new JPanel();
		pane.setBackground(Color.white);

		String iconpath;
		String imgPath = TreeModelApplet.CODE_BASE + "../image/common/button/";

		iconpath = TreeModelApplet.CODE_BASE + "../image/common/button/";

		// Labels come from the common and pm resource bundles, and makeBtn also uses each label as
		// the tooltip.
		searchButton = makeBtn(MyI18N.getString("common-resources", "letter.button.search"));
		printButton = makeBtn(MyI18N.getString("common-resources", "letter.button.print"));
		fileSaveButton = makeBtn(MyI18N.getString("common-resources", "letter.button.save"));
		itemSelectButton = makeBtn(MyI18N.getString("pm-resources", "pm.letter.button.item"));

		// Each listener only delegates to the matching method below, which forwards to the graph
		// panel.
		searchButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				searchButtonClicked();
			}
		});

		printButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				printButtonClicked();
			}
		});

		fileSaveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				fileSaveButtonClicked();
			}
		});
		
		itemSelectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				itemSelectButtonClicked();
			}
		});

		pane.add(searchButton);
		pane.add(printButton);
		pane.add(fileSaveButton);
		pane.add(itemSelectButton);
		
		return pane;
	}

	/**
	 * print button clicked<br>
	 * 
	 */
	public void printButtonClicked() {
		parentPanel.printButtonClicked();
	}

	/**
	 * file save button clicked<br>
	 * 
	 */
	public void fileSaveButtonClicked() {
		parentPanel.fileSaveButtonClicked();
	}

	/**
	 * search button clicked<br>
	 * 
	 */
	public void searchButtonClicked() {
		parentPanel.searchButtonClicked();
	}

	
	/**
	 * "item select" button clicked<br>
	 * 
	 */
	public void itemSelectButtonClicked() {	
		// getFrameForComponent walks up from the applet to its Frame, falling back to the shared
		// owner frame when there is none.
		Frame frame = JOptionPane.getFrameForComponent(parentPanel.getApplet());
		Vector llocVector = new Vector(0);

		// Index 0 is the placeholder, so copying starts at 1; a disabled or placeholder-only lloc1
		// gives the dialog an empty list.
		if(_lloc1Combo.isEnabled() && _lloc1Combo.getItemCount() > 1){
			for(int i=1; i<_lloc1Combo.getItemCount(); i++){
				llocVector.add(_lloc1Combo.getItemAt(i).toString());
			}
		}

		// itemVector is whatever setItem last stored and is null before the first call; this tab
		// is passed along to the dialog.
		ItemSelectDlg dlg = new ItemSelectDlg(
				frame, llocVector, itemVector, this);
		dlg.showDlg();      
	}
	
	/**
	 * Node clicked in the node tree: reloads the msn combo<br>
	 * 
	 * @param node
	 *            selected tree node
	 */
	public void nodeChanged(SVNode node) {
		String pmMsn;
		
		// Nodes of type ss, wss or mms keep the current statistics type, falling back to "call"
		// when none is set; any other node replaces the type with its alias depth. The node and
		// its type must be non-null.
		if( node.getNodeType().equals("ss") || node.getNodeType().equals("wss") || node.getNodeType().equals("mms")){
			pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
			
            if(type==null||type.equals("")){
            	type = "call";
            }					
			PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
			Vector msnVector = pmMsnXml.getMsnVector(type);
			Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);

			_msnCombo.removeAllItems();
			for (int i = 0; i < msnVector.size(); i++) {
				MsnObject tempMsnObject = new MsnObject(msnVector.get(i)
						.toString(), msnAliasVector.get(i).toString());
				_msnCombo.addItem(tempMsnObject);
			}

		} else {
			pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
			
			String dn = node.getFullAlias();

	        // the type is the depth of the node alias
	        String[] dnS = dn.split("/");
	        System.out.println("CardType = "+ type);
	        // This numeric type stays in the field and is reused by a later ss, wss or mms node.
	        type = new Integer(dnS.length).toString();
			PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
			Vector msnVector = pmMsnXml.getMsnVector(type);
			Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);

			_msnCombo.removeAllItems();
			for (int i = 0; i < msnVector.size(); i++) {
				MsnObject tempMsnObject = new MsnObject(msnVector.get(i)
						.toString(), msnAliasVector.get(i).toString());
				_msnCombo.addItem(tempMsnObject);
			}
		}
	}
	
	/**
	 * search condition values<br>
	 * 
	 * @return
	 */
	public HashMap getCondition() {
		HashMap conditionMap = new HashMap();
		String strItem = "";
		
		// The msn name wins over the view list; when the msn name is "---" and the view list sits
		// at its placeholder, ITEM stays empty.
		if(!getMsn().equals("---"))
			strItem = getMsn();
		else if(!getViewList().equals("---")) {
			strItem = getViewList();				
		}

		conditionMap.put("TARGET", _targetText.getText());
		conditionMap.put("ITEM", strItem);		
		conditionMap.put("START_TIME", getFromTime());
		conditionMap.put("END_TIME", getToTime());
		
		return conditionMap;
		

	}
	
	/**
	 * search condition lines for print or file save<br>
	 * 
	 * @return
	 */
	public Vector getConditionVector(boolean isPrint) {
		String strSplit = "";
		
		// For a file save label and value are tab-separated, giving "Target : " then a tab then
		// the target; for printing they are joined directly.
		if(!isPrint)
			strSplit = "\t";	
		
		String strItem = "";

		if(!getMsn().equals("---"))
			strItem = getMsn();
		else if(!getViewList().equals("---")) {
			strItem = getViewList();				
		}

		Vector condition = new Vector();
		condition.add("Target : " + strSplit + _targetText.getText());
		condition.add("Item : " +  strSplit + strItem);
		condition.add("Period : " + strSplit + getFromTime() + " ~ " + getToTime());

		return condition;

	}

	/**
	 * fills the item combo; with lloc1 values each item is prefixed by the lloc<br>
	 * 
	 */
	public void setItem(Vector itemVector) {
		// Set before removeAllItems so the item events fired while clearing and refilling do not
		// reach itemSelected; it is cleared at the end.
		isInitCombo = true;
		_itemCombo.removeAllItems();
		
		this.itemVector = itemVector;
		
		// With lloc1 values every item is repeated per lloc, lloc outermost: lloc values X, Y and
		// items a, b give X-a, X-b, Y-a, Y-b. Without them the items are added as given.
		if(_lloc1Combo.isEnabled() && _lloc1Combo.getItemCount() > 1 && itemVector != null && itemVector.size() > 0){
			for(int j=1; j<_lloc1Combo.getItemCount(); j++){
				String lloc = (String)_lloc1Combo.getItemAt(j);
				
				for(int i=0; i<itemVector.size(); i++){
					_itemCombo.addItem(lloc+"-"+itemVector.get(i));	
				}
			}
			
			_itemCombo.setEnabled(true);
		}else if(itemVector != null && itemVector.size() > 0){
			for(int i=0; i<itemVector.size(); i++){
				_itemCombo.addItem(itemVector.get(i));	
			}
			
			_itemCombo.setEnabled(true);
		}
		
		// With a null or empty vector the combo is left empty and its enabled state is not
		// touched.
		isInitCombo = false;
	}

	public String getFirstLloc(){
		// Returns the first real lloc1 value at index 1, or null when lloc1 is disabled or holds
		// only the placeholder.
		if(_lloc1Combo.isEnabled() && _lloc1Combo.getItemCount() > 1){
			return _lloc1Combo.getItemAt(1).toString();
		}
		
		return null;
	}
	
	public String getSecondLloc(){
		// Same rule as getFirstLloc, applied to the lloc2 combo.
		if(_lloc2Combo.isEnabled() && _lloc2Combo.getItemCount() > 1){
			return _lloc2Combo.getItemAt(1).toString();
		}
		
		return null;
	}
	
	public JComboBox getSecondLlocCombo(){
		// Returns the live combo, so callers see its current contents and any change they make
		// shows in this tab.
		return _lloc2Combo;
	}
	
	public Vector getItemColumnNames() {
		return itemColumnNames;
	}

	public void setItemColumnNames(Vector itemColumnNames) {
		this.itemColumnNames = itemColumnNames;
	}

	public Vector getItemRecords() {
		return itemRecords;
	}

	public void setItemRecords(Vector itemRecords) {
		this.itemRecords = itemRecords;
	}
	
	public JComboBox getLloc1Combo() {
		return _lloc1Combo;
	}

	public JComboBox getLloc2Combo() {
		return _lloc2Combo;
	}	

}
