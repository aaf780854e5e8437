package com.samsung.nms.db.daemon.listener_daemon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.LNDConnWraper;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class DbFm_Listener {
	// 10001: plain statements, 10002: prepared statements
	private static int statement_mode = 10001;

	/**
	 * Fetches up to 3000 events newer than this client's last_seq, appends them to o_fm_t_listener
	 * and advances last_seq. Returns 10000 when rows were read and 10002 when none were; FRV_int
	 * carries the client id to pass on the next poll.
	 */
	public static SQLResult getEventInListenerForDaemonOld(int client_id, Vector o_fm_t_listener) {
		DbCommon.traceMsg("POLLING: SQLResult getEventInListenerForDaemon()");
		DbCommon.traceMsg("\t\t\t>> client_id --> " + client_id);

		SQLResult SQLR = new SQLResult();
		SQLResult SQLr = new SQLResult();

		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		SQLr = checkClientListForDaemon(client_id);
		DbCommon.debugMsg("checked client_id = " + SQLr.FRV_int);

		// A client id of -1, or one the check does not return, gets a fresh registration, and the
		// new id is used for the rest of the call.
		if ( (client_id == -1) || (client_id != SQLr.FRV_int) ) {
			SQLR = insClientListForDaemon();
			client_id = SQLR.FRV_int;
		}

		try {
			conn = SingleConnection.getConnection();
			if (conn == null) {
				conn = LNDConnWraper.getConnection();
			}

			// Each update below commits on its own, so last_seq moves forward even if the caller
			// later fails to handle the rows.
			conn.setAutoCommit(true);
			stmt = conn.createStatement();

			query.delete(0, query.length());
			query.append("select seq_no, ne_type, ne_version, msg_name, ");
			query.append("level1_id, level2_id, level3_id, level4_id, level5_id, "); 
			query.append("level6_id, level7_id, level8_id, level9_id, level10_id, lloc, ");
			query.append("location_alias, event_type, display_type, date_format(alarm_time, '%Y-%m-%d %H:%i:%S') alarm_time, ");
			query.append("severity, service_affect, alarm_group, alarm_id, probcause_int, probcause_str, ");
			query.append("additional_text, clear_type, reserve_int, reserve_str ");
			query.append("from fm_t_listener "); 
			query.append("where seq_no > (select last_seq from fm_t_client_list where client_id = ");
			query.append(client_id + ")");
			// The ascending order is needed because the last element appended becomes the new
			// last_seq. The limit caps one poll, and the rest arrive on later polls.
			query.append(" order by seq_no limit 3000");
			DbCommon.debugMsg(query);
			
			rset = stmt.executeQuery(query.toString());

			int db_count = 0;
			while (rset.next()) {
				String ne_type = rset.getString("ne_type");
				if (ne_type != null) {
					ne_type = ne_type.trim();
				}

				String ne_version = rset.getString("ne_version");
				if (ne_version != null) {
					ne_version = ne_version.trim();
				}

				String msg_name = rset.getString("msg_name");
				if (msg_name != null) {
					msg_name = msg_name.trim();
				}

				String lloc = rset.getString("lloc");
				if (lloc != null) {
					lloc = lloc.trim();
				}

				String location_alias = rset.getString("location_alias");
				if (location_alias != null) {
					location_alias = location_alias.trim();
				}

				String alarm_time = rset.getString("alarm_time");
				if (alarm_time != null) {
					alarm_time = alarm_time.trim();
				}

				String alarm_id = rset.getString("alarm_id");
				if (alarm_id != null) {
					alarm_id = alarm_id.trim();
				}

				String probcause_str = rset.getString("probcause_str");
				if (probcause_str != null) {
					probcause_str = probcause_str.trim();
				}

				String additional_text = rset.getString("additional_text");
				if (additional_text != null) {
					additional_text = additional_text.trim();
				}

				String reserve_str = rset.getString("reserve_str");
				if (reserve_str != null) {
					reserve_str = reserve_str.trim();
				}

				// For numeric columns, getInt returns 0 when the value is SQL NULL.
				Fm_T_Listener temp = new Fm_T_Listener(
					rset.getLong("seq_no"), 
					ne_type, ne_version, msg_name, 
					rset.getInt("level1_id"), 
					rset.getInt("level2_id"), 
					rset.getInt("level3_id"), 
					rset.getInt("level4_id"), 
					rset.getInt("level5_id"), 
					rset.getInt("level6_id"), 
					rset.getInt("level7_id"), 
					rset.getInt("level8_id"), 
					rset.getInt("level9_id"), 
					rset.getInt("level10_id"), 
					lloc, location_alias,
					rset.getInt("event_type"), 
					rset.getInt("display_type"), 
					alarm_time, 
					rset.getInt("severity"), 
					rset.getInt("service_affect"), 
					rset.getInt("alarm_group"), 
					alarm_id, 
					rset.getInt("probcause_int"), 
					probcause_str, 
					additional_text, 
					rset.getInt("clear_type"), 
					rset.getInt("reserve_int"), 
					reserve_str
					);

				o_fm_t_listener.addElement(temp);
				
				db_count++;				
			}
			rset.close();

			// With no new rows, only last_time is refreshed to show the client is still polling.
			if (db_count <= 0) {
				query.delete(0, query.length());				
				query.append("update fm_t_client_list set last_time = now() where client_id = ");
				query.append(client_id);
				DbCommon.debugMsg(query);				
										
				int updRows = stmt.executeUpdate(query.toString());		
				stmt.close();
					
				// If no row was updated, the client entry no longer exists, so a new id is
				// registered and returned instead.
				if (updRows <= 0) {
					SQLResult sqlr = insClientListForDaemon();
					switch (sqlr.result) {
						case 10000:
							SQLR.FRV_int = sqlr.FRV_int;
							SQLR.result = 10002;
							DbCommon.debugMsg("[inform] id changed due to no-polling for 1 min");
							break;
						case 10001:
							// The error result is kept, but FRV_int goes back to the old id.
							SQLR = sqlr;
							DbCommon.debugMsg("[error] assign another client_id");
							SQLR.FRV_int = client_id;
							break;
						default:
							DbCommon.debugMsg("[success] no data found in Listener");	
							SQLR.FRV_int = client_id;
							SQLR.result = 10002;
							break;
					}
					return SQLR;		
				}
					
				SQLR.FRV_int = client_id;							    				
				SQLR.result = 10002;
			} else {			
				Fm_T_Listener lsnr = new Fm_T_Listener();
				// At least one row was appended in this call, so the last element is the highest
				// seq_no read here, even if the vector held earlier entries.
				lsnr = (Fm_T_Listener)o_fm_t_listener.elementAt(o_fm_t_listener.size() - 1);
				
				query.delete(0, query.length());				
				query.append("update fm_t_client_list set last_seq = ");
				query.append(lsnr.seq_no);
				query.append(",last_time = now() where client_id = ");
				query.append(client_id);
				DbCommon.debugMsg(query);	
					
				stmt.executeUpdate(query.toString());					
				stmt.close();
											
				SQLR.result = 10000;				
				SQLR.FRV_int = client_id;												    											    
				DbCommon.pollingDebugMsg("[success] get event in Listener");
			}
			
			if (!single_connection) {
				DbCommon.close(conn);
			}

			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get event in Listener");
			SQLR = DbCommon.sqlError(e, SQLR);
			// The id is kept even on error, so a newly assigned id is not lost by the caller.
			SQLR.FRV_int = client_id;				
			DbCommon.printErrMsg(SQLR);
			
			if (!single_connection) {
				DbCommon.close(conn);
			}			
			return SQLR;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ex) {}

			if (!single_connection && conn != null)
				try {
					DbCommon.close(conn);	
				} catch (Exception ex) {}
		}
	}
	
	/**
	 * Returns an empty SQLResult when the display type is filtered out or event_type is not 1, 2
	 * or 3. This method mutates lloc and probcause_str on the passed object.
	 */
	public static SQLResult insEvent(Fm_T_Listener fm_listener) {
		SQLResult SQLR = new SQLResult();

		DbCommon.traceMsg(
			"insEvent(Fm_T_Listener) \n\t" + 
			"passed level1_id --> " + fm_listener.level1_id + "\n" + 
			"\tpassed level2_id --> " + fm_listener.level2_id + "\n" + 
			"\tpassed level3_id --> " + fm_listener.level3_id + "\n" + 
			"\tpassed level4_id --> " + fm_listener.level4_id + "\n" + 
			"\tpassed level5_id --> " + fm_listener.level5_id + "\n" + 
			"\tpassed level6_id --> " + fm_listener.level6_id + "\n" + 
			"\tpassed level7_id --> " + fm_listener.level7_id + "\n" + 
			"\tpassed level8_id --> " + fm_listener.level8_id + "\n" + 
			"\tpassed level9_id --> " + fm_listener.level9_id + "\n" + 
			"\tpassed level10_id --> " + fm_listener.level10_id + "\n" + 	
			"\tpassed lloc --> " + fm_listener.lloc + "\n" + 			
			"\tpassed event_type --> " + fm_listener.event_type + "\n" + 
			"\tpassed display_type --> " + fm_listener.display_type + "\n" + 
			"\tpassed alarm_time --> " + fm_listener.alarm_time + "\n" + 
			"\tpassed severity --> " + fm_listener.severity + "\n" +
			"\tpassed service_affect --> " + fm_listener.service_affect + "\n" +
			"\tpassed alarm_group --> " + fm_listener.alarm_group + "\n" +
			"\tpassed alarm_id --> " + fm_listener.alarm_id + "\n" +
			"\tpassed probcause_int --> " + fm_listener.probcause_int + "\n" +
			"\tpassed probcause_str --> " + fm_listener.probcause_str + "\n" +
			"\tpassed additional_text --> " + fm_listener.additional_text + "\n" +
			"\tpassed clear_type --> " + fm_listener.clear_type + "\n" +			
			"\tpassed reserve_int --> " + fm_listener.reserve_int + "\n" +
			"\tpassed reserve_str --> " + fm_listener.reserve_str + "\n");
		
		// only negative display types other than -51, or display type 51, are stored
		if( ((fm_listener.display_type  < 0) && 
			(fm_listener.display_type != -51)) || (fm_listener.display_type == 51) ) {

			if (fm_listener.lloc == null) {
				fm_listener.lloc = "N/A";
			}

			// statement_mode is initialised to 10001, so the plain-statement branch is the one
			// taken unless the field is changed.
			if (statement_mode == 10002) {			
				switch (fm_listener.event_type) {
					case 1:
						SQLR = insAlarm(fm_listener);
						break;
					case 2:
						SQLR = insNoneAlarm(fm_listener);
						break;
					case 3:
						SQLR = insNoneAlarm(fm_listener);
						break;
					default:
						break;
				}
			} else if (statement_mode == 10001) {
				// Plain statements embed values in SQL literals, so single quotes are doubled,
				// e.g. a'b becomes a''b.
				if (fm_listener.lloc != null) {
					fm_listener.lloc = fm_listener.lloc.replaceAll("'", "''");
				} else {
					fm_listener.lloc = "N/A";
				}

				if (fm_listener.probcause_str != null) {
					fm_listener.probcause_str = fm_listener.probcause_str.replaceAll("'", "''");
				}

				// Types 2 and 3 share the same insert.
				switch (fm_listener.event_type) {
					case 1:
						SQLR = insAlarmNormal(fm_listener);
						break;
					case 2:
						SQLR = insNoneAlarmNormal(fm_listener);
						break;
					case 3:
						SQLR = insNoneAlarmNormal(fm_listener);
						break;
					default:
						break;
				}
			}
		}

		return SQLR;
	}	
}
