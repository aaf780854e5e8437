/*
 * Creates an Ltsa port for the row selected in the panel's ltsaTable. With a row selected, it
 * opens an LtsaPortInfoDialog. On confirmation it sends three things to the shared IPC helper: the
 * panel's node, the last character of the row's location as the index, and the dialog's port info
 * quoted by CmUtils.makeQuotedValue.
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

public class UnitLtsaPortCreateAction implements ActionListener
{
	UnitInfo infoPanel;
	SVNode svNode;

	public UnitLtsaPortCreateAction(UnitInfo infoPanel)
	{
		this.infoPanel = infoPanel;
		init();
	}


	public UnitLtsaPortCreateAction(UnitInfo infoPanel, SVNode node)
	{
		this.infoPanel = infoPanel;
		svNode = node;
		init();
	}


	public void init()
	{

	}


	public void createLtsaPort()
	{
		int selectedRow = infoPanel.ltsaTable.getSelectedRow();
		// Only the negative case does anything here: with no selection a localized warning
		// appears, and neither the node lookup nor the dialog happens.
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
		LtsaPortInfoDialog infoDialog = new LtsaPortInfoDialog(frame);
		infoDialog.show();
		
		if (infoDialog.isOk())
		{
			// get port information from dialog
			String portInfo = infoDialog.getLtsaPortInfo();
			
			// The row is fetched with the index saved before the dialog opened. Location must be
			// non-empty for the substring; a location ending in 3 gives index 3.
			LtsaPortData ltsaData = (LtsaPortData)infoPanel.ltsaTable.getRow(selectedRow);
			String portIndex = ltsaData.location;
			String index = portIndex.substring(portIndex.length()-1);

			((SSIpcHelper)TreeModelApplet.ipcHelper).crteLtsaPort(node, index, CmUtils.makeQuotedValue(portInfo));
		}
	}


	public void actionPerformed(ActionEvent e) {
		createLtsaPort();		
	}
}
