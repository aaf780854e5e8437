/*
 * Reads and writes rows of three tables, call_t_paging_group_wsm, call_t_paging_zone_wsm and
 * call_t_second_pzone_wsm, through static methods that each return an SQLResult. Each public
 * SQLResult method first asks SingleConnection for a connection and falls back to ConnectionPool
 * when that returns null; only a pooled connection is closed afterwards. Inserts, deletes and the
 * update run with autocommit off, then commit or roll back, while selects pass their ResultSet to
 * DbCommon.setHashtable to fill the result. String values go through prepare as bind parameters
 * and numbers are concatenated into the SQL text. Most filters treat -1 and "N/A" as "no condition
 * on this column".
 */
package com.samsung.nms.db.call.paging;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Has no fields, so no state is shared between calls. Every method borrows a connection, builds
 * one SQL statement, runs it and releases what it borrowed, which means the methods can be called
 * in any order.
 */
public class DbCallPaging
{
	/**
	 * Adds one row to call_t_paging_group_wsm using a positional VALUES list, so the six values
	 * must follow the table's column order. An SQLException is reported through the returned
	 * SQLResult, not thrown.
	 */
	public static SQLResult insCallPagingGroupRas(Call_Paging_Group call_paging_group)
	{
		SQLResult	SQLR = new SQLResult();
		Statement	stmt=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		// single_conn records where the connection came from. Only a ConnectionPool connection is
		// handed back through DbCommon.close on every exit path; the SingleConnection one stays
		// open for the next caller.
		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
	
		try
		{
			Vector params = new Vector();
			// With autocommit off, the explicit commit or rollback below decides the outcome.
			// Autocommit is set back to true on every exit path, so a shared single connection is
			// not left in manual-commit mode for the other methods.
			conn.setAutoCommit(false);

			// Example: pgroup_id 2, sub_pgroup_id 1 and fa_index 0 build "insert into
			// call_t_paging_group_wsm values(2,1,?,?,?,0)". acr_id, smc_id and ras_id are then
			// bound to the three placeholders in that order.
			query.append("insert into call_t_paging_group_wsm values(");
			query.append(call_paging_group.pgroup_id+","); 
			query.append(call_paging_group.sub_pgroup_id+",?,?,?,"); 
			// Values must be added in the same order as their ? placeholders, because prepare
			// binds params element i to placeholder i+1.
			params.add(call_paging_group.acr_id);
			params.add(call_paging_group.smc_id);
			params.add(call_paging_group.ras_id);
			query.append(call_paging_group.fa_index+")");

            DbCommon.debugMsg(query);
			// Assigning the prepared statement to stmt lets the finally block close it even if
			// executeUpdate throws.
			PreparedStatement pstmt = prepare(conn, query, params);
			stmt = pstmt;
			pstmt.executeUpdate();
			
			stmt.close();
			// Commit comes before autocommit is restored. Switching autocommit back on first
			// would, under JDBC rules, commit implicitly anyway, but the explicit commit keeps the
			// order clear.
			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if(!single_conn)
				DbCommon.close(conn);
				
			DbCommon.debugMsg("[success] inserting new call_t_paging_group_wsm");

			// DB_SUCC means only that no SQLException was raised; the row count returned by
			// executeUpdate is not looked at.
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] inserting new call_t_paging_group_wsm");

			// DbCommon.sqlError copies the exception details into SQLR, and that object is what
			// the caller receives. The rollback afterwards discards whatever the failed statement
			// may have changed.
			SQLR = DbCommon.sqlError(e, SQLR);
			
			DbCommon.printErrMsg(SQLR);
			
			DbCommon.rollback(conn);

			try
			{
				// Wrapped in its own try so that a failure while restoring autocommit cannot
				// replace the error result that is about to be returned.
				conn.setAutoCommit(true);
			}
			catch(SQLException ee){}

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			// finally runs on every exit: both returns above and any unchecked exception, such as
			// a NullPointerException from a null field of the argument. Each close is wrapped in
			// an empty catch, so repeating a close that already happened on the normal path cannot
			// raise anything.
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

			try
			{
				// Autocommit is restored a last time here, which covers the case where an
				// unchecked exception skipped both earlier resets.
				conn.setAutoCommit(true);
			}
			catch(SQLException e){}
		}
	}

	/**
	 * Deletes the rows of call_t_paging_group_wsm that match every field not set to its "no
	 * filter" value (-1 for numbers, "N/A" for ids). If every field holds that value, no where
	 * clause is added and the whole table is emptied.
	 */
	public static SQLResult delCallPagingGroupRas(Call_Paging_Group call_paging_group)
	{
		SQLResult	SQLR = new SQLResult();
		Statement	stmt=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			Vector params = new Vector();
			conn.setAutoCommit(false);
	
			query.append("delete from call_t_paging_group_wsm ");

			// This outer test lists exactly the six fields that the inner branches check, so "
			// where " is appended only when at least one condition follows it. A new filter field
			// has to be added in both places. acr_id, smc_id and ras_id must be non-null, because
			// equals is called on them directly.
			if(	call_paging_group.pgroup_id 	!= -1	||
					call_paging_group.sub_pgroup_id		!= -1	||
					!call_paging_group.acr_id.equals("N/A")	||
					!call_paging_group.smc_id.equals("N/A")	||
					!call_paging_group.ras_id.equals("N/A")	||
					call_paging_group.fa_index != -1   )
			{
				query.append(" where ");
			
				// and_clause is false until the first condition is written; every later condition
				// is then prefixed with "and". Example: pgroup_id 3 and smc_id "S1", with the rest
				// at their no-filter values, gives "delete from call_t_paging_group_wsm  where
				// pgroup_id = 3 and smc_id = ? " with params ["S1"].
				boolean	and_clause = false;

				if ( call_paging_group.pgroup_id != -1 )
				{
					if ( and_clause )
						query.append(" and ");
					else
						and_clause	=	true;
					query.append(" pgroup_id = " + call_paging_group.pgroup_id + " ");
				}
				if ( call_paging_group.sub_pgroup_id != -1 )
				{
					if ( and_clause )
						query.append(" and ");
					else
						and_clause	=	true;
					query.append(" sub_pgroup_id = " + call_paging_group.sub_pgroup_id + " ");
				}
	            
				if( !call_paging_group.acr_id.equals("N/A") )
				{
					if( and_clause )
						query.append("and ");
					else
						and_clause = true;

                    // String ids are bound as parameters, while the numeric conditions above are
                    // written into the text as literals.
                    query.append("acr_id = ? ");
                    params.add(call_paging_group.acr_id);
				}
				if( !call_paging_group.smc_id.equals("N/A") )
				{
					if( and_clause )
						query.append("and ");
					else
						and_clause = true;

                    query.append("smc_id = ? ");
                    params.add(call_paging_group.smc_id);
				}
				if( !call_paging_group.ras_id.equals("N/A") )
				{
					if( and_clause )
						query.append("and ");
					else
						and_clause = true;

                    query.append("ras_id = ? ");
                    params.add(call_paging_group.ras_id);
				}
				if ( call_paging_group.fa_index != -1) {
					if(and_clause)
						query.append("and ");
					else
						and_clause=true;
					query.append("fa_index = "+call_paging_group.fa_index+" ");
				}
			}

			// The logged SQL shows ? placeholders, not the bound values.
			DbCommon.debugMsg(query);
			PreparedStatement pstmt = prepare(conn, query, params);
			stmt = pstmt;
			pstmt.executeUpdate();
			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if(!single_conn)
				DbCommon.close(conn);
				
			DbCommon.debugMsg("[success] delete call_t_paging_group_wsm");

			// Deleting zero rows still reports DB_SUCC, because the affected-row count is not
			// checked.
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] delete call_t_paging_group_wsm");

			SQLR = DbCommon.sqlError(e, SQLR);
			
			DbCommon.printErrMsg(SQLR);
			
			DbCommon.rollback(conn);

			try
			{
				conn.setAutoCommit(true);
			}
			catch(SQLException ee){}

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

			try
			{
				conn.setAutoCommit(true);
			}
			catch(SQLException e){}
		}
	}

	/**
	 * Deletes from call_t_paging_zone_wsm by exact match on all five columns: pzone_id, acr_id,
	 * smc_id, fa_index and pgroup_id. Unlike the other deletes, -1 and "N/A" get no special
	 * handling here and are compared as ordinary values.
	 */
	public static SQLResult delCallPagingZonePGroupRas(Call_Paging_Zone call_paging_zone)
	{
		SQLResult	SQLR = new SQLResult();
		Statement	stmt=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			Vector params = new Vector();
			conn.setAutoCommit(false);
	
			query.append("delete from call_t_paging_zone_wsm ");
			query.append("where ");
			// Example: pzone_id 1, fa_index 0 and pgroup_id 5 give "delete from
			// call_t_paging_zone_wsm where pzone_id=1 and acr_id=? and smc_id=? and fa_index=0 and
			// pgroup_id=5", with acr_id and smc_id bound in that order.
			query.append("pzone_id=" + call_paging_zone.pzone_id +" and ");
			query.append("acr_id=? and ");
			params.add(call_paging_zone.acr_id);
			query.append("smc_id=? and ");
			params.add(call_paging_zone.smc_id);
			query.append("fa_index=" + call_paging_zone.fa_index +" and ");
			query.append("pgroup_id=" + call_paging_zone.pgroup_id);


			DbCommon.debugMsg(query);
			PreparedStatement pstmt = prepare(conn, query, params);
			stmt = pstmt;
			pstmt.executeUpdate();
			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if(!single_conn)
				DbCommon.close(conn);
				
			DbCommon.debugMsg("[success] delete call_t_paging_zone_wsm");

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] delete call_t_paging_zone_wsm");

			SQLR = DbCommon.sqlError(e, SQLR);
			
			DbCommon.printErrMsg(SQLR);
			
			DbCommon.rollback(conn);

			try
			{
				conn.setAutoCommit(true);
			}
			catch(SQLException ee){}

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

			try
			{
				conn.setAutoCommit(true);
			}
			catch(SQLException e){}
		}
	}

	/**
	 * Deletes from call_t_second_pzone_wsm using the same optional-filter scheme as
	 * delCallPagingGroupRas, over second_pzone_id, acr_id, smc_id, ras_id and fa_index. If all
	 * five hold their no-filter values, every row is deleted.
	 */
	public static SQLResult delCallPagingSecondPZone(Call_Paging_Second_Zone call_paging_second_zone)
	{
		SQLResult	SQLR = new SQLResult();
		Statement	stmt=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			Vector params = new Vector();
			conn.setAutoCommit(false);

			query.append("delete from call_t_second_pzone_wsm ");

			// Lists the same five fields as the inner branches, so the where keyword is never left
			// without a condition after it.
			if(	call_paging_second_zone.second_pzone_id != -1	||
					!call_paging_second_zone.acr_id.equals("N/A")	||
					!call_paging_second_zone.smc_id.equals("N/A")	||
					!call_paging_second_zone.ras_id.equals("N/A")	||
					call_paging_second_zone.fa_index != -1   )
			{
				query.append(" where ");
			
				boolean	and_clause = false;

				if ( call_paging_second_zone.second_pzone_id != -1 )
				{
					if ( and_clause )
						query.append(" and ");
					else
						and_clause	=	true;
					// The first condition written has no "and" before it; each later branch adds
					// "and " because and_clause is already true.
					query.append(" second_pzone_id = " + call_paging_second_zone.second_pzone_id + " ");
				}
				if( !call_paging_second_zone.acr_id.equals("N/A") )
				{
					if( and_clause )
						query.append("and ");
					else
						and_clause = true;

                    query.append("acr_id = ? ");
                    params.add(call_paging_second_zone.acr_id);
				}
				if( !call_paging_second_zone.smc_id.equals("N/A") )
				{
					if( and_clause )
						query.append("and ");
					else
						and_clause = true;

                    query.append("smc_id = ? ");
                    params.add(call_paging_second_zone.smc_id);
				}
				if( !call_paging_second_zone.ras_id.equals("N/A") )
				{
					if( and_clause )
						query.append("and ");
					else
						and_clause = true;

                    query.append("ras_id = ? ");
                    params.add(call_paging_second_zone.ras_id);
				}
				if ( call_paging_second_zone.fa_index != -1) {
					if(and_clause)
						query.append("and ");
					else
						and_clause=true;
					query.append("fa_index = "+call_paging_second_zone.fa_index+" ");
				}
			}

			DbCommon.debugMsg(query);
			PreparedStatement pstmt = prepare(conn, query, params);
			stmt = pstmt;
			pstmt.executeUpdate();
			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if(!single_conn)
				DbCommon.close(conn);
				
			DbCommon.debugMsg("[success] delete call_t_second_pzone_wsm");

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] delete call_t_second_pzone_wsm");

			SQLR = DbCommon.sqlError(e, SQLR);
			
			DbCommon.printErrMsg(SQLR);
			
			DbCommon.rollback(conn);

			try
			{
				conn.setAutoCommit(true);
			}
			catch(SQLException ee){}

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

			try
			{
				conn.setAutoCommit(true);
			}
			catch(SQLException e){}
		}
	}

	/**
	 * Sets second_pzone_id on the call_t_second_pzone_wsm rows that match acr_id, smc_id, ras_id
	 * and fa_index exactly. second_pzone_id is the only column that can appear in the set list.
	 */
	public static SQLResult updCallPagingSecondZoneRas(Call_Paging_Second_Zone call_paging_second_zone)
	{
		SQLResult	SQLR = new SQLResult();
		Statement	stmt=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try
		{
			Vector params = new Vector();
			conn.setAutoCommit(false);
			query.setLength(0);

            query.append("update call_t_second_pzone_wsm set ");
            
            // Example: second_pzone_id 7 appends " second_pzone_id =7,", and removing the last
            // character leaves "update call_t_second_pzone_wsm set  second_pzone_id =7".
            if(call_paging_second_zone.second_pzone_id != -1)
                query.append(" second_pzone_id ="+call_paging_second_zone.second_pzone_id+",");
                        
            // drop the trailing ',' of the set list
            query.deleteCharAt(query.length()-1);

            // All four key columns are always compared, with no -1 or "N/A" checks. The three ids
            // are bound in the order acr_id, smc_id, ras_id, and fa_index is written as a literal.
            query.append(" where acr_id = ? and ");
            params.add(call_paging_second_zone.acr_id);
            query.append(" smc_id = ? and ");
            params.add(call_paging_second_zone.smc_id);
            query.append(" ras_id = ? and ");
            params.add(call_paging_second_zone.ras_id);
            query.append(" fa_index = "+call_paging_second_zone.fa_index+"");
            
            
			DbCommon.debugMsg(query);
			PreparedStatement pstmt = prepare(conn, query, params);
			stmt = pstmt;
			pstmt.executeUpdate();
			
			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if(!single_conn)
				DbCommon.close(conn);
				
			DbCommon.debugMsg("[success] update call_t_second_pzone_wsm");

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] update call_t_second_pzone_wsm");

			SQLR = DbCommon.sqlError(e, SQLR);
			
			DbCommon.printErrMsg(SQLR);
			
			DbCommon.rollback(conn);

			try
			{
				conn.setAutoCommit(true);
			}
			catch(SQLException ee){}

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

			try
			{
				conn.setAutoCommit(true);
			}
			catch(SQLException e){}
		}
	}

	/**
	 * Adds one row to call_t_paging_zone_wsm positionally, in the column order pzone_id, acr_id,
	 * smc_id, fa_index, pgroup_id. Example: pzone_id 3, fa_index 0 and pgroup_id 8 give
	 * "values(3,?,?,0,8)".
	 */
	public static SQLResult insCallPagingZonePGroup(Call_Paging_Zone call_paging_zone)
	{
		SQLResult	SQLR = new SQLResult();
		Statement	stmt=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
	
		try
		{
			Vector params = new Vector();
			conn.setAutoCommit(false);

			query.append("insert into call_t_paging_zone_wsm values(");
			query.append(call_paging_zone.pzone_id+",?,?,"); 
			params.add(call_paging_zone.acr_id);
			params.add(call_paging_zone.smc_id);
			query.append(call_paging_zone.fa_index+ ",");
			query.append(call_paging_zone.pgroup_id+ ")");

            DbCommon.debugMsg(query);
			PreparedStatement pstmt = prepare(conn, query, params);
			stmt = pstmt;
			pstmt.executeUpdate();
			
			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if(!single_conn)
				DbCommon.close(conn);
				
			DbCommon.debugMsg("[success] inserting new call_t_paging_zone_wsm");

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] inserting new call_t_paging_zone_wsm");

			SQLR = DbCommon.sqlError(e, SQLR);
			
			DbCommon.printErrMsg(SQLR);
			
			DbCommon.rollback(conn);

			try
			{
				conn.setAutoCommit(true);
			}
			catch(SQLException ee){}

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

			try
			{
				conn.setAutoCommit(true);
			}
			catch(SQLException e){}
		}
	}

	/**
	 * Adds one row to call_t_second_pzone_wsm positionally, in the column order acr_id, smc_id,
	 * ras_id, fa_index, second_pzone_id. The two numbers follow the three bound ids, as in
	 * "values(?,?,?,0,7)".
	 */
	public static SQLResult insCallPagingSecondPZone(Call_Paging_Second_Zone call_paging_second_zone)
	{
		// The argument dump is printed only when DbCommon._DB_TRACE_ is exactly 1.
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  insCallPagingSecondPZone()");
			DbCommon.printMsg("\t    passed acr_id  \t\t\t\t--> "+call_paging_second_zone.acr_id);
			DbCommon.printMsg("\t    passed smc_id  \t\t\t\t--> "+call_paging_second_zone.smc_id);
			DbCommon.printMsg("\t    passed ras_id  \t\t\t\t--> "+call_paging_second_zone.ras_id);
			DbCommon.printMsg("\t    passed fa_index  \t\t\t--> "+call_paging_second_zone.fa_index);
			DbCommon.printMsg("\t    passed second_pzone_id  \t--> "+call_paging_second_zone.second_pzone_id);

			
			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR = new SQLResult();
		Statement	stmt=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
	
		try
		{
			Vector params = new Vector();
			conn.setAutoCommit(false);

			// The three placeholders come first here, so params gets acr_id, smc_id and ras_id
			// before any number is written to the text.
			query.append("insert into call_t_second_pzone_wsm values(?,?,?,");
			params.add(call_paging_second_zone.acr_id);
			params.add(call_paging_second_zone.smc_id);
			params.add(call_paging_second_zone.ras_id);
			query.append(call_paging_second_zone.fa_index+ ",");
			query.append(call_paging_second_zone.second_pzone_id+ ")");


            DbCommon.debugMsg(query);
			PreparedStatement pstmt = prepare(conn, query, params);
			stmt = pstmt;
			pstmt.executeUpdate();
			
			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if(!single_conn)
				DbCommon.close(conn);
				
			DbCommon.debugMsg("[success] inserting new call_t_second_pzone_wsm");

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] inserting new call_t_second_pzone_wsm");

			SQLR = DbCommon.sqlError(e, SQLR);
			
			DbCommon.printErrMsg(SQLR);
			
			DbCommon.rollback(conn);

			try
			{
				conn.setAutoCommit(true);
			}
			catch(SQLException ee){}

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

			try
			{
				conn.setAutoCommit(true);
			}
			catch(SQLException e){}
		}
	}

	/**
	 * Returns every row of call_t_paging_group_wsm. No values need binding, so a plain Statement
	 * is used instead of prepare.
	 */
	public static SQLResult getAllCallPagingGroupFA()
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getAllCallPagingGroupFA()");

			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR=new SQLResult();
		Statement	stmt=null;
		ResultSet	rset=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			// Selects never change autocommit and never commit or roll back, since they write
			// nothing.
			stmt = conn.createStatement();

			query.append("select * from call_t_paging_group_wsm");

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			// setHashtable builds the result from the ResultSet; main shows it read back through
			// FRV_hash keys COLUMN_NAME, COLUMN_TYPE and one value vector per column name. The
			// ResultSet is closed straight afterwards, so all rows must already have been copied.
			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			// An empty table is still a successful call. Only the log line differs, and the caller
			// gets SQLR exactly as setHashtable left it.
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no call_t_paging_group_wsm found");
			else
				DbCommon.debugMsg("[success] get call_t_paging_group_wsm info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get call_t_paging_group_wsm info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			// Selects print the stack trace as well as the formatted error. There is no rollback,
			// because nothing was written.
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

		}
	}

	/**
	 * Returns each distinct (pgroup_id, fa_index) pair once. The group by has no aggregate, so it
	 * acts like a distinct over both columns.
	 */
	public static SQLResult getAllCallPagingGroupID()
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getAllCallPagingGroupID()");

			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR = new SQLResult();
		Statement	stmt = null;
		ResultSet	rset = null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();

			query.append("select pgroup_id,fa_index from call_t_paging_group_wsm ");
			query.append("group by pgroup_id,fa_index");

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no call_t_paging_group_wsm found");
			else
				DbCommon.debugMsg("[success] get call_t_paging_group_wsm info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get call_t_paging_group_wsm info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

		}
	}
	
	/**
	 * Returns the distinct ACR_ID values of call_t_paging_group_wsm. A pgroup_id of -1 leaves out
	 * the where clause and searches every paging group.
	 */
	public static SQLResult getCallPagingGroupACR(int pgroup_id)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getCallPagingGroupACR()");
			DbCommon.printMsg(">>>  passed pgroup_id --> "+pgroup_id);

			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR = new SQLResult();
		Statement	stmt = null;
		ResultSet	rset = null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();

			query.append("select distinct ACR_ID from call_t_paging_group_wsm ");

			if(pgroup_id != -1)
				query.append("where pgroup_id = "+ pgroup_id );
				
			
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no call_t_paging_group_wsm found");
			else
				DbCommon.debugMsg("[success] get call_t_paging_group_wsm info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get call_t_paging_group_wsm info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

		}
	}	
	/**
	 * Returns the distinct ACR_ID values matching the optional filters pgroup_id, sub_pgroup_id,
	 * smc_id, ras_id and fa_index. acr_id itself is the output column and is never used as a
	 * filter.
	 */
	public static SQLResult getCallPagingGroupACR(Call_Paging_Group call_paging_group)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getCallPagingGroupACR()");
			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR=new SQLResult();
		Statement	stmt=null;
		ResultSet	rset=null;
		StringBuffer query = new StringBuffer();
		boolean		and_clause = false;
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try
		{
			Vector params = new Vector();

			query.append("select distinct ACR_ID from call_t_paging_group_wsm ");

			// Instead of an outer pre-check, each branch chooses "where " when it is the first
			// condition and "and " otherwise. Example: pgroup_id -1, sub_pgroup_id 2, smc_id
			// "N/A", ras_id "R1" and fa_index -1 give "... where sub_pgroup_id = 2 and ras_id = ?
			// " with params ["R1"].
			if(call_paging_group.pgroup_id != -1)
			{
				if(and_clause)
					query.append("and ");
				else
					query.append("where ");

	            query.append("pgroup_id = "+call_paging_group.pgroup_id+" ");
	            and_clause=true;
			}
			if(call_paging_group.sub_pgroup_id != -1)
			{
				if(and_clause)
					query.append("and ");
				else
					query.append("where ");

	            query.append("sub_pgroup_id = "+call_paging_group.sub_pgroup_id+" ");
	            and_clause=true;
			}
			if(!call_paging_group.smc_id.equals("N/A"))
			{
				if(and_clause)
					query.append("and ");
				else
					query.append("where ");

	            query.append("smc_id = ? ");
	            params.add(call_paging_group.smc_id);
	            and_clause=true;
			}
			if(!call_paging_group.ras_id.equals("N/A"))
			{
				if(and_clause)
					query.append("and ");
				else
					query.append("where ");

	            query.append("ras_id = ? ");
	            params.add(call_paging_group.ras_id);
	            and_clause=true;
			}
			if(call_paging_group.fa_index != -1)
			{
				if(and_clause)
					query.append("and ");
				else
					query.append("where ");

	            query.append("fa_index = "+call_paging_group.fa_index+" ");
	            and_clause=true;
			}
			
			DbCommon.debugMsg(query);
			// When every field holds its no-filter value, params is empty and the statement runs
			// without a where clause, returning every distinct ACR_ID.
			PreparedStatement pstmt = prepare(conn, query, params);
			stmt = pstmt;
			rset = pstmt.executeQuery();

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no call_t_paging_group_wsm found");
			else
				DbCommon.debugMsg("[success] get call_t_paging_group_wsm info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get call_t_paging_group_wsm info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

		}
	}	
	
	/**
	 * Returns the distinct ACR_ID values of one paging zone. pzone_id is always compared, so -1 is
	 * not treated as "all" here.
	 */
	public static SQLResult getCallPagingZoneACR(int pzone_id)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getCallPagingZoneACR()");
			DbCommon.printMsg(">>>  passed pzone_id --> "+pzone_id);

			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR = new SQLResult();
		Statement	stmt = null;
		ResultSet	rset = null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();

			query.append("select distinct ACR_ID from call_t_paging_zone_wsm ");
			query.append("where pzone_id = "+ pzone_id );

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no call_t_paging_zone_wsm found");
			else
				DbCommon.debugMsg("[success] get call_t_paging_zone_wsm info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get call_t_paging_zone_wsm info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

		}
	}	
	/**
	 * Returns the distinct RAS_ID values for one pgroup_id and acr_id. Both conditions are always
	 * applied, so -1 and "N/A" are matched as literal values.
	 */
	public static SQLResult getCallPagingGroupRAS(int pgroup_id,String acr_id)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getCallPagingGroupACR()");
			DbCommon.printMsg(">>>  passed pgroup_id --> "+pgroup_id);
			DbCommon.printMsg(">>>  passed acr_id --> "+acr_id);

			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR = new SQLResult();
		Statement	stmt = null;
		ResultSet	rset = null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			Vector params = new Vector();

			query.append("select distinct RAS_ID from call_t_paging_group_wsm ");
			query.append("where pgroup_id = "+ pgroup_id+" and ");
			query.append("acr_id = ?");
			params.add(acr_id);
			
			DbCommon.debugMsg(query);
			PreparedStatement pstmt = prepare(conn, query, params);
			stmt = pstmt;
			rset = pstmt.executeQuery();

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no call_t_paging_group_wsm found");
			else
				DbCommon.debugMsg("[success] get call_t_paging_group_wsm info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get call_t_paging_group_wsm info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

		}
	}	
	/**
	 * Same filter builder as the ACR overload, but it returns distinct RAS_ID values and filters
	 * on acr_id in place of ras_id. ras_id is the output column and is never consulted.
	 */
	public static SQLResult getCallPagingGroupRAS(Call_Paging_Group call_paging_group)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getCallPagingGroupACR()");
			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR=new SQLResult();
		Statement	stmt=null;
		ResultSet	rset=null;
		StringBuffer query = new StringBuffer();
		boolean		and_clause = false;
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try
		{
			Vector params = new Vector();

			query.append("select distinct RAS_ID from call_t_paging_group_wsm ");

			if(call_paging_group.pgroup_id != -1)
			{
				if(and_clause)
					query.append("and ");
				else
					query.append("where ");

	            query.append("pgroup_id = "+call_paging_group.pgroup_id+" ");
	            and_clause=true;
			}
			if(call_paging_group.sub_pgroup_id != -1)
			{
				if(and_clause)
					query.append("and ");
				else
					query.append("where ");

	            query.append("sub_pgroup_id = "+call_paging_group.sub_pgroup_id+" ");
	            and_clause=true;
			}
			if(!call_paging_group.acr_id.equals("N/A"))
			{
				if(and_clause)
					query.append("and ");
				else
					query.append("where ");

	            query.append("acr_id = ? ");
	            params.add(call_paging_group.acr_id);
	            and_clause=true;
			}
			if(!call_paging_group.smc_id.equals("N/A"))
			{
				if(and_clause)
					query.append("and ");
				else
					query.append("where ");

	            query.append("smc_id = ? ");
	            params.add(call_paging_group.smc_id);
	            and_clause=true;
			}
			if(call_paging_group.fa_index != -1)
			{
				if(and_clause)
					query.append("and ");
				else
					query.append("where ");

	            query.append("fa_index = "+call_paging_group.fa_index+" ");
	            and_clause=true;
			}
			
			DbCommon.debugMsg(query);
			PreparedStatement pstmt = prepare(conn, query, params);
			stmt = pstmt;
			rset = pstmt.executeQuery();

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no call_t_paging_group_wsm found");
			else
				DbCommon.debugMsg("[success] get call_t_paging_group_wsm info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get call_t_paging_group_wsm info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

		}
	}	
	
	/**
	 * Returns full rows of call_t_paging_group_wsm filtered by pgroup_id, acr_id, smc_id, ras_id
	 * and fa_index. sub_pgroup_id is not part of the filter set in this method.
	 */
	public static SQLResult getCallPagingGroupFA(Call_Paging_Group call_paging_group)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getCallPagingGroupFA()");
			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR=new SQLResult();
		Statement	stmt=null;
		ResultSet	rset=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			Vector params = new Vector();

			query.append("select * from call_t_paging_group_wsm ");

			// The outer test and the five inner branches cover the same fields, which keeps the
			// "where " emitted here from standing alone.
			if(	call_paging_group.pgroup_id 	!= -1	||
					!call_paging_group.acr_id.equals("N/A")	||
					!call_paging_group.smc_id.equals("N/A")	||
					!call_paging_group.ras_id.equals("N/A")	||
					call_paging_group.fa_index != -1   )
			{
				query.append("where ");
			
				boolean	and_clause = false;

				if ( call_paging_group.pgroup_id != -1 )
				{
					if ( and_clause )
						query.append("and ");
					else
						and_clause	=	true;
					query.append("pgroup_id = " + call_paging_group.pgroup_id + " ");
				}
				if( !call_paging_group.acr_id.equals("N/A") )
				{
					if( and_clause )
						query.append("and ");
					else
						and_clause = true;

                    query.append("acr_id = ? ");
                    params.add(call_paging_group.acr_id);
				}
				if( !call_paging_group.smc_id.equals("N/A") )
				{
					if( and_clause )
						query.append("and ");
					else
						and_clause = true;

                    query.append("smc_id = ? ");
                    params.add(call_paging_group.smc_id);
				}
				if( !call_paging_group.ras_id.equals("N/A") )
				{
					if( and_clause )
						query.append("and ");
					else
						and_clause = true;

                    query.append("ras_id = ? ");
                    params.add(call_paging_group.ras_id);
				}
				if ( call_paging_group.fa_index != -1) {
					if(and_clause)
						query.append("and ");
					else
						and_clause=true;
					query.append("fa_index = "+call_paging_group.fa_index+" ");
				}
			}
			
			DbCommon.debugMsg(query);
			PreparedStatement pstmt = prepare(conn, query, params);
			stmt = pstmt;
			rset = pstmt.executeQuery();

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no call_t_paging_group_wsm found");
			else
				DbCommon.debugMsg("[success] get call_t_paging_group_wsm info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get call_t_paging_group_wsm info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}
		}
	}	
	
	/**
	 * Returns every row of call_t_paging_zone_wsm, with nothing to bind.
	 */
	public static SQLResult getAllCallPagingZonePGroup()
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getAllCallPagingZonePGroup()");

			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR=new SQLResult();
		Statement	stmt=null;
		ResultSet	rset=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();

			query.append("select * from call_t_paging_zone_wsm");

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no call_t_paging_zone_wsm found");
			else
				DbCommon.debugMsg("[success] get call_t_paging_zone_wsm info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get call_t_paging_zone_wsm info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

		}
	}
	
	/**
	 * Returns each distinct (pzone_id, fa_index) pair from call_t_paging_zone_wsm once.
	 */
	public static SQLResult getAllCallPagingZoneID()
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getAllCallPagingZonePGroup()");

			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR=new SQLResult();
		Statement	stmt=null;
		ResultSet	rset=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();

			query.append("select PZONE_ID, FA_INDEX from call_t_paging_zone_wsm ");
			query.append("group by pzone_id, fa_index");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no call_t_paging_zone_wsm found");
			else
				DbCommon.debugMsg("[success] get call_t_paging_zone_wsm info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get call_t_paging_zone_wsm info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

		}
	}
	
	/**
	 * Returns full rows of call_t_paging_zone_wsm filtered by pgroup_id, acr_id, smc_id and
	 * pzone_id. fa_index is not used as a filter.
	 */
	public static SQLResult getCallPagingZonePGroup(Call_Paging_Zone call_paging_zone)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getCallPagingZonePGroup()");
			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR=new SQLResult();
		Statement	stmt=null;
		ResultSet	rset=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			Vector params = new Vector();

			query.append("select * from call_t_paging_zone_wsm ");

			// The four fields tested here are the same four the inner branches append, so the
			// where clause always has at least one condition when it is written.
			if(	call_paging_zone.pzone_id  != -1	||
					!call_paging_zone.acr_id.equals("N/A")	||
					!call_paging_zone.smc_id.equals("N/A")	||
					call_paging_zone.pgroup_id != -1   )
			{
				query.append("where ");
			
				boolean	and_clause = false;

				if ( call_paging_zone.pgroup_id != -1 )
				{
					if ( and_clause )
						query.append("and ");
					else
						and_clause	=	true;
					query.append("pgroup_id = " + call_paging_zone.pgroup_id + " ");
				}
				if( !call_paging_zone.acr_id.equals("N/A") )
				{
					if( and_clause )
						query.append("and ");
					else
						and_clause = true;

                    query.append("acr_id = ? ");
                    params.add(call_paging_zone.acr_id);
				}
				if( !call_paging_zone.smc_id.equals("N/A") )
				{
					if( and_clause )
						query.append("and ");
					else
						and_clause = true;

                    query.append("smc_id = ? ");
                    params.add(call_paging_zone.smc_id);
				}
				if( call_paging_zone.pzone_id != -1 )
				{
					if( and_clause )
						query.append("and ");
					else
						and_clause = true;

                    query.append("pzone_id = "+call_paging_zone.pzone_id+" ");
				}
			}
			
			DbCommon.debugMsg(query);
			PreparedStatement pstmt = prepare(conn, query, params);
			stmt = pstmt;
			rset = pstmt.executeQuery();

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no call_t_paging_zone_wsm found");
			else
				DbCommon.debugMsg("[success] get call_t_paging_zone_wsm info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get call_t_paging_zone_wsm info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}

		}
	}
	
	
	/**
	 * Joins paging groups to second paging zones on acr_id, smc_id, ras_id and fa_index, so a
	 * paging-group row appears once for each matching second-zone row and not at all without one.
	 * pgroup, ras_id, fa_index and second_pzone_id are optional filters that use -1 or "N/A" to
	 * mean none.
	 */
	public static SQLResult getCallPagingGroup(int pgroup, String ras_id, int fa_index, int second_pzone_id)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getCallPagingGroup()");
			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR=new SQLResult();
		Statement	stmt=null;
		ResultSet	rset=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			Vector params = new Vector();

			query.append("select ");
			// The trailing numbers record each selected column's position in the result.
			query.append("pgroup.pgroup_id,");			//		1
			query.append("pgroup.acr_id,");			//		2
			query.append("pgroup.smc_id,");			//		3
			query.append("pgroup.ras_id,");			//		4
			query.append("pgroup.fa_index,");			//		5
			query.append("seczone.second_pzone_id ");	//		6
			query.append("from ");
			query.append("call_t_second_pzone_wsm seczone, call_t_paging_group_wsm pgroup ");
			query.append(" where pgroup.acr_id = seczone.acr_id and pgroup.smc_id = seczone.smc_id and pgroup.ras_id = seczone.ras_id and pgroup.fa_index = seczone.fa_index ");
			
			// Example: pgroup 5, ras_id "N/A", fa_index -1 and second_pzone_id 2 append " and
			// pgroup.pgroup_id = 5 and seczone.second_pzone_id = 2", leaving params empty.
			if(pgroup != -1)
				query.append(" and pgroup.pgroup_id = "+pgroup);
			if(!ras_id.equals("N/A"))
			{
				query.append(" and pgroup.ras_id = ?");
				params.add(ras_id);
			}
			if(fa_index != -1)
				query.append(" and pgroup.fa_index = '"+fa_index+"'");
			if(second_pzone_id != -1)
				query.append(" and seczone.second_pzone_id = "+second_pzone_id);
			
			DbCommon.debugMsg(query);
			PreparedStatement pstmt = prepare(conn, query, params);
			stmt = pstmt;
			rset = pstmt.executeQuery();

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no call_t_paging_zone_wsm found");
			else
				DbCommon.debugMsg("[success] get call_t_paging_zone_wsm info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get call_t_paging_zone_wsm info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}
		}
	}

	/**
	 * Lists each (acr_id, ras_id, second_pzone_id) combination with up to four of its paging-group
	 * ids spread across columns pg_0 to pg_3. The SQL uses Oracle-specific features: decode, nvl,
	 * row_number and the (+) outer-join marker.
	 */
	public static SQLResult getCallPagingGroupSecondZone(String acr_id, String ras_id, int second_pzone_id)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getCallPagingGroupSecondZone()");
			DbCommon.printMsg("\t    passed acr_id  \t\t\t\t--> "+acr_id);
			DbCommon.printMsg("\t    passed ras_id  \t\t\t\t--> "+ras_id);
			DbCommon.printMsg("\t    passed second_pzone_id  \t--> "+second_pzone_id);
			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR=new SQLResult();
		Statement	stmt=null;
		ResultSet	rset=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			Vector params = new Vector();

			// up to four paging groups per (acr_id, ras_id) pivoted into pg_0..pg_3
			query.append("select acr_id, ras_id,");
			// decode returns pgroup_id only for the row with the given seq and -1 otherwise, and
			// max then keeps that one id per group. Example: ids 9 and 5 for one acr_id/ras_id
			// give pg_0 9, pg_1 5, pg_2 -1 and pg_3 -1.
			query.append("max(decode(seq,1,pgroup_id,-1)) pg_0, ");
			query.append("max(decode(seq,2,pgroup_id,-1)) pg_1, ");
			query.append("max(decode(seq,3,pgroup_id,-1)) pg_2, ");
			query.append("max(decode(seq,4,pgroup_id,-1)) pg_3, ");			
			query.append("second_pzone_id ");
			query.append("from ( ");
			query.append("\tselect acr_id, ras_id, pgroup_id,second_pzone_id,");
			// row_number numbers rows within each acr_id/ras_id from the highest pgroup_id down.
			// seq 1 therefore always goes to pg_0, and null ids are numbered last.
			query.append("row_number() over ");
			query.append("(partition by acr_id, ras_id ");
			query.append("order by pgroup_id desc nulls last) ");
			query.append("seq from  ");
			query.append("( ");
			query.append("SELECT ");
			query.append("pgroup.acr_id as acr_id, pgroup.ras_id as ras_id, pgroup.pgroup_id as pgroup_id, ");
			// The (+) outer join keeps paging groups that have no matching second zone; nvl turns
			// their missing second_pzone_id into -1.
			query.append("nvl(pzone.second_pzone_id,-1) as second_pzone_id ");
			query.append("FROM ");
			query.append("call_t_paging_group_wsm pgroup, ");
			query.append("call_t_second_pzone_wsm pzone ");
			query.append("where ");
			query.append("pgroup.acr_id = pzone.acr_id(+) and ");
			query.append("pgroup.ras_id = pzone.ras_id(+) ");

			if(!acr_id.equals("N/A"))
			{
				query.append(" and pgroup.acr_id = ?");
				params.add(acr_id);
			}
			// A real ras_id is bound as a parameter. The "N/A" value instead adds a condition that
			// excludes rows whose ras_id is 'N/A' or '-1'.
			if(!ras_id.equals("N/A"))
			{
				query.append(" and pgroup.ras_id = ?");
				params.add(ras_id);
			}
			else
				query.append(" and (pgroup.ras_id <> 'N/A' and pgroup.ras_id <> '-1')");
				
			// This condition is on the outer-joined column, so when it is present, rows with no
			// matching second zone (null there) are dropped.
			if(second_pzone_id != -1)
				query.append(" and pzone.second_pzone_id = "+second_pzone_id);
			
			query.append(") ");
			query.append(") ");
			// Rows numbered 5 and above are discarded, so a combination with more than four paging
			// groups shows only its four highest ids.
			query.append("where seq<=4 ");
			query.append("group by acr_id,ras_id,second_pzone_id ");

			DbCommon.debugMsg(query);
			PreparedStatement pstmt = prepare(conn, query, params);
			stmt = pstmt;
			rset = pstmt.executeQuery();

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no pgroup,seczone found");
			else
				DbCommon.debugMsg("[success] get pgroup,seczone info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get pgroup,seczone info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}
		}
	}	
	
	/**
	 * Paged form of the pivot that also carries fa_index: groups are keyed by acr_id, ras_id,
	 * fa_index and second_pzone_id. The rows are numbered and only the slice belonging to page_no
	 * is returned.
	 */
	public static SQLResult getCallPagingGroupSecondZone(int page_no, int row_count_per_page, String acr_id, String ras_id, int fa_index, int second_pzone_id)
	{
		// This method prints its trace at level 1 or 2, while the other methods print only at
		// level 1.
		if(DbCommon._DB_TRACE_==1 || DbCommon._DB_TRACE_==2)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getCallPagingGroupSecondZone()");
			DbCommon.printMsg("\t>>> passed page_no             \t--> "+page_no);
			DbCommon.printMsg("\t    passed row_count_per_page  \t--> "+row_count_per_page);
			DbCommon.printMsg("\t    passed acr_id  \t\t\t\t--> "+acr_id);
			DbCommon.printMsg("\t    passed ras_id  \t\t\t\t--> "+ras_id);
			DbCommon.printMsg("\t    passed fa_index\t\t\t\t--> "+fa_index);
			DbCommon.printMsg("\t    passed second_pzone_id  \t--> "+second_pzone_id);
			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR=new SQLResult();
		Statement	stmt=null;
		ResultSet	rset=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			Vector params = new Vector();

			query.append("select acr_id, ras_id, fa_index, ");
			query.append("pg_0, pg_1, pg_2, pg_3, second_pzone_id ");
			query.append("from ( ");
			query.append("select acr_id, ras_id, fa_index, ");
			query.append("pg_0, pg_1, pg_2, pg_3, second_pzone_id, ");
			// rn numbers the pivoted rows in acr_id, ras_id, fa_index order, which gives every
			// page a fixed position within the same data.
			query.append("row_number() over (order by acr_id, ras_id, fa_index) rn ");
			query.append("from ( ");
			query.append("select acr_id, ras_id, fa_index, ");
			query.append("max(decode(seq,1,pgroup_id,-1)) pg_0, ");
			query.append("max(decode(seq,2,pgroup_id,-1)) pg_1, ");
			query.append("max(decode(seq,3,pgroup_id,-1)) pg_2, ");
			query.append("max(decode(seq,4,pgroup_id,-1)) pg_3, ");			
			query.append("second_pzone_id ");
			query.append("from ( ");
			query.append("\tselect acr_id, ras_id, fa_index, pgroup_id,second_pzone_id,");
			query.append("row_number() over ");
			// Because fa_index is in the partition, each (acr_id, ras_id, fa_index) combination
			// gets its own four pg slots.
			query.append("(partition by acr_id, ras_id, fa_index ");
			query.append("order by pgroup_id desc nulls last) ");
			query.append("seq from  ");
			query.append("( ");
			query.append("SELECT ");
			query.append("pgroup.acr_id as acr_id, pgroup.ras_id as ras_id, pgroup.fa_index as fa_index, pgroup.pgroup_id as pgroup_id, ");
			query.append("nvl(pzone.second_pzone_id,-1) as second_pzone_id ");
			query.append("FROM ");
			query.append("call_t_paging_group_wsm pgroup, ");
			query.append("call_t_second_pzone_wsm pzone ");
			query.append("where ");
			query.append("pgroup.acr_id = pzone.acr_id(+) and ");
			query.append("pgroup.ras_id = pzone.ras_id(+) and ");
			query.append("pgroup.fa_index = pzone.fa_index(+) ");

			if(!acr_id.equals("N/A"))
			{
				query.append(" and pgroup.acr_id = ?");
				params.add(acr_id);
			}
			if(!ras_id.equals("N/A"))
			{
				query.append(" and pgroup.ras_id = ?");
				params.add(ras_id);
			}
			else
				query.append(" and (pgroup.ras_id <> 'N/A' and pgroup.ras_id <> '-1')");
				
			if(second_pzone_id != -1)
				query.append(" and pzone.second_pzone_id = "+second_pzone_id);
				
			// The condition is on pzone.fa_index, the outer-joined side, so rows without a
			// matching second zone are excluded once fa_index is given.
			if(fa_index != -1)
				query.append(" and pzone.fa_index = "+fa_index);
				
			query.append(") ");
			query.append(") ");
			query.append("where seq<=4 ");
			query.append("group by acr_id,ras_id,fa_index,second_pzone_id ");
			query.append(") ");
			query.append(") where rn between ");
			
			// Checked after the text is built but before anything runs. Returning here still
			// passes through finally, which releases a pooled connection.
			if(page_no < 1)
			{
				SQLR.result = DbCommon.DB_FAIL;
				SQLR.reason = "page_no is beyond value";
				return SQLR;
			}
			else
				query.append(((page_no-1)*row_count_per_page)+1+" and "+(page_no*row_count_per_page));
			
			DbCommon.debugMsg(query);
			PreparedStatement pstmt = prepare(conn, query, params);
			stmt = pstmt;
			rset = pstmt.executeQuery();

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no pgroup,seczone found");
			else
				DbCommon.debugMsg("[success] get pgroup,seczone info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get pgroup,seczone info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}
		}
	}	

	/**
	 * Counts the pivoted rows that the paged getCallPagingGroupSecondZone numbers with rn for the
	 * same filters, since both use the same inner query. The single result column is aliased
	 * count.
	 */
	public static SQLResult getCallPagingGroupSecondZoneCount(String acr_id, String ras_id, int fa_index, int second_pzone_id)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getCallPagingGroupSecondZoneCount()");
			DbCommon.printMsg("\t    passed acr_id  \t\t\t\t--> "+acr_id);
			DbCommon.printMsg("\t    passed ras_id  \t\t\t\t--> "+ras_id);
			DbCommon.printMsg("\t    passed fa_index\t\t\t\t--> "+fa_index);
			DbCommon.printMsg("\t    passed second_pzone_id  \t--> "+second_pzone_id);
			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR=new SQLResult();
		Statement	stmt=null;
		ResultSet	rset=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			Vector params = new Vector();

			// The outer count(*) counts one row per acr_id, ras_id, fa_index and second_pzone_id
			// group, not per paging-group row.
			query.append("select count(*) count ");
			query.append("from ( ");
			query.append("select acr_id, ras_id, fa_index, ");
			query.append("max(decode(seq,1,pgroup_id,-1)) pg_0, ");
			query.append("max(decode(seq,2,pgroup_id,-1)) pg_1, ");
			query.append("max(decode(seq,3,pgroup_id,-1)) pg_2, ");
			query.append("max(decode(seq,4,pgroup_id,-1)) pg_3, ");			
			query.append("second_pzone_id ");
			query.append("from ( ");
			query.append("\tselect acr_id, ras_id, fa_index, pgroup_id,second_pzone_id,");
			query.append("row_number() over ");
			query.append("(partition by acr_id, ras_id, fa_index ");
			query.append("order by pgroup_id desc nulls last) ");
			query.append("seq from  ");
			query.append("( ");
			query.append("SELECT ");
			query.append("pgroup.acr_id as acr_id, pgroup.ras_id as ras_id, pgroup.fa_index as fa_index, pgroup.pgroup_id as pgroup_id, ");
			query.append("nvl(pzone.second_pzone_id,-1) as second_pzone_id ");
			query.append("FROM ");
			query.append("call_t_paging_group_wsm pgroup, ");
			query.append("call_t_second_pzone_wsm pzone ");
			query.append("where ");
			query.append("pgroup.acr_id = pzone.acr_id(+) and ");
			query.append("pgroup.ras_id = pzone.ras_id(+) and ");
			query.append("pgroup.fa_index = pzone.fa_index(+) ");

			if(!acr_id.equals("N/A"))
			{
				query.append(" and pgroup.acr_id = ?");
				params.add(acr_id);
			}
			if(!ras_id.equals("N/A"))
			{
				query.append(" and pgroup.ras_id = ?");
				params.add(ras_id);
			}
			else
				query.append(" and (pgroup.ras_id <> 'N/A' and pgroup.ras_id <> '-1')");
				
			// As in the paged query, the second_pzone_id and fa_index conditions apply to the
			// outer-joined table and drop rows that have no second zone.
			if(second_pzone_id != -1)
				query.append(" and pzone.second_pzone_id = "+second_pzone_id);
				
			if(fa_index != -1)
				query.append(" and pzone.fa_index = "+fa_index);
			
			query.append(") ");
			query.append(") ");
			query.append("where seq<=4 ");
			query.append("group by acr_id,ras_id,fa_index,second_pzone_id ");
			query.append(") ");

			DbCommon.debugMsg(query);
			PreparedStatement pstmt = prepare(conn, query, params);
			stmt = pstmt;
			rset = pstmt.executeQuery();

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no pgroup,seczone found");
			else
				DbCommon.debugMsg("[success] get pgroup,seczone info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get pgroup,seczone info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}
		}
	}	

	/**
	 * Lists the rows of one paging zone with labelled display columns; pzone_id is always
	 * compared. Example: pzone_id 4 and pgroup_id 7 give pzone_id "PZ#4" and pgroup_id "PG#7",
	 * while a row with pgroup_id -1 shows its acr_id in the pgroup_id column.
	 */
	public static SQLResult getCallPagingACRList(int pzone_id)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getCallPagingACRList()");
			DbCommon.printMsg(">>>  passed pzone_id --> "+pzone_id);
			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR=new SQLResult();
		Statement	stmt=null;
		ResultSet	rset=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();

			query.append("select 'PZ#'||pzone_id as pzone_id, ");
			query.append("decode(pgroup_id,-1,acr_id, ");
			query.append("'PG#'||pgroup_id ) as pgroup_id, ");
			query.append("acr_id, ");
			query.append("smc_id ");
			query.append("from call_t_paging_zone_wsm ");
			query.append("where pzone_id = "+pzone_id);
			
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no ACR List found");
			else
				DbCommon.debugMsg("[success] get ACR List info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get ACR List info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}
		}
	}	

	/**
	 * Returns distinct (pzone_id, pgroup_acr) pairs ordered by both columns. pgroup_acr holds
	 * acr_id when pgroup_id is -1 and the pgroup_id otherwise, and a pzone_id of -1 lists every
	 * zone.
	 */
	public static SQLResult getCallPagingGroupACRList(int pzone_id)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getCallPagingGroupACRList()");
			DbCommon.printMsg(">>>  passed pzone_id --> "+pzone_id);
			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR=new SQLResult();
		Statement	stmt=null;
		ResultSet	rset=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();

			query.append("select distinct(pzone_id), ");
			query.append("decode(pgroup_id,-1,acr_id, ");
			query.append("pgroup_id ) as pgroup_acr  ");
			query.append("from call_t_paging_zone_wsm ");

			if(pzone_id != -1)
				query.append("where pzone_id = "+pzone_id+" ");
	
			query.append("order by pzone_id, pgroup_acr ");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no pggroup and ACR list found");
			else
				DbCommon.debugMsg("[success] get pggroup and ACR list info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get pggroup and ACR list info.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}
		}
	}	
	
	/**
	 * Returns the distinct pgroup_id values of call_t_paging_group_wsm, limited to one fa_index
	 * unless it is -1.
	 */
	public static SQLResult getCallPagingGroupPGroupId(int fa_index)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getCallPagingGroupPGroupId()");
			DbCommon.printMsg(">>>  passed fa_index  --> "+fa_index);
			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR=new SQLResult();
		Statement	stmt=null;
		ResultSet	rset=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();

			query.append("select distinct(pgroup_id) ");
			query.append("from call_t_paging_group_wsm ");

			if(fa_index != -1)
				query.append("where fa_index = "+fa_index+" ");
	
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no pgroup id found");
			else
				DbCommon.debugMsg("[success] get pgroup id info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get pgroup id.");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}
		}
	}	
	
	/**
	 * Returns the distinct pzone_id values of call_t_paging_zone_wsm, limited to one fa_index
	 * unless it is -1.
	 */
	public static SQLResult getCallPagingZonePZoneId(int fa_index)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getCallPagingZonePZoneId()");
			DbCommon.printMsg(">>>  passed fa_index  --> "+fa_index);
			DbCommon.printMsg("*************************");
		}
		
		SQLResult	SQLR=new SQLResult();
		Statement	stmt=null;
		ResultSet	rset=null;
		StringBuffer query = new StringBuffer();
		Connection	conn=null;
		boolean		single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();

			query.append("select distinct(pzone_id) ");
			query.append("from call_t_paging_zone_wsm ");

			if(fa_index != -1)
				query.append("where fa_index = "+fa_index+" ");
	
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset,SQLR);
			rset.close();
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			
			if(SQLR.result==DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no pzone id found");
			else
				DbCommon.debugMsg("[success] get pzone id info");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get pzone id");

			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if( stmt != null )
			{
				try{ stmt.close();	}catch(Exception e){}	
			}

			if( ! single_conn && conn != null )
			{
				try{ DbCommon.close(conn); }catch(Exception e){}
			}
		}		
	}
	
	/**
	 * Prepares the SQL text and binds each element of params with setString, in order, starting at
	 * index 1. Every element is cast to String, so a non-String element would throw
	 * ClassCastException; numbers therefore have to be written into the query text. The caller
	 * owns the returned statement and must close it.
	 */
	private static PreparedStatement prepare(Connection conn, StringBuffer query, Vector params) throws SQLException
	{
		PreparedStatement pstmt = conn.prepareStatement(query.toString());
		for(int i=0;i<params.size();i++)
			pstmt.setString(i+1, (String)params.get(i));
		return pstmt;
	}

	/**
	 * Command-line check that opens the single connection, runs getCallPagingGroupSecondZoneCount
	 * with every filter at its no-filter value, and prints the columns and values of the result.
	 */
	public static void main(String[] args)
	{
		String 				name=	Thread.currentThread().getName();
		// The thread runs under the name "db_call" for the duration of the test, and the saved
		// name is put back at the end.
		Thread.currentThread().setName("db_call");

		SQLResult SQLR=new SQLResult();
		// SingleConnection.connectDb runs before any query, and disconnectDb at the end closes
		// what it opened. Each later assignment to SQLR replaces this result.
		SQLR = SingleConnection.connectDb();			
		// With trace at 2, of the methods here only the paged getCallPagingGroupSecondZone would
		// print its argument dump; the count method called below checks for 1.
		DbCommon._DB_DEBUG_ = 2;
		DbCommon._DB_TRACE_ = 2;

		int pzone_id = 1;
		int pgroup_id = -1;
		
		Call_Paging_Zone call_paging_zone = new Call_Paging_Zone();
		call_paging_zone.pzone_id = 1;

        int page_no                 = 1;
		int row_count_per_page      = 20;
        String acr_id               = "N/A";                
        String ras_id               = "N/A";
        int second_pzone_id         = -1;
        int fa_index                = -1;
		                   
		// With "N/A" and -1 everywhere, the count covers every acr_id, ras_id and fa_index
		// combination except rows whose ras_id is 'N/A' or '-1'.
		SQLR = getCallPagingGroupSecondZoneCount(acr_id, ras_id, fa_index, second_pzone_id);
        
		Call_Paging_Second_Zone call_paging_second_zone = new Call_Paging_Second_Zone("A0000", "N/A", "R0006", -1, -1);

		System.out.println(" SQLR.FRV_int : "+SQLR.FRV_int);
		System.out.println(" SQLR.result : "+SQLR.result);
		System.out.println(" SQLR.FRV_hash : "+SQLR.FRV_hash);
		
		// COLUMN_NAME and COLUMN_TYPE are parallel vectors, and each column name is also the key
		// of that column's value vector. The loop uses this layout to print the values one column
		// at a time.
		Vector  	col_names = (Vector)SQLR.FRV_hash.get("COLUMN_NAME");
		Vector  	col_types = (Vector)SQLR.FRV_hash.get("COLUMN_TYPE");
		Vector[] 	col_values = new Vector[col_names.size()];
		
	    for(int i=0;i<col_names.size();i++){
			col_values[i] = (Vector)SQLR.FRV_hash.get((String)col_names.get(i));
			System.out.println("==================================");
	    	System.out.println("Name          Values");
		    System.out.print(((String)col_names.elementAt(i))+"    ");
			if(col_values[i]!=null)
			{
		    	// Each value is cast according to its column's type entry, Integer or Long, and is
		    	// otherwise treated as a String.
		    	for(int j=0;j<col_values[i].size();j++)
		    		if( (String)col_types.get(i) == "Integer" )
		    			System.out.print("Integer: "+((Integer)col_values[i].elementAt(j))+"   ");
		    		else if ( (String)col_types.get(i) == "Long" )
		    			System.out.print("Long: "+((Long)col_values[i].elementAt(j))+"   ");	    		
		    		else
		    			System.out.print(((String)col_values[i].elementAt(j))+"   ");
		
		    	System.out.println();
			}
	    }
		// Closes the single connection opened at the start and gives the thread back its original
		// name.
		SQLR = SingleConnection.disconnectDb();		
		Thread.currentThread().setName(name);
	}
}
