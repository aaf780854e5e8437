package com.samsung.nms.db.daemon.listener_daemon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.LNDConnWraper;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class DbFm_Listener {

	/*---------------------------------------------------
	 Variables for PreparedStatement
	 ---------------------------------------------------*/
	private static PreparedStatement pstmt13        = null;
	/**
	 * Each statement is prepared on the first call only, on whatever connection that call got, and
	 * is reused by every later call. The flag is never set back to true in this class.
	 */
	private static boolean pstmt13_first_flag = true;
	
	private static PreparedStatement pstmt14        = null;
	private static boolean pstmt14_first_flag = true;

	/*---------------------------------------------------
	 Variables for controling alarm mode 
	 ---------------------------------------------------*/
	private static int GEN_COUNT_OP_MODE = 0;
	private static int ALARM_CLEAR_MODE = 0;

	/*---------------------------------------------------
	  Methods
	---------------------------------------------------*/ 	
	public static SQLResult insNoneAlarm(Fm_T_Listener fm_listener) {
		SQLResult SQLR = new SQLResult();

		int insRows = 0;
		Connection conn = null;
		try {
			conn = SingleConnection.getConnection();
			if(conn == null)	conn = LNDConnWraper.getConnection();
			conn.setAutoCommit(false);
			
			/*----------------------------
			  fm_t_alarms_events table
			  ----------------------------*/
			if(pstmt14_first_flag) {
				// There is no column list, so values map to fm_t_alarms_events by position. The
				// statement has 20 values and 19 placeholders, with the constant 1 as the 17th
				// value between alarm_group and clear_type.
				pstmt14 = conn.prepareStatement("insert into fm_t_alarms_events values(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,1,?,?,?)");
				pstmt14_first_flag = false;
			}
			pstmt14.setDouble(1 ,fm_listener.seq_no);
			pstmt14.setInt(2 ,fm_listener.level1_id);
			pstmt14.setInt(3 ,fm_listener.level2_id);
			pstmt14.setInt(4 ,fm_listener.level3_id);
			pstmt14.setInt(5 ,fm_listener.level4_id);
			pstmt14.setInt(6 ,fm_listener.level5_id);
			pstmt14.setInt(7 ,fm_listener.level6_id);
			pstmt14.setInt(8 ,fm_listener.level7_id);
			pstmt14.setInt(9 ,fm_listener.level8_id);
			pstmt14.setInt(10 ,fm_listener.level9_id);
			pstmt14.setInt(11 ,fm_listener.level10_id);
			pstmt14.setString(12 ,fm_listener.lloc);
			pstmt14.setInt(13 ,fm_listener.event_type);
			pstmt14.setString(14 ,fm_listener.alarm_time);
			pstmt14.setInt(15 ,fm_listener.severity);
			pstmt14.setInt(16 ,fm_listener.alarm_group);
			pstmt14.setInt(17 ,fm_listener.clear_type);
			pstmt14.setString(18 ,fm_listener.alarm_id);
			pstmt14.setInt(19 ,fm_listener.probcause_int);
			insRows = pstmt14.executeUpdate();
			if( insRows <= 0 ) {
				DbCommon.debugMsg("[fail] insert event to fm_t_alarms_events");
			} else {
				DbCommon.debugMsg("[success] insert event to fm_t_alarms_events");
			}

			/*---------------------------
			  fm_t_events table
			  ---------------------------*/
			if(pstmt13_first_flag) {
				// The values map to fm_t_events by position, 35 in all. Only 27 of them are
				// placeholders; the rest are fixed defaults, so adding a column means changing
				// both the text and the parameter numbers.
				pstmt13 = conn.prepareStatement("insert into fm_t_events values(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,1,'N/A','',?,'N/A','',-1,1,?,?,-1,?,?,?)");
				pstmt13_first_flag = false;
			}
			pstmt13.setDouble(1 ,fm_listener.seq_no);
			pstmt13.setInt(2 ,fm_listener.level1_id);
			pstmt13.setInt(3 ,fm_listener.level2_id);
			pstmt13.setInt(4 ,fm_listener.level3_id);
			pstmt13.setInt(5 ,fm_listener.level4_id);
			pstmt13.setInt(6 ,fm_listener.level5_id);
			pstmt13.setInt(7 ,fm_listener.level6_id);
			pstmt13.setInt(8 ,fm_listener.level7_id);
			pstmt13.setInt(9 ,fm_listener.level8_id);
			pstmt13.setInt(10 ,fm_listener.level9_id);
			pstmt13.setInt(11 ,fm_listener.level10_id);
			pstmt13.setString(12 ,fm_listener.lloc);
			pstmt13.setInt(13 ,fm_listener.event_type);
			
			pstmt13.setString(14 ,fm_listener.alarm_time);
			
			pstmt13.setInt(15 ,fm_listener.severity);   // -->  fm_t_events.severity
			pstmt13.setInt(16 ,fm_listener.service_affect);
			pstmt13.setInt(17 ,fm_listener.alarm_group);
			pstmt13.setString(18 ,fm_listener.alarm_id);
			pstmt13.setInt(19 ,fm_listener.probcause_int);
			pstmt13.setString(20 ,fm_listener.probcause_str);
			
			pstmt13.setString(21 ,fm_listener.additional_text);
			
			pstmt13.setInt(22 ,fm_listener.clear_type);
			pstmt13.setInt(23 ,fm_listener.reserve_int);
			pstmt13.setString(24 ,fm_listener.reserve_str);
			pstmt13.setString(25 ,fm_listener.ne_type);
			pstmt13.setString(26 ,fm_listener.ne_version);
			pstmt13.setString(27 ,fm_listener.msg_name);
			insRows = pstmt13.executeUpdate();
			if( insRows <= 0 ) {
				DbCommon.debugMsg("[fail] insert event to fm_t_events");
			} else {
				DbCommon.debugMsg("[success] insert event to fm_t_events");
			}
			
			// The result is 10000 even when an insert reports zero rows; that case is only logged.
			// Only an SQLException changes the result.
			SQLR.result = 10000;
		} catch (SQLException e) {
			DbCommon.debugMsg("error occurred while storing new event to fm_t_events");
			SQLR = DbCommon.sqlError(e,SQLR);
		}
		return SQLR;
	}

	public static SQLResult delAbnormalTerminationClientList(int client_id) {
		SQLResult SQLR = new SQLResult();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		int insRows = 0;
		int db_count = 0;
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null)	conn = LNDConnWraper.getConnection();
			// Under JDBC, switching a connection to auto-commit commits any transaction still open
			// on it. Each statement here then commits on its own.
			conn.setAutoCommit(true);
			
			stmt = conn.createStatement();
			Vector temp_client_id = new Vector();
			
			query.delete(0, query.length()); 
			// concat(client_id,'') returns the id as text so it can be read with getString and
			// pasted into the delete list.
			query.append("select concat(client_id,'') client_id from fm_t_client_list ");
			// Clients with a non-zero daemon count as stale after 10 minutes without an update.
			// The caller's own client_id is always excluded.
			query.append("where last_time < (now() - interval 10 minute)");
			query.append(" and client_id != "+client_id+" and daemon != 0");
			DbCommon.debugMsg("query --> "+query);
			rset = stmt.executeQuery(query.toString());
			while(rset.next()) {
				temp_client_id.add(rset.getString("client_id"));
				db_count++;
			}
			rset.close();
			
			query.delete(0, query.length()); 
			query.append("select concat(client_id,'') client_id from fm_t_client_list ");
			// Clients with daemon=0 use a shorter limit of 1 minute. Their ids are added to the
			// same list as the daemon rows.
			query.append("where last_time < (now() - interval 1 minute)");
			query.append(" and client_id != ");
			query.append(client_id+" and daemon=0");
			DbCommon.debugMsg("query --> "+query);
			rset = stmt.executeQuery(query.toString());
			while(rset.next()) {
				temp_client_id.add(rset.getString("client_id"));
				db_count++;
			}
			
			// The delete is built only when at least one stale client was found, so the query
			// never ends in an empty "in (" list. When none are found, the result stays as a fresh
			// SQLResult.
			if(db_count > 0) {
				query.delete(0, query.length());
				query.append("delete from fm_t_client_list ");
				query.append("where client_id in (");
				// The ids are joined with commas and the last one closes the list. For example,
				// ids 3 and 7 give "where client_id in (3,7)".
				for(int i=0; i<temp_client_id.size(); i++) {
					query.append((String)temp_client_id.elementAt(i));
					if(i<temp_client_id.size()-1) {
						query.append(",");
					} else {
						query.append(")");
					}
				}
				
				DbCommon.debugMsg("query --> "+query);
				insRows = stmt.executeUpdate(query.toString());
				if( insRows <= 0 ) {
					// 10002 means stale rows were listed but none were deleted, for example
					// because they were already gone.
					SQLR.result = 10002;
					DbCommon.debugMsg("No delete client list found in client_list table");
				} else {
					SQLR.result = 10000;
					DbCommon.debugMsg("Cleaning for abormally terminated client(s)");
				}
			}
			stmt.close();
		} catch(SQLException e) {
			DbCommon.debugMsg("error while cleaning for abormally terminated client(s)");
			SQLR = DbCommon.sqlError(e, SQLR);
		} finally {
			if(stmt != null) {
				try {stmt.close();}catch(Exception e){}
			}
		}
		return SQLR;
	}

	
	/**
	 * Depends on the setting of GEN_COUNT_OP_MODE, various alarm event process method can be executed. This method need sevearal configuration variable setting. 
	 */
	public static SQLResult insAlarmNormal(Fm_T_Listener fm_listener)
	{
		SQLResult SQLR = new SQLResult();
		
		// GEN_COUNT_OP_MODE 1002 uses the Upd handlers. 1001 uses the Ins handlers, chosen by
		// ALARM_CLEAR_MODE 1003 or 1004. Any other ALARM_CLEAR_MODE under 1001 returns an empty
		// result without calling a handler.
		if(GEN_COUNT_OP_MODE == 1002)
		{
			// Severity 0 goes to the indeterminate-clear handler and anything above 10 to the
			// clear handler. Every other value, including negative ones, goes to the unclear
			// handler.
			if (fm_listener.severity == 0) {
				SQLR = setIndeterminateClearAlarmUpdMode(fm_listener);
			}
			else if (fm_listener.severity > 10) {
				SQLR = setClearAlarmUpdMode(fm_listener);
			}
			else {
				SQLR = setUnclearAlarmUpdMode(fm_listener);
			}
		}
		else if (GEN_COUNT_OP_MODE == 1001)
		{
			// Clear By Case
			if(ALARM_CLEAR_MODE == 1003)
			{	
				if (fm_listener.severity == 0) {
					SQLR = setIndeterminateClearAlarmInsModeClearByCase(fm_listener);
				}
				else if (fm_listener.severity > 10) {
					SQLR = setClearAlarmInsModeClearByCase(fm_listener);
				}
				else {
					SQLR = setUnclearAlarmInsModeClearByCase(fm_listener);
				}
			}	
			// Clear All
			else if(ALARM_CLEAR_MODE == 1004)
			{
				if (fm_listener.severity == 0) {
					SQLR = setIndeterminateClearAlarmInsModeClearAll(fm_listener);
				}
				else if (fm_listener.severity > 10) {
					SQLR = setClearAlarmInsModeClearAll(fm_listener);
				}
				else {
					SQLR = setUnclearAlarmInsModeClearAll(fm_listener);
				}
			}
		}
		else
		{
			DbCommon.debugMsg("GEN_COUNT_OP_MODE is not setted!.");
		}
		
		return SQLR;
	}
	
	public static SQLResult insNoneAlarmNormal(Fm_T_Listener fm_listener)
	{
		SQLResult SQLR = new SQLResult();
		
		int insRows = 0;
		Connection conn = null;
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		try {
			conn = SingleConnection.getConnection();
			if(conn == null)	conn = LNDConnWraper.getConnection();
			conn.setAutoCommit(false);
			
			stmt = conn.createStatement();
			
			/*----------------------------
			  fm_t_alarms_events table
			  ----------------------------*/
			query.delete(0, query.length());
			// This builds the same two rows as insNoneAlarm, but as literal SQL. Text fields pass
			// through escapeSqlLiteral, while numeric fields are appended as they are.
			query.append("insert into fm_t_alarms_events values(");
			query.append(fm_listener.seq_no+",");
			query.append(fm_listener.level1_id+",");
			query.append(fm_listener.level2_id+",");
			query.append(fm_listener.level3_id+",");
			query.append(fm_listener.level4_id+",");
			query.append(fm_listener.level5_id+",");
			query.append(fm_listener.level6_id+",");
			query.append(fm_listener.level7_id+",");
			query.append(fm_listener.level8_id+",");
			query.append(fm_listener.level9_id+",");
			query.append(fm_listener.level10_id+",");
			query.append("'"+escapeSqlLiteral(fm_listener.lloc)+"',");
			query.append(fm_listener.event_type+",");
			// alarm_time is quoted and parsed by date_format, so it has to be in a form the
			// database can read as a datetime.
			query.append("date_format('"+escapeSqlLiteral(fm_listener.alarm_time)+"','%Y-%m-%d %H:%i:%S'),");
			query.append(fm_listener.severity+",");
			query.append(fm_listener.alarm_group+",");
			query.append("1,");
			query.append(fm_listener.clear_type+",");
			query.append("'"+escapeSqlLiteral(fm_listener.alarm_id)+"',");
			query.append(fm_listener.probcause_int+")");
			DbCommon.debugMsg("query -> "+query.toString());
			insRows = stmt.executeUpdate(query.toString());
			if( insRows <= 0 ) {
				DbCommon.debugMsg("[fail] insert event to fm_t_alarms_events");
			} else {
				DbCommon.debugMsg("[success] insert event to fm_t_alarms_events");
			}
			
			/*---------------------------
			  fm_t_events table
			  ---------------------------*/
			query.delete(0, query.length());
			query.append("insert into fm_t_events values(");
			query.append(fm_listener.seq_no+",");
			query.append(fm_listener.level1_id+",");
			query.append(fm_listener.level2_id+",");
			query.append(fm_listener.level3_id+",");
			query.append(fm_listener.level4_id+",");
			query.append(fm_listener.level5_id+",");
			query.append(fm_listener.level6_id+",");
			query.append(fm_listener.level7_id+",");
			query.append(fm_listener.level8_id+",");
			query.append(fm_listener.level9_id+",");
			query.append(fm_listener.level10_id+",");
			query.append("'"+escapeSqlLiteral(fm_listener.lloc)+"',");
			query.append(fm_listener.event_type+",");
			query.append("date_format('"+escapeSqlLiteral(fm_listener.alarm_time)+"','%Y-%m-%d %H:%i:%S'),");
			query.append(fm_listener.severity+",");
			query.append(fm_listener.service_affect+",");
			query.append(fm_listener.alarm_group+",");
			query.append("'"+escapeSqlLiteral(fm_listener.alarm_id)+"',");
			query.append(fm_listener.probcause_int+",");
			query.append("'"+escapeSqlLiteral(fm_listener.probcause_str)+"',");
			query.append("'"+escapeSqlLiteral(fm_listener.additional_text)+"',");
			query.append("1,");
			query.append("'N/A',");
			query.append("date_format('','%Y-%m-%d %H:%i:%S'),");
			query.append(fm_listener.clear_type+",");
			query.append("'N/A',");
			query.append("date_format('','%Y-%m-%d %H:%i:%S'),");
			query.append("-1,");
			query.append("1,");
			query.append(fm_listener.reserve_int+",");
			query.append("'"+escapeSqlLiteral(fm_listener.reserve_str)+"',");
			query.append("-1,");
			query.append("'"+escapeSqlLiteral(fm_listener.ne_type)+"',");
			query.append("'"+escapeSqlLiteral(fm_listener.ne_version)+"',");
			query.append("'"+escapeSqlLiteral(fm_listener.msg_name)+"')"); 
			DbCommon.debugMsg("query -> "+query.toString());
			insRows = stmt.executeUpdate(query.toString());
			if( insRows <= 0 ) {
				DbCommon.debugMsg("[fail] insert event to fm_t_events");
			} else {
				DbCommon.debugMsg("[success] insert event to fm_t_events");
			}
			
			SQLR.result = 10000;
		} catch (SQLException e) {
			DbCommon.debugMsg("error occurred while storing new event to fm_t_events");
			SQLR = DbCommon.sqlError(e,SQLR);
			// Unlike insNoneAlarm, this method also prints the error result.
			DbCommon.printErrMsg(SQLR);
		} finally {
			if(stmt != null) {
				try {stmt.close();}catch(Exception e){}
			}
		}
		return SQLR;
	}

	// Escapes a value for use inside a quoted SQL string literal; null is kept as the text "null".
	private static String escapeSqlLiteral(String value)
	{
		// Backslashes are doubled first, then single quotes. For example, it's becomes it''s and
		// a\b becomes a\\b. A null value becomes the quoted text 'null', not SQL NULL.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}
	
}
