/*
 * Wraps another AbstractCmTableModel and forwards its data, row and column operations to it, so a
 * table bound to the wrapper sees the wrapped model's rows. The wrapper registers itself as a
 * listener on the wrapped model and re-fires each change event to its own listeners, so views stay
 * updated through the indirection. setModel swaps the target and moves that listener registration
 * from the old model to the new one.
 */
package com.samsung.nms.ui.cm.map.util;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class TableMap extends AbstractCmTableModel implements TableModelListener {

    /**
     * Model that every delegating method calls; the constructor and setModel both subscribe this
     * wrapper to its change events.
     */
    AbstractCmTableModel model;

    public TableMap(AbstractCmTableModel model) {
        this.model = model;
        model.addTableModelListener(this);
    }

    public AbstractCmTableModel getModel() {
        return model;
    }

    public void setModel(AbstractCmTableModel model) {
        // Unsubscribing from the previous model first means its later events no longer reach this
        // wrapper's listeners once the target has been swapped.
        if (this.model != null) {
            this.model.removeTableModelListener(this);
        }
        this.model = model;
        model.addTableModelListener(this);
    }

    public Object getValueAt(int aRow, int aColumn) {
        return model.getValueAt(aRow, aColumn);
    }

    public void setValueAt(Object aValue, int aRow, int aColumn) {
        model.setValueAt(aValue, aRow, aColumn);
    }

    public int getRowCount() {
        // Only the row and column counts fall back to 0 when no model is set; the other delegating
        // methods call the model directly.
        return ((model == null) ? 0 : model.getRowCount());
    }

    public int getColumnCount() {
        return ((model == null) ? 0 : model.getColumnCount());
    }

    public String getColumnName(int aColumn) {
        return model.getColumnName(aColumn);
    }

    public Class getColumnClass(int aColumn) {
        return model.getColumnClass(aColumn);
    }

    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(row, column);

    }

    public boolean isStop() {
        return model.isStop();
    }

    public void setStop(boolean stop) {
        model.setStop(stop);
    }

    public void setRowCount(int rowCount) {
        model.setRowCount(rowCount);
    }

    public void debug() {
        model.debug();
    }

    public int getIndexOfData(Object data) {
        return model.getIndexOfData(data);
    }

    public void setMaxRowCount(int rowCount) {
        model.setMaxRowCount(rowCount);
    }

    public int getMaxRowCount() {
        return model.getMaxRowCount();
    }

    public void insertRow(Object data, int index) {
        model.insertRow(data, index);
    }

    public void clearTblAll() {
        model.clearTblAll();
    }

    public void addRow(Object data) {
        model.addRow(data);
    }

    public void setRow(int row, Object data) {
        model.setRow(row, data);
    }

    public void removeRow(int row) {
        model.removeRow(row);
    }

    public void setRow(int row, int col, Object data) {
        model.setRow(row, col, data);
    }

    public Object getRow(int row) {
        return model.getRow(row);
    }

    public void setColEditable(int col, boolean isEditable) {
        model.setColEditable(col, isEditable);
    }

    // This table model listener's method, re-direct event-firing
    public void tableChanged(TableModelEvent e) {
        // The wrapped model's event is passed on unchanged, so listeners on the wrapper receive
        // the same row and column indexes the wrapped model reported.
        fireTableChanged(e);
    }

}
