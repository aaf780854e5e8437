/*
 * Builds the search-condition panel of a performance-statistics graph view. The top row holds a
 * read-only target field and a statistics-type combo, the middle a grid row of service type, card
 * type and period, and the bottom holds search, print and save buttons. Service types come from
 * msn.xml and view lists from a per-user viewList XML file, both located relative to the applet
 * code base through the owning PmGraphPanel. Listeners added in init stop the service-type and
 * view-list combos from both holding a real choice, reset the logical-location combos and switch
 * the time fields' format. The parent panel reads the condition back through the getters,
 * getCondition and getConditionVector, and receives button clicks and item choices through its own
 * callbacks.
 */
package com.samsung.nms.ui.pm.applet.office.v1.real;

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
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Panel whose combos and time fields hold the current search condition; it runs no query of its
 * own and hands searches, prints, saves and item choices up to parentPanel.
 */
public class ConditionTab extends JPanel {

	/**
	 * Created inside makeTargetPane, so init, which writes the target alias into it, must run
	 * after makeTargetPane; the constructor keeps that order.
	 */
	private JTextField _targetText;
	private JComboBox _msnCombo = PrjUtil.makeComboBox();
	private JComboBox _viewListCombo = PrjUtil.makeComboBox();
	private JComboBox _typeCombo = PrjUtil.makeComboBox();
	private JComboBox _cardTypeCombo = PrjUtil.makeComboBox();
	private JComboBox _lloc1Combo = PrjUtil.makeComboBox();
	private JComboBox _lloc2Combo = PrjUtil.makeComboBox();
	/**
	 * Title fields for the two logical-location combos; both setLlocCombo methods overwrite their
	 * text with the "&"-separated parts of the service type's logical-location string.
	 */
	private JTextField _lloc1Label = PrjUtil.makeUneditableTextField(6);
	private JTextField _lloc2Label = PrjUtil.makeUneditableTextField(6);
	/**
	 * Start and end of the search period; typeComboSelected passes the same format arguments to
	 * both on each statistics-type change.
	 */
	private PmTimeField _fromTime = new PmTimeField(5, 10);
	private PmTimeField _toTime = new PmTimeField(5, 11);

	private PmGraphPanel parentPanel;
	/**
	 * Category key handed to PmMsnXml to choose which service types load; makeConditionPane sets
	 * it to "cardtype", typeRadioSelected copies it from the radio button, and nodeChanged
	 * replaces it per node.
	 */
	private String type;

	/**
	 * Items offered for graphing; setItem fills it and itemSelected forwards choices to
	 * parentPanel.
	 */
	private JComboBox	_itemCombo 				= PrjUtil.makeComboBox();

	/**
	 * True while setItem rebuilds _itemCombo, so the selection events fired by removeAllItems and
	 * addItem are not forwarded to parentPanel; it starts true, so events before the first setItem
	 * are ignored as well.
	 */
	private boolean isInitCombo = true;

	/**
	 * Last vector handed to setItem, kept as given.
	 */
	private Vector itemVector;
	/**
	 * itemRecords and itemColumnNames below are only stored here and read back by the parent
	 * through their getters and setters.
	 */
	private Vector itemRecords;

	private Vector itemColumnNames;

	/**
	 * Order matters: parentPanel must be set before makeConditionPane, which reads its node,
	 * applet and user name, and the three panes must exist before init, which writes to
	 * _targetText and adds listeners to combos filled by them. Since init adds its listeners after
	 * the combos are filled, the initial fill triggers none of them.
	 */
	public ConditionTab(PmGraphPanel parentPanel, String type) {
		this.setLayout(new BorderLayout());
		this.setBackground(Color.white);
		this.setPreferredSize(new Dimension(300, 140));
		
		this.parentPanel = parentPanel;
		this.type = type;
		
		Border emptyBorder = BorderFactory.createEmptyBorder(1, 50, 10, 46);
		this.setBorder(emptyBorder);
		
		this.add(makeTargetPane(), BorderLayout.NORTH);
		this.add(makeConditionPane(), BorderLayout.CENTER);
		this.add(makeButtonPanel(), BorderLayout.SOUTH);
		
		this.init();
	}
	

