/*
 * Keeps a map viewer in step with the tree model. Each callback compares the event's parent path
 * with the viewer's selectedMapPath and acts only on the first child index the event reports.
 * Depending on the callback, it adds, updates or removes the matching map node, or clears and
 * rebuilds the whole map. An event whose path equals the displayed path concerns nodes drawn on
 * the map. An event on an ancestor path concerns the displayed node itself or a node above it.
 * Nothing happens until the viewer has a selectedMapPath.
 */
package com.samsung.nms.ui.cm.map;

import com.samsung.nms.ui.common.tree.model.SVLink;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.SVTreeModelEvent;
import com.samsung.nms.ui.common.tree.model.SVTreeNode;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * <code>MapModelListener</code> listen DataModel and change view of map according to these
 * event.
 * 
 */
public class MapModelListener implements TreeModelListener {
    // /////////// member variables
    AbstractMapViewer _mapViewer;

    // /////////// constructor
    /**
     * @param AbstractMapViewer Base map viewer.
     */
    public MapModelListener(AbstractMapViewer mapViewer) {
        // The viewer is read and called on every event, and its selectedMapPath decides which
        // events matter.
        _mapViewer = mapViewer;
    }
    // /////////// methods

    /**
     * Called for any kind change node.
     * 
     * @param TreeModelEvent e DataModel modify event
     */
    public void treeNodesChanged(TreeModelEvent e) {
        System.out.println("<Map> Node change event ......" + e);
        TreePath tmpPath = e.getTreePath();
        // With no map path selected there is nothing shown to update, so every callback starts
        // with this check.
        if (_mapViewer.selectedMapPath == null) {
            return;
        } 

        // The event path equals the displayed path, so the changed child is one of the nodes drawn
        // on the map. Only the first entry of getChildIndices is looked at.
        if (tmpPath.equals(_mapViewer.selectedMapPath)) {
            int index = e.getChildIndices()[0];
            SVTreeNode node = (SVTreeNode)((DefaultMutableTreeNode)tmpPath.getLastPathComponent()).getChildAt(index);
            if (node.isNode()) {

                // Nodes the viewer will not draw are skipped, since they have no map entry to
                // update.
                if (_mapViewer != null && !_mapViewer.isValidToShowOnMap(node)) {
                    return;
                }
                if (e instanceof SVTreeModelEvent) {
                    int changeFlag = ((SVTreeModelEvent)e).getChangeFlag();
                    // A change flag holding every bit of ALL triggers a full refresh. A narrower
                    // flag is passed on so that only those attributes are updated. A plain
                    // TreeModelEvent carries no flag and also gets the full refresh.
                    if ((changeFlag & SVTreeModelEvent.ALL) == SVTreeModelEvent.ALL) {
                        _mapViewer.modifyMapNode((SVNode)node);
                    } else {
                        _mapViewer.modifyMapNode((SVNode)node, changeFlag);
                    }
                } else {
                    _mapViewer.modifyMapNode((SVNode)node);
                }
            }
            // TreePath.isDescendant also holds for equal paths, so in this branch the title path
            // is redrawn unless an earlier check returned.
            if (tmpPath.isDescendant(_mapViewer.selectedMapPath)) {
                _mapViewer.displayTitlePath();
            }
        } else {
            // Otherwise the event may describe the displayed node itself, reported through its
            // parent. The child's own path must equal selectedMapPath, or the event is ignored.
            int index = e.getChildIndices()[0];
            SVTreeNode node = (SVTreeNode)((DefaultMutableTreeNode)tmpPath.getLastPathComponent()).getChildAt(index);
            if (!node.isNode()) {
                return;
            }

            TreePath tmpPath2 = new TreePath(((SVNode)node).getPath());
            if (!tmpPath2.equals(_mapViewer.selectedMapPath)) {
                return;
            }
            if (node.isNode()) {
                if (_mapViewer != null && !_mapViewer.isValidToShowOnMap(node)) {
                    return;
                }
                if (e instanceof SVTreeModelEvent) {
                    int changeFlag = ((SVTreeModelEvent)e).getChangeFlag();
                    if ((changeFlag & SVTreeModelEvent.ALL) == SVTreeModelEvent.ALL) {
                        _mapViewer.modifyMapNode((SVNode)node);
                    } else {
                        _mapViewer.modifyMapNode((SVNode)node, changeFlag);
                    }
                } else {
                    _mapViewer.modifyMapNode((SVNode)node);
                }
            }
            // Redraws the title path when the event path lies above the displayed path.
            if (tmpPath.isDescendant(_mapViewer.selectedMapPath)) {
                _mapViewer.displayTitlePath();
            }
        }
    }

