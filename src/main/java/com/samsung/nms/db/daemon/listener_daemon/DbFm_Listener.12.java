package com.samsung.nms.db.daemon.listener_daemon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.LNDConnWraper;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DbFm_Listener {

	/**
	 * Writes one uncleared alarm to fm_t_alarms_events and then to fm_t_alarms, returning 10000 in
	 * result when both statements run without an SQLException.
	 */
	public static SQLResult setUnclearAlarmInsModeClearAll(Fm_T_Listener fm_listener) {
		SQLResult SQLR = new SQLResult();
		Connection conn = null;
		PreparedStatement stmt	= null;
		StringBuffer query = new StringBuffer();
		int insRows = 0;
		
		try{
			// Falls back to LNDConnWraper only when SingleConnection returns no connection.
			conn = SingleConnection.getConnection();
			if(conn == null)
				conn = LNDConnWraper.getConnection();
			// Auto-commit is off, so the driver does not commit each insert on its own.
			conn.setAutoCommit(false);
			
			////////////////////////////////////////////////////////////////////////////////////
			//fm_t_alarms_events
			////////////////////////////////////////////////////////////////////////////////////
			query.delete(0, query.length());
			// The values list is positional and must match the table's column order; numeric
			// fields are concatenated, and each ? is filled below in the order it appears.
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
			query.append("?,");
			query.append(fm_listener.event_type+",");
			query.append("date_format(?,'%Y-%m-%d %H:%i:%S'),");
			query.append(fm_listener.severity+",");
			query.append(fm_listener.alarm_group+",");
			query.append("1,");
			query.append("1,");
			query.append("?,");
			query.append(fm_listener.probcause_int+")");
			
			DbCommon.debugMsg("query -> "+query.toString());
			// text values are bound as parameters
			stmt = conn.prepareStatement(query.toString());
			// Placeholder order here is lloc, alarm_time, alarm_id.
			stmt.setString(1, String.valueOf(fm_listener.lloc));
			stmt.setString(2, String.valueOf(fm_listener.alarm_time));
			stmt.setString(3, String.valueOf(fm_listener.alarm_id));
			insRows = stmt.executeUpdate();
			// The row count is only logged; a zero-row insert does not stop the second insert or
			// change the result.
			if(insRows > 0)
				DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms_events");
			else
				DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms_events");
			stmt.close();
			
			
			////////////////////////////////////////////////////////////////////////////////////
			//fm_t_alarms
			////////////////////////////////////////////////////////////////////////////////////
			
			query.delete(0, query.length());
			query.append("insert into fm_t_alarms values(");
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
			query.append("?,");
			query.append(fm_listener.event_type+",");
			query.append("date_format(?,'%Y-%m-%d %H:%i:%S'),");
			query.append(fm_listener.severity+",");
			query.append(fm_listener.service_affect+",");
			query.append(fm_listener.alarm_group+",");
			query.append("?,");
			query.append(fm_listener.probcause_int+",");
			query.append("?,");
			query.append("?,");
			query.append("1,");
			query.append("'N/A',");
			query.append("date_format('','%Y-%m-%d %H:%i:%S'),");
			query.append("1,");
			query.append("'N/A',");
			query.append("date_format('','%Y-%m-%d %H:%i:%S'),");
			query.append("-1,");
			query.append("1,");
			query.append(fm_listener.reserve_int+",");	
			query.append("?,");	
			query.append("-1,");
			query.append("?,");
			query.append("?,");
			query.append("?)");
		
			DbCommon.debugMsg("query -> "+query.toString());
			// Nine placeholders, bound in order: lloc, alarm_time, alarm_id, probcause_str,
			// additional_text, reserve_str, ne_type, ne_version, msg_name.
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(fm_listener.lloc));
			stmt.setString(2, String.valueOf(fm_listener.alarm_time));
			stmt.setString(3, String.valueOf(fm_listener.alarm_id));
			stmt.setString(4, String.valueOf(fm_listener.probcause_str));
			stmt.setString(5, String.valueOf(fm_listener.additional_text));
			stmt.setString(6, String.valueOf(fm_listener.reserve_str));
			stmt.setString(7, String.valueOf(fm_listener.ne_type));
			stmt.setString(8, String.valueOf(fm_listener.ne_version));
			stmt.setString(9, String.valueOf(fm_listener.msg_name));
			insRows = stmt.executeUpdate();
			if(insRows > 0)
				DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms");
			else
				DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms");
			
			stmt.close();
			SQLR.result = 10000;
		}
		catch(SQLException e){
			DbCommon.debugMsg("error occurred while setting uncleared alarm in INS Mode & Clear All");
			// The SQLResult built by sqlError replaces SQLR and is what gets returned.
			DbCommon.printErrMsg(SQLR = DbCommon.sqlError(e, SQLR));
		}
		finally {
			// Also closes the statement when an exception skipped the close calls above.
			if (stmt!=null) try {stmt.close();} catch (Exception e) {}
		}
		return SQLR;
	}
	
}
