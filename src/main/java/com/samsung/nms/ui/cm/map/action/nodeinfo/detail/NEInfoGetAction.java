/*
 * Handles the Get button by asking the shared IPC helper to reload the shown node's data from the
 * database, passing the node's parent and its full DN.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The <code>NEInfoGetAction</code> class represents action wrapper class of GET button
 * at Element node information panel.
 */
public class NEInfoGetAction implements ActionListener
{
	NEInfo infoPanel;

	public NEInfoGetAction(NEInfo ip)
	{
		infoPanel = ip;
		init();
	}

	public void init()
	{
	}

	/**
	 * The node is read from the panel at click time, so it follows each node swap made by
	 * getInstance.
	 */
	public void getNEInfo()
	{
		((SSIpcHelper)TreeModelApplet.ipcHelper).getNodeInfoFromDB((SVNode) infoPanel.getSVNode().getParent(), infoPanel.getSVNode().getFullDn());
	}

	public void actionPerformed(ActionEvent ae)
	{
		getNEInfo();
	}
}
