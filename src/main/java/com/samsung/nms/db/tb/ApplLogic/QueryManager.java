package com.samsung.nms.db.tb.ApplLogic;

import com.samsung.nms.db.tb.DBWork.DBConnection;
import com.samsung.nms.db.tb.GUI.ColumnListLogic;
import com.samsung.nms.db.tb.GUI.ConditionListLogic;
import com.samsung.nms.db.tb.GUI.QueryResultLogic;
import com.samsung.nms.db.tb.GUI.QueryStatementLogic;
import com.samsung.nms.db.tb.GUI.SortLogic;
import com.samsung.nms.db.tb.GUI.TableListFrameLogic;

import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Provides functionality to manage queries for the Application.
 * This class also responsible for the generating query statement
 * and sharing QueryStatement object.
 *
 */

public class QueryManager {

	/**
	 * All state is static, so the application shares one query. The logic fields below must be
	 * assigned before any method that uses them is called; none is checked for null.
	 */
	private static StringBuffer queryStmt = new StringBuffer();
	private static String queryTable = new String();
	private static Vector selectedColumnnList = new Vector();
	private static Vector columnlist = new Vector();
	private static Vector lastSelectedColumn = null;
	private static Vector conditionList = new Vector();
	
	public static TableListFrameLogic tlLogic;
	public static ColumnListLogic clLogic;
	public static QueryStatementLogic qsLogic;
	public static QueryResultLogic qresLogic;
	public static ConditionListLogic condLogic;
	public static SortLogic sortLogic;
	
	/**
	 * Checking conditions list,
	 * should return true if all condition have been editing correctly;
	 * otherwise it should return false
	 *  
	 * @return boolean true or false
	 */
	
	public static boolean checkConditionList() {	
		return condLogic.checkConditions();
	}
	
	/**
	 * Adding a condition for the last selected column onto conditions list
	 */
	 
	public static void addCondition() {
		// Uses elements 1 and 2 of the last selected column row, so setLastSelectedColumn must
		// have been called first.
		condLogic.addColumnNameToCreateCondition((String)lastSelectedColumn.elementAt(1),(String)lastSelectedColumn.elementAt(2));
	}

	/**
	 * Setting selected value from table of columns names
	 * 
	 * @param _selectedRow Row number of selected column
	 * 			Here we need a row number to know what column we selected
	 */

	public static void setLastSelectedColumn(int _selectedRow) {
		// Stores the model's row itself, not a copy.
		lastSelectedColumn = (Vector)clLogic.getTableModel().getRowAt(_selectedRow);
		System.out.println(lastSelectedColumn);
	}
	
	/**
	 * Method for executing current query.
	 * 
	 * @param queryStmt Query statement for executes.
	 */
		
	public static void execQuery(String queryStmt) {
		try {
			Vector fullresult = new Vector();
			
	
			// Any exception, from executing the query or from showing the result, gives the error
			// dialog and clears the result.
			fullresult = DBConnection.execQuery(queryStmt);
			qresLogic.updateQueryResult(fullresult);
			
		} catch (Exception e) {
			JOptionPane.showMessageDialog(qsLogic.getParent(), "Not correct query! \n","Query error", JOptionPane.ERROR_MESSAGE);
			qresLogic.clearQueryResult();
		}		
	}
	
	/**
	 * Method for updating query statement when we editing query.
	 */

	public static void updateQueryStatement() {
			qsLogic.updateStatement();
	}
		
	/**
	 * This method simply get a query statement.
	 * 
	 * @return String Information about current query statement. 
	 */
		
	public static String getQueryStatement() {
		return queryStmt.toString();
	}
		
	/**
	 * This method checks: is any column selected or not.
	 * 
	 * @return boolean	False flag if no column does not selected
	 * 					True flag if column does selected
	 */
	 
	public static boolean IsColumnSelected() {
		if(selectedColumnnList.size() == 0)
			return false;
		else
			return true;
	}


	/**
	 * Stores the list of columns for the query and regenerates
	 * the query statement.
	 * 
	 * @param columns Contain list of columns for use in query.
	 */
	public static void addColumnsForQuery(Vector columns) {
			// Keeps the caller's vector, so later changes to it appear in the next generated
			// query.
			selectedColumnnList = columns;
			generateQuery();
	}
		
	/**
	 * Method for generating query, it uses the list of selected columns,
	 * the list of conditions and the sort conditions to build
	 * the appropriate query.
	 */

