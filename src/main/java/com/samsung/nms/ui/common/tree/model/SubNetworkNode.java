/*
 * Tree node for the subnetwork level: each constructor hands its arguments to SVNode, then sets
 * nodeLevel to TypeConstants.SUBNETWORK, and copy delegates to SVNode.copy.
 */
package com.samsung.nms.ui.common.tree.model;

public class SubNetworkNode extends SVNode {

	public SubNetworkNode() {
		super(null);
		nodeLevel = TypeConstants.SUBNETWORK;
	}
	
	public SubNetworkNode(int id) {
		super(null,id);
		this.nodeLevel = TypeConstants.SUBNETWORK;
	}
	
	public SubNetworkNode(int id, String alias) {
		super(null, id, alias);
		nodeLevel = TypeConstants.SUBNETWORK;
	}
	
	public void copy(SubNetworkNode newNode) {
		super.copy(newNode);
    }
}
