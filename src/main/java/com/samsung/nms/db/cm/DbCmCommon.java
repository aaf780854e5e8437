/*
 * Reads and maintains a tree of nodes up to ten levels deep, held in cm_t_level1_head to
 * cm_t_level10_head, plus alias, coordinate, SNMP, TL1 and process rows keyed by the same level
 * ids. Methods that are not handed a connection use SingleConnection's shared one when it exists,
 * otherwise borrow one from ConnectionPool, and give back only a borrowed one. Results come back
 * in SQLResult: a status in result, a value in FRV_int, FRV_string or FRV_intArray, or rows that
 * DbCommon.setHashtable puts into FRV_hash. Single-node deletes remove head rows before alias and
 * coordinate rows, while the delete-all forms for levels 4 to 10 clear alias rows first because
 * their subqueries read the head table.
 */
package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.pm.DbPm;
import com.samsung.nms.db.sm.DbSm;
import java.sql.PreparedStatement;
import java.util.Vector;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so callers use the class through its name; the only shared mutable state
 * is ems_type, which is chosen when the class loads.
 */
public class DbCmCommon {

	/**
	 * Read by the first three getNextLevelId overloads to choose between max-plus-one over a head
	 * table and the auto-key tables, and by insCommonTDeletedNeList, which writes nothing when it
	 * is 1.
	 */
	public static int ems_type = 0; // 1 for the IAD and CABLE projects, 0 otherwise

	/**
	 * Runs once when the class is loaded, before any method here can read ems_type; a project name
	 * other than IAD or CABLE leaves the default 0 in place.
	 */
	static
	{
		String project_name = DbProperty.getProjectName(); 
		if (project_name.equals("IAD") || project_name.equals("CABLE") ) 
			ems_type = 1;
	}

	
	/***************************************************************
	 * ems_type 1 : max(level1_id) + 1 from cm_t_level1_head
	 * otherwise  : insert into cm_t_level1_auto, then last_insert_id()
	 * ----> next level1 ID
	 ***************************************************************/
	
