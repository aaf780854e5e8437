/*
 * Opens the rack view for an NE node. Only a non-null SSNeNode whose node type equals OS7x passes;
 * anything else returns silently. A nonzero availability state shows the disconnected warning. A
 * leaf node is first reloaded from the server. Then the tree selection moves to the node, the rack
 * viewer is drawn and the node info panel closes.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.AbstractMapViewer;
import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SSNeNode;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.popup.AbstractPopupAction;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DrawShelfViewer extends AbstractPopupAction {
    SVNode node;
    MainMapApplet main = MainMapApplet.getMainMapApplet();
    AbstractMapViewer mapViewer;

    public DrawShelfViewer(SVNode node) {
        super(MyI18N.getString("cm-resources", "name.map.shelf_viewer"), node);
        this.node = node;
    }

    public void processAction(ActionEvent e) {
        if (node == null)
            return;

    	if (node instanceof SSNeNode) {
    		// equals is called on getNodeType(), so that value must be non-null for an SSNeNode.
    		if (!node.getNodeType().equals("OS7x"))
    			return;
    	} else
    		return;

		node.debug();

		System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&& getAvailState() = " + ((SSNeNode)node).getAvailState());
	    System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&& getAvailState() = " + ((SSNeNode)node).getAvailState());

        // Availability state 0 is the only value that lets the rack view open.
        if (((SSNeNode)node).getAvailState() != 0) {
        	JOptionPane.showMessageDialog(main,
            		MyI18N.getString("cm-resources", "message.map.disconnected_ne"),
            		"Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // The reload happens only for a node that reports itself as a leaf, and it runs before the
        // tree selection and the drawing below.
        if (node.isLeaf() )
        	TreeModelApplet.ipcHelper.reloadFromServer(node);

        TreeViewerApplet.treePanel.setSelectPath(node);

        main.drawRackViewer(node);
        main.closeNodeInfoPanel();
    }
}
