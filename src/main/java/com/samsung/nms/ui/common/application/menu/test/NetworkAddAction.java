/*
 * Test action that prints the full alias of the tree's currently selected node and the action's
 * name to standard output. The one-argument constructor labels it "Configuration" with a toolbar
 * image and leaves name null, so the second line then prints "null".
 */
package com.samsung.nms.ui.common.application.menu.test;

import com.samsung.nms.ui.common.application.util.ResourceManager;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class NetworkAddAction extends AbstractAction
{

	SVNode node;

	String name;

	public NetworkAddAction(SVNode node)
	{
		super("Configuration", ResourceManager.getImage("image.toolbar.networkadd"));
		this.node = node;
	}

	public NetworkAddAction(SVNode node, String name)
	{
		super(name);
		this.node = node;
		this.name = name;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The printed node is CommonTree's live selection, not the node given at construction.
		System.out.println("node : "+CommonTree.getInstance()
			.getSelectedNode().getFullAlias());
		System.out.println(" node Network add action ..........." + name);
	}

}
