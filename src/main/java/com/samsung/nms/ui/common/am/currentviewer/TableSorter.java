/*
 * Wraps a TableModelInterface and keeps an index array that maps each view row to a model row.
 * Row-based reads go through toModel, while row counts, columns and data-object calls go straight
 * to the model. The constructor registers the sorter as the model's listener, so every model
 * change reaches tableChanged. A header click picks the column, sort() rebuilds the array, and the
 * view is told that all rows changed.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

/**
 * Shows the rows of the current viewer's model sorted by a column. A click on the header of a
 * sortable column sorts by it, a second click reverses the order. Numbers compare as numbers,
 * other cells by their text; placeholder rows (No " ") stay at the bottom. Unsorted, rows keep
 * the model's order. Every other call goes to the model, with view rows turned into model rows.
 */
class TableSorter extends AbstractTableModel implements TableModelInterface, TableModelListener {

    private TableModelInterface model;
    /**
     * Starts empty, so no column is sortable until setSortableColumn is called; columns beyond its
     * length are never sortable.
     */
    private boolean[] isSortable = new boolean[0];
    private int sortColumn = -1;
    private boolean ascending = true;
    /**
     * Stays null until the first sort; until then toModel maps each row to itself.
     */
    private Integer[] index = null;

    public TableSorter(TableModelInterface model) {
        this.model = model;
        model.addTableModelListener(this);
    }

    public void setTableHeader(JTableHeader tableHeader) {
        final JTableHeader header = tableHeader;
        header.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int column = header.getTable().convertColumnIndexToModel(header.columnAtPoint(e.getPoint()));
                // A click beside the columns gives a negative column; such clicks, and columns not
                // marked sortable, change nothing.
                if (column < 0 || column >= isSortable.length || !isSortable[column])
                    return;
                // A new column starts ascending; further clicks on the same column alternate
                // descending and ascending.
                ascending = column == sortColumn ? !ascending : true;
                sortColumn = column;
                sort();
                fireTableDataChanged();
            }
        });
    }

    public void setSortableColumn(boolean[] isSortable) {
        // The array itself is kept, not copied, so the caller's later changes to it count on the
        // next click.
        this.isSortable = isSortable;
    }

    private void sort() {
        // The index is rebuilt from 0 to n-1 on every call, so rows added to or removed from the
        // model are covered.
        int rows = model.getRowCount();
        index = new Integer[rows];
        for (int i = 0; i < rows; i++)
            index[i] = new Integer(i);
        Arrays.sort(index, new Comparator() {
            public int compare(Object o1, Object o2) {
                int r1 = ((Integer) o1).intValue(), r2 = ((Integer) o2).intValue();
                boolean empty1 = isPlaceholder(r1), empty2 = isPlaceholder(r2);
                if (empty1 || empty2)
                    return empty1 == empty2 ? 0 : (empty1 ? 1 : -1);
                String s1 = String.valueOf(model.getValueAt(r1, sortColumn)).trim();
                String s2 = String.valueOf(model.getValueAt(r2, sortColumn)).trim();
                int result;
                try {
                    // Both cells are tried as numbers, so "9" sorts before "10". If either fails
                    // to parse, the pair falls back to text order, where "10" precedes "9". A null
                    // cell becomes the text "null".
                    result = Double.compare(Double.parseDouble(s1), Double.parseDouble(s2));
                } catch (NumberFormatException e) {
                    result = s1.compareTo(s2);
                }
                return ascending ? result : -result;
            }
        });
    }

    private boolean isPlaceholder(int row) {
        Object data = model.getRow(row);
        return data instanceof CurrentViewerData && " ".equals(((CurrentViewerData) data).getNum());
    }

    private int toModel(int row) {
        // Rows past the end of the index pass through unmapped.
        return index == null || row >= index.length ? row : index[row].intValue();
    }

    /** Unsorted, the model's events pass as they are; sorted, the rows are sorted again. */
    public void tableChanged(TableModelEvent e) {
        if (sortColumn < 0) {
            // Unsorted, view rows equal model rows, so the event is copied with this sorter as
            // source and the same row range, column and type.
            fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
        } else {
            // Sorted, any change can move rows, so the index is rebuilt and the whole table
            // refreshed.
            sort();
            fireTableDataChanged();
        }
    }

    public Object getValueAt(int row, int column) {
        return model.getValueAt(toModel(row), column);
    }

    public Object getRow(int nRow) {
        return model.getRow(toModel(nRow));
    }

    public int getRowCount() {
        return model.getRowCount();
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return model.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(toModel(row), column);
    }

    public void setMaxRow(int max) {
        model.setMaxRow(max);
    }

    public void setStopScroll(boolean stop) {
        model.setStopScroll(stop);
    }

    public boolean isStopScroll() {
        return model.isStopScroll();
    }

    public void setFilterCond(CurrentViewerFilterInfo currentFilterInfo) {
        model.setFilterCond(currentFilterInfo);
    }

    /**
     * nRow is handed to the model as it is, not turned into a model row.
     */
    public boolean insertRow(Object dataRow, int nRow) {
        return model.insertRow(dataRow, nRow);
    }

    public void removeAllData() {
        model.removeAllData();
    }

    public void removeRow(Object data) {
        model.removeRow(data);
    }

    public void removeAfterResume(Object data) {
        model.removeAfterResume(data);
    }

    public void updateTable() {
        model.updateTable();
    }
}
