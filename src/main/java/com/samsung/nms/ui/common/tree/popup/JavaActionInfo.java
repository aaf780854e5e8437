/*
 * Menu entry for a Java action class. getComponent instantiates the class reflectively with the
 * factory's current target node, plus the action name when one was configured. It then wraps the
 * action in a PopupWrapAction. Failures are printed and return null.
 */
package com.samsung.nms.ui.common.tree.popup;

import com.samsung.nms.ui.common.tree.model.SVNode;

import java.lang.reflect.Constructor;

import javax.swing.Action;

public class JavaActionInfo extends MenuInfo {
    String className = "";
    Object[] args = null;
    Class[] argsClass = null;

    public JavaActionInfo(String id, String className, String actionName, String enable)
    {
        this.id = id;
        this.enable = enable;
        this.className = className;

        // The name decides the constructor shape: with a name the class needs (SVNode, String),
        // without one just (SVNode). Slot 0 is filled only later, in getComponent.
        if(actionName!=null)
        {
            argsClass = new Class[2];
            args = new Object[2];
        }
        else
        {
            argsClass = new Class[1];
            args = new Object[1];
        }

        argsClass[0] = SVNode.class;

        if(actionName != null)
        {
            argsClass[1] = String.class;
            args[1] = actionName;
        }

        menuType = MenuInfo.ACTION;
    }

    public Object getComponent()
    {
        try {
            args[0] = NodePopupFactory.getInstance().getTargetNode();
            Class actionClass = Class.forName(className);

            Constructor cstr = actionClass.getDeclaredConstructor(argsClass);
            Action action = (Action)cstr.newInstance(args);
            if(!isEnable())
                action.setEnabled(false);

            // Two slots mean a name was given, so the wrapper's label is looked up by that name
            // instead of using the action's own Name value.
            if(args.length==2)
                return new PopupWrapAction(action, (String)args[1]);
            else
                return new PopupWrapAction(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return null;
    }
}
