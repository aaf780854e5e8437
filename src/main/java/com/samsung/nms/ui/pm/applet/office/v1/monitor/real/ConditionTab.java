/*
 * Builds the search-condition panel of a real-time monitor window and reports the user's choices
 * back to the owning PIMonitorWindow. The constructor lays out three sub-panes and then calls
 * init. The sub-panes are a read-only target field, a row holding a service-type (msn) combo and a
 * card-type combo, and a search button that calls the parent window. The msn combo is filled from
 * msn.xml under the applet code base, filtered by isMonitored, and refilled when the stat type or
 * the tree node changes. The lloc combos are filled from the xml logical-location text and from a
 * GetLogicalInfoFromDB RMI reply, and setItem builds item entries from them. Getters such as
 * getMsn, getType, getLlocInfo and getCondition read the current selections.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor.real;

import com.samsung.nms.prj.stat.util.xml.PmMsnXml;
import com.samsung.nms.prj.stat.util.xml.PmViewListXml;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.pm.applet.office.v1.real.MsnObject;
import com.samsung.nms.ui.pm.applet.office.v1.real.PmTimeField;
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
	 * Created in makeTargetPane rather than here, so it stays null until that pane is built; init
	 * and setTargetText write to it.
	 */
	private JTextField _targetText;

	/**
	 * Holds MsnObject entries, which getMsn and setLlocCombo cast back. It is refilled by
	 * makeConditionPane, typeRadioSelected and nodeChanged.
	 */
	private JComboBox _msnCombo = PrjUtil.makeComboBox(); //msn
	/**
	 * Entry 0 is the "---" marker for no view list, followed by the names read from the user's
	 * viewList xml.
	 */
	private JComboBox _viewListCombo = PrjUtil.makeComboBox(); // viewList
	
	/**
	 * Its selected index drives the time-field format in typeComboSelected and the server type
	 * value in getType.
	 */
	private JComboBox _typeCombo = PrjUtil.makeComboBox(); // 15min,...
	/**
	 * Enabled only while the msn selection reads "CardType Trunk statistics"; getLlocInfo then
	 * returns its text.
	 */
	private JComboBox _cardTypeCombo = PrjUtil.makeComboBox(); // for cardType trunk statistics
	/**
	 * Index 0 of both lloc combos is a "---" placeholder, so real values start at index 1;
	 * isLloc1Enabled, getFirstLloc and setItem rely on this.
	 */
	private JComboBox _lloc1Combo = PrjUtil.makeComboBox();
	private JComboBox _lloc2Combo = PrjUtil.makeComboBox();
	
	/**
	 * Show the lloc names split from the logical-location text on "&": the first part goes here,
	 * the second part goes to the lloc2 label.
	 */
	private JTextField _lloc1Label = PrjUtil.makeUneditableTextField(6);
	private JTextField _lloc2Label = PrjUtil.makeUneditableTextField(6);

	/**
	 * The from and to fields receive references to each other in the constructor.
	 */
	private PmTimeField _fromTime = new PmTimeField(3, 10);
	private PmTimeField _toTime = new PmTimeField(3, 11);

	/**
	 * Source of the selected tree node, the applet code base, the user name and the search action.
	 */
	private PIMonitorWindow parentPanel;
	/**
	 * Stat-type key passed to PmMsnXml.getMsnVector. makeConditionPane overwrites it with
	 * "cardtype", a radio button sets it, and nodeChanged defaults it to "call" when it is empty.
	 */
	private String type;

	private StatTypeRadioButton serviceRadio;
	private StatTypeRadioButton callRadio;
	private StatTypeRadioButton protocolRadio;
	private StatTypeRadioButton loadRadio;
	
	private JComboBox _itemCombo = PrjUtil.makeComboBox();
	
	/**
	 * True only while setItem is refilling _itemCombo, and false once the refill is done.
	 */
	private boolean isInitCombo = true;

	/**
	 * The item list last passed to setItem.
	 */
	private Vector itemVector;
	
	/**
	 * Holders for item data that callers set and read back through the accessors at the end of the
	 * class.
	 */
	private Vector itemRecords;
	
	private Vector itemColumnNames;
	
	/**
	 * parentPanel must be assigned before the panes are built, because makeConditionPane reads the
	 * node, code base and user name from it.
	 */
	public ConditionTab(PIMonitorWindow parent, String typeStr) {
		System.out.println("trace>>>>>>>>>>>>>>>>>>>>>>>>>>>>>ConditionTab start");
		this.setLayout(new BorderLayout());
		this.setBackground(Color.white);
		this.setPreferredSize(new Dimension(300, 140));

		parentPanel = parent;
		// makeConditionPane runs a few lines later and replaces this value with "cardtype".
		this.type = typeStr;

		Border emptyBorder = BorderFactory.createEmptyBorder(1, 50, 10, 46);
		this.setBorder(emptyBorder);

		// The panes are built before init because init writes the target alias into _targetText,
		// which makeTargetPane creates.
		this.add(this.makeTargetPane(), BorderLayout.NORTH);
		this.add(this.makeConditionPane(), BorderLayout.CENTER);
		this.add(this.makeButtonPanel(), BorderLayout.SOUTH);

		_fromTime.setAnotherTimeFiled(_toTime);
		_toTime.setAnotherTimeFiled(_fromTime);
		
		System.out.println("trace>>>>>>>>>>>>>>>>>>>>>>>>>>>>> init() start");
		init();
		System.out.println("trace>>>>>>>>>>>>>>>>>>>>>>>>>>>>> init() end");
	}
	
	
	/**
	 * Only targetPane, a grey "Target" label beside the read-only alias field, is added to the
	 * returned panel.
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
		targetLabelText.setHorizontalAlignment(SwingConstants.CENTER);
		targetLabelText.setText("Target");
		targetLabelText.setBackground(new Color(239, 242, 247));

		targetPane.add(targetLabelText, BorderLayout.WEST);
		targetPane.add(_targetText, BorderLayout.CENTER);

		// type
		JPanel typePanel = new JPanel(new BorderLayout());
		typePanel.setBackground(Color.white);
		JTextField typeLabel = PrjUtil.makeUneditableTextField(6);
		typeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		typeLabel.setText("Type");
		typeLabel.setBackground(new Color(239, 242, 247));

		pane.add(targetPane, BorderLayout.WEST);

		BorderFactory.createEtchedBorder();

		return pane;
	}
	

	/**
	 * Reacts only to StatTypeRadioButton sources. It takes the button's stat type and reloads
	 * msn.xml. It then replaces every msn entry with the msns for that type, pairing each name
	 * with the alias at the same index. Unlike makeConditionPane and nodeChanged, it adds entries
	 * without the isMonitored filter.
	 */
	public void typeRadioSelected(ActionEvent event) {
		if (event.getSource() instanceof StatTypeRadioButton) {
			StatTypeRadioButton eventSource = (StatTypeRadioButton) event
					.getSource();

			this.type = eventSource.getStatType();
			SVNode svNode = parentPanel.getNode();
			
			String neType,neVersion;

			// With no node, or a node above level 4, the type and version fall back to "ss" and
			// "v1".
			if (svNode == null || svNode.getNodeLevel() < 4)  {
				neType = "ss";
				neVersion = "v1";
			} else {
				neType = svNode.getNodeType();
				neVersion = svNode.getVersion();
			}

			String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
			PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);

			Vector msnVector = pmMsnXml.getMsnVector(type);
			Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);

			_msnCombo.removeAllItems();
			// Assumes the alias vector lines up index-for-index with the msn vector and is at
			// least as long.
			for (int i = 0; i < msnVector.size(); i++) {
				MsnObject tempMsnObject = new MsnObject(msnVector.get(i)
						.toString(), msnAliasVector.get(i).toString());
				_msnCombo.addItem(tempMsnObject);
				
			}
		}
	}

	
	/**
	 * Loads the msns for the forced "cardtype" key and the user's view lists. It then builds a
	 * one-row GridBag pane holding the "Service Type" label, the msn combo, the "CardType" label
	 * and the card-type combo. It also registers the listener that enables or disables the
	 * card-type combo.
	 */
	public JPanel makeConditionPane() {
		SVNode svNode = parentPanel.getNode();
		
		if (svNode != null) System.out.println(svNode.getNodeLevel() + " " + 4);
		String neType,neVersion;

		// The fallback here is "office"/"v1", where the other methods use "ss"/"v1".
		if (svNode == null || svNode.getNodeLevel() < 4) {
			neType = "office";
			neVersion = "v1";
		} else {
			neType = svNode.getNodeType();
			neVersion = svNode.getVersion();
		}

		String pmMsn = parentPanel.getApplet().getCodeBase()
				+ "../xml/pm/msn.xml";
		 // Overrides the type given to the constructor for the initial msn load.
		 type = "cardtype";

		PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);

		Vector msnVector = pmMsnXml.getMsnVector(type);
		Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);

		// The file name carries the user name: for a user "op1" this resolves to codeBase +
		// "../xml/pm/viewList_op1.xml".
		String viewList = parentPanel.getApplet().getCodeBase()
				+ "../xml/pm/viewList_" + parentPanel.getUserName()
				+ ".xml";
		PmViewListXml pmViewListXml = new PmViewListXml(viewList, false);
		Vector viewListVector = pmViewListXml.getViewListVector();

		//condition pane
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		pane.setBackground(Color.white);
		GridBagConstraints constraints = new GridBagConstraints();
		
		JTextField setTypeLabel = PrjUtil.makeUneditableTextField(10);
		setTypeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		setTypeLabel.setText("Service Type");
		setTypeLabel.setBackground(new Color(239, 242, 247));
		
		
		JTextField typeLabel = PrjUtil.makeUneditableTextField(6);
		typeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		typeLabel.setText("CardType");
		typeLabel.setBackground(new Color(239, 242, 247));
		
		// Skips msns whose columns cannot yield the monitor value (see isMonitored), so alias
		// indexes still follow the msn vector.
		for (int i = 0; i < msnVector.size(); i++) {
			if (!isMonitored(pmMsnXml, msnVector.get(i).toString()))
				continue;
			MsnObject tempMsnObject = new MsnObject(msnVector.get(i)
					.toString(), msnAliasVector.get(i).toString());
			_msnCombo.addItem(tempMsnObject);
		}
		
	    // msn 선택이 바뀌면 cardType combo box 활성 여부를 갱신
	    _msnCombo.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	_msnCombo_actionPerformed(e);
	        }
	    });


		// The "---" at index 0 is what getCondition and getConditionVector compare against, and
		// what isMsnOrViewListSelected treats as unselected.
		_viewListCombo.addItem("---");
		for (int i = 0; i < viewListVector.size(); i++)
			_viewListCombo.addItem(viewListVector.get(i).toString());
		
		//cardtype(trunk names)
		_cardTypeCombo.addItem("-");
		_cardTypeCombo.addItem("loopTrunk");
		_cardTypeCombo.addItem("hTrunk");
		_cardTypeCombo.addItem("briTrunk");
		_cardTypeCombo.addItem("tepriTrunk");
		_cardTypeCombo.addItem("mgiCard");
		
		// comboBox 디폴트 선택값
		_cardTypeCombo.setSelectedIndex(0);
		
		Border outBorder = BorderFactory.createLineBorder(PrjConstants.FIELD_OUTER_BORDER_COLOR);
		Border empty = BorderFactory.createEmptyBorder(0, 0, 0, 0);
		Border border = BorderFactory.createCompoundBorder(outBorder, empty); 

		// --- condition pane
		constraints.weightx = 1.0;
		constraints.weighty = 0.;
		constraints.insets.left = 0;
		constraints.insets.top = 0;
		constraints.insets.right = 0;
		constraints.insets.bottom = 0;
		constraints.ipadx = 0;
		constraints.ipady = 0;
		constraints.fill = GridBagConstraints.BOTH;
		
		int row = 0;
		// Places the four components at columns 0 to 3 of row 0, each spanning one cell.
		addCondition(pane, setTypeLabel, constraints, 0, row, 1, 1);
		addCondition(pane, _msnCombo, constraints, 1, row, 1, 1);
		addCondition(pane, typeLabel, constraints, 2, row, 1, 1);
		addCondition(pane, _cardTypeCombo, constraints, 3, row, 1, 1);
		
		// Preferred sizes are read when the layout runs, so setting them after the components are
		// added still takes effect.
		_msnCombo.setPreferredSize(new Dimension(150, 27));
		_cardTypeCombo.setPreferredSize(new Dimension(150, 27));
		
		
		Border etchedBorder = BorderFactory.createEtchedBorder();
		Border titled = BorderFactory.createTitledBorder(etchedBorder,
				"Searching Condition");

		return pane;
	}

	
	/**
	 * CardType Trunk 를 선택시 cardType combo box를 enable 으로 설정한다.
	 */
    void _msnCombo_actionPerformed(ActionEvent e) {
    	// The null check below guards against the empty selection left while the combo is being
    	// cleared and refilled.
    	System.out.println(this._msnCombo.getSelectedItem());
    	if (this._msnCombo == null || this._msnCombo.getSelectedItem() == null) return;
    	System.out.println("combo = " + this._msnCombo.getSelectedItem().toString());
    	// Compares the displayed text of the selected entry, ignoring case, so only that one
    	// service type enables card-type selection.
    	if(this._msnCombo.getSelectedItem().toString().compareToIgnoreCase("CardType Trunk statistics") == 0) {
    		_cardTypeCombo.setEnabled(true);
    	} else {
    		_cardTypeCombo.setEnabled(false);
    	}
    }

	
	/**
	 * Writes the grid position and span into the shared constraints before adding the component.
	 * GridBagLayout stores a copy of the constraints, so reusing one object across calls keeps the
	 * earlier placements.
	 */
	public void addCondition(JPanel pane, Component component,
			GridBagConstraints constraints, int x, int y, int w, int h) {
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.gridwidth = w;
		constraints.gridheight = h;
		pane.add(component, constraints);
	}

	/**
	 * Shows the node's full alias, or "/" when no node is selected. It also hooks the msn and type
	 * combos to their selection handlers.
	 */
	public void init() {
		String alias = "/";
		if (parentPanel.getNode() != null)
			alias = parentPanel.getNode().getFullAlias();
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
	 * Resets both lloc combos to the "---" placeholder alone. Choosing any msn past index 0 sets
	 * the view list back to "---", so a view list and an msn are not both chosen.
	 */
	private void msnComboSelected() {
		int selectedIndex = _msnCombo.getSelectedIndex();

		_lloc1Combo.removeAllItems();
		_lloc2Combo.removeAllItems();

		_lloc1Combo.addItem("---");
		_lloc2Combo.addItem("---");

		if (selectedIndex > 0)
			_viewListCombo.setSelectedIndex(0);
	}

	/**
	 * The mirror of msnComboSelected: picking a real view list sends the msn combo back to index
	 * 0.
	 */
	private void viewListComboSelected() {
		int selectedIndex = _viewListCombo.getSelectedIndex();

		if (selectedIndex != 0)
			_msnCombo.setSelectedIndex(0);
	}

	/**
	 * Maps the type index to the first argument of setTimeFormat and passes the index itself as
	 * the second. Indexes 0 and 4 and any other value share 3, indexes 1 and 5 share 2, 2 gives 1,
	 * 3 gives 4, and 6 gives 5.
	 */
	private void typeComboSelected() {
		int selectedIndex = _typeCombo.getSelectedIndex(); // 0부터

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
	 * msn 또는 viewList 콤보박스 선택시 lloc 콤보박스에 해당 lloc정보 추가
	 */
	private void setLlocCombo() {
		// Needs a selection in both combos. It takes the logical-location text from the msn when
		// msn index > 0, otherwise from the view list when its index > 0, and otherwise returns
		// without change.
		String llocInfo = "";
		if (_msnCombo.getSelectedItem() == null || _viewListCombo.getSelectedItem() == null)
			return;

		String msn = ((MsnObject) _msnCombo.getSelectedItem()).getMsnName();
		String viewList = _viewListCombo.getSelectedItem().toString();

		// msn 이 선택되었다면
		if (_msnCombo.getSelectedIndex() > 0)
			llocInfo = getLlocInfoWithMsnWithXml(msn);

		// viewList 가 선택되었다면
		else {
			if (_viewListCombo.getSelectedIndex() <= 0)
				return;
			llocInfo = getLlocInfoWithViewList(viewList);
		}

		// Labels are cleared and both combos disabled first, so only the parts found in the
		// logical-location text re-enable a combo.
		_lloc1Label.setText("");
		_lloc2Label.setText("");
		_lloc1Combo.setEnabled(false);
		_lloc2Combo.setEnabled(false);

		if (llocInfo == null)
			return;
		
		// For "A&B", the lloc1 label becomes A and the lloc2 label becomes B, and both combos are
		// enabled. With "A" alone, lloc2 stays disabled. Parts after the second are ignored.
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

		// 선택된 msn 에 해당하는 logicalInfo 요청해서 가져온 결과를
		// 알맞게 lloc combo에 넣기
		SVNode svNode = parentPanel.getNode();

		String neType, neVersion;

		if (svNode == null || svNode.getNodeLevel() < 4) { // 선택은 안됐지만 일단 ss로 처리
			neType = "ss";
			neVersion = "v1";
		} else {
			neType = svNode.getNodeType();
			neVersion = svNode.getVersion();
		}

		// A plain index + 2, without getType's special case for index 6; for example, index 6 is
		// sent here as 8.
		int typeIndex = _typeCombo.getSelectedIndex() + 2;
		String strDn = parentPanel.getNode().getFullDn();
		String fromTime = _fromTime.getTimeStr();
		String toTime = _toTime.getTimeStr();

		// The header's NE.TYPE and NE.VERSION are fixed to "ss" and "v1", while the body carries
		// the neType and neVersion chosen above.
		Map message = new Hashtable();
		Hashtable bodyHash = new Hashtable();

		// set body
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

		// set header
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
			AbstractList response = null;
			// The remote endpoint is looked up by the key "mf.stat" among the xml files under the
			// common directory.
			response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.stat"), message);			
			Hashtable resMessage = (Hashtable) response.get(0);
			Hashtable resBody = (Hashtable) resMessage.get("BODY");
			int result = ((Integer) resBody.get("RESULT")).intValue();
			// Only a RESULT of 10000 rebuilds the combos; any other result leaves their entries as
			// they were.
			if (result == 10000) {
				_lloc1Combo.removeAllItems();
				_lloc2Combo.removeAllItems();
				_lloc1Combo.addItem("---");
				_lloc2Combo.addItem("---");
				// Vector 0 of LLOC feeds lloc1 and vector 1 feeds lloc2; any further vectors are
				// skipped.
				Vector splitLlocVector[] = (Vector[]) resBody.get("LLOC");
				for (int llocIndex = 0; llocIndex < splitLlocVector.length; llocIndex++) {
					for (int i = 0; i < splitLlocVector[llocIndex].size(); i++) {
						String temp = (String) splitLlocVector[llocIndex].get(i);
						if (llocIndex == 0) {
							boolean isSame = false;
							// A linear scan drops values already in the combo, the placeholder
							// included. For example, [X, X, Y] gives "---", X, Y.
							for (int comboIndex=0; _lloc1Combo.getItemCount()>comboIndex; comboIndex++) {
								String tempStr = _lloc1Combo.getItemAt(comboIndex).toString();
								if (tempStr.equals(temp))
									isSame = true;
							}
							
							if (!isSame) {
								_lloc1Combo.addItem(temp);
							}
						}
						else if (llocIndex == 1) {
							boolean isSame = false;
							for (int comboIndex=0; _lloc2Combo.getItemCount()>comboIndex; comboIndex++) {
								String tempStr = _lloc2Combo.getItemAt(comboIndex).toString();
								if (tempStr.equals(temp))
									isSame = true;
							}
							
							if (!isSame) {
								_lloc2Combo.addItem(temp);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return;
		
	}

	/**
	 * LLOC가 선택되면 logicalInfo를 요청해 받은 결과 splitLlocVector 를 받아 콤보박스에 셋팅한다.
	 * @param splitLlocVector : 선택된 msn에 해당되는 logicalInfo
	 */
	public void setLlocCombo(Vector splitLlocVector[]) {
		// Clears and disables both combos first, so every early return below leaves them disabled
		// with only the "---" placeholder.
		String llocInfo = "";
		_lloc1Combo.setEnabled(false);
		_lloc2Combo.setEnabled(false);
		_lloc1Combo.removeAllItems();
		_lloc2Combo.removeAllItems();
		_lloc1Combo.addItem("---");
		_lloc2Combo.addItem("---");
		
		if (splitLlocVector == null)
			return;
		
		if (_msnCombo.getSelectedItem() == null || _viewListCombo.getSelectedItem() == null)
			return;
		
		if (splitLlocVector.length == 0)
			return;

		String msn = ((MsnObject) _msnCombo.getSelectedItem()).getMsnName();
		String viewList = _viewListCombo.getSelectedItem().toString();

		// msn 이 선택되었다면
		if (_msnCombo.getSelectedIndex() > 0)
			llocInfo = getLlocInfoWithMsnWithXml(msn);

		// viewList 가 선택되었다면
		else {
			if (_viewListCombo.getSelectedIndex() <= 0)
				return;
			llocInfo = getLlocInfoWithViewList(viewList);
		}

		_lloc1Label.setText("");
		_lloc2Label.setText("");
		// The combos are disabled again, so only the parts of the logical-location text decide
		// which combo is enabled. Values for a combo that stays disabled are still added.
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

		// Uses the same fill and duplicate-skipping rule as the RMI branch of setLlocCombo().
		// Vector 0 fills lloc1, vector 1 fills lloc2, and the rest are ignored.
		for (int llocIndex = 0; llocIndex < splitLlocVector.length; llocIndex++) {
			for (int i = 0; i < splitLlocVector[llocIndex].size(); i++) {
				String temp = (String) splitLlocVector[llocIndex].get(i);
				if (llocIndex == 0) {
					boolean isSame = false;
					for (int comboIndex=0; _lloc1Combo.getItemCount()>comboIndex; comboIndex++) {
						String tempStr = _lloc1Combo.getItemAt(comboIndex).toString();
						if (tempStr.equals(temp))
							isSame = true;
					}
					
					if (!isSame) {
						_lloc1Combo.addItem(temp);
					}
				}
				else if (llocIndex == 1) {
					boolean isSame = false;
					for (int comboIndex=0; _lloc2Combo.getItemCount()>comboIndex; comboIndex++) {
						String tempStr = _lloc2Combo.getItemAt(comboIndex).toString();
						if (tempStr.equals(temp))
							isSame = true;
					}
					
					if (!isSame) {
						_lloc2Combo.addItem(temp);
					}
				}
			}
		}
	}

	/**
	 * xml에서 msn 으로 logicalInfo를 읽어 넣음.
	 */
	private String getLlocInfoWithMsnWithXml(String msn) {
		// Reads msn.xml again on each call and returns the msn's logical-location text. The
		// callers treat a null result as having no lloc.
		SVNode svNode = parentPanel.getNode();
		String neType, neVersion;

		if (svNode == null || svNode.getNodeLevel() < 4) { // 선택은 안됐지만 일단 ss로 처리
			neType = "ss";
			neVersion = "v1";
		} else {
			neType = svNode.getNodeType();
			neVersion = svNode.getVersion();
		}

		String pmMsn = parentPanel.getApplet().getCodeBase()
				+ "../xml/pm/msn.xml";
		PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
		String llocInfo = pmMsnXml.getLogicalLocation(msn);
		return llocInfo;
	}

	private String getLlocInfoWithViewList(String viewList) {
		// viewList 의 첫번째 msn 으로 logicalInfo를 읽음
		String viewListFile = parentPanel.getApplet().getCodeBase()
				+ "../xml/pm/viewList_" + parentPanel.getUserName() + ".xml";
		PmViewListXml pmViewListXml = new PmViewListXml(viewListFile,
				false);
		// Uses the first msn of the view list; an empty list makes Vector.get(0) throw
		// ArrayIndexOutOfBoundsException.
		Vector msnVector = pmViewListXml.getMsnVector(viewList);
		String msn = (String) msnVector.get(0);

		return getLlocInfoWithMsnWithXml(msn);
	}

	public String getLlocInfo() {
		// Returns the card-type text, such as "hTrunk", only for "CardType Trunk statistics", and
		// an empty string otherwise. An empty msn combo throws NullPointerException here.
		String llocInfo = new String();
		
		if(this._msnCombo.getSelectedItem().toString().compareToIgnoreCase("CardType Trunk statistics") == 0) {
			llocInfo = this._cardTypeCombo.getSelectedItem().toString();
		}
		
		System.out.println( "[^^]" + 
							"_msnCombo : " + this._msnCombo.getSelectedItem().toString() +
							", llocInfo = " + llocInfo);
		
		return llocInfo;
	}

	private boolean isLloc1Enabled() {
		// An enabled combo with no selection reports index -1, which also counts as a selection
		// here.
		if (_lloc1Combo.isEnabled()) {
			if (_lloc1Combo.getSelectedIndex() != 0)
				return true;
		}
		return false;
	}

	private boolean isLloc2Enabled() {
		if (_lloc2Combo.isEnabled()) {
			if (_lloc2Combo.getSelectedIndex() != 0)
				return true;
		}
		return false;
	}

	public String getMsn() {
		// Throws NullPointerException when the combo has no selection.
		return ((MsnObject) _msnCombo.getSelectedItem()).getMsnName();
	}

	public String getViewList() {
		return _viewListCombo.getSelectedItem().toString();
	}

	/**
	 * 선택된 type 콤보 인덱스를 서버 type 값으로 바꾼다.
	 * 인덱스 6은 1, 나머지는 인덱스 + 2.
	 * 
	 * @return typeIndex
	 */
	public int getType() {
		// For example, index 0 gives 2 and index 5 gives 7. An empty combo reports -1, which gives
		// 1.
		if (_typeCombo.getSelectedIndex() == 6) {
			return 1;
		}
		return _typeCombo.getSelectedIndex() + 2;
	}

	
	public String getFromTime() {
		return _fromTime.getTimeStr();
	}

	public String getToTime() {
		return _toTime.getTimeStr();
	}

	public boolean isMsnOrViewListSelected() {
		// Index 0 of each combo is treated as no choice.
		if (_msnCombo.getSelectedIndex() == 0
				&& _viewListCombo.getSelectedIndex() == 0) {
			return false;
		}
		return true;
	}

	public boolean isTimeValid() {
		// Both calendars start from the current moment and only the year, month and day are
		// replaced, so the check compares dates. Equal dates are valid.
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

	/**
	 * Returns null when the normal-icon URL cannot be built, because the exception is printed
	 * before the button exists.
	 */
	private JButton makeBtn(String text) {
		String imgPath = TreeModelApplet.CODE_BASE + "../image/common/button/";

		JButton button = null;
		try {
			String iconpath = imgPath + "button_normal.gif";

			button = new JButton(text, new ImageIcon(new URL(iconpath)));
			button.setFocusable(false);
			button.setToolTipText(text);
			button.setRolloverIcon(new ImageIcon(new URL(imgPath
					+ "button_over.gif")));

			button.setPreferredSize(new Dimension(73, 21));
			button.setMargin(new Insets(0, 0, 0, 0));
			button.setBorder(BorderFactory.createEmptyBorder());
			button.setCursor(new Cursor(Cursor.HAND_CURSOR));
			button.setVerticalTextPosition(SwingConstants.CENTER);
			button.setHorizontalTextPosition(SwingConstants.CENTER);
			button.setBackground(Color.white);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return button;
	}
	
	
	/**
	 * Only the search button is created and added.
	 */
	public JPanel makeButtonPanel() {
		JPanel pane = new JPanel();
		pane.setBackground(Color.white);
		String imgPath = TreeModelApplet.CODE_BASE + "../image/common/button/";

		String prjUrl = TreeModelApplet.CODE_BASE + "../image/common/button/";

		System.out.println("+++++++++++++++++++++++++++11111111111111");
		JButton searchButton = null;
		JButton printButton = null;
		JButton fileSaveButton = null;
		JButton itemSelectButton = null;


		System.out.println("+++++++++++++++++++++++++++222222222");
		searchButton = makeBtn(MyI18N.getString("common-resources", "letter.button.search"));
		searchButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				searchButtonClicked();
			}
		});
		pane.add(searchButton);
		
		return pane;
	}
	
	/**
	 * The search itself is done by the parent window, which reads the conditions back through this
	 * panel's getters.
	 */
	public void searchButtonClicked() {
		parentPanel.searchButtonClicked();
	}
	
	/**
	 * 콤보박스를 셋팅한다.
	 * @param temp tree 에서 선택된 노드
	 */
	public void nodeChanged(SVNode temp) {
		// Nodes of type "ss", "wss" or "mms" load msns by the current stat type, using "call" when
		// the type is empty. Any other node uses the number of "/"-separated parts of its full
		// alias as the key. Both branches keep only the msns that pass isMonitored. A null node
		// throws NullPointerException.
		System.out.println("\n\nnodeChanged\n\n");
		
		if(temp.getNodeType().equals("ss") || temp.getNodeType().equals("wss") || temp.getNodeType().equals("mms"))
		{
		System.out.println("Type = "+type);
		String pmMsn = parentPanel.getApplet().getCodeBase()
    	+ "../xml/pm/msn.xml";
		if(type == null || type.equals("")){
			type = "call";
		}
		PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);

		Vector msnVector = pmMsnXml.getMsnVector(type);
		Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);

		_msnCombo.removeAllItems();
		for (int i = 0; i < msnVector.size(); i++) {
			if (!isMonitored(pmMsnXml, msnVector.get(i).toString()))
				continue;
			MsnObject tempMsnObject = new MsnObject(msnVector.get(i)
					.toString(), msnAliasVector.get(i).toString());
			_msnCombo.addItem(tempMsnObject);
		}
		
		}
		else
		{
			String pmMsn = parentPanel.getApplet().getCodeBase()
			+ "../xml/pm/msn.xml";		
			
			String dn = temp.getFullAlias();
			// split keeps the leading empty part, so "/a/b/c" gives ["", "a", "b", "c"] and a key
			// of "4".
			String[] dnS = dn.split("/");
			if(temp.getDepth() == 6){
			}
			String depth = new Integer(dnS.length).toString();
			
			System.out.println("NodeDepth = " + depth);
			
			PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);

			Vector msnVector = pmMsnXml.getMsnVector(depth);
			Vector msnAliasVector = pmMsnXml.getMsnAliasVector(depth);

			_msnCombo.removeAllItems();
			for (int i = 0; i < msnVector.size(); i++) {
				if (!isMonitored(pmMsnXml, msnVector.get(i).toString()))
					continue;
				MsnObject tempMsnObject = new MsnObject(msnVector.get(i)
						.toString(), msnAliasVector.get(i).toString());
				_msnCombo.addItem(tempMsnObject);
			}
			
		}
	}
	
	/**
	 * Whether the monitor's value (PIMonitorWindow.getValue) can be read from the msn's columns: P1
	 * of the CPU set, else the load of P1, P6 and P10.
	 */
	private boolean isMonitored(PmMsnXml pmMsnXml, String msn) {
		// An empty column index means the column is absent. CPU needs only P1. Any other msn needs
		// P1, P6 and P10, because the && inside the parentheses binds before the ||.
		return !pmMsnXml.getMtIndex(msn, "P1").equals("") && (msn.equalsIgnoreCase("CPU")
				|| !pmMsnXml.getMtIndex(msn, "P6").equals("") && !pmMsnXml.getMtIndex(msn, "P10").equals(""));
	}

	public HashMap getCondition() {
		// ITEM is the msn name unless it is "---", otherwise the view list unless that is "---",
		// otherwise an empty string.
		HashMap conditionMap = new HashMap();
		String strItem = "";
		if (!getMsn().equals("---"))
			strItem = getMsn();
		else if (!getViewList().equals("---"))
			strItem = getViewList();

		conditionMap.put("TARGET", _targetText.getText());
		conditionMap.put("ITEM", strItem);
		conditionMap.put("START_TIME", getFromTime());
		conditionMap.put("END_TIME", getToTime());

		return conditionMap;
	}

	public Vector getConditionVector(boolean isPrint) {
		// On screen a tab follows each colon, while print output has none; for example, "Target :
		// \t/" versus "Target : /".
		String strSplit = "";
		if (!isPrint)
			strSplit = "\t";

		String strItem = "";
		if (!getMsn().equals("---"))
			strItem = getMsn();
		else if (!getViewList().equals("---"))
			strItem = getViewList();
		
		Vector condition = new Vector();
		condition.add("Target : " + strSplit + _targetText.getText());
		condition.add("Item : " + strSplit + strItem);
		condition.add("Period : " + strSplit + getFromTime() + " ~ " + getToTime());

		return condition;
	}
	
	
	/**
	 * Item 목록을 얻어와 콤보에 셋팅한다.
	 * 멀티스트림인 경우(LLOC1 만 있는 경우) LLOC별로 아이템을 추가한다.
	 * 이때 LLOC1Combo의 모든 아이템에 대해 아이템 콤보를 채운다.
	 * @param itemVector item 리스트
	 */
	public void setItem(Vector itemVector) {
		// For multi-stream lloc1, each real lloc prefixes every item: for lloc L1 and items [a, b]
		// it adds "L1-a" and "L1-b". With a null or empty list, the combo stays empty and its
		// enabled state is unchanged.
		isInitCombo = true;
		_itemCombo.removeAllItems();

		this.itemVector = itemVector;
		
		if (_lloc1Combo.isEnabled()
				&& _lloc1Combo.getItemCount() > 1
				&& itemVector != null
				&& itemVector.size() > 0 ) {//multi-stream and has items
			for ( int llocIndex = 1 ; llocIndex < _lloc1Combo.getItemCount() ; llocIndex++ ) {
				String lloc = ( String ) _lloc1Combo.getItemAt( llocIndex );
				
				for ( int i = 0 ; i < this.itemVector.size() ; i++ ) {
					_itemCombo.addItem( lloc + "-" + itemVector.get( i ) ) ;
				}
			}
			
			_itemCombo.setEnabled( true ) ;
		}
		//단일채널이면서 아이템이 있을 경우
		else if (itemVector != null
				&& itemVector.size() > 0) {
			for ( int i = 0 ; i < this.itemVector.size() ; i++ ) {
				_itemCombo.addItem( itemVector.get( i ) );
			}
			
			_itemCombo.setEnabled( true ) ;
		}

		isInitCombo = false;
	}
	
	public String getFirstLloc() {
		// Returns the first real entry (index 1), not the user's selection, or null when the combo
		// is disabled or holds only the placeholder.
		if ( this._lloc1Combo.isEnabled()
			 && this._lloc1Combo.getItemCount() > 1 ) {
			return this._lloc1Combo.getItemAt( 1 ).toString() ;
		}
		
		return null;
	}
	
	public String getSecondLloc() {
		// Same rule as getFirstLloc, applied to the lloc2 combo.
		if ( this._lloc2Combo.isEnabled()
			 && this._lloc2Combo.getItemCount() > 1 ) {
			return this._lloc2Combo.getItemAt( 1 ).toString() ;
		}
		
		return null;
	}
	
	public JComboBox getSecondLlocCombo() {
		// Returns the live combo, so changes made by callers show in this panel.
		return this._lloc2Combo ;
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
