/*
 * Builds the shared part of an InnoDB schema. It creates an alias table that maps an integer alias
 * to a path of up to ten level ids with text aliases, plus two views that render each path as a
 * slash-separated string. It also creates ten "head" tables chained by cascading foreign keys,
 * protocol tables and views hanging off level 3, a pre-filled id table and three auto-increment
 * tables. createCommonTables runs every step in a fixed order, since indexes, inserts, views and
 * foreign keys need their target tables first. One SQLResult is threaded through all steps, each
 * of which may set its result or replace it before handing it on.
 */
package com.samsung.nms.db.db_schema;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds only static methods and no fields; every step gets its connection anew, and the only thing
 * passed between steps is the SQLResult argument.
 */
public class CommonTables {
 

	/**
	 * Runs each creation step once, in order, and returns the SQLResult left after the last step.
	 * max_level_id goes only to setCmTLevelId and sets how many ids that step pre-fills. A
	 * successful step writes DB_SUCC into the result field of the object it holds, so a failure
	 * recorded in SQLR by an earlier step is overwritten when a later step succeeds.
	 */
	public static SQLResult createCommonTables(int max_level_id){
		
		// A fresh object is handed to the first step; from here on SQLR is reassigned from each
		// step's return value.
		SQLResult		SQLR	= new SQLResult();
		
		DbCommon.traceMsg("------------------------- COMMON tables -------------------------");
		
		// The alias table must exist before its two unique indexes, its plain index, the default
		// row and both views below, since all of them name common_t_alias_list.
		SQLR = createCommonTAliasList(SQLR);
		SQLR = createCommonUiAliasList1(SQLR);
		SQLR = createCommonUiAliasList2(SQLR);
		SQLR = createCommonIAliasList(SQLR);
		// The default row is inserted only after common_ui_alias_list1 and common_ui_alias_list2
		// exist. On a repeated run those unique indexes reject the duplicate, so the step ends in
		// its error branch instead of adding a second row.
		SQLR = insAliasListDefValue(SQLR);
		SQLR = createCommonVAliasList(SQLR);
		SQLR = createCommonVAliasList2(SQLR);
		// All head tables are created before the protocol tables and views. cm_t_snmp, cm_t_tl1
		// and cm_t_prop carry foreign keys into cm_t_level3_head, and both views join that table.
		SQLR = createCmHeadTables(SQLR);
		SQLR = createCmTSnmp(SQLR);
		SQLR = createCmUiSnmp(SQLR);
		SQLR = createCmTTl1(SQLR);
		SQLR = createCmUiTl1(SQLR);
		SQLR = createCmTProp(SQLR);
		// The two views come after cm_t_snmp and cm_t_tl1 so that the tables they join already
		// exist when the view is defined.
		SQLR = createCmVLevel3HeadAndSnmp(SQLR);
		SQLR = createCmVLevel3HeadAndTl1(SQLR);
		// setCmTLevelId counts and fills cm_t_level_id, so the table has to be created in the step
		// right before it.
		SQLR = createCmTLevelId(SQLR);
		SQLR = setCmTLevelId(max_level_id, SQLR);
		SQLR = createCommonDeletedNeList(SQLR);
		SQLR = createCmTLevel1Auto(SQLR);
		SQLR = createCmTLevel2Auto(SQLR);
		SQLR = createCmTLevel3Auto(SQLR);
		
		return (SQLR);
	}
	
	/**
	 * Creates the ten head tables parent first, each followed by the indexes on it. Each
	 * cm_t_levelN_head has a foreign key to cm_t_level(N-1)_head, so moving a child's create ahead
	 * of its parent would make the child's create fail.
	 */
	private static SQLResult createCmHeadTables(SQLResult SQLR){
		
		SQLR = createCmTLevel1Head(SQLR);
		SQLR = createCmUiLevel1HeadEmsAlias(SQLR);
		SQLR = createCmUiLevel1HeadSysAlias(SQLR);
		SQLR = createCmTLevel2Head(SQLR);
		SQLR = createCmUiLevel2HeadEmsAlias(SQLR);
		SQLR = createCmUiLevel2HeadSysAlias(SQLR);
		SQLR = createCmTLevel3Head(SQLR);
		SQLR = createCmUiLevel3HeadEmsAlias(SQLR);
		SQLR = createCmUiLevel3HeadIpAddr1(SQLR);
		SQLR = createCmTLevel4Head(SQLR);
		SQLR = createCmTLevel5Head(SQLR);
		SQLR = createCmTLevel6Head(SQLR);
		SQLR = createCmTLevel7Head(SQLR);
		SQLR = createCmTLevel8Head(SQLR);
		SQLR = createCmTLevel9Head(SQLR);
		SQLR = createCmTLevel10Head(SQLR);
		
		return (SQLR);
	}
	
