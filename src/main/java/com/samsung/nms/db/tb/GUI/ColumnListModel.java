package com.samsung.nms.db.tb.GUI;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * 테이블 Column 정보를 gui에 설정한다.
 * 
 */
public class ColumnListModel extends AbstractTableModel {

	/* 테이블내 Column들을 관리하고 있는 변수 */
	public Vector columnlist = null;

	/** 테이블내 모든 Column들의 선택을 관리하고 있는 변수 */
	private Vector selectAllColumn = null;

	/** Column의 속성을 지정한다 */
	private String[] columnNames = { "", "Name", "Type", "Length", "Not Null" };

	private Boolean flag = new Boolean(false);

	public ColumnListModel() {
		super();
		columnlist = new Vector();
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public int getRowCount() {
		if (columnlist == null)
			return 0;
		else
			return columnlist.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public Class getColumnClass(int c) {
		// The class comes from the first row's value, so a Boolean in column 0 makes JTable draw
		// and edit that column as a check box.
		return getValueAt(0, c).getClass();
	}

	public Object getValueAt(int row, int col) {

		Vector newRow = new Vector();
		newRow = (Vector) columnlist.elementAt(row);

		// A null cell is shown as a single space, and getColumnClass then reports String for that
		// column.
		if (newRow.get(col) == null) {
			return " ";
		} else
			return newRow.get(col);
	}

	public Object getRowAt(int row) {
		return (Vector) columnlist.elementAt(row);
	}

	/* table data 를 변경하거나 추가할때 사용된다 */
	public void setValueAt(Object value, int row, int col) {

		Vector newRow = new Vector();
		newRow = (Vector) columnlist.elementAt(row);
		newRow.setElementAt(value, col);

		columnlist.setElementAt(newRow, row);
		fireTableCellUpdated(row, col);
	}

	/** Table 셀 수정 가능 여부를 체크한다. 현재는 첫번째 컬럼만 가능하도록 수정 */
	public boolean isCellEditable(int row, int col) {

		// Only the check-box column is editable; name, type, length and nullability are read-only.
		if (col == 0) {
			return true;
		} else {
			return false;
		}
	}

	public void updateColumnListModel(Vector newcolumnList) {
		fireTableDataChanged();
	}

	private void setColumnWidth() {
	}

	/** 모든 컬럼을 각각 선택하거나 해제한다. */
	public void selectAllColumns(boolean selectionFlag) {

		for (int rownum = 0; rownum < columnlist.size(); rownum++) {
			Vector newRow = new Vector();
			newRow = (Vector) columnlist.elementAt(rownum);

			// The flag is autoboxed to Boolean, the same type as column 0, so the check-box
			// renderer still applies.
			newRow.setElementAt(selectionFlag, 0);
			columnlist.setElementAt(newRow, rownum);
		}
		// One data-changed event is fired after the loop instead of one per row.
		fireTableDataChanged();
	}
}
