package com.samsung.nms.ui.common.tree;

import com.samsung.nms.ui.common.tree.model.SVNode;

/**
 * TreeSelectedListListener for TreePanel
 */
public interface TreeSelectedListListener extends SVTreeSelectListener {
    
    /**
     * <p>
     * set the selected paths when tree paths is changed  
     * @param selectedNodes selected nodes
     */
    public void setTreeSelect( SVNode[] selectedNodes );
}
