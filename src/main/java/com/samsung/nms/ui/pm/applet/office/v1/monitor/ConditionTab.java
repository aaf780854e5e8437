/*
 * Builds a white Swing panel that collects a performance-monitoring search condition for a
 * PIMonitorWindow. It shows a read-only target path, a service-type combo loaded from msn.xml
 * under the applet code base, a card-type combo and a Search button that hands control back to the
 * parent window. The constructor lays out the three sections, links the two time fields to each
 * other, then calls init, which fills the target text and attaches selection listeners. Later,
 * nodeChanged and typeRadioSelected reload the service-type list, and the setLlocCombo variants
 * fill the two logical-location combos. The getters turn the current selections into the map,
 * vector or strings the parent reads when a search runs.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor;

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

/**
 * Field initializers create every combo and time field before the constructor body runs, so the
 * make* methods and init can attach listeners to them. The view-list, type, location and item
 * combos are not added to this panel's layout; callers reach the location combos through their
 * getters.
 */
public class ConditionTab extends JPanel
{
  /**
   * Created in makeTargetPane rather than at declaration, so init must run after makeTargetPane,
   * which the constructor's order guarantees.
   */
  private JTextField _targetText; 
  private JComboBox _msnCombo = PrjUtil.makeComboBox();
  private JComboBox _viewListCombo = PrjUtil.makeComboBox();
  private JComboBox _typeCombo = PrjUtil.makeComboBox();
  private JComboBox _cardTypeCombo = PrjUtil.makeComboBox();
  private JComboBox _lloc1Combo = PrjUtil.makeComboBox();
  private JComboBox _lloc2Combo = PrjUtil.makeComboBox();
  private JTextField _lloc1Label = PrjUtil.makeUneditableTextField(6);
  private JTextField _lloc2Label = PrjUtil.makeUneditableTextField(6);
  private PmTimeField _fromTime = new PmTimeField(3, 10);
  private PmTimeField _toTime = new PmTimeField(3, 11);
  /**
   * Source of the selected tree node, the applet code base used to build every XML path, and the
   * user name used for the per-user view-list file.
   */
  private PIMonitorWindow parentPanel;
  /**
   * Category key passed to PmMsnXml to pick which service types to list; set by the radio buttons,
   * forced to "cardtype" in makeConditionPane and defaulted to "call" in nodeChanged when empty.
   */
  private String type;
  private StatTypeRadioButton serviceRadio;
  private StatTypeRadioButton callRadio;
  private StatTypeRadioButton protocolRadio;
  private StatTypeRadioButton loadRadio;
  private JComboBox _itemCombo = PrjUtil.makeComboBox();

  /**
   * True while setItem is rebuilding _itemCombo and false once it finishes.
   */
  private boolean isInitCombo = true;
  private Vector itemVector;
  
  private Vector itemRecords;
  private Vector itemColumnNames;

  /**
   * The panes are built before init because init writes into _targetText and adds a second
   * listener to _msnCombo, which makeConditionPane has already filled.
   */
  public ConditionTab(PIMonitorWindow parentPanel, String type){

    this.setLayout(new BorderLayout());
    this.setBackground(Color.white);
    this.setPreferredSize(new Dimension(300, 140));

    this.parentPanel = parentPanel;
    this.type = type;

    // Insets are 1 top, 50 left, 10 bottom and 46 right pixels around the three stacked sections.
    Border emptyBorder = javax.swing.BorderFactory.createEmptyBorder(1, 50, 10, 46);
    this.setBorder(emptyBorder);
    this.add(makeTargetPane(), BorderLayout.NORTH);
    this.add(makeConditionPane(), BorderLayout.CENTER);
    this.add(makeButtonPanel(), BorderLayout.SOUTH);

    // Each time field gets a reference to the other, so the pair is linked both ways before any
    // listener can change their format.
    _fromTime.setAnotherTimeFiled(_toTime);
    _toTime.setAnotherTimeFiled(_fromTime);

    init();

  }

  /**
   * Returns a panel with a fixed "Target" caption on the left and the read-only target text beside
   * it.
   */
  public JPanel makeTargetPane(){

    JPanel pane = new JPanel();
    pane.setBackground(Color.white);

    JPanel targetPane = new JPanel(new BorderLayout());
    targetPane.setBackground(Color.white);
   
    // Must be assigned here, since the field is still null until this method runs.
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
    
    pane.add(targetPane, BorderLayout.WEST);

    Border _etchedBorder = BorderFactory.createEtchedBorder();
    return pane;

  }

