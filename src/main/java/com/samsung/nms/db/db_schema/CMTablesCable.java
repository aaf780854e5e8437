/*
 * Creates the cable-side CM schema objects in a MySQL-style database: tail tables with per-level
 * device details, a set-top-box table, a downlink table with its unique index, an area table, and
 * three views that join each level's head table with its tail data. The public entry point calls
 * the private builders in a fixed order and threads one SQLResult through them, each builder
 * receiving it and handing it back. Every builder borrows the shared single connection when there
 * is one, and otherwise takes a pooled connection that it closes itself. Tables use if-not-exists
 * and views use create-or-replace, so the tables and views can be created again on a later run.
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
 * Holds only static builders and keeps no instance state, so the only thing passed from step to
 * step is the SQLResult.
 */
public class CMTablesCable
{
	/**
	 * Runs all creation steps and returns the SQLResult as the last step that wrote to it left it;
	 * result is set to DbCommon.DB_SUCC only by a step that succeeds, so a failing step leaves
	 * whatever value an earlier step stored.
	 */
	public static SQLResult createCmTables()
	{
		// Starts with whatever the SQLResult constructor puts in result; each successful step then
		// overwrites it with DB_SUCC.
		SQLResult SQLR = new SQLResult();
		
		DbCommon.traceMsg("------------------------- CM tables -------------------------");
		
		// Tail tables come first because cm_t_stb and the views depend on the same heads and the
		// views read these tables; their foreign keys need cm_t_level1_head, cm_t_level2_head and
		// cm_t_level3_head to exist already, since InnoDB refuses a foreign key to a missing
		// table.
		SQLR = createCmTailTables( SQLR );
		// cm_t_stb must exist before createCmViews runs, because the level 3 view left-joins it.
		SQLR = createCmTSTB( SQLR );
		SQLR = createCmViews( SQLR );
		// The downlink table is created before its unique index on the next call; swapping the two
		// makes the index statement fail on a missing table.
		SQLR = createCmTDownLink( SQLR );
		SQLR = createCmUiDownLink( SQLR );
		// cm_t_area has no foreign keys and nothing here reads it, so its place at the end does
		// not affect the other steps.
		SQLR = createCmTArea( SQLR );
		
		return SQLR;
	}
	
	/**
	 * Creates the level 1, 2 and 3 tail tables in that order; none of the three references another
	 * tail table, only its own head table.
	 */
	private static SQLResult createCmTailTables( SQLResult SQLR )
	{
		SQLR = createCmTLevel1TailCable( SQLR );
		SQLR = createCmTLevel2TailCable( SQLR );
		SQLR = createCmTLevel3TailCable( SQLR );
		
		return SQLR;
	}
	
	/**
	 * The level 3 view also reads cm_t_snmp, so that table must be in place before this runs.
	 */
	private static SQLResult createCmViews( SQLResult SQLR )
	{
		SQLR = createCmVLevel1Cable( SQLR );
		SQLR = createCmVLevel2Cable( SQLR );
		SQLR = createCmVLevel3Cable( SQLR );
		
		return SQLR;
	}
	
	/**
	 * Adds per-device access data (address, system OID, SNMP communities, vendor) for level 1
	 * heads; level1_id is only a foreign key here, not a primary or unique key, so one row per
	 * head is not enforced.
	 */
	private static SQLResult createCmTLevel1TailCable( SQLResult SQLR )
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		// True means conn belongs to SingleConnection and must not be closed here; it becomes
		// false only when the pool supplied conn, and both close calls below test it.
		boolean single_conn = true;
		 
		// A non-null result lets a caller that holds a dedicated connection run every step on it;
		// null sends this step to the pool instead.
		conn = SingleConnection.getConnection();
		
		if ( null == conn )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			// Any SQLException from here on, including one from createStatement, skips the success
			// log and the DB_SUCC assignment and goes to the catch.
			stmt = conn.createStatement();
			
