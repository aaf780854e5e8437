/*
 * Admits only tree entries whose isNode() is true and whose node type is anything other than
 * "EMPTY".
 */
package com.samsung.nms.ui.common.tree.model;

public class SSModelCondition implements SVModelCondition {
    public boolean isInvolved(Object node) {
        if (((SVTreeNode) node).isNode()) {
            if ("EMPTY".equals(((SVNode) node).getNodeType())) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
}
