/*
 * Runs SQL either directly over JDBC or, once setApplet has been called, by sending a message
 * Hashtable through RmiHelper to a handler named TBHandler, and hands results back as Vectors.
 * execQuery classifies the text with getStmtType, sends selects down a select path and everything
 * else down an update path, and turns row counts into a small table via getSQLresult. In direct
 * mode each call opens a fresh connection in connect from the static ip, port, sid, user and
 * passwd, uses it, then closes it in disconnect, all through one static conn field. Configuration
 * must be set before any direct call, and setApplet must come before any applet-mode call because
 * those read _applet.
 */
package com.samsung.nms.db.tb.DBWork;

import com.samsung.nms.protocol.rmi.RmiHelper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JApplet;

public class DBConnection {
   
	/**
	 * Reassigned by connect and connectionTest and closed by disconnect; every method reads this
	 * one static field rather than keeping a local connection.
	 */
	private static Connection conn;
	
	/**
	 * Filled by getTablesList: in direct mode it is cleared and refilled in place, in applet mode
	 * the field is replaced by the Vector taken from the response.
	 */
	private static Vector tablelist = new Vector();
	//==== D B  C o n f i g   =====
	private static String ip = new String();
	private static String user = new String();
	private static String passwd = new String();
	private static String sid = new String();
	private static String port = new String();
	//==============================================
	
	private static JApplet _applet;
	/**
	 * Only setApplet sets this, and nothing sets it back, so once an applet is given every
	 * dispatching method takes the RMI path.
	 */
	private static boolean appletMode = false;
	/**
	 * Passed with the codebase xml directory to RmiHelper.findURL on every applet-mode request.
	 */
	private static String mfProcName = "mf.gm";
	
	public DBConnection(){
		super();
		
		// All fields written here are static, so constructing an instance overwrites the
		// configuration every other caller uses.
		this.setDBconfiguration(		// DB Config for develop
				"203.0.113.?",
				"1521",
				"ORA920",
				"?",
				"?");
				
	}
	
	
	//==============================================
	// Query Execution
	//==============================================
	public static Vector execQuery(String query){
		
		Vector result = new Vector();
		// get the Type of Statement
		int stmtType = DBConnection.getStmtType(query);
		
		// Type 0 is the only select case; 1 to 4 and the -1 error value all take the update
		// branch.
		if (stmtType == 0){	
			/*==================================================*/
			/*============= Exec SELECT statement ==============*/
			/*==================================================*/
			if (!DBConnection.appletMode)			
				result = DBConnection.execSelectQuery(query);		
			else
				result = DBConnection.applet_execSelectQuery(query);
			/*==================================================*/
			/*==================================================*/
		}else{
			/*==================================================*/
			/*========== Exec UPDATE, DELETE, INSERT ===========*/
			/*==================================================*/
			// execute UPDATE, DELETE, INSERT statement
			int rowNum = 0;
			if (!DBConnection.appletMode)
				rowNum = DBConnection.execSQLstatement(query);
			else
				rowNum = DBConnection.applet_execUpdateDataQuery(query);

			// -1 is the failure value from both update paths, so a failed statement yields an
			// empty Vector rather than a message row.
			if (rowNum == -1){
				return result;
			}
			// Convert Results of execution
			result = DBConnection.getSQLresult(rowNum, stmtType);
			/*==================================================*/
			/*==================================================*/
		}
		
		return result;
	}
	
	
	//==============================================
	// SELECT Execution
	//==============================================
	public static Vector execSelectQuery(String query){
		
		Vector columnNames = new Vector();		// for Column Name in first line
		Vector result = new Vector();			// result will be returned	
		
		try{
			//.. to c_conn to Database	
			DBConnection.connect();		
			
			Statement stmt = conn.createStatement();	
			ResultSet rset = stmt.executeQuery(query);    
			ResultSetMetaData rsmd = rset.getMetaData(); 
			
			int numberOfColumns = rsmd.getColumnCount();
			
			//-- get Columnn Name 
			for (int i=1; i<=numberOfColumns; i++){
				// Labels rather than names are read, so a column alias in the query is what
				// appears in the header.
				columnNames.addElement(rsmd.getColumnLabel(i));
			}
			
			// The header row sits at index 0 and data rows start at index 1; a select matching
			// nothing still returns this one header row.
			result.addElement(columnNames);			
			
			// get Query Data
	    
			while (rset.next()) {
				Vector newRow = new Vector();
				for (int columnnumber =1 ; columnnumber <= numberOfColumns; columnnumber++){
					// Every column is read with getString, so numbers and dates come back as the
					// driver's text and SQL NULL becomes a null element.
					newRow.addElement(rset.getString(columnnumber));
				}
				result.addElement(newRow);
			}
						
			
			rset.close();			// close result set and statement
			stmt.close();
			DBConnection.disconnect();	// Close the Connection....
			
		}catch(SQLException e){
			System.err.println("[error] : DBConnection.execSelectQuery. " + e.getMessage());
			// On error the Vector is returned with whatever header and rows were already added
			// before the exception.
			if (conn != null) DBConnection.disconnect();
		}

	
		return result;
	}
	
