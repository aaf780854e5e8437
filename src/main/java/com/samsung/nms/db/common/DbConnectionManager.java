/*
 * Keeps named database connections under aliases read from db.xml through DbProperty or passed in
 * by callers. conn_spec maps each alias to a Vector of strings: type ("single" or "pooled"), ip,
 * user, password, database name, port and, for pooled entries, min idle, max active and wait
 * seconds; conn_list holds the live Connection or DataSource built from it. initConnManager or a
 * create method must run before getConnection, closeConnection or deleteConnection, which all read
 * the type from conn_spec for the alias. Callers borrow with getConnection and hand back with
 * closeConnection; stop closes and removes every alias.
 */
package com.samsung.nms.db.common;

import static com.samsung.nms.db.common.DbCommon.debugMsg;
import static com.samsung.nms.db.common.DbCommon.printErrMsg;
import static com.samsung.nms.db.common.DbCommon.setHashtable;
import static com.samsung.nms.db.common.DbCommon.sqlError;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

/** 
* <pre> 
* 
*  db.xml에서 db 접속 정보를 가져와서 connection list를 생성한다.
*  
* </pre> 
*/ 

public class DbConnectionManager {

	/**
	 * Maps alias to a Connection for "single" entries (none when the connect failed) and to a
	 * DataSource for "pooled" entries. Both maps use the same aliases.
	 */
	private static java.util.Hashtable conn_list = new java.util.Hashtable();
	/**
	 * Replaced wholesale by setConnSpec, so entries already in conn_list stay even if the new
	 * table lacks their alias.
	 */
	private static java.util.Hashtable conn_spec = new java.util.Hashtable();
	private static final String SINGLE = "single";
	private static final String POOLED = "pooled";
	
	public static void setConnSpec(Hashtable h_conn_spec) {
		conn_spec = h_conn_spec;
	}
	
	public static java.util.Hashtable getConnSpec() {
		return conn_spec;
	}

	
	//DB connection 정보에 대한 필드를 생성한다.
	public static SQLResult initConnManager() {
		SQLResult SQLR = new SQLResult();
		java.io.File file = DbProperty.getDbXmlFile();
		java.util.Vector keys = new java.util.Vector();
		java.util.Vector db_properties = new java.util.Vector();
		java.util.Enumeration en;
		
		//def_ap, def_cp를 등록한다.
		DbProperty.setConnSpecHash("def_ap", file);
		DbProperty.setConnSpecHash("def_cp", file);
		
		//conn_spec에 있는 모든 key 값들을 key vector에 넣는다. 
		en = conn_spec.keys();
		// Keys are copied into a Vector so the loop below can index them by position.
		while ( en.hasMoreElements() ) {
            java.lang.Object obj = en.nextElement();
            String key = obj.toString();
            keys.add(key);
        }
		
		//connection list에 담는다. (여러개 일 수 있음)
		for(int i=0; i<conn_spec.size(); i++) {
			// Entries whose type is neither single nor pooled are skipped and get no conn_list
			// entry; a single entry whose connect returns null keeps its spec but has no live
			// connection.
			String alias = ((String)keys.get(i)).trim();
			db_properties = (java.util.Vector)conn_spec.get(alias);
			debugMsg("Vector db_properties's size() -> "+db_properties.size());
			String type = (String)db_properties.get(0);
			if (type.equals(SINGLE)) {
				java.sql.Connection conn = com.samsung.nms.db.common.SingleConnection.registSingleConnection((String) db_properties.get(1), (String) db_properties.get(2),
						    (String) db_properties.get(3), (String) db_properties.get(4), (String) db_properties.get(5), SQLR);
				if (conn != null) conn_list.put(alias, conn);
			} else if (type.equals(POOLED)) {
				String ip = (String) db_properties.get(1);
				String user = (String) db_properties.get(2);
				String passwd = (String) db_properties.get(3);
				String dbname = (String) db_properties.get(4);
				String port = (String) db_properties.get(5);
				String urlstr = "jdbc:mysql://"+ip+":"+port+"/"+dbname;
 				// Indexes 6 to 8 hold min idle, max active and wait seconds as strings; for
 				// example "2", "10" and "5" give a pool of up to 10 connections with a 5000 ms
 				// wait.
 				javax.sql.DataSource dataSource = ConnectionPool.setupDataSource(user, passwd, urlstr, Integer.decode((String) db_properties.get(6)).intValue(), Integer.decode((String) db_properties.get(7)).intValue(), (long)Integer.decode((String) db_properties.get(8)).intValue());
				conn_list.put(alias, dataSource);
			}
		
		}
		
		keys.clear();
		return SQLR;
	}
	

