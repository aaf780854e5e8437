/*
 * Builds and checks the rows of the condition table. Each row is a five-element Vector of column
 * name, operator, value, logical connector and type, held by one ConditionListModel that displays
 * only the first four. Rows are added here, deleted or cleared through the model, edited through
 * combo boxes installed for the operator and connector columns, and validated so that no cell is
 * null or empty.
 */
package com.samsung.nms.db.tb.GUI;

import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * 
 * 테이블 컬럼에 대한 조건을 설정한다.
 * 
 */
public class ConditionListLogic {

	protected ConditionListModel conditionListModel = new ConditionListModel();

	public ConditionListLogic() {}

	/** 선택된 조건을 삭제한다 */
	public void delCondition(int lastSelectedCondition) {
		// The index goes straight to Vector.remove, so it must be a valid row; the rows after it
		// shift up by one.
		conditionListModel.delCondition(lastSelectedCondition);
	}

	/** 생성한 condition을 check한다 */
	public boolean checkConditions() {

		Vector conditionList = new Vector();
		Vector condition = new Vector();

		conditionList = getConditions();

		// Every element is checked, including the hidden type at index 4. Example: a fresh row
		// ["ID", "", null, "AND", type] fails at index 1 until an operator is chosen, then at
		// index 2 until a value is entered.
		for (int i = 0; i < conditionList.size(); i++) {
			condition = (Vector) conditionList.elementAt(i);

			for (int j = 0; j < condition.size(); j++) {
				if (condition.get(j) == null || condition.get(j).equals("")) {
					System.out.println("Not correct condition :" + condition);
					return false;
				}
			}
		}

		return true;
	}

	/** Condition List 데이터를 읽어온다. */
	public Vector getConditions() {

		// Returns the model's own Vector, so changing it alters the table without firing an event.
		return conditionListModel.getColumnList();
	}

	/** Condition table에 데이터를 추가하고, 값을 생성하고 리스팅 한다. */
	public void addColumnNameToCreateCondition(String newColumnName, String type) {

		/* Condition table에 저장할 형식에 맞게 값을 지정해준다 */
		Vector newRow = new Vector();
		// The element order must match the model's columns and the editors set in
		// setTableColumnModel: operator at 1, connector at 3.
		newRow.addElement(newColumnName);
		newRow.addElement("");
		newRow.addElement(null);
		// AND is the default connector and the first item of the connector combo box.
		newRow.addElement("AND");
		newRow.addElement(type);

		conditionListModel.addColumnListModel(newRow);
	}

	public ConditionListModel getTableModel() {
		return conditionListModel;
	}

	/**
	 * Indexes 1 and 3 are the "Condition" and "Logical" columns; the table must already show this
	 * four-column model.
	 */
	public void setTableColumnModel(JTable table) {

		/*-------------------------------------------------------------------------------
		 Operator Column 
		 -------------------------------------------------------------------------------*/
		TableColumn condColumn = table.getColumnModel().getColumn(1);
		JComboBox condcomboBox = new JComboBox();
		condcomboBox.addItem(">");
		condcomboBox.addItem("<");
		condcomboBox.addItem(">=");
		condcomboBox.addItem("<=");
		condcomboBox.addItem("=");
		condcomboBox.addItem("<>");
		condColumn.setCellEditor(new DefaultCellEditor(condcomboBox));

		/*-------------------------------------------------------------------------------
		 Next Logical Operator Column  
		 -------------------------------------------------------------------------------*/
		TableColumn logicColumn = table.getColumnModel().getColumn(3);
		JComboBox logiccomboBox = new JComboBox();
		logiccomboBox.addItem("AND");
		logiccomboBox.addItem("OR");
		logiccomboBox.addItem("NONE");
		logicColumn.setCellEditor(new DefaultCellEditor(logiccomboBox));
	}

	/** 테이블에 표시된 모든 데이터를 삭제한다. */
	public void clearConditionList() {

		conditionListModel.clearConditionList();
	}

}
