/*
 * Builds the popup lookup key as the node's level name, followed by "." and the node type unless
 * the type is the "-----" placeholder.
 */
package com.samsung.nms.ui.common.tree.popup;

import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.TypeConstants;

public class MenuKeyGenerator implements IMenuKeyGenerator {
	public String getMenuKey(SVNode targetNode) {
    	String key = TypeConstants.getStrFromLevel(targetNode.getNodeLevel());
        String nodeType = targetNode.getNodeType();
        if(!nodeType.equals("-----"))
            key += ( "."+nodeType );
        return key;
    }
}
