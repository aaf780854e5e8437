package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Static deletes for cm levels 5 to 8. Each method runs the head-table delete and its alias-list
 * cleanup on one connection inside one transaction, and returns an SQLResult whose result is 10000
 * on success.
 */
public class DbCmCommon
{
	/**
	 * Deletes cm_level5 head rows under the given level1-4 path, then their alias list and, for
	 * some projects, their coordinate records. A level5_id of -1 selects every level5 under that
	 * path.
	 */
	public static SQLResult delCmLevel5(int level1_id, int level2_id,
										int level3_id, int level4_id,
										int level5_id)
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		
		// The shared single connection is preferred, and the pool is used only when it returns
		// null. single_conn records which one was taken: only a pooled connection is closed here,
		// so the shared one stays open for later callers.
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		// The passed ids are echoed only when tracing is switched on. This has no effect on the
		// deletes.
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delCmLevel5()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);		
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("      passed level5_id --> " + level5_id);
			DbCommon.printMsg("**************************************");
		}
		
		try
		{
			stmt = conn.createStatement();
			// With auto-commit off, the head delete and the helper deletes that receive conn
			// commit or roll back as one unit.
			conn.setAutoCommit(false);
			query.append("delete from cm_t_level5_head where");
			query.append(" level1_id=" + level1_id);
			query.append(" and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id);
			query.append(" and level4_id=" + level4_id);
			// -1 means all children to be deleted
			if (level5_id != -1)
			{
				query.append(" and level5_id="+level5_id);
			}
			
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();
			
			// cm_level5 alias list delete
			SQLR = delCommonTAliasList(level1_id,level2_id,level3_id,level4_id,level5_id,SQLR, conn);
			// delete coordinate records related to level5_head
			String project = DbProperty.getProjectName();
			// Coordinate records are removed only for project names "SS", "EPON" and "OSM". Any
			// other project keeps them, so a new project that stores coordinates needs its own
			// branch here.
			if(project.equals("SS")) {
				SQLR = delLevel5FromCoord(level1_id,level2_id,level3_id,level4_id,level5_id,SQLR, conn);
			}
			else if(project.equals("EPON")) {
				SQLR = delLevel5FromCoord(level1_id,level2_id,level3_id,level4_id,level5_id,SQLR, conn);
			}
			else if(project.equals("OSM")) {
				SQLR = delLevel5FromCoord(level1_id,level2_id,level3_id,level4_id,level5_id,SQLR, conn);
			}
			
			// Commit comes before the pooled connection is closed, so the deletes are not lost
			// with the connection.
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] delete cm_level5 node.");
			// Set only after the commit, this overwrites whatever result the helpers left in SQLR.
			// On the SQLException path the value comes from DbCommon.sqlError instead.
			SQLR.result = 10000;			
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] delete cm_level5 node.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// The rollback covers the head delete and any helper deletes already run on this
			// connection.
			DbCommon.rollback(conn);
			try {
			    conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn) DbCommon.close(conn);
		}
		finally {
			if(stmt != null) try { stmt.close(); } catch(Exception e) {}
			if(!single_conn && conn != null) try { DbCommon.close(conn); } catch(Exception e) {}
	        // Auto-commit is reset here whichever path ran, so the shared single connection is not
	        // handed to the next caller in manual-commit mode.
	        try {
				conn.setAutoCommit(true);
			} catch(SQLException e) {
			}			
		}
		
		return SQLR;
	}
	
	/**
	 * Deletes all cm_level5 records together with their alias list and
	 * coordinate records.
	 *
	 * @return    A SQLResult object.
	 */
	public static SQLResult delAllCmLevel5()
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" delAllCmLevel5()");
			DbCommon.printMsg("*************************");
		}
		
		try
		{
			stmt = conn.createStatement();			
			// Turned off before any helper runs, so a failure in the alias, coordinate or head
			// delete undoes all of them.
			conn.setAutoCommit(false);

			// cm_level5 alias list delete
			SQLR = delLevel5AliasList(SQLR, conn);
			// delete coordinate records related to level5_head
			SQLR = delLevel5FromCoord(SQLR,conn);

			// The head table is cleared after the alias list and coordinate rows, the reverse of
			// delCmLevel5. All three deletes still commit together.
			query.append("delete from cm_t_level5_head");  
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();

			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] delete all cm_level5.");
			SQLR.result = 10000;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] delete all cm_level5.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try {
			    conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn) DbCommon.close(conn);
		}
		finally {
			if(stmt != null) try { stmt.close(); } catch(Exception e) {}
			if(!single_conn && conn != null) try { DbCommon.close(conn); } catch(Exception e) {}
	        try {
				conn.setAutoCommit(true);
			} catch(SQLException e) {
			}			
		}
		
		return SQLR;
	}
	
	/**
	 * Deletes cm_level6 records and their alias list.
	 *
	 * @return    A SQLResult object.
	 */
	public static SQLResult delCmLevel6(int level1_id, int level2_id,
										int level3_id, int level4_id,
										int level5_id, int level6_id)
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delCmLevel6()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("      passed level5_id --> " + level5_id);
			DbCommon.printMsg("      passed level6_id --> " + level6_id);
			DbCommon.printMsg("**************************************");
		}
		
		try
		{
			stmt = conn.createStatement();
			conn.setAutoCommit(false);

			query.append("delete from cm_t_level6_head where");
			query.append(" level1_id=" + level1_id);
			query.append(" and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id);
			query.append(" and level4_id=" + level4_id);
			query.append(" and level5_id=" + level5_id);
			// -1 means all children to be deleted
			if (level6_id != -1)
			{
				// A level6_id of -1 drops this filter, removing every level6 under the given
				// level1-5 path. The -1 reaches the alias helper unchanged.
				query.append(" and level6_id="+level6_id);
			}
			
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			
			// cm_level6 alias list delete
			SQLR = delCommonTAliasList(level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,SQLR, conn);

			// The statement is closed only after the alias helper returns. The helper gets the
			// connection, not this statement.
			stmt.close();
			
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] delete cm_level6 node.");
			SQLR.result = 10000;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] delete cm_level6 node.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try {
			    conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn) DbCommon.close(conn);
		}
		finally {
			if(stmt != null) try { stmt.close(); } catch(Exception e) {}
			if(!single_conn && conn != null) try { DbCommon.close(conn); } catch(Exception e) {}
	        try {
				conn.setAutoCommit(true);
			} catch(SQLException e) {
			}			
		}
		
		return SQLR;
	}
	
	/**
	 * Deletes all cm_level6 records together with their alias list.
	 *
	 * @return    A SQLResult object.
	 */
	public static SQLResult delAllCmLevel6()
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}		
		
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" delAllCmLevel6()");
			DbCommon.printMsg("*************************");
		}
		
		try
		{
			stmt = conn.createStatement();			
			conn.setAutoCommit(false);

			// cm_level6 alias list delete
			SQLR = delLevel6AliasList(SQLR, conn);

			// Every level6 head row is removed with no filter, after the alias list, in the same
			// transaction.
			query.append("delete from cm_t_level6_head");
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();	
			
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] delete all cm_level6.");
			SQLR.result = 10000;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] delete all cm_level6.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try {
			    conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn) DbCommon.close(conn);
		}
		finally {
			if(stmt != null) try { stmt.close(); } catch(Exception e) {}
			if(!single_conn && conn != null) try { DbCommon.close(conn); } catch(Exception e) {}
	        try {
				conn.setAutoCommit(true);
			} catch(SQLException e) {
			}			
		}
		
		return SQLR;
	}
	
	/**
	 * Deletes cm_level7 records and their alias list.
	 *
	 * @return    A SQLResult object.
	 */
	public static SQLResult delCmLevel7(int level1_id, int level2_id,
										int level3_id, int level4_id,
										int level5_id, int level6_id,
										int level7_id)
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
        conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
        
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delCmLevel7()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("      passed level5_id --> " + level5_id);
			DbCommon.printMsg("      passed level6_id --> " + level6_id);
			DbCommon.printMsg("      passed level7_id --> " + level7_id);
			DbCommon.printMsg("**************************************");
		}
		
		try
		{
			stmt = conn.createStatement();			
			conn.setAutoCommit(false);
			
			query.append("delete from cm_t_level7_head where");
			query.append(" level1_id=" + level1_id);
			query.append(" and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id);
			query.append(" and level4_id=" + level4_id);
			query.append(" and level5_id=" + level5_id);
			query.append(" and level6_id=" + level6_id);
			// -1 means all children to be deleted
			if (level7_id != -1)
			{
				// A level7_id of -1 drops this filter, so every level7 under the given level1-6
				// path is removed.
				query.append(" and level7_id="+level7_id);
			}
			
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			// cm_level7 alias list delete
			SQLR = delCommonTAliasList(level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,SQLR, conn);
			
			stmt.close();
			
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] delete cm_level7 node.");
			SQLR.result = 10000;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] delete cm_level7 node.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try {
			    conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn) DbCommon.close(conn);
		}
		finally {
			if(stmt != null) try { stmt.close(); } catch(Exception e) {}
			if(!single_conn && conn != null) try { DbCommon.close(conn); } catch(Exception e) {}
	        try {
				conn.setAutoCommit(true);
			} catch(SQLException e) {
			}			
		}
		
		return SQLR;
	}
	
	/**
	 * Deletes all cm_level7 records together with their alias list.
	 *
	 * @return    A SQLResult object.
	 */
	public static SQLResult delAllCmLevel7()
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
		
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" delAllCmLevel7()");
			DbCommon.printMsg("*************************");
		}
		
		try
		{
			stmt = conn.createStatement();			
			conn.setAutoCommit(false);

			// cm_level7 alias list delete
			SQLR = delLevel7AliasList(SQLR, conn);

			// Every level7 head row is removed with no filter, after delLevel7AliasList has run on
			// the same connection.
			query.append("delete from cm_t_level7_head");
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();
			
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] delete all cm_level7.");
			SQLR.result = 10000;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] delete all cm_level7.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try {
			    conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn) DbCommon.close(conn);
		}
		finally {
			if(stmt != null) try { stmt.close(); } catch(Exception e) {}
			if(!single_conn && conn != null) try { DbCommon.close(conn); } catch(Exception e) {}
	        try {
				conn.setAutoCommit(true);
			} catch(SQLException e) {
			}			
		}
		
		return SQLR;
	}
	
	/**
	 * Deletes a cm_level8 record and its alias list.
	 *
	 * @return    A SQLResult object.
	 */
	public static SQLResult delCmLevel8(int level1_id, int level2_id,
										int level3_id, int level4_id,
										int level5_id, int level6_id,
										int level7_id, int level8_id)
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
		
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delCmLevel8()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("      passed level5_id --> " + level5_id);
			DbCommon.printMsg("      passed level6_id --> " + level6_id);
			DbCommon.printMsg("      passed level7_id --> " + level7_id);
			DbCommon.printMsg("      passed level8_id --> " + level8_id);
			DbCommon.printMsg("**************************************");
		}
		
		try
		{
			stmt = conn.createStatement();			
			conn.setAutoCommit(false);			

			query.append("delete from cm_t_level8_head where");
			query.append(" level1_id=" + level1_id);
			query.append(" and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id);
			query.append(" and level4_id=" + level4_id);
			query.append(" and level5_id=" + level5_id);
			query.append(" and level6_id=" + level6_id);
			query.append(" and level7_id=" + level7_id);
			// Unlike levels 5 to 7, level 8 has no -1 wildcard. level8_id is always part of the
			// filter, so -1 matches only a row whose id is -1.
			query.append(" and level8_id=" + level8_id);
			
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			// cm_level8 alias list delete
			SQLR = delCommonTAliasList(level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,SQLR, conn);
			
			stmt.close();
			
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] delete cm_level8 node.");
			SQLR.result = 10000;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] delete cm_level8 node.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try {
			    conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn) DbCommon.close(conn);
		}
		finally {
			if(stmt != null) try { stmt.close(); } catch(Exception e) {}
			if(!single_conn && conn != null) try { DbCommon.close(conn); } catch(Exception e) {}
	        try {
				conn.setAutoCommit(true);
			} catch(SQLException e) {
			}			
		}
		
		return SQLR;
	}
	
	
}
