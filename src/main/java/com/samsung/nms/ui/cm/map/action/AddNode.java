/*
 * Starts adding a node from the map viewer's current selection. It resolves the target tree node,
 * points the map viewer, tree panel and location display at it, clears the map selection, and
 * opens the node info panel for it.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.AbstractMapViewer;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class AddNode extends AbstractAction {
	AbstractMapViewer mapViewer;

	public AddNode(AbstractMapViewer mapViewer) {
		super(null);
		this.mapViewer = mapViewer;
	}

	public void actionPerformed(ActionEvent ae) {
        // The last component of the selected map path must be an SVNode, or this cast throws
        // ClassCastException.
        SVNode svNode = (SVNode)(mapViewer.getSelectedMapPath().getLastPathComponent());
        // an NE is selected: add the node under its parent instead
        if (svNode.getNodeLevel() == 4)
            svNode = svNode.getParentNode(3);

        // Same order as CreateNode: map viewer, then tree path, then location, so all three show
        // one node before the panel opens.
        mapViewer.actionForTreeSelect(svNode);
        TreeViewerApplet.treePanel.setSelectPath(svNode);
        mapViewer.getMapApplet().displayLocation(svNode);
        mapViewer.deselectAll();

		mapViewer.getMapApplet().addNodeInfoPanel(svNode);
	}
}
