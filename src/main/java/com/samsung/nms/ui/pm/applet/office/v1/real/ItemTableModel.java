package com.samsung.nms.ui.pm.applet.office.v1.real;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Holds the caller's record and column vectors by reference, not as copies. Each record is a
 * Vector indexed by column, with the same order as _columnNames.
 */
class ItemTableModel extends AbstractTableModel {
    // These two vectors keep the records and column names.
    Vector _columnNames;
    Vector _records;

    // Constructs the table model.
    public ItemTableModel(Vector records, Vector columnNames) {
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

    // Returns the record value at row and column col.
    public Object getValueAt(int row, int col) {
        Vector record = (Vector) _records.elementAt(row);
        return record.elementAt(col);
    }

    // Returns the class of the value in the first row of column c.
    public Class getColumnClass(int c) {
        // Needs at least one row. Row 0 decides the class, so every row must hold that same type
        // in column c.
        return getValueAt(0, c).getClass();
    }

    // Returns TRUE if the cell at row and column col is editable.
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    // Sets the value at row and column col.
    public void setValueAt(Object value, int row, int col) {
        // Put the new value in the records.
        Vector record = (Vector) _records.elementAt(row);
        record.setElementAt(value, col);


        // Signal that the data has changed.
        fireTableCellUpdated(row, col);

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

    /**
     * Counts true flags across all columns except the last, each of which must hold a Boolean. For
     * example, with 3 columns, rows [T,F,x] and [T,T,x] give 3.
     */
    public int getSelectedCount() {
        boolean isSelected;
        int sel_cnt = 0;
        for (int row = 0; row < _records.size(); row++) {
            Vector record = (Vector) _records.elementAt(row);
            for (int col = 0; col < _columnNames.size() - 1; col++) {
                isSelected = ((Boolean) record.elementAt(col)).booleanValue();
                if (isSelected) {
                    sel_cnt++;
                }
            }
        }
        return sel_cnt;

    }
}
