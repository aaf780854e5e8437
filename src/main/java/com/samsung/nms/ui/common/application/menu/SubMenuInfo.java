/*
 * Holds an ordered list of child entries and builds them into a cascading JMenu titled with name.
 * Its menu type 1 makes a parent popup or submenu add the result as a JMenuItem. Children are
 * turned into components by type, in the same way as in PopupInfo.
 */
package com.samsung.nms.ui.common.application.menu;

import com.samsung.nms.ui.common.application.util.SwingUtil;

import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Manage menu item which has sub menu item
 * <p>
 */
public class SubMenuInfo extends MenuInfo {
	String name = "";
	ArrayList subItems = new ArrayList();

	public SubMenuInfo(String menuId, String name, String enable) {
		this.menuId = menuId;
		this.name = name;
		this.enable = enable;
		menuType = 1;
	}

	/**
	 * Add sub menu item
	 */
	public void add(MenuInfo item) {
		subItems.add(item);
	}

	public Object getComponent() {
		JMenu subMenu = new JMenu(name);
		// Either a false enable flag or a failed privilege check on menuId disables the submenu.
		// Neither check re-enables it, and the children are still built and added.
		if (!isEnable())
			subMenu.setEnabled(false);

		if (!SwingUtil.hasPrivilege(menuId))
			subMenu.setEnabled(false);

		MenuInfo menuInfo = null;
		Object item = null;
		for (int i = 0; i < subItems.size(); i++) {
			menuInfo = (MenuInfo) subItems.get(i);

			switch (menuInfo.getMenuType()) {
			// normal menu item
			case 1:
				item = menuInfo.getComponent();
				if (item != null) {
					subMenu.add((JMenuItem) item);
				}
				break;

			// separator
			case 3:
				subMenu.addSeparator();
				break;
			// action
			case 2:
				// A type 2 child returns an Action, and JMenu.add creates a menu item for it.
				item = menuInfo.getComponent();
				if (item != null)
					subMenu.add((Action) item);
				break;
			default:
				break;
			}
		}

		return subMenu;
	}
}
