/*
 * Callback that decides whether a given object counts as a leaf.
 */
package com.samsung.nms.ui.common.tree.model;

public interface SVLeafCondition {
	public boolean isLeaf(Object obj);
}