	/**
	 * The outer pane keeps JPanel's default FlowLayout, so the target block and the type block sit
	 * side by side in add order.
	 */
	public JPanel makeTargetPane() {
	    JPanel pane = new JPanel();
	    pane.setBackground(Color.white);
	    
	    JPanel targetPane = new JPanel(new BorderLayout());
	    
	    targetPane.setBackground(Color.white);
	    _targetText = new JTextField(26);
	    _targetText.setBackground(Color.white);
	    _targetText.setEditable(false);
	    JTextField targetLabelText = PrjUtil.makeUneditableTextField(10);
	    targetLabelText.setHorizontalAlignment(JTextField.CENTER);
	    targetLabelText.setText("Target");
	    targetLabelText.setBackground(new Color(239, 242, 247));
	    targetPane.add(targetLabelText, BorderLayout.WEST);
	    targetPane.add(_targetText, BorderLayout.CENTER);
	    
	    JPanel typePanel = new JPanel(new BorderLayout());
	    typePanel.setBackground(Color.white);
	    JTextField typeLabel = PrjUtil.makeUneditableTextField(6);
	    typeLabel.setHorizontalAlignment(JTextField.CENTER);
	    typeLabel.setText("Type");
	    typeLabel.setBackground(new Color(239, 242, 247));
	    
	    // typeComboSelected, getType and setLlocCombo all map these entries by index, so inserting
	    // or reordering one changes the time format and the type code sent; the default chosen
	    // below is set before init adds the listener, so typeComboSelected does not run for it.
	    _typeCombo.addItem("Hourly Summary.");
	    _typeCombo.addItem("Daily Summary.");
	    _typeCombo.addItem("Monthly Summary.");
	    _typeCombo.addItem("Hourly");
	    _typeCombo.addItem("Daily");
	    _typeCombo.addItem("Monthly");
	    _typeCombo.addItem("5 Min.");
	    
	    // default is 5 min.
	    _typeCombo.setSelectedIndex(6);

	    typePanel.setPreferredSize(new Dimension(300, 25));
	    typePanel.add(typeLabel, BorderLayout.WEST);
	    typePanel.add(_typeCombo, BorderLayout.CENTER);
	    
	    pane.add(targetPane, BorderLayout.WEST);
	    pane.add(typePanel, BorderLayout.CENTER);
	    
	    BorderFactory.createEtchedBorder();
	    
	    return pane;
	}

	
	/**
	 * Reacts only to StatTypeRadioButton sources: stores that button's stat type in type and
	 * reloads _msnCombo with the service types msn.xml lists for it. Names and aliases are paired
	 * by index, so the alias vector must be at least as long as the name vector. Rebuilding the
	 * combo fires its action listeners, so the logical-location combos are reset as well.
	 */
	public void typeRadioSelected(ActionEvent e){
		if(e.getSource() instanceof StatTypeRadioButton){
			StatTypeRadioButton button = (StatTypeRadioButton)e.getSource();
			type = button.getStatType();
			
			String neType = "";
			String neVersion = "";
			
			
			SVNode svNode = parentPanel.getNode();
			if(svNode != null && svNode.getNodeLevel() >= 4){
				neType = svNode.getNodeType();
				neVersion = svNode.getVersion();
			}else{
				neType = "ss";
				neVersion = "v1";
			}
			
			String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
			PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
			
			Vector msnVector = pmMsnXml.getMsnVector(type);
			Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);
			
			_msnCombo.removeAllItems();
			for (int i = 0; i < msnVector.size(); i++) {
				MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i).toString());
				_msnCombo.addItem(tempMsnObject);
			}
		}
		
	}
	
	
	/**
	 * Loads the "cardtype" service types and the user's view lists, fills the combos, registers
	 * _msnCombo_actionPerformed and lays out one GridBag row: service type label and combo, card
	 * type label and combo, then the period label and a time pane spanning two columns.
	 */
	public JPanel makeConditionPane(){
		String neType = "";
		String neVersion = "";
	    
	    SVNode svNode = parentPanel.getNode();
	    if (svNode != null)
	    	System.out.println("svNode.getNodeLevel()" + svNode.getNodeLevel() + " : TypeConstants.NE " + 4);
		if(svNode != null && svNode.getNodeLevel() >= 4){
			neType = svNode.getNodeType();
			neVersion = svNode.getVersion();
		}else{
			neType = "office";
			neVersion = "v1";
		}
		
		
		String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
		// Overwrites whatever type the constructor stored, so the first service-type list is taken
		// from the "cardtype" category.
		type = "cardtype";
		PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
		
		Vector msnVector = pmMsnXml.getMsnVector(type);
		Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);
		
		// One file per user; for user name "admin" this reads codeBase +
		// "../xml/pm/viewList_admin.xml".
		String viewList = parentPanel.getApplet().getCodeBase() + "../xml/pm/viewList_" + parentPanel.getUserName() + ".xml";
		PmViewListXml pmViewListXml = new PmViewListXml(viewList, false);
		Vector viewListVector = pmViewListXml.getViewListVector();
		
	    JPanel pane = new JPanel();
	    pane.setLayout(new GridBagLayout());
	    pane.setBackground(Color.white);
	    GridBagConstraints constraints = new GridBagConstraints();
	    
	    JTextField setTypeLabel = PrjUtil.makeUneditableTextField(10);
	    setTypeLabel.setHorizontalAlignment(JTextField.CENTER);
	    setTypeLabel.setText("Service Type");
	    setTypeLabel.setBackground(new Color(239, 242, 247));

	    JTextField viewListLabel = PrjUtil.makeUneditableTextField(10);
	    viewListLabel.setHorizontalAlignment(JTextField.CENTER);
	    viewListLabel.setText("View List");
	    viewListLabel.setBackground(new Color(239, 242, 247));
	    
	    JLabel fromText = new JLabel("From Time");
	    JLabel toText = new JLabel("To Time");
	    
	    JTextField typeLabel = PrjUtil.makeUneditableTextField(6);
	    typeLabel.setHorizontalAlignment(JTextField.CENTER);
	    typeLabel.setText("CardType");
	    typeLabel.setBackground(new Color(239, 242, 247));

	    JTextField timeLabel = PrjUtil.makeUneditableTextField(10);
	    timeLabel.setHorizontalAlignment(JTextField.CENTER);
	    timeLabel.setText("Period");
	    timeLabel.setBackground(new Color(239, 242, 247));
	    
	    _lloc1Label.setHorizontalAlignment(JTextField.CENTER);
	    _lloc1Label.setText("Node");
	    _lloc1Label.setBackground(new Color(239, 242, 247));
	    
	    _lloc2Label.setHorizontalAlignment(JTextField.CENTER);
	    _lloc2Label.setText("LLOC2");
	    _lloc2Label.setBackground(new Color(239, 242, 247));
	    
	    JTextField itemLabel = PrjUtil.makeUneditableTextField(10);
	    itemLabel.setHorizontalAlignment(JTextField.CENTER);
	    itemLabel.setText("Item");
	    itemLabel.setBackground(new Color(239, 242, 247));
	    
	    for (int i = 0; i < msnVector.size(); i++) {
			MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i).toString());
			_msnCombo.addItem(tempMsnObject);
		}
	    // Added after the fill loop, so filling the combo does not run _msnCombo_actionPerformed;
	    // the card type combo stays enabled until the user's first service-type choice.
	    _msnCombo.addActionListener (new java.awt.event.ActionListener()
		  { public void actionPerformed (java.awt.event.ActionEvent e)
				{
			  		_msnCombo_actionPerformed(e);
				}
		  } ); 

	    // Index 0 means no view list chosen; viewListComboSelected, both setLlocCombo methods and
	    // isMsnOrViewListSelected test for index 0 rather than for this text.
	    _viewListCombo.addItem("---");
	    for (int i = 0; i < viewListVector.size(); i++) {
	    	_viewListCombo.addItem(viewListVector.get(i).toString());
		}
	    
	    // With this placeholder selected, getLlocInfo for the card type trunk service returns "-".
	    _cardTypeCombo.addItem("-");
	    _cardTypeCombo.addItem("loopTrunk");
	    _cardTypeCombo.addItem("hTrunk");
	    _cardTypeCombo.addItem("briTrunk");
	    _cardTypeCombo.addItem("tepriTrunk");
	    _cardTypeCombo.addItem("mgiCard");
	    _cardTypeCombo.setSelectedIndex(0);
	    
	    _lloc1Combo.setBackground(Color.white);
	    
	    // _lloc2Combo starts with "---", while _lloc1Combo stays empty until msnComboSelected or a
	    // setLlocCombo call fills it.
	    _lloc2Combo.addItem("---");
	    _lloc2Combo.setBackground(Color.white);
	    
	    _itemCombo.setBackground(Color.white);
	    
	 // make time field
	    Border outBorder = BorderFactory.createLineBorder(PrjConstants.FIELD_OUTER_BORDER_COLOR);
	    Border empty = BorderFactory.createEmptyBorder(0, 0, 0, 0);
	    CompoundBorder compoundBorder = BorderFactory.createCompoundBorder(outBorder, empty);

	    JLabel fromToText = new JLabel();
	    fromToText.setFocusable(false);
	    fromToText.setBorder(null);
	    fromToText.setBackground(Color.white);
	    fromToText.setHorizontalAlignment(JLabel.CENTER);
	    fromToText.setText("~");

	    JPanel timePane = new JPanel(new BorderLayout());
	    timePane.setBackground(Color.white);
	    timePane.setBorder(compoundBorder);

	    fromToText.setSize(new Dimension(20, 25));
	    timePane.add(_fromTime, BorderLayout.WEST);
	    timePane.add(fromToText, BorderLayout.CENTER);
	    timePane.add(_toTime, BorderLayout.EAST);
	    
	    // One constraints object is reused for every cell and addCondition changes only the grid
	    // fields, so weightx 1.0 and fill BOTH apply to all cells: extra width is shared and each
	    // component stretches to its cell.
	    constraints.weightx = 1.0;
	    constraints.weighty = 0.0;
	    constraints.insets.left = 0;
	    constraints.insets.top = 0;
	    constraints.insets.right = 0;
	    constraints.insets.bottom = 0;
	    constraints.ipadx = 0;
	    constraints.ipady = 0;
	    constraints.fill = GridBagConstraints.BOTH;
	    
	    // gridx, gridy, gridwidth, gridheight
	    addCondition(pane, setTypeLabel, constraints, 0, 0, 1, 1);
	    addCondition(pane, _msnCombo, constraints, 1, 0, 1, 1);
	    
		addCondition(pane, typeLabel, constraints, 2, 0, 1, 1);
	    addCondition(pane, _cardTypeCombo, constraints, 3, 0, 1, 1);

	    addCondition(pane, timeLabel, constraints, 4, 0, 1, 1);
	    // gridwidth 2 gives the time pane columns 5 and 6.
	    addCondition(pane, timePane, constraints, 5, 0, 2, 1);
	    
	    // Preferred sizes are read when the layout runs, so setting them after adding still takes
	    // effect.
	    _msnCombo.setPreferredSize(new Dimension(150, 27));
	    _cardTypeCombo.setPreferredSize(new Dimension(150, 27));
	    
	    Border lB = BorderFactory.createEtchedBorder();
	    BorderFactory.createTitledBorder(lB, "Searching Condition");

	    return pane;
	}
	
	/**
	 * Enables the card type combo only when the selected service type's text equals "CardType
	 * Trunk statistics", ignoring case, and disables it for any other. A null selection, as when
	 * the combo is emptied, returns early and leaves the combo's enabled state unchanged.
	 */
	void _msnCombo_actionPerformed(ActionEvent e) {
		System.out.println(_msnCombo.getSelectedItem());
		if(_msnCombo == null || _msnCombo.getSelectedItem() == null) return;

		System.out.println("combo = " + _msnCombo.getSelectedItem().toString());
		if(_msnCombo.getSelectedItem().toString().compareToIgnoreCase("CardType Trunk statistics") == 0){
			_cardTypeCombo.setEnabled(true);
		}else{
			_cardTypeCombo.setEnabled(false);
		}
	}

	
	/**
	 * pane.add hands the constraints to GridBagLayout, which keeps its own copy, so the caller can
	 * keep mutating the same object for the next cell.
	 */
	public void addCondition(JPanel pane, Component component, GridBagConstraints constraints, int x, int y, int width, int height) {
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.gridwidth = width;
		constraints.gridheight = height;
		
		pane.add(component, constraints);
	}
	

	/**
	 * Shows the node's full alias as the target, or "/" when parentPanel has no node, then wires
	 * the listeners; _msnCombo ends up with two action listeners, this one and the card type
	 * toggle added in makeConditionPane.
	 */
	public void init() {
		String alias = "/";
		if(parentPanel.getNode() != null){
			alias = parentPanel.getNode().getFullAlias();
		}
		
		_targetText.setText(alias);
		
		_msnCombo.setBackground(Color.white);
		_viewListCombo.setBackground(Color.white);
		_typeCombo.setBackground(Color.white);
		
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
	
		_itemCombo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				itemSelected(event);
			}
		});
	}
	
	/**
	 * Skips events while setItem rebuilds the combo or when it is empty, and forwards only
	 * SELECTED events, so the DESELECTED event for the previous item never reaches parentPanel.
	 */
	private void itemSelected(ItemEvent event) {
		if (_itemCombo.getItemCount() <= 0 || isInitCombo)
			return;
		
		if (event.getStateChange() == ItemEvent.SELECTED){
			parentPanel.itemSelected(_itemCombo.getSelectedItem().toString());
		}
	}
	
	/**
	 * Lets other components report an item choice straight to parentPanel without going through
	 * _itemCombo.
	 */
	public void selectItem(String selectedItem){
		parentPanel.itemSelected(selectedItem);
	}
	
	public void deselectItem(String deselectedItem){
		parentPanel.itemDeselected(deselectedItem);
	}
	
	/**
	 * Each service-type change empties both logical-location combos back to one "---" entry, since
	 * their contents belonged to the previous choice.
	 */
	private void msnComboSelected() {
		int selectedIndex = _msnCombo.getSelectedIndex();
			
	    _lloc1Combo.removeAllItems();
	    _lloc2Combo.removeAllItems();

	    _lloc1Combo.addItem("---");
	    _lloc2Combo.addItem("---");
	    // Choosing any service type but the first resets the view list to "---".
	    // viewListComboSelected resets the service type the same way, so at most one of the two
	    // holds a real choice. Resetting to index 0 triggers no further reset, which keeps the two
	    // listeners from looping. An emptied combo reports -1 and leaves the view list alone.
	    if (selectedIndex > 0)
	    	_viewListCombo.setSelectedIndex(0);
	}
	
	/**
	 * Any index other than 0 resets the service type to its first entry; this includes -1, which
	 * an emptied view-list combo reports.
	 */
	private void viewListComboSelected() {
		int selectedIndex = _viewListCombo.getSelectedIndex();
		if (selectedIndex != 0)
			_msnCombo.setSelectedIndex(0);
	}

	/**
	 * Maps the combo index to the format code given to both time fields, with the index itself
	 * passed as the second argument. For example Hourly Summary (0) and Daily (4) both pass 3,
	 * Daily Summary (1) and Monthly (5) both pass 2, and 5 Min. (6) passes 5. With seven entries
	 * the default branch is reached only for indexes outside 0 to 6, such as -1.
	 */
	private void typeComboSelected() {
		int selectedIndex = _typeCombo.getSelectedIndex();
		switch (selectedIndex) {
		case 0:			// Hour Sum.
			_fromTime.setTimeFormat(3, selectedIndex);
			_toTime.setTimeFormat(3, selectedIndex);
			break;
		case 1:			// Day Sum.
			_fromTime.setTimeFormat(2, selectedIndex);
			_toTime.setTimeFormat(2, selectedIndex);
			break;
		case 2:			// Month Sum.
			_fromTime.setTimeFormat(1, selectedIndex);
			_toTime.setTimeFormat(1, selectedIndex);
			break;
		case 3:			// Hour
			_fromTime.setTimeFormat(4, selectedIndex);
			_toTime.setTimeFormat(4, selectedIndex);
			break;
		case 4:			// Day
			_fromTime.setTimeFormat(3, selectedIndex);
			_toTime.setTimeFormat(3, selectedIndex);
			break;
		case 5:			// Month
			_fromTime.setTimeFormat(2, selectedIndex);
			_toTime.setTimeFormat(2, selectedIndex);
			break;
		case 6:			// 5min
			_fromTime.setTimeFormat(5, selectedIndex);
			_toTime.setTimeFormat(5, selectedIndex);
			break;
		
		default:
			_fromTime.setTimeFormat(5, selectedIndex);
			_toTime.setTimeFormat(5, selectedIndex);
			break;
		}
	}
	
	/**
	 * Takes the logical-location string from the chosen service type, or from the first service
	 * type of the chosen view list, and returns when neither is chosen. Its "&"-separated parts
	 * become the LLOC labels and enable the matching combos. It then asks the statistics server
	 * for logical locations and refills both combos from the reply.
	 */
	private void setLlocCombo() {
		String llocInfo = "";
		if (_msnCombo.getSelectedItem() == null || _viewListCombo.getSelectedItem() == null)
			return;
		String msn = ((MsnObject)_msnCombo.getSelectedItem()).getMsnName();
		String viewList = _viewListCombo.getSelectedItem().toString();
		// A real service type takes precedence over the view list; the listeners normally leave
		// only one of them on a real entry.
		if (_msnCombo.getSelectedIndex() > 0) {
			llocInfo = getLlocInfoWithMsnWithXml( msn );
		}
		else {
			if (_viewListCombo.getSelectedIndex() <= 0)
				return;
			llocInfo = getLlocInfoWithViewList(viewList);
		}
		
		_lloc1Label.setText("");
		_lloc2Label.setText("");
		_lloc1Combo.setEnabled(false);
		_lloc2Combo.setEnabled(false);

		// A null string leaves both labels blank and both combos disabled.
		if (llocInfo == null)
			return;
		
		// Only the first two parts are used: "A&B" labels and enables both combos, "A" only the
		// first, and "A&B&C" drops "C".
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
		
		
		
		String neType = "";
	    String neVersion = "";
	    
	    SVNode svNode = parentPanel.getNode();
		if(svNode != null && svNode.getNodeLevel() >= 4){
			neType = svNode.getNodeType();
			neVersion = svNode.getVersion();
		}else{
			neType = "ss";
			neVersion = "v1";
		}
	    
		// Index plus two, so Daily (4) sends 6 and 5 Min. (6) sends 8, while getType reports 1 for
		// 5 Min.
		int typeIndex = _typeCombo.getSelectedIndex() + 2;
		String logicLoc = "";
		// Requires parentPanel to have a node, since getFullDn is called on it without a null
		// check.
		String strDn = parentPanel.getNode().getFullDn();
		String fromTime = _fromTime.getTimeStr();
		String toTime = _toTime.getTimeStr();
		
		Map message = new Hashtable();
		Hashtable bodyHash = new Hashtable();
		
		bodyHash.put("ServiceType", msn);
		bodyHash.put("ViewList", viewList);
		bodyHash.put("FromTime", fromTime);
		bodyHash.put("ToTime", toTime);
		bodyHash.put("Type", new Integer(typeIndex));
		bodyHash.put("DN", strDn);
		bodyHash.put("UserName", parentPanel.getUserName());
		bodyHash.put("LLOC", logicLoc);
		
		bodyHash.put("neType", neType);	
	    bodyHash.put("neVersion", neVersion);
	    
	    // The envelope header names NE type "ss" version v1 whatever neType holds; the node's own
	    // type and version travel only in the body.
	    message.put("NE.TYPE", "ss");
	    message.put("NE.VERSION", "v1");
	    message.put("NE.NAME", "");
	    message.put("MSG.TYPE", "snmp");
	    message.put("MSG.NAME", "GetLogicalInfoFromDB");
	    message.put("MSG.VERSION", "v1");
	    
	    message.put("BODY", bodyHash);
	    
	    String xmlLocation = parentPanel.getApplet().getCodeBase() + "../xml/common/";
		
		try {
			System.out.println("PM : GetLogicalInfo");
			// Sends the message to the endpoint findURL resolves for "mf.stat" under the
			// xml/common location and reads the first reply's BODY table.
			AbstractList response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.stat"), message);
			
			Hashtable resMessage = (Hashtable) response.get(0);
			Hashtable resBody = (Hashtable)resMessage.get("BODY");
			
			int res = ((Integer)resBody.get("RESULT")).intValue();
			
			// Only RESULT 10000 refills the combos; any other code leaves their items as they
			// were, with only the labels and enabled flags updated above.
			if (res == 10000) {
				_lloc1Combo.removeAllItems();
				_lloc2Combo.removeAllItems();
				
				_lloc1Combo.addItem("---");
				_lloc2Combo.addItem("---");
				
				// Element 0 of the LLOC array feeds the first combo and element 1 the second;
				// further elements are ignored. Each value is checked against every item already
				// present, "---" included, so a reply of a, b, a yields "---", a, b.
				Vector[] splitLlocVector = (Vector[])resBody.get("LLOC");
			
				for (int j=0; j<splitLlocVector.length; j++) {
					for (int k=0; k<splitLlocVector[j].size(); k++) {
			
						String temp = (String)splitLlocVector[j].get(k);
						
						// do not add the same string twice
						if (j==0) {
				
							boolean result = false;
							for (int i=0; i<_lloc1Combo.getItemCount(); i++) {
								String tempStr = _lloc1Combo.getItemAt(i).toString();
								if (tempStr.equals(temp)) {
									result = true;
								}
							}
							if (!result) {
								_lloc1Combo.addItem(temp);
							}
						}
						else if (j==1) {
				
							boolean result = false;
							for (int i=0; i<_lloc2Combo.getItemCount(); i++) {
								String tempStr = _lloc2Combo.getItemAt(i).toString();
								if (tempStr.equals(temp)) {
									result = true;
								}
							}
							if (!result) {
								_lloc2Combo.addItem(temp);
							}
						}
					}
				}
			}

	    } catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Same flow as the private setLlocCombo, but with the location vectors supplied by the caller
	 * instead of fetched over RMI. Both combos are reset to a disabled "---" first, so each early
	 * return leaves them that way; the labels keep their old text until the lloc-info check is
	 * passed.
	 */
	public void setLlocCombo(Vector[] llocVectors) {
		String llocInfo = "";
		
		_lloc1Combo.setEnabled(false);
		_lloc2Combo.setEnabled(false);
		
		_lloc1Combo.removeAllItems();
		_lloc2Combo.removeAllItems();
		
		_lloc1Combo.addItem("---");
		_lloc2Combo.addItem("---");
		
		if (llocVectors == null) return;
		
		if (_msnCombo.getSelectedItem() == null || _viewListCombo.getSelectedItem() == null)
			return;
		
		if (llocVectors.length == 0) return;
		
		String msn = ((MsnObject)_msnCombo.getSelectedItem()).getMsnName();
		String viewList = _viewListCombo.getSelectedItem().toString();
		if (_msnCombo.getSelectedIndex() > 0) {
			llocInfo = getLlocInfoWithMsnWithXml( msn );
		}
		else {
			if (_viewListCombo.getSelectedIndex() <= 0)
				return;
			llocInfo = getLlocInfoWithViewList(viewList);
		}
		
		_lloc1Label.setText("");
		_lloc2Label.setText("");
		_lloc1Combo.setEnabled(false);
		_lloc2Combo.setEnabled(false);

		if (llocInfo == null)
			return;
		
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
		
		
		// Same duplicate-free fill as the RMI path: element 0 feeds the first combo, element 1 the
		// second, and later elements are ignored.
		for (int j=0; j<llocVectors.length; j++) {
			for (int k=0; k<llocVectors[j].size(); k++) {
				String temp = (String)llocVectors[j].get(k);
				
				if (j==0) {
		
					boolean result = false;
					for (int i=0; i<_lloc1Combo.getItemCount(); i++) {
						String tempStr = _lloc1Combo.getItemAt(i).toString();
						if (tempStr.equals(temp)) {
							result = true;
						}
					}
					if (!result) {
						_lloc1Combo.addItem(temp);
					}
				}
				else if (j==1) {
					
					boolean result = false;
					for (int i=0; i<_lloc2Combo.getItemCount(); i++) {
						String tempStr = _lloc2Combo.getItemAt(i).toString();
						if (tempStr.equals(temp)) {
							result = true;
						}
					}
					if (!result) {
						_lloc2Combo.addItem(temp);
					}
				}
			}
		}
		
	}
	
	/**
	 * Re-reads msn.xml on each call and returns the logical-location string stored for the service
	 * type, which the callers treat as possibly null.
	 */
	private String getLlocInfoWithMsnWithXml(String msn) {
		String neType = "";
		String neVersion = "";
		
		SVNode svNode = parentPanel.getNode();
		if(svNode != null && svNode.getNodeLevel() >= 4){
			neType = svNode.getNodeType();
			neVersion = svNode.getVersion();
		}else{
			neType = "ss";
			neVersion = "v1";
		}
		
		String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
		PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
		String llocInfo = pmMsnXml.getLogicalLocation(msn);
		
		return llocInfo;
	}

	/**
	 * Uses only the first service type listed for the view list, so the list must hold at least
	 * one entry.
	 */
	private String getLlocInfoWithViewList(String viewList) {
		String viewListFile = parentPanel.getApplet().getCodeBase() + "../xml/pm/viewList_" + parentPanel.getUserName() + ".xml";
		PmViewListXml pmViewListXml = new PmViewListXml(viewListFile, false);
		
		Vector msnVector = pmViewListXml.getMsnVector(viewList);
		String msn = (String)msnVector.get(0);
		return getLlocInfoWithMsnWithXml(msn);
	}

	/**
	 * Returns the selected card type text only for the card type trunk service, otherwise an empty
	 * string; a service type must be selected, since its toString is called without a null check.
	 */
	public String getLlocInfo() {
		String llocInfo = new String();
		
		if(_msnCombo.getSelectedItem().toString().compareToIgnoreCase("CardType Trunk statistics") == 0){
			llocInfo = _cardTypeCombo.getSelectedItem().toString();
		}
		System.out.println("[^^]_msnCombo : " + _msnCombo.getSelectedItem().toString() + ", llocInfo = " + llocInfo);
		
		return llocInfo;
	}
	
	/**
	 * True only when the combo is enabled and not on the "---" entry; index -1 also counts as
	 * chosen.
	 */
	private boolean isLloc1Enabled() {
		if (_lloc1Combo.isEnabled() && _lloc1Combo.getSelectedIndex() != 0)
			return true;
		return false;
	}
	
	private boolean isLloc2Enabled() {
		if (_lloc2Combo.isEnabled() && _lloc2Combo.getSelectedIndex() != 0)
			return true;
		return false;
	}
	
	/**
	 * Casts the selection to MsnObject, so it needs a selected item built by one of the fill
	 * loops.
	 */
	public String getMsn() {
		return ((MsnObject)_msnCombo.getSelectedItem()).getMsnName();
	}
	
	public String getViewList() {
		return _viewListCombo.getSelectedItem().toString();
	}
	
	/**
	 * 5 Min. maps to 1 and every other entry to index plus two: Hourly Summary 2, Daily Summary 3,
	 * Monthly Summary 4, Hourly 5, Daily 6, Monthly 7.
	 */
	public int getType() {
		if (_typeCombo.getSelectedIndex() == 6)
			return 1;
		
		return _typeCombo.getSelectedIndex() + 2;
	}
	
	public String getFromTime() {
		return _fromTime.getTimeStr();
	}
	
	public String getToTime() {
		return _toTime.getTimeStr();
	}

	/**
	 * False only when both combos sit on index 0; an emptied combo's -1 counts as selected.
	 */
	public boolean isMsnOrViewListSelected() {
		if (_msnCombo.getSelectedIndex() == 0 && _viewListCombo.getSelectedIndex() == 0)
			return false;
		return true;
	}
	
	/**
	 * Compares only year, month and day; the other fields keep the moment each Calendar was
	 * created. tCal is created after sCal, so equal dates count as valid and times within one day
	 * are not compared. Both sides use the same Calendar.MONTH convention, so their relative order
	 * holds whatever base getMonth uses.
	 */
	public boolean isTimeValid() {
		Calendar sCal = Calendar.getInstance();
		sCal.set(Calendar.YEAR, _fromTime.getYear());
		sCal.set(Calendar.MONTH, _fromTime.getMonth());
		sCal.set(Calendar.DAY_OF_MONTH, _fromTime.getDay());
		
		Calendar tCal = Calendar.getInstance();
		tCal.set(Calendar.YEAR, _toTime.getYear());
		tCal.set(Calendar.MONTH, _toTime.getMonth());
		tCal.set(Calendar.DAY_OF_MONTH, _toTime.getDay());
		
		if (sCal.getTimeInMillis() > tCal.getTimeInMillis())
			return false;
		return true;
	}
	
	public void setTargetText(String target) {
		_targetText.setText(target);
	}

	

	///////////////////////////////////////////////////
	JButton searchButton = null;
	JButton printButton = null;
	JButton fileSaveButton = null;
	
	JButton itemSelectButton = null;
	
	/**
	 * Loads the normal and rollover icons from CODE_BASE + "../image/common/button/" and styles a
	 * text-over-icon button; if building the first icon URL throws, it returns null.
	 */
	private JButton makeBtn(String text){
		String imgPath = TreeModelApplet.CODE_BASE + "../image/common/button/";
		JButton button = null;

		try{
			button = new JButton(text, new ImageIcon(new URL(imgPath + "button_normal.gif")));
			button.setFocusable(false);
			button.setToolTipText(text);
			button.setRolloverIcon(new ImageIcon(new URL(imgPath + "button_over.gif")));
			button.setPreferredSize(new Dimension(73, 21));
			button.setMargin(new Insets(0, 0, 0, 0));
			button.setBorder(BorderFactory.createEmptyBorder());
			button.setCursor(new Cursor(Cursor.HAND_CURSOR));
			button.setVerticalTextPosition(SwingConstants.CENTER);
			button.setHorizontalTextPosition(SwingConstants.CENTER);
			button.setBackground(Color.white);
		}catch(Exception e){
			e.printStackTrace();
		}
		return button;
	}
	
	/**
	 * Button labels come from the "common-resources" bundle through MyI18N; each click only
	 * delegates to the matching parentPanel method.
	 */
	public JPanel makeButtonPanel() {
		JPanel pane = new JPanel();
		pane.setBackground(Color.white);
		
		String imgPath = TreeModelApplet.CODE_BASE + "../image/common/button/";
		String iconpath = TreeModelApplet.CODE_BASE + "../image/common/button/";
		searchButton = makeBtn(MyI18N.getString("common-resources", "letter.button.search"));
		printButton = makeBtn(MyI18N.getString("common-resources", "letter.button.print"));
		fileSaveButton = makeBtn(MyI18N.getString("common-resources", "letter.button.save"));
		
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
		
		pane.add(searchButton);
		pane.add(printButton);
		pane.add(fileSaveButton);
		
		return pane;
	}
	
	public void printButtonClicked() {
		parentPanel.printButtonClicked();
	}
	
	public void fileSaveButtonClicked() {
		parentPanel.fileSaveButtonClicked();
	}
	
	public void searchButtonClicked() {
		parentPanel.searchButtonClicked();
	}
	////////////////////////////////////////////////////////////////////////////////
	
	
	public void nodeChanged(SVNode node){
		// For "ss", "wss" and "mms" nodes the service types are reloaded for the current type,
		// defaulting to "call" when type is null or empty. For any other node type the category is
		// derived from the node's alias instead. node must be non-null.
		if(node.getNodeType().equals("ss") || node.getNodeType().equals("wss") || node.getNodeType().equals("mms")){
			String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
			
			if(type == null || type.equals("")){
				type = "call";
			}			
			
			PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
			
			Vector msnVector = pmMsnXml.getMsnVector(type);
			Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);
			
			_msnCombo.removeAllItems();
			for (int i = 0; i < msnVector.size(); i++) {
				MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i).toString());
				_msnCombo.addItem(tempMsnObject);
			}
			
		}else{
									
			String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
			String dn = node.getFullAlias();
			// split keeps the leading empty part but drops trailing ones, so the alias "/a/b"
			// gives "", "a", "b" and the type "3".
			String[] dnS = dn.split("/");
			
			System.out.println("CardType = " + type);
			
			// the msn type is the depth of the node alias
			type = new Integer(dnS.length).toString();
			
			
			PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
			
			Vector msnVector = pmMsnXml.getMsnVector(type);
			Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);
			
			_msnCombo.removeAllItems();
			for (int i = 0; i < msnVector.size(); i++) {
				MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i).toString());
				_msnCombo.addItem(tempMsnObject);
			}	
		}
	}
	
	/**
	 * ITEM is the service type name unless it is "---", else the view list unless it is "---",
	 * else empty. Both names are read without a null check, so both combos need a selection.
	 */
	public HashMap getCondition(){
		HashMap conditionMap = new HashMap();
		String strItem = "";
		
		if(!getMsn().equals("---"))			strItem = getMsn();
		else if (!getViewList().equals("---")) strItem = getViewList();
		
		conditionMap.put("TARGET", _targetText.getText());
		conditionMap.put("ITEM", strItem);
		conditionMap.put("START_TIME", getFromTime());
		conditionMap.put("END_TIME", getToTime());
		
		return conditionMap;		
	}
	
	/**
	 * Builds the same three facts as display lines; when isPrint is false a tab separates label
	 * and value, e.g. "Item : " plus a tab plus the service name, and a print gets no tab.
	 */
	public Vector getConditionVector(boolean isPrint){
		String strSplit = "";
		if(!isPrint) strSplit = "\t";
		
		String strItem = "";
		
		if(!getMsn().equals("---"))			strItem = getMsn();
		else if (!getViewList().equals("---")) strItem = getViewList();
		
		Vector condition = new Vector();
		condition.add("Target : " + strSplit + _targetText.getText());
		condition.add("Item : " + strSplit + strItem);
		condition.add("Period : " + strSplit + getFromTime() + " ~ " + getToTime());
		
		return condition;		
	}
	
	/**
	 * If the first LLOC combo is enabled and holds real entries, builds every location-item pair,
	 * skipping the "---" at index 0; locations a, b and items x, y give a-x, a-y, b-x, b-y.
	 * Otherwise the items are added as they are. A null or empty vector leaves the combo empty and
	 * its enabled state unchanged.
	 */
	public void setItem(Vector itemVector){
		isInitCombo = true;
		_itemCombo.removeAllItems();
		
		this.itemVector = itemVector;

		if(_lloc1Combo.isEnabled() && _lloc1Combo.getItemCount() > 1  && itemVector != null && itemVector.size() > 0){
			for(int i = 1; i < _lloc1Combo.getItemCount(); i ++){
				String lloc = (String) _lloc1Combo.getItemAt(i);
				for(int j = 0; j < itemVector.size(); j ++){
					_itemCombo.addItem(lloc + "-" + itemVector.get(j));
				}
			}
			_itemCombo.setEnabled(true);
			
		}else if(itemVector != null && itemVector.size() > 0){
			for(int i = 0; i < itemVector.size(); i ++){
				_itemCombo.addItem(itemVector.get(i));
			}
			_itemCombo.setEnabled(true);
		}
		isInitCombo = false;
	}
	
	/**
	 * Returns the first real entry after "---", not the selected one, or null when the combo is
	 * disabled or holds only "---".
	 */
	public String getFirstLloc(){
		if(_lloc1Combo.isEnabled() && _lloc1Combo.getItemCount() > 1){
			return _lloc1Combo.getItemAt(1).toString();
		}else{
			return null;
		}
	}

	/**
	 * Same rule as getFirstLloc, applied to the second logical-location combo.
	 */
	public String getSecondLloc(){
		if(_lloc2Combo.isEnabled() && _lloc2Combo.getItemCount() > 1){
			return _lloc2Combo.getItemAt(1).toString();
		}else{
			return null;
		}
	}
	
	
	/**
	 * Returns the same combo instance as getLloc2Combo.
	 */
	public JComboBox getSecondLlocCombo(){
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
	
	public JComboBox getLloc1Combo(){
		return _lloc1Combo;
	}
	
	public JComboBox getLloc2Combo(){
		return _lloc2Combo;
	}
}
