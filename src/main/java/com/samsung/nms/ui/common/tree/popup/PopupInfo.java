/*
 * Holds one resolved popup: its key, the popups it inherits and its own entries. getComponent
 * flattens the inherited entries first, depth-first in inherit order, then adds its own, and turns
 * each entry into a JPopupMenu item according to its type.
 */
package com.samsung.nms.ui.common.tree.popup;

import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PopupInfo
{
    String myKey = "";

    ArrayList parentPopups = new ArrayList();
    ArrayList subItems = new ArrayList();

    public PopupInfo(String key)
    {
        this.myKey = key;
    }

    public String toString()
    {
        return "[POPUPINFO]" + myKey;
    }

    public void add(MenuInfo item)
    {
        subItems.add(item);
    }

    public void addParentPopup(PopupInfo parent)
    {
        parentPopups.add(parent);
    }

    /**
     * Builds a fresh list on every call, so the stored lists are never modified. An entry
     * reachable through two parents appears twice.
     */
    public ArrayList getSubItems()
    {
        ArrayList tmpSubItems = new ArrayList();
        for (int i = 0; i < parentPopups.size(); i++)
            tmpSubItems.addAll(((PopupInfo)parentPopups.get(i)).getSubItems());
        tmpSubItems.addAll(subItems);
        return tmpSubItems;
    }

    public JPopupMenu getComponent()
    {
        JPopupMenu popupMenu = new JPopupMenu();

        MenuInfo menuInfo = null;

        ArrayList tmpSubItems = getSubItems();
        Object item = null;
    	for (int i = 0; i < tmpSubItems.size(); i++)
    	{
    	    menuInfo = (MenuInfo)tmpSubItems.get(i);

            switch(menuInfo.getMenuType())
            {
                // MENUITEM entries must return a JMenuItem and ACTION entries an Action. Null
                // components are skipped, so a failed action simply does not appear in the menu.
                case MenuInfo.MENUITEM:
                {
                    item = menuInfo.getComponent();
                    if(item != null) popupMenu.add((JMenuItem)item);
                    break;
                }

                case MenuInfo.ACTION:
                {
                    item = menuInfo.getComponent();
                    if(item != null) popupMenu.add((Action)item);
                    break;
                }

                // A separator needs no component. Any other menuType, such as the default 0, adds
                // nothing.
                case MenuInfo.SEPARATOR:
                    popupMenu.addSeparator();
            }
    	}
        
    	return popupMenu;
    }
}
