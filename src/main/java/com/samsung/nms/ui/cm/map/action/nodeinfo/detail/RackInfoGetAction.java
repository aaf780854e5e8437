/*
 * Get-button listener for RackInfo: it keeps the panel it was built for and runs getRackInfo once
 * when built and again on every click.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RackInfoGetAction implements ActionListener 
{
	RackInfo infoPanel;
	
	public RackInfoGetAction(RackInfo _infoPanel) 
	{
		infoPanel = _infoPanel;
		init();
		getRackInfo();
	}
	
	public void init() 
	{
		
	}
	
	public void getRackInfo() 
	{
	
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		getRackInfo();
	}
}