    /**
     * Called for any kind insert node.
     * 
     * @param TreeModelEvent e DataModel insert event
     */
    public void treeNodesInserted(TreeModelEvent e) {
        TreePath tmpPath = e.getTreePath();
        if (_mapViewer.selectedMapPath == null) {
            return;
        }
        // Only inserts directly under the displayed node add icons. Inserted links and inserts
        // elsewhere in the tree are ignored.
        if (tmpPath.equals(_mapViewer.selectedMapPath)) {
            int index = e.getChildIndices()[0];
            SVTreeNode node = (SVTreeNode)((DefaultMutableTreeNode)tmpPath.getLastPathComponent()).getChildAt(index);
            if (node.isNode()) {
                if (_mapViewer != null && !_mapViewer.isValidToShowOnMap(node)) {
                    return;
                }
                _mapViewer.addMapNode(node);
            } else if (!node.isNode()) {
            }
        }
    }

    /**
     * Called for any kind delete node.
     * 
     * @param TreeModelEvent e DataModel delete event
     */
    public void treeNodesRemoved(TreeModelEvent e) {
        TreePath tmpPath = e.getTreePath();
        if (_mapViewer.selectedMapPath == null) {
            return;
        }
        if (tmpPath.equals(_mapViewer.selectedMapPath)) {
            // when child node is removed.
            int index = e.getChildIndices()[0];
            SVTreeNode node = (SVTreeNode)((DefaultMutableTreeNode)tmpPath.getLastPathComponent()).getChildAt(index);
            if (node.isNode()) {
                if (_mapViewer != null && !_mapViewer.isValidToShowOnMap(node)) {
                    return;
                }
                // The selection is cleared before the node is removed, so the viewer is not left
                // holding a node that is no longer on the map.
                if (_mapViewer.selectedMapNode != null &&
                     _mapViewer.selectedMapNode.equals((SVNode)node)) {
                     _mapViewer.selectedMapNode = null;
                }
                _mapViewer.removeMapNode((SVNode)node);
            } else {
                // Entries that are not nodes are cast to SVLink. Removing the selected link only
                // drops the selection.
                if (_mapViewer.selectedMapLink != null &&
                     _mapViewer.selectedMapLink.equals((SVLink)node)) {
                     _mapViewer.selectedMapLink = null;
                }
            }
        } else if (tmpPath.isDescendant(_mapViewer.selectedMapPath)) {
            // when selected node is removed. ex) upward(parent node) of
            // _mapViewer.selectedMapPath node
            int index = e.getChildIndices()[0];
            SVTreeNode node = (SVTreeNode)((DefaultMutableTreeNode)tmpPath.getLastPathComponent()).getChildAt(index);
            // An ancestor of the displayed path lost a child. If that child lies on the way to the
            // displayed node, the view moves to the removed node's parent before the node is taken
            // off the map. Example: while showing root/A/B, removing A from root moves the view to
            // root.
            if (node != null && tmpPath.pathByAddingChild(node).isDescendant(_mapViewer.selectedMapPath)) {
                _mapViewer.setSelectedSVNode((SVNode)((SVNode)node).getParent());
                _mapViewer.removeMapNode((SVNode)node);
            }
        }
    }

    /**
     * Called for any kind change structure. this generating case tree model modify, ex)
     * version change, grouping, etc...
     * 
     * @param TreeModelEvent e DataModel structure change event
     */
    public void treeStructureChanged(TreeModelEvent e) {
        TreePath tmpPath = e.getTreePath();
        if (_mapViewer.selectedMapPath == null) {
            return;
        }
        if (tmpPath.equals(_mapViewer.selectedMapPath)) {
            // The displayed node's children were restructured, so the map is cleared and rebuilt
            // from that node.
            SVTreeNode node = (SVTreeNode)(DefaultMutableTreeNode)tmpPath.getLastPathComponent();
            _mapViewer.removeAllMapNodes();
            _mapViewer.setSubNodeSVNode((SVNode)node);
        } else if (tmpPath.isDescendant(_mapViewer.selectedMapPath)) {
            int index = e.getChildIndices()[0];
            // when the selected node or one of its ancestors changed
            SVTreeNode node = (SVTreeNode)((DefaultMutableTreeNode)tmpPath.getLastPathComponent()).getChildAt(index);
            // If the restructured child lies on the way to the displayed node, the map is cleared
            // and rebuilt from that child rather than from the old displayed node.
            if (node != null && tmpPath.pathByAddingChild(node).isDescendant(_mapViewer.selectedMapPath)) {
                _mapViewer.removeAllMapNodes();
                _mapViewer.setSubNodeSVNode((SVNode)node);
            }
        }
    }
    
}
