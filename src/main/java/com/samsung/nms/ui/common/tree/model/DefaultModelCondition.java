/*
 * Admits a node into the model only when, cast to SVTreeNode, its isNode check is true.
 */
package com.samsung.nms.ui.common.tree.model;

public class DefaultModelCondition implements SVModelCondition {

    public boolean isInvolved(Object node) {
        SVTreeNode n = (SVTreeNode)node;
        if (n.isNode()){ 
            return true;
        }
        return false;
    }

}
