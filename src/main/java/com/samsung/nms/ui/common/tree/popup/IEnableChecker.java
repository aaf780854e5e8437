package com.samsung.nms.ui.common.tree.popup;

/**
 * MenuInfo uses this when an enable attribute is not a key=value pair.
 */
public interface IEnableChecker {
	/**
	 * A menu item is enabled or disabled based on the returned boolean. 
	 */
	public boolean isEnable();
}