	// single connection을 생성한다.
	public static SQLResult createSingleConnection(String alias, String ip, String user, String passwd, String sid, String port) {
		SQLResult SQLR = new SQLResult();
		// SQLR is handed through to SingleConnection.registSingleConnection and returned as is, so
		// it carries whatever status that call leaves in it.
		registSingleConnection(alias, ip, user, passwd, sid, port, SQLR);
		debugMsg("New " + alias + " single connection is created");
		return SQLR;
	}
	
	// pooled connection을 생성한다.
	public static SQLResult createPooledConnection(String alias, String ip, String user, String passwd, String sid, String port, int min_limit, int max_limit, long timeout) {
		SQLResult SQLR = new SQLResult();
		// Unlike createConnection, an existing alias is not closed first; its conn_list and
		// conn_spec entries are simply overwritten.
		registPooledConnection(alias, ip, user, passwd, sid, port, min_limit, max_limit, timeout, SQLR);
		debugMsg("New " + alias + " pooled connection is created");
		return SQLR;
	}
	
	//새로운 connection을 생성한다.
	public static SQLResult createConnection(String alias) {
		SQLResult SQLR = new SQLResult();
		java.io.File file = DbProperty.getDbXmlFile();
		// An earlier entry under this alias is closed and removed before the new one is registered.
		if (conn_list.containsKey(alias) && conn_spec.containsKey(alias)) {
			deleteConnection(alias);
		}
		// After a delete the alias is gone from conn_spec, so this reloads it from db.xml; the
		// code below needs the file to hold an entry for the alias, since a null v_vector fails at
		// get(0).
		DbProperty.setConnSpecHash(alias, file);
		java.util.Vector v_vector = new java.util.Vector();
		v_vector = (java.util.Vector)conn_spec.get(alias);
		String type = (String)v_vector.get(0);
		
		if (type.equals(SINGLE)) {
			java.sql.Connection conn = SingleConnection.registSingleConnection((String) v_vector.get(1), (String) v_vector.get(2),
					    (String) v_vector.get(3), (String) v_vector.get(4), (String) v_vector.get(5), SQLR);
			if (conn != null) conn_list.put(alias, conn);
		} else if (type.equals(POOLED)) {
			String ip = (String) v_vector.get(1);
			String user = (String) v_vector.get(2);
			String passwd = (String) v_vector.get(3);
			String dbname = (String) v_vector.get(4);
			String port = (String) v_vector.get(5);
			String urlstr = "jdbc:mysql://"+ip+":"+port+"/"+dbname;
			javax.sql.DataSource dataSource = ConnectionPool.setupDataSource(user, passwd, urlstr, Integer.decode((String) v_vector.get(6)).intValue(), Integer.decode((String) v_vector.get(7)).intValue(), (long)Integer.decode((String) v_vector.get(8)).intValue());
			conn_list.put(alias, dataSource);
		}
		
		return SQLR;
	}
	
