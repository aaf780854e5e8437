/*
 * Builds a right-click menu for a node and shows it at the mouse. buildPopupMenu picks action
 * names from the node's level and type and, at level 7, from its parent's type and the unit's
 * admin or equipment state. Each name is resolved to a class in the action package, constructed
 * reflectively with the node, and added to the menu in list order. The getPopup overloads either
 * return that menu or hand it to showPopupMenu, and a false result from buildPopupMenu means no
 * menu at all.
 */
package com.samsung.nms.ui.cm.map.util;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.model.SSUnitNode;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PopupUtil
{

    /**
     * Every Action constructor must take exactly this one SVNode parameter.
     */
    public static Class[] constructorArgs =
    {
        SVNode.class
    };

    public PopupUtil()
    {
    }

    /**
     * Returns null only when buildPopupMenu returns false; at levels 5, 6 and above 7 no names are
     * chosen, so a menu is still returned but it has no items.
     */
    public static JPopupMenu getPopup(MainMapApplet main, SVNode svNode)
    {
        JPopupMenu jPopupMenu = new JPopupMenu();
        boolean result = buildPopupMenu(jPopupMenu, main, svNode);
        if(result)
            return jPopupMenu;
        else
            return null;
    }

    /**
     * Same build, but the menu is shown at once at the event's position; a rejected node shows
     * nothing.
     */
    public static void getPopup(MainMapApplet main, SVNode svNode, MouseEvent mouseEvent)
    {
        JPopupMenu jPopupMenu = new JPopupMenu();
        boolean result = buildPopupMenu(jPopupMenu, main, svNode);
        if(result)
            showPopupMenu(jPopupMenu, mouseEvent);
    }

    /**
     * When the event point is closer to the screen's width or height than the menu's size plus 70
     * pixels, the menu moves left or up by that amount; e.g. screen width 1280, menu width 200, x
     * 1100: 1280 - 200 - 70 = 1010 is below 1100, so x becomes 1100 - 200 - 70 = 830.
     */
    public static void showPopupMenu(JPopupMenu jPopupMenu, MouseEvent e)
    {
        Component cObj = e.getComponent();
        int x = e.getX(), y = e.getY();

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension popupSize = jPopupMenu.getPreferredSize();
        if(screenSize.getWidth() - popupSize.width - 70 < x)
            x = x - popupSize.width - 70;

        if(screenSize.getHeight() - popupSize.height - 70 < y)
            y = y - popupSize.height - 70;

        jPopupMenu.show(cObj, x, y);
    }

    // Action classes are looked up by simple name in the action package
    public static Class findActionClass(String typename)
    {
        String className = "com.samsung.nms.ui.cm.map.action." + typename;
        Class tmpClass = null;
        try
        {
            // Any failure, such as ClassNotFoundException, is printed and null is returned, and
            // buildPopupMenu then adds a placeholder item for that name.
            tmpClass = Class.forName(className);
        }
        catch(Exception e)
        {
            System.out.println(e);
        }
        return tmpClass;
    }

    /**
     * Returns the value of the field named contents declared on the class itself. The Class object
     * is passed as the receiver, so only static fields give a value; an instance field, or a
     * missing or inaccessible one, prints the exception and yields null.
     */
    public static Object getContents(Class name, String contents)
    {

        Field f = null;
        try
        {
            f = name.getDeclaredField(contents);
            return f.get(name);
        }
        catch(Exception e)
        {
            System.out.println(e);
            return null;
        }
    }

    /**
     * Returns false only for level-7 nodes: a BLK unit under a NODE, AGW or TGW shelf, a non-MOD
     * unit under a DEV shelf, or any other shelf type. Every other case returns true, even when no
     * item is added.
     */
    public static boolean buildPopupMenu(JPopupMenu jPMenu, MainMapApplet main, SVNode svNode)
    {
        Object[] oArray =
        {
            svNode
        };
        Vector popMenuList = new Vector();

        if(svNode.getNodeLevel() < 4)
        {
            popMenuList.add("NodeInfo");
            popMenuList.add("DeleteNode");
        }
        else if(svNode.getNodeLevel() == 4)
        {
            popMenuList.add("NodeInfo");
            if(svNode.getNodeType().equals("OS7x"))
            {
                popMenuList.add("DrawShelfViewer");
                popMenuList.add("MgwMgmt");
                popMenuList.add("AuditAlarms");
                popMenuList.add("InitNeNode");
            }
            else if(svNode.getNodeType().equals("tgw") || svNode.getNodeType().equals("sgw"))
            {
                popMenuList.add("InitNeNode");
            }
            popMenuList.add("DeleteNode");
        }
        else if(svNode.getNodeLevel() == 7)
        {
            // The parent must be an SVNode and, in the NODE and AGW/TGW branches, the node itself
            // an SSUnitNode; otherwise the casts throw ClassCastException.
            SVNode parent = (SVNode)svNode.getParent();
            String shelfType = parent.getNodeType();
            if(shelfType.equals("NODE"))
            {
                if(svNode.getNodeType().equals("BLK"))
                    return false;

                if(!svNode.getNodeType().equals("SAMA") && !svNode.getNodeType().equals("SABA"))
                {
                    // Admin state 1 offers ActNode and any other value offers DactNode; SAMA and
                    // SABA units get neither.
                    if(((SSUnitNode)svNode).getAdminState() == 1)
                        popMenuList.add("ActNode");
                    else
                        popMenuList.add("DactNode");
                }

                if(!svNode.getNodeType().equals("SAMA") && !svNode.getNodeType().equals("SABA") && !svNode.getNodeType().equals("SMBA") && !svNode.getNodeType().equals("SBBA"))
                    popMenuList.add("DeleteUnit");
            }
            else if(shelfType.equals("AGW") || shelfType.equals("TGW"))
            {
                if(svNode.getNodeType().equals("BLK"))
                    return false;

                // Equipment status 2 offers CrteMgwCard; any other value offers DltMgwCard.
                if(((SSUnitNode)svNode).getEquipStatus() == 2)
                    popMenuList.add("CrteMgwCard");
                else
                    popMenuList.add("DltMgwCard");
            }
            else if(shelfType.equals("DEV"))
            {
                if(!svNode.getNodeType().equals("MOD"))
                    return false;

                popMenuList.add("InitSdu");
            }
            else
                return false;
        }

        if(popMenuList.size() != 0)
        {
            // Each entry names an Action class constructed with the selected node
            for(int i = 0; i < popMenuList.size(); i++)
            {
                Class actionClass = findActionClass((String)popMenuList.get(i));
                if(actionClass != null)
                {
                    try
                    {
                        // If the constructor can't be found or the action can't be built, the
                        // error is printed and only that item is skipped; later names are still
                        // tried.
                        Constructor cstr = actionClass.getDeclaredConstructor(constructorArgs);
                        jPMenu.add((Action)cstr.newInstance(oArray));
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        if(e instanceof java.lang.reflect.InvocationTargetException)
                            ((java.lang.reflect.InvocationTargetException)e).printStackTrace();
                        System.out.println(e);
                    }
                }
                else
                {
                    // The label joins the name and the text with no space, e.g. "NodeInfoclass not
                    // found".
                    JMenuItem menuItem = new JMenuItem((String)popMenuList.get(i) + "class not found");
                    jPMenu.add(menuItem);
                }
            }
        }
        return true;
    }

}
