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

/**
 * Static helpers that hand out the next free id for each level of the cm_t_level tables. Each call
 * uses the shared single connection when one exists, or else borrows one from the pool and gives
 * it back before returning.
 */
public class DbCmCommon {

	public static int ems_type = 0; // 1 for the IAD and CABLE projects, 0 otherwise

	static
	{
		// DbProperty.getProjectName() must not return null, or this class fails to load. The
		// branch is decided once, when the class loads, so later changes to the project name have
		// no effect.
		String project_name = DbProperty.getProjectName(); 
		if (project_name.equals("IAD") || project_name.equals("CABLE") ) 
			ems_type = 1;
	}

	
	/***************************************************************
	 * ems_type 1 : max(level1_id) + 1 from cm_t_level1_head
	 * otherwise  : insert into cm_t_level1_auto, then max(id)
	 * ----> next level1 ID
	 ***************************************************************/
	
	@SuppressWarnings("resource")
	public static SQLResult getNextLevelId(SQLResult SQLR)	{	
		// Next level1 id. With ems_type 1 it is max+1 over cm_t_level1_head; otherwise a row is
		// added to cm_t_level1_auto and its max(id) is read. The result goes into SQLR.FRV_int,
		// with SQLR.result 10000 on success.
		if (DbCommon._DB_TRACE_ == 1)  {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("getNextLevelId()"); 
			DbCommon.printMsg("*********************************");
		}		

		Statement stmt 		= 	null;
		ResultSet rset		= 	null;
		StringBuffer query	=	new StringBuffer();
		Connection conn		= 	null;
		// A true value means the connection is shared and must stay open; only a pooled connection
		// is closed here.
		boolean	single_conn = 	true;

		/** *********************************************************************** **
		 ** use the single connection, or else one from the connection pool          **
		 ** //////////////////////////////////////////////////////////////////////// **/
		conn = SingleConnection.getConnection();
		// A null from SingleConnection selects the pool. Only in that case does this method own
		// the connection and close it.
		if(conn==null)	{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
	
		try	{
			stmt = conn.createStatement();
			
			// ifnull turns an empty head table into 1, so ids 1, 2 and 5 give 6 and no rows give
			// 1. Gaps are never reused. In the other branch the insert must run before the select,
			// on the same connection, so that max(id) counts the row just added. If
			// cm_t_level1_auto is still empty, max(id) is NULL and the id read back is 0.
			if(ems_type == 1) {
				/**************************************************
				 * create queries to generate next level1_id from cm_t_level1_head   *
				 **************************************************/
				query.append("select ifnull(max(level1_id)+1, 1) next_id from cm_t_level1_head");
				
			} else {
				/**************************************************
				 * add a row to the auto-key table (cm_t_level1_auto)           *
				 **************************************************/
				insCmTLevel1Auto(conn);

				/**************************************************
				 * create queries to generate next level1_id from cm_t_level1_auto   *
				 **************************************************/
				query.append("select max(id) next_id from cm_t_level1_auto");
			}			
				 			
			DbCommon.debugMsg(query);

			// The id values are ints, so only digits and a minus sign are ever spliced into the
			// SQL text.
			rset = stmt.executeQuery(query.toString());
			// An aggregate without GROUP BY always returns exactly one row, so this branch always
			// runs.
			if(rset.next())
			{
				// JDBC getInt returns 0 for SQL NULL. A 0 here means no id was found, yet result
				// is still set to 10000.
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
				// Closing a pooled connection returns it to the pool. The shared single connection
				// is left open for later callers.
				DbCommon.close(conn);
			}
			
			DbCommon.debugMsg("[success] get next level1_id");
			
			// 10000 is the success code. On failure, result and the error fields come from
			// DbCommon.sqlError.
			SQLR.result=10000;
			return SQLR;

		}	/*	try end  	*/ 
		
		catch(SQLException e)	{
			DbCommon.debugMsg("[error] get next level1_id");
			// The SQLException is logged and returned in SQLR instead of being thrown, so callers
			// must check SQLR.result.
			SQLR=DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			
			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
						

		}	/* catch end  	*/ 
		
		finally	{
			// The finally block runs on every exit, including unchecked exceptions that the
			// SQLException catch does not handle. Close errors here are ignored, so they cannot
			// replace the value being returned.
			if(stmt != null)  try { stmt.close();}  catch(Exception e2)  { }			

			// The null check covers the case where no connection was obtained before the failure.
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
		// Next level2 id within one level1 parent. With ems_type 1 the numbering restarts at 1 for
		// each level1_id. The auto-table branch takes no parent into account, so its ids run
		// across all parents.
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
			stmt = conn.createStatement();
			
			if(ems_type == 1) {
				/**************************************************
				 * create queries to generate next level2_id from cm_t_level2_head   *
				 **************************************************/
				query.append("select ifnull(max(level2_id)+1,1) next_id from cm_t_level2_head ");
	            // Limits max+1 to rows of this parent. If level1_id 3 holds level2 ids 1 and 2,
	            // the result is 3; a parent with no rows gets 1.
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
				 			
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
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
			
			DbCommon.debugMsg("[success] get next level2_id");
			
			SQLR.result=10000;
			return SQLR;

		}	/*	try end  	*/ 
		
		catch(SQLException e)	{
			DbCommon.debugMsg("[error] get next level2_id");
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
		// Next level3 id under a (level1_id, level2_id) pair. It follows the same two branches and
		// resource rules as the level1 and level2 versions.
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

			if(ems_type == 1) { 
				/**************************************************
				 * create queries to generate next level3_id from cm_t_level3_head   *
				 **************************************************/
				query.append("select ifnull(max(level3_id)+1,1) next_id from cm_t_level3_head where ");
				// Both parent keys are needed. Leaving out level2_id would number level3 ids
				// across all level2 rows of the level1 parent.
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
				 			
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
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
			
			DbCommon.debugMsg("[success] get next level3_id");
			
			SQLR.result=10000;
			return SQLR;

		}	/*	try end  	*/ 
		
		catch(SQLException e)	{
			DbCommon.debugMsg("[error] get next level3_id");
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
		// Next level4 id under the given three parent keys. This version and the deeper ones
		// ignore ems_type. They always pick the smallest id in cm_t_level_id not yet used under
		// that parent, so freed ids are reused.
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

			// Candidates come only from cm_t_level_id. An id absent from that table can never be
			// handed out, whatever the head table holds.
			query.append("select min(id) next_id from cm_t_level_id where ");
			// id > 0 drops the 0 that ifnull below substitutes for NULL level4_id values.
			query.append(" id > 0 and ");
			// ifnull is required. With a NULL in its list, NOT IN is never true, min() would be
			// NULL, and the caller would get 0. For example, cm_t_level_id = 1..10 and used ids
			// {1, 2, 4} give 3.
			query.append("id not in (select ifnull(level4_id,0) from cm_t_level4_head where level1_id = ");
			query.append(level1_id);
			query.append(" and level2_id = ");
			query.append(level2_id);
			query.append(" and level3_id = ");
			query.append(level3_id);
			query.append(")");

			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			// When every candidate is already used, min() is NULL and FRV_int becomes 0 while
			// result is still 10000.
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
			
			DbCommon.debugMsg("[success] get next level4_id");
			
			SQLR.result=10000;
			return SQLR;

		}	/*	try end  	*/ 
		
		catch(SQLException e)	{
			DbCommon.debugMsg("[error] get next level4_id");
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
		// Next level5 id under four parent keys, picked the same smallest-unused way from
		// cm_t_level_id.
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

			query.append("select min(id) next_id from cm_t_level_id where ");
			query.append(" id > 0 and ");
			// Same NULL-to-0 mapping and id > 0 exclusion as the level4 version, applied to
			// level5_id values of this parent only.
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
			
			SQLR.result=10000;
			return SQLR;

		}	/*	try end  	*/ 
		
		catch(SQLException e)	{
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
		// Next level6 id under five parent keys, with the smallest-unused rule over cm_t_level_id.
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

			query.append("select min(id) next_id from cm_t_level_id where ");
			query.append(" id > 0 and ");
			// All five parent keys must match. Dropping one would mark ids used by sibling
			// branches as taken.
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
			
			SQLR.result=10000;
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
		// Next level7 id under six parent keys, with the smallest-unused rule over cm_t_level_id.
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

			query.append("select min(id) next_id from cm_t_level_id where ");
			query.append(" id > 0 and ");
			// The subquery lists level7_id values already used by exactly this parent path, with
			// NULL mapped to the excluded 0.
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
			
			SQLR.result=10000;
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
		// Next level8 id under seven parent keys, with the smallest-unused rule over
		// cm_t_level_id. A 0 in FRV_int means every candidate id is in use.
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

			query.append("select min(id) next_id from cm_t_level_id where ");
			query.append(" id > 0 and ");
			// The subquery lists level8_id values already used by exactly this parent path, with
			// NULL mapped to the excluded 0.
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
			
			SQLR.result=10000;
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

}	// DbCmCommon END..
