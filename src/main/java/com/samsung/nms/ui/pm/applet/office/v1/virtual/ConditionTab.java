/*
 * Builds the search-condition panel for a performance graph view and hands the chosen values to
 * the owning PmGraphPanel, which runs search, print and save. The constructor builds three
 * sub-panels: target and stat type, then service type, card type and period, then the buttons.
 * After that, init fills in the target and attaches the combo listeners. The msn and view list
 * combos exclude each other through their handlers. The LLOC combos are filled from the logical
 * location info in msn.xml plus either a server reply or vectors supplied by the parent. The
 * shared field type selects which msn group is loaded, and isInitCombo keeps item events quiet
 * while the item combo is rebuilt.
 */
package com.samsung.nms.ui.pm.applet.office.v1.virtual;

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
 * Holds one Swing widget per search field. Button clicks and item selections go to parentPanel,
 * and the parent reads the chosen values back through the getters below.
 */
public class ConditionTab extends JPanel {
    private JTextField _targetText;

    /**
     * Holds MsnObject entries, so getMsn and setLlocCombo cast the selection to MsnObject. The
     * handlers and isMsnOrViewListSelected treat index 0 as nothing chosen.
     */
    private JComboBox _msnCombo = PrjUtil.makeComboBox();

    /**
     * Index 0 is the '---' placeholder added in makeConditionPane. Choosing a later entry moves
     * the msn combo back to index 0 through viewListComboSelected.
     */
    private JComboBox _viewListCombo = PrjUtil.makeComboBox();

    /**
     * The entry position, not its text, drives typeComboSelected and getType, so inserting or
     * reordering entries changes both mappings.
     */
    private JComboBox _typeCombo = PrjUtil.makeComboBox();

    /**
     * Placeholder '-' at index 0 plus three trunk kinds. It is enabled or disabled by
     * _msnCombo_actionPerformed and read by getLlocInfo.
     */
    private JComboBox _cardTypeCombo = PrjUtil.makeComboBox();

    /**
     * After any reset, both LLOC combos hold '---' at index 0 followed by unique values, and
     * isLloc1Enabled, getFirstLloc and setItem skip that index. Until its first reset this combo
     * is empty, because makeConditionPane adds a placeholder only to the second one.
     */
    private JComboBox _lloc1Combo = PrjUtil.makeComboBox();

    private JComboBox _lloc2Combo = PrjUtil.makeComboBox();

    /**
     * Used as a caption. Its text is the first '&'-separated part of the logical location info, or
     * blank when there is none.
     */
    private JTextField _lloc1Label = PrjUtil.makeUneditableTextField(6);

    private JTextField _lloc2Label = PrjUtil.makeUneditableTextField(6);

    /**
     * Start and end of the period. typeComboSelected switches their format, and isTimeValid
     * compares their dates.
     */
    private PmTimeField _fromTime = new PmTimeField(5, 10);

    private PmTimeField _toTime = new PmTimeField(5, 11);

    private PmGraphPanel parentPanel;

    /**
     * Msn group name passed to PmMsnXml. The constructor stores its argument here, but
     * makeConditionPane then overwrites it with 'cardtype'; typeRadioSelected and nodeChanged
     * replace it later.
     */
    private String type;

    private JComboBox _itemCombo = PrjUtil.makeComboBox();

    /**
     * Set by setItem before and after the rebuild, and read by itemSelected.
     */
    private boolean isInitCombo = true; // combo에 item을 제거하면 itemStateChanged 함수가 여러번 실행되므로

    // isInitCombo로 막아야 된다.

    private Vector itemVector;

    /**
     * Stored and returned as is by its accessors.
     */
    private Vector itemRecords;

    private Vector itemColumnNames;

    /**
     * Created by makeButtonPanel during construction, and null before that.
     */
    JButton searchButton = null;

    JButton printButton = null;

    JButton fileSaveButton = null;

    JButton itemSelectButton = null;

