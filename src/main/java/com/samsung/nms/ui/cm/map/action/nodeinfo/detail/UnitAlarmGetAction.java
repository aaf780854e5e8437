/*
 * Asks the shared IPC helper for the uncleared alarms of the unit info panel's node on each action
 * event; the reply is not handled here.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class UnitAlarmGetAction implements ActionListener
{
	UnitInfo infoPanel;

	public UnitAlarmGetAction(UnitInfo infoPanel)
	{
		this.infoPanel = infoPanel;
		init();
	}


	public void init()
	{

	}


	public void getUnitAlarm()
	{
		// The node is read when the event fires, so the request follows whatever node the panel
		// shows at that moment.
		SVNode node = infoPanel.getSVNode();
		((SSIpcHelper)TreeModelApplet.ipcHelper).getUnclearedAlarms(node);		
	}


	public void actionPerformed(ActionEvent e) {
		getUnitAlarm();
	}
}
