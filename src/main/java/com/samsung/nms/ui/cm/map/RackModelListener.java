/*
 * Forwards tree node changes to an AbstractRackViewer. treeNodesChanged finds the changed child,
 * keeps it only when it is a node within the viewer's selected NE path, and then dispatches by
 * node level to modifyRackNode or modifyShelfNode. Insert, remove and structure events are
 * ignored.
 */
package com.samsung.nms.ui.cm.map;

import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.SVTreeNode;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class RackModelListener implements TreeModelListener {
	AbstractRackViewer _rackViewer;
	
	public RackModelListener(AbstractRackViewer rackViewer) {
		_rackViewer = rackViewer;
	}
	
	public void treeNodesChanged(TreeModelEvent e) {
		System.out.println("RackModelListener : treeNodesChanged = " + e);

		TreePath tmpPath = e.getTreePath();
		// Only the first changed child index is handled; other children reported in the same event
		// are not examined.
		int index = (e.getChildIndices())[0];
		SVTreeNode node = (SVTreeNode)((DefaultMutableTreeNode)tmpPath.getLastPathComponent()).getChildAt(index);
		
		if (!node.isNode()) return;
		
		// only react to changes below the selected NE
		if ( _rackViewer.getSelectedNePath() == null || !(_rackViewer.getSelectedNePath().isDescendant(tmpPath)) ) return;

			System.out.println("(SVNode)node).getNodeLevel() = " + ((SVNode)node).getNodeLevel());
			// Level 5 goes to modifyRackNode, levels 6 and 7 both go to modifyShelfNode, and other
			// levels are ignored. Each call catches and logs its own exception, so a failure does
			// not propagate back to the model firing the event.
			if(((SVNode)node).getNodeLevel() == 5) {
				try{
					_rackViewer.modifyRackNode((SVNode)node);
				} catch(Exception exc) {
					System.out.println(" svrackmodel treenodesChange err ");
					exc.printStackTrace();
				}
			} else if(((SVNode)node).getNodeLevel() == 6) {
				try{
					_rackViewer.modifyShelfNode((SVNode)node);
				} catch(Exception exc) {
					System.out.println(" svrackmodel treenodesChange err ");
					exc.printStackTrace();
				}		
			} else if(((SVNode)node).getNodeLevel() == 7) {
				try{
					_rackViewer.modifyShelfNode((SVNode)node);
				} catch(Exception exc) {
					System.out.println(" svrackmodel treenodesChange err ");
					exc.printStackTrace();
				}						
			}				
	}

	public void treeNodesInserted(TreeModelEvent e) {
	}

	public void treeNodesRemoved(TreeModelEvent e) {
	}

	public void treeStructureChanged(TreeModelEvent e) {
	}
	
}
