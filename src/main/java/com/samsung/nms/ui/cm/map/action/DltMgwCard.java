/*
 * Deletes a card node after two gates. An equipment status of 0 shows an information message and
 * stops, and the user must then answer Yes to a confirmation. The request gets the node, its
 * grandparent's ID minus 100 and its own ID, the same arguments CrteMgwCard builds.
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

public class DltMgwCard extends AbstractAction {
	SVNode    svNode;
	
	public DltMgwCard(SVNode svNode) {
		super(MyI18N.getString("cm-resources", "name.map.delete_card"));
		this.svNode = svNode;
	}

	public void actionPerformed(ActionEvent e) {
		//Refuse to delete a card that is in use....
		if (((SSUnitNode)svNode).getEquipStatus() == 0)
		{
			JOptionPane.showMessageDialog(
				MainMapApplet.getMainMapApplet(),
				MyI18N.getString("cm-resources", "message.map.card_in_used"),
				"Warning", JOptionPane.INFORMATION_MESSAGE);				
			return;
		}

		// Reached only for a nonzero equipment status. Yes returns 0, equal to OK_OPTION, and lets
		// deletion continue.
		int reply = JOptionPane.showConfirmDialog(
			MainMapApplet.getMainMapApplet(),
			MyI18N.getString("cm-resources", "message.map.delete_card"),
			"Confirm", JOptionPane.YES_NO_OPTION
		);

		//Make sure they selected Yes....
		if (reply != JOptionPane.OK_OPTION)
			return;
		
		// The node must sit two levels below an SVNode. A grandparent ID of 107 is sent as 7.
		SVNode parentNode = (SVNode)svNode.getParent().getParent();

		((SSIpcHelper)(TreeModelApplet.ipcHelper)).dltMgwCard(
			svNode,
			parentNode.getID()-100,
			svNode.getID()
		);
	}
}
