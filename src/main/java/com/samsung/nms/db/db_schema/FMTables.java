/*
 * Builds the fault-management part of a MySQL database schema by sending CREATE TABLE, CREATE
 * INDEX and CREATE VIEW statements, plus one bulk insert of default client ids. main sets the
 * project name and then calls createFmTables, which runs the creator methods in an order that puts
 * each referenced table before the tables, indexes and views that depend on it. Each create or
 * insert method asks SingleConnection for a connection first, falls back to ConnectionPool, runs
 * its SQL and reports through an SQLResult filled in by DbCommon. The statistics tables and the
 * trouble-ticket result table are MERGE tables over twelve monthly MyISAM children, which are
 * created before their parent.
 */
package com.samsung.nms.db.db_schema;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class FMTables
{
	/**
	 * Codes passed as table_type to the statistics creators. Each one picks a table-name prefix
	 * (hourly, daily or monthly) and the width of the char alarm_time column: 13 for HOUR_STATS,
	 * 10 for DAY_STATS and 7 for MONTH_STATS.
	 */
	private static final int HOUR_STATS = 1;
	private static final int DAY_STATS = 2;
	private static final int MONTH_STATS = 3;
	
    /**
     * Runs every creator in dependency order. Each returned SQLResult overwrites the one before it
     * and none is checked, so a failing step does not stop later steps, and the caller learns
     * nothing about failures from this void method.
     */
    public static void createFmTables()
    {
    	DbCommon.traceMsg("-------------------- FM tables --------------------");
    	
    	SQLResult SQLR = new SQLResult();
    	// The project name decides which email and trouble-ticket variant is built below. It must
    	// be non-null, because equals is called on it.
    	String project_name = CreateDbSchema.getProjectName();
    	    	
    	// fm_t_listener has no foreign keys, so its place in the sequence does not matter.
    	SQLR = createTableFm_T_Listener();
    	
        // tables for alarm management
        SQLR = createTableFm_T_Alarms_Events();
        // Indexes follow their table, because CREATE INDEX fails on a table that does not exist
        // yet.
        SQLR = createIndexFm_I_Alarms_Events();
        SQLR = createIndexFm_I_Alarms_Events_AlarmTime();
	    SQLR = createIndexFm_I_Alarms_Events_Severity();
	    SQLR = createIndexFm_I_Alarms_Events_AlarmGroup();
        // fm_t_alarms and fm_t_events both declare a foreign key to fm_t_alarms_events(seq_no).
        // Moving these calls above the creation of that table would make their CREATE TABLE fail.
        SQLR = createTableFm_T_Alarms();
        SQLR = createIndexFm_I_Alarms();
        SQLR = createTableFm_T_Events();
        
        // The default client ids can only be inserted once fm_t_random_client_id exists, so these
        // three calls keep this order.
        SQLR = createTableFm_T_Client_List();
        SQLR = createTableFmRandomClientId();
        SQLR = insDefaultFmRandomClientId();
        
        // Each call creates twelve monthly child tables, a unique index on each child, and then a
        // MERGE parent over the children: 3 × (12 + 12 + 1) = 75 statements in all.
        SQLR = createTableFm_T_Statistics(HOUR_STATS);
        SQLR = createTableFm_T_Statistics(DAY_STATS);
        SQLR = createTableFm_T_Statistics(MONTH_STATS);
        
        // The views come after every base table they read. The *_alarms_events views and
        // fm_v_all_alarms_events select from the earlier alarm views, so these seven calls must
        // stay in this order.
        SQLR = createViewFm_V_Uncleared_Alarms();
        SQLR = createViewFm_V_Cleared_Alarms();
        SQLR = createViewFm_V_All_Alarms();
        SQLR = createViewFm_V_Uncleared_Alarms_Events();
        SQLR = createViewFm_V_Cleared_Alarms_Events();
        SQLR = createViewFm_V_Alarms_Events();
        SQLR = createViewFm_V_All_Alarms_Events();
        
        // WSM and OSM build different shapes of fm_t_email_message and fm_t_trouble_ticket under
        // the same names. A project name can match at most one of the two checks, so at most one
        // set is created, and any other name gets neither set.
        if(project_name.equals("WSM"))
        {
        	SQLR = createTableFm_T_Email_Message_WSM();
        	SQLR = createTableFm_T_Trouble_Ticket_WSM();
        	SQLR = createIndexFm_I_Trouble_Ticket_WSM();
        }
        
        if(project_name.equals("OSM"))
        {
        	// In the OSM variant, the message table references fm_t_email_list and the
        	// trouble-ticket table references the message table, so these three run in this order.
        	SQLR = createTableFm_T_Email_List_OSM();
        	SQLR = createTableFm_T_Email_Message_OSM();
        	SQLR = createTableFm_T_Trouble_Ticket_OSM();
        	SQLR = createIndexFm_I_Trouble_Ticket_OSM();	
        }
        // These run for every project. fm_t_tt_group and fm_t_trouble_ticket_conf have tt_user_id
        // foreign keys to fm_t_tt_user_list, so the user list is created first.
        SQLR = createTableFm_T_TT_User_List();
        SQLR = createUIndexFm_I_TT_User_List();
        SQLR = createTableFm_T_TT_Group();
        SQLR = createTableFm_T_Trouble_Ticket_Conf();
        SQLR = createUIndexFm_UI_TT_Conf();
        SQLR = createTableFm_T_TT_Result();
    }
    
    /**
     * Creates fm_t_listener. It is the only alarm table here whose seq_no is auto_increment, so
     * the database assigns the key, and the only one that carries location_alias and display_type.
     */
    public static SQLResult createTableFm_T_Listener()
    {
    	SQLResult SQLR = new SQLResult();
    	
    	boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		try {
			// Prefers the shared single connection and borrows from the pool only when none is
			// available. single_connection records which case applies, so this method closes only
			// a pooled connection and leaves the single connection open for its owner.
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create table
			query.delete(0, query.length());

			query.append("CREATE TABLE fm_t_listener");
	        query.append("(");
	        query.append("seq_no bigint auto_increment,");
	        query.append("ne_type varchar(20),");
	        query.append("ne_version varchar(10),");
	        query.append("msg_name varchar(100),");
	        query.append("level1_id smallint not null,");
	        query.append("level2_id smallint not null,");
	        query.append("level3_id smallint not null,");
	        query.append("level4_id smallint not null,");
	        query.append("level5_id smallint not null,");
	        query.append("level6_id smallint not null,");
	        query.append("level7_id smallint not null,");
	        query.append("level8_id smallint not null,");
	        query.append("level9_id smallint not null,");
	        query.append("level10_id smallint not null,");
	        query.append("lloc varchar(100),");
	        query.append("location_alias varchar(200),");	        
	        query.append("event_type tinyint,");
	        query.append("display_type tinyint,");
	        query.append("alarm_time datetime not null,");
	        query.append("severity tinyint not null,");
	        query.append("service_affect tinyint,");
	        query.append("alarm_group tinyint,");
	        query.append("alarm_id varchar(10),");
	        query.append("probcause_int int,");
	        query.append("probcause_str text,");
	        query.append("additional_text text,");
	        query.append("clear_type tinyint,");
	        query.append("reserve_int int,");
	        query.append("reserve_str varchar(100),");	        
	        query.append("constraint fm_t_listener_pk_seq_no primary key(seq_no)");
	        query.append(") engine=InnoDB");
	        // The update count that executeUpdate returns for DDL is not used. Any SQLException,
	        // including one raised because the table already exists, goes to the catch.
	        stmt.executeUpdate(query.toString());
			stmt.close();
			
			// A pooled connection is released here on success. In single-connection mode nothing
			// is closed.
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_t_listener !");

		} catch (SQLException e) {
			// creationErrorCheck receives the table name and builds the SQLResult that is
			// returned. The early return still runs the finally block below.
			SQLR = DbCommon.creationErrorCheck(e, "fm_t_listener");
			
			return SQLR;
			
		} finally {
			// This runs on both paths. JDBC defines close on an already-closed Statement as having
			// no effect. Exceptions from either close are swallowed, so they cannot replace the
			// result being returned.
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
    	return SQLR;
    }
    
    
    /**
     * Creates fm_t_alarms_events, the parent table keyed by seq_no for both fm_t_alarms and
     * fm_t_events. seq_no is not auto_increment, so the writer supplies it. A row with a given
     * seq_no must exist here before a child row with that seq_no can be inserted.
     */
    public static SQLResult createTableFm_T_Alarms_Events()
    {
    	SQLResult SQLR = new SQLResult();
    	
    	boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create table
			query.delete(0, query.length());

			query.append("CREATE TABLE fm_t_alarms_events");
	        query.append("(");
	        query.append("seq_no bigint,");
	        query.append("level1_id smallint not null,");
	        query.append("level2_id smallint not null,");
	        query.append("level3_id smallint not null,");
	        query.append("level4_id smallint not null,");
	        query.append("level5_id smallint not null,");
	        query.append("level6_id smallint not null,");
	        query.append("level7_id smallint not null,");
	        query.append("level8_id smallint not null,");
	        query.append("level9_id smallint not null,");
	        query.append("level10_id smallint not null,");
	        query.append("lloc varchar(100),");
	        query.append("event_type tinyint,");
	        query.append("alarm_time datetime not null,");
	        query.append("severity tinyint not null,");
	        query.append("alarm_group tinyint,");
	        query.append("ack_type tinyint,");
	        query.append("clear_type tinyint,");
	        query.append("alarm_id varchar(10),");
	        query.append("probcause_int int,");
	        // The primary key on seq_no is the index the two child foreign keys refer to. InnoDB
	        // rejects a foreign key whose referenced columns have no index.
	        query.append("constraint fm_t_alarms_events_pk_seq_no primary key(seq_no)");
	        // InnoDB is needed for the foreign keys and the ON DELETE CASCADE in the child tables.
	        // MyISAM does not enforce them.
	        query.append(") engine=InnoDB");
	        stmt.executeUpdate(query.toString());
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_t_alarms_events !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_t_alarms_events");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
    	return SQLR;
    }


    /**
     * Composite index that starts with clear_type, then the ten level ids, lloc, severity,
     * alarm_id and probcause_int. By the leftmost-prefix rule, a filter on clear_type, or on
     * clear_type with level1_id, can use it, but a filter on level1_id alone cannot.
     */
    public static SQLResult createIndexFm_I_Alarms_Events()
    {
        SQLResult SQLR = new SQLResult();
        
        boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create index
			query.delete(0, query.length());

	        query.append("CREATE INDEX fm_i_alarms_events on fm_t_alarms_events");
	        query.append("( clear_type, level1_id, level2_id, level3_id, level4_id, level5_id,");
	        query.append("level6_id, level7_id, level8_id, level9_id, level10_id, lloc, severity,");
	        query.append("alarm_id, probcause_int)");
	        stmt.executeUpdate(query.toString());
			
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create index fm_i_alarms_events !");

		} catch (SQLException e) {
			// The two-name form of creationErrorCheck passes the index name and the table it
			// belongs to.
			SQLR = DbCommon.creationErrorCheck(e, "fm_i_alarms_events", "fm_t_alarms_events");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
        return SQLR;
    }
    
    /**
     * Single-column index on alarm_time, which does not appear in the composite index, so
     * time-range filters have an index of their own.
     */
    public static SQLResult createIndexFm_I_Alarms_Events_AlarmTime()
    {
        SQLResult SQLR = new SQLResult();
        
        boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create index
			query.delete(0, query.length());

	        query.append("CREATE INDEX fm_i_alarms_events_alarmtime on fm_t_alarms_events");
	        query.append("( alarm_time )");
	        stmt.executeUpdate(query.toString());
			
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create index fm_i_alarms_events_alarmtime !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_i_alarms_events_alarmtime", "fm_t_alarms_events");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
        return SQLR;
    }
    
    /**
     * Single-column index on severity. The composite index holds severity only after twelve
     * leading columns, so it is of no use for a severity-only filter.
     */
    public static SQLResult createIndexFm_I_Alarms_Events_Severity()
    {
        SQLResult SQLR = new SQLResult();
        
        boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create index
			query.delete(0, query.length());

	        query.append("CREATE INDEX fm_i_alarms_events_severity on fm_t_alarms_events");
	        query.append("( severity )");
	        stmt.executeUpdate(query.toString());
			
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create index fm_i_alarms_events_severity !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_i_alarms_events_severity", "fm_t_alarms_events");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
        return SQLR;
    }
    
    /**
     * Single-column index on alarm_group, which the composite index does not cover at all.
     */
    public static SQLResult createIndexFm_I_Alarms_Events_AlarmGroup()
    {
        SQLResult SQLR = new SQLResult();
        
        boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create index
			query.delete(0, query.length());

	        query.append("CREATE INDEX fm_i_alarms_events_alarmgroup on fm_t_alarms_events");
	        query.append("( alarm_group )");
	        stmt.executeUpdate(query.toString());
			
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create index fm_i_alarms_events_alarmgroup !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_i_alarms_events_alarmgroup", "fm_t_alarms_events");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
        return SQLR;
    }

	/**
	 * Creates fm_t_alarms, the alarm detail table with acknowledge and clear bookkeeping (ack_*,
	 * clear_*, cleared_by_seq_no, gen_count, duration_time). Its columns and their order match
	 * fm_t_events. The views below combine the two with select * and union all, which needs equal
	 * column counts, so a column added here must be added to fm_t_events at the same position.
	 */
	public static SQLResult createTableFm_T_Alarms()
    {
    	SQLResult SQLR = new SQLResult();
    	
    	boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create table
			query.delete(0, query.length());

			query.append("CREATE TABLE fm_t_alarms");
	        query.append("( seq_no bigint,");
	        query.append("level1_id smallint not null,");
	        query.append("level2_id smallint not null,");
	        query.append("level3_id smallint not null,");
	        query.append("level4_id smallint not null,");
	        query.append("level5_id smallint not null,");
	        query.append("level6_id smallint not null,");
	        query.append("level7_id smallint not null,");
	        query.append("level8_id smallint not null,");
	        query.append("level9_id smallint not null,");
	        query.append("level10_id smallint not null,");
	        query.append("lloc varchar(100),");
	        query.append("event_type tinyint,");
	        query.append("alarm_time datetime not null,");
	        query.append("severity tinyint not null,");
	        query.append("service_affect tinyint,");
	        query.append("alarm_group tinyint,");
	        query.append("alarm_id varchar(10),");
	        query.append("probcause_int int,");
	        query.append("probcause_str text,");
	        query.append("additional_text text,");
	        query.append("ack_type tinyint,");
	        query.append("ack_user varchar(20),");
	        query.append("ack_time datetime,");
	        query.append("clear_type tinyint,");
	        query.append("clear_user varchar(20),");
	        query.append("clear_time datetime,");
	        query.append("cleared_by_seq_no bigint,");
	        query.append("gen_count int,");
	        query.append("reserve_int int,");
	        query.append("reserve_str varchar(100),");	 
	        // The \t is a tab inside the SQL text and acts as whitespace, so the column is
	        // duration_time int.
	        query.append("duration_time\tint,");
	        query.append("ne_type varchar(20),");
	        query.append("ne_version varchar(10),");
	        query.append("msg_name varchar(100),");
	        query.append("constraint fm_t_alarms_pk_seq_no primary key(seq_no),");
	        // seq_no is both the primary key and a foreign key, so each row shares its seq_no with
	        // exactly one fm_t_alarms_events row. Deleting that parent row deletes this row too.
	        query.append("constraint fm_t_alarms_fk_seq_no foreign key(seq_no) references fm_t_alarms_events(seq_no) ");
	        query.append("on delete cascade ");
	        query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_t_alarms !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_t_alarms");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
    	return SQLR;
    }


    /**
     * Same column order as fm_i_alarms_events, so the same leftmost-prefix rule applies to queries
     * on fm_t_alarms.
     */
    public static SQLResult createIndexFm_I_Alarms()
    {
        SQLResult SQLR = new SQLResult();
        
        boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create index
			query.delete(0, query.length());

	        query.append("CREATE INDEX fm_i_alarms on fm_t_alarms");
	        query.append("( clear_type, level1_id, level2_id, level3_id, level4_id, level5_id,");
	        query.append("level6_id, level7_id, level8_id, level9_id, level10_id, lloc, severity,");
	        query.append("alarm_id, probcause_int )");
	        stmt.executeUpdate(query.toString());
			
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create index fm_i_alarms !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_i_alarms", "fm_t_alarms");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
        return SQLR;
    }

    /**
     * Creates fm_t_events with exactly the column list of fm_t_alarms and the same kind of seq_no
     * foreign key to fm_t_alarms_events. Nothing in these definitions prevents one seq_no from
     * appearing in both fm_t_alarms and fm_t_events.
     */
    public static SQLResult createTableFm_T_Events()
    {
    	SQLResult SQLR = new SQLResult();
    	
    	boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create table
			query.delete(0, query.length());

			query.append("CREATE TABLE fm_t_events");
	        query.append("( seq_no bigint,");
	        query.append("level1_id smallint not null,");
	        query.append("level2_id smallint not null,");
	        query.append("level3_id smallint not null,");
	        query.append("level4_id smallint not null,");
	        query.append("level5_id smallint not null,");
	        query.append("level6_id smallint not null,");
	        query.append("level7_id smallint not null,");
	        query.append("level8_id smallint not null,");
	        query.append("level9_id smallint not null,");
	        query.append("level10_id smallint not null,");
	        query.append("lloc varchar(100),");
	        query.append("event_type tinyint,");
	        query.append("alarm_time datetime not null,");
	        query.append("severity tinyint not null,");
	        query.append("service_affect tinyint,");
	        query.append("alarm_group tinyint,");
	        query.append("alarm_id varchar(10),");
	        query.append("probcause_int int,");
	        query.append("probcause_str text,");
	        query.append("additional_text text,");
	        query.append("ack_type tinyint,");
	        query.append("ack_user varchar(20),");
	        query.append("ack_time datetime,");
	        query.append("clear_type tinyint,");
	        query.append("clear_user varchar(20),");
	        query.append("clear_time datetime,");
	        query.append("cleared_by_seq_no bigint,");
	        query.append("gen_count int,");
	        query.append("reserve_int int,");
	        query.append("reserve_str varchar(100),");	
	        query.append("duration_time\tint,");
	        query.append("ne_type varchar(20),");
	        query.append("ne_version varchar(10),");
	        query.append("msg_name varchar(100),");
	        query.append("constraint fm_t_events_pk_seq_no primary key(seq_no),");
	        query.append("constraint fm_t_events_fk_seq_no foreign key(seq_no) references fm_t_alarms_events(seq_no) ");
	        query.append("on delete cascade ");
	        query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_t_events !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_t_events");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
    	return SQLR;
    }
    
    /**
     * Creates the WSM message table: one subject and message per alarm_id for each combination of
     * the first three level ids. Inserting the same four key values twice fails. MySQL treats
     * primary-key columns as NOT NULL, so alarm_id cannot be null even though it has no explicit
     * constraint.
     */
    public static SQLResult createTableFm_T_Email_Message_WSM()
    {
    	SQLResult SQLR = new SQLResult();
    	
    	boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create table
			query.delete(0, query.length());

			query.append("CREATE TABLE fm_t_email_message");
            query.append("(");
            query.append("level1_id smallint not null,");
            query.append("level2_id smallint not null,");
            query.append("level3_id smallint not null,");
            query.append("alarm_id varchar(10),");
            query.append("subject varchar(100),");
            query.append("message text,");
            query.append("send_flag tinyint,");
            query.append("constraint fm_t_email_message_pk ");
            query.append("primary key(level1_id,level2_id,level3_id,alarm_id)");
            query.append(") engine=InnoDB");
	        stmt.executeUpdate(query.toString());
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_t_email_message !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_t_email_message");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
    	return SQLR;
    }
    
    /**
     * Creates the WSM trouble-ticket table. It has no primary key, so duplicate rows are accepted.
     * The four key columns of each row must match a row of fm_t_email_message, and deleting that
     * message deletes its tickets.
     */
    public static SQLResult createTableFm_T_Trouble_Ticket_WSM()
    {
    	SQLResult SQLR = new SQLResult();
    	
    	boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create table
			query.delete(0, query.length());

			query.append("CREATE TABLE fm_t_trouble_ticket");
            query.append("(");
            query.append("level1_id smallint not null,");
            query.append("level2_id smallint not null,");
            query.append("level3_id smallint not null,");
            query.append("alarm_id varchar(10),");
            query.append("mail_option tinyint,");
            query.append("mail_addr varchar(40),");
            query.append("gen_time datetime,");
            query.append("constraint fm_t_trouble_ticket_fk foreign key");
            query.append("(level1_id,level2_id,level3_id,alarm_id) ");
            query.append("references fm_t_email_message");
            query.append("(level1_id,level2_id,level3_id,alarm_id) on delete cascade");
            query.append(") engine=InnoDB");
	        stmt.executeUpdate(query.toString());
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_t_trouble_ticket !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_t_trouble_ticket");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
    	return SQLR;
    }
    
    /**
     * Indexes the four foreign-key columns in the order they are declared, which matches the key
     * of fm_t_email_message.
     */
    public static SQLResult createIndexFm_I_Trouble_Ticket_WSM()
    {
    	SQLResult SQLR = new SQLResult();
    	
    	boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create index
			query.delete(0, query.length());

	        query.append("CREATE INDEX fm_i_trouble_ticket on fm_t_trouble_ticket");
	        query.append("(level1_id, level2_id, level3_id, alarm_id)");
	        stmt.executeUpdate(query.toString());
			
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create index fm_i_trouble_ticket !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_i_trouble_ticket", "fm_t_trouble_ticket");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
    	return SQLR;
    }
    
    //osm mail table
    public static SQLResult createTableFm_T_Email_List_OSM()
    {
    	SQLResult SQLR = new SQLResult();
    	
    	boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create table
			query.delete(0, query.length());

			query.append("CREATE TABLE fm_t_email_list");
            query.append("(");
            query.append("email_addr varchar(40),");
            query.append("user_name varchar(20) not null,");
            query.append("description text,");
            query.append("constraint fm_t_email_list_pk ");
            query.append("primary key(email_addr)");
            query.append(") engine=InnoDB");
	        stmt.executeUpdate(query.toString());
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_t_email_list !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_t_email_list");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
    	return SQLR;
    }
    
    /**
     * Creates the OSM message table. email_addr is part of the primary key, so one alarm at one
     * level triple can have a separate message row for each recipient. Deletes cascade in a chain:
     * removing an address from fm_t_email_list deletes its messages here, and those deletions
     * cascade into fm_t_trouble_ticket.
     */
    public static SQLResult createTableFm_T_Email_Message_OSM()
    {
    	SQLResult SQLR = new SQLResult();
    	
    	boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create table
			query.delete(0, query.length());

			query.append("CREATE TABLE fm_t_email_message");
            query.append("(");
            query.append("level1_id smallint not null,");
            query.append("level2_id smallint not null,");
            query.append("level3_id smallint not null,");
            // alarm_id and email_addr are declared not null here, unlike in the WSM variant. Both
            // are primary-key columns that fm_t_trouble_ticket references.
            query.append("alarm_id varchar(10) not null,");
            query.append("email_addr varchar(40) not null,");
            query.append("message text,");
            query.append("mail_option varchar(10),");
            query.append("set_time datetime not null,");
            query.append("status tinyint,");
            query.append("constraint fm_t_email_message_pk ");
            query.append("primary key(level1_id,level2_id,level3_id,alarm_id,email_addr),");
            query.append("constraint fm_t_email_message_fk_email_addr ");
            query.append("foreign key(email_addr) references fm_t_email_list(email_addr) ");
            query.append("on delete cascade");
            query.append(") engine=InnoDB");
	        stmt.executeUpdate(query.toString());
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_t_email_message !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_t_email_message");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
    	return SQLR;
    }
    
    /**
     * Creates the OSM trouble-ticket log. Its five-column foreign key must match a
     * fm_t_email_message row exactly. There is no primary key, so repeated sends to the same
     * recipient can each get a row with its own send_time and result.
     */
    public static SQLResult createTableFm_T_Trouble_Ticket_OSM()
    {
    	SQLResult SQLR = new SQLResult();
    	
    	boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create table
			query.delete(0, query.length());

			query.append("CREATE TABLE fm_t_trouble_ticket");
            query.append("(");
            query.append("level1_id smallint not null,");
            query.append("level2_id smallint not null,");
            query.append("level3_id smallint not null,");
            query.append("alarm_id varchar(10) not null,");
            query.append("email_addr varchar(40) not null,");
            query.append("message text,");
            query.append("send_time datetime,");
            query.append("result tinyint,");
            query.append("constraint fm_t_trouble_ticket_fk foreign key");
            query.append("(level1_id,level2_id,level3_id,alarm_id,email_addr) ");
            query.append("references fm_t_email_message");
            query.append("(level1_id,level2_id,level3_id,alarm_id,email_addr) on delete cascade");
            query.append(") engine=InnoDB");
	        stmt.executeUpdate(query.toString());
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_t_trouble_ticket !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_t_trouble_ticket");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
    	return SQLR;
    }
    
    public static SQLResult createIndexFm_I_Trouble_Ticket_OSM()
    {
    	SQLResult SQLR = new SQLResult();
    	
    	boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create index
			query.delete(0, query.length());
			
	        query.append("CREATE INDEX fm_i_trouble_ticket on fm_t_trouble_ticket");
	        // send_time comes last, after the five foreign-key columns, so the tickets for one
	        // recipient and alarm can be read from this index in send-time order.
	        query.append("(level1_id, level2_id, level3_id, alarm_id, email_addr, send_time)");
	        stmt.executeUpdate(query.toString());
			
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create index fm_i_trouble_ticket !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_i_trouble_ticket", "fm_t_trouble_ticket");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
    	return SQLR;
    }
    
    /**
     * Creates fm_t_client_list, where client_id is assigned by auto_increment and every row needs
     * last_seq and last_time. daemon may be null.
     */
    public static SQLResult createTableFm_T_Client_List()
    {
    	SQLResult SQLR = new SQLResult();
    	
    	boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create table
			query.delete(0, query.length());

			query.append("create table fm_t_client_list");
			query.append("( client_id bigint auto_increment,");
			query.append("last_seq bigint not null,");
			query.append("last_time datetime not null,");
			query.append("daemon int,");
			query.append("constraint fm_t_client_list_pk_id ");
			query.append("primary key(client_id)");
			query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_t_client_list !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_t_client_list");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}

    	return SQLR;
    }
    /**
     * Creates one monthly MyISAM child of a statistics MERGE table. month 1..12 becomes a
     * two-digit suffix, and table_type chooses the prefix and the alarm_time width. For example,
     * (DAY_STATS, 7) gives fm_t_daily_alarms_07 with alarm_time char(10). table_type must be one
     * of the three constants, otherwise table_name stays null.
     */
    public static SQLResult createTableFmStatisticsChildTable(int table_type, int month)
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		
		StringBuffer query = new StringBuffer();
		
		String table_name = null;
		String ftime = null;
		
		// Zero-pads the month so the name matches the ftime entries that
		// createTableFm_T_Statistics lists in the MERGE union. A month of 0, 13 or any other value
		// outside 1..12 gives the suffix 00, and the parent union never lists a table with that
		// suffix.
		switch(month)
		{
		case 1:
			ftime = "01";
			break;
		case 2:
			ftime = "02";
			break;
		case 3:
			ftime = "03";
			break;
		case 4:
			ftime = "04";
			break;
		case 5:
			ftime = "05";
			break;
		case 6:
			ftime = "06";
			break;
		case 7:
			ftime = "07";
			break;
		case 8:
			ftime = "08";
			break;
		case 9:
			ftime = "09";
			break;
		case 10:
			ftime = "10";
			break;
		case 11:
			ftime = "11";
			break;
		case 12:
			ftime = "12";
			break;
		default:
			ftime = "00";
			break;
		}
		
		if(table_type==HOUR_STATS)
		{
			table_name = new StringBuffer().append("fm_t_hourly_alarms_").append(ftime).toString();
		}
		else if(table_type==DAY_STATS)
		{
			table_name = new StringBuffer().append("fm_t_daily_alarms_").append(ftime).toString();
		}
		else if(table_type==MONTH_STATS)
		{
			table_name = new StringBuffer().append("fm_t_monthly_alarms_").append(ftime).toString();
		}
		
		try
		{
			conn = SingleConnection.getConnection();
			
			if(conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			
			stmt = conn.createStatement();
			
			query.delete(0, query.length());
			
			query.append(new StringBuffer().append("CREATE TABLE ").append(table_name).toString());
			query.append("(");
			query.append("level1_id smallint not null,");
			query.append("level2_id smallint not null,");
			query.append("level3_id smallint not null,");
			query.append("level4_id smallint not null,");
			query.append("level5_id smallint not null,");
			query.append("level6_id smallint not null,");
			query.append("level7_id smallint not null,");
			query.append("level8_id smallint not null,");
			query.append("level9_id smallint not null,");
			query.append("level10_id smallint not null,");
			// lloc is not null here, unlike in the alarm tables. It is one of the columns of the
			// unique index built on this table.
			query.append("lloc varchar(100) not null,");
			
			// The alarm_time width depends on the granularity: 13, 10 or 7 characters for hourly,
			// daily or monthly tables. It must match the width the parent MERGE table uses for the
			// same table_type.
			if(table_type==HOUR_STATS)
			{
				query.append("alarm_time char(13) not null,");
			}
			else if(table_type==DAY_STATS)
			{
				query.append("alarm_time char(10) not null,");
			}
			else if(table_type==MONTH_STATS)
			{
				query.append("alarm_time char(7) not null,");
			}

			query.append("severity tinyint,");
			query.append("alarm_group tinyint,");
			query.append("alarm_id varchar(10),");
			query.append("count int");
			// MyISAM because a MERGE table can only union identical MyISAM tables. Any change to
			// this column list must also be made in createTableFm_T_Statistics, or the MERGE
			// parent will not work over the children.
			query.append(") engine=MyISAM");
	
			stmt.executeUpdate(query.toString());
			
			// The success message is logged before the pooled connection is released. The
			// statement itself is closed only in the finally block.
			DbCommon.debugMsg(new StringBuffer().append("[success] create table ")
												.append(table_name).append(" !").toString());
			
			if(single_connection == false) DbCommon.close(conn);
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, table_name);
			
			return SQLR;
		}
		finally
		{
			if(stmt != null) try{stmt.close();}catch(Exception e1){}
			if(single_connection == false && conn != null) try{DbCommon.close(conn);}catch(Exception e1){}
		}
		
		return SQLR;
	}
	
	/**
	 * Adds a unique index on the ten level ids, lloc, alarm_time, severity, alarm_group and
	 * alarm_id of one monthly child. Each bucket therefore has at most one row carrying its count,
	 * and a second insert with the same key fails. For example, (HOUR_STATS, 12) creates
	 * fm_ui_hourly_alarms_12 on fm_t_hourly_alarms_12. The same month-to-suffix rule as the child
	 * creator applies.
	 */
	public static SQLResult createUIndexOfFmStatisticsChildTable(int table_type, int month)
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;

		StringBuffer query = new StringBuffer();
		
		String table_name = null;
		String index_name = null;
		String ftime = null;
		
		switch(month)
		{
		case 1:
			ftime = "01";
			break;
		case 2:
			ftime = "02";
			break;
		case 3:
			ftime = "03";
			break;
		case 4:
			ftime = "04";
			break;
		case 5:
			ftime = "05";
			break;
		case 6:
			ftime = "06";
			break;
		case 7:
			ftime = "07";
			break;
		case 8:
			ftime = "08";
			break;
		case 9:
			ftime = "09";
			break;
		case 10:
			ftime = "10";
			break;
		case 11:
			ftime = "11";
			break;
		case 12:
			ftime = "12";
			break;
		default:
			ftime = "00";
			break;
		}
		
		if(table_type==HOUR_STATS)
		{
			table_name = new StringBuffer().append("fm_t_hourly_alarms_").append(ftime).toString();
			index_name = new StringBuffer().append("fm_ui_hourly_alarms_").append(ftime).toString();
		}
		else if(table_type==DAY_STATS)
		{
			table_name = new StringBuffer().append("fm_t_daily_alarms_").append(ftime).toString();
			index_name = new StringBuffer().append("fm_ui_daily_alarms_").append(ftime).toString();
		}
		else if(table_type==MONTH_STATS)
		{
			table_name = new StringBuffer().append("fm_t_monthly_alarms_").append(ftime).toString();
			index_name = new StringBuffer().append("fm_ui_monthly_alarms_").append(ftime).toString();
		}
		
		try
		{
			conn = SingleConnection.getConnection();
			
			if(conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			
			stmt = conn.createStatement();
			
			query.delete(0, query.length());
			
			query.append(new StringBuffer().append("CREATE UNIQUE INDEX ").append(index_name).toString());
			query.append(new StringBuffer().append(" on ").append(table_name).toString());
			query.append("(level1_id, level2_id, level3_id, level4_id, level5_id,");
			query.append("level6_id, level7_id, level8_id, level9_id, level10_id,");
			query.append("lloc, alarm_time, severity, alarm_group, alarm_id)");
			
			stmt.executeUpdate(query.toString());
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg(new StringBuffer().append("[success] create unique index ")
												.append(index_name).append(" !").toString());
		}
		catch(SQLException e)
		{
			// index_name and table_name are null here if table_type was none of the three
			// constants.
			SQLR = DbCommon.creationErrorCheck(e, index_name, table_name);
			
			return SQLR;
		}
		finally
		{
			if(stmt != null) try{stmt.close();}catch(Exception e1){}
			if(single_connection == false && conn != null) try{DbCommon.close(conn);}catch(Exception e1){}
		}
		
		return SQLR;
	}
	
	/**
	 * Builds one statistics family: twelve monthly children, each with its unique index, and then
	 * a MERGE parent that reads all twelve through one name. The child methods get their own
	 * connections. In single-connection mode they share this method's connection, and in pooled
	 * mode each borrows another one while this method keeps its own.
	 */
	public static SQLResult createTableFm_T_Statistics(int table_type)
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();
		
		String table_name = null;
		String[] ftime = {"01","02","03","04","05","06","07","08","09","10","11","12"};

		try
		{
			conn = SingleConnection.getConnection();
			
			if(conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			stmt = conn.createStatement();
	
			if(table_type == HOUR_STATS)
	        {
	            table_name = "fm_t_hourly_alarms";
	        }
	        else if(table_type == DAY_STATS)
	        {
	            table_name = "fm_t_daily_alarms";
	        }
	        else if(table_type == MONTH_STATS)
	        {
	            table_name = "fm_t_monthly_alarms";
	        }
			
			// The children come first because the MERGE definition names them. Each child's
			// SQLResult is overwritten by the next call and finally by the parent's outcome, so a
			// failed child is not reported by this method.
			for(int i=0; i<12; i++)
			{
				SQLR = createTableFmStatisticsChildTable(table_type,i+1);   //create the monthly child table
				SQLR = createUIndexOfFmStatisticsChildTable(table_type,i+1);//create the unique index of the child
			}
			
			query.delete(0, query.length());
			
			query.append(new StringBuffer().append("CREATE TABLE ").append(table_name).toString());
			query.append("(");
			query.append("level1_id smallint not null,");
			query.append("level2_id smallint not null,");
			query.append("level3_id smallint not null,");
			query.append("level4_id smallint not null,");
			query.append("level5_id smallint not null,");
			query.append("level6_id smallint not null,");
			query.append("level7_id smallint not null,");
			query.append("level8_id smallint not null,");
			query.append("level9_id smallint not null,");
			query.append("level10_id smallint not null,");
			query.append("lloc varchar(100) not null,");
			
			if(table_type==HOUR_STATS)
			{
				query.append("alarm_time char(13) not null,");
			}
			else if(table_type==DAY_STATS)
			{
				query.append("alarm_time char(10) not null,");
			}
			else if(table_type==MONTH_STATS)
			{
				query.append("alarm_time char(7) not null,");
			}

			query.append("severity tinyint,");
			query.append("alarm_group tinyint,");
			query.append("alarm_id varchar(10),");
			query.append("count int");
			// The union makes reads through the parent span all twelve months. No INSERT_METHOD is
			// given, and MySQL's default for MERGE tables then rejects inserts through the parent,
			// so writers must target a monthly child.
			query.append(") engine=MERGE ");
			query.append(" union=(");
			
			for(int i=0; i<12; i++)
			{
				// For HOUR_STATS this produces fm_t_hourly_alarms_01,…,fm_t_hourly_alarms_12). A
				// comma follows indexes 0 to 10, and the closing parenthesis follows index 11.
				query.append(new StringBuffer().append(table_name).append("_").append(ftime[i]).toString()); //add the child table to the merge union
				if(i<11)
					query.append(",");
				else
					query.append(")");
			}
			
			stmt.executeUpdate(query.toString());
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, table_name);
			
			return SQLR;
		}
		finally
		{
			if(stmt != null) try{stmt.close();}catch(Exception e1){}
			if(single_connection == false && conn != null) try{DbCommon.close(conn);}catch(Exception e1){}
		}
		
		return SQLR; 
	}
	
	/**
	 * Creates a view of the fm_t_alarms rows with clear_type equal to 1.
	 */
	public static SQLResult createViewFm_V_Uncleared_Alarms()
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		
		StringBuffer query = new StringBuffer();
		
		try
		{
			conn = SingleConnection.getConnection();
			
			if(conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			
			stmt = conn.createStatement();
			
			query.delete(0, query.length());
			
			query.append("CREATE VIEW fm_v_uncleared_alarms ");
			query.append("AS\tselect * from fm_t_alarms "); 
			// Together with fm_v_cleared_alarms (clear_type > 1), this splits fm_t_alarms into two
			// parts. A row whose clear_type is null, 0 or negative appears in neither view.
			query.append("WHERE clear_type = 1");
			stmt.executeUpdate(query.toString());
				
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_v_uncleared_alarms !");
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "fm_v_uncleared_alarms");
			
			return SQLR;
		}
		finally
		{
			if(stmt != null) try{stmt.close();}catch(Exception e1){}
			if(single_connection == false && conn != null) try{DbCommon.close(conn);}catch(Exception e1){}
		}
						
		return SQLR;
	}

	/**
	 * Creates a view of the fm_t_alarms rows with clear_type greater than 1.
	 */
	public static SQLResult createViewFm_V_Cleared_Alarms()
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		
		StringBuffer query = new StringBuffer();
		
		try
		{
			conn = SingleConnection.getConnection();
			
			if(conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			
			stmt = conn.createStatement();
			
			query.delete(0, query.length());
			
			query.append("CREATE VIEW fm_v_cleared_alarms ");
			query.append("AS\tselect * from fm_t_alarms "); 
			query.append("WHERE clear_type > 1");
			stmt.executeUpdate(query.toString());
				
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_v_cleared_alarms !");
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "fm_v_cleared_alarms");
			
			return SQLR;
		}
		finally
		{
			if(stmt != null) try{stmt.close();}catch(Exception e1){}
			if(single_connection == false && conn != null) try{DbCommon.close(conn);}catch(Exception e1){}
		}
						
		return SQLR;
	}
	
	/**
	 * Creates a view that lists every alarm plus one synthetic "clear" row for each alarm that has
	 * been cleared. For example, an alarm with seq_no 100 and cleared_by_seq_no 250 gives two
	 * rows: seq_no 100 with its own alarm_time and severity, and seq_no 250 whose alarm_time is
	 * alarm 100's clear_time, with severity 0 and clear_type 4.
	 */
	public static SQLResult createViewFm_V_All_Alarms()
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		
		StringBuffer query = new StringBuffer();
		
		try
		{
			conn = SingleConnection.getConnection();
			
			if(conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			
			stmt = conn.createStatement();
			
			query.delete(0, query.length());
			
			// Both selects must yield 35 columns in this order. The list fixes the view's column
			// names, and that order matches fm_t_events, which fm_v_all_alarms_events relies on.
			query.append("CREATE VIEW fm_v_all_alarms (");
			query.append("seq_no, level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id, ");
			query.append("level8_id, level9_id, level10_id, lloc, ");
			query.append("event_type, alarm_time, severity, service_affect, alarm_group, alarm_id, ");
			query.append("probcause_int, probcause_str, additional_text, ack_type, ack_user, ack_time, ");
			query.append("clear_type, clear_user, clear_time, cleared_by_seq_no, gen_count, reserve_int, reserve_str, duration_time,");
			query.append("ne_type,ne_version,msg_name) ");
			query.append("AS ");
			query.append("select seq_no, level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id, ");
			query.append("level8_id, level9_id, level10_id, lloc, ");
			query.append("event_type, alarm_time, severity, service_affect, alarm_group, alarm_id, ");
			query.append("probcause_int, probcause_str, additional_text, ack_type, ack_user, ack_time, ");
			query.append("clear_type, clear_user, clear_time, ");
			query.append("cleared_by_seq_no, gen_count, reserve_int, reserve_str, duration_time, ne_type, ne_version, msg_name ");
			query.append("from fm_t_alarms ");
			query.append("union all ");
			// Second branch: the clearing sequence number stands in as seq_no and clear_time
			// stands in as alarm_time. The fixed literals in the following lines mark the row as a
			// clear record rather than a copy of the alarm.
			query.append("select cleared_by_seq_no, level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, ");
			query.append("level7_id, level8_id, level9_id, level10_id, lloc, ");
			query.append("event_type, clear_time, ");
			query.append("0, ");	//severity : 0
			query.append("service_affect, alarm_group, alarm_id, probcause_int, probcause_str, additional_text, ");
			query.append("ack_type, ack_user, ack_time, ");
			query.append("4, ");	//clear_type : 4
			query.append("'N/A', ");	//clear_user : N/A
			query.append("NULL, ");	//clear_time : NULL
			query.append("-1, ");	//cleared_by_seq_no : -1
			query.append("1, ");	//gen_count : 1
			query.append("-1, ");	//reserve_int : -1
			query.append("NULL, ");	//reserve_str : NULL
			query.append("-1, ");	//duration_time : -1
			query.append("'N/A', ");	//ne_type : N/A
			query.append("'N/A', ");	//ne_version : N/A
			query.append("'N/A' ");//msg_name : N/A
			query.append("from fm_t_alarms ");
			// Only alarms with a positive cleared_by_seq_no produce a clear row. A value of 0, a
			// negative value or null gives none, so an uncleared alarm appears once.
			query.append("where cleared_by_seq_no > 0");
			stmt.executeUpdate(query.toString());
				
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_v_all_alarms !");
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "fm_v_all_alarms");
			
			return SQLR;
		}
		finally
		{
			if(stmt != null) try{stmt.close();}catch(Exception e1){}
			if(single_connection == false && conn != null) try{DbCommon.close(conn);}catch(Exception e1){}
		}
						
		return SQLR;
	}
	
    /**
     * Creates a view of the uncleared alarms followed by every fm_t_events row, with no clear
     * filter on the events. It reads fm_v_uncleared_alarms, so that view must exist first. select
     * * on both sides relies on fm_t_alarms and fm_t_events having the same columns in the same
     * order.
     */
    public static SQLResult createViewFm_V_Uncleared_Alarms_Events()
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		
		StringBuffer query = new StringBuffer();
		
		try
		{
			conn = SingleConnection.getConnection();
			
			if(conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			
			stmt = conn.createStatement();
			
			query.delete(0, query.length());
			
			
			query.append("CREATE VIEW fm_v_uncleared_alarms_events ");
			query.append("AS select * from fm_v_uncleared_alarms ");
			query.append("UNION ALL ");
			query.append("select * from fm_t_events");
			stmt.executeUpdate(query.toString());
				
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_v_uncleared_alarms_events !");
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "fm_v_uncleared_alarms_events");
			
			return SQLR;
		}
		finally
		{
			if(stmt != null) try{stmt.close();}catch(Exception e1){}
			if(single_connection == false && conn != null) try{DbCommon.close(conn);}catch(Exception e1){}
		}
						
		return SQLR;
	}
    
    /**
     * Creates a view of the cleared alarms (clear_type > 1) followed by all events. The event rows
     * are not filtered by clear_type, so an event with clear_type 1 still appears here.
     */
    public static SQLResult createViewFm_V_Cleared_Alarms_Events()
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		
		StringBuffer query = new StringBuffer();
		
		try
		{
			conn = SingleConnection.getConnection();
			
			if(conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			
			stmt = conn.createStatement();
			
			query.delete(0, query.length());
			
			
			query.append("CREATE VIEW fm_v_cleared_alarms_events ");
			query.append("AS\tselect * from fm_v_cleared_alarms ");
			query.append("UNION ALL ");
			query.append("select * from fm_t_events");
			stmt.executeUpdate(query.toString());
				
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_v_cleared_alarms_events !");
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "fm_v_cleared_alarms_events");
			
			return SQLR;
		}
		finally
		{
			if(stmt != null) try{stmt.close();}catch(Exception e1){}
			if(single_connection == false && conn != null) try{DbCommon.close(conn);}catch(Exception e1){}
		}
						
		return SQLR;
	}
    
    /**
     * Creates a view of every fm_t_alarms row and every fm_t_events row. union all keeps
     * duplicates, so a seq_no present in both tables gives two rows.
     */
    public static SQLResult createViewFm_V_Alarms_Events()
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		
		StringBuffer query = new StringBuffer();
		
		try
		{
			conn = SingleConnection.getConnection();
			
			if(conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			
			stmt = conn.createStatement();
			
			query.delete(0, query.length());
			
			
			query.append("CREATE VIEW fm_v_alarms_events ");
			query.append("AS\tselect * from fm_t_alarms ");
			query.append("UNION ALL ");
			query.append("select * from fm_t_events");
			stmt.executeUpdate(query.toString());
				
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_v_alarms_events !");
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "fm_v_alarms_events");
			
			return SQLR;
		}
		finally
		{
			if(stmt != null) try{stmt.close();}catch(Exception e1){}
			if(single_connection == false && conn != null) try{DbCommon.close(conn);}catch(Exception e1){}
		}
						
		return SQLR;
	}
    
    /**
     * Creates a view of fm_v_all_alarms, including its synthetic clear rows, followed by all
     * events. This works because fm_v_all_alarms declares its 35 columns in the same order as
     * fm_t_events.
     */
    public static SQLResult createViewFm_V_All_Alarms_Events()
	{
		SQLResult SQLR = new SQLResult();
				
		boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		
		StringBuffer query = new StringBuffer();
		
		try
		{
			conn = SingleConnection.getConnection();
			
			if(conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			
			stmt = conn.createStatement();
			
			query.delete(0, query.length());
			
			query.append("CREATE VIEW fm_v_all_alarms_events ");
			query.append("AS ");
			query.append("select * from fm_v_all_alarms ");
			query.append("union all ");
			query.append("select * from fm_t_events");
			stmt.executeUpdate(query.toString());
				
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_v_all_alarms_events !");
			
		}catch(SQLException e){
			SQLR = DbCommon.creationErrorCheck(e, "fm_v_all_alarms_events");
			
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e1){}
			if(single_connection == false && conn != null) try{DbCommon.close(conn);}catch(Exception e1){}
		}
						
		return SQLR;
	}
	
	/**
	 * Creates fm_t_random_client_id with a single not-null int column. The (4) is only a display
	 * width and does not limit the range of values. The table is MyISAM and has no key, so
	 * duplicate values are not rejected.
	 */
	public static SQLResult createTableFmRandomClientId()
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		
		StringBuffer query = new StringBuffer();

		try
		{
			conn = SingleConnection.getConnection();
			
			if(conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			
			stmt = conn.createStatement();
			
			query.delete(0, query.length());
			
			query.append("CREATE TABLE fm_t_random_client_id");
			query.append("(");
			query.append(" rand_num int(4) not null");
			query.append(") engine=MyISAM");
			
			// The full CREATE statement is logged before it is run.
			DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
			stmt.executeUpdate(query.toString());
			DbCommon.debugMsg("[success] create table fm_t_random_client_id !");
			
			if(single_connection == false) DbCommon.close(conn);
			SQLR.result = DbCommon.DB_SUCC;
			
		}catch(SQLException e){
			// After creationErrorCheck, this failure path also passes the result through sqlError
			// and prints it. The SQLResult returned is the one sqlError produces.
			SQLR = DbCommon.creationErrorCheck(e, "fm_t_random_client_id");
			SQLR=DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception ex){}
			if(single_connection == false && conn != null) {
				try {DbCommon.close(conn);}
				catch(Exception ex){}
			}
		}		
		return SQLR;
	}
	
	/**
	 * Fills fm_t_random_client_id with the ids 11 through 10000, but only when the table is empty,
	 * so repeated runs do not add duplicates. On an SQL failure it returns an SQLResult marked
	 * DB_FAIL and processed by sqlError.
	 */
	public static SQLResult insDefaultFmRandomClientId()
	{
		SQLResult SQLR = new SQLResult();
			
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		
		StringBuffer query = new StringBuffer();

		int db_count = 0;
		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();
			
			query.delete(0, query.length());
			// count(*) is aliased to count so the loop below can read it by that name.
			query.append("select count(*) count from fm_t_random_client_id");
			DbCommon.debugMsg(query.toString());
			
			rset = stmt.executeQuery(query.toString());
			// COUNT(*) with no GROUP BY returns a single row, so the loop body runs once. db_count
			// stays 0 only if the table really is empty.
			while (rset.next()) {
			 db_count  = rset.getInt("count");
			}
			rset.close();
			
			// fill the table with the client ids 11..10000 only when it is empty
			if (db_count <= 0) {
				// i runs from 0 to 9989 and the inserted value is i + 11. For example, i = 0
				// inserts 11 and i = 9989 inserts 10000, giving 9990 rows.
				for (int i = 0; i < 9990; i++) {
					query.delete(0, query.length());
					query.append("insert into fm_t_random_client_id ");
					query.append(new StringBuffer().append("values(").append(i + 11).append(")").toString());

					// One INSERT per value, so the fill takes 9990 round trips. MyISAM does not
					// roll back, so rows inserted before a failure stay in the table. A later run
					// then finds a count above zero and skips the fill, leaving the set
					// incomplete.
					stmt.executeUpdate(query.toString());
				}
			}
			
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] insert into fm_t_random_client_id table !");
			
		}catch(SQLException e){
			DbCommon.debugMsg("[error] insert into fm_t_random_client_id table");
			
		    // The result is marked DB_FAIL before sqlError adds the SQL error details. The pooled
		    // connection is released here and again in the finally block.
		    SQLR.result = DbCommon.DB_FAIL;
			SQLR=DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
		    
		    if(single_connection == false) DbCommon.close(conn);

			return SQLR;

		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception ex){}
			if(single_connection == false && conn != null) {
				try {DbCommon.close(conn);}
				catch(Exception ex){}
			}
		}
		
		return SQLR;
	}
	
	/**
	 * Creates the trouble-ticket recipient list, where user_id is assigned by auto_increment.
	 * fm_t_tt_group and fm_t_trouble_ticket_conf reference it, and deleting a user cascades into
	 * both.
	 */
	public static SQLResult createTableFm_T_TT_User_List()
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		
		StringBuffer query = new StringBuffer();
		
		try
		{
			conn = SingleConnection.getConnection();
			
			if(conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			query.delete(0, query.length());

			query.append("CREATE TABLE fm_t_tt_user_list");
			query.append("(");
			query.append("user_id int(8) auto_increment,");
			query.append("email_address varchar(100) not null,");
			query.append("phone_number varchar(20) not null,");
			query.append("sm_user_id varchar(20),");
			query.append("description varchar(200),");
			query.append("constraint fm_pk_tt_user_list ");
			query.append("primary key(user_id)");
            query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_t_tt_user_list !");
			
		}catch(SQLException e){
			SQLR = DbCommon.creationErrorCheck(e, "fm_t_tt_user_list");
			
			return SQLR;
			
		}finally{
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}

		return SQLR;
	}
	
	/**
	 * Creates a plain, non-unique index on (email_address, phone_number). Two users with the same
	 * address and phone number are accepted, and a lookup by email_address alone can still use the
	 * index because it is the leading column.
	 */
	public static SQLResult createUIndexFm_I_TT_User_List()
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create index
			query.delete(0, query.length());

	        query.append("CREATE INDEX fm_i_tt_user_list on fm_t_tt_user_list");
	        query.append("(email_address,phone_number)");
	        stmt.executeUpdate(query.toString());
			
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create index fm_i_tt_user_list !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_i_tt_user_list", "fm_t_tt_user_list");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) {}
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) {}
		}
		
		return SQLR;
	}
	
	/**
	 * Creates fm_t_tt_group, where gid is assigned by auto_increment. Each row belongs to one
	 * tt_user_id, and deleting that user from fm_t_tt_user_list deletes the user's group rows.
	 * group_name is not unique, so one group name can appear once for each member user.
	 */
	public static SQLResult createTableFm_T_TT_Group()
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			query.delete(0, query.length());

			query.append("CREATE TABLE fm_t_tt_group");
			query.append("(");
			query.append("gid int(4) auto_increment,");
			query.append("tt_user_id int(8) not null,"); //reference
			query.append("group_name varchar(20) not null,");
			query.append("tt_type tinyint(1) not null,");
			query.append("description varchar(200),");
			query.append("constraint fm_pk_tt_group ");
			query.append("primary key(gid),");
            query.append("constraint fm_fk_tt_group ");
            query.append("foreign key(tt_user_id) ");	
            query.append("references fm_t_tt_user_list");
            query.append("(user_id) on delete cascade");
            query.append(") engine=InnoDB");
	        stmt.executeUpdate(query.toString());
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_t_tt_group !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_t_tt_group");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
    	return SQLR;
	}
	
	/**
	 * Creates fm_t_trouble_ticket_conf, where tt_id is assigned by auto_increment. Each row says
	 * how one tt_user_id should be notified about one alarm_code at one level triple. The tabs
	 * inside the strings only lay out the column definitions and act as whitespace in SQL.
	 * Deleting the user cascades to the user's rows here.
	 */
	public static SQLResult createTableFm_T_Trouble_Ticket_Conf()
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			query.delete(0, query.length());

			query.append("CREATE TABLE fm_t_trouble_ticket_conf");
			query.append("( tt_id\t\t\tbigint(10) auto_increment,");
			query.append("\tlevel1_id\t\tint(4)\t\tnot null,");
			query.append("\tlevel2_id\t\tint(4)\t\tnot null,");
			query.append("\tlevel3_id\t\tint(4)\t\tnot null,");
			query.append("\talarm_code\t\tvarchar(10)\tnot null,");
			query.append("\ttt_user_id\t\tint(8)\t\tnot null,");
			query.append("\ttt_type\t\t\ttinyint(1)\tnot null,");
			query.append("\tsend_type\t\tint(4)\t\tnot null,");
			query.append("\tsubject\t\t\tvarchar(50)\tnot null,");
			query.append("\tadditional_text varchar(200),");
			query.append("\tsetup_time\t \tdatetime\tnot null,");
			query.append("constraint fm_pk_tt_conf ");
			query.append("primary key(tt_id),");
	        query.append("constraint fm_fk_tt_conf ");
	        query.append("foreign key(tt_user_id) ");
	        query.append("references fm_t_tt_user_list");
	        query.append("(user_id) on delete cascade");
	        query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table fm_t_trouble_ticket_conf !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_t_trouble_ticket_conf");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
    	return SQLR;
	}
	
	/**
	 * The unique index allows one configuration per level triple, alarm_code, user and tt_type.
	 * Inserting a second row with the same six values fails, while the same alarm with a different
	 * tt_type is accepted.
	 */
	public static SQLResult createUIndexFm_UI_TT_Conf()
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;

		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			
			if(conn == null){
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}			
			stmt = conn.createStatement();

			// create index
			query.delete(0, query.length());

	        query.append("CREATE UNIQUE INDEX fm_ui_tt_conf on fm_t_trouble_ticket_conf");
	        query.append("(level1_id, level2_id, level3_id, alarm_code, tt_user_id, tt_type)");
	        stmt.executeUpdate(query.toString());
			
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create index fm_ui_tt_conf !");

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "fm_ui_tt_conf", "fm_t_trouble_ticket_conf");
			
			return SQLR;
			
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception ex) {}
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) {}
		}
		
		return SQLR;
	}

	/**
	 * Builds the trouble-ticket result store in the same way as the statistics tables: twelve
	 * MyISAM monthly children, each with a unique index, then a MERGE parent named fm_t_tt_result
	 * over them. The results of the child calls are overwritten, so the returned SQLResult
	 * reflects only the parent's creation.
	 */
	public static SQLResult createTableFm_T_TT_Result()
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();
		
		String table_name = null;
		String[] ftime = {"01","02","03","04","05","06","07","08","09","10","11","12"};

		try
		{
			conn = SingleConnection.getConnection();
			
			if(conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();
			table_name = "fm_t_tt_result";
			
			for(int i=0; i<12; i++)
			{
				SQLR = createTableFmTTResultChildTable(i+1);   //create the monthly child table
				SQLR = createUIndexOfFmTTResultChildTable(i+1);//create the unique index of the child
				
			}
			query.delete(0, query.length());
			
			// The parent's column list must match createTableFmTTResultChildTable exactly, down to
			// types and order. Any change has to be made in both places or the MERGE table will
			// not work over the children.
			query.append(new StringBuffer().append("CREATE TABLE ").append(table_name).toString());
			query.append("(");
			query.append("\tlevel1_id\t\tsmallint\t\tnot null,");
			query.append("\tlevel2_id\t\tsmallint\t\tnot null,");
			query.append("\tlevel3_id\t\tsmallint\t\tnot null,");
			query.append("\talarm_code\t\tvarchar(10)\t\tnot null,");
			query.append("\tseverity\t\ttinyint(2)\t\tnot null,");
			query.append("\ttt_type\t\t\ttinyint(1)\t\tnot null,");
			query.append("\temail_address\tvarchar(100)\tnot null,");
			query.append("\tphone_number\tvarchar(20)\t\tnot null,");
			query.append("\tsend_type\t\tsmallint\t\tnot null,");
			query.append("\tsubject\t\t\tvarchar(50)\t\tnot null,");
			query.append("\tadditional_text varchar(200),");
			query.append("\tsent_time\t \tdatetime\t\tnot null,");
			query.append("\tresult\t\t\tsmallint\t\tnot null");
			query.append(") engine=MERGE ");
			query.append(" union=(");
			
			// Appends fm_t_tt_result_01 through fm_t_tt_result_12, with commas after the first
			// eleven and a closing parenthesis after the last. No INSERT_METHOD is given, so rows
			// are written to the monthly children rather than through the parent.
			for(int i=0; i<12; i++)
			{
				query.append(new StringBuffer().append(table_name).append("_").append(ftime[i]).toString()); //add the child table to the merge union
				if(i<11)
					query.append(",");
				else
					query.append(")");
			}
			
			stmt.executeUpdate(query.toString());
			stmt.close();
			
			if(single_connection == false)DbCommon.close(conn);
			
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, table_name);
			
			return SQLR;
		}
		finally
		{
			if(stmt != null) try {stmt.close();} catch(Exception ex) { }
			if(single_connection == false && conn != null) try {DbCommon.close(conn);} catch(Exception ex) { }
		}
		
    	return SQLR;
	}
	
	/**
	 * Creates one monthly MyISAM child named fm_t_tt_result_ plus a two-digit month. Months
	 * outside 1..12 become 00, a table the MERGE parent never lists. For example, month 9 gives
	 * fm_t_tt_result_09.
	 */
	public static SQLResult createTableFmTTResultChildTable(int month)
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;
		
		StringBuffer query = new StringBuffer();
		
		String table_name = null;
		String ftime = null;
		
		switch(month)
		{
		case 1:
			ftime = "01";
			break;
		case 2:
			ftime = "02";
			break;
		case 3:
			ftime = "03";
			break;
		case 4:
			ftime = "04";
			break;
		case 5:
			ftime = "05";
			break;
		case 6:
			ftime = "06";
			break;
		case 7:
			ftime = "07";
			break;
		case 8:
			ftime = "08";
			break;
		case 9:
			ftime = "09";
			break;
		case 10:
			ftime = "10";
			break;
		case 11:
			ftime = "11";
			break;
		case 12:
			ftime = "12";
			break;
		default:
			ftime = "00";
			break;
		}
		
		table_name = new StringBuffer().append("fm_t_tt_result_").append(ftime).toString();
		
		try
		{
			conn = SingleConnection.getConnection();
			
			if(conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			
			stmt = conn.createStatement();
			
			query.delete(0, query.length());
			
			query.append(new StringBuffer().append("CREATE TABLE ").append(table_name).toString());
			query.append("(");
			query.append("\tlevel1_id\t\tsmallint\t\tnot null,");
			query.append("\tlevel2_id\t\tsmallint\t\tnot null,");
			query.append("\tlevel3_id\t\tsmallint\t\tnot null,");
			query.append("\talarm_code\t\tvarchar(10)\t\tnot null,");
			query.append("\tseverity\t\ttinyint(2)\t\tnot null,");
			query.append("\ttt_type\t\t\ttinyint(1)\t\tnot null,");
			query.append("\temail_address\tvarchar(100)\tnot null,");
			query.append("\tphone_number\tvarchar(20)\t\tnot null,");
			query.append("\tsend_type\t\tsmallint\t\tnot null,");
			query.append("\tsubject\t\t\tvarchar(50)\t\tnot null,");
			query.append("\tadditional_text varchar(200),");
			query.append("\tsent_time\t \tdatetime\t\tnot null,");
			query.append("\tresult\t\t\tsmallint\t\tnot null");
			query.append(") engine=MyISAM");
	
			stmt.executeUpdate(query.toString());
			
			DbCommon.debugMsg(new StringBuffer().append("[success] create table ")
												.append(table_name).append(" !").toString());
			
			if(single_connection == false) DbCommon.close(conn);
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, table_name);
			
			return SQLR;
		}
		finally
		{
			if(stmt != null) try{stmt.close();}catch(Exception e1){}
			if(single_connection == false && conn != null) try{DbCommon.close(conn);}catch(Exception e1){}
		}
	
		return SQLR;
	}
	
	/**
	 * Adds a unique index to one monthly result child. Two results for the same level triple,
	 * alarm_code and tt_type cannot share a sent_time, and email_address is not part of the key.
	 * For example, month 5 creates fm_ui_tt_result_05 on fm_t_tt_result_05. The check applies
	 * within one month's table only, not across the MERGE parent.
	 */
	public static SQLResult createUIndexOfFmTTResultChildTable(int month)
	{
		SQLResult SQLR = new SQLResult();
		
		boolean single_connection = true;	
		Connection conn = null;
		Statement stmt = null;

		StringBuffer query = new StringBuffer();
		
		String table_name = null;
		String index_name = null;
		String ftime = null;
		
		switch(month)
		{
		case 1:
			ftime = "01";
			break;
		case 2:
			ftime = "02";
			break;
		case 3:
			ftime = "03";
			break;
		case 4:
			ftime = "04";
			break;
		case 5:
			ftime = "05";
			break;
		case 6:
			ftime = "06";
			break;
		case 7:
			ftime = "07";
			break;
		case 8:
			ftime = "08";
			break;
		case 9:
			ftime = "09";
			break;
		case 10:
			ftime = "10";
			break;
		case 11:
			ftime = "11";
			break;
		case 12:
			ftime = "12";
			break;
		default:
			ftime = "00";
			break;
		}
		
		table_name = new StringBuffer().append("fm_t_tt_result_").append(ftime).toString();
		index_name = new StringBuffer().append("fm_ui_tt_result_").append(ftime).toString();
		
		try
		{
			conn = SingleConnection.getConnection();
			
			if(conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			
			stmt = conn.createStatement();
			
			query.delete(0, query.length());
			
			query.append(new StringBuffer().append("CREATE UNIQUE INDEX ").append(index_name).toString());
			query.append(new StringBuffer().append(" on ").append(table_name).toString());
			query.append("(level1_id, level2_id, level3_id, alarm_code, tt_type, sent_time)");
			
			stmt.executeUpdate(query.toString());
			stmt.close();
			
			if(single_connection == false) DbCommon.close(conn);
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg(new StringBuffer().append("[success] create unique index ")
												.append(index_name).append(" !").toString());
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, index_name, table_name);
			
			return SQLR;
		}
		finally
		{
			if(stmt != null) try{stmt.close();}catch(Exception e1){}
			if(single_connection == false && conn != null) try{DbCommon.close(conn);}catch(Exception e1){}
		}
		
		return SQLR;
	}

    /**
     * Command-line entry point: opens a connection in single-connection mode, sets the project
     * name, builds every FM object and disconnects. The SQLResults from connecting and
     * disconnecting are not checked.
     */
    public static void main(String[] args)
    {
        SQLResult SQLR = new SQLResult();

		SQLR = DbCommon.doConnection(DbCommon.SINGLE_CONNECTION);

		System.out.println("Processing creation of FM DB schema.");
		
		// database schema		
		CreateDbSchema.setProjectName();
		
		// createFmTables reads the project name that was set just before this call, so that call
		// must come first.
		createFmTables();
		System.out.println("Complete processing creation of DB schema.");
		
		// Closes the single connection that the creators left open, because they release only
		// pooled connections.
		SQLR = SingleConnection.disconnectDb();
    }
}
