/*
 * Read-only table model over a Vector of column Vectors. Each inner Vector holds one column's
 * values, so the outer size is the column count and the first column's size is the row count.
 * Cells are shown as strings, and deleteRow removes one index from every column so the columns
 * stay aligned.
 */
package com.samsung.nms.db.dbm.web.stats.applet;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class DbmGraphTableModel extends AbstractTableModel
{
  Vector _columnNames = new Vector(0);
  Vector _records = new Vector(0);

  public DbmGraphTableModel(Vector records, Vector vColumnNames) {
    super();

    _records = records;
    _columnNames = vColumnNames;
  }
  
  public int getColumnCount()
  {
    return _records.size();
  }

  /**
   * Needs at least one column, and the other columns are expected to be as long as the first.
   */
  public int getRowCount()
  {
    Vector record = (Vector)_records.get(0);
    return record.size();
  }
  
  public String getColumnName(int col)
  {
    return (String)_columnNames.get(col);
  }

  public Object getValueAt(int row, int col)
  {
    Vector record = (Vector)_records.get(col);
    return record.get(row).toString();
  }

  public Class getColumnClass(int c)
  {
    // Since getValueAt returns toString, this is String for any column that has a first row.
    return getValueAt(0, c).getClass();
  }

  public boolean isCellEditable(int row, int col)
  {
    return false;
  }

  public void setValueAt(Object value, int row, int col)
  {
  }

  public boolean deleteRow(int row)
  {
        if (row >= 0 && _records.size() > 0 && row < getRowCount()) {
            for (int i = 0; i < _records.size(); i++) {
                ((Vector)_records.get(i)).remove(row);
            }
            return true;    
        } else {
            return false;   
        }   
   
    
  }
}