    /**
     * The order matters: the sub-panels must exist before init runs, since init writes
     * _targetText, which makeTargetPane creates. Attaching listeners last means the default
     * selections made while building never reach the handlers.
     */
    public ConditionTab(PmGraphPanel parentPanel, String type) {
        System.out.println("dev>>>>>>>>>>>>>>>>>>>>>>>>>>>>> \tConditionTab start");
        super.setLayout(new BorderLayout());
        super.setBackground(Color.white);
        super.setPreferredSize(new Dimension(300, 140));
        this.parentPanel = parentPanel;
        this.type = type;

        Border emptyBorder = BorderFactory.createEmptyBorder(1, 50, 10, 46);
        super.setBorder(emptyBorder);
        super.add(makeTargetPane(), BorderLayout.NORTH);
        super.add(makeConditionPane(), BorderLayout.CENTER);
        super.add(makeButtonPanel(), BorderLayout.SOUTH);
        init();// initialize

    }

    /**
     * Builds the top row: a read-only target field and the stat type combo. Only the two
     * sub-panels are added to the returned pane.
     */
    public JPanel makeTargetPane() {
        JPanel pane = new JPanel();
        pane.setBackground(Color.white);
        // target panel
        JPanel targetPane = new JPanel(new BorderLayout());
        targetPane.setBackground(Color.white);

        // Created here rather than in the field list, so init and setTargetText depend on this
        // method having run first.
        _targetText = new JTextField(26);
        _targetText.setBackground(Color.white);
        _targetText.setEditable(false);
        JTextField targetLabelText = PrjUtil.makeUneditableTextField(10);
        targetLabelText.setHorizontalAlignment(SwingConstants.CENTER);
        targetLabelText.setText("Target");
        targetLabelText.setBackground(new Color(239, 242, 247));
        targetPane.add(targetLabelText, BorderLayout.WEST);
        targetPane.add(_targetText, BorderLayout.CENTER);

        JPanel typePanel = new JPanel(new BorderLayout());
        typePanel.setBackground(Color.white);
        JTextField typeLabel = PrjUtil.makeUneditableTextField(6);
        typeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        typeLabel.setText("Type");
        typeLabel.setBackground(new Color(239, 242, 247));
        _typeCombo.addItem("Hourly Summary.");
        _typeCombo.addItem("Daily Summary.");
        _typeCombo.addItem("Monthly Summary.");
        _typeCombo.addItem("Hourly");
        _typeCombo.addItem("Daily");
        _typeCombo.addItem("Monthly");
        _typeCombo.addItem("5 Min.");
        // Chosen before init attaches the type listener, so typeComboSelected does not run for
        // this default. The time fields are constructed with first argument 5, the same value case
        // 6 passes.
        _typeCombo.setSelectedIndex(6);// 5Min는 default형태로 지정
        typePanel.setPreferredSize(new Dimension(300, 25));
        typePanel.add(typeLabel, BorderLayout.WEST);
        typePanel.add(_typeCombo, BorderLayout.CENTER);

        pane.add(targetPane, BorderLayout.WEST);
        pane.add(typePanel, BorderLayout.CENTER);

        Border etchedBorder = BorderFactory.createEtchedBorder();
        return pane;
    }