  /**
   * Reacts only to StatTypeRadioButton sources: stores the button's stat type, then replaces the
   * service-type list with the entries msn.xml gives for that type. Names and aliases are paired
   * by index, so the alias vector must be at least as long as the name vector.
   */
  public void typeRadioSelected(ActionEvent evt) {
    
    if(evt.getSource() instanceof StatTypeRadioButton)
    {
      StatTypeRadioButton eventSource = (StatTypeRadioButton)evt.getSource();
      this.type = eventSource.getStatType();
      SVNode svNode = parentPanel.getNode();
      String neType = "ss";
      String neVersion = "v1";
      if(svNode == null || svNode.getNodeLevel() < 4)
      {
        neType = "ss";
        neVersion = "v1";
      }
      else
      {
        neType = svNode.getNodeType();
        neVersion = svNode.getVersion();
      }

      // The path is built by appending a relative "../xml/pm/msn.xml" to the applet code base URL
      // text.
      String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
      PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
      Vector msnVector = pmMsnXml.getMsnVector(this.type);
      Vector msnAliasVector = pmMsnXml.getMsnAliasVector(this.type);
      // Clearing and refilling changes the combo's selection, which can run its action listeners
      // (msnComboSelected and _msnCombo_actionPerformed) while the list is rebuilt.
      _msnCombo.removeAllItems();
      for(int i = 0;i < msnVector.size();i ++)
      {
        MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i).toString());
        _msnCombo.addItem(tempMsnObject);
      }
    }
  }

  /**
   * Builds the single-row condition grid: "Service Type" caption, service combo, "CardType"
   * caption and card-type combo. It also fills the view-list combo from the current user's
   * view-list file.
   */
  public JPanel makeConditionPane(){

    SVNode svNode = parentPanel.getNode();
    System.out.println((svNode != null ? String.valueOf(svNode.getNodeLevel()) : "null") + " " + 4);
    String neType = "office";
    String neVersion = "v1";
    if((svNode != null) && (svNode.getNodeLevel() >= 4))
    {
      neType = svNode.getNodeType();
      neVersion = svNode.getVersion();
    }

    String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";

    // Replaces the type given to the constructor, so the first service list shown holds the
    // "cardtype" entries.
    this.type = "cardtype";
    PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
    Vector msnVector = pmMsnXml.getMsnVector(this.type);
    Vector msnAliasVector = pmMsnXml.getMsnAliasVector(this.type);

    // One view-list file per user, for example viewList_admin.xml for user "admin".
    String viewList = parentPanel.getApplet().getCodeBase() + "../xml/pm/viewList_" + parentPanel.getUserName() + ".xml";
    PmViewListXml pmViewListXml = new PmViewListXml(viewList, false);
    Vector viewListVector = pmViewListXml.getViewListVector();
    JPanel pane = new JPanel();
    pane.setLayout(new GridBagLayout());
    pane.setBackground(Color.white);

    GridBagConstraints gc = new GridBagConstraints();
    
    JTextField setTypeLabel = PrjUtil.makeUneditableTextField(10);
    setTypeLabel.setHorizontalAlignment(JTextField.CENTER);
    setTypeLabel.setText("Service Type");
    setTypeLabel.setBackground(new Color(239, 242, 247));
    
    JTextField typeLabel = PrjUtil.makeUneditableTextField(6);
    typeLabel.setHorizontalAlignment(JTextField.CENTER);
    typeLabel.setText("CardType");
    typeLabel.setBackground(new Color(239, 242, 247));

    // The combo is filled before its listener is attached, so loading the initial entries does not
    // run _msnCombo_actionPerformed.
    for(int i = 0;i < msnVector.size();i ++)
    {
      MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i).toString());
      this._msnCombo.addItem(tempMsnObject);
    }
    this._msnCombo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        _msnCombo_actionPerformed(e);
      }
    });

    // Index 0 is the "---" placeholder; msnComboSelected, setLlocCombo and isMsnOrViewListSelected
    // treat index 0 as nothing chosen.
    this._viewListCombo.addItem("---");
    for(int i = 0;i < viewListVector.size();i ++)
    {
      this._viewListCombo.addItem(viewListVector.get(i).toString());
    }

    // "-" at index 0 is the default selection; getLlocInfo returns this text as-is when it is
    // still selected.
    this._cardTypeCombo.addItem("-");
    this._cardTypeCombo.addItem("loopTrunk");
    this._cardTypeCombo.addItem("hTrunk");
    this._cardTypeCombo.addItem("briTrunk");
    this._cardTypeCombo.addItem("tepriTrunk");
    this._cardTypeCombo.addItem("mgiCard");
    this._cardTypeCombo.addItem("spnetTrunk");
    this._cardTypeCombo.addItem("sipTrunk");
    this._cardTypeCombo.addItem("h323Trunk");
    this._cardTypeCombo.setSelectedIndex(0);

    Border outBorder = BorderFactory.createLineBorder(PrjConstants.FIELD_OUTER_BORDER_COLOR);
    Border in = BorderFactory.createEmptyBorder(0, 0, 0, 0);
    Border lineBorder = BorderFactory.createCompoundBorder(outBorder, in);

    // A weightx of 1.0 on every cell spreads extra width evenly across the four columns, and fill
    // BOTH stretches each component to its cell.
    gc.weightx = 1.0;
    gc.weighty = 0.0;

    gc.insets.left = 0;
    gc.insets.top = 0;
    gc.insets.right = 0;
    gc.insets.bottom = 0;
    gc.ipadx = 0;
    gc.ipady = 0;
    gc.fill = GridBagConstraints.BOTH;

    // All four components share row 0, in columns 0 to 3, each one cell wide and high.
    addCondition(pane, setTypeLabel, gc, 0, 0, 1, 1);
    addCondition(pane, _msnCombo, gc, 1, 0, 1, 1);
    addCondition(pane, typeLabel, gc, 2, 0, 1, 1);
    addCondition(pane, _cardTypeCombo, gc, 3, 0, 1, 1);
    _msnCombo.setPreferredSize(new Dimension(150, 27));
    _cardTypeCombo.setPreferredSize(new Dimension(150, 27));

    Border etchedBorder = BorderFactory.createEtchedBorder();
    Border border = BorderFactory.createTitledBorder(etchedBorder, "Searching Condition");
    return pane;

  }
  
  /**
   * Enables the card-type combo only when the selected service's text equals "CardType Trunk
   * statistics", ignoring case. A null selection, which can occur while the list is cleared,
   * leaves the enabled state as it was.
   */
  void _msnCombo_actionPerformed(ActionEvent e) {
          System.out.println(this._msnCombo.getSelectedItem());
          if((this._msnCombo != null) && (this._msnCombo.getSelectedItem() != null))
          {
            System.out.println("combo = " + this._msnCombo.getSelectedItem().toString());
            if(this._msnCombo.getSelectedItem().toString().compareToIgnoreCase("CardType Trunk statistics") == 0)
            {
              this._cardTypeCombo.setEnabled(true);
            }
            else
            {
              this._cardTypeCombo.setEnabled(false);
            }
          }
        }
	/**
	 * Mutates the shared constraints object and adds the component with it; GridBagLayout keeps
	 * its own copy of the constraints on add, so reusing gc for the next cell does not disturb
	 * earlier cells.
	 */
	public void addCondition(JPanel pane,
                             Component comp,
                             GridBagConstraints gc,
                             int gridx,
                             int gridy,
                             int gridwidth,
                             int gridheight){
		gc.gridx = gridx;
		gc.gridy = gridy;
		gc.gridwidth = gridwidth;
		gc.gridheight = gridheight;
		pane.add(comp, gc);
	}

  /**
   * The target shows "/" when the parent has no node, otherwise the node's full alias.
   */
  public void init(){
    String alias = "/";
    if(parentPanel.getNode() != null)
      alias = parentPanel.getNode().getFullAlias();
    this._targetText.setText(alias);

    this._msnCombo.setBackground(Color.white);
    this._typeCombo.setBackground(Color.white);

    this._msnCombo.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        msnComboSelected();
      }
    });

    this._typeCombo.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        typeComboSelected();
      }
    });
  }

  /**
   * Any service selection resets both location combos to the single "---" entry. Choosing a real
   * service (index above 0) also resets the view list to its placeholder, so at most one of the
   * two is active; for example, picking index 2 sends the view list back to "---".
   */
  private void msnComboSelected()
  {
    int selectedIndex = this._msnCombo.getSelectedIndex();
    this._lloc1Combo.removeAllItems();
    this._lloc2Combo.removeAllItems();
    this._lloc1Combo.addItem("---");
    this._lloc2Combo.addItem("---");
    if(selectedIndex > 0)
    {
      this._viewListCombo.setSelectedIndex(0);
    }
  }

  /**
   * Mirror of msnComboSelected: choosing a real view list resets the service combo to index 0.
   */
  private void viewListComboSelected()
  {
    int selectedIndex = this._viewListCombo.getSelectedIndex();
    if(selectedIndex != 0)
    {
      this._msnCombo.setSelectedIndex(0);
    }
  }

  /**
   * Maps the interval-type index to a format code applied to both time fields, and passes the
   * index along. Indices 0 and 4 share code 3, 1 and 5 share code 2, and any index beyond 6,
   * including -1 for no selection, falls back to 3.
   */
  private void typeComboSelected()
  {
    int selectedIndex = this._typeCombo.getSelectedIndex();
    switch(selectedIndex)
    {
      case 0 :
        this._fromTime.setTimeFormat(3, selectedIndex);
        this._toTime.setTimeFormat(3, selectedIndex);
        break;
      case 1 :
        this._fromTime.setTimeFormat(2, selectedIndex);
        this._toTime.setTimeFormat(2, selectedIndex);
        break;
      case 2 :
        this._fromTime.setTimeFormat(1, selectedIndex);
        this._toTime.setTimeFormat(1, selectedIndex);
        break;
      case 3 :
        this._fromTime.setTimeFormat(4, selectedIndex);
        this._toTime.setTimeFormat(4, selectedIndex);
        break;
      case 4 :
        this._fromTime.setTimeFormat(3, selectedIndex);
        this._toTime.setTimeFormat(3, selectedIndex);
        break;
      case 5 :
        this._fromTime.setTimeFormat(2, selectedIndex);
        this._toTime.setTimeFormat(2, selectedIndex);
        break;
      case 6 :
        this._fromTime.setTimeFormat(5, selectedIndex);
        this._toTime.setTimeFormat(5, selectedIndex);
        break;
      default:
        this._fromTime.setTimeFormat(3, selectedIndex);
        this._toTime.setTimeFormat(3, selectedIndex);
        break;
    }
  }

  /**
   * Sets the location captions from the '&'-separated label string, then asks the server for
   * location values and fills the two combos. For example, "Shelf&Slot" sets both captions and
   * enables both combos, while "Shelf" enables only the first; parts after the second are ignored.
   */
  private void setLlocCombo()
  {
    String msn = "";
    String viewList= "";
    String llocInfo = "";

    if ((this._msnCombo.getSelectedItem() == null) || (this._viewListCombo.getSelectedItem() == null)) {
	    return;
	  } else {
		  msn = ((MsnObject)this._msnCombo.getSelectedItem()).getMsnName();
			viewList = this._viewListCombo.getSelectedItem().toString();

			// A chosen service takes precedence over a chosen view list; when both are at their
			// placeholders the method returns without touching captions or combos.
			if(this._msnCombo.getSelectedIndex() > 0)
        llocInfo = getLlocInfoWithMsnWithXml(msn);
			else if(this._viewListCombo.getSelectedIndex() > 0)
        llocInfo = getLlocInfoWithViewList(viewList);
			else
				return;
		}
    this._lloc1Label.setText("");
    this._lloc2Label.setText("");

    this._lloc1Combo.setEnabled(false);
    this._lloc2Combo.setEnabled(false);

    // With no label string both combos stay disabled and both captions empty.
    if(llocInfo == null)
      return;
    String[] llocArray = llocInfo.split("&");
    for(int i = 0;i < llocArray.length;i ++)
    {
      if(i == 0)
      {
        this._lloc1Label.setText(llocArray[i]);
        this._lloc1Combo.setEnabled(true);
      }
      if(i == 1)
      {
        this._lloc2Label.setText(llocArray[i]);
        this._lloc2Combo.setEnabled(true);
      }
    }

	  SVNode svNode = parentPanel.getNode();
    String neType;
    String neVersion;
    if((svNode != null) && (svNode.getNodeLevel() >= 4))
    {
      neType = svNode.getNodeType();
      neVersion = svNode.getVersion();
    }
    else
    {
      neType = "ss";
      neVersion = "v1";
    }
		// Sends the selected index plus 2; unlike getType, index 6 is not mapped to 1 here.
		int typeIndex = this._typeCombo.getSelectedIndex() + 2;
		// Needs a non-null node, and this call sits outside the try block below.
		String strDn = parentPanel.getNode().getFullDn();
		String fromTime = this._fromTime.getTimeStr();
		String toTime = this._toTime.getTimeStr();
		Map message = new Hashtable();
		Hashtable bodyHash = new Hashtable();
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
    // The envelope carries fixed "ss" and "v1" values, while the body carries the node-derived
    // neType and neVersion.
    message.put("NE.TYPE", "ss");
    message.put("NE.VERSION", "v1");
    message.put("NE.NAME", "");
    message.put("MSG.TYPE", "snmp");
    message.put("MSG.NAME", "GetLogicalInfoFromDB");
    message.put("MSG.VERSION", "v1");
    
    message.put("BODY", bodyHash);

    // The common XML directory and the key "mf.stat" are passed to RmiHelper.findURL to obtain the
    // destination of the request.
    String xmlLocation = parentPanel.getApplet().getCodeBase() + "../xml/common/";
    try
		{
      System.out.println("PM : GetLogicalInfo");
			AbstractList response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.stat"), message);
			// Expects the first response element to be a Hashtable whose BODY holds an Integer
			// RESULT; a wrong shape throws inside the try and is only printed.
			Hashtable resMessage = (Hashtable)response.get(0);
			Hashtable resBody = (Hashtable)resMessage.get("BODY");
			int result = ((Integer)resBody.get("RESULT")).intValue();
      // Only result 10000 repopulates the combos; any other code leaves their items as they were.
      if(result == 10000)
      {
        this._lloc1Combo.removeAllItems();
        this._lloc2Combo.removeAllItems();
        this._lloc1Combo.addItem("---");
        this._lloc2Combo.addItem("---");
        // Array element 0 feeds the first location combo and element 1 the second; further
        // elements are ignored.
        Vector[] splitLlocVector = (Vector[])resBody.get("LLOC");
        for(int i = 0;i < splitLlocVector.length;i ++)
        {
					for(int j = 0;j < splitLlocVector[i].size();j ++)
					{
						String temp = (String)splitLlocVector[i].get(j);
						if(i == 0)
						{
              // Linear duplicate check against the current items. A reply of [A, B, A] yields
              // "---", A, B, and a value equal to "---" is dropped because it matches the
              // placeholder.
              boolean isSame = false;
							for(int k = 0;k < this._lloc1Combo.getItemCount();k ++)
							{
								String tempStr = this._lloc1Combo.getItemAt(k).toString();
								if(tempStr.equals(temp))
									isSame = true;
							}
							if(!isSame)
								this._lloc1Combo.addItem(temp);
						}
						else if(i == 1)
						{
							boolean isSame = false;
							for(int k = 0;k < this._lloc2Combo.getItemCount();k ++)
							{
								String tempStr = this._lloc2Combo.getItemAt(k).toString();
								if(tempStr.equals(temp))
									isSame = true;
							}
							if(!isSame)
								this._lloc2Combo.addItem(temp);
						}
					}
        }
      }
    }
    catch(Exception e)
    {
			e.printStackTrace();
    }
  }

	/**
	 * Same captioning and filling as the private variant, but it takes the location values from
	 * the caller instead of the server. Both combos are reset to a disabled "---" first, so a null
	 * or empty array leaves them in that state, with the captions unchanged.
	 */
	public void setLlocCombo(Vector[] llocVectors)
  {
    String msn = "";
    String viewList= "";
    String llocInfo = "";
		this._lloc1Combo.setEnabled(false);
		this._lloc2Combo.setEnabled(false);
		this._lloc1Combo.removeAllItems();
		this._lloc2Combo.removeAllItems();
		this._lloc1Combo.addItem("---");
		this._lloc2Combo.addItem("---");
    if(llocVectors == null)
      return;

    if ((this._msnCombo.getSelectedItem() == null) || (this._viewListCombo.getSelectedItem() == null)) {
	    return;
	  } else {
			if(llocVectors.length == 0)
				return;
		  msn = ((MsnObject)this._msnCombo.getSelectedItem()).getMsnName();
			viewList = this._viewListCombo.getSelectedItem().toString();

			if(this._msnCombo.getSelectedIndex() > 0)
        llocInfo = getLlocInfoWithMsnWithXml(msn);
			else if(this._viewListCombo.getSelectedIndex() > 0)
        llocInfo = getLlocInfoWithViewList(viewList);
			else
				return;
		}
    this._lloc1Label.setText("");
    this._lloc2Label.setText("");

    this._lloc1Combo.setEnabled(false);
    this._lloc2Combo.setEnabled(false);

    if(llocInfo == null)
      return;
    String[] llocArray = llocInfo.split("&");
    for(int i = 0;i < llocArray.length;i ++)
    {
      if(i == 0)
      {
        this._lloc1Label.setText(llocArray[i]);
        this._lloc1Combo.setEnabled(true);
      }
      if(i == 1)
      {
        this._lloc2Label.setText(llocArray[i]);
        this._lloc2Combo.setEnabled(true);
      }
    }

		// Duplicate values are skipped as in the private variant; for example, [[A, A, B]] gives
		// the first combo "---", A, B.
		for(int i = 0;i < llocVectors.length;i ++)
		{
			for(int j = 0;j < llocVectors[i].size();j ++)
			{
				String temp = (String)llocVectors[i].get(j);
				if(i == 0)
				{
          boolean isSame = false;
					for(int k = 0;k < this._lloc1Combo.getItemCount();k ++)
					{
						String tempStr = this._lloc1Combo.getItemAt(k).toString();
						if(tempStr.equals(temp))
							isSame = true;
					}
					if(!isSame)
						this._lloc1Combo.addItem(temp);
				}
				else if(i == 1)
				{
					boolean isSame = false;
					for(int k = 0;k < this._lloc2Combo.getItemCount();k ++)
					{
						String tempStr = this._lloc2Combo.getItemAt(k).toString();
						if(tempStr.equals(temp))
							isSame = true;
					}
					if(!isSame)
						this._lloc2Combo.addItem(temp);
				}
			}
		}
  }

	/**
	 * Reads msn.xml from the code base and returns its logical-location string for the service
	 * name; setLlocCombo splits that string on '&'.
	 */
	private String getLlocInfoWithMsnWithXml(String msn)
	{
    SVNode svNode = parentPanel.getNode();
    String neType;
    String neVersion;
    if((svNode != null) && (svNode.getNodeLevel() >= 4))
    {
      neType = svNode.getNodeType();
      neVersion = svNode.getVersion();
    }
    else
    {
      neType = "ss";
      neVersion = "v1";
    }

    String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";

    PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
    
		String llocInfo = pmMsnXml.getLogicalLocation(msn);
		return llocInfo;
	}

	/**
	 * Resolves a view list to the first service name listed in the user's view-list file and looks
	 * up that service's location string. A view list with no services makes get(0) throw.
	 */
	private String getLlocInfoWithViewList(String viewList)
	{
    String viewListFile = parentPanel.getApplet().getCodeBase() + "../xml/pm/viewList_" + parentPanel.getUserName() + ".xml";
    PmViewListXml pmViewListXml = new PmViewListXml(viewListFile, false);
		
		Vector msnVector = pmViewListXml.getMsnVector(viewList);
		String msn = (String)msnVector.get(0);
		return getLlocInfoWithMsnWithXml(msn);
	}

  /**
   * Returns the selected card type when the service is "CardType Trunk statistics" (for example
   * "hTrunk", or "-" if untouched), otherwise an empty string. It needs a selected service, since
   * toString is called on the selection.
   */
  public String getLlocInfo()
  {
	  String llocInfo = new String();
    if(this._msnCombo.getSelectedItem().toString().compareToIgnoreCase("CardType Trunk statistics") == 0)
    {
      llocInfo = this._cardTypeCombo.getSelectedItem().toString();
    }
    System.out.println("[^^]_msnCombo : " + _msnCombo.getSelectedItem().toString() + ", llocInfo = " + llocInfo);
    return llocInfo;
  }

  /**
   * True only when the combo is enabled and a real entry, not the index-0 placeholder, is
   * selected.
   */
  private boolean isLloc1Enabled()
  {
    if((this._lloc1Combo.isEnabled()) && (this._lloc1Combo.getSelectedIndex() != (0)))
      return true;
    else
      return false;
  }

  private boolean isLloc2Enabled()
  {
    if((this._lloc2Combo.isEnabled()) && (this._lloc2Combo.getSelectedIndex() != (0)))
      return true;
    else
      return false;
  }

  /**
   * Casts the selection to MsnObject, so an empty service combo throws NullPointerException.
   */
  public String getMsn(){
    return ((MsnObject)this._msnCombo.getSelectedItem()).getMsnName();
  }

  public String getViewList(){
    return this._viewListCombo.getSelectedItem().toString();
  }

  /**
   * Index 6 maps to 1; every other index maps to index plus 2, so 0 gives 2, 5 gives 7, and -1 (no
   * selection) gives 1.
   */
  public int getType(){
		if(this._typeCombo.getSelectedIndex() == 6)
			return 1;
		else
      return this._typeCombo.getSelectedIndex() + 2;
  }

  public String getFromTime(){
    return this._fromTime.getTimeStr();
  }

  public String getToTime(){
    return this._toTime.getTimeStr();
  } 

  /**
   * False only when both the service and view-list combos sit at index 0.
   */
  public boolean isMsnOrViewListSelected(){
    if(this._msnCombo.getSelectedIndex() == 0 && this._viewListCombo.getSelectedIndex() == 0){
      return false;
    }
    return true;
  }

  /**
   * Compares only year, month and day; the time of day comes from the two getInstance calls made
   * moments apart. Equal dates therefore pass, and both calendars receive the month values the
   * same way, so the ordering holds whatever base getMonth uses.
   */
  public boolean isTimeValid(){
    
    Calendar sCal = Calendar.getInstance();
    sCal.set(Calendar.YEAR, this._fromTime.getYear());
    sCal.set(Calendar.MONTH, this._fromTime.getMonth());
    sCal.set(Calendar.DATE, this._fromTime.getDay());

    Calendar tCal = Calendar.getInstance();
    tCal.set(Calendar.YEAR, this._toTime.getYear());
    tCal.set(Calendar.MONTH, this._toTime.getMonth());
    tCal.set(Calendar.DATE, this._toTime.getDay());

    if(sCal.getTimeInMillis() > tCal.getTimeInMillis())
      return false;
    return true;

  }

  public void setTargetText(String target)
  {
    _targetText.setText(target);
  }

  /**
   * Loads the normal and rollover GIFs from the button image folder under
   * TreeModelApplet.CODE_BASE. If building the first URL throws, the method returns null; a later
   * failure returns a button with only the steps completed so far.
   */
  private JButton makeBtn(String text)
  {
    String imgPath = TreeModelApplet.CODE_BASE + "../image/button/";
    JButton button = null;

    try
    {
      String iconpath = imgPath + "button_normal.gif";
      button = new JButton(text, new ImageIcon(new URL(iconpath)));
      button.setFocusable(false);
      button.setToolTipText(text);
      String mouseOverPath = imgPath + "button_over.gif";
      button.setRolloverIcon(new ImageIcon(new URL(mouseOverPath)));

      button.setPreferredSize(new Dimension(73, 21));

      button.setMargin(new Insets(0,0,0,0));
      button.setBorder(BorderFactory.createEmptyBorder());
      button.setCursor(new Cursor(Cursor.HAND_CURSOR));
      button.setVerticalTextPosition(SwingConstants.CENTER);
      button.setHorizontalTextPosition(SwingConstants.CENTER);
      button.setBackground(Color.white);
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    return button;
  }

  /**
   * Adds only the Search button, captioned from the "common-resources" bundle.
   */
  public JPanel makeButtonPanel(){
    JPanel pane = new JPanel();
    pane.setBackground(Color.white);
    
    String imgPath = TreeModelApplet.CODE_BASE + "../image/button/";
    String imgSignPath = TreeModelApplet.CODE_BASE + "../image/common/button/";

    JButton searchButton = null;
    JButton printButton = null;
    JButton fileSaveButton = null;
    JButton itemSelectButton = null;

    // Routes the click through searchButtonClicked, which forwards to the parent window's search.
    java.awt.event.ActionListener printerEvent = (ActionEvent evt) -> {
      searchButtonClicked();
    };

    searchButton = makeBtn(MyI18N.getString("common-resources", "letter.button.search"));
    searchButton.addActionListener(printerEvent);
    pane.add(searchButton);
    
    return pane;
  }


  public void searchButtonClicked() {
    parentPanel.searchButtonClicked();
  }

  /**
   * For node types "ss", "wss" and "mms" the service list is reloaded by the current type,
   * defaulting to "call". For any other node the key is the count of '/'-separated alias parts:
   * "/a/b/c" splits into "", "a", "b", "c", giving key "4". A null node throws on the first type
   * check.
   */
  public void nodeChanged(SVNode node)
  {
    
    System.out.println("\n\nnodeChanged\n\n");
    if(node.getNodeType().equals("ss") || 
       node.getNodeType().equals("wss") || 
       node.getNodeType().equals("mms"))
    {
      System.out.println("Type = " + this.type);
		  String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
	    if(this.type == null || this.type.equals("")){
	      this.type = "call";
	    }
      PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
		  Vector msnVector = pmMsnXml.getMsnVector(this.type);
		  Vector msnAliasVector = pmMsnXml.getMsnAliasVector(this.type);
      _msnCombo.removeAllItems();
      for(int i = 0;i < msnVector.size();i ++)
      {
        MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i).toString());
        _msnCombo.addItem(tempMsnObject);
      }
    }
    else
    {
		  String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
      String dn = node.getFullAlias();
      String[] dnS = dn.split("/");
      if(node.getDepth() == 6) {}
      String depth = new Integer(dnS.length).toString();
      System.out.println("NodeDepth = " + depth);
	    PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
		  Vector msnVector = pmMsnXml.getMsnVector(depth);
		  Vector msnAliasVector = pmMsnXml.getMsnAliasVector(depth);
      _msnCombo.removeAllItems();
      for(int i = 0;i < msnVector.size();i ++)
      {
        MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i).toString());
        this._msnCombo.addItem(tempMsnObject);
      }
    }
  }
  
  /**
   * ITEM is the service name unless it is "---", then the view-list name unless that is "---",
   * otherwise an empty string.
   */
  public HashMap getCondition()
  {
    HashMap conditionMap = new HashMap();
    String strItem = "";
    if(!getMsn().equals("---"))
      strItem = getMsn();
    else if(!getViewList().equals("---"))
      strItem = getViewList();

    conditionMap.put("TARGET", this._targetText.getText());
    conditionMap.put("ITEM", strItem);
    conditionMap.put("START_TIME", getFromTime());
    conditionMap.put("END_TIME", getToTime());
    return conditionMap;
  }

  /**
   * Returns three display lines for target, item and period. When isPrint is false a tab follows
   * each colon, for example "Target : \t/a/b".
   */
  public Vector getConditionVector(boolean isPrint)
  {
    
    String strSplit = "";
    if(!isPrint)
      strSplit = "\t";
    String strItem = "";
    if(!getMsn().equals("---"))
      strItem = getMsn();
    else if(!getViewList().equals("---"))
      strItem = getViewList();
    
    Vector condition = new Vector();
    condition.add("Target : " + strSplit + this._targetText.getText());
    condition.add("Item : " + strSplit + strItem);
    condition.add("Period : " + strSplit + getFromTime() + " ~ " + getToTime());
    return condition;
  }

  /**
   * When the first location combo is enabled and has real entries, every real entry is paired with
   * every item as "location-item": locations [---, A, B] and items [x, y] give A-x, A-y, B-x, B-y.
   * Otherwise the items are added as given. A null or empty vector leaves the combo empty and its
   * enabled state unchanged.
   */
  public void setItem(Vector itemVector)
  {
    this.isInitCombo = true;
    this._itemCombo.removeAllItems();
    this.itemVector = itemVector;
    if((this._lloc1Combo.isEnabled()) && (this._lloc1Combo.getItemCount() > 1))
    {
      if((itemVector != null) && (itemVector.size() > 0))
      {
        for(int k = 1;k < this._lloc1Combo.getItemCount();k ++)
        {
          // The cast holds because both setLlocCombo variants add only String values and the "---"
          // text.
          String lloc = (String)this._lloc1Combo.getItemAt(k);
          for(int j = 0;j < itemVector.size();j ++)
          {
            this._itemCombo.addItem(lloc + "-" + itemVector.get(j));
          }
        }
        this._itemCombo.setEnabled(true);
      }
    }
    else
    {
      if((itemVector != null) && (itemVector.size() > 0))
      {
        for(int i = 0;i < itemVector.size();i ++)
        {
          this._itemCombo.addItem(itemVector.get(i));
        }
        this._itemCombo.setEnabled(true);
      }
    }
    this.isInitCombo = false;
  }

  /**
   * Returns the first real entry at index 1, not the user's selection, or null when the combo is
   * disabled or holds only the placeholder.
   */
  public String getFirstLloc()
  {
    if(this._lloc1Combo.isEnabled() && (this._lloc1Combo.getItemCount() > 1))
    {
      return this._lloc1Combo.getItemAt(1).toString();
    }
    else
      return null;
  }

  public String getSecondLloc()
  {
    if(this._lloc2Combo.isEnabled() && (this._lloc2Combo.getItemCount() > 1))
    {
      return this._lloc2Combo.getItemAt(1).toString();
    }
    else
      return null;
  }

  public JComboBox getSecondLlocCombo()
  {
    return this._lloc2Combo;
  }

  /**
   * Column names and records are stored and returned as the same references the caller passed in.
   */
  public Vector getItemColumnNames()
  {
    return this.itemColumnNames;
  }

  public void setItemColumnNames(Vector itemColumnNames)
  {
    this.itemColumnNames = itemColumnNames;
  }

  public Vector getItemRecords()
  {
    return this.itemRecords;
  }

  public void setItemRecords(Vector itemRecords)
  {
    this.itemRecords = itemRecords;
  }
  
  /**
   * Returns the live combo, so any listener or selection change a caller makes affects this
   * panel's state directly.
   */
  public JComboBox getLloc1Combo()
  {
    return _lloc1Combo;
  }
  
  public JComboBox getLloc2Combo()
  {
    return _lloc2Combo;
  }
}
