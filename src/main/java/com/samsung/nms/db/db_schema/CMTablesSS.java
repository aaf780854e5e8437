/*
 * Builds the SS part of the CM schema in MySQL: tail tables that extend existing head tables for
 * levels 1 to 10, views that join each head table to its tail table, a per-login coordinate table,
 * a node table, and unique indexes on these. createCmTables is the public entry point; it passes
 * one SQLResult through a fixed sequence of steps and returns whatever the last step hands back.
 * Each step tries the shared single connection first, falls back to a pooled one, runs exactly one
 * DDL statement, and closes the connection only when it came from the pool. The order matters
 * because MySQL checks foreign keys and views against the objects they reference: tail tables come
 * before the views over them, cm_t_coord before the coordinate views, and cm_v_level6_ss and
 * cm_t_node before the node view. The head tables, cm_t_snmp and cm_t_tl1 are read here, but no
 * step here creates them, so they must exist first.
 */
package com.samsung.nms.db.db_schema;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * All members are static and there are no fields, so calls share no state inside this class. What
 * passes between steps is the SQLResult argument and whatever connection SingleConnection keeps.
 */
public class CMTablesSS{

	/**
	 * [CM] create all tables 
	 */
	public static SQLResult createCmTables(){
		// This object receives the first step's outcome. A step that succeeds sets result on the
		// object it was given and returns that object. A step that fails returns the object built
		// by creationErrorCheck, and that object is then handed to the next step.
		SQLResult SQLR = new SQLResult();

		// Printed once before any statement runs, so each step's success line in the debug log
		// appears under this heading.
		DbCommon.traceMsg("------------------------- CM tables -------------------------");
		// Tail tables come first. Each declares a foreign key to its head table, which MySQL
		// checks at creation, and the views built later select from them.
		SQLR = createCmTailTables(SQLR);
		// The coordinate table must exist before createCmViews runs. Every AndCoord view
		// left-joins cm_t_coord, and MySQL rejects a view over a table that does not exist.
		SQLR = createCmTCoord(SQLR);
		// The index statement has no if-not-exists form. On a second run the index name already
		// exists, so this step ends in its catch block even though the schema is complete.
		SQLR = createCmUiCoord(SQLR);
		// Views go after the tail tables and cm_t_coord that they read. cm_v_level6_ss, created in
		// this call, is also the source of the node view built below.
		SQLR = createCmViews(SQLR);
		// cm_t_node references only cm_t_level3_head. It only has to come before its own index and
		// the node view.
		SQLR = createCmTNode(SQLR);
		// The index makes (level1_id, level2_id, level3_id, name) unique, and that is the key the
		// node view uses to match a level-6 row.
		SQLR = createCmUiNode(SQLR);
		// This is the last step, because its view selects from cm_v_level6_ss and cm_t_node, both
		// created above.
		SQLR = createCmVLevel6SSNode(SQLR);

		// No step checks the incoming result, so the sequence never stops early, and a later
		// success sets result back to DB_SUCC on whichever object it holds. For example, if
		// cm_ui_coord fails on a rerun but cm_v_level6_ss_node is created, the object returned
		// here reports DB_SUCC.
		return SQLR;
	}

	/**
	 * create all tail tables of CM for SS
	 */  
	private static SQLResult createCmTailTables(SQLResult SQLR){
		// No tail table references another one, only its own head table. The order 1 to 10
		// therefore only sets the order of the log lines and decides that the level-10 outcome is
		// the one passed on.
		SQLR = createCmTLevel1TailSS(SQLR);
		SQLR = createCmTLevel2TailSS(SQLR);
		SQLR = createCmTLevel3TailSS(SQLR);
		SQLR = createCmTLevel4TailSS(SQLR);
		SQLR = createCmTLevel5TailSS(SQLR);
		SQLR = createCmTLevel6TailSS(SQLR);
		SQLR = createCmTLevel7TailSS(SQLR);
		SQLR = createCmTLevel8TailSS(SQLR);
		SQLR = createCmTLevel9TailSS(SQLR);
		SQLR = createCmTLevel10TailSS(SQLR);
		// The object returned is the one the level-10 step handed back, carrying that step's
		// result.
		return SQLR;

	}


	/**
	 * create all views of CM for SS
	 */  
	private static SQLResult createCmViews(SQLResult SQLR){
		// Levels 1 to 5 get a plain view followed by an AndCoord view. Levels 6 to 10 get only the
		// plain view, which matches cm_t_coord holding ids only down to level5_id.
		SQLR = createCmVLevel1SS(SQLR);
		SQLR = createCmVLevel1AndCoordSS(SQLR);
		SQLR = createCmVLevel2SS(SQLR);
		SQLR = createCmVLevel2AndCoordSS(SQLR);
		SQLR = createCmVLevel3SS(SQLR);
		SQLR = createCmVLevel3AndCoordSS(SQLR);
		SQLR = createCmVLevel4SS(SQLR);
		SQLR = createCmVLevel4AndCoordSS(SQLR);
		SQLR = createCmVLevel5SS(SQLR);
		SQLR = createCmVLevel5AndCoordSS(SQLR);
		// cm_v_level6_ss must keep every column that cm_v_level6_ss_node selects from it, hostname
		// among them, or the later node view step fails.
		SQLR = createCmVLevel6SS(SQLR);
		SQLR = createCmVLevel7SS(SQLR);
		SQLR = createCmVLevel8SS(SQLR);
		SQLR = createCmVLevel9SS(SQLR);
		SQLR = createCmVLevel10SS(SQLR);

		return SQLR;

	}


	/**
	 * [CM] create Level1 Tail Table 
	 */
	private static SQLResult createCmTLevel1TailSS( SQLResult SQLR )
	{
		// All four locals belong to this call. A step keeps nothing once it returns, so the
		// connection source is chosen again for each table.
		Statement stmt			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		// The shared connection is tried first. When it is available, single_conn stays true and
		// this method never closes it, so it stays open for the next step and for whatever owns
		// it.
		conn = SingleConnection.getConnection();
		if(conn == null){
			// Fallback: a connection is borrowed from the pool for this one statement. Setting
			// single_conn to false tells the success path and the finally block to hand it back
			// through DbCommon.close.
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			// With "if not exists", a rerun leaves an existing table untouched. A changed column
			// list here is therefore not applied to a database that already has the table.
			query.append( "create table if not exists cm_t_level1_tail_ss" );
			// The tail holds only the key. The foreign key pairs each tail row with the head row
			// that has the same level1_id, and on delete cascade removes the tail row when its
			// head row is deleted. MySQL enforces this only on InnoDB, hence the engine clause,
			// and cm_t_level1_head must already exist with level1_id indexed.
			query.append(
					"(\tlevel1_id\t\t\tsmallint\t\tnot null," +
					"\tconstraint cm_fk_level1_tail_ss foreign key" +
					"\t( level1_id ) references cm_t_level1_head" +
					"\t(level1_id) on delete cascade" +
					") engine=InnoDB" );
			// The returned count is ignored because for DDL it carries no rows. Reaching the next
			// line is the only sign of success; any failure arrives as SQLException.
			stmt.executeUpdate(query.toString());

			// Resources are released before the success log and the result assignment. The finally
			// block then repeats these closes, and any exception raised there is discarded.
			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			// Logged only after executeUpdate has returned, so a failed statement never prints
			// this line.
			DbCommon.debugMsg("[success] create table cm_t_level1_tail_ss");

			// 10000 is written only after executeUpdate returns. A failure hands back the
			// error-check result instead.
			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			// The return value of creationErrorCheck replaces SQLR here, so a failed table
			// creation is passed on to the caller.
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level1_tail_ss");

		} finally {
			// The finally block also runs when createStatement or executeUpdate threw. stmt is
			// still null if createStatement failed, and each close is wrapped so that an exception
			// during cleanup cannot escape and take the place of the returned result.
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){	
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}

		// The caller gets either its own object with result DB_SUCC or the object
		// creationErrorCheck built.
		return SQLR;
	}

