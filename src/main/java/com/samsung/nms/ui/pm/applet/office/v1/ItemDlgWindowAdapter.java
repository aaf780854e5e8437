/*
 * When the item dialog starts closing, copies its table model's column names and record rows onto
 * the dialog's condition tab. The next ItemSelectDlg built for that tab then reuses them instead
 * of building default rows.
 */
package com.samsung.nms.ui.pm.applet.office.v1;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

class ItemDlgWindowAdapter extends WindowAdapter {
	
	private ItemSelectDlg dlg;
	
	public ItemDlgWindowAdapter(ItemSelectDlg dlg) {
		this.dlg = dlg;
	}
	
	public void windowClosing(WindowEvent e) {
		Vector records = ((ItemTableModel)dlg.getItemTable().getModel()).getRecords();
		Vector columnNames = ((ItemTableModel)dlg.getItemTable().getModel()).getColumnNames();
		dlg.getConditionTab().setItemColumnNames(columnNames);
		dlg.getConditionTab().setItemRecords(records);
	}
}
