/*
 * Describes a script-style menu action by its id, label, URL, condition, window size and
 * implementing class. getComponent builds a new Swing Action from these fields by reflection each
 * time it is called.
 */
package com.samsung.nms.ui.common.application.menu;

import com.samsung.nms.ui.common.tree.model.SVNode;

import java.lang.reflect.Constructor;

import javax.swing.Action;

public class JSActionInfo extends MenuInfo {
    String   name = "";
    String   action = "";
    String   condition = "";
    String   width = "";
    String   height = "";
    String   className = "";
    SVNode   node;

    /**
     * Every implementing class must declare a constructor taking the target node and then six
     * strings in this order: id, label, URL, condition, width, height.
     */
    static   Class[] argsClass = {SVNode.class,
                                  String.class, String.class,
                                  String.class, String.class,
                                  String.class, String.class
                                 };

    public JSActionInfo(String className, String id, String name, String action, String condition, String width, String height, String enable) {
        this.className = className;
        this.menuId    = id;
        this.name      = name;
        this.action    = action;
        this.condition = condition;
        this.width     = width;
        this.height    = height;
        this.enable    = enable;
        this.menuType  = MenuInfo.ACTION;
    }

    public Object getComponent() {
        try {

            // A null class name falls back to JSAction.
            if (className == null) className = "com.samsung.nms.ui.common.tree.popup.JSAction";

            Class actionClass = Class.forName(className);
            Object[] args = new Object[7];
            // The node is read when getComponent runs, so each call binds a new action to the
            // current target node.
            args[0] = MenuFactory.getInstance().getTargetNode();
            args[1] = menuId;
            args[2] = name;

            args[3] = action;
            args[4] = condition;
            args[5] = width;
            args[6] = height;

            Constructor cstr = actionClass.getDeclaredConstructor(argsClass);
            Action action = (Action) cstr.newInstance(args);

            if (!isEnable()) action.setEnabled(false);
            return action;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
