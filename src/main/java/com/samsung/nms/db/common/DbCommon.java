/*
 * Static database helpers shared by the data access code: opening connections, mapping
 * SQLException codes to the DB_SUCC / DB_FAIL / DB_NODATA result codes, logging through LogUtil,
 * alias and managed-node queries, and turning a JDBC ResultSet into per-column vectors inside an
 * SQLResult's FRV_hash. Query methods use SingleConnection's connection when it returns one and
 * otherwise borrow one from ConnectionPool, closing only a borrowed one. Each failure path passes
 * the exception through sqlError, so callers read the outcome from SQLResult.result and the data
 * from FRV_string or FRV_hash. setHashtable is the bridge between the queries: getManagingNodeList
 * reads its vectors back by column name to build a second query.
 */
package com.samsung.nms.db.common;

import com.samsung.nms.util.LogUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Every member is static, so there is no per-instance state; the debug switches and the
 * class-level stmt/rset fields are shared by all callers in the process.
 */
public class DbCommon
{
	/**
	 * Read only by debugMsg(StringBuffer): 1 logs through LogUtil when info logging is allowed, 2
	 * prints to standard output, and any other value drops the message; main sets it to 1.
	 */
	public static short _DB_DEBUG_	= 0;
	/**
	 * When equal to 1, both getManagingNodeList overloads log a banner with their arguments before
	 * running any query.
	 */
	public static short _DB_TRACE_	= 0;
	public static short _DB_POLLING_= 0;

	public static final String DB_DEBUG_MODE_ON		= "yes";
	public static final String DB_DEBUG_MODE_OFF	= "no";
	
	public static final String DB_TRACE_MODE_ON		= "yes";
	public static final String DB_TRACE_MODE_OFF	= "no";
	
	/**
	 * Values stored in SQLResult.result; sqlError turns every SQLException into DB_FAIL except
	 * error code ORACLE_DB_NODATA, which becomes DB_NODATA.
	 */
	public static final int DB_SUCC 				= 10000;
	public static final int DB_FAIL 				= 10001;
	public static final int DB_NODATA 				= 10002;
	public static final int DB_OVERFLOW 			= 10003;	
	public static final int ORACLE_DB_NODATA 		= 1403;
	
	/**
	 * Keys under which setHashtable stores the column-name and column-type vectors in FRV_hash,
	 * next to one value vector per upper-cased column name.
	 */
	public static final String COLUMN_NAME		 	= "COLUMN_NAME";
	public static final String COLUMN_TYPE		 	= "COLUMN_TYPE";	
	
	/**
	 * Accepted values of doConnection(int); only SINGLE_CONNECTION makes that method open
	 * anything.
	 */
	public static final int NONE_CONNECTION 		= 0;	// No Opened DB Resource
	public static final int SINGLE_CONNECTION 		= 1;	// Single Opened DB Resource		-- Static Single DBConn.
	public static final int MULTI_CONNECTION 		= 2;	// Multi Opened DB Resource		-- Pool Connection
		
	/**
	 * conn_id values for commitDb, selecting which wrapper class supplies the connection to
	 * commit.
	 */
	public static final int FM_CONNECTION 			= 1;	// Fault Management		Module
	public static final int LND_CONNECTION 			= 2;	// Logistical & Distr. 	Module
	
	/**
	 * Class-level statement closed by the finally blocks of commit and rollback; the query methods
	 * declare local stmt and rset variables that shadow these two.
	 */
	static Statement stmt = null;
	static ResultSet rset = null;

    /**
     * Logger named by the proc.name system property; the message helpers below write through
     * LogUtil rather than through this logger.
     */
    private static Logger log = Logger.getLogger(System.getProperty("proc.name"));

	
	/***********************************************************
	 *	doConnection
	 ***********************************************************/
	public static SQLResult doConnection(int connection_type)
	{
		// Only SINGLE_CONNECTION calls SingleConnection.connectDb, whose returned result is kept
		// but its FRV_string is replaced by the mode label; MULTI and NONE just report DB_SUCC,
		// and any other number yields DB_FAIL with an explanatory string.
		SQLResult SQLR = new SQLResult();
		
		if (connection_type == SINGLE_CONNECTION) 
		{
			SQLR = SingleConnection.connectDb();
			SQLR.FRV_string = "Single_Connection";
		}
		else if (connection_type == MULTI_CONNECTION)
		{
			SQLR.FRV_string = "Multi_Connection";
			SQLR.result 	= DB_SUCC;
		}
		else if (connection_type == NONE_CONNECTION)  // 아무커넥션도 사용하지 않겠다
		{
			SQLR.FRV_string = "None_Connection";
			SQLR.result 	= DB_SUCC;
		}
		else
		{
			SQLR.FRV_string = "Int connection_type's value is not correct.";
			SQLR.result 	= DB_FAIL;
		}
		
		return SQLR;
		
	}
	
	
	/***********************************************************
	 *	doConnection
	 ***********************************************************/
	public static SQLResult doConnection(SQLResult SQLR)
	{
			
		// Asks for the user name and password as two lines on standard input and hands them to
		// SingleConnection.connectDb(username, password); the SQLR passed in is replaced by that
		// call's result whenever the console reads succeed.
		System.out.println();
		System.out.println("##### Enter user name/password for connecting to Oracle Database #####");
		try
		{
			System.out.print(">>> user name : ");
			// readLine returns null at end of input, and that null is passed on as the user name
			// or password.
			InputStreamReader reader = new InputStreamReader(System.in);
			BufferedReader buffer = new BufferedReader(reader);
			String username = buffer.readLine();	// keyin
			
			System.out.print(">>> user password : ");
			String password = buffer.readLine();	// keyin
		
			SQLR = SingleConnection.connectDb(username, password);
								
		}
		catch (IOException e)
		{
			// Only an IOException from reading the console lands here; the caller's own SQLR comes
			// back with result DB_FAIL.
			System.out.println("[error] connect to Oracle Database");
			SQLR.result = DB_FAIL;
			
			return SQLR;
		}
		
		return SQLR;
	}
	

   	/***********************************************************
	 *	doMySQLConnection
	 ************************************************************/
	public static SQLResult doMySQLConnection(SQLResult SQLR)
	{
		// Takes no credentials; any exception from SingleConnection.connectMySQLDb, checked or
		// runtime, is caught and becomes DB_FAIL on the SQLR the caller passed in.
		System.out.println();
		System.out.println("##### doMySQLConnection() #####");

		try
		{
			SQLR = SingleConnection.connectMySQLDb();
			return SQLR;
		}
		catch (Exception e)
		{
			System.out.println("[error] connect to MySQL Database : " + e.getMessage());
			SQLR.result = DB_FAIL;
			return SQLR;
		}
	}


	
	/************************************************************
	 * close
	 ***********************************************************/
	public static void close(Connection conn)
	{
		// conn must not be null, since close is called on it directly; a SQLException from closing
		// is only logged and is not rethrown to the caller.
		try
		{
			
			conn.close();
			debugMsg("Connection is retrieved!");
		}
		catch (SQLException e)
		{
			debugMsg("[error] DbCommon.close()" + e.toString());
		}
	}
	
	/**
	 * Loads the whole properties file at path file and returns the value of key, or null when the
	 * key is absent; a missing file throws from the FileInputStream constructor, and the stream is
	 * closed in finally even when load throws.
	 */
	public static String getEnvInfo(String file, String key) throws IOException{

		// 파일을 읽어온다.
		Properties p = new Properties();
		FileInputStream fis = new FileInputStream(file);
		try {
			p.load(fis); // 전체를 읽어온다.
		} finally {
			// 기타 입출력 객체를 닫는다.
			fis.close();
		}

		// 지정된 키의 데이터 값을 얻는다.
		String data = p.getProperty(key);

		return data;
	}
	
	
//	----------------------------------------------------------------------------------------
	/*======================================================
		public method
	======================================================*/
	