    /**
     * Reacts only to StatTypeRadioButton sources. The button's stat type becomes the msn group,
     * and the msn combo is refilled from msn.xml for that group.
     */
    public void typeRadioSelected(ActionEvent e) {
        if (e.getSource() instanceof StatTypeRadioButton) {
            StatTypeRadioButton rb = (StatTypeRadioButton) e.getSource();
            type = rb.getStatType();

            SVNode svNode = parentPanel.getNode();
            String neType = null;
            String neVersion = null;
            if (svNode == null || svNode.getNodeLevel() < 4) {
                // by super node
                neType = "ss";
                neVersion = "v1";
            } else {
                // by ne & msn node
                neType = svNode.getNodeType();
                neVersion = svNode.getVersion();

            }
            // msn.xml is resolved relative to the applet code base and read again on every call.
            String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";

            PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
            Vector msnVector = pmMsnXml.getMsnVector(type);
            Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);
            // Emptying the combo can fire the msn listeners with no selection;
            // _msnCombo_actionPerformed returns early in that case.
            _msnCombo.removeAllItems();
            // Names and aliases are paired by position, so the alias vector must be at least as
            // long as the name vector.
            for (int i = 0; i < msnVector.size(); i++) {
                MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i).toString());
                _msnCombo.addItem(tempMsnObject);
            }

        }
    }

    /**
     * Loads the 'cardtype' msn group and the user's view lists, fills the combos, and lays out one
     * GridBag row: service type, card type and period.
     */
    public JPanel makeConditionPane() {
        SVNode svNode = parentPanel.getNode();
        System.out.println("svNode.getNodeLevel()" + (svNode == null ? "null" : String.valueOf(svNode.getNodeLevel())) + " : TypeConstants.NE "
                + 4);
        String neType = null;
        String neVersion = null;
        if (svNode == null || svNode.getNodeLevel() < 4) {
            // by super node
            neType = "office";
            neVersion = "v1";
        } else {
            // by ne & msn node
            neType = svNode.getNodeType();
            neVersion = svNode.getVersion();

        }

        String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
        // Replaces the type given to the constructor, so the first msn list always comes from the
        // 'cardtype' group.
        type = "cardtype";

        PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
        Vector msnVector = pmMsnXml.getMsnVector(type);
        Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);

        // Each user has a separate view list file, named after parentPanel.getUserName().
        String viewList = parentPanel.getApplet().getCodeBase() + "../xml/pm/viewList_" + parentPanel.getUserName()
                + ".xml";
        PmViewListXml pmViewListXml = new PmViewListXml(viewList, false);
        Vector viewListVector = pmViewListXml.getViewListVector();

        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        pane.setBackground(Color.white);

        GridBagConstraints constraints = new GridBagConstraints();
        JTextField setTypeLabel = PrjUtil.makeUneditableTextField(10);
        setTypeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        setTypeLabel.setText("Service Type");
        setTypeLabel.setBackground(new Color(239, 242, 247));

        JTextField viewListLabel = PrjUtil.makeUneditableTextField(10);
        viewListLabel.setHorizontalAlignment(SwingConstants.CENTER);
        viewListLabel.setText("View List");
        viewListLabel.setBackground(new Color(239, 242, 247));
        JLabel fromTime = new JLabel("From Time");
        JLabel toTime = new JLabel("To Time");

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

        // The combo is filled before the listener below is attached, so selection changes made
        // while filling do not reach _msnCombo_actionPerformed.
        for (int i = 0; i < msnVector.size(); i++) {
            MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i).toString());
            _msnCombo.addItem(tempMsnObject);
        }

        _msnCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _msnCombo_actionPerformed(e);
            }
        });

        // The '---' placeholder must stay at index 0, because viewListComboSelected, setLlocCombo
        // and isMsnOrViewListSelected all treat index 0 as no view list.
        _viewListCombo.addItem("---");
        for (int i = 0; i < viewListVector.size(); i++) {
            _viewListCombo.addItem(viewListVector.get(i).toString());

        }

        // getLlocInfo returns the selected text as is, so the placeholder comes back as '-' when
        // no card type is picked.
        _cardTypeCombo.addItem("-");
        _cardTypeCombo.addItem("spnetTrunk");
        _cardTypeCombo.addItem("sipTrunk");
        _cardTypeCombo.addItem("h323Trunk");
        _cardTypeCombo.setSelectedIndex(0);

        _lloc1Combo.setBackground(Color.white);
        // Only the second LLOC combo gets its placeholder here; the first gets one on the first
        // reset by msnComboSelected or setLlocCombo.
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

        // One constraints object is reused for every cell. Weight 1.0 and BOTH fill let every cell
        // share spare width equally.
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.insets.left = 0;
        constraints.insets.top = 0;
        constraints.insets.right = 0;
        constraints.insets.bottom = 0;
        constraints.ipadx = 0;
        constraints.ipady = 0;
        constraints.fill = GridBagConstraints.BOTH;

        // All cells sit in row 0, in columns 0 to 3: label, combo, label, combo.
        this.addCondition(pane, setTypeLabel, constraints, 0, 0, 1, 1);
        this.addCondition(pane, _msnCombo, constraints, 1, 0, 1, 1);
        this.addCondition(pane, typeLabel, constraints, 2, 0, 1, 1);
        this.addCondition(pane, _cardTypeCombo, constraints, 3, 0, 1, 1);

        this.addCondition(pane, timeLabel, constraints, 4, 0, 1, 1);
        // The time pane spans columns 5 and 6, so the period gets two shares of width.
        this.addCondition(pane, timePane, constraints, 5, 0, 2, 1);

        _msnCombo.setPreferredSize(new Dimension(150, 27));
        _cardTypeCombo.setPreferredSize(new Dimension(150, 27));
        Border etchedBorder = BorderFactory.createEtchedBorder();
        BorderFactory.createTitledBorder(etchedBorder, "Searching Condition");

        return pane;
    }

    /**
     * Enables the card type combo only while the selected entry's text equals 'CardType Trunk
     * statistics', ignoring case. Any other entry disables it.
     */
    void _msnCombo_actionPerformed(ActionEvent e) {
        System.out.println(_msnCombo.getSelectedItem());
        // Returns when the combo has no selection, as can happen right after removeAllItems in
        // typeRadioSelected or nodeChanged.
        if (_msnCombo == null || _msnCombo.getSelectedItem() == null)
            return;
        System.out.println("combo = " + _msnCombo.getSelectedItem().toString());
        if (_msnCombo.getSelectedItem().toString().compareToIgnoreCase("CardType Trunk statistics") == 0) {
            _cardTypeCombo.setEnabled(true);
        } else {
            _cardTypeCombo.setEnabled(false);
        }

    }

    /**
     * Sets the cell position and span on the shared constraints before adding. GridBagLayout keeps
     * its own copy on add, so the next call can change the same object.
     */
    public void addCondition(JPanel pane, Component component, GridBagConstraints constraints, int x, int y,
            int width, int height) {
        constraints.gridx = x;
        constraints.gridy = y;
        constraints.gridwidth = width;
        constraints.gridheight = height;
        pane.add(component, constraints);
    }

    /**
     * Fills the target text and attaches the msn, view list, type and item listeners. The msn
     * combo then has two action listeners: this one and the one from makeConditionPane.
     */
    public void init() {
        String alias = "/";
        if (parentPanel.getNode() != null)
            alias = parentPanel.getNode().getFullAlias();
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
     * Ignores events while the item combo is empty or being rebuilt by setItem. Otherwise the
     * newly selected entry's text goes to the parent.
     */
    private void itemSelected(ItemEvent event) {
        if (_itemCombo.getItemCount() <= 0 || isInitCombo == true)
            return;

        // A change of selection fires DESELECTED for the old entry and SELECTED for the new one;
        // only the latter is forwarded.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            parentPanel.itemSelected(_itemCombo.getSelectedItem().toString());
        }
    }

    /**
     * Forwards directly to the parent, without the isInitCombo check that itemSelected applies.
     */
    public void selectItem(String selectedItem) {
        parentPanel.itemSelected(selectedItem);
    }

    public void deselectItem(String deselectedItem) {
        parentPanel.itemDeselected(deselectedItem);
    }

    /**
     * Any msn change resets both LLOC combos to the placeholder alone. A real msn past the first
     * clears the view list back to index 0. That change fires viewListComboSelected, which does nothing at
     * index 0, so the two handlers do not bounce.
     */
    private void msnComboSelected() {
        int selectedIndex = _msnCombo.getSelectedIndex();
        // Index -1 from an emptied combo behaves like index 0: the LLOC combos are reset and the
        // view list is left alone.
        _lloc1Combo.removeAllItems();
        _lloc2Combo.removeAllItems();
        _lloc1Combo.addItem("---");
        _lloc2Combo.addItem("---");
        if (selectedIndex > 0) {
            _viewListCombo.setSelectedIndex(0);
        }
    }

    /**
     * Choosing a real view list moves the msn combo to index 0, which runs msnComboSelected. That
     * handler resets the LLOC combos and, at index 0, leaves the view list alone, so the chain
     * stops there.
     */
    private void viewListComboSelected() {
        int selectedIndex = _viewListCombo.getSelectedIndex();
        if (selectedIndex != 0) {
            _msnCombo.setSelectedIndex(0);
        }
    }

    /**
     * Maps the stat type position to a PmTimeField format code, passing the position as the second
     * argument. Hourly Summary and Daily share code 3, Daily Summary and Monthly share 2, Monthly
     * Summary uses 1, Hourly uses 4 and 5 Min uses 5.
     */
    private void typeComboSelected() {
        int selectedIndex = _typeCombo.getSelectedIndex();
        switch (selectedIndex) {
        case 0:// Hourly Summary.
            _fromTime.setTimeFormat(3, selectedIndex);
            _toTime.setTimeFormat(3, selectedIndex);
            break;
        case 1:// Daily Summary.
            _fromTime.setTimeFormat(2, selectedIndex);
            _toTime.setTimeFormat(2, selectedIndex);
            break;
        case 2:// Monthly Summary.
            _fromTime.setTimeFormat(1, selectedIndex);
            _toTime.setTimeFormat(1, selectedIndex);
            break;
        case 3:// Hourly
            _fromTime.setTimeFormat(4, selectedIndex);
            _toTime.setTimeFormat(4, selectedIndex);
            break;
        case 4:// Daily
            _fromTime.setTimeFormat(3, selectedIndex);
            _toTime.setTimeFormat(3, selectedIndex);
            break;
        case 5:// Monthly
            _fromTime.setTimeFormat(2, selectedIndex);
            _toTime.setTimeFormat(2, selectedIndex);
            break;
        case 6:// 5min
            _fromTime.setTimeFormat(5, selectedIndex);// set 5Min
            _toTime.setTimeFormat(5, selectedIndex);
            break;
        default:
            _fromTime.setTimeFormat(5, selectedIndex);// set Minute
            _toTime.setTimeFormat(5, selectedIndex);
            break;
        }
    }

    /**
     * Works out how many LLOC levels apply from the logical location info, then asks the stat
     * server for the values and refills both LLOC combos. It returns early when neither an msn nor
     * a view list past index 0 is chosen.
     */
    private void setLlocCombo() {
        String llocInfo = "";
        if (_msnCombo.getSelectedItem() == null || _viewListCombo.getSelectedItem() == null)
            return;

        String msn = ((MsnObject) _msnCombo.getSelectedItem()).getMsnName();
        String viewList = _viewListCombo.getSelectedItem().toString();

        // A chosen msn takes precedence. A view list is used only when the msn combo is at index
        // 0.
        if (_msnCombo.getSelectedIndex() > 0) { // selected MSN
            llocInfo = getLlocInfoWithMsnWithXml(msn);

        } else if (_viewListCombo.getSelectedIndex() > 0) { // selected
            // view list
            llocInfo = getLlocInfoWithViewList(viewList);
        } else {
            return;
        }

        // Captions are cleared and combos disabled before the null check, so a missing location
        // info leaves both levels disabled with blank captions.
        _lloc1Label.setText("");
        _lloc2Label.setText("");
        _lloc1Combo.setEnabled(false);
        _lloc2Combo.setEnabled(false);

        if (llocInfo == null)
            return;

        // For location info 'A&B', the first caption becomes 'A' and the second 'B', and both
        // combos are enabled. With 'A' alone, only the first is enabled; parts past the second are
        // ignored.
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

        SVNode svNode = parentPanel.getNode();
        String neType = null;
        String neVersion = null;
        // Nodes below level 4, or no node at all, are sent as type 'ss' version 'v1'; deeper nodes
        // send their own type and version.
        if (svNode == null || svNode.getNodeLevel() < 4) {
            // by super node or NE node
            neType = "ss";
            neVersion = "v1";
        } else {
            // by ne & msn node
            neType = svNode.getNodeType();
            neVersion = svNode.getVersion();
        }

        // Type code is the combo position plus 2, e.g. Daily at position 4 sends 6. Here 5 Min at
        // position 6 sends 8, whereas getType maps it to 1.
        int typeIndex = _typeCombo.getSelectedIndex() + 2;

        String strDn = parentPanel.getNode().getFullDn();
        String fromTime = _fromTime.getTimeStr();
        String toTime = _toTime.getTimeStr();

        // The header keys describe the request and BODY carries the search fields. LLOC is sent
        // empty, and the header NE type and version stay fixed at 'ss' and 'v1' whatever the node.
        Map<String, Object> message = new Hashtable();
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
            // The server URL is looked up under the code base's xml/common directory by the name
            // 'mf.stat'. Only the first element of the reply is read.
            AbstractList response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.stat"), message);
            Hashtable resMessage = (Hashtable) response.get(0);

            Hashtable resBody = (Hashtable) resMessage.get("BODY");

            // Only RESULT 10000 changes the combo items. Any other code leaves the previous items,
            // with captions and enabled state already set above.
            if (((Integer) resBody.get("RESULT")).intValue() == 10000) {
                _lloc1Combo.removeAllItems();
                _lloc2Combo.removeAllItems();
                _lloc1Combo.addItem("---");
                _lloc2Combo.addItem("---");

                // LLOC holds one Vector per level: element 0 fills the first combo, element 1 the
                // second, and further elements are skipped.
                Vector[] splitLlocVector = (Vector[]) resBody.get("LLOC");
                for (int llocIndex = 0; llocIndex < splitLlocVector.length; llocIndex++) {
                    for (int i = 0; i < splitLlocVector[llocIndex].size(); i++) {
                        String temp = (String) splitLlocVector[llocIndex].get(i);
                        if (llocIndex == 0) {
                            boolean isSame = false;
                            // A value equal to an entry already present, including '---', is
                            // skipped, so each distinct value appears once, in first-seen order.
                            for (int comboIndex = 0; comboIndex < _lloc1Combo.getItemCount(); comboIndex++) {
                                String tempStr = _lloc1Combo.getItemAt(comboIndex).toString();
                                if (tempStr.equals(temp))
                                    isSame = true;
                            }
                            if (!isSame)
                                _lloc1Combo.addItem(temp);
                        } else if (llocIndex == 1) {
                            boolean isSame = false;
                            for (int comboIndex = 0; comboIndex < _lloc2Combo.getItemCount(); comboIndex++) {
                                String tempStr = _lloc2Combo.getItemAt(comboIndex).toString();
                                if (tempStr.equals(temp))
                                    isSame = true;
                            }
                            if (!isSame)
                                _lloc2Combo.addItem(temp);
                        }
                    }
                }

            }
        } catch (Exception e) {
            // A failed send or an unexpected reply shape is printed and otherwise ignored, leaving
            // the combos as they were after the caption step.
            e.printStackTrace();
        }
    }

    /**
     * Same caption logic as the private version, but the values come from the caller instead of
     * the server. Both combos are reset to '---' and disabled first, so every early return leaves
     * them in that state.
     */
    public void setLlocCombo(Vector[] llocVectors) {
        String llocInfo = "";
        _lloc1Combo.setEnabled(false);
        _lloc2Combo.setEnabled(false);
        _lloc1Combo.removeAllItems();
        _lloc2Combo.removeAllItems();
        _lloc1Combo.addItem("---");
        _lloc2Combo.addItem("---");
        if (llocVectors == null)
            return;

        if (_msnCombo.getSelectedItem() == null || _viewListCombo.getSelectedItem() == null)
            return;

        if (llocVectors.length == 0)
            return;
        String msn = ((MsnObject) _msnCombo.getSelectedItem()).getMsnName();
        String viewList = _viewListCombo.getSelectedItem().toString();

        if (_msnCombo.getSelectedIndex() > 0) { // selected MSN
            llocInfo = getLlocInfoWithMsnWithXml(msn);
        } else if (_viewListCombo.getSelectedIndex() > 0) { // selected
            // view list
            llocInfo = getLlocInfoWithViewList(viewList);
        } else {
            return;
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

        // Values are added to both combos regardless of enabled state. With location info 'A', the
        // second combo still receives llocVectors[1] but stays disabled.
        for (int llocIndex = 0; llocIndex < llocVectors.length; llocIndex++) {
            for (int i = 0; i < llocVectors[llocIndex].size(); i++) {
                String temp = (String) llocVectors[llocIndex].get(i);
                if (llocIndex == 0) {
                    boolean isSame = false;
                    for (int comboIndex = 0; comboIndex < _lloc1Combo.getItemCount(); comboIndex++) {
                        String tempStr = _lloc1Combo.getItemAt(comboIndex).toString();
                        if (tempStr.equals(temp))
                            isSame = true;
                    }
                    if (!isSame)
                        _lloc1Combo.addItem(temp);
                } else if (llocIndex == 1) {
                    boolean isSame = false;
                    for (int comboIndex = 0; comboIndex < _lloc2Combo.getItemCount(); comboIndex++) {
                        String tempStr = _lloc2Combo.getItemAt(comboIndex).toString();
                        if (tempStr.equals(temp))
                            isSame = true;
                    }
                    if (!isSame)
                        _lloc2Combo.addItem(temp);
                }
            }
        }

    }

    /**
     * Returns the logical location string that msn.xml holds for the given msn. Callers treat null
     * as no LLOC levels.
     */
    private String getLlocInfoWithMsnWithXml(String msn) {
        SVNode svNode = parentPanel.getNode();
        String neType = null;
        String neVersion = null;
        if (svNode == null || svNode.getNodeLevel() < 4) {
            // by super node
            neType = "ss";
            neVersion = "v1";
        } else {
            // by ne & msn node
            neType = svNode.getNodeType();
            neVersion = svNode.getVersion();
        }

        String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";

        PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
        String llocInfo = pmMsnXml.getLogicalLocation(msn);
        return llocInfo;
    }

    /**
     * A view list resolves to the location info of its first msn, read from the user's view list
     * file.
     */
    private String getLlocInfoWithViewList(String viewList) {
        String viewListFile = parentPanel.getApplet().getCodeBase() + "../xml/pm/viewList_" + parentPanel.getUserName()
                + ".xml";
        PmViewListXml pmViewListXml = new PmViewListXml(viewListFile, false);
        Vector msnVector = pmViewListXml.getMsnVector(viewList);
        // The view list must contain at least one msn; an empty one makes get(0) throw.
        String msn = (String) msnVector.get(0);
        return getLlocInfoWithMsnWithXml(msn);

    }

    /**
     * Returns the selected card type text only while the msn text equals 'CardType Trunk
     * statistics', ignoring case. Otherwise it returns an empty string.
     */
    public String getLlocInfo() {
        String llocInfo = new String();
        if (_msnCombo.getSelectedItem().toString().compareToIgnoreCase("CardType Trunk statistics") == 0) {

            llocInfo = _cardTypeCombo.getSelectedItem().toString();
        }
        System.out.println("[^^]" + "_msnCombo : " + _msnCombo.getSelectedItem().toString() + ", llocInfo = "
                + llocInfo);
        return llocInfo;

    }

    /**
     * True only when the combo is enabled and a value past the '---' placeholder is chosen.
     */
    private boolean isLloc1Enabled() {
        if (_lloc1Combo.isEnabled() && _lloc1Combo.getSelectedIndex() != 0)
            return true;
        else
            return false;
    }

    private boolean isLloc2Enabled() {
        if (_lloc2Combo.isEnabled() && _lloc2Combo.getSelectedIndex() != 0)
            return true;
        else
            return false;
    }

    /**
     * Requires a selection: with an empty msn combo the call fails instead of returning null.
     * getCondition compares the result with '---'.
     */
    public String getMsn() {
        return ((MsnObject) _msnCombo.getSelectedItem()).getMsnName();

    }

    public String getViewList() {
        return _viewListCombo.getSelectedItem().toString();

    }

    /**
     * Maps the type position to the code the parent expects: 5 Min (position 6) gives 1, and any
     * other position gives position plus 2, e.g. Hourly Summary 2 and Monthly 7.
     */
    public int getType() {
        if (_typeCombo.getSelectedIndex() == 6)//5Minute
            return 1;
        else
            return _typeCombo.getSelectedIndex() + 2;
    }

    public String getFromTime() {
        return _fromTime.getTimeStr();
    }

    public String getToTime() {
        return _toTime.getTimeStr();
    }

    /**
     * False only when both the msn and the view list sit at their first entry.
     */
    public boolean isMsnOrViewListSelected() {
        if (_msnCombo.getSelectedIndex() == 0 && _viewListCombo.getSelectedIndex() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Compares only year, month and day. Each Calendar keeps the time of day at which it was
     * created, and the start is taken first, so equal dates pass. The time fields' hours and
     * minutes are not read.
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

    /**
     * Makes a button with the normal and rollover images from the code base's button image folder.
     * If the first image URL cannot be formed, the error is printed and null is returned.
     */
    private JButton makeBtn(String text) {
        String _imgPath = TreeModelApplet.CODE_BASE + "../image/common/button/";
        JButton button = null;
        try {
            String iconpath = _imgPath + "button_normal.gif";
            button = new JButton(text, new ImageIcon(new URL(iconpath)));
            button.setFocusable(false);
            button.setToolTipText(text);
            button.setRolloverIcon(new ImageIcon(new URL(_imgPath + "button_over.gif")));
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
     * Builds the search, print and save buttons, each forwarding to the parent's matching handler.
     */
    public JPanel makeButtonPanel() {
        JPanel pane = new JPanel();
        pane.setBackground(Color.white);
        String iconNormalPath = TreeModelApplet.CODE_BASE + "../image/common/button/";
        String iconOverPath = TreeModelApplet.CODE_BASE + "../image/common/button/";

        searchButton = makeBtn(MyI18N.getString("common-resources", "letter.button.search"));
        printButton = makeBtn(MyI18N.getString("common-resources", "letter.button.print"));
        fileSaveButton = makeBtn(MyI18N.getString("common-resources", "letter.button.save"));
        // The item button is created and kept in its field, but it is not added to the panel and
        // gets no listener here.
        itemSelectButton = makeBtn(MyI18N.getString("pm-resources", "pm.letter.button.item"));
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

    /**
     * Reloads the msn combo for a newly chosen node. For 'ss', 'wss' and 'mms' nodes the current
     * type is kept ('call' if unset); for any other node the msn group is named by the depth of
     * the node's alias path.
     */
    public void nodeChanged(SVNode node) {
        if (node.getNodeType().equals("ss") || (node.getNodeType().equals("wss"))
                || (node.getNodeType().equals("mms"))) {
            String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
            if (type == null || type.equals("")) {
                type = "call";
            }

            PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
            Vector msnVector = pmMsnXml.getMsnVector(type);
            Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);
            _msnCombo.removeAllItems();
            for (int i = 0; i < msnVector.size(); i++) {
                MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i)
                        .toString());
                _msnCombo.addItem(tempMsnObject);
            }

        } else {

            String pmMsn = parentPanel.getApplet().getCodeBase() + "../xml/pm/msn.xml";
            // the depth of the node's alias path selects the msn group
            String dn = node.getFullAlias();
            // For alias '/a/b', split gives '', 'a' and 'b', so type becomes '3'. Trailing empty
            // parts are dropped by split, but the leading one counts.
            String dnS[] = dn.split("/");
            System.out.println("CardType = " + type);
            type = new Integer(dnS.length).toString();
            PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
            Vector msnVector = pmMsnXml.getMsnVector(type);
            Vector msnAliasVector = pmMsnXml.getMsnAliasVector(type);
            _msnCombo.removeAllItems();
            for (int i = 0; i < msnVector.size(); i++) {
                MsnObject tempMsnObject = new MsnObject(msnVector.get(i).toString(), msnAliasVector.get(i)
                        .toString());
                _msnCombo.addItem(tempMsnObject);
            }

        }

    }

    /**
     * ITEM is the msn name unless it is '---', otherwise the view list unless that is '---',
     * otherwise empty.
     */
    public HashMap getCondition() {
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

    /**
     * Builds the three printable condition lines. When not printing, a tab follows each colon,
     * e.g. 'Target : ' then a tab then the target text, presumably for column alignment in a saved
     * file.
     */
    public Vector getConditionVector(boolean isPrint) {

        String strSplit = "";
        if (!isPrint) {
            strSplit = "\t";
        }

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
     * Rebuilds the item combo with isInitCombo set, so events fired by the rebuild do not reach
     * the parent.
     */
    public void setItem(Vector itemVector) {
        isInitCombo = true;
        _itemCombo.removeAllItems();
        this.itemVector = itemVector;
        // With first-level LLOC values, each value is combined with each item. For '---', 'A', 'B'
        // and items 'x', 'y' the entries are 'A-x', 'A-y', 'B-x', 'B-y'. Otherwise the items are
        // added as they are, and a null or empty vector leaves the combo empty with its enabled
        // state unchanged.
        if (_lloc1Combo.isEnabled() && _lloc1Combo.getItemCount() > 1 && itemVector != null
                && itemVector.size() > 0) {
            for (int llocIndex = 1; llocIndex < _lloc1Combo.getItemCount(); llocIndex++) {
                String lloc = (String) _lloc1Combo.getItemAt(llocIndex);
                for (int i = 0; i < itemVector.size(); i++) {
                    _itemCombo.addItem(lloc + "-" + itemVector.get(i));
                }
            }

            _itemCombo.setEnabled(true);
        } else {
            if (itemVector != null && itemVector.size() > 0) {
                for (int i = 0; i < itemVector.size(); i++) {
                    _itemCombo.addItem(itemVector.get(i));
                }
                _itemCombo.setEnabled(true);

            }
        }
        isInitCombo = false;

    }

    /**
     * Returns the first real value after the placeholder, not the user's selection, or null when
     * the combo is disabled or holds only the placeholder.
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
