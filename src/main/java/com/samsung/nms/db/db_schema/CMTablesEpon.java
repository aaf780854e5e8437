/*
 * Builds the EPON part of the CM schema in a MySQL database by running one DDL statement per step.
 * It creates tail tables that extend per-level head tables, a coordinate table with a unique
 * index, views that join each head to its tail (and, for some levels, to coordinate, SNMP and TL1
 * rows), and two standalone port and media tables. createCmTables is the only public method; it
 * runs the private builders in a fixed order and passes one SQLResult through them. Each DDL
 * builder uses the shared SingleConnection when there is one, or otherwise opens a pooled
 * connection that it closes itself. Tables use if-not-exists and views use create-or-replace, so a
 * rerun leaves existing tables alone and rebuilds the views.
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
 * Holds only static builders and no fields; the SQLResult handed from call to call is the only
 * value carried between steps.
 */
public class CMTablesEpon {
	/**
	 * Runs the builders in dependency order. The tail tables come first because their foreign keys
	 * need only the head tables and every view joins a tail. cm_t_coord and its index come before
	 * the views because each AndCoord view joins cm_t_coord. Nothing in this class creates the
	 * head tables, cm_t_snmp or cm_t_tl1, so those must already exist for the foreign keys and
	 * views to be created.
	 */
	public static SQLResult createCmTables() {
		// Each builder writes DB_SUCC into this object when its statement succeeds and leaves it
		// untouched on a caught SQLException. The exception is createCmUiCoord, which replaces it
		// with the object that creationErrorCheck returns.
		SQLResult SQLR = new SQLResult();
		DbCommon.traceMsg("------------------------- CM tables -------------------------");

		SQLR = createCmTailTables( SQLR );
		// cm_t_coord must exist before createCmUiCoord indexes it and before createCmViews builds
		// the AndCoord views that join it.
		SQLR = createCmTCoord(SQLR);
		SQLR = createCmUiCoord(SQLR);
		SQLR = createCmViews( SQLR );
		// No view or foreign key in this class refers to cm_t_port or cm_t_media, so nothing here
		// forces their place at the end of the chain.
		SQLR = createCmTPort(SQLR);
		SQLR = createCmTMedia(SQLR);
		return SQLR;
	}

	/**
	 * Creates the seven tail tables, level1 through level7. Each one references only the head
	 * table of its own level, so they do not depend on each other. Only the matching head table
	 * has to exist.
	 */
	private static SQLResult createCmTailTables( SQLResult SQLR ) {
		SQLR = createCmTLevel1TailEpon(SQLR);
		SQLR = createCmTLevel2TailEpon(SQLR);
		SQLR = createCmTLevel3TailEpon( SQLR );
		SQLR = createCmTLevel4TailEpon( SQLR );
		SQLR = createCmTLevel5TailEpon( SQLR );
		SQLR = createCmTLevel6TailEpon( SQLR );
		SQLR = createCmTLevel7TailEpon( SQLR );
		return SQLR;
	}

	/**
	 * Creates one plain view per level, and for levels 1 to 5 an AndCoord view that also joins
	 * cm_t_coord. Levels 6 and 7 get only the plain view, which matches cm_t_coord, whose id
	 * columns stop at level5_id.
	 */
	private static SQLResult createCmViews( SQLResult SQLR ) {
		SQLR = createCmVLevel1Epon( SQLR );
		SQLR = createCmVLevel1AndCoordEpon( SQLR );
		
		SQLR = createCmVLevel2Epon(SQLR);
		SQLR = createCmVLevel2AndCoordEpon(SQLR);
		
		SQLR = createCmVLevel3Epon( SQLR );
		SQLR = createCmVLevel3AndCoordEpon( SQLR );
		
		SQLR = createCmVLevel4Epon( SQLR );
		SQLR = createCmVLevel4AndCoordEpon( SQLR );
		
		SQLR = createCmVLevel5Epon( SQLR );
		SQLR = createCmVLevel5AndCoordEpon( SQLR );
		SQLR = createCmVLevel6Epon( SQLR );
		SQLR = createCmVLevel7Epon( SQLR );
		return SQLR;
	}
	
