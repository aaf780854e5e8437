/*
 * Builds and reuses one form panel for entering a new network element under a chosen tree node:
 * alias, location, type, dual state, one or two IP addresses, switch-over, SNMP communities and
 * port. getInstance creates the panel once, and its constructor runs setTitle, setBodyPanel and
 * pasteButton in that order. Later getInstance calls only swap in the new parent node and reset
 * the inputs. Two item listeners keep dependent controls in step: the type combo toggles the SNMP
 * inputs, and the dual-state combo toggles the second IP and switch-over controls. The
 * package-visible fields are read directly by AddNECreateAction when Create is pressed.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.create;

import com.samsung.nms.ui.cm.map.action.nodeinfo.InputKeyAdapter;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoIntf;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoTemplate;
import com.samsung.nms.ui.cm.map.util.SSDocument;
import com.samsung.nms.ui.cm.map.util.SSPasswordField;
import com.samsung.nms.ui.cm.map.util.SSTextField;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.util.PrjUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Node Info Panel for creating Node
 */
 
public class AddNE extends NodeInfoTemplate implements NodeInfoIntf 
{
 	/**
 	 * Private, so instances come only from getInstance; the parent node is stored before the UI is
 	 * built and is later handed out through getSVNode.
 	 */
 	private AddNE(NodeInfoHandler handler, SVNode node) {
		super(handler);
		this.svNode = node;
		this.init();
	}

	/**
	 * Called once from the constructor; reuse of an existing panel goes through clearInput instead
	 * of rebuilding.
	 */
	public void init() {
		setTitle();
		setBodyPanel();
		pasteButton();
	}

	public SVNode getSVNode() {
		return svNode;
	}
	
	/**
	 * Resets the form for reuse by getInstance. Selecting index 0 (OS7x) fires TypeItemListener
	 * only if another type was selected, which makes the SNMP inputs editable again; the community
	 * and port defaults are then written here in either case.
	 */
	public void clearInput() {
		aliasF.setText("");
		locationF.setText("");
		typeC.setSelectedIndex(0);
		ip1F.setText("");
		ip2F.setText("");
		getCommunityF.setText("OfficeServ");
		setCommunityF.setText("OfficeServ7--0");
		snmpPortF.setText("161");
	}
	
	/**
	 * The title comes from the cm-resources bundle, prefixed with two spaces like every label in
	 * the body.
	 */
	public void setTitle() {
		getTitleLabel().setText(
			new StringBuffer()
			.append("  ")
			.append(MyI18N.getString("cm-resources","name.map.create_ne"))
			.toString()
		);
	}

