/*
 * Popup action that starts node creation for a tree node. It points the map viewer, tree panel and
 * location display at the node, clears the map selection, and then opens the main applet's node
 * info panel.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.popup.AbstractPopupAction;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

public class CreateNode extends AbstractPopupAction {
    MainMapApplet main = MainMapApplet.getMainMapApplet();
    SVNode svNode;

    public CreateNode(SVNode svNode) {
        super(MyI18N.getString("cm-resources","name.map.create_node"),
        	svNode);
        this.svNode = svNode;
    }

    public void processAction(ActionEvent e) {
        main.getMapViewer().actionForTreeSelect(svNode);
        TreeViewerApplet.treePanel.setSelectPath(svNode);
        main.displayLocation(svNode);
        main.getMapViewer().deselectAll();
        // The info panel opens last, after the surrounding views already point at this node.
        main.addNodeInfoPanel(svNode);
    }
}
