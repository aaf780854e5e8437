/*
 * Enables paste only while DefaultTreePanel holds a cut node, reading that shared slot again on
 * every check.
 */
package com.samsung.nms.ui.common.tree.action;

import com.samsung.nms.ui.common.tree.DefaultTreePanel;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.popup.IEnableChecker;

public class PasteEnableChecker implements IEnableChecker {
    public PasteEnableChecker(){
    }
    public boolean isEnable() {
        SVNode cutNode = DefaultTreePanel.getCutNode();
        return cutNode != null;
    }
}