	/***********************************************************
	 *	creationErrorCheck(table name)
	 *	: 	error or no error
	 ***********************************************************/
	public static SQLResult creationErrorCheck(SQLException e, String table_or_view_name)
	{
		// Turns an exception raised while creating a table or view into a result: error code 0 and
		// 1050 both count as DB_SUCC, so running the creation again against an existing object is
		// not reported as failure; any other code is logged, mapped and printed.
		SQLResult SQLR = new SQLResult();
		
		SQLR.errcode = e.getErrorCode();
		SQLR.reason	 = e.getMessage();
		
		if (SQLR.errcode != 0)
		{
			if (SQLR.errcode != 1050) // table already exist
			{
				debugMsg("[error] error occurred while creating [" + table_or_view_name + "]");
				SQLR.result = DbCommon.DB_FAIL;
				
				// sqlError sets result again from the error code, so an exception carrying 1403
				// ends as DB_NODATA even though DB_FAIL was assigned just above.
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
			}
			else 
			{
				debugMsg("[success] scanning & creating [" + table_or_view_name + "]");
				SQLR.result = DbCommon.DB_SUCC;
			}
		}
		else
		{
			debugMsg("[success] scanning & creating [" + table_or_view_name + "]");
			SQLR.result = DbCommon.DB_SUCC;
		}
		
		return SQLR;
	}
	
	/***********************************************************
	 *	creationErrorCheck(index name, table name)
	 *	: 	error or no error
	 ***********************************************************/
	public static SQLResult creationErrorCheck(SQLException e, String index_name, String table_name)
	{
		// Same rule as the table overload, except that 1061 is accepted as well, so an index that
		// already exists also yields DB_SUCC.
		SQLResult SQLR = new SQLResult();
		
		SQLR.errcode = e.getErrorCode();
		SQLR.reason	 = e.getMessage();
		
		if (SQLR.errcode != 0)
		{
			if (SQLR.errcode != 1050 && SQLR.errcode != 1061) // table or index already exist
			{
				debugMsg("[error] error occurred while creating index[" + index_name + "], table[" + table_name + "]");
				SQLR.result = DbCommon.DB_FAIL;
				
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
			}
			else 
			{
				debugMsg("[success] scanning & creating index[" + index_name + "] on [" + table_name + "]");
				SQLR.result = DbCommon.DB_SUCC;
			}
		}
		else
		{
			debugMsg("[success] scanning & creating index[" + index_name + "] on [" + table_name + "]");
			SQLR.result = DbCommon.DB_SUCC;
		}
		
		return SQLR;
	}
	
