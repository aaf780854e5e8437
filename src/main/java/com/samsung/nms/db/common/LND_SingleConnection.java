/*
 * Keeps one JDBC connection to a MySQL database in a static field that every static method here
 * shares. The connectDb and connectDb1 variants build a jdbc:mysql URL, either from the
 * five-element default settings array returned by DbProperty or from the caller's arguments. Each
 * variant opens the connection with autocommit on and stores it in that field. connectDb reports
 * status in a SQLResult, while connectDb1 returns the Connection or null. getConnection, commitDb
 * and disconnectDb() act on whichever connection was stored last, so a connect call must run
 * first; registSingleConnection returns a separate connection that is never stored.
 */
package com.samsung.nms.db.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 *  단일 MySQL Connection 관리
 */
public class LND_SingleConnection {
	/**
	 * Written by every connectDb, connectDb1 and connectMySQLDb call; each new connection replaces
	 * the reference held before.
	 */
	private static Connection conn = null;

	/**
	 * Read and set only inside the synchronized registerDriverOnce, so concurrent first connects
	 * register the driver once.
	 */
	private static boolean driverRegistered = false;

	/**
	 * The flag is set only after registerDriver returns, so a registration failure leaves it false
	 * and the next call tries again.
	 */
	private static synchronized void registerDriverOnce() throws SQLException {
		if (!driverRegistered) {
			DriverManager.registerDriver(new com.mysql.jdbc.Driver());
			driverRegistered = true;
		}
	}

	/**
	 * Creating an instance resets the shared static field to null, so getConnection returns null
	 * afterwards until a connect call runs again.
	 */
	public LND_SingleConnection() {
		conn = null;
	}
	/**
	 * On success, result is set to DB_SUCC and DbProperty.setDbDebugTraceMode is called; on
	 * SQLException the result is filled in by DbCommon.sqlError.
	 */
	public static SQLResult connectDb() {
		SQLResult SQLR = new SQLResult();
		try {
			// Index layout relied on below: 0 host, 1 user, 2 password, 3 database name, 4 port.
			String[] connection_info =  DbProperty.getDefaultSingleConnectionInfo();			
			
			String ip = connection_info[0];
			String  user = connection_info[1];
			String passwd = connection_info[2];
			String dbname = connection_info[3];
			String port = connection_info[4];

			DbCommon.debugMsg("db connect parameter --> " +
				"ip[" + ip + "]" +
				" user[" + user + "]" +
				" passwd[****]" +
				" dbname[" + dbname + "]" +
				" port[" + port + "]"
			);

			registerDriverOnce();
			String url = "jdbc:mysql://" + ip + ":" + port + "/" + dbname + "?"
					   + "autoReconnect=true" + "&" + "useLocalSessionState=true" + "&"
					   + "elideSetAutoCommits=true";
			
			conn = DriverManager.getConnection(url, user, passwd);	
			conn.setAutoCommit(true);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1connection connected to database !");
			DbProperty.setDbDebugTraceMode();
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1connection while connecting to database ... " + e.getMessage());
		}
		return SQLR;

	}	
	/**
	 * Works like connectDb() but takes every setting from the arguments and builds a plain URL
	 * with no driver options.
	 */
	public static SQLResult connectDb(String ip, String user, String passwd, String dbname, String port) {
		SQLResult SQLR = new SQLResult();
		try {
			DbCommon.debugMsg("db connect parameter --> " +
				"ip[" + ip + "]" +
				" user[" + user + "]" +
				" passwd[****]" +
				" dbname[" + dbname + "]" +
				" port[" + port + "]"
			);

			registerDriverOnce();
			String url = "jdbc:mysql://" + ip + ":" + port + "/" + dbname;
			
			conn = DriverManager.getConnection(url, user, passwd);	
			conn.setAutoCommit(true);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1connection connected to database !");
			DbProperty.setDbDebugTraceMode();
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1connection while connecting to database ... " + e.getMessage());
		}
		return SQLR;

	}
	
