/*
 * Handles the Create button of the network form. An empty trimmed alias focuses the alias field
 * and shows a warning; otherwise the IPC helper is asked to create the network node under the
 * panel's node with the trimmed alias and location.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.create;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
 
public class AddNWCreateAction implements ActionListener
{
	/**
	 * Constructor for Create Action
	 */
	public AddNWCreateAction(AddNW createP)
	{
		createPanel = createP;
		init();
	}

	/**
	 * init method
	 */
	public void init()
	{}
	
	public void createNW(){
		String sAlias = createPanel.aliasF.getText().trim();
		// The alias is trimmed first, so one made only of spaces counts as empty.
		if (sAlias.equals("")) {
			createPanel.aliasF.requestFocus();
			JOptionPane.showMessageDialog(
				MainMapApplet.getMainMapApplet(),
				"Insert [ Alias ]",
				"Warning",
				JOptionPane.INFORMATION_MESSAGE
			);
			return;
		}
		((SSIpcHelper)TreeModelApplet.ipcHelper).createNetworkNode(
			createPanel.getSVNode(),
			sAlias,
			createPanel.locationF.getText().trim()			
		);
	}
	
	/**
	 * Create NW
	 */
	public void actionPerformed(ActionEvent e)
	{
		createNW();
	}
	
	AddNW createPanel;
}