			// If the table already exists this statement succeeds without touching it, so adding
			// or changing a column here never alters an existing database.
			query.append( "create table if not exists cm_t_level1_tail_cable" );
			query.append( "(\tlevel1_id\t\t\tsmallint\t\tnot null," );
			query.append( "\tip_addr\t\t\t\tchar(15)\t\tunique," );
			query.append( "\tsys_oid\t\t\t\tvarchar(128)," );
			query.append( "\tget_community\t\tvarchar(32)," );
			query.append( "\tset_community\t\tvarchar(32)," );
			query.append( "\tvendor\t\t\t\tchar(15)," );
			// On delete cascade removes the tail row when its cm_t_level1_head row is deleted, so
			// tail data never outlives its head.
			query.append( "\tconstraint cm_fk_level1_tail_cable foreign key" );
			query.append( "\t( level1_id ) references cm_t_level1_head" );
			query.append( "\t(level1_id) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			// Closed here on success and again in finally; JDBC makes closing an already closed
			// Statement a no-op, and the finally copy swallows any exception.
			stmt.close();
			
			// Only a pooled connection is handed back; the single connection stays open for the
			// following steps.
			if (!single_conn) {
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg( "[success] create table cm_t_level1_tail_cable" );
			// Only this branch writes result; the catch leaves SQLR unchanged because the value
			// returned by creationErrorCheck is discarded.
			SQLR.result = DbCommon.DB_SUCC;	
		}
		catch( SQLException se )
		{			
			// The failure is reported under the table name and not rethrown, so createCmTables
			// goes on with the next step.
			DbCommon.creationErrorCheck( se, "cm_t_level1_tail_cable" );			
		}
		finally
		{
			// Runs on both paths; stmt is null here only when getting or using the connection
			// failed before createStatement returned.
			if ( null != stmt )
			{
				try	{ stmt.close(); } catch ( Exception e )	{ }
			}
			
			// Pooled connections are closed here even after a failure; on success this repeats the
			// close above, and any exception from it is swallowed.
			if ( !single_conn && ( null != conn ) )
			{
				try	{ DbCommon.close( conn ); } catch ( Exception e ) { }
			}	
		}
		
		return SQLR; 
	}
	
	/**
	 * Joins every level 1 head with its cable tail data; the left join keeps heads that have no
	 * tail row, with the tail columns NULL.
	 */
	private static SQLResult createCmVLevel1Cable( SQLResult SQLR )
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		boolean single_conn = true;
		 
		conn = SingleConnection.getConnection();
		
		if ( null == conn )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();
			
			// Create or replace rewrites the definition on every run, unlike the tables, so edits
			// to the select list take effect the next time this step runs.
			query.append( "create or replace view cm_v_level1_cable " );
			// level1_id is qualified because both head and tail carry it, and MySQL rejects an
			// ambiguous unqualified column name.
			query.append( "as select head.level1_id,ems_alias,sys_alias,type,admin_state," );
			query.append( "oper_state,version,xcoord,ycoord,location_info,reserve_int," );
			query.append( "reserve_str,ip_addr,sys_oid,get_community,set_community,vendor " );
			// Each fragment ends in a space or comma, as after vendor above, because the pieces
			// are concatenated with no separator; dropping that space would glue vendor to from.
			query.append( "from cm_t_level1_head head left join cm_t_level1_tail_cable tail " );
			query.append( "on (head.level1_id=tail.level1_id)" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
			
			if ( ! single_conn )
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg( "[success] create view cm_v_level1_cable" );
			SQLR.result = DbCommon.DB_SUCC;	
		}
		catch( SQLException se )
		{			
			DbCommon.creationErrorCheck( se, "cm_v_level1_cable" );
			
		}
		finally
		{
			if ( null != stmt )
			{
				try	{ stmt.close(); } catch ( Exception e )	{ }
			}
			
			if ( !single_conn && ( null != conn ) )
			{
				try	{ DbCommon.close( conn ); } catch ( Exception e ) { }
			}	
		}
		
