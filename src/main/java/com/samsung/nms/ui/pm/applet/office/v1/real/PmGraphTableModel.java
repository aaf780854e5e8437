package com.samsung.nms.ui.pm.applet.office.v1.real;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Shares the caller's vectors by reference. The empty initial vectors are always replaced by the
 * constructor arguments.
 */
public class PmGraphTableModel extends AbstractTableModel {
    // These two vectors keep the records and column names.
    Vector _columnNames = new Vector(0);
    Vector _records = new Vector(0);

    // Constructs the table model.
    public PmGraphTableModel(Vector records, Vector columnNames) {
        // Save the column names and records.
        _records = records;
        _columnNames = columnNames;
    }

    // Returns the number of columns in the list.
    public int getColumnCount() {
        return _columnNames.size();
    }

    // Returns the number of rows in the table.
    public int getRowCount() {
        return _records.size();
    }

    // Returns the name of the column at column.
    public String getColumnName(int col) {
        return (String) _columnNames.elementAt(col);
    }

    // Returns the record value at row and column col as text.
    public Object getValueAt(int row, int col) {
        Vector record = (Vector) _records.elementAt(row);
        // Every cell is returned as its toString text, so a null cell throws here.
        return record.elementAt(col).toString();
    }

    // Returns the class of the value in the first row of column c.
    public Class getColumnClass(int c) {
        // Needs at least one row. Because getValueAt returns text, this always yields String.
        return getValueAt(0, c).getClass();
    }

    // Returns TRUE if the cell at row and column col is editable.
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    // The table is read-only, so values are never set.
    public void setValueAt(Object value, int row, int col) {
    }

    // Delete the table row at row.
    public boolean deleteRow(int row) {
        // See if the row is in the table.
        if ((row >= 0) && (row < _records.size())) {

            // Delete the record.
            _records.remove(row);

            // Signal that the row has been deleted.
            fireTableRowsDeleted(row, row);

            return (true);
        }

        // The row is not in the table.
        return (false);
    }

    public Vector getRecords() {
        return _records;
    }

    public Vector getColumnNames() {
        return _columnNames;
    }

}