	@SuppressWarnings("resource")
	public static SQLResult getNextLevelId(SQLResult SQLR)	{	
		// Next level1 id. With ems_type 1 it is max+1 over cm_t_level1_head; otherwise a row is
		// added to cm_t_level1_auto and its id is read with last_insert_id(). The result goes into SQLR.FRV_int,
		// with SQLR.result 10000 on success.
		if (DbCommon._DB_TRACE_ == 1)  {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("getNextLevelId()"); 
			DbCommon.printMsg("*********************************");
		}		

		// The statement is declared outside the try so that the finally block can still reach it
		// and close it on both the success and the error path.
		Statement stmt 		= 	null;
		ResultSet rset		= 	null;
		StringBuffer query	=	new StringBuffer();
		Connection conn		= 	null;
		// Starts true on the assumption that the shared connection is used; each close below is
		// guarded by it, so only a connection taken from the pool is handed back by this method.
		boolean	single_conn = 	true;

		/** *********************************************************************** **
		 ** use the single connection, or else one from the connection pool          **
		 ** //////////////////////////////////////////////////////////////////////// **/
		conn = SingleConnection.getConnection();
		// A null from SingleConnection leads to borrowing from the pool, and single_conn is
		// cleared to mark that connection for return before the method exits.
		if(conn==null)	{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
	
		try	{
			// The statement is made before the branch; in the auto-table branch insCmTLevel1Auto
			// runs its insert through its own statement on the same conn, and this statement runs
			// only the select.
			stmt = conn.createStatement();
			
			// ifnull turns an empty head table into 1, so ids 1, 2 and 5 give 6 and no rows give
			// 1. Gaps are never reused. In the other branch the insert must run before the select,
			// on the same connection, so that last_insert_id() returns the row just added. If
			// the insert fails, no id is read and the error is returned.
			if(ems_type == 1) {
				/**************************************************
				 * create queries to generate next level1_id from cm_t_level1_head   *
				 **************************************************/
				query.append("select ifnull(max(level1_id)+1, 1) next_id from cm_t_level1_head");
				
			} else {
				/**************************************************
				 * add a row to the auto-key table (cm_t_level1_auto)           *
				 **************************************************/
				if (insCmTLevel1Auto(conn).result != DbCommon.DB_SUCC) {
					// The catch block sees this new exception, not the one the insert raised;
					// insCmTLevel1Auto has already printed that original error and called
					// DbCommon.rollback on conn before returning.
					throw new SQLException("insert into cm_t_level1_auto failed");
				}

				/**************************************************
				 * create queries to generate next level1_id from cm_t_level1_auto   *
				 **************************************************/
				query.append("select last_insert_id() next_id");
			}			
				 			
			DbCommon.debugMsg(query);

			// Exactly one of the two query texts built above runs here, and both name their single
			// result column next_id, so the read below does not depend on the branch.
			rset = stmt.executeQuery(query.toString());
			// Both queries always return exactly one row, so this branch always
			// runs.
			if(rset.next())
			{
				// FRV_int is the only output field; the caller takes the new level1 id from it,
				// and it is meaningful only when result is DbCommon.DB_SUCC.
				SQLR.FRV_int = rset.getInt("next_id");
			}
			rset.close();
			stmt.close();
		
			/**************************************************
			 * if the connection is not single connection,       *
			 * close connection to return to connection pool *
			 **************************************************/
			if(!single_conn)
			{
				// The pool connection is returned before the success status is set; the finally
				// block then tries the same close again and swallows anything it throws.
				DbCommon.close(conn);
			}
			
			DbCommon.debugMsg("[success] get next level1_id");
			
			// Only the success path assigns DbCommon.DB_SUCC; on the error path the status comes
			// from DbCommon.sqlError instead.
			SQLR.result=DbCommon.DB_SUCC;
			return SQLR;

		}	/*	try end  	*/ 
		
		catch(SQLException e)	{
			DbCommon.debugMsg("[error] get next level1_id");
			// FRV_int is not written on this path, so it keeps whatever value the caller's
			// SQLResult held; callers must test result before trusting the id.
			SQLR=DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			
			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
						

		}	/* catch end  	*/ 
		
		finally	{
			// finally also runs after both return statements above, closing the statement once
			// more and handing back a pooled connection, with errors from either close ignored.
			if(stmt != null)  try { stmt.close();}  catch(Exception e2)  { }			

			if(!single_conn && conn != null)
			{
				try {	DbCommon.close(conn);  }	catch (Exception e3)  { }
			}
			
		}
		
	} 	/* 	getNextLevelId  end 	*/
	

	/***************************************************************
	 * ems_type 1 : max(level2_id) + 1 from cm_t_level2_head
	 *              where level1_id = 'level1_id'
	 * otherwise  : insert into cm_t_level2_auto, then max(id)
	 * ----> next level2 ID
	 ***************************************************************/
	
	@SuppressWarnings("resource")
	public static SQLResult getNextLevelId(int level1_id, SQLResult SQLR)	{	
		// Trace lines print the parent id, the only input besides SQLR, so a failed allocation can
		// be matched to its parent in the log.
		if (DbCommon._DB_TRACE_ == 1)  {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg(" getNextLevelId()");
			DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("*********************************");
		}		

		Statement stmt 		= 	null;
		ResultSet rset		= 	null;
		StringBuffer query	=	new StringBuffer();
		Connection conn		= 	null;
		boolean	single_conn = 	true;

		/** *********************************************************************** **
		 ** use the single connection, or else one from the connection pool          **
		 ** //////////////////////////////////////////////////////////////////////// **/
		conn = SingleConnection.getConnection();
		if(conn==null)	{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
	
		try	{
			// The same statement runs the select in both branches; insCmTLevel2Auto uses a
			// statement of its own on conn for the insert.
			stmt = conn.createStatement();
			
			// The head-table branch counts only children of the given level1 node. Example: level1
			// 3 with level2 ids 1 and 2 gives 3, while level1 4 with no children gives 1 through
			// ifnull.
			if(ems_type == 1) {
				/**************************************************
				 * create queries to generate next level2_id from cm_t_level2_head   *
				 **************************************************/
				query.append("select ifnull(max(level2_id)+1,1) next_id from cm_t_level2_head ");
	            // level1_id is an int, so the concatenated text can only carry digits and possibly
	            // a minus sign.
	            query.append("where level1_id=" + level1_id);
				
			} else {
				/**************************************************
				 * add a row to the auto-key table (cm_t_level2_auto)           *
				 **************************************************/
				insCmTLevel2Auto(conn);

				/**************************************************
				 * create queries to generate next level2_id from cm_t_level2_auto   *
				 **************************************************/
				query.append("select max(id) next_id from cm_t_level2_auto");
			}			
				 			
			// In the auto-table branch the id is max(id) over the whole cm_t_level2_auto table,
			// read after the insert; level1_id takes no part in choosing it.
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			if(rset.next())
			{
				// getInt maps SQL NULL to 0, which is what max(id) over an empty cm_t_level2_auto
				// would give; the head-table branch cannot yield NULL because of ifnull.
				SQLR.FRV_int = rset.getInt("next_id");
			}
			rset.close();
			stmt.close();
		
			/**************************************************
			 * if the connection is not single connection,       *
			 * close connection to return to connection pool *
			 **************************************************/
			if(!single_conn)
			{
				DbCommon.close(conn);
			}
			
			DbCommon.debugMsg("[success] get next level2_id");
			
			SQLR.result=DbCommon.DB_SUCC;
			return SQLR;

		}	/*	try end  	*/ 
		
		catch(SQLException e)	{
			DbCommon.debugMsg("[error] get next level2_id");
			// As in the level1 overload, FRV_int is left as passed in when an exception is caught,
			// and the status is whatever sqlError sets.
			SQLR=DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			
			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
						

		}	/* catch end  	*/ 
		
		finally	{
			if(stmt != null)  try { stmt.close();}  catch(Exception e2)  { }			

			if(!single_conn && conn != null)
			{
				try {	DbCommon.close(conn);  }	catch (Exception e3)  { }
			}
			
		}
		
	} 	/* 	getNextLevelId  end 	*/
	

	/***************************************************************
	 * ems_type 1 : max(level3_id) + 1 from cm_t_level3_head
	 *              where level1_id = 'level1_id'
	 *              and level2_id = 'level2_id'
	 * otherwise  : insert into cm_t_level3_auto, then max(id)
	 * ----> next level3 ID
	 ***************************************************************/
	
	@SuppressWarnings("resource")
	public static SQLResult getNextLevelId(int level1_id, int level2_id, SQLResult SQLR)	{	
		if (DbCommon._DB_TRACE_ == 1)  {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetNextLevelId()");
			DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("\t>>> passed level2_id --> " + level2_id);
			DbCommon.printMsg("*********************************");
		}		

		Statement stmt 		= 	null;
		ResultSet rset		= 	null;
		StringBuffer query	=	new StringBuffer();
		Connection conn		= 	null;
		boolean	single_conn = 	true;

		/** *********************************************************************** **
		 ** use the single connection, or else one from the connection pool          **
		 ** //////////////////////////////////////////////////////////////////////// **/
		conn = SingleConnection.getConnection();
		if(conn==null)	{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
	
		try	{
			stmt = conn.createStatement();

			// In the head-table branch only siblings under the same level1 and level2 pair count.
			// Example: (2, 5) with level3 ids 1 and 3 gives 4, since max is 3 and the gap at 2 is
			// not reused; (2, 6) with no rows gives 1.
			if(ems_type == 1) { 
				/**************************************************
				 * create queries to generate next level3_id from cm_t_level3_head   *
				 **************************************************/
				query.append("select ifnull(max(level3_id)+1,1) next_id from cm_t_level3_head where ");
				// Both parent ids are ints, so the built text carries only numbers; the space
				// before where in the first fragment keeps the clauses apart.
				query.append("level1_id=" + level1_id + " and level2_id=" + level2_id);
				
			} else {
				/**************************************************
				 * add a row to the auto-key table (cm_t_level3_auto)           *
				 **************************************************/
				insCmTLevel3Auto(conn);

				/**************************************************
				 * create queries to generate next level3_id from cm_t_level3_auto   *
				 **************************************************/
				query.append("select max(id) next_id from cm_t_level3_auto");
			}			
				 			
			// The auto-table branch draws from cm_t_level3_auto for every parent pair, so both
			// parent ids matter only when ems_type is 1.
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			if(rset.next())
			{
				// getInt returns 0 for a NULL max, which only the auto-table branch could produce,
				// and only when cm_t_level3_auto holds no rows.
				SQLR.FRV_int = rset.getInt("next_id");
			}
			rset.close();
			stmt.close();
		
			/**************************************************
			 * if the connection is not single connection,       *
			 * close connection to return to connection pool *
			 **************************************************/
			if(!single_conn)
			{
				DbCommon.close(conn);
			}
			
			DbCommon.debugMsg("[success] get next level3_id");
			
			SQLR.result=DbCommon.DB_SUCC;
			return SQLR;

		}	/*	try end  	*/ 
		
		catch(SQLException e)	{
			DbCommon.debugMsg("[error] get next level3_id");
			// The error is logged through debugMsg and printErrMsg; FRV_int keeps the caller's
			// value.
			SQLR=DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			
			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
						

		}	/* catch end  	*/ 
		
		finally	{
			if(stmt != null)  try { stmt.close();}  catch(Exception e2)  { }			

			if(!single_conn && conn != null)
			{
				try {	DbCommon.close(conn);  }	catch (Exception e3)  { }
			}
			
		}
		
	} 	/* 	getNextLevelId  end 	*/

	/***************************************************************
	 * select min(id) next_id from cm_t_level_id
	 * where id > 0 and
	 * id not in (select ifnull(level4_id, 0) from cm_t_level4_head
	 *		where level1_id = #{level1_id}
	 *		  AND level2_id = #{level2_id}
	 *		  AND level3_id = #{level3_id}
	 *		)
	 * ----> smallest unused id
	 ***************************************************************/
	
	public static SQLResult getNextLevelId(int level1_id, int level2_id, int level3_id, SQLResult SQLR)	{	
		if (DbCommon._DB_TRACE_ == 1)  {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetNextLevelId()");
			DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
			DbCommon.printMsg("\t    passed level3_id --> " + level3_id);
			DbCommon.printMsg("*********************************");
		}

		Statement stmt 		= 	null;
		ResultSet rset		= 	null;
		StringBuffer query	=	new StringBuffer();
		Connection conn		= 	null;
		boolean	single_conn = 	true;

		/** *********************************************************************** **
		 ** use the single connection, or else one from the connection pool          **
		 ** //////////////////////////////////////////////////////////////////////// **/
		conn = SingleConnection.getConnection();
		if(conn==null)	{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
	
		try	{
			stmt = conn.createStatement();

			// Picks the smallest positive id in cm_t_level_id that no level4 child of the given
			// level3 node uses, so freed ids are reused. Example: cm_t_level_id holds 1 to 100 and
			// the node's children use 1, 2 and 4; the query returns 3.
			query.append("select min(id) next_id from cm_t_level_id where ");
			query.append(" id > 0 and ");
			// ifnull maps a NULL level4_id to 0; without it a single NULL in the subquery would
			// make every NOT IN test unknown in SQL and the query would find nothing. 0 does no
			// harm because id > 0 already rules it out.
			query.append("id not in (select ifnull(level4_id,0) from cm_t_level4_head where level1_id = ");
			query.append(level1_id);
			query.append(" and level2_id = ");
			query.append(level2_id);
			query.append(" and level3_id = ");
			query.append(level3_id);
			// Only the three parent ids narrow the subquery, so children of other level3 nodes do
			// not block a candidate.
			query.append(")");

			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			// An aggregate without GROUP BY returns one row even when nothing matches, so next
			// succeeds and the value read may be NULL.
			if(rset.next())
			{
				// getInt turns that NULL into 0, so when every positive id in cm_t_level_id is
				// taken the caller gets 0 together with a success status.
				SQLR.FRV_int = rset.getInt("next_id");
				
			}

			rset.close();
			stmt.close();		

			/**************************************************
			 * if the connection is not single connection,       *
			 * close connection to return to connection pool *
			 **************************************************/
			if(!single_conn)
			{
				DbCommon.close(conn);
			}
			
			DbCommon.debugMsg("[success] get next level4_id");
			
			SQLR.result=DbCommon.DB_SUCC;
			return SQLR;

		}	/*	try end  	*/ 
		
		catch(SQLException e)	{
			DbCommon.debugMsg("[error] get next level4_id");
			// Error status and message come from sqlError; FRV_int is left as passed in.
			SQLR=DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			
			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
						

		}	/* catch end  	*/ 
		
		finally	{
			if(stmt != null)  try { stmt.close();}  catch(Exception e2)  { }			

			if(!single_conn && conn != null)
			{
				try {	DbCommon.close(conn);  }	catch (Exception e3)  { }
			}
			
		}
		
	} 	/* 	getNextLevelId  end 	*/	

	/***************************************************************
	 * select min(id) next_id from cm_t_level_id
	 * where id > 0 and
	 * id not in (select ifnull(level5_id, 0) from cm_t_level5_head
	 *		where level1_id = #{level1_id}
	 *		  AND level2_id = #{level2_id}
	 *		  AND level3_id = #{level3_id}
	 *		  AND level4_id = #{level4_id}
	 *		)
	 * ----> smallest unused id
	 ***************************************************************/
	
	public static SQLResult getNextLevelId(int level1_id, int level2_id, int level3_id, int level4_id, SQLResult SQLR)	{	
		if (DbCommon._DB_TRACE_ == 1)  {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetNextLevelId()");
			DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
			DbCommon.printMsg("\t    passed level3_id --> " + level3_id);
			DbCommon.printMsg("\t    passed level4_id --> " + level4_id);
			DbCommon.printMsg("*********************************");
		}

		Statement stmt 		= 	null;
		ResultSet rset		= 	null;
		StringBuffer query	=	new StringBuffer();
		Connection conn		= 	null;
		boolean	single_conn = 	true;

		/** *********************************************************************** **
		 ** use the single connection, or else one from the connection pool          **
		 ** //////////////////////////////////////////////////////////////////////// **/
		conn = SingleConnection.getConnection();
		if(conn==null)	{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
	
		try	{
			stmt = conn.createStatement();

			// Same free-slot search for a level5 child: candidates come from cm_t_level_id and
			// only siblings under all four given parents block a value. Example: parents (1, 1, 1,
			// 1) whose children use 1 to 4 give 5, and 2 comes back once the child with id 2 is
			// deleted.
			query.append("select min(id) next_id from cm_t_level_id where ");
			query.append(" id > 0 and ");
			// The ifnull guard keeps a NULL level5_id from turning NOT IN into unknown for every
			// candidate; the 0 it produces is already outside id > 0.
			query.append("id not in (select ifnull(level5_id,0) from cm_t_level5_head where level1_id = ");
			query.append(level1_id);
			query.append(" and level2_id = ");
			query.append(level2_id);
			query.append(" and level3_id = ");
			query.append(level3_id);
			query.append(" and level4_id =");
			query.append(level4_id);
			query.append(")");

			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			if(rset.next())
			{
				// 0 here means cm_t_level_id has no positive id left for these parents, yet the
				// status is still set to DB_SUCC below.
				SQLR.FRV_int = rset.getInt("next_id");
			}

			rset.close();
			stmt.close();		

			/**************************************************
			 * if the connection is not single connection,       *
			 * close connection to return to connection pool *
			 **************************************************/
			if(!single_conn)
			{
				DbCommon.close(conn);
			}
			
			DbCommon.debugMsg("[success] get next level5_id");
			
			SQLR.result=DbCommon.DB_SUCC;
			return SQLR;

		}	/*	try end  	*/ 
		
		catch(SQLException e)	{
			// On failure the log names level5, the level whose id was being sought.
			DbCommon.debugMsg("[error] get next level5_id");
			SQLR=DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			
			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
						

		}	/* catch end  	*/ 
		
		finally	{
			if(stmt != null)  try { stmt.close();}  catch(Exception e2)  { }			

			if(!single_conn && conn != null)
			{
				try {	DbCommon.close(conn);  }	catch (Exception e3)  { }
			}
			
		}
		
	} 	/* 	getNextLevelId  end 	*/	

	/***************************************************************
	 * select min(id) next_id from cm_t_level_id
	 * where id > 0 and
	 * id not in (select ifnull(level6_id, 0) from cm_t_level6_head
	 *		where level1_id = #{level1_id}
	 *		  AND level2_id = #{level2_id}
	 *		  AND level3_id = #{level3_id}
	 *		  AND level4_id = #{level4_id}
	 *		  AND level5_id = #{level5_id}
	 *		)
	 * ----> smallest unused id
	 ***************************************************************/
	
	public static SQLResult getNextLevelId(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id, SQLResult SQLR)	{	
		if (DbCommon._DB_TRACE_ == 1)  {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetNextLevelId()");
			DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
			DbCommon.printMsg("\t    passed level3_id --> " + level3_id);
			DbCommon.printMsg("\t    passed level4_id --> " + level4_id);
			DbCommon.printMsg("\t    passed level5_id --> " + level5_id);

			DbCommon.printMsg("*********************************");
		}

		Statement stmt 		= 	null;
		ResultSet rset		= 	null;
		StringBuffer query	=	new StringBuffer();
		Connection conn		= 	null;
		boolean	single_conn = 	true;

		/** *********************************************************************** **
		 ** use the single connection, or else one from the connection pool          **
		 ** //////////////////////////////////////////////////////////////////////// **/
		conn = SingleConnection.getConnection();
		if(conn==null)	{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
	
		try	{
			stmt = conn.createStatement();

			// Finds the smallest free positive id for a level6 child of the level5 node named by
			// five parent ids. Example: siblings using 1, 3 and 5 leave 2 as the answer when
			// cm_t_level_id contains 2.
			query.append("select min(id) next_id from cm_t_level_id where ");
			query.append(" id > 0 and ");
			// NULL level6_id values count as 0, which cannot satisfy id > 0, so they neither block
			// an id nor empty the NOT IN result.
			query.append("id not in (select ifnull(level6_id,0) from cm_t_level6_head where level1_id = ");
			query.append(level1_id);
			query.append(" and level2_id = ");
			query.append(level2_id);
			query.append(" and level3_id = ");
			query.append(level3_id);
			query.append(" and level4_id = ");
			query.append(level4_id);
			query.append(" and level5_id = ");
			query.append(level5_id);
			query.append(")");


			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			// With no free id the single aggregate row holds NULL and FRV_int becomes 0.
			if(rset.next())
			{
				SQLR.FRV_int = rset.getInt("next_id");
			}

			rset.close();
			stmt.close();		

			/**************************************************
			 * if the connection is not single connection,       *
			 * close connection to return to connection pool *
			 **************************************************/
			if(!single_conn)
			{
				DbCommon.close(conn);
			}
			
			DbCommon.debugMsg("[success] get next level6_id");
			
			SQLR.result=DbCommon.DB_SUCC;
			return SQLR;

		}	/*	try end  	*/ 
		
		catch(SQLException e)	{
			DbCommon.debugMsg("[error] get next level6_id");
			SQLR=DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			
			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
						

		}	/* catch end  	*/ 
		
		finally	{
			if(stmt != null)  try { stmt.close();}  catch(Exception e2)  { }			

			if(!single_conn && conn != null)
			{
				try {	DbCommon.close(conn);  }	catch (Exception e3)  { }
			}
			
		}
		
	} 	/* 	getNextLevelId  end 	*/	


	
	/***************************************************************
	 * select min(id) next_id from cm_t_level_id
	 * where id > 0 and
	 * id not in (select ifnull(level7_id, 0) from cm_t_level7_head
	 *		where level1_id = #{level1_id}
	 *		  AND level2_id = #{level2_id}
	 *		  AND level3_id = #{level3_id}
	 *		  AND level4_id = #{level4_id}
	 *		  AND level5_id = #{level5_id}
	 *		  AND level6_id = #{level6_id}
	 *		)
	 * ----> smallest unused id
	 ***************************************************************/
	
	public static SQLResult getNextLevelId(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id, int level6_id, SQLResult SQLR)	{	
		if (DbCommon._DB_TRACE_ == 1)  {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetNextLevelId()");
			DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
			DbCommon.printMsg("\t    passed level3_id --> " + level3_id);
			DbCommon.printMsg("\t    passed level4_id --> " + level4_id);
			DbCommon.printMsg("\t    passed level5_id --> " + level5_id);
			DbCommon.printMsg("\t    passed level6_id --> " + level6_id);
			
			DbCommon.printMsg("*********************************");
		}

		Statement stmt 		= 	null;
		ResultSet rset		= 	null;
		StringBuffer query	=	new StringBuffer();
		Connection conn		= 	null;
		boolean	single_conn = 	true;

		/** *********************************************************************** **
		 ** use the single connection, or else one from the connection pool          **
		 ** //////////////////////////////////////////////////////////////////////// **/
		conn = SingleConnection.getConnection();
		if(conn==null)	{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
	
		try	{
			stmt = conn.createStatement();

			// Level7 form of the free-id search, scoped by six parent ids. Example: with no
			// existing children nothing is excluded, and the answer is the smallest positive id in
			// cm_t_level_id.
			query.append("select min(id) next_id from cm_t_level_id where ");
			query.append(" id > 0 and ");
			// The subquery reads cm_t_level7_head, one level deeper than the deepest parent id
			// passed in, and filters it by all six parents.
			query.append("id not in (select ifnull(level7_id,0) from cm_t_level7_head where level1_id = ");
			query.append(level1_id);
			query.append(" and level2_id = ");
			query.append(level2_id);
			query.append(" and level3_id = ");
			query.append(level3_id);
			query.append(" and level4_id = ");
			query.append(level4_id);
			query.append(" and level5_id = ");
			query.append(level5_id);
			query.append(" and level6_id = ");
			query.append(level6_id);
			query.append(")");

			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			if(rset.next())
			{
				// A NULL min, meaning no free id remains, becomes 0 in FRV_int.
				SQLR.FRV_int = rset.getInt("next_id");
			}

			rset.close();
			stmt.close();		

			/**************************************************
			 * if the connection is not single connection,       *
			 * close connection to return to connection pool *
			 **************************************************/
			if(!single_conn)
			{
				DbCommon.close(conn);
			}
			
			DbCommon.debugMsg("[success] get next level7_id");
			
			SQLR.result=DbCommon.DB_SUCC;
			return SQLR;

		}	/*	try end  	*/ 
		
		catch(SQLException e)	{
			DbCommon.debugMsg("[error] get next level7_id");
			SQLR=DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			
			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
						

		}	/* catch end  	*/ 
		
		finally	{
			if(stmt != null)  try { stmt.close();}  catch(Exception e2)  { }			

			if(!single_conn && conn != null)
			{
				try {	DbCommon.close(conn);  }	catch (Exception e3)  { }
			}
			
		}
		
	} 	/* 	getNextLevelId  end 	*/	
	
	/***************************************************************
	 * select min(id) next_id from cm_t_level_id
	 * where id > 0 and
	 * id not in (select ifnull(level8_id, 0) from cm_t_level8_head
	 *		where level1_id = #{level1_id}
	 *		  AND level2_id = #{level2_id}
	 *		  AND level3_id = #{level3_id}
	 *		  AND level4_id = #{level4_id}
	 *		  AND level5_id = #{level5_id}
	 *		  AND level6_id = #{level6_id}
	 *		  AND level7_id = #{level7_id}
	 *		)
	 * ----> smallest unused id
	 ***************************************************************/
	
	public static SQLResult getNextLevelId(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id, int level6_id, int level7_id, SQLResult SQLR)	{	
		if (DbCommon._DB_TRACE_ == 1)  {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetNextLevelId()");
			DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
			DbCommon.printMsg("\t    passed level3_id --> " + level3_id);
			DbCommon.printMsg("\t    passed level4_id --> " + level4_id);
			DbCommon.printMsg("\t    passed level5_id --> " + level5_id);
			DbCommon.printMsg("\t    passed level6_id --> " + level6_id);
			DbCommon.printMsg("\t    passed level7_id --> " + level7_id);

			
			DbCommon.printMsg("*********************************");
		}

		Statement stmt 		= 	null;
		ResultSet rset		= 	null;
		StringBuffer query	=	new StringBuffer();
		Connection conn		= 	null;
		boolean	single_conn = 	true;

		/** *********************************************************************** **
		 ** use the single connection, or else one from the connection pool          **
		 ** //////////////////////////////////////////////////////////////////////// **/
		conn = SingleConnection.getConnection();
		if(conn==null)	{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
	
		try	{
			stmt = conn.createStatement();

			// Level8 form: seven parent ids scope which siblings block a candidate from
			// cm_t_level_id. Example: siblings using 1 and 2 with cm_t_level_id holding 1 to 10
			// give 3.
			query.append("select min(id) next_id from cm_t_level_id where ");
			query.append(" id > 0 and ");
			// ifnull again keeps a NULL level8_id from making NOT IN unknown for every candidate.
			query.append("id not in (select ifnull(level8_id,0) from cm_t_level8_head where level1_id = ");
			query.append(level1_id);
			query.append(" and level2_id = ");
			query.append(level2_id);
			query.append(" and level3_id = ");
			query.append(level3_id);
			query.append(" and level4_id = ");
			query.append(level4_id);
			query.append(" and level5_id = ");
			query.append(level5_id);
			query.append(" and level6_id = ");
			query.append(level6_id);
			query.append(" and level7_id = ");
			query.append(level7_id);
			query.append(")");

			
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			if(rset.next())
			{
				// FRV_int is 0 when the candidate ids are used up for this parent.
				SQLR.FRV_int = rset.getInt("next_id");
			}

			rset.close();
			stmt.close();		

			/**************************************************
			 * if the connection is not single connection,       *
			 * close connection to return to connection pool *
			 **************************************************/
			if(!single_conn)
			{
				DbCommon.close(conn);
			}
			
			DbCommon.debugMsg("[success] get next level8_id");
			
			SQLR.result=DbCommon.DB_SUCC;
			return SQLR;

		}	/*	try end  	*/ 
		
		catch(SQLException e)	{
			DbCommon.debugMsg("[error] get next level8_id");
			SQLR=DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			
			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
						

		}	/* catch end  	*/ 
		
		finally	{
			if(stmt != null)  try { stmt.close();}  catch(Exception e2)  { }			

			if(!single_conn && conn != null)
			{
				try {	DbCommon.close(conn);  }	catch (Exception e3)  { }
			}
			
		}
		
	} 	/* 	getNextLevelId  end 	*/	


    /**
     * Level9 form of the free-id search, scoped by eight parent ids; apart from layout it follows
     * the shorter overloads step for step.
     */
    public static SQLResult getNextLevelId(int level1_id, int level2_id,
					   int level3_id, int level4_id,
					   int level5_id, int level6_id,
					   int level7_id, int level8_id,
					   SQLResult SQLR) {

	if (DbCommon._DB_TRACE_ == 1) {
	    DbCommon.printMsg("*********************************");
	    DbCommon.traceMsg("\tgetNextLevelId()");
	    DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
	    DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
	    DbCommon.printMsg("\t    passed level3_id --> " + level3_id);
	    DbCommon.printMsg("\t    passed level4_id --> " + level4_id);
	    DbCommon.printMsg("\t    passed level5_id --> " + level5_id);
	    DbCommon.printMsg("\t    passed level6_id --> " + level6_id);
	    DbCommon.printMsg("\t    passed level7_id --> " + level7_id);
	    DbCommon.printMsg("\t    passed level8_id --> " + level8_id);
	    DbCommon.printMsg("*********************************");
	}

	Statement stmt = null;
	ResultSet rset = null;

	StringBuffer query = new StringBuffer();

	Connection conn              = null;
	boolean    single_conn       = true;
	
	conn = SingleConnection.getConnection();	

	if (conn == null){
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}
	
	try {

	    stmt = conn.createStatement();

	    // The candidate set is every positive id in cm_t_level_id; the subquery removes ids held
	    // by level9 children of this level8 node.
	    query.append("select min(id) next_id from cm_t_level_id where ");
	    query.append(" id > 0 and ");
	    query.append("id not in (select ifnull(level9_id,0) from cm_t_level9_head where level1_id = ");	     	    
	    query.append(level1_id);
	    query.append(" and level2_id = ");
	    query.append(level2_id);
	    query.append(" and level3_id = ");
	    query.append(level3_id);
	    query.append(" and level4_id = ");
	    query.append(level4_id);
	    query.append(" and level5_id = ");
	    query.append(level5_id);
	    query.append(" and level6_id = ");
	    query.append(level6_id);
	    query.append(" and level7_id = ");
	    query.append(level7_id);
	    query.append(" and level8_id = ");
	    query.append(level8_id);
	    query.append(")");

	    DbCommon.debugMsg(query);

	    rset = stmt.executeQuery(query.toString());	    
	    
	    if (rset.next()) {
		// getInt reads 0 when min is NULL because no candidate is left.
		SQLR.FRV_int = rset.getInt("next_id");
	    }

	    rset.close();
	    stmt.close();

	  // The pooled connection goes back before the success status is set; the finally block
	  // repeats the close and ignores errors.
	  if (! single_conn){
	        DbCommon.close(conn);
	    }
	    DbCommon.debugMsg("[success] get next level9_id");

	    SQLR.result = DbCommon.DB_SUCC;


	    return SQLR;
	}
 	catch (SQLException e) {
	    DbCommon.debugMsg("[error] get next level9_id");
	    SQLR = DbCommon.sqlError(e, SQLR);
	    DbCommon.printErrMsg(SQLR);
	    if (! single_conn){
		DbCommon.close(conn);
	    }
	    return SQLR;
	}
	finally {
	    if (stmt != null) try { stmt.close(); } catch(Exception e) {}
	    if (! single_conn && conn != null){
		try {
		    DbCommon.close(conn);
		} catch(Exception e) {}
	    }
	}	
    }

    /**
     * Level10 form, scoped by nine parent ids; the subquery reads cm_t_level10_head.
     */
    public static SQLResult getNextLevelId(int level1_id, int level2_id,
					   int level3_id, int level4_id,
					   int level5_id, int level6_id,
					   int level7_id, int level8_id,
					   int level9_id, SQLResult SQLR) {

	if (DbCommon._DB_TRACE_ == 1) {
	    DbCommon.printMsg("*********************************");
	    DbCommon.traceMsg("\tgetNextLevelId()");
	    DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
	    DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
	    DbCommon.printMsg("\t    passed level3_id --> " + level3_id);
	    DbCommon.printMsg("\t    passed level4_id --> " + level4_id);
	    DbCommon.printMsg("\t    passed level5_id --> " + level5_id);
	    DbCommon.printMsg("\t    passed level6_id --> " + level6_id);
	    DbCommon.printMsg("\t    passed level7_id --> " + level7_id);
	    DbCommon.printMsg("\t    passed level8_id --> " + level8_id);
	    DbCommon.printMsg("\t    passed level9_id --> " + level9_id);
	    DbCommon.printMsg("*********************************");
	}

	Statement stmt = null;
	ResultSet rset = null;

	StringBuffer query = new StringBuffer();

	Connection conn              = null;
	boolean    single_conn       = true;
	
	conn = SingleConnection.getConnection();	

	if (conn == null){
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}
	
	try {

	    stmt = conn.createStatement();

	    // Example: if the level9 node's children use 1, 2, 3 and 5, the result is 4, provided
	    // cm_t_level_id contains 4.
	    query.append("select min(id) next_id from cm_t_level_id where ");
	    query.append(" id > 0 and ");
	    query.append("id not in (select ifnull(level10_id,0) from cm_t_level10_head where level1_id = ");	    
	    query.append(level1_id);
	    query.append(" and level2_id = ");
	    query.append(level2_id);
	    query.append(" and level3_id = ");
	    query.append(level3_id);
	    query.append(" and level4_id = ");
	    query.append(level4_id);
	    query.append(" and level5_id = ");
	    query.append(level5_id);
	    query.append(" and level6_id = ");
	    query.append(level6_id);
	    query.append(" and level7_id = ");
	    query.append(level7_id);
	    query.append(" and level8_id = ");
	    query.append(level8_id);
	    query.append(" and level9_id = ");
	    query.append(level9_id);
	    query.append(")");

	    DbCommon.debugMsg(query);

	    rset = stmt.executeQuery(query.toString());	    
	    
	    if (rset.next()) {
		// As in the other free-id overloads, 0 with a success status signals that no candidate was
		// free.
		SQLR.FRV_int = rset.getInt("next_id");
	    }

	    rset.close();
	    stmt.close();

	    if (! single_conn){
	        DbCommon.close(conn);
	    }
	    DbCommon.debugMsg("[success] get next level10_id");

	    SQLR.result = DbCommon.DB_SUCC;


	    return SQLR;
	}
 	catch (SQLException e) {
	    DbCommon.debugMsg("[error] get next level10_id");
	    SQLR = DbCommon.sqlError(e, SQLR);
	    DbCommon.printErrMsg(SQLR);
	    if (! single_conn){
		DbCommon.close(conn);
	    }
	    return SQLR;
	}
	finally {
	    if (stmt != null) try { stmt.close(); } catch(Exception e) {}
	    if (! single_conn && conn != null){
		try {
		    DbCommon.close(conn);
		} catch(Exception e) {}
	    }
	}	
    }

    /**
     * Looks up one int_alias for a path of up to three aliases, preferring the deepest level that
     * is registered. ems_alias must hold at least three elements: the trace and the bindings read
     * indexes 0, 1 and 2.
     */
    public static SQLResult getDn(String[] ems_alias) {

	if (DbCommon._DB_TRACE_ == 1) {
	    DbCommon.printMsg("****************************************************************");
	    DbCommon.traceMsg("\tgetDn()");
	    DbCommon.printMsg("\t>>> passed level1_alias --> " + ems_alias[0]);
	    DbCommon.printMsg("\t    passed level2_alias --> " + ems_alias[1]);
	    DbCommon.printMsg("\t    passed level3_alias --> " + ems_alias[2]);
	    DbCommon.printMsg("****************************************************************");
	}

	// The result object is created here rather than passed in, so FRV_string keeps SQLResult's
	// default until a row is read.
	SQLResult SQLR = new SQLResult();

	Statement stmt = null;
	ResultSet rset = null;

	StringBuffer query = new StringBuffer();

	Connection conn              = null;
	boolean    single_conn       = true;
	
	conn = SingleConnection.getConnection();	

	if (conn == null){
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}
	
	try {

	    stmt = conn.createStatement();

	    // Each subquery takes the smallest int_alias over rows matching one, two or three alias
	    // levels. Narrower matches are subsets, so their minimums are never smaller, and max picks
	    // the minimum from the deepest level that matched; empty subqueries give NULL, which max
	    // skips. Example: a, a/b and a/b/c registered with 5, 7 and 9 give 9; with c missing the
	    // result is 7.
	    query.append("select max(int_alias) dn from");
	    query.append("( select min(int_alias) int_alias from common_t_alias_list");
	    query.append("  where level1_alias=?");
	    query.append("  union");
	    query.append("  select min(int_alias) int_alias from common_t_alias_list");
	    query.append("  where level1_alias=? and");
	    query.append("        level2_alias=?");
	    query.append("  union");
	    query.append("  select min(int_alias) int_alias from common_t_alias_list");
	    query.append("  where level1_alias=? and");
	    query.append("        level2_alias=? and");
	    // The derived table has to carry a name, here dns, for the outer select to read from it.
	    query.append("        level3_alias=? ) dns");

	    DbCommon.debugMsg(query.toString());


	    // The plain statement is closed and replaced by a PreparedStatement; putting it back into
	    // stmt lets the finally block close it.
	    stmt.close();
	    PreparedStatement pstmt = conn.prepareStatement(query.toString());
	    stmt = pstmt;
	    // Placeholders 1, 2 and 4 take the level1 alias, 3 and 5 the level2 alias and 6 the level3
	    // alias, following their order in the three subqueries.
	    pstmt.setString(1, ems_alias[0]);
	    pstmt.setString(2, ems_alias[0]);
	    pstmt.setString(3, ems_alias[1]);
	    pstmt.setString(4, ems_alias[0]);
	    pstmt.setString(5, ems_alias[1]);
	    pstmt.setString(6, ems_alias[2]);
	    rset = pstmt.executeQuery();

	    // The aggregate gives one row; dn in it is NULL when no subquery matched, and getString
	    // then returns null.
	    if (rset.next()) {
		SQLR.FRV_string = rset.getString("dn");
	    }
	    
	    rset.close();
	    stmt.close();

	    if (! single_conn){
	        DbCommon.close(conn);
	    }

	    // A null FRV_string is how the absence of any match surfaces, reported as
	    // DbCommon.DB_NODATA rather than as an error.
	    if (SQLR.FRV_string == null) {
		DbCommon.debugMsg("[no data] no '" + ems_alias[0] + "/" + ems_alias[1] + "/" + ems_alias[2] + "' are registered");
		SQLR.result = DbCommon.DB_NODATA;
	    }
	    else
	    {
		DbCommon.debugMsg("[success] get dn of '" + ems_alias[0] + "/" + ems_alias[1] + "/" + ems_alias[2] + "'");
		SQLR.result = DbCommon.DB_SUCC;
	    }

	    return SQLR;
	}
 	catch (SQLException e) {
	    DbCommon.debugMsg("[error] get dn");
	    // On error FRV_string stays at its default and the status comes from sqlError.
	    SQLR = DbCommon.sqlError(e, SQLR);
	    DbCommon.printErrMsg(SQLR);
	    if (! single_conn){
		DbCommon.close(conn);
	    }
	    return SQLR;
	}
	finally {
	    if (stmt != null) try { stmt.close(); } catch(Exception e) {}
	    if (! single_conn && conn != null){
		try {
		    DbCommon.close(conn);
		} catch(Exception e) {}
	    }
	}	
    }


    /**
     * Asks the database function getAliasInString for the alias text of a dot-separated dn,
     * passing along how many levels the dn has.
     */
    public static SQLResult getAlias(String dn) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*****************************************");
            DbCommon.traceMsg("\tgetAlias()");
            DbCommon.printMsg("\t>>> passed dn --> " + dn);
            DbCommon.printMsg("*****************************************");
        }

        SQLResult SQLR = new SQLResult();

        Statement stmt = null;
        ResultSet rset = null;
        
        StringBuffer query = new StringBuffer();
        
        Connection conn              = null;
        boolean    single_conn       = true;
        
        conn = SingleConnection.getConnection();        
        
        if (conn == null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        
        try {
            stmt = conn.createStatement();
            
            // The depth is one more than the number of dots. Example: 1.2.3 has two dots and gives
            // 3; a dn without a dot, including an empty one, gives 1.
            int len = dn.length();
            
            char[] charArray_dn = dn.toCharArray();
            
            // depth of the dn is the number of its dot-separated parts
            int levelDepth = 1;
            
            for (int i=0; i<len; i++){
                if (charArray_dn[i] == '.'){
                    levelDepth = levelDepth + 1;
                }
            }
            
            // dual names the dummy one-row table, so the select returns the function's value
            // exactly once.
            query.append("select getAliasInString(?, ?) alias from dual");
            
            // The plain statement created above is closed and swapped for a PreparedStatement so
            // that dn is bound as a value, not spliced into the SQL.
            stmt.close();
            PreparedStatement pstmt = conn.prepareStatement(query.toString());
            stmt = pstmt;
            pstmt.setString(1, dn);
            pstmt.setInt(2, levelDepth);
            
            rset = pstmt.executeQuery();
            
            if (rset.next()) {
                // Surrounding spaces are removed from the returned alias before it is stored in
                // FRV_string.
                SQLR.FRV_string = rset.getString("alias").trim();
            }
            
            rset.close();
            stmt.close();

            if (! single_conn){
                DbCommon.close(conn);
            }

            DbCommon.debugMsg("[success] get alias");
        
            SQLR.result = DbCommon.DB_SUCC;
        
            return SQLR;
        }
        catch (SQLException e) {
            DbCommon.debugMsg("[error] get alias");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            if (! single_conn){
                DbCommon.close(conn);
            }
            return SQLR;
        }
        finally {
            if (stmt != null) try { stmt.close(); } catch(Exception e) {}
            if (! single_conn && conn != null){
                try {
                    DbCommon.close(conn);
                } catch(Exception e) {}
            }
        }        
    }

    /**
     * Removes one level1 node, then handles its FM, PM and SM history, its alias rows and, for
     * some projects, its coordinates. The history helpers and insCommonTDeletedNeList take no
     * connection argument and obtain one themselves, while the alias and coordinate helpers run on
     * conn.
     */
    public static SQLResult delCmLevel1(int level1_id) {

	SQLResult SQLR = new SQLResult();

	Statement stmt = null;

	StringBuffer query = new StringBuffer();

	Connection conn              = null;
	boolean    single_conn       = true;
	
	conn = SingleConnection.getConnection();	

	if (conn == null){
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}

	if (DbCommon._DB_TRACE_ == 1) {
	    DbCommon.printMsg("*********************************");
	    DbCommon.traceMsg("\tdelCmLevel1()");
	    DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
	    DbCommon.printMsg("*********************************");
	}
	
	try {

	    stmt = conn.createStatement();

	    // Only the level1 head row is deleted by this statement; alias and coordinate rows are
	    // removed by later helper calls.
	    query.append("delete from cm_t_level1_head where");
	    query.append(" level1_id=" + level1_id);

	    DbCommon.debugMsg(query);

	    // The affected row count is not looked at, so an unknown level1_id still runs every
	    // cleanup step below.
	    stmt.executeUpdate(query.toString());

	    stmt.close();

	    // 1 = history data of the area still to be deleted, 0 = already deleted
	    int fm_status = 1;
	    int pm_status = 1;
	    int sm_status = 1;

	    // With ScheduleDelete on, no history is deleted now; one record with all three flags at 1
	    // is written instead. Example: level1 4 gives a row (4, -1, -1, now(), 1, 1, 1).
	    if (DbProperty.getScheduleDelete().equals("on")) {
		SQLR = insCommonTDeletedNeList(level1_id, -1, -1, fm_status, pm_status, sm_status);
	    } else {
		// Each history switch is tested on its own; one that is off keeps its flag at 1.
		if (DbProperty.getFmLogDelete().equals("on")) {
		    SQLR = DbFm.delFmHistoryData(level1_id, -1, -1);
		    if (SQLR.result == DbCommon.DB_SUCC) {
			fm_status = 0;
		    }
		}
		if (DbProperty.getPmLogDelete().equals("on")) {
		    SQLR = DbPm.delPmHistoryData(level1_id, -1, -1);
		    if (SQLR.result == DbCommon.DB_SUCC) {
			pm_status = 0;
		    }
		}
		if (DbProperty.getSmLogDelete().equals("on")) {
		    SQLR = DbSm.delSmTOperationLog(level1_id, -1, -1);
		    if (SQLR.result == DbCommon.DB_SUCC) {
			sm_status = 0;
		    }
		}
		// The record is written in both branches. Example: FM on and succeeding, PM off, SM on but
		// failing gives flags 0, 1, 1.
		SQLR = insCommonTDeletedNeList(level1_id, -1, -1, fm_status, pm_status, sm_status);
	    }

	    // Each step replaces SQLR, and the end of the try forces the result to 10000. A failing step here is
	    // therefore not visible in the returned result, only in the flags written to the deleted
	    // NE list.
	    SQLR = delCommonTAliasList(level1_id, SQLR, conn);

	    String project = DbProperty.getProjectName();

	    // SS, EPON and OSM are the only projects whose cm_t_coord rows are removed; the three
	    // branches make the same call.
	    if (project.equals("SS")) {
		SQLR = delLevel1FromCoord(level1_id, SQLR, conn);
	    } else if (project.equals("EPON")) {
		SQLR = delLevel1FromCoord(level1_id, SQLR, conn);
	    } else if (project.equals("OSM")) {
		SQLR = delLevel1FromCoord(level1_id, SQLR, conn);
	    }

	    if (! single_conn){
	        DbCommon.close(conn);
	    }

	    DbCommon.debugMsg("[success] delete cm_level1 node.");

	    SQLR.result = DbCommon.DB_SUCC;

	    return SQLR;
	}
 	catch (SQLException e) {
	    DbCommon.debugMsg("[error] delete cm_level1 node.");
	    SQLR = DbCommon.sqlError(e, SQLR);
	    DbCommon.printErrMsg(SQLR);
	    // The stack trace is printed in addition to the message from printErrMsg.
	    e.printStackTrace();
	    if (! single_conn){
		DbCommon.close(conn);
	    }
	    return SQLR;
	}
	finally {
	    if (stmt != null) try { stmt.close(); } catch(Exception e) {}
	    if (! single_conn && conn != null){
		try {
		    DbCommon.close(conn);
		} catch(Exception e) {}
	    }
	}	
    }

    /**
     * Clears all level1 nodes. The level3 node list read first drives one deleted-NE-list record
     * per level3 node, carrying its full three ids, rather than one record per level1 node.
     */
    public static SQLResult delAllCmLevel1() {

	SQLResult SQLR = new SQLResult();

	Statement stmt = null;

	StringBuffer query = new StringBuffer();

	Connection conn              = null;
	boolean    single_conn       = true;
	
	conn = SingleConnection.getConnection();	

	if (conn == null){
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}

	if (DbCommon._DB_TRACE_ == 1) {
	    DbCommon.printMsg("*********************************");
	    DbCommon.traceMsg("\tdelAllCmLevel1()");
	    DbCommon.printMsg("*********************************");
	}
	
	try {

	    stmt = conn.createStatement();

	    // the NE list has to be read before its head rows are deleted
	    SQLR = getNeList(-1, -1);

	    // FRV_hash maps upper-case column names to Vectors with one element per row, so index i
	    // across the three Vectors names one level3 node.
	    Vector[] col_values = new Vector[3];
	    col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
	    col_values[1] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");
	    col_values[2] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");

	    // No WHERE clause: every cm_t_level1_head row is removed.
	    query.append("delete from cm_t_level1_head");

	    DbCommon.debugMsg(query);

	    stmt.executeUpdate(query.toString());

	    stmt.close();

	    // The loop bound comes from the LEVEL1_ID Vector; the three Vectors are filled row by row,
	    // so they have the same length.
	    for (int i = 0; i < col_values[0].size(); i++) {
		// The casts rely on setHashtable storing these id columns as Integer objects.
		int del_level1 = (Integer)col_values[0].get(i);
		int del_level2 = (Integer)col_values[1].get(i);
		int del_level3 = (Integer)col_values[2].get(i);

		int fm_status = 1;
		int pm_status = 1;
		int sm_status = 1;

		// The schedule switch and the three history switches are read again for every node in the
		// list.
		if (DbProperty.getScheduleDelete().equals("on")) {
		    SQLR = insCommonTDeletedNeList(del_level1, del_level2, del_level3, fm_status, pm_status, sm_status);
		} else {
		    if (DbProperty.getFmLogDelete().equals("on")) {
			SQLR = DbFm.delFmHistoryData(del_level1, del_level2, del_level3);
			if (SQLR.result == DbCommon.DB_SUCC) {
			    fm_status = 0;
			}
		    }
		    if (DbProperty.getPmLogDelete().equals("on")) {
			SQLR = DbPm.delPmHistoryData(del_level1, del_level2, del_level3);
			if (SQLR.result == DbCommon.DB_SUCC) {
			    pm_status = 0;
			}
		    }
		    if (DbProperty.getSmLogDelete().equals("on")) {
			SQLR = DbSm.delSmTOperationLog(del_level1, del_level2, del_level3);
			if (SQLR.result == DbCommon.DB_SUCC) {
			    sm_status = 0;
			}
		    }
		    SQLR = insCommonTDeletedNeList(del_level1, del_level2, del_level3, fm_status, pm_status, sm_status);
		}
	    }

	    // The overload without ids deletes every row of common_t_alias_list.
	    SQLR = delCommonTAliasList(SQLR, conn);

	    // DbSm.delManagingNodes is called once, with -1 for all three ids, after the loop has
	    // handled each node's history.
	    SQLR = DbSm.delManagingNodes(-1, -1, -1);

	    String project = DbProperty.getProjectName();

	    if (project.equals("SS")) {
		// -1 makes delLevel1FromCoord drop its WHERE clause, so every cm_t_coord row goes.
		SQLR = delLevel1FromCoord(-1, SQLR, conn);
	    } else if (project.equals("EPON")) {
		SQLR = delLevel1FromCoord(-1, SQLR, conn);
	    } else if (project.equals("OSM")) {
		SQLR = delLevel1FromCoord(-1, SQLR, conn);
	    }

	    if (! single_conn){
	        DbCommon.close(conn);
	    }

	    DbCommon.debugMsg("[success] delete all cm_level1.");

	    SQLR.result = DbCommon.DB_SUCC;

	    return SQLR;
	}
 	catch (SQLException e) {
	    DbCommon.debugMsg("[error] delete all cm_level1.");
	    SQLR = DbCommon.sqlError(e, SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if (! single_conn){
		DbCommon.close(conn);
	    }
	    return SQLR;
	}
	finally {
	    if (stmt != null) try { stmt.close(); } catch(Exception e) {}
	    if (! single_conn && conn != null){
		try {
		    DbCommon.close(conn);
		} catch(Exception e) {}
	    }
	}	
    }

  /**
   * Removes one level2 node: head row, history or scheduled-delete record, alias rows and, for
   * some projects, coordinates. SQLR is returned after the finally block rather than from inside
   * the try.
   */
  public static SQLResult delCmLevel2(int level1_id, int level2_id) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" delCmLevel2()");
      DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
      DbCommon.printMsg("     passed level2_id --> " + level2_id);
      DbCommon.printMsg("**************************************");
    }
    try {
      stmt = conn.createStatement();

      query.append("delete from ");
      query.append("cm_t_level2_head where");
      // Both ids are required and compared for equality; this level has no -1 shortcut.
      query.append(" level1_id=" + level1_id + " and level2_id=" + level2_id);
      DbCommon.debugMsg(query);

      stmt.executeUpdate(query.toString());
      stmt.close();
      int fm_status = 1;
      int pm_status = 1;
      int sm_status = 1;
      // ScheduleDelete on writes (level1, level2, -1, now(), 1, 1, 1) and touches no history.
      if (DbProperty.getScheduleDelete().equals("on")) {
        SQLR = insCommonTDeletedNeList(level1_id, level2_id,-1,fm_status,pm_status,sm_status);
      } 
      else {
        if(DbProperty.getFmLogDelete().equals("on"))
        {
          SQLR = DbFm.delFmHistoryData(level1_id, level2_id,-1);
          if (SQLR.result == DbCommon.DB_SUCC) {
            fm_status =0;
          }
        }
        // SM history is cleared before PM here; each step sets only its own flag, so the order
        // does not change the record.
        if(DbProperty.getSmLogDelete().equals("on"))
        {
          SQLR = DbSm.delSmTOperationLog(level1_id, level2_id,-1);
          if (SQLR.result == DbCommon.DB_SUCC) {
            sm_status =0;
          }
        }
        if(DbProperty.getPmLogDelete().equals("on"))
        {
          SQLR = DbPm.delPmHistoryData(level1_id, level2_id,-1);
          if (SQLR.result == DbCommon.DB_SUCC) {
            pm_status =0;
          }
        }
        SQLR = insCommonTDeletedNeList(level1_id, level2_id,-1,fm_status,pm_status,sm_status);
      }

      // Filters on level1 and level2 only, so alias rows of every level3 node and deeper under
      // this node go too.
      SQLR = delCommonTAliasList(level1_id, level2_id, SQLR, conn);

      String project = DbProperty.getProjectName();
      if (project.equals("SS")) {
        // cm_t_coord rows matching both ids are removed, for SS, EPON and OSM only.
        SQLR = delLevel2FromCoord(level1_id, level2_id, SQLR, conn);
      } else if (project.equals("EPON")) {
        SQLR = delLevel2FromCoord(level1_id, level2_id, SQLR, conn);
      } else if (project.equals("OSM")) {
        SQLR = delLevel2FromCoord(level1_id, level2_id, SQLR, conn);
      }

      if (!single_conn) {
        DbCommon.close(conn);
      }
      DbCommon.debugMsg("[success] delete cm_level2 node.");
      SQLR.result = DbCommon.DB_SUCC;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] delete cm_level2 node.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) {
        DbCommon.close(conn);
      }
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (Exception e) {
        }
      }
      if (!single_conn) {
        if (conn != null) {
          try {
            DbCommon.close(conn);
          }
          catch (Exception e) {
          }
        }
      }
    }
    // Holds DbCommon.DB_SUCC or the error that sqlError built.
    return SQLR;
  }

  /**
   * Clears every level2 node, reading their id pairs first so the per-node cleanup still has them
   * after the head rows are gone.
   */
  public static SQLResult delAllCmLevel2() {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*************************");
      DbCommon.traceMsg(" delAllCmLevel2()");
      DbCommon.printMsg("*************************");
    }
    try {
      stmt = conn.createStatement();
      // This select is not passed to debugMsg; it runs on the same statement that later runs the
      // delete.
      query.append("select level1_id, level2_id from cm_t_level2_head");
      rset = stmt.executeQuery(query.toString());
      // setHashtable fills SQLR.FRV_hash; the result set is closed before the statement is reused.
      SQLR = DbCommon.setHashtable(rset, SQLR);
      rset.close();
      Vector col_values[] = new Vector[2];
      col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL1_ID");
      col_values[1] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");
      // setLength(0) empties the buffer so the delete text does not follow the select text.
      query.setLength(0);
      query.append("delete from cm_t_level2_head");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      // One iteration per former level2 row; each call inside may replace SQLR.
      for (int i = 0; i < col_values[0].size(); i++) {
        int level1_id = ( (Integer) col_values[0].elementAt(i)).intValue();
        int level2_id = ( (Integer) col_values[1].elementAt(i)).intValue();

        // Managing nodes are removed first for each pair, with -1 for the level3 id.
        SQLR = DbSm.delManagingNodes(level1_id,level2_id,-1);
        int fm_status = 1;
        int pm_status = 1;
        int sm_status = 1;
        if (DbProperty.getScheduleDelete().equals("on")) {
          SQLR = insCommonTDeletedNeList(level1_id, level2_id,-1,fm_status,pm_status,sm_status);
        } 
        else {

          if(DbProperty.getFmLogDelete().equals("on"))
          {
              SQLR = DbFm.delFmHistoryData(level1_id, level2_id,-1);
              if (SQLR.result == DbCommon.DB_SUCC) {
                fm_status =0;
              }
          }

          if(DbProperty.getPmLogDelete().equals("on"))
          {
              SQLR = DbPm.delPmHistoryData(level1_id, level2_id,-1);
              if (SQLR.result == DbCommon.DB_SUCC) {
                pm_status =0;
              }
          }

          if(DbProperty.getSmLogDelete().equals("on"))
          {
              SQLR = DbSm.delSmTOperationLog(level1_id, level2_id,-1);
              if (SQLR.result == DbCommon.DB_SUCC) {
                sm_status =0;
              }
          }
          SQLR = insCommonTDeletedNeList(level1_id, level2_id,-1,fm_status,pm_status,sm_status);
        }

        // Alias rows under each level2 node, including deeper levels, are removed one node at a
        // time on conn.
        SQLR = delCommonTAliasList(level1_id, level2_id, SQLR, conn);

        //coordinate  정보 제거
        String project = DbProperty.getProjectName();
        // The project name is read anew on each pass.
        if (project.equals("SS")) {
          SQLR = delLevel2FromCoord(level1_id, level2_id, SQLR, conn);     
        } else if (project.equals("EPON")) {         
          SQLR = delLevel2FromCoord(level1_id, level2_id, SQLR, conn);
        } else if (project.equals("OSM")) {         
          SQLR = delLevel2FromCoord(level1_id, level2_id, SQLR, conn);
        }
        //  	end coordinate  정보 제거 
      }

      if (!single_conn) {
        DbCommon.close(conn);
      }
      DbCommon.debugMsg("[success] delete all cm_level2.");
      SQLR.result = DbCommon.DB_SUCC;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] delete all cm_level2.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) {
        DbCommon.close(conn);
      }
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (Exception e) {
        }
      }
      if (!single_conn) {
        if (conn != null) {
          try {
            DbCommon.close(conn);
          }
          catch (Exception e) {
          }
        }
      }
    }
    return SQLR;
  }

  /**
   * Removes level3 nodes under a level1 node; -1 in level2_id or level3_id widens the head and
   * coordinate deletes.
   */
  public static SQLResult delCmLevel3(int level1_id, int level2_id,
                                      int level3_id) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" delCmLevel3()");
      DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
      DbCommon.printMsg("     passed level2_id --> " + level2_id);
      DbCommon.printMsg("     passed level3_id --> " + level3_id);
      DbCommon.printMsg("**************************************");
    }
    try {
      stmt = conn.createStatement();

      query.append("delete from ");
      query.append("cm_t_level3_head");
      query.append(" where");
      // Example: (5, -1, -1) deletes every level3 row of level1 5; (5, 2, -1) deletes those under
      // level2 2; (5, 2, 9) deletes one node.
      query.append(" level1_id=" + level1_id);
      if (level2_id != -1) {
        query.append(" and level2_id=" + level2_id);
      }
      if (level3_id != -1) {
        query.append(" and level3_id=" + level3_id);
      }
      DbCommon.debugMsg(query);

      stmt.executeUpdate(query.toString());
      stmt.close();
      int fm_status = 1;
      int pm_status = 1;
      int sm_status = 1;
      if (DbProperty.getScheduleDelete().equals("on")) {
        // The ids, including any -1, are stored as given in the deleted-NE-list record.
        SQLR = insCommonTDeletedNeList(level1_id, level2_id, level3_id,fm_status,pm_status,sm_status);
      } 
      else {
        if(DbProperty.getFmLogDelete().equals("on"))
        {
          SQLR = DbFm.delFmHistoryData(level1_id, level2_id, level3_id);
          if (SQLR.result == DbCommon.DB_SUCC) {
            fm_status =0;
          }
        }
        if(DbProperty.getPmLogDelete().equals("on"))
        {
          SQLR = DbPm.delPmHistoryData(level1_id, level2_id, level3_id);
          if (SQLR.result == DbCommon.DB_SUCC) {
            pm_status =0;
          }
        }
        if(DbProperty.getSmLogDelete().equals("on"))
        {
          SQLR = DbSm.delSmTOperationLog(level1_id, level2_id, level3_id);
          if (SQLR.result == DbCommon.DB_SUCC) {
            sm_status =0;
          }
        }
        SQLR = insCommonTDeletedNeList(level1_id, level2_id, level3_id,fm_status,pm_status,sm_status);
      }

      //alias list 삭제
      SQLR = delCommonTAliasList(level1_id, level2_id, level3_id, SQLR, conn);

      //coordinate  정보 제거
      String project = DbProperty.getProjectName();
      // delLevel3FromCoord also skips -1 filters, so it covers the same rows as the head delete;
      // the alias delete above compares all three ids as given, so a -1 there matches only alias
      // rows that store -1 in that column.
      if (project.equals("SS")) {
        SQLR = delLevel3FromCoord(level1_id, level2_id, level3_id, SQLR, conn);
      } else if (project.equals("EPON")) {
        SQLR = delLevel3FromCoord(level1_id, level2_id, level3_id, SQLR, conn);
      } else if (project.equals("OSM")) {
        SQLR = delLevel3FromCoord(level1_id, level2_id, level3_id, SQLR, conn);
      }
      //  end coordinate  정보 제거 	

      if (!single_conn) {
        DbCommon.close(conn);
      }
      DbCommon.debugMsg("[success] delete cm_level3 node.");
      SQLR.result = DbCommon.DB_SUCC;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] delete cm_level3 node.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) {
        DbCommon.close(conn);
      }
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (Exception e) {
        }
      }
      if (!single_conn) {
        if (conn != null) {
          try {
            DbCommon.close(conn);
          }
          catch (Exception e) {
          }
        }
      }
    }
    return SQLR;
  }
  
  /**
   * Clears all level3 nodes after reading their id triples, then cleans each node's alias,
   * managing-node, history and coordinate data.
   */
  public static SQLResult delAllCmLevel3() {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet  rset  = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*************************");
      DbCommon.traceMsg(" delAllCmLevel3()");
      DbCommon.printMsg("*************************");
    }
    try {
      stmt = conn.createStatement();
      // Read before the delete so the triples survive it.
      query.append("select level1_id, level2_id, level3_id from cm_t_level3_head");
      rset  =  stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);
      rset.close();
      Vector col_values[] = new Vector[3];
      col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL1_ID");
      col_values[1] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");
      col_values[2] = (Vector) SQLR.FRV_hash.get("LEVEL3_ID");
      query.setLength(0);
      query.append("delete from cm_t_level3_head");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();

      // Unlike delAllCmLevel2, the project name is read once before the loop.
      String project = DbProperty.getProjectName();
      for (int i = 0; i < col_values[0].size(); i++) {
        int level1_id = ( (Integer) col_values[0].elementAt(i)).intValue() ;
        int level2_id = ( (Integer) col_values[1].elementAt(i)).intValue() ;
        int level3_id = ( (Integer) col_values[2].elementAt(i)).intValue() ;

        //alias list 삭제
        SQLR = delCommonTAliasList(level1_id,level2_id,level3_id,SQLR,conn) ;
        // Alias rows go before managing nodes here, the reverse of delAllCmLevel2's per-node
        // order.
        SQLR = DbSm.delManagingNodes(level1_id,level2_id,level3_id);

        int fm_status = 1;
        int pm_status = 1;
        int sm_status = 1;

        // Per node: a scheduled record, or history deletes with flags set as in delCmLevel3.
        if (DbProperty.getScheduleDelete().equals("on")) {
          SQLR = insCommonTDeletedNeList(level1_id, level2_id, level3_id,fm_status,pm_status,sm_status);
        } 
        else {
          if(DbProperty.getFmLogDelete().equals("on"))
          {
              SQLR = DbFm.delFmHistoryData(level1_id, level2_id, level3_id);
              if (SQLR.result == DbCommon.DB_SUCC) {
                fm_status =0;
              }
          }
          if(DbProperty.getPmLogDelete().equals("on"))
          {
              SQLR = DbPm.delPmHistoryData(level1_id, level2_id, level3_id);
              if (SQLR.result == DbCommon.DB_SUCC) {
                pm_status =0;
              }
          }
          if(DbProperty.getSmLogDelete().equals("on"))
          {
              SQLR = DbSm.delSmTOperationLog(level1_id, level2_id, level3_id);
              if (SQLR.result == DbCommon.DB_SUCC) {
                sm_status =0;
              }
          }
          SQLR = insCommonTDeletedNeList(level1_id, level2_id, level3_id,fm_status,pm_status,sm_status);
        }

        //coordinate  정보 제거
        if (project.equals("SS")) {
          SQLR = delLevel3FromCoord(level1_id,level2_id,level3_id,SQLR,conn);
        }
        else if (project.equals("EPON")) {
          SQLR = delLevel3FromCoord(level1_id,level2_id,level3_id,SQLR,conn);
        }
        else if (project.equals("OSM")) {
          SQLR = delLevel3FromCoord(level1_id,level2_id,level3_id,SQLR,conn);
        }
        //  end coordinate  정보 제거
      }

      if (!single_conn) {
        DbCommon.close(conn);
      }
      DbCommon.debugMsg("[success] delete all cm_level3.");
      SQLR.result = DbCommon.DB_SUCC;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] delete all cm_level3.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if ( single_conn == false) {
        DbCommon.close(conn);

      }
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (Exception e) {
        }
      }
      if (!single_conn) {
        if (conn != null) {
          try {
            DbCommon.close(conn);
          }
          catch (Exception e) {
          }
        }
      }

    }
    return SQLR;
  }




  /**
   * Removes level4 nodes under a level3 node in one transaction; from this level down no history
   * or deleted-NE-list step is taken.
   */
  public static SQLResult delCmLevel4(int level1_id, int level2_id,
                                      int level3_id, int level4_id) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" delCmLevel4()");
      DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
      DbCommon.printMsg("      passed level2_id --> " + level2_id);
      DbCommon.printMsg("      passed level3_id --> " + level3_id);
      DbCommon.printMsg("      passed level4_id --> " + level4_id);
      DbCommon.printMsg("**************************************");
    }
    try {
      stmt = conn.createStatement();
      // Auto-commit off makes the head, alias and coordinate deletes one transaction on conn,
      // which is why conn is handed to each helper.
      conn.setAutoCommit(false);

      query.append("delete from ");
      query.append("cm_t_level4_head");
      query.append(" where");
      query.append(" level1_id=" + level1_id);
      query.append(" and level2_id=" + level2_id);
      query.append(" and level3_id=" + level3_id);
      // -1 drops the level4 filter, deleting every level4 row under the level3 node.
      if (level4_id != -1) {
        query.append(" and level4_id=" + level4_id);
      }
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();

      //alias list 삭제
      SQLR = delCommonTAliasList(level1_id, level2_id, level3_id, level4_id, SQLR, conn);

      //coordinate  정보 제거
      String project = DbProperty.getProjectName();
      // With -1 the alias helper uses level4_id!=-1, covering every level4-and-deeper alias row
      // under the level3 node; delLevel4FromCoord compares level4_id as given.
      if (project.equals("SS")) {
        SQLR = delLevel4FromCoord(level1_id, level2_id, level3_id, level4_id, SQLR, conn) ;
      } else if (project.equals("EPON")) {         
        SQLR = delLevel4FromCoord(level1_id, level2_id, level3_id, level4_id, SQLR, conn);
      } else if (project.equals("OSM")) {         
        SQLR = delLevel4FromCoord(level1_id, level2_id, level3_id, level4_id, SQLR, conn);
      }
      //  end coordinate  정보 제거

      DbCommon.commit(conn);

      // Auto-commit is restored on every path because the shared single connection outlives this
      // call; leaving it off would keep later statements in an open transaction.
      conn.setAutoCommit(true);
      if (!single_conn) {
        DbCommon.close(conn);
      }
      DbCommon.debugMsg("[success] delete cm_level4 node.");
      SQLR.result = DbCommon.DB_SUCC;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] delete cm_level4 node.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      // Undoes whichever of the uncommitted deletes had already run.
      DbCommon.rollback(conn);
      try {
        conn.setAutoCommit(true);
      }
      catch (SQLException ee) {
      }
      if (!single_conn) {
        DbCommon.close(conn);
      }
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (Exception e) {
        }
      }
      if (!single_conn) {
        if (conn != null) {
          try {
            DbCommon.close(conn);
          }
          catch (Exception e) {
          }
        }
      }
      try {
        conn.setAutoCommit(true);
      }
      catch (SQLException e) {
      }
    }
    return SQLR;
  }

  /**
   * Clears every level4 node together with its alias and coordinate rows in one transaction.
   */
  public static SQLResult delAllCmLevel4() {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*************************");
      DbCommon.traceMsg(" delAllCmLevel4()");
      DbCommon.printMsg("*************************");
    }
    try {
      
      stmt = conn.createStatement();
      conn.setAutoCommit(false);
    
      // Alias and coordinate deletes come first because their subqueries read cm_t_level4_head;
      // after the head delete they would match nothing.
      SQLR = delLevel4AliasList(SQLR,conn);
      SQLR = delLevel4FromCoord(SQLR,conn);

      // Runs after the subquery-based deletes; its row count is not examined.
      query.append("delete from cm_t_level4_head");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();

      // One commit covers all three deletes.
      DbCommon.commit(conn);

      conn.setAutoCommit(true);
      if (!single_conn) {
        DbCommon.close(conn);
      }
      DbCommon.debugMsg("[success] delete all cm_level4.");
      SQLR.result = DbCommon.DB_SUCC;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] delete all cm_level4.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      try {
        conn.setAutoCommit(true);
      }
      catch (SQLException ee) {}
      if (!single_conn) {
        DbCommon.close(conn);
      }
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (Exception e) {
        }
      }
      if (!single_conn) {
        if (conn != null) {
          try {
            DbCommon.close(conn);
          }
          catch (Exception e) {
          }
        }
      }
      try {
        conn.setAutoCommit(true);
      }catch (SQLException e){}
    }
    return SQLR;
  }

	/**
	 * Removes level5 nodes under a level4 node, with their alias and coordinate rows, in one
	 * transaction.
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
		
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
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
			// Manual commit groups the head, alias and coordinate deletes.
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
			// The alias helper reads level5_id -1 as level5_id!=-1; delLevel5FromCoord compares
			// level5_id as given.
			if(project.equals("SS")) {
				SQLR = delLevel5FromCoord(level1_id,level2_id,level3_id,level4_id,level5_id,SQLR, conn);
			}
			else if(project.equals("EPON")) {
				SQLR = delLevel5FromCoord(level1_id,level2_id,level3_id,level4_id,level5_id,SQLR, conn);
			}
			else if(project.equals("OSM")) {
				SQLR = delLevel5FromCoord(level1_id,level2_id,level3_id,level4_id,level5_id,SQLR, conn);
			}
			
			// Commits only after all the deletes ran; an SQLException before this point leads to
			// rollback in the catch.
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] delete cm_level5 node.");
			SQLR.result = DbCommon.DB_SUCC;			
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] delete cm_level5 node.");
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
			// Alias, coordinate and head deletes share one transaction.
			conn.setAutoCommit(false);

			// cm_level5 alias list delete
			SQLR = delLevel5AliasList(SQLR, conn);
			// delete coordinate records related to level5_head
			SQLR = delLevel5FromCoord(SQLR,conn);

			// The head rows are deleted last because both helpers above select their targets from
			// cm_t_level5_head.
			query.append("delete from cm_t_level5_head");  
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();

			// commit makes the three deletes visible together.
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] delete all cm_level5.");
			SQLR.result = DbCommon.DB_SUCC;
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
		// Removes level6 nodes under a level5 node with their alias rows; this depth has no
		// coordinate step.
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
			// Head and alias deletes form one transaction.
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
				query.append(" and level6_id="+level6_id);
			}
			
			DbCommon.debugMsg(query);
			// level6_id -1 becomes level6_id!=-1 in the alias helper that follows.
			stmt.executeUpdate(query.toString());
			
			// cm_level6 alias list delete
			SQLR = delCommonTAliasList(level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,SQLR, conn);

			// stmt is closed after the helper, which uses its own statement on conn.
			stmt.close();
			
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] delete cm_level6 node.");
			SQLR.result = DbCommon.DB_SUCC;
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
			// Alias rows are removed before head rows because delLevel6AliasList selects from
			// cm_t_level6_head.
			conn.setAutoCommit(false);

			// cm_level6 alias list delete
			SQLR = delLevel6AliasList(SQLR, conn);

			query.append("delete from cm_t_level6_head");
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();	
			
			// Both deletes commit together.
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] delete all cm_level6.");
			SQLR.result = DbCommon.DB_SUCC;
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
			// The head and alias deletes commit together or are rolled back together.
			conn.setAutoCommit(false);
			
			// Six parent ids are required; level7_id -1 deletes every level7 child and makes the
			// alias helper match level7_id!=-1.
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
			SQLR.result = DbCommon.DB_SUCC;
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
			// delLevel7AliasList reads cm_t_level7_head, so it runs before the head delete.
			conn.setAutoCommit(false);

			// cm_level7 alias list delete
			SQLR = delLevel7AliasList(SQLR, conn);

			query.append("delete from cm_t_level7_head");
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();
			
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] delete all cm_level7.");
			SQLR.result = DbCommon.DB_SUCC;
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
			// One transaction covers the head and alias deletes.
			conn.setAutoCommit(false);			

			// No -1 shortcut here: all eight ids are compared for equality, so one level8 node is
			// addressed.
			query.append("delete from cm_t_level8_head where");
			query.append(" level1_id=" + level1_id);
			query.append(" and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id);
			query.append(" and level4_id=" + level4_id);
			query.append(" and level5_id=" + level5_id);
			query.append(" and level6_id=" + level6_id);
			query.append(" and level7_id=" + level7_id);
			query.append(" and level8_id=" + level8_id);
			
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			// cm_level8 alias list delete
			SQLR = delCommonTAliasList(level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,SQLR, conn);
			
			// The eight-id alias helper also uses plain equality, so -1 in level8_id matches only
			// alias rows storing -1.
			stmt.close();
			
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] delete cm_level8 node.");
			SQLR.result = DbCommon.DB_SUCC;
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
			// Alias rows go first because delLevel8AliasList selects from cm_t_level8_head.
			conn.setAutoCommit(false);
			
			// delete all level8 alias nodes
			SQLR = delLevel8AliasList(SQLR, conn);

			// delete all cm_t_level8_head node
			query.append("delete from cm_t_level8_head");
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			
			stmt.close();
			DbCommon.commit(conn);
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
			// The error path returns from inside the catch; finally still runs before the method
			// exits.
			return SQLR;
		}finally{
			if(stmt != null){try{stmt.close();}catch(Exception e){}}
			if(!single_conn){if(conn != null){try{DbCommon.close(conn);}catch(Exception e){}}}
			try{conn.setAutoCommit(true);}catch(SQLException e){};
		}

		// Reached only when the try completed, so the status is set after the finally block has
		// already closed everything.
		SQLR.result = DbCommon.DB_SUCC;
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
			// Head and alias deletes share one transaction.
			conn.setAutoCommit(false);

            // delete cm_level9 node from cm_t_level9_head
			query.append("delete from cm_t_level9_head where");
			// All nine ids must match; this level has no -1 form.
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
			// The error status from sqlError is returned here, so it is not overwritten by the
			// DB_SUCC assignment after the finally block.
			return SQLR;
		}finally{
			if(stmt != null){try{stmt.close();}catch(Exception e){}}
			if(!single_conn){if(conn != null){try{DbCommon.close(conn);}catch(Exception e){}}}
			try{conn.setAutoCommit(true);}catch(SQLException e){};
		}
		
		// Only the success path reaches this assignment.
		SQLR.result = DbCommon.DB_SUCC;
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
			// delLevel9AliasList reads cm_t_level9_head, so it runs while those rows still exist.
			conn.setAutoCommit(false);
		
			// delete all level9 alias nodes
			SQLR = delLevel9AliasList(SQLR, conn);

			// delete all cm_t_level9_head node
			query.append("delete from cm_t_level9_head");
			DbCommon.debugMsg(query);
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

		SQLR.result = DbCommon.DB_SUCC;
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
			// Head and alias deletes commit together.
			conn.setAutoCommit(false);

            // delete cm_level10 node from cm_t_level10_head
			query.append("delete from cm_t_level10_head where");
			// All ten ids are compared for equality.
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
		
		SQLR.result = DbCommon.DB_SUCC;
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
			// Alias rows first, then head rows, in one transaction.
			conn.setAutoCommit(false);
		
			// delete all level10 alias nodes
			SQLR = delLevel10AliasList(SQLR, conn);

			// delete all cm_t_level10_head node
			query.append("delete from cm_t_level10_head");
			DbCommon.debugMsg(query);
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

		SQLR.result = DbCommon.DB_SUCC;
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

			// The first id equal to -1 picks the table: rows of that level under the parents given
			// before it, sorted by ems_alias.
			query.append("select * from ");

			// Example: (3, 7, -1, ...) reads cm_t_level3_head where level1_id=3 and level2_id=7;
			// (-1, ...) lists all level1 rows; ids after the first -1 are ignored.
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
				// Reached when none of the first nine ids is -1; level10_id is not used in the
				// query, so every level10 child of the level9 node is returned.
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
			// setHashtable fills FRV_hash and the status; the checks below only read that status
			// for logging.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if(!single_conn){DbCommon.close(conn);}
			if(SQLR.result == DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no data found");
			else
				DbCommon.debugMsg("[success] get cm header data");
		}catch(SQLException e){
			DbCommon.debugMsg("[error] get cm header data");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn){DbCommon.close(conn);}
			return SQLR;
		}finally{
			if(stmt != null){try{stmt.close();}catch(Exception e){}}
			if(!single_conn){if(conn != null){try{DbCommon.close(conn);}catch(Exception e){}}}
		}

		return SQLR;
	}

	/**
	* To get table data by ip address
	*
	* Function getLevel3Header(String ip)
	* Table cm_t_level3_head
	* input: ip, matched against ip_addr_1 or ip_addr_2
	*/
	public static SQLResult getLevel3Header(String ip) {


		SQLResult		SQLR = new SQLResult();
		PreparedStatement 		stmt = null;
		ResultSet     	rset = null;
		StringBuffer  	query = new StringBuffer();
		Connection      conn = null;
    	boolean 	 single_conn = true;

		conn = com.samsung.nms.db.common.SingleConnection.getConnection();

		if ( conn  == null ) {
                conn = ConnectionPool.getConnection();
                single_conn  = false;
		}

		if ( DbCommon._DB_TRACE_ == 1 ) {
            DbCommon.printMsg("*****************************************");
            DbCommon.traceMsg(" getLevel3Header()");
            DbCommon.printMsg(">>> passed ip --> " + ip);
            DbCommon.printMsg("*****************************************");
        }

		try {

                // Matches the address in either ip_addr_1 or ip_addr_2, so a node found through
                // its second address comes back too.
                query.append("select * from cm_t_level3_head ");
                query.append("where ip_addr_1=? or ip_addr_2=?");

                DbCommon.debugMsg(query);
                stmt = conn.prepareStatement(query.toString());
                // String.valueOf turns a null ip into the four-letter text null, which is bound
                // instead of SQL NULL.
                stmt.setString(1, String.valueOf(ip));
                stmt.setString(2, String.valueOf(ip));
        		// get the query result set into hash table
                rset = stmt.executeQuery();

                // All matching rows, possibly more than one, go into FRV_hash.
                SQLR = com.samsung.nms.db.common.DbCommon.setHashtable(rset,SQLR);

                // free all resources
                rset.close();
                stmt.close();
				if(!single_conn)
							DbCommon.close(conn);


                if (SQLR.result == DbCommon.DB_NODATA)
                        DbCommon.debugMsg("[success] no data found");
                else
                        DbCommon.debugMsg("[success] get level3 header data");

				} catch (SQLException e) {
					DbCommon.debugMsg("[error] get level3 header data");
					SQLR = DbCommon.sqlError(e,SQLR);
					DbCommon.printErrMsg(SQLR);
					e.printStackTrace();
					if(!single_conn)
						DbCommon.close(conn);

		} finally {

			  if (stmt != null) try { stmt.close(); }
			  catch (Exception ignored) {}

		  	  if (!single_conn && conn != null) try { DbCommon.close(conn); }
			  catch (Exception ignored) {}

		}

		return SQLR;



	}


	public static SQLResult getLevelIds(String ip_addr_1) {

		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuffer  query = new StringBuffer();
		Connection      conn = null;
		boolean     single_conn = true;

		// -1 marks an id not found; it only drives the log line below.
		int level1_id = -1;
		int level2_id = -1;
		int level3_id = -1;

		// A new int array starts at zero, so when no row matches FRV_intArray is {0, 0, 0}, not
		// {-1, -1, -1}.
		int[] level_ids = new int[3];

		conn = com.samsung.nms.db.common.SingleConnection.getConnection();

                if ( conn  == null ) {
                  conn = ConnectionPool.getConnection();
                  single_conn  = false;
                }

		if ( DbCommon._DB_TRACE_ == 1 ) {
            DbCommon.printMsg("*****************************************");
            DbCommon.traceMsg(" getLevelIds()");
            DbCommon.printMsg(">>> passed ip_addr_1 --> " + ip_addr_1);
            DbCommon.printMsg("*****************************************");
        }


		try {
			query.append("select level1_id, level2_id, level3_id ");
			query.append("from cm_t_level3_head where ");
			// Only ip_addr_1 is matched, unlike getLevel3Header, which also checks ip_addr_2.
			query.append("ip_addr_1=?");
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(ip_addr_1));
			rset = stmt.executeQuery();
			// Only the first row read is used if the address matches several nodes.
			if(rset.next()) {
				level1_id = rset.getInt(1);
				level2_id = rset.getInt(2);
				level3_id = rset.getInt(3);
				level_ids[0] = level1_id; level_ids[1] = level2_id; level_ids[2] = level3_id;
			}

			rset.close();
			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);

			// Any negative level1_id, including the untouched -1, logs no data.
			if (level1_id == -1 || level1_id < 0)
				DbCommon.debugMsg("[success] no level ids data found");
			else
				DbCommon.debugMsg("[success] get level ids data");

			// The array is stored whether or not a row was found.
			SQLR.FRV_intArray = level_ids;

		}	catch(SQLException e) {
					DbCommon.debugMsg("[error] get level3 ids data");
					SQLR = DbCommon.sqlError(e,SQLR);
					DbCommon.printErrMsg(SQLR);
					e.printStackTrace();
					if(!single_conn)
						DbCommon.close(conn);

		} finally {

			  if (stmt != null) try { stmt.close(); }
			  catch (Exception ignored) {}

		  	  if (!single_conn && conn != null) try { DbCommon.close(conn); }
			  catch (Exception ignored) {}

		}
        return SQLR;
	}

	/**
	* To get All table cm_t_level3_head data, ordered by ems_alias
	*
	* Function getAllLevel3Header()
	* Table cm_t_level3_head
	*/

	public static SQLResult getAllLevel3Header() {

		SQLResult	  SQLR = new SQLResult();
        Statement     stmt = null;
        ResultSet     rset = null;
		StringBuffer  query = new StringBuffer();
		Connection      conn = null;
    	boolean single_conn = true;


		conn = com.samsung.nms.db.common.SingleConnection.getConnection();

		if ( conn  == null ) {
                conn = ConnectionPool.getConnection();
                single_conn  = false;
		}

		if ( DbCommon._DB_TRACE_ == 1 ) {
            DbCommon.printMsg("**********************************");
            DbCommon.traceMsg(" getAllLevel3Header()");
            DbCommon.printMsg("**********************************");
        }

		try {

                stmt = conn.createStatement();

                // No filter; every level3 row is returned, sorted by ems_alias.
                query.append("select * from cm_t_level3_head ");
                query.append("order by ems_alias");
      		    DbCommon.debugMsg(query);

                rset = stmt.executeQuery(query.toString());

                SQLR = com.samsung.nms.db.common.DbCommon.setHashtable(rset,SQLR);

                // free all resources
                rset.close();
                stmt.close();
				if(!single_conn)
							DbCommon.close(conn);
               if (SQLR.result == DbCommon.DB_NODATA)
                        DbCommon.debugMsg("[no data] no data found");
                else
                        DbCommon.debugMsg("[success] get cm level3 header data");

             } catch (SQLException e) {
					DbCommon.debugMsg("[error] get cm level3 header data");
					SQLR = DbCommon.sqlError(e,SQLR);
					DbCommon.printErrMsg(SQLR);
					e.printStackTrace();
					if(!single_conn)
						DbCommon.close(conn);

		} finally {

			  if (stmt != null) try { stmt.close(); }
			  catch (Exception ignored) {}

		  	  if (!single_conn && conn != null) try { DbCommon.close(conn); }
			  catch (Exception ignored) {}

		}


        return SQLR;

	}

  /**
   * To add snmp information into the database
   *
   * Function setCmTSnmp(Snmp snmp)
   * Table cm_t_snmp
   * input: Snmp snmp
   * output: SQLResult
   */

  public static SQLResult setCmTSnmp(Snmp snmp) {

    SQLResult  SQLR = new SQLResult();
    Connection conn = null;
    boolean    single_conn = true;


    conn = com.samsung.nms.db.common.SingleConnection.getConnection();

    if ( conn  == null ) {
      conn = ConnectionPool.getConnection();
      single_conn  = false;
    }


    try {

       // Auto-commit off makes the insert, or the insert followed by an update, one transaction.
       conn.setAutoCommit(false);
       // Insert first; insCmTSnmp catches its own SQLException and reports failure through SQLR
       // instead of throwing.
       SQLR = insCmTSnmp(snmp, SQLR, conn);
       // 1062 is MySQL's duplicate-key error: the node already has a cm_t_snmp row, so the same
       // settings are applied as an update. insCmTSnmp has already called DbCommon.rollback on
       // conn by then.
       if (SQLR.result != DbCommon.DB_SUCC && SQLR.errcode == 1062)
          SQLR = updCmTSnmp(snmp, SQLR, conn);

       // Commits on any result other than DbCommon.DB_FAIL.
       if (SQLR.result == DbCommon.DB_FAIL)
          DbCommon.rollback(conn);
       else
          DbCommon.commit(conn);

       // set auto commit mode to default
       conn.setAutoCommit(true);
       if(!single_conn) DbCommon.close(conn); // close the connection to pool


    } catch (SQLException e) {

       // insCmTSnmp and updCmTSnmp catch their own SQLException, so this block handles errors from
       // the other calls in the try.
       SQLR = DbCommon.sqlError(e, SQLR);

       // unique constraint violation: the row exists, so update it instead
       if (SQLR.errcode == 1)
          SQLR = updCmTSnmp(snmp, SQLR, conn);
       else {
          DbCommon.printErrMsg(SQLR);
          DbCommon.rollback(conn);
       }

       // set auto commit mode to default
       try { conn.setAutoCommit(true); }
       catch (SQLException ee) {}
       // By here auto-commit has been switched back on, which under JDBC commits an open
       // transaction, so an update made in this catch is kept before the pool connection goes
       // back.
       if(!single_conn) DbCommon.close(conn); // close the connection to pool
    } finally {

		  // finally restores auto-commit once more for the shared connection and closes a pooled
		  // one, ignoring errors.
		  if (!single_conn && conn != null) try { DbCommon.close(conn); }
		  catch (Exception ignored) {}

		  // set auto commit mode to default
       try { conn.setAutoCommit(true); }
       catch (SQLException e) {}
    }

    return SQLR;

  }

  /**
   * To add snmp information into the data base
   *
   * Function insCmTSnmp(Snmp snmp, SQLResult SQLR, Connection conn)
   * Table cm_t_snmp
   * input: Snmp snmp
   * output: SQLResult
   */

  public static SQLResult insCmTSnmp(Snmp snmp , SQLResult SQLR, Connection conn) {

    PreparedStatement stmt = null;

    StringBuffer  query = new StringBuffer();


    try {
		// No column list is given, so values must follow the table's column order: three level
		// ids, admin_state, conn_state, mib_name, retry_cnt, timeout, port, snmp_version, then
		// get_community, set_community and reserve_str.
		query.append("insert into cm_t_snmp values(" + snmp.level1_id +
		                 "," );
		query.append(snmp.level2_id + "," + snmp.level3_id + "," );
		// Numeric fields are written into the SQL text; the four string fields become
		// placeholders.
		query.append(snmp.admin_state + "," + snmp.conn_state + ",?,");
		query.append(snmp.retry_cnt + "," );
		query.append(snmp.timeout + "," + snmp.port + "," );
		query.append(snmp.snmp_version + ",?,?,?)" );

		 stmt = conn.prepareStatement(query.toString());
		 // String.valueOf writes a null field as the text null rather than SQL NULL.
		 stmt.setString(1, String.valueOf(snmp.mib_name));
		 stmt.setString(2, String.valueOf(snmp.get_community));
		 stmt.setString(3, String.valueOf(snmp.set_community));
		 stmt.setString(4, String.valueOf(snmp.reserve_str));
		 stmt.executeUpdate();
		 stmt.close();

		 DbCommon.debugMsg("[success] insert data into cm_t_snmp");
		 SQLR.result = DbCommon.DB_SUCC;

		} catch (SQLException e) {
				SQLR = DbCommon.sqlError(e,SQLR);
				DbCommon.debugMsg("[error] insert data into cm_t_snmp");
				DbCommon.printErrMsg(SQLR);
				// DbCommon.rollback is called on the caller's conn before the error result is
				// returned.
				DbCommon.rollback(conn);
		}
		return SQLR;

	}

  /**
   * To update cm_t_snmp table data; fields holding -1 or "N/A" are left unchanged
   *
   * Function updCmTSnmp(Snmp snmp, SQLResult SQLR, Connection conn)
   * Table cm_t_snmp
   *
   * output: SQLResult
   */
  public static SQLResult updCmTSnmp(Snmp snmp, SQLResult SQLR, Connection conn) {

	   PreparedStatement stmt = null;

       StringBuffer query = new StringBuffer();

       // string values bound to the query, in the order of their placeholders
       String[] params = new String[4];
       // paramCount is both the next free slot in params and the number of placeholders appended;
       // four slots cover the four string columns.
       int paramCount = 0;

	   try {
             String sql = "update cm_t_snmp set ";

             query.append(sql);

             // -1 in a numeric field and N/A in a string field mean leave the column unchanged;
             // the string fields are compared with equals, so they must not be null.
             if (snmp.admin_state != -1) query.append("admin_state=" + snmp.admin_state + ",");

             if (snmp.conn_state != -1) query.append("conn_state=" + snmp.conn_state + ",");

             // Each string column appends its placeholder and records its value in the same step,
             // so placeholder i takes params[i-1].
             if (!snmp.mib_name.equals("N/A")) { query.append("mib_name=?,"); params[paramCount++] = snmp.mib_name; }

             if (snmp.retry_cnt != -1) query.append("retry_cnt=" + snmp.retry_cnt + ",");

             if (snmp.timeout != -1) query.append("timeout=" + snmp.timeout + ",");

             if (snmp.port != -1) query.append("port=" + snmp.port + ",");

             if (snmp.snmp_version != -1) query.append("snmp_version=" + snmp.snmp_version + ",");

             if (!snmp.get_community.equals("N/A")) { query.append("get_community=?,"); params[paramCount++] = snmp.get_community; }

             if (!snmp.set_community.equals("N/A")) { query.append("set_community=?,"); params[paramCount++] = snmp.set_community; }

             if (!snmp.reserve_str.equals("N/A")) { query.append("reserve_str=?,"); params[paramCount++] = snmp.reserve_str; }

             // Nothing appended means nothing to update. Example: admin_state 2 and mib_name X,
             // all else unset, give update cm_t_snmp set admin_state=2,mib_name=? where ..., with
             // X bound to placeholder 1.
             if (query.length() > sql.length()) {
                // Drops the comma left after the last assignment.
                query.deleteCharAt(query.length()-1);

                query.append(" where level1_id=" + snmp.level1_id);

                query.append(" and level2_id=" + snmp.level2_id);

                query.append(" and level3_id=" + snmp.level3_id);

                DbCommon.debugMsg(query);

                stmt = conn.prepareStatement(query.toString());
                for (int i = 0; i < paramCount; i++) stmt.setString(i + 1, params[i]);
                stmt.executeUpdate();
                stmt.close();
             }

             DbCommon.debugMsg("[success] update cm_t_snmp data");
             // DB_SUCC is reported even when no statement ran or no row matched the ids.
             SQLR.result = DbCommon.DB_SUCC;

       } catch (SQLException e) {

				SQLR = DbCommon.sqlError(e,SQLR);
				DbCommon.debugMsg("[error] update cm_t_snmp data");
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
            
       }

       return SQLR;

  }


  /**
   * To delete snmp value by levelIds
   *
   * Function delCmTSnmp(int level1_id, int level2_id, int level3_id)
   * Table cm_t_snmp
   * output: SQLResult
   */


  public static SQLResult delCmTSnmp(int level1_id, int level2_id, int level3_id) {

    SQLResult		SQLR = new SQLResult();
    Statement 		stmt = null;
    StringBuffer  	query = new StringBuffer();
    Connection      conn = null;
    boolean 	 single_conn = true;


    conn = com.samsung.nms.db.common.SingleConnection.getConnection();

    if ( conn  == null ) {
      conn = ConnectionPool.getConnection();
      single_conn  = false;
    }

    if ( DbCommon._DB_TRACE_ == 1 ) {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tdelCmTSnmp()");
            DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
            DbCommon.printMsg("      passed level2_id --> " + level2_id);
            DbCommon.printMsg("      passed level3_id --> " + level3_id);
            DbCommon.printMsg("*********************************");
    }

    try {
         stmt = conn.createStatement();

         // Deletes the row of one node; all three ids are compared for equality.
         query.append("delete from cm_t_snmp " +
                   "where level1_id=" + level1_id);
         query.append(" and level2_id=" + level2_id + " and level3_id=" + 
                  level3_id);
         DbCommon.debugMsg(query);
         stmt.executeUpdate(query.toString());

         stmt.close();
		 if(!single_conn)
            DbCommon.close(conn);

         DbCommon.debugMsg("[success] delete from cm_t_snmp.");
         SQLR.result = DbCommon.DB_SUCC;

        } catch (SQLException e) {
                    DbCommon.debugMsg("[error] delete from cm_t_snmp.");
                    SQLR = DbCommon.sqlError(e,SQLR);
                    DbCommon.printErrMsg(SQLR);
                    e.printStackTrace();
          			if(!single_conn)
          				DbCommon.close(conn);

          } finally {

          		  if (stmt != null) try { stmt.close(); }
          		  catch (Exception ignored) {}

          	  	  if (!single_conn && conn != null) try { DbCommon.close(conn); }
          		  catch (Exception ignored) {}

           }
        return SQLR;


    }

  /**
   * To get snmp value by levelIds
   *
   * Function getCmTSnmp(int level1_id, int level2_id, int level3_id)
   * Table cm_t_snmp
   * output: SQLResult contained Hashtable
   */


  public static SQLResult getCmTSnmp(int level1_id, int level2_id, int level3_id) {

    SQLResult		SQLR = new SQLResult();
    Statement 		stmt = null;
    ResultSet     	        rset = null;
    StringBuffer  	query = new StringBuffer();
    Connection      conn = null;
    boolean    	single_conn = true;

   
    conn = com.samsung.nms.db.common.SingleConnection.getConnection();

    if ( conn  == null ) {
        conn = ConnectionPool.getConnection();
        single_conn  = false;
    }

    if ( DbCommon._DB_TRACE_ == 1 ) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getCmTSnmp()");
            DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
            DbCommon.printMsg("     passed level2_id --> " + level2_id);
            DbCommon.printMsg("     passed level3_id --> " + level3_id);
            DbCommon.printMsg("**************************************");
    }

    try {
         stmt = conn.createStatement();

         // The result, if any, is the node's cm_t_snmp row gathered into FRV_hash.
         query.append("select * from cm_t_snmp " +
                   "where level1_id=" + level1_id);
         query.append(" and level2_id=" + level2_id +
                   " and level3_id=" + level3_id);
         DbCommon.debugMsg(query);
         // get the query result set into hash table
         rset = stmt.executeQuery(query.toString());

         SQLR = com.samsung.nms.db.common.DbCommon.setHashtable(rset,SQLR);

         // free all resources
         rset.close();
         stmt.close();
		 if(!single_conn)
            DbCommon.close(conn);

         if (SQLR.result == DbCommon.DB_NODATA)
                DbCommon.debugMsg("[success] no cm_t_snmp info found");
         else
                DbCommon.debugMsg("[success] get cm_t_snmp info");

        } catch (SQLException e) {
                    DbCommon.debugMsg("[error] get cm_t_snmp info");
                    SQLR = DbCommon.sqlError(e,SQLR);
                    DbCommon.printErrMsg(SQLR);
                    e.printStackTrace();
          			if(!single_conn)
          				DbCommon.close(conn);

          } finally {

          		  if (stmt != null) try { stmt.close(); }
          		  catch (Exception ignored) {}

          	  	  if (!single_conn && conn != null) try { DbCommon.close(conn); }
          		  catch (Exception ignored) {}

           }
        return SQLR;


    }

  /**
   * To add tl1 information into the database
   *
   * Function setCmTTl1(Tl1 tl1)
   * Table cm_t_tl1
   * input: Tl1 tl1
   * output: SQLResult
   */

  public static SQLResult setCmTTl1(Tl1 tl1) {

    SQLResult  SQLR = new SQLResult();
    Connection conn = null;
    boolean    single_conn = true;


    conn = com.samsung.nms.db.common.SingleConnection.getConnection();

    if ( conn  == null ) {
      conn = ConnectionPool.getConnection();
      single_conn  = false;
    }



    try {

       // Same insert-then-update scheme as setCmTSnmp, for cm_t_tl1.
       conn.setAutoCommit(false);
       SQLR = insCmTTl1(tl1, SQLR, conn);
       // A duplicate-key insert, MySQL error 1062, turns into an update of the existing row.
       if (SQLR.result != DbCommon.DB_SUCC && SQLR.errcode == 1062)
          SQLR = updCmTTl1(tl1, SQLR, conn);

       // Anything but DbCommon.DB_FAIL commits.
       if (SQLR.result == DbCommon.DB_FAIL)
          DbCommon.rollback(conn);
       else
          DbCommon.commit(conn);

       // set auto commit mode to default
       conn.setAutoCommit(true);
       if(!single_conn) DbCommon.close(conn); // close the connection to pool


    } catch (SQLException e) {

       // insCmTTl1 and updCmTTl1 catch their own SQLException, so this block handles errors raised
       // by the other calls in the try.
       SQLR = DbCommon.sqlError(e, SQLR);

       // unique constraint violation: the row exists, so update it instead
       if (SQLR.errcode == 1)
          SQLR = updCmTTl1(tl1, SQLR, conn);
       else {
          DbCommon.printErrMsg(SQLR);
          DbCommon.rollback(conn);
       }

       // set auto commit mode to default
       try { conn.setAutoCommit(true); }
       catch (SQLException ee) {}
       if(!single_conn) DbCommon.close(conn); // close the connection to pool
    } finally {

		  if (!single_conn && conn != null) try { DbCommon.close(conn); }
		  catch (Exception ignored) {}

		  // set auto commit mode to default
       try { conn.setAutoCommit(true); }
       catch (SQLException e) {}
    }

    return SQLR;

  }

  /**
   * To add tl1 information into the data base
   *
   * Function insCmTTl1(Tl1 tl1, SQLResult SQLR, Connection conn)
   * Table cm_t_tl1
   * input: Tl1 tl1
   * output: SQLResult
   */

  public static SQLResult insCmTTl1(Tl1 tl1 , SQLResult SQLR, Connection conn) {

    PreparedStatement stmt = null;

    StringBuffer query = new StringBuffer();


    try {
		// Positional insert of eighteen values: seven numbers written into the text (three ids,
		// admin_state, conn_state, encoding_type, port) and eleven placeholders.
		query.append("insert into cm_t_tl1 values(" + tl1.level1_id +
                                 "," );
		query.append(tl1.level2_id + "," + tl1.level3_id + "," );
		query.append(tl1.admin_state + "," + tl1.conn_state + "," );
		// Placeholders 1 and 2 are login_id and passwd; port follows them as a literal.
		query.append(tl1.encoding_type + ",?" );
		// After port come nine more placeholders: hello_cmd, login_prompt, passwd_prompt,
		// reserve_str, login_id2, passwd2, login2_prompt, passwd2_prompt and input_prompt.
		query.append(",?," + tl1.port + ",?" );
		query.append(",?" );
		query.append(",?");
                query.append(",?,?" );
		query.append(",?,?" );
		query.append(",?,?" );
		query.append(")" );

		 stmt = conn.prepareStatement(query.toString());
		 // Binding order must match the placeholder order above; String.valueOf writes null fields
		 // as the text null.
		 stmt.setString(1, String.valueOf(tl1.login_id));
		 stmt.setString(2, String.valueOf(tl1.passwd));
		 stmt.setString(3, String.valueOf(tl1.hello_cmd));
		 stmt.setString(4, String.valueOf(tl1.login_prompt));
		 stmt.setString(5, String.valueOf(tl1.passwd_prompt));
		 stmt.setString(6, String.valueOf(tl1.reserve_str));
		 stmt.setString(7, String.valueOf(tl1.login_id2));
		 stmt.setString(8, String.valueOf(tl1.passwd2));
		 stmt.setString(9, String.valueOf(tl1.login2_prompt));
		 stmt.setString(10, String.valueOf(tl1.passwd2_prompt));
		 stmt.setString(11, String.valueOf(tl1.input_prompt));
		 stmt.executeUpdate();
		 stmt.close();

		 DbCommon.debugMsg("[success] insert data into cm_t_tl1");
		 SQLR.result = DbCommon.DB_SUCC;

		} catch (SQLException e) {
				SQLR = DbCommon.sqlError(e,SQLR);
				DbCommon.debugMsg("[error] insert data into cm_t_tl1");
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
		}
		return SQLR;

	}

	/**
	 * Updates only the cm_t_tl1 columns whose fields hold something other than -1 or N/A, for the
	 * node named by the three ids.
	 */
	public static SQLResult updCmTTl1(Tl1 tl1, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		// string values bound to the '?' placeholders, in query order
		List<String> params = new ArrayList<String>();

		try {
			String sql = "update cm_t_tl1 set ";
			query.append(sql);
			// Numeric fields go into the text; a -1 leaves the column alone.
			if (tl1.admin_state != -1) {
				query.append("admin_state="+tl1.admin_state+",");
			}
			if (tl1.conn_state != -1) {
				query.append("conn_state="+tl1.conn_state+",");
			}
			if (tl1.encoding_type != -1) {
				query.append("encoding_type="+tl1.encoding_type+",");
			}
			// Each string column appends a placeholder and adds its value to params in the same
			// step, keeping the two in order; the string fields must not be null.
			if (!tl1.login_id.equals("N/A")) {
				query.append("login_id=?,");
				params.add(tl1.login_id);
			}
			if (!tl1.passwd.equals("N/A")) {
				query.append("passwd=?,");
				params.add(tl1.passwd);
			}
			if (tl1.port != -1) {
				query.append("port="+tl1.port+",");
			}
			if (!tl1.hello_cmd.equals("N/A")) {
				query.append("hello_cmd=?,");
				params.add(tl1.hello_cmd);
			}
			if (!tl1.login_prompt.equals("N/A")) {
				query.append("login_prompt=?,");
				params.add(tl1.login_prompt);
			}
			if (!tl1.passwd_prompt.equals("N/A")) {
				query.append("passwd_prompt=?,");
				params.add(tl1.passwd_prompt);
			}
			if (!tl1.reserve_str.equals("N/A")) {
				query.append("reserve_str=?,");
				params.add(tl1.reserve_str);
			}
			if (!tl1.login_id2.equals("N/A")) {
				query.append("login_id2=?,");
				params.add(tl1.login_id2);
			}
			if (!tl1.passwd2.equals("N/A")) {
				query.append("passwd2=?,");
				params.add(tl1.passwd2);
			}
			if (!tl1.login2_prompt.equals("N/A")) {
				query.append("login2_prompt=?,");
				params.add(tl1.login2_prompt);
			}
			if (!tl1.passwd2_prompt.equals("N/A")) {
				query.append("passwd2_prompt=?,");
				params.add(tl1.passwd2_prompt);
			}
			if (!tl1.input_prompt.equals("N/A")) {
				query.append("input_prompt=?,");
				params.add(tl1.input_prompt);
			}

			// only run the update when at least one column was set
			if (query.length()> sql.length()) {
				// Removes the comma after the last assignment before the WHERE clause is added.
				query.deleteCharAt(query.length() - 1);
				query.append(" where level1_id="+tl1.level1_id);
				query.append(" and level2_id="+tl1.level2_id);
				query.append(" and level3_id="+tl1.level3_id);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				// Placeholder numbers start at 1, list indexes at 0.
				for (int i = 0; i < params.size(); i++) {
					stmt.setString(i + 1, params.get(i));
				}
				stmt.executeUpdate();
				stmt.close();
			}
			DbCommon.debugMsg("[success] update cm_t_tl1 data");
			// Reported as success even when every field was unset and no statement ran.
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] update cm_t_tl1 data");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}
		return (SQLR);
	}

	public static SQLResult delCmTTl1(int level1_id, int level2_id, int level3_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tdelCmTTl1()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("*********************************");
		}

		try {
			stmt = conn.createStatement();
			// Deletes the cm_t_tl1 row of one node by its three ids.
			query.append("delete from cm_t_tl1 where level1_id="+level1_id);
			query.append(" and level2_id="+level2_id+" and level3_id="+level3_id);
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			DbCommon.debugMsg("[success] delete from cm_t_tl1.");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] delete from cm_t_tl1.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
				DbCommon.close(conn);
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (!single_conn && conn != null) {
					DbCommon.close(conn);
				}
			} catch (Exception e) {
			}
		}
		return (SQLR);
	}

	public static SQLResult getCmTTl1(int level1_id, int level2_id, int level3_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("***********************************");
			DbCommon.traceMsg(" getCmTTl1()");
			DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
			DbCommon.printMsg("     passed level2_id --> " + level2_id);
			DbCommon.printMsg("     passed level3_id --> " + level3_id);
			DbCommon.printMsg("***********************************");
		}

		try {
			stmt = conn.createStatement();
			// Reads the node's cm_t_tl1 row into FRV_hash.
			query.append("select * from cm_t_tl1 where level1_id="+level1_id);
			query.append(" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			if (SQLR.result == DbCommon.DB_NODATA) {
				DbCommon.debugMsg("[success] no cm_t_tl1 info found");
			} else {
				DbCommon.debugMsg("[success] get cm_t_tl1 info");
			}
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_t_tl1 info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
				DbCommon.close(conn);
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (!single_conn && conn != null) {
					DbCommon.close(conn);
				}
			} catch (Exception e) {
			}
		}
		return (SQLR);
	}

	/**
	 * Inserts a cm_t_prop row, falling back to an update only when an SQLException reaching this
	 * method carries error code 1.
	 */
	public static SQLResult setCmTProp(Prop prop) {
		SQLResult SQLR = new SQLResult();

		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// Disable auto-commit
			conn.setAutoCommit(false);
			// Only the insert runs here; a failing result from it leads to rollback below.
			SQLR = insCmTProp(prop, SQLR, conn);
			if (SQLR.result == DbCommon.DB_FAIL) {
				DbCommon.rollback(conn);
			} else {
				DbCommon.commit(conn);
			}
			// Enable auto-commit
			conn.setAutoCommit(true);
			if (!single_conn) {
				DbCommon.close(conn);
			}
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			// error code 1: the row already exists, so update it instead
			if (SQLR.errcode == 1) {
				SQLR = updCmTProp(prop, SQLR, conn);
			} else {
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
			}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) {
			}
			if (!single_conn) {
				DbCommon.close(conn);
			}
		} finally {
			try {
				if (!single_conn && conn != null) {
					DbCommon.close(conn);
				}
			} catch (Exception e) {
			}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
			}
		}
		return (SQLR);
	}

	public static SQLResult insCmTProp(Prop prop, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// Positional insert: three ids, admin_state and conn_state as literals, then proc_name
			// and reserve_str as placeholders.
			query.append("insert into cm_t_prop values(");
			query.append(prop.level1_id + ",");
			query.append(prop.level2_id + ",");
			query.append(prop.level3_id + ",");
			query.append(prop.admin_state + ",");
			query.append(prop.conn_state + ",?,?)");

			stmt = conn.prepareStatement(query.toString());
			// Bound directly, without String.valueOf, unlike the SNMP and TL1 inserts.
			stmt.setString(1, prop.proc_name);
			stmt.setString(2, prop.reserve_str);
			stmt.executeUpdate();
			stmt.close();
			DbCommon.debugMsg("[success] insert data into cm_t_prop");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.debugMsg("[error] insert data into cm_t_prop");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}
		return (SQLR);
	}

	public static SQLResult updCmTProp(Prop prop, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		// string values bound to the '?' placeholders, in query order
		List<String> params = new ArrayList<String>();

		try {
			String sql = "update cm_t_prop set ";
			query.append(sql);
			// -1 numeric fields and N/A string fields are skipped; the string fields must be
			// non-null for equals.
			if (prop.admin_state != -1) {
				query.append("admin_state="+prop.admin_state+",");
			}
			if (prop.conn_state != -1) {
				query.append("conn_state="+prop.conn_state+",");
			}
			if (!prop.proc_name.equals("N/A")) {
				query.append("proc_name=?,");
				params.add(prop.proc_name);
			}
			if (!prop.reserve_str.equals("N/A")) {
				query.append("reserve_str=?,");
				params.add(prop.reserve_str);
			}

			// only run the update when at least one column was set
			if (query.length()> sql.length()) {
				// The trailing comma is removed before the WHERE clause.
				query.deleteCharAt(query.length() - 1);
				query.append(" where level1_id="+prop.level1_id);
				query.append(" and level2_id="+prop.level2_id);
				query.append(" and level3_id="+prop.level3_id);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				for (int i = 0; i < params.size(); i++) {
					stmt.setString(i + 1, params.get(i));
				}
				stmt.executeUpdate();
				stmt.close();
			}
			DbCommon.debugMsg("[success] update cm_t_prop data");
			// DB_SUCC also when nothing was set.
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] update cm_t_prop data");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}
		return (SQLR);
	}

	public static SQLResult delCmTProp(int level1_id, int level2_id, int level3_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tdelCmTProp()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("*********************************");
		}

		try {
			stmt = conn.createStatement();
			// Deletes the cm_t_prop row of one node.
			query.append("delete from cm_t_prop where level1_id="+level1_id);
			query.append(" and level2_id="+level2_id+" and level3_id="+level3_id);
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			DbCommon.debugMsg("[success] delete from cm_t_prop.");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] delete from cm_t_prop.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
				DbCommon.close(conn);
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (!single_conn && conn != null) {
					DbCommon.close(conn);
				}
			} catch (Exception e) {
			}
		}
		return (SQLR);
	}	

	public static SQLResult getCmTProp(int level1_id, int level2_id, int level3_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCmTProp()");
			DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
			DbCommon.printMsg("     passed level2_id --> " + level2_id);
			DbCommon.printMsg("     passed level3_id --> " + level3_id);
			DbCommon.printMsg("**************************************");
		}

		try {
			stmt = conn.createStatement();
			// Reads the node's cm_t_prop row into FRV_hash.
			query.append("select * from cm_t_prop where level1_id="+level1_id);
			query.append(" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			if (SQLR.result == DbCommon.DB_NODATA) {
				DbCommon.debugMsg("[success] no cm_t_prop info found");
			} else {
				DbCommon.debugMsg("[success] get cm_t_prop info");
			}
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_t_prop info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
				DbCommon.close(conn);
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (!single_conn && conn != null) {
					DbCommon.close(conn);
				}
			} catch (Exception e) {
			}
		}
		return (SQLR);
	}

	public static SQLResult ipExistence(String ip) {
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("***********************************");
			DbCommon.traceMsg(" ipExistence()");
			DbCommon.printMsg("\t>>> passed ip --> "+ip);
			DbCommon.printMsg("***********************************");
		}

		try {
			// Counts level3 rows using the address as either ip_addr_1 or ip_addr_2.
			query.append("select count(*) from cm_t_level3_head where ");
			query.append("ip_addr_1=? or ip_addr_2=?");
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, ip);
			stmt.setString(2, ip);
			rset = stmt.executeQuery();
			// count(*) returns one row even with no match, so ip_count is set from it.
			int ip_count = 0;
			if (rset.next()) {
				ip_count = rset.getInt(1);
			}
			rset.close();
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			// FRV_int becomes a flag, 1 for any match and 0 for none, not the count. Example: two
			// matching rows give 1.
			if(ip_count <= 0) {
				DbCommon.debugMsg("[success] no ip exists");
				SQLR.FRV_int = 0;
			} else {
				DbCommon.debugMsg("[success] specified ip already exists");
				SQLR.FRV_int = 1;
			}
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get existence of specified ip");
			// On error FRV_int is not set and keeps SQLResult's default.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_conn) {
				DbCommon.close(conn);
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (!single_conn && conn != null) {
					DbCommon.close(conn);
				}
			} catch (Exception e) {
			}
		}
		return (SQLR);
	}


	public static SQLResult updParentId(int new_level1_id, int new_level2_id, int level3_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" updParentId()");
			DbCommon.printMsg("\t>>> passed new_level1_id --> "+new_level1_id);
			DbCommon.printMsg("\t    passed new_level2_id --> "+new_level2_id);
			DbCommon.printMsg("\t    passed level3_id     --> "+level3_id);
			DbCommon.printMsg("**************************************");
		}

		try {
			stmt = conn.createStatement();
			// Matches on level3_id alone, so every level3 row with that id is moved under the new
			// level1 and level2 ids.
			query.append("update cm_t_level3_head set level1_id="+new_level1_id+",");
			query.append("level2_id="+new_level2_id+" where level3_id="+level3_id);

			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			DbCommon.debugMsg("[success] level3 node's moved");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.debugMsg("[fail] level3 node's moved");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_conn) {
				DbCommon.close(conn);
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (!single_conn && conn != null) {
					DbCommon.close(conn);
				}
			} catch (Exception e) {
			}
		}
		return(SQLR);
	}

	/**
	 * Empties common_t_alias_list on the caller's connection; delAllCmLevel1 uses it.
	 */
	private static SQLResult delCommonTAliasList(SQLResult SQLR, Connection conn)
	{	
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		if(DbCommon._DB_TRACE_ == 1) 
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tdelCommonTAliasList()");
			DbCommon.printMsg("*********************************");
		}
		
		try 
		{
			stmt = conn.createStatement();

			query.append("delete from common_t_alias_list");
			DbCommon.debugMsg(query);

			stmt.executeUpdate(query.toString());
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch(SQLException e) 
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// Calls rollback on conn and returns the error in SQLR rather than throwing, so the
			// caller goes on with its next step.
			DbCommon.rollback(conn);
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			}
		}
		return SQLR;
	}
	
	private static SQLResult delCommonTAliasList(int level1_id, SQLResult SQLR, Connection conn)
	{	
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		if(DbCommon._DB_TRACE_ == 1) 
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tdelCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("*********************************");
		}
		
		try 
		{
			stmt = conn.createStatement();

			// Removes every alias row of the level1 node and of all nodes below it, since deeper
			// levels are not filtered.
			query.append("delete from common_t_alias_list where level1_id=");
			query.append(level1_id);
			DbCommon.debugMsg(query);

			stmt.executeUpdate(query.toString());
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch(SQLException e) 
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			}
		}
		return SQLR;
	}
	
	private static SQLResult delCommonTAliasList(int level1_id, int level2_id, SQLResult SQLR, Connection conn)
	{	
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		if(DbCommon._DB_TRACE_ == 1) 
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tdelCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("*********************************");
		}
		
		try 
		{
			stmt = conn.createStatement();

			// Covers the level2 node and everything under it.
			query.append("delete from common_t_alias_list where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id);
			DbCommon.debugMsg(query);

			stmt.executeUpdate(query.toString());
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch(SQLException e) 
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			}
		}
		return SQLR;
	}


	private static SQLResult delCommonTAliasList(int level1_id, int level2_id, int level3_id, SQLResult SQLR, Connection conn)
	{	
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		if(DbCommon._DB_TRACE_ == 1) 
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tdelCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("*********************************");
		}
		
		try 
		{
			stmt = conn.createStatement();

			// Covers the level3 node and everything under it; a -1 id is compared literally.
			query.append("delete from common_t_alias_list where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id);
			DbCommon.debugMsg(query);

			stmt.executeUpdate(query.toString());
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch(SQLException e) 
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			}
		}
		return SQLR;
	}
	

	private static SQLResult delCommonTAliasList(int level1_id, int level2_id, int level3_id, int level4_id, 
			SQLResult SQLR, Connection conn)
	{	
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		if(DbCommon._DB_TRACE_ == 1) 
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tdelCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("*********************************");
		}
		
		try 
		{
			stmt = conn.createStatement();

			// Parent ids are compared for equality; the level4 clause below is the only one with a
			// -1 rule.
			query.append("delete from common_t_alias_list where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id);
			// -1 deletes every row below level3 whose level4_id is not -1
			if (level4_id == -1) {
				query.append(" and level4_id!=-1");	
			}
			else {
				query.append(" and level4_id=" + level4_id);
			}
			DbCommon.debugMsg(query);

			stmt.executeUpdate(query.toString());
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch(SQLException e) 
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			}
		}
		return SQLR;
	}


	private static SQLResult delCommonTAliasList(int level1_id, int level2_id, int level3_id, int level4_id,
			int level5_id, SQLResult SQLR, Connection conn)
	{	
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		if(DbCommon._DB_TRACE_ == 1) 
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tdelCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("      passed level5_id --> " + level5_id);
			DbCommon.printMsg("*********************************");
		}
		
		try 
		{
			stmt = conn.createStatement();

			// Example: (1, 2, 3, 4, -1) deletes alias rows with those four parents and any
			// level5_id other than -1, so rows storing -1 in level5_id stay.
			query.append("delete from common_t_alias_list where level1_id=" + level1_id);
			query.append(" and level2_id=" + level2_id + " and level3_id=");
			query.append(level3_id + " and level4_id=" + level4_id);
			// -1 deletes every row below level4 whose level5_id is not -1
			if (level5_id == -1) {
				query.append(" and level5_id!=-1");	
			}
			else {
				query.append(" and level5_id=" + level5_id);
			}
			DbCommon.debugMsg(query);

			stmt.executeUpdate(query.toString());
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch(SQLException e) 
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			}
		}
		return SQLR;
	}

	
	private static SQLResult delCommonTAliasList(int level1_id, int level2_id, int level3_id, int level4_id,
			int level5_id, int level6_id, SQLResult SQLR, Connection conn)
	{	
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		if(DbCommon._DB_TRACE_ == 1) 
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tdelCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("      passed level5_id --> " + level5_id);
			DbCommon.printMsg("      passed level6_id --> " + level6_id);
			DbCommon.printMsg("*********************************");
		}
		
		try 
		{
			stmt = conn.createStatement();

			// Example: (1, 1, 1, 1, 1, 6) deletes alias rows whose six ids match exactly,
			// including deeper rows beneath that level6 node.
			query.append("delete from common_t_alias_list where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id + " and level4_id=");
			query.append(level4_id + " and level5_id=" + level5_id);
			// -1 deletes every row below level5 whose level6_id is not -1
			if (level6_id == -1) {
				query.append(" and level6_id!=-1");	
			}
			else {
				query.append(" and level6_id=" + level6_id);
			}
			DbCommon.debugMsg(query);
			
			stmt.executeUpdate(query.toString());
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch(SQLException e) 
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			}
		}
		return SQLR;
	}
	
	
	private static SQLResult delCommonTAliasList(int level1_id, int level2_id, int level3_id, int level4_id,
			int level5_id, int level6_id, int level7_id, SQLResult SQLR, Connection conn)
	{	
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		if(DbCommon._DB_TRACE_ == 1) 
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tdelCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("      passed level5_id --> " + level5_id);
			DbCommon.printMsg("      passed level6_id --> " + level6_id);
			DbCommon.printMsg("      passed level7_id --> " + level7_id);
			DbCommon.printMsg("*********************************");
		}
		
		try 
		{
			stmt = conn.createStatement();

			// With -1, rows under the level6 node whose level7_id is anything but -1 are removed.
			query.append("delete from common_t_alias_list where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id + " and level4_id=");
			query.append(level4_id + " and level5_id=" + level5_id);
			query.append(" and level6_id=" + level6_id);
			// -1 deletes every row below level6 whose level7_id is not -1
			if (level7_id == -1) {
				query.append(" and level7_id!=-1");	
			}
			else {
				query.append(" and level7_id=" + level7_id);
			}
			DbCommon.debugMsg(query);
			
			stmt.executeUpdate(query.toString());
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch(SQLException e) 
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			}
		}
		return SQLR;
	}


	private static SQLResult delCommonTAliasList(int level1_id, int level2_id, int level3_id, int level4_id,
			int level5_id, int level6_id, int level7_id, int level8_id, SQLResult SQLR, Connection conn)
	{	
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		if(DbCommon._DB_TRACE_ == 1) 
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tdelCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("      passed level5_id --> " + level5_id);
			DbCommon.printMsg("      passed level6_id --> " + level6_id);
			DbCommon.printMsg("      passed level7_id --> " + level7_id);
			DbCommon.printMsg("      passed level8_id --> " + level8_id);
			DbCommon.printMsg("*********************************");
		}
		
		try 
		{
			stmt = conn.createStatement();

			// Plain equality on all eight ids and no -1 rule; deeper rows go when their ids up to
			// level8 match.
			query.append("delete from common_t_alias_list where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id + " and level4_id=");
			query.append(level4_id + " and level5_id=" + level5_id);
			query.append(" and level6_id=" + level6_id + " and level7_id=");
			query.append(level7_id + " and level8_id=" + level8_id);
			DbCommon.debugMsg(query);
			
			stmt.executeUpdate(query.toString());
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch(SQLException e) 
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			}
		}
		return SQLR;
	}


	private static SQLResult delCommonTAliasList(int level1_id, int level2_id, int level3_id, int level4_id,
			int level5_id, int level6_id, int level7_id, int level8_id, int level9_id, 
			SQLResult SQLR, Connection conn)
	{	
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		if(DbCommon._DB_TRACE_ == 1) 
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tdelCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("      passed level5_id --> " + level5_id);
			DbCommon.printMsg("      passed level6_id --> " + level6_id);
			DbCommon.printMsg("      passed level7_id --> " + level7_id);
			DbCommon.printMsg("      passed level8_id --> " + level8_id);
			DbCommon.printMsg("      passed level9_id --> " + level9_id);
			DbCommon.printMsg("*********************************");
		}
		
		try 
		{
			stmt = conn.createStatement();

			// Equality on nine ids; rows of the level9 node and of its level10 children match.
			query.append("delete from common_t_alias_list where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id + " and level4_id=");
			query.append(level4_id + " and level5_id=" + level5_id);
			query.append(" and level6_id=" + level6_id + " and level7_id=");
			query.append(level7_id + " and level8_id=" + level8_id);
			query.append(" and level9_id=" + level9_id);
			DbCommon.debugMsg(query);
			
			stmt.executeUpdate(query.toString());
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch(SQLException e) 
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			}
		}
		return SQLR;
	}

  /****************************************************************************
  * functions for deleting from common_t_alias_list
  ****************************************************************************/

  /**
  *  Delete the entry with the given level ids from common_t_alias_list
  */
  private static SQLResult delCommonTAliasList( int level1_id, int level2_id, int level3_id,
    int level4_id, int level5_id, int level6_id, int level7_id, int level8_id,
    int level9_id, int level10_id, SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelCommonTAliasList()");
      DbCommon.printMsg(">>>   passed level1_id  --> " + level1_id);
      DbCommon.printMsg("      passed level2_id  --> " + level2_id);
      DbCommon.printMsg("      passed level3_id  --> " + level3_id);
      DbCommon.printMsg("      passed level4_id  --> " + level4_id);
      DbCommon.printMsg("      passed level5_id  --> " + level5_id);
      DbCommon.printMsg("      passed level6_id  --> " + level6_id);
      DbCommon.printMsg("      passed level7_id  --> " + level7_id);
      DbCommon.printMsg("      passed level8_id  --> " + level8_id);
      DbCommon.printMsg("      passed level9_id  --> " + level9_id);
      DbCommon.printMsg("      passed level10_id --> " + level10_id);
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // All ten ids must match exactly.
      query.append("delete from common_t_alias_list where level1_id=");
      query.append(level1_id + " and level2_id=" + level2_id);
      query.append(" and level3_id=" + level3_id + " and level4_id=");
      query.append(level4_id + " and level5_id=" + level5_id);
      query.append(" and level6_id=" + level6_id + " and level7_id=");
      query.append(level7_id + " and level8_id=" + level8_id);
      query.append(" and level9_id=" + level9_id + " and level10_id=");
      query.append(level10_id);
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=DbCommon.DB_SUCC;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete all level4 from common_t_alias_list
  */
  private static SQLResult delLevel4AliasList(SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel4AliasList()");
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // Row-value IN removes every alias row whose first four ids belong to an existing level4
      // head row, so the head rows must still be present.
      query.append("delete from common_t_alias_list where (level1_id,level2_id,");
      query.append("level3_id,level4_id) in (select level1_id,level2_id,");
      query.append("level3_id,level4_id from cm_t_level4_head)");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=DbCommon.DB_SUCC;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete all level5 from common_t_alias_list
  */
  private static SQLResult delLevel5AliasList(SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel5AliasList()");
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // Same tuple match on five ids against cm_t_level5_head.
      query.append("delete from common_t_alias_list where (level1_id,level2_id,");
      query.append("level3_id,level4_id,level5_id) in (select level1_id,level2_id,");
      query.append("level3_id,level4_id,level5_id from cm_t_level5_head)");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=DbCommon.DB_SUCC;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete all level6 from common_t_alias_list
  */
  private static SQLResult delLevel6AliasList(SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel6AliasList()");
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // Tuple match on six ids against cm_t_level6_head.
      query.append("delete from common_t_alias_list where (level1_id,level2_id,");
      query.append("level3_id,level4_id,level5_id,level6_id) in ");
      query.append("(select level1_id,level2_id,level3_id,level4_id,level5_id,");
      query.append("level6_id from cm_t_level6_head)");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=DbCommon.DB_SUCC;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete all level7 from common_t_alias_list
  */
  private static SQLResult delLevel7AliasList(SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel7AliasList()");
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // Seven-id tuple match against cm_t_level7_head.
      query.append("delete from common_t_alias_list where (level1_id,level2_id,");
      query.append("level3_id,level4_id,level5_id,level6_id,level7_id) in ");
      query.append("(select level1_id,level2_id,level3_id,level4_id,level5_id,");
      query.append("level6_id,level7_id from cm_t_level7_head)");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=DbCommon.DB_SUCC;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete all level8 from common_t_alias_list
  */
  private static SQLResult delLevel8AliasList(SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel8AliasList()");
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // Eight-id tuple match against cm_t_level8_head.
      query.append("delete from common_t_alias_list where (level1_id,level2_id,");
      query.append("level3_id,level4_id,level5_id,level6_id,level7_id,level8_id) ");
      query.append("in (select level1_id,level2_id,level3_id,level4_id,level5_id,");
      query.append("level6_id,level7_id,level8_id from cm_t_level8_head)");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=DbCommon.DB_SUCC;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete all level9 from common_t_alias_list
  */
  private static SQLResult delLevel9AliasList(SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel9AliasList()");
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // Nine-id tuple match against cm_t_level9_head.
      query.append("delete from common_t_alias_list where (level1_id,level2_id,");
      query.append("level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,");
      query.append("level9_id) in (select level1_id,level2_id,level3_id,level4_id,");
      query.append("level5_id,level6_id,level7_id,level8_id,level9_id from cm_t_level9_head)");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=DbCommon.DB_SUCC;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete all level10 from common_t_alias_list
  */
  private static SQLResult delLevel10AliasList(SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel10AliasList()");
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // Ten-id tuple match against cm_t_level10_head.
      query.append("delete from common_t_alias_list where (level1_id,level2_id,");
      query.append("level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,");
      query.append("level9_id,level10_id) in (select level1_id,level2_id,level3_id,");
      query.append("level4_id,level5_id,level6_id,level7_id,level8_id,level9_id,");
      query.append("level10_id from cm_t_level10_head)");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=DbCommon.DB_SUCC;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete from coord where given value; level1_id -1 deletes all rows
  */
  private static SQLResult delLevel1FromCoord(int level1_id, SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel1FromCoord()");
      DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      query.append("delete from cm_t_coord");
      // Example: 4 deletes the cm_t_coord rows of level1 4 and everything beneath; -1 deletes the
      // whole table.
      if(level1_id!=-1) query.append(" where level1_id=" + level1_id);
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=DbCommon.DB_SUCC;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete from coord where given value
  */
  private static SQLResult delLevel2FromCoord(int level1_id, int level2_id, SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel2FromCoord()");
      DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
      DbCommon.printMsg("      passed level2_id --> " + level2_id);
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // Both ids filtered and deeper columns not, so coordinates below the level2 node go too.
      query.append("delete from cm_t_coord where level1_id=");
      query.append(level1_id + " and level2_id=" + level2_id);
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=DbCommon.DB_SUCC;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete from coord where given value; level2_id or level3_id -1 is not filtered on
  */
  private static SQLResult delLevel3FromCoord(int level1_id, int level2_id,
    int level3_id, SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel3FromCoord()");
      DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
      DbCommon.printMsg("      passed level2_id --> " + level2_id);
      DbCommon.printMsg("      passed level3_id --> " + level3_id);
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // -1 in level2_id or level3_id leaves that column unfiltered. Example: (5, -1, -1) deletes
      // every cm_t_coord row with level1_id 5.
      query.append("delete from cm_t_coord where ");
      query.append(" level1_id=" + level1_id);
      if(level2_id!=-1) query.append(" and level2_id=" + level2_id);
      if(level3_id!=-1) query.append(" and level3_id=" + level3_id);
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=DbCommon.DB_SUCC;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete from coord where given value
  */
  private static SQLResult delLevel4FromCoord(int level1_id, int level2_id,
    int level3_id, int level4_id, SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel4FromCoord()");
      DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
      DbCommon.printMsg("      passed level2_id --> " + level2_id);
      DbCommon.printMsg("      passed level3_id --> " + level3_id);
      DbCommon.printMsg("      passed level4_id --> " + level4_id);
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // All four ids compared as given, including -1.
      query.append("delete from cm_t_coord where level1_id=");
      query.append(level1_id + " and level2_id=" + level2_id);
      query.append(" and level3_id=" + level3_id);
      query.append(" and level4_id=" + level4_id);
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=DbCommon.DB_SUCC;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete all level4 from coord
  */
  private static SQLResult delLevel4FromCoord(SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel4FromCoord()");
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // Tuple match against cm_t_level4_head, so it must run before those head rows are deleted.
      query.append("delete from cm_t_coord where (level1_id,level2_id,");
      query.append("level3_id,level4_id) in (select level1_id,level2_id,");
      query.append("level3_id,level4_id from cm_t_level4_head)");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=DbCommon.DB_SUCC;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete from coord where given value
  */
  private static SQLResult delLevel5FromCoord(int level1_id, int level2_id,
    int level3_id, int level4_id, int level5_id, SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel5FromCoord()");
      DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
      DbCommon.printMsg("      passed level2_id --> " + level2_id);
      DbCommon.printMsg("      passed level3_id --> " + level3_id);
      DbCommon.printMsg("      passed level4_id --> " + level4_id);
      DbCommon.printMsg("      passed level5_id --> " + level5_id);
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // Five ids compared as given.
      query.append("delete from cm_t_coord where level1_id=");
      query.append(level1_id + " and level2_id=" + level2_id);
      query.append(" and level3_id=" + level3_id);
      query.append(" and level4_id=" + level4_id);
      query.append(" and level5_id=" + level5_id);
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=DbCommon.DB_SUCC;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }


    /* Delete the cm_t_coord rows of all nodes listed in cm_t_level5_head */
    private static SQLResult delLevel5FromCoord(SQLResult SQLR , Connection conn)
    {
        Statement stmt = null;
        StringBuffer query = new StringBuffer();

        if(DbCommon._DB_TRACE_ == 1){
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tdelLevel5FromCoord()");
            DbCommon.printMsg("*********************************");
        }

        try {
            stmt = conn.createStatement();
            // Tuple match on five ids against cm_t_level5_head; it runs before the head delete.
            query.append("delete from cm_t_coord where (level1_id,level2_id,");
            query.append("level3_id,level4_id,level5_id) in (select level1_id,level2_id,");
            query.append("level3_id,level4_id,level5_id from cm_t_level5_head)");
            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());
            stmt.close();
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;
        } finally {
          if (stmt != null) {
            try {
              stmt.close();
            }
            catch (Exception e1) {
            }
          }
        }
    }

    /**
     * Appends one record of a removed node and the state of its FM, PM and SM history, using a
     * connection it obtains itself.
     */
    public static SQLResult insCommonTDeletedNeList(int level1_id ,
                                                    int level2_id ,
                                                    int level3_id ,
                                                    int fm_status,
                                                    int pm_status,
                                                    int sm_status)
    {
        // With ems_type 1 nothing is written and a fresh SQLResult with its default status is
        // returned.
        if (ems_type == 1) {
            SQLResult SQLR = new SQLResult();
            return SQLR;
        }
        DbCommon.traceMsg("TRACE: SQLResult insCommonTDeletedNeList()");
        SQLResult SQLR = new SQLResult();
        boolean single_connection = true;
        Connection conn = null;
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();

        try {
            conn = SingleConnection.getConnection();
            if (conn == null) {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }

            stmt = conn.createStatement();
            // Positional insert: three ids, the current time from now(), then the three flags.
            query.append("insert into common_t_deleted_ne_list values(");
            query.append(level1_id + "," + level2_id + "," + level3_id + ",");
            query.append("now()," + fm_status + "," + pm_status + ",");
            query.append(sm_status + ")");
            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());
            stmt.close();
            if (!single_connection) {
                DbCommon.close(conn);
            }
            SQLR.result = DbCommon.DB_SUCC;
            DbCommon.debugMsg("[success] insert deleted ne list to common_t_deleted_ne_list");
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] insert deleted ne list to common_t_deleted_ne_list");
            // Unlike most methods here, the error is recorded in SQLR but not printed.
            SQLR = DbCommon.sqlError(e, SQLR);
            if (!single_connection) {
                DbCommon.close(conn);
            }
            return SQLR;
        } finally {
          if (stmt != null) {
            try {
              stmt.close();
            }
            catch (Exception e1) {
            }
          }
          if (!single_connection && conn != null) try {
              DbCommon.close(conn); } catch (Exception e2) {
            }
        }
    }

    /**
     * Lists level1, level2, level3 id triples from cm_t_level3_head; -1 leaves a level unfiltered.
     */
    public static SQLResult getNeList(int level1_id , int level2_id)
    {
      if (DbCommon._DB_TRACE_ == 1) {
        DbCommon.printMsg("*********************************");
        DbCommon.traceMsg("\tgetNeList()");
        DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
        DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
        DbCommon.printMsg("*********************************");
      }

      SQLResult SQLR = new SQLResult();
      Statement stmt = null;
      ResultSet rset = null;
      StringBuffer query = new StringBuffer();
      Connection conn=null;
      boolean single_conn = true;

      conn = SingleConnection.getConnection();
						if(conn==null)
						{
								conn = ConnectionPool.getConnection();
								single_conn = false;
						}
      try {
        stmt = conn.createStatement();
        query.append("select level1_id, level2_id, level3_id from cm_t_level3_head");

        // Example: (2, -1) gives where level1_id=2; (2, 5) adds and level2_id=5; (-1, -1) reads
        // every row.
        if (level1_id != -1) {
          query.append(" where level1_id=" + level1_id);
        }

        // level2_id must come with a level1_id other than -1, because its clause starts with and
        // and needs the WHERE added above.
        if (level2_id != -1) {
          query.append(" and level2_id=" + level2_id);
        }

        DbCommon.debugMsg(query);
        rset = stmt.executeQuery(query.toString());
        SQLR = DbCommon.setHashtable(rset,SQLR);
        rset.close();
        stmt.close();
        if(!single_conn)
        {
        	DbCommon.close(conn);
        }
        DbCommon.debugMsg("[success] get level1_id, level2_id, level3_id");
        // Whatever status setHashtable left is replaced with DB_SUCC, so an empty table still
        // reports success.
        SQLR.result = DbCommon.DB_SUCC;
        return SQLR;
      } catch (SQLException e) {
        DbCommon.debugMsg("[error] get level1_id, level2_id, level3_id");
        SQLR = DbCommon.sqlError(e, SQLR);
        DbCommon.printErrMsg(SQLR);
        if(!single_conn)
        {
        	DbCommon.close(conn);
        }
        return SQLR;
        }
        finally
        {
          if (stmt != null) {
          try { stmt.close(); } catch (Exception e) {}
        }
        if(!single_conn && conn != null)
         try { DbCommon.close(conn); } catch (Exception e) {}
    }
  }

  /**
   * Returns level1 and level2 ids of level3 rows whose addresses and ems_alias start with the
   * given text; N/A skips a filter.
   */
  public static SQLResult getNodeList(String ip, String ems_alias) {
    SQLResult SQLR = new SQLResult();
    PreparedStatement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn=null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
      if(conn==null)
      {
          conn = ConnectionPool.getConnection();
          single_conn = false;
      }

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*****************************************");
      DbCommon.traceMsg(" getNodeList()");
      DbCommon.printMsg(">>> passed ip        --> " + ip);
      DbCommon.printMsg("    passed ems_alias --> " + ems_alias);
      DbCommon.printMsg("*****************************************");
    }

    try {
      // where 1=1 lets each optional filter start with and, whichever of them are present.
      query.append("select level1_id, level2_id from cm_t_level3_head where 1=1");

      if (!ip.equals("N/A")) {
        query.append(" and (ip_addr_1 like ? or ip_addr_2 like ?)");
      }

      if (!ems_alias.equals("N/A")) {
        query.append(" and ems_alias like ?");
      }
      DbCommon.debugMsg(query);
      stmt = conn.prepareStatement(query.toString());
      // param tracks the next placeholder, so bindings follow the order in which the filters were
      // appended.
      int param = 1;
      if (!ip.equals("N/A")) {
        stmt.setString(param++, ip + "%");
        stmt.setString(param++, ip + "%");
      }
      if (!ems_alias.equals("N/A")) {
        stmt.setString(param++, ems_alias + "%");
      }
      rset = stmt.executeQuery();
      SQLR = DbCommon.setHashtable(rset,SQLR);
      rset.close();
      stmt.close();
      if(!single_conn)
    	  DbCommon.close(conn);
      if (SQLR.result == DbCommon.DB_NODATA) {
        DbCommon.debugMsg("[success] no data found");
      } else {
        DbCommon.debugMsg("[success] get level1, level2 node list");
      }

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get level1, level2 node list");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if(!single_conn)
    	  DbCommon.close(conn);
      return SQLR;
      }
    finally
    {
      if (stmt != null) {
      try { stmt.close(); } catch (Exception e) {}
    }
    if(!single_conn && conn != null)
     try { DbCommon.close(conn); } catch (Exception e) {}
    }
  }

  /**
   * Returns int_alias values, named level_id, of level2 nodes that have at least one level3 row
   * passing the ip and ems_alias filters, ordered by id or alias.
   */
  public static SQLResult getNodeList(String ip, String ems_alias,
				      String sort_key)
  {
    SQLResult	SQLR = new SQLResult();
    PreparedStatement	stmt = null;
    ResultSet	rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn=null;
    boolean single_conn = true;
    
    conn = SingleConnection.getConnection();
		if(conn==null)
		{
				conn = ConnectionPool.getConnection();
				single_conn = false;
		}
    
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*****************************************");
      DbCommon.traceMsg(" getNodeList()");
      DbCommon.printMsg(">>> passed ip        --> " + ip);
      DbCommon.printMsg("    passed ems_alias --> " + ems_alias);
      DbCommon.printMsg("    passed sort_key  --> " + sort_key);
      DbCommon.printMsg("*****************************************");
    }

    try {
      query.append("select level_id from (");
      query.append("select common.int_alias level_id, common.level1_alias, "+
		   "common.level2_alias ");
      query.append("from common_t_alias_list common, cm_t_level3_head cm ");
      // Level2 alias rows are the ones with level1 and level2 set and level3_id -1.
      query.append("where (common.level1_id!=-1 and common.level2_id!=-1 "+
		   "and common.level3_id=-1)");
      // Joins each level2 alias row to the level3 rows under that node, so the filters below test
      // level3 data.
      query.append(" and common.level1_id=cm.level1_id and common.level2_id=cm.level2_id");
      if (!ip.equals("N/A"))
      {
	  query.append(" and (ip_addr_1 like ? or ip_addr_2 like ?)");
      }
      if (!ems_alias.equals("N/A"))
      {
	  query.append(" and ems_alias like ?");
      }
      query.append(" order by ");
      // sort_key ID orders by the numeric ids; any other value orders by the level1 and level2
      // aliases.
      if (sort_key.equals("ID")) {
        query.append("common.level1_id, common.level2_id ");
      }
      else {
        query.append("common.level1_alias, common.level2_alias ");
      }
      // Each alias row repeats once per matching cm_t_level3_head row of its level2 node.
      // Grouping on level_id returns each int_alias once.
      query.append(") nodes group by level_id");
      DbCommon.debugMsg(query);
      stmt = conn.prepareStatement(query.toString());
      int param = 1;
      if (!ip.equals("N/A")) {
        stmt.setString(param++, ip + "%");
        stmt.setString(param++, ip + "%");
      }
      if (!ems_alias.equals("N/A")) {
        stmt.setString(param++, ems_alias + "%");
      }
      rset = stmt.executeQuery();
      SQLR = DbCommon.setHashtable(rset,SQLR);
      rset.close();
      stmt.close();
      if(!single_conn)
    	  DbCommon.close(conn);
      if (SQLR.result == DbCommon.DB_NODATA) {
        DbCommon.debugMsg("[success] no data found");
      }
      else {
        DbCommon.debugMsg("[success] get dn in specified condition, sorted by"+
			  " sort_key");
      }
      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get dn in specified condition, sorted by "+
			"sort_key");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if(!single_conn)
    	  DbCommon.close(conn);
      return SQLR;
    }
    finally
    {
      if (stmt != null) {
      try { stmt.close(); } catch (Exception e) {}
    }
    if(!single_conn && conn != null)
     try { DbCommon.close(conn); } catch (Exception e) {}
    }
  }

  /**
   * Like the three-argument form but limited to the nodes the login manages, unless it manages
   * ALL.
   */
  public static SQLResult getNodeList(String login_id, String ip,
				      String ems_alias, String sort_key) {
    SQLResult SQLR = new SQLResult();
    PreparedStatement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    StringBuffer query2 = new StringBuffer();
    Connection conn=null;
    boolean single_conn = true;
    
    conn = SingleConnection.getConnection();
		if(conn==null)
		{
				conn = ConnectionPool.getConnection();
				single_conn = false;
		}

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*****************************************");
      DbCommon.traceMsg(" getNodeList()");
      DbCommon.printMsg(">>> passed login_id  --> " + login_id);
      DbCommon.printMsg("    passed ip        --> " + ip);
      DbCommon.printMsg("    passed ems_alias --> " + ems_alias);
      DbCommon.printMsg("    passed sort_key  --> " + sort_key);
      DbCommon.printMsg("*****************************************");
    }

    try {
      int all_nodes_flag = 0;
      // getManagingNodeList either sets FRV_string to ALL or returns the managed level1, level2,
      // level3 triples in FRV_hash.
      SQLR = DbCommon.getManagingNodeList(login_id);
      // A login that manages no node gets that no-data (or error) result back as it is.
      if (SQLR.result != DbCommon.DB_SUCC)
	  return SQLR;
      if (!SQLR.FRV_string.equals("ALL")) {
	  Vector[] col_values = new Vector[3];

	  col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
	  col_values[1] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");
	  col_values[2] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");

	  // The tuple list is built from integer ids, so its text holds only numbers, commas and
	  // parentheses.
	  for (int i = 0; i < col_values[0].size(); i++)
	  {
	      query2.append("(" + ((Integer)col_values[0].get(i)).intValue() +
			   ",");
	      query2.append(((Integer)col_values[1].get(i)).intValue() + ",");
	      query2.append(((Integer)col_values[2].get(i)).intValue() + "),");
	  }
	  // Drops the comma after the last tuple, e.g. ids (1,2,3) and (1,2,4) give "(1,2,3),(1,2,4)".
	  query2.deleteCharAt(query2.length() - 1);
      }
      else
	  all_nodes_flag = 1;


      query.append("select level_id from (");
      query.append("select common.int_alias level_id, common.level1_alias, "+
		   "common.level2_alias ");
      query.append("from common_t_alias_list common, cm_t_level3_head cm ");
      if (all_nodes_flag == 1)
      {
	  // In ALL mode only level2 alias rows qualify, as in the three-argument form.
	  query.append("where (common.level1_id!=-1 and common.level2_id!=-1 "+
		       "and common.level3_id=-1)");
      }
      else
      {
	  // Restricted mode matches the managed nodes' own alias rows by their three ids.
	  query.append("where ((common.level1_id, common.level2_id, "+
		       "common.level3_id) in (" + query2 + "))");
	  // Joining on level3_id too ties each alias row to its own level3 head row, so the ip and
	  // ems_alias filters test that node.
	  query.append(" and common.level3_id=cm.level3_id");
      }
      query.append(" and common.level1_id=cm.level1_id and common.level2_id=cm.level2_id");
      if (!ip.equals("N/A"))
      {
	  query.append(" and (ip_addr_1 like ? or ip_addr_2 like ?)");
      }
      if (!ems_alias.equals("N/A"))
      {
	  query.append(" and ems_alias like ?");
      }
      query.append(" order by ");
      if (sort_key.equals("ID")) {
        query.append("common.level1_id, common.level2_id ");
      }
      else {
        query.append("common.level1_alias, common.level2_alias ");
      }
      query.append(") nodes group by level_id");
      DbCommon.debugMsg(query);
      stmt = conn.prepareStatement(query.toString());
      int param = 1;
      if (!ip.equals("N/A")) {
        stmt.setString(param++, ip + "%");
        stmt.setString(param++, ip + "%");
      }
      if (!ems_alias.equals("N/A")) {
        stmt.setString(param++, ems_alias + "%");
      }
      rset = stmt.executeQuery();
      SQLR = DbCommon.setHashtable(rset,SQLR);
      rset.close();
      stmt.close();
      if(!single_conn)
    	  DbCommon.close(conn);
      if (SQLR.result == DbCommon.DB_NODATA) {
        DbCommon.debugMsg("[success] no data found");
      }
      else {
        DbCommon.debugMsg("[success] get dn in specified condition, sorted by"+
			  " sort_key");
      }
      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get dn in specified condition, sorted by "+
			"sort_key");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if(!single_conn)
    	  DbCommon.close(conn);
      return SQLR;
      }
    finally
     {
        if (stmt != null) {
        try { stmt.close(); } catch (Exception e) {}
      }
      if(!single_conn && conn != null)
       try { DbCommon.close(conn); } catch (Exception e) {}
    }
  }

  /**
   * Adds one row to cm_t_level1_auto on the caller's connection so the first getNextLevelId
   * overload can read the new key.
   */
  public static SQLResult insCmTLevel1Auto(Connection conn) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    try {
      stmt = conn.createStatement();
      // Inserting NULL into the key lets the database assign the next auto-increment value.
      query.append("insert into cm_t_level1_auto values(NULL)");
      stmt.executeUpdate(query.toString());
      stmt.close();
      DbCommon.debugMsg("[success] insert data into cm_t_level1_auto");
            SQLR.result = DbCommon.DB_SUCC;
          return SQLR;
        }
    catch(SQLException e)
        {
          SQLR =  DbCommon.sqlError(e,SQLR);
          DbCommon.debugMsg("[error] insert data into cm_t_level1_auto");
          DbCommon.printErrMsg(SQLR);
      // The rollback acts on conn, which belongs to the caller.
      DbCommon.rollback(conn);
          return SQLR;
        }
    finally
        {
          if (stmt != null) try { stmt.close(); } catch (Exception e2) {}
        }
  }

  /**
   * Same as insCmTLevel1Auto for cm_t_level2_auto; the level2 overload then reads max(id).
   */
  public static SQLResult insCmTLevel2Auto(Connection conn) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    try {
      stmt = conn.createStatement();
      query.append("insert into cm_t_level2_auto values(NULL)");
      stmt.executeUpdate(query.toString());
      stmt.close();
      DbCommon.debugMsg("[success] insert data into cm_t_level2_auto");
            SQLR.result = DbCommon.DB_SUCC;
          return SQLR;
        }
    catch(SQLException e)
        {
          SQLR =  DbCommon.sqlError(e,SQLR);
          DbCommon.debugMsg("[error] insert data into cm_t_level2_auto");
          DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
          return SQLR;
        }
    finally
        {
          if (stmt != null) try { stmt.close(); } catch (Exception e2) {}
        }
  }

  /**
   * Same for cm_t_level3_auto, used by the level3 overload.
   */
  public static SQLResult insCmTLevel3Auto(Connection conn) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    try {
      stmt = conn.createStatement();
      query.append("insert into cm_t_level3_auto values(NULL)");
      stmt.executeUpdate(query.toString());
      stmt.close();
      DbCommon.debugMsg("[success] insert data into cm_t_level3_auto");
            SQLR.result = DbCommon.DB_SUCC;
          return SQLR;
        }
    catch(SQLException e)
        {
          SQLR =  DbCommon.sqlError(e,SQLR);
          DbCommon.debugMsg("[error] insert data into cm_t_level3_auto");
          DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
          return SQLR;
        }
    finally
        {
          if (stmt != null) try { stmt.close(); } catch (Exception e2) {}
        }
  }

  /**
   * Returns the SNMP get and set community of the node whose ip_addr_1 equals ip.
   */
  public static SQLResult getCommunity(String ip) {
    SQLResult SQLR = new SQLResult();
    PreparedStatement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn=null;
    boolean single_conn = true;
    
    conn = SingleConnection.getConnection();
		if(conn==null)
		{
				conn = ConnectionPool.getConnection();
				single_conn = false;
		}

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*****************************************");
      DbCommon.traceMsg(" getCommunity()");
      DbCommon.printMsg(">>> passed ip        --> " + ip);
      DbCommon.printMsg("*****************************************");
    }

    try {
      query.append("select get_community, set_community ");
      query.append("from cm_t_snmp snmp, cm_t_level3_head head ");
      // Only ip_addr_1 is matched; the join on all three ids links each level3 row to its
      // cm_t_snmp row.
      query.append("where ip_addr_1 = ? and "+
		     "head.level1_id=snmp.level1_id and ");
      query.append("head.level2_id=snmp.level2_id and head.level3_id=snmp."+
		     "level3_id");
      DbCommon.debugMsg(query);
      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, ip);
      rset = stmt.executeQuery();
      SQLR = DbCommon.setHashtable(rset,SQLR);
      rset.close();
      stmt.close();
      if(!single_conn)
    	  DbCommon.close(conn);
      if (SQLR.result == DbCommon.DB_NODATA) {
        DbCommon.debugMsg("[success] no data found");
      } else {
        DbCommon.debugMsg("[success] get get_community, set_community from "+
			  "cm_t_snmp");
      }

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get get_community, set_community from "+
			"cm_t_snmp");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if(!single_conn)
    	  DbCommon.close(conn);
      return SQLR;
        }
    finally
      {
        if (stmt != null) {
        try { stmt.close(); } catch (Exception e) {}
      }
      if(!single_conn && conn != null)
       try { DbCommon.close(conn); } catch (Exception e) {}
      }
  }

  /**
   * Manual check of getLevelIds with debug and trace output on.
   */
  public static void main(String[] args) {
    SQLResult SQLR;
    int level_ids[] = null;

    // Turns on debug and trace output for every DbCommon call in this process.
    DbCommon._DB_DEBUG_ = 1;
    DbCommon._DB_TRACE_ = 1;
    SQLR = getLevelIds("203.0.113.65");
    level_ids = SQLR.FRV_intArray;
    // The array holds zeros when no node has that address.
    System.out.println("level_ids[0] = " + level_ids[0]);
    System.out.println("level_ids[1] = " + level_ids[1]);
    System.out.println("level_ids[2] = " + level_ids[2]);

    if (SQLR.result == DbCommon.DB_SUCC) {
      System.out.println("[MAIN] : success");
    }
    else
      System.out.println("[MAIN] : fail");
  }
}	// DbCmCommon END..
