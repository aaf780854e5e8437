/*
 * Creates the OSM-specific part of the CM schema on MySQL/InnoDB by running one DDL statement per
 * step. The steps build tail tables that extend five levels of head tables, a per-login coordinate
 * table with a unique index, views that join heads with tails, coordinates and protocol tables,
 * and a set of LCR tables. createCmTables is the public entry point and fixes the order: tails,
 * coordinate table, its index, views, then LCR tables, so each view finds the tail and coordinate
 * tables it joins. Each step gets its own statement, on the shared single connection or else on a
 * pooled one, and gives back only pooled connections. One SQLResult is passed through every step;
 * a step sets result to DB_SUCC on success and otherwise leaves it unchanged, except the index
 * step, which replaces it.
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
 * Has only static steps and no fields, so the steps share nothing but the SQLResult passed along
 * and the connection source they ask for.
 */
public class CMTablesOSM
{
	/**
	 * Starts from a new SQLResult. Its result field ends up holding whatever the last step that
	 * wrote it left there, so a success from a later step can follow a failure in an earlier one.
	 */
	public static SQLResult createCmTables()
	{
		SQLResult SQLR = new SQLResult();

		DbCommon.traceMsg("------------------------- " +
							"CM OSM tables -------------------------");

		// Tail tables come first because both the plain views and the AndCoord views join them.
		// Each tail's foreign key also needs its head table to exist when this runs.
		SQLR = createCmTailTables(SQLR);
		// The coordinate table has to exist before its unique index is built in the next step and
		// before the AndCoord views join it.
		SQLR = createCmTCoord(SQLR);
		SQLR = createCmUiCoord(SQLR);
		// Views use create or replace, so every run redefines them against the tables as they are
		// now.
		SQLR = createCmViews(SQLR);
		// None of the LCR tables references the tables or views above, so placing them last is not
		// forced by any dependency.
		SQLR = createCmLcrTables(SQLR);

		return SQLR;
	}

	/**
	 * Create Sub Element's Table
	 * @param SQLR
	 * @return
	 */
	private static SQLResult createCmTailTables(SQLResult SQLR)
	{
		// Each tail references only its own head table and no other tail, so the order among these
		// five calls is not needed by the foreign keys.
		SQLR = createCmTLevel1TailOSM(SQLR);
		SQLR = createCmTLevel2TailOSM(SQLR);
		SQLR = createCmTLevel3TailOSM(SQLR);
		SQLR = createCmTLevel4TailOSM(SQLR);
		SQLR = createCmTLevel5TailOSM(SQLR);

		return SQLR;
	}

	/**
	 * Builds every plain view first, then every AndCoord view. Each view reads only tables, never
	 * another view, so no view depends on an earlier one.
	 */
	private static SQLResult createCmViews(SQLResult SQLR)
	{
		// Five plain views, one per level, each joining a head table with its OSM tail.
		SQLR = createCmVLevel1OSM(SQLR);
		SQLR = createCmVLevel2OSM(SQLR);
		SQLR = createCmVLevel3OSM(SQLR);
		SQLR = createCmVLevel4OSM(SQLR);
		SQLR = createCmVLevel5OSM(SQLR);

		// The AndCoord views also join cm_t_coord, which exists by now because createCmTCoord ran
		// earlier in createCmTables.
		SQLR = createCmVLevel1AndCoordOSM(SQLR);
		SQLR = createCmVLevel2AndCoordOSM(SQLR);
		SQLR = createCmVLevel3AndCoordOSM(SQLR);
		SQLR = createCmVLevel4AndCoordOSM(SQLR);
		SQLR = createCmVLevel5AndCoordOSM(SQLR);
		return SQLR;
	}

	/**
	 * Create LCR tables
	 * @param SQLR
	 * @return
	 */
	private static SQLResult createCmLcrTables(SQLResult SQLR)
	{
		// These five tables declare keys but no foreign keys, so any creation order works.
		SQLR = createCmTLcrTimeOSM(SQLR);
		SQLR = createCmTLcrClassOSM(SQLR);
		SQLR = createCmTLcrModDgtOSM(SQLR);
		SQLR = createCmTLcrRouteOSM(SQLR);
		SQLR = createCmTLcrDigitOSM(SQLR);
		return SQLR;
	}

