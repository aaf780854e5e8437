package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Static helpers that delete from or read the cm level head tables. Each call uses the single
 * connection when one is available and otherwise borrows a connection from the pool.
 */
public class DbCmCommon{

	/**
	 ********************************************************************************
	 * level8 head node 정보를 모두 삭제
	 ********************************************************************************
	 */

	public static SQLResult delAllCmLevel8()
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		// Tracks who owns the connection. The shared single connection is never closed here; only
		// a connection taken from the pool is closed.
		boolean single_conn = true;

		// Get connection
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" delAllCmLevel8()");
			DbCommon.printMsg("*************************");
		}

		try{
			stmt = conn.createStatement();
			// Auto-commit is turned off so the alias deletion and the head deletion, both run on
			// this connection, are committed together by one commit or undone by one rollback.
			conn.setAutoCommit(false);
			
			// delete all level8 alias nodes
			SQLR = delLevel8AliasList(SQLR, conn);

			// delete all cm_t_level8_head node
			query.append("delete from cm_t_level8_head");
			DbCommon.debugMsg(query);
			// Without a where clause, this removes every row of cm_t_level8_head.
			stmt.executeUpdate(query.toString());
			
			stmt.close();
			DbCommon.commit(conn);
			// Auto-commit is restored before returning because the single connection is shared
			// with later calls. The catch and finally blocks restore it again on the other exits.
			conn.setAutoCommit(true);
			if(!single_conn){DbCommon.close(conn);}
			DbCommon.debugMsg("[success] delete all cm_level8.");
		}catch(SQLException e){
			DbCommon.debugMsg("[error] delete all cm_level8.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{conn.setAutoCommit(true);}catch(SQLException ee){};
			if(!single_conn){DbCommon.close(conn);}
			return SQLR;
		}finally{
			if(stmt != null){try{stmt.close();}catch(Exception e){}}
			// The finally block runs on every exit, including runtime exceptions the catch does
			// not handle, and closes only pool connections.
			if(!single_conn){if(conn != null){try{DbCommon.close(conn);}catch(Exception e){}}}
			try{conn.setAutoCommit(true);}catch(SQLException e){};
		}

		// Set only when the try block finished normally; on SQLException the catch has already
		// returned the result filled by sqlError.
		SQLR.result = 10000;
		return SQLR;
	}

	/**
	 ********************************************************************************
	 * level9 head node 정보를 삭제
	 ********************************************************************************
	 */

	public static SQLResult delCmLevel9(int level1_id, int level2_id, int level3_id,
					int level4_id, int level5_id, int level6_id, 
					int level7_id, int level8_id, int level9_id)
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		// Get connection
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delCmLevel9()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("      passed level5_id --> " + level5_id);
			DbCommon.printMsg("      passed level6_id --> " + level6_id);
			DbCommon.printMsg("      passed level7_id --> " + level7_id);
			DbCommon.printMsg("      passed level8_id --> " + level8_id);
			DbCommon.printMsg("      passed level9_id --> " + level9_id);
			DbCommon.printMsg("**************************************");
		}

		try{
			stmt = conn.createStatement();
			conn.setAutoCommit(false);

            // delete cm_level9 node from cm_t_level9_head
			query.append("delete from cm_t_level9_head where");
			// All nine ids must match, so at most the rows of that one path are removed. The ids
			// are ints, so the appended text is digits only, for example "level1_id=3 and
			// level2_id=7 ...".
			query.append(" level1_id="+level1_id);
			query.append(" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			query.append(" and level4_id="+level4_id);
			query.append(" and level5_id="+level5_id);
			query.append(" and level6_id="+level6_id);
			query.append(" and level7_id="+level7_id);
			query.append(" and level8_id="+level8_id);
			query.append(" and level9_id="+level9_id);
			DbCommon.debugMsg(query);
			// The head row is deleted before its alias nodes, but both run in the same open
			// transaction, so neither is visible until the commit.
			stmt.executeUpdate(query.toString());

			// delete the common alias nodes of this node
			SQLR = delCommonTAliasList(level1_id, level2_id, level3_id,
					level4_id, level5_id, level6_id, level7_id, level8_id, level9_id,
							SQLR, conn);

			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if(!single_conn){DbCommon.close(conn);}
			DbCommon.debugMsg("[success] delete cm_level9 node.");
		}catch(SQLException e){
			DbCommon.debugMsg("[error] delete cm_level9 node.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{conn.setAutoCommit(true);}catch(SQLException ee){};
			if(!single_conn){DbCommon.close(conn);}
			return SQLR;
		}finally{
			if(stmt != null){try{stmt.close();}catch(Exception e){}}
			if(!single_conn){if(conn != null){try{DbCommon.close(conn);}catch(Exception e){}}}
			try{conn.setAutoCommit(true);}catch(SQLException e){};
		}
		
		// Set only when the try block finished normally; on SQLException the catch has already
		// returned the result filled by sqlError.
		SQLR.result = 10000;
		return SQLR;
	}

	/**
	 ********************************************************************************
	 * level9 head node 정보를 모두 삭제
	 ********************************************************************************
	 */

	public static SQLResult delAllCmLevel9()
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		// Get connection
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" delAllCmLevel9()");
			DbCommon.printMsg("*************************");
		}

		try{
			stmt = conn.createStatement();
			conn.setAutoCommit(false);
		
			// delete all level9 alias nodes
			SQLR = delLevel9AliasList(SQLR, conn);

			// delete all cm_t_level9_head node
			query.append("delete from cm_t_level9_head");
			DbCommon.debugMsg(query);
			// Without a where clause, this removes every row of cm_t_level9_head.
			stmt.executeUpdate(query.toString());
		
			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn){DbCommon.close(conn);}
			DbCommon.debugMsg("[success] delete all cm_level9.");
		}catch(SQLException e){
			DbCommon.debugMsg("[error] delete all cm_level9.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{conn.setAutoCommit(true);}catch(SQLException ee){};
			if(!single_conn){DbCommon.close(conn);}
			return SQLR;
		}finally{
			if(stmt != null){try{stmt.close();}catch(Exception e){}}
			if(!single_conn){if(conn != null){try{DbCommon.close(conn);}catch(Exception e){}}}
			try{conn.setAutoCommit(true);}catch(SQLException e){};
		}

		// Set only when the try block finished normally; on SQLException the catch has already
		// returned the result filled by sqlError.
		SQLR.result = 10000;
		return SQLR;
	}

	/**
	 ********************************************************************************
	 * level10 head node 정보를 삭제
	 ********************************************************************************
	 */

	public static SQLResult delCmLevel10(int level1_id, int level2_id, int level3_id,
					int level4_id, int level5_id, int level6_id, 
					int level7_id, int level8_id, int level9_id, int level10_id)
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		// Get connection
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delCmLevel10()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("      passed level5_id --> " + level5_id);
			DbCommon.printMsg("      passed level6_id --> " + level6_id);
			DbCommon.printMsg("      passed level7_id --> " + level7_id);
			DbCommon.printMsg("      passed level8_id --> " + level8_id);
			DbCommon.printMsg("      passed level9_id --> " + level9_id);
			DbCommon.printMsg("      passed level10_id --> " + level10_id);
			DbCommon.printMsg("**************************************");
		}

		try{
			stmt = conn.createStatement();
			conn.setAutoCommit(false);

            // delete cm_level10 node from cm_t_level10_head
			query.append("delete from cm_t_level10_head where");
			// All ten ids must match, so at most the rows of that one path are removed together
			// with that path's alias nodes.
			query.append(" level1_id="+level1_id);
			query.append(" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			query.append(" and level4_id="+level4_id);
			query.append(" and level5_id="+level5_id);
			query.append(" and level6_id="+level6_id);
			query.append(" and level7_id="+level7_id);
			query.append(" and level8_id="+level8_id);
			query.append(" and level9_id="+level9_id);
			query.append(" and level10_id="+level10_id);
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			// delete the common alias nodes of this node
			SQLR = delCommonTAliasList(level1_id, level2_id, level3_id,
					level4_id, level5_id, level6_id, level7_id, level8_id, level9_id, level10_id,
							SQLR, conn);

			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if(!single_conn){DbCommon.close(conn);}
			DbCommon.debugMsg("[success] delete cm_level10 node.");
		}catch(SQLException e){
			DbCommon.debugMsg("[error] delete cm_level10 node.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{conn.setAutoCommit(true);}catch(SQLException ee){};
			if(!single_conn){DbCommon.close(conn);}
			return SQLR;
		}finally{
			if(stmt != null){try{stmt.close();}catch(Exception e){}}
			if(!single_conn){if(conn != null){try{DbCommon.close(conn);}catch(Exception e){}}}
			try{conn.setAutoCommit(true);}catch(SQLException e){};
		}
		
		// Set only when the try block finished normally; on SQLException the catch has already
		// returned the result filled by sqlError.
		SQLR.result = 10000;
		return SQLR;
	}

	/**
	 ********************************************************************************
	 * level10 head node 정보를 모두 삭제
	 ********************************************************************************
	 */

	public static SQLResult delAllCmLevel10()
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		// Get connection
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" delAllCmLevel10()");
			DbCommon.printMsg("*************************");
		}

		try{
			stmt = conn.createStatement();
			conn.setAutoCommit(false);
		
			// delete all level10 alias nodes
			SQLR = delLevel10AliasList(SQLR, conn);

			// delete all cm_t_level10_head node
			query.append("delete from cm_t_level10_head");
			DbCommon.debugMsg(query);
			// Without a where clause, this removes every row of cm_t_level10_head.
			stmt.executeUpdate(query.toString());
		
			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn){DbCommon.close(conn);}
			DbCommon.debugMsg("[success] delete all cm_level10.");
		}catch(SQLException e){
			DbCommon.debugMsg("[error] delete all cm_level10.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{conn.setAutoCommit(true);}catch(SQLException ee){};
			if(!single_conn){DbCommon.close(conn);}
			return SQLR;
		}finally{
			if(stmt != null){try{stmt.close();}catch(Exception e){}}
			if(!single_conn){if(conn != null){try{DbCommon.close(conn);}catch(Exception e){}}}
			try{conn.setAutoCommit(true);}catch(SQLException e){};
		}

		// Set only when the try block finished normally; on SQLException the catch has already
		// returned the result filled by sqlError.
		SQLR.result = 10000;
		return SQLR;
	}

	/**
	 ********************************************************************************
	 * node 정보를 조회 (첫 번째 -1 인 level 의 head table 을 조회)
	 ********************************************************************************
	 */

	public static SQLResult getCmHeader(int level1_id, int level2_id, int level3_id,
							int level4_id, int level5_id, int level6_id, int level7_id, int level8_id, 
								int level9_id, int level10_id)
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		// Get connection
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("***************************************");
			DbCommon.traceMsg(" getCmHeader()");
			DbCommon.printMsg(">>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("    passed level2_id --> " + level2_id);
			DbCommon.printMsg("    passed level3_id --> " + level3_id);
			DbCommon.printMsg("    passed level4_id --> " + level4_id);
			DbCommon.printMsg("    passed level5_id --> " + level5_id);
			DbCommon.printMsg("    passed level6_id --> " + level6_id);
			DbCommon.printMsg("    passed level7_id --> " + level7_id);
			DbCommon.printMsg("    passed level8_id --> " + level8_id);
			DbCommon.printMsg("    passed level9_id --> " + level9_id);
			DbCommon.printMsg("    passed level10_id --> " + level10_id);
			DbCommon.printMsg("***************************************");
		}

		try{
			stmt = conn.createStatement();

			query.append("select * from ");

			// The first id equal to -1 picks the head table, and only the ids before it filter;
			// later ids are ignored. For example, (5, 2, -1, ...) builds "select * from
			// cm_t_level3_head where level1_id=5 and level2_id=2 order by ems_alias".
			if(level1_id == -1){
				query.append("cm_t_level1_head order by ems_alias");
			}
			else if(level2_id == -1){
				query.append("cm_t_level2_head where level1_id="+level1_id);
				query.append(" order by ems_alias");
			}
			else if(level3_id == -1){
				query.append("cm_t_level3_head where level1_id="+level1_id);
				query.append(" and level2_id="+level2_id);
				query.append(" order by ems_alias");
			}
			else if(level4_id == -1){
				query.append("cm_t_level4_head where level1_id="+level1_id);
				query.append(" and level2_id="+level2_id);
				query.append(" and level3_id="+level3_id);
				query.append(" order by ems_alias");
			}
			else if(level5_id == -1){
				query.append("cm_t_level5_head where level1_id="+level1_id);
				query.append(" and level2_id="+level2_id);
				query.append(" and level3_id="+level3_id);
				query.append(" and level4_id="+level4_id);
				query.append(" order by ems_alias");
			}
			else if(level6_id == -1){
				query.append("cm_t_level6_head where level1_id="+level1_id);
				query.append(" and level2_id="+level2_id);
				query.append(" and level3_id="+level3_id);
				query.append(" and level4_id="+level4_id);
				query.append(" and level5_id="+level5_id);
				query.append(" order by ems_alias");
			}
			else if(level7_id == -1){
				query.append("cm_t_level7_head where level1_id="+level1_id);
				query.append(" and level2_id="+level2_id);
				query.append(" and level3_id="+level3_id);
				query.append(" and level4_id="+level4_id);
				query.append(" and level5_id="+level5_id);
				query.append(" and level6_id="+level6_id);
				query.append(" order by ems_alias");
			}
			else if(level8_id == -1){
				query.append("cm_t_level8_head where level1_id="+level1_id);
				query.append(" and level2_id="+level2_id);
				query.append(" and level3_id="+level3_id);
				query.append(" and level4_id="+level4_id);
				query.append(" and level5_id="+level5_id);
				query.append(" and level6_id="+level6_id);
				query.append(" and level7_id="+level7_id);
				query.append(" order by ems_alias");
			}
			else if(level9_id == -1){
				query.append("cm_t_level9_head where level1_id="+level1_id);
				query.append(" and level2_id="+level2_id);
				query.append(" and level3_id="+level3_id);
				query.append(" and level4_id="+level4_id);
				query.append(" and level5_id="+level5_id);
				query.append(" and level6_id="+level6_id);
				query.append(" and level7_id="+level7_id);
				query.append(" and level8_id="+level8_id);
				query.append(" order by ems_alias");
			}
			else{
				query.append("cm_t_level10_head where level1_id="+level1_id);
				query.append(" and level2_id="+level2_id);
				query.append(" and level3_id="+level3_id);
				query.append(" and level4_id="+level4_id);
				query.append(" and level5_id="+level5_id);
				query.append(" and level6_id="+level6_id);
				query.append(" and level7_id="+level7_id);
				query.append(" and level8_id="+level8_id);
				query.append(" and level9_id="+level9_id);
				query.append(" order by ems_alias");
			}
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			// The rows are copied into SQLR here, so the result set can be closed before
			// returning. The 10002 result checked below is logged as no data found.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			// The result set is closed before its statement.
			rset.close();
			stmt.close();
			if(!single_conn){DbCommon.close(conn);}
			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no data found");
			else
				DbCommon.debugMsg("[success] get cm header data");
		}catch(SQLException e){
			DbCommon.debugMsg("[error] get cm header data");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// This is a read with auto-commit left as it was, so there is no transaction to roll
			// back here.
			e.printStackTrace();
			if(!single_conn){DbCommon.close(conn);}
			return SQLR;
		}finally{
			if(stmt != null){try{stmt.close();}catch(Exception e){}}
			// Only pool connections are closed; the shared single connection stays open for other
			// callers.
			if(!single_conn){if(conn != null){try{DbCommon.close(conn);}catch(Exception e){}}}
		}

		return SQLR;
	}
}
