/*
 * Creates four MySQL InnoDB tables that hold OSM PM control data: thresholds, port monitors,
 * user-id monitors and automatic report settings. Each creator builds a CREATE TABLE statement and
 * executes it on the shared single connection, or on a pooled one if none is open. It returns an
 * SQLResult marked DB_SUCC, or the error details after printing them. createPmControlOSMTables
 * calls the creators in a fixed order, and main wraps that call with connect and disconnect so it
 * can run alone.
 */
package com.samsung.nms.db.db_schema;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.util.LogUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class PMControlTablesOSM {

	/**
	 * The SQLResult of each step is overwritten by the next and never checked. Each creator
	 * catches its own SQLException, so a table that fails, for example because it already exists,
	 * does not stop the remaining ones.
	 */
	public static void createPmControlOSMTables() {
		DbCommon.traceMsg("-------------------- OSM PM Control tables --------------------");
		SQLResult SQLR = new SQLResult();

		SQLR = createTablePmThresholdInfoOSM();
		SQLR = createTablePmPortMonitorInfoOSM();
		SQLR = createTablePmUserIdMonitorInfoOSM();
		SQLR = createTablePmAutoReportInfoOSM();
	}

	public static SQLResult createTablePmThresholdInfoOSM() {
		SQLResult SQLR = new SQLResult();
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		String table_name = null;

		try {
			// The shared single connection is used when one is open. Otherwise a pooled connection
			// is taken, and single_connection=false records that this method owns it and must
			// close it.
			conn = SingleConnection.getConnection();
			if (conn == null) {
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();
			query.delete(0, query.length());

			// Rows are keyed on six columns together. The same dn, cabinet, slot, card type and
			// signal type can therefore hold one row per distinct thres_formula, and a second row
			// with the same formula is rejected.
			query.append("CREATE TABLE pm_t_threshold_info_osm");
			query.append("(");
			query.append(" dn\t \t\tvarchar(50)\tnot null,");
			query.append(" cabinet_no \tsmallint \tnot null,");
			query.append(" slot_no\t\tsmallint \tnot null,");
			query.append(" card_type\tvarchar(50)\tnot null,");
			query.append(" signal_type  mediumint \tnot null,");
			query.append(" thres_formula\tvarchar(50)\tnot null,");
			query.append(" thres_title  varchar(50) not null,");
			query.append(" cur_status\ttinyint,");
			// In MySQL, double(6,2) keeps 6 digits with 2 after the point, so the largest value
			// stored is 9999.99. cur_status and cur_value may be null, unlike the three threshold
			// values.
			query.append(" cur_value\tdouble(6,2),");
			query.append(" thres_value1 double(6,2) not null,");
			query.append(" thres_value2 double(6,2)\tnot null,");
			query.append(" thres_value3 double(6,2)\tnot null,");
			query.append(" direction \ttinyint\t\tnot null,");
			query.append("\tconstraint pm_pk_thresholdinfo_osm primary key");
			query.append("\t( dn,cabinet_no,slot_no,card_type,signal_type,thres_formula)");
			query.append(") engine=InnoDB");
			DbCommon.debugMsg("query -> " + query.toString());

			stmt.executeUpdate(query.toString());
			DbCommon.debugMsg("[success] create table pm_t_thresholdinfo_osm");
			// Only a pooled connection is closed. The shared single connection stays open for the
			// next creator and is released by whoever opened it.
			if (single_connection == false) {
				DbCommon.close(conn);
			}
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		} catch (SQLException sqle) {
			// table_name is still null at this point, so creationErrorCheck receives no table name
			// here. Its result is then passed through sqlError, and the combined result is printed
			// and returned to the caller.
			SQLR = DbCommon.creationErrorCheck(sqle, table_name);
			SQLR = DbCommon.sqlError(sqle, SQLR);
			DbCommon.printErrMsg(SQLR);
			return SQLR;
		} // end of try-catch
		finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			if (single_connection == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ex) {
				}
			}
		} // end of finally
	} // end of createTablePmThresholdInfoOSM

	public static SQLResult createTablePmPortMonitorInfoOSM() {
		SQLResult SQLR = new SQLResult();
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		String table_name = null;

		try {
			conn = SingleConnection.getConnection();
			if (conn == null) {
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();
			query.delete(0, query.length());

			// The key is ne_no, cabinet_no, slot_no and port_no, so each port holds at most one
			// monitor row. It has a single period and a from_time/to_time window, and a second
			// window for the same port violates the key.
			query.append("CREATE TABLE pm_t_portmonitorinfo_osm");
			query.append("(");
			query.append(" ne_no \t\tsmallint \tnot null,");
			query.append(" cabinet_no \tsmallint \tnot null,");
			query.append(" slot_no\t\tsmallint \tnot null,");
			query.append(" port_no\t\ttinyint\t \tnot null,");
			query.append(" period\t\tmediumint \tnot null,");
			query.append(" from_time  \tdatetime\tnot null,");
			query.append(" to_time\t\tdatetime\tnot null,");
			query.append("\tconstraint pm_pk_thresholdinfo_osm primary key");
			query.append("\t( ne_no,cabinet_no,slot_no,port_no)");
			query.append(") engine=InnoDB");
			DbCommon.debugMsg("query -> " + query.toString());

			stmt.executeUpdate(query.toString());
			DbCommon.debugMsg("[success] create table pm_t_portmonitorinfo_osm");
			if (single_connection == false) {
				DbCommon.close(conn);
			}
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		} catch (SQLException sqle) {
			SQLR = DbCommon.creationErrorCheck(sqle, table_name);
			SQLR = DbCommon.sqlError(sqle, SQLR);
			DbCommon.printErrMsg(SQLR);
			return SQLR;
		} // end of try-catch
		finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			if (single_connection == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ex) {
				}
			}
		} // end of finally
	} // end of createTablePmPortMonitorInfoOSM


	public static SQLResult createTablePmUserIdMonitorInfoOSM() {
		SQLResult SQLR = new SQLResult();
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		String table_name = null;

		try {
			conn = SingleConnection.getConnection();
			if (conn == null) {
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();
			query.delete(0, query.length());

			// This extends the port monitor layout with user_id_type and user_id. Both are part of
			// the key, so one port can carry several monitored user ids, for example the same port
			// with user ids "a" and "b" gives two rows.
			query.append("CREATE TABLE pm_t_useridmonitorinfo_osm");
			query.append("(");
			query.append(" ne_no \t\tsmallint \tnot null,");
			query.append(" user_id_type tinyint(1) \tnot null,");
			query.append(" user_id\t\tvarchar(32)\tnot null,");
			query.append(" cabinet_no \tsmallint \tnot null,");
			query.append(" slot_no\t\tsmallint \tnot null,");
			query.append(" port_no\t\ttinyint\t \tnot null,");
			query.append(" period\t\tmediumint \tnot null,");
			query.append(" from_time  \tdatetime\tnot null,");
			query.append(" to_time\t\tdatetime\tnot null,");
			query.append("\tconstraint pm_pk_useridmonitorinfo_osm primary key");
			query.append("\t( ne_no,user_id_type, user_id, cabinet_no, slot_no, port_no)");
			query.append(") engine=InnoDB");
			DbCommon.debugMsg("query -> " + query.toString());

			stmt.executeUpdate(query.toString());
			DbCommon.debugMsg("[success] create table pm_t_useridmonitorinfo_osm");
			if (single_connection == false) {
				DbCommon.close(conn);
			}
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		} catch (SQLException sqle) {
			SQLR = DbCommon.creationErrorCheck(sqle, table_name);
			SQLR = DbCommon.sqlError(sqle, SQLR);
			DbCommon.printErrMsg(SQLR);
			return SQLR;
		} // end of try-catch
		finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			if (single_connection == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ex) {
				}
			}
		} // end of finally
	} // end of createTablePmUserIdMonitorInfoOSM

	public static SQLResult createTablePmAutoReportInfoOSM() {
		SQLResult SQLR = new SQLResult();
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		String table_name = null;

		try {
			conn = SingleConnection.getConnection();
			if (conn == null) {
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();
			query.delete(0, query.length());

			// The query start and end times, report time and last report time are kept as
			// varchar(20) text, not datetime. The database therefore does no date checking or date
			// ordering on them. The key spans id, dn, alias, service_type and report_type
			// together.
			query.append("CREATE TABLE pm_t_auto_report_info_osm");
			query.append("(");
			query.append(" id\t \t\t\tsmallint(6)\tnot null,");
			query.append(" dn\t \t\t\tvarchar(50)\tnot null,");
			query.append(" alias \t\t\tvarchar(50)\tnot null,");
			query.append(" service_type\t\tvarchar(32)\tnot null,");
			query.append(" report_type\t\tvarchar(16)\tnot null,");
			query.append(" querystartTime\tvarchar(20)\tnot null,");
			query.append(" queryendTime\t\tvarchar(20)\tnot null,");
			query.append(" intervalparam\tvarchar(8)\tnot null,");
			query.append(" reportTime  \t\tvarchar(20)\tnot null,");
			query.append(" lastReportTime  \tvarchar(20)\tnot null,");
			query.append("\tconstraint pm_pk_autoreportinfo_osm primary key");
			query.append("\t( id, dn, alias, service_type, report_type)");
			query.append(") engine=InnoDB");
			DbCommon.debugMsg("query -> " + query.toString());

			stmt.executeUpdate(query.toString());
			DbCommon.debugMsg("[success] create table pm_t_autoreportinfo_osm");
			if (single_connection == false) {
				DbCommon.close(conn);
			}
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		} catch (SQLException sqle) {
			SQLR = DbCommon.creationErrorCheck(sqle, table_name);
			SQLR = DbCommon.sqlError(sqle, SQLR);
			DbCommon.printErrMsg(SQLR);
			return SQLR;
		} // end of try-catch
		finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			if (single_connection == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ex) {
				}
			}
		} // end of finally
	} // end of createTablePmAutoReportInfoOSM

	/**
	 * This entry point reads the proc.name system property to set up logging, then creates only
	 * these four tables. Unlike CreateDbSchema.main, it does not check for the root system id.
	 */
	public static void main(String args[]) {
		String proc_name = System.getProperty("proc.name");
		LogUtil.init(proc_name);
		SQLResult SQLR = new SQLResult();
		SQLR = DbCommon.doConnection(DbCommon.SINGLE_CONNECTION);

		System.out.println("Processing creation of PM OSM DB schema.");
		createPmControlOSMTables();
		System.out.println("Complete processing creation of DB schema.");

		SQLR = SingleConnection.disconnectDb();
	}

}
