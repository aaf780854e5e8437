package com.samsung.nms.db.tb.GUI;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/** 
 * 
 * 테이블 컬럼에 대한 조건을 설정하기 위한 테이블을 생성한다.
 * 
 */
public class ConditionListModel extends AbstractTableModel {
	/* 조건 설정을 하기위해 선택된 컬럼의 정보가 저장되는 변수 */
	private Vector conditionList = null;
	private String[] columnNames = { "Column", "Condition", "Value", "Logical" };

	public ConditionListModel() {
		super();
		conditionList = new Vector();
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public int getRowCount() {

		if (conditionList == null)
			return 0;
		else
			return conditionList.size();
	}

	public int getColumnCount() {
		// Fixed at 4, so the fifth row element, the column type, is stored but never shown.
		return 4;
	}

	public Class getColumnClass(int c) {

		// Null cells come back as "", so every column reports a non-null class taken from row 0.
		return getValueAt(0, c).getClass();
	}

	public Object getValueAt(int row, int col) {

		Vector newRow = new Vector();
		newRow = (Vector) conditionList.elementAt(row);

		if (newRow.get(col) == null) {
			// A fresh Value cell is shown blank, but checkConditions still sees the stored null.
			return "";
		} else
			return newRow.get(col);
	}
	/* table data 를 변경하거나 추가할때 사용된다 */
	public void setValueAt(Object value, int row, int col) {

		Vector newRow = new Vector();
		newRow = (Vector) conditionList.elementAt(row);
		newRow.setElementAt(value, col);

		conditionList.setElementAt(newRow, row);
		fireTableCellUpdated(row, col);
	}

	/** Table 셀 수정 가능 여부를 체크한다.  */
	public boolean isCellEditable(int row, int col) {

		/* 첫번째 컬럼만 수정불가로 설정한다 */ 
		if (col == 0) {
			// The column name is fixed; the operator, value and logical cells are edited in place.
			return false;
		} else {
			return true;
		}
	}

	/** Table을 갱신한다. */
	public void updateColumnListModel() {
		fireTableDataChanged();
	}

	/** 새로운 조건을 추가한다.  */
	public void addColumnListModel(Vector newCondition) {

		conditionList.addElement(newCondition);

		updateColumnListModel();
	}

	/** 선택된 조건을 삭제하고 Gui에 반영한다  */
	public void delCondition(int lastSelectedCondition) {

		// Rows after the removed one shift down by one, so a row index stored earlier may then
		// point to a different condition.
		conditionList.remove(lastSelectedCondition);
		updateColumnListModel();
	}

	/**
	 * 테이블의 모든 컬럼 정보를 얻어 오는 메인 함수이다. 
	 * @return 테이블 컬러 정보를 가지고 있는 벡터함수
	 */
	public Vector getColumnList() {
		return conditionList;
	}

	/** 테이블에 표시된 모든 데이터를 삭제한다. */
	public void clearConditionList() {

		conditionList.clear();
		updateColumnListModel();
	}
}
