/*
 * Builds a Swing JMenu from a label and an ordered list of child MenuInfo entries. Children are
 * gathered with add, and getComponent turns each into an item, an Action entry or a separator by
 * its menu type.
 */
package com.samsung.nms.ui.common.tree.popup;

import com.samsung.nms.util.MyI18N;

import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class SubMenuInfo extends MenuInfo {
    String subMenuId = "";

    String name = "";

    String label = "";

    ArrayList subItems = new ArrayList();

    public SubMenuInfo(String menuId, String menuName, String enable) {
        subMenuId = menuId;
        id = menuName;
        name = menuName;
        // The label is looked up through MyI18N once, at construction, while name also serves as
        // id.
        label = MyI18N.getString(menuName);
        this.enable = enable;
        // getComponent treats type 1 as a nested menu, so one SubMenuInfo can hold another.
        menuType = 1;
    }

    public void add(MenuInfo menuInfo) {
        subItems.add(menuInfo);
    }

    @Override
    public Object getComponent() {
        JMenu jMenu = new JMenu(label);

        if (!isEnable()) {
            jMenu.setEnabled(false);
        } else {
            // also check the enabled state under the submenu id
            id = subMenuId;
            if (!isEnable()) {
                jMenu.setEnabled(false);
            }
            // Puts back the id the constructor set, so later isEnable calls use name again.
            id = name;
        }

        MenuInfo menuInfo = null;
        Object o = null;

        for (int i = 0; i < subItems.size(); i++) {
            menuInfo = (MenuInfo) subItems.get(i);

            // Types other than 1, 2 and 3 add nothing, and a null component is skipped.
            switch (menuInfo.getMenuType()) {
                case 1:
                    o = menuInfo.getComponent();
                    if (o != null) {
                        jMenu.add((JMenuItem) o);
                    }
                    break;
                case 2:
                    o = menuInfo.getComponent();
                    if (o != null) {
                        jMenu.add((Action) o);
                    }
                    break;
                case 3:
                    jMenu.addSeparator();
                    break;
            }
        }

        return jMenu;
    }
}
