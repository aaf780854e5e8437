/*
 * Tree filter condition: isInvolved rejects level-4 nodes of type "f5sw" or "ms", and otherwise
 * accepts a node only when isNode() is true.
 */
package com.samsung.nms.prj.stat.util.xml;

import com.samsung.nms.ui.common.tree.model.SVModelCondition;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.SVTreeNode;

public class PmTreeModel implements SVModelCondition
{
    public PmTreeModel()
    {

    }

    public boolean isInvolved(Object node)
    {

        // The node must be an SVTreeNode, and at level 4 also an SVNode, or a cast throws
        // ClassCastException.
        if (((SVTreeNode) node).getNodeLevel() == 4
                && (((SVNode) node).getNodeType().equals("f5sw") || ((SVNode) node).getNodeType()
                        .equals("ms")))
        {
            return false;
        }

        if (((SVTreeNode) node).isNode())
        {
            return true;
        }
        return false;
    }
}
