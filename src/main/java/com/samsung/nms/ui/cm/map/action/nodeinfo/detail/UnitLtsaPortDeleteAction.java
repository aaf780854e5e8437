/*
 * Deletes the Ltsa port for the row selected in the panel's ltsaTable. It sends the panel's
 * current node and the last character of that row's location, as the index, to the shared IPC
 * helper, with no confirmation dialog.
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

public class UnitLtsaPortDeleteAction implements ActionListener
{
	UnitInfo infoPanel;
	SVNode svNode;

	public UnitLtsaPortDeleteAction(UnitInfo infoPanel)
	{
		this.infoPanel = infoPanel;
		init();
	}


	public UnitLtsaPortDeleteAction(UnitInfo infoPanel, SVNode node)
	{
		this.infoPanel = infoPanel;
		svNode = node;
		init();
	}


	public void init()
	{

	}


	public void deleteLtsaPort()
	{
		int selectedRow = infoPanel.ltsaTable.getSelectedRow();
		String portIndex = "";
		if (selectedRow >= 0)
		{
			// The row must be an LtsaPortData whose location is non-empty, since both this cast
			// and the substring below depend on it.
			LtsaPortData ltsaData = (LtsaPortData)infoPanel.ltsaTable.getRow(selectedRow);
			portIndex = ltsaData.location;
		}
		else
		{
			JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(),
					MyI18N.getString("cm-resources", "message.map.select_in_table"),
					"Warning",
					JOptionPane.WARNING_MESSAGE);
			return;
		}

		SVNode node = infoPanel.getSVNode();

		// For a location ending in 7 the index is 7; only one character is ever sent.
		String index = portIndex.substring(portIndex.length()-1);
		((SSIpcHelper)TreeModelApplet.ipcHelper).dltLtsaPort(node, index);		
	}


	public void actionPerformed(ActionEvent e) {
		deleteLtsaPort();		
	}
}
