/*
 * Network-level tree node with nodeLevel 2. copy delegates entirely to the base class.
 */
package com.samsung.nms.ui.common.tree.model;

public class NetworkNode extends SVNode {
	public NetworkNode() {
		super(null);
		this.nodeLevel = 2;
	}

	public NetworkNode(int id) {
		super(null, id);
		this.nodeLevel = 2;
	}

	public NetworkNode(int id, String alias) {
		super(null, id, alias);
		this.nodeLevel = 2;
	}

	public void copy(NetworkNode newNode) {
		super.copy(newNode);
	}
}
