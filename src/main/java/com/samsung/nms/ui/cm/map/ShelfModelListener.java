/*
 * Keeps a shelf viewer in step with the shared tree model by relaying tree model events to it. For
 * change, insert and remove events, it acts only when the event's parent path equals the viewer's
 * selected shelf path. It then takes the first child index of the event, fetches that child from
 * the path's last node and, if the child reports isNode, passes it to the viewer's change, add or
 * remove method. Structure-change events are only logged.
 */
package com.samsung.nms.ui.cm.map;

import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.SVTreeNode;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class ShelfModelListener implements TreeModelListener {

    /**
     * The viewer's selected shelf path filters every event, and the viewer receives each unit
     * update; it is set once in the constructor.
     */
    JLooxShelfViewer _shelfViewer;

    public ShelfModelListener( JLooxShelfViewer shelfViewer) {

	_shelfViewer = shelfViewer;
	    
    }
	
    /**
     * An action listener method when node changed
     * @param      e the tree model event
     */

    public void treeNodesChanged( TreeModelEvent e) {

	System.out.println( "<Shelf> Node Changed event ......" + e );

	TreePath tmpPath = e.getTreePath();
	System.out.println( "<Shelf> tmpPath ......" + tmpPath.toString() );

	if( _shelfViewer.getSelectedShelfPath() == null ) {
	    System.out.println( "*** treeNodesChanged _shelfViewer.selectedShelfPath is null**" );
	}
	else if( _shelfViewer.getSelectedShelfPath().equals( tmpPath ) ) {	    	    
	    System.out.println( "*** treeNodesChanged _shelfViewer.selectedShelfPath is NOT null**" );
	    // Only the first index is used, so when one event reports several children, the rest are
	    // not passed to the viewer.
	    int index = e.getChildIndices()[0];
	    // The last path component must be a DefaultMutableTreeNode and its child an SVTreeNode, or
	    // the casts throw ClassCastException.
	    SVTreeNode node = (SVTreeNode)((DefaultMutableTreeNode)tmpPath.getLastPathComponent()).getChildAt(index);
	    if( node.isNode() ) {
		System.out.println( "node.isNode()" );
		_shelfViewer.changeUnitNode( (SVNode)node );
	    }
	    else{
		System.out.println( "isNode() is false.." );
	    }
	}
    }

    /**
     * An action listener method when node inserted
     * @param      e the tree model event
     */

    public void treeNodesInserted( TreeModelEvent e) {
	System.out.println( "<Shelf> Node insert event ......" + e );

	TreePath tmpPath = e.getTreePath();
	// With no shelf selected the insertion is ignored; TreePath equality compares path components,
	// so only events directly under the shown shelf pass.
	if( _shelfViewer.getSelectedShelfPath() == null ) {
	}
	else if( _shelfViewer.getSelectedShelfPath().equals( tmpPath ) ) {
	    int index = e.getChildIndices()[0];
	    SVTreeNode node = (SVTreeNode)((DefaultMutableTreeNode)tmpPath.getLastPathComponent()).getChildAt(index);
	    if( node.isNode() ) {
		_shelfViewer.addUnitNode((SVNode)node);		
	    }
	}    
    }

    /**
     * An action listener method when node removed
     * @param      e the tree model event
     */

    public void treeNodesRemoved( TreeModelEvent e) {
	System.out.println( "<Shelf> Node Removed event ......" + e );


	TreePath tmpPath = e.getTreePath();
	if( _shelfViewer.getSelectedShelfPath() == null ) {
	}
	else if( _shelfViewer.getSelectedShelfPath().equals( tmpPath ) ) {
	    int index = e.getChildIndices()[0];
	    SVTreeNode node = (SVTreeNode)((DefaultMutableTreeNode)tmpPath.getLastPathComponent()).getChildAt(index);
	    if( node.isNode() ) {
		_shelfViewer.removeUnitNode((SVNode)node);		
	    }
	}
    }
	
    /**
     * An action listener method when tree structure changed
     * @param      e the tree model event
     */

    public void treeStructureChanged( TreeModelEvent e) {
	System.out.println( "<Shelf> Node StructureChagned event ......" + e );
    }
}
