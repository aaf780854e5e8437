/*
 * Builds one process-wide Apache Commons DBCP pool for MySQL when the class is first loaded and
 * hands out connections from it. The static initializer reads the first eight strings from
 * DbProperty.getDefaultPooledConnectionInfo (ip, user, password, database name, port, then min
 * idle, max active and wait seconds), turns them into a JDBC URL and stores the pool built by
 * setupDataSource in dataSource. getConnection borrows from that shared pool, printDataSourceStats
 * reports its usage and shutdownDataSource closes it. DbConnectionManager also reuses
 * setupDataSource to build pools for its own aliases.
 */
package com.samsung.nms.db.common;

import static com.samsung.nms.db.common.DbCommon.debugMsg;

import java.sql.SQLException;

/** 
* <pre> 
* 
*  DB Connection Pool을 생성한다.
*  
* </pre> 
*/  

public class ConnectionPool  {
	  /**
	   * Set once by the static initializer; it stays null if setupDataSource caught an exception,
	   * and then getConnection and shutdownDataSource have no pool to use.
	   */
	  public static javax.sql.DataSource dataSource = null;
	  /**
	   * getConnection compares this with "on" case-sensitively, so any other value, including
	   * "ON", keeps the per-borrow stats line off.
	   */
	  static String show_cpinfo;
	  static {
		    String urlstr, ip, user, passwd, port, dbname;
		    String[] connection_info;
		    int min_limit_num, max_limit_num;
		    long timeout_num;

		    DbProperty.setDbDebugTraceMode();
		    connection_info = DbProperty.getDefaultPooledConnectionInfo();
		    ip = connection_info[0];
		    user = connection_info[1];
		    passwd = connection_info[2];
		    dbname = connection_info[3];
		    port = connection_info[4];
		    
		    // Integer.decode also accepts hex and octal forms, so "0x10" gives 16 and "010" gives
		    // 8; a non-numeric entry throws here and class initialization fails.
		    min_limit_num = Integer.decode(connection_info[5]).intValue();
		    max_limit_num = Integer.decode(connection_info[6]).intValue();
		    timeout_num = (long)Integer.decode(connection_info[7]).intValue();
		    
		    urlstr = "jdbc:mysql://"+ip+":"+port+"/"+dbname;
		    debugMsg("db connect parameter --> ip["+ip+"]"+" user["+user+"]"+" passwd[****]"+" dbname["+dbname+"]"+" port["+port+"]");
		    dataSource = ConnectionPool.setupDataSource(user, passwd, urlstr, min_limit_num, max_limit_num, timeout_num);
		    show_cpinfo = DbProperty.getShowCPinfo();
		    debugMsg("Setting up connection data source is done.");
	  }

	  /**
	   * Only configures the BasicDataSource; DBCP opens the pool lazily on the first
	   * getConnection, so a wrong host or password surfaces there, not here. Any exception during
	   * setup is logged and null is returned.
	   */
	  public static javax.sql.DataSource setupDataSource(String user, String passwd, String connectURI, int min_limit_num, int max_limit_num, long timeout_num) {
		  try {	    	  
		      org.apache.commons.dbcp.BasicDataSource ds = new org.apache.commons.dbcp.BasicDataSource();
		      ds.setDriverClassName("com.mysql.jdbc.Driver");
		      ds.setUsername(user);
		      ds.setPassword(passwd);
		      ds.setMaxActive(max_limit_num);
		      ds.setMinIdle(min_limit_num);
		      ds.setUrl(connectURI);
		      // The timeout arrives in seconds and DBCP takes milliseconds, so 5 becomes 5000.
		      ds.setMaxWait(timeout_num*1000L);
		      return ds;
		  } catch (Exception e) {
		          debugMsg("[error] ConnectionPool.setupDataSource : "+e.toString());
		          return null;
		  }
	  }
	  
	  /**
	   * Returns null instead of throwing when the pool cannot supply a connection, for example
	   * when max active connections are all out and the wait time passes, so callers must check
	   * for null as main does.
	   */
	  public static java.sql.Connection getConnection()  {
		  try {
		      debugMsg("*********************************");
		      debugMsg("ConnectionPool.getConnection()");
		      debugMsg("*********************************");
		      java.sql.Connection conn = dataSource.getConnection();
		      if (show_cpinfo.equals("on")) {
		    	  printDataSourceStats(dataSource);
		      }
		      return conn;
		  } catch (SQLException e) {
		          debugMsg("[error] ConnectionPool.getConnection() : "+e.toString());
		          return null;
		  }
	  }
	  	  
	  public static void printDataSourceStats(javax.sql.DataSource ds) throws java.sql.SQLException {
		    // The cast requires a BasicDataSource; any other DataSource throws ClassCastException.
		    org.apache.commons.dbcp.BasicDataSource bds = (org.apache.commons.dbcp.BasicDataSource) ds;
		    debugMsg("[CP_INFO] MaxActive = "+ bds.getMaxActive()+" , NumActive = "+ bds.getNumActive());
	  }
	  
	  public static void shutdownDataSource(javax.sql.DataSource ds) throws java.sql.SQLException  {
		    debugMsg("*********************************");
		    debugMsg("ConnectionPool.shutdownDataSource()");
		    debugMsg("*********************************");
		    org.apache.commons.dbcp.BasicDataSource bds = (org.apache.commons.dbcp.BasicDataSource) ds;
		    bds.close();
		    // Reports the static dataSource after the close, not the argument passed in.
		    printDataSourceStats(dataSource);
	  }
	  
	  public static void main(String[] args) throws java.sql.SQLException {
		    // The static initializer has already run before main starts, so these flags only
		    // affect messages from here on.
		    DbCommon._DB_DEBUG_ = 1;
		    DbCommon._DB_TRACE_ = 1;
		    java.sql.Connection conn = null;
		    java.sql.Statement stmt = null;
		    java.sql.ResultSet rset = null;

		    try {

		      System.out.println("Creating connection.");
		      conn = getConnection();
		      if (conn == null) throw new SQLException("Connection is not available.");

		      System.out.println("Creating statement.");
		      stmt = conn.createStatement();

		      System.out.println("Executing statement.");
		      rset = stmt.executeQuery("select now()");

		      System.out.println("Results:");
		      int numcols = rset.getMetaData().getColumnCount();
		      while(rset.next()) {
		        for(int i=1;i<=numcols;i++) System.out.println("\t" + rset.getString(i)); System.out.println("");
		      }
		      
		      System.out.println("Creating connection 2.");
		      // Each further call borrows another pooled connection while the earlier ones stay
		      // borrowed; once max active are out, getConnection waits the configured time and
		      // then returns null. Only the connection held in conn at the end is closed in
		      // finally.
		      conn = getConnection();
		      
		      System.out.println("Creating connection 3.");
		      conn = getConnection();

		      System.out.println("Creating connection 4.");
		      conn = getConnection();
		      
		      System.out.println("Creating connection 5.");
		      conn = getConnection();
		      
		      System.out.println("Creating connection 6.");
		      conn = getConnection();
		      
		    } catch(SQLException e) {
		      e.printStackTrace();
		    } finally {
		      // Catching Exception also covers a null rset or stmt when the try block stopped
		      // early.
		      try { rset.close(); } catch(Exception e) { }
		      try { stmt.close(); } catch(Exception e) { }
		      try { conn.close(); } catch(Exception e) { }
		    }
		    
	    try {
		    	// Closes the shared pool once the test is over, whether or not a query failed.
		    	shutdownDataSource(dataSource);
	    } catch(java.sql.SQLException e) {
	    	e.printStackTrace();
	    }
	  }
}