	//single connection을 등록한다.
	private static void registSingleConnection(String alias, String ip, String user, String passwd, String sid, String port, SQLResult SQLR) {
		
		// The Connection goes into conn_list only when the connect succeeds, but the spec below is
		// stored either way, so getConnection then returns null for this alias.
		Connection conn = com.samsung.nms.db.common.SingleConnection.registSingleConnection(ip, user, passwd, sid, port, SQLR);
		if (conn != null) conn_list.put(alias, conn);
		
		//new connection 정보를 conn_spec에 추가한다.
		java.util.Vector v_vector = new java.util.Vector();
		v_vector.add(SINGLE);
		v_vector.add(ip);
		v_vector.add(user);
		v_vector.add(passwd);
		v_vector.add(sid);
		v_vector.add(port);
		// A clone is stored because v_vector is cleared on the next line; a shallow copy is enough
		// since the elements are Strings.
		conn_spec.put(alias, v_vector.clone());
		v_vector.clear();
	}
	
	//pooled connection을 등록한다.
	private static void registPooledConnection(String alias, String ip, String user, String passwd, String dbname, String port, int min_limit, int max_limit, long timeout, SQLResult SQLR) {
		String urlstr = "jdbc:mysql://"+ip+":"+port+"/"+dbname;
		javax.sql.DataSource dataSource = ConnectionPool.setupDataSource(user, passwd, urlstr, min_limit, max_limit, timeout);
		conn_list.put(alias, dataSource);
		
		//new connection 정보를 conn_spec에 추가한다.
		java.util.Vector v_vector = new java.util.Vector();
        v_vector.add(POOLED);
        v_vector.add(ip);
        v_vector.add(user);
        v_vector.add(passwd);
        v_vector.add(dbname);
        v_vector.add(port);
        // Numbers are stored as strings so they match specs loaded from db.xml and can be read
        // back with Integer.decode, for example a timeout of 30 becomes "30".
        v_vector.add(String.valueOf(min_limit));
        v_vector.add(String.valueOf(max_limit));
        v_vector.add(String.valueOf(timeout));
        conn_spec.put(alias, v_vector.clone());
        v_vector.clear();
	}
	
	//connection list로 부터 connection을 가져온다
	public static java.sql.Connection getConnection(String alias) {
		// The alias must be present in conn_spec, otherwise v_type is null. A single alias returns
		// the same shared Connection on every call, or null if it never connected. A pooled alias
		// borrows a new one from its pool.
		SQLResult SQLR = new SQLResult();
		java.util.Vector v_type = new java.util.Vector();
		v_type = (java.util.Vector)conn_spec.get(alias);
		String type = (String)v_type.get(0);
		
		if (type.equals(SINGLE)) {
			java.sql.Connection conn = (java.sql.Connection)conn_list.get(alias);
			return conn;
		} else if (type.equals(POOLED)) {
			try {
				java.sql.Connection conn = ((javax.sql.DataSource)conn_list.get(alias)).getConnection();
				return conn;
			} catch (SQLException e) {
				SQLR = sqlError(e, SQLR);
				printErrMsg(SQLR);
				return null;
			}
		}
		
		// Reached only for a type other than single or pooled.
		return null;
	}
	
	//connection list로 부터 connection을 close 한다
	public static SQLResult closeConnection(String alias, java.sql.Connection conn) {
		SQLResult SQLR = new SQLResult();
		java.util.Vector v_type = new java.util.Vector();
		v_type = (java.util.Vector)conn_spec.get(alias);
		String type = (String)v_type.get(0);
		
		// Only pooled connections are closed, which returns them to their pool; a single alias's
		// Connection is the shared one, so it stays open and SQLR comes back untouched.
		if (type.equals(POOLED))
		{
			try {
				// Success is set before close so that only a thrown SQLException ends with
				// DB_FAIL.
				SQLR.result = DbCommon.DB_SUCC;
				conn.close();
			} catch (SQLException e) {
				SQLR.result = DbCommon.DB_FAIL;
				SQLR = sqlError(e, SQLR);
				printErrMsg(SQLR);
			}
		}
		return SQLR;
	}
	
