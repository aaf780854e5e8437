/*
 * Test action labelled "Alarm Manager" with a toolbar image from ResourceManager. Triggering it
 * only prints a fixed line to standard output and ignores the stored node.
 */
package com.samsung.nms.ui.common.application.menu.test;

import com.samsung.nms.ui.common.application.util.ResourceManager;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class NetworkInfoAction extends AbstractAction
{

	SVNode node;

	public NetworkInfoAction(SVNode node)
	{
		super("Alarm Manager", ResourceManager.getImage("image.toolbar.networkinfo"));
		this.node = node;
	}

	public void actionPerformed(ActionEvent e)
	{
		System.out.println(" node Network Info action ...........");
	}

}
