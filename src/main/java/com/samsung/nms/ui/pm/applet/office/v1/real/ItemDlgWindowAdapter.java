/*
 * When the item dialog closes, stores its table's column names and records in the ConditionTab, so
 * the next ItemSelectDlg built on that tab reuses them instead of rebuilding the rows.
 */
package com.samsung.nms.ui.pm.applet.office.v1.real;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

class ItemDlgWindowAdapter extends WindowAdapter{
	private ItemSelectDlg dlg;
	
	public ItemDlgWindowAdapter(ItemSelectDlg dlg){
		this.dlg = dlg;
	}
	public void windowClosing(WindowEvent e){
		Vector records = ((ItemTableModel)(dlg.getItemTable().getModel())).getRecords();
		
		Vector columnNames = ((ItemTableModel)(dlg.getItemTable().getModel())).getColumnNames();
		
		dlg.getConditionTab().setItemColumnNames(columnNames);
		dlg.getConditionTab().setItemRecords(records);
	}
}
