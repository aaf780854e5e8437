/*
 * Listener for the sub-network form's create button; each press checks the alias and asks
 * SSIpcHelper to create a sub-network node under the form's node.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.create;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class AddSubNWCreateAction implements ActionListener
{
    AddSubNW createPanel;

    public AddSubNWCreateAction(AddSubNW createP)
    {
        createPanel = createP;
        init();
    }

	public void init()
	{
	}
	
	public void createSubNW()
	{
		String 	sAlias, sLocationInfo;
		
		sAlias = createPanel.aliasF.getText().trim();
		
		// Alias is required: a value such as "  " trims to empty, takes focus, shows a warning,
		// and nothing is sent. Location may be left empty.
		if (sAlias.equals("")) 
		{
			createPanel.aliasF.requestFocus();
			JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), "Insert [ Alias ]", "Warning", JOptionPane.INFORMATION_MESSAGE);
			return;
			
		}
		
		sLocationInfo = createPanel.locationF.getText().trim();
		
		((SSIpcHelper) TreeModelApplet.ipcHelper).createSubNetworkNode(createPanel.getSVNode(), sAlias, sLocationInfo, "OS7x");
	}
    
    public void actionPerformed(ActionEvent evt)
    {
    	this.createSubNW();
    }
}
