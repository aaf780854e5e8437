package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Deletes rows of common_t_alias_list, narrowed by a prefix of level ids. Each overload takes one
 * more level, so each extra argument deletes fewer rows. Every overload reports back through the
 * SQLResult it returns.
 */
public class DbCmCommon {

	/**
	 * Has no where clause, so it empties the whole table.
	 */
	private static SQLResult delCommonTAliasList(SQLResult SQLR, Connection conn)
	{	
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		// The banner and argument dump are printed only when _DB_TRACE_ is exactly 1. The query
		// text still goes to debugMsg either way.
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
			// Set whenever the statement runs without an SQLException, even if no row matched. The
			// count from executeUpdate is never read, so deleting zero rows and deleting many look
			// the same.
			SQLR.result = 10000;
		}
		catch(SQLException e) 
		{
			// Only SQLException is caught here. Any other exception leaves this method with SQLR
			// unchanged and no rollback, though the finally block still closes the statement.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// Only acts when the caller has autocommit off. It then discards every uncommitted
			// change on this connection, not just this delete, so callers that batch several
			// deletes lose them all.
			DbCommon.rollback(conn);
		}
		finally {
			// Covers the path where executeUpdate throws before the close in the try block. On
			// success the statement is closed twice, which JDBC treats as having no effect the
			// second time.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			}
		}
		return SQLR;
	}
	
	/**
	 * Removes every row under one level1_id, whatever its deeper level ids hold.
	 */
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

			query.append("delete from common_t_alias_list where level1_id=");
			query.append(level1_id);
			DbCommon.debugMsg(query);

			stmt.executeUpdate(query.toString());
			stmt.close();
			SQLR.result = 10000;
		}
		catch(SQLException e) 
		{
			// Replaces the caller's SQLR reference with whatever sqlError returns. Callers should
			// use the returned object, not the one they passed in.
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

			query.append("delete from common_t_alias_list where level1_id=");
			// The string literal sits between the two ints, so + concatenates their digits.
			// Placing two ints side by side at the start would add them numerically instead.
			query.append(level1_id + " and level2_id=" + level2_id);
			DbCommon.debugMsg(query);

			stmt.executeUpdate(query.toString());
			stmt.close();
			SQLR.result = 10000;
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

			query.append("delete from common_t_alias_list where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id);
			DbCommon.debugMsg(query);

			stmt.executeUpdate(query.toString());
			stmt.close();
			SQLR.result = 10000;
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
	

	/**
	 * Example: (3, 7, 2, -1) builds "delete from common_t_alias_list where level1_id=3 and
	 * level2_id=7 and level3_id=2 and level4_id!=-1". Any other level4_id value matches only that
	 * exact value.
	 */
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
			SQLR.result = 10000;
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


	/**
	 * Example: (1, 2, 3, 4, -1) builds "... level4_id=4 and level5_id!=-1". Rows under level4 that
	 * store -1 as level5_id are kept.
	 */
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

			// The ids are ints, so appending them unquoted always yields numeric literals. A
			// negative id such as -5 becomes "level1_id=-5".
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
			SQLR.result = 10000;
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
			SQLR.result = 10000;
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
	
	
	/**
	 * Levels one to six must match exactly. Only level7_id has the -1 case.
	 */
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
			SQLR.result = 10000;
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


	/**
	 * No argument here is a wildcard, unlike the four- to seven-level overloads. A -1 in any
	 * position matches only rows that store -1. The same holds for the one- to three-level and
	 * nine-level forms.
	 */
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

			query.append("delete from common_t_alias_list where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id + " and level4_id=");
			query.append(level4_id + " and level5_id=" + level5_id);
			query.append(" and level6_id=" + level6_id + " and level7_id=");
			query.append(level7_id + " and level8_id=" + level8_id);
			DbCommon.debugMsg(query);
			
			stmt.executeUpdate(query.toString());
			stmt.close();
			SQLR.result = 10000;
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
			SQLR.result = 10000;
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
	
} // end class DbCmCommon
