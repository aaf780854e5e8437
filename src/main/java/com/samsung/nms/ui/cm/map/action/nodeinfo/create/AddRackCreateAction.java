package com.samsung.nms.ui.cm.map.action.nodeinfo.create;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that AddRack.pasteButton registers on the Rack panel's create button.
 */
public class AddRackCreateAction implements ActionListener
{
	/**
	 * Constructor for Create Action
	 */
	public AddRackCreateAction(AddRack createP)
	{
		createPanel = createP;
		init();
	}

	/**
	 * init method
	 */
	public void init()
	{}
	
	// Rack creation does nothing yet
	public void createRack(){
		
	}
	
	/**
	 * Create Rack
	 */
	public void actionPerformed(ActionEvent e)
	{
		createRack();
	}
	
	AddRack createPanel;
}
