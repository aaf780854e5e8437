/*
 * Switches the unit info panel to its detail view and then requests the card version of the
 * panel's current node, passing the node's host name to the shared IPC helper.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SSUnitNode;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class UnitInfoDetailAction implements ActionListener
{
	UnitInfo infoPanel;
	SVNode svNode;

	public UnitInfoDetailAction(UnitInfo infoPanel)
	{
		this.infoPanel = infoPanel;
		init();
	}


	public UnitInfoDetailAction(UnitInfo infoPanel, SVNode node)
	{
		this.infoPanel = infoPanel;
		svNode = node;
		init();
	}


	public void init()
	{

	}


	public void getUnitDetailInfo()
	{
		infoPanel.setDetailPanel();

		SVNode node = infoPanel.getSVNode();
		// The node must be an SSUnitNode, or this cast throws before any request is sent; by then
		// the detail panel has already been set.
		String hostName = ((SSUnitNode)node).getHostName();

		((SSIpcHelper)TreeModelApplet.ipcHelper).rtrvCardVer(node, hostName);
	}


	public void actionPerformed(ActionEvent e) {
		getUnitDetailInfo();
	}
}
