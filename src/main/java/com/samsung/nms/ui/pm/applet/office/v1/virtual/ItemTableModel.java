/*
 * Table model over a vector of row vectors in which each row holds Boolean check flags followed by
 * the item name. Cells cannot be edited through the table; the selection dialog changes flags with
 * setValueAt, which writes into the shared row vector and fires a cell update.
 */
package com.samsung.nms.ui.pm.applet.office.v1.virtual;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class ItemTableModel extends AbstractTableModel
{
	public ItemTableModel(Vector records, Vector columnNames)
	{
		_records = records;
		_columnNames = columnNames;
	}

	public int getColumnCount()
	{
		return _columnNames.size();
	}

	public int getRowCount()
	{
		return _records.size();
	}
	public String getColumnName(int col)
	{
		return (String)_columnNames.get(col);
	}
	public Object getValueAt(int row, int col)
	{
		Vector record = (Vector)_records.get(row);
		return record.get(col);
	}
	public Class getColumnClass(int c)
	{
		// The class is taken from row 0, so the flag columns report Boolean and get Swing's
		// default checkbox rendering.
		return getValueAt(0, c).getClass();
	}

	public boolean isCellEditable(int row, int col)
	{
		return false;

	}
	public void setValueAt(Object value, int row, int col)
	{
		Vector record = (Vector)_records.get(row);
		record.setElementAt(value, col);
		fireTableCellUpdated(row, col);
	}
	public boolean deleteRow(int row)
	{
		if(row >=0 && row <_records.size()) {
			_records.remove(row);
			fireTableRowsDeleted(row, row);
			return true;
		}
		else return false;
	}
	public Vector getRecords(){
		return _records;
	}
	public Vector getColumnNames(){
		return _columnNames;
	}
	/**
	 * Counts true flags in every column except the last, across all rows, including column 0. For
	 * example, two rows under Total, A, B, Item with every flag true give 6.
	 */
	public int getSelectedCount(){
		int selectedCount = 0;
		for(int rowIndex=0; rowIndex<_records.size(); rowIndex++){
			Vector record = (Vector)_records.get(rowIndex);
			for(int columnIndex=0; columnIndex<_columnNames.size()-1; columnIndex++){
				boolean isSelected = ((Boolean)record.get(columnIndex)).booleanValue();
				if(isSelected) selectedCount++;
			}
		}
		return selectedCount;
	}
	Vector _columnNames;
	Vector _records;
}