	/**
	 * Takes host, database and port from the default settings but the credentials from the caller;
	 * unlike the other connectDb variants it does not call setDbDebugTraceMode.
	 */
	public static SQLResult connectDb(String username, String password) {
		SQLResult SQLR = new SQLResult();
		try {
			
			String[] connection_info =  DbProperty.getDefaultSingleConnectionInfo();			
			
			String ip = connection_info[0];
			String dbname = connection_info[3];
			String port = connection_info[4];
			
			DbCommon.debugMsg("db connect parameter --> " +
				"ip[" + ip + "]" +
				" user[" + username + "]" +
				" passwd[****]" +
				" dbname[" + dbname + "]" +
				" port[" + port + "]"
			);

			registerDriverOnce();
			String url = "jdbc:mysql://" + ip + ":" + port + "/" + dbname;
			
			conn = DriverManager.getConnection(url, username, password);	
			conn.setAutoCommit(true);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1connection connected to database by user/passwd!");
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] connecting to database by passed user/passwd");
		}
		return SQLR;

	}		
	
        /** MySQL JDBC 연결을 생성한다. */ 
	public static SQLResult connectMySQLDb() {
		SQLResult SQLR = new SQLResult();
		System.out.println("####   connectMySQLDb()   ####");
        
		// Loads the driver by class name instead of through registerDriverOnce; if that fails, the
		// exception is only printed and the connect attempt still runs.
		try {
            String db_driver = "com.mysql.jdbc.Driver";
			Class.forName(db_driver).newInstance();
        } catch (Exception ex) {
            System.out.println("Exception: " + ex.getMessage());
        }
		
        try {
			String dbname = "sampledb";
            String url = "jdbc:mysql://203.0.113.77/" +dbname;
			String username = "db_user";
            String password = "<password>";

			conn = DriverManager.getConnection(url, username, password);	

			conn.setAutoCommit(true);
			SQLR.result = DbCommon.DB_SUCC;
			
			DbCommon.debugMsg("[success] : 1connection connected to MySQL database !");
			
		} catch (SQLException e) {
			// Failures go to the debug log and also to stdout, together with the SQLState and the
			// vendor error code.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] connecting to MySQL database : "  + e.getMessage());
			System.out.println("SQLException: " + e.getMessage());
            System.out.println("SQLState: " + e.getSQLState());
            System.out.println("VendorError: " + e.getErrorCode());

		}
				
		return SQLR;

	}
	
	/**
	 * Returns a new connection without touching the shared field, or null on any exception; status
	 * goes into the caller's SQLR, which must not be null.
	 */
	public static Connection registSingleConnection(String ip, String user, String passwd, String dbname, String port, SQLResult SQLR) {
		Connection con = null;
		try {
			DbCommon.debugMsg("db connect parameter --> " +
				"ip[" + ip + "]" +
				" user[" + user + "]" +
				" passwd[****]" +
				" dbname[" + dbname + "]" +
				" port[" + port + "]"
			);
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			String url = "jdbc:mysql://" + ip + ":" + port + "/" + dbname;
			con = DriverManager.getConnection(url, user, passwd);
			con.setAutoCommit(true);

			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : " + ip + " single connection connected to database !");
		} catch (Exception e) {
			// Result is set to DB_FAIL first, so a non-SQL failure such as driver class loading
			// still reports failure; only a SQLException adds the sqlError details.
			SQLR.result = DbCommon.DB_FAIL;
			if (e instanceof SQLException) {
				SQLR = DbCommon.sqlError((SQLException)e, SQLR);
			}
			DbCommon.debugMsg("[error] : " + ip + " single connection while connecting to database ... " + e.getMessage());
		}
		return con;

	}
	
	/**
	 * Returns the shared connection, or null if connecting fails.
	 */
	public static Connection connectDb1() {
		// This SQLResult is filled in but never returned, so callers learn of a failure only from
		// the null return and the debug log.
		SQLResult SQLR = new SQLResult();
		try {
			String[] connection_info =  DbProperty.getDefaultSingleConnectionInfo();			
			
			String ip = connection_info[0];
			String  user = connection_info[1];
			String passwd = connection_info[2];
			String dbname = connection_info[3];
			String port = connection_info[4];

			DbCommon.debugMsg("db connect parameter --> " +
				"ip[" + ip + "]" +
				" user[" + user + "]" +
				" passwd[****]" +
				" dbname[" + dbname + "]" +
				" port[" + port + "]"
			);

			registerDriverOnce();
			String url = "jdbc:mysql://" + ip + ":" + port + "/" + dbname;

			
			conn = DriverManager.getConnection(url, user, passwd);	
			conn.setAutoCommit(true);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1connection connected to database !");
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1connection while connecting to database ...");
			return null;
		}
		return conn;

	}

	/**
	 * Same steps as connectDb1() using the given settings; the opened connection is also stored in
	 * the shared field.
	 */
	public static Connection connectDb1(String ip, String user, String passwd, String dbname, String port) {
		SQLResult SQLR = new SQLResult();
		try {
			DbCommon.debugMsg("db connect parameter --> " +
				"ip[" + ip + "]" +
				" user[" + user + "]" +
				" passwd[****]" +
				" dbname[" + dbname + "]" +
				" port[" + port + "]"
			);
			
			registerDriverOnce();
			String url = "jdbc:mysql://" + ip + ":" + port + "/" + dbname;

			
			conn = DriverManager.getConnection(url, user, passwd);	
			conn.setAutoCommit(true);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1connection connected to database !");
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1connection while connecting to database ...");
			return null;
		}
		return conn;

	}
	
	/**
	 * Does not check whether the stored connection is still open.
	 */
	public static Connection getConnection() {
		DbCommon.debugMsg("*********************************");
		DbCommon.debugMsg("SingleConnection.getConnection()");
		DbCommon.debugMsg("*********************************");
		return conn;
	}	

	/**
	 * With no stored connection, it returns a new SQLResult whose result is still the
	 * constructor's 0.
	 */
	public static SQLResult disconnectDb() {
		SQLResult SQLR = new SQLResult();
		if (conn == null) {
			DbCommon.debugMsg("[error] : 1connection while disconnecting from database ...");
			return SQLR;
		}
		try {
			// The field keeps its reference after close, so getConnection then returns the closed
			// connection.
			conn.close();
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1connection disconnected from database !");
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1connection while disconnecting from database ...");
		}
		return SQLR;

	}	
	
	/**
	 * The local variable shadows the static field but holds the same reference. A null connection
	 * only logs "false", and SQLExceptions are logged rather than rethrown.
	 */
	public static void commitDb() {
		try {
			Connection conn = getConnection();
			if(conn == null) {
				DbCommon.debugMsg("false");
				return;
			}
			conn.commit();
		}catch(SQLException e) {
			DbCommon.debugMsg(e.toString());
		}
	}
	
	/**
	 * Closes the connection it is given, which can differ from the shared one; a null argument
	 * throws a NullPointerException that is not caught here.
	 */
	public static SQLResult disconnectDb(Connection conn) {
		SQLResult SQLR = new SQLResult();
		try {
			conn.close();
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1connection disconnected from database !");
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1connection while disconnecting from database ...");
		}
		return SQLR;

	}

	/**
	 * Manual test: turns on debug and trace output, connects and disconnects through the SQLResult
	 * API, then connects via connectDb1 and prints the result of select now().
	 */
	public static void main(String args[]) {
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;

		Connection conn = null; 
		Statement stmt  = null;
		ResultSet rset  = null;
		SQLResult SQLR = new SQLResult();

		//DB Connection test
		System.out.println(" MYSQL LND_SingleConnection Connection test:");
		
		SQLR = connectDb("203.0.113.181", "ems", "<password>", "sampledb_test", "3306");
		if(SQLR.result == DbCommon.DB_SUCC){
			System.out.println("Connected !");	
		}else {
			System.out.println("Connect failed ...");
		}

		SQLR = disconnectDb();
		if(SQLR.result == DbCommon.DB_SUCC){
			System.out.println("Disconnected !");
		}else {
			System.out.println("Disconnect failed ...");
		}


		//DB 1Connection test
		System.out.println("MYSQL LND_SingleConnection 1Connection test:");
		try {
			conn = connectDb1("203.0.113.181", "ems", "<password>", "sampledb_test", "3306");
			if(conn != null){
				System.out.println("Connected !");	
			}else {
				System.out.println("Connect failed ...");
			}

			System.out.println("Creating statement.");
			stmt = conn.createStatement();
			System.out.println("Executing statement.");
			rset = stmt.executeQuery("select now()");
			
			System.out.println("Results:");
			// JDBC column indexes start at 1, so the inner loop runs from 1 to numcols inclusive.
			int numcols = rset.getMetaData().getColumnCount();
			while(rset.next()) {
				for(int i=1;i<=numcols;i++) {
					System.out.println("\t" + rset.getString(i));
				}
				System.out.println("");
			}

			SQLR = disconnectDb(conn);
			if(SQLR.result == DbCommon.DB_SUCC){
				System.out.println("Disconnected !");
			}else {
				System.out.println("Disconnect failed ...");
			}			
		}catch(SQLException se) {
			se.printStackTrace();
		}finally {
			// Each close has its own try, so a failure, including on a null reference, does not
			// skip the rest; after a successful disconnectDb(conn) the extra close acts on an
			// already closed connection.
			try { rset.close(); } catch (Exception e) {}
			try { stmt.close(); } catch (Exception e) {}
			try { conn.close(); } catch (Exception e) {}
		}
		return;
	}
}