	/**
	 * [CM] create Level1 Head And Tail View
	 * 
	 */
	private static SQLResult createCmVLevel1SS( SQLResult SQLR ){
		// Same connection handling as the tail-table steps: the single connection is used and left
		// open, while a pooled one is closed by this method.
		Statement stmt = null;
		StringBuffer query = new  StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {	
			stmt = conn.createStatement();

			// "or replace" rewrites the view definition on every run, unlike the tail tables,
			// which are kept if they already exist. An edit to the select below therefore takes
			// effect on the next run.
			query.append( "create or replace view cm_v_level1_ss" );

			// The leading space matters because the two appends are joined with nothing in
			// between; without it the text would read "cm_v_level1_ssas select". level1_id is
			// taken from head because both tables have it, while the other columns can stay bare
			// since the tail has no other column. The left join keeps every level-1 head row, even
			// one without a tail row.
			query.append(
					" as select head.level1_id,ems_alias,sys_alias,type," +
					"admin_state,oper_state,version,xcoord,ycoord,location_info," +
					"reserve_int,reserve_str " +
					"from cm_t_level1_head head left join cm_t_level1_tail_ss tail " +
					"on (head.level1_id=tail.level1_id)" ); 
			
			// MySQL resolves tables and columns when a view is created. This fails if
			// cm_t_level1_head or the tail table is absent or lacks a listed column.
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create view cm_v_level1_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_v_level1_ss");

		} finally {
			if( stmt != null ) { try { stmt.close(); } catch( Exception e ) {}}
			if( !single_conn ) { if( conn != null ) { try { DbCommon.close(conn); } catch( Exception e ) {} }}
		}

		return SQLR;
	}

	/**
	 * [CM] create Level1 Head And Tail View And Coord
	 * 
	 */
	private static SQLResult createCmVLevel1AndCoordSS( SQLResult SQLR ){
		Statement stmt = null;
		StringBuffer query = new  StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {	
			stmt = conn.createStatement();

			// Built from the same two tables as cm_v_level1_ss, with cm_t_coord joined on top.
			query.append( "create or replace view cm_v_level1AndCoord_ss" );

			// Coordinates come from cm_t_coord as c.xcoord and c.ycoord; the prefix is required
			// because the head table has xcoord and ycoord too. A head without a coordinate row
			// gets nulls there and in login_id. c.level2_id=-1 picks rows stored for the level-1
			// element itself: for level1_id 1, ('u1',1,-1,...) joins, while ('u1',1,2,...) belongs
			// to a level-2 element and does not. A head with rows for several login ids appears
			// once per login id.
			query.append(
					" as select head.level1_id,ems_alias,sys_alias,type," +
					"admin_state,oper_state,version,c.xcoord,c.ycoord," +
					"location_info,reserve_int,reserve_str,login_id " +
					"from cm_t_level1_head head left join cm_t_level1_tail_ss tail " +
					"on (head.level1_id=tail.level1_id) " +
					"left join cm_t_coord c on (head.level1_id=c.level1_id and " +
					"c.level2_id=-1" +
					")" ); 

			// Fails if cm_t_coord is absent, which is why createCmTables creates that table before
			// the views.
			stmt.executeUpdate(query.toString());

			// As in the table steps, only a pooled connection is closed here; the shared one stays
			// open for the next view.
			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create view cm_v_level1AndCoord_ss");
			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_v_level1AndCoord_ss");

		} finally {
			if( stmt != null ) { try { stmt.close(); } catch( Exception e ) {}}
			if( !single_conn ) { if( conn != null ) { try { DbCommon.close(conn); } catch( Exception e ) {} }}
		}

		return SQLR;
	}


	/**
	 * [CM] create Level2 Tail Table 
	 */
	private static SQLResult createCmTLevel2TailSS( SQLResult SQLR )
	{
		Statement stmt			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			// Same rerun behaviour as level 1. The key grows by one id per level.
			query.append( "create table if not exists cm_t_level2_tail_ss" );
			// The composite foreign key lists the columns in the order of the head's key. A tail
			// row (1,2) belongs to head (1,2), and deleting that head removes the tail row.
			query.append(	
					"(\tlevel1_id\t\t\tsmallint\t\tnot null," +
					"\tlevel2_id\t\t\tsmallint\t\tnot null," +
					"\tconstraint cm_fk_level2_tail_ss foreign key" +
					"\t( level1_id,level2_id ) references cm_t_level2_head" + 
					"\t(level1_id,level2_id) on delete cascade" +
					") engine=InnoDB" );
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create table cm_t_level2_tail_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level2_tail_ss");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){	
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}

