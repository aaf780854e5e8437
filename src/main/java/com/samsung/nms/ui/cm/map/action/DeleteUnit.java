/*
 * Password-gated action that deletes a unit node. Once the password dialog reports OK, it calls
 * the IPC helper's dltNode with the node and its host name. No removability or selection checks
 * run first.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.util.CmPasswdDialog;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SSUnitNode;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class DeleteUnit extends AbstractAction {
    MainMapApplet main = MainMapApplet.getMainMapApplet();
    SVNode svNode;

    public DeleteUnit(SVNode svNode) {
        super("Delete Unit");
        this.svNode = svNode;
    }

    public void actionPerformed(ActionEvent ae) {
    	// The owner frame comes from the main applet singleton through getFrameForComponent.
    	Frame parFrame = JOptionPane.getFrameForComponent(MainMapApplet.getMainMapApplet());        
        CmPasswdDialog passwdDialog = new CmPasswdDialog(parFrame, "Confirm", 
        		MyI18N.getString("cm-resources", "message.map.enter_password"));
        passwdDialog.show();

        // Without an OK from the dialog, the method returns before any request is built.
        if (passwdDialog.isOk() == false)
        	return;

        // After dispose, the node must be an SSUnitNode for the host-name cast in the request, or
        // ClassCastException is thrown.
        passwdDialog.dispose();

        ((SSIpcHelper)(TreeModelApplet.ipcHelper)).dltNode(svNode,
        		((SSUnitNode)svNode).getHostName());
    }
}
