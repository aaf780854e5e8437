/*
 * Changes the Ltsa port in the selected ltsaTable row. It opens an LtsaPortInfoDialog built with
 * the CHG argument, and on confirmation calls chgLtsaInf on the shared IPC helper with the panel's
 * node, the last character of the row's location and the quoted port info.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.util.CmUtils;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class UnitLtsaPortSetAction implements ActionListener
{
	UnitInfo infoPanel;
	SVNode svNode;

	public UnitLtsaPortSetAction(UnitInfo infoPanel)
	{
		this.infoPanel = infoPanel;
		init();
	}


	public UnitLtsaPortSetAction(UnitInfo infoPanel, SVNode node)
	{
		this.infoPanel = infoPanel;
		svNode = node;
		init();
	}


	public void init()
	{

	}


	public void setLtsaPort()
	{
		int selectedRow = infoPanel.ltsaTable.getSelectedRow();
		String portInfo = "";
		// Only a missing selection does anything here; it warns and returns before the node lookup
		// or the dialog.
		if (selectedRow >= 0)
		{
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

		// create dialog
		Frame frame = JOptionPane.getFrameForComponent(MainMapApplet.getMainMapApplet());
		// The CHG argument is what separates this dialog from the one the create action builds
		// with the frame alone.
		LtsaPortInfoDialog infoDialog = new LtsaPortInfoDialog(frame, "CHG");
		infoDialog.show();
		
		if (infoDialog.isOk())
		{
			// get port information from dialog
			portInfo = infoDialog.getLtsaPortInfo();
			
			LtsaPortData ltsaData = (LtsaPortData)infoPanel.ltsaTable.getRow(selectedRow);
			String portIndex = ltsaData.location;
			// A location ending in 5 gives index 5; location must be non-empty. The port info is
			// quoted by CmUtils.makeQuotedValue before it is sent.
			String index = portIndex.substring(portIndex.length()-1);

			((SSIpcHelper)TreeModelApplet.ipcHelper).chgLtsaInf(node, index, CmUtils.makeQuotedValue(portInfo));
		}
	}


	public void actionPerformed(ActionEvent e) {
		setLtsaPort();		
	}
}
