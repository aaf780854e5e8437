/*
 * Treats an SVNode as a leaf whenever it cannot be expanded; otherwise the node's own isLeaf
 * decides.
 */
package com.samsung.nms.ui.common.tree.model;

public class DefaultLeafCondition implements SVLeafCondition {

    public boolean isLeaf(Object node) {
        SVNode n = (SVNode) node;
        // Leaf Condition 우선판단.
        if (!n.isExpandable()){
            return true;  
        }
         return (n.isLeaf());
    }
}
