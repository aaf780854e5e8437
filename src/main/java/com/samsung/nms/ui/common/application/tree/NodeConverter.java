package com.samsung.nms.ui.common.application.tree;

import com.samsung.nms.ui.common.tree.model.SVNode;

public class NodeConverter {
	
	/**
	 * Protected so that a subclass can install its own instance before the first getInstance call.
	 */
	protected static NodeConverter instance = null;
	
	protected NodeConverter(){
		//prevent instantiating
	}
	
	public static NodeConverter getInstance(){
		if(instance == null) instance = new NodeConverter();
		return instance;
	}
	
	//return the node to apply process application to 
	public SVNode[] getSelectedNodes(SVNode[] selectedNodes){
		// Returns the selection unchanged; subclasses may override this to substitute nodes.
		return selectedNodes;
	}

}
