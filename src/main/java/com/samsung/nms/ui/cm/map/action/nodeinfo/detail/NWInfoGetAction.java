/*
 * Handles the network panel's Get button by passing the panel's current node to getNodeInfoFromDB
 * on the static ipcHelper, cast to SSIpcHelper.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class NWInfoGetAction implements ActionListener 
{
	NWInfo infoPanel;
	
	public NWInfoGetAction(NWInfo _infoPanel) 
	{
		infoPanel = _infoPanel;
		init();
	}
	
	public void init() 
	{
		
	}
	
	/**
	 * The node is read at click time, so a reused panel sends its current node's parent and full
	 * DN.
	 */
	public void getNWInfo() 
	{
		((SSIpcHelper)TreeModelApplet.ipcHelper).getNodeInfoFromDB((SVNode)infoPanel.getSVNode().getParent(),infoPanel.getSVNode().getFullDn());
	}

	
	public void actionPerformed(ActionEvent e) 
	{
		getNWInfo();
	}
}
