/*
 * Opens, hands out and closes MySQL JDBC connections, most of them kept in one static connection
 * shared by every caller in the process. The connectDb variants fill that shared field and report
 * the outcome as an SQLResult, while connectDb1 fills it and returns it. registSingleConnection
 * returns a separate connection of its own. getConnection, commitDb and the no-argument
 * disconnectDb act on whatever the last successful connect stored. Settings come either from
 * DbProperty's default array (host, user, password, database, port) or from arguments, and each
 * connect replaces the shared field without closing what it held.
 */
package com.samsung.nms.db.common;

import com.mysql.jdbc.Driver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SingleConnection 
{
	/**
	 * Shared by all static methods. It stays null until a connect succeeds, and a failed connect
	 * leaves the previous value in place because assignment happens only after DriverManager
	 * returns.
	 */
	private static Connection conn;	// Single Connection
	
	/**
	 * Constructing an instance resets the shared static field to null for every caller, without
	 * closing any connection it held.
	 */
	public SingleConnection()
	{
		conn = null;
	}	
	
	/**
	* This method connects to default database
	* @return 	Standard SQL Result
	*/
	public static SQLResult connectDb()
	{
		// The result reaches DB_SUCC only once the connection is open and autocommit is set
		// without an exception.
		SQLResult SQLR = new SQLResult();
		try
		{
			// Entries 0 to 4 are read by position, so the array must hold at least five entries in
			// host, user, password, database, port order. A shorter one throws
			// ArrayIndexOutOfBoundsException, which this catch does not handle.
			String[] connection_info = DbProperty.getDefaultSingleConnectionInfo();
			String ip 		= connection_info[0];
			String user 	= connection_info[1];
			String passwd 	= connection_info[2];
			String dbname 	= connection_info[3];
			String port 	= connection_info[4];
			DbCommon.debugMsg("db connect parameter --> ip["+ip+"]" + " user["+ user+"]" +
                              " passwd[****]" + " dbname["+ dbname+"]" + " port["+port+"]");
			DriverManager.registerDriver(new Driver());
			String url = "jdbc:mysql://" + ip + ":" + port + "/" + dbname + "?"
                + "autoReconnect=true" + "&"
                + "useLocalSessionState=true" + "&"
                + "elideSetAutoCommits=true";

			conn = DriverManager.getConnection(url, user, passwd);
			// Autocommit is forced on, so each statement commits by itself.
			conn.setAutoCommit(true);
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1connection connected to database !");
			// Trace mode is configured only after a successful connect.
			DbProperty.setDbDebugTraceMode();
		}
		catch (SQLException e)
		{
			// DbCommon.sqlError copies the failure details into the result, and callers test
			// result against DB_SUCC.
			SQLR = DbCommon.sqlError(e, SQLR);
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1connection while connecting to database ... " + e.getMessage());
		}
		return SQLR;
	}
	
	/**
	* This method connects to the given database
	* @return 	Standard SQL Result
	*/
	public static SQLResult connectDb(String ip, String user, String passwd, String dbname, String port)
	{
		SQLResult SQLR = new SQLResult();
		try
		{
			DbCommon.debugMsg("db connect parameter --> ip["+ip+"]" + " user["+ user+"]" +
                    " passwd[****]" + " dbname["+ dbname+"]" + " port["+port+"]");
			DriverManager.registerDriver(new Driver());
			// This URL is plain, without the driver options the default variant adds.
			String url = "jdbc:mysql://" + ip + ":" + port + "/" + dbname;
			conn = DriverManager.getConnection(url, user, passwd);
			conn.setAutoCommit(true);
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1connection connected to database !");
			DbProperty.setDbDebugTraceMode();
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1connection while connecting to database ... " + e.getMessage());
		}
		return SQLR;
	}
	
	/**
	* This method connects to default database with the given user and password
	* @return 	Standard SQL Result
	*/
	public static SQLResult connectDb(String username, String password)
	{
		SQLResult SQLR = new SQLResult();
		try
		{
			// Only host, database and port come from the defaults. Entries 1 and 2 are skipped in
			// favour of the passed user and password.
			String[] connection_info = DbProperty.getDefaultSingleConnectionInfo();
			String ip 		= connection_info[0];
			String dbname 	= connection_info[3];
			String port 	= connection_info[4];
			DbCommon.debugMsg("db connect parameter --> ip["+ip+"]" + " user["+ username+"]" +
                              " passwd[****]" + " dbname["+ dbname+"]" + " port["+port+"]");
			DriverManager.registerDriver(new Driver());
			String url = "jdbc:mysql://" + ip + ":" + port + "/" + dbname;
			conn = DriverManager.getConnection(url, username, password);
			conn.setAutoCommit(true);
			SQLR.result = DbCommon.DB_SUCC;
			// Unlike the other connectDb variants, this one does not call setDbDebugTraceMode.
			DbCommon.debugMsg("[success] : 1connection connected to database by user/passwd!");
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] connecting to database by passed user/passwd");
		}
		return SQLR;
	}
	
	/**
	* This method connects to a fixed MySQL database
	* @return 	Standard SQL Result
	*/
	public static SQLResult connectMySQLDb()
	{
		SQLResult SQLR = new SQLResult();
		
		System.out.println("####   connectMySQLDb()   ####");
		
		try
		{
		    // Loads the driver by name. A failure is only printed, and the connect below is still
		    // attempted.
		    Class.forName("com.mysql.jdbc.Driver").newInstance ();
		}
		catch (Exception ex)
		{
		    System.out.println("Exception: " + ex.getMessage());
		}
    
		try
		{
			String dbname = "demo";
			// The URL names no port, so the driver's default port is used.
			String url = "jdbc:mysql://203.0.113.77/" + dbname;
			String username = "demo";
			String password = "PASSWORD_PLACEHOLDER";
			conn = DriverManager.getConnection(url, username, password);
			conn.setAutoCommit(true);
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1connection connected to MySQL database !");
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] connecting to MySQL database : " + e.getMessage());
			
			System.out.println("SQLException: " + e.getMessage());
			System.out.println("SQLState: " + e.getSQLState());
			System.out.println("VendorError: " + e.getErrorCode());
		}
		
		return SQLR;
	}

	/**
	 * Returns a new connection instead of filling the shared field, so the caller owns it and must
	 * close it. Status goes into the SQLR argument, which therefore must not be null. On any
	 * failure, including a missing driver class, it returns null with result DB_FAIL, and sqlError
	 * then adds the details of an SQLException.
	 */
	public static Connection registSingleConnection(String ip, String user, String passwd, String dbname, String port, SQLResult SQLR)
	{
		Connection con = null;
		try
		{
			DbCommon.debugMsg("db connect parameter --> ip["+ip+"]" + " user["+ user+"]" +
                    " passwd[****]" + " dbname["+ dbname+"]" + " port["+port+"]");
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			String url = "jdbc:mysql://" + ip + ":" + port + "/" + dbname;
			con = DriverManager.getConnection(url, user, passwd);
			con.setAutoCommit(true);
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : "+ip+" single connection connected to database !");
		}
		catch (Exception e)
		{
			SQLR.result = DbCommon.DB_FAIL;
			if (e instanceof SQLException)
				SQLR = DbCommon.sqlError((SQLException)e, SQLR);
			DbCommon.debugMsg("[error] : "+ip+" single connection while connecting to database ... " + e.getMessage());
		}
		return con;
	}
	
	/**
	* This method connects to database
	* @return 	This variable is set to a value representing a database Connection
	*/
	public static Connection connectDb1()
	{
		// This SQLResult is local and is discarded, so callers learn of a failure only through the
		// null return.
		SQLResult SQLR = new SQLResult();
		try
		{
			String[] connection_info = DbProperty.getDefaultSingleConnectionInfo();
			String ip 		= connection_info[0];
			String user 	= connection_info[1];
			String passwd 	= connection_info[2];
			String dbname 	= connection_info[3];
			String port 	= connection_info[4];
			DbCommon.debugMsg("db connect parameter --> ip["+ip+"]" + " user["+ user+"]" +
                              " passwd[****]" + " dbname["+ dbname+"]" + " port["+port+"]");
			DriverManager.registerDriver(new Driver());
			String url = "jdbc:mysql://" + ip + ":" + port + "/" + dbname;
			conn = DriverManager.getConnection(url, user, passwd);
			conn.setAutoCommit(true);
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1connection connected to database !");
			// The returned object is the shared field itself, so closing it also closes what
			// getConnection hands out.
			return conn;
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1connection while connecting to database ...");
		}
		return null;
	}
	
	/**
	* This method connects to database
	* @return 	This variable is set to a value representing a database Connection
	*/
	public static Connection connectDb1(String ip, String user, String passwd, String dbname, String port)
	{
		// This SQLResult is local and is discarded, so callers learn of a failure only through the
		// null return.
		SQLResult SQLR = new SQLResult();
		try
		{
			DbCommon.debugMsg("db connect parameter --> ip["+ip+"]" + " user["+ user+"]" +
                              " passwd[****]" + " dbname["+ dbname+"]" + " port["+port+"]");
			DriverManager.registerDriver(new Driver());
			String url = "jdbc:mysql://" + ip + ":" + port + "/" + dbname;
			conn = DriverManager.getConnection(url, user, passwd);
			conn.setAutoCommit(true);
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1connection connected to database !");
			return conn;
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1connection while connecting to database ...");
		}
		return null;
	}
	
	/**
	* This method returns a connection to a database
	* @return Connection
	*/
	public static Connection getConnection()
	{
		DbCommon.debugMsg("*********************************");
		DbCommon.debugMsg("SingleConnection.getConnection()");
		DbCommon.debugMsg("*********************************");
		// Returns the last stored connection, which may be null or already closed. No connection
		// is opened here.
		return conn;
	}
	
	/**
	* This method disconnects from database
	* @return 	Standard SQL Result
	*/
	public static SQLResult disconnectDb()
	{
		SQLResult SQLR = new SQLResult();
		try
		{
			// With no prior successful connect there is nothing to close. The field is not cleared
			// after closing.
			if (conn != null) conn.close();
			// Success is reported even when there was nothing to close.
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1connection disconnected from database !");
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1connection while disconnecting from database ...");
		}
		return SQLR;
	}

	public static void commitDb(){
		
		try{
			// This local holds the same reference as the static field. If it is null, no connect
			// has succeeded, so the method logs and returns without an error.
			Connection conn = SingleConnection.getConnection();
			if(conn == null) {
				DbCommon.debugMsg("false");
				return;
			}
			conn.commit();
		}catch(SQLException e){
			// A commit failure is only logged, and the caller gets no indication of it.
			DbCommon.debugMsg(e.toString());
		}
	}

	/**
	* This method disconnects from database
	* @return 	Standard SQL Result
	*/
	public static SQLResult disconnectDb(Connection conn)
	{
		SQLResult SQLR = new SQLResult();
		try
		{
			// The argument must not be null, since the NullPointerException that close would then
			// raise is not caught here.
			conn.close();
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] : 1connection disconnected from database !");
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] : 1connection while disconnecting from database ...");
		}
		return SQLR;
	}
	
	/**
	* This main method tests the database connection
	*/
	public static void main(String[] args)
	{
		// Turns on debug and trace output so the connect messages are printed.
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		SQLResult SQLR = new SQLResult();
		System.out.println(" MYSQL Connection test:");
      	
		// Connect default database
		SQLR = connectDb();
		// Three connects run in a row, each replacing the shared connection. Only the last result
		// is checked below.
		SQLR = connectDb("demo","PASSWORD_PLACEHOLDER" );
		SQLR = connectDb("203.0.113.181","ems","PASSWORD_PLACEHOLDER","demo_test","3306");
		if (SQLR.result == DbCommon.DB_SUCC)
			System.out.println("Connected !");
		else
			System.out.println("Connect failed ...");
		
		// disconnect single database
		SQLR = disconnectDb();
		if (SQLR.result == DbCommon.DB_SUCC)
			System.out.println("Disconnected !");
		else
			System.out.println("Disconnect failed ...");

		System.out.println("MYSQL 1Connection test:");
		
		try 
		{
			 // The second test uses the returned connection, which is closed through
			 // disconnectDb(conn) and again in the finally block.
			 conn = connectDb1("203.0.113.181","ems","PASSWORD_PLACEHOLDER","demo_test","3306");
			 if (conn != null)
                 System.out.println("Connected !");
             else
                 System.out.println("Connect failed ...");
			 
			 System.out.println("Creating statement.");					
			 stmt = conn.createStatement(); 
			 System.out.println("Executing statement.");
			 rset = stmt.executeQuery("select now()");
 
			 System.out.println("Results:");
			 // JDBC columns are numbered from 1, so the loop runs from 1 to numcols inclusive.
			 int numcols = rset.getMetaData().getColumnCount();
			 while (rset.next()) 
			 {
				 for (int i=1; i<=numcols; i++) 
				 {
					 System.out.println("\t" + rset.getString(i));
				 }
				 System.out.println("");
			 }// end while
			
			 // disconnect single database
			 SQLR = disconnectDb(conn);
			 if (SQLR.result == DbCommon.DB_SUCC)
                 System.out.println("Disconnected !");
             else
                 System.out.println("Disconnect failed ...");
		}// end try
		catch (SQLException e) 
		{ 
			e.printStackTrace(); 
		}// end catch
		finally 
		{		
			// Each close is wrapped separately, so an exception from one, including a null
			// reference, does not skip the others.
			try { rset.close(); } catch(Exception e) { }
			try { stmt.close(); } catch(Exception e) { }
			try { conn.close(); } catch(Exception e) { }
		}// end finally
	}// end main
}