	//==============================================
	// SELECT Execution in Applet Mode
	//==============================================
	public static Vector applet_execSelectQuery(String query){
		ResultSet rset = null;
		// Each applet request resolves its target from the applet's codebase plus this relative
		// xml directory.
		String xmlLocation = _applet.getCodeBase() + "../xml/common/";
		System.out.println(xmlLocation);
		
		AbstractList response = null;
		Vector result = new Vector();
		
		try{
			// Type codes sent in BODY across the four applet methods: 1 table list, 2 column list,
			// 3 select, 4 update; Param carries the query or table name.
			Integer type = new Integer(3);
			Hashtable message  = new Hashtable();
			Hashtable bodyHash = new Hashtable();
			
			String param = query;
			
			bodyHash.put("Type", type);
			bodyHash.put("Param", param);

			// These header keys and values are identical in all four applet methods; only BODY
			// differs.
			message.put("NE.TYPE", "nms");
			message.put("MSG.Type", "snmp");
			message.put("MSG.NAME", "TBHandler");
			message.put("MSG.VERSION", "v1");
			message.put("BODY", bodyHash);
			
			response = RmiHelper.send(RmiHelper.findURL(xmlLocation,mfProcName),message);
			
			System.out.println("Response size = " +response.size());
			
			// An empty response returns the empty Vector, the same result as a select that matched
			// nothing.
			if(response.size()==0){
				System.out.println("There is no data");
				return result;
			}

			Hashtable resMessage =(Hashtable)response.get(0); 
			Hashtable resBody =(Hashtable)resMessage.get("BODY");
			
			// The server's Vector replaces result outright; if BODY has no SelectQuery entry,
			// Hashtable.get gives null and null is returned.
			result = (Vector)resBody.get("SelectQuery");
		
			System.out.println("applet_execSelectQuery : " + result);
			
		}catch (Exception e){
			// Any exception, including a failed cast of the response, is printed and result keeps
			// its last value, usually the empty Vector.
			e.printStackTrace();
		}

		return result;
		
	}
	
	//=============================================
	// UPDATE, DELETE, INSERT execution
	//=============================================
	public static int execSQLstatement(String query){
		int result = 0;
				 
		try{
			//.. to c_conn to Database		
			DBConnection.connect();		
			
			Statement stmt = conn.createStatement();			
			// executeUpdate returns the affected row count, which becomes the number in the
			// message built by getSQLresult.
			result = stmt.executeUpdate(query);		
				
			stmt.close();			
			DBConnection.disconnect();	// Close the Connection....
						
		}catch(SQLException e){
			System.err.println("[error] : execSQLstatement " + e.getMessage());
			if (conn != null) DBConnection.disconnect();
			// This -1 is the value execQuery tests to return an empty result.
			result = -1;
		}
		return result;
	}
	
