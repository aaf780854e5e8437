/*
 * Popup action for network-element nodes that addresses a page on the element itself and passes
 * it, with the node's full DN, to TreeModelApplet.processMenu.
 */
package com.samsung.nms.ui.common.tree.popup;

import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.NeNodeIF;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class NeJSAction extends AbstractAction
{
    String id = "";
	String name = "";
    String action = "";
	String condition = "";
	String width = "";
	String height = "";
	SVNode node;

    public NeJSAction(SVNode node, String id, String name, String action, String condition, String width, String height)
    {
        super(name);
        this.id = id;
        this.name = name;
        this.node = node;
        this.action = "http://"+((NeNodeIF)node).getIP()+"/"+action;
        this.condition = condition;
        this.width = width;
        this.height = height;
    }

    public void actionPerformed(ActionEvent e)
    {
	    // Unlike JSAction, this action does not set the factory's target node before the request.
	    CommonTree.getInstance().getTreePanel().setPopup(true);

        TreeModelApplet.processMenu(node.getFullDn(), id, action, condition, width, height);

        CommonTree.getInstance().getTreePanel().setPopupNode(null);
    }
}
