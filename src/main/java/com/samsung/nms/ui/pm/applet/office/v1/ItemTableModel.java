package com.samsung.nms.ui.pm.applet.office.v1;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over a vector of row vectors, each row holding Boolean selection cells followed by
 * the item name in the last column. It keeps the vectors it is given rather than copies, so
 * getRecords and getColumnNames return the live data that the window adapter saves on the
 * condition tab.
 */
class ItemTableModel extends AbstractTableModel {
	Vector _columnNames;
	Vector _records;

	public ItemTableModel(Vector records, Vector columnNames){
	  _records=records;
	  _columnNames=columnNames;
	}
    public int getColumnCount(){
      return  _columnNames.size();
    }
    public int getRowCount(){
      return _records.size();
    }
    public String getColumnName(int col){
      return (String)_columnNames.get(col);
    }
    public Object getValueAt(int row, int col){
      Vector record=(Vector)_records.get(row);
      return  record.get(col);
    }
    /**
     * The class comes from row 0, so Boolean columns are drawn as check boxes, and the model needs
     * at least one row.
     */
    public Class getColumnClass(int c){
      return getValueAt(0,c).getClass();
    }

    /**
     * No cell can be edited from the table; the dialog's mouse listener changes values through
     * setValueAt instead.
     */
    public boolean isCellEditable(int row, int col){

      return false;
    }
    public void setValueAt(Object value, int row, int col){
      Vector record=(Vector)_records.get(row);
      record.setElementAt(value, col);
      fireTableCellUpdated(row, col);
    }
    public boolean deleteRow(int row){
      // An index outside 0 to size minus 1 returns false and changes nothing; a valid index
      // removes the row and notifies listeners of that single row.
      if( row>=0 && row <_records.size()){
        _records.remove(row);
        fireTableRowsDeleted(row, row);
        return true;
      }else{
        return false;
      }
    }
    public Vector getRecords(){
      return _records;
    }
    public Vector getColumnNames(){
      return _columnNames;
    }
	
	/**
	 * Every cell counted must hold a Boolean, because each one is cast before it is tested.
	 */
	public int getSelectedCount(){
		int selectCount = 0;
		for(int i=0; i<_records.size(); i++){
			Vector record = (Vector)_records.get(i);
			for(int k=0; k<_columnNames.size()-1; k++){
				boolean b = ((Boolean)record.get(k)).booleanValue();
				if(b == true){
					selectCount++;
				}
			}
		}
		return selectCount;
	}
}
