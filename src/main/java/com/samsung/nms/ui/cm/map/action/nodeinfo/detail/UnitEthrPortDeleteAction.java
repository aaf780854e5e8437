/*
 * Deletes the Ethr port selected in the panel's ethrTable. It checks the selected row, takes the
 * EthrPortData name, uses that name's last character as the port index and sends the index with
 * the panel's current node to the shared IPC helper. Each failed check shows the same localized
 * warning and returns without sending a request.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class UnitEthrPortDeleteAction implements ActionListener
{
	UnitInfo infoPanel;
	SVNode svNode;

	public UnitEthrPortDeleteAction(UnitInfo infoPanel)
	{
		this.infoPanel = infoPanel;
		init();
	}


	public UnitEthrPortDeleteAction(UnitInfo infoPanel, SVNode node)
	{
		this.infoPanel = infoPanel;
		svNode = node;
		init();
	}


	public void init()
	{

	}


	public void deleteEthrPort()
	{
		SVNode node = infoPanel.getSVNode();
		
		String portInfo = "";
		
		int selectedRow = infoPanel.ethrTable.getSelectedRow();

		// A negative selected row means nothing is selected and goes to the warning in the else
		// branch.
		if (selectedRow >= 0)
		{
			// The row object must be an EthrPortData, or this cast throws.
			EthrPortData portData = (EthrPortData)infoPanel.ethrTable.getRow(selectedRow);
			
			if (portData != null)
			{
				portInfo = portData.name;
			}
			else
			{
				JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(),
						MyI18N.getString("cm-resources", "message.map.select_in_table"),
						"Warning",
						JOptionPane.WARNING_MESSAGE);
				return;
			}
		}
		else
		{
			JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(),
					MyI18N.getString("cm-resources", "message.map.select_in_table"),
					"Warning",
					JOptionPane.WARNING_MESSAGE);
			return;
		}

		// Rejecting an empty name means the substring below always has a last character to take.
		// For a name ending in 2 the index sent is 2, and only that single final character is
		// sent.
		if (portInfo.equals(""))
		{
			JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(),
					MyI18N.getString("cm-resources", "message.map.select_in_table"),
					"Warning",
					JOptionPane.WARNING_MESSAGE);
			return;
		}

		// get port information from infoTable
		String portIndex = portInfo.substring(portInfo.length()-1);
		
		((SSIpcHelper)TreeModelApplet.ipcHelper).dltEthrPort(node, portIndex);
	}


	public void actionPerformed(ActionEvent e) {
		deleteEthrPort();		
	}
}
