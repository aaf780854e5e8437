/*
 * Opens, hands out and closes MySQL JDBC connections, most of them kept in one static field that
 * every caller shares. Each connect method builds a jdbc:mysql URL from the host, port and
 * database name, taken either from DbProperty's default connection array or from its arguments. It
 * opens the connection with auto-commit on and reports the outcome through an SQLResult filled in
 * by DbCommon. getConnection, commitDb and disconnectDb() work only on whatever the field holds at
 * that moment, so a connect method has to succeed before they do anything useful.
 * registSingleConnection is the one method that hands a new connection back to the caller and
 * leaves the field untouched.
 */
package com.samsung.nms.db.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class FM_SingleConnection  {
	/**
	 * Reassigned by every connect method except registSingleConnection, and only after the driver
	 * has returned a connection, so a failed attempt keeps the earlier value.
	 */
	private static Connection conn;

	/**
	 * Because the field is static, constructing an instance clears the connection for all callers.
	 */
	public FM_SingleConnection() {
		conn = null;
	}
  
	public static SQLResult connectDb() {
		SQLResult SQLR = new SQLResult();
		try {
			String connection_info[] = null;
			String ip				= null;
			String user				= null;
			String passwd 			= null;
			String dbname			= null;
			String port				= null;

			// The array needs at least five entries; a shorter one throws
			// ArrayIndexOutOfBoundsException, which the SQLException handler below does not catch.
			connection_info = DbProperty.getDefaultSingleConnectionInfo();

			ip				= connection_info[0];
			user				= connection_info[1];
			passwd 			= connection_info[2];
			dbname			= connection_info[3];
			port				= connection_info[4];

			// The password is printed as asterisks, so it never reaches the debug log.
			DbCommon.debugMsg("db connect parameter --> ip["+ip+"] user["+user+"] passwd[****] dbname["+dbname+"] port["+port+"]");

			DriverManager.registerDriver (new com.mysql.jdbc.Driver());
			String url = new StringBuffer()
			.append("jdbc:mysql://")
			.append(ip)
			.append(":")
			.append(port)
			.append("/")
			.append(dbname)
			.append("?")
			.append("autoReconnect=true")
			.append("&")
			.append("useLocalSessionState=true")
			.append("&")
			.append("elideSetAutoCommits=true")
			.toString();
			conn = DriverManager.getConnection(url, user, passwd);
			// With auto-commit on, each statement run on this connection commits as soon as it
			// finishes.
			conn.setAutoCommit(true);
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1"+"connection connected to database !");
			// Debug and trace mode is applied only after a successful connect.
			DbProperty.setDbDebugTraceMode();

			return SQLR;
		}
		catch (SQLException e) {
			// On failure DbCommon.sqlError copies the error details into the result, and the
			// shared field keeps whatever it held before.
			SQLR = DbCommon.sqlError(e, SQLR);
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1"+"connection while connecting to database ... "+e.getMessage());
			
			return SQLR;
		}
	}

	/**
	 * Works like the no-argument version but takes all five values from the caller and builds a
	 * URL with no driver properties.
	 */
	public static SQLResult connectDb(String ip, String user, String passwd, String dbname, String port) {

		SQLResult SQLR = new SQLResult();
		try {
			DbCommon.debugMsg("db connect parameter --> ip["+ip+"] user["+user+"] passwd[****] dbname["+dbname+"] port["+port+"]");
				
			DriverManager.registerDriver (new com.mysql.jdbc.Driver());
			String url = new StringBuffer()
			.append("jdbc:mysql://")
			.append(ip)
			.append(":")
			.append(port)
			.append("/")
			.append(dbname).toString();
			conn = DriverManager.getConnection(url, user, passwd);
			conn.setAutoCommit(true);
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1"+"connection connected to database !");
			
			DbProperty.setDbDebugTraceMode();

			return SQLR;
		}
		catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1"+"connection while connecting to database ... "+e.getMessage());
			
			return SQLR;
		}
	}

	/**
	 * Host, database and port come from default array slots 0, 3 and 4; user and password come
	 * from the caller, so slots 1 and 2 are ignored. Unlike the other connectDb overloads, it does
	 * not call setDbDebugTraceMode.
	 */
	public static SQLResult connectDb(String username, String password) {

		SQLResult SQLR = new SQLResult();
		try {
			String connection_info[] = null;
			String ip				= null;
			String dbname			= null;
			String port				= null;

			connection_info = DbProperty.getDefaultSingleConnectionInfo();

			ip				= connection_info[0];
			dbname			= connection_info[3];
			port				= connection_info[4];
		
			DbCommon.debugMsg("db connect parameter --> ip["+ip+"] user["+username+"] passwd[****] dbname["+dbname+"] port["+port+"]");

			DriverManager.registerDriver (new com.mysql.jdbc.Driver());
			String url = new StringBuffer()
			.append("jdbc:mysql://")
			.append(ip)
			.append(":")
			.append(port)
			.append("/")
			.append(dbname).toString();

			conn = DriverManager.getConnection(url, username, password);
			conn.setAutoCommit(true);
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1"+"connection connected to database by user/passwd!");

			return SQLR;
		}
		catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] connecting to database by passed user/passwd");
			return SQLR;
		}
	}


	public static SQLResult connectMySQLDb() {

		SQLResult SQLR = new SQLResult();

		System.out.println("####   connectMySQLDb()   ####");
		/* Load driver */
		try {
			// A failure to load the driver is only printed, and execution goes on to the connect
			// attempt.
			java.lang.Class.forName ("com.mysql.jdbc.Driver").newInstance ();
		} 
		catch (Exception ex) {
			System.out.println("Exception: " + ex.getMessage());
		}

		/* Open Connection */
		try {
			String dbname = null;
			String url = null;
			String username = "demo";
			String password = "PASSWORD";

			dbname = "demo";
			// The URL gives no port, so the driver's default port applies.
			url = "jdbc:mysql://203.0.113.77/"+dbname;

			conn = DriverManager.getConnection (url, username, password);
			conn.setAutoCommit(true);
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1"+"connection connected to MySQL database !");

			return SQLR;
		}
		catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] connecting to MySQL database : "+e.getMessage());

			// Besides the debug log, the message, SQL state and vendor code are printed to
			// standard output.
			System.out.println("SQLException: " + e.getMessage());
			System.out.println("SQLState: " + e.getSQLState());
			System.out.println("VendorError: " + e.getErrorCode());

			return SQLR;
		}
	}

	/**
	 * Returns the new connection to the caller instead of storing it in the shared field, and
	 * reports the outcome by writing into the SQLR passed in, which must not be null.
	 */
	public static Connection registSingleConnection(String ip, String user, String passwd, String dbname, String port, SQLResult SQLR) {
		Connection con = null;
		try {
			DbCommon.debugMsg("db connect parameter --> ip["+ip+"] user["+user+"] passwd[****] dbname["+dbname+"] port["+port+"]");

			Class.forName("com.mysql.jdbc.Driver").newInstance();
			String url = new StringBuffer()
			.append("jdbc:mysql://")
			.append(ip)
			.append(":")
			.append(port)
			.append("/")
			.append(dbname).toString();
			con = DriverManager.getConnection(url, user, passwd);
			con.setAutoCommit(true);
			// Auto-commit is on before success is recorded, just as with the shared connection.
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : "+ip+" single connection connected to database !");

			return con;
		}
		catch (Exception e) {
			// The result is marked DB_FAIL first, so failures that are not SQL errors, such as
			// driver loading through reflection, still show as failed. sqlError then fills in the
			// details for SQL errors. con is still null at this point, so null is returned.
			SQLR.result = DbCommon.DB_FAIL;
			if (e instanceof SQLException) SQLR = DbCommon.sqlError((SQLException) e, SQLR);
			DbCommon.debugMsg("[error] : "+ip+" single connection while connecting to database ... "+e.getMessage());

			return con;
		}
	}

	/**
	 * Like connectDb() but returns the shared field, or null if connecting fails.
	 */
	public static Connection connectDb1() {
		String connection_info[] = null;
		String ip				= null;
		String user				= null;
		String passwd 			= null;
		String dbname			= null;
		String port				= null;
		
		SQLResult SQLR = new SQLResult();
		try {

			connection_info = DbProperty.getDefaultSingleConnectionInfo();

			ip				= connection_info[0];
			user				= connection_info[1];
			passwd 			= connection_info[2];
			dbname			= connection_info[3];
			port				= connection_info[4];

			DbCommon.debugMsg("db connect parameter --> ip["+ip+"] user["+user+"] passwd[****] dbname["+dbname+"] port["+port+"]");
			
			DriverManager.registerDriver (new com.mysql.jdbc.Driver());
			String url = new StringBuffer()
			.append("jdbc:mysql://")
			.append(ip)
			.append(":")
			.append(port)
			.append("/")
			.append(dbname).toString();
			conn = DriverManager.getConnection(url, user, passwd);
			conn.setAutoCommit(true);
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1"+"connection connected to database !");

			// Returns the shared field itself, so the caller and getConnection hold the same
			// object.
			return conn;
		}
		catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1"+"connection while connecting to database ...");
			
			// The shared field is not cleared here, so getConnection can still return an older
			// connection.
			return null;
		}
	}

	/**
	 * On failure this also returns null.
	 */
	public static Connection connectDb1(String ip, String user, String passwd, String dbname, String port) {

		// The result is only logged; callers learn of a failure from the null return.
		SQLResult SQLR = new SQLResult();
		try {
			DbCommon.debugMsg("db connect parameter --> ip["+ip+"] user["+user+"] passwd[****] dbname["+dbname+"] port["+port+"]");
				
			DriverManager.registerDriver (new com.mysql.jdbc.Driver());
			String url = new StringBuffer()
			.append("jdbc:mysql://")
			.append(ip)
			.append(":")
			.append(port)
			.append("/")
			.append(dbname).toString();
			conn = DriverManager.getConnection(url, user, passwd);
			conn.setAutoCommit(true);
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1"+"connection connected to database !");

			return conn;
		}
		catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1"+"connection while connecting to database ...");

			return null;
		}
	}

	// method to return connection static
	public static Connection getConnection() {
		DbCommon.debugMsg("*********************************");
		DbCommon.debugMsg("FX_SingleConnection.getConnection()");
		DbCommon.debugMsg("*********************************");
		// Returns null until a connect method has succeeded, or after the constructor has run.
		// After disconnectDb() it still returns the closed object.
		return conn;
	}   

	public static SQLResult disconnectDb() {
		SQLResult SQLR = new SQLResult();
		try {
			// A null field counts as success. The field is not reset to null after closing.
			if (conn != null) conn.close();

			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1"+"connection disconnected from database !");

			return SQLR;
		}
		catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1"+"connection while disconnecting from database ...");

			return SQLR;
		}
	}

	/**
	 * Acts on the shared connection only. A missing connection or an SQL error is just logged, and
	 * the caller gets nothing back to check.
	 */
	public static void commitDb() {
		try {
			Connection conn = FM_SingleConnection.getConnection();
			if (conn == null) {
				DbCommon.debugMsg("false");
				return;
			}
			conn.commit();		
		}
		catch (SQLException e) {		
			DbCommon.debugMsg(e.toString());
		}  
	}

	/**
	 * Closes the connection passed in, whether or not it is the shared field. A null argument
	 * throws a NullPointerException, which is not caught.
	 */
	public static SQLResult disconnectDb(Connection conn) {
		SQLResult SQLR = new SQLResult();
		try {
			conn.close();

			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1"+"connection disconnected from database !");

			return SQLR;
		}
		catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1"+"connection while disconnecting from database ...");

			return SQLR;
		}
	}

	/**
	 * Turns on debug and trace output, then runs two checks against a fixed server: a connect and
	 * disconnect through the shared field, and then a query through connectDb1.
	 */
	public static void main(String[] args) {
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		SQLResult SQLR = new SQLResult();

        System.out.println(" MYSQL FM_SingleConnection Connection test:");

        SQLR = FM_SingleConnection.connectDb("203.0.113.181", "ems", "PASSWORD", "demo_test", "3306");
		if (SQLR.result == DbCommon.DB_SUCC) {
			System.out.println("Connected !");
		}
		else {
			System.out.println("Connect failed ...");
		}
		SQLR = FM_SingleConnection.disconnectDb();
		if (SQLR.result == DbCommon.DB_SUCC) {
			System.out.println("Disconnected !");
		}
		else {
			System.out.println("Disconnect failed ...");
		}

        System.out.println("MYSQL FM_SingleConnection 1Connection test:");
		try {
			conn = FM_SingleConnection.connectDb1("203.0.113.181", "ems", "PASSWORD", "demo_test", "3306");
			if (conn != null) {
				System.out.println("Connected !");
			}
			else {
				System.out.println("Connect failed ...");
			}
			System.out.println("Creating statement.");
			// createStatement runs even after "Connect failed"; a null conn then throws
			// NullPointerException, which the SQLException handler does not catch.
			stmt = conn.createStatement();

			System.out.println("Executing statement.");
			rset = stmt.executeQuery("select now()");

			System.out.println("Results:");
			// The column count is read once from the metadata. The loop runs from 1 because JDBC
			// columns are 1-based.
			int numcols = rset.getMetaData().getColumnCount();
			while(rset.next()) {
				for(int i=1;i<=numcols;i++) {
					System.out.println("\t" + rset.getString(i));
				}
				System.out.println("");
			}

			// Closes the connection returned by connectDb1, which is also the shared field.
			SQLR = FM_SingleConnection.disconnectDb(conn);
			if (SQLR.result == DbCommon.DB_SUCC) {
				System.out.println("Disconnected !");
			}
			else {
				System.out.println("Disconnect failed ...");
			}

		}
		catch(SQLException e) {
	      	e.printStackTrace();
	    }
    	finally {
    		// Each close is wrapped separately, so a null reference or an error on one close does
    		// not stop the next. Closing the already closed connection again is allowed by JDBC.
    		try { rset.close(); } catch (Exception e) {}
    		try { stmt.close(); } catch (Exception e) {}
    		try { conn.close(); } catch (Exception e) {}
    	}
	}
}