	public static void generateQuery() {
		if(queryStmt.length()-1 >= 0) queryStmt.delete(0,queryStmt.length());

		queryStmt.append("SELECT ");
		
		// When every column is selected, "*" is used. Otherwise the names are joined with commas
		// and the trailing comma is removed, e.g. A,B, becomes A,B.
		if(clLogic.getColumnCount() == selectedColumnnList.size())
				queryStmt.append("*");
		else {
			for(int i=0; i < selectedColumnnList.size(); i++)
				queryStmt.append(selectedColumnnList.elementAt(i) + ",");
	
			
			
			queryStmt.deleteCharAt(queryStmt.length() - 1);
		}
		
		queryStmt.append(" FROM " + queryTable);
		
		conditionList = condLogic.getConditions();
		
		if(conditionList.size() > 0) {
			queryStmt.append(" WHERE");
			for(int i=0; i < conditionList.size(); i++) {
				Vector newRow = new Vector();
				newRow = (Vector)conditionList.elementAt(i);
				// A condition row holds column (0), operator (1), value (2), connective (3) and
				// type (4). [AGE, >=, 30, AND, NUMBER] gives " AGE>=30", followed by " AND" unless
				// it is the last row.
				queryStmt.append(" " + newRow.get(0));

				queryStmt.append(newRow.get(1));
				
				if(newRow.get(4).equals("NUMBER"))
					queryStmt.append(numberLiteral(newRow.get(2)));
				else if(newRow.get(4).equals("VARCHAR2")) {
					// quotes inside the value are doubled to keep the literal intact
					queryStmt.append("'" + String.valueOf(newRow.get(2)).replace("'", "''") + "'");
				}

				if(newRow.get(4).equals("DATE")) {
					System.out.println("DATE type doesn't be supported in this version.");
				}
								
				// The connective of the last condition is never written.
				if(i<conditionList.size()-1) queryStmt.append(" " + newRow.get(3));
			}
		
		}
		
		String sortCondList = sortLogic.getSortCondList();
		if(sortCondList.length() > 0) {
			queryStmt.append(" ORDER BY " + sortCondList);

			// In SQL, DESC applies only to the last column of the ORDER BY list.
			if( sortLogic.getOrderType() == 1)
				queryStmt.append(" DESC");
		}
		
	}
	
	/**
	 * Returns the text of a numeric condition value as written; a value
	 * that is not a number is given as a quoted literal instead.
	 */

	private static String numberLiteral(Object value) {
		// Trimmed before parsing. "12.5" and "1e3" stay bare; "abc" becomes 'abc' and "O'Neil"
		// becomes 'O''Neil'. A null value is read as the text "null" and is therefore quoted.
		String text = String.valueOf(value).trim();
		try {
			new java.math.BigDecimal(text);
			return text;
		} catch (NumberFormatException e) {
			return "'" + text.replace("'", "''") + "'";
		}
	}

	/**
	 * Method for updating list of columns names with current table name.
	 */

	public static void updColumnList() {
		clLogic.updateColumnList();
	}

	/**
	 * Returns Vector of list of columns names.
	 * 
	 * @return Vector List of columns names for current table; if current
	 * 					table is empty then it returns null. 
	 */
	 
	public static Vector getColumnList() {
		if("".equals(queryTable)) return null;
		else return DBConnection.getColumnList(queryTable);	
	}
		
	/**
	 * Returns Vector of list of table names.
	 * 
	 * @return Vector List of table names.
	 */
	 
 	public static Vector getTablesNames() {

		columnlist = DBConnection.getTablesList();


		return columnlist;
	}
 
 	
	/**
	 * @param tablename Set table name
	 */
	
 	public static void setTableForQuery(String tablename) {
 		queryTable = tablename;
 	}
	
 	public static void generateQueryStatement() {
	}
 
 	public static void updateTableList() {
 		tlLogic.showTableList();
 	}
	

	public static void main(String[] args) {

		System.out.println("queryTable : " + queryTable);

		setTableForQuery("cm_t_prop");
		
		System.out.println("QueryManager.setTableForQuery()");

		System.out.println("queryTable : " + queryTable);

		
		
		Vector columnlist = new Vector();
		
		columnlist = getColumnList();

		for(int col = 0; col < columnlist.size(); col++){
			if(columnlist.get(col) == null) System.out.println("");
			System.out.println(columnlist.get(col));
		}
		
		System.out.println("QueryManager.getColumnList()");


	}

	public static void clearColumnList() {
		clLogic.clearColumnList(); 
	}
	
	public static void clearConditionList() {
		condLogic.clearConditionList();
	}

	public static void clearQueryStatement() {
		qsLogic.clearQueryStatement();
	}
		
	public static void clearQueryResult() {
		qresLogic.clearQueryResult();
	}

	public static void clearSort() {
		sortLogic.clearSort();
	} 
	
	public static boolean IsColumnTypeSupported() {
		// Element 2 of the row is the column type. Only NUMBER and VARCHAR2 are accepted, the two
		// types generateQuery writes values for.
		String columnType = (lastSelectedColumn.get(2)).toString();
	
		if(columnType.equals("NUMBER") || columnType.equals("VARCHAR2"))
			return true;
		else return false;			
	}
	
	
	public static boolean IsQueryStatementEmpty () {
		boolean res = qsLogic.IsQueryStatementEmpty();
		return res;
	}
	
	public static boolean IsSelectAllColumn() {
		if( lastSelectedColumn.get(1) == "Select all columns")
			return true;
		else return false;
	}

	public static void addSortCondition() {
		sortLogic.addSortCondition((String)lastSelectedColumn.elementAt(1));
	}

}
