/*
 * Callback through which a listener receives the tree node that was selected.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.ui.common.tree.model.SVNode;

public interface SVTreeSelectListener {
	public void setTreeSelect(SVNode svNode);
}