	/**
	 * Creates the level1 tail, which holds nothing beyond the key linking it to its head row.
	 */
	private static SQLResult createCmTLevel1TailOSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		// A non-null SingleConnection is reused and never closed here, so later steps can use it
		// again. Only when it is null does the step borrow a pooled connection and set single_conn
		// to false, so that only that connection is handed back through DbCommon.close. Every step
		// below repeats this pattern.
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			// Because of "if not exists", a rerun keeps an existing table as it is. Changes to the
			// column list here therefore never reach a database where the table already exists.
			query.append("create table if not exists cm_t_level1_tail_osm");
			// Fragments are joined with no separator, so each one must begin or end with
			// whitespace or punctuation. The embedded tabs count as whitespace in SQL.
			query.append("(\tlevel1_id\t\t\tsmallint\t\tnot null,");
			// The foreign key needs cm_t_level1_head with an index on level1_id. With on delete
			// cascade, deleting a head row also deletes its tail row.
			query.append("\tconstraint cm_fk_level1_tail_osm foreign key");
			query.append("\t( level1_id ) references cm_t_level1_head");
			query.append("\t(level1_id) on delete cascade");
			query.append(") engine=InnoDB");
			// executeUpdate runs the DDL statement; the count it returns is not used.
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_level1_tail_osm");
			// Only success writes result, so a failure leaves whatever value an earlier step set.
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			// Hands the exception and the object name to DbCommon.creationErrorCheck and discards
			// its return value, so SQLR comes back as it was.
			DbCommon.creationErrorCheck(e, "cm_t_level1_tail_osm");
		}
		finally
		{
			// The finally block closes again so that an exception thrown before the closes in try
			// still releases the statement and, when pooled, the connection. Exceptions from these
			// closes are swallowed.
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Defines the level1 view over the head table and its tail.
	 */
	private static SQLResult createCmVLevel1OSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			// The trailing space keeps "as" apart from the view name once the fragments are
			// joined.
			query.append("create or replace view cm_v_level1_osm ");
			// The key is named through head because both tables have level1_id; every other column
			// is unqualified and can only resolve to the head table, since the level1 tail has no
			// other columns.
			query.append("as select head.level1_id,ems_alias,sys_alias,type,");
			query.append("admin_state,oper_state,version,xcoord,ycoord,location_info,");
			query.append("reserve_int,reserve_str ");
			// With a left join every level1 head appears, including heads that have no tail row.
			query.append("from cm_t_level1_head head left join cm_t_level1_tail_osm tail ");
			query.append("on (head.level1_id=tail.level1_id)");

			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level1_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_v_level1_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}
	/**
	 * Create CM_V_LEVEL1_AND_COORD_OSM
	 * @param SQLR
	 * @return
	 */
	private static SQLResult createCmVLevel1AndCoordOSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create or replace view cm_v_level1AndCoord_osm ");
			query.append("as select head.level1_id,ems_alias,sys_alias,type,");
			// xcoord and ycoord come from c, not from the head. They are null for a head that has
			// no matching coordinate row.
			query.append("admin_state,oper_state,version,c.xcoord,c.ycoord,");
			query.append("location_info,reserve_int,reserve_str,login_id ");
			query.append("from cm_t_level1_head head left join cm_t_level1_tail_osm tail ");
			query.append("on (head.level1_id=tail.level1_id) ");
			// The condition c.level2_id=-1 picks coordinate rows for the level1 element itself,
			// because cm_t_coord defaults the deeper levels to -1. Example: the row (a, 3, -1, -1,
			// -1, -1) joins head 3, while (a, 3, 4, -1, -1, -1) does not. If logins a and b both
			// have rows for head 3, the view returns two rows, told apart by login_id.
			query.append("left join cm_t_coord c on (head.level1_id=c.level1_id and c.level2_id=-1)");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level1AndCoord_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_v_level1AndCoord_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Creates the level2 tail, keyed by level1 and level2 ids, with one optional text column.
	 */
	private static SQLResult createCmTLevel2TailOSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create table if not exists cm_t_level2_tail_osm");
			// A smallint id holds -32768..32767.
			query.append("(\tlevel1_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel2_id\t\t\tsmallint\t\tnot null,");
			query.append("\tsite_info\t\t\tvarchar(50),");
			query.append("\tconstraint cm_fk_level2_tail_osm foreign key");
			// This composite foreign key needs cm_t_level2_head to have an index starting with
			// (level1_id, level2_id), because InnoDB requires the referenced columns to be
			// indexed.
			query.append("\t( level1_id,level2_id ) references cm_t_level2_head");
			query.append("\t(level1_id,level2_id) on delete cascade");
			query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_level2_tail_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_t_level2_tail_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Defines the level2 view that pairs each head with its tail.
	 */
	private static SQLResult createCmVLevel2OSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create or replace view cm_v_level2_osm ");
			// Both ids are named through head because the tail has columns with the same names.
			query.append("as select head.level1_id,head.level2_id,ems_alias,sys_alias,type,");
			query.append("admin_state,oper_state,version,xcoord,ycoord,location_info,");
			query.append("reserve_int,reserve_str, site_info ");
			// A comma join with a where clause is an inner join. So unlike the level1 and level3
			// views, a level2 head with no tail row does not appear in this view.
			query.append("from cm_t_level2_head head, cm_t_level2_tail_osm tail ");
			query.append("where head.level1_id=tail.level1_id and head.level2_id=tail.level2_id");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level2_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_v_level2_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}
	/**
	 * Create CM_V_LEVEL2_AND_COORD_OSM
	 * @param SQLR
	 * @return
	 */
	private static SQLResult createCmVLevel2AndCoordOSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create or replace view cm_v_level2AndCoord_osm ");
			query.append("as select head.level1_id,head.level2_id,ems_alias,");
			query.append("sys_alias,type,admin_state,oper_state,version,c.xcoord,");
			query.append("c.ycoord,location_info,reserve_int,reserve_str,login_id,");
			query.append("site_info ");
			// Here the tail is left-joined, so heads without a tail row stay in, with a null
			// site_info.
			query.append("from cm_t_level2_head head left join cm_t_level2_tail_osm tail ");
			query.append("on (head.level1_id=tail.level1_id and head.level2_id=tail.level2_id) ");
			// The condition c.level3_id=-1 selects rows stored for the level2 element itself.
			// Example: the row (a, 3, 4, -1, -1, -1) joins head (3, 4), but (a, 3, 4, 7, -1, -1)
			// is left for the level3 view.
			query.append("left join cm_t_coord c on (head.level1_id=c.level1_id and ");
			query.append("head.level2_id=c.level2_id and c.level3_id=-1)");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level2AndCoord_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_v_level2AndCoord_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}


	/**
	 * Creates the level3 tail, the widest tail, with nullable settings columns and one required
	 * column, init_state.
	 */
	private static SQLResult createCmTLevel3TailOSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create table if not exists cm_t_level3_tail_osm");
			// In smallint(4) the number is only a display width; the range is still -32768..32767.
			query.append("(\tlevel1_id\t\t\tsmallint(4)\t\tnot null,");
			query.append("\tlevel2_id\t\t\tsmallint(4)\t\tnot null,");
			query.append("\tlevel3_id\t\t\tsmallint(4)\t\tnot null,");
			query.append("\tcountry\t\t\t\tvarchar(20) ,");
			query.append("\tcountry_code\t\tvarchar(5)  ,");
			query.append("\tarea_code\t\t\tvarchar(3)  ,");
			// tinyint(1) still stores -128..127; the (1) does not limit it to one digit or to
			// booleans.
			query.append("\tsys_coding\t\t\ttinyint(1)   ,");
			query.append("\tmpsw_version\t\tvarchar(20) ,");
			query.append("\tip_ver\t\t\t\ttinyint(1)   ,");
			query.append("\tmacaddress\t\t\tvarchar(20) ,");
			query.append("\tip_type\t\t\t\ttinyint(1)   ,");
			query.append("\tdhcp_mode\t\t\ttinyint(1)   ,");
			query.append("\tgateway\t\t\t\tvarchar(43) ,");
			query.append("\tnetmask_prefix\t\tvarchar(43) ,");
			query.append("\tpublic_ip_addr\t\tvarchar(43) ,");
			// MEDIUMINT holds -8388608..8388607, so values up to 65535 fit here, which a signed
			// smallint could not hold.
			query.append("\tpublic_port\t\t\tMEDIUMINT(5),");
			// init_state is the only non-key column declared not null, so inserts have to supply
			// it.
			query.append("\tinit_state\t\t\ttinyint(1)  \tnot null,");
			query.append("\ttrap_port\t\t\tMEDIUMINT(5),");
			query.append("\tagent_version\t\tvarchar(20),");
			query.append("\tsite_name\t\tvarchar(50),");
			// Even the last column line ends with a comma, because the constraint clause follows
			// in the same column list.
			query.append("\ttrap_server\t\tvarchar(43),");

			query.append("\tconstraint cm_fk_level3_tail_osm foreign key");
			// The key has three columns and must match the index on cm_t_level3_head in the same
			// order.
			query.append("\t( level1_id,level2_id,level3_id )");
			query.append("\treferences cm_t_level3_head");
			query.append("\t( level1_id,level2_id,level3_id ) on delete cascade");
			query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_level3_tail_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_t_level3_tail_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Defines the level3 view over head, tail and SNMP settings, with a sentinel value wherever
	 * the SNMP data is missing.
	 */
	private static SQLResult createCmVLevel3OSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create or replace view cm_v_level3_osm ");
			query.append("as select head.level1_id,head.level2_id,head.level3_id,");
			query.append("ems_alias,sys_alias,type,protocol_type,");
			// admin_state and reserve_str are also read from cm_t_snmp, as snmp.admin_state and
			// snmp.reserve_str. The head versions are therefore qualified and re-aliased under
			// their plain names, and the SNMP ones get an snmp_ prefix further down.
			query.append("head.admin_state admin_state,oper_state,avail_state,");
			query.append("version,xcoord,ycoord,location_info,");
			query.append("ip_addr_1, ip_addr_2, ping_state_1, ping_state_2, dual_state, switch_over,");
			query.append("head.reserve_int reserve_int, head.reserve_str reserve_str,");
			query.append("country, country_code, area_code,");
			query.append("sys_coding, mpsw_version, ip_ver, macaddress,");
			query.append("ip_type, dhcp_mode, gateway, netmask_prefix, public_ip_addr,");
			query.append("public_port, init_state, trap_port, agent_version, ");
			query.append("site_name,trap_server, ");
			// ifnull turns the nulls produced by the left join into sentinels: -1 for numbers and
			// 'N/A' for text. Example: element (1, 2, 3) with no cm_t_snmp row shows snmp_port -1
			// and get_community 'N/A'.
			query.append("ifnull(snmp.admin_state, -1) snmp_admin_state,");
			query.append("ifnull(snmp.conn_state, -1) snmp_conn_state, ifnull(mib_name, 'N/A') mib_name,");
			query.append("ifnull(retry_cnt, -1) retry_cnt, ifnull(timeout, -1) timeout, ifnull(snmp.port, -1) snmp_port,");
			query.append("ifnull(snmp_version, -1) snmp_version, ifnull(get_community, 'N/A') get_community,");
			query.append("ifnull(set_community, 'N/A') set_community, ifnull(snmp.reserve_str, 'N/A') snmp_reserve_str ");
			// Both joins are left joins, so every level3 head appears. Tail columns are null when
			// no tail row matches.
			query.append("from cm_t_level3_head head left join cm_t_level3_tail_osm tail ");
			query.append("on (head.level1_id=tail.level1_id and head.level2_id=tail.level2_id ");
			query.append("and head.level3_id=tail.level3_id) left join cm_t_snmp snmp ");
			query.append("on (head.level1_id=snmp.level1_id and head.level2_id=snmp.level2_id ");
			query.append("and head.level3_id=snmp.level3_id)");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level3_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_v_level3_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Create CM_V_LEVEL3_AND_COORD_OSM
	 * @param SQLR
	 * @return
	 */
	private static SQLResult createCmVLevel3AndCoordOSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create or replace view cm_v_level3AndCoord_osm ");
			query.append("as select head.level1_id,head.level2_id,head.level3_id,ems_alias,sys_alias,");
			query.append("type,protocol_type,head.admin_state admin_state,oper_state,avail_state,version,");
			// Coordinates come from c, not from the head, as in the other AndCoord views.
			query.append("c.xcoord,c.ycoord,location_info,ip_addr_1,ip_addr_2,");
			query.append("ping_state_1,ping_state_2,dual_state,switch_over,head.reserve_int reserve_int,");
			query.append("head.reserve_str reserve_str,");
			query.append("country, country_code, area_code,");
			query.append("sys_coding, mpsw_version, ip_ver, macaddress,");
			query.append("ip_type, dhcp_mode, gateway, netmask_prefix, public_ip_addr,");
			query.append("public_port, init_state, trap_port, agent_version, ");
			query.append("site_name,trap_server, ");
			query.append("ifnull(snmp.admin_state, -1) snmp_admin_state,ifnull(snmp.conn_state, -1) snmp_conn_state,");
			query.append("ifnull(mib_name, 'N/A') mib_name,ifnull(retry_cnt, -1) retry_cnt,ifnull(timeout, -1) timeout,");
			query.append("ifnull(snmp.port, -1) snmp_port,ifnull(snmp_version, -1) snmp_version,");
			query.append("ifnull(get_community, 'N/A') get_community,ifnull(set_community, 'N/A') set_community,");
			query.append("ifnull(snmp.reserve_str, 'N/A') snmp_reserve_str,");
			// TL1 columns use the same sentinels as the SNMP ones, with the tl1_ prefix marking
			// columns whose names clash with the head's or SNMP's.
			query.append("ifnull(tl1.admin_state, -1) tl1_admin_state, ifnull(tl1.conn_state, -1) tl1_conn_state,");
			// The TL1 login_id takes the name login_id here, so in this view the owner of the
			// coordinate row is the column coord_login_id.
			query.append("ifnull(encoding_type, -1) encoding_type, ifnull(tl1.login_id, 'N/A') login_id,");
			query.append("ifnull(passwd, 'N/A') passwd, ifnull(tl1.port, -1) tl1_port,ifnull(hello_cmd, 'N/A') hello_cmd,");
			query.append("ifnull(tl1.reserve_str, -1) tl1_reserve_str,c.login_id coord_login_id ");
			query.append("from cm_t_level3_head head left join cm_t_level3_tail_osm tail on (head.level1_id=tail.level1_id ");
			query.append("and head.level2_id=tail.level2_id and head.level3_id=tail.level3_id) ");
			query.append("left join cm_t_snmp snmp on (head.level1_id=snmp.level1_id ");
			query.append("and head.level2_id=snmp.level2_id and head.level3_id=snmp.level3_id) ");
			// TL1 settings are matched on all three ids. A head without a TL1 row gets the
			// sentinel values.
			query.append("left join cm_t_tl1 tl1 on ( head.level1_id=tl1.level1_id ");
			query.append("and head.level2_id=tl1.level2_id and head.level3_id=tl1.level3_id) ");
			query.append("left join cm_t_coord c on (head.level1_id=c.level1_id ");
			// The condition c.level4_id=-1 keeps only coordinate rows stored for the level3
			// element itself, not for elements below it.
			query.append("and head.level2_id=c.level2_id and head.level3_id=c.level3_id and c.level4_id=-1)");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level3AndCoord_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_v_level3AndCoord_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Defines the level4 view that pairs each head with its tail.
	 */
	private static SQLResult createCmVLevel4OSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create or replace view cm_v_level4_osm ");
			// The ids are named through head because the tail repeats all four of them.
			query.append("as select head.level1_id,head.level2_id,head.level3_id,head.level4_id,");
			query.append("ems_alias,sys_alias,type,admin_state,oper_state,version,xcoord,ycoord,");
			query.append("location_info,reserve_int,reserve_str, ");
			query.append("rack_shape, epld_version, pcb_version ");
			// This is an inner join, so a level4 head with no tail row is missing from this view,
			// though it still appears in cm_v_level4AndCoord_osm.
			query.append("from cm_t_level4_head head, cm_t_level4_tail_osm tail ");
			query.append("where head.level1_id=tail.level1_id and head.level2_id=tail.level2_id and ");
			query.append("head.level3_id=tail.level3_id and head.level4_id=tail.level4_id");

			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level4_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_v_level4_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Creates the level4 tail, keyed by four ids, with three nullable columns.
	 */
	private static SQLResult createCmTLevel4TailOSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create table if not exists cm_t_level4_tail_osm");
			query.append("(\tlevel1_id\t\t\tsmallint(4)\t\tnot null,");
			query.append("\tlevel2_id\t\t\tsmallint(4)\t\tnot null,");
			query.append("\tlevel3_id\t\t\tsmallint(4)\t\tnot null,");
			query.append("\tlevel4_id\t\t\tsmallint(4)\t\tnot null,");
			// rack_shape is tinyint, so it ranges over -128..127 whatever the display width.
			query.append("\track_shape\t\t\ttinyint(1)\t\t,");
			query.append("\tepld_version\t\tvarchar(15)\t\t,");
			query.append("\tpcb_version\t\t\tvarchar(15)\t\t,");

			query.append("\tconstraint cm_fk_level4_tail_osm foreign key");
			// The four-column key needs a matching index on cm_t_level4_head in the same column
			// order.
			query.append("\t( level1_id,level2_id,level3_id,level4_id )");
			query.append("\treferences cm_t_level4_head");
			query.append("\t( level1_id,level2_id,level3_id,level4_id ) on delete cascade");
			query.append(")\tengine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_level4_tail_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_t_level4_tail_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Like cm_v_level4_osm, but it keeps every head and adds coordinates per login.
	 */
	private static SQLResult createCmVLevel4AndCoordOSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create or replace view cm_v_level4AndCoord_osm ");
			query.append("as select head.level1_id,head.level2_id,head.level3_id,head.level4_id,");
			query.append("ems_alias,sys_alias,type,admin_state,oper_state,version,");
			query.append("c.xcoord,c.ycoord,location_info,reserve_int,reserve_str,login_id, ");
			query.append("rack_shape, epld_version, pcb_version ");
			// Left joins keep every level4 head; tail and coordinate columns are null when there
			// is no match.
			query.append("from cm_t_level4_head head left join cm_t_level4_tail_osm tail ");
			query.append("on (head.level1_id=tail.level1_id and head.level2_id=tail.level2_id and ");
			query.append("head.level3_id=tail.level3_id and head.level4_id=tail.level4_id) ");
			query.append("left join cm_t_coord c ");
			query.append("on (head.level1_id=c.level1_id and head.level2_id=c.level2_id and ");
			// The condition c.level5_id=-1 selects rows stored for the level4 element rather than
			// for a level5 element under it.
			query.append("head.level3_id=c.level3_id and head.level4_id=c.level4_id and c.level5_id=-1)");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level4AndCoord_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_v_level4AndCoord_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Creates the level5 tail, keyed by all five ids.
	 */
	private static SQLResult createCmTLevel5TailOSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create table if not exists cm_t_level5_tail_osm");
			query.append("(\tlevel1_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel2_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel3_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel4_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel5_id\t\t\tsmallint\t\tnot null,");

			query.append("\tsw_type\t\t\t\tvarchar(20)\t\t,");
			// port_count is a tinyint, so it holds at most 127.
			query.append("\tport_count\t\t\ttinyint(2)\t\t,");
			query.append("\topt_card1\t\t\tvarchar(10)\t\t,");
			query.append("\topt_card2\t\t\tvarchar(10)\t\t,");
			query.append("\topt_card3\t\t\tvarchar(10)\t\t,");
			query.append("\tmac_address\t\t\tvarchar(20)\t\t,");
			query.append("\tip_version\t\t\ttinyint(4)\t\t,");
			query.append("\tipv4_address\t\tvarchar(16)\t\t,");
			query.append("\tipv6_address\t\tvarchar(40)\t\t,");


			query.append("\tconstraint cm_fk_level5_tail_osm foreign key");
			// The five-column key needs a matching index on cm_t_level5_head.
			query.append("\t( level1_id,level2_id,level3_id,level4_id,level5_id )");
			query.append("\treferences cm_t_level5_head");
			query.append("\t( level1_id,level2_id,level3_id,level4_id,level5_id ) on delete cascade");
			query.append(")\tengine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_level5_tail_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_t_level5_tail_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Defines the level5 view that pairs each head with its tail.
	 */
	private static SQLResult createCmVLevel5OSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create or replace view cm_v_level5_osm ");
			query.append("as select head.level1_id,head.level2_id,head.level3_id,head.level4_id,");
			query.append("head.level5_id,ems_alias,sys_alias,type,admin_state,oper_state,");
			query.append("version,xcoord,ycoord,location_info,reserve_int,reserve_str,");
			query.append("sw_type, port_count,");
			query.append("opt_card1,opt_card2,opt_card3, ");
			query.append("mac_address,ip_version,ipv4_address, ipv6_address ");
			// This is an inner join: a level5 head without a tail row is left out, unlike in the
			// AndCoord view.
			query.append("from cm_t_level5_head head, cm_t_level5_tail_osm tail ");
			query.append("where head.level1_id=tail.level1_id and head.level2_id=tail.level2_id and ");
			query.append("head.level3_id=tail.level3_id and head.level4_id=tail.level4_id and ");
			query.append("head.level5_id=tail.level5_id");

			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level5_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_v_level5_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}
	/**
	 * Create CM_V_LEVEL5_AND_COORD_OSM
	 * @param SQLR
	 * @return
	 */
	private static SQLResult createCmVLevel5AndCoordOSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create or replace view cm_v_level5AndCoord_osm ");
			query.append("as select head.level1_id,head.level2_id,head.level3_id,head.level4_id,");
			query.append("head.level5_id,ems_alias,sys_alias,type,admin_state,oper_state,version,");
			query.append("c.xcoord,c.ycoord,location_info,reserve_int,reserve_str,");
			query.append("sw_type, port_count,");
			query.append("opt_card1,opt_card2,opt_card3, ");
			query.append("mac_address,ip_version,ipv4_address, ipv6_address,login_id ");
			query.append("from cm_t_level5_head head ");
			query.append("left join cm_t_level5_tail_osm tail on (head.level1_id=tail.level1_id and ");
			query.append("head.level2_id=tail.level2_id and head.level3_id=tail.level3_id and ");
			query.append("head.level4_id=tail.level4_id and head.level5_id=tail.level5_id) ");
			// No -1 test here: level5 is the deepest level, so all five ids identify the element
			// on their own. Example: the coordinate row (a, 1, 2, 3, 4, 5) joins head (1, 2, 3, 4,
			// 5).
			query.append("left join cm_t_coord c on (head.level1_id=c.level1_id and head.level2_id=c.level2_id and ");
			query.append("head.level3_id=c.level3_id and head.level4_id=c.level4_id and head.level5_id=c.level5_id)");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_level5AndCoord_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_v_level5AndCoord_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Creates the coordinate table that the AndCoord views read: one row per login and element.
	 */
	private static SQLResult createCmTCoord(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();

			query.append("create table if not exists cm_t_coord");
			// login_id is required, so every coordinate row belongs to exactly one login.
			query.append("(\tlogin_id\t\t\tvarchar(20)\t\tnot null,");
			query.append("\tlevel1_id\t\t\tsmallint\t\tnot null,");
			// The default -1 marks the levels below the element a row describes, and the AndCoord
			// views rely on it. A level2 coordinate is stored as (login, l1, l2, -1, -1, -1).
			query.append("\tlevel2_id\t\t\tsmallint\t\tdefault -1,");
			query.append("\tlevel3_id\t\t\tsmallint\t\tdefault -1,");
			query.append("\tlevel4_id\t\t\tsmallint\t\tdefault -1,");
			query.append("\tlevel5_id\t\t\tsmallint\t\tdefault -1,");
			// The coordinates default to -1, but they are not declared not null, so a null can
			// still be stored explicitly.
			query.append("\txcoord\t\t\t\tbigint\t\t\tdefault -1,");
			query.append("\tycoord\t\t\t\tbigint\t\t\tdefault -1");
			// There is no primary or foreign key. Uniqueness comes from cm_ui_coord, created in
			// the next step, and deleting a head does not cascade to its coordinate rows.
			query.append(")\tengine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_coord");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_t_coord");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Adds the unique index that keeps one coordinate row per login and element.
	 */
	private static SQLResult createCmUiCoord(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();

			// "create unique index" has no if-not-exists form. When the index already exists, the
			// statement fails and the catch branch runs.
			query.append("create unique index cm_ui_coord ");
			query.append("on cm_t_coord");
			// Because the levels default to -1 rather than null, two rows (a, 3, -1, -1, -1, -1)
			// collide. With nulls they would not, since a MySQL unique index accepts repeated
			// nulls.
			query.append("(\tlogin_id, level1_id, level2_id, level3_id, level4_id, level5_id )");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create index cm_ui_coord");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			// Unlike the other steps, this one keeps what creationErrorCheck returns: it is given
			// both the index and the table name, and its result replaces SQLR for the later steps
			// and for the caller.
			SQLR = DbCommon.creationErrorCheck(e, "cm_ui_coord", "cm_t_coord");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}


	 /**
	 * create Time table
	 * @param SQLR
	 * @return
	 */
	private static SQLResult createCmTLcrTimeOSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create table if not exists cm_t_lcr_time_osm");
			// tenant is a TINYINT, so it ranges over -128..127 whatever the display width.
			query.append("(\ttenant\t\t\t\tTINYINT(1)  not null,");
			query.append("\tne_name\t\t\t\tvarchar(20) not null,");
			query.append("  day\t\t\t\t\tvarchar(20) not null,");
			query.append("  timeband\t\t\tvarchar(20) not null,");
			query.append("  starttime\t\t\tvarchar(6)  ,");
			query.append("  table_no\t\t\tvarchar(20) ,");
			// MySQL silently makes every primary key column NOT NULL, so table_no is required even
			// though it is declared without not null. One tenant, ne_name, day and timeband can
			// map to several table_no values.
			query.append("  constraint cm_pk_tableno_lcr_time_osm primary key (");
			query.append("  tenant, ne_name, day, timeband, table_no)");
			query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_lcr_time_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_t_lcr_time_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	 /**
	 * create Class table
	 * @param SQLR
	 * @return
	 */
	private static SQLResult createCmTLcrClassOSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create table if not exists cm_t_lcr_class_osm");
			query.append("(\tne_name\t\t\t\tvarchar(20) not null,");
			query.append("  cabinet\t\t\t\tTINYINT(1)  not null,");
			query.append("  slot\t\t\t\tTINYINT(2)  not null,");
			query.append("  port\t\t\t\tTINYINT(2)  not null,");
			// tel is nullable and not part of the key, so the same tel may appear on several rows.
			query.append("  tel  \t\t\t\tsmallint(4) ,");
			query.append("  class_no\t\t\tTINYINT(1)  ,");
			// class_no is in the primary key and therefore becomes NOT NULL.
			query.append("  constraint cm_pk_lcr_class_osm primary key (");
			query.append("  ne_name, cabinet, slot, port, class_no)");
			query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_lcr_class_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_t_lcr_class_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	 /**
	 * create ModDigit table
	 * @param SQLR
	 * @return
	 */
	private static SQLResult createCmTLcrModDgtOSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create table if not exists cm_t_lcr_mod_dgt_osm");
			query.append("(\ttenant\t\t\t\tTINYINT(1)  not null,");
			// In smallint(3) the 3 is a display width only; the column still stores -32768..32767.
			query.append("  mod_dgt_table\t\tsmallint(3) ,");
			query.append("  ne_name\t\t\t\tvarchar(20) not null,");
			query.append("  del_length\t\t\tTINYINT(2)  ,");
			query.append("  mod_dgt_insert\t\tvarchar(15)  ,");
			query.append("  mod_dgt_append\t\tvarchar(15)  ,");
			query.append("  constraint cm_pk_lcr_mod_dgt_osm primary key (");
			// Being in the primary key makes mod_dgt_table NOT NULL, even though its column line
			// declares nothing.
			query.append("  tenant, ne_name, mod_dgt_table)");
			query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_lcr_mod_dgt_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_t_lcr_mod_dgt_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	 /**
	 * create lcr_route table
	 * @param SQLR
	 * @return
	 */
	private static SQLResult createCmTLcrRouteOSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create table if not exists cm_t_lcr_route_osm");
			query.append("(\ttenant\t\t\t\tTINYINT(1)  not null,");
			query.append("  ne_name\t\t\t\tvarchar(20) not null,");
			query.append("  table_no\t\t\tTINYINT(2)  not null,");
			query.append("  time_table\t\t\tvarchar(20) not null,");
			query.append("  class_no\t\t\tTINYINT(1)  not null,");
			query.append("  group_number\t\tvarchar(6) ,");
			// mod_dgt_table has the same type as in cm_t_lcr_mod_dgt_osm, but no foreign key ties
			// the two tables together.
			query.append("  mod_dgt_table\t\tSMALLINT(3) ,");
			// Here the key is a unique constraint rather than a primary key, and all its columns
			// are not null, so duplicates are still rejected. With no primary key, InnoDB uses
			// this unique not-null index as the clustered index.
			query.append("  constraint cm_uq_lcr_route_osm unique (");
			query.append("  tenant, ne_name, table_no, time_table, class_no)");
			query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_lcr_route_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_t_lcr_route_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	 /**
	 * create lcr_digit table
	 * @param SQLR
	 * @return
	 */
	private static SQLResult createCmTLcrDigitOSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create table if not exists cm_t_lcr_digit_osm");
			query.append("(\ttenant\t\t\t\tTINYINT(1)  not null,");
			query.append("  ne_name\t\t\t\tvarchar(20) not null,");
			query.append("  index_number\t\tSMALLINT(4) ,");
			query.append("  digit\t\t\t\tvarchar(10) ,");
			query.append("  length\t\t\t\tTINYINT(2)  ,");
			// route_table has the same type as table_no in cm_t_lcr_route_osm, but no foreign key
			// makes the values match.
			query.append("  route_table\t\t\tTINYINT(2) ,");
			// index_number is nullable, and a MySQL unique index accepts repeated nulls, so
			// several rows with a null index_number for the same tenant and ne_name are not
			// rejected.
			query.append("  constraint cm_uq_lcr_digit_osm UNIQUE (");
			query.append("  tenant, ne_name, index_number )");
			query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create table cm_t_lcr_digit_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_t_lcr_digit_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}

	private static SQLResult createCmVLcrOSM(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	 single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create or replace view cm_v_lcr_osm ");
			query.append("as ");
			query.append("select head.level1_id,ems_alias,sys_alias,type,");


			query.append("\tselect ");
			query.append("     \ta.ne_name, a.tenant, a.digit, a.length, a.route_table, a.time_table, a.class_no, a.group_number, a.mod_dgt_table,");
			query.append("     \tl.day, l.timeband, l.starttime,");
			query.append("\t   \tf.del_length, f.mod_dgt_insert, f.mod_dgt_append,");
			query.append("\t   \ti.cabinet, i.slot, i.port, i.tel");
			query.append("\tfrom ");
			query.append("\t\t(select b.ne_name, b.tenant, b.digit, b.length, b.route_table,");
			query.append("\t\t\t\tc.time_table, c.class_no, c.group_no, c.mod_dgt_table");
			query.append("     \tfrom lcr_digit b, lcr_route c");
			query.append("     \twhere b.ne_name=c.ne_name and b.tenant = c.tenant and b.route_table=c.table_no)");
			query.append("     \ta,");
			query.append("     \t(select d.ne_name, d.tenant, d.table_no, d.time_table, e.day, e.timeband, e.starttime");
			query.append("     \tfrom lcr_route d, lcr_time e");
			query.append("\t\twhere d.ne_name=e.ne_name and d.tenant=e.tenant and d.time_table=e.table_no)");
			query.append("     \tl,");
			query.append("     \t(select g.ne_name, g.tenant, g.table_no, g.mod_dgt_table, h.del_length, h.mod_dgt_insert, h.mod_dgt_append");
			query.append(" \t\tfrom lcr_route g, lcr_mod_dgt h");
			query.append("     \twhere g.ne_name=g.ne_name and g.tenant=h.tenant and g.mod_dgt_table=h.mod_dgt_table)");
			query.append("     \tf,");
			query.append("     \t(select j.ne_name, j.tenant, j.table_no, j.class_no, k.cabinet, k.slot, k.port, k.tel");
			query.append("     \tfrom lcr_route j, lcr_class k");
			query.append("     \twhere j.ne_name=k.ne_name and j.class_no=k.class_no)");
			query.append("     \ti");
			query.append("where a.ne_name=l.ne_name and a.ne_name=f.ne_name and a.ne_name=i.ne_name");
			query.append("     \tand a.tenant=l.tenant and a.tenant=f.tenant and a.tenant=i.tenant");
			query.append("     \tand a.route_table=l.table_no and a.route_table=f.table_no and a.route_table=i.table_no;");


			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] create view cm_v_lcr_osm");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			DbCommon.creationErrorCheck(e, "cm_v_lcr_osm");
		}
		finally
		{
			if (stmt != null) try {stmt.close();} catch (Exception e) {}
			if (!single_conn && conn != null)
				try {DbCommon.close(conn);} catch (Exception e) {}
		}
		return SQLR;
	}
}
