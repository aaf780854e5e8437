/*
 * Read-only table model over a vector of row vectors that shows every cell as its toString text.
 * Writes through setValueAt are ignored, and rows are removed only by deleteRow, which works on
 * the very vector passed to the constructor.
 */
package com.samsung.nms.ui.pm.applet.office.v1.virtual;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class PmGraphTableModel extends AbstractTableModel
{

	Vector  _columnNames = new Vector(0);
	Vector _records = new Vector(0);
	public PmGraphTableModel(Vector records, Vector columnNames)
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
		return record.get(col).toString();
	}
	public Class getColumnClass(int c)
	{
		// Since getValueAt always returns a String, every column reports String as its class and
		// is shown as plain text.
		return getValueAt(0, c).getClass();
	}

	public boolean isCellEditable(int row, int col)
	{
		return false;
	}
	public void setValueAt(Object value, int row, int col) { }

	public boolean deleteRow(int row)
	{
		// An out-of-range row returns false with no change and no event.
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


}