	/**
	 * Builds two single-column grids, labels on the west and inputs in the centre, so row i of one
	 * lines up with row i of the other; adding or removing a row needs a matching change in both
	 * lists. The IP 2 and switch-over rows start disabled because dual state starts at OFF.
	 */
	public void setBodyPanel() {
		JPanel label = new JPanel(new GridLayout(0, 1, 0, 0));
		label.add(
			PrjUtil.makeLabel(
				new StringBuffer().append("  ")
				.append(MyI18N.getString("cm-resources", "name.map.alias"))
				.toString()
			)
		);
		label.add(
			PrjUtil.makeLabel(
				new StringBuffer()
				.append("  ")
				.append(MyI18N.getString("cm-resources", "name.map.location_info"))
				.toString()
			)
		);
		label.add(
			PrjUtil.makeLabel(
				new StringBuffer()
				.append("  ")
				.append(MyI18N.getString("cm-resources", "name.map.type"))
				.toString()
			)
		);
		dualStateL = PrjUtil.makeLabel(
			new StringBuffer()
			.append("  ")
			.append(MyI18N.getString("cm-resources", "name.map.dual_state"))
			.toString()
		);
		label.add(dualStateL);
		dualStateL.setEnabled(false);
		
		label.add(
				PrjUtil.makeLabel(
					new StringBuffer()
					.append("  ")
					.append(MyI18N.getString("cm-resources", "name.map.ip_address"))
					.append(" 1")
					.toString()
				)
			);
		ip2L = PrjUtil.makeLabel(
			new StringBuffer()
			.append("  ")
			.append(MyI18N.getString("cm-resources", "name.map.ip_address"))
			.append(" 2")
			.toString()
		);
		ip2L.setEnabled(false);
		label.add(ip2L);
		
		switchOverL = PrjUtil.makeLabel(
			new StringBuffer()
			.append("  ")
			.append(MyI18N.getString("cm-resources", "name.map.switch_over"))
			.toString()
		);
		switchOverL.setEnabled(false);
		label.add(switchOverL);
		
		getCommunityL = PrjUtil.makeLabel(
			new StringBuffer()
				.append("  ")
				.append(MyI18N.getString("cm-resources", "name.map.get_community"))
				.toString()
			);
		// The community labels start enabled, matching the default type OS7x. TypeItemListener
		// updates them when the type changes.
		getCommunityL.setEnabled(true);
		label.add(getCommunityL);
		setCommunityL = PrjUtil.makeLabel(
			new StringBuffer()
				.append("  ")
				.append(MyI18N.getString("cm-resources", "name.map.set_community"))
				.toString()
			);
		setCommunityL.setEnabled(true);
		label.add(setCommunityL);
		snmpPortL = PrjUtil.makeLabel(
			new StringBuffer()
				.append("  ")
				.append(MyI18N.getString("cm-resources", "name.map.snmp_port"))
				.toString()
			);
		label.add(snmpPortL);

		JPanel input = new JPanel(new GridLayout(0, 1, 0, 0));
		// The tooltip is the _MAX_LENGTH prefix followed by 20, matching the width requested for
		// the field; the location field below does the same with 50.
		aliasF = PrjUtil.makeEditableTextField(20);
		aliasF.setToolTipText(
			new StringBuffer().append(_MAX_LENGTH).append("20").toString()
		);
		aliasF.addKeyListener(new InputKeyAdapter(aliasF));

		locationF = PrjUtil.makeEditableTextField(50);
		locationF.setToolTipText(
			new StringBuffer().append(_MAX_LENGTH).append("50").toString()
		);
		locationF.addKeyListener(new InputKeyAdapter(locationF));

		// Item order matters: index 0 is the default that clearInput reselects. The listener is
		// added after the items, so filling the list fires no event, which is why the community
		// labels are enabled by hand above.
		typeC = PrjUtil.makeComboBox();
		typeC.addItem("OS7x");
		typeC.addItem("gplim");
		typeC.addItem("gsim");
		typeC.addItem("gwim");
		typeC.addItemListener(
			new TypeItemListener()
		);

		// The index of each item is the dual-state code sent on create: 0 for OFF, 1 for ON with
		// IP 1, 2 for ON with IP 2.
		dualStateC = PrjUtil.makeComboBox();
		dualStateC.addItem("OFF");
		dualStateC.addItem("ON (IP 1)");
		dualStateC.addItem("ON (IP 2)");
		dualStateC.addItemListener(
			new DualItemListener()
		);
		dualStateC.setEnabled(false);

		// Each IP field uses an SSDocument in IPADDR mode as its model, with 15 columns, enough
		// for a dotted address such as 255.255.255.255.
		ip1F = new JTextField(new SSDocument(SSDocument.IPADDR,null), null, 15);
		ip1F.setBorder(
			BorderFactory.createCompoundBorder(
				PrjUtil.COMPOUND_BORDER, PrjUtil.INNER_LINE_BORDER
			)
		);

		ip2F = new JTextField(new SSDocument(SSDocument.IPADDR,null), null, 15);
		ip2F.setEnabled(false);
		ip2F.setBorder(
			BorderFactory.createCompoundBorder(
				PrjUtil.COMPOUND_BORDER, PrjUtil.INNER_LINE_BORDER
			)
		);

		// The button group keeps exactly one of OFF and ON selected, and OFF starts selected, so
		// the create action always finds a selection when it reads the action command.
		switchOverBG = new ButtonGroup();
		switchOff = new JRadioButton("OFF");
		switchOff.setActionCommand("OFF");
		switchOff.setBackground(Color.white);
		switchOff.setSelected(true);
		switchOff.setEnabled(false);
		switchOn = new JRadioButton("ON");
		switchOn.setActionCommand("ON");
		switchOn.setBackground(Color.white);
		switchOn.setEnabled(false);
		switchOverBG.add(switchOff);
		switchOverBG.add(switchOn);
		
		switchOverP = new JPanel(new GridLayout(1,2));
		switchOverP.setBorder(PrjUtil.OUTER_LINE_BORDER);
		switchOverP.add(switchOff);
		switchOverP.add(switchOn);
		
		// These defaults match the ones restored by clearInput and by TypeItemListener for
		// non-OS7x types.
		getCommunityF = new SSTextField(20, true);
		getCommunityF.setText("OfficeServ");
		setCommunityF = new SSPasswordField(20, true);
		setCommunityF.setText("OfficeServ7--0");
		snmpPortF = new SSTextField(20, true);
		snmpPortF.setToolTipText(
			new StringBuffer().append(_RANGE).append("0 ~ 65535").toString()
		);
		// setDocument replaces the field's model, so the default port has to be written after it
		// or the text would be lost with the old document.
		snmpPortF.setDocument(new SSDocument(SSDocument.PORT, null)); // range 0~65535
		snmpPortF.setText("161");

		input.add(aliasF);
		input.add(locationF);
		input.add(typeC);
		input.add(dualStateC);
		input.add(ip1F);
		input.add(ip2F);
		input.add(switchOverP);
		input.add(getCommunityF);
		input.add(setCommunityF);
		input.add(snmpPortF);
		
		// Preferred height 275 is shared by the ten input rows of the grid.
		input.setPreferredSize(new Dimension(100, 275));
		input.setBackground(Color.white);

		JPanel bodyPanel = getBodyPanel();
		// removeAll empties whatever the template's body panel held before this panel's two
		// columns are added.
		bodyPanel.removeAll();
		bodyPanel.add(label, BorderLayout.WEST);
		bodyPanel.add(input, BorderLayout.CENTER);
	}