	//connection list to 부터 connection을 삭제한다.
	public static SQLResult deleteConnection(String alias) {
		SQLResult SQLR = new SQLResult();
		java.util.Vector v_type = new java.util.Vector();
		v_type = (java.util.Vector)conn_spec.get(alias);
		// The alias must be in conn_spec; an unknown alias leaves v_type null and get(0) throws.
		String type = (String)v_type.get(0);
		
		//single connection 으로 접속한 경우
		if (type.equals(SINGLE)) {
			try {
				if (conn_list.get(alias) != null) ((java.sql.Connection)conn_list.get(alias)).close();
				SQLR.result = DbCommon.DB_SUCC;
			} catch (SQLException e) {
				SQLR.result = DbCommon.DB_FAIL;
				SQLR = sqlError(e, SQLR);
				printErrMsg(SQLR);
			}
		} else if (type.equals(POOLED)) {
			// The cast requires the stored DataSource to be a BasicDataSource, as
			// ConnectionPool.setupDataSource builds; closing it ends the pool for this alias.
			try {
				((org.apache.commons.dbcp.BasicDataSource)conn_list.get(alias)).close();
				SQLR.result = DbCommon.DB_SUCC;
			} catch (SQLException e) {
				SQLR.result = DbCommon.DB_FAIL;
				SQLR = sqlError(e, SQLR);
				printErrMsg(SQLR);
			}			
		} else {
			SQLR.result = DbCommon.DB_FAIL;
			debugMsg(alias +" is not registered to connection list");
		}
		
		debugMsg(alias+" connection is closed");
		// v_type is the same Vector stored in conn_spec, so clearing it empties the stored spec;
		// both map entries are then removed even when the close failed.
		v_type.clear();
		conn_list.remove(alias);
		conn_spec.remove(alias);
		return SQLR;
	}
	
	//등록된 모든 connection을 삭제한다.
	public static void stop() {
		java.util.Vector keys = new java.util.Vector();
		java.util.Enumeration en;
		
		//conn_spec에 등록된 모든 key 값을 keys vector에 담는다.
		en = conn_spec.keys();
		// Keys are copied first because deleteConnection removes each alias from conn_spec, so the
		// loop walks a fixed list.
		while ( en.hasMoreElements() )
        {
            java.lang.Object obj = en.nextElement();
            String key = obj.toString();
            keys.add(key);
        }
		
		debugMsg("conn_spec'size -> "+conn_spec.size());
		//모든 connection을 close 한다.
		for (int i=0; i<keys.size(); i++)
		{
			String alias = (String)keys.get(i);
			debugMsg("alias -> "+alias);
			deleteConnection(alias);
		}
		
		keys.clear();
	}
	
	//connection alias의 spec을 list 한다.
	public static void ConnList(String alias) {
		java.util.Vector v_vector = new java.util.Vector();
		v_vector = (java.util.Vector)conn_spec.get(alias);
		
		// Shows only type, ip and user, with the password masked; the alias must be registered,
		// otherwise v_vector is null.
		debugMsg(alias + "'s specification : ");
		debugMsg("\ttype    : "+(String)v_vector.get(0));
		debugMsg("\tip      : "+(String)v_vector.get(1));
		debugMsg("\tuser    : "+(String)v_vector.get(2));
		debugMsg("\tpasswd  : ****");
	}
	
	//conn_spec에 등록된 모든 connection 정보를 list 한다.
	public static void ConnAllList() {
		java.util.Vector keys = new java.util.Vector();
		java.util.Enumeration en;
		
		en = conn_spec.keys();
		while ( en.hasMoreElements() )
        {
            java.lang.Object obj = en.nextElement();
            String key = obj.toString();
            keys.add(key);
        }
		
		debugMsg("key vector size -> "+ keys.size());
		for (int i=0; i<keys.size(); i++) {
			debugMsg("    key -> "+(String)keys.get(i));
		}
		
		debugMsg("conn_spec's size -> "+conn_spec.size());
		java.util.Vector v_vector = new java.util.Vector();
		// Looping by conn_spec.size() matches keys.size() because nothing is added or removed
		// between the copy and this loop.
		for (int i=0; i< conn_spec.size();i++) {
			String alias = (String)keys.get(i);
			debugMsg("alias -> "+alias);
			v_vector = ((java.util.Vector)conn_spec.get(alias));
			debugMsg("v_vector's size -> "+ v_vector.size());
			debugMsg(alias + "'s specification : ");
			debugMsg("\ttype    : "+(String)v_vector.get(0));
			debugMsg("\tip      : "+(String)v_vector.get(1));
			debugMsg("\tuser    : "+(String)v_vector.get(2));
			debugMsg("\tpasswd  : ****");
		}
		
		keys.clear();
	}
	
