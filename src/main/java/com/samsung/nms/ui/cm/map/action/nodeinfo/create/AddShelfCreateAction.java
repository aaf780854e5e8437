/*
 * Listener for the shelf form's create button: it keeps the AddShelf form passed in and calls
 * createShelf on each press.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.create;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AddShelfCreateAction implements ActionListener
{
    AddShelf createPanel;

    public AddShelfCreateAction(AddShelf createP)
    {
        createPanel = createP;
        init();
    }

	public void init()
	{
	}
	
	public void createShelf()
	{
	}
    
    public void actionPerformed(ActionEvent evt)
    {
    	this.createShelf();
    }
}
