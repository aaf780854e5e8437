/*
 * Base for popup actions bound to one tree node. On activation it flags the tree panel as showing
 * a popup, makes the bound node the factory's target, calls showMap, runs the subclass's
 * processAction, and finally clears the panel's popup node.
 */
package com.samsung.nms.ui.common.tree.popup;

import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public abstract class AbstractPopupAction extends AbstractAction
{
    protected SVNode node;

    public AbstractPopupAction(String actionName, SVNode targetNode)
    {
        super(actionName);
        this.node = targetNode;
    }

    public void actionPerformed(ActionEvent e)
    {
	    CommonTree.getInstance().getTreePanel().setPopup(true);
    	NodePopupFactory.getInstance().setTargetNode(this.node);
    	TreeModelApplet.showMap();

        processAction(e);

        CommonTree.getInstance().getTreePanel().setPopupNode(null);
    }

    public abstract void processAction(ActionEvent e);
}