	/***********************************************************
	 *	sqlError()
	 *	: 	SQLResult
	 ***********************************************************/
	 public static SQLResult sqlError(SQLException e, SQLResult SQLR)
	 {
	 	// Writes code and message into the caller's SQLR and returns that same object; the switch
	 	// picks result: 1403 gives DB_NODATA, and every other code, 0 included, gives DB_FAIL.
	 	SQLR.errcode = e.getErrorCode();
	 	SQLR.reason	 = e.getMessage();
	 	
	 	switch (e.getErrorCode())
	 	{
	 		case ORACLE_DB_NODATA:	// DB_NODATA
	 			SQLR.result = DB_NODATA;
	 			break;
	 		default :
	 			SQLR.result = DB_FAIL;
	 			break;
	 	}
	 	
	 	return SQLR;
	 }
	 
	 
	/***********************************************************
	 *	printErrMsg()
	 *	: 	SQLResult
	 ***********************************************************/
	 public static void printErrMsg(SQLResult SQLR)
	 {	
	 	// Goes through debugMsg(String), so nothing is written unless LogUtil allows info-level
	 	// output.
	 	debugMsg ("DEBUG: JDBC ERROR CODE      ->\t" + SQLR.errcode + "\n"
	 		 	+ "DEBUG: JDBC ERROR MESSAGE   ->\t" + SQLR.reason);
	 }
	
	 
	/***********************************************************
	 *	debugMsg()
	 *	: 	StringBuffer
	 ***********************************************************/
	 public static void debugMsg(String msg)
	 {
        // This String overload ignores _DB_DEBUG_; whether anything appears depends only on
        // LogUtil's info switch.
        if (LogUtil.isAllowInfo())
        {
            LogUtil.info("DEBUG: " + msg);
        }
	 }
	 /**
	  * The StringBuffer overload does read _DB_DEBUG_: 1 logs through LogUtil when info is
	  * allowed, 2 prints to standard output regardless of LogUtil, and 0 or any other value prints
	  * nothing. Calls that pass the query buffer itself, as in getAlias(String),
	  * getCurrentServerTime and getManagingNodeList, take this path.
	  */
	 public static void debugMsg(StringBuffer msg)
	 {
		 if(_DB_DEBUG_ ==1)
		 {
			 if (LogUtil.isAllowInfo())
		     {
		         LogUtil.info("DEBUG: " + msg.toString());
		     }
		 }
		 else if (_DB_DEBUG_ == 2)
			 {
				 System.out.println("DEBUG: " +  msg.toString());
			 }
	 }
	
	 
	/***********************************************************
	 *	traceMsg()
	 *	: 	StringBuffer
	 ***********************************************************/
	public static void traceMsg(String msg)
	{
        // Behaves exactly like debugMsg(String), including the DEBUG: prefix; _DB_TRACE_ is not
        // consulted here.
        if (LogUtil.isAllowInfo())
        {
            LogUtil.info("DEBUG: " + msg);
        }
	}
	 
	 
	/***********************************************************
	 *	pollingDebugMsg()
	 *	: 	StringBuffer
	 ***********************************************************/
	public static void pollingDebugMsg(String msg)
	{
        // Same output path as debugMsg(String); _DB_POLLING_ is not consulted.
        if (LogUtil.isAllowInfo())
        {
            LogUtil.info("DEBUG: " + msg);
        }
	}	 	
	
	
	/***********************************************************
	 *	printMsg()
	 *	: 	StringBuffer
	 ***********************************************************/
	public static void printMsg(String msg)
	{
		// Unlike the other String helpers, a null msg throws NullPointerException here through
		// toString, but only when info logging is allowed.
		if (LogUtil.isAllowInfo())
        {
            LogUtil.info("DEBUG: " + msg.toString());
        }
	}
	
	
 	/***********************************************************
	 *	getAlias(
	 *		int level1_id, int level2_id, int level3_id, int level4_id, int level5_id,
	 *		int level6_id, int level7_id, int level8_id, int level9_id, int level10_id);
	 *		
	 *		--> query String
	 *		select dn_alias from common_v_alias_list where 
	 *			level1_id=level1_id and level2_id=level2_id and level3_id=level3_id and
	 *			level4_id=level4_id and level5_id=level5_id and level6_id=level6_id and
	 *			level7_id=level7_id and level8_id=level8_id and level9_id=level9_id and
	 *			level10_id=level10_id
	 *
	 *		--> return	Int:			result(common_t_alias_list)
	 *					String:			if (result == 10001 || result == 10000) 
	 ***********************************************************/
	public static SQLResult getAlias(
		int level1_id, int level2_id, int level3_id, int level4_id, int level5_id,
		int level6_id, int level7_id, int level8_id, int level9_id, int level10_id)
	{
		// Looks up the alias of the node named by up to ten level ids, where -1 marks the end of
		// the id prefix and special values of the first ids are answered without a query.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		// single_conn records whether conn is the shared SingleConnection; only a pooled
		// connection, with single_conn false, is closed by this method.
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		
		if (conn == null) 
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try
		{
			// level1_id -1 stands for the root: with level2 and level3 also -1 it returns /EMS
			// with DB_SUCC, otherwise N/A with DB_FAIL, before any query runs; the finally block
			// still releases a pooled connection on these returns.
			if (level1_id == -1) 
			{
				if (level2_id == -1 && level3_id == -1)
				{
					SQLR.result = DB_SUCC;
					SQLR.FRV_string = "/EMS";
				}
				else
				{
					SQLR.result = DB_FAIL;
					SQLR.FRV_string = "N/A";
				}
					
				return SQLR;
			}
			else
			{	
				// All three first ids equal to -2 give / with DB_SUCC, again without touching the
				// database.
				if (level1_id == -2 && level2_id == -2 && level3_id == -2)
				{
					SQLR.FRV_string = "/";
					SQLR.result = DB_SUCC;
					
					return SQLR;
				}
				else
				{
					query.append("select dn_alias from common_v_alias_list where ");
					
					// The first -1 from level2 onward ends the prefix, and ids after it are
					// ignored even when they are not -1. Example: (5, 7, -1, 9, ...) produces
					// where level1_id=5 and level2_id=7.
					if (level2_id == -1)
					{
						query.append(	"level1_id=" + level1_id);
					}
					else if (level3_id == -1)
					{
						query.append(	"level1_id=" + level1_id + " and level2_id=" + level2_id);
						
					}
					else if (level4_id == -1)
					{
						query.append(	"level1_id=" + level1_id + " and level2_id=" + level2_id);
						query.append(	" and level3_id=" + level3_id);
					}
					else if (level5_id == -1)
					{
						query.append(	"level1_id=" + level1_id + " and level2_id=" + level2_id);
						query.append(	" and level3_id=" + level3_id + " and level4_id=" + level4_id);			
					}
					else if (level6_id == -1)
					{		
						query.append(	"level1_id=" + level1_id + " and level2_id=" + level2_id);
						query.append(	" and level3_id=" + level3_id + " and level4_id=" + level4_id);			
						query.append(	" and level5_id=" + level5_id);
					}
					else if (level7_id == -1)
					{
						query.append(	"level1_id=" + level1_id + " and level2_id=" + level2_id);			
						query.append(	" and level3_id=" + level3_id + " and level4_id=" + level4_id);			
						query.append(	" and level5_id=" + level5_id + " and level6_id=" + level6_id);			
					}
								
					else if (level8_id == -1)
					{
						query.append(	"level1_id=" + level1_id + " and level2_id=" + level2_id);			
						query.append(	" and level3_id=" + level3_id + " and level4_id=" + level4_id);			
						query.append(	" and level5_id=" + level5_id + " and level6_id=" + level6_id);			
						query.append(	" and level7_id=" + level7_id);
					}
					else if (level9_id == -1)
					{
						query.append(	"level1_id=" + level1_id + " and level2_id=" + level2_id);			
						query.append(	" and level3_id=" + level3_id + " and level4_id=" + level4_id);			
						query.append(	" and level5_id=" + level5_id + " and level6_id=" + level6_id);			
						query.append(	" and level7_id=" + level7_id + " and level8_id=" + level8_id);			
					}
					else if (level10_id == -1)
					{
						query.append(	"level1_id=" + level1_id + " and level2_id=" + level2_id);			
						query.append(	" and level3_id=" + level3_id + " and level4_id=" + level4_id);			
						query.append(	" and level5_id=" + level5_id + " and level6_id=" + level6_id);			
						query.append(	" and level7_id=" + level7_id + " and level8_id=" + level8_id);			
						query.append(	" and level9_id=" + level9_id);			
					}
		
					else
					{					
						// No -1 among level2 to level10, so all ten ids must match.
						query.append(	"level1_id=" + level1_id + " and level2_id=" + level2_id);			
						query.append(	" and level3_id=" + level3_id + " and level4_id=" + level4_id);			
						query.append(	" and level5_id=" + level5_id + " and level6_id=" + level6_id);			
						query.append(	" and level7_id=" + level7_id + " and level8_id=" + level8_id);			
						query.append(	" and level9_id=" + level9_id + " and level10_id=" + level10_id);			
					}

					// limit 1 is MySQL syntax; the loop below therefore sees at most one row, and
					// db_count ends as 0 or 1.
					query.append(" limit 1");
			
		
					DbCommon.debugMsg(query.toString());

					stmt = conn.createStatement();
					rset = stmt.executeQuery(query.toString());
					int db_count=0;
					while(rset.next())
					{
						SQLR.FRV_string = rset.getString("dn_alias");
						db_count++;
					}
					
					// No exact match: the lookup falls back to shorter prefixes, first three ids,
					// then two, then one, and appends /N/A to whatever alias it finds, so an alias
					// /A/B found for (5, 7, 9) comes back as /A/B/N/A.
					if (db_count <= 0)
					{
						query.setLength(0);
						query.append("select concat(dn_alias, '/N/A') dn_alias from common_v_alias_list");
						query.append(" where level1_id=" + level1_id 
							+ " and level2_id=" + level2_id);
						query.append(" and level3_id=" + level3_id + " limit 1");
				
						rset = stmt.executeQuery(query.toString());
						int count=0;
						while(rset.next())
						{
							SQLR.FRV_string = rset.getString("dn_alias");
							count++;
						}
						
						if (count <= 0)
						{
							query.setLength(0);
							query.append("select concat(dn_alias, '/N/A') dn_alias from common_v_alias_list");
							query.append(" where level1_id=" + level1_id 
								+ " and level2_id=" + level2_id);
							query.append(" limit 1");
					
							rset = stmt.executeQuery(query.toString());
							int count1=0;
							while(rset.next())
							{
								SQLR.FRV_string = rset.getString("dn_alias");
								count1++;
							}
							
							if (count1 <= 0)
							{
								query.setLength(0);
								query.append("select concat(dn_alias, '/N/A') dn_alias from common_v_alias_list");
								query.append(" where level1_id=" + level1_id);
								query.append(" limit 1");
								
								rset = stmt.executeQuery(query.toString());
								int count2=0;
								while(rset.next())
								{
									SQLR.FRV_string = rset.getString("dn_alias");
									count2++;
								}
								
								// Only when the one-id lookup also finds nothing does the result
								// become DB_NODATA with FRV_string N/A.
								if (count2 <= 0)
								{
									DbCommon.debugMsg("[no data] no data from common_t_alias_list");
									SQLR.FRV_string = "N/A";
									SQLR.result 	= DbCommon.DB_NODATA;
								}							
							}
						}					
					}
					else
					{
						DbCommon.debugMsg("[success] get least alias(level1,level2,level3 alias) from common_t_alias_list");
						SQLR.result = DbCommon.DB_SUCC;
					}
		
					// rset is the last result set executed; JDBC closes a statement's previous
					// result set when that statement runs its next query.
					rset.close();
					stmt.close();
					
					if (single_conn == false)	
					{
						DbCommon.close(conn);
					}
					
					return SQLR;
				}
			}		
		}
			
		catch (SQLException e)
		{
			// Any SQLException from the statements above ends here; sqlError sets result from the
			// error code and a pooled connection is closed.
			DbCommon.debugMsg("[error] get alias from common_t_alias_list");
			
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
						
			if (single_conn == false)	
			{
				DbCommon.close(conn);
			}
			
			return SQLR;
		}
		finally
		{
			// Runs after every return in this method, including the early returns that never
			// create a statement, so stmt can still be null here.
			if (stmt != null)
			try { stmt.close();	} catch (Exception e) {}
			if (single_conn == false)
			if(conn != null) try { DbCommon.close(conn); } catch (Exception e) {}
		}
  }
	/***********************************************************
	 *	getAlias(dn_str)
	 *		--> query String
	 *		select getAliasInString(dn, number of level ids) db_alias from dual
	 *		
	 *		--> return	Int:			result(common_t_alias_list)
	 *					String:			if (result == 10001 || result == 10000) 
	 ***********************************************************/
	public static SQLResult getAlias(String dn)
	{
		// Counts the dot-separated parts of dn and asks the database function getAliasInString for
		// the alias, passing dn and that count; this overload always uses a pooled connection.
		SQLResult SQLR = new SQLResult();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		try
		{
			// This always takes a pooled connection and closes it, on success and on error.
			conn = ConnectionPool.getConnection();
			
			// Splits on a literal dot, so 1.2.3 gives three parts and the query ends in , 3).
			// Counts above 10 match no case and leave the query empty; a null dn throws
			// NullPointerException, which the SQLException catch does not handle.
			String[] levelId = dn.split("\\.");
			int howManyLevelId = levelId.length;

            switch(howManyLevelId){
                case 1:
                    query.append("select getAliasInString(?");
                    query.append(", 1) db_alias from dual");
                    break;
                case 2:
                    query.append("select getAliasInString(?");
                    query.append(", 2) db_alias from dual");
                    break;
                case 3:
                    query.append("select getAliasInString(?");
                    query.append(", 3) db_alias from dual");
                    break;
                case 4:
                    query.append("select getAliasInString(?");
                    query.append(", 4) db_alias from dual");
                    break;
                case 5:
                    query.append("select getAliasInString(?");
                    query.append(", 5) db_alias from dual");
                    break;
                case 6:
                    query.append("select getAliasInString(?");
                    query.append(", 6) db_alias from dual");
                    break;
                case 7:
                    query.append("select getAliasInString(?");
                    query.append(", 7) db_alias from dual");
                    break;
                case 8:
                    query.append("select getAliasInString(?");
                    query.append(", 8) db_alias from dual");
                    break;
                case 9:
                    query.append("select getAliasInString(?");
                    query.append(", 9) db_alias from dual");
                    break;
                case 10:
                    query.append("select getAliasInString(?");
                    query.append(", 10) db_alias from dual");
                    break;
            }

			
			DbCommon.debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			// dn is bound as a parameter instead of being concatenated into the SQL text.
			pstmt.setString(1, dn);
			rset = pstmt.executeQuery();
			// Only the first row is read; when there is none, FRV_string keeps the value SQLResult
			// gave it, yet result is still set to DB_SUCC below.
			if (rset.next())
			{
				SQLR.FRV_string = rset.getString("db_alias");
			}
			rset.close();
			stmt.close();
			DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] get alias in common_t_alias_list");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}
		
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get alias in common_t_alias_list");
			if (conn != null) DbCommon.close(conn);
			
			SQLR = DbCommon.sqlError(e, SQLR);
						
			return SQLR;
		}
		finally
		{
			if (stmt != null)
				try { stmt.close();	} catch (Exception e) {};
		}
	}
	
	/***********************************************************
	 *	method name: getCurrentServerTime()
	 *	Query : 	select now()
	 *	return :	Int	result(10000 or 10001) 
	 *				String ServerTime_String
	 *				int[]  ServerTime_IntArray
	 ***********************************************************/
	public static SQLResult getCurrentServerTime()
	{		
		// One query returns the server clock both as a string in the %Y%m%d-%H%i%s pattern and as
		// six integer columns; MySQL evaluates now() once per statement, so all seven columns
		// describe the same instant.
		SQLResult 	SQLR 	= new SQLResult();
		Statement 	stmt 	= null;
		ResultSet 	rset 	= null;
		StringBuffer query 	= new StringBuffer();
		Connection conn = null;

		try
		{
			conn = ConnectionPool.getConnection();
			// The select has no FROM clause, which MySQL accepts for expressions only.
			query.append("select DATE_FORMAT(now(), '%Y%m%d-%H%i%s') current_datetime,");
			query.append("CAST( DATE_FORMAT(now(), '%Y') as SIGNED) year,");
			query.append("CAST( DATE_FORMAT(now(), '%m') as SIGNED) month,");
			query.append("CAST( DATE_FORMAT(now(), '%d') as SIGNED) day,");
			query.append("CAST( DATE_FORMAT(now(), '%H') as SIGNED) hour,");
			query.append("CAST( DATE_FORMAT(now(), '%i') as SIGNED) min,");
			query.append("CAST( DATE_FORMAT(now(), '%s') as SIGNED) sec");
			
			DbCommon.debugMsg(query);
			stmt = conn.createStatement();
			rset = stmt.executeQuery(query.toString());
			
			// ServerTime_IntArray must already hold at least six slots; indexes 0 to 5 receive
			// year, month, day, hour, minute and second. With no row, both time fields keep their
			// initial values while result still becomes DB_SUCC.
			if (rset.next())
			{
				SQLR.ServerTime_String 			 = rset.getString("current_datetime");
				SQLR.ServerTime_IntArray[0]			= rset.getInt("year");
				SQLR.ServerTime_IntArray[1]			= rset.getInt("month");
				SQLR.ServerTime_IntArray[2]	 		= rset.getInt("day");
				SQLR.ServerTime_IntArray[3]			= rset.getInt("hour");
				SQLR.ServerTime_IntArray[4]			= rset.getInt("min");
				SQLR.ServerTime_IntArray[5]			= rset.getInt("sec");
			}

			rset.close();
			stmt.close();
			DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] current DB server time -->" + SQLR.ServerTime_String);
			SQLR.result = DbCommon.DB_SUCC;

			return SQLR;
		}
		
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get current DB server time");
			if (conn != null) DbCommon.close(conn);
						
			SQLR 	= DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			
			return SQLR;
		}
		finally
		{
			if (stmt != null)
				try { stmt.close();	} catch (Exception e) {};
		}
	}
	
		 
	/***********************************************************
	 *	method name: commit
	 *	Query : 	commit;
	 *	return :	error_int	result(10000 or 10001) 
	 ***********************************************************/
	 public static SQLResult commit(Connection conn)
	 {
	 	// Commits the caller's connection and leaves it open for further use; the caller keeps
	 	// ownership of conn.
	 	SQLResult SQLR = new SQLResult();
	 	
	 	try
	 	{
	 		conn.commit();
		 	SQLR.result = DbCommon.DB_SUCC;
		 	
		 	return SQLR;
	 	}
	 	catch (SQLException e)
	 	{
	 		DbCommon.debugMsg("[error] commit DB work");
	 		
	 		SQLR 	= DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			
			return SQLR;
	 	}
		finally
		{
			// This closes the class-level stmt field, not anything created from conn.
			if (stmt != null)
				try { stmt.close();	} catch (Exception e) {};
		}
	 }
	 
	 /**
	  * Picks the connection to commit from conn_id: FM_CONNECTION asks FMConnWraper,
	  * LND_CONNECTION asks LNDConnWraper, and when that gives null or the id is any other value,
	  * SingleConnection's connection is used. Only SQLException is caught, so if all sources give
	  * null the NullPointerException from commit reaches the caller.
	  */
	 public static SQLResult commitDb(int conn_id)
	 {
	     SQLResult SQLR = new SQLResult();
	     try {
             Connection conn = null;
             if(conn_id == FM_CONNECTION) {
                 conn = FMConnWraper.getConnectionStatus();
             }
             else if(conn_id == LND_CONNECTION) {
                 conn = LNDConnWraper.getConnectionStatus();
             }
             if(conn == null) {
                 conn = SingleConnection.getConnection();
             }
             conn.commit();
             SQLR.result = DbCommon.DB_SUCC;
         }
         catch (SQLException e)
         {
           // A failed commit is logged and returned as the sqlError mapping.
           DbCommon.debugMsg(e.toString());
           SQLR = DbCommon.sqlError(e, SQLR);
         }
         return SQLR;
	 }

	 /***********************************************************
	  *	method name: rollback
	  *	Query : 	rollback;
	  *	return :	error_int	result(10000 or 10001) 
	  ***********************************************************/
	 public static SQLResult rollback(Connection conn)
	 {
	 	// Mirror of commit: rolls back the caller's connection, leaves it open, and reports
	 	// failure through sqlError.
	 	SQLResult SQLR = new SQLResult();
	 	
	 	try
	 	{
	 		conn.rollback();
		 	SQLR.result = DbCommon.DB_SUCC;
			
		 	return SQLR;
	 	}
	 	catch (SQLException e)
	 	{
	 		DbCommon.debugMsg("[error] rollback DB work");
	 		
	 		SQLR 	= DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			
			return SQLR;
	 	}
		finally
		{
			if (stmt != null)
				try { stmt.close();	} catch (Exception e) {}
		}
	 }
	 
	/***********************************************************
	 *	setHashtable
	 *			
	 *	return	: Hashtable
	 ***********************************************************/
	 public static SQLResult setHashtable(ResultSet rset, SQLResult SQLR)
	 {
	 	// Reads the metadata once, then walks every row and appends one boxed value per column to
	 	// that column's vector, choosing the Java type from the database type name. Row r of
	 	// column NAME is then ((Vector) FRV_hash.get(NAME)).get(r), in the order the rows arrived.
	 	try
	 	{
			ResultSetMetaData rsmd = rset.getMetaData();
			Vector col_names 		= new Vector();
			Vector col_types_tmp	= new Vector();
			Vector col_types 		= new Vector();
			Vector col_precision	= new Vector();
			Vector col_scale		= new Vector();

			int numberOfColumns = rsmd.getColumnCount();
			for (int i = 0; i < numberOfColumns; i++) 
			{
				// Names are stored upper-cased and values are fetched by that upper-cased name
				// later; JDBC matches column labels without regard to case.
				col_names.add 			(rsmd.getColumnName(i+1).toUpperCase());
				col_types_tmp.add 		(rsmd.getColumnTypeName(i+1));
				col_precision.add 		(new Integer(rsmd.getPrecision(i+1)));
				col_scale.add 			(new Integer(rsmd.getScale(i+1)));
			}
			
			// A result with no columns gives DB_FAIL before any row is read.
			if (col_names == null || col_names.size() == 0)
			{
				SQLR.result = DbCommon.DB_FAIL;
				return SQLR;
			}
			
			if (col_types_tmp == null || col_types_tmp.size() == 0)
			{
				SQLR.result = DbCommon.DB_FAIL;
				return SQLR;
			}
			
			if (col_names.size() != col_types_tmp.size() || rset == null)
			{
				SQLR.result = DbCommon.DB_FAIL;
				return SQLR;
			}
			
			Vector[] col_values = new Vector[col_names.size()];			
			for (int i = 0; i < col_names.size(); i++)
			{
				col_values[i] = new Vector();
			}

						
			int db_count = 0;
			
			// Consumes the ResultSet to its end; the caller cannot reread these rows afterwards.
			while(rset.next())
			{
				for (int i=0; i < col_names.size(); i++)
				{						
					// CHAR, VARCHAR2 and DATE become trimmed strings, and SQL NULL becomes an
					// empty string, so a NULL and an all-blank value read the same.
					if (((String)col_types_tmp.get(i)).equals("CHAR") 
					||  ((String)col_types_tmp.get(i)).equals("VARCHAR2")
					||  ((String)col_types_tmp.get(i)).equals("DATE"))
					{
						col_types.add ("String");
						
						if ((rset.getString((String)col_names.get(i)) != null))
						{
							col_values[i].add (new String(rset.getString((String)col_names.get(i)).trim()));
						}
						else
						{
							col_values[i].add (new String(""));
						}
					}
					else if (((String)col_types_tmp.get(i)).equals("NUMBER"))
					{
						// The Java type is chosen per value from the BigDecimal scale: 12 becomes
						// Long 12, 12.5 becomes Double 12.5. A NULL value makes getObject return
						// null and throws NullPointerException, which the SQLException catch does
						// not handle.
						if(((BigDecimal)rset.getObject((String)col_names.get(i))).scale() == 0)
						{
							col_values[i].add (new Long(rset.getLong(((String)col_names.get(i)).trim())));
							col_types.add ("Long");
						}
						else
						{
							col_values[i].add (new Double(rset.getDouble(((String)col_names.get(i)).trim())));
							col_types.add ("Double");
						}
					} //NUMBER
					else if (((String)col_types_tmp.get(i)).equals("CHAR")
					||  ((String)col_types_tmp.get(i)).equals("VARCHAR")
					||  ((String)col_types_tmp.get(i)).equals("TEXT")
					||  ((String)col_types_tmp.get(i)).equals("DATETIME"))
					{
						col_types.add ("String");
						
						if ((rset.getString((String)col_names.get(i)) != null))
						{
							col_values[i].add (new String(rset.getString((String)col_names.get(i)).trim()));
						}
						else
						{
							col_values[i].add (new String(""));
						}
					}
					else if (((String)col_types_tmp.get(i)).equals("TINYINT")
								||  ((String)col_types_tmp.get(i)).equals("SMALLINT")
								||  ((String)col_types_tmp.get(i)).equals("MEDIUMINT")
								||  ((String)col_types_tmp.get(i)).equals("INT")
								||  ((String)col_types_tmp.get(i)).equals("INTEGER")
								)
					{
						col_values[i].add (new Integer(rset.getInt(((String)col_names.get(i)).trim())));
						col_types.add ("Integer");
					}
					else if (((String)col_types_tmp.get(i)).equals("BIGINT") 
								||  ((String)col_types_tmp.get(i)).equals("DECIMAL")
								||  ((String)col_types_tmp.get(i)).equals("UNKNOWN")
								)
					{
                        if(Integer.valueOf(String.valueOf(col_scale.get(i))).intValue() == 0)
                        {
                            col_values[i].add (new Long(rset.getLong(((String)col_names.get(i)).trim())));
                            col_types.add ("Long");
                        }
                        else
                        {
                            col_values[i].add (new Double(rset.getDouble(((String)col_names.get(i)).trim())));
                            col_types.add ("Double");
                        }

					}
					else if (((String)col_types_tmp.get(i)).equals("DOUBLE"))
					{
						col_values[i].add (new Double(rset.getDouble(((String)col_names.get(i)).trim())));
						col_types.add ("Double");
					}
					else if (((String)col_types_tmp.get(i)).equals("FLOAT"))
					{
						col_values[i].add (new Float(rset.getFloat(((String)col_names.get(i)).trim())));
						col_types.add ("Float");
					}						
					else
					{
						DbCommon.debugMsg("[error] Unknown DB column type -  " + 
									"col_name : " + (String)col_names.get(i) +  
									";  col_type : " + (String)col_types_tmp.get(i) + 
									";  scale : " + (Integer)col_scale.get(i));
					}
				}
			
				db_count++;
			}
			
			// Zero rows: DB_NODATA with count 0, and FRV_hash is left as it was.
			if (db_count <= 0)
			{
				DbCommon.debugMsg("[success] no data found in ResultSet");
				SQLR.result = DbCommon.DB_NODATA;
				SQLR.count	= 0;
			}
			else
			{
				SQLR.FRV_hash.put(DbCommon.COLUMN_NAME, col_names);
				// col_types gains one label per value read, row after row, so with n rows it holds
				// about n times the column count; its first entries, one per column, describe the
				// first row, and for NUMBER the label can differ from row to row.
				SQLR.FRV_hash.put(DbCommon.COLUMN_TYPE, col_types);
				for (int i = 0; i < col_names.size(); i++)
				{
					// Two result columns with the same name share one key, so the later column's
					// vector replaces the earlier one.
					SQLR.FRV_hash.put((String)col_names.get(i), col_values[i]);
				}
					
				DbCommon.debugMsg("[success] making Hashtable");
				SQLR.result = DbCommon.DB_SUCC;
				SQLR.count = db_count;
			}
			
			return SQLR;
	 	}
	 	catch (SQLException e)
	 	{
	 		DbCommon.debugMsg("[error] making Hashtable");
	 		
	 		SQLR 	= DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			
			return SQLR;
	 	}
	}
	 
	/***********************************************************
	 *	getDn, java::String type의 dn을 int type의 dn으로 리턴.
	 *			
	 *	return	: IntArray
	 ***********************************************************/
    public static int[] getIntDn(String strDn) 
    {
		// Splits on literal dots and parses each part: 1.23.4 gives {1, 23, 4}. split drops
		// trailing empty parts, so 1.2. gives {1, 2}, while an empty or non-numeric part throws
		// NumberFormatException.
		String[] strArrDn = strDn.split("\\.");
    	int[] intDn = new int[strArrDn.length];
        for (int i = 0; i < strArrDn.length; i++) 
        {
        	intDn[i] = Integer.parseInt(strArrDn[i]);
        }
    	return intDn;
	}
    
    
    public static SQLResult isValidConnection()
    {
		// Probes the connection by asking the server for its current date; any SQLException is
		// reported through sqlError instead of being thrown.
		traceMsg("TRACE: SQLResult isValidConnection()");

		SQLResult SQLR = new SQLResult();
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		int db_count = 0;
		String current_date = null;

		try
		{
			conn = SingleConnection.getConnection();
			
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
				
			stmt = conn.createStatement();
			
			query.append("select date_format(now(),'%Y-%m-%d %H:%i:%S') 'current_date'");
			debugMsg("query -> " + query.toString());
			
			rset = stmt.executeQuery(query.toString());
			
			while(rset.next())
			{
				current_date = rset.getString("current_date");
			}

			rset.close();
			stmt.close();
			
			
			if (single_connection == false)
			{
				DbCommon.close(conn);
			}
			
			// result becomes DB_SUCC only when a non-null date came back; otherwise it keeps the
			// value SQLResult started with.
			if (current_date != null) SQLR.result = DB_SUCC;
			
			return SQLR;
		}
		catch (SQLException e)
		{
			// result is set to DB_FAIL here, but sqlError sets it again from the error code right
			// after.
			debugMsg("[error] get data");
			SQLR.result = DB_FAIL;
			SQLR 	= DbCommon.sqlError(e, SQLR);
						
			if (single_connection == false)
			{
				DbCommon.close(conn);
			}				
			
			return SQLR;
		}
		finally
		{
		    if (stmt != null) try { stmt.close(); } catch(Exception e) {}
			if (single_connection == false) 
			{
				if (conn != null)
				try { close(conn); } catch (Exception e) {}
			}
		}
    }
    
    /**
     * Runs two steps: it reads the (level1, level2, level3) scopes granted to the user's groups,
     * then the cm_t_level3_head rows inside those scopes minus the rows listed in
     * common_t_deleted_ne_list. If any group has level1 -1, FRV_string becomes ALL, no second
     * query runs, and FRV_hash still holds the group rows.
     */
    public static SQLResult getManagingNodeList(String login_id)
	/*===========================================================
	 * Title		: getManagingNodeList
	 * Query		: 
					1. 
						select level1_id, level2_id, level3_id from sm_t_groups 
						where group_name in 
						(select group_name from sm_t_users_and_groups_mapping ug, sm_t_users u 
						where u.login_id='login_id' and ug.user_index=u.user_index)
						
					2.
						select level1_id, level2_id, level3_id from cm_t_level3_head where
						(level1_id,level2_id,level3_id)  in (1.)
					
	 * Parameter	: String Login_ID
	 * Return		: SQLResult
	===========================================================*/
	{
		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("******************************************");
			DbCommon.traceMsg(" getManagingNodeList()");
			DbCommon.printMsg(">>>   passed login_id  --> " + login_id);
			DbCommon.printMsg("******************************************");
		} 		
	
		SQLResult SQLR = new SQLResult();
		// FRV_string starts empty and is changed only in the all-nodes case below.
		SQLR.FRV_string = "";
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		//=========== Pooling ===================================================
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		
		if (conn == null) 
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		//=======================================================================

		try
		{
			// stmt is kept for the second query; the group lookup uses its own PreparedStatement
			// so login_id is bound rather than concatenated.
			stmt = conn.createStatement();
			query.append("select level1_id, level2_id, level3_id from sm_t_groups ");
			query.append("where group_name in ");
			query.append("(");
			query.append("  select group_name from sm_t_users_and_groups_mapping ug, sm_t_users u");
			query.append("  where u.login_id=? and ug.user_index=u.user_index");
			query.append(")");


			DbCommon.debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			try
			{
				pstmt.setString(1, login_id);
				rset = pstmt.executeQuery();
				SQLR = setHashtable(rset, SQLR);
			}
			finally
			{
				pstmt.close();
			}
			
			// DB_NODATA and DB_FAIL end early here. A successful result goes on to read the column
			// vectors from FRV_hash.
			if (SQLR.result == DbCommon.DB_NODATA || SQLR.result == DbCommon.DB_FAIL)
			{
				debugMsg("[no data] get user-managing nodes list");
				return SQLR;
			}
			else
			{
				int level1_id = 0;
				int level2_id = 0;
				int level3_id = 0;

				// Columns come back in select order, so col_values[0], [1] and [2] hold level1_id,
				// level2_id and level3_id; the Integer casts rely on setHashtable having stored
				// them as Integer, which it does for the small integer types.
				Vector col_names = (Vector)SQLR.FRV_hash.get(DbCommon.COLUMN_NAME);
				Vector[] col_values = new Vector[col_names.size()];
				
				for (int i=0; i < col_names.size(); i++)
				{
					col_values[i] = (Vector)SQLR.FRV_hash.get((String)col_names.get(i));
				}
				
				query.setLength(0);
				query.append("select level1_id, level2_id, level3_id from cm_t_level3_head");
				
				// Each group scope becomes one OR term: level2 -1 matches a whole level1, level3
				// -1 matches a level1 and level2 pair, and otherwise an exact triple.
				for (int i=0; i < col_values[0].size(); i++)
				{
					level1_id = (Integer)col_values[0].elementAt(i);
					level2_id = (Integer)col_values[1].elementAt(i);
					level3_id = (Integer)col_values[2].elementAt(i);
					
					// A level1 of -1 in any row short-circuits: the user manages every node, and
					// the finally block still closes stmt and a pooled connection.
					if (level1_id == -1)
					{
						SQLR.FRV_string = ("ALL");
						stmt.close();
						
						if  (single_conn == false)
						{
							close(conn);		
						}
						
						SQLR.result = DbCommon.DB_SUCC;
						DbCommon.debugMsg("[success] user manages all nodes");
						return SQLR;
					}
					
					if (level2_id == -1)
					{
						if (i == 0)
						{
							query.append(" where");
						}
						
						query.append(" (level1_id=" + level1_id + ") or");
					}
					else if (level3_id == -1)
					{
						if (i == 0)
						{
							query.append(" where");
						}
						
						query.append(" (level1_id=" + level1_id);
						query.append(" and level2_id=" + level2_id + ") or");
					}
					else
					{
						if (i == 0)
						{
							query.append(" where");
						}
						
						query.append(" (level1_id=" + level1_id);
						query.append(" and level2_id=" + level2_id + " and level3_id=" + level3_id + ") or");
					}
				}
				
				// Cuts the trailing three-character or and wraps the terms in parentheses just
				// after where. Example: groups (3,-1,x) and (4,5,-1) give where ( (level1_id=3) or
				// (level1_id=4 and level2_id=5)) followed by the deleted-node exclusion.
				query.delete(query.length()-3, query.length());
				query.insert(query.indexOf(" where") + 6, " (");
				query.append(")");
				query.append(" and (level1_id, level2_id, level3_id) not in ");
				query.append( "(select level1_id, level2_id, level3_id from common_t_deleted_ne_list)");
				
				DbCommon.debugMsg(query);
				rset = stmt.executeQuery(query.toString());
				// Reusing SQLR makes the node rows replace the group rows under the same
				// LEVEL1_ID, LEVEL2_ID and LEVEL3_ID keys; when the node query finds nothing,
				// result becomes DB_NODATA and the group rows stay in FRV_hash.
				SQLR = setHashtable(rset, SQLR);

				rset.close();
				stmt.close();
				
				if  (single_conn == false)
				{
					close(conn);		
				}				
				
				if (SQLR.result == DbCommon.DB_NODATA)
				{
					DbCommon.debugMsg("[no data] get user-managing nodes list" );
				}	
				else
				{
					DbCommon.debugMsg("[success] get user-managing nodes list");
				}				
			}
			return SQLR;
		}	
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get user-managing nodes list");
			
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// The stack trace goes to standard error in addition to the debugMsg output.
			e.printStackTrace();
			
			if  (single_conn == false)
			{
				close(conn);		
			}				
			
			return SQLR;	
		}
		finally
		{
			if (stmt != null)
			try { stmt.close();	} catch (Exception e) {};
			if (single_conn == false)
			if(conn != null) try { close(conn); } catch (Exception e) {}
		}
	}
    
	/**
	 * Works like the one-argument overload but narrows the nodes to the caller's level1_id and,
	 * unless level2_id is -1, level2_id. Here an all-nodes group does not end the method:
	 * FRV_string becomes ALL and the node query still runs with only the caller's filter.
	 */
	public static SQLResult getManagingNodeList(String login_id, int level1_id, int level2_id)
	/*===========================================================
	 * Title		: getManagingNodeList
	 * Query		: 
					1. 
						select level1_id, level2_id, level3_id from sm_t_groups 
						where group_name in 
						(select group_name from sm_t_users_and_groups_mapping ug, sm_t_users u 
						where u.login_id='login_id' and ug.user_index=u.user_index)
						
					2.
						select level1_id, level2_id, level3_id from cm_t_level3_head where
						(level1_id,level2_id,level3_id)  in (1.)
						and level1_id=level1_id and level2_id=level2_id
		 
						 
	 * Parameter	: String Login_ID
					  int Level1_ID
					  int Level2_ID
					  
	 * Return		: SQLResult
	===========================================================*/
	{
		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("******************************************");					
			DbCommon.traceMsg(" getManagingNodeList()");
			DbCommon.printMsg(">>>   passed login_id  --> " + login_id);	
			DbCommon.printMsg("      passed level1_id --> " + level1_id);	
			DbCommon.printMsg("      passed level2_id --> " + level2_id);	
			DbCommon.printMsg("******************************************");
		} 
	
		SQLResult SQLR = new SQLResult();
		SQLR.FRV_string = "";
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		//=========== Pooling ===================================================
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		
		if (conn == null) 
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
	
		try
		{
			stmt = conn.createStatement();
			// distinct drops duplicate scopes when several of the user's groups grant the same
			// one, so each scope adds one OR term.
			query.append("select distinct level1_id, level2_id, level3_id from sm_t_groups ");
			query.append("where group_name in");
			query.append(" (");
			query.append("   select group_name from sm_t_users_and_groups_mapping ug, sm_t_users u");
			query.append("   where u.login_id=? and ug.user_index=u.user_index");
			query.append(" )");

			DbCommon.debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			try
			{
				pstmt.setString(1, login_id);
				rset = pstmt.executeQuery();
				SQLR = setHashtable(rset, SQLR);
			}
			finally
			{
				pstmt.close();
			}
			
			if (SQLR.result == DbCommon.DB_NODATA || SQLR.result == DbCommon.DB_FAIL)
			{
				debugMsg("[no data] get user-managing nodes list");
				return SQLR;
			}
			else
			{
				int db_level1 = 0;
				int db_level2 = 0;
				int db_level3 = 0;

				Vector col_names = (Vector)SQLR.FRV_hash.get(DbCommon.COLUMN_NAME);
				Vector[] col_values = new Vector[col_names.size()];
				
				for (int i=0; i < col_names.size(); i++)
				{
					col_values[i] = (Vector)SQLR.FRV_hash.get((String)col_names.get(i));
				}
				
				query.setLength(0);
				query.append("select level1_id, level2_id, level3_id from cm_t_level3_head");
				
				// Set to 1 once a group with level1 -1 is seen; after that, later groups add no
				// terms.
				int all_nodes_flag = 0;
				
				for (int i=0; i < col_values[0].size(); i++)
				{
					db_level1 = (Integer)col_values[0].elementAt(i);
					db_level2 = (Integer)col_values[1].elementAt(i);
					db_level3 = (Integer)col_values[2].elementAt(i);
					
					// The query is rebuilt from scratch here, discarding terms appended by earlier
					// groups, and only the caller's level1_id and level2_id filter remains.
					if (db_level1 == -1)
					{
						SQLR.FRV_string = ("ALL");
						all_nodes_flag = 1;
						query.setLength(0);
						query.append("select level1_id, level2_id, level3_id from cm_t_level3_head");
						
						query.append(" where level1_id=" + level1_id);
						
						if (level2_id != -1) query.append(" and level2_id=" + level2_id); 
					}
					else if (all_nodes_flag == 0)
					{
						if (db_level2 == -1)
						{
							if (i == 0)
							{
								query.append(" where");
							}
							
							query.append(" (level1_id=" + db_level1 + ") or");
						}
						else if (db_level3 == -1)
						{
							if (i == 0)
							{
								query.append(" where");
							}
							
							query.append(" (level1_id=" + db_level1);
							query.append(" and level2_id=" + db_level2 + ") or");
						}
						else
						{
							if (i == 0)
							{
								query.append(" where");
							}
							
							query.append(" (level1_id=" + db_level1);
							query.append(" and level2_id=" + db_level2 + " and level3_id=" + db_level3 + ") or");
						}
					}
				}
				
				// When no group grants all nodes, the trailing " or" is cut and the caller's
				// level1_id is ANDed on, plus level2_id unless it is -1. Example: group (3,-1,x)
				// with caller (3,4) gives " where ( (level1_id=3)) and level1_id=3 and level2_id=4".
				// When a group does grant all nodes, the caller's filter was already appended
				// inside the loop.
				if (all_nodes_flag == 0)
				{
					query.delete(query.length()-3, query.length());
					query.insert(query.indexOf(" where") + 6, " (");
					query.append(")");
					query.append(" and level1_id=" + level1_id);
					if (level2_id != -1)  query.append(" and level2_id=" + level2_id);			
				}
				
		    	// The deleted-node exclusion is appended in both branches, after either the
		    	// caller's filter or the wrapped OR terms.
		    	query.append(" and (level1_id, level2_id, level3_id) not in ");
		    	query.append( "(select level1_id, level2_id, level3_id from common_t_deleted_ne_list)");		    	
				
				DbCommon.debugMsg(query);
				// As in the one-argument overload, the node rows replace the group rows in the
				// same FRV_hash, and a DB_NODATA result leaves the group rows behind.
				rset = stmt.executeQuery(query.toString());
				SQLR = setHashtable(rset, SQLR);

				rset.close();
				stmt.close();
				
				if  (single_conn == false)
				{
					close(conn);		
				}
				
				if (SQLR.result == DbCommon.DB_NODATA)
				{
					DbCommon.debugMsg("[no data] no data found");
				}	
				else
				{
					DbCommon.debugMsg("[success] get managing node list by user");
				}				
			}
			return SQLR;
		}	
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get managing node list by user");
			
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			
			if  (single_conn == false)
			{
				close(conn);		
			}
				
			return SQLR;	
		}
		finally
		{
			if (stmt != null)
			try { stmt.close();	} catch (Exception e) {};
			if (single_conn == false)
			if(conn != null) try { close(conn); } catch (Exception e) {}
		}
	}    
    
	////////////////////////////////////////////////////////////////////////
	//	Main
	////////////////////////////////////////////////////////////////////////
	public static void main(String[] args) throws SQLException
	{
		// Turns both debug switches on, calls DbProperty.setDbDebugTraceMode, then prints the
		// server time fields filled by getCurrentServerTime.
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;	
		
		DbProperty.setDbDebugTraceMode();
	
		//---------------------------------------------------------

		/*===========================================================
			getCurrentServerTime()
			설명	: DB server의 현재 시간을 구한다. 
			출력	: SQLR	: SQLResult
		===========================================================*/		
		SQLResult SQLR = new SQLResult();

		SQLR = DbCommon.getCurrentServerTime();
		System.out.println(" SQLR.ServerTime_String " + SQLR.ServerTime_String );
		System.out.println(" SQLR.ServerTime_IntArray[0] " + SQLR.ServerTime_IntArray[0] );
		System.out.println(" SQLR.ServerTime_IntArray[1] " + SQLR.ServerTime_IntArray[1] );
		System.out.println(" SQLR.ServerTime_IntArray[2] " + SQLR.ServerTime_IntArray[2] );
		System.out.println(" SQLR.ServerTime_IntArray[3] " + SQLR.ServerTime_IntArray[3] );
		System.out.println(" SQLR.ServerTime_IntArray[4] " + SQLR.ServerTime_IntArray[4] );
		System.out.println(" SQLR.ServerTime_IntArray[5] " + SQLR.ServerTime_IntArray[5] );

	}
	
	
	 /***********************************************************
	 *	setHashtable_long
	 *			
	 *	return	: Hashtable
	 ***********************************************************/
	 public static SQLResult setHashtable_long(ResultSet rset, SQLResult SQLR)
	 {
	 	try
	 	{
			// Same layout and checks as setHashtable, with three differences: only the MySQL type
			// names are recognised, the small integer types are stored as Long instead of Integer,
			// and count is not set in either outcome.
			ResultSetMetaData rsmd = rset.getMetaData();
			Vector col_names 		= new Vector();
			Vector col_types_tmp	= new Vector();
			Vector col_types 		= new Vector();
			Vector col_precision	= new Vector();
			Vector col_scale		= new Vector();

			int numberOfColumns = rsmd.getColumnCount();
			for (int i = 0; i < numberOfColumns; i++) 
			{
				col_names.add 			(rsmd.getColumnName(i+1).toUpperCase());
				col_types_tmp.add 		(rsmd.getColumnTypeName(i+1));
				col_precision.add 		(new Integer(rsmd.getPrecision(i+1)));
				col_scale.add 			(new Integer(rsmd.getScale(i+1)));
			}
			
			if (col_names == null || col_names.size() == 0)
			{
				SQLR.result = DbCommon.DB_FAIL;
				return SQLR;
			}
			
			if (col_types_tmp == null || col_types_tmp.size() == 0)
			{
				SQLR.result = DbCommon.DB_FAIL;
				return SQLR;
			}
			
			if (col_names.size() != col_types_tmp.size() || rset == null)
			{
				SQLR.result = DbCommon.DB_FAIL;
				return SQLR;
			}
			
			Vector[] col_values = new Vector[col_names.size()];			
			for (int i = 0; i < col_names.size(); i++)
			{
				col_values[i] = new Vector();
			}

						
			int db_count = 0;
			
			while(rset.next())
			{
				for (int i=0; i < col_names.size(); i++)
				{						
					// NUMBER, VARCHAR2 and DATE have no branch here and fall through to the
					// unknown-type log.
					if (((String)col_types_tmp.get(i)).equals("CHAR") ||
						((String)col_types_tmp.get(i)).equals("VARCHAR") ||
						((String)col_types_tmp.get(i)).equals("TEXT") ||
						((String)col_types_tmp.get(i)).equals("DATETIME")
						)
					{
						col_types.add ("String");
						
						if ((rset.getString((String)col_names.get(i)) != null))
						{
							col_values[i].add (new String(rset.getString((String)col_names.get(i)).trim()));
						}
						else
						{
							col_values[i].add (new String(""));
						}
					}
					else if (((String)col_types_tmp.get(i)).equals("TINYINT")
								||  ((String)col_types_tmp.get(i)).equals("SMALLINT")
								||  ((String)col_types_tmp.get(i)).equals("MEDIUMINT")
								||  ((String)col_types_tmp.get(i)).equals("INT")
								||  ((String)col_types_tmp.get(i)).equals("INTEGER")
								)
					{
						// The getInt result is boxed as Long, so every integer column reads as
						// Long, the same type a BIGINT column with scale 0 produces.
						col_values[i].add (new Long(rset.getInt(((String)col_names.get(i)).trim())));
						col_types.add ("Long");
					}
					else if (((String)col_types_tmp.get(i)).equals("BIGINT") 
								||  ((String)col_types_tmp.get(i)).equals("DECIMAL")
								||  ((String)col_types_tmp.get(i)).equals("UNKNOWN")
								)
					{
						if(Integer.valueOf(String.valueOf(col_scale.get(i))).intValue() == 0)
						{
							col_values[i].add (new Long(rset.getLong(((String)col_names.get(i)).trim())));
							col_types.add ("Long");
						}
						else
						{
							col_values[i].add (new Double(rset.getDouble(((String)col_names.get(i)).trim())));
							col_types.add ("Double");
						}
					}
					else if (((String)col_types_tmp.get(i)).equals("DOUBLE"))
					{
						col_values[i].add (new Double(rset.getDouble(((String)col_names.get(i)).trim())));
						col_types.add ("Double");
					}
					else if (((String)col_types_tmp.get(i)).equals("FLOAT"))
					{
						col_values[i].add (new Float(rset.getFloat(((String)col_names.get(i)).trim())));
						col_types.add ("Float");
					}						
					else
					{
						DbCommon.debugMsg("[error] Unknown DB column type -  " + 
									"col_name : " + (String)col_names.get(i) +  
									";  col_type : " + (String)col_types_tmp.get(i) + 
									";  scale : " + (Integer)col_scale.get(i));
					}
				}
			
				db_count++;
			}
			
			if (db_count <= 0)
			{
				DbCommon.debugMsg("[success] no data found in ResultSet");
				// Unlike setHashtable, count is left untouched here, so it keeps whatever value
				// the caller's SQLR already had.
				SQLR.result = DbCommon.DB_NODATA;
			}
			else
			{
				SQLR.FRV_hash.put(DbCommon.COLUMN_NAME, col_names);
				SQLR.FRV_hash.put(DbCommon.COLUMN_TYPE, col_types);
				for (int i = 0; i < col_names.size(); i++)
				{
					SQLR.FRV_hash.put((String)col_names.get(i), col_values[i]);
				}
	
				DbCommon.debugMsg("[success] making Hashtable");
				SQLR.result = DbCommon.DB_SUCC;
			}
			
			return SQLR;
	 	}
	 	catch (SQLException e)
	 	{
	 		DbCommon.debugMsg("[error] making Hashtable");
	 		
	 		SQLR 	= DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			
			return SQLR;
	 	}
	}//setHashtable_long
	 
}