		return SQLR; 
	}
	
	/**
	 * Creates per-level-1 downlink statistics and channel settings; each row is tied to a level 1
	 * head and removed with it through the cascade.
	 */
	private static SQLResult createCmTDownLink( SQLResult SQLR )
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		boolean single_conn = true;
		 
		conn = SingleConnection.getConnection();
		
		if ( null == conn )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();
			
			// No primary key is declared; uniqueness of (level1_id, sys_name) comes only from the
			// cm_ui_downlink index built by the next step.
			query.append( "create table if not exists cm_t_downlink" );
			query.append( "(\tlevel1_id\t\t\t\tsmallint\t\tnot null," );
			query.append( "\tsys_name\t\t\t\tvarchar(25)," );
			query.append( "\tspeed\t\t\t\t\tint," );
			query.append( "\tout_octet_cnt\t\t\tint," );
			query.append( "\tout_errorpkt_cnt\t\tint," );
			query.append( "\tout_discardpkt_cnt\t\tint," );
			query.append( "\tlink_id\t\t\t\t\ttinyint," );
			query.append( "\tstatus\t\t\t\t\ttinyint," );
			query.append( "\tfrequency\t\t\t\tint," );
			query.append( "\tbandwidth\t\t\t\tint," );
			query.append( "\tmodulation\t\t\t\ttinyint," );
			query.append( "\tinterleave\t\t\t\ttinyint," );
			query.append( "\tpower\t\t\t\t\tint," );
			query.append( "\tannex\t\t\t\t\ttinyint," );
			query.append( "\tbase_priv_enabled\t\ttinyint," );
			query.append( "\tpriority\t\t\t\ttinyint," );
			query.append( "\tmax_up_bw\t\t\t\tint," );
			query.append( "\tmin_up_bw\t\t\t\tint," );
			query.append( "\tmax_down_bw\t\t\t\tint," );
			query.append( "\tconstraint cm_fk_downlink foreign key ( level1_id )" );
			query.append( "  references cm_t_level1_head\t(level1_id) on delete cascade" );
			query.append( ")\tengine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
			
			if (!single_conn) {
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg( "[success] create table cm_t_downlink" );
			SQLR.result = DbCommon.DB_SUCC;	
		}
		catch( SQLException se )
		{	
			DbCommon.creationErrorCheck( se, "cm_t_downlink" );
		}
		finally
		{
			if ( null != stmt )
			{
				try	{ stmt.close(); } catch ( Exception e )	{ }
			}
			
			if ( !single_conn && ( null != conn ) )
			{
				try	{ DbCommon.close( conn ); } catch ( Exception e ) { }
			}	
		}
		
		return SQLR; 
	}
	
	/**
	 * Adds a unique index over (level1_id, sys_name), so one level 1 head cannot hold two
	 * downlinks with the same name; MySQL does not count rows with a NULL sys_name as duplicates.
	 */
	private static SQLResult createCmUiDownLink( SQLResult SQLR )
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		boolean single_conn = true;
		 
		conn = SingleConnection.getConnection();
		
		if ( null == conn )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();
			 
			// Unlike the other statements this one has no existence guard, so on a rerun MySQL
			// reports a duplicate key name and control goes to the catch.
			query.append( "create unique index cm_ui_downlink " );
			query.append( "on cm_t_downlink ( level1_id, sys_name )" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
			
			if (!single_conn) {
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg( "[success] create index cm_ui_downlink" );
			SQLR.result = DbCommon.DB_SUCC;	
		}
		catch( SQLException se )
		{	
			// Only this step keeps the SQLResult returned by the error check, and it passes both
			// the index and the table name, so an index failure can change what createCmTables
			// returns.
			SQLR  = DbCommon.creationErrorCheck( se, "cm_ui_downlink", "cm_t_downlink" );
		}
		finally
		{
			if ( null != stmt )
			{
				try	{ stmt.close(); } catch ( Exception e )	{ }
			}
			
			if ( !single_conn && ( null != conn ) )
			{
				try	{ DbCommon.close( conn ); } catch ( Exception e ) { }
			}	
		}
		
		return SQLR; 
	}
	
	/**
	 * Stores level 2 link statistics under (level1_id, level2_id), tied to cm_t_level2_head
	 * through a composite foreign key.
	 */
	private static SQLResult createCmTLevel2TailCable( SQLResult SQLR )
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		boolean single_conn = true;
		 
		conn = SingleConnection.getConnection();
		
		if ( null == conn )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cm_t_level2_tail_cable" );
			query.append( "( level1_id\t\t\t\tsmallint\t\tnot null," );
			query.append( "  level2_id\t\t\t\tsmallint\t\tnot null," );
			query.append( "  area_id\t\t\t\t\ttinyint," );
			query.append( "  speed\t\t\t\t\tint," );
			query.append( "  in_octet_cnt\t\t\tint," );
			query.append( "  in_errorpkt_cnt\t\t\tint," );
			query.append( "  in_discardpkt_cnt\t\tint," );
			query.append( "  link_id\t\t\t\t\tSMALLINT," );
			query.append( "  frequency\t\t\t\tint," );
			query.append( "  bandwidth\t\t\t\tint," );
			query.append( "  succ_cwrds\t\t\t\tint," );
			query.append( "  fixed_cwrds\t\t\t\tint," );
			query.append( "  un_fixed_cwrds\t\t\tint," );
			query.append( "  snr\t\t\t\t\t\tint," );
			// InnoDB needs cm_t_level2_head to have an index whose leading columns are level1_id
			// and level2_id, in this order, for this composite reference to be accepted.
			query.append( "  constraint cm_fk_level2_tail_cable foreign key" );
			query.append( "  ( level1_id, level2_id ) references cm_t_level2_head" );
			query.append( "  ( level1_id, level2_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
			
			if (!single_conn) {
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg( "[success] create table cm_t_level2_tail_cable" );
			SQLR.result = DbCommon.DB_SUCC;	
		}
		catch( SQLException se )
		{	
			DbCommon.creationErrorCheck( se, "cm_t_level2_tail_cable" );
		}
		finally
		{
			if ( null != stmt )
			{
				try	{ stmt.close(); } catch ( Exception e )	{ }
			}
			
			if ( !single_conn && ( null != conn ) )
			{
				try	{ DbCommon.close( conn ); } catch ( Exception e ) { }
			}	
		}
		
		return SQLR; 
	}
	
	/**
	 * Unlike the level 1 and level 3 views this one uses an inner join in the where clause, so a
	 * level 2 head with no tail row does not appear.
	 */
	private static SQLResult createCmVLevel2Cable( SQLResult SQLR )
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		boolean single_conn = true;
		 
		conn = SingleConnection.getConnection();
		
		if ( null == conn )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();
			
			query.append( "create or replace view cm_v_level2_cable " );
			query.append( "as select head.level1_id,head.level2_id,ems_alias,sys_alias,type," );
			query.append( "admin_state,oper_state,version,xcoord,ycoord,location_info," );
			query.append( "reserve_int,reserve_str,area_id,speed,in_octet_cnt," );
			query.append( "in_errorpkt_cnt,in_discardpkt_cnt,link_id,frequency,bandwidth," );
			query.append( "succ_cwrds,fixed_cwrds,un_fixed_cwrds,snr " );
			// Matching on both key columns matters: matching level2_id alone would pair a head
			// with tails that belong to a different level 1 parent.
			query.append( "from cm_t_level2_head head, cm_t_level2_tail_cable tail " );
			query.append( "where head.level1_id=tail.level1_id and head.level2_id=tail.level2_id" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
			
			if ( ! single_conn )
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg( "[success] create view cm_v_level2_cable" );
			SQLR.result = DbCommon.DB_SUCC;	
		}
		catch( SQLException se )
		{			
			DbCommon.creationErrorCheck( se, "cm_v_level2_cable" );
			
		}
		finally
		{
			if ( null != stmt )
			{
				try	{ stmt.close(); } catch ( Exception e )	{ }
			}
			
			if ( !single_conn && ( null != conn ) )
			{
				try	{ DbCommon.close( conn ); } catch ( Exception e ) { }
			}	
		}
		
		return SQLR; 
	}
	
	/**
	 * Per-device detail for level 3 heads: identification, link ids, MAC and signal readings, and
	 * software image, keyed by the three level ids and cascaded from cm_t_level3_head.
	 */
	private static SQLResult createCmTLevel3TailCable( SQLResult SQLR )
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		boolean single_conn = true;
		 
		conn = SingleConnection.getConnection();
		
		if ( null == conn )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cm_t_level3_tail_cable" );
			query.append( "(\tlevel1_id\t\t\tsmallint\t\tnot null," );
			query.append( "\tlevel2_id\t\t\tsmallint\t\tnot null," );
			query.append( "\tlevel3_id\t\t\tsmallint\t\tnot null," );
			query.append( "\tid\t\t\t\t\tint," );
			query.append( "\tarea_id\t\t\t\ttinyint," );
			query.append( "\tvendor\t\t\t\tvarchar(20)," );
			query.append( "\tmodel\t\t\t\tvarchar(20)," );
			query.append( "\tds_link_id\t\t\ttinyint," );
			query.append( "\tus_link_id\t\t\ttinyint," );
			query.append( "\tmac_addr\t\t\tvarchar(20)," );
			query.append( "\ttiming_offset\t\tint," );
			query.append( "\tsnr\t\t\t\t\tint," );
			query.append( "\tmodulation\t\t\ttinyint," );
			query.append( "\titrnt_addr\t\t\tvarchar(20)," );
			query.append( "\trx_power\t\t\tint," );
			query.append( "\ttx_power\t\t\tint," );
			query.append( "\tsw_filename\t\t\tvarchar(64)," );
			query.append( "\tsw_version\t\t\tvarchar(64)," );
			// Three-column foreign key, so a tail row needs a head with the same level1_id,
			// level2_id and level3_id.
			query.append( "\tconstraint cm_fk_level3_tail_cable foreign key" );
			query.append( "\t( level1_id,level2_id,level3_id )" );
			query.append( "\treferences cm_t_level3_head" );
			query.append( "\t( level1_id,level2_id,level3_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
			
			if (!single_conn) {
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg( "[success] create table cm_t_level3_tail_cable" );
			SQLR.result = DbCommon.DB_SUCC;	
		}
		catch( SQLException se )
		{	
			DbCommon.creationErrorCheck( se, "cm_t_level3_tail_cable" );
		}
		finally
		{
			if ( null != stmt )
			{
				try	{ stmt.close(); } catch ( Exception e )	{ }
			}
			
			if ( !single_conn && ( null != conn ) )
			{
				try	{ DbCommon.close( conn ); } catch ( Exception e ) { }
			}	
		}
		
		return SQLR; 
	}

	/**
	 * Holds set-top-box identity, tuning and audio readings, counters and version strings under
	 * the same three-level key as the level 3 tail; rows are removed with their cm_t_level3_head
	 * row.
	 */
	private static SQLResult createCmTSTB( SQLResult SQLR )
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		boolean single_conn = true;
		 
		conn = SingleConnection.getConnection();
		
		if ( null == conn )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cm_t_stb" );
			query.append( "(\tlevel1_id\t\t\t\t\tsmallint\t\tnot null," );
			query.append( "\tlevel2_id\t\t\t\t\tsmallint\t\tnot null," );
			query.append( "\tlevel3_id\t\t\t\t\tsmallint\t\tnot null," );
			query.append( "\tid\t\t\t\t\t\t\tvarchar(20)," );
			query.append( "\tpod_id\t\t\t\t\t\tvarchar(20)," );
			query.append( "\tsmart_card_id\t\t\t\tvarchar(15)," );
			query.append( "\tip_addr\t\t\t\t\t\tvarchar(15)," );
			query.append( "\tpod_ip_addr\t\t\t\t\tvarchar(20)," );
			query.append( "\tserial_num\t\t\t\t\tvarchar(30)," );
			// varchar(17) fits a colon-separated MAC address such as aa:bb:cc:dd:ee:ff, six
			// two-digit groups plus five separators.
			query.append( "\tmac_addr\t\t\t\t\tvarchar(17)," );
			query.append( "\tpod_mac_addr\t\t\t\tvarchar(17)," );
			query.append( "\tfrequency\t\t\t\t\tint," );
			query.append( "\tmodulation\t\t\t\t\tint," );
			query.append( "\tpower_level\t\t\t\t\tint," );
			query.append( "\tsnr\t\t\t\t\t\tint," );
			query.append( "\tber\t\t\t\t\t\tvarchar(20)," );
			query.append( "\tcurr_channel\t\t\t\tint," );
			query.append( "\tbit_stream_err\t\t\t\tint," );
			query.append( "\tchannel_chng_speed\t\t\tint," );
			query.append( "\tchannel_rtime\t\t\t\tint," );
			query.append( "\taudio_format\t\t\t\tvarchar(5)," );
			query.append( "\taudio_sync\t\t\t\tint," );
			query.append( "\taudio_sample_rate\t\t\tint," );
			query.append( "\treboot_cnt\t\t\t\tint," );
			query.append( "\treset_cnt\t\t\t\tint," );
			query.append( "\tdemux_reinit_cnt\t\t\tint," );
			query.append( "\tpodcp_certificate\t\t\tvarchar(10)," );
			query.append( "\tmode\t\t\t\t\tint," );
			query.append( "\tsw_version\t\t\t\tvarchar(40)," );
			query.append( "\tmw_version\t\t\t\tvarchar(20)," );
			query.append( "\tcard_bios_ver\t\t\t\tvarchar(40)," );
			query.append( "\tcard_cas_ver\t\t\t\tvarchar(40)," );
			query.append( "\tnv_stored_file\t\t\t\tvarchar(40)," );
			query.append( "\tcode_loader_ver\t\t\t\tvarchar(10)," );
			query.append( "\thw_type_code\t\t\t\tint," );
			query.append( "\tcpu_revision\t\t\t\tint," );
			query.append( "\temergency_img\t\t\t\tvarchar(40)," );
			query.append( "\tvideo_out\t\t\t\tint," );
			query.append( "\tch_view_flag\t\t\t\tint," );
			query.append( "\terror_code\t\t\t\tint," );
			query.append( "\tchmon_state\t\t\t\tint," );
			query.append( "  constraint cm_fk_stb foreign key" );
			query.append( "  ( level1_id, level2_id, level3_id )" );
			query.append( "  references cm_t_level3_head" );
			query.append( "  ( level1_id, level2_id, level3_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
			
			if (!single_conn) {
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg( "[success] create table cm_t_stb" );
			SQLR.result = DbCommon.DB_SUCC;	
		}
		catch( SQLException se )
		{	
			DbCommon.creationErrorCheck( se, "cm_t_stb" );
		}
		finally
		{
			if ( null != stmt )
			{
				try	{ stmt.close(); } catch ( Exception e )	{ }
			}
			
			if ( !single_conn && ( null != conn ) )
			{
				try	{ DbCommon.close( conn ); } catch ( Exception e ) { }
			}	
		}
		
		return SQLR;
	}
	
	/**
	 * Builds the widest view: each level 3 head left-joined with its cable tail, set-top box and
	 * SNMP row, so a head with none of those still appears.
	 */
	private static SQLResult createCmVLevel3Cable( SQLResult SQLR )
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		boolean single_conn = true;
		 
		conn = SingleConnection.getConnection();
		
		if ( null == conn )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();
			
			query.append( "create or replace view cm_v_level3_cable " );
			query.append( "as select head.level1_id,head.level2_id,head.level3_id,ems_alias," );
			// Columns are qualified where two joined tables share a name, as tail and stb do for
			// id, mac_addr, snr, modulation and sw_version, and head and snmp do for admin_state;
			// the aliases keep the output names short and distinct.
			query.append( "sys_alias,type,protocol_type,head.admin_state admin_state,oper_state," );
			query.append( "avail_state,version,xcoord,ycoord,location_info,ip_addr_1,ip_addr_2," );
			query.append( "ping_state_1,ping_state_2,dual_state,switch_over,head.reserve_int reserve_int," );
			query.append( "head.reserve_str reserve_str,tail.id id,area_id,vendor,model,ds_link_id,us_link_id," );
			query.append( "tail.mac_addr mac_addr,timing_offset,tail.snr snr,tail.modulation modulation,itrnt_addr," );
			// A missing stb or snmp row gives NULL columns through the left joins; ifnull turns
			// them into 'N/A' for text and -1 for numbers, so a head with no set-top box shows
			// stb_id 'N/A' and stb_snr -1.
			query.append( "rx_power,tx_power,sw_filename,tail.sw_version sw_version,ifnull(stb.id, 'N/A') stb_id," );
			query.append( "ifnull(pod_id, 'N/A') pod_id,ifnull(smart_card_id, 'N/A') smart_card_id," );
			query.append( "ifnull(ip_addr, 'N/A') stb_ip_addr,ifnull(pod_ip_addr, 'N/A') pod_ip_addr," );
			query.append( "ifnull(serial_num, 'N/A') serial_num,ifnull(stb.mac_addr, 'N/A') stb_mac_addr," );
			query.append( "ifnull(pod_mac_addr, 'N/A') pod_mac_addr,ifnull(frequency, -1) stb_frequency," );
			query.append( "ifnull(stb.modulation, -1) stb_modulation,ifnull(power_level, -1) stb_power_level," );
			query.append( "ifnull(stb.snr, -1) stb_snr,ifnull(ber, 'N/A') stb_ber,ifnull(curr_channel, -1) curr_channel," );
			query.append( "ifnull(bit_stream_err, -1) bit_stream_err,ifnull(channel_chng_speed, -1) channel_chng_speed," );
			query.append( "ifnull(channel_rtime, -1) channel_rtime,ifnull(audio_format, 'N/A') audio_format," );
			query.append( "ifnull(audio_sync, -1) audio_sync,ifnull(audio_sample_rate, -1) audio_sample_rate," );
			query.append( "ifnull(reboot_cnt, -1) reboot_cnt, ifnull(reset_cnt, -1) reset_cnt," );
			query.append( "ifnull(demux_reinit_cnt, -1) demux_reinit_cnt,ifnull(podcp_certificate, 'N/A') podcp_certificate," );
			query.append( "ifnull(mode, -1) mode,ifnull(stb.sw_version, 'N/A') stb_sw_version," );
			query.append( "ifnull(mw_version, 'N/A') mw_version,ifnull(card_bios_ver, 'N/A') card_bios_ver," );
			query.append( "ifnull(card_cas_ver, 'N/A') card_cas_ver,ifnull(nv_stored_file, 'N/A') nv_stored_file," );
			query.append( "ifnull(code_loader_ver, 'N/A') code_loader_ver,ifnull(hw_type_code, -1) hw_type_code," );
			query.append( "ifnull(cpu_revision, -1) cpu_revision,ifnull(emergency_img, 'N/A') emergency_img," );
			query.append( "ifnull(video_out, -1) video_out,ifnull(ch_view_flag, -1) ch_view_flag," );
			query.append( "ifnull(error_code, -1) error_code,ifnull(chmon_state, -1) chmon_state," );
			query.append( "ifnull(snmp.admin_state, -1) snmp_admin_state,ifnull(snmp.conn_state, -1) snmp_conn_state," );
			query.append( "ifnull(mib_name, 'N/A') mib_name,ifnull(retry_cnt, -1) retry_cnt,ifnull(timeout, -1) timeout," );
			query.append( "ifnull(snmp.port, -1) snmp_port,ifnull(snmp_version, -1) snmp_version," );
			query.append( "ifnull(get_community, 'N/A') get_community,ifnull(set_community, 'N/A') set_community," );
			query.append( "ifnull(snmp.reserve_str, 'N/A') snmp_reserve_str " );			
			// Each left join matches on all three level ids; neither the tail nor the stb table
			// declares those ids unique, so two stb rows for one head would show that head twice.
			query.append( "from cm_t_level3_head head left join cm_t_level3_tail_cable tail " );
			query.append( "on (head.level1_id=tail.level1_id and head.level2_id=tail.level2_id " );
			query.append( "and head.level3_id=tail.level3_id) left join cm_t_stb stb " );
			query.append( "on (head.level1_id=stb.level1_id and head.level2_id=stb.level2_id " );
			query.append( "and head.level3_id=stb.level3_id) left join cm_t_snmp snmp " );
			query.append( "on (head.level1_id=snmp.level1_id and head.level2_id=snmp.level2_id " );
			query.append( "and head.level3_id=snmp.level3_id) " );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
			
			if ( ! single_conn )
			{
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg( "[success] create view cm_v_level3_cable" );
			SQLR.result = DbCommon.DB_SUCC;	
		}
		catch( SQLException se )
		{			
			DbCommon.creationErrorCheck( se, "cm_v_level3_cable" );
		}
		finally
		{
			if ( null != stmt )
			{
				try	{ stmt.close(); } catch ( Exception e )	{ }
			}
			
			if ( !single_conn && ( null != conn ) )
			{
				try	{ DbCommon.close( conn ); } catch ( Exception e ) { }
			}	
		}
		
		return SQLR; 
	}
	
	/**
	 * Area lookup table with no key or constraint, so duplicate area_id values are accepted;
	 * area_id is tinyint like the area_id columns of the level 2 and level 3 tails, with a signed
	 * range of -128 to 127.
	 */
	private static SQLResult createCmTArea( SQLResult SQLR )
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		boolean single_conn = true;
		 
		conn = SingleConnection.getConnection();
		
		if ( null == conn )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cm_t_area" );
			query.append( "(\tarea_id\t\t\t\ttinyint," );
			query.append( "\talias\t\t\t\tvarchar(20)," );			
			query.append( "\tstatus\t\t\t\ttinyint" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
			
			if (!single_conn) {
				DbCommon.close( conn );
			}
			
			DbCommon.debugMsg( "[success] create table cm_t_area" );
			SQLR.result = DbCommon.DB_SUCC;	
		}
		catch( SQLException se )
		{	
			DbCommon.creationErrorCheck( se, "cm_t_area" );
		}
		finally
		{
			if ( null != stmt )
			{
				try	{ stmt.close(); } catch ( Exception e )	{ }
			}
			
			if ( !single_conn && ( null != conn ) )
			{
				try	{ DbCommon.close( conn ); } catch ( Exception e ) { }
			}	
		}
		
		return SQLR; 
	}
}
