/*
 * Set-button listener for RackInfo: it keeps the panel it was built for and calls setRackInfo on
 * every click.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RackInfoSetAction implements ActionListener 
{
	RackInfo infoPanel;
	
	public RackInfoSetAction(RackInfo _infoPanel) 
	{
		infoPanel = _infoPanel;
		init();
	}
	
	public void init() 
	{
		
	}
	
	public void setRackInfo() 
	{
	
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		setRackInfo();
	}
}
