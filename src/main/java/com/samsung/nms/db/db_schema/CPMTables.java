/*
 * Builds the CPM part of the database schema by running one DDL statement per helper: tables are
 * created with "create table if not exists", and each unique index is created right after the
 * table it covers. createCPmTables is the only public entry point. It runs the helpers in a fixed
 * order and passes one SQLResult through them; each helper sets result to SUCC_CODE on success and
 * hands the object on to the next. The order matters because the foreign keys chain together: most
 * tables hang off cm_t_level3_head, cpm_t_mtp_d_sp hangs off cpm_t_mtp_o_sp, the link set hangs
 * off both point tables, and so on. Each helper borrows the shared SingleConnection when one is
 * present, and otherwise takes a pooled connection that it closes itself.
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
 * Holds only static members. No state is kept between calls except what the database stores, so a
 * second call to createCPmTables issues every statement again.
 */
public class CPMTables {

	/**
	 * Value that each helper writes into SQLResult.result after its statement runs without
	 * SQLException. No other result value is set in this class; on failure the value comes from
	 * creationErrorCheck or is left as earlier steps set it.
	 */
	private static final int SUCC_CODE = 10000;

	/**
	 * Runs every helper once in the listed order and returns the SQLResult left by the last one.
	 * Each success overwrites result, so the returned value reflects the final steps rather than
	 * the whole run. For example, if cpm_ui_pfx fails and every later step succeeds, result still
	 * ends as 10000. A table failure keeps the same SQLResult object. An index failure replaces it
	 * with whatever creationErrorCheck returns, and later helpers then write into that object.
	 */
	public static SQLResult createCPmTables() {

		// Fresh result object for this run; its starting result value is whatever the SQLResult
		// constructor sets.
		SQLResult SQLR = new SQLResult();

		DbCommon.traceMsg("------------------------- CPM tables -------------------------");

		// The origin signalling point table comes first because the destination point, link set
		// and route tables all name it in their foreign keys. cm_t_level3_head must already exist,
		// since this table references it.
		SQLR = createCPmTMtpOSP( SQLR );
		// Must follow the origin table, because its foreign key targets the origin table's
		// four-column primary key.
		SQLR = createCPmTMtpDSP( SQLR );
		// Link set after both point tables and before the signalling links, since cpm_t_mtp_slnk
		// keys its foreign key on the link set's five-column primary key.
		SQLR = createCPmTMtpLnkSet( SQLR );
		SQLR = createCPmTMtpSLnk( SQLR );
		// Each unique index comes right after its table, because create unique index raises
		// SQLException when the table is missing.
		SQLR = createCPmUiMtpSlkType( SQLR );
		SQLR = createCPmTMtpSRte( SQLR );
		SQLR = createCPmUiMtpSRte( SQLR );
		// The SCCP subsystem table needs cpm_t_mtp_d_sp, created above, for its dspi foreign key.
		SQLR = createCPmTSccpSs( SQLR );
		SQLR = createCPmUiSccpSs( SQLR );
		SQLR = createCPmTSccpLSs( SQLR );
		SQLR = createCPmUiSccpLSs( SQLR );
		// Rule before entry: cpm_t_sccp_gt references the rule table's primary key of level ids
		// plus rule_id.
		SQLR = createCPmTSccpGTRule( SQLR );
		SQLR = createCPmTSccpGT( SQLR );
		SQLR = createCPmUiSccpGT( SQLR );
		// From here down, every table references only cm_t_level3_head, so these pairs depend on
		// no other CPM table. Within each pair the index must still follow its table.
		SQLR = createCPmTTimer( SQLR );
		SQLR = createCPmUiTimer( SQLR );
		SQLR = createCPmTRcrta( SQLR );
		SQLR = createCPmUiRcrta( SQLR );
		SQLR = createCPmTPfx( SQLR );
		SQLR = createCPmUiPfx( SQLR );
		SQLR = createCPmTListPfxDn( SQLR );
		SQLR = createCPmUiListPfxDn( SQLR );
		SQLR = createCPmTPfxMin( SQLR );
		SQLR = createCPmUiPfxMin( SQLR );
		SQLR = createCPmTPfxDCN( SQLR );
		SQLR = createCPmUiPfxDCN( SQLR );
		SQLR = createCPmTAreaCode( SQLR );
		SQLR = createCPmUiAreaCode( SQLR );
		SQLR = createCPmTTreatment( SQLR );
		SQLR = createCPmUiTreatment( SQLR );
		SQLR = createCPmTAcoustic( SQLR );
		SQLR = createCPmUiAcoustic( SQLR );
		SQLR = createCPmTAcousticANM( SQLR );
		SQLR = createCPmUiAcousticANM( SQLR );
		
		// The service profile table has no foreign key and no index step. It runs last, so its
		// outcome decides the final result value.
		SQLR = createCPmTSvcProfile(SQLR);
		
		// May be a different object from the one created above if any index step failed.
		return SQLR;
	}