	//=============================================
	// UPDATE, DELETE, INSERT execution in Applet Mode 
	//=============================================	
	public static int applet_execUpdateDataQuery(String query){
		ResultSet rset = null;

		String xmlLocation = _applet.getCodeBase() + "../xml/common/";
		System.out.println(xmlLocation);
		
		AbstractList response = null;
		// Starting at -1 makes an empty response or any exception match the direct path's failure
		// value.
		int result = -1;
		
		try{
			Integer type = new Integer(4);
			Hashtable message  = new Hashtable();
			Hashtable bodyHash = new Hashtable();
			
			String param = query;
			
			bodyHash.put("Type", type);
			bodyHash.put("Param", param);

			message.put("NE.TYPE", "nms");
			message.put("MSG.Type", "snmp");
			message.put("MSG.NAME", "TBHandler");
			message.put("MSG.VERSION", "v1");
			message.put("BODY", bodyHash);
			
			response = RmiHelper.send(RmiHelper.findURL(xmlLocation,mfProcName),message);
			
			System.out.println("Response size = " +response.size());
			
			if(response.size()==0){
				System.out.println("There is no data");
				return result;
			}

			Hashtable resMessage =(Hashtable)response.get(0); 
			Hashtable resBody =(Hashtable)resMessage.get("BODY");
			// If UpdateDataQuery is absent, intValue throws, the catch below prints it, and result
			// stays -1.
			Integer resultInt = (Integer)resBody.get("UpdateDataQuery");
			result = resultInt.intValue();
			System.out.println("applet_execUpdateDataQuery : " + result);
		
		}catch (Exception e){
			e.printStackTrace();
		}

		return result;
	}
	
	//=============================================
	// Get Table Column List
	//=============================================
	public static Vector getColumnList(String tablename){
		if (!DBConnection.appletMode)
			return DBConnection.loadColumnsListFromDB(tablename);
		else
			return DBConnection.applet_loadColumnsListFromDB(tablename);
	}
	
	//=============================================
	// Load Table Column List
	//=============================================	
	private static Vector loadColumnsListFromDB(String tablename){

		// One row per column, in column order; on SQLException whatever rows were built so far are
		// returned.
		Vector columnlist=new Vector();	
		
		try{
			//.. to c_conn to Database		
			DBConnection.connect();		
			
			Statement stmt = conn.createStatement();
			tablename = tablename.toUpperCase();		// Upper Case
			// The condition 1=2 is never true, so no rows come back but the metadata still
			// describes every column of the table.
			ResultSet rset = stmt.executeQuery("select * from " + tablename + " where 1=2"); 
			ResultSetMetaData rsmd = rset.getMetaData(); 
			
			int numberOfColumns = rsmd.getColumnCount();
			
			for (int i=1; i<=numberOfColumns; i++){
				// Row layout: a false Boolean, the column label, its type name, display size as a
				// String, then "NULL" or "NOT NULL".
				Vector newRow = new Vector();
				newRow.addElement(new Boolean(false));
				newRow.addElement(rsmd.getColumnLabel(i));
				newRow.addElement(rsmd.getColumnTypeName(i));
				newRow.addElement(String.valueOf(rsmd.getColumnDisplaySize(i)));
				
				// JDBC isNullable gives 1 only for nullable columns; 0 (no nulls) and 2 (unknown)
				// are both reported as NOT NULL.
				if (rsmd.isNullable(i) == 1){
					newRow.addElement("NULL");
				}else{
					newRow.addElement("NOT NULL");	
				}
				columnlist.addElement(newRow);
			}
			
			rset.close();			
			stmt.close();
			
			// Close the Connection....
			DBConnection.disconnect();		
						
		}catch(SQLException e){
			System.err.println("[error] : DBConnection.loadColumnsListFromDB. " + e.getMessage());
		}
		
		return columnlist;
	}
	
	//=============================================
	// Load Table Column List in Applet Mode
	//=============================================	
	private static Vector applet_loadColumnsListFromDB(String tablename){

		ResultSet rset = null;
		String xmlLocation = _applet.getCodeBase() + "../xml/common/";
		System.out.println(xmlLocation);
		
		AbstractList response = null;
		Vector columnlist=new Vector();
		
		try{
			Integer type = new Integer(2);
			Hashtable message  = new Hashtable();
			Hashtable bodyHash = new Hashtable();
			
			String param = tablename;
			
			bodyHash.put("Type", type);
			bodyHash.put("Param", param);

			message.put("NE.TYPE", "nms");
			message.put("MSG.Type", "snmp");
			message.put("MSG.NAME", "TBHandler");
			message.put("MSG.VERSION", "v1");
			message.put("BODY", bodyHash);
			
			response = RmiHelper.send(RmiHelper.findURL(xmlLocation,mfProcName),message);
			
			System.out.println("Response size = " +response.size());
			
			if(response.size()==0){
				System.out.println("There is no data");
				return columnlist;
			}

			Hashtable resMessage =(Hashtable)response.get(0); 
			Hashtable resBody =(Hashtable)resMessage.get("BODY");
			
			// Replaced by the server's Vector; a missing ColumnList entry makes this null.
			columnlist= (Vector) resBody.get("ColumnList");
			
		}catch (Exception e){
			e.printStackTrace();
		}

		return columnlist;
	}