	/**
	 * Attaches a create action that keeps this panel and reads its fields on click, then places
	 * Create and Close at positions 0 and 1 of the button panel.
	 */
	public void pasteButton() {
		JButton createBtn = getCreateBtn();
		createBtn.addActionListener(new AddNECreateAction(this));
		
		JButton closeBtn = getCloseBtn();
		
		JPanel btnPanel = getButtonPanel();
		
		btnPanel.add(createBtn,0);
		btnPanel.add(closeBtn,1);
		
	}

	/**
	 * Package-visible so AddNECreateAction in the same package can read the inputs directly.
	 */
	SVNode svNode;
	JTextField ip2L;
	JTextField dualStateL;
	JTextField switchOverL;
	JTextField getCommunityL;
	JTextField setCommunityL;
	JTextField snmpPortL;
	JTextField aliasF;
	JTextField locationF;
	JComboBox typeC;
	JTextField ip1F;
	JTextField ip2F;
	JComboBox dualStateC;
	ButtonGroup switchOverBG;
	JRadioButton switchOff;
	JRadioButton switchOn;
	JPanel switchOverP;
	SSTextField getCommunityF;
	SSPasswordField setCommunityF;
	SSTextField snmpPortF;
	
	
	/**
	 * Reacts only to SELECTED events, ignoring the paired DESELECTED event for the previous item.
	 * OS7x makes all three SNMP inputs editable and resets the port to 161. Any type other than
	 * OS7x or ms keeps the communities read-only with their defaults restored, and leaves the port
	 * editable but reset. For example, choosing gsim after editing the get community puts the
	 * default back and locks it.
	 */
	class TypeItemListener implements ItemListener {

		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				System.out.println(
					new StringBuffer()
						.append("itemStateChanged : ")
						.append(e.getItem())
					.toString()
				);

				if (e.getItem().toString().equals("OS7x")) {
					getCommunityL.setEnabled(true);
					getCommunityF.makeEditable(true);
					setCommunityL.setEnabled(true);
					setCommunityF.makeEditable(true);
					snmpPortL.setEnabled(true);
					snmpPortF.makeEditable(true);
					snmpPortF.setText("161");
				} else if (e.getItem().toString().equals("ms")){
					getCommunityL.setEnabled(false);
					getCommunityF.makeEditable(false);
					setCommunityL.setEnabled(false);
					setCommunityF.makeEditable(false);
					snmpPortL.setEnabled(false);
					snmpPortF.makeEditable(false);
				} else {
					getCommunityL.setEnabled(true);
					getCommunityF.makeEditable(false);
					getCommunityF.setText("OfficeServ");
					setCommunityL.setEnabled(true);
					setCommunityF.makeEditable(false);
					setCommunityF.setText("OfficeServ7--0");
					snmpPortL.setEnabled(true);
					snmpPortF.makeEditable(true);
					snmpPortF.setText("161");				
				}
			}
		}
	};

	/**
	 * OFF disables and clears IP 2 and forces switch-over back to OFF before disabling both
	 * buttons, so a stale ON or second address is not kept. Either ON choice enables those
	 * controls without changing their current values.
	 */
	class DualItemListener implements ItemListener {

		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				if (e.getItem().toString().equals("OFF")) {
					ip2L.setEnabled(false);
					ip2F.setEnabled(false);
					ip2F.setText("");
					switchOverL.setEnabled(false);
					switchOff.setSelected(true);
					switchOff.setEnabled(false);
					switchOn.setEnabled(false);
				} else {
					ip2L.setEnabled(true);
	                ip2F.setEnabled(true);
	                switchOverL.setEnabled(true);
					switchOff.setEnabled(true);
					switchOn.setEnabled(true);				
				}
			}
		}
	};

	/**
	 * Synchronized lazy singleton: the first call builds the panel with handler and node. Later
	 * calls ignore handler, rebind svNode to the new parent and clear the inputs, so the same
	 * Swing components are shown each time.
	 */
	public static synchronized AddNE getInstance(NodeInfoHandler handler, SVNode node) {
		if (thisInstance == null) {
			thisInstance = new AddNE(handler, node);
		} else {
			thisInstance.svNode = node;
			thisInstance.clearInput();
		}
		return thisInstance;
	}
	
	/**
	 * Holds the single panel; null until the first getInstance call.
	 */
	public static AddNE thisInstance;
}
