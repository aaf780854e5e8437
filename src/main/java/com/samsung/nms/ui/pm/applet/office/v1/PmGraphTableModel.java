/*
 * Read-only table model over row vectors that returns every cell as its toString text. Like
 * ItemTableModel, it stores the vectors it is given rather than copies, and getRecords and
 * getColumnNames return them.
 */
package com.samsung.nms.ui.pm.applet.office.v1;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class PmGraphTableModel extends AbstractTableModel {
	Vector _columnNames = new Vector(0);
	Vector _records = new Vector(0);

	public PmGraphTableModel(Vector records, Vector columnNames) {
		_records = records;
		_columnNames = columnNames;
	}

	public int getColumnCount() {
		return _columnNames.size();
	}

	public int getRowCount() {
		return _records.size();
	}

	public String getColumnName(int col) {
		return (String) _columnNames.get(col);
	}

	public Object getValueAt(int row, int col) {
		Vector record = (Vector) _records.get(row);
		// Since every value is a String, getColumnClass always reports String; it reads row 0, so
		// it needs at least one row.
		return record.get(col).toString();
	}

	public Class getColumnClass(int c) {
		return getValueAt(0, c).getClass();
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * Writes are ignored, so deleteRow is the only call here that changes the data, and it removes
	 * rows from the caller's vector.
	 */
	public void setValueAt(Object value, int row, int col) {
	}

	public boolean deleteRow(int row) {
		if (row >= 0 && row < _records.size()) {
			_records.remove(row);
			fireTableRowsDeleted(row, row);
			return true;
		}
		else
			return false;
	}

	public Vector getRecords() {
		return _records;
	}

	public Vector getColumnNames() {
		return _columnNames;
	}
}
