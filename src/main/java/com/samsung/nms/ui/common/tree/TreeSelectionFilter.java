/*
 * Filter hook that TopoMapper creates by class name from a condition's selFilter.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.ui.common.tree.model.SVNode;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public interface TreeSelectionFilter {
    
    void processFiltering(JTree tree, TreePath[] paths, SVNode selfNode, Object selObj);
}
