/*
 * Moves the map view one level up from the node selected in the tree, keeping the tree selection,
 * the map selection and the info panel consistent. Level-4 nodes shown in viewer 2 or 3 are
 * redrawn as their own map view, not replaced by their parent.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.AbstractMapViewer;
import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.tree.TreePath;

public class UpperNode extends AbstractAction {
	AbstractMapViewer mapViewer;
	SVNode svNode;

	public UpperNode(AbstractMapViewer mapViewer) {
		super(null);

		this.mapViewer = mapViewer;
	}
	
	public void actionPerformed(ActionEvent e) {
		
		MainMapApplet main = mapViewer.getMapApplet();
		SVNode svNode = TreeViewerApplet.treePanel.getSelectNode();
		int level = svNode != null ? svNode.getNodeLevel() : 0;
		SVNode parent = svNode != null ? (SVNode)svNode.getParent() : null;
		
		if (svNode != null) {
			// In the shelf or gateway viewer, going up from a level-4 node means returning to its
			// own map view; the map selection and graphic are cleared so nothing stays
			// highlighted.
			if(level == 4 
					&& (main.getCurrentViewer() == 2 
						|| main.getCurrentViewer() == 3)) {
				//상위 Node인 Rack Node 선택
				TreePath tempPath = new TreePath(svNode.getPath());
				mapViewer.setSelectedMapPath(tempPath);
				mapViewer.addChildrenOf(svNode);
				mapViewer.setSelectedMapNode(null);
				
				mapViewer.setSelectedGraphic(null);
				
				main.drawMapViewer(svNode);
				
				main.displayLocation(svNode);
				main.closeNodeInfoPanel();				
				return;
			}

			if (level > 1) {
				// A parent that is a leaf yet expandable has not loaded its children, so they are
				// fetched before the map shows it.
				if (parent.isLeaf() && parent.isExpandable()) {
					TreeModelApplet.ipcHelper.reloadFromServer(parent);
				}
				
				mapViewer.actionForTreeSelect(parent);
				TreeViewerApplet.treePanel.setSelectPath(parent);
				mapViewer.setSelectedSVNode(parent);
			} else {
				// At level 1 or below, the map moves to the parent but the tree keeps the current
				// node selected.
				mapViewer.actionForTreeSelect(parent);
				TreeViewerApplet.treePanel.setSelectPath(svNode);
			}
		}
		
		main.closeNodeInfoPanel();
	}
}
