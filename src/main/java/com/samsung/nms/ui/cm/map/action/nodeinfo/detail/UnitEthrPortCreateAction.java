/*
 * Creates an Ethr port on the unit info panel's current node. On each action event it opens a
 * CrteEthrPortDialog, and only if the user confirms does it read the port ID and send it with the
 * node through the shared IPC helper.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class UnitEthrPortCreateAction implements ActionListener
{
	UnitInfo infoPanel;
	SVNode svNode;

	public UnitEthrPortCreateAction(UnitInfo infoPanel)
	{
		this.infoPanel = infoPanel;
		init();
	}


	public UnitEthrPortCreateAction(UnitInfo infoPanel, SVNode node)
	{
		this.infoPanel = infoPanel;
		svNode = node;
		init();
	}


	public void init()
	{

	}


	public void createEthrPort()
	{
		SVNode node = infoPanel.getSVNode();

		// create dialog
		Frame frame = JOptionPane.getFrameForComponent(MainMapApplet.getMainMapApplet());
		CrteEthrPortDialog infoDialog = new CrteEthrPortDialog(frame);
		infoDialog.show();
		
		// For any other outcome nothing is sent to the helper.
		if (infoDialog.isOk())
		{
			// get port information from dialog
			String portId = infoDialog.getEthrPortId();
			// The port ID is read before this call, so disposing the dialog here loses nothing the
			// request needs.
			infoDialog.dispose();

			((SSIpcHelper)TreeModelApplet.ipcHelper).crteEthrPort(node, portId);
		}
	}


	public void actionPerformed(ActionEvent e) {
		createEthrPort();
	}
}
