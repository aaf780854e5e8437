package com.samsung.nms.ui.tl1;

import javax.swing.tree.TreeModel;

/**
 * The target identifier view.
 * 
 * @see com.samsung.nms.ui.tl1.AbstractTargetIdView
 */
public interface TargetIdView
{
	void register( Mediator mediator );
	/**
	 * Receives a new tree model pushed from the mediator.
	 */
	void action( TreeModel model );
	
	// Returns the string format
	String getTargetId();
	
	// Access method
	TreeModel getTreeModel();
}
