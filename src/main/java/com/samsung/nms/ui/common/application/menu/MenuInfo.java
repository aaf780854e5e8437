/*
 * Base for every menu entry. It holds the entry's type, id and an optional enable rule, and
 * subclasses build the Swing object in getComponent.
 */
package com.samsung.nms.ui.common.application.menu;

import com.samsung.nms.util.ConfigUtil;

public abstract class MenuInfo {
    public static final int MENUITEM= 1;
    public static final int ACTION  = 2;
    public static final int SEPARATOR = 3;
    public static final int TOOL = 4;


	int menuType=0;
	protected String enable = null;
	protected String menuId = "";	

	public int getMenuType() {
		return menuType;
	}
	
	public String getMenuId() {
	    return menuId;
	}
	
	public void setMenuId(String menuId) {
	    this.menuId = menuId;
	}

	public abstract Object getComponent();
	
	protected boolean isEnable() {

		// The rule "field=value" is checked against the target node: "state=up" disables the item
		// when the value reads "down". No rule, a malformed rule or a null value leaves the item
		// enabled.
		if (enable == null) return true;
		String[] keyValue = enable.split("=");
		if (keyValue.length != 2) return true;

		Object node = MenuFactory.getInstance().getTargetNode();
		
		Object fieldValue = ConfigUtil.getValue(node, keyValue[0]);
		if (fieldValue == null) return true;
		
		if (fieldValue.toString().equals(keyValue[1])) return true;
		
		else return false;
	}
	
}
