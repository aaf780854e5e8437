/*
 * Window listener that runs when the item selection dialog is being closed. It copies the table
 * model's records and column names into the dialog's condition tab, and the next dialog built from
 * that tab reuses them, keeping its check states.
 */
package com.samsung.nms.ui.pm.applet.office.v1.virtual;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

class ItemDlgWindowAdapter extends WindowAdapter
{
	private ItemSelectDlg dlg;
   public ItemDlgWindowAdapter(ItemSelectDlg dlg)
   {
   	  this.dlg = dlg;
   }
	public void windowClosing(WindowEvent e)
	{
		Vector records = ((ItemTableModel)dlg.getItemTable().getModel()).getRecords();
		Vector columnNames = ((ItemTableModel)dlg.getItemTable().getModel()).getColumnNames();

		dlg.getConditionTab().setItemColumnNames(columnNames);
		dlg.getConditionTab().setItemRecords(records);
    }
}
