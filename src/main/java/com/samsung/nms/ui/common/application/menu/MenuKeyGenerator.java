/*
 * Builds a popup key from a node's level string L and type T as "L.T", or only "L" when the type
 * is "-----".
 */
package com.samsung.nms.ui.common.application.menu;

import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.TypeConstants;

public class MenuKeyGenerator implements IMenuKeyGenerator {
	public String getMenuKey(SVNode node) {

		String key = TypeConstants.getStrFromLevel(node.getNodeLevel());
		
		String nodeType = node.getNodeType();
		
		if(nodeType.equals("-----")){
			return key;
		}
		
		key=key+"."+nodeType;

		return key;
	}
}
