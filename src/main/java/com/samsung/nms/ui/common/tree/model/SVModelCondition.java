/*
 * Callback that decides whether a given object is included.
 */
package com.samsung.nms.ui.common.tree.model;

public interface SVModelCondition {
	public boolean isInvolved(Object obj);
}
