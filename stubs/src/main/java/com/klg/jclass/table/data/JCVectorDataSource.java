/*
 * Stand-in for the JClass table vector data source (commercial library, not available): rows of
 * cell values with column labels, as a Swing table model for JCTable.
 */
package com.klg.jclass.table.data;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class JCVectorDataSource extends AbstractTableModel {

    private final Vector rows = new Vector();
    private String[] columnLabels = new String[0];
    private int numColumns;

    public JCVectorDataSource() {
    }

    public void setColumnLabels(String[] labels) {
        columnLabels = labels == null ? new String[0] : labels;
        numColumns = Math.max(numColumns, columnLabels.length);
        fireTableStructureChanged();
    }

    public void setNumColumns(int n) {
        numColumns = n;
        fireTableStructureChanged();
    }

    public int getNumColumns() {
        return numColumns;
    }

    /** Grows with empty rows or cuts rows off the end. */
    public void setNumRows(int n) {
        while (rows.size() > n) rows.remove(rows.size() - 1);
        while (rows.size() < n) rows.add(new Vector());
        fireTableDataChanged();
    }

    public int getNumRows() {
        return rows.size();
    }

    /** Inserts the values as row {@code row}; the row label is not shown. */
    public void addRow(int row, String label, Vector values) {
        rows.add(row, new Vector(values));
        fireTableDataChanged();
    }

    public void deleteRows(int start, int count) {
        for (int i = 0; i < count && start < rows.size(); i++) rows.remove(start);
        fireTableDataChanged();
    }

    public Object getTableDataItem(int row, int column) {
        Vector r = (Vector) rows.get(row);
        return column < r.size() ? r.get(column) : null;
    }

    public Object getTableColumnLabel(int column) {
        return column < columnLabels.length ? columnLabels[column] : "";
    }

    public int getRowCount() {
        return getNumRows();
    }

    public int getColumnCount() {
        return numColumns;
    }

    public Object getValueAt(int row, int column) {
        return getTableDataItem(row, column);
    }

    public String getColumnName(int column) {
        return String.valueOf(getTableColumnLabel(column));
    }
}
