package com.samsung.nms.db.tb.GUI;

import com.samsung.nms.db.tb.ApplLogic.QueryManager;

import java.util.Vector;

/**
 * 테이블 구성 정보를 관리한다.
 * 
 */
public class ColumnListLogic {

	private Vector columnlist = new Vector();

	protected ColumnListModel columnlistmodel;
	/**	현재 선택되어 있는 Column의 row number */
	private int selectedRowNumber;
	private ColumnListPanel columnListPanel;

	public ColumnListLogic(ColumnListPanel _columnListPanel) {
		columnListPanel = _columnListPanel;
		initialize();
	}

	private void initialize() {
		columnlistmodel = new ColumnListModel();
		// -1 means no row is selected; IsColumnSelectedForCondition treats every other value as a
		// selected column.
		selectedRowNumber = -1;
	}

	/** 선택된(checked) columns을 Query문의 select 절에 추가한다. 
	 * @return 하나의 Column이라도 선택되어 있으면 true 아니면 false */
	public boolean addSelectedColumns() {

		Vector rowlist = new Vector();

		/** 선택된(checked) Column 리스트 */
		Vector selectedlist = new Vector();

		/** 선택된 Column 리스트를 얻는다 */
		for (int row = 0; row < columnlistmodel.columnlist.size(); row++) {
			// Each row holds the check state at index 0 and the column name at index 1, in the
			// same order as ColumnListModel's columns.
			rowlist = (Vector) columnlistmodel.columnlist.elementAt(row);

			if (rowlist.get(0).toString() == "true") {
				selectedlist.addElement(rowlist.get(1));
			}
		}

		// With nothing checked, QueryManager is not called and the caller shows the error dialog.
		if (selectedlist.size() == 0)
			return false;

		/** 선택된 Column을 Query문에 추가하고, 화면에 반영하기 위해 Query 관리 클래스의 메소드를 호출한다 */
		QueryManager.addColumnsForQuery(selectedlist);

		return true;
	}

	public void updateColumnList() {

		// The stored row number is reset before the rows are replaced, so an index into the old
		// list is not kept against the new one.
		setSelectedRowNumber(-1);
		
		columnlistmodel.columnlist = QueryManager.getColumnList();
		columnlistmodel.updateColumnListModel(columnlist);
		columnListPanel.uncheckSelectAllCheckBox();
	}

	public ColumnListModel getTableModel() {

		return columnlistmodel;
	}

	public int getColumnCount() {

		return columnlistmodel.getRowCount();
	}

	public void clearColumnList() {
		
		// As in updateColumnList, the selection is reset so Condition and Sort stay disabled until
		// a row of the new list is picked.
		setSelectedRowNumber(-1);

		columnlistmodel.columnlist.clear();
		columnlistmodel.fireTableDataChanged();
	}

	/** 선택한 Column의 row number을 저장해 놓는다 */
	public void setSelectedRowNumber(int new_selectedRowNumber) {
		selectedRowNumber = new_selectedRowNumber;
	}

	/** 
	 * Condition 버튼을 실행할 수 있는 상태인지를 check한다. 
	 * 즉, 선택된 Column이 하나라도 있는지를 check한다. 
	 * @return Condition 버튼을 실행할 수 있는 상태인지를 리턴. true/false */
	public boolean IsColumnSelectedForCondition() {
		boolean result = false;
		if (selectedRowNumber != -1)
			result = true;
		return result;
	}

	/**
	 * 모든 컬럼을 각각 선택하거나 해제한다.
	 * @param selectAllFlag 컬럼을 선택할지 해제할지를 나타내는 플래그
	 */
	public void selectAllColumnsInTable(boolean selectAllFlag) {
		columnlistmodel.selectAllColumns(selectAllFlag);
	}

}
