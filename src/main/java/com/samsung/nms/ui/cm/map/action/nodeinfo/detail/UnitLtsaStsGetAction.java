/*
 * On each action event, asks the shared IPC helper to retrieve the Ltsa status of the node the
 * unit info panel shows at that moment; the result is not handled here.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class UnitLtsaStsGetAction implements ActionListener
{
	UnitInfo infoPanel;
	SVNode svNode;

	public UnitLtsaStsGetAction(UnitInfo infoPanel)
	{
		this.infoPanel = infoPanel;
		init();
	}


	public UnitLtsaStsGetAction(UnitInfo infoPanel, SVNode node)
	{
		this.infoPanel = infoPanel;
		svNode = node;
		init();
	}


	public void init()
	{

	}


	public void getUnitLtsaSts()
	{
		// The helper is cast to SSIpcHelper, so TreeModelApplet.ipcHelper must be of that type.
		SVNode node = infoPanel.getSVNode();
		((SSIpcHelper)TreeModelApplet.ipcHelper).rtrvLtsaSts(node);
	}


	public void actionPerformed(ActionEvent e) {
		getUnitLtsaSts();
	}
}
