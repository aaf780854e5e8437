/*
 * Deletes the node selected in a map viewer after a chain of checks. A node must be selected, its
 * level must be 4 or less, MapHelper must report it removable, and the password dialog must return
 * OK; each failed check shows a warning and stops. Before the delete request goes out, the view
 * moves to the node's parent. For a level-4 node, the parent is reselected in the map viewer and
 * tree. For lower levels, the parent's location is shown and the node info panel closes.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.AbstractMapViewer;
import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.MapHelper;
import com.samsung.nms.ui.cm.map.util.CmPasswdDialog;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class DeleteMapNode extends AbstractAction {
    AbstractMapViewer mapViewer;

    public DeleteMapNode(AbstractMapViewer mapViewer) {
        super(null);
        this.mapViewer = mapViewer;
    }

    public void actionPerformed(ActionEvent ae) {
        SVNode svNode = mapViewer.getSelectedMapNode();
        MainMapApplet main = mapViewer.getMapApplet();

        if (svNode == null) {
            JOptionPane.showMessageDialog(main,
            		MyI18N.getString("cm-resources", "message.map.select_delete_node"),
            		"Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Levels above 4 get a fixed English message rather than a localized one.
        if (svNode.getNodeLevel() > 4) {
            JOptionPane.showMessageDialog(main, "Select a NE.", "Warning",
            		JOptionPane.WARNING_MESSAGE);
            return;
        }

        if (MapHelper.isRemovableNode(svNode) == false) {
            JOptionPane.showMessageDialog(main, 
        		MyI18N.getString("cm-resources", "message.map.not_removable"),
            	"Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }

    	// The password dialog is owned by the frame that contains the main applet singleton.
    	Frame parFrame = JOptionPane.getFrameForComponent(MainMapApplet.getMainMapApplet());        
        CmPasswdDialog passwdDialog = new CmPasswdDialog(parFrame, "Confirm",
        		MyI18N.getString("cm-resources", "message.map.enter_password"));
        passwdDialog.show();

        // isOk is read after show returns, so the dialog's outcome decides whether deletion
        // continues.
        if (passwdDialog.isOk() == false)
        	return;

        passwdDialog.dispose();

        // The view is moved off the node before deleteNode is sent, so it shows the parent rather
        // than the node being deleted.
        if (svNode.getNodeLevel() == 4) {
            mapViewer.actionForTreeSelect((SVNode)svNode.getParent());
            TreeViewerApplet.treePanel.setSelectPath((SVNode)svNode.getParent());
        } else {
            main.displayLocation((SVNode)svNode.getParent());
            main.closeNodeInfoPanel();
        }

        ((SSIpcHelper)(TreeModelApplet.ipcHelper)).deleteNode(svNode);
    }
}
