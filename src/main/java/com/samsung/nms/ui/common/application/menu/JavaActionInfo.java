/*
 * Describes a menu action implemented by a Java class. getComponent builds that class by
 * reflection for the current target node and wraps it in a MenuWrapAction, which carries the label
 * and the text-only or icon-only display.
 */
package com.samsung.nms.ui.common.application.menu;

import com.samsung.nms.ui.common.tree.model.SVNode;

import java.lang.reflect.Constructor;

import javax.swing.Action;

public class JavaActionInfo extends MenuInfo {
    String   className = "";
    String   disType = null;
    Object[] args = null;
    Class [] argsClass = null;

    public JavaActionInfo(String id, String className, String actionName, String enable, String disType) {
        this.menuId     = id;
        this.enable     = enable;
        this.disType    = disType;

        this.className  = className;

        // With an action name, the class needs an (SVNode, String) constructor, otherwise an
        // (SVNode) one; the name is stored once in args[1].
        if (actionName != null) {
            argsClass = new Class[2];
            args = new Object[2];
        } else {
            argsClass = new Class[1];
            args = new Object[1];
        }

        argsClass[0] = SVNode.class;

        if (actionName != null) {
            argsClass[1] = String.class;
            args[1] = actionName;
        }
        this.menuType = MenuInfo.ACTION;
    }

    public Object getComponent() {
        try {
            // args is reused across calls and only slot 0 is refreshed, so each call builds a new
            // action for the node targeted at that moment.
            args[0] = MenuFactory.getInstance().getTargetNode();
            Class actionClass = Class.forName(className);

            Constructor cstr = actionClass.getDeclaredConstructor(argsClass);
            Action action = (Action) cstr.newInstance(args);

            if (!isEnable()) action.setEnabled(false);

            Action wrapAction = null;
            if (args.length == 2) {
                wrapAction = new MenuWrapAction(action, (String) args[1]);
            }
            else {
                wrapAction = new MenuWrapAction(action);
            }

            // textOnly removes the wrapper's icon and iconOnly blanks its name; the wrapped action
            // keeps both.
            if ("textOnly".equals(disType)) {
                wrapAction.putValue(Action.SMALL_ICON, null);
            } else if ("iconOnly".equals(disType)) {
                wrapAction.putValue(Action.NAME, "");
            }
            return wrapAction;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