	/**
	 * Creates cpm_t_mtp_o_sp: origin signalling points, keyed by ospi within a
	 * level1/level2/level3 triple. On success it sets result to SUCC_CODE. On SQLException it
	 * reports through creationErrorCheck, ignores that call's return value, and passes SQLR back
	 * unchanged.
	 */
	private static SQLResult createCPmTMtpOSP( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		// True while the connection is the shared single connection, which this method must leave
		// open; false marks a pooled connection that it has to close itself.
		boolean single_conn = true;

		// Prefers the shared connection; a null return sends the method to the pool instead. If
		// the pool also returns null, createStatement below throws NullPointerException, which the
		// SQLException catch does not take, so it propagates out of createCPmTables.
		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			// "if not exists" makes a rerun a no-op for an existing table. The statement then
			// succeeds and result becomes SUCC_CODE even though nothing was created, and an
			// existing definition that differs is kept as it is.
			query.append( "create table if not exists cpm_t_mtp_o_sp" );
			query.append( "(	level1_id		number(4)		not null," );
			query.append( "	level2_id		number(4)		not null," );
			query.append( "	level3_id		number(4)		not null," );
			query.append( "	type			number(1)		not null," );
			query.append( "	ospi			varchar2(8)		not null," );
			query.append( "	osp_name		varchar2(16)	not null," );
			// Primary key on the three level ids plus ospi: one ospi may appear under several
			// triples, but only once within a triple. The destination, link set and route tables
			// point their foreign keys at these four columns.
			query.append( "	constraint cpm_pk_mtposp primary key" );
			query.append( "	( level1_id, level2_id, level3_id, ospi )," );
			// Deleting a cm_t_level3_head row removes its origin points. Through the cascading
			// keys of the dependent tables, their destinations, link sets, links and routes go
			// too.
			query.append( "	constraint cpm_fk_mtposp foreign key" );
			query.append( "	( level1_id, level2_id, level3_id ) references cm_t_level3_head" );
			query.append( "	( level1_id, level2_id, level3_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			// Runs the DDL; the returned count is not used.
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			// Closes the pooled connection on the success path before logging; the finally block
			// repeats this close for the exception path.
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_mtp_o_sp" );
			// Reached only when the statement ran without exception.
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			// The return value is dropped here, unlike in the index helpers, so SQLR keeps the
			// result that earlier steps left.
			DbCommon.creationErrorCheck( e, "cpm_t_mtp_o_sp" );
		}
		finally {
			// Also runs on success, where stmt is already closed; JDBC defines closing a closed
			// Statement as having no effect. Cleanup exceptions are swallowed so they cannot
			// replace the creation outcome.
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			// The shared single connection is never closed here; it outlives the call and is
			// reused by the next helper.
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) {}
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_mtp_d_sp: destination signalling points, each tied to one origin point. It
	 * uses the same connection and cleanup pattern as createCPmTMtpOSP and must run after it,
	 * since its foreign key targets that table.
	 */
	private static SQLResult createCPmTMtpDSP( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_mtp_d_sp" );
			query.append( "(	level1_id		number(4)		not null," );
			query.append( "	level2_id		number(4)		not null," );
			query.append( "	level3_id		number(4)		not null," );
			query.append( "	type			varchar2(4)		not null," );
			query.append( "	dspi			varchar2(8)		not null," );
			query.append( "	ospi			varchar2(8)		not null," );
			query.append( "	dsp_name		varchar2(16)	not null," );
			query.append( "	group_name		varchar2(16)	not null," );
			query.append( "	lbind			varchar2(4)		not null," );
			// The primary key is the level ids plus dspi, so a dspi occurs once per triple
			// whatever its ospi. cpm_t_mtp_lnkset, cpm_t_mtp_srte and cpm_t_sccp_ss reference
			// these four columns.
			query.append( "	constraint cpm_pk_mtpdsp primary key" );
			query.append( "	( level1_id, level2_id, level3_id, dspi )," );
			// Matches the origin table's primary key. Storing a destination requires its ospi to
			// exist under the same triple, and deleting that origin point cascades to its
			// destinations.
			query.append( "	constraint cpm_fk_mtpdsp foreign key" );
			query.append( "	( level1_id, level2_id, level3_id, ospi ) references cpm_t_mtp_o_sp" );
			query.append( "	( level1_id, level2_id, level3_id, ospi ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_mtp_d_sp" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			// On failure, the later tables that reference this one fail too, each reporting
			// through its own catch.
			DbCommon.creationErrorCheck( e, "cpm_t_mtp_d_sp" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_mtp_lnkset: one row per origin/destination pair within a level triple. It
	 * depends on both point tables and must come after them.
	 */
	private static SQLResult createCPmTMtpLnkSet( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_mtp_lnkset" );
			query.append( "(	level1_id	number(4)		not null," );
			query.append( "	level2_id	number(4)		not null," );
			query.append( "	level3_id	number(4)		not null," );
			query.append( "	type		number(1)		not null," );
			query.append( "	ospi		varchar2(6)		not null," );
			query.append( "	dspi		varchar2(6)		not null," );
			// The five-column key allows a given ospi-to-dspi pair only once per triple;
			// cpm_t_mtp_slnk references exactly these columns.
			query.append( "	constraint cpm_pk_mtplks primary key" );
			query.append( "	( level1_id, level2_id, level3_id, ospi, dspi )," );
			// Two cascading keys: removing either endpoint deletes the link sets that use it, and
			// that delete cascades further into cpm_t_mtp_slnk.
			query.append( "	constraint cpm_fk_mtpolks foreign key" );
			query.append( "	( level1_id, level2_id, level3_id, ospi ) references cpm_t_mtp_o_sp" );
			query.append( "	( level1_id, level2_id, level3_id, ospi ) on delete cascade," );
			query.append( "	constraint cpm_fk_mtpdlks foreign key" );
			query.append( "	( level1_id, level2_id, level3_id, dspi ) references cpm_t_mtp_d_sp" );
			query.append( "	( level1_id, level2_id, level3_id, dspi ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_mtp_lnkset" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			DbCommon.creationErrorCheck( e, "cpm_t_mtp_lnkset" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_mtp_slnk: individual signalling links under a link set. The table has no
	 * primary key; its uniqueness comes only from cpm_ui_mtp_slnk_type, created next.
	 */
	private static SQLResult createCPmTMtpSLnk( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_mtp_slnk" );
			query.append( "(	level1_id		number(4)		not null," );
			query.append( "	level2_id		number(4)		not null," );
			query.append( "	level3_id		number(4)		not null," );
			query.append( "	type			number(1)		not null," );
			query.append( "	ospi			varchar2(6)		not null," );
			query.append( "	dspi			varchar2(6)		not null," );
			query.append( "	link_type		number(2)		not null," );
			query.append( "	card_name		varchar2(16)	not null," );
			query.append( "	trunk_id		number(5)		not null," );
			// bit_rate is the only nullable column in this table.
			query.append( "	bit_rate		number(1)," );
			// References the link set key, so a link can be stored only for an existing
			// origin/destination pair under the same triple.
			query.append( "	constraint cpm_fk_mtpslk foreign key" );
			query.append( "	( level1_id, level2_id, level3_id, ospi, dspi ) references cpm_t_mtp_lnkset" );
			query.append( "	( level1_id, level2_id, level3_id, ospi, dspi ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_mtp_slnk" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			// The return value is dropped. If this failed because the table could not be created,
			// the index helper that runs next fails against the missing table and reports both
			// names through creationErrorCheck.
			DbCommon.creationErrorCheck( e, "cpm_t_mtp_slnk" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Adds a unique index to cpm_t_mtp_slnk over the link set columns plus link_type. Example: for
	 * one triple and ospi/dspi pair, rows with link_type 1 and 2 are both accepted, but a second
	 * row with link_type 1 is rejected. The statement has no if-not-exists clause, so when the
	 * index already exists it throws and the catch path runs.
	 */
	private static SQLResult createCPmUiMtpSlkType( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create unique index cpm_ui_mtp_slnk_type on cpm_t_mtp_slnk" );
			query.append( "(	level1_id, level2_id, level3_id, ospi, dspi, link_type )" );

			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create index cpm_ui_mtp_slnk_type" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			// Unlike in the table helpers, the SQLResult from creationErrorCheck, which receives
			// both the index and the table name, replaces SQLR. That object is what this method
			// returns and what later helpers receive.
			SQLR = DbCommon.creationErrorCheck( e, "cpm_ui_mtp_slnk_type", "cpm_t_mtp_slnk" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_mtp_srte: route rows per origin and destination with a near_dspi,
	 * near_dsp_name and priority. The table has no primary key; cpm_ui_mtp_srte supplies its
	 * uniqueness.
	 */
	private static SQLResult createCPmTMtpSRte( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_mtp_srte" );
			query.append( "(	level1_id		number(4)		not null," );
			query.append( "	level2_id		number(4)		not null," );
			query.append( "	level3_id		number(4)		not null," );
			query.append( "	type			number(1)		not null," );
			query.append( "	ospi			varchar2(6)		not null," );
			query.append( "	dspi			varchar2(6)		not null," );
			query.append( "	near_dspi		varchar2(6)		not null," );
			query.append( "	near_dsp_name	varchar2(16)	not null," );
			query.append( "	priority		number(1)		not null," );
			// The two cascading keys reference the origin and destination tables separately, not
			// the link set, so a route row does not need a link set for its pair. near_dspi has no
			// foreign key at all.
			query.append( "	constraint cpm_fk_mtposlrte foreign key" );
			query.append( "	( level1_id, level2_id, level3_id, ospi ) references cpm_t_mtp_o_sp" );
			query.append( "	( level1_id, level2_id, level3_id, ospi ) on delete cascade," );
			query.append( "	constraint cpm_fk_mtpdslrte foreign key" );
			query.append( "	( level1_id, level2_id, level3_id, dspi ) references cpm_t_mtp_d_sp" );
			query.append( "	( level1_id, level2_id, level3_id, dspi ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_mtp_srte" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			// A dropped return value again; on failure SQLR still carries the result of the slnk
			// index step.
			DbCommon.creationErrorCheck( e, "cpm_t_mtp_srte" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Unique index on the level ids plus ospi and dspi, so each origin/destination pair holds one
	 * route row per triple. A second row for the same pair with another near_dspi or priority is
	 * rejected, even though priority exists as a column.
	 */
	private static SQLResult createCPmUiMtpSRte( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create unique index cpm_ui_mtp_srte on cpm_t_mtp_srte" );
			query.append( "(	level1_id, level2_id, level3_id, ospi, dspi )" );

			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create index cpm_ui_mtp_srte" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			// Replaces SQLR with creationErrorCheck's result, as every index helper does.
			SQLR = DbCommon.creationErrorCheck( e, "cpm_ui_mtp_srte", "cpm_t_mtp_srte" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_sccp_ss: subsystems, each attached to a destination point by dspi. The table
	 * has no primary key; cpm_ui_sccp_ss enforces uniqueness.
	 */
	private static SQLResult createCPmTSccpSs( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_sccp_ss" );
			query.append( "(	level1_id		number(4)		not null," );
			query.append( "	level2_id		number(4)		not null," );
			query.append( "	level3_id		number(4)		not null," );
			query.append( "	ss_id			varchar2(5)		not null," );
			query.append( "	type			number(1)		not null," );
			query.append( "	dspi			varchar2(6)		not null," );
			query.append( "	ss_name			varchar2(16)	not null," );
			// Matches the destination table's primary key, so deleting a destination point removes
			// its subsystems, and deleting an origin point removes them through the destination
			// cascade.
			query.append( "	constraint cpm_fk_sccpss foreign key" );
			query.append( "	( level1_id, level2_id, level3_id, dspi ) references cpm_t_mtp_d_sp" );
			query.append( "	( level1_id, level2_id, level3_id, dspi ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_sccp_ss" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			DbCommon.creationErrorCheck( e, "cpm_t_sccp_ss" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Unique index on the level ids plus ss_id, without dspi. An ss_id may occur once per triple
	 * regardless of destination, so the same ss_id under two destinations in one triple is
	 * rejected.
	 */
	private static SQLResult createCPmUiSccpSs( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create unique index cpm_ui_sccp_ss on cpm_t_sccp_ss" );
			query.append( "(	level1_id, level2_id, level3_id, ss_id)" );

			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create index cpm_ui_sccp_ss" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck( e, "cpm_ui_sccp_ss", "cpm_t_sccp_ss" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_sccp_lss: local subsystems scoped by the level triple only. Unlike
	 * cpm_t_sccp_ss, it has no dspi and no link to the MTP tables.
	 */
	private static SQLResult createCPmTSccpLSs( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_sccp_lss" );
			query.append( "(	level1_id		number(4)		not null," );
			query.append( "	level2_id		number(4)		not null," );
			query.append( "	level3_id		number(4)		not null," );
			query.append( "	lss_id			varchar2(5)		not null," );
			query.append( "	lss_name		varchar2(16)	not null," );
			// Cascade from cm_t_level3_head is the only way rows here are removed by another
			// table's delete.
			query.append( "	constraint cpm_fk_sccplss foreign key" );
			query.append( "	( level1_id, level2_id, level3_id ) references cm_t_level3_head" );
			query.append( "	( level1_id, level2_id, level3_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_sccp_lss" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			DbCommon.creationErrorCheck( e, "cpm_t_sccp_lss" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Unique index on the level ids plus lss_id, making lss_id unique within a triple; lss_name
	 * carries no such rule.
	 */
	private static SQLResult createCPmUiSccpLSs( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create unique index cpm_ui_sccp_lss on cpm_t_sccp_lss" );
			query.append( "(	level1_id, level2_id, level3_id, lss_id)" );

			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create index cpm_ui_sccp_lss" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck( e, "cpm_ui_sccp_lss", "cpm_t_sccp_lss" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_sccp_gt_rule, whose primary key of level ids plus rule_id is what
	 * cpm_t_sccp_gt references. It must run before createCPmTSccpGT.
	 */
	private static SQLResult createCPmTSccpGTRule( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_sccp_gt_rule" );
			query.append( "(	level1_id		number(4)		not null," );
			query.append( "	level2_id		number(4)		not null," );
			query.append( "	level3_id		number(4)		not null," );
			query.append( "	gt_type			number(1)		not null," );
			query.append( "	rule_id			number(3)		not null," );
			// num_plan, enc_scheme and addr_nature are nullable, so a rule may leave any of them
			// unset.
			query.append( "	num_plan		number(2)," );
			query.append( "	enc_scheme		number(1)," );
			query.append( "	addr_nature		number(1)," );
			// gt_type is outside the key: a rule_id occurs once per triple whatever its gt_type.
			query.append( "	constraint cpm_pk_sccpgtrule primary key" );
			query.append( "	( level1_id, level2_id, level3_id, rule_id )," );
			query.append( "	constraint cpm_fk_sccpgtrule foreign key" );
			query.append( "	( level1_id, level2_id, level3_id ) references cm_t_level3_head" );
			query.append( "	( level1_id, level2_id, level3_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_sccp_gt_rule" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			DbCommon.creationErrorCheck( e, "cpm_t_sccp_gt_rule" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_sccp_gt: entries under a rule. The foreign key covers rule_id only, so
	 * gt_type, dspi and ss_id are stored here without constraints tying them to the rule,
	 * destination or subsystem tables.
	 */
	private static SQLResult createCPmTSccpGT( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_sccp_gt" );
			query.append( "(	level1_id		number(4)		not null," );
			query.append( "	level2_id		number(4)		not null," );
			query.append( "	level3_id		number(4)		not null," );
			query.append( "	gt_type			number(1)		not null," );
			query.append( "	rule_id			number(3)		not null," );
			query.append( "	gt				varchar2(16)	not null," );
			query.append( "	dspi			varchar2(6)		not null," );
			query.append( "	ss_id			varchar2(5)		not null," );
			query.append( "	ngt				varchar2(16)	not null," );
			query.append( "	p_mode			number(1)		not null," );
			// Deleting a rule cascades to every entry with the same level ids and rule_id;
			// deleting the triple cascades through the rule table.
			query.append( "	constraint cpm_fk_sccpgt foreign key" );
			query.append( "	( level1_id, level2_id, level3_id, rule_id ) references cpm_t_sccp_gt_rule" );
			query.append( "	( level1_id, level2_id, level3_id, rule_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_sccp_gt" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			DbCommon.creationErrorCheck( e, "cpm_t_sccp_gt" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Unique index on the level ids, rule_id and gt: a gt value occurs once per rule but may
	 * repeat under another rule in the same triple.
	 */
	private static SQLResult createCPmUiSccpGT( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create unique index cpm_ui_sccp_gt on cpm_t_sccp_gt" );
			query.append( "(	level1_id, level2_id, level3_id, rule_id, gt)" );

			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create index cpm_ui_sccp_gt" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck( e, "cpm_ui_sccp_gt", "cpm_t_sccp_gt" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_timer: a wide settings row per id within a level triple. Every column is not
	 * null, so an insert must supply all of them.
	 */
	private static SQLResult createCPmTTimer( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_timer" );
			query.append( "(	level1_id				number(4)		not null," );
			query.append( "	level2_id				number(4)		not null," );
			query.append( "	level3_id				number(4)		not null," );
			query.append( "	id						varchar2(10)	not null," );
			query.append( "	type					varchar2(4)		not null," );
			query.append( "	ss_carrier_id			varchar2(10)	not null," );
			query.append( "	area_code_flag			number(1)		not null," );
			query.append( "	comm1					number(7)		not null," );
			query.append( "	company					varchar2(4)		not null," );
			query.append( "	domain					varchar2(20)	not null," );
			query.append( "	host_addr				varchar2(15)	not null," );
			query.append( "	netmask					varchar2(15)	not null," );
			query.append( "	area_code				number(5)		not null," );
			query.append( "	prefix_trans_length		number(3)		not null," );
			query.append( "	digit_timer1			number(5)		not null," );
			query.append( "	digit_timer2			number(5)		not null," );
			query.append( "	digit_timer3			number(5)		not null," );
			// tone_time and ring_time are declared wider than the other numeric settings.
			query.append( "	tone_time				number(20)		not null," );
			query.append( "	ring_time				number(20)		not null," );
			query.append( "	howler_tone_cycle		number(5)		not null," );
			query.append( "	pre_release_time		number(5)		not null," );
			query.append( "	caw_tone_on1			number(4)		not null," );
			query.append( "	caw_tone_on2			number(4)		not null," );
			query.append( "	caw_tone_off1			number(4)		not null," );
			query.append( "	caw_tone_off2			number(4)		not null," );
			query.append( "	caw_tone_retry_cnt		number(4)		not null," );
			query.append( "	caw_ring				number(4)		not null," );
			query.append( "	mc_handling_type		varchar2(4)		not null," );
			query.append( "	dflt_wml_time			number(5)		not null," );
			query.append( "	rbt_type				varchar2(5)		not null," );
			query.append( "	sip_cert_type			varchar2(5)		not null," );
			query.append( "	min_reg_interval		number(5)		not null," );
			query.append( "	forking_type			varchar2(9)		not null," );
			query.append( "	mdp_time				number(5)		not null," );
			// The only foreign key is to cm_t_level3_head; deleting the triple removes its rows.
			query.append( "	constraint cpm_fk_timer foreign key" );
			query.append( "	( level1_id, level2_id, level3_id ) references cm_t_level3_head" );
			query.append( "	( level1_id, level2_id, level3_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_timer" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			DbCommon.creationErrorCheck( e, "cpm_t_timer" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Unique index on the level ids plus id, so each id appears once per triple.
	 */
	private static SQLResult createCPmUiTimer( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create unique index cpm_ui_timer on cpm_t_timer" );
			query.append( "(	level1_id, level2_id, level3_id, id )" );

			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create index cpm_ui_timer" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck( e, "cpm_ui_timer", "cpm_t_timer" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_rcrta: del_digit_cnt, ins_digit and appen_digit per id within a triple.
	 * cpm_t_pfx has a rcrta_id column but no foreign key here, so the schema does not tie the two
	 * tables together.
	 */
	private static SQLResult createCPmTRcrta( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_rcrta" );
			query.append( "(	level1_id			number(4)		not null," );
			query.append( "	level2_id			number(4)		not null," );
			query.append( "	level3_id			number(4)		not null," );
			query.append( "	id					number(10)		not null," );
			query.append( "	del_digit_cnt		number(2)		not null," );
			query.append( "	ins_digit			varchar2(20)		not null," );
			query.append( "	appen_digit			varchar2(20)		not null," );
			query.append( "	constraint cpm_fk_rcrta foreign key" );
			query.append( "	( level1_id, level2_id, level3_id ) references cm_t_level3_head" );
			query.append( "	( level1_id, level2_id, level3_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_rcrta" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			DbCommon.creationErrorCheck( e, "cpm_t_rcrta" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Unique index on the level ids plus id, one row per id per triple.
	 */
	private static SQLResult createCPmUiRcrta( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create unique index cpm_ui_rcrta on cpm_t_rcrta" );
			query.append( "(	level1_id, level2_id, level3_id, id )" );

			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create index cpm_ui_rcrta" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck( e, "cpm_ui_rcrta", "cpm_t_rcrta" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_pfx: one row per digit string and code_type within a triple, carrying routing
	 * and feature columns. All columns are not null. Id columns such as rcrta_id, rte_list_id,
	 * s_rte_id, pbx_grp_id and circuit_id are plain numbers with no foreign keys, so nothing
	 * checks them against other tables.
	 */
	private static SQLResult createCPmTPfx( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_pfx" );
			query.append( "(	level1_id			number(4)		not null," );
			query.append( "	level2_id			number(4)		not null," );
			query.append( "	level3_id			number(4)		not null," );
			query.append( "	digit				varchar2(20)	not null," );
			query.append( "	code_type			varchar2(7)		not null," );
			query.append( "	min_digit_cnt		number(7)		not null," );
			query.append( "	max_digit_cnt		number(7)		not null," );
			query.append( "	call_type			varchar2(5)		not null," );
			query.append( "	serv_supp_type		varchar2(15)	not null," );
			query.append( "	mdp					number(1)		not null," );
			query.append( "	rcrta_id			number(7)		not null," );
			query.append( "	apply_carrier		number(1)		not null," );
			query.append( "	country_code		varchar2(4)		not null," );
			query.append( "	rte_list_id			number(7)		not null," );
			query.append( "	s_rte_id			number(7)		not null," );
			query.append( "	pbx_grp_id			number(7)		not null," );
			query.append( "	circuit_id			number(7)		not null," );
			query.append( "	call_category		number(7)		not null," );
			query.append( "	mal_trace			number(1)		not null," );
			query.append( "	msg_trace			varchar2(10)	not null," );
			query.append( "	digit_observation	varchar2(10)	not null," );
			query.append( "	charg_data			number(1)		not null," );
			query.append( "	gs_call_num_cond	number(1)		not null," );
			query.append( "	gs_charg_data		number(1)		not null," );
			query.append( "	ppmrc				number(7)		not null," );
			query.append( "	lnp_type			number(1)		not null," );
			query.append( "	cbx_prtctn			varchar2(7)		not null," );
			query.append( "	emergency			varchar2(7)		not null," );
			query.append( "	gts_info			varchar2(7)		not null," );
			query.append( "	xo_base				varchar2(7)		not null," );
			// The cascade from cm_t_level3_head is this table's only constraint besides the unique
			// index added next.
			query.append( "	constraint cpm_fk_pfx foreign key" );
			query.append( "	( level1_id, level2_id, level3_id ) references cm_t_level3_head" );
			query.append( "	( level1_id, level2_id, level3_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_pfx" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			DbCommon.creationErrorCheck( e, "cpm_t_pfx" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Unique index on the level ids, digit and code_type: one digit string may appear under two
	 * different code_type values, but only once with each.
	 */
	private static SQLResult createCPmUiPfx( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create unique index cpm_ui_pfx on cpm_t_pfx" );
			query.append( "(	level1_id, level2_id, level3_id, digit, code_type )" );

			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create index cpm_ui_pfx" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck( e, "cpm_ui_pfx", "cpm_t_pfx" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_list_pfx_dn, pairing prefix with dn, plus circuit_id and a condition column,
	 * per triple.
	 */
	private static SQLResult createCPmTListPfxDn( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_list_pfx_dn" );
			query.append( "(	level1_id			number(4)		not null," );
			query.append( "	level2_id			number(4)		not null," );
			query.append( "	level3_id			number(4)		not null," );
			query.append( "	prefix				varchar2(7)		not null," );
			query.append( "	dn					varchar2(7)		not null," );
			query.append( "	circuit_id			varchar2(7)		not null," );
			// condition is backquoted because CONDITION is a reserved word in MySQL; any statement
			// that names this column needs the same quoting.
			query.append( "	`condition`			varchar2(7)		not null," );
			query.append( "	constraint cpm_fk_lst_pfx foreign key" );
			query.append( "	( level1_id, level2_id, level3_id ) references cm_t_level3_head" );
			query.append( "	( level1_id, level2_id, level3_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_list_pfx_dn" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			DbCommon.creationErrorCheck( e, "cpm_t_list_pfx_dn" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Unique index on the level ids, prefix and dn: a prefix may list many dn values, each only
	 * once.
	 */
	private static SQLResult createCPmUiListPfxDn( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create unique index cpm_ui_list_pfx_dn on cpm_t_list_pfx_dn" );
			query.append( "(	level1_id, level2_id, level3_id, prefix, dn )" );

			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create index cpm_ui_list_pfx_dn" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck( e, "cpm_ui_list_pfx_dn", "cpm_t_list_pfx_dn" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_pfx_min, mapping digit to gts within a triple; the digit here is varchar2(7),
	 * narrower than the digit in cpm_t_pfx.
	 */
	private static SQLResult createCPmTPfxMin( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_pfx_min" );
			query.append( "(	level1_id			number(4)		not null," );
			query.append( "	level2_id			number(4)		not null," );
			query.append( "	level3_id			number(4)		not null," );
			query.append( "	digit				varchar2(7)		not null," );
			query.append( "	gts					varchar2(7)		not null," );
			query.append( "	constraint cpm_fk_pfx_min foreign key" );
			query.append( "	( level1_id, level2_id, level3_id ) references cm_t_level3_head" );
			query.append( "	( level1_id, level2_id, level3_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_pfx_min" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			DbCommon.creationErrorCheck( e, "cpm_t_pfx_min" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Unique index on the level ids plus digit, so each digit maps to one gts value per triple.
	 */
	private static SQLResult createCPmUiPfxMin( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create unique index cpm_ui_pfx_min on cpm_t_pfx_min" );
			query.append( "(	level1_id, level2_id, level3_id, digit )" );

			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create index cpm_ui_pfx_min" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck( e, "cpm_ui_pfx_min", "cpm_t_pfx_min" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_pfx_dcn, mapping dcn_pfx to dcn within a triple.
	 */
	private static SQLResult createCPmTPfxDCN( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_pfx_dcn" );
			query.append( "(	level1_id			number(4)		not null," );
			query.append( "	level2_id			number(4)		not null," );
			query.append( "	level3_id			number(4)		not null," );
			query.append( "	dcn_pfx				varchar2(7)		not null," );
			query.append( "	dcn					varchar2(7)		not null," );
			query.append( "	constraint cpm_fk_pfx_dcn foreign key" );
			query.append( "	( level1_id, level2_id, level3_id ) references cm_t_level3_head" );
			query.append( "	( level1_id, level2_id, level3_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_pfx_dcn" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			DbCommon.creationErrorCheck( e, "cpm_t_pfx_dcn" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Unique index on the level ids plus dcn_pfx, allowing one dcn per dcn_pfx per triple; the
	 * same dcn may appear under several prefixes.
	 */
	private static SQLResult createCPmUiPfxDCN( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create unique index cpm_ui_pfx_dcn on cpm_t_pfx_dcn" );
			query.append( "(	level1_id, level2_id, level3_id, dcn_pfx )" );

			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create index cpm_ui_pfx_dcn" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck( e, "cpm_ui_pfx_dcn", "cpm_t_pfx_dcn" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_area_code, holding id, name and ins per triple.
	 */
	private static SQLResult createCPmTAreaCode( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_area_code" );
			query.append( "(	level1_id			number(4)		not null," );
			query.append( "	level2_id			number(4)		not null," );
			query.append( "	level3_id			number(4)		not null," );
			query.append( "	id					number(10)		not null," );
			query.append( "	name				varchar2(20)		not null," );
			query.append( "	ins					varchar2(10)		not null," );
			query.append( "	constraint cpm_fk_ac foreign key" );
			query.append( "	( level1_id, level2_id, level3_id ) references cm_t_level3_head" );
			query.append( "	( level1_id, level2_id, level3_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_area_code" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			DbCommon.creationErrorCheck( e, "cpm_t_area_code" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Unique index on the level ids plus id. name has no uniqueness rule, so two ids may share a
	 * name.
	 */
	private static SQLResult createCPmUiAreaCode( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create unique index cpm_ui_area_code on cpm_t_area_code" );
			query.append( "(	level1_id, level2_id, level3_id, id )" );

			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create index cpm_ui_area_code" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck( e, "cpm_ui_area_code", "cpm_t_area_code" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_treatment, holding id, name, type and idx per triple.
	 */
	private static SQLResult createCPmTTreatment( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_treatment" );
			query.append( "(	level1_id			number(4)		not null," );
			query.append( "	level2_id			number(4)		not null," );
			query.append( "	level3_id			number(4)		not null," );
			query.append( "	id					number(10)		not null," );
			query.append( "	name				varchar2(20)	not null," );
			query.append( "	type				varchar2(10)	not null," );
			query.append( "	idx					number(7)		not null," );
			query.append( "	constraint cpm_fk_tt foreign key" );
			query.append( "	( level1_id, level2_id, level3_id ) references cm_t_level3_head" );
			query.append( "	( level1_id, level2_id, level3_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_treatment" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			DbCommon.creationErrorCheck( e, "cpm_t_treatment" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Unique index on the level ids plus id; type and idx may repeat across rows.
	 */
	private static SQLResult createCPmUiTreatment( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create unique index cpm_ui_treatment on cpm_t_treatment" );
			query.append( "(	level1_id, level2_id, level3_id, id )" );

			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create index cpm_ui_treatment" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck( e, "cpm_ui_treatment","cpm_t_treatment" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_acoustic, holding protocol, cause and amnt_id per triple.
	 */
	private static SQLResult createCPmTAcoustic( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_acoustic" );
			query.append( "(	level1_id			number(4)		not null," );
			query.append( "	level2_id			number(4)		not null," );
			query.append( "	level3_id			number(4)		not null," );
			query.append( "	protocol			varchar2(10)	not null," );
			query.append( "	cause				number(5)		not null," );
			query.append( "	amnt_id				number(5)		not null," );
			query.append( "	constraint cpm_fk_acoustic foreign key" );
			query.append( "	( level1_id, level2_id, level3_id ) references cm_t_level3_head" );
			query.append( "	( level1_id, level2_id, level3_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_acoustic" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			DbCommon.creationErrorCheck( e, "cpm_t_acoustic" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Unique index on the level ids plus protocol: one row per protocol per triple, so cause and
	 * amnt_id hold a single pair of values for each protocol.
	 */
	private static SQLResult createCPmUiAcoustic( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create unique index cpm_ui_acoustic on cpm_t_acoustic" );
			query.append( "(	level1_id, level2_id, level3_id, protocol )" );

			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create index cpm_ui_acoustic" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck( e, "cpm_ui_acoustic","cpm_t_acoustic" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Creates cpm_t_acoustic_anm: per-id rows with name, status, call class and reason, protocol
	 * and acoustic settings. The table has no foreign key to cpm_t_acoustic, so protocol and
	 * acstc_id are not checked against it.
	 */
	private static SQLResult createCPmTAcousticANM( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_acoustic_anm" );
			query.append( "(	level1_id			number(4)		not null," );
			query.append( "	level2_id			number(4)		not null," );
			query.append( "	level3_id			number(4)		not null," );
			query.append( "	id					number(5)		not null," );
			query.append( "	name				varchar2(100)	not null," );
			query.append( "	stat				number(5)		not null," );
			query.append( "	call_class			number(5)		not null," );
			query.append( "	call_reason			number(5)		not null," );
			query.append( "	protocol			varchar2(10)	not null," );
			query.append( "	acstc_type			varchar2(10)	not null," );
			query.append( "	acstc_id			number(5)		not null," );
			query.append( "	rpt_cnter			number(5)		not null," );
			query.append( "	cause				number(5)		not null," );
			query.append( "	constraint cpm_fk_acou_anm foreign key" );
			query.append( "	( level1_id, level2_id, level3_id ) references cm_t_level3_head" );
			query.append( "	( level1_id, level2_id, level3_id ) on delete cascade" );
			query.append( ") engine=InnoDB" );
			
			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_acoustic_anm" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			DbCommon.creationErrorCheck( e, "cpm_t_acoustic_anm" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}

	/**
	 * Unique index on the level ids plus id; protocol may repeat across ids, unlike in
	 * cpm_t_acoustic.
	 */
	private static SQLResult createCPmUiAcousticANM( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create unique index cpm_ui_acoustic_anm on cpm_t_acoustic_anm" );
			query.append( "(	level1_id, level2_id, level3_id, id )" );

			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create index cpm_ui_acoustic_anm" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			SQLR = DbCommon.creationErrorCheck( e, "cpm_ui_acoustic_anm","cpm_t_acoustic_anm" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}
	
	/**
	 * Creates cpm_t_svc_profile: a global table with no level ids and no foreign key. It does not
	 * depend on cm_t_level3_head, and deletes there do not touch it.
	 */
	private static SQLResult createCPmTSvcProfile( SQLResult SQLR ) {
		Statement	stmt = null;;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			
			query.append( "create table if not exists cpm_t_svc_profile" );
			// profile is unique but nullable. InnoDB unique indexes accept several NULL rows, so
			// uniqueness holds only among non-null profiles. tinyint is signed, covering -128 to
			// 127.
			query.append( "(	profile				tinyint		unique," );
			query.append( "	ncos				tinyint		not null," );
			query.append( "	clip				tinyint		not null," );
			query.append( "	clir				tinyint		not null," );
			query.append( "	three_pty			tinyint		not null," );
			query.append( "	cfu					tinyint		not null," );
			query.append( "	cfb					tinyint		not null," );
			query.append( "	cfnr_cfd			tinyint		not null," );
			query.append( "	acr					tinyint		not null," );
			query.append( "	ccbs				tinyint		not null," );
			query.append( "	ccnr				tinyint		not null," );
			query.append( "	cw					tinyint		not null," );
			// The last column has no trailing comma because no constraint clause follows.
			query.append( "	hold				tinyint		not null" );
			query.append( ") engine=InnoDB" );

			stmt.executeUpdate( query.toString() );
			stmt.close();
	
			if( !single_conn ) {
				DbCommon.close( conn );
			}
	
			DbCommon.debugMsg( "[success] create table cpm_t_svc_profile" );
			SQLR.result = SUCC_CODE;
		}
		catch( SQLException e ) {
			// The return value is dropped. Since this is the final step, a failure here leaves
			// createCPmTables returning whatever result the acoustic_anm index step left.
			DbCommon.creationErrorCheck( e, "cpm_t_svc_profile" );
		}
		finally {
			if( stmt != null ) {
				try { stmt.close(); } catch( Exception e ) {}
			}
			if( !single_conn ) {
				if( conn != null ) {
					try { DbCommon.close( conn ); } catch( Exception e ) { e.toString(); }
				}
			}
		}

		return SQLR;
	}
	

}
