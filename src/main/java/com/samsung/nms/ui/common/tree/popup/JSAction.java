/*
 * Popup action that passes a menu request for its node to TreeModelApplet.processMenu, with the
 * node's full DN and the id, URL, condition and size it was built with.
 */
package com.samsung.nms.ui.common.tree.popup;

import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class JSAction extends AbstractAction
{
    String id = "";
	String name = "";
    String action = "";
	String condition = "";
	String width = "";
	String height = "";
	SVNode node;

    public JSAction(SVNode node, String id, String name, String action, String condition, String width, String height)
    {
        super(name);
        this.id = id;
        this.name = name;
        this.node = node;
        // A relative path gets the applet's context path prepended. Anything starting with "http"
        // (so "https" too) is kept as is, and a null action stays null.
        if(action != null && !action.startsWith("http"))
            this.action = TreeModelApplet.contextPath + action;
        else
            this.action = action;
        this.condition = condition;
        this.width = width;
        this.height = height;
    }

    public void actionPerformed(ActionEvent e)
    {
	    CommonTree.getInstance().getTreePanel().setPopup(true);
		// As in AbstractPopupAction, the factory target is set before processMenu runs, and the
		// panel's popup node is cleared afterwards.
		NodePopupFactory.getInstance().setTargetNode(this.node);
        TreeModelApplet.processMenu(node.getFullDn(), id, action, condition, width, height);

        CommonTree.getInstance().getTreePanel().setPopupNode(null);
    }
}
