/*
 * Fills the unit info panel's contents once at construction and again on every action event, each
 * time by calling the panel's setContents.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class UnitInfoGetAction implements ActionListener
{
	UnitInfo infoPanel;


	public UnitInfoGetAction(UnitInfo infoPanel)
	{
		this.infoPanel = infoPanel;
		init();
		getUnitInfo();
	}


	public void init()
	{

	}

	public void getUnitInfo()
	{
		infoPanel.setContents();
	}


	public void actionPerformed(ActionEvent e) {
		getUnitInfo();
	}
}
