/*
 * Presents an SVNode tree to JTree as a filtered view. condition.isInvolved decides which children
 * are visible, and getChild, getIndexOfChild and getChildCount all count only those children. Leaf
 * status comes from leafCondition if one is set, then from level >= displayNodeLevel, then from
 * the node's own leaf test. insertNodeInto and removeNodeFromParent change no nodes; they only
 * fire events. The caller therefore inserts before notifying, and notifies a removal while the
 * node is still attached, because both read the parent and index. Each fire method calls every
 * listener in turn and catches and prints any listener's exception, so later listeners still
 * receive the event.
 */
package com.samsung.nms.ui.common.tree.model;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class SVTreeModel implements TreeModel, SVModel {

    private Vector treeModelListeners = new Vector(30);

    /**
     * 구성 요소가 JTree 와 같은 구조를 가지기 위한 cache node
     */
    SVNode rootNode;
    /**
     * Filter consulted by every child lookup and by insert and remove notifications.
     */
    SVModelCondition condition;
    /**
     * Used by isLeaf only when leafCondition is null; nodes at this level or deeper show as
     * leaves.
     */
    int displayNodeLevel = 8;
    SVLeafCondition leafCondition = null;

    SVNode popupNode;

    /**
     * The root is cast to SVNode, so any other TreeNode throws ClassCastException.
     */
    public SVTreeModel(TreeNode rootNode) {
        this.condition = new DefaultModelCondition();
        this.rootNode = (SVNode) rootNode;
    }

    public SVTreeModel(TreeNode rootNode, SVLeafCondition leafCond) {
        this.condition = new DefaultModelCondition();
        this.rootNode = (SVNode) rootNode;
        this.leafCondition = leafCond;
    }

    public SVTreeModel(TreeNode rootNode, int displayNodeLevel) {
        this.condition = new DefaultModelCondition();
        this.rootNode = (SVNode) rootNode;
        this.displayNodeLevel = displayNodeLevel;
    }

    public SVTreeModel(TreeNode rootNode, int displayNodeLevel, SVLeafCondition leafCond) {
        this.condition = new DefaultModelCondition();
        this.rootNode = (SVNode) rootNode;
        this.displayNodeLevel = displayNodeLevel;
        this.leafCondition = leafCond;
    }

    public SVTreeModel(TreeNode rootNode, SVModelCondition condition) {
        this.condition = condition;
        this.rootNode = (SVNode) rootNode;
    }

    public SVTreeModel(TreeNode rootNode, SVModelCondition condition, SVLeafCondition leafCond) {
        this.condition = condition;
        this.rootNode = (SVNode) rootNode;
        this.leafCondition = leafCond;
    }

    public SVTreeModel(TreeNode rootNode, SVModelCondition condition, int displayNodeLevel) {
        this.condition = condition;
        this.rootNode = (SVNode) rootNode;
        this.displayNodeLevel = displayNodeLevel;
    }

    public SVTreeModel(TreeNode rootNode, SVModelCondition condition, int displayNodeLevel, SVLeafCondition leafCond) {
        this.condition = condition;
        this.rootNode = (SVNode) rootNode;
        this.displayNodeLevel = displayNodeLevel;
        this.leafCondition = leafCond;
    }

    public TreeNode[] getPathToRoot(TreeNode aNode) {
        return getPathToRoot(aNode, 0);
    }

    /**
     * Climbs recursively, counting depth, and allocates the array when it reaches rootNode, then
     * fills it while the recursion unwinds. For root → A → B with aNode B, the depth is 3 at the
     * root, so root goes to index 3-3=0, A to index 1 and B to index 2. If the parent chain ends
     * before reaching rootNode, the array starts at the topmost ancestor found. A null node at
     * depth 0 returns null.
     */
    protected TreeNode[] getPathToRoot(TreeNode aNode, int depth) {
        TreeNode[] retNodes;

        if (aNode == null) {
            if (depth == 0) {
                return null;
            } else {
                retNodes = new TreeNode[depth];
            }
        } else {
            depth++;
            if (aNode == rootNode) {
                retNodes = new TreeNode[depth];
            } else {
                retNodes = getPathToRoot(aNode.getParent(), depth);
            }
            retNodes[retNodes.length - depth] = aNode;
        }
        return retNodes;
    }


    /**
     * The index argument is ignored: the index is recomputed from the filtered children, so the
     * node must already be in the parent. Nodes rejected by the condition fire nothing.
     */
    public void insertNodeInto(Object node, Object parent, int index) {
        int i;
        if (condition.isInvolved(node)) {
            i = getIndexOfChild(parent, node);
            fireTreeNodesInserted(this, getPathToRoot((TreeNode) parent), i, node);
        }
    }

    /**
     * Reads the parent and index, so it must run before the node is detached; a detached node has
     * no parent and fires nothing.
     */
    public void removeNodeFromParent(Object currentNode) {
        DefaultMutableTreeNode parent = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) currentNode).getParent();
        int index;

        if (parent != null && condition.isInvolved(currentNode)) {
            index = getIndexOfChild(parent, currentNode);
            if (index != -1) {
                fireTreeNodesRemoved(this, getPathToRoot(parent), index, currentNode);
            }
        }
    }

    /**
     * The event is posted to the Swing event thread with invokeLater, so the parent and index are
     * read when it runs, not when this is called. A node without a parent, such as the root, is
     * reported under its own path with no child indices.
     */
    public void nodeChanged(Object currentNode) {
        Runnable runnable = new Runnable() {
            public void run() {
                DefaultMutableTreeNode parent = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) currentNode).getParent();
                int index;

                if (parent != null) {
                    index = getIndexOfChild(parent, currentNode);
                    if (index != -1) {
                        fireTreeNodesChanged(SVTreeModel.this, getPathToRoot(parent), index, currentNode);
                    }
                } else {
                    fireTreeNodesChanged(SVTreeModel.this, getPathToRoot((TreeNode) currentNode), -1, null);
                }
            }
        };
        try {
            SwingUtilities.invokeLater(runnable);
        } catch (Exception e) {
            System.err.println("switch can't complete !!!!");
        }

    }

    /**
     * A null parent is ignored.
     */
    public void nodeStructureChanged(Object parent) {
        if (parent != null)
            fireTreeStructureChanged(this, getPathToRoot((TreeNode) parent));
    }

    public void setDisplayNodeLevel(int displayLevel) {
        this.displayNodeLevel = displayLevel;
    }

    public int getDisplayNodeLevel() {
        return displayNodeLevel;
    }

    /**
     * The leafCondition decides alone when it is set. Otherwise a level at or past
     * displayNodeLevel makes a leaf, and anything else falls back to the unfiltered
     * DefaultMutableTreeNode leaf test. A node whose children are all filtered out therefore can
     * report getChildCount 0 while not being a leaf.
     */
    public boolean isLeaf(Object parent) {
        if (parent instanceof SVNode) {
            if (leafCondition != null) {
                return leafCondition.isLeaf(parent);
            } else if (((SVNode) parent).getNodeLevel() >= displayNodeLevel) {
                return true;
            }
        }
        return ((DefaultMutableTreeNode) parent).isLeaf();
    }

    public Object getRoot() {
        return rootNode;
    }

    /**
     * Children of the root report null, the same as the root itself.
     */
    public Object getParent(TreeNode node) {
        TreeNode parent = node.getParent();

        return ((parent == null || parent == rootNode) ? null : parent);

    }

    public void addTreeModelListener(TreeModelListener l) {
        treeModelListeners.addElement(l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        treeModelListeners.removeElement(l);
    }

    public void clearTreeModelListener() {
        treeModelListeners.clear();
    }

    public int getTreeModelListenerCount() {
        return treeModelListeners.size();
    }

    public void valueForPathChanged(TreePath path, Object newValue) {
        DefaultMutableTreeNode parent;
        int index;

        // The root has no parent path, so it is reported under its own path with no index.
        if (path.getParentPath() == null) {
            // root 인경우
            parent = (DefaultMutableTreeNode) path.getLastPathComponent();
            index = -1;
        } else {
            parent = (DefaultMutableTreeNode) path.getParentPath().getLastPathComponent();
            // The index is found by matching the ID among the filtered children.
            index = getIndexOfChild(parent, (DefaultMutableTreeNode) path.getLastPathComponent());
        }
        // user object update
        ((DefaultMutableTreeNode) path.getLastPathComponent()).setUserObject(newValue);

        // A non-root node whose index is -1, because it is filtered out or not found, fires no
        // event.
        if (path.getParentPath() == null) {
            fireTreeNodesChanged(this, getPathToRoot(parent), -1, null);
        } else if (index != -1) {
            // The event path comes from getPathToRoot, so it starts at rootNode.
            fireTreeNodesChanged(this, getPathToRoot(parent), index, path.getLastPathComponent());
        }
        return;
    }

    /**
     * Counts only visible children. For children A (visible), B (hidden) and C (visible), index 1
     * returns C.
     */
    public Object getChild(Object parent, int index) {
        Enumeration e = ((DefaultMutableTreeNode) parent).children();
        SVTreeNode childNode = null;
        int i = 0;

        while (e.hasMoreElements()) {
            childNode = (SVTreeNode) e.nextElement();
            if (condition.isInvolved(childNode)) {
                if (index == i++)
                    break;
            }
        }
        return childNode;
    }

    /**
     * Matches on getID rather than object identity, so the first visible sibling with the same ID
     * wins. When nothing matches, index ends equal to the visible count; for example, with 3
     * visible children it ends at 3, which the check below turns into -1.
     */
    public int getIndexOfChild(Object parent, Object child) {
        Enumeration e = ((DefaultMutableTreeNode) parent).children();
        SVTreeNode childNode = null;
        int index = 0;

        while (e.hasMoreElements()) {
            childNode = (SVTreeNode) e.nextElement();
            if (condition.isInvolved(childNode)) {
                if (childNode.getID() == ((SVTreeNode) child).getID())
                    break;
                index++;
            }
        }
        if (index >= this.getChildCount(parent))
            index = -1;
        return index;
    }

    /**
     * Recursively skips siblings that the condition rejects or that lie outside rootNode,
     * returning null past the last sibling.
     */
    public DefaultMutableTreeNode getNextSibling(DefaultMutableTreeNode node) {
        DefaultMutableTreeNode nextNode = node.getNextSibling();

        if (nextNode != null) {
            if (condition.isInvolved(nextNode) && nextNode.isNodeAncestor(rootNode))
                return nextNode;
            else {
                return getNextSibling(nextNode);
            }
        }

        return nextNode;
    }

    public boolean isNodeSibling(DefaultMutableTreeNode node, DefaultMutableTreeNode anotherNode) {
        return (node.isNodeSibling(anotherNode) && anotherNode.isNodeAncestor(rootNode));
    }


    /**
     * Walks every child on each call, so its cost grows with the number of unfiltered children.
     */
    public int getChildCount(Object parent) {
        Enumeration e = ((DefaultMutableTreeNode) parent).children();
        SVTreeNode childNode = null;
        int index = 0;

        while (e.hasMoreElements()) {
            childNode = (SVTreeNode) e.nextElement();
            if (condition.isInvolved(childNode))
                index++;
        }
        return index;
    }

    /*
      Helpers
     */
    public void fireTreeNodesChanged(Object source, Object path[], int index, Object childNode) {
        int[] indices = null;

        if (index != -1)
            indices = new int[]
                      {index};
        TreeModelEvent e = new TreeModelEvent(source, path, indices, new Object[]
                                                {
                                                childNode});
        // The listener count is read once before the loop, so a listener added while the event is
        // being delivered is not called for this event.
        int len = treeModelListeners.size();

        for (int i = 0; i < len; i++) {
            try {
                ((TreeModelListener) treeModelListeners.elementAt(i)).treeNodesChanged(e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void fireTreeNodesRemoved(Object source, Object path[], int index, Object childNode) {
        TreeModelEvent e = new TreeModelEvent(source, path, new int[]
                                                {index}, new Object[]
                                                {childNode});
        int len = treeModelListeners.size();

        for (int i = 0; i < len; i++) {
            try {
                ((TreeModelListener) treeModelListeners.elementAt(i)).treeNodesRemoved(e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void fireTreeStructureChanged(Object source, Object[] path) {
        TreeModelEvent e = new TreeModelEvent(source, path);

        int len = treeModelListeners.size();

        for (int i = 0; i < len; i++) {
            try {
                ((TreeModelListener) treeModelListeners.elementAt(i)).treeStructureChanged(e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void fireTreeNodesInserted(Object source, Object[] path, int index, Object childNode) {
        TreeModelEvent e = new TreeModelEvent(source, path, new int[]
                                                {index}, new Object[]
                                                {childNode});
        int len = treeModelListeners.size();

        for (int i = 0; i < len; i++) {
            try {
                ((TreeModelListener) treeModelListeners.elementAt(i)).treeNodesInserted(e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fires no event, so already-expanded views are not told that the filter changed.
     */
    public void setSVModelCondition(SVModelCondition condition) {
        this.condition = condition;
    }

    public SVModelCondition getSVModelCondition() {
        return condition;
    }

    public void setPopupNode(SVNode node) {
        this.popupNode = node;
    }

    public SVNode getPopupNode() {
        return popupNode;
    }
}
