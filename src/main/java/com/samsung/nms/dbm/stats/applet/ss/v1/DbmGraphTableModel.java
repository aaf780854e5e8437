package com.samsung.nms.dbm.stats.applet.ss.v1;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class DbmGraphTableModel extends AbstractTableModel {
    Vector _columnNames = new Vector(0);
    // One Vector of cell values per column
    Vector _records = new Vector(0);
    public DbmGraphTableModel(Vector records, Vector columnNames) {
        _records = records;
        _columnNames = columnNames;
    }

    /**
     * Each entry of _records is a whole column, so the column count is its size.
     */
    public int getColumnCount() {
        return _records.size();
    }

    public int getRowCount() {
        // Needs at least one column. Every column is taken to be as long as the first.
        Vector record = (Vector)_records.get(0);
        return record.size();
    }

    public String getColumnName(int col) {
        return (String)_columnNames.get(col);
    }

    public Object getValueAt(int row, int col) {
        Vector record = (Vector)_records.get(col);
        return record.get(row).toString();
    }

    public Class getColumnClass(int c) {
        // Cells are returned as strings, so a non-null cell always reports String. Needs at least
        // one row.
        return getValueAt( 0, c).getClass();
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public void setValueAt(Object value, int row, int col) {
    }

	/**
	 * Bounds check uses the row count; removal takes the row's cell out of every column. Returns
	 * false when the index is out of range.
	 */
	public boolean deleteRow( int row ) {
		if(row < 0 || _records.isEmpty() || row >= getRowCount()){
			return false;
		} else {
			for (int i = 0; i < _records.size(); i++) {
				((Vector)_records.get(i)).remove( row );
			}
		}
        return true;
	}

}
