package com.samsung.nms.db.tb.GUI;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Puts a query result into the result table. A result from DBConnection holds the column names
 * in its first element and one Vector per row after it.
 */
public class QueryResultLogic {

	private DefaultTableModel queryResultModel = new DefaultTableModel() {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	public TableModel getTableModel() {
		return queryResultModel;
	}

	/**
	 * A failed statement leaves the result empty; elementAt(0) then throws and
	 * QueryManager.execQuery shows its query error.
	 */
	public void updateQueryResult(Vector fullresult) {
		Vector columnNames = (Vector) fullresult.elementAt(0);
		Vector rows = new Vector(fullresult.subList(1, fullresult.size()));
		queryResultModel.setDataVector(rows, columnNames);
	}

	public void clearQueryResult() {
		queryResultModel.setDataVector(new Vector(), new Vector());
	}
}
