package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

// Level 3 to level 5 alias lookups and the alias-list insert and update helpers
// for the EPON levels.
public class DbCmEpon extends DbCmCommon {


	// ____________________________________________________________
	// get_level3_alias()
	// ____________________________________________________________
	public static SQLResult getLevel3Alias(int level1_id,int level2_id,int level3_id)
	{

		// Reads ems_alias of one cm_t_level3_head row. The result is 10000 with FRV_string set
		// when a row is found, 10002 when none is, or the code set by DbCommon.sqlError on an
		// SQLException. If several rows match, only the first is read.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean 	single_conn = true;

		// create db connection
		conn = SingleConnection.getConnection();
		// The single connection is used when there is one. Only a connection taken from the pool
		// is closed by this method; the single one is left open.
		if (conn == null) // Connection pool
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel3Alias()");
			DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
			DbCommon.printMsg("\t    passed level2_id --> "+level2_id);
			DbCommon.printMsg("\t    passed level3_id --> "+level3_id);
			DbCommon.printMsg("*********************************");
		}
		try
		{
			stmt = conn.createStatement();
			query.append("select ems_alias from cm_t_level3_head where level1_id=");
			query.append(level1_id+" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			DbCommon.debugMsg(query);
			// All ids are ints, so concatenating them cannot break the SQL quoting.
			rset = stmt.executeQuery(query.toString());
			int db_count = 0;
			if (rset.next())
			{
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}
			rset.close();
			stmt.close();
			if (!single_conn)
			{
				DbCommon.close(conn);
			}
			// db_count is 0 or 1, since at most one row is read.
			if(db_count <=0) // not found
			{
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no ems_alias found");
			}else{
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get ems_alias info");
			}
			return SQLR;
		}catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn)
			{
				DbCommon.close(conn);
			}
			return SQLR;
		} finally {

			if (stmt != null){try{stmt.close();}catch(Exception ex){}}
			if (!single_conn){if (conn != null){try{DbCommon.close(conn);}catch(Exception ex){}}}
		}

	}



	// ____________________________________________________________
	// upd_common_t_alias_list()
	// ____________________________________________________________
	private static SQLResult updCommonTAliasList(Cm_Level4_Epon cm_level4_epon,
												SQLResult SQLR,
												Connection conn)
	{

		// Sets level4_alias on the caller's connection without committing. It returns 10000, or
		// the sqlError code after a rollback.
		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level4_epon.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level4_epon.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level4_epon.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level4_epon.level4_id);
			DbCommon.printMsg("      passed level4_alias  --> "+cm_level4_epon.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try
		{
			// The where clause fixes only levels 1 to 4, so every alias-list row under this level4
			// gets the new level4_alias, including rows that also carry level5 or level6 ids.
			query.append("update common_t_alias_list set level4_alias=?");
			query.append(" where level1_id=");
			query.append(cm_level4_epon.level1_id);
			query.append(" and level2_id="+cm_level4_epon.level2_id);
			query.append(" and level3_id="+cm_level4_epon.level3_id);
			query.append(" and level4_id="+cm_level4_epon.level4_id);
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level4_epon.ems_alias));
			// The row count from executeUpdate is ignored, so 10000 is returned even when no row
			// matches the ids.
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;
			return SQLR;
		}catch(SQLException e)
		{
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			// The rollback acts on the caller's connection and undoes its whole open transaction.
			// This method never commits or closes conn; the caller owns it.
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {try{stmt.close();}catch(Exception ex){}}
		}
	}


	// ____________________________________________________________
	// insert_common_t_alias_list()
	// ____________________________________________________________
	private static SQLResult insCommonTAliasList(Cm_Level5_Epon cm_level5_epon,
												SQLResult SQLR,
												Connection conn)
	{

		// Builds one level5 alias-list row from the four parent aliases and the level5 alias. It
		// runs on the caller's connection and does not commit; the parent lookups take their own
		// connections.
		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" insCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level5_epon.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level5_epon.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level5_epon.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level5_epon.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "+cm_level5_epon.level5_id);
			DbCommon.printMsg("      passed level5_alias  --> "+cm_level5_epon.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try
		{
			// aliases of the parent levels
			SQLR = getLevel1Alias(cm_level5_epon.level1_id);
			// The result codes of these lookups are never checked, so the row is inserted even
			// when a parent alias was not found (10002) or its lookup failed. SQLR is replaced
			// here by the level1 lookup result, so the caller must use the returned object, not
			// the one it passed in.
			SQLResult SQLr = getLevel2Alias(cm_level5_epon.level1_id, cm_level5_epon.level2_id);
			SQLResult SQLrr = getLevel3Alias(cm_level5_epon.level1_id, cm_level5_epon.level2_id,
										cm_level5_epon.level3_id);
			SQLResult SQLrrr = getLevel4Alias(cm_level5_epon.level1_id, cm_level5_epon.level2_id,
										cm_level5_epon.level3_id, cm_level5_epon.level4_id);



			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
			query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
			// int_alias is the five ids joined by dots inside quotes, e.g. ids 1, 2, 3, 4 and 5
			// give '1.2.3.4.5'.
			query.append("level5_alias) values ('"+cm_level5_epon.level1_id+"."+cm_level5_epon.level2_id);
			query.append("."+cm_level5_epon.level3_id+"."+cm_level5_epon.level4_id+".");
			query.append(cm_level5_epon.level5_id+"',"+cm_level5_epon.level1_id+",");
			query.append("?,"+cm_level5_epon.level2_id+",?,");
			query.append(cm_level5_epon.level3_id+",?,");
			query.append(cm_level5_epon.level4_id+",?,");
			query.append(cm_level5_epon.level5_id+",?)");


			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			// Only the aliases go through placeholders; the ids are concatenated as ints. These
			// five setString calls must stay in the order of the ? marks: level1, level2, level3
			// and level4 aliases, then the level5 alias.
			stmt.setString(1, String.valueOf(SQLR.FRV_string));
			stmt.setString(2, String.valueOf(SQLr.FRV_string));
			stmt.setString(3, String.valueOf(SQLrr.FRV_string));
			stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
			stmt.setString(5, String.valueOf(cm_level5_epon.ems_alias));
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;
			return SQLR;
		}catch(SQLException e)
		{
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {try{stmt.close();}catch(Exception ex){}}
		}
	}

	// ____________________________________________________________
	// get_level4_alias()
	// ____________________________________________________________
	public static SQLResult getLevel4Alias(int level1_id,int level2_id,int level3_id,int level4_id)
	{

		// Same contract as getLevel3Alias, for one cm_t_level4_head row matched on four ids.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean 	single_conn = true;

		// create db connection
		conn = SingleConnection.getConnection();
		if (conn == null) // Connection pool
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel4Alias()");
			DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
			DbCommon.printMsg("\t    passed level2_id --> "+level2_id);
			DbCommon.printMsg("\t    passed level3_id --> "+level3_id);
			DbCommon.printMsg("\t    passed level4_id --> "+level4_id);
			DbCommon.printMsg("*********************************");
		}
		try
		{
			stmt = conn.createStatement();
			query.append("select ems_alias from cm_t_level4_head where level1_id=");
			query.append(level1_id+" and level2_id="+level2_id+" and level3_id=");
			query.append(level3_id+" and level4_id="+level4_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			int db_count = 0;
			if (rset.next())
			{
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}
			rset.close();
			stmt.close();
			if (!single_conn)
			{
				DbCommon.close(conn);
			}
			if(db_count <=0) // not found
			{
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no ems_alias found");
			}else{
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get ems_alias info");
			}
			return SQLR;
		}catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn)
			{
				DbCommon.close(conn);
			}
			return SQLR;
		} finally {

			if (stmt != null){try{stmt.close();}catch(Exception ex){}}
			if (!single_conn){if (conn != null){try{DbCommon.close(conn);}catch(Exception ex){}}}
		}

	}



	// ____________________________________________________________
	// upd_common_t_alias_list()
	// ____________________________________________________________
	private static SQLResult updCommonTAliasList(Cm_Level5_Epon cm_level5_epon,
												SQLResult SQLR,
												Connection conn)
	{

		// Sets level5_alias on the caller's connection without committing. It returns 10000, or
		// the sqlError code after a rollback.
		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level5_epon.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level5_epon.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level5_epon.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level5_epon.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "+cm_level5_epon.level5_id);
			DbCommon.printMsg("      passed level5_alias  --> "+cm_level5_epon.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try
		{
			// Every row whose levels 1 to 5 match is changed, including rows that also carry a
			// level6 id.
			query.append("update common_t_alias_list set level5_alias=?");
			query.append(" where level1_id=");
			query.append(cm_level5_epon.level1_id);
			query.append(" and level2_id="+cm_level5_epon.level2_id);
			query.append(" and level3_id="+cm_level5_epon.level3_id);
			query.append(" and level4_id="+cm_level5_epon.level4_id);
			query.append(" and level5_id="+cm_level5_epon.level5_id);
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level5_epon.ems_alias));
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;
			return SQLR;
		}catch(SQLException e)
		{
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {try{stmt.close();}catch(Exception ex){}}
		}
	}


	// ____________________________________________________________
	// insert_common_t_alias_list()
	// ____________________________________________________________
	private static SQLResult insCommonTAliasList(Cm_Level6_Epon cm_level6_epon,
												SQLResult SQLR,
												Connection conn)
	{

		// Builds one level6 alias-list row from the five parent aliases and the level6 alias, on
		// the caller's connection and without a commit.
		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" insCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level6_epon.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level6_epon.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level6_epon.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level6_epon.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "+cm_level6_epon.level5_id);
			DbCommon.printMsg("      passed level6_id     --> "+cm_level6_epon.level6_id);
			DbCommon.printMsg("      passed level6_alias  --> "+cm_level6_epon.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try
		{
			// aliases of the parent levels
			SQLR = getLevel1Alias(cm_level6_epon.level1_id);
			// As in the level5 insert, these result codes are not checked and SQLR now holds the
			// level1 lookup result, which is what gets returned.
			SQLResult SQLr = getLevel2Alias(cm_level6_epon.level1_id, cm_level6_epon.level2_id);
			SQLResult SQLrr = getLevel3Alias(cm_level6_epon.level1_id, cm_level6_epon.level2_id,
										cm_level6_epon.level3_id);
			SQLResult SQLrrr = getLevel4Alias(cm_level6_epon.level1_id, cm_level6_epon.level2_id,
										cm_level6_epon.level3_id, cm_level6_epon.level4_id);
			SQLResult SQLrrrr = getLevel5Alias(cm_level6_epon.level1_id, cm_level6_epon.level2_id,
										cm_level6_epon.level3_id, cm_level6_epon.level4_id,
										cm_level6_epon.level5_id);



			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
			query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
			// int_alias joins the six ids, e.g. 1, 2, 3, 4, 5 and 6 give '1.2.3.4.5.6'.
			query.append("level5_alias,level6_id,level6_alias) values ('"+cm_level6_epon.level1_id+".");
			query.append(cm_level6_epon.level2_id+"."+cm_level6_epon.level3_id+"."+cm_level6_epon.level4_id+".");
			query.append(cm_level6_epon.level5_id+"."+cm_level6_epon.level6_id+"',");
			query.append(cm_level6_epon.level1_id+",?,"+cm_level6_epon.level2_id+",");
			query.append("?,"+cm_level6_epon.level3_id+",?,");
			query.append(cm_level6_epon.level4_id+",?,");
			query.append(cm_level6_epon.level5_id+",?,");
			query.append(cm_level6_epon.level6_id+",?)");


			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			// Bind order follows the ? marks: level1 to level5 aliases, then the level6 alias.
			stmt.setString(1, String.valueOf(SQLR.FRV_string));
			stmt.setString(2, String.valueOf(SQLr.FRV_string));
			stmt.setString(3, String.valueOf(SQLrr.FRV_string));
			stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
			stmt.setString(5, String.valueOf(SQLrrrr.FRV_string));
			stmt.setString(6, String.valueOf(cm_level6_epon.ems_alias));
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;
			return SQLR;
		}catch(SQLException e)
		{
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {try{stmt.close();}catch(Exception ex){}}
		}
	}



	// ____________________________________________________________
	// get_level5_alias()
	// ____________________________________________________________
	public static SQLResult getLevel5Alias(int level1_id,int level2_id,int level3_id,int level4_id,int level5_id)
	{

		// Same contract as getLevel3Alias, for one cm_t_level5_head row matched on five ids.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean 	single_conn = true;

		// create db connection
		conn = SingleConnection.getConnection();
		if (conn == null) // Connection pool
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel5Alias()");
			DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
			DbCommon.printMsg("\t    passed level2_id --> "+level2_id);
			DbCommon.printMsg("\t    passed level3_id --> "+level3_id);
			DbCommon.printMsg("\t    passed level4_id --> "+level4_id);
			DbCommon.printMsg("\t    passed level5_id --> "+level5_id);
			DbCommon.printMsg("*********************************");
		}
		try
		{
			stmt = conn.createStatement();
			query.append("select ems_alias from cm_t_level5_head where level1_id=");
			query.append(level1_id+" and level2_id="+level2_id+" and level3_id=");
			query.append(level3_id+" and level4_id="+level4_id);
			query.append(" and level5_id="+level5_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			int db_count = 0;
			if (rset.next())
			{
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}
			rset.close();
			stmt.close();
			if (!single_conn)
			{
				DbCommon.close(conn);
			}
			if(db_count <=0) // not found
			{
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no ems_alias found");
			}else{
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get ems_alias info");
			}
			return SQLR;
		}catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn)
			{
				DbCommon.close(conn);
			}
			return SQLR;
		} finally {

			if (stmt != null){try{stmt.close();}catch(Exception ex){}}
			if (!single_conn){if (conn != null){try{DbCommon.close(conn);}catch(Exception ex){}}}
		}

	}

}
