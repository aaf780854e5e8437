/*
 * Handles the Create button of the element form: it reads the AddNE inputs, checks them, and on
 * success asks the shared IPC helper to create the element under the panel's node. Checks run in a
 * fixed order: required alias and SNMP port, then IP 1, then IP 2 when dual state is on, then the
 * helper's element-count limit. The first failure ends the call.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.create;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.util.SSDocument;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

 
public class AddNECreateAction implements ActionListener
{
	/**
	 * Constructor for Create Action
	 */
	public AddNECreateAction(AddNE createP)
	{
		createPanel = createP;
		init();
	}

	/**
	 * init method
	 */
	public void init()
	{}
	
	/**
	 * All text inputs are trimmed first; the version stays v1 unless the type is ms.
	 */
	public void createNE(){
		String sAlias 		= createPanel.aliasF.getText().trim();
		String ip1 			= createPanel.ip1F.getText().trim();
		String ip2 			= createPanel.ip2F.getText().trim();
		String neType 		= createPanel.typeC.getSelectedItem().toString();
		String neVersion 	= "v1";
		String sSnmpPort	= createPanel.snmpPortF.getText().trim();

		Component comp = null;
		// Missing fields collect into one message while comp keeps only the first missing field
		// for focus. Example: alias and port both empty give "Insert [ Alias, SNMP Port,]" and
		// focus the alias field.
		StringBuffer tmp = new StringBuffer();
		tmp.append("Insert [");
		if (sAlias.equals("")) {
			tmp.append(" Alias,");
			comp = createPanel.aliasF;
		}
		// 	Protocol Type
		String protocolType = "SNMP";
		// protocolType is fixed to SNMP here, so an empty port is always reported.
		if (protocolType.equals("SNMP") && sSnmpPort.equals("")) {
			tmp.append(" SNMP Port,");
            if (comp == null) {
				comp = createPanel.snmpPortF;
			}
		}
		tmp.append("]");
		
		// "Insert []" is 9 characters; anything longer means a field is missing
		if (tmp.length() > 9) {
			if (comp != null) {
				comp.requestFocus();
			}
			JOptionPane.showMessageDialog(
				MainMapApplet.getMainMapApplet(),
				tmp.toString(),
				"Warning",
				JOptionPane.INFORMATION_MESSAGE
			);
			return;
		}

		// dualState is the combo index: 0 skips the IP 2 check, while 1 or 2 requires a valid
		// second address.
		int dualState = createPanel.dualStateC.getSelectedIndex();
		if (!SSDocument.validateIPString(ip1)) {
			createPanel.ip1F.requestFocus();
			JOptionPane.showMessageDialog(
				MainMapApplet.getMainMapApplet(),
				"Invalid IP Address 1",
				"Warning",
				JOptionPane.WARNING_MESSAGE
			);
			return;
		}

		if ((dualState == 1 || dualState == 2) && !SSDocument.validateIPString(ip2)) {
			createPanel.ip2F.requestFocus();
			JOptionPane.showMessageDialog(
				MainMapApplet.getMainMapApplet(),
				"Invalid IP Address 2",
				"Warning",
				JOptionPane.WARNING_MESSAGE
			);
			return;
		}

		String switchOverStr = createPanel.switchOverBG
			.getSelection()
			.getActionCommand();
		// Only the ON radio maps to 1; OFF maps to 0.
		int switchOverInt = switchOverStr.equals("ON") ? 1 : 0;
		
		if (neType.equals("ms")) {
			neVersion = "convedia.v1";
		}
		// A false result from the element-count check ends the call without creating anything.
		if (! ((SSIpcHelper)TreeModelApplet.ipcHelper).validateMaxNeCnt()) {
			return;
		}
		
		((SSIpcHelper)TreeModelApplet.ipcHelper).createNeNode(
			createPanel.getSVNode(),
			sAlias,
			createPanel.locationF.getText().trim(),
			neType,
			neVersion,
			dualState,
			ip1,
			ip2,
			switchOverInt,
			createPanel.getCommunityF.getText().trim(),
			createPanel.setCommunityF.getText().trim(),
			sSnmpPort,
            "ROOT",
            "ROOT",
            "",
			protocolType
		);
	}
	
	/**
	 * Create NE
	 */
	public void actionPerformed(ActionEvent e)
	{
		createNE();
	}
	
	AddNE createPanel;
}
