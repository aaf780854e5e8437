/*
 * Lets the user pick one of four fixed card types and, unless the dialog is cancelled, sends a
 * card-creation request through the shared IPC helper. The request carries the node, a number
 * derived from its grandparent's ID, the node's own ID and the chosen type name.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class CrteMgwCard extends AbstractAction {
	SVNode    svNode;
	
	public CrteMgwCard(SVNode svNode) {
		super(MyI18N.getString("cm-resources", "name.map.create_card"));
		this.svNode = svNode;
	}

	public void actionPerformed(ActionEvent e) {
		System.out.println("CrteMgwCard actionPerformed....");
		//Display a dialogue with a list of card types to choose from...
		Object[] selValues = {"POTS", "ISUP", "PRI", "R2"};

		// showInputDialog returns the chosen entry, or null on cancel. POTS is preselected.
		Object reply = JOptionPane.showInputDialog(
		    MainMapApplet.getMainMapApplet(), 
		    "Select card type.", "Input", 
		    JOptionPane.INFORMATION_MESSAGE, null, 
		    selValues, "POTS"
		);
				
		if (reply != null)
		{
			System.out.println("replay="+reply.toString());
			// The node needs a grandparent that is an SVNode. The second argument is that
			// grandparent's ID minus 100: an ID of 105 sends 5.
			SVNode parentNode = (SVNode)svNode.getParent().getParent();

			((SSIpcHelper)(TreeModelApplet.ipcHelper)).crteMgwCard(
				svNode,           
				parentNode.getID()-100, 
			    svNode.getID(),                       
			    reply.toString()
			 );
		}
	}
}
