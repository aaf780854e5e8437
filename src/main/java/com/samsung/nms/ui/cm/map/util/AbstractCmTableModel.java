/*
 * Declares the row-store contract that CmTable passes its calls to. Rows can be added, inserted,
 * replaced or removed by index or by object. It adds an optional row limit, a stop flag that
 * pauses visible updates, and per-column editability on top of Swing's table model.
 */
package com.samsung.nms.ui.cm.map.util;

import javax.swing.table.AbstractTableModel;

public abstract class AbstractCmTableModel extends AbstractTableModel {
	public abstract boolean isStop();
	public abstract void setStop(boolean stop);
	public abstract void setRowCount(int rowCount);
	public abstract void debug();
	public abstract int getIndexOfData(Object data);
	public abstract void setMaxRowCount(int rowCount);
	public abstract int getMaxRowCount();
	public abstract void insertRow(Object data, int index);
	public abstract void clearTblAll();
	public abstract void addRow(Object data);
	public abstract void setRow(int row, Object data);
	public abstract void removeRow(int row);
	public abstract void setRow(int row, int col, Object data);
	public abstract Object getRow(int row);
	public abstract void setColEditable(int col, boolean isEditable);
	public abstract boolean isCellEditable(int nRow, int nCol);
}
