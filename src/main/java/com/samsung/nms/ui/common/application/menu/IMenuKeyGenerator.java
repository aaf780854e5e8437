/*
 * Maps a tree node to its popup menu lookup key.
 */
package com.samsung.nms.ui.common.application.menu;

import com.samsung.nms.ui.common.tree.model.SVNode;

public interface IMenuKeyGenerator {
    public String getMenuKey(SVNode node);
}
