/*
 * Popup action that deletes a node's NE info through the shared IPC helper's deleteNeInfoNode.
 * Three gates come first: a non-null node, a removable verdict from MapHelper, and OK from the
 * password dialog. Unlike DeleteMapNode, it neither checks the node level nor moves the map or
 * tree selection.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.MapHelper;
import com.samsung.nms.ui.cm.map.util.CmPasswdDialog;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.popup.AbstractPopupAction;
import com.samsung.nms.util.MyI18N;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DeleteNode extends AbstractPopupAction {
	MainMapApplet main = MainMapApplet.getMainMapApplet();
	
	SVNode svNode;

	public DeleteNode(SVNode svNode) {
		super(MyI18N.getString("cm-resources", "name.map.delete_node"), svNode);
		this.svNode = svNode;
	}

	public void processAction(ActionEvent e) {
		// A null node only produces the select-a-node warning; nothing is sent.
		if (svNode == null) {
			JOptionPane.showMessageDialog(main,
				MyI18N.getString("cm-resources", "message.map.select_delete_node"),
				"Warning", JOptionPane.WARNING_MESSAGE);
			return;
		}

		// Nodes that MapHelper reports as not removable get a warning, and the password prompt
		// never appears.
		if (MapHelper.isRemovableNode(svNode) == false) {
			JOptionPane.showMessageDialog(main, 
				MyI18N.getString("cm-resources", "message.map.not_removable"),
				"Warning", JOptionPane.WARNING_MESSAGE);
			return;
		}
    	// The owner frame is looked up from the main applet singleton.
    	Frame parFrame = JOptionPane.getFrameForComponent(MainMapApplet.getMainMapApplet());        
		CmPasswdDialog passwdDialog = new CmPasswdDialog(parFrame,
			"Confirm",
			MyI18N.getString("cm-resources", "message.map.enter_password"));
		passwdDialog.show();

		// Deletion goes ahead only when the dialog reports OK.
		if (passwdDialog.isOk() == false)
			return;

		passwdDialog.dispose();
		((SSIpcHelper)(TreeModelApplet.ipcHelper)).deleteNeInfoNode(svNode);
	}
}
