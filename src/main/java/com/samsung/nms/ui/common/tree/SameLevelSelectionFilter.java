/*
 * Narrows a tree's selection to nodes at the same level as a base node by removing every other
 * selected path from the selection model; the passed array itself is left as is.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.ui.common.tree.model.SVNode;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class SameLevelSelectionFilter implements TreeSelectionFilter {
	public void processFiltering(JTree sourceTree, TreePath[] selPaths, SVNode bNode, Object condition) {
		SVNode selNode = null;
		for(int i = 0; i < selPaths.length; i++) {
			selNode = ((SVNode)selPaths[i].getLastPathComponent());
			if(bNode.getNodeLevel() != selNode.getNodeLevel()) {
				sourceTree.getSelectionModel().removeSelectionPath(selPaths[i]);
			}
		}
	}
}
