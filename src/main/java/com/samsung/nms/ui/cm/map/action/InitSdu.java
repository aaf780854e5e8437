/*
 * Asks the user to confirm, then has the server initialize a unit node, passing its card ID and a
 * power status that is the opposite of the one the node currently reports.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SSUnitNode;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class InitSdu extends AbstractAction {
	SVNode svNode;
	public InitSdu(SVNode svNode){
		super("Initialize");
		this.svNode=svNode;
	}
	public void actionPerformed(ActionEvent e) {
		
		int reply = JOptionPane.showConfirmDialog(MainMapApplet.getMainMapApplet(), 
				MyI18N.getString("cm-resources", "message.map.init_sdu"),
				"Confirm",JOptionPane.YES_NO_OPTION);
		
		if(reply!=JOptionPane.YES_OPTION) return;
		
		// The node must be an SSUnitNode, or the cast throws; the comma-separated reserve string
		// must have at least five fields, because index 4 holds the power status.
		String []dataArr = ((SSUnitNode)svNode).getReserveStr().split(",");
		String prevPowerStatus=dataArr[4];
		
		// Only the exact text "ON" maps to "OFF"; any other value, such as "OFF" or "on", maps to
		// "ON".
		String currPowerStatus=dataArr[4].equals("ON")?"OFF":"ON";

		((SSIpcHelper)TreeModelApplet.ipcHelper).initSdu(svNode
				, ((SSUnitNode)svNode).getCardID()+""
				, currPowerStatus);
	}
}
