package com.samsung.nms.ui.common.application.menu;

/**
 * Create separator menu item is popup menu
 * <p>
 */
public class SeparatorMenuInfo extends MenuInfo {
  public SeparatorMenuInfo() {
    // Type 3 makes containers call addSeparator, so no component is built.
    menuType = 3;
    menuId = "separator";
  }

  public Object getComponent() {
    return null;
  }
}