	//=============================================
	// Get Table list
	//=============================================
	public static Vector getTablesList(){
		// Both loaders write the static field, and the field itself is returned, so a later call
		// changes the Vector an earlier caller holds.
		if (!DBConnection.appletMode)
			DBConnection.loadTableNamesFromDB();
		else
			DBConnection.applet_loadTableNamesFromDB();
		return tablelist;
	}
	
	//=============================================
	// Load Table list
	//=============================================	
	private static void loadTableNamesFromDB(){
		try{
			DBConnection.connect();			// Connect to Database
			
			Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery("select tname from tab"); 
			
			// Cleared only after the query succeeded, so a failed connect or query leaves the
			// previous list in place.
			tablelist.clear();
	
			while (rset.next()) {
				tablelist.addElement(rset.getString(1));
			}
				
			rset.close();			
			stmt.close();
						
			DBConnection.disconnect();		
						
		}catch(SQLException e){
			System.err.println("[error] : DBConnection.loadTableNamesFromDB " + e.getMessage());
		}
	}
	
	/**
	 * Must be called before any applet-mode method, since they all build their target from
	 * _applet's codebase.
	 */
	public static void setApplet(JApplet applet) {
		_applet = applet;
		appletMode = true;
		
	}
	
	//=============================================
	// Load Table list in Applet Mode
	//=============================================	
	private static void applet_loadTableNamesFromDB(){
		String xmlLocation = _applet.getCodeBase() + "../xml/common/";
		System.out.println(xmlLocation);
		
		AbstractList response = null;
		try{
			Integer type = new Integer(1);
			Hashtable message  = new Hashtable();
			Hashtable bodyHash = new Hashtable();
			
			// A table list needs no argument; this string only fills the Param slot.
			String param = "nothing";
			
			bodyHash.put("Type", type);
			bodyHash.put("Param", param);

			message.put("NE.TYPE", "nms");
			message.put("MSG.Type", "snmp");
			message.put("MSG.NAME", "TBHandler");
			message.put("MSG.VERSION", "v1");
			message.put("BODY", bodyHash);
			
			response = RmiHelper.send(RmiHelper.findURL(xmlLocation,mfProcName),message);
			
			System.out.println("Response size = " +response.size());
			
			if(response.size()==0){
				System.out.println("There is no data");
				return;
			}
			
			Hashtable resMessage =(Hashtable)response.get(0); 
			Hashtable resBody =(Hashtable)resMessage.get("BODY");
			
			Vector columnName=new Vector();	
			Vector records=new Vector();
			
			// ColumnName is read only to be printed; only Records is kept.
			columnName=(Vector)resBody.get("ColumnName");
			records=(Vector)resBody.get("Records");
			
			System.out.println("applet_loadTableNamesFromDB(), columnName = "+columnName.toString());
			System.out.println("applet_loadTableNamesFromDB(), Records = "+records.toString());
			
			// The field now points at the response's Vector instead of being refilled, unlike the
			// direct path.
			tablelist=records;			
						
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	// Connect to Database
	private static void connect() throws SQLException{
	    
		try{
		    // The driver is registered again on every connect.
		    DriverManager.registerDriver (new oracle.jdbc.driver.OracleDriver ());
		    //connect to Database.........
			String url = "jdbc:oracle:thin:@" + ip + ":" + port + ":" + sid;
			
			// Thin URL in the form host:port:sid built from the static configuration fields.
			conn = DriverManager.getConnection (url, user, passwd);
		
		}catch (SQLException e){
		    System.out.println ("[error] : while connecting to database." + e.getMessage());
		    // Rethrown so each caller's catch handles it; those callers call disconnect only when
		    // conn is non-null.
		    throw e;
		}
	    
		if (conn == null){
			System.out.println ("-->>> Connection failed.");
		}
			    
	}
	
	// Close Connection....
	private static void disconnect(){
		try{
			conn.close();
			
		}catch (SQLException e){
			System.out.println ("[error] : while disconnecting from database.");
		}
	}
	
	/*==============================================
	 * There is the connection test method !!!!
	 * @param ip, IP address
	 * @param port, port
	 * @param sid, SID
	 * @param user, user
	 * @param passwd, password
	 * 
	 * @return String, result message
	 *===============================================*/
	public static String connectionTest(String ip, String port, String sid, String user, String passwd){

		try{
		 
		    DriverManager.registerDriver (new oracle.jdbc.driver.OracleDriver ());
		    //connect to Database.........
			String url = "jdbc:oracle:thin:@" + ip + ":" + port + ":" + sid;
			
			// Uses the arguments given, not the stored configuration, and leaves the stored fields
			// unchanged while reusing the shared conn field.
			conn = DriverManager.getConnection (url, user, passwd);
			// The connection is closed immediately; only whether getConnection threw matters.
			DBConnection.disconnect();
			
			return "[success] : connected to database!";
		
		}catch (SQLException e){
			return "[error] : while connecting to database.\n" + e.getMessage();
		}
	}
	
	/*==============================================
	 * There is set the db connection configuration method !!!!
	 * @param _ip, IP address
	 * @param _port, port
	 * @param _sid, SID
	 * @param _user, user
	 * @param _passwd, password
	 *===============================================*/
	public static void setDBconfiguration(String _ip, String _port, String _sid, String _user, String _passwd){
		
		// The setter argument order is ip, port, sid, user, passwd, the same order
		// getDBconfiguration returns them.
		ip = _ip;
		port = _port;					
		user = _user;
		passwd = _passwd;
		sid = _sid;
	}
	
	public static Vector getDBconfiguration(){

		Vector DBconf = new Vector();
		DBconf.addElement(ip);		// IP address 
		DBconf.addElement(port);	// port
		DBconf.addElement(sid);		// SID
		DBconf.addElement(user);	// User
		DBconf.addElement(passwd);	// passwd
	
		return DBconf;
	}
	
	// Get Statement Type: 0 select, 1 insert, 2 update, 3 delete, 4 other
	public static int getStmtType(String query){
	
		int type = 0;
		
		// Lowercasing and trimming let a query such as "  INSERT into t values(1)" still match the
		// insert prefix.
		query = query.toLowerCase().trim();
		try{
			if(query.startsWith("insert")){
				type = 1;
			}else if (query.startsWith("update")){
				type = 2;
			}else if (query.startsWith("delete")){
				type = 3;
			}else if(query.indexOf("select") != -1){
				type = 0;
			}else{
				// Any text with no select and none of the three prefixes, such as DDL, is type 4
				// and goes down the update path.
				type = 4;
			}
			
		}catch(Exception e){
			System.out.println("[error] : getStmtType()" + e.getMessage());
			type = -1;
		}
	return type;
	}
	
	// exec SQL statement result
	public static Vector getSQLresult(int numUpdatedRows, int stmtType){
		
		StringBuffer result = new StringBuffer();
		Vector res = new Vector();
		Vector columnNames = new Vector(); 
	
		// Plural unless the count is exactly 1: 1 gives "1 row", 0 gives "0 rows".
		result.append(numUpdatedRows + " row");
		if (numUpdatedRows != 1){
			result.append("s");
		}
		
		// Types 0 and 4 have no case, so a type 4 statement affecting 5 rows gives just "5 rows".
		switch(stmtType){
			case 1:
				result.append(" created.");
				break;
			case 2:
				result.append(" updated.");
				break;
			case 3:
				result.append(" deleted.");
				break;
		}
		
		columnNames.addElement("Query result :");
		res.addElement(columnNames);
		
		Vector newRow = new Vector();
		// The element stored is the StringBuffer itself, not a String.
		newRow.addElement(result);
		
		res.addElement(newRow);	
					
		return res;
	}
	
	/**
	 * Runs a connection test whose message is discarded, then prints the type of an insert
	 * statement, which getStmtType classifies as 1.
	 */
	public static void main(String[] args){
		
		DBConnection.connectionTest("203.0.113.77", "1521", "ORA920", "dbuser", "PASSWORD_PLACEHOLDER");
		
		int type = 0;
		type = DBConnection.getStmtType("insert into test values(2)");
		System.out.println("type :"+ type);
		
	}
	
	/**
	 * True once setApplet has been called.
	 */
	public static boolean IsAppletMode(){
		return appletMode;
	}
}
