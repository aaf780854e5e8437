/*
 * Creates the GM tables, unique indexes and views, then seeds the default schedules.
 * createGmTables calls the creators in a fixed order. Each creator uses the shared
 * SingleConnection when one exists; otherwise it borrows a pooled connection and closes it itself,
 * and it reports through an SQLResult. The resource-statistics data is split into twelve per-month
 * tables for each granularity, and a MERGE table with the same columns reads them as one. When the
 * schedule type is "cron", default rows go into gm_t_schedule and setCronJob writes every row into
 * one crontab file; setCpScheduler instead sends a single schedule over RMI.
 */
package com.samsung.nms.db.db_schema;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.cron.DbRepositPeriod;
import com.samsung.nms.protocol.rmi.RmiHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
*
* This is a class for gm_tables.
*
**/
public class GMTables
{
	/**
	* method for creating GM tables.
	**/
	public static void createGmTables()
	{
		// Order matters here: each unique index is created straight after its table, because
		// CREATE INDEX on a table that does not exist yet fails, and the statistics MERGE tables
		// come after their month tables.
		DbCommon.traceMsg("-------------------- GM tables --------------------");

		// Every step's SQLResult is assigned to SQLR but never inspected, so a failing step does
		// not stop the steps after it, and the caller learns nothing from this void method.
		SQLResult	SQLR   = new SQLResult();

		// create gm_t_threshold table.
		SQLR = createTableGm_T_Threshold();

		// create gm_ui_threshold index.
		SQLR = createIndexGm_Ui_Threshold();

        // create gm_t_proc table.
		SQLR = createTableGm_T_Proc();

        // create gm_ui_proc index.
		SQLR = createIndexGm_Ui_Proc();

		// create gm_t_resource table.
		SQLR = createTableGm_T_Resource();

		// create gm_ui_resource index.
		SQLR = createIndexGm_Ui_Resource();

		// create gm_t_cpu table.
		SQLR = createTableGm_T_Cpu();

		// create gm_ui_cpu index.
		SQLR = createIndexGm_Ui_Cpu();

		// create gm_t_networkpacket table.
		SQLR = createTableGm_T_NetworkPacket();

		// create gm_v_lan view.
		SQLR = createViewGm_V_Lan();

		// create gm_v_prop_conf view.
		SQLR = createViewGm_V_Prop_Conf();

		// create gm_v_snmp_conf view.
		SQLR = createViewGm_V_Snmp_Conf();

		// create gm_v_tl1_conf view.
		SQLR = createViewGm_V_Tl1_Conf();

        // create gm_t_proc_hist table.
		SQLR = createTableGm_T_Proc_Hist();

        // create gm_ui_proc_hist index.
		SQLR = createIndexGm_Ui_Proc_Hist();

        // create gm_t_schedule table.
		SQLR = createGmTSchedule(SQLR);

        // Like the creators on either side of it, this takes the running SQLR and returns that
        // same object. It sets DB_SUCC only when its table was created, so after a failure SQLR
        // still holds the earlier step's result.
        SQLR = createGmTScheduleXmlDbIds(SQLR);

        // create gm_t_backup_list table.
		SQLR = createGmTBackupList(SQLR);

        // create gm_t_br_log table.
		SQLR = createGmTBRLog(SQLR);

		// create gm_t_resource_statistics_base table.
		SQLR = createTableGm_T_Resource_Statistics_Base();

		// create gm_t_resource_statistics_day table.
		SQLR = createTableGm_T_Resource_Statistics_Day();

		// create gm_t_resource_statistics_hour table.
		SQLR = createTableGm_T_Resource_Statistics_Hour();

		// create gm_t_resource_statistics_month table.
		SQLR = createTableGm_T_Resource_Statistics_Month();

        // create gm_t_version table.
		SQLR = createTableGm_T_Version();

		// set gm_t_version table.
		SQLR = setGmTVersion();

        // registers default cron jobs.
		if(DbProperty.getScheduleType().equals("cron")){
			// Seeding happens only when DbProperty reports exactly "cron"; equals is
			// case-sensitive, so "Cron" or any other value skips insDefaultCronJob entirely.
			DbCommon.debugMsg("Schedule type : cronjob.");
			SQLR = insDefaultCronJob();
		}
	}


	/**
	* makes GM threshold table
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Threshold()
	{
		SQLResult		SQLR                  = new SQLResult();

		// Shared rule for every method in this class: SingleConnection.getConnection() returns a
		// shared connection or null. Only a pooled connection taken after a null makes this flag
		// false, and only then does the method close the connection itself.
		boolean			single_connection     = true;

		Connection		conn                  = null;
		Statement		stmt                  = null;
		ResultSet		rset                  = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			// A null here means no shared connection is open, so a pooled one is borrowed; it
			// belongs to this call and must be given back on every path, which the flag arranges
			// below and in finally.
			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				// Clearing the flag is what later tells both the success path and finally to
				// release the pooled connection; leaving it true would keep the pooled connection
				// open.
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());
			// The query buffer is emptied first and built piece by piece; the pieces carry no
			// trailing spaces, so tabs inside the column strings are what separate the tokens.
			query.append("CREATE TABLE gm_t_threshold");
			query.append("("                         );
			query.append("	host_name			varchar(50)	not null,"	);
			query.append("	resource_type		TINYINT		not null,"	);
			query.append("	resource_name		varchar(20) not null,"	);
			// The four severity levels and both intervals default to 0, so an insert that names
			// only host_name, resource_type and resource_name still succeeds with every threshold
			// at 0.
			query.append("	critical			SMALLINT	default 0,"	);
			query.append("	major				SMALLINT	default 0,"	);
			query.append("	minor				SMALLINT	default 0,"	);
			query.append("	warning				SMALLINT	default 0,"	);
			query.append("	switch_interval		INT 		default 0,"	);
			query.append("	polling_interval	INT 		default 0"	);
			query.append(") "                   );
			// InnoDB is named explicitly, so the table's engine does not depend on the server's
			// default engine setting.
			query.append(" engine=InnoDB");

			// The full statement is logged before it runs, so a syntax error can be matched
			// against the exact SQL text in the debug output.
			DbCommon.debugMsg(query.toString());
			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			// The shared connection is left open on purpose, because the other creators in this
			// class reuse it; only a borrowed pooled connection is handed back here.
			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			// DB_SUCC is set only after executeUpdate returned without an exception; a failing
			// CREATE never reaches this assignment.
			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table gm_t_threshold !");

			return SQLR;
		}
		catch(SQLException e)
		{
			// Any SQLException, including the one raised when gm_t_threshold already exists, goes
			// with the table name to DbCommon.creationErrorCheck, and that method's SQLResult
			// becomes this method's result.
			SQLR = DbCommon.creationErrorCheck(e, "gm_t_threshold");

			return SQLR;
		}
		finally
		{
			// finally runs on both paths. After a success the statement is already closed and a
			// second close is a no-op under JDBC; after an exception this is the only close it
			// gets.
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			// The pooled connection is released again here, so it is returned even when
			// executeUpdate threw; the shared connection is never closed anywhere in this class.
			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}

	/**
	* makes GM index_threshold table
	* @return SQLResult
	**/
	public static SQLResult createIndexGm_Ui_Threshold()
	{
		SQLResult		SQLR				= new SQLResult();

		boolean			single_connection	= true;

		Connection		conn				= null;
		Statement		stmt                = null;

		// No delete is needed because the buffer is new and used once; the two appends below form
		// a single CREATE UNIQUE INDEX statement.
		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			// creates index with unique
			query.append("CREATE UNIQUE INDEX gm_ui_threshold ");
			// With this unique key, (host_name, resource_type, resource_name) identifies a
			// threshold row: a second row for the same host and resource fails with a
			// duplicate-key error instead of being stored.
			query.append("on gm_t_threshold(host_name,resource_type,resource_name) ");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			// success
			DbCommon.debugMsg("[success] create index gm_ui_threshold !");

			return SQLR;
		}
		catch(SQLException e)
		{
			// The two-argument creationErrorCheck receives both the index name and the table it
			// belongs to, and its SQLResult is what this method returns.
			SQLR = DbCommon.creationErrorCheck(e, "gm_ui_threshold", "gm_t_threshold");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}

