/*
 * Collects menu entries for a popup menu and builds a Swing JPopupMenu from them. getSubItems
 * walks the parent popups recursively, in the order they were added, and puts their entries before
 * this popup's own entries. getComponent then turns each entry into a popup child according to its
 * menu type.
 */
package com.samsung.nms.ui.common.application.menu;

import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Manage all sub menu items in
 * <p>
 * popup menu item
 * <p>
 */
public class PopupInfo {
  String myKey = "";
  ArrayList parentPopups = new ArrayList();
  ArrayList subItems = new ArrayList();

  public PopupInfo(String key) {
    myKey = key;
  }

  public String toString() {
    return "[POPUPINFO]" + myKey;
  }

  /**
   * Add sub menu item into popup menu item
   */
  public void add(MenuInfo item) {
    subItems.add(item);
  }

  public void addParentPopup(PopupInfo parent) {
    parentPopups.add(parent);
  }

  /**
   * Returns a new list on each call, so changing the result does not touch subItems. A parent
   * registered twice contributes its entries twice.
   */
  public ArrayList getSubItems() {
    ArrayList tmpSubItems = new ArrayList();
    for (int i = 0; i < parentPopups.size(); i++) {
      tmpSubItems
          .addAll(((PopupInfo) parentPopups.get(i)).getSubItems());
    }

    tmpSubItems.addAll(subItems);

    return tmpSubItems;
  }

  public JPopupMenu getComponent() {
    JPopupMenu popupMenu = new JPopupMenu();
    MenuInfo menuInfo = null;
    ArrayList tmpSubItems = getSubItems();
    Object item = null;
    for (int i = 0; i < tmpSubItems.size(); i++) {
      menuInfo = (MenuInfo) tmpSubItems.get(i);
      // Type 1 entries, such as SubMenuInfo, are added as JMenuItem and type 2 entries as Action.
      // Type 3 (SeparatorMenuInfo) adds a separator. ToolInfo's type 4 falls to the default case
      // and is left out of the popup.
      switch (menuInfo.getMenuType()) {
        // normal menu item
        case 1 :
          item = menuInfo.getComponent();
          // An entry whose component is null adds nothing, so the popup has no gap for it.
          if (item != null) {
            popupMenu.add((JMenuItem) item);
          }
          break;

        // separator
        case 3 :
          popupMenu.addSeparator();
          break;
        // action
        case 2 :
          item = menuInfo.getComponent();
          if (item != null) {
            popupMenu.add((Action) item);
          }
          break;
        default :
          break;
      }
    }

    return popupMenu;
  }
}
