/*
 * Handles the Set button. It checks that the panel's alias is filled in and, for OS7x nodes, the
 * SNMP port too. If either is missing it warns and focuses the first missing field; otherwise it
 * sends the alias, location, both IPs and port to the IPC helper to modify the node.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * The <code>NEInfoSetAction</code> class represents action wrapper class of SET button
 * at Element node information panel.
 */
public class NEInfoSetAction implements ActionListener
{
	NEInfo infoPanel;
	SVNode svNode;

	public NEInfoSetAction( NEInfo ip )
	{
		infoPanel = ip;
		init();
	}

	public NEInfoSetAction( NEInfo ip, SVNode node )
	{
		infoPanel = ip;
		svNode = node;
		init();
	}

	public void init()
	{
	}

	public void setNEInfo()
	{
		String sType = infoPanel.typeF.getText().trim();
		String sAlias = infoPanel.aliasF.getText().trim();
		String ip1 = infoPanel.ip1F.getText().trim();
		String ip2 = infoPanel.ip2F.getText().trim();
		String sSnmpPort = infoPanel.snmpPortF.getText().trim();
		
		Component comp = null;
		StringBuffer tmp = new StringBuffer();
		tmp.append("Insert [");
		
		if(sAlias.equals(""))
		{
			tmp.append(" Alias,");
			comp = infoPanel.aliasF;
		}
		
		String protocolType;
		// Only an OS7x type, compared ignoring case, counts as SNMP and needs a port; every other
		// type is treated as TL1 with no port check.
		if(sType.equalsIgnoreCase("OS7x"))
			protocolType = "SNMP";
		else
			protocolType = "TL1";
		
		if(protocolType.equals("SNMP"))
		{
			if(sSnmpPort.equals(""))
			{
				tmp.append(" SNMP Port,");
				// Focus goes to the first missing field, so the alias field wins when both are
				// empty.
				if(comp==null)
					comp = infoPanel.snmpPortF;
			}
		}

		tmp.append("]");
		// "Insert [" plus "]" is 9 characters, so anything longer means a missing field was
		// appended; an empty alias gives "Insert [ Alias,]", 16 characters.
		if(tmp.length() > 9)
		{
			if (comp != null)
			{
				comp.requestFocus();
			}
			JOptionPane.showMessageDialog( MainMapApplet.getMainMapApplet(), tmp.toString(), "Warning", JOptionPane.INFORMATION_MESSAGE );
			return;
		}
		((SSIpcHelper)TreeModelApplet.ipcHelper).modifyNeNode(infoPanel.getSVNode(), sAlias, infoPanel.locationF.getText().trim(),
									ip1, ip2, infoPanel.snmpPortF.getText().trim(), "ROOT","ROOT","");
	}

	public void actionPerformed( ActionEvent ae )
	{
		setNEInfo();
	}
}