		return SQLR;
	}

	/**
	 * [CM] create Level2 Tail View
	 * 
	 */
	private static SQLResult createCmVLevel2SS( SQLResult SQLR ){
		Statement stmt = null;
		StringBuffer query = new  StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {	
			stmt = conn.createStatement();

			query.append( "create or replace view cm_v_level2_ss" );
			// The comma join with a where clause is an inner join, unlike the left joins in the
			// level-1, level-3 and AndCoord views. A level-2 head without a tail row is therefore
			// absent here but still present in cm_v_level2AndCoord_ss. Both tables carry level1_id
			// and level2_id, so those two are taken from head.
			query.append(
					" as select head.level1_id,head.level2_id,ems_alias,sys_alias,type," +
					"admin_state,oper_state,version,xcoord,ycoord,location_info," +
					"reserve_int,reserve_str " +
					"from cm_t_level2_head head, cm_t_level2_tail_ss tail " +
					"where head.level1_id=tail.level1_id and head.level2_id=tail.level2_id" );
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create view cm_v_level2_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_v_level2_ss");

		} finally {
			if( stmt != null ) { try { stmt.close(); } catch( Exception e ) {}}
			if( !single_conn ) { if( conn != null ) { try { DbCommon.close(conn); } catch( Exception e ) {} }}
		}

		return SQLR;
	}

	/**
	 * [CM] create Level2 Tail and Coord View
	 * 
	 */
	private static SQLResult createCmVLevel2AndCoordSS( SQLResult SQLR ){
		Statement stmt = null;
		StringBuffer query = new  StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {	
			stmt = conn.createStatement();

			query.append( "create or replace view cm_v_level2AndCoord_ss" );

			// c.level3_id=-1 selects the coordinate row kept for the level-2 element itself. For
			// head (1,2), ('u1',1,2,-1,-1,-1) matches, while ('u1',1,2,5,-1,-1) does not. Because
			// the tail is left-joined as well, every level-2 head appears at least once, with null
			// coordinates and login_id when no coordinate row matches.
			query.append(
					" as select head.level1_id,head.level2_id,ems_alias," +
					"sys_alias,type,admin_state,oper_state,version,c.xcoord," +
					"c.ycoord,location_info,reserve_int,reserve_str,login_id " +
					"from cm_t_level2_head head left join cm_t_level2_tail_ss tail " +
					"on (head.level1_id=tail.level1_id and head.level2_id=tail.level2_id) " +
					"left join cm_t_coord c on (head.level1_id=c.level1_id and " +
					"head.level2_id=c.level2_id and c.level3_id=-1" +
					")" ); 

			// Needs cm_t_coord and cm_t_level2_tail_ss at this point; both are created earlier in
			// createCmTables.
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create view cm_v_level2AndCoord_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_v_level2AndCoord_ss");

		} finally {
			if( stmt != null ) { try { stmt.close(); } catch( Exception e ) {}}
			if( !single_conn ) { if( conn != null ) { try { DbCommon.close(conn); } catch( Exception e ) {} }}
		}

		return SQLR;
	}


	/**
	 * [CM] create Level3 Tail Table 
	 */
	private static SQLResult createCmTLevel3TailSS( SQLResult SQLR )
	{
		Statement stmt			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create table if not exists cm_t_level3_tail_ss" );
			// Besides the key, this tail stores init_state, usage_state and vendor_name. All three
			// are not null with no declared default, so every insert has to supply them. Signed
			// MySQL tinyint holds -128 to 127.
			query.append(	
					"(\tlevel1_id\t\t\tsmallint\t\tnot null," +
					"\tlevel2_id\t\t\tsmallint\t\tnot null," +
					"\tlevel3_id\t\t\tsmallint\t\tnot null," +
					"\tinit_state\t\t\ttinyint\t\t\tnot null," +
					"\tusage_state\t\t\ttinyint\t\t\tnot null," +
					"\tvendor_name\t\t\tvarchar(50)\t\tnot null," +
					"\tconstraint cm_fk_level3_tail_ss foreign key" +
					"\t( level1_id,level2_id,level3_id )" +
					"\treferences cm_t_level3_head" +
					"\t( level1_id,level2_id,level3_id ) on delete cascade" +
					") engine=InnoDB" );
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create table cm_t_level3_tail_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level3_tail_ss");
		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){	
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}

		return SQLR;
	}

	/**
	 * [CM] create Level3 Tail View
	 * 
	 */
	private static SQLResult createCmVLevel3SS( SQLResult SQLR ){
		Statement stmt = null;
		StringBuffer query = new  StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {	
			stmt = conn.createStatement();
			// This view is wider than the others because level-3 rows also carry SNMP and TL1
			// settings from cm_t_snmp and cm_t_tl1.
			query.append( "create or replace view cm_v_level3_ss" );
			// admin_state, reserve_int and reserve_str are taken from head and renamed, because
			// the SNMP and TL1 tables have columns with the same names; their versions come out as
			// snmp_admin_state, tl1_admin_state and so on. ifnull supplies a fallback both when no
			// row matches and when a stored value is null: numbers give -1, text gives 'N/A', and
			// tl1_reserve_str and passwd2 fall back to -1. For a head with an SNMP row but no TL1
			// row, snmp_port shows the stored port while tl1_port is -1 and hello_cmd is 'N/A'.
			query.append(" as select head.level1_id,head.level2_id,head.level3_id,ems_alias,sys_alias," +
					"type,protocol_type,head.admin_state admin_state,oper_state,avail_state,version," +
					"xcoord,ycoord,location_info,ip_addr_1,ip_addr_2,ping_state_1,ping_state_2," +
					"dual_state,switch_over,head.reserve_int reserve_int, head.reserve_str reserve_str," +
					"init_state, usage_state, vendor_name, ifnull(snmp.admin_state, -1) snmp_admin_state," +
					"ifnull(snmp.conn_state, -1) snmp_conn_state, ifnull(mib_name, 'N/A') mib_name," +
					"ifnull(retry_cnt, -1) retry_cnt, ifnull(timeout, -1) timeout, ifnull(snmp.port, -1) snmp_port," +
					"ifnull(snmp_version, -1) snmp_version, ifnull(get_community, 'N/A') get_community," +
					"ifnull(set_community, 'N/A') set_community, ifnull(snmp.reserve_str, 'N/A') snmp_reserve_str," +
					"ifnull(tl1.admin_state, -1) tl1_admin_state, ifnull(tl1.conn_state, -1) tl1_conn_state," +
					"ifnull(encoding_type, -1) encoding_type, ifnull(login_id, 'N/A') login_id," +
					"ifnull(passwd, 'N/A') passwd, ifnull(tl1.port, -1) tl1_port," +
					"ifnull(hello_cmd, 'N/A') hello_cmd, ifnull(tl1.reserve_str, -1) tl1_reserve_str, " +
					"ifnull(login_id2, 'N/A') login_id2, ifnull(passwd2, -1) passwd2 " +
					"from cm_t_level3_head head left join cm_t_level3_tail_ss tail " +
					"on (head.level1_id=tail.level1_id and head.level2_id=tail.level2_id " +
					"and head.level3_id=tail.level3_id) left join cm_t_snmp snmp " +
					"on (head.level1_id=snmp.level1_id and head.level2_id=snmp.level2_id " +
					"and head.level3_id=snmp.level3_id) left join cm_t_tl1 tl1 " +
					"on (head.level1_id=tl1.level1_id and head.level2_id=tl1.level2_id " +
					"and head.level3_id=tl1.level3_id)");

			// Creating this view needs cm_t_snmp and cm_t_tl1 with every column named above; if
			// one is absent, this step fails.
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create view cm_v_level3_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_v_level3_ss");

		} finally {
			if( stmt != null ) { try { stmt.close(); } catch( Exception e ) {}}
			if( !single_conn ) { if( conn != null ) { try { DbCommon.close(conn); } catch( Exception e ) {} }}
		}

		return SQLR;
	}

	/**
	 * [CM] create Level3 Tail and Coord View
	 * 
	 */
	private static SQLResult createCmVLevel3AndCoordSS( SQLResult SQLR ){
		Statement stmt = null;
		StringBuffer query = new  StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {	
			stmt = conn.createStatement();
			// Same joins as cm_v_level3_ss, with cm_t_coord added and keyed down to level3_id.
			query.append( "create or replace view cm_v_level3AndCoord_ss" );
			// cm_t_coord also has login_id, so the TL1 login is selected as tl1.login_id and the
			// coordinate row's login appears as coord_login_id. login_id2 and passwd2 are not part
			// of this view. c.level4_id=-1 keeps only rows stored for the level-3 element: for
			// head (1,2,3), ('u1',1,2,3,-1,-1) joins and ('u1',1,2,3,4,-1) does not. Several
			// matching coordinate, SNMP or TL1 rows multiply the output rows.
			query.append(" as select head.level1_id,head.level2_id,head.level3_id,ems_alias,sys_alias," +
					"type,protocol_type,head.admin_state admin_state,oper_state,avail_state,version," +
					"c.xcoord,c.ycoord,location_info,ip_addr_1,ip_addr_2," +
					"ping_state_1,ping_state_2,dual_state,switch_over,head.reserve_int reserve_int," +
					"head.reserve_str reserve_str,init_state,usage_state,vendor_name," +
					"ifnull(snmp.admin_state, -1) snmp_admin_state,ifnull(snmp.conn_state, -1) snmp_conn_state," +
					"ifnull(mib_name, 'N/A') mib_name,ifnull(retry_cnt, -1) retry_cnt,ifnull(timeout, -1) timeout," +
					"ifnull(snmp.port, -1) snmp_port,ifnull(snmp_version, -1) snmp_version," +
					"ifnull(get_community, 'N/A') get_community,ifnull(set_community, 'N/A') set_community," +
					"ifnull(snmp.reserve_str, 'N/A') snmp_reserve_str," +
					"ifnull(tl1.admin_state, -1) tl1_admin_state, ifnull(tl1.conn_state, -1) tl1_conn_state," +
					"ifnull(encoding_type, -1) encoding_type, ifnull(tl1.login_id, 'N/A') login_id," +
					"ifnull(passwd, 'N/A') passwd, ifnull(tl1.port, -1) tl1_port,ifnull(hello_cmd, 'N/A') hello_cmd," +
					"ifnull(tl1.reserve_str, -1) tl1_reserve_str,c.login_id coord_login_id " +
					"from cm_t_level3_head head left join cm_t_level3_tail_ss tail on (head.level1_id=tail.level1_id " +
					"and head.level2_id=tail.level2_id and head.level3_id=tail.level3_id) " +
					"left join cm_t_snmp snmp on (head.level1_id=snmp.level1_id " +
					"and head.level2_id=snmp.level2_id and head.level3_id=snmp.level3_id) " +
					"left join cm_t_tl1 tl1 on ( head.level1_id=tl1.level1_id " +
					"and head.level2_id=tl1.level2_id and head.level3_id=tl1.level3_id) " +
					"left join cm_t_coord c on (head.level1_id=c.level1_id " +
					"and head.level2_id=c.level2_id and head.level3_id=c.level3_id and c.level4_id=-1)");

			// Runs after cm_t_coord, cm_t_snmp and cm_t_tl1 are all in place, because each is
			// resolved at creation.
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create view cm_v_level3AndCoord_ss");
			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_v_level3AndCoord_ss");

		} finally {
			if( stmt != null ) { try { stmt.close(); } catch( Exception e ) {}}
			if( !single_conn ) { if( conn != null ) { try { DbCommon.close(conn); } catch( Exception e ) {} }}
		}

		return SQLR;
	}


	/**
	 * [CM] create Level4 Tail Table 
	 */
	private static SQLResult createCmTLevel4TailSS( SQLResult SQLR )
	{
		Statement stmt			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create table if not exists cm_t_level4_tail_ss" );
			// Key only, four ids. The foreign key follows the head's four-column key and cascades
			// deletes from cm_t_level4_head.
			query.append(	
					"(\tlevel1_id\t\t\tsmallint\t\tnot null," +
					"\tlevel2_id\t\t\tsmallint\t\tnot null," +
					"\tlevel3_id\t\t\tsmallint\t\tnot null," +
					"\tlevel4_id\t\t\tsmallint\t\tnot null," +
					"\tconstraint cm_fk_level4_tail_ss foreign key" +
					"\t( level1_id,level2_id,level3_id,level4_id )" +
					"\treferences cm_t_level4_head" +
					"\t( level1_id,level2_id,level3_id,level4_id ) on delete cascade" +
					")\tengine=InnoDB" );
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create table cm_t_level4_tail_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level4_tail_ss");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){	
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}

		return SQLR;
	}

	/**
	 * [CM] create Level4 Tail View 
	 */
	private static SQLResult createCmVLevel4SS( SQLResult SQLR ){
		Statement stmt = null;
		StringBuffer query = new  StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {	
			stmt = conn.createStatement();

			query.append( "create or replace view cm_v_level4_ss" );
			// Inner join, as at level 2, so only heads that have a tail row appear. The tail adds
			// no columns, so apart from the ids every selected column comes from the head table
			// and the join only filters.
			query.append(
					" as select head.level1_id,head.level2_id," +
					"head.level3_id,head.level4_id," +
					"ems_alias,sys_alias,type,admin_state," +
					"oper_state,version,xcoord,ycoord,location_info," +
					"reserve_int,reserve_str " +
					"from cm_t_level4_head head, cm_t_level4_tail_ss tail " +
					"where head.level1_id=tail.level1_id and head.level2_id=tail.level2_id and " +
					"head.level3_id=tail.level3_id and head.level4_id=tail.level4_id" );

			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create view cm_v_level4_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_v_level4_ss");

		} finally {
			if( stmt != null ) { try { stmt.close(); } catch( Exception e ) {}}
			if( !single_conn ) { if( conn != null ) { try { DbCommon.close(conn); } catch( Exception e ) {} }}
		}

		return SQLR;
	}	

	/**
	 * [CM] create Level4 Tail and Coord View
	 * 
	 */
	private static SQLResult createCmVLevel4AndCoordSS( SQLResult SQLR ){
		Statement stmt = null;
		StringBuffer query = new  StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {	
			stmt = conn.createStatement();

			query.append( "create or replace view cm_v_level4AndCoord_ss" );
			// c.level5_id=-1 is the deepest level filter that cm_t_coord allows. Head (1,2,3,4)
			// joins ('u1',1,2,3,4,-1), and a head without a tail row still appears through the
			// left join.
			query.append(
					" as select head.level1_id,head.level2_id," +
					"head.level3_id,head.level4_id," +
					"ems_alias,sys_alias,type,admin_state," +
					"oper_state,version,c.xcoord,c.ycoord,location_info," +
					"reserve_int,reserve_str,login_id " +
					"from cm_t_level4_head head left join cm_t_level4_tail_ss tail " +
					"on (head.level1_id=tail.level1_id and head.level2_id=tail.level2_id and " +
					"head.level3_id=tail.level3_id and head.level4_id=tail.level4_id) " +
					"left join cm_t_coord c " +
					"on (head.level1_id=c.level1_id and head.level2_id=c.level2_id and " +
					"head.level3_id=c.level3_id and head.level4_id=c.level4_id and c.level5_id=-1" +
					")" );

			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create view cm_v_level4AndCoord_ss");
			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_v_level4AndCoord_ss");

		} finally {
			if( stmt != null ) { try { stmt.close(); } catch( Exception e ) {}}
			if( !single_conn ) { if( conn != null ) { try { DbCommon.close(conn); } catch( Exception e ) {} }}
		}

		return SQLR;
	}	

	/**
	 * [CM] create Level5 Head Table emsAlias Index
	 */
	private static SQLResult createCmUiLevel5HeadEmsAlias( SQLResult SQLR )
	{
		Statement stmt			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			// This index targets the head table, not the SS tail. It is written without if not
			// exists, so once the index exists, running the step again raises an SQLException and
			// ends in the catch.
			query.append( "create unique index cm_ui_level5_head_ems_alias " +
					"on cm_t_level5_head"); 
			// ems_alias only has to be unique within one level-4 parent. (1,1,1,1,'A') and
			// (1,1,1,2,'A') can both exist, while a second (1,1,1,1,'A') is rejected. Creating the
			// index also fails if existing rows already break this rule.
			query.append( 
					"(\tlevel1_id, level2_id, level3_id, level4_id, ems_alias )"
					);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create index cm_ui_level5_head_ems_alias");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			// As in the table and view steps, the error-check result replaces SQLR here.
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level5_head_ems_alias", "cm_t_level5_head");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){	
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}
		return SQLR;
	}


	/**
	 * [CM] create Level5 Head Table sysAlias Index
	 */
	private static SQLResult createCmUiLevel5HeadSysAlias(SQLResult SQLR)
	{
		Statement stmt 			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			// Same statement shape as the ems_alias index, under its own index name.
			query.append( "create unique index cm_ui_level5_head_sys_alias " +
					"on cm_t_level5_head" ); 
			// Same scope as the ems_alias index, applied to sys_alias. Within one parent, each
			// alias therefore identifies at most one level-5 row.
			query.append(
					"(\tlevel1_id, level2_id, level3_id, level4_id, sys_alias )"
					);

			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create index cm_ui_level5_head_sys_alias");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			// The two-argument error check receives both the index name and its table, whereas the
			// table and view steps pass only one name.
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level5_head_sys_alias", "cm_t_level5_head");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}
		return SQLR;
	}

	/**
	 * [CM] create Level5 Tail Table 
	 */
	private static SQLResult createCmTLevel5TailSS( SQLResult SQLR )
	{
		Statement stmt			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create table if not exists cm_t_level5_tail_ss" );
			// loc_in_rack and loc_in_shelf are signed tinyint, so positions above 127 cannot be
			// stored. led_info takes up to 700 characters. All three are not null with no default.
			query.append(	
					"(\tlevel1_id\t\t\tsmallint\t\tnot null," +
					"\tlevel2_id\t\t\tsmallint\t\tnot null," +
					"\tlevel3_id\t\t\tsmallint\t\tnot null," +
					"\tlevel4_id\t\t\tsmallint\t\tnot null," +
					"\tlevel5_id\t\t\tsmallint\t\tnot null," +
					"\tloc_in_rack\t\t\ttinyint\t\t\tnot null," +
					"\tloc_in_shelf\t\ttinyint\t\t\tnot null," +
					"\tled_info\t\t\tvarchar(700)\tnot null," +
					"\tconstraint cm_fk_level5_tail_ss foreign key" +
					"\t( level1_id,level2_id,level3_id,level4_id,level5_id )" +
					"\treferences cm_t_level5_head" +
					"\t( level1_id,level2_id,level3_id,level4_id,level5_id ) on delete cascade" +
					")\tengine=InnoDB" );
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create table cm_t_level5_tail_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level5_tail_ss");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){	
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}

		return SQLR;
	}

	/**
	 * [CM] create Level5 Tail View 
	 */
	private static SQLResult createCmVLevel5SS( SQLResult SQLR ){
		Statement stmt = null;
		StringBuffer query = new  StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {	
			stmt = conn.createStatement();
			query.append( "create or replace view cm_v_level5_ss" );
			// Inner join again. Unlike levels 2 and 4, the tail contributes loc_in_rack,
			// loc_in_shelf and led_info; these have no counterpart in the head, so they need no
			// prefix.
			query.append(
					" as select head.level1_id,head.level2_id," +
					"head.level3_id,head.level4_id,head.level5_id," +
					"ems_alias,sys_alias,type,admin_state,oper_state," +
					"version,xcoord,ycoord,location_info,reserve_int," +
					"reserve_str,loc_in_rack,loc_in_shelf,led_info " +
					"from cm_t_level5_head head, cm_t_level5_tail_ss tail " +
					"where head.level1_id=tail.level1_id and head.level2_id=tail.level2_id and " +
					"head.level3_id=tail.level3_id and head.level4_id=tail.level4_id and " +
					"head.level5_id=tail.level5_id" );
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create view cm_v_level5_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_v_level5_ss");

		} finally {
			if( stmt != null ) { try { stmt.close(); } catch( Exception e ) {}}
			if( !single_conn ) { if( conn != null ) { try { DbCommon.close(conn); } catch( Exception e ) {} }}
		}

		return SQLR;
	}

	/**
	 * [CM] create Level5 Tail and Coord View
	 * 
	 */
	private static SQLResult createCmVLevel5AndCoordSS( SQLResult SQLR ){
		Statement stmt = null;
		StringBuffer query = new  StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {	
			stmt = conn.createStatement();

			query.append( "create or replace view cm_v_level5AndCoord_ss" );
			// There is no -1 condition here, because cm_t_coord has no level6_id. A coordinate row
			// whose five ids equal the head's already belongs to this element: head (1,2,3,4,5)
			// joins ('u1',1,2,3,4,5).
			query.append(
					" as select head.level1_id,head.level2_id," +
					"head.level3_id,head.level4_id,head.level5_id," +
					"ems_alias,sys_alias,type,admin_state,oper_state," +
					"version,c.xcoord,c.ycoord,location_info,reserve_int," +
					"reserve_str,loc_in_rack,loc_in_shelf,led_info,login_id " +
					"from cm_t_level5_head head " +
					"left join cm_t_level5_tail_ss tail on (head.level1_id=tail.level1_id and " +
					"head.level2_id=tail.level2_id and head.level3_id=tail.level3_id and " +
					"head.level4_id=tail.level4_id and head.level5_id=tail.level5_id) " +
					"left join cm_t_coord c on (head.level1_id=c.level1_id and head.level2_id=c.level2_id and " +
					"head.level3_id=c.level3_id and head.level4_id=c.level4_id and head.level5_id=c.level5_id)" );
			// Last AndCoord view. From level 6 down there is nothing in cm_t_coord to join.
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create view cm_v_level5AndCoord_ss");
			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_v_level5AndCoord_ss");

		} finally {
			if( stmt != null ) { try { stmt.close(); } catch( Exception e ) {}}
			if( !single_conn ) { if( conn != null ) { try { DbCommon.close(conn); } catch( Exception e ) {} }}
		}

		return SQLR;
	}	


	/**
	 * [CM] create Level6 Head Table emsAlias Index
	 */
	private static SQLResult createCmUiLevel6HeadEmsAlias(SQLResult SQLR)
	{
		Statement stmt 			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			// One level deeper than the level-5 indexes: uniqueness is scoped to the level-5
			// parent, level1_id to level5_id, plus the alias.
			query.append( "create unique index cm_ui_level6_head_ems_alias " +
					"on cm_t_level6_head" ); 
			query.append(
					"(\tlevel1_id, level2_id, level3_id, level4_id, level5_id, ems_alias )"
					);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create index cm_ui_level6_head_ems_alias");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level6_head_ems_alias", "cm_t_level6_head");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){	
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}
		return SQLR;
	}

	/**
	 * [CM] create Level6 Head Table sysAlias Index
	 */
	private static SQLResult createCmUiLevel6HeadSysAlias(SQLResult SQLR){
		Statement stmt 			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create unique index cm_ui_level6_head_sys_alias " +
					"on cm_t_level6_head" ); 
			// Same six-column scope as the ems_alias index above, applied to sys_alias on
			// cm_t_level6_head.
			query.append(
					"(\tlevel1_id, level2_id, level3_id, level4_id, level5_id, sys_alias )"
					);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create index cm_ui_level6_head_sys_alias");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level6_head_sys_alias", "cm_t_level6_head");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}
		return SQLR;
	}


	/**
	 * [CM] create Level6 Tail Table 
	 */
	private static SQLResult createCmTLevel6TailSS( SQLResult SQLR )
	{
		Statement stmt			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create table if not exists cm_t_level6_tail_ss" );
			// equip_type, protecting, urp, serial_no and hostname may be null; every other column
			// must be supplied. avail_status is char(9), which MySQL pads to nine characters and
			// returns without trailing spaces. hostname is what cm_v_level6_ss_node compares with
			// cm_t_node.name, so a null hostname never finds a node.
			query.append(	
					"(\tlevel1_id\t\t\tsmallint\t\tnot null," +
					"\tlevel2_id\t\t\tsmallint\t\tnot null," +
					"\tlevel3_id\t\t\tsmallint\t\tnot null," +
					"\tlevel4_id\t\t\tsmallint\t\tnot null," +
					"\tlevel5_id\t\t\tsmallint\t\tnot null," +
					"\tlevel6_id\t\t\tsmallint\t\tnot null," +
					"\tequip_type\t\t\tvarchar(20)," +
					"\tequip_state\t\t\ttinyint\t\t\tnot null," +
					"\thwversion\t\t\tvarchar(20)\t\tnot null," +
					"\tswversion\t\t\tvarchar(100)\tnot null," +
					"\trear_equip_state\ttinyint\t\t\tnot null," +
					"\tavail_status\t\tchar(9)\t\t\tnot null," +
					"\tport_num\t\t\ttinyint\t\t\tnot null," +
					"\tprotecting\t\t\ttinyint," +
					"\turp\t\t\t\t\tsmallint," +
					"\tserial_no\t\t\tvarchar(20)," +
					"\thostname\t\t\tvarchar(30)," +
					"\tconstraint cm_fk_level6_tail_ss foreign key" +
					"\t( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id )" +
					"\treferences cm_t_level6_head" +
					"\t( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id ) on delete cascade" +
					")\tengine=InnoDB" );
			// Level 6 is the deepest tail with device details; levels 7 to 10 add at most two
			// columns beyond the key.
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create table cm_t_level6_tail_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level6_tail_ss");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){	
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}

		return SQLR;
	}

	/**
	 * [CM] create Level6 Tail View 
	 */
	private static SQLResult createCmVLevel6SS( SQLResult SQLR ){
		Statement stmt = null;
		StringBuffer query = new  StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {	
			stmt = conn.createStatement();
			query.append( "create or replace view cm_v_level6_ss" );
			// Inner join on all six ids, so only level-6 heads with a tail row appear here, and
			// therefore also in the node view built on top of it. No AndCoord counterpart exists
			// at this level.
			query.append(
					" as select head.level1_id,head.level2_id," +
					"head.level3_id,head.level4_id,head.level5_id,head.level6_id," +
					"ems_alias,sys_alias,type,admin_state,oper_state," +
					"version,xcoord,ycoord,location_info,reserve_int," +
					"reserve_str,equip_type,equip_state,hwversion,swversion," +
					"rear_equip_state,avail_status,port_num," +
					"protecting,urp,serial_no,hostname " +
					"from cm_t_level6_head head, cm_t_level6_tail_ss tail " +
					"where head.level1_id=tail.level1_id and head.level2_id=tail.level2_id and " +
					"head.level3_id=tail.level3_id and head.level4_id=tail.level4_id and " +
					"head.level5_id=tail.level5_id and head.level6_id=tail.level6_id" );
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create view cm_v_level6_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_v_level6_ss");

		} finally {
			if( stmt != null ) { try { stmt.close(); } catch( Exception e ) {}}
			if( !single_conn ) { if( conn != null ) { try { DbCommon.close(conn); } catch( Exception e ) {} }}
		}

		return SQLR;
	}

	/**
	 * [CM] create Level7 Head Table emsAlias Index
	 */
	private static SQLResult createCmUiLevel7HeadEmsAlias(SQLResult SQLR)
	{
		Statement stmt 			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create unique index cm_ui_level7_head_ems_alias " +
					"on cm_t_level7_head" ); 
			// Scope is the level-6 parent, level1_id to level6_id, plus ems_alias.
			query.append(
					"(\tlevel1_id, level2_id, level3_id, level4_id, level5_id, level6_id, ems_alias )"
					);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create index cm_ui_level7_head_ems_alias");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level7_head_ems_alias", "cm_t_level7_head");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){	
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}
		return SQLR;
	}

	/**
	 * [CM] create Level7 Head Table sysAlias Index
	 */
	private static SQLResult createCmUiLevel7HeadSysAlias(SQLResult SQLR){
		Statement stmt 			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create unique index cm_ui_level7_head_sys_alias " +
					"on cm_t_level7_head" ); 
			// Same scope as the ems_alias index above, applied to sys_alias.
			query.append(
					"(\tlevel1_id, level2_id, level3_id, level4_id, level5_id, level6_id, sys_alias )"
					);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create index cm_ui_level7_head_sys_alias");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level7_head_sys_alias", "cm_t_level7_head");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}
		return SQLR;
	}


	/**
	 * [CM] create Level7 Tail Table 
	 */
	private static SQLResult createCmTLevel7TailSS( SQLResult SQLR )
	{
		Statement stmt			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create table if not exists cm_t_level7_tail_ss" );
			// link_status must be supplied, while characteristic may be null. The foreign key
			// spans all seven ids and cascades deletes from cm_t_level7_head.
			query.append(	
					"(\tlevel1_id\t\t\tsmallint\t\tnot null," +
					"\tlevel2_id\t\t\tsmallint\t\tnot null," +
					"\tlevel3_id\t\t\tsmallint\t\tnot null," +
					"\tlevel4_id\t\t\tsmallint\t\tnot null," +
					"\tlevel5_id\t\t\tsmallint\t\tnot null," +
					"\tlevel6_id\t\t\tsmallint\t\tnot null," +
					"\tlevel7_id\t\t\tsmallint\t\tnot null," +			
					"\tlink_status\t\t\ttinyint\t\t\tnot null," +	
					"\tcharacteristic\t\ttinyint," +
					"\tconstraint cm_fk_level7_tail_ss foreign key" +
					"\t( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id )" +
					"\treferences cm_t_level7_head" +
					"\t( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id ) " +
					"on delete cascade" +
					")\tengine=InnoDB" );
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create table cm_t_level7_tail_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level7_tail_ss");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){	
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}

		return SQLR;
	}

	/** 
	 * [CM] create Level7 Tail View 
	 */
	private static SQLResult createCmVLevel7SS( SQLResult SQLR ){
		Statement stmt = null;
		StringBuffer query = new  StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {	
			stmt = conn.createStatement();
			query.append( "create or replace view cm_v_level7_ss" );
			// Inner join on seven ids. link_status and characteristic exist only in the tail, so
			// they are selected without a prefix.
			query.append(
					" as select head.level1_id,head.level2_id,head.level3_id,head.level4_id," +
					"head.level5_id,head.level6_id,head.level7_id," +
					"ems_alias,sys_alias,type,admin_state,oper_state," +
					"version,xcoord,ycoord,location_info,reserve_int," +
					"reserve_str,link_status,characteristic " +
					"from cm_t_level7_head head, cm_t_level7_tail_ss tail " +
					"where head.level1_id=tail.level1_id and head.level2_id=tail.level2_id and " +
					"head.level3_id=tail.level3_id and head.level4_id=tail.level4_id and " +
					"head.level5_id=tail.level5_id and head.level6_id=tail.level6_id and " +
					"head.level7_id=tail.level7_id" );
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create view cm_v_level7_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_v_level7_ss");
		} finally {
			if( stmt != null ) { try { stmt.close(); } catch( Exception e ) {}}
			if( !single_conn ) { if( conn != null ) { try { DbCommon.close(conn); } catch( Exception e ) {} }}
		}

		return SQLR;
	}

	/**
	 * [CM] create Level8 Head Table emsAlias Index
	 */
	private static SQLResult createCmUiLevel8HeadEmsAlias(SQLResult SQLR)
	{
		Statement stmt 			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create unique index cm_ui_level8_head_ems_alias " +
					"on cm_t_level8_head" ); 
			// Scope is the level-7 parent, level1_id to level7_id, plus ems_alias. As at every
			// level, a rerun fails because the index name already exists.
			query.append(
					"(\tlevel1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id," +
					" ems_alias )"
					);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create index cm_ui_level8_head_ems_alias");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level8_head_ems_alias", "cm_t_level8_head");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){	
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}
		return SQLR;
	}

	/** 
	 * [CM] create Level8 Head Table sysAlias Index
	 */
	private static SQLResult createCmUiLevel8HeadSysAlias(SQLResult SQLR){
		Statement stmt 			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create unique index cm_ui_level8_head_sys_alias " +
					"on cm_t_level8_head" ); 
			// Same scope as the ems_alias index above, applied to sys_alias.
			query.append(
					"(\tlevel1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id," +
					" sys_alias )"
					);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create index cm_ui_level8_head_sys_alias");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level8_head_sys_alias", "cm_t_level8_head");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}
		return SQLR;
	}


	/**
	 * [CM] create Level8 Tail Table 
	 */
	private static SQLResult createCmTLevel8TailSS( SQLResult SQLR )
	{
		Statement stmt			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create table if not exists cm_t_level8_tail_ss" );
			// Key only, eight ids. The tail's only role is the cascading link to cm_t_level8_head
			// and its filtering effect in the view.
			query.append(	
					"(\tlevel1_id\t\t\tsmallint\t\tnot null," +
					"\tlevel2_id\t\t\tsmallint\t\tnot null," +
					"\tlevel3_id\t\t\tsmallint\t\tnot null," +
					"\tlevel4_id\t\t\tsmallint\t\tnot null," +
					"\tlevel5_id\t\t\tsmallint\t\tnot null," +
					"\tlevel6_id\t\t\tsmallint\t\tnot null," +
					"\tlevel7_id\t\t\tsmallint\t\tnot null," +					
					"\tlevel8_id\t\t\tsmallint\t\tnot null," +
					"\tconstraint cm_fk_level8_tail_ss foreign key" +
					"\t( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id )" +
					"\treferences cm_t_level8_head" +
					"\t( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id ) " +
					"on delete cascade" +
					")\tengine=InnoDB" );
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create table cm_t_level8_tail_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level8_tail_ss");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){	
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}

		return SQLR;
	}

	/** 
	 * [CM] create Level8 Tail View
	 */
	private static SQLResult createCmVLevel8SS( SQLResult SQLR ){
		Statement stmt = null;
		StringBuffer query = new  StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {	
			stmt = conn.createStatement();

			query.append( "create or replace view cm_v_level8_ss" );

			// The tail adds no columns, so the inner join only restricts the view to level-8 heads
			// that have a tail row: a head (1,1,1,1,1,1,1,9) without one is left out.
			query.append(" as select head.level1_id,head.level2_id,head.level3_id,head.level4_id," +
					"head.level5_id,head.level6_id,head.level7_id,head.level8_id," +
					"ems_alias,sys_alias,type,admin_state,oper_state," +
					"version,xcoord,ycoord,location_info,reserve_int," +
					"reserve_str " +
					"from cm_t_level8_head head, cm_t_level8_tail_ss tail " +
					"where head.level1_id=tail.level1_id and head.level2_id=tail.level2_id and " +
					"head.level3_id=tail.level3_id and head.level4_id=tail.level4_id and " +
					"head.level5_id=tail.level5_id and head.level6_id=tail.level6_id and " +
					"head.level7_id=tail.level7_id and head.level8_id=tail.level8_id" );

			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create view cm_v_level8_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_v_level8_ss");
		} finally {
			if( stmt != null ) { try { stmt.close(); } catch( Exception e ) {}}
			if( !single_conn ) { if( conn != null ) { try { DbCommon.close(conn); } catch( Exception e ) {} }}
		}

		return SQLR;
	}

	/**
	 * [CM] create Level9 Head Table emsAlias Index
	 */
	private static SQLResult createCmUiLevel9HeadEmsAlias(SQLResult SQLR)
	{
		Statement stmt 			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create unique index cm_ui_level9_head_ems_alias " +
					"on cm_t_level9_head" ); 
			// Scope is the level-8 parent, level1_id to level8_id, plus ems_alias.
			query.append(
					"(\tlevel1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id," +
					" level8_id, ems_alias )"
					);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create index cm_ui_level9_head_ems_alias");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level9_head_ems_alias", "cm_t_level9_head");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){	
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}
		return SQLR;
	}

	/**
	 * [CM] create Level9 Head Table sysAlias Index
	 */
	private static SQLResult createCmUiLevel9HeadSysAlias(SQLResult SQLR)
	{
		Statement stmt 			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create unique index cm_ui_level9_head_sys_alias " +
					"on cm_t_level9_head" ); 
			// Same scope as the ems_alias index above, applied to sys_alias.
			query.append(
					"(\tlevel1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id," +
					" level8_id, sys_alias )"
					);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create index cm_ui_level9_head_sys_alias");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level9_head_sys_alias", "cm_t_level9_head");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}
		return SQLR;
	}

	/**
	 * [CM] create Level9 Tail Table 
	 */
	private static SQLResult createCmTLevel9TailSS( SQLResult SQLR )
	{
		Statement stmt			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create table if not exists cm_t_level9_tail_ss" );
			// Key only, nine ids. The foreign key column lists continue on a second string, and
			// both lists must match the head's key order.
			query.append(	
					"(\tlevel1_id\t\t\tsmallint\t\tnot null," +
					"\tlevel2_id\t\t\tsmallint\t\tnot null," +
					"\tlevel3_id\t\t\tsmallint\t\tnot null," +
					"\tlevel4_id\t\t\tsmallint\t\tnot null," +
					"\tlevel5_id\t\t\tsmallint\t\tnot null," +
					"\tlevel6_id\t\t\tsmallint\t\tnot null," +
					"\tlevel7_id\t\t\tsmallint\t\tnot null," +					
					"\tlevel8_id\t\t\tsmallint\t\tnot null," +
					"\tlevel9_id\t\t\tsmallint\t\tnot null," +
					"\tconstraint cm_fk_level9_tail_ss foreign key" +
					"\t( level1_id,level2_id,level3_id,level4_id,level5_id," +
					"\t  level6_id,level7_id,level8_id,level9_id )" +
					"\treferences cm_t_level9_head" +
					"\t( level1_id,level2_id,level3_id,level4_id,level5_id," +
					"\t  level6_id,level7_id,level8_id,level9_id ) on delete cascade" +
					")\tengine=InnoDB" );
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create table cm_t_level9_tail_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level9_tail_ss");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){	
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}

		return SQLR;
	}

	/** [CM] create Level9 Tail View */
	private static SQLResult createCmVLevel9SS( SQLResult SQLR ){
		Statement stmt = null;
		StringBuffer query = new  StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {	
			stmt = conn.createStatement();
			query.append( "create or replace view cm_v_level9_ss" );
			// Inner join over nine ids; as at level 8, the tail only filters and every other
			// column comes from cm_t_level9_head.
			query.append(
					" as select head.level1_id,head.level2_id,head.level3_id,head.level4_id," +
					"head.level5_id,head.level6_id,head.level7_id,head.level8_id,head.level9_id," +
					"ems_alias,sys_alias,type,admin_state,oper_state,version,xcoord,ycoord," +
					"location_info,reserve_int,reserve_str " +
					"from cm_t_level9_head head, cm_t_level9_tail_ss tail " +
					"where head.level1_id=tail.level1_id and head.level2_id=tail.level2_id and " +
					"head.level3_id=tail.level3_id and head.level4_id=tail.level4_id and " +
					"head.level5_id=tail.level5_id and head.level6_id=tail.level6_id and " +
					"head.level7_id=tail.level7_id and head.level8_id=tail.level8_id and " +
					"head.level9_id=tail.level9_id");

			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create view cm_v_level9_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_v_level9_ss");
		} finally {
			if( stmt != null ) { try { stmt.close(); } catch( Exception e ) {}}
			if( !single_conn ) { if( conn != null ) { try { DbCommon.close(conn); } catch( Exception e ) {} }}
		}

		return SQLR;
	}

	/**
	 * [CM] create Level10 Head Table emsAlias Index
  */
  private static SQLResult createCmUiLevel10HeadEmsAlias(SQLResult SQLR)
  {
		Statement stmt 			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create unique index cm_ui_level10_head_ems_alias " +
					"on cm_t_level10_head" );
			// Scope is the level-9 parent, level1_id to level9_id, plus ems_alias, which makes ten
			// indexed columns in all.
			query.append(
					"(\tlevel1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id," +
					" level8_id, level9_id, ems_alias )"
					);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create index cm_ui_level10_head_ems_alias");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level10_head_ems_alias", "cm_t_level10_head");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}
		return SQLR;
  }

  /**
   * [CM] create Level10 Head Table sysAlias Index
   */
	private static SQLResult createCmUiLevel10HeadSysAlias(SQLResult SQLR){
		Statement stmt 			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create unique index cm_ui_level10_head_sys_alias " +
					"on cm_t_level10_head" );
			// Same scope as the ems_alias index above, applied to sys_alias.
			query.append(
					"(\tlevel1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id," +
					" level8_id, level9_id, sys_alias )"
					);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create index cm_ui_level10_head_sys_alias");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_level10_head_sys_alias", "cm_t_level10_head");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}
		return SQLR;
	}

  /**
   * [CM] create Level10 Tail Table
   */
	private static SQLResult createCmTLevel10TailSS( SQLResult SQLR )
	{
		Statement stmt			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create table if not exists cm_t_level10_tail_ss" );
			// Key only, ten ids, with a cascading foreign key to cm_t_level10_head. This is the
			// deepest tail table.
			query.append(
					"(\tlevel1_id\t\t\tsmallint\t\tnot null," +
					"\tlevel2_id\t\t\tsmallint\t\tnot null," +
					"\tlevel3_id\t\t\tsmallint\t\tnot null," +
					"\tlevel4_id\t\t\tsmallint\t\tnot null," +
					"\tlevel5_id\t\t\tsmallint\t\tnot null," +
					"\tlevel6_id\t\t\tsmallint\t\tnot null," +
					"\tlevel7_id\t\t\tsmallint\t\tnot null," +
					"\tlevel8_id\t\t\tsmallint\t\tnot null," +
					"\tlevel9_id\t\t\tsmallint\t\tnot null," +
					"\tlevel10_id\t\t\tsmallint\t\tnot null," +
					"\tconstraint cm_fk_level10_tail_ss foreign key" +
					"\t( level1_id,level2_id,level3_id,level4_id,level5_id," +
					"\t  level6_id,level7_id,level8_id,level9_id,level10_id )" +
					"\treferences cm_t_level10_head" +
					"\t( level1_id,level2_id,level3_id,level4_id,level5_id," +
					"\t  level6_id,level7_id,level8_id,level9_id,level10_id ) " +
					"on delete cascade" +
					")\tengine=InnoDB" );
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create table cm_t_level10_tail_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_level10_tail_ss");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}

		return SQLR;
	}

  /** 
   * [CM] create Level10 Tail View 
   */
	private static SQLResult createCmVLevel10SS( SQLResult SQLR ){
		Statement stmt = null;
		StringBuffer query = new  StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			query.append( "create or replace view cm_v_level10_ss" );
			// Inner join on all ten ids. It is the last view created by createCmViews, so its
			// result is what that method returns.
			query.append(
					" as select head.level1_id,head.level2_id,head.level3_id,head.level4_id," +
					"head.level5_id,head.level6_id,head.level7_id,head.level8_id,head.level9_id," +
					"head.level10_id,ems_alias,sys_alias,type,admin_state,oper_state,version," +
					"xcoord,ycoord,location_info,reserve_int,reserve_str " +
					"from cm_t_level10_head head, cm_t_level10_tail_ss tail " +
					"where head.level1_id=tail.level1_id and head.level2_id=tail.level2_id and " +
					"head.level3_id=tail.level3_id and head.level4_id=tail.level4_id and " +
					"head.level5_id=tail.level5_id and head.level6_id=tail.level6_id and " +
					"head.level7_id=tail.level7_id and head.level8_id=tail.level8_id and " +
					"head.level9_id=tail.level9_id and head.level10_id=tail.level10_id");

			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create view cm_v_level10_ss");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck(e, "cm_v_level10_ss");
		} finally {
			if( stmt != null ) { try { stmt.close(); } catch( Exception e ) {}}
			if( !single_conn ) { if( conn != null ) { try { DbCommon.close(conn); } catch( Exception e ) {} }}
		}

		return SQLR;
	}

	/**
	 * [CM] create Node Table
	 */
  private static SQLResult createCmTNode( SQLResult SQLR )
	{
		Statement stmt			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create table if not exists cm_t_node" );
			query.append(
					"(\tlevel1_id\t\t\tsmallint\t\tnot null," +
					"\tlevel2_id\t\t\tsmallint\t\tnot null," +
					"\tlevel3_id\t\t\tsmallint\t\tnot null," +
					"\tname\t\t\t\tvarchar(20)\t\tnot null," +
					"\tip_addr\t\t\t\tvarchar(15)\t\tnot null," +
					"\ttype\t\t\t\tvarchar(20)\t\tnot null," +
					"\tadmin_state\t\t\ttinyint\t\t\tnot null," +
					"\toper_state\t\t\ttinyint\t\t\tnot null," +
					"\tusage_state\t\t\ttinyint\t\t\tnot null," +
					"\trole\t\t\t\tvarchar(20)\t\tnot null," +
					"\tconstraint cm_fk_node foreign key" +
					"\t( level1_id,level2_id,level3_id )" +
					"\treferences cm_t_level3_head" +
					"\t( level1_id,level2_id,level3_id ) on delete cascade" +
					")\tengine=InnoDB" );
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}
			DbCommon.debugMsg("[success] create table cm_t_node");
			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_node");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}

		return SQLR;
	}

  /**
   * [CM] create Node Table unique index
   */
	private static SQLResult createCmUiNode(SQLResult SQLR)
	{
		Statement stmt 			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			// Makes (level1_id, level2_id, level3_id, name) unique. The same name may recur under
			// another level-3 parent but not under one parent.
			query.append( "create unique index cm_ui_node " +
          "on cm_t_node" );
			query.append(
					"(\tlevel1_id, level2_id, level3_id, name )"
					);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create index cm_ui_node");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			// Both the index and the table names go to the error check, as in the other index
			// steps.
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_node", "cm_t_node");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}
		return SQLR;
	}


	/**
	 * [CM] create Level6 SS Node View
	 */
  private static SQLResult createCmVLevel6SSNode(SQLResult SQLR)
	{
		Statement stmt 			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			// Unlike the other view steps, "as " sits at the end of the first append, so the
			// second append starts directly with select.
			query.append( "create or replace view cm_v_level6_ss_node as " );
      // The aliases v_l6 and node are needed because both sides have type, admin_state and
      // oper_state; the node's values come out as node_type, node_admin_state and node_oper_state.
      // A level-6 row matches a node on its first three ids and hostname = name. Since cm_ui_node
      // makes that key unique, each row matches at most one node, and the view has as many rows as
      // cm_v_level6_ss. Without a match, ip_addr, role and the node columns are null. hostname
      // allows 30 characters but name only 20, so a longer hostname finds no node.
      query.append(
        "select v_l6.level1_id level1_id, v_l6.level2_id level2_id, "+
        "v_l6.level3_id level3_id, v_l6.level4_id level4_id," +
        "v_l6.level5_id level5_id, v_l6.level6_id level6_id, ems_alias, "+
        "sys_alias, v_l6.type type, v_l6.admin_state admin_state, "+
        "v_l6.oper_state oper_state,version,xcoord,ycoord,location_info,"+
        "reserve_int,reserve_str,equip_type,equip_state,hwversion,swversion,"+
        "rear_equip_state,avail_status,port_num,protecting,urp,serial_no,"+
        "hostname,ip_addr,node.type node_type,node.admin_state node_admin_state,"+
        "node.oper_state node_oper_state,usage_state, role from cm_v_level6_ss v_l6 left join "+
        "cm_t_node node on (v_l6.level1_id = node.level1_id and v_l6.level2_id = node.level2_id"+
        " and v_l6.level3_id = node.level3_id and hostname = name)"
				);
			// This view is built on a view, so it must run after createCmViews. MySQL checks
			// cm_v_level6_ss and cm_t_node at this point.
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}
			DbCommon.debugMsg("[success] create view cm_v_level6_ss_node");

			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_v_level6_ss_node");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}
		return SQLR;
	}

  /**
	 * [CM] create Coord Table
	 */
	private static SQLResult createCmTCoord( SQLResult SQLR )
	{
		Statement stmt			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create table if not exists cm_t_coord" );
			// Unlike the tail tables, there is no foreign key, so deleting a head row leaves its
			// coordinate rows in place. The -1 defaults mark the levels below the element:
			// inserting only login_id, level1_id=1 and level2_id=4 stores ('u1',1,4,-1,-1,-1),
			// which is the row cm_v_level2AndCoord_ss picks through c.level3_id=-1. xcoord and
			// ycoord are bigint and also default to -1.
			query.append(
					"(\tlogin_id\t\t\tvarchar(20)\t\tnot null," +
					"\tlevel1_id\t\t\tsmallint\t\tnot null," +
					
					"\tlevel2_id\t\t\tsmallint\t\tdefault -1,"+
					"\tlevel3_id\t\t\tsmallint\t\tdefault -1,"+
					"\tlevel4_id\t\t\tsmallint\t\tdefault -1,"+
					"\tlevel5_id\t\t\tsmallint\t\tdefault -1,"+
					
					"\txcoord\t\t\t\tbigint\t\t\tdefault -1,"+
					"\tycoord\t\t\t\tbigint\t\t\tdefault -1"+

					")\tengine=InnoDB" );
			// Runs before the coordinate index and before any AndCoord view, as createCmTables
			// orders it.
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}
			DbCommon.debugMsg("[success] create table cm_t_coord");
			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			SQLR = DbCommon.creationErrorCheck(e, "cm_t_coord");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}

		return SQLR;
	}

  /**
	 * [CM] create Coord Table unique index
	 */
	private static SQLResult createCmUiCoord( SQLResult SQLR )
	{
		Statement stmt			= null;
		StringBuffer 			query 			= new StringBuffer();
		Connection 				conn 			= null;
		boolean 				single_conn		= true;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			query.append( "create unique index cm_ui_coord " +
          "on cm_t_coord"
					);
			// Allows one coordinate row per login and element. A second insert of
			// ('u1',1,4,-1,-1,-1) is rejected, while another login for the same element is
			// allowed, which is why the AndCoord views can return one row per login.
			query.append(
          "(\tlogin_id, level1_id, level2_id, level3_id, level4_id, level5_id )"
					);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}
			DbCommon.debugMsg("[success] create index cm_ui_coord");
			SQLR.result = DbCommon.DB_SUCC;

		} catch( SQLException e ){
			// If rows already break this uniqueness, or the index name exists from an earlier run,
			// the SQLException from creation lands here.
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_coord", "cm_t_coord");

		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if(!single_conn){
				if (conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			}
		}

		return SQLR;
	}

}