	//query를 실행한다.
	public static void exeGetTest(String alias) {
		// Runs a one-row test query and logs each value; the connection goes back through
		// closeConnection in finally, so a pooled one returns to its pool and a single one stays
		// open.
		SQLResult SQLR = new SQLResult();
		java.sql.Connection conn = null;
		java.sql.Statement stmt = null;
		java.sql.ResultSet rset = null;
		try {
			conn = getConnection(alias);
			if (conn == null) throw new SQLException("Connection is not available.");
			stmt = conn.createStatement();
			rset = stmt.executeQuery("select now()");
			while(rset.next()){debugMsg("a --> "+rset.getString(1));}
			rset.close();
			stmt.close();
		} catch(SQLException e) {
			debugMsg("error is occurred while geting data");
			SQLR.result = DbCommon.DB_FAIL;
			SQLR = sqlError(e, SQLR);
			printErrMsg(SQLR);
		} finally {
			try { if (rset != null) rset.close(); } catch (SQLException e) {}
			try { if (stmt != null) stmt.close(); } catch (SQLException e) {}
			if (conn != null) {
				closeConnection(alias, conn);
			}
		}
	}
	
	/**
	 * Runs a fixed query, copies its rows into an SQLResult with setHashtable and returns that
	 * result; on SQLException it returns the result built by sqlError with DB_FAIL set.
	 */
	public static SQLResult getSampleQuery(String alias) {
		SQLResult SQLR = new SQLResult();
		java.sql.Connection conn = null;
		java.sql.Statement stmt = null;
		java.sql.ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = getConnection(alias);
			if (conn == null) throw new SQLException("Connection is not available.");
			stmt = conn.createStatement();
			query.append("select sysdate from dual");
			debugMsg("query -> " + query.toString());
			java.sql.ResultSet rset1 = stmt.executeQuery(query.toString());
			SQLR = setHashtable(rset1, SQLR);
			rset1.close();
			stmt.close();	
			// The closeConnection result is not kept, so the 10002 and 10000 checks below test the
			// SQLR returned by setHashtable.
			closeConnection(alias, conn);
			
			if (SQLR.result == DbCommon.DB_NODATA) {
				debugMsg("[no_data] some message.");
			} else if (SQLR.result == DbCommon.DB_SUCC) {
				debugMsg("[success] some message.");
			}
			
			return SQLR;

		} catch (SQLException e) {
			debugMsg("error is occurred while geting data");
			SQLR.result = DbCommon.DB_FAIL;
			SQLResult errSQLR = sqlError(e, SQLR);
			printErrMsg(errSQLR);
			if (conn != null) closeConnection(alias, conn);
			return errSQLR;
		} finally {
			// Runs after both return paths; whenever a Statement was created it closes it again
			// and passes the connection to closeConnection once more, in addition to the call made
			// in the try or catch block.
			if (stmt != null) {
				try {
					stmt.close();
					closeConnection(alias, conn);
				} catch(Exception e) {}
			}
		}

	}

	
	/**
	 * Loads the two default aliases, runs the test query on def_cp and then closes everything with
	 * stop.
	 */
	public static void main(String[] args) {
		initConnManager();	
		debugMsg("conn_spec's size -> "+ conn_spec.size());
		debugMsg("conn_list's size -> "+ conn_list.size());
		exeGetTest("def_cp");
		stop();
	}
}
