/*
 * Listener that passes a ShelfInfo panel's node to getUnclearedAlarms on the static ipcHelper,
 * cast to SSIpcHelper, each time it fires.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ShelfAlarmGetAction implements ActionListener 
{
	ShelfInfo infoPanel;
	
	public ShelfAlarmGetAction(ShelfInfo _infoPanel) 
	{
		infoPanel = _infoPanel;
		init();
	}
	
	public void init() 
	{
	
	}
	
	public void getShelfAlarm() 
	{
		// The node is read at each event, not at construction, so the call follows whatever node
		// the panel holds at that moment.
		SVNode selectedShelf = infoPanel.getSVNode();
		
		((SSIpcHelper)TreeModelApplet.ipcHelper).getUnclearedAlarms(selectedShelf);
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		getShelfAlarm();
	}
}