	/**
	 * Creates cm_t_level1_tail_epon. It has no column besides level1_id, so joining it in the
	 * level1 views adds no columns.
	 */
	private static SQLResult createCmTLevel1TailEpon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		// single_conn records whether conn is the shared SingleConnection. Only a pooled
		// connection (single_conn false) is closed by this method; the shared one is left open.
		boolean single_conn = true;
		// The shared connection is tried first; on a null return the pool supplies one instead.
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			// With if not exists, a rerun against an existing table raises no error and keeps its
			// rows.
			query.append("create table if not exists cm_t_level1_tail_epon" );
			query.append("(\tlevel1_id\t\t\tsmallint\t\tnot null," );
			// The cascade ties each tail row to its head row: deleting head row level1_id=5 also
			// deletes the tail row with level1_id=5. The constraint needs cm_t_level1_head to
			// exist, or the statement fails into the catch.
			query.append("\tconstraint cm_fk_level1_tail_epon foreign key" );
			query.append("\t( level1_id ) references cm_t_level1_head" );
			query.append("\t(level1_id) on delete cascade" );
			// engine=InnoDB is MySQL syntax and selects the engine that enforces the foreign key;
			// MyISAM would parse the constraint but not enforce it.
			query.append(") engine=InnoDB");

			// executeUpdate returns 0 for DDL and the count is ignored, so only an SQLException
			// signals failure.
			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_level1_tail_epon");
			// This is reached only when executeUpdate succeeded. It overwrites whatever value an
			// earlier step left in SQLR.
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			// The value creationErrorCheck returns is discarded here, so SQLR keeps the value it
			// had before this step.
			DbCommon.creationErrorCheck( e, "cm_t_level1_tail_epon" );
		} finally {
			// The finally block runs on both paths. It closes the statement and, for a pooled
			// connection, the connection, swallowing close errors so the SQLR already set is still
			// returned.
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}
	
	/**
	 * Builds cm_v_level1_epon, one row per level1 head with the tail merged in. The tail has only
	 * level1_id and cm_t_coord is not joined, so every unqualified column must come from
	 * cm_t_level1_head.
	 */
	private static SQLResult createCmVLevel1Epon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			// create or replace rebuilds the view on every run, so a change to this select takes
			// effect on the next schema run without a drop.
			query.append("create or replace view cm_v_level1_epon ");
			query.append("as select head.level1_id,ems_alias,sys_alias,type,admin_state," );
			query.append("oper_state,version,xcoord,ycoord,location_info,reserve_int,reserve_str ");
			// The left join keeps heads that have no tail row. level1_id is qualified with head
			// because both tables have it, and an unqualified reference would be ambiguous.
			query.append("from cm_t_level1_head head left join cm_t_level1_tail_epon tail " );
			query.append("on (head.level1_id=tail.level1_id)");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level1_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_v_level1_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}

	/**
	 * Builds cm_v_level1AndCoord_epon. It matches the level1 view except that the coordinates come
	 * from cm_t_coord per login_id, and login_id is added.
	 */
	private static SQLResult createCmVLevel1AndCoordEpon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create or replace view cm_v_level1AndCoord_epon ");
			query.append("as select head.level1_id,ems_alias,sys_alias,type," );
			// xcoord and ycoord are qualified with c so that they come from cm_t_coord. Of the
			// tables joined here, cm_t_coord is the one shown to have login_id, which is left
			// unqualified.
			query.append("admin_state,oper_state,version,c.xcoord,c.ycoord," );
			query.append("location_info,reserve_int,reserve_str,login_id ");
			query.append("from cm_t_level1_head head left join cm_t_level1_tail_epon tail " );
			query.append("on (head.level1_id=tail.level1_id) ");
			// c.level2_id=-1 picks the coordinate rows of the level1 node itself, since -1 is the
			// column default for no level2 id. Row (u1, 3, -1, -1, -1, -1) matches head level1_id
			// 3, while (u1, 3, 2, -1, -1, -1) belongs to level2 node (3,2) and is excluded. Each
			// login with a row gives its own view row; a head with none appears once, with null
			// coordinates and login_id.
			query.append("left join cm_t_coord c on (head.level1_id=c.level1_id and c.level2_id=-1)");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level1AndCoord_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_v_level1AndCoord_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}
	
	/**
	 * Creates cm_t_level2_tail_epon, keyed like cm_t_level2_head by (level1_id, level2_id). Like
	 * the level1 tail it has no data columns, and its composite foreign key cascades deletes from
	 * the head.
	 */
	private static SQLResult createCmTLevel2TailEpon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create table if not exists cm_t_level2_tail_epon" );
			query.append("( level1_id\t\t\t\tsmallint\t\tnot null," );
			query.append("  level2_id\t\t\t\tsmallint\t\tnot null," );
			query.append("  constraint cm_fk_level2_tail_epon foreign key" );
			// The foreign key columns must match the referenced columns in count and order. MySQL
			// also needs an index on cm_t_level2_head that starts with (level1_id, level2_id) to
			// accept the constraint.
			query.append("  ( level1_id, level2_id ) references cm_t_level2_head" );
			query.append("  ( level1_id, level2_id ) on delete cascade" );
			query.append(") engine=InnoDB");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_level2_tail_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_t_level2_tail_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}
	
	/**
	 * Builds cm_v_level2_epon from cm_t_level2_head and its tail, using the head's own
	 * coordinates.
	 */
	private static SQLResult createCmVLevel2Epon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create or replace view cm_v_level2_epon ");
			query.append("as select head.level1_id,head.level2_id,ems_alias,sys_alias,type," );
			query.append("admin_state,oper_state,version,xcoord,ycoord,location_info," );
			query.append("reserve_int,reserve_str ");
			// The left join keeps every level2 head, including heads with no tail row, as the
			// AndCoord view and the other levels do.
			query.append("from cm_t_level2_head head left join cm_t_level2_tail_epon tail " );
			// Both ids must match. Joining on level1_id alone would pair each level2 head with the
			// tails of its siblings, for example head (1,2) with tails (1,2) and (1,3), and would
			// duplicate view rows.
			query.append("on (head.level1_id=tail.level1_id and head.level2_id=tail.level2_id)");
			
			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level2_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_v_level2_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}
	
	/**
	 * Builds cm_v_level2AndCoord_epon, which adds per-login coordinates for level2 nodes.
	 */
	private static SQLResult createCmVLevel2AndCoordEpon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create or replace view cm_v_level2AndCoord_epon ");
			query.append("as select head.level1_id,head.level2_id,ems_alias," );
			query.append("sys_alias,type,admin_state,oper_state,version,c.xcoord," );
			query.append("c.ycoord,location_info,reserve_int,reserve_str,login_id ");
			query.append("from cm_t_level2_head head left join cm_t_level2_tail_epon tail " );
			query.append("on (head.level1_id=tail.level1_id and head.level2_id=tail.level2_id) " );
			// This matches the coord rows whose level1_id and level2_id equal the head's and whose
			// level3_id is -1, so rows of the level3 nodes beneath it are left out. For head
			// (1,2), row (u1,1,2,-1,-1,-1) matches and (u1,1,2,4,-1,-1) does not. level4_id and
			// level5_id are not tested, which gives the right rows only while a row with level3_id
			// -1 keeps its deeper ids at -1.
			query.append("left join cm_t_coord c on (head.level1_id=c.level1_id and " );
				query.append("head.level2_id=c.level2_id and c.level3_id=-1)");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level2AndCoord_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_v_level2AndCoord_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}

	/**
	 * Creates cm_t_level3_tail_epon. It adds init_state, rack_id and rack_location as MySQL
	 * tinyint (-128 to 127) and vendor as a string of up to 50 characters. None of these is not
	 * null, so a tail row may carry only its ids and the views then show nulls.
	 */
	private static SQLResult createCmTLevel3TailEpon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create table if not exists cm_t_level3_tail_epon" );
			query.append("(\tlevel1_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel2_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel3_id\t\t\tsmallint\t\tnot null," );
			query.append("\tinit_state\t\t\ttinyint," );
			query.append("\track_id\t\t\t\ttinyint," );
			query.append("\track_location\t\ttinyint," );
			query.append("\tvendor\t\t\t\tvarchar(50)," );
			// The three-column foreign key cascades deletes from cm_t_level3_head, so removing
			// head (1,2,3) removes tail (1,2,3) and leaves (1,2,4) in place.
			query.append("\tconstraint cm_fk_level3_tail_epon foreign key" );
			query.append("\t( level1_id,level2_id,level3_id )" );
			query.append("\treferences cm_t_level3_head" );
			query.append("\t( level1_id,level2_id,level3_id ) on delete cascade" );
			query.append(") engine=InnoDB");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_level3_tail_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_t_level3_tail_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}
	
	/**
	 * Builds cm_v_level3_epon, which joins each level3 head to its tail and to its cm_t_snmp row
	 * on all three ids. This view has no coordinate join, so it uses the head's coordinates.
	 */
	private static SQLResult createCmVLevel3Epon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create or replace view cm_v_level3_epon ");
			query.append("as select head.level1_id,head.level2_id,head.level3_id,ems_alias," );
			// admin_state and reserve_str also exist in cm_t_snmp (read below as snmp.admin_state
			// and snmp.reserve_str), so the head versions are qualified and aliased back to their
			// plain names. Without the prefix MySQL would reject the view as ambiguous.
			query.append("sys_alias,type,protocol_type,head.admin_state admin_state,oper_state," );
			query.append("avail_state,version,xcoord,ycoord,location_info,ip_addr_1,ip_addr_2," );
			query.append("ping_state_1,ping_state_2,dual_state,switch_over,head.reserve_int reserve_int," );
			query.append("head.reserve_str reserve_str,init_state,rack_id,rack_location,vendor," );
			// A head with no cm_t_snmp row gets nulls from the left join, and ifnull replaces them
			// with -1 for numbers and 'N/A' for strings. Such a head therefore reads snmp_port -1
			// and get_community 'N/A'. A matching row whose field is null shows the same
			// placeholder.
			query.append("ifnull(snmp.admin_state, -1) snmp_admin_state,ifnull(snmp.conn_state, -1) snmp_conn_state," );
			query.append("ifnull(mib_name, 'N/A') mib_name,ifnull(retry_cnt, -1) retry_cnt," );
			query.append("ifnull(timeout, -1) timeout,ifnull(snmp.port, -1) snmp_port," );
			query.append("ifnull(snmp_version, -1) snmp_version,ifnull(get_community, 'N/A') get_community," );
			query.append("ifnull(set_community, 'N/A') set_community,ifnull(snmp.reserve_str, 'N/A') snmp_reserve_str ");
			query.append("from cm_t_level3_head head left join cm_t_level3_tail_epon tail " );
			query.append("on (head.level1_id=tail.level1_id and head.level2_id=tail.level2_id " );
			// Both joins are left joins on all three ids, so every level3 head appears even
			// without a tail or SNMP row. If cm_t_snmp held two rows for one node, that head would
			// appear twice.
			query.append("and head.level3_id=tail.level3_id) left join cm_t_snmp snmp " );
			query.append("on (head.level1_id=snmp.level1_id and head.level2_id=snmp.level2_id " );
			query.append("and head.level3_id=snmp.level3_id) " );

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level3_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_v_level3_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}

	/**
	 * Builds cm_v_level3AndCoord_epon: the columns of the level3 view, plus the node's cm_t_tl1
	 * settings and per-login coordinates from cm_t_coord.
	 */
	private static SQLResult createCmVLevel3AndCoordEpon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create or replace view cm_v_level3AndCoord_epon ");
			query.append("as select head.level1_id,head.level2_id,head.level3_id,ems_alias,sys_alias," );
			query.append("type,protocol_type,head.admin_state admin_state,oper_state,avail_state,version," );
			query.append("c.xcoord,c.ycoord,location_info,ip_addr_1,ip_addr_2," );
			query.append("ping_state_1,ping_state_2,dual_state,switch_over,head.reserve_int reserve_int," );
			query.append("head.reserve_str reserve_str,init_state,rack_id,rack_location,vendor," );
			query.append("ifnull(snmp.admin_state, -1) snmp_admin_state,ifnull(snmp.conn_state, -1) snmp_conn_state," );
			query.append("ifnull(mib_name, 'N/A') mib_name,ifnull(retry_cnt, -1) retry_cnt,ifnull(timeout, -1) timeout," );
			query.append("ifnull(snmp.port, -1) snmp_port,ifnull(snmp_version, -1) snmp_version," );
			query.append("ifnull(get_community, 'N/A') get_community,ifnull(set_community, 'N/A') set_community," );
			query.append("ifnull(snmp.reserve_str, 'N/A') snmp_reserve_str," );
			// The TL1 fields get -1 or 'N/A' placeholders in the same way when no cm_t_tl1 row
			// matches the head.
			query.append("ifnull(tl1.admin_state, -1) tl1_admin_state, ifnull(tl1.conn_state, -1) tl1_conn_state," );
			query.append("ifnull(encoding_type, -1) encoding_type, ifnull(tl1.login_id, 'N/A') login_id," );
			query.append("ifnull(passwd, 'N/A') passwd, ifnull(tl1.port, -1) tl1_port,ifnull(hello_cmd, 'N/A') hello_cmd," );
			// cm_t_tl1 and cm_t_coord both have login_id, so the TL1 one is exposed as login_id
			// and the coordinate one is renamed coord_login_id. A caller that reads login_id as
			// the coordinate owner in the other AndCoord views must use coord_login_id here.
			query.append("ifnull(tl1.reserve_str, -1) tl1_reserve_str,c.login_id coord_login_id ");
			query.append("from cm_t_level3_head head left join cm_t_level3_tail_epon tail on (head.level1_id=tail.level1_id " );
			query.append("and head.level2_id=tail.level2_id and head.level3_id=tail.level3_id) " );
			query.append("left join cm_t_snmp snmp on (head.level1_id=snmp.level1_id " );
			query.append("and head.level2_id=snmp.level2_id and head.level3_id=snmp.level3_id) " );
			query.append("left join cm_t_tl1 tl1 on ( head.level1_id=tl1.level1_id " );
			query.append("and head.level2_id=tl1.level2_id and head.level3_id=tl1.level3_id) " );
			// c.level4_id=-1 keeps only the coordinate rows of the level3 node itself, as the -1
			// tests do in the level1 and level2 views.
			query.append("left join cm_t_coord c on (head.level1_id=c.level1_id " );
				query.append("and head.level2_id=c.level2_id and head.level3_id=c.level3_id and c.level4_id=-1)");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level3AndCoord_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_v_level3AndCoord_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}

	/**
	 * Creates cm_t_level4_tail_epon, keyed by four ids, with nullable equip_state and port_num
	 * tinyints (each -128 to 127) and a cascading foreign key to cm_t_level4_head.
	 */
	private static SQLResult createCmTLevel4TailEpon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create table if not exists cm_t_level4_tail_epon" );
			query.append("(\tlevel1_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel2_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel3_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel4_id\t\t\tsmallint\t\tnot null," );
			query.append("\tequip_state\t\t\ttinyint," );
			query.append("\tport_num\t\t\ttinyint," );
			query.append("\tconstraint cm_fk_level4_tail_epon foreign key" );
			query.append("\t( level1_id,level2_id,level3_id,level4_id )" );
			query.append("\treferences cm_t_level4_head" );
			query.append("\t( level1_id,level2_id,level3_id,level4_id ) on delete cascade" );
			query.append(") engine=InnoDB");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_level4_tail_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_t_level4_tail_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}
	
	/**
	 * Builds cm_v_level4_epon, the level4 head plus equip_state and port_num from its tail, using
	 * the head's own coordinates.
	 */
	private static SQLResult createCmVLevel4Epon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create or replace view cm_v_level4_epon ");
			query.append("as select head.level1_id,head.level2_id,head.level3_id," );
			query.append("head.level4_id,ems_alias," );
			// The level4 tail has no admin_state or reserve columns, so the head prefix only names
			// their source; adding a table that shares those names would make the prefix required.
			query.append("sys_alias,type,head.admin_state admin_state,oper_state," );
			query.append("version,xcoord,ycoord,location_info,head.reserve_int reserve_int," );
			query.append("head.reserve_str reserve_str,equip_state,port_num ");
			query.append("from cm_t_level4_head head left join cm_t_level4_tail_epon tail " );
			query.append("on (head.level1_id=tail.level1_id and head.level2_id=tail.level2_id " );
			query.append("and head.level3_id=tail.level3_id and head.level4_id=tail.level4_id)" );

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level4_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_v_level4_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}

	/**
	 * Builds cm_v_level4AndCoord_epon, the level4 view with per-login coordinates from cm_t_coord
	 * and login_id added.
	 */
	private static SQLResult createCmVLevel4AndCoordEpon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create or replace view cm_v_level4AndCoord_epon ");
			query.append("as select head.level1_id,head.level2_id,head.level3_id,head.level4_id," );
			query.append("ems_alias,sys_alias,type,admin_state,oper_state,version,c.xcoord," );
			query.append("c.ycoord,location_info,reserve_int,reserve_str,equip_state,port_num,login_id ");
			query.append("from cm_t_level4_head head left join cm_t_level4_tail_epon tail " );
			query.append("on (head.level1_id=tail.level1_id and head.level2_id=tail.level2_id and " );
			query.append("head.level3_id=tail.level3_id and head.level4_id=tail.level4_id) " );
			query.append("left join cm_t_coord c " );
			// c.level5_id=-1 drops the coordinate rows of level5 nodes under this level4 node and
			// keeps the node's own rows.
			query.append("on (head.level1_id=c.level1_id and head.level2_id=c.level2_id and " );
			query.append("head.level3_id=c.level3_id and head.level4_id=c.level4_id and c.level5_id=-1)");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level4AndCoord_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_v_level4AndCoord_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}

	/**
	 * Creates cm_t_level5_tail_epon, a tail with five ids and no data columns, whose foreign key
	 * cascades deletes from cm_t_level5_head.
	 */
	private static SQLResult createCmTLevel5TailEpon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create table if not exists cm_t_level5_tail_epon" );
			query.append("(\tlevel1_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel2_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel3_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel4_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel5_id\t\t\tsmallint\t\tnot null," );
			query.append("\tconstraint cm_fk_level5_tail_epon foreign key" );
			query.append("\t( level1_id,level2_id,level3_id,level4_id,level5_id )" );
			query.append("\treferences cm_t_level5_head" );
			query.append("\t( level1_id,level2_id,level3_id,level4_id,level5_id )" );
				query.append(" on delete cascade");
			query.append(") engine=InnoDB");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_level5_tail_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_t_level5_tail_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}

	/**
	 * Builds cm_v_level5_epon from cm_t_level5_head and its tail on all five ids. The tail adds no
	 * columns, so the output is the head's columns.
	 */
	private static SQLResult createCmVLevel5Epon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create or replace view cm_v_level5_epon ");
			query.append("as select head.level1_id,head.level2_id,head.level3_id," );
			query.append("head.level4_id,head.level5_id,ems_alias,sys_alias,type," );
			query.append("admin_state,oper_state,version,xcoord,ycoord,location_info," );
			query.append("reserve_int,reserve_str ");
			query.append("from cm_t_level5_head head left join cm_t_level5_tail_epon tail " );
			query.append("on (head.level1_id=tail.level1_id and head.level2_id=tail.level2_id " );
			query.append("and head.level3_id=tail.level3_id and head.level4_id=tail.level4_id " );
			query.append("and head.level5_id=tail.level5_id) " );

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level5_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_v_level5_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}

	/**
	 * Builds cm_v_level5AndCoord_epon, the level5 view with per-login coordinates and login_id.
	 */
	private static SQLResult createCmVLevel5AndCoordEpon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create or replace view cm_v_level5AndCoord_epon ");
			query.append("as select head.level1_id,head.level2_id,head.level3_id,head.level4_id," );
			query.append("head.level5_id,ems_alias,sys_alias,type,admin_state,oper_state,version," );
			query.append("c.xcoord,c.ycoord,location_info,reserve_int,reserve_str,login_id ");
			query.append("from cm_t_level5_head head left join cm_t_level5_tail_epon tail " );
			query.append("on (head.level1_id=tail.level1_id and ");
			query.append("head.level2_id=tail.level2_id and head.level3_id=tail.level3_id and " );
			query.append("head.level4_id=tail.level4_id and head.level5_id=tail.level5_id) " );
			// There is no -1 test here because level5_id is the deepest id in cm_t_coord, so
			// matching all five ids already picks only this node's rows. For head (1,2,3,4,5), row
			// (u1,1,2,3,4,5) matches once per login.
			query.append("left join cm_t_coord c on (head.level1_id=c.level1_id and head.level2_id=c.level2_id and " );
			query.append("head.level3_id=c.level3_id and head.level4_id=c.level4_id and head.level5_id=c.level5_id)");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level5AndCoord_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_v_level5AndCoord_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}

	/**
	 * Creates cm_t_level6_tail_epon, keyed by six ids, with an optional mac_addr string of up to
	 * 20 characters.
	 */
	private static SQLResult createCmTLevel6TailEpon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create table if not exists cm_t_level6_tail_epon" );
			query.append("(\tlevel1_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel2_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel3_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel4_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel5_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel6_id\t\t\tsmallint\t\tnot null," );
			query.append("\tmac_addr\t\t\tvarchar(20)," );
			query.append("\tconstraint cm_fk_level6_tail_epon foreign key" );
			query.append("\t( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id )" );
			query.append("\treferences cm_t_level6_head" );
			query.append("\t( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id )" );
				query.append(" on delete cascade");
			query.append(") engine=InnoDB");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_level6_tail_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_t_level6_tail_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}

	/**
	 * Builds cm_v_level6_epon, the level6 head plus mac_addr. No AndCoord form is built for this
	 * level because cm_t_coord has no level6_id to match on.
	 */
	private static SQLResult createCmVLevel6Epon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create or replace view cm_v_level6_epon ");
			query.append("as select head.level1_id,head.level2_id,head.level3_id," );
			query.append("head.level4_id,head.level5_id,head.level6_id,ems_alias," );
			query.append("sys_alias,type,admin_state,oper_state,version,xcoord," );
			query.append("ycoord,location_info,reserve_int,reserve_str,mac_addr ");
			query.append("from cm_t_level6_head head left join cm_t_level6_tail_epon tail " );
			query.append("on (head.level1_id=tail.level1_id and head.level2_id=tail.level2_id " );
			query.append("and head.level3_id=tail.level3_id and head.level4_id=tail.level4_id " );
			query.append("and head.level5_id=tail.level5_id and head.level6_id=tail.level6_id)" );

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level6_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_v_level6_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}
	
	/**
	 * Creates cm_t_level7_tail_epon, a seven-id tail with no data columns that cascades deletes
	 * from cm_t_level7_head.
	 */
	private static SQLResult createCmTLevel7TailEpon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create table if not exists cm_t_level7_tail_epon" );
			query.append("(\tlevel1_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel2_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel3_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel4_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel5_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel6_id\t\t\tsmallint\t\tnot null," );
			query.append("\tlevel7_id\t\t\tsmallint\t\tnot null," );
			query.append("\tconstraint cm_fk_level7_tail_epon foreign key" );
			query.append("\t( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id )" );
			query.append("\treferences cm_t_level7_head" );
			query.append("\t( level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id )" );
				query.append(" on delete cascade");
			query.append(") engine=InnoDB");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_level7_tail_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_t_level7_tail_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}

	/**
	 * Builds cm_v_level7_epon from cm_t_level7_head and its tail on all seven ids; like level6, it
	 * has only the plain view.
	 */
	private static SQLResult createCmVLevel7Epon( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create or replace view cm_v_level7_epon ");
			query.append("as select head.level1_id,head.level2_id,head.level3_id," );
			query.append("head.level4_id,head.level5_id,head.level6_id,head.level7_id," );
			query.append("ems_alias,sys_alias,type,admin_state,oper_state," );
			query.append("version,xcoord,ycoord,location_info,reserve_int,reserve_str ");
			query.append("from cm_t_level7_head head left join cm_t_level7_tail_epon tail " );
			query.append("on (head.level1_id=tail.level1_id and head.level2_id=tail.level2_id " );
			query.append("and head.level3_id=tail.level3_id and head.level4_id=tail.level4_id " );
			query.append("and head.level5_id=tail.level5_id and head.level6_id=tail.level6_id " );
			query.append("and head.level7_id=tail.level7_id)" );

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level7_epon");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_v_level7_epon" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}
	
	/**
	 * Creates cm_t_coord, which stores x and y positions per login_id for nodes of levels 1 to 5.
	 * It has no primary or foreign key, so rows are not removed when a head is deleted, and
	 * uniqueness comes only from cm_ui_coord.
	 */
	private static SQLResult createCmTCoord( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create table if not exists cm_t_coord" );
			query.append("(\tlogin_id\t\t\tvarchar(20)\t\tnot null," );
			query.append("\tlevel1_id\t\t\tsmallint\t\tnot null," );
			// -1 marks an unused deeper level. An insert that gives only login_id and level1_id
			// describes a level1 node, and the AndCoord views test for -1 to tell the levels
			// apart. The columns are nullable, and an explicit null would satisfy neither the -1
			// tests nor the id equality, so such a row shows up in no view.
			query.append("\tlevel2_id\t\t\tsmallint\t\tdefault -1," );
			query.append("\tlevel3_id\t\t\tsmallint\t\tdefault -1," );
			query.append("\tlevel4_id\t\t\tsmallint\t\tdefault -1," );
			query.append("\tlevel5_id\t\t\tsmallint\t\tdefault -1," );
			// The coordinates are bigint and default to -1 when an insert leaves them out.
			query.append("\txcoord\t\t\t\tbigint\t\t\tdefault -1," );
			query.append("\tycoord\t\t\t\tbigint\t\t\tdefault -1" );
			query.append(")\tengine=InnoDB" );

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_coord");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_t_coord" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}

	/**
	 * Adds a unique index over login_id and the five level ids, so each login can hold one
	 * position per node: a second insert of (u1,1,-1,-1,-1,-1) is rejected. create unique index
	 * has no if-not-exists guard, so on a schema that already has it the statement fails and the
	 * catch handles it. MySQL lets several rows hold null in a unique column, so rows with
	 * explicit null ids are not deduplicated.
	 */
	private static SQLResult createCmUiCoord( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create unique index cm_ui_coord " );
			query.append("on cm_t_coord" );
			query.append("(\tlogin_id, level1_id, level2_id, level3_id, level4_id, level5_id )" );

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create index cm_ui_coord");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			// SQLR becomes whatever creationErrorCheck returns, unlike the other builders, which
			// keep the incoming SQLR. Both the index name and its table name are passed to it.
			SQLR = DbCommon.creationErrorCheck( e, "cm_ui_coord", "cm_t_coord" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}

	/**
	 * Creates cm_t_port, one row per (dslam_ip, dslam_slot, dslam_port), and rejects a second row
	 * with the same three values. name is the only nullable column.
	 */
	private static SQLResult createCmTPort( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create table if not exists cm_t_port" );
			query.append("(\tname\t\t\tvarchar(100)," );
			query.append("\tenabled\t\t\tvarchar(10)\t\tnot null," );
			query.append("\ttransaction\t\tvarchar(50)\t\tnot null," );
			query.append("\tdslam_ip\t\tvarchar(20)\t\tnot null," );
			query.append("\tdslam_slot\t\tvarchar(10)\t\tnot null," );
			query.append("\tdslam_port\t\tvarchar(10)\t\tnot null," );
			query.append("  constraint cm_pk_port primary key" );
			// The key columns are strings compared as text, so slot '01' and slot '1' count as
			// different rows.
			query.append("  ( dslam_ip, dslam_slot, dslam_port )" );
			query.append(") engine=InnoDB");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_port");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_t_port" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}

	/**
	 * Creates cm_t_media, one row per (port_id, pvc, llvpi, llvci), with every value stored as a
	 * string. The ten columns from port_id through pcr are not null, and the six from scr on are
	 * optional. There is no foreign key to cm_t_port.
	 */
	private static SQLResult createCmTMedia( SQLResult SQLR ) {
		Statement stmt		= null;
		StringBuffer query	= new StringBuffer();

		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt	= conn.createStatement();

			query.append("create table if not exists cm_t_media" );
			query.append("(\tport_id\t\t\t\t\t\tvarchar(80)\t\tnot null," );
			query.append("\tmode\t\t\t\t\t\tvarchar(50)\t\tnot null," );
			query.append("\tactivated\t\t\t\t\tvarchar(20)\t\tnot null," );
			query.append("\tcell_type\t\t\t\t\tvarchar(20)\t\tnot null," );
			query.append("\tllvpi\t\t\t\t\t\tvarchar(10)\t\tnot null," );
			query.append("\tllvci\t\t\t\t\t\tvarchar(10)\t\tnot null," );
			query.append("\tdhcp_option82\t\t\t\tvarchar(100)\tnot null," );
			query.append("\tvlan_id\t\t\t\t\t\tvarchar(10)\t\tnot null," );
			query.append("\tpvc\t\t\t\t\t\t\tvarchar(10)\t\tnot null," );
			query.append("\tpcr\t\t\t\t\t\t\tvarchar(10)\t\tnot null," );
			query.append("\tscr\t\t\t\t\t\t\tvarchar(10)," );
			query.append("\tmbs\t\t\t\t\t\t\tvarchar(10)," );
			query.append("\tcdv\t\t\t\t\t\t\tvarchar(10)," );
			query.append("\tmaxnr_multicast_channels\tvarchar(10)," );
			query.append("\tmac_flooding\t\t\t\tvarchar(10)," );
			query.append("\tfiltering_mp_conn\t\t\tvarchar(10)," );
			// MySQL requires primary key columns to be not null, and all four key columns already
			// declare it.
			query.append("  constraint cm_pk_media primary key" );
			query.append("  ( port_id, pvc, llvpi, llvci )" );
			query.append(") engine=InnoDB");

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_conn == false)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_media");
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			DbCommon.creationErrorCheck( e, "cm_t_media" );
		} finally {
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(single_conn == false && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

		return SQLR;
	}

}
