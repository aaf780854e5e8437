package com.samsung.nms.db.tb.GUI;

import com.samsung.nms.db.tb.ApplLogic.QueryManager;
import com.samsung.nms.db.tb.DBWork.DBConnection;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Keeps the list of tables and which of them is the table of the query.
 */
public class TableListFrameLogic {

	private DefaultTableModel tableListModel = new DefaultTableModel(new Vector(), new Vector(java.util.Arrays.asList(new String[] {"Table"}))) {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	/** Row of the table of the query; -1 while none has been chosen. */
	private int selectedTableID = -1;
	private boolean firstTimeSelection = true;

	public TableListFrameLogic(TableListPanel _tableListPanel) {
		// The applet reaches the database through the server at once; the application lists the
		// tables once a connection has been made in the DB Connection dialog.
		if (DBConnection.IsAppletMode())
			showTableList();
	}

	public TableModel getTableModel() {
		return tableListModel;
	}

	/** Reads the table names anew; no table is chosen afterwards. */
	public void showTableList() {
		Vector names = QueryManager.getTablesNames();
		tableListModel.setRowCount(0);
		for (int i = 0; i < names.size(); i++) {
			Vector row = new Vector();
			row.addElement(names.elementAt(i));
			tableListModel.addRow(row);
		}
		selectedTableID = -1;
	}

	/** Notes whether a table has been chosen before the selection now made. */
	public void checkSelectedTableStatus() {
		firstTimeSelection = (selectedTableID == -1);
	}

	public boolean IsAnotherTableSelected(int newSelectedTableID) {
		return !firstTimeSelection && newSelectedTableID != selectedTableID;
	}

	public boolean IsFirstTimeTableSelesction() {
		return firstTimeSelection;
	}

	public void setSelectedTableID(int _selectedTableID) {
		selectedTableID = _selectedTableID;
	}
}
