/*
 * Builds the search-condition panel of a performance-monitor window and reports the chosen
 * conditions back to it. The constructor lays out a target row, an item row and a search button,
 * then init() fills the target text and attaches listeners. Item lists come from msn.xml and a
 * per-user view-list file under the applet code base. The item, card-type and two logical-location
 * combos are shared state: item changes reset the location combos, and setLlocCombo fills them
 * from a server reply or from supplied vectors. The parent window calls nodeChanged when the node
 * changes and reads the result through getCondition, getLlocInfo and the time getters.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor.virtual;

import com.samsung.nms.prj.stat.util.xml.PmMsnXml;
import com.samsung.nms.prj.stat.util.xml.PmViewListXml;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.pm.applet.office.v1.MsnObject;
import com.samsung.nms.ui.pm.applet.office.v1.PmTimeField;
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
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class ConditionTab extends JPanel {

	/**
	 * Created in makeTargetPane rather than here, so init() can only set its text after the
	 * constructor has built the target pane.
	 */
	private JTextField _targetText;
	/**
	 * Items are always MsnObject instances, because getMsn, setLlocCombo and getCondition cast the
	 * selected item to MsnObject.
	 */
	private JComboBox _msnCombo = PrjUtil.makeComboBox();
	private JComboBox _viewListCombo = PrjUtil.makeComboBox();
	private JComboBox _typeCombo = PrjUtil.makeComboBox();
        
        /**
         * Starts with the "-" entry. It is enabled only while the "CardType Trunk statistics" item
         * is selected, and its selection is what getLlocInfo returns.
         */
        private JComboBox _cardTypeCombo = PrjUtil.makeComboBox();
	/**
	 * Both location combos keep the "---" placeholder at index 0 with distinct values after it;
	 * isLloc1Enabled, getFirstLloc and setItem all skip index 0.
	 */
	private JComboBox _lloc1Combo = PrjUtil.makeComboBox();
	private JComboBox _lloc2Combo = PrjUtil.makeComboBox();
        	
	/**
	 * Each label shows one name from the "&"-separated location string found by setLlocCombo.
	 */
	private JTextField _lloc1Label = PrjUtil.makeUneditableTextField(6);
	private JTextField _lloc2Label = PrjUtil.makeUneditableTextField(6);
	
	private PmTimeField _fromTime = new PmTimeField(3, 10);
	private PmTimeField _toTime = new PmTimeField(3, 11);

	private PIMonitorWindow parentPanel;

	/**
	 * Key for looking up items in msn.xml. makeConditionPane, run from the constructor, replaces
	 * the constructor argument with "cardtype", so nodeChanged sees "cardtype" unless
	 * typeRadioSelected has changed it since.
	 */
	private String type;
	private StatTypeRadioButton serviceRadio;
	private StatTypeRadioButton callRadio;
	private StatTypeRadioButton protocolRadio;
	private StatTypeRadioButton loadRadio;
	private JComboBox _itemCombo = PrjUtil.makeComboBox();
	/**
	 * Set to true only while setItem clears and refills _itemCombo.
	 */
	private boolean isInitCombo = true;
	private Vector itemVector;
	private Vector itemRecords;
	private Vector itemColumnNames;

	/**
	 * The order of steps matters. parentPanel must be assigned before makeConditionPane, which
	 * asks it for the node, applet and user name. Both panes must exist before init().
	 */
	public ConditionTab(PIMonitorWindow parentPanel, String type) {
		this.setLayout(new BorderLayout());
            this.setBackground(Color.white);
            this.setPreferredSize(new Dimension(300, 140)); 
            this.parentPanel = parentPanel;
            this.type = type;
            Border border = BorderFactory.createEmptyBorder(1, 50, 10, 46);
            this.setBorder(border);
            this.add(makeTargetPane(), BorderLayout.NORTH);
            this.add(makeConditionPane(), BorderLayout.CENTER);
            this.add(makeButtonPanel(), BorderLayout.SOUTH);
            // Each time field gets a reference to the other, so the pair can work together.
            _fromTime.setAnotherTimeFiled(_toTime);
            _toTime.setAnotherTimeFiled(_fromTime);
            // Runs after the panes exist. It adds a second action listener to _msnCombo, so every
            // item change both toggles the card-type combo and resets the location combos.
            this.init();
	}

	public JPanel makeTargetPane() {
		JPanel buttonPane = new JPanel();
		buttonPane.setBackground(Color.white);
		
		JPanel targetPane = new JPanel(new BorderLayout());
		targetPane.setBackground(Color.white);
        // 26 columns wide and read-only; its text comes only from init() and setTargetText.
        _targetText = new JTextField(26);
        _targetText.setBackground(Color.white);
        _targetText.setEditable(false);
                                
        JTextField targetLabelText = PrjUtil.makeUneditableTextField(10);
        targetLabelText.setHorizontalAlignment(JTextField.CENTER);
        targetLabelText.setText("Target");
        targetLabelText.setBackground(new Color(239, 242, 247));
        targetPane.add(targetLabelText,BorderLayout.WEST);
		targetPane.add(_targetText, BorderLayout.CENTER);
		
		JPanel typePanel = new JPanel(new BorderLayout());
		typePanel.setBackground(Color.white);
                
		JTextField typeLabel = PrjUtil.makeUneditableTextField(6);
		typeLabel.setHorizontalAlignment(JTextField.CENTER);
		typeLabel.setText("Type");
		typeLabel.setBackground(new Color(239, 242, 247));
		buttonPane.add(targetPane, BorderLayout.WEST);
		
		Border raisedEtched = BorderFactory.createEtchedBorder();
		
		return buttonPane;
	}	
	
	/**
	 * Handles clicks on stat-type radio buttons and ignores any other source. It stores the
	 * button's stat type and rebuilds _msnCombo from msn.xml.
	 */
	public void typeRadioSelected(ActionEvent e) {
		if (e.getSource() instanceof StatTypeRadioButton) {
			StatTypeRadioButton temp = (StatTypeRadioButton) e.getSource();
			type = temp.getStatType();
			
			SVNode selectedNode = parentPanel.getNode();
			String neType = "ss";
			String neVersion = "v1";
			// A missing node, or one above level 4 in the tree, falls back to "ss"/"v1".
			if(selectedNode == null || selectedNode.getNodeLevel() < 4){
				neType = "ss";
				neVersion = "v1";
			}else{
				neType = selectedNode.getNodeType();
				neVersion = selectedNode.getVersion();
			}
			
			// The XML path is plain string concatenation onto the code base, so the code base text
			// must end with a separator for "../" to step up one level.
			String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
			PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
			Vector msnVector = pmMsnXml.getMsnVector(type);
			Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);
			_msnCombo.removeAllItems();
			for (int i = 0; i < msnVector.size(); i++) {
				// Names and aliases are paired by index, so the alias vector must be at least as
				// long as the name vector or get(i) throws.
				MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i).toString());
				_msnCombo.addItem(tempMsnObject);
			}		
		}
	}

	/**
	 * Reads the "cardtype" items from msn.xml and the user's view lists, then lays out one grid
	 * row: item label, item combo, card-type label, card-type combo.
	 */
	public JPanel makeConditionPane() {
		SVNode selectedNode = parentPanel.getNode();
		String neType;
		String neVersion;
		System.out.println((selectedNode != null ? String.valueOf(selectedNode.getNodeLevel()) : "null") + " " + 4);
		// The default here is "office"/"v1", unlike the "ss"/"v1" fallback used in the other
		// methods.
		if(selectedNode == null || selectedNode.getNodeLevel() < 4){
			neType = "office";
			neVersion = "v1";
		}else{
			neType = selectedNode.getNodeType();
			neVersion = selectedNode.getVersion();
		}
		
		String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
        type = "cardtype";
		
	PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
	Vector msnVector = pmMsnXml.getMsnVector(type);
	Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);

	// The file name includes the user, so user "op1" reads viewList_op1.xml.
	String viewList = parentPanel.getApplet().getCodeBase() + "../xml/pm/viewList_" 
			+ parentPanel.getUserName() + ".xml";
    PmViewListXml pmViewListXml = new PmViewListXml(viewList, false);
    Vector viewListVector =pmViewListXml.getViewListVector();
    
    JPanel conditionPane = new JPanel();
    conditionPane.setLayout(new GridBagLayout());
    conditionPane.setBackground(Color.white);
    GridBagConstraints conditionPaneGrid = new GridBagConstraints();
    
    JTextField setTypeLabel = PrjUtil.makeUneditableTextField(10);
    setTypeLabel.setHorizontalAlignment(JTextField.CENTER);
    setTypeLabel.setText("Service Type");
    setTypeLabel.setBackground(new Color(239, 242, 247));
    
    JTextField typeLabel = PrjUtil.makeUneditableTextField(6);
    typeLabel.setHorizontalAlignment(JTextField.CENTER);
    typeLabel.setText("CardType");
    typeLabel.setBackground(new Color(239, 242, 247));
    
    // Filled before the listener below is attached, so the initial fill never runs the card-type
    // toggle and the card-type combo starts out enabled.
    for (int i = 0; i < msnVector.size(); i++) {
		MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i).toString());
		_msnCombo.addItem(tempMsnObject);
	}	
    _msnCombo.addActionListener(new ActionListener() {
 		public void actionPerformed(ActionEvent e) {
 			_msnCombo_actionPerformed(e);
 		}
   	});
        
	// The "---" entry at index 0 means no view list chosen; isMsnOrViewListSelected and
	// getCondition rely on it.
	_viewListCombo.addItem("---");
	for (int i = 0; i < viewListVector.size(); i++) {
		_viewListCombo.addItem(viewListVector.get(i).toString());
	}

        _cardTypeCombo.addItem("-");
        _cardTypeCombo.addItem("spnetTrunk");
        _cardTypeCombo.addItem("sipTrunk");
        _cardTypeCombo.addItem("h323Trunk");
        _cardTypeCombo.setSelectedIndex(0);
            
        Border primary_fieldOuterBorder = BorderFactory.createLineBorder( PrjConstants.FIELD_OUTER_BORDER_COLOR );
        Border primary_fieldInnerBorder = BorderFactory.createEmptyBorder( 0, 0, 0, 0 );
        Border primary_fieldBorder = BorderFactory.createCompoundBorder( primary_fieldOuterBorder, primary_fieldInnerBorder );
 	
	// Every cell gets weight 1, so spare width is split evenly across the four columns, while
	// weighty 0 keeps the row at its preferred height.
	conditionPaneGrid.weightx = 1;
	conditionPaneGrid.weighty = 0;
        
        conditionPaneGrid.insets.left = 0;
	conditionPaneGrid.insets.top = 0;
	conditionPaneGrid.insets.right = 0;
	conditionPaneGrid.insets.bottom = 0;
	
	conditionPaneGrid.ipadx = 0;
	conditionPaneGrid.ipady = 0;

        conditionPaneGrid.fill = GridBagConstraints.BOTH;
     
	// Columns 0 to 3 of row 0, one cell each.
	addCondition(conditionPane, setTypeLabel, conditionPaneGrid,    0, 0, 1, 1);
	addCondition(conditionPane, _msnCombo, conditionPaneGrid,       1, 0, 1, 1);
	addCondition(conditionPane, typeLabel, conditionPaneGrid,      2, 0, 1, 1);
	addCondition(conditionPane, _cardTypeCombo, conditionPaneGrid,      3, 0, 1, 1);
	
	        _msnCombo.setPreferredSize(new Dimension(150, 27));
    
        _cardTypeCombo.setPreferredSize(new Dimension(150, 27));
 		
	Border raisedEtched = BorderFactory.createEtchedBorder();
	BorderFactory.createTitledBorder(raisedEtched, "Searching Condition");

	return conditionPane;
 	}

     /**
      * Checks for null because clearing the combo leaves no selection while the listener still
      * runs. The test uses the item's toString text, ignoring case.
      */
     void _msnCombo_actionPerformed(ActionEvent e) {
         System.out.println(_msnCombo.getSelectedItem());

         if(_msnCombo != null && _msnCombo.getSelectedItem()!=null){
             System.out.println("combo = "+_msnCombo.getSelectedItem().toString());
                 // the card type choice only applies to the card type trunk statistics
                 if(_msnCombo.getSelectedItem().toString().compareToIgnoreCase("CardType Trunk statistics") == 0){
                     _cardTypeCombo.setEnabled(true);
                 }
                 else{            
                         _cardTypeCombo.setEnabled(false);
                 }
         }
     }

	/**
	 * Writes the cell position into the shared constraints object before adding. Reusing one
	 * object works because GridBagLayout copies the constraints when a component is added.
	 */
	public void addCondition(JPanel conditionPane, Component comp, GridBagConstraints conditionPaneGrid,
			int x, int y, int w, int h) {
		conditionPaneGrid.gridx = x;
		conditionPaneGrid.gridy = y;
		conditionPaneGrid.gridwidth = w;
		conditionPaneGrid.gridheight = h;
		conditionPane.add(comp, conditionPaneGrid);
	}
	
	/**
	 * Sets the target to the node's full alias, or to "/" when no node is selected.
	 */
	public void init() {
		String alias = "/";
		if (parentPanel.getNode() != null) {
			alias = parentPanel.getNode().getFullAlias();
		}
		_targetText.setText(alias);
        _msnCombo.setBackground(Color.white);
        _typeCombo.setBackground(Color.white);

 		_msnCombo.addActionListener(new ActionListener() {
 			public void actionPerformed(ActionEvent e) {
 				msnComboSelected();
 			}
		});
 		_typeCombo.addActionListener(new ActionListener() {
 			public void actionPerformed(ActionEvent e) {
 				typeComboSelected();
 			}
 		});
	}

	/**
	 * Any item change clears both location combos down to the "---" placeholder. Choosing an item
	 * past index 0 also sends the view-list combo back to "---", so an item and a view list are
	 * never both chosen.
	 */
	private void msnComboSelected() {
		int selectedIndex = _msnCombo.getSelectedIndex();
		_lloc1Combo.removeAllItems();
		_lloc2Combo.removeAllItems();
		_lloc1Combo.addItem("---");
		_lloc2Combo.addItem("---");
		if (selectedIndex > 0) {
			_viewListCombo.setSelectedIndex(0);
		}
	}

	/**
	 * The reverse of msnComboSelected: choosing a real view list resets the item combo to index 0.
	 */
	private void viewListComboSelected() {
		int selectedIndex = _viewListCombo.getSelectedIndex();
		if (selectedIndex != 0) {
			_msnCombo.setSelectedIndex(0);
		}
	}

	/**
	 * Maps the type index to a format code shared by both time fields: 0→3, 1→2, 2→1, 3→4, 4→3,
	 * 5→2, 6→5, anything else (including -1 on an empty combo) →3. For example, index 2 calls
	 * setTimeFormat(1, 2) on both fields.
	 */
	private void typeComboSelected() {
		int selectedIndex = _typeCombo.getSelectedIndex();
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
	 * Needs a selection in both combos. The location names come from the chosen item, or else from
	 * the first item of the chosen view list; with neither chosen it returns without changing
	 * anything. It then asks the server for location values and refills the combos.
	 */
	private void setLlocCombo() {
		String llocInfo = "";
		if (_msnCombo.getSelectedItem() == null || _viewListCombo.getSelectedItem() == null) {
			return;
		}
		// The cast needs an MsnObject selection.
		String msn = ((MsnObject)_msnCombo.getSelectedItem()).getMsnName();
		String viewList = _viewListCombo.getSelectedItem().toString();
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
		
		// Each name enables one combo. "A&B" enables both with labels A and B. "A" enables only
		// the first. Names after the second are ignored.
		String[] llocArray = llocInfo.split("&");
		for (int i=0; i < llocArray.length; i++) {
			if (i == 0) {
				_lloc1Label.setText(llocArray[i]);
				_lloc1Combo.setEnabled(true);
			}
			if (i == 1) {
				_lloc2Label.setText(llocArray[i]);
				_lloc2Combo.setEnabled(true);
			}
		}
		
	    AbstractList response;
	    Hashtable resMessage, resBody;
	    Map message = new Hashtable();
		Hashtable bodyHash = new Hashtable();
		
		String neType;
		String neVersion;
		SVNode selectedNode = parentPanel.getNode();
		// The node type and version travel in the body; the message header below always says
		// "ss"/"v1".
		if(selectedNode == null || selectedNode.getNodeLevel() < 4){
			neType = "ss";
			neVersion = "v1";
		}else{
			neType = selectedNode.getNodeType();
			neVersion = selectedNode.getVersion();
		}
		// Sends index+2 for every index, so index 6 gives 8 here, while getType maps the same
		// index to 1.
		int typeIndex = _typeCombo.getSelectedIndex() + 2;
		// This line requires parentPanel to have a selected node.
		String strDn = parentPanel.getNode().getFullDn();
		
		String fromTime = _fromTime.getTimeStr();
		String toTime = _toTime.getTimeStr();
		
		bodyHash.put("ServiceType", msn);
		bodyHash.put("ViewList", viewList);
		bodyHash.put("FromTime", fromTime);
		bodyHash.put("ToTime", toTime);		
		bodyHash.put("Type", new Integer(typeIndex));
		bodyHash.put("DN", strDn);
		bodyHash.put("UserName", parentPanel.getUserName());
		bodyHash.put("LLOC", "");
		bodyHash.put("neType", neType);
		bodyHash.put("neVersion", neVersion);
		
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
		    // The "mf.stat" endpoint is resolved from the common XML directory under the code
		    // base. The reply's first element must be a Hashtable with a BODY entry.
		    response = RmiHelper.send(RmiHelper.findURL(xmlLocation,"mf.stat"),message);
		    resMessage = (Hashtable) response.get(0);
		    resBody = (Hashtable) resMessage.get("BODY");
		    // The combos are refilled only when RESULT equals 10000; any other value leaves them
		    // as they were before the request.
		    if (((Integer)resBody.get("RESULT")).intValue() == 10000) {
		    	_lloc1Combo.removeAllItems();
		    	_lloc2Combo.removeAllItems();
				_lloc1Combo.addItem("---");
				_lloc2Combo.addItem("---");
				// Only the first two vectors are used: index 0 fills the first combo and index 1
				// the second. The linear scan skips values already listed, including the "---"
				// placeholder.
				Vector[] splitLlocVector = (Vector[])resBody.get("LLOC");
				for(int llocIndex=0; llocIndex < splitLlocVector.length; llocIndex++) {	
					for(int i=0; i<splitLlocVector[llocIndex].size(); i++) {
						String temp = (String)splitLlocVector[llocIndex].get(i);
						if(llocIndex == 0) {
							boolean isSame = false;
							for(int comboIndex = 0; comboIndex < _lloc1Combo.getItemCount(); comboIndex++) {
								String tempStr = _lloc1Combo.getItemAt(comboIndex).toString();
								if(tempStr.equals(temp)) isSame = true;
							}
							if(!isSame) _lloc1Combo.addItem(temp);
						} else if(llocIndex == 1) {
							boolean isSame = false;
							for(int comboIndex = 0; comboIndex < _lloc2Combo.getItemCount(); comboIndex++) {
								String tempStr = _lloc2Combo.getItemAt(comboIndex).toString();
								if(tempStr.equals(temp)) isSame = true;
							}
							if(!isSame) _lloc2Combo.addItem(temp);
						}
					}
				}
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}
		
	}
	
	/**
	 * Same as the private overload, but the caller supplies the location values. Both combos are
	 * first reset to a disabled "---". A null or empty array, a missing selection, no chosen item
	 * or view list, or no location names each return early and leave them that way. The labels are
	 * cleared only once those checks pass.
	 */
	public void setLlocCombo(Vector[] llocVectors) {
		String llocInfo = "";
		_lloc1Combo.setEnabled(false);
		_lloc2Combo.setEnabled(false);
		_lloc1Combo.removeAllItems();
		_lloc2Combo.removeAllItems();
		_lloc1Combo.addItem("---");
		_lloc2Combo.addItem("---");
		if(llocVectors == null) {
			return;
		}
		if ((_msnCombo.getSelectedItem() == null || _viewListCombo.getSelectedItem() == null)) {
			return;
		}
		
		if(llocVectors.length == 0) {
			return;
		}
		
		String msn = ((MsnObject)_msnCombo.getSelectedItem()).getMsnName();
		String viewList = _viewListCombo.getSelectedItem().toString();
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
		
		String[] llocArray = llocInfo.split("&");
		for (int i=0; i < llocArray.length; i++) {
			if (i == 0) {
				_lloc1Label.setText(llocArray[i]);
				_lloc1Combo.setEnabled(true);
			}
			if (i == 1) {
				_lloc2Label.setText(llocArray[i]);
				_lloc2Combo.setEnabled(true);
			}
		}
	    
		// Values are added even to a combo that stays disabled. With names "A" and two vectors,
		// the second combo is filled but stays off.
		for(int llocIndex=0; llocIndex < llocVectors.length; llocIndex++) {	
			for(int i=0; i<llocVectors[llocIndex].size(); i++) {
				String temp = (String)llocVectors[llocIndex].get(i);
				if(llocIndex == 0) {
					boolean isSame = false;
					for(int comboIndex = 0; comboIndex < _lloc1Combo.getItemCount(); comboIndex++) {
						String tempStr = _lloc1Combo.getItemAt(comboIndex).toString();
						if(tempStr.equals(temp)) isSame = true;
					}
					if(!isSame) _lloc1Combo.addItem(temp);
				} else if(llocIndex == 1) {
					boolean isSame = false;
					for(int comboIndex = 0; comboIndex < _lloc2Combo.getItemCount(); comboIndex++) {
						String tempStr = _lloc2Combo.getItemAt(comboIndex).toString();
						if(tempStr.equals(temp)) isSame = true;
					}
					if(!isSame) _lloc2Combo.addItem(temp);
				}
			}
		}
	}
	
	/**
	 * Re-reads msn.xml on every call and returns the "&"-separated location names for the item,
	 * which may be null; both setLlocCombo overloads handle null.
	 */
	private String getLlocInfoWithMsnWithXml(String msn) {
		SVNode selectedNode = parentPanel.getNode();
		String neType = "ss";
		String neVersion = "v1";
		if(selectedNode == null || selectedNode.getNodeLevel() < 4){
			neType = "ss";
			neVersion = "v1";
		}else{
			neType = selectedNode.getNodeType();
			neVersion = selectedNode.getVersion();
		}
		
		String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
		PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
    	String llocInfo = pmMsnXml.getLogicalLocation(msn);
    	return llocInfo;
	}

	/**
	 * Uses the first item listed in the named view list, so the list must hold at least one item
	 * or get(0) throws.
	 */
	private String getLlocInfoWithViewList(String viewList) {
		String viewListFile = parentPanel.getApplet().getCodeBase() + "../xml/pm/viewList_" 
			+ parentPanel.getUserName() + ".xml";
		PmViewListXml pmViewListXml = new PmViewListXml(viewListFile, false);
		
		Vector msnVector = pmViewListXml.getMsnVector(viewList);
		String msn = (String)msnVector.get(0);
		return getLlocInfoWithMsnWithXml(msn);
	}
	
	/**
	 * Returns the card-type selection only for the "CardType Trunk statistics" item and an empty
	 * string otherwise. For example, choosing "sipTrunk" gives "sipTrunk", and leaving the default
	 * gives "-". It needs a selected item.
	 */
	public String getLlocInfo() {
		String llocInfo = new String();
        
        if(_msnCombo.getSelectedItem().toString().compareToIgnoreCase("CardType Trunk statistics") == 0) {
            llocInfo = _cardTypeCombo.getSelectedItem().toString();
        }
                System.out.println("[^^]_msnCombo : "+_msnCombo.getSelectedItem().toString()+", llocInfo = "+llocInfo);
		return llocInfo;
	}
	
	/**
	 * True only when the combo is enabled and something other than the placeholder at index 0 is
	 * selected.
	 */
	private boolean isLloc1Enabled() {
		if (_lloc1Combo.isEnabled() && _lloc1Combo.getSelectedIndex() != 0) {
			return true;
		}
		return false;
	}
	
	private boolean isLloc2Enabled() {
		if (_lloc2Combo.isEnabled() && _lloc2Combo.getSelectedIndex() != 0) {
			return true;
		}
		return false;
	}

	public String getMsn() {
		return ((MsnObject)_msnCombo.getSelectedItem()).getMsnName();
	}
	
	public String getViewList() {
		return _viewListCombo.getSelectedItem().toString();
	}

	/**
	 * Index 6 maps to 1 and every other index to index+2, so 0 gives 2 and 5 gives 7.
	 */
	public int getType() {
		if (_typeCombo.getSelectedIndex() == 6) {
			return 1;
		} else {
			return _typeCombo.getSelectedIndex() + 2;
		}
	}
	
	public String getFromTime() {
		return _fromTime.getTimeStr();
	}
	
	public String getToTime() {
		return _toTime.getTimeStr();
	}
	
	/**
	 * False only when both the item combo and the view-list combo sit at index 0.
	 */
	public boolean isMsnOrViewListSelected() {
		if (_msnCombo.getSelectedIndex() == 0 && _viewListCombo.getSelectedIndex() == 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * Only year, month and day are set; the time of day comes from getInstance. tCal is created
	 * after sCal, so equal dates always pass.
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
		if (sCal.getTimeInMillis() > tCal.getTimeInMillis()) {
			return false;
		}
		return true;
	}
	
	public void setTargetText(String target){
		_targetText.setText( target );
	}
	
    /**
     * If the normal icon URL cannot be built, the exception is printed and null is returned. If
     * only the rollover URL fails, the button is returned partly configured.
     */
    private JButton makeBtn(String text) {
        String imgPath = "";

        imgPath = TreeModelApplet.CODE_BASE + "../image/common/button/";
        
        JButton btn = null;

        try{
            String iconpath = imgPath + "button_normal.gif";
            btn = new JButton( text, new ImageIcon( new URL( iconpath ) ) );
            btn.setFocusable(false);
            btn.setToolTipText(text);
            btn.setRolloverIcon(new ImageIcon(new URL(imgPath + "button_over.gif")));
            btn.setPreferredSize(new Dimension(73, 21)); 
            btn.setMargin(new Insets(0, 0, 0, 0));
            btn.setBorder(BorderFactory.createEmptyBorder());
            btn.setCursor(new Cursor(Cursor.HAND_CURSOR));
            btn.setVerticalTextPosition(SwingConstants.CENTER);
            btn.setHorizontalTextPosition(SwingConstants.CENTER);
            btn.setBackground(Color.white);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return btn;
    }

	/**
	 * Holds only the search button; makeBtn must not return null here, because the listener is
	 * added without a check.
	 */
	public JPanel makeButtonPanel() {
        	JPanel buttonPane = new JPanel();
      	buttonPane.setBackground(Color.white);

        	String defaultImagePath = TreeModelApplet.CODE_BASE + "../image/common/button/";        	
        	String basicImagePath = TreeModelApplet.CODE_BASE + "../image/common/button/";        	
        	JButton searchButton = null;
        	JButton printButton = null;
        	JButton fileSaveButton = null;
        	JButton itemSelectButton = null;

        	searchButton = makeBtn(MyI18N.getString("common-resources", "letter.button.search"));
        	searchButton.addActionListener(new ActionListener() {
            	public void actionPerformed(ActionEvent e){
                	searchButtonClicked();
        		}
        	});
        	
        	buttonPane.add(searchButton);
        	return buttonPane;
    	}
    
	/**
	 * Searching itself is done by the parent window.
	 */
	public void searchButtonClicked() {
		parentPanel.searchButtonClicked();
	}

	/**
	 * Nodes of type "ss", "wss" or "mms" list the items of the current stat type. For any other
	 * node the lookup key is the number of "/"-separated parts of its full alias: "/a/b" splits
	 * into "", "a", "b", giving "3".
	 */
	public void nodeChanged(SVNode node) {
                System.out.println("\n\nnodeChanged\n\n");
		// NE nodes list the items of the stat type, other nodes those of their alias depth
		if (node.getNodeType().equals("ss")
				|| node.getNodeType().equals("wss")|| node.getNodeType().equals("mms")) {
			System.out.println("Type = " + type);
			String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
			// An empty or missing stat type falls back to "call".
			if (type == null || type.equals("")) {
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
		}else {
			String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
			String dn = node.getFullAlias();
			String[] dnS = dn.split("/");
			if(node.getDepth() == 6){
				
			}
			String depth = new Integer(dnS.length).toString();
			System.out.println("NodeDepth = " + depth);
			PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
			Vector msnVector = pmMsnXml.getMsnVector(depth);
			Vector msnAliasVector = pmMsnXml.getMsnAliasVector(depth);
			_msnCombo.removeAllItems();
			for (int i = 0; i < msnVector.size(); i++) {
				MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i).toString());
				_msnCombo.addItem(tempMsnObject);
			}
		}
	}
	
	/**
	 * ITEM is the item name, or else the view list, or else an empty string when both show "---".
	 * Both combos need a selection.
	 */
	public HashMap getCondition() {
		HashMap conditionMap = new HashMap();
		String strItem = "";
		if (!getMsn().equals("---")) {
			strItem = getMsn();
		} else if (!getViewList().equals("---")) {
			strItem = getViewList();
		}
		conditionMap.put("TARGET", _targetText.getText());
		conditionMap.put("ITEM", strItem);
		conditionMap.put("START_TIME", getFromTime());
		conditionMap.put("END_TIME", getToTime());
		return conditionMap;
	}
	
	/**
	 * Screen output puts a tab after each colon, as in "Target : \t/x"; print output leaves it
	 * out.
	 */
	public Vector getConditionVector(boolean isPrint) {
		String strSplit = "";
		if (!isPrint) {
			strSplit = "\t";
		}
		String strItem = "";
		if (!getMsn().equals("---")) {
			strItem = getMsn();
		} else if (!getViewList().equals("---")) {
			strItem = getViewList();
		}
		Vector condition = new Vector();
		condition.add("Target : " + strSplit + _targetText.getText());
		condition.add("Item : " + strSplit + strItem);
		condition.add("Period : " + strSplit + getFromTime() + " ~ " + getToTime());
		return condition;
	}
	
	/**
	 * When the first location combo is enabled and has values, every location value is joined with
	 * every item. Values A, B with items x, y give A-x, A-y, B-x, B-y. A null or empty vector
	 * leaves _itemCombo empty and its enabled state unchanged.
	 */
	public void setItem(Vector itemVector) {
		isInitCombo = true;
		_itemCombo.removeAllItems();
		this.itemVector = itemVector;
		if (_lloc1Combo.isEnabled() && _lloc1Combo.getItemCount() > 1 
				&& itemVector != null && itemVector.size() > 0) {
			for (int llocIndex = 1; llocIndex < _lloc1Combo.getItemCount(); llocIndex++) {
				String lloc = (String)_lloc1Combo.getItemAt(llocIndex);
				for (int i = 0; i < itemVector.size(); i++) {
					_itemCombo.addItem(lloc + "-" + itemVector.get(i));
				}
			}
			_itemCombo.setEnabled(true);
		} else if (itemVector != null && itemVector.size() > 0) {
			for (int i = 0; i < itemVector.size(); i++) {
				_itemCombo.addItem(itemVector.get(i));
			}
			_itemCombo.setEnabled(true);
		}
		isInitCombo = false;
	}

	/**
	 * Returns the first real value at index 1, not the selected one, and null when the combo is
	 * disabled or holds only the placeholder.
	 */
	public String getFirstLloc() {
		if (_lloc1Combo.isEnabled() && _lloc1Combo.getItemCount() > 1) {
			return _lloc1Combo.getItemAt(1).toString();
		}
		return null;
	}

	public String getSecondLloc() {
		if (_lloc2Combo.isEnabled() && _lloc2Combo.getItemCount() > 1) {
			return _lloc2Combo.getItemAt(1).toString();
		}
		return null;
	}

	/**
	 * Returns the same combo as getLloc2Combo.
	 */
	public JComboBox getSecondLlocCombo() {
		return _lloc2Combo;
	}
	/**
	 * Item column names and records are only held here; this class sets and reads them only
	 * through these accessors.
	 */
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
