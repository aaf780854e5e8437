/*
 * Handles the network panel's Set button: it checks the alias, then sends the alias and location
 * to modifyNetworkNode on the static ipcHelper.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class NWInfoSetAction implements ActionListener 
{
	NWInfo infoPanel;
	
	public NWInfoSetAction(NWInfo _infoPanel) 
	{
		infoPanel = _infoPanel;
		init();
	}
	
	public void init() 
	{
		
	}
	
	public void setNWInfo() 
	{
		String sAlias = infoPanel.aliasF.getText().trim();
		// The text is trimmed first, so an alias of only spaces counts as empty. In that case
		// focus goes back to the field, a warning is shown and nothing is sent.
		if (sAlias.equals("")) 
		{
			infoPanel.aliasF.requestFocus();
			JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), "Insert [ Alias ]" , "Warning", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		((SSIpcHelper)TreeModelApplet.ipcHelper).modifyNetworkNode(infoPanel.getSVNode(), sAlias, infoPanel.locationF.getText().trim());
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		setNWInfo();
	}
}
