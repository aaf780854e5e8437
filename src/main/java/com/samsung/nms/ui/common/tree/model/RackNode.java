/*
 * Rack-level tree node with nodeLevel 5. copy delegates entirely to the base class.
 */
package com.samsung.nms.ui.common.tree.model;

public class RackNode extends SVNode {
	public RackNode() {
		super(null);
		this.nodeLevel = 5;
	}

	public RackNode(int id) {
		super(null, id);
		this.nodeLevel = 5;
	}

	public RackNode(int id, String alias) {
		super(null, id, alias);
		this.nodeLevel = 5;
	}

	public void copy(RackNode newNode) {
		super.copy(newNode);
	}
}