	/**
	 * Creates common_t_alias_list, where one row holds an int_alias key and a path of up to ten
	 * (id, alias) pairs. Only int_alias and level 1 are required. Deeper levels left unset default
	 * to id -1 and alias 'N/A', which is exactly what both alias views test for. "if not exists"
	 * lets a second run succeed without changing anything.
	 */
	private static SQLResult createCommonTAliasList(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		// A connection from SingleConnection is shared and must stay open: single_conn stays true
		// and every close below is skipped. Only a pooled connection, marked by single_conn =
		// false, is owned and closed by this method. Every method of the class repeats this
		// pattern.
		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			query.append("create table if not exists common_t_alias_list");
			query.append("(	int_alias		varchar(40)		not null,");
			query.append("	level1_id		smallint		not null,");
			query.append("	level1_alias	varchar(20)		not null,");
			query.append("	level2_id		smallint		default -1,");
			query.append("	level2_alias	varchar(20)		default 'N/A',");
			query.append("	level3_id		smallint		default -1,");
			query.append("	level3_alias	varchar(20)		default 'N/A',");
			query.append("	level4_id		smallint		default -1,");
			query.append("	level4_alias	varchar(20)		default 'N/A',");
			query.append("	level5_id		smallint		default -1,");
			query.append("	level5_alias	varchar(20)		default 'N/A',");
			query.append("	level6_id		smallint		default -1,");
			query.append("	level6_alias	varchar(20)		default 'N/A',");
			query.append("	level7_id		smallint		default -1,");
			query.append("	level7_alias	varchar(20)		default 'N/A',");
			query.append("	level8_id		smallint		default -1,");
			query.append("	level8_alias	varchar(20)		default 'N/A',");
			query.append("	level9_id		smallint		default -1,");
			query.append("	level9_alias	varchar(20)		default 'N/A',");
			query.append("	level10_id		smallint		default -1,");
			query.append("	level10_alias	varchar(20)		default 'N/A'");
			query.append(") engine=InnoDB");
				
			// The statement is made from the shared or pooled connection chosen above; the text is
			// sent in one executeUpdate call.
			stmt	= conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			// Returns the pooled connection as soon as the statement has run. The finally block
			// closes it again, which also covers paths where an exception skipped this line.
			if (!single_conn)
			{
				DbCommon.close( conn );
			}

			DbCommon.debugMsg("[success] create table common_t_alias_list");
			// Only reached after executeUpdate returned, so DB_SUCC here means the statement ran;
			// thanks to "if not exists" that also holds when the table was already there.
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			// On failure SQLR is replaced by the object creationErrorCheck builds from the
			// exception and the table name, so the next step receives that result instead of the
			// one passed in.
			SQLR = DbCommon.creationErrorCheck(e, "common_t_alias_list");
		} 
		finally {
			// Closing in finally covers the case where executeUpdate threw before the close in the
			// try block ran. Errors from close are swallowed so they cannot replace the outcome
			// already stored in SQLR.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
					e.toString();
				}
			}
		}
		return(SQLR);
	}

	/**
	 * Adds a unique index on int_alias, so each integer alias maps to at most one path. create
	 * index has no existence guard: on a second run the statement fails, and the outcome comes
	 * from creationErrorCheck, which here also receives the owning table name.
	 */
	private static SQLResult createCommonUiAliasList1(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn = null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			query.append("create unique index common_ui_alias_list1");
			query.append(" on common_t_alias_list");
			query.append("( int_alias )");
			stmt	= conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create index common_ui_alias_list1");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "common_ui_alias_list1", "common_t_alias_list");
		} 
		finally {
			if(stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
					e.toString();
				}
			}
		}
		return(SQLR);
	}

	/**
	 * Makes the ten-id path unique, so two rows cannot describe the same level1..level10
	 * combination. Unused levels default to -1, so two rows (3, -1, ..., -1) collide. Each level-1
	 * id can therefore hold only one row with no deeper levels.
	 */
	private static SQLResult createCommonUiAliasList2(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			query.append("create unique index common_ui_alias_list2 on common_t_alias_list");
			query.append("(	level1_id, level2_id, level3_id, level4_id, level5_id,");
			query.append("	level6_id, level7_id, level8_id, level9_id, level10_id )");
			stmt	= conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}

			DbCommon.debugMsg("[success] create index common_ui_alias_list2");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "common_ui_alias_list2", "common_t_alias_list");
		} 
		finally {
			if(stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
					e.toString();
				}
			}
		}
		return(SQLR);
	}
	
	/**
	 * Adds a non-unique index on the first three aliases. Lookups by level1_alias alone, or by
	 * level1_alias with the following aliases, can use its left-to-right order; a lookup on
	 * level2_alias alone cannot.
	 */
	private static SQLResult	createCommonIAliasList(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			query.append("create index common_i_alias_list on common_t_alias_list");
			query.append("(	level1_alias, level2_alias, level3_alias )");
			stmt	= conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}

			DbCommon.debugMsg("[success] create index common_i_alias_list");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "common_i_alias_list", "common_t_alias_list");
		} 
		finally {
			if(stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
					e.toString();
				}
			}
		}
		return(SQLR);
	}

	/**
	 * Public, so it is reachable from outside this class as well as from createCommonTables. It
	 * writes the single default row: int_alias '-1', level1_id -1, level1_alias 'EMS', with levels
	 * 2 to 10 left at -1 and 'N/A'. In common_v_alias_list that row has level1..3 all -1 and so
	 * renders as '/EMS'.
	 */
	public static SQLResult insAliasListDefValue(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("insert into common_t_alias_list (int_alias, level1_id, level1_alias) ");
			query.append("values ('-1', -1, 'EMS')");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}

			// Success is recorded only after the insert returned and the pooled connection was
			// handed back.
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] insert default value into common_t_alias_list");
		} 
		catch(SQLException e) {
			// A failed insert, such as the duplicate-key error on a repeated run, is turned into
			// SQLR by sqlError, printed and rolled back. The pooled connection is closed here and
			// again in finally.
			DbCommon.debugMsg("[error] insert default value into common_t_alias_list");
			SQLR		= DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			if (!single_conn)
			{
				DbCommon.close( conn );
			}
		}
		finally{
			if(stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close( conn );
				} catch (Exception e) {
				}
			}
		}
		
		return(SQLR);
	}
	
	@SuppressWarnings("unused")
	private static SQLResult createCommonVAliasList_org(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			query.append("CREATE OR REPLACE VIEW common_v_alias_list ");
			query.append("  (level1_id, level2_id, level3_id, level4_id, level5_id, level6_id,");
			query.append("   level7_id, level8_id, level9_id, level10_id, dn_alias) ");
			query.append("AS SELECT level1_id, level2_id, level3_id, level4_id, level5_id,");
			query.append("   level6_id, level7_id, level8_id, level9_id, level10_id,");
			query.append("   CASE WHEN level1_id=-1 and level2_id=-1 and level3_id=-1 THEN '/EMS'");
			query.append("   WHEN level1_id=-2 and level2_id=-2 and level3_id=-2 THEN '/'");
			query.append("   WHEN level1_id=-1 THEN 'N/A'");
			query.append("   WHEN level1_id<>-1 and level2_id=-1 THEN concat('/',level1_alias)");
			query.append("   WHEN level1_id<>-1 and level2_id<>-1 and level3_id=-1 THEN");
			query.append("        concat('/',level1_alias,'/',level2_alias)");
			query.append("   WHEN level1_id<>-1 and level2_id<>-1 and level3_id<>-1 and level4_id=-1 THEN");
			query.append("        concat('/',level1_alias,'/',level2_alias,'/',level3_alias)");
			query.append("   WHEN level1_id<>-1 and level2_id<>-1 and level3_id<>-1 and level4_id<>-1");
			query.append("        and level5_id=-1 THEN concat('/',level1_alias,'/',level2_alias,'/',level3_alias,");
			query.append("        '/',level4_alias)");
			query.append("   WHEN level1_id<>-1 and level2_id<>-1 and level3_id<>-1 and level4_id<>-1");
			query.append("        and level5_id<>-1 and level6_id=-1 THEN concat('/',level1_alias,'/',level2_alias,");
			query.append("        '/',level3_alias,'/',level4_alias,'/',level5_alias)");
			query.append("   WHEN level1_id<>-1 and level2_id<>-1 and level3_id<>-1 and level4_id<>-1");
			query.append("        and level5_id<>-1 and level6_id<>-1 and level7_id=-1");
			query.append("        THEN concat('/',level1_alias,'/',level2_alias,'/',level3_alias,'/',level4_alias,");
			query.append("             '/',level5_alias,'/',level6_alias)");
			query.append("   WHEN level1_id<>-1 and level2_id<>-1 and level3_id<>-1 and level4_id<>-1");
			query.append("        and level5_id<>-1 and level6_id<>-1 and level7_id<>-1 and level8_id=-1");
			query.append("        THEN concat('/',level1_alias,'/',level2_alias,'/',level3_alias,");
			query.append("        '/',level4_alias,'/',level5_alias,'/',level6_alias,'/',level7_alias)");
			query.append("   WHEN level1_id<>-1 and level2_id<>-1 and level3_id<>-1 and level4_id<>-1");
			query.append("        and level5_id<>-1 and level6_id<>-1 and level7_id<>-1 and level8_id<>-1");
			query.append("        and level9_id=-1 THEN concat('/',level1_alias,'/',level2_alias,'/',level3_alias,");
			query.append("        '/',level4_alias,'/',level5_alias,'/',level6_alias,'/',level7_alias,");
			query.append("        '/',level8_alias)");
			query.append("   WHEN level1_id<>-1 and level2_id<>-1 and level3_id<>-1 and level4_id<>-1");
			query.append("        and level5_id<>-1 and level6_id<>-1 and level7_id<>-1 and level8_id<>-1");
			query.append("        and level9_id<>-1 and level10_id=-1 THEN concat('/',level1_alias,'/',level2_alias,");
			query.append("        '/',level3_alias,'/',level4_alias,'/',level5_alias,'/',level6_alias,'/',level7_alias,");
			query.append("        '/',level8_alias,'/',level9_alias)");
			query.append("   WHEN level1_id<>-1 and level2_id<>-1 and level3_id<>-1 and level4_id<>-1");
			query.append("        and level5_id<>-1 and level6_id<>-1 and level7_id<>-1 and level8_id<>-1");
			query.append("        and level9_id<>-1 and level10_id<>-1 THEN concat('/',level1_alias,'/',level2_alias,");
			query.append("        '/',level3_alias,'/',level4_alias,'/',level5_alias,'/',level6_alias,'/',level7_alias,");
			query.append("        '/',level8_alias,'/',level9_alias,'/',level10_alias)");
			query.append("   ELSE 'N/A' END AS dn_alias from common_t_alias_list");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create view common_v_alias_list");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			DbCommon.creationErrorCheck(e, "common_v_alias_list");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}

	/**
	 * Defines common_v_alias_list, which exposes each alias row's ten ids plus a dn_alias string.
	 * The string comes from a CASE whose first matching branch wins. "create or replace" lets
	 * every run redefine the view without an error, unlike the index steps.
	 */
	private static SQLResult createCommonVAliasList(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			// The view exposes only the ten ids and the computed string; int_alias and the
			// separate alias columns are not part of it.
			query.append("CREATE OR REPLACE VIEW common_v_alias_list ");
			query.append("  (level1_id, level2_id, level3_id, level4_id, level5_id, level6_id,");
			query.append("   level7_id, level8_id, level9_id, level10_id, dn_alias) ");
			query.append("AS SELECT level1_id, level2_id, level3_id, level4_id, level5_id,");
			query.append("   level6_id, level7_id, level8_id, level9_id, level10_id,");
			// Order matters: the all -1 and all -2 tests must come before "level1_id=-1", or the
			// default EMS row would render as 'N/A'. Only level1..3 are compared, so a row with
			// level1_id -1 but level2_id 5 falls to the third branch and yields 'N/A'.
			query.append("   CASE WHEN level1_id=-1 and level2_id=-1 and level3_id=-1 THEN '/EMS'");
			query.append("   WHEN level1_id=-2 and level2_id=-2 and level3_id=-2 THEN '/'");
			query.append("   WHEN level1_id=-1 THEN 'N/A'");
			// From here the first level whose id is -1 ends the path, and each earlier alias adds
			// '/alias' unless it equals 'N/A'. Example: level1 4/'A', level2 7/'B', level3_id -1
			// matches "level3_id=-1" and gives '/A/B'. With level1_alias 'N/A' the same ids give
			// '/B'. With level2_id -1 and level1_alias 'N/A' the result is an empty string.
			query.append("   WHEN level2_id=-1 THEN");
			query.append("        if(level1_alias='N/A', '', concat('/', level1_alias))");
			query.append("   WHEN level3_id=-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)))");
			query.append("   WHEN level4_id=-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)),");
			query.append("                if(level3_alias='N/A','', concat('/', level3_alias)))");
			query.append("   WHEN level5_id=-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)),");
			query.append("                if(level3_alias='N/A','', concat('/', level3_alias)),");
			query.append("                if(level4_alias='N/A','', concat('/', level4_alias)))");
			query.append("   WHEN level6_id=-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)),");
			query.append("                if(level3_alias='N/A','', concat('/', level3_alias)),");
			query.append("                if(level4_alias='N/A','', concat('/', level4_alias)),");
			query.append("                if(level5_alias='N/A','', concat('/', level5_alias)))");
			query.append("   WHEN level7_id=-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)),");
			query.append("                if(level3_alias='N/A','', concat('/', level3_alias)),");
			query.append("                if(level4_alias='N/A','', concat('/', level4_alias)),");
			query.append("                if(level5_alias='N/A','', concat('/', level5_alias)),");
			query.append("                if(level6_alias='N/A','', concat('/', level6_alias)))");
			query.append("   WHEN level8_id=-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)),");
			query.append("                if(level3_alias='N/A','', concat('/', level3_alias)),");
			query.append("                if(level4_alias='N/A','', concat('/', level4_alias)),");
			query.append("                if(level5_alias='N/A','', concat('/', level5_alias)),");
			query.append("                if(level6_alias='N/A','', concat('/', level6_alias)),");
			query.append("                if(level7_alias='N/A','', concat('/', level7_alias)))");
			query.append("   WHEN level9_id=-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)),");
			query.append("                if(level3_alias='N/A','', concat('/', level3_alias)),");
			query.append("                if(level4_alias='N/A','', concat('/', level4_alias)),");
			query.append("                if(level5_alias='N/A','', concat('/', level5_alias)),");
			query.append("                if(level6_alias='N/A','', concat('/', level6_alias)),");
			query.append("                if(level7_alias='N/A','', concat('/', level7_alias)),");
			query.append("                if(level8_alias='N/A','', concat('/', level8_alias)))");
			query.append("   WHEN level10_id=-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)),");
			query.append("                if(level3_alias='N/A','', concat('/', level3_alias)),");
			query.append("                if(level4_alias='N/A','', concat('/', level4_alias)),");
			query.append("                 if(level5_alias='N/A','', concat('/', level5_alias)),");
			query.append("                if(level6_alias='N/A','', concat('/', level6_alias)),");
			query.append("                if(level7_alias='N/A','', concat('/', level7_alias)),");
			query.append("                if(level8_alias='N/A','', concat('/', level8_alias)),");
			query.append("                if(level9_alias='N/A','', concat('/', level9_alias)))");
			// Covers a full ten-level path. A non-NULL level10_id always matches this branch or
			// the previous one, so ELSE is reached only when level10_id is NULL and no earlier
			// test matched.
			query.append("   WHEN level10_id<>-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)),");
			query.append("                if(level3_alias='N/A','', concat('/', level3_alias)),");
			query.append("                if(level4_alias='N/A','', concat('/', level4_alias)),");
			query.append("                if(level5_alias='N/A','', concat('/', level5_alias)),");
			query.append("                if(level6_alias='N/A','', concat('/', level6_alias)),");
			query.append("                if(level7_alias='N/A','', concat('/', level7_alias)),");
			query.append("                if(level8_alias='N/A','', concat('/', level8_alias)),");
			query.append("                if(level9_alias='N/A','', concat('/', level9_alias)),");
			query.append("                if(level10_alias='N/A','', concat('/', level10_alias)))");
			query.append("   ELSE 'N/A' END AS dn_alias from common_t_alias_list");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create view common_v_alias_list");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			DbCommon.creationErrorCheck(e, "common_v_alias_list");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}
	
	/**
	 * Defines common_v_alias_list2 with the same CASE logic as common_v_alias_list, so both views
	 * give the same string for every alias row; only the output column is named alias instead of
	 * dn_alias. A change to the path rules has to be made in both views to keep them in step.
	 */
	private static SQLResult createCommonVAliasList2(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			query.append("CREATE OR REPLACE VIEW common_v_alias_list2 ");
			query.append("  (level1_id, level2_id, level3_id, level4_id, level5_id, level6_id,");
			query.append("   level7_id, level8_id, level9_id, level10_id, alias) ");
			query.append("AS SELECT level1_id, level2_id, level3_id, level4_id, level5_id,");
			query.append("   level6_id, level7_id, level8_id, level9_id, level10_id,");
			query.append("   CASE WHEN level1_id=-1 and level2_id=-1 and level3_id=-1 THEN '/EMS'");
			query.append("   WHEN level1_id=-2 and level2_id=-2 and level3_id=-2 THEN '/'");
			query.append("   WHEN level1_id=-1 THEN 'N/A'");
			query.append("   WHEN level2_id=-1 THEN");
			query.append("        if(level1_alias='N/A', '', concat('/', level1_alias))");
			query.append("   WHEN level3_id=-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)))");
			query.append("   WHEN level4_id=-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)),");
			query.append("                if(level3_alias='N/A','', concat('/', level3_alias)))");
			query.append("   WHEN level5_id=-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)),");
			query.append("                if(level3_alias='N/A','', concat('/', level3_alias)),");
			query.append("                if(level4_alias='N/A','', concat('/', level4_alias)))");
			query.append("   WHEN level6_id=-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)),");
			query.append("                if(level3_alias='N/A','', concat('/', level3_alias)),");
			query.append("                if(level4_alias='N/A','', concat('/', level4_alias)),");
			query.append("                if(level5_alias='N/A','', concat('/', level5_alias)))");
			query.append("   WHEN level7_id=-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)),");
			query.append("                if(level3_alias='N/A','', concat('/', level3_alias)),");
			query.append("                if(level4_alias='N/A','', concat('/', level4_alias)),");
			query.append("                if(level5_alias='N/A','', concat('/', level5_alias)),");
			query.append("                if(level6_alias='N/A','', concat('/', level6_alias)))");
			query.append("   WHEN level8_id=-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)),");
			query.append("                if(level3_alias='N/A','', concat('/', level3_alias)),");
			query.append("                if(level4_alias='N/A','', concat('/', level4_alias)),");
			query.append("                if(level5_alias='N/A','', concat('/', level5_alias)),");
			query.append("                if(level6_alias='N/A','', concat('/', level6_alias)),");
			query.append("                if(level7_alias='N/A','', concat('/', level7_alias)))");
			query.append("   WHEN level9_id=-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)),");
			query.append("                if(level3_alias='N/A','', concat('/', level3_alias)),");
			query.append("                if(level4_alias='N/A','', concat('/', level4_alias)),");
			query.append("                if(level5_alias='N/A','', concat('/', level5_alias)),");
			query.append("                if(level6_alias='N/A','', concat('/', level6_alias)),");
			query.append("                if(level7_alias='N/A','', concat('/', level7_alias)),");
			query.append("                if(level8_alias='N/A','', concat('/', level8_alias)))");
			query.append("   WHEN level10_id=-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)),");
			query.append("                if(level3_alias='N/A','', concat('/', level3_alias)),");
			query.append("                if(level4_alias='N/A','', concat('/', level4_alias)),");
			query.append("                 if(level5_alias='N/A','', concat('/', level5_alias)),");
			query.append("                if(level6_alias='N/A','', concat('/', level6_alias)),");
			query.append("                if(level7_alias='N/A','', concat('/', level7_alias)),");
			query.append("                if(level8_alias='N/A','', concat('/', level8_alias)),");
			query.append("                if(level9_alias='N/A','', concat('/', level9_alias)))");
			query.append("   WHEN level10_id<>-1 THEN");
			query.append("        concat( if(level1_alias='N/A','', concat('/', level1_alias)),");
			query.append("                if(level2_alias='N/A','', concat('/', level2_alias)),");
			query.append("                if(level3_alias='N/A','', concat('/', level3_alias)),");
			query.append("                if(level4_alias='N/A','', concat('/', level4_alias)),");
			query.append("                if(level5_alias='N/A','', concat('/', level5_alias)),");
			query.append("                if(level6_alias='N/A','', concat('/', level6_alias)),");
			query.append("                if(level7_alias='N/A','', concat('/', level7_alias)),");
			query.append("                if(level8_alias='N/A','', concat('/', level8_alias)),");
			query.append("                if(level9_alias='N/A','', concat('/', level9_alias)),");
			query.append("                if(level10_alias='N/A','', concat('/', level10_alias)))");
			query.append("   ELSE 'N/A' END AS alias from common_t_alias_list");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}

			DbCommon.debugMsg("[success] create view common_v_alias_list2");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			DbCommon.creationErrorCheck(e, "common_v_alias_list2");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}
	
	/**
	 * Creates the root head table, keyed by level1_id alone. Each deeper head table and each
	 * protocol table depends on it through cascading foreign keys. Deleting one level-1 row
	 * removes its whole subtree down to level 10, plus the SNMP, TL1 and prop rows of its level-3
	 * elements.
	 */
	private static SQLResult createCmTLevel1Head(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table if not exists cm_t_level1_head");
			query.append("(	level1_id			smallint,");
			query.append("	ems_alias			varchar(20)		not null,");
			query.append("  sys_alias			varchar(20)		not null,");
			query.append("  type				varchar(20)		not null,");
			query.append("  admin_state			tinyint			not null,");
			query.append("  oper_state			tinyint			not null,");
			query.append("  version				varchar(20)		not null,");
			// xcoord and ycoord default to -1 when not given. location_info, reserve_int and
			// reserve_str may be NULL; all other columns except the key are declared not null.
			query.append("  xcoord				bigint			default -1,");
			query.append("  ycoord				bigint			default -1,");
			query.append("  location_info		varchar(50),");
			query.append("  reserve_int			bigint,");
			query.append("  reserve_str			varchar(50),");
			query.append("  constraint cm_pk_level1_head primary key (level1_id)");
			query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table cm_t_level1_head");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level1_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}

	/**
	 * Makes ems_alias unique across all level-1 rows; like every index step, this fails on a
	 * repeated run and is handed to creationErrorCheck.
	 */
	private static SQLResult createCmUiLevel1HeadEmsAlias(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create unique index cm_ui_level1_head_ems_alias ");
			query.append("on cm_t_level1_head (	ems_alias ) ");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create index cm_ui_level1_head_ems_alias");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level1_head_ems_alias", "cm_t_level1_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}

	/**
	 * Makes sys_alias unique across all level-1 rows. Each index compares only its own column, so
	 * one row's ems_alias may equal another row's sys_alias.
	 */
	private static SQLResult createCmUiLevel1HeadSysAlias(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create unique index cm_ui_level1_head_sys_alias ");
			query.append("on cm_t_level1_head (	sys_alias ) ");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create index cm_ui_level1_head_sys_alias");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level1_head_sys_alias", "cm_t_level1_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}

	/**
	 * Level-2 rows are keyed by (level1_id, level2_id), so the same level2_id may recur under
	 * different parents. The foreign key requires the parent level-1 row to exist at insert time
	 * and removes these rows when it is deleted. Aliases here may be 25 characters, five more than
	 * at level 1.
	 */
	private static SQLResult createCmTLevel2Head(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table if not exists cm_t_level2_head");
			query.append("(	level1_id			smallint		not null,");
			query.append("	level2_id			smallint		not null,");
			query.append("	ems_alias			varchar(25)		not null,");
			query.append("	sys_alias			varchar(25)		not null,");
			query.append("	type				varchar(20)		not null,");
			query.append("	admin_state			tinyint			not null,");
			query.append("	oper_state			tinyint			not null,");
			query.append("	version				varchar(20)		not null,");
			query.append("	xcoord				bigint			default -1,");
			query.append("	ycoord				bigint			default -1,");
			query.append("	location_info		varchar(50),");
			query.append("	reserve_int			bigint,");
			query.append("	reserve_str			varchar(50),");
			query.append("	constraint cm_pk_level2_head primary key");
			query.append("	( level1_id,level2_id ),");
			query.append("	constraint cm_fk_level2_head foreign key");
			query.append("	( level1_id )");
			query.append("	references cm_t_level1_head");
			query.append("	( level1_id ) on delete cascade");
			query.append(")	engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table cm_t_level2_head");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level2_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}
	
	/**
	 * ems_alias is unique per parent, not globally: rows (1, 'X') and (2, 'X') may coexist, while
	 * a second (1, 'X') is rejected.
	 */
	private static SQLResult createCmUiLevel2HeadEmsAlias(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create unique index cm_ui_level2_head_ems_alias ");
			query.append("on cm_t_level2_head (	level1_id, ems_alias ) ");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create index cm_ui_level2_head_ems_alias");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level2_head_ems_alias", "cm_t_level2_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}
	
	/**
	 * Same per-parent rule for sys_alias, checked independently of the ems_alias index.
	 */
	private static SQLResult createCmUiLevel2HeadSysAlias(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create unique index cm_ui_level2_head_sys_alias ");
			query.append("on cm_t_level2_head (	level1_id, sys_alias ) ");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create index cm_ui_level2_head_sys_alias");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level2_head_sys_alias", "cm_t_level2_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}


	/**
	 * Level-3 rows add protocol and reachability fields to the common ones. protocol_type is
	 * required, up to 100 characters, and is what the two protocol views filter on. Optional
	 * fields hold two addresses with ping states plus dual_state and switch_over. The key is the
	 * three ids, and the foreign key points at the two-id key of cm_t_level2_head.
	 */
	private static SQLResult createCmTLevel3Head(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table if not exists cm_t_level3_head");
			query.append("(	level1_id			smallint		not null,");
			query.append("	level2_id			smallint		not null,");
			query.append("	level3_id			smallint		not null,");
			query.append("	ems_alias			varchar(36)		not null,");
			query.append("	sys_alias			varchar(20)		not null,");
			query.append("	type				varchar(20)		not null,");
			query.append("	protocol_type		varchar(100)	not null,");
			query.append("	admin_state			tinyint			not null,");
			query.append("	oper_state			tinyint			not null,");
			query.append("	avail_state			tinyint			not null,");
			query.append("	version				varchar(20)		not null,");
			query.append("	xcoord				bigint			default -1,");
			query.append("	ycoord				bigint			default -1,");
			query.append("	location_info		varchar(100),");
			query.append("	ip_addr_1			varchar(15),");
			query.append("	ip_addr_2			varchar(15),");
			query.append("	ping_state_1		tinyint,");
			query.append("	ping_state_2		tinyint,");
			query.append("	dual_state			tinyint,");
			query.append("	switch_over			tinyint,");
			query.append("	reserve_int			bigint,");
			query.append("	reserve_str			varchar(50),");
			// This three-id key is what cm_t_level4_head, cm_t_snmp, cm_t_tl1 and cm_t_prop
			// reference, so its column list has to stay in step with theirs.
			query.append("	constraint cm_pk_level3_head primary key");
			query.append("	( level1_id,level2_id,level3_id ),");
			query.append("	constraint cm_fk_level3_head foreign key");
			query.append("	( level1_id,level2_id )");
			query.append("	references cm_t_level2_head");
			query.append("	( level1_id,level2_id ) on delete cascade");
			query.append(")	engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table cm_t_level3_head");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level3_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}
	
	/**
	 * ems_alias is unique within its (level1_id, level2_id) parent, so the same alias may appear
	 * under a different level-2 row.
	 */
	private static SQLResult createCmUiLevel3HeadEmsAlias(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create unique index cm_ui_level3_head_ems_alias ");
			query.append("on cm_t_level3_head (	level1_id, level2_id, ems_alias ) ");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create index cm_ui_level3_head_ems_alias");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level3_head_ems_alias", "cm_t_level3_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}
	
	private static SQLResult createCmUiLevel3HeadSysAlias(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create unique index cm_ui_level3_head_sys_alias ");
			query.append("on cm_t_level3_head (	level1_id, level2_id, sys_alias ) ");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create index cm_ui_level3_head_sys_alias");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level3_head_sys_alias", "cm_t_level3_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}

	/**
	 * Makes ip_addr_1 unique over all level-3 rows, whatever their parent. InnoDB unique indexes
	 * accept any number of NULLs, so rows without a first address do not clash with each other.
	 */
	private static SQLResult createCmUiLevel3HeadIpAddr1(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create unique index cm_ui_level3_head_ip_addr_1 ");
			query.append("on cm_t_level3_head (	ip_addr_1 ) ");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create index cm_ui_level3_head_ip_addr_1");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level3_head_ip_addr_1", "cm_t_level3_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}

	/**
	 * Level 4 repeats the level-1 column set under a four-id key. Its foreign key to the three-id
	 * key of cm_t_level3_head means a level-4 row can only be inserted below an existing level-3
	 * row. No alias indexes are created for levels 4 to 10.
	 */
	private static SQLResult createCmTLevel4Head(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table if not exists cm_t_level4_head");
			query.append("(	level1_id			smallint		not null,");
			query.append("	level2_id			smallint		not null,");
			query.append("	level3_id			smallint		not null,");
			query.append("	level4_id			smallint		not null,");
			query.append("	ems_alias			varchar(20)		not null,");
			query.append("	sys_alias			varchar(20)		not null,");
			query.append("	type				varchar(20)		not null,");
			query.append("	admin_state			tinyint			not null,");
			query.append("	oper_state			tinyint			not null,");
			query.append("	version				varchar(20)		not null,");
			query.append("	xcoord				bigint			default -1,");
			query.append("	ycoord				bigint			default -1,");
			query.append("	location_info		varchar(50),");
			query.append("	reserve_int			bigint,");
			query.append("	reserve_str			varchar(50),");
			query.append("	constraint cm_pk_level4_head primary key");
			query.append("	( level1_id,level2_id,level3_id,level4_id ),");
			query.append("	constraint cm_fk_level4_head foreign key");
			query.append("	( level1_id,level2_id,level3_id )");
			query.append("	references cm_t_level3_head");
			query.append("	( level1_id,level2_id,level3_id ) on delete cascade");
			query.append(")	engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table cm_t_level4_head");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level4_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}
	
	/**
	 * Level 5 follows the same pattern with a five-id key and a foreign key to the four-id key of
	 * cm_t_level4_head, cascading on delete.
	 */
	private static SQLResult createCmTLevel5Head(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table if not exists cm_t_level5_head");
			query.append("(	level1_id			smallint		not null,");
			query.append("	level2_id			smallint		not null,");
			query.append("	level3_id			smallint		not null,");
			query.append("	level4_id			smallint		not null,");
			query.append("	level5_id			smallint		not null,");
			query.append("	ems_alias			varchar(20)		not null,");
			query.append("	sys_alias			varchar(20)		not null,");
			query.append("	type				varchar(20)		not null,");
			query.append("	admin_state			tinyint			not null,");
			query.append("	oper_state			tinyint			not null,");
			query.append("	version				varchar(20)		not null,");
			query.append("	xcoord				bigint			default -1,");
			query.append("	ycoord				bigint			default -1,");
			query.append("	location_info		varchar(50),");
			query.append("	reserve_int			bigint,");
			query.append("	reserve_str			varchar(50),");
			query.append("	constraint cm_pk_level5_head primary key");
			query.append("	( level1_id,level2_id,level3_id,level4_id,level5_id ),");
			query.append("	constraint cm_fk_level5_head foreign key");
			query.append("	( level1_id,level2_id,level3_id,level4_id )");
			query.append("	references cm_t_level4_head");
			query.append("	( level1_id,level2_id,level3_id,level4_id ) on delete cascade");
			query.append(")	engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table cm_t_level5_head");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level5_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}
	
	/**
	 * Level 6 has the same pattern with a six-id key; its reserve_str allows 100 characters
	 * against 50 in the other head tables.
	 */
	private static SQLResult createCmTLevel6Head(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table if not exists cm_t_level6_head");
			query.append("(	level1_id			smallint		not null,");
			query.append("	level2_id			smallint		not null,");
			query.append("	level3_id			smallint		not null,");
			query.append("	level4_id			smallint		not null,");
			query.append("	level5_id			smallint		not null,");
			query.append("	level6_id			smallint		not null,");
			query.append("	ems_alias			varchar(20)		not null,");
			query.append("	sys_alias			varchar(20)		not null,");
			query.append("	type				varchar(20)		not null,");
			query.append("	admin_state			tinyint			not null,");
			query.append("	oper_state			tinyint			not null,");
			query.append("	version				varchar(20)		not null,");
			query.append("	xcoord				bigint			default -1,");
			query.append("	ycoord				bigint			default -1,");
			query.append("	location_info		varchar(50),");
			query.append("	reserve_int			bigint,");
			query.append("	reserve_str			varchar(100),");
			query.append("	constraint cm_pk_level6_head primary key");
			query.append("	( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id ),");
			query.append("	constraint cm_fk_level6_head foreign key");
			query.append("	( level1_id,level2_id,level3_id,level4_id,level5_id )");
			query.append("	references cm_t_level5_head");
			query.append("	( level1_id,level2_id,level3_id,level4_id,level5_id ) on delete cascade");
			query.append(")	engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table cm_t_level6_head");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level6_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}
	
	/**
	 * Level 7 has a seven-id key referencing the six-id key of cm_t_level6_head; deleting any
	 * ancestor removes its rows through the chain of cascades.
	 */
	private static SQLResult createCmTLevel7Head(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table if not exists cm_t_level7_head");
			query.append("(	level1_id			smallint		not null,");
			query.append("	level2_id			smallint		not null,");
			query.append("	level3_id			smallint		not null,");
			query.append("	level4_id			smallint		not null,");
			query.append("	level5_id			smallint		not null,");
			query.append("	level6_id			smallint		not null,");
			query.append("	level7_id			smallint		not null,");
			query.append("	ems_alias			varchar(20)		not null,");
			query.append("	sys_alias			varchar(20)		not null,");
			query.append("	type				varchar(20)		not null,");
			query.append("	admin_state			tinyint			not null,");
			query.append("	oper_state			tinyint			not null,");
			query.append("	version				varchar(20)		not null,");
			query.append("	xcoord				bigint			default -1,");
			query.append("	ycoord				bigint			default -1,");
			query.append("	location_info		varchar(50),");
			query.append("	reserve_int			bigint,");
			query.append("	reserve_str			varchar(50),");
			query.append("	constraint cm_pk_level7_head primary key");
			query.append("	( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id ),");
			query.append("	constraint cm_fk_level7_head foreign key");
			query.append("	( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id )");
			query.append("	references cm_t_level6_head");
			query.append("	( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id ) on delete cascade");
			query.append(")	engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table cm_t_level7_head");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level7_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}
	
	/**
	 * Level 8 has an eight-id key referencing the seven-id key of cm_t_level7_head.
	 */
	private static SQLResult createCmTLevel8Head(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table if not exists cm_t_level8_head");
			query.append("(	level1_id			smallint		not null,");
			query.append("	level2_id			smallint		not null,");
			query.append("	level3_id			smallint		not null,");
			query.append("	level4_id			smallint		not null,");
			query.append("	level5_id			smallint		not null,");
			query.append("	level6_id			smallint		not null,");
			query.append("	level7_id			smallint		not null,");
			query.append("	level8_id			smallint		not null,");
			query.append("	ems_alias			varchar(20)		not null,");
			query.append("	sys_alias			varchar(20)		not null,");
			query.append("	type				varchar(20)		not null,");
			query.append("	admin_state			tinyint			not null,");
			query.append("	oper_state			tinyint			not null,");
			query.append("	version				varchar(20)		not null,");
			query.append("	xcoord				bigint			default -1,");
			query.append("	ycoord				bigint			default -1,");
			query.append("	location_info		varchar(50),");
			query.append("	reserve_int			bigint,");
			query.append("	reserve_str			varchar(50),");
			query.append("	constraint cm_pk_level8_head primary key");
			query.append("	( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id ),");
			query.append("	constraint cm_fk_level8_head foreign key");
			query.append("	( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id )");
			query.append("	references cm_t_level7_head");
			query.append("	( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id ) on delete cascade");
			query.append(")	engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table cm_t_level8_head");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level8_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}
	
	/**
	 * Level 9 has a nine-id key referencing the eight-id key of cm_t_level8_head.
	 */
	private static SQLResult createCmTLevel9Head(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table if not exists cm_t_level9_head");
			query.append("(	level1_id			smallint		not null,");
			query.append("	level2_id			smallint		not null,");
			query.append("	level3_id			smallint		not null,");
			query.append("	level4_id			smallint		not null,");
			query.append("	level5_id			smallint		not null,");
			query.append("	level6_id			smallint		not null,");
			query.append("	level7_id			smallint		not null,");
			query.append("	level8_id			smallint		not null,");
			query.append("	level9_id			smallint		not null,");
			query.append("	ems_alias			varchar(20)		not null,");
			query.append("	sys_alias			varchar(20)		not null,");
			query.append("	type				varchar(20)		not null,");
			query.append("	admin_state			tinyint			not null,");
			query.append("	oper_state			tinyint			not null,");
			query.append("	version				varchar(20)		not null,");
			query.append("	xcoord				bigint			default -1,");
			query.append("	ycoord				bigint			default -1,");
			query.append("	location_info		varchar(50),");
			query.append("	reserve_int			bigint,");
			query.append("	reserve_str			varchar(50),");
			query.append("	constraint cm_pk_level9_head primary key");
			query.append("	( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,");
			query.append("	level9_id ),");
			query.append("	constraint cm_fk_level9_head foreign key");
			query.append("	( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id )");
			query.append("	references cm_t_level8_head");
			query.append("	( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id )");
			query.append("	 on delete cascade");
			query.append(")	engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table cm_t_level9_head");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level9_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}
	
	/**
	 * Deepest head level, matching level10_id in common_t_alias_list. It is keyed by all ten ids
	 * with a foreign key to the nine-id key of level 9. A delete at any ancestor reaches these
	 * rows by cascading through every level in between.
	 */
	private static SQLResult createCmTLevel10Head(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			
			stmt	= conn.createStatement();
			query.append("create table if not exists cm_t_level10_head");
			query.append("(	level1_id			smallint		not null,");
			query.append("	level2_id			smallint		not null,");
			query.append("	level3_id			smallint		not null,");
			query.append("	level4_id			smallint		not null,");
			query.append("	level5_id			smallint		not null,");
			query.append("	level6_id			smallint		not null,");
			query.append("	level7_id			smallint		not null,");
			query.append("	level8_id			smallint		not null,");
			query.append("	level9_id			smallint		not null,");
			query.append("	level10_id			smallint		not null,");
			query.append("	ems_alias			varchar(20)		not null,");
			query.append("	sys_alias			varchar(20)		not null,");
			query.append("	type				varchar(20)		not null,");
			query.append("	admin_state			tinyint			not null,");
			query.append("	oper_state			tinyint			not null,");
			query.append("	version				varchar(20)		not null,");
			query.append("	xcoord				bigint			default -1,");
			query.append("	ycoord				bigint			default -1,");
			query.append("	location_info		varchar(50),");
			query.append("	reserve_int			bigint,");
			query.append("	reserve_str			varchar(50),");
			query.append("	constraint cm_pk_level10_head primary key");
			query.append("	( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,");
			query.append("	level9_id,level10_id ),");
			query.append("	constraint cm_fk_level10_head foreign key");
			query.append("	( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,");
			query.append("	level9_id )	references cm_t_level9_head");
			query.append("	( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,");
			query.append("	level9_id ) on delete cascade");
			query.append(")	engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table cm_t_level10_head");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level10_head");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}
	
	/**
	 * Creates cm_t_snmp, holding SNMP connection settings for a level-3 element identified by its
	 * three ids. The table has no primary key; the unique index cm_ui_snmp built in a later step
	 * is the only thing limiting it to one row per element. Deleting the level-3 head row removes
	 * its settings by cascade.
	 */
	private static SQLResult createCmTSnmp(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table if not exists cm_t_snmp");
			query.append("(	level1_id			smallint		not null,");
			query.append("	level2_id			smallint		not null,");
			query.append("	level3_id			smallint		not null,");
			query.append("	admin_state			tinyint			not null,");
			query.append("	conn_state			tinyint			not null,");
			query.append("	mib_name			varchar(50)		not null,");
			query.append("	retry_cnt			smallint,");
			query.append("	timeout				smallint		not null,");
			query.append("	port				mediumint		not null,");
			query.append("	snmp_version		tinyint			not null,");
			query.append("	get_community		char(20)		not null,");
			query.append("	set_community		char(20),");
			query.append("	reserve_str			varchar(100),");
			query.append("	constraint cm_fk_level3_snmp foreign key");
			query.append("	( level1_id,level2_id,level3_id )");
			query.append("	references cm_t_level3_head");
			query.append("	( level1_id,level2_id,level3_id ) on delete cascade");
			query.append(")	engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table cm_t_snmp");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			DbCommon.creationErrorCheck(e, "cm_t_snmp");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);

	}

	/**
	 * Unique index on the three ids: a second SNMP row for the same element fails with a
	 * duplicate-key error. Creating it needs cm_t_snmp to exist, hence its place after
	 * createCmTSnmp.
	 */
	private static SQLResult createCmUiSnmp(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			query.append("create unique index cm_ui_snmp on cm_t_snmp");
			query.append("( level1_id, level2_id, level3_id )");
			stmt	= conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}

			DbCommon.debugMsg("[success] create index cm_ui_snmp");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch(SQLException e) {
			SQLR		= DbCommon.creationErrorCheck(e, "cm_ui_snmp", "cm_t_snmp");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
					e.toString();
				}
			}
		}
		
		return(SQLR);
	}
	
	/**
	 * Creates cm_t_tl1, holding TL1 session settings per level-3 element: login id and password, a
	 * hello command, optional prompts and a second login pair (login_id2, passwd2), which is also
	 * required. It has the same foreign key and cascade to cm_t_level3_head as cm_t_snmp.
	 */
	private static SQLResult createCmTTl1(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table if not exists cm_t_tl1");
			query.append("(	level1_id			smallint		not null,");
			query.append("	level2_id			smallint		not null,");
			query.append("	level3_id			smallint		not null,");
			query.append("	admin_state			tinyint			not null,");
			query.append("	conn_state			tinyint			not null,");
			query.append("	encoding_type		tinyint,");
			query.append("	login_id			varchar(20)		not null,");
			query.append("	passwd				varchar(40)		not null,");
			query.append("	port				mediumint		not null,");
			query.append("	hello_cmd			varchar(100)	not null,");
			query.append("	login_prompt		varchar(80),");
			query.append("	passwd_prompt		varchar(80),");
			query.append("	reserve_str			varchar(100),");
			query.append("	login_id2			varchar(20)	not null,");
			query.append("	passwd2				varchar(40)	not null,");
			query.append("	login2_prompt		varchar(80),");
			query.append("	passwd2_prompt		varchar(80),");
			query.append("	input_prompt		varchar(80),");
			query.append("	constraint cm_fk_level3_tl1 foreign key");
			query.append("	( level1_id,level2_id,level3_id )");
			query.append("	references cm_t_level3_head");
			query.append("	( level1_id,level2_id,level3_id ) on delete cascade");
			query.append(")	engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table cm_t_tl1");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			DbCommon.creationErrorCheck(e, "cm_t_tl1");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}

		return(SQLR);
		
	}

	/**
	 * Unique index on the three ids, so an element has at most one TL1 row.
	 */
	private static SQLResult createCmUiTl1(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			query.append("create unique index cm_ui_tl1 on cm_t_tl1");
			query.append("( level1_id, level2_id, level3_id )");
			stmt	= conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}

			DbCommon.debugMsg("[success] create index cm_ui_tl1");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch(SQLException e) {
			SQLR		= DbCommon.creationErrorCheck(e, "cm_ui_tl1", "cm_t_tl1");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
					e.toString();
				}
			}
		}
		
		return(SQLR);
	}

	/**
	 * Creates cm_t_prop, a per-element row naming a proc_name with admin and connection state. Its
	 * only key is the foreign key to cm_t_level3_head, so nothing created here stops several rows
	 * from sharing one element's three ids.
	 */
	private static SQLResult createCmTProp(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table if not exists cm_t_prop");
			query.append("(	level1_id			smallint		not null,");
			query.append("	level2_id			smallint		not null,");
			query.append("	level3_id			smallint		not null,");
			query.append("	admin_state			tinyint			not null,");
			query.append("	conn_state			tinyint			not null,");
			query.append("  proc_name           varchar(50)		not	null,");
			query.append("	reserve_str			varchar(100),");
			query.append("	constraint cm_fk_level3_prop foreign key");
			query.append("	( level1_id,level2_id,level3_id )");
			query.append("	references cm_t_level3_head");
			query.append("	( level1_id,level2_id,level3_id ) on delete cascade");
			query.append(")	engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table cm_t_prop");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			DbCommon.creationErrorCheck(e, "cm_t_prop");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}

		return(SQLR);
	}

	/**
	 * Joins each level-3 head row with its cm_t_snmp row and keeps only rows whose protocol_type
	 * contains 'SNMP' anywhere. Where both tables have a column, the head's value is used:
	 * admin_state and reserve_str come from the head. The SNMP reserve_str is renamed
	 * snmp_reserve_str, and the SNMP admin_state is not exposed.
	 */
	private static SQLResult createCmVLevel3HeadAndSnmp(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			
			stmt = conn.createStatement();
			query.append("create or replace view cm_v_level3head_and_snmp ");
			query.append("as select head.level1_id,head.level2_id,head.level3_id,");
			query.append("ems_alias,sys_alias,type,protocol_type,head.admin_state,");
			query.append("oper_state,avail_state,version,xcoord,ycoord,location_info,");
			query.append("ip_addr_1,ip_addr_2,ping_state_1,ping_state_2,dual_state,");
			query.append("switch_over,reserve_int,head.reserve_str,conn_state,mib_name,");
			query.append("retry_cnt,timeout,port,snmp_version,get_community,");
			query.append("set_community,snmp.reserve_str snmp_reserve_str ");
			query.append("from cm_t_level3_head head, cm_t_snmp snmp ");
			// The comma join with equality on all three ids is an inner join: an element without
			// an SNMP row does not appear, whatever its protocol_type.
			query.append("where head.level1_id=snmp.level1_id and head.level2_id=snmp.level2_id ");
			query.append("and head.level3_id=snmp.level3_id and protocol_type like '%SNMP%'");
	
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create view cm_v_level3head_and_snmp");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			DbCommon.creationErrorCheck(e, "cm_v_level3head_and_snmp");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}

	/**
	 * Same join against cm_t_tl1. The view exposes the first login pair with its prompts;
	 * login_id2, passwd2, the second-login prompts and input_prompt are not selected.
	 */
	private static SQLResult createCmVLevel3HeadAndTl1(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			query.append("create or replace view cm_v_level3head_and_tl1 ");
			query.append("as select head.level1_id,head.level2_id,head.level3_id,");
			query.append("ems_alias,sys_alias,type,protocol_type,head.admin_state,");
			query.append("oper_state,avail_state,version,xcoord,ycoord,location_info,");
			query.append("ip_addr_1,ip_addr_2,ping_state_1,ping_state_2,dual_state,");
			query.append("switch_over,reserve_int,head.reserve_str,conn_state,");
			query.append("encoding_type,login_id,passwd,port,hello_cmd,login_prompt,");
			query.append("passwd_prompt,tl1.reserve_str tl1_reserve_str ");
			query.append("from cm_t_level3_head head, cm_t_tl1 tl1 ");
			query.append("where head.level1_id=tl1.level1_id and head.level2_id=tl1.level2_id ");
			// The pattern ',TL1%' keeps only head rows whose protocol_type starts with the
			// characters ',TL1'.
			query.append("and head.level3_id=tl1.level3_id and protocol_type like ',TL1%'");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}

			DbCommon.debugMsg("[success] create view cm_v_level3head_and_tl1");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			DbCommon.creationErrorCheck(e, "cm_v_level3head_and_tl1");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}
		return(SQLR);
	}

	/**
	 * Creates cm_t_level_id with a single nullable smallint column and no key, so the table itself
	 * does not reject duplicate ids; setCmTLevelId fills it.
	 */
	private static SQLResult createCmTLevelId(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table if not exists cm_t_level_id");
			query.append("(	id		smallint )	engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table cm_t_level_id");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			DbCommon.creationErrorCheck(e, "cm_t_level_id");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}

		return(SQLR);
	}
	
	/**
	 * Pre-fills cm_t_level_id with 1..max_level_id, but only while the table is empty, so repeated
	 * runs add nothing. Example: max_level_id 3 on an empty table inserts 1, 2, 3 in one batch. A
	 * later run with max_level_id 5 finds 3 rows and inserts nothing, leaving ids 1 to 3. With
	 * max_level_id 0 or less the loop adds nothing and an empty batch is run.
	 */
	private static SQLResult setCmTLevelId(int max_level_id, SQLResult SQLR){
		
		Statement	stmt	= null;
		PreparedStatement pstmt=null;
		ResultSet	rset	= null;
		String	query	= null;
		int		db_count= 0;
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query	= "select count(*) db_count from cm_t_level_id";
		
			// count(*) always returns one row, read through its alias db_count; db_count keeps its
			// initial 0 only if that row were missing.
			rset = stmt.executeQuery(query);
			if (rset.next())
				db_count= rset.getInt("db_count");

			rset.close();
			stmt.close();
			
			// The insert is prepared on both paths; when the table already has rows it is never
			// run and is closed in finally.
			pstmt = conn.prepareStatement("insert into cm_t_level_id values (?)");
			
			// ids 1..max_level_id are only pre-filled while the table is still empty
			if( db_count <= 0)
			{
				// The loop is inclusive of max_level_id, so exactly max_level_id rows are queued,
				// each with the id equal to its position.
				for (int i = 1; i <= max_level_id; i++){
					pstmt.setInt(1, i);
					pstmt.addBatch();
				}
				// All queued inserts go to the database in one executeBatch call instead of one
				// round trip per id.
				pstmt.executeBatch(); 
				pstmt.clearBatch(); 
				pstmt.close();
			}
			else
			{
				DbCommon.debugMsg("cm_t_level_id table has already pre-generated data");
			}
			
			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] pre-generation level_id");

		} 
		catch (SQLException e) {
			// On failure SQLR is rebuilt by sqlError from the exception; this step does not use
			// creationErrorCheck and does not roll back.
			SQLR		= DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] pre-generation level1_id");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}

		return(SQLR);
	}

	/**
	 * Creates common_t_deleted_ne_list: one row per level-3 triple with a deletion time and three
	 * status smallints. The primary key on the three ids allows each element to be listed once. No
	 * foreign key ties it to cm_t_level3_head, so its rows stay when the head row is deleted.
	 * Without "if not exists", a repeated run fails and creationErrorCheck handles it.
	 */
	private static SQLResult createCommonDeletedNeList(SQLResult SQLR){
		
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table common_t_deleted_ne_list");
			query.append("(");
			query.append("level1_id		smallint,");
			query.append("level2_id		smallint,");
			query.append("level3_id		smallint,");
			query.append("deleted_time	datetime,");
			query.append("fm_status		smallint,");
			query.append("pm_status		smallint,");
			query.append("sm_status		smallint,");
			query.append("constraint common_pk_deleted_ne_list primary key");
			query.append("(level1_id,level2_id,level3_id)");
			query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table common_t_deleted_ne_list");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			DbCommon.creationErrorCheck(e, "common_t_deleted_ne_list");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}

		return(SQLR);
	}


	/**
	 * Creates cm_t_level1_auto, whose only column is an auto_increment smallint primary key, so
	 * each insert without an id gets the next number. Without "if not exists", a repeated run
	 * reaches the catch branch.
	 */
	private static SQLResult createCmTLevel1Auto(SQLResult SQLR)
	{
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table cm_t_level1_auto");
			query.append("(");
			query.append("id	smallint auto_increment,");
			query.append("constraint cm_pk_level1_auto primary key(id)");
			query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table cm_t_level1_auto");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			DbCommon.creationErrorCheck(e, "cm_t_level1_auto");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}

		return(SQLR);
	}

	/**
	 * Same single auto_increment id table as cm_t_level1_auto, named cm_t_level2_auto, with the
	 * same behaviour on a repeated run.
	 */
	private static SQLResult createCmTLevel2Auto(SQLResult SQLR)
	{
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table cm_t_level2_auto");
			query.append("(");
			query.append("id	smallint auto_increment,");
			query.append("constraint cm_pk_level2_auto primary key(id)");
			query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}

			DbCommon.debugMsg("[success] create table cm_t_level2_auto");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			DbCommon.creationErrorCheck(e, "cm_t_level2_auto");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}

		return(SQLR);
	}

	/**
	 * Third auto_increment id table and the last step run by createCommonTables, so on a repeated
	 * run its error handling runs last.
	 */
	private static SQLResult createCmTLevel3Auto(SQLResult SQLR)
	{
		Statement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection	conn	= null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt	= conn.createStatement();
			query.append("create table cm_t_level3_auto");
			query.append("(");
			query.append("id	smallint auto_increment,");
			query.append("constraint cm_pk_level3_auto primary key(id)");
			query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (!single_conn)
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg("[success] create table cm_t_level3_auto");
			SQLR.result = DbCommon.DB_SUCC;
		} 
		catch (SQLException e) {
			DbCommon.creationErrorCheck(e, "cm_t_level3_auto");
		} 
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
		}

		return(SQLR);
	}
}
