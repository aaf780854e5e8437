/*
 * Shows the network map for a tree node. If the tree panel already has this exact node selected,
 * it sets the map path, adds the node's children, clears the map selection and draws the map
 * directly. Otherwise it routes through the map viewer's actionForTreeSelect and a tree panel
 * selection instead.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.popup.AbstractPopupAction;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

import javax.swing.tree.TreePath;

public class DisplayMapViewer extends AbstractPopupAction {
    SVNode svNode;

    public DisplayMapViewer(SVNode node) {
        super(MyI18N.getString("cm-resources", "name.map.network_viewer"), node);
        svNode = node;
    }

    public void processAction(ActionEvent ae) {
    	MainMapApplet main = MainMapApplet.getMainMapApplet();
    	
        // This is an identity comparison: only the same node object counts as already selected.
        if (TreeViewerApplet.treePanel.getSelectNode() == svNode) {
            TreePath tempPath = new TreePath(svNode.getPath());

            main.getMapViewer().setSelectedMapPath(tempPath);
            main.getMapViewer().addChildrenOf(svNode);
            
            // The selected node and graphic are cleared before drawing, so the redrawn map starts
            // with nothing selected.
            main.getMapViewer().setSelectedMapNode(null);
            main.getMapViewer().setSelectedGraphic(null);
            main.drawMapViewer(svNode);
            main.displayLocation(svNode);
        } else {
            main.getMapViewer().actionForTreeSelect(svNode);
            TreeViewerApplet.treePanel.setSelectPath(svNode);
        }
    }
}
