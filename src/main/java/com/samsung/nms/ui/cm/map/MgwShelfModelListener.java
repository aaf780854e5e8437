/*
 * Keeps the MGW shelf viewer in step with the tree model. Each event is acted on only when its
 * parent path equals the shelf path currently selected in the viewer. For such events, only the
 * first reported child index is examined, and only node children with an ID below 100 are
 * forwarded. Changes and removals go to changeUnitNode, and insertions go to addUnitNode while the
 * static flag is true.
 */
package com.samsung.nms.ui.cm.map;

import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.SVTreeNode;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class MgwShelfModelListener implements TreeModelListener {

    MgwShelfViewer _shelfViewer;
    /**
     * Static, so setFlag on any instance switches insert handling for every listener; when false,
     * inserted units are ignored.
     */
    static boolean flag = true;

    public MgwShelfModelListener(MgwShelfViewer shelfViewer) {
        _shelfViewer = shelfViewer;
    }

    public void treeNodesChanged(TreeModelEvent e) {
        TreePath tmpPath = e.getTreePath();
        // Without a selected shelf, all events are ignored.
        if( _shelfViewer.getSelectedShelfPath() != null ) {
            if( _shelfViewer.getSelectedShelfPath().equals( tmpPath ) ) {
                // Only the first index is read, so other children named in the same event are not
                // forwarded.
                int index = e.getChildIndices()[0];
                SVTreeNode node = (SVTreeNode)(((DefaultMutableTreeNode)tmpPath.getLastPathComponent()).getChildAt( index ));
                if( node.isNode() ) {
                    // Children with an ID of 100 or more are not shown as units here.
                    if( ((SVNode)node).getID() < 100 ) {
                        _shelfViewer.changeUnitNode( (SVNode)node );
                    }
                }
            }
        }

    }
    public void treeNodesInserted(TreeModelEvent e) {
        TreePath tmpPath = e.getTreePath();

        if( _shelfViewer.getSelectedShelfPath() != null ) {
            if( _shelfViewer.getSelectedShelfPath().equals( tmpPath ) ) {
                int index = e.getChildIndices()[0];
                SVTreeNode node = (SVTreeNode)(((DefaultMutableTreeNode)tmpPath.getLastPathComponent()).getChildAt( index ));

                if( node.isNode() ) {
                    if( ((SVNode)node).getID() < 100 ) {
                        if(flag) _shelfViewer.addUnitNode((SVNode)node);
                    }
                }
            }
        }
    }
    public void treeNodesRemoved(TreeModelEvent e) {
        TreePath tmpPath = e.getTreePath();
        if( _shelfViewer.getSelectedShelfPath() != null ) {
            if( _shelfViewer.getSelectedShelfPath().equals( tmpPath ) ) {
                int index = e.getChildIndices()[0];
                // The child is looked up at the reported index in the parent as it stands when the
                // event arrives.
                SVTreeNode node = (SVTreeNode)(((DefaultMutableTreeNode)tmpPath.getLastPathComponent()).getChildAt( index ));

                if( node.isNode() ) {
                    if( ((SVNode)node).getID() < 100 ) {
                        // A removal is passed on as a change rather than through a separate
                        // removal path.
                        _shelfViewer.changeUnitNode((SVNode)node);
                    }
                }
            }
        }
    }
    /**
     * Whole-structure changes are not handled.
     */
    public void treeStructureChanged(TreeModelEvent e) {}

    public void setFlag(boolean b) {
        flag = b;
    }
}
