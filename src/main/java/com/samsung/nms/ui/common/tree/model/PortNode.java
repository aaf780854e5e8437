/*
 * Port node at level 8, whose alias is "P" plus the id.
 */
package com.samsung.nms.ui.common.tree.model;

public class PortNode extends SVNode {
	public PortNode(int portId) {
		super(null, portId, "P" + portId);
		this.nodeLevel = 8;
	}
}
