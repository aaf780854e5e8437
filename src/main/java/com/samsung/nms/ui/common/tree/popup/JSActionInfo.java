/*
 * Menu entry that builds a JS-style Action on demand. getComponent loads the configured class,
 * falling back to JSAction when none is given, and calls its seven-argument constructor with the
 * factory's current target node and the stored strings. It then disables the result when isEnable
 * refuses it. Any reflection or constructor failure is printed and yields null, which PopupInfo
 * skips.
 */
package com.samsung.nms.ui.common.tree.popup;

import com.samsung.nms.ui.common.tree.model.SVNode;

import java.lang.reflect.Constructor;

import javax.swing.Action;

public class JSActionInfo extends MenuInfo {
    SVNode node;
    String name = "";
    String action = "";
    String condition="";
    String width="";
    String height="";
    String className="";

    /**
     * Constructor signature that every configured class must declare: an SVNode followed by six
     * Strings, in the same order as the args built in getComponent.
     */
    static Class argsClass[] = { SVNode.class,
                                 String.class,
                                 String.class,
                                 String.class,
                                 String.class,
                                 String.class,
                                 String.class
                               };

    public JSActionInfo(String className, String id, String name, String action, String condition, String width, String height, String enable)
    {
        this.className = className;
        this.id = id;
        this.name = name;
        this.action = action;
        this.condition = condition;
        this.width = width;
        this.height = height;
        this.enable = enable;

        menuType = MenuInfo.ACTION;
    }

    public Object getComponent()
    {
        try {
            if(className == null) className = "com.samsung.nms.ui.common.tree.popup.JSAction";
            Class actionClass = Class.forName(className);

            Object[] args = new Object[7];
            // The target node is read when the component is built, not when this entry is created,
            // so one cached entry serves whichever node is the current target.
            args[0] = NodePopupFactory.getInstance().getTargetNode();
            args[1] = id;
            args[2] = name;
            args[3] = this.action;
            args[4] = condition;
            args[5] = width;
            args[6] = height;
 
            Constructor cstr = actionClass.getDeclaredConstructor(argsClass);
 
            Action action = (Action)cstr.newInstance(args);
            if(!isEnable())
                action.setEnabled(false);

            return action;
        } catch (Exception e) {
            e.printStackTrace(); 
        }

        return null;
    }
}
