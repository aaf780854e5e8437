package com.samsung.nms.ui.common.tree;

import java.util.Vector;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Selection model of a check-box tree. A checked path covers its whole subtree: checking a path
 * drops the checked paths below it, and unchecking a path inside a checked subtree checks its
 * siblings on the way up instead.
 */
public class CheckTreeSelectionModel extends DefaultTreeSelectionModel {

    private TreeModel model;

    public CheckTreeSelectionModel(TreeModel model) {
        this.model = model;
        setSelectionMode(DISCONTIGUOUS_TREE_SELECTION);
    }

    /** With dig, a path is also selected when one of its ancestors is. */
    public boolean isPathSelected(TreePath path, boolean dig) {
        if (!dig)
            return super.isPathSelected(path);
        for (TreePath p = path; p != null; p = p.getParentPath())
            if (super.isPathSelected(p))
                return true;
        return false;
    }

    /** True when a path below this one is checked. */
    public boolean isPartiallySelected(TreePath path) {
        TreePath[] paths = getSelectionPaths();
        for (int i = 0; paths != null && i < paths.length; i++)
            if (path.isDescendant(paths[i]) && !path.equals(paths[i]))
                return true;
        return false;
    }

    public void addSelectionPaths(TreePath[] paths) {
        for (int i = 0; paths != null && i < paths.length; i++) {
            if (isPathSelected(paths[i], true))
                continue;
            removeBelow(paths[i]);
            super.addSelectionPaths(new TreePath[] { paths[i] });
        }
    }

    public void removeSelectionPaths(TreePath[] paths) {
        for (int i = 0; paths != null && i < paths.length; i++) {
            TreePath path = paths[i];
            removeBelow(path);
            TreePath checked = path;
            while (checked != null && !super.isPathSelected(checked))
                checked = checked.getParentPath();
            if (checked == null)
                continue;
            super.removeSelectionPaths(new TreePath[] { checked });
            for (TreePath p = path; !p.equals(checked); p = p.getParentPath()) {
                TreePath parent = p.getParentPath();
                Object node = parent.getLastPathComponent();
                for (int j = 0; j < model.getChildCount(node); j++) {
                    Object child = model.getChild(node, j);
                    if (child != p.getLastPathComponent())
                        super.addSelectionPaths(new TreePath[] { parent.pathByAddingChild(child) });
                }
            }
        }
    }

    private void removeBelow(TreePath path) {
        TreePath[] paths = getSelectionPaths();
        for (int i = 0; paths != null && i < paths.length; i++)
            if (path.isDescendant(paths[i]) && !path.equals(paths[i]))
                super.removeSelectionPaths(new TreePath[] { paths[i] });
    }

    /** The highest nodes of the model that are wholly unchecked. */
    public Vector getUnSelectionNodes() {
        Vector nodes = new Vector();
        addUnselected(new TreePath(model.getRoot()), nodes);
        return nodes;
    }

    private void addUnselected(TreePath path, Vector nodes) {
        if (isPathSelected(path, true))
            return;
        if (!isPartiallySelected(path)) {
            nodes.add(path.getLastPathComponent());
            return;
        }
        Object node = path.getLastPathComponent();
        for (int i = 0; i < model.getChildCount(node); i++)
            addUnselected(path.pathByAddingChild(model.getChild(node, i)), nodes);
    }

    /** Tells the listeners once after a change made with them detached. */
    public void fireValueChanged() {
        TreePath lead = getLeadSelectionPath();
        fireValueChanged(new TreeSelectionEvent(this, lead, lead != null, lead, lead));
    }
}