    /**
	* makes GM proc table
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Proc()
	{
		SQLResult		SQLR				  = new SQLResult();

		boolean			single_connection	  = true;

		Connection		conn				  = null;
		Statement		stmt                  = null;
		ResultSet		rset                  = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());
			// One row per running process on a host; rows are identified by host_name and
			// proc_name through gm_ui_proc rather than by proc_id.
			query.append("CREATE TABLE gm_t_proc");
			query.append("("                      );
			query.append("	host_name		varchar(50)		not null,"	);
			query.append("	proc_id			INT				not null,"	);
			// proc_name and alias_name fall back to 'N/A' when an insert omits them, so a nameless
			// process is still stored under that placeholder name.
			query.append("	proc_name		varchar(100)	default 'N/A',"	);
			query.append("	alias_name		varchar(50)		default 'N/A',"	);
			// proc_state and start_time are NOT NULL with no default, so every insert must supply
			// both or it fails.
			query.append("	proc_state		TINYINT			not null,"	);
			query.append("	start_time		datetime		not null,"	);
			query.append("	restart_cnt		SMALLINT		default 0"	);
			query.append(")"                      );
			query.append(" engine=InnoDB");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table gm_t_proc !");

			return SQLR;
		}
		catch(SQLException e)
		{
			// Same error path as the other creators: the exception and the table name go to
			// creationErrorCheck, whose result is returned.
			SQLR = DbCommon.creationErrorCheck(e, "gm_t_proc");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes GM index_proc table
	* @return SQLResult
	**/
	public static SQLResult createIndexGm_Ui_Proc()
	{
		SQLResult		SQLR				= new SQLResult();

		boolean			single_connection	= true;

		Connection		conn				= null;
		Statement		stmt                = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			// creates index with unique
			query.append("CREATE UNIQUE INDEX gm_ui_proc ");
			// The key is (host_name, proc_name), not proc_id. Two processes with one name on a
			// host cannot both be stored, and because proc_name defaults to 'N/A', a second
			// unnamed process on the same host is rejected too.
			query.append("on gm_t_proc(host_name, proc_name) ");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			// success
			DbCommon.debugMsg("[success] create index gm_ui_proc !");

			return SQLR;
		}
		catch(SQLException e)
		{
			// The index name and gm_t_proc go to creationErrorCheck together, so an existing index
			// and a missing table are reported through the same SQLResult.
			SQLR = DbCommon.creationErrorCheck(e, "gm_ui_proc", "gm_t_proc");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes GM resource table
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Resource()
	{
		SQLResult		SQLR				  = new SQLResult();

		boolean			single_connection	  = true;

		Connection		conn				  = null;
		Statement		stmt                  = null;
		ResultSet		rset                  = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());
			// One row per host and resource; the key comes later from gm_ui_resource on the same
			// three columns that gm_ui_threshold uses.
			query.append("CREATE TABLE gm_t_resource"                     );
			query.append("("                                              );
			query.append("	host_name			varchar(50)		not null,");
			query.append("	resource_type		TINYINT 		not null,");
			query.append("	resource_name		varchar(20)		not null,");
			query.append("	total_size			INT				not null,");
			query.append("	used_size			INT				not null,");
			query.append("	free_size			INT				not null,");
			query.append("	used_rate			SMALLINT		not null,");
			// alarm_state is the only nullable column; total_size, used_size, free_size and
			// used_rate have no default, so every insert must provide all four.
			query.append("	alarm_state			TINYINT"					);
			query.append(")"                                              );
			query.append(" engine=InnoDB");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table gm_t_resource !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_t_resource");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes GM index_resource table
	* @return SQLResult
	**/
	public static SQLResult createIndexGm_Ui_Resource()
	{
		SQLResult		SQLR				= new SQLResult();

		boolean			single_connection	= true;

		Connection		conn				= null;
		Statement		stmt                = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			// creates index with unique
			query.append("CREATE UNIQUE INDEX gm_ui_resource ");
			// Because this key matches gm_ui_threshold column for column, each gm_t_resource row
			// lines up with at most one gm_t_threshold row for the same host and resource.
			query.append("on gm_t_resource(host_name, resource_type, resource_name) ");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			// success
			DbCommon.debugMsg("[success] create index gm_ui_resource !");

			return SQLR;
		}
		catch(SQLException e)
		{
			// The index and table names are passed together, as in the other index creators, and
			// the returned SQLResult is creationErrorCheck's.
			SQLR = DbCommon.creationErrorCheck(e, "gm_ui_resource", "gm_t_resource");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes GM cpu table
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Cpu()
	{
		SQLResult		SQLR				  = new SQLResult();

		boolean			single_connection	  = true;

		Connection		conn				  = null;
		Statement		stmt                  = null;
		ResultSet		rset                  = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());
			// One row per CPU per host, keyed later by gm_ui_cpu; every measurement column except
			// alarm_state is required.
			query.append("CREATE TABLE gm_t_cpu");
			query.append("(");
			query.append("	host_name		varchar(50)	not null,");
			// cpu_id is a signed TINYINT, so it holds -128 to 127; a CPU number above 127 does not
			// fit this column.
			query.append("	cpu_id			TINYINT	not null,");
			query.append("	user_rate		SMALLINT	not null,");
			query.append("	system_rate		SMALLINT	not null,");
			query.append("	wait_io_rate	SMALLINT	not null,");
			query.append("	idle			SMALLINT	not null,");
			query.append("	cpu_usage		SMALLINT	not null,");
			query.append("	alarm_state		TINYINT"		);
			query.append(")"                                  );
			query.append(" engine=InnoDB");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table gm_t_cpu !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_t_cpu");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes GM index_cpu table
	* @return SQLResult
	**/
	public static SQLResult createIndexGm_Ui_Cpu()
	{
		SQLResult		SQLR				= new SQLResult();

		boolean			single_connection	= true;

		Connection		conn				= null;
		Statement		stmt                = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			// creates index with unique
			query.append("CREATE UNIQUE INDEX gm_ui_cpu ");
			// Keyed on (host_name, cpu_id): a second insert for the same CPU fails with a
			// duplicate-key error, so new samples for a CPU have to update its existing row.
			query.append("on gm_t_cpu(host_name, cpu_id) ");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			// success
			DbCommon.debugMsg("[success] create index gm_ui_cpu !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_ui_cpu", "gm_t_cpu");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes GM networkpacket table
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_NetworkPacket()
	{
		SQLResult		SQLR				  = new SQLResult();

		boolean			single_connection	  = true;

		Connection		conn				  = null;
		Statement		stmt                  = null;
		ResultSet		rset                  = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());
			// The key is declared inline as a primary key, so unlike the other GM tables no
			// separate CREATE INDEX step follows this table in createGmTables.
			query.append("CREATE TABLE gm_t_networkpacket"                     );
			query.append("("                                                   );
			// host_name and interface_name are declared without NOT NULL, but primary key columns
			// cannot hold NULL, so an insert without either of them fails.
			query.append("	host_name					varchar(50)	,"			);
			query.append("	interface_name				varchar(10)	,"			);
			query.append("	address						varchar(30)	not null,"	);
			// The running totals (in and out packet totals and byte totals) are varchar(20) with
			// the string default '0'. The per-interval counters are BIGINT with numeric 0, so the
			// totals need a conversion before any arithmetic.
			query.append("	in_packet_total_count		varchar(20)	default '0',"		);
			query.append("	in_error_total_count		BIGINT(20) 		default 0,"		);
			query.append("	in_packet_count				BIGINT(20) 		default 0,"		);
			query.append("	in_error_count				BIGINT(20) 		default 0,"		);
			// SMALLINT(3) and BIGINT(20) only set a display width; the columns still accept their
			// full SMALLINT and BIGINT ranges.
			query.append("	in_error_rate				SMALLINT(3) 	default 0,"		);
			query.append("	out_packet_total_count		varchar(20)		default '0',"		);
			query.append("	out_error_total_count		BIGINT(20)		default 0,"		);
			query.append("	out_collision_total_count	BIGINT(20)		default 0,"		);
			query.append("	out_packet_count			BIGINT(20)		default 0,"		);
			query.append("	out_error_count				BIGINT(20)		default 0,"		);
			query.append("	out_collision_count			BIGINT(20)		default 0,"		);
			query.append("	out_error_rate				SMALLINT(3)		default 0,"		);
			query.append("	out_collision_rate			SMALLINT(3)		default 0,");
			query.append("	in_total_bytes				varchar(20)		default '0',"	);
			query.append("	in_bytes					BIGINT(20)		default 0,"		);
			query.append("	out_total_bytes				varchar(20)		default '0',"	);
			query.append("	out_bytes					BIGINT(20)		default 0,"		);
			// A primary key on (host_name, interface_name) gives one row per interface per host; a
			// repeated insert for the same pair fails instead of adding a row.
			query.append("	primary key (host_name, interface_name)"					);
			query.append(")"                                                   );
			query.append(" engine=InnoDB");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table gm_t_networkpacket !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_t_networkpacket");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes GM v_lan view.
	* @return SQLResult
	**/
	public static SQLResult createViewGm_V_Lan()
	{
		SQLResult		SQLR                  = new SQLResult();

		boolean			single_connection     = true;

		Connection		conn                  = null;
		Statement		stmt                  = null;
		ResultSet		rset                  = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());
			// CREATE OR REPLACE redefines the view when it already exists instead of failing, so
			// unlike the CREATE TABLE steps a rerun succeeds.
			query.append("CREATE OR REPLACE VIEW gm_v_lan ");
			// This column list renames L3.type and L3.version to ne_type and ne_version; its 17
			// names must stay in the same order and count as the 17 select expressions below.
			query.append("(level1_id, level2_id, level3_id, ems_alias, ne_type, ne_version,");
			query.append("admin_state, oper_state, avail_state, "                             );
			query.append("dn_alias, "                                                         );
			query.append("protocol_type, ip_addr_1, ip_addr_2,"                               );
			query.append("ping_state_1, ping_state_2, dual_state, switch_over) "              );
			query.append("as select L3.level1_id, L3.level2_id, L3.level3_id, L3.ems_alias, L3.type, L3.version, ");
			query.append("L3.admin_state, L3.oper_state, L3.avail_state,"                     );

			// dn_alias comes from the alias list view here, whereas the other three views build it
			// from the three ems_alias values.
			query.append("common.dn_alias,"                                                   );

			query.append("L3.protocol_type, L3.ip_addr_1, L3.ip_addr_2, "                     );
			query.append("L3.ping_state_1, L3.ping_state_2, L3.dual_state, L3.switch_over from ");
			// Comma joins are inner joins: a level-3 row appears only when its level-1 head, its
			// level-2 head and a matching alias row all exist.
			query.append("cm_t_level1_head L1, cm_t_level2_head L2, cm_t_level3_head L3,"     );
			query.append("common_v_alias_list common ");
			query.append("where "                                                             );
			// L2 is matched on both level1_id and level2_id, so a level-2 head with the same
			// level2_id under a different level-1 id is not joined.
			query.append("(L3.level1_id=L1.level1_id and L3.level1_id=L2.level1_id) AND "     );
			query.append("(L3.level2_id=L2.level2_id) AND "                                   );
			// Only alias rows with level4_id = -1 take part in the join; without that filter a
			// level-3 entry with several alias rows would appear once for each of them.
			query.append("(L3.level1_id = common.level1_id AND L3.level2_id = common.level2_id AND ");
			query.append("L3.level3_id = common.level3_id AND common.level4_id=-1)"           );

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create view gm_v_lan !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_v_lan");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes GM v_prop_conf view.
	* @return SQLResult
	**/
	public static SQLResult createViewGm_V_Prop_Conf()
	{
		SQLResult		SQLR                  = new SQLResult();

		boolean			single_connection     = true;

		Connection		conn                  = null;
		Statement		stmt                  = null;
		ResultSet		rset                  = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());
			// Joins the level-3 heads with cm_t_prop. The view has one row per matching pair, with
			// the path alias built from the three head tables.
			query.append("CREATE OR REPLACE VIEW gm_v_prop_conf "             );
			query.append("(level1_id, level2_id, level3_id, ne_type, "        );
			query.append("oper_state, avail_state,"                           );
			query.append("dn_alias, "                                         );
			query.append("admin_state, "                                      );
			query.append("conn_state, ip_addr_1, ip_addr_2, ping_state_1, ping_state_2, ");
			query.append("dual_state, proc_name, reserve_str) "               );
			query.append("as select L3.level1_id, L3.level2_id, L3.level3_id, ");
			query.append("L3.type, L3.oper_state, L3.avail_state, "           );

			// CONCAT joins the three ems_alias values with leading slashes: aliases "a", "b" and
			// "c" give "/a/b/c". The double-quoted "/" is read as a string literal only while the
			// server's ANSI_QUOTES mode is off.
			query.append("CONCAT(\"/\", L1.ems_alias,\"/\",L2.ems_alias,\"/\",L3.ems_alias),");

			// admin_state and conn_state come from cm_t_prop (P), while oper_state and avail_state
			// come from the level-3 head, so the two state pairs describe different tables.
			query.append("P.admin_state, P.conn_state, L3.ip_addr_1, L3.ip_addr_2, ");
			query.append("L3.ping_state_1, L3.ping_state_2, L3.dual_state, "  );
			query.append("P.proc_name, P.reserve_str from "                   );
			query.append("cm_t_level1_head L1,"                               );
			query.append("cm_t_level2_head L2,"                               );
			query.append("cm_t_level3_head L3,"                               );
			query.append("cm_t_prop P "                                       );
			query.append("where "                                             );
			query.append("(L3.level1_id = L1.level1_id AND L3.level1_id = L2.level1_id) AND ");
			query.append("(L3.level2_id = L2.level2_id) "                     );
			// cm_t_prop is matched on all three level ids. A level-3 entry without a cm_t_prop row
			// is absent from this view, and several matching rows each give a view row.
			query.append("and L3.level1_id = P.level1_id "                    );
			query.append("and L3.level2_id = P.level2_id "                    );
			query.append("and L3.level3_id = P.level3_id "                    );

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create view gm_v_prop_conf !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_v_prop_conf");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes GM v_snmp_conf view.
	* @return SQLResult
	**/
	public static SQLResult createViewGm_V_Snmp_Conf()
	{
		SQLResult		SQLR                  = new SQLResult();

		boolean			single_connection     = true;

		Connection		conn                  = null;
		Statement		stmt                  = null;
		ResultSet		rset                  = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());
			// The first 14 columns have the same names and order as gm_v_prop_conf; the SNMP
			// settings from cm_t_snmp follow, 22 columns in all, matched one by one with the
			// select list.
			query.append("CREATE OR REPLACE VIEW gm_v_snmp_conf "            );
			query.append("(level1_id, level2_id, level3_id, ne_type, "       );
			query.append("oper_state, avail_state, "                         );
			query.append("dn_alias, "                                        );
			query.append("admin_state, conn_state, ip_addr_1, ip_addr_2, ping_state_1, ping_state_2, "    );
			query.append("dual_state, mib_name, retry_cnt, timeout, port, "  );
			query.append("snmp_version, get_community, set_community, reserve_str) " );
			query.append("as select head.level1_id, head.level2_id, head.level3_id, head.type, ");
			query.append("head.oper_state, head.avail_state, "               );

			// The path alias is built as in gm_v_prop_conf, except that the level-3 head is
			// aliased head rather than L3.
			query.append("CONCAT(\"/\", L1.ems_alias,\"/\",L2.ems_alias,\"/\",head.ems_alias),");

			query.append("snmp.admin_state, snmp.conn_state, head.ip_addr_1, head.ip_addr_2, ");
			query.append("head.ping_state_1, head.ping_state_2, head.dual_state, ");
			query.append("snmp.mib_name, snmp.retry_cnt, snmp.timeout, snmp.port, ");
			query.append("snmp.snmp_version, snmp.get_community, snmp.set_community, snmp.reserve_str " );
			// Only these four tables are joined. Unlike gm_v_lan, no alias list view is used, so
			// dn_alias depends solely on the three ems_alias columns.
			query.append("from cm_t_level3_head head, cm_t_snmp snmp, "     );
			query.append("cm_t_level1_head L1,");
			query.append("cm_t_level2_head L2");
			query.append(" where "                                           );
			query.append("(head.level1_id = L1.level1_id AND head.level1_id = L2.level1_id) AND ");
			query.append("(head.level2_id = L2.level2_id) "                   );
			// cm_t_snmp is matched on all three level ids, so only level-3 entries that have an
			// SNMP row appear, each once for every matching row.
			query.append("and head.level1_id = snmp.level1_id "               );
			query.append("and head.level2_id = snmp.level2_id "               );
			query.append("and head.level3_id = snmp.level3_id "               );

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create view gm_v_snmp_conf !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_v_snmp_conf");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes GM v_tl1_conf view.
	* @return SQLResult
	**/
	public static SQLResult createViewGm_V_Tl1_Conf()
	{
		SQLResult		SQLR                  = new SQLResult();

		boolean			single_connection     = true;

		Connection		conn                  = null;
		Statement		stmt                  = null;
		ResultSet		rset                  = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());
			// Same first 14 columns as the other two configuration views; the TL1 login settings
			// from cm_t_tl1 follow, 27 columns in total, in the same order as the select list.
			query.append("CREATE OR REPLACE VIEW gm_v_tl1_conf "               );
			query.append("(level1_id, level2_id, level3_id, ne_type, "         );
			query.append("oper_state, avail_state, "                           );
			query.append("dn_alias, "                                          );
			query.append("admin_state, conn_state, ip_addr_1, ip_addr_2, ping_state_1, ping_state_2, ");
			query.append("dual_state, encoding_type, login_id, passwd, port, hello_cmd, login_prompt, passwd_prompt, ");
			// reserve_str sits between the first and the second set of login columns here, not at
			// the end as in gm_v_prop_conf and gm_v_snmp_conf, so readers that address columns by
			// position must allow for that.
			query.append("reserve_str, login_id2, passwd2, login2_prompt, passwd2_prompt, input_prompt) " );
			query.append("as select head.level1_id, head.level2_id, head.level3_id, head.type, ");
			query.append("head.oper_state, head.avail_state, "                 );

			query.append("CONCAT(\"/\", L1.ems_alias,\"/\",L2.ems_alias,\"/\",head.ems_alias),");

			query.append("tl1.admin_state, tl1.conn_state, head.ip_addr_1, head.ip_addr_2, ");
			query.append("head.ping_state_1, head.ping_state_2, head.dual_state, ");
			query.append("tl1.encoding_type, tl1.login_id, tl1.passwd, tl1.port, tl1.hello_cmd, ");
			query.append("tl1.login_prompt, tl1.passwd_prompt, tl1.reserve_str, ");
			query.append("tl1.login_id2, tl1.passwd2, tl1.login2_prompt, tl1.passwd2_prompt, tl1.input_prompt " );
			query.append("from cm_t_level3_head head, cm_t_tl1 tl1, "          );
			query.append("cm_t_level1_head L1,");
			query.append("cm_t_level2_head L2");
			query.append(" where "                                             );
			query.append("(head.level1_id = L1.level1_id AND head.level1_id = L2.level1_id) AND ");
			query.append("(head.level2_id = L2.level2_id) "                   );
			// cm_t_tl1 is inner-joined on all three level ids, so level-3 entries without a TL1
			// row are left out of this view.
			query.append("and head.level1_id = tl1.level1_id "                 );
			query.append("and head.level2_id = tl1.level2_id "                 );
			query.append("and head.level3_id = tl1.level3_id "                 );

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create view gm_v_tl1_conf !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_v_tl1_conf");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes GM proc_hist table
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Proc_Hist()
	{
		SQLResult		SQLR				  = new SQLResult();

		boolean			single_connection	  = true;

		Connection		conn				  = null;
		Statement		stmt                  = null;
		ResultSet		rset                  = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());
			// Unlike gm_t_proc, proc_name is NOT NULL with no default here, so every history
			// insert must name the process.
			query.append("CREATE TABLE gm_t_proc_hist"                   );
			query.append("("                                             );
			query.append("	host_name			varchar(50)		not null,"		);
			query.append("	proc_name			varchar(100)	not null,"		);
			query.append("	proc_id				INT				not null,"		);
			query.append("	proc_alias			varchar(50)		default 'N/A',"	);
			query.append("	proc_state			TINYINT			not null,"		);
			// start_time and stop_time are both nullable, so a row can be inserted without either
			// time and filled in later.
			query.append("	start_time			DATETIME,"						);
			query.append("	stop_time			DATETIME"						);
			query.append(")"                                             );
			query.append(" engine=InnoDB");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table gm_t_proc_hist !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_t_proc_hist");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes GM index_proc_hist table
	* @return SQLResult
	**/
	public static SQLResult createIndexGm_Ui_Proc_Hist()
	{
		SQLResult		SQLR				= new SQLResult();

		boolean			single_connection	= true;

		Connection		conn				= null;
		Statement		stmt                = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			// creates index with unique
			query.append("CREATE UNIQUE INDEX gm_ui_proc_hist ");
			// Same key columns as gm_ui_proc: a second row with the same host_name and proc_name
			// fails, so this table cannot hold two entries for one process name on one host.
			query.append("on gm_t_proc_hist(host_name, proc_name) ");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			// success
			DbCommon.debugMsg("[success] create index gm_ui_proc_hist !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_ui_proc_hist", "gm_t_proc_hist");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


    /**
	* makes GM schedule table
	* @return SQLResult
	**/
	private static SQLResult createGmTSchedule(SQLResult SQLR)
	{
		Statement		stmt				= null;

		StringBuffer	query				= new StringBuffer();

		Connection		conn				= null;

		// The connection is obtained before the try block, so an exception while getting it leaves
		// the method without reaching the catch or the finally below.
		boolean			single_conn			= true;

		// create connection.
		conn = SingleConnection.getConnection();

		if(conn == null)
		{
			// get connection from ConnectionPool.
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();

			query.delete(    0, query.length());

			query.append("create table gm_t_schedule");
			query.append("("							);
			// id is an auto-increment primary key, but the seeding methods insert explicit ids;
			// inserting an id that already exists fails with a duplicate-key error.
			query.append("	id				INT					primary key auto_increment,");
			query.append("	type			TINYINT				not null,"		);
			query.append("	br_mode			TINYINT				not null,"		);
			query.append("	period			TINYINT				not null,"		);
			// month, week, day, hour and min are char(2) holding crontab field text such as "*",
			// "0" or "10". setCronJob copies them into each crontab line as they are, and a field
			// longer than two characters does not fit.
			query.append("	month			char(2)				not null,"		);
			query.append("	week			char(2)				not null,"		);
			query.append("	day				char(2)				not null,"		);
			query.append("	hour			char(2)				not null,"		);
			query.append("	min				char(2)				not null,"		);
			query.append("	command			varchar(500)		not null,"		);
			query.append("	register_time	datetime			not null,"		);
			query.append("	log_flag		TINYINT				default 1,"		);
			// login_id is NOT NULL, which is why setGmTSchedule writes the fixed 'N/A' for the
			// rows it inserts.
			query.append("	login_id		varchar(20)			not null"			);
			// auto_increment=31 makes generated ids start at 31, above every fixed id written by
			// insDefaultCronJob, so a row inserted without an id does not collide with the
			// defaults.
			query.append(") engine=InnoDB auto_increment=31"							);

			// create gm_t_shedule table.
			stmt.executeUpdate(query.toString());

			stmt.close();

			if(!single_conn)
			{
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create table gm_t_schedule");

			SQLR.result = DbCommon.DB_SUCC;

			return SQLR;
		}
		catch(SQLException e)
		{
			// The SQLResult from creationErrorCheck is not kept; the caller's SQLR is returned as
			// it came in, still carrying the previous step's result.
			DbCommon.creationErrorCheck(e,"gm_t_schedule");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
			{
				try	{ stmt.close(); } catch (Exception e) {}
			}

			if(!single_conn && conn != null)
			{
				try	{ DbCommon.close(conn); } catch (Exception e) {}
			}

		}
	}

	/**
	 * Creates gm_t_schedule_xml_db_ids, where each column is unique and NOT NULL on its own. Every
	 * xmlId is therefore paired with exactly one dbId and no dbId appears twice. The caller's SQLR
	 * is returned and is set to DB_SUCC only when the table was created.
	 */
	private static SQLResult createGmTScheduleXmlDbIds(SQLResult SQLR)
	{

		Statement		stmt				= null;

		StringBuffer	query				= new StringBuffer();

		Connection		conn				= null;

		boolean			single_conn			= true;

		// create connection.
		conn = SingleConnection.getConnection();

		if(conn == null)
		{
			// get connection from ConnectionPool.
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();

			query.delete(    0, query.length());

			query.append("create table gm_t_schedule_xml_db_ids"	);
			query.append("("										);
			// Each column carries its own unique constraint, so the pairs form a one-to-one
			// mapping; inserting a second row with either a known xmlId or a known dbId fails.
			query.append("	xmlId	INT	unique not null,"			);
			query.append("	dbId	INT	unique not null"		);
			query.append(") engine=InnoDB"					);

			stmt.executeUpdate(query.toString());

			stmt.close();

			if(!single_conn)
			{
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create table gm_t_schedule_xml_db_ids");

			SQLR.result = DbCommon.DB_SUCC;

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.creationErrorCheck(e,"gm_t_schedule_xml_db_ids");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
			{
				try	{ stmt.close(); 	} catch (Exception e) {}
			}

			if(!single_conn && conn != null)
			{
				try	{ DbCommon.close(conn); } catch (Exception e) {}
			}
		}
	}

	/**
	 * Creates the sequence gm_s_schedule_id, starting at 31, the same first value as
	 * gm_t_schedule's auto_increment. Like the private creators, it reports success by setting
	 * DB_SUCC on the SQLR it was given.
	 */
	public static SQLResult createGmSScheduleId(SQLResult SQLR)
	{

		Statement		stmt				= null;

		StringBuffer	query				= new StringBuffer();

		Connection		conn				= null;

		boolean			single_conn			= true;

		// create connection.
		conn = SingleConnection.getConnection();

		if(conn == null)
		{
			// get connection from ConnectionPool.
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();

			// No delete is needed because the buffer is new; the five appends build one CREATE
			// SEQUENCE statement, each piece starting with a space.
			query.append("create sequence gm_s_schedule_id");
			query.append(" increment by 1");
			query.append(" start with 31");
			query.append(" maxvalue 18446744073709551615");
			// cycle makes the sequence wrap around instead of failing once it passes maxvalue.
			query.append(" cycle");

			// create gm_s_schedule_id sequence.
			stmt.executeUpdate(query.toString());

			stmt.close();

			if(!single_conn)
			{
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create sequence gm_s_schedule_id");

			SQLR.result = DbCommon.DB_SUCC;

			return SQLR;
		}
		catch(SQLException e)
		{
			// As in the other SQLR-passing creators, the handler's result is not kept; the
			// caller's SQLR comes back with whatever result it already held.
			DbCommon.creationErrorCheck(e,"gm_s_schedule_id");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
			{
				try	{ stmt.close(); } catch (Exception e) {}
			}

			if(!single_conn && conn != null)
			{
				try	{ DbCommon.close(conn); } catch (Exception e) {}
			}
		}
	}
	/**
	* makes GM br_log table
	* @return SQLResult
	**/
	private static SQLResult createGmTBRLog(SQLResult SQLR)
	{
		Statement		stmt				= null;

		StringBuffer	query				= new StringBuffer();

		Connection		conn				= null;

		boolean			single_conn			= true;

		// create connection.
		conn = SingleConnection.getConnection();

		if(conn == null)
		{
			// get connection from ConnectionPool.
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();

			// All seven columns are NOT NULL with no default, so every log insert must supply the
			// type, mode, user, file location and name, the time and the execute value.
			query.append("create table gm_t_br_log"					);
			query.append("("										);
			query.append("	type		    TINYINT	    not null,"	);
			query.append("	br_mode			TINYINT		not null,"	);
			query.append("	login_id	    varchar(20) not null,"		);
			query.append("	file_location	varchar(100)not null,"		);
			query.append("	file_name	    varchar(100)not null,"		);
			query.append("	execute_time	datetime    not null,"		);
			// No key or index is defined on gm_t_br_log, so identical log rows can be stored any
			// number of times.
			query.append("	execute		    TINYINT	    not null"		);
			query.append(") engine=InnoDB"							);

			stmt.executeUpdate(query.toString());

			stmt.close();

			if(!single_conn)
			{
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create table gm_t_br_log");

			SQLR.result = DbCommon.DB_SUCC;

			return SQLR;
		}
		catch(SQLException e)
		{
			// Failure leaves the passed SQLR untouched; the catch only hands the exception to
			// creationErrorCheck for its reporting.
			DbCommon.creationErrorCheck(e,"gm_t_br_log");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
			{
				try	{ stmt.close(); } catch (Exception e) {}
			}

			if(!single_conn && conn != null)
			{
				try	{ DbCommon.close(conn); } catch (Exception e) {}
			}

		}
	}

	/**
	* makes GM backup_list table
	* @return SQLResult
	**/
	private static SQLResult createGmTBackupList(SQLResult SQLR)
	{
		Statement		stmt				= null;

		StringBuffer	query				= new StringBuffer();

		Connection		conn				= null;

		boolean			single_conn			= true;

		// create connection.
		conn = SingleConnection.getConnection();

		if(conn == null)
		{
			// get connection from ConnectionPool.
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();

			// Three required columns and no key: the same file_location, file_name and table_name
			// combination may be stored more than once.
			query.append("create table gm_t_backup_list"					);
			query.append("("												);
			query.append("	file_location	varchar(100) not null,"				);
			query.append("	file_name		varchar(100) not null,"				);
			query.append("	table_name		varchar(50)  not null"				);
			// InnoDB, like the other non-statistics tables; only the per-month statistics tables
			// use MyISAM.
			query.append(") engine=InnoDB"									);

			stmt.executeUpdate(query.toString());

			stmt.close();

			if(!single_conn)
			{
				DbCommon.close(conn);
			}

			DbCommon.debugMsg("[success] create table gm_t_backup_list");

			SQLR.result = DbCommon.DB_SUCC;

			return SQLR;
		}
		catch(SQLException e)
		{
			// As in createGmTBRLog, a failure returns the caller's SQLR with its previous result.
			DbCommon.creationErrorCheck(e,"gm_t_backup_list");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
			{
				try	{ stmt.close(); } catch (Exception e) {}
			}

			if(!single_conn && conn != null)
			{
				try	{ DbCommon.close(conn); } catch (Exception e) {}
			}

		}
	}


	/**
	* makes gm_t_resource_statistics_base table
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Resource_Statistics_Base()
	{
		int month				   = 0;

		// SQLR ends up as the MERGE step's result with result forced to DB_SUCC, so failures in
		// the per-month steps are not reported. Only an exception escaping a step reaches the
		// catch below.
		SQLResult SQLR = new SQLResult();

		try
		{
			// For months 1 to 12, the table is created first and then its index, since the index
			// refers to its table. The MERGE table comes last, once every table its UNION list
			// names exists.
			for(month = 1; month <= 12; month++)
			{
				// create gm_t_resource_statistics_base_month table.
				SQLR = createTableGm_T_Resource_Statistics_Base_Month(month);

				// create gm_ui_resource_statistics_base index with unique.
				SQLR = createIndexGm_UI_Resource_Statistics_Base_Month(month);
			}

			// create gm_t_resource_statistics_base merge table of month.
			SQLR = createTableGm_T_Resource_Statistics_Base_MERGE();

			// success
			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_base tables !");

			return SQLR;
		}
		catch(Exception e)
		{
			// On an exception, the SQLR returned is whatever the last completed step produced.
			DbCommon.debugMsg("[error] gm_t_resource_statistics_base tables : " + e.getMessage());

			return SQLR;
		}
	}

	/**
	* makes gm_t_resource_statistics_base merge table
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Resource_Statistics_Base_MERGE()
	{
		SQLResult		SQLR				  = new SQLResult();

		boolean			single_connection	  = true;

		Connection		conn				  = null;
		Statement		stmt                  = null;
		ResultSet		rset                  = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());
			// gm_t_resource_statistics_base holds no rows of its own: the MERGE engine shows the
			// twelve month tables as one. Its column list must match theirs exactly in names,
			// types and order.
			query.append("CREATE TABLE gm_t_resource_statistics_base" );
			query.append("("                          );
			query.append("	host_name		varchar(50)	not null,"	);
			query.append("	resource_type  	TINYINT	not null,"		);
			query.append("	resource_name 	varchar(20)	not null,"	);
			query.append("	record_time		datetime	not null,"	);
			query.append("	use_rate		SMALLINT	not null,"	);
			query.append("	use_value		BIGINT		not null"	);
			query.append(")"                          );

            // A MERGE table can only combine MyISAM tables with identical definitions, which is
            // why the month tables are created with engine=MyISAM.
            query.append(" engine = MERGE ");

            // The UNION list names _01 to _12, the zero-padded names the month creator produces; a
            // month table missing from this list is not visible through
            // gm_t_resource_statistics_base.
            query.append(" union = (gm_t_resource_statistics_base_01, gm_t_resource_statistics_base_02, gm_t_resource_statistics_base_03,");
            query.append("gm_t_resource_statistics_base_04, gm_t_resource_statistics_base_05, gm_t_resource_statistics_base_06,");
            query.append("gm_t_resource_statistics_base_07, gm_t_resource_statistics_base_08, gm_t_resource_statistics_base_09,");
            query.append("gm_t_resource_statistics_base_10, gm_t_resource_statistics_base_11, gm_t_resource_statistics_base_12) ");

            stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_base !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_t_resource_statistics_base");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}

	/**
	* makes gm_t_resource_statistics_base table of month
	* @param month	set table month
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Resource_Statistics_Base_Month(int month)
	{
		SQLResult		SQLR				  		= new SQLResult();

		boolean			single_connection	  		= true;

		Connection		conn				  		= null;
		Statement		stmt                  		= null;
		ResultSet		rset                  		= null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());

			// Months below 10 get a leading zero: month 3 gives gm_t_resource_statistics_base_03
			// and month 11 gives gm_t_resource_statistics_base_11. A value outside 1 to 12 still
			// produces a table, one that the MERGE UNION does not list.
			if(month < 10)
				query.append("CREATE TABLE gm_t_resource_statistics_base_0" + month);
			else
				query.append("CREATE TABLE gm_t_resource_statistics_base_" + month);

			query.append("(" 								);
			// Base rows are single samples, with one use_rate and one use_value per record_time.
			// The hour, day and month tables store min, max and avg instead.
			query.append("	host_name		varchar(50)	not null,"	);
			query.append("	resource_type  	TINYINT	not null,"		);
			query.append("	resource_name 	varchar(20)	not null,"	);
			query.append("	record_time		datetime	not null,"	);
			query.append("	use_rate		SMALLINT	not null,"	);
			query.append("	use_value		BIGINT		not null"	);
			query.append(")"  								);
			// MyISAM is required here because the MERGE table built afterwards can only combine
			// MyISAM tables.
			query.append(" engine=MyISAM");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			// The log line and the name passed to the error check use the month without padding:
			// month 3 prints gm_t_resource_statistics_base_3, while the table created is _03.
			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_base_" + month + " !");

			return SQLR;
		}
		catch(SQLException e)
		{
			// Each month table reports through its own creationErrorCheck call; the loop in
			// createTableGm_T_Resource_Statistics_Base ignores this result.
			SQLR = DbCommon.creationErrorCheck(e, "gm_t_resource_statistics_base_" + month);

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes gm_ui_resource_statistics_base index with unique
	* @param month	set table month
	* @return SQLResult
	**/
	public static SQLResult createIndexGm_UI_Resource_Statistics_Base_Month(int month)
	{
		SQLResult		SQLR				= new SQLResult();

		boolean			single_connection	= true;

		Connection		conn				= null;
		Statement		stmt                = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			// Same zero-padding rule as the table method: month 7 yields the index
			// gm_ui_resource_statistics_base_07 on gm_t_resource_statistics_base_07, and month 12
			// yields the _12 pair.
			if(month < 10)
			{
				// creates index with unique
				query.append("CREATE UNIQUE INDEX " + "gm_ui_resource_statistics_base_0" +  month + " ");
				query.append("on gm_t_resource_statistics_base_0" + month );
			}
			else
			{
				// creates index with unique
				query.append("CREATE UNIQUE INDEX " + "gm_ui_resource_statistics_base_" +  month + " ");
				query.append("on gm_t_resource_statistics_base_" + month );
			}

			// record_time is part of the unique key, so many samples per resource are allowed but
			// only one per resource per record_time; a second sample with the same timestamp
			// fails.
			query.append("(host_name, resource_type, resource_name, record_time) ");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			// success
			DbCommon.debugMsg("[success] create index gm_ui_resource_statistics_base_" + month + " !" );

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_ui_resource_statistics_base_" + month , "gm_t_resource_statistics_base_month_" + month );

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}

	/**
	* makes gm_t_resource_statistics_hour table
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Resource_Statistics_Hour()
	{
		int month				   = 0;

		SQLResult SQLR = new SQLResult();

		try
		{
			// Same pattern as the base tables: twelve hour tables, each followed by its unique
			// index, then the MERGE table that spans them.
			for(month = 1; month <= 12; month++)
			{
				// create gm_t_resource_statistics_hour_month table.
				SQLR = createTableGm_T_Resource_Statistics_Hour_Month(month);

				// create gm_ui_resource_statistics_hour index with unique.
				SQLR = createIndexGm_UI_Resource_Statistics_Hour_Month(month);
			}

			// create gm_t_resource_statistics_hour merge table of month.
			SQLR = createTableGm_T_Resource_Statistics_Hour_MERGE();

			// success
			SQLR.result = DbCommon.DB_SUCC;

			// As with the base tables, DB_SUCC was forced onto the MERGE step's result just above,
			// so a failed month table or index does not show in the returned result.
			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_hour tables !");

			return SQLR;
		}
		catch(Exception e)
		{
			DbCommon.debugMsg("[error] gm_t_resource_statistics_hour tables : " + e.getMessage());

			return SQLR;
		}
	}

	/**
	* makes gm_t_resource_statistics_hour table of month
	* @param month	set table month
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Resource_Statistics_Hour_Month(int month)
	{
		SQLResult		SQLR				  		= new SQLResult();

		boolean			single_connection	  		= true;

		Connection		conn				  		= null;
		Statement		stmt                  		= null;
		ResultSet		rset                  		= null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());


			// Zero padding gives gm_t_resource_statistics_hour_09 for month 9 and
			// gm_t_resource_statistics_hour_12 for month 12, the names the hour MERGE UNION
			// expects.
			if(month < 10)
				query.append("CREATE TABLE gm_t_resource_statistics_hour_0" + month);
			else
				query.append("CREATE TABLE gm_t_resource_statistics_hour_" + month);

			query.append("(" 								);
			query.append("	host_name		varchar(50)	not null," 	);
			query.append("	resource_type			TINYINT		not null,"	);
			query.append("	resource_name 	varchar(20)	not null,"	);
			query.append("	record_time		datetime	not null,"	);
			// Hour rows are aggregates: min, max and avg of the rate (SMALLINT) and of the value
			// (BIGINT), all NOT NULL, so an insert must supply all six.
			query.append("	min_use_rate	SMALLINT	not null,"	);
			query.append("	max_use_rate	SMALLINT	not null,"	);
			query.append("	avg_use_rate	SMALLINT	not null,"	);
			query.append("	min_use_value	BIGINT		not null,"	);
			query.append("	max_use_value	BIGINT		not null,"	);
			query.append("	avg_use_value	BIGINT		not null"	);
			query.append(")"  								);
			query.append(" engine=MyISAM");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			// As in the base creator, the log line and the error name use the unpadded month.
			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_hour_" + month + " !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_t_resource_statistics_hour_" + month);

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes gm_ui_resource_statistics_hour index with unique
	* @param month	set table month
	* @return SQLResult
	**/
	public static SQLResult createIndexGm_UI_Resource_Statistics_Hour_Month(int month)
	{
		SQLResult		SQLR				= new SQLResult();

		boolean			single_connection	= true;

		Connection		conn				= null;
		Statement		stmt                = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			// Month 4 produces the index gm_ui_resource_statistics_hour_04 on
			// gm_t_resource_statistics_hour_04, matching the table name padded the same way.
			if(month < 10)
			{
				// creates index with unique
				query.append("CREATE UNIQUE INDEX " + "gm_ui_resource_statistics_hour_0" +  month + " ");
				query.append("on gm_t_resource_statistics_hour_0" + month );
			}
			else
			{
				// creates index with unique
				query.append("CREATE UNIQUE INDEX " + "gm_ui_resource_statistics_hour_" +  month + " ");
				query.append("on gm_t_resource_statistics_hour_" + month );
			}

			// The key (host_name, resource_type, resource_name, record_time) allows one hourly
			// aggregate per resource per record_time; a second aggregate for the same hour fails.
			query.append("(host_name, resource_type, resource_name, record_time) ");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			// success
			DbCommon.debugMsg("[success] create index gm_ui_resource_statistics_hour_" + month + " !" );

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_ui_resource_statistics_hour_" + month , "gm_t_resource_statistics_hour_month_" + month );

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes gm_t_resource_statistics_hour merge table
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Resource_Statistics_Hour_MERGE()
	{
		SQLResult		SQLR				  = new SQLResult();

		boolean			single_connection	  = true;

		Connection		conn				  = null;
		Statement		stmt                  = null;
		ResultSet		rset                  = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());
			// The column list must stay identical to the one in
			// createTableGm_T_Resource_Statistics_Hour_Month, because a MERGE table whose
			// definition differs from its underlying tables cannot read them.
			query.append("CREATE TABLE gm_t_resource_statistics_hour" );
			query.append("(" 								);
			query.append("	host_name		varchar(50)	not null,"	);
			query.append("	resource_type		TINYINT		not null,"		);
			query.append("	resource_name 	varchar(20)	not null,"	);
			query.append("	record_time		datetime	not null,"	);
			query.append("	min_use_rate	SMALLINT	not null,"	);
			query.append("	max_use_rate	SMALLINT	not null,"	);
			query.append("	avg_use_rate	SMALLINT	not null,"	);
			query.append("	min_use_value	BIGINT		not null,"	);
			query.append("	max_use_value	BIGINT		not null,"	);
			query.append("	avg_use_value	BIGINT		not null"	);
			query.append(") "  								);

            query.append(" engine = MERGE ");

            // The UNION lists the twelve zero-padded hour tables, _01 to _12; adding or renaming a
            // month table requires changing this list too.
            query.append(" union = (gm_t_resource_statistics_hour_01, gm_t_resource_statistics_hour_02,gm_t_resource_statistics_hour_03,  ");
            query.append(" gm_t_resource_statistics_hour_04,gm_t_resource_statistics_hour_05,gm_t_resource_statistics_hour_06,");
            query.append(" gm_t_resource_statistics_hour_07,gm_t_resource_statistics_hour_08,gm_t_resource_statistics_hour_09,");
            query.append(" gm_t_resource_statistics_hour_10,gm_t_resource_statistics_hour_11,gm_t_resource_statistics_hour_12)");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_hour !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_t_resource_statistics_hour");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes gm_t_resource_statistics_day table
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Resource_Statistics_Day()
	{
		int month				   = 0;

		SQLResult SQLR = new SQLResult();

		try
		{
			// The same three-step pattern again for the day granularity: month table, its unique
			// index, and finally the MERGE table over all twelve.
			for(month = 1; month <= 12; month++)
			{
				// create gm_t_resource_statistics_day_month table.
				SQLR = createTableGm_T_Resource_Statistics_Day_Month(month);

				// create gm_t_resource_statistics_day_month index with unique.
				SQLR = createIndexGm_UI_Resource_Statistics_Day_Month(month);
			}

			// create gm_t_resource_statistics_day merge table of month.
			SQLR = createTableGm_T_Resource_Statistics_Day_MERGE();

			// success
			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_day tables !");

			return SQLR;
		}
		catch(Exception e)
		{
			DbCommon.debugMsg("[error] gm_t_resource_statistics_day tables : " + e.getMessage());

			return SQLR;
		}
	}


	/**
	* makes gm_t_resource_statistics_day table of month
	* @param month	set table month
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Resource_Statistics_Day_Month(int month)
	{
		SQLResult		SQLR				  		= new SQLResult();

		boolean			single_connection	  		= true;

		Connection		conn				  		= null;
		Statement		stmt                  		= null;
		ResultSet		rset                  		= null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());

			// Month 1 gives gm_t_resource_statistics_day_01 and month 10 gives
			// gm_t_resource_statistics_day_10.
			if(month < 10)
				query.append("CREATE TABLE gm_t_resource_statistics_day_0" + month);
			else
				query.append("CREATE TABLE gm_t_resource_statistics_day_" + month);

			query.append("(" 								);
			query.append("	host_name		varchar(50)	not null," 	);
			query.append("	resource_type			TINYINT		not null,"	);
			query.append("	resource_name 	varchar(20)	not null,"	);
			query.append("	record_time		datetime	not null,"	);
			// The day tables share the hour tables' column layout, so a column change has to be
			// made in the day month creator and the day MERGE creator together.
			query.append("	min_use_rate	SMALLINT	not null,"	);
			query.append("	max_use_rate	SMALLINT	not null,"	);
			query.append("	avg_use_rate	SMALLINT	not null,"	);
			query.append("	min_use_value	BIGINT		not null,"	);
			query.append("	max_use_value	BIGINT		not null,"	);
			query.append("	avg_use_value	BIGINT		not null"	);
			query.append(")"  								);
			query.append(" engine=MyISAM");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_day_" + month + " !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_t_resource_statistics_day_" + month);

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes gm_t_resource_statistics_day index with unique
	* @param month	set table month
	* @return SQLResult
	**/
	public static SQLResult createIndexGm_UI_Resource_Statistics_Day_Month(int month)
	{
		SQLResult		SQLR				= new SQLResult();

		boolean			single_connection	= true;

		Connection		conn				= null;
		Statement		stmt                = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			// The index name uses the same padding as its table, so month 5 pairs
			// gm_ui_resource_statistics_day_05 with gm_t_resource_statistics_day_05.
			if(month < 10)
			{
				// creates index with unique
				query.append("CREATE UNIQUE INDEX " + "gm_ui_resource_statistics_day_0" +  month + " ");
				query.append("on gm_t_resource_statistics_day_0" + month );
			}
			else
			{
				// creates index with unique
				query.append("CREATE UNIQUE INDEX " + "gm_ui_resource_statistics_day_" +  month + " ");
				query.append("on gm_t_resource_statistics_day_" + month );
			}

			// One daily aggregate per resource per record_time; a duplicate record_time for the
			// same host and resource is rejected.
			query.append("(host_name, resource_type, resource_name, record_time) ");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			// success
			DbCommon.debugMsg("[success] create index gm_ui_resource_statistics_day_" + month + " !" );

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_ui_resource_statistics_day_" + month , "gm_t_resource_statistics_day_month_" + month );

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes gm_t_resource_statistics_day merge table
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Resource_Statistics_Day_MERGE()
	{
		SQLResult		SQLR				  = new SQLResult();

		boolean			single_connection	  = true;

		Connection		conn				  = null;
		Statement		stmt                  = null;
		ResultSet		rset                  = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());
			// Reads the twelve day tables as one; its column list must match
			// createTableGm_T_Resource_Statistics_Day_Month in names, types and order.
			query.append("CREATE TABLE gm_t_resource_statistics_day" );
			query.append("(" 								);
			query.append("	host_name		varchar(50)	not null,"	);
			query.append("	resource_type		TINYINT		not null,"		);
			query.append("	resource_name 	varchar(20)	not null,"	);
			query.append("	record_time		datetime	not null,"	);
			query.append("	min_use_rate	SMALLINT	not null,"	);
			query.append("	max_use_rate	SMALLINT	not null,"	);
			query.append("	avg_use_rate	SMALLINT	not null,"	);
			query.append("	min_use_value	BIGINT		not null,"	);
			query.append("	max_use_value	BIGINT		not null,"	);
			query.append("	avg_use_value	BIGINT		not null"	);
			query.append(") "  								);

            query.append(" engine = MERGE ");

            // The UNION names only the zero-padded tables _01 to _12, so the MERGE table covers
            // exactly the twelve tables created by the loop in
            // createTableGm_T_Resource_Statistics_Day.
            query.append(" union = (gm_t_resource_statistics_day_01, gm_t_resource_statistics_day_02,gm_t_resource_statistics_day_03,  ");
            query.append(" gm_t_resource_statistics_day_04,gm_t_resource_statistics_day_05,gm_t_resource_statistics_day_06,");
            query.append(" gm_t_resource_statistics_day_07,gm_t_resource_statistics_day_08,gm_t_resource_statistics_day_09,");
            query.append(" gm_t_resource_statistics_day_10,gm_t_resource_statistics_day_11,gm_t_resource_statistics_day_12)");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_day !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_t_resource_statistics_day");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}

	/**
	* makes gm_t_resource_statistics_month table
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Resource_Statistics_Month()
	{
		int month				   = 0;

		SQLResult SQLR = new SQLResult();

		try
		{
			// Last of the four granularities, built the same way; its returned result also ends as
			// DB_SUCC once the MERGE step returns.
			for(month = 1; month <= 12; month++)
			{
				// create gm_t_resource_statistics_month_month table.
				SQLR = createTableGm_T_Resource_Statistics_Month_Month(month);

				// create gm_t_resource_statistics_month_month index with unique.
				SQLR = createIndexGm_UI_Resource_Statistics_Month_Month(month);
			}

			// create gm_t_resource_statistics_month merge table of month.
			SQLR = createTableGm_T_Resource_Statistics_Month_MERGE();

			// success
			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_month tables !");

			return SQLR;
		}
		catch(Exception e)
		{
			DbCommon.debugMsg("[error] gm_t_resource_statistics_month tables : " + e.getMessage());

			return SQLR;
		}
	}

	/**
	* makes gm_t_resource_statistics_month table of month
	* @param month	set table month
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Resource_Statistics_Month_Month(int month)
	{
		SQLResult		SQLR				  		= new SQLResult();

		boolean			single_connection	  		= true;

		Connection		conn				  		= null;
		Statement		stmt                  		= null;
		ResultSet		rset                  		= null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());

			// Month 8 gives gm_t_resource_statistics_month_08; the word month appears twice in
			// these names, once for the granularity and once through the numeric suffix.
			if(month < 10)
				query.append("CREATE TABLE gm_t_resource_statistics_month_0" + month);
			else
				query.append("CREATE TABLE gm_t_resource_statistics_month_" + month);

			query.append("(" 								);
			query.append("	host_name		varchar(50)	not null," 	);
			query.append("	resource_type			TINYINT		not null,"	);
			query.append("	resource_name 	varchar(20)	not null,"	);
			query.append("	record_time		datetime	not null,"	);
			// Same six aggregate columns as the hour and day tables, all NOT NULL.
			query.append("	min_use_rate	SMALLINT	not null,"	);
			query.append("	max_use_rate	SMALLINT	not null,"	);
			query.append("	avg_use_rate	SMALLINT	not null,"	);
			query.append("	min_use_value	BIGINT		not null,"	);
			query.append("	max_use_value	BIGINT		not null,"	);
			query.append("	avg_use_value	BIGINT		not null"	);
			query.append(")"  								);
			query.append(" engine=MyISAM");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_month_" + month + " !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_t_resource_statistics_month_" + month);

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes gm_t_resource_statistics_month index with unique
	* @param month	set table month
	* @return SQLResult
	**/
	public static SQLResult createIndexGm_UI_Resource_Statistics_Month_Month(int month)
	{
		SQLResult		SQLR				= new SQLResult();

		boolean			single_connection	= true;

		Connection		conn				= null;
		Statement		stmt                = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			// Month 2 pairs the index gm_ui_resource_statistics_month_02 with the table
			// gm_t_resource_statistics_month_02.
			if(month < 10)
			{
				// creates index with unique
				query.append("CREATE UNIQUE INDEX " + "gm_ui_resource_statistics_month_0" +  month + " ");
				query.append("on gm_t_resource_statistics_month_0" + month );
			}
			else
			{
				// creates index with unique
				query.append("CREATE UNIQUE INDEX " + "gm_ui_resource_statistics_month_" +  month + " ");
				query.append("on gm_t_resource_statistics_month_" + month );
			}

			// One monthly aggregate per resource per record_time; a second row with the same four
			// key values fails.
			query.append("(host_name, resource_type, resource_name, record_time) ");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			// success
			DbCommon.debugMsg("[success] create index gm_ui_resource_statistics_month_" + month + " !" );

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_ui_resource_statistics_month_" + month , "gm_t_resource_statistics_month_month_" + month );

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* makes gm_t_resource_statistics_month merge table
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Resource_Statistics_Month_MERGE()
	{
		SQLResult		SQLR				  = new SQLResult();

		boolean			single_connection	  = true;

		Connection		conn				  = null;
		Statement		stmt                  = null;
		ResultSet		rset                  = null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());
			// The column list must stay identical to
			// createTableGm_T_Resource_Statistics_Month_Month for the MERGE table to read the
			// month tables.
			query.append("CREATE TABLE gm_t_resource_statistics_month" );
			query.append("(" 								);
			query.append("	host_name		varchar(50)	not null,"	);
			query.append("	resource_type		TINYINT		not null,"		);
			query.append("	resource_name 	varchar(20)	not null,"	);
			query.append("	record_time		datetime	not null,"	);
			query.append("	min_use_rate	SMALLINT	not null,"	);
			query.append("	max_use_rate	SMALLINT	not null,"	);
			query.append("	avg_use_rate	SMALLINT	not null,"	);
			query.append("	min_use_value	BIGINT		not null,"	);
			query.append("	max_use_value	BIGINT		not null,"	);
			query.append("	avg_use_value	BIGINT		not null"	);
			query.append(") "  								);

            query.append(" engine = MERGE ");

            // The UNION again lists the twelve zero-padded tables; each MERGE table names only its
            // own granularity's tables.
            query.append(" union = (gm_t_resource_statistics_month_01, gm_t_resource_statistics_month_02,gm_t_resource_statistics_month_03,  ");
            query.append(" gm_t_resource_statistics_month_04,gm_t_resource_statistics_month_05,gm_t_resource_statistics_month_06,");
            query.append(" gm_t_resource_statistics_month_07,gm_t_resource_statistics_month_08,gm_t_resource_statistics_month_09,");
            query.append(" gm_t_resource_statistics_month_10,gm_t_resource_statistics_month_11,gm_t_resource_statistics_month_12)");

			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_month !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_t_resource_statistics_month");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}

	/**
	* registers the default schedules to the common scheduler.
	* @return SQLResult
	**/
	public static SQLResult registerTasksToCpScheduler()
	{
		// Sends 21 schedules one after another through setCpScheduler; each call builds and sends
		// its own request.
		SQLResult SQLR      = new SQLResult();

		String parameters   = "";
		String startTime    = "";
		String endTime      = "endTime";
		String interval     = "";

		System.out.println("insScheduleToDatabase()");

		try
		{
			// interval: 24h = every day. 7d = every week. 1M = every month. 60m = in every hour.

			//startTime format for kind 24h     : "hh:mm"
			//startTime format for kind 7d      : "wkday hh:mm"
			//startTime format for kind 1M      : "dd hh:mm"
			//startTime format for kind 60m     : "mm"

			// PM_STATISTICS_BASE registration.
			parameters = "class=pmBasePeriodCron,period=3";
			// Worked trace: with interval "24h" this sends the command
			// db-run-schedule:::::class=pmBasePeriodCron,period=3; with first set to today's date
			// followed by 00:05:00.
			startTime  = "00:05";
			interval   = "24h";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// PM_STATISTICS_HOUR registration.
			parameters = "class=pmHourPeriodCron,period=2";
			// With "1M" the start text is the day and time: "01 00:10" becomes yyyy-MM-01 00:10:00
			// in the current month.
			startTime  = "01 00:10";
			interval   = "1M";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// PM_STATISTICS_DAY registration.
			parameters = "class=pmDayPeriodCron,period=2";
			startTime  = "01 00:11";
			interval   = "1M";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);
			// PM_STATISTICS_MONTH registration.
			parameters = "class=pmMonthPeriodCron,period=6";
			startTime  = "01 00:12";
			interval   = "1M";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// FM ALARM MONTH CRON
			parameters = "class=fmAlarmPeriodCron,period=2";
			startTime  = "01 00:35";
			interval   = "1M";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// FM_STATISTICS_ HOUR
			parameters = "class=fmHourPeriodCron,period=2";
			startTime  = "01 00:40";
			interval   = "1M";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// FM_STATISTICS_DAY
			parameters = "class=fmDayPeriodCron,period=2";
			startTime  = "01 00:45";
			interval   = "1M";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// FM_STATISTICS_MONTH registration.
			parameters = "class=fmMonthPeriodCron,period=6";
			startTime  = "01 00:50";
			interval   = "1M";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// SM OPERATION CRON JOB IN 1 MONTH
			parameters = "class=smOperationPeriodCron,period=2";
			startTime  = "01 01:10";
			interval   = "1M";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// SM LOGIN CRON JOB IN 1 MONTH
			parameters = "class=smLoginPeriodCron,period=2";
			startTime  = "01 01:20";
			interval   = "1M";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);


			// PM_STATISTICS_HOUR
			parameters = "class=pmHourCron";
			// With "60m" the start time is only the minute: "07" becomes yyyy-MM-dd HH:07:00 in
			// the current hour.
			startTime  = "07";
			interval   = "60m";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// PM_STATISTICS_DAY
			parameters = "class=pmDayCron";
			startTime  = "02:15";
			interval   = "24h";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// PM_STATISTICS_MONTH
			parameters = "class=pmMonthCron";
			// "01 02:15" with "1M" means day 1 at 02:15 of the current month.
			startTime  = "01 02:15";
			interval   = "1M";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// FM_STATISTICS_HOUR
			parameters = "class=fmHourCron";
			startTime  = "17";
			interval   = "60m";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// FM_STATISTICS_DAY
			parameters = "class=fmDayCron";
			startTime  = "03:15";
			interval   = "24h";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// FM_STATISTICS_MONTH
			parameters = "class=fmMonthCron";
			startTime  = "01 02:25";
			interval   = "1M";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// GM_STATISTICS_BASE
			parameters = "class=gmPeriodCron,base=2,hour=3,day=3,month=6";
			// Parameters can carry several comma-separated key=value pairs; setCpScheduler places
			// them unchanged inside the db-run-schedule command.
			startTime  = "00:25";
			interval   = "24h";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// GM_STATISTICS_HOUR
			parameters = "class=gmHourCron";
			startTime  = "16";
			interval   = "60m";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// GM_STATISTICS_DAY
			parameters = "class=gmDayCron";
			startTime  = "02:16";
			interval   = "24h";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// GM_STATISTICS_MONTH
			parameters = "class=gmMonthCron";
			startTime  = "01 02:16";
			interval   = "1M";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// deletes log data which expiration date is outdated.
			parameters = "class=doDeleteLogDataCron";
			// A daily registration at 00:30, built the same way as the other "24h" entries.
			startTime  = "00:30";
			interval   = "24h";
			SQLR = setCpScheduler(parameters, startTime, endTime, interval);

			// Only the last registration's SQLR is returned, so a failure in any earlier one is
			// overwritten. setCpScheduler handles its own RMI exceptions, so the catch below is
			// reached only by an exception outside those calls.
			return SQLR;
		}
		catch(Exception e)
		{
			// The reason field is left empty here; only the debug log and the stack trace carry
			// the exception text.
			SQLR.result = DbCommon.DB_FAIL;

			DbCommon.debugMsg("error occured : "+e.toString());
			e.printStackTrace();

			return SQLR;
		}
	}

	/**
	* set the common scheduler functions
	* @param parameters parameters for input command
	* @param startTime scheduling start-time
	* @param endTime scheduling end-time (only printed; the schedule is registered without an end time)
	* @param interval scheduling interval
	* @return SQLResult
	**/
	public static SQLResult setCpScheduler(String parameters, String startTime, String endTime, String interval)
	{
		// result & reason
		SQLResult SQLR = new SQLResult();

		System.out.println("setCpScheduler()");

		System.out.println("parse -->> ");
		System.out.println("parameters : "+parameters);
		System.out.println("startTime  : "+startTime);
		System.out.println("endTime    : "+endTime);
		System.out.println("interval   : "+interval);

		// command given by input-type
		String command   = "db-run-schedule:::::"+parameters+";";

		// The command built above wraps the parameters as db-run-schedule:::::<parameters>; so
		// "class=gmHourCron" gives db-run-schedule:::::class=gmHourCron;.
		String first     = "";   // the date time the schedule starts.
		String end       = "";   // the date time the schedule finishes.
		// type "General" and who "system" are the same for every schedule this method sends; only
		// input, first and period vary between calls.
		String type      = "General";
		String who       = "system";

		// now fixes the date part of first, so the first run is anchored to the current day, month
		// or hour. It can already lie in the past: a call at 10:00 with "00:05" gives today's
		// 00:05:00.
		Calendar now = Calendar.getInstance();

		// the interval the schedule will be repeated.
		SimpleDateFormat timeFormatter = new SimpleDateFormat();

		// 24h: today's date, then startTime "hh:mm", then ":00". "02:15" gives yyyy-MM-dd
		// 02:15:00.
		if(interval.equals("24h"))
		{
			timeFormatter = new SimpleDateFormat("yyyy-MM-dd");
			first = timeFormatter.format(now.getTime()) + " " + startTime + ":00";

		}
		else if(interval.equals("7d"))
		{
			// 7d builds first exactly as 24h does, so the startTime text is appended after today's
			// date unchanged.
			timeFormatter = new SimpleDateFormat("yyyy-MM-dd");
			first = timeFormatter.format(now.getTime()) + " " + startTime + ":00";

		}
		else if(interval.equals("1M"))
		{
			// Only year and month come from now; startTime supplies the day and time. "01 02:16"
			// gives yyyy-MM-01 02:16:00.
			timeFormatter = new SimpleDateFormat("yyyy-MM");

			// startTime eg. 01 14:00

			first = timeFormatter.format(now.getTime()) +"-"+ startTime + ":00";
		}
		else if(interval.equals("60m"))
		{
			// The current hour comes from now and startTime is the minute: "16" gives yyyy-MM-dd
			// HH:16:00.
			timeFormatter = new SimpleDateFormat("yyyy-MM-dd HH");
			first = timeFormatter.format(now.getTime()) + ":" + startTime + ":00";
		}
		else
		{
			// Any other interval, including a different case such as "24H", returns DB_FAIL with
			// the reason set and sends nothing.
			SQLR.reason = "[error] interval(period) isn't supported : "+interval;
			SQLR.result = DbCommon.DB_FAIL;
			System.out.println(SQLR.reason);

			return SQLR;
		}

		// FORM
		Map  body = new HashMap();
		// period carries the interval code itself, for example "1M", and end is always the empty
		// string set above.
		body.put("input", command);
		body.put("first", first);
		body.put("end", end);
		body.put("type", type);
		body.put("who", who);
		body.put("period", interval);

		// The body map is printed before sending, so the exact first and input values appear on
		// standard output for every call.
		System.out.println("[debug] body : "+body.toString());

		// REQUEST INFORMATION
		HashMap reqHashMap = new HashMap();
		// The request envelope names the message add_sched, and BODY carries the schedule map
		// built above; the other entries are the same on every call.
		reqHashMap.put("NE.TYPE",        "nms");
		reqHashMap.put("MSG.NAME",       "add_sched");
		reqHashMap.put("NE.VERSION",     "v1");
		reqHashMap.put("MSG.TYPE",       "HashMap");
		reqHashMap.put("BODY",            body);
		reqHashMap.put("FUNCTION.TYPE", "menu.gm");
		reqHashMap.put("INPUT.TYPE",    "inputtype.create");
		reqHashMap.put("INPUT.MSG",     "add_sched:::::;");
		reqHashMap.put("SRC.ID",        "sched_operator");
		reqHashMap.put("SRC.IP",        "203.0.113.10");
		reqHashMap.put("SRC.PRIVILEGE", "1");

		try
		{
			// at this point, calling select method
			AbstractList list = RmiHelper.send(RmiHelper.findURL("mf.gm"), reqHashMap);

			// A null list is turned into an exception so that it ends in the catch below with
			// DB_FAIL, like any other communication failure.
			if (list == null)
			{
				throw new Exception("rmi communication error!");
			}

			// processing response value
			HashMap resHashMap = (HashMap) list.get(0);

			// Only the first element of the response is read. An empty list, a non-HashMap element
			// or a missing RESULT makes get, the cast or equals throw, and the catch turns that
			// into DB_FAIL.
			String result = (String) resHashMap.get("RESULT");

			// Any RESULT other than exactly "OK" is a failure; the response body's estimated_time
			// is read but not put into SQLR, so the caller sees only DB_FAIL.
			if(!result.equals("OK"))
			{
				body = (HashMap)resHashMap.get("BODY");

				String time = (String)body.get("estimated_time");

				SQLR.result = DbCommon.DB_FAIL;

				return SQLR;
			}

			System.out.println("");
			System.out.println("Response: "+ list);
			// Success is reported only after an "OK" result; the whole response list is printed
			// first.
			SQLR.result = DbCommon.DB_SUCC;

			return SQLR;
		}
		catch (Exception e)
		{
			System.err.println(e.getMessage());

			e.printStackTrace();

			// Every exception from the RMI exchange ends here as DB_FAIL with the reason left
			// unset.
			SQLR.result = DbCommon.DB_FAIL;

			return SQLR;
		}
	}


	// register default schedule of each process.
	public static SQLResult insDefaultCronJob()
	{
		SQLResult	SQLR                = new SQLResult();

		boolean		single_connection	= true;

		Connection	conn				= null;
		StringBuffer str_buf			= new StringBuffer();

		// db_count stays 0 unless the lookup below returns DB_SUCC, so no data and a failed lookup
		// both count as zero rows.
		int       	db_count    		= 0;

		String 		project_name 		= CreateDbSchema.getProjectName();

		// getAllDefaultSchedule's FRV_int is used as db_count only when the result is DB_SUCC; the
		// three branches below just log what was found.
		SQLR=DbRepositPeriod.getAllDefaultSchedule();

		DbCommon.debugMsg("DB_SUCC?? -> "+SQLR.result);

		// These branches only log; a result other than the three listed leaves db_count at 0
		// without any message.
		if(SQLR.result==DbCommon.DB_NODATA){
			DbCommon.debugMsg("There are none gm_t_schedule data");
		}else if(SQLR.result==DbCommon.DB_SUCC){
			db_count = SQLR.FRV_int;
			DbCommon.debugMsg("db_count -> "+db_count);
			DbCommon.debugMsg("There are several "+db_count+" Data");
		}else if(SQLR.result==DbCommon.DB_FAIL){
			DbCommon.debugMsg("DB Fail occurred while getting gm_t_schedule data");
		}

		// Fewer than 21 rows, including the no-data and failure cases where db_count stays 0,
		// triggers a full rebuild. With 21 or more rows nothing is inserted, the crontab is not
		// rewritten, and the lookup's SQLR is returned.
		if( db_count < 21 )
		{
			// All default rows are deleted before the inserts, since setGmTSchedule uses fixed ids
			// and an id that is still present would fail with a duplicate key.
			SQLR = DbRepositPeriod.delAllDefaultSchedule();
			DbRepositPeriod.checkScriptDirectory();

			try{
				// Projects named "IAD" get their ids 1 to 4 commands from setPmPeriod; all others
				// use setPmPeriodIncludeLog. Both branches use the same ids, periods and times,
				// and the rows after them are the same for every project.
				if(project_name.equals("IAD")) {
					str_buf.delete(0, str_buf.length());
					str_buf.append(DbRepositPeriod.setPmPeriod(1,3));
					// The arguments after id and period are month, week, day, hour and min. Here
					// month, week and day are "*", hour "1" and min "5", which setCronJob writes
					// as "5 1 * * * <command>", a daily run at 01:05.
					SQLR=setGmTSchedule(1,3,"*","*","*","1","5",str_buf.toString(),0);

					str_buf.delete(0, str_buf.length());
					str_buf.append(DbRepositPeriod.setPmPeriod(2,2));
					// Setting day to "1" makes the run monthly: "10 1 1 * * <command>" fires at
					// 01:10 on the first day of each month.
					SQLR=setGmTSchedule(2,2,"*","*","1","1","10",str_buf.toString(),0);

					str_buf.delete(0, str_buf.length());
					str_buf.append(DbRepositPeriod.setPmPeriod(3,2));
					SQLR=setGmTSchedule(3,2,"*","*","1","1","11",str_buf.toString(),0);

					str_buf.delete(0, str_buf.length());
					str_buf.append(DbRepositPeriod.setPmPeriod(4,6));
					SQLR=setGmTSchedule(4,6,"*","*","1","1","12",str_buf.toString(),0);
				}
				else {
					str_buf.delete(0, str_buf.length());
					str_buf.append(DbRepositPeriod.setPmPeriodIncludeLog(1,3));
					SQLR=setGmTSchedule(1,3,"*","*","*","1","5",str_buf.toString(),0);

					str_buf.delete(0, str_buf.length());
					str_buf.append(DbRepositPeriod.setPmPeriodIncludeLog(2,2));
					SQLR=setGmTSchedule(2,2,"*","*","1","1","10",str_buf.toString(),0);

					str_buf.delete(0, str_buf.length());
					str_buf.append(DbRepositPeriod.setPmPeriodIncludeLog(3,2));
					SQLR=setGmTSchedule(3,2,"*","*","1","1","11",str_buf.toString(),0);

					str_buf.delete(0, str_buf.length());
					str_buf.append(DbRepositPeriod.setPmPeriodIncludeLog(4,6));
					SQLR=setGmTSchedule(4,6,"*","*","1","1","12",str_buf.toString(),0);
				}

				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.setFmPeriodIncludeLog(1,2));
				// FM ids 5 to 8 follow the same monthly pattern at 01:35, 01:40, 01:45 and 01:50
				// on day 1; the period argument (2 or 6) is stored in the period column and also
				// passed to setFmPeriodIncludeLog.
				SQLR=setGmTSchedule(5,2,"*","*","1","1","35",str_buf.toString(),0);

				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.setFmPeriodIncludeLog(2,2));
				SQLR=setGmTSchedule(6,2,"*","*","1","1","40",str_buf.toString(),0);

				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.setFmPeriodIncludeLog(3,2));
				SQLR=setGmTSchedule(7,2,"*","*","1","1","45",str_buf.toString(),0);

				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.setFmPeriodIncludeLog(4,6));
				SQLR=setGmTSchedule(8,6,"*","*","1","1","50",str_buf.toString(),0);

				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.setSmPeriodIncludeLog(1,2));
				// SM ids 9 and 10 run monthly on day 1 at 02:10 and 02:20, in the hour after the
				// FM rows.
				SQLR=setGmTSchedule(9,2,"*","*","1","2","10",str_buf.toString(),0);

				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.setSmPeriodIncludeLog(2,2));
				SQLR=setGmTSchedule(10,2,"*","*","1","2","20",str_buf.toString(),0);

				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createPmStatisticsCronScriptFile(1));	// PM HOUR
				// Script rows use -1 for both period and log_flag. Hour "*" with min "7" gives "7
				// * * * * <script>", a run every hour at minute 7.
				SQLR=setGmTSchedule(11,-1,"*","*","*","*","7",str_buf.toString(),-1);

				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createPmStatisticsCronScriptFile(2));	// PM DAY
				// PM day runs daily at 03:15 and PM month at 03:20 on day 1, so both follow the
				// hourly PM run.
				SQLR=setGmTSchedule(12,-1,"*","*","*","3","15",str_buf.toString(),-1);

				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createPmStatisticsCronScriptFile(3));	// PM MONTH
				SQLR=setGmTSchedule(13,-1,"*","*","1","3","20",str_buf.toString(),-1);

				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createFmStatisticsCronScriptFile(1));	// FM HOUR
				// FM hour runs at minute 17 each hour, FM day at 04:15 daily and FM month at 04:25
				// on day 1.
				SQLR=setGmTSchedule(14,-1,"*","*","*","*","17",str_buf.toString(),-1);

				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createFmStatisticsCronScriptFile(2));	// FM DAY
				SQLR=setGmTSchedule(15,-1,"*","*","*","4","15",str_buf.toString(),-1);

				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createFmStatisticsCronScriptFile(3));	// FM MONTH
				SQLR=setGmTSchedule(16,-1,"*","*","1","4","25",str_buf.toString(),-1);

				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createDeleteLogDataCronScriptFile());	// Delete Log
				// The log-deletion script runs daily at 01:30; id 17 is not among the ids written
				// here.
				SQLR=setGmTSchedule(18,-1,"*","*","*","1","30",str_buf.toString(),-1);

				str_buf.delete(0, str_buf.length());
										// base, hour, day, month
				str_buf.append(DbRepositPeriod.setGmPeriod(2,3,3,6));	// GM
				// The GM period row runs daily at 01:25; unlike ids 1 to 10, it is stored with
				// period -1.
				SQLR=setGmTSchedule(19,-1,"*","*","*","1","25",str_buf.toString(),-1);

				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createGmStatisticsCronScriptFile(1));	// GM HOUR
				// GM hour runs at minute 16 each hour, GM day at 03:16 daily and GM month at 03:18
				// on day 1.
				SQLR=setGmTSchedule(20,-1,"*","*","*","*","16",str_buf.toString(),-1);

				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createGmStatisticsCronScriptFile(2));	// GM DAY
				SQLR=setGmTSchedule(21,-1,"*","*","*","3","16",str_buf.toString(),-1);

				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createGmStatisticsCronScriptFile(3));	// GM MONTH
				SQLR=setGmTSchedule(22,-1,"*","*","1","3","18",str_buf.toString(),-1);

				// logchecker
				SQLR=setGmTSchedule(23,-1,"*","0","*","4","10","/etc/cron.d/logchecker",-1);
				// Ids 23 and 24 hold the same logchecker command at 04:10, with the day-of-week
				// field set to "0" and "4", so it runs on two weekdays.
				SQLR=setGmTSchedule(24,-1,"*","4","*","4","10","/etc/cron.d/logchecker",-1);

				// newsyslog
				SQLR=setGmTSchedule(25,-1,"*","0","*","4","10","/usr/lib/newsyslog.",-1);

				// nfsfind
				SQLR=setGmTSchedule(26,-1,"*","0","*","4","15","/usr/lib/fs/nfs/nfsfind",-1);

				// registers Real Time Clock cron job.
				SQLR=setGmTSchedule(27,-1,"*","*","*","3","1","[ -x /usr/sbin/rtc ] && /usr/sbin/rtc -c > /dev/null 2>&1",-1);

				// registers gsscred clean cron job.
				SQLR=setGmTSchedule(28,-1,"*","*","*","4","30","[ -x /usr/lib/gss/gsscred_clean ] && /usr/lib/gss/gsscred_clean",-1);

			}catch(IOException e){
				// An IOException from a script-writing call stops the remaining inserts in this
				// block. setCronJob below still runs and installs whatever rows the table then
				// holds.
				DbCommon.debugMsg("error occured : "+e.toString());
			}

			// creates crontab file and registers cron job.
			SQLR=setCronJob();
		}

		// After a rebuild this is setCronJob's result; with 21 or more rows it is the
		// getAllDefaultSchedule result.
		return SQLR;
	}

	// register default schedule of each process.
	public static SQLResult insDefaultCronJobVer2()
	{
		SQLResult	SQLR                = new SQLResult();
		StringBuffer str_buf			= new StringBuffer();

		// get project name to check upperlayer type.
		String 		project_name 		= CreateDbSchema.getProjectName();

		// The project name decides below whether ids 1 to 4 use setPmPeriod or
		// setPmPeriodIncludeLog, the same split insDefaultCronJob makes.
		DbCommon.debugMsg("project_name -> "+project_name);

		// Unlike insDefaultCronJob, nothing is deleted and the crontab is not rewritten as a
		// whole. Each default id is checked separately, and only on DB_NODATA is its row inserted
		// and its line added through regCronTab.
		DbRepositPeriod.checkScriptDirectory();

		try{
			// Both branches check ids 1 to 4 with the same times; only the DbRepositPeriod call
			// that builds the command differs.
			if(project_name.equals("IAD")) {
				//PM Period
				SQLR = isGmTSchedule(1);
				// DB_FAIL from isGmTSchedule is not DB_NODATA, so an id whose lookup failed is
				// skipped rather than inserted.
				if(SQLR.result == DbCommon.DB_NODATA)
				{
					str_buf.delete(    0, str_buf.length() );
					str_buf.append(DbRepositPeriod.setPmPeriod(1,3));
					SQLR=setGmTSchedule(1,3,"*","*","*","1","5",str_buf.toString(),0);
					// The same five cron fields go to setGmTSchedule and to regCronTab, so the
					// stored row and the installed line agree; changing one call without the other
					// makes them differ.
					SQLR=DbRepositPeriod.regCronTab("*","*","*","1","5",str_buf.toString());
				}

				SQLR = isGmTSchedule(2);
				if(SQLR.result == DbCommon.DB_NODATA)
				{
					str_buf.delete(0, str_buf.length());
					str_buf.append(DbRepositPeriod.setPmPeriod(2,2));
					SQLR=setGmTSchedule(2,2,"*","*","1","1","10",str_buf.toString(),0);
					SQLR=DbRepositPeriod.regCronTab("*","*","1","1","10",str_buf.toString());
				}

				SQLR = isGmTSchedule(3);
				if(SQLR.result == DbCommon.DB_NODATA)
				{
					str_buf.delete(0, str_buf.length());
					str_buf.append(DbRepositPeriod.setPmPeriod(3,2));
					SQLR=setGmTSchedule(3,2,"*","*","1","1","11",str_buf.toString(),0);
					SQLR=DbRepositPeriod.regCronTab("*","*","1","1","11",str_buf.toString());
				}

				SQLR = isGmTSchedule(4);
				if(SQLR.result == DbCommon.DB_NODATA)
				{
					str_buf.delete(0, str_buf.length());
					str_buf.append(DbRepositPeriod.setPmPeriod(4,6));
					SQLR=setGmTSchedule(4,6,"*","*","1","1","12",str_buf.toString(),0);
					SQLR=DbRepositPeriod.regCronTab("*","*","1","1","12",str_buf.toString());
				}
			}
			else {
				//PM Period
				SQLR = isGmTSchedule(1);
				if(SQLR.result == DbCommon.DB_NODATA)
				{
					str_buf.delete(    0, str_buf.length() );
					str_buf.append(DbRepositPeriod.setPmPeriodIncludeLog(1,3));
					SQLR=setGmTSchedule(1,3,"*","*","*","1","5",str_buf.toString(),0);
					SQLR=DbRepositPeriod.regCronTab("*","*","*","1","5",str_buf.toString());
				}

				SQLR = isGmTSchedule(2);
				if(SQLR.result == DbCommon.DB_NODATA)
				{
					str_buf.delete(0, str_buf.length());
					str_buf.append(DbRepositPeriod.setPmPeriodIncludeLog(2,2));
					SQLR=setGmTSchedule(2,2,"*","*","1","1","10",str_buf.toString(),0);
					SQLR=DbRepositPeriod.regCronTab("*","*","1","1","10",str_buf.toString());
				}

				SQLR = isGmTSchedule(3);
				if(SQLR.result == DbCommon.DB_NODATA)
				{
					str_buf.delete(0, str_buf.length());
					str_buf.append(DbRepositPeriod.setPmPeriodIncludeLog(3,2));
					SQLR=setGmTSchedule(3,2,"*","*","1","1","11",str_buf.toString(),0);
					SQLR=DbRepositPeriod.regCronTab("*","*","1","1","11",str_buf.toString());
				}

				SQLR = isGmTSchedule(4);
				if(SQLR.result == DbCommon.DB_NODATA)
				{
					str_buf.delete(0, str_buf.length());
					str_buf.append(DbRepositPeriod.setPmPeriodIncludeLog(4,6));
					SQLR=setGmTSchedule(4,6,"*","*","1","1","12",str_buf.toString(),0);
					SQLR=DbRepositPeriod.regCronTab("*","*","1","1","12",str_buf.toString());
				}
			}

			//FM Period
			SQLR = isGmTSchedule(5);
			// The FM rows 5 to 8 are added one by one, each only when its id is missing, at the
			// same monthly times as in insDefaultCronJob.
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.setFmPeriodIncludeLog(1,2));
				SQLR=setGmTSchedule(5,2,"*","*","1","1","35",str_buf.toString(),0);
				SQLR=DbRepositPeriod.regCronTab("*","*","1","1","35",str_buf.toString());
			}

			SQLR = isGmTSchedule(6);
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.setFmPeriodIncludeLog(2,2));
				SQLR=setGmTSchedule(6,2,"*","*","1","1","40",str_buf.toString(),0);
				SQLR=DbRepositPeriod.regCronTab("*","*","1","1","40",str_buf.toString());
			}

			SQLR = isGmTSchedule(7);
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.setFmPeriodIncludeLog(3,2));
				SQLR=setGmTSchedule(7,2,"*","*","1","1","45",str_buf.toString(),0);
				SQLR=DbRepositPeriod.regCronTab("*","*","1","1","45",str_buf.toString());
			}

			SQLR = isGmTSchedule(8);
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.setFmPeriodIncludeLog(4,6));
				SQLR=setGmTSchedule(8,6,"*","*","1","1","50",str_buf.toString(),0);
				SQLR=DbRepositPeriod.regCronTab("*","*","1","1","50",str_buf.toString());
			}

			//SM Period
			SQLR = isGmTSchedule(9);
			// The SM rows follow the same check-then-insert pattern; an existing id 9 leaves id 10
			// to be checked separately.
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.setSmPeriodIncludeLog(1,2));
				SQLR=setGmTSchedule(9,2,"*","*","1","2","10",str_buf.toString(),0);
				SQLR=DbRepositPeriod.regCronTab("*","*","1","2","10",str_buf.toString());
			}

			SQLR = isGmTSchedule(10);
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.setSmPeriodIncludeLog(2,2));
				SQLR=setGmTSchedule(10,2,"*","*","1","2","20",str_buf.toString(),0);
				SQLR=DbRepositPeriod.regCronTab("*","*","1","2","20",str_buf.toString());
			}

			//PM Script file create
			SQLR = isGmTSchedule(11);
			// The script files are created only for ids that are missing, so existing script rows
			// keep whatever command text they already hold.
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createPmStatisticsCronScriptFile(1));	// PM HOUR
				SQLR=setGmTSchedule(11,-1,"*","*","*","*","7",str_buf.toString(),-1);
				SQLR=DbRepositPeriod.regCronTab("*","*","*","*","7",str_buf.toString());
			}
			SQLR = isGmTSchedule(12);
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createPmStatisticsCronScriptFile(2));	// PM DAY
				SQLR=setGmTSchedule(12,-1,"*","*","*","3","15",str_buf.toString(),-1);
				SQLR=DbRepositPeriod.regCronTab("*","*","*","3","15",str_buf.toString());
			}
			SQLR = isGmTSchedule(13);
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createPmStatisticsCronScriptFile(3));	// PM MONTH
				SQLR=setGmTSchedule(13,-1,"*","*","1","3","20",str_buf.toString(),-1);
				SQLR=DbRepositPeriod.regCronTab("*","*","1","3","20",str_buf.toString());
			}

			//FM Script file create
			SQLR = isGmTSchedule(14);
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createFmStatisticsCronScriptFile(1));	// FM HOUR
				SQLR=setGmTSchedule(14,-1,"*","*","*","*","17",str_buf.toString(),-1);
				SQLR=DbRepositPeriod.regCronTab("*","*","*","*","17",str_buf.toString());
			}
			SQLR = isGmTSchedule(15);
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createFmStatisticsCronScriptFile(2));	// FM DAY
				SQLR=setGmTSchedule(15,-1,"*","*","*","4","15",str_buf.toString(),-1);
				SQLR=DbRepositPeriod.regCronTab("*","*","*","4","15",str_buf.toString());
			}
			SQLR = isGmTSchedule(16);
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createFmStatisticsCronScriptFile(3));	// FM MONTH
				SQLR=setGmTSchedule(16,-1,"*","*","1","4","25",str_buf.toString(),-1);
				SQLR=DbRepositPeriod.regCronTab("*","*","1","4","25",str_buf.toString());
			}

			//Delete Log
			SQLR = isGmTSchedule(18);
			// The delete-log script row, id 18, is checked and added like the others; id 17 is not
			// checked here either.
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createDeleteLogDataCronScriptFile());	// Delete Log
				SQLR=setGmTSchedule(18,-1,"*","*","*","1","30",str_buf.toString(),-1);
				SQLR=DbRepositPeriod.regCronTab("*","*","*","1","30",str_buf.toString());
			}

			//GM Period
			SQLR = isGmTSchedule(19);
			// The GM period row uses the same base, hour, day and month arguments (2, 3, 3, 6) as
			// insDefaultCronJob.
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
										// base, hour, day, month
				str_buf.append(DbRepositPeriod.setGmPeriod(2,3,3,6));	// GM
				SQLR=setGmTSchedule(19,-1,"*","*","*","1","25",str_buf.toString(),-1);
				SQLR=DbRepositPeriod.regCronTab("*","*","*","1","25",str_buf.toString());
			}

			//GM Script file create
			SQLR = isGmTSchedule(20);
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createGmStatisticsCronScriptFile(1));	// GM HOUR
				SQLR=setGmTSchedule(20,-1,"*","*","*","*","16",str_buf.toString(),-1);
				SQLR=DbRepositPeriod.regCronTab("*","*","*","*","16",str_buf.toString());
			}
			SQLR = isGmTSchedule(21);
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createGmStatisticsCronScriptFile(2));	// GM DAY
				SQLR=setGmTSchedule(21,-1,"*","*","*","3","16",str_buf.toString(),-1);
				SQLR=DbRepositPeriod.regCronTab("*","*","*","3","16",str_buf.toString());
			}
			SQLR = isGmTSchedule(22);
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				str_buf.delete(0, str_buf.length());
				str_buf.append(DbRepositPeriod.createGmStatisticsCronScriptFile(3));	// GM MONTH
				SQLR=setGmTSchedule(22,-1,"*","*","1","3","18",str_buf.toString(),-1);
				SQLR=DbRepositPeriod.regCronTab("*","*","1","3","18",str_buf.toString());
			}

		}catch(IOException e){
			// An IOException from any script-creating call abandons every id after it; rows and
			// crontab lines already added stay in place.
			DbCommon.debugMsg("error occured : "+e.toString());
		}

		// The returned SQLR is from the last step that ran, so it can be isGmTSchedule's DB_SUCC
		// when id 22 already existed.
		return SQLR;
	}


	/**
	* inserts a schedule into gm_t_schedule.
	* @return SQLResult
	**/
	public static SQLResult setGmTSchedule
	(
		int			id,
		int			period,
		String		month,
		String		week,
		String		day,
		String		hour,
		String		min,
		String		command,
		int			log_flag)
	{
		// Inserts one gm_t_schedule row with a caller-chosen id. The cron fields month, week, day,
		// hour and min are stored as given, and setCronJob later turns the row into a crontab
		// line.
		DbCommon.traceMsg("setGmTSchedule()\n>>> passed command --> "+command);

		SQLResult		SQLR				= new SQLResult();

		boolean			single_connection	= true;

		Connection		conn				= null;
		Statement		stmt				= null;

		StringBuffer	query = new StringBuffer();

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			// type and br_mode are written as -1, register_time comes from the server's now() and
			// login_id is 'N/A'; the nine placeholders take the remaining values in parameter
			// order.
			query.append("insert into gm_t_schedule");
			query.append("(id,type,br_mode,period,month,week,day,hour,min,command,register_time,log_flag,login_id) ");
			// values are bound as parameters
			query.append(" values(?,-1,-1,?,?,?,?,?,?,?, now(), ?,'N/A')");


			// The logged text still shows the question marks, not the bound values; only the
			// command is traced above.
			DbCommon.debugMsg(query);

			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			// stmt aliases pstmt, so the shared finally block closes the prepared statement on
			// every path.
			stmt = pstmt;

			// The id is supplied rather than left to auto_increment; an id that already exists
			// breaks the primary key and ends in the catch with DB_FAIL.
			pstmt.setInt(1, id);
			pstmt.setInt(2, period);
			// Month through min are bound as text exactly as given and must fit char(2): "*" and
			// "10" fit, a longer field does not.
			pstmt.setString(3, month);
			pstmt.setString(4, week);
			pstmt.setString(5, day);
			pstmt.setString(6, hour);
			pstmt.setString(7, min);
			pstmt.setString(8, command);
			// The seeding methods pass 0 for period rows and -1 for script rows; the column's
			// default of 1 never applies, because this insert always supplies the value.
			pstmt.setInt(9, log_flag);

			// A single executeUpdate inserts the row; the connection's commit mode is not changed
			// here.
			pstmt.executeUpdate();

			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] insert into gm_t_schedule !");

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] insert into gm_t_schedule");

			// DB_FAIL is set before the exception details are merged in through sqlError, whose
			// returned SQLResult replaces SQLR.
			SQLR.result = DbCommon.DB_FAIL;

			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* checks whether a schedule with the given id exists in gm_t_schedule.
	* @return SQLResult (10000 if it exists, 10002 if not)
	**/
	public static SQLResult isGmTSchedule
	(
		int		id)
	{
		DbCommon.traceMsg("isGmTSchedule()\n>>> passed id --> "+id);

		SQLResult		SQLR				= new SQLResult();

		boolean			single_connection	= true;

		Connection		conn				= null;
		Statement		stmt				= null;
		ResultSet		rset				= null;

		StringBuffer	query = new StringBuffer();

		// count stays 0 if no row is read, and that maps to DB_NODATA below.
		int count = 0;

		try
		{
			// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			// count(*) returns one row even when no row matches, so a missing id reads as 0 rather
			// than as an empty result.
			query.append("select count(*) count from gm_t_schedule ");
			// id is an int appended as a literal: id 12 gives "where id = 12".
			query.append("where id = " +id);

			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());

			// The single count row is read by its alias "count"; rset.next() is false only if the
			// query returned no row.
			if(rset.next())
			{
				count = rset.getInt("count");
			}

			// Closing the statement also closes rset under JDBC, so the result set needs no close
			// of its own.
			stmt.close();

			// One or more matching rows give DB_SUCC and zero give DB_NODATA;
			// insDefaultCronJobVer2 acts only on DB_NODATA.
			if(count >= 1)
			{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get count of gm_t_schedule !");
			}else{
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[no_data] get count of gm_t_schedule !");
			}

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get count from gm_t_schedule");

			SQLR.result = DbCommon.DB_FAIL;

			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* create crontab file for gm schedule.
	* uses crontab command to load contained data in specific crontab file.
	* @return SQLResult
	**/
	public static SQLResult setCronJob()
	{
		DbCommon.traceMsg("setGmCronJob()");

		SQLResult		SQLR			= new SQLResult();

		Connection		conn			= null;
		boolean			single_conn		= true;

		// Runtime runs the crontab and rm commands below as separate processes, and waitFor makes
		// each step finish before the next starts.
		Runtime			rtime			= Runtime.getRuntime();

		StringBuffer	exeCommand		= new StringBuffer();
		StringBuffer	query			= new StringBuffer();

		Statement		stmt 			= null;
		ResultSet		rset			= null;

		// create connection.
		conn = SingleConnection.getConnection();

		if(conn == null)
		{
			// get connection from ConnectionPool.
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();
			query.delete( 0, query.length() );
			// order by id makes the crontab lines follow id order, so the row with id 1 comes
			// first in the file.
			query.append("select * from gm_t_schedule order by id");

			rset = stmt.executeQuery(query.toString());

			// setHashtable puts the rows into SQLR.FRV_hash: COLUMN_NAME holds the column names,
			// and each name maps to a Vector of that column's values.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();

			// The pooled connection is released here, before the file and process work, because
			// every row is already held in FRV_hash.
			if(!single_conn)
			{
				DbCommon.close(conn);
			}

			// An empty gm_t_schedule removes the user's whole crontab with crontab -r and is
			// reported as success; that command's exit value is not checked.
			if(SQLR.result == DbCommon.DB_NODATA)
			{
				DbCommon.debugMsg("[success] no data found from gm_t_schedule");

				// removes crontab info.
				Process p = rtime.exec("/bin/crontab -r");
				// waitFor blocks until crontab -r finishes, so the crontab is already removed when
				// DB_SUCC is returned.
				p.waitFor();

				SQLR.result = DbCommon.DB_SUCC;
				return SQLR;
			}
			else if(SQLR.result == DbCommon.DB_SUCC)
			{
				// Columns are read by position below, so col_values indices follow the
				// gm_t_schedule column order from createGmTSchedule: 4 month, 5 week, 6 day, 7
				// hour, 8 min, 9 command.
				Vector col_names = (Vector)SQLR.FRV_hash.get("COLUMN_NAME");

				// set the vector containing each column's values
				Vector col_values[] = new Vector[col_names.size()];
				// Each slot ends up holding the Vector taken from FRV_hash for that column name;
				// the new Vector() assigned first is replaced at once.
				for(int i=0;i<col_names.size();i++)
				{
					col_values[i] = new Vector();
					col_values[i] = (Vector)SQLR.FRV_hash.get((String)col_names.get(i));
				}

				// create crontab file.

				Properties ppties = System.getProperties();

				// The file goes into the bin directory under the nms.home system property; if that
				// property is unset, Java string concatenation makes the path start with "null".
				String script = ppties.getProperty("nms.home") + "/bin/cronjob.cron";

				File file = new File(script);
				// FileWriter creates or truncates the file, so leftover contents from an earlier
				// run never reach crontab.
				FileWriter fw = new FileWriter(file);

				// The row count is taken from column 1's Vector, and every column Vector is read
				// at the same index i, so each must hold one entry per row.
				for(int i=0;i<col_values[1].size();i++)
				{
					// min
					exeCommand.append((String)col_values[8].get(i)+" ");
					// hour
					exeCommand.append((String)col_values[7].get(i)+" ");
					// day
					exeCommand.append((String)col_values[6].get(i)+" ");
					// month
					exeCommand.append((String)col_values[4].get(i)+" ");
					// week
					exeCommand.append((String)col_values[5].get(i)+" ");
					// command
					exeCommand.append((String)col_values[9].get(i));

					exeCommand.append("\n");

					// Each row becomes one line in crontab field order (minute, hour, day of
					// month, month, day of week, command); min "5", hour "1" and "*" elsewhere
					// give "5 1 * * * <command>".
					fw.write(exeCommand.toString());

					// The buffer is emptied after each write so the next row starts a fresh line.
					exeCommand.delete(0, exeCommand.length());
				}
				// cleaning process for stream
				fw.flush();

				// closing process for stream
				fw.close();

				// register cron job by crontab command
				Process p = rtime.exec("/bin/crontab "+script);
				p.waitFor();

				// Exit value 0 means crontab accepted the file; any other value reports DB_FAIL
				// while the database rows stay as they are.
				if(p.exitValue()==0)
				{
					DbCommon.debugMsg("[success] register cron job");
					SQLR.result = DbCommon.DB_SUCC;
				}
				else
				{
					DbCommon.debugMsg("[error] register cron job");
					SQLR.result = DbCommon.DB_FAIL;
				}

				// remove crontab file
				Process ps = rtime.exec("/bin/rm "+script);
				// The temporary cronjob.cron is deleted after loading, whatever crontab's exit
				// value was; the exit value of rm is not checked.
				ps.waitFor();
			}

			return SQLR;
		}
		catch(Exception e)
		{
			// Any failure ends here: SQL errors, file writing, process start-up, or an interrupted
			// waitFor. Each is reported as DB_FAIL.
			DbCommon.debugMsg("[error] register cron job");
			DbCommon.printErrMsg(SQLR);

			SQLR.result = DbCommon.DB_FAIL;

			return SQLR;
		}
		finally
		{
			if(stmt != null)
			{
				try	{ stmt.close(); } catch(Exception e){}
			}

			if(!single_conn && conn != null)
			{
				try	{ DbCommon.close(conn); } catch(Exception e){}
			}

		}
	}



	/**
	* makes GM version table for check version.
	* @return SQLResult
	**/
	public static SQLResult createTableGm_T_Version()
	{
		SQLResult		SQLR				  = new SQLResult();

		boolean			single_connection	  = true;

		Connection		conn				  = null;
		Statement		stmt                  = null;
		ResultSet		rset                  = null;

		StringBuffer	query = new StringBuffer();

		try
		{
				// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());
			// Holds version stamps with their execution time; there is no key, so repeated inserts
			// add rows rather than replace them.
			query.append("CREATE TABLE gm_t_version");
			// The \t escapes only add whitespace to the statement text and do not change the table
			// definition.
			query.append("(\t"	                                                );
			query.append("\tversion\t\tvarchar(50)\tnot null,"	                    );
			query.append("\texe_time\tdatetime\tnot null,"	        );
			query.append("\tnote\t\tvarchar(200)"                                  );
			query.append(") "                                                       );
			// InnoDB, matching the other non-statistics GM tables.
			query.append(" engine=InnoDB");

			DbCommon.debugMsg(query.toString());
			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table gm_t_version !");

			return SQLR;
		}
		catch(SQLException e)
		{
			SQLR = DbCommon.creationErrorCheck(e, "gm_t_version");

			return SQLR;
		}
		finally
		{
			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}


	/**
	* sets GM version table for check version.
	* insert version data to db
	* @return SQLResult
	**/
	public static SQLResult setGmTVersion()
	{
		SQLResult		SQLR				  = new SQLResult();

		boolean			single_connection	  = true;

		Connection		conn				  = null;
		Statement		stmt                  = null;
		ResultSet		rset                  = null;

		StringBuffer	query = new StringBuffer();

		try
		{
				// create connection.
			conn = SingleConnection.getConnection();

			if(conn == null)
			{
				// get connection from ConnectionPool.
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(    0, query.length());
			// Inserts one row with a fixed version string and the server's current time, leaving
			// note NULL. With no key on gm_t_version, each call adds another row.
			query.append("insert into gm_t_version(version,exe_time) values('COMMON-MYSQL-2_1_20-VER-06_04_30',now())");

			DbCommon.debugMsg(query.toString());
			stmt.executeUpdate(query.toString());

			// closes statement.
			stmt.close();

			if(!single_connection)
			{
				// closes connection.
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] insert to gm_t_version !");
			return SQLR;
		}
		catch(SQLException e)
		{
			// Insert errors go through creationErrorCheck under the table name, the same handler
			// the CREATE statements in this class use.
			SQLR = DbCommon.creationErrorCheck(e, "gm_t_version");

			return SQLR;
		}
		finally
		{

			if(stmt != null)
				try { stmt.close(); } catch (Exception e) {}

			if(!single_connection && conn != null)
				try { DbCommon.close(conn); } catch (Exception e) {}
		}
	}

}
