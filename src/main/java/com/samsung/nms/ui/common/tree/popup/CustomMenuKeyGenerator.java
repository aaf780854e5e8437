/*
 * Builds a popup-menu key from a tree node's level string and node type.
 */
package com.samsung.nms.ui.common.tree.popup;

import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.TypeConstants;

public class CustomMenuKeyGenerator implements IMenuKeyGenerator {

	public String getMenuKey(SVNode svn) {
		String key = TypeConstants.getStrFromLevel(svn.getNodeLevel());
		String tNodeType = svn.getNodeType();
		// A type of "-----" leaves the level string alone; level "A" with type "B" gives "A.B".
		if(!tNodeType.equals("-----")){

			key = new StringBuffer().append(key).append(".").append(tNodeType).toString();
		}
		return key;
	}
	
}
