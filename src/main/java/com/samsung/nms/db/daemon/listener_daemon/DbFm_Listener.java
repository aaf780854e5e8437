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
import java.util.function.Function;

/**
*	data access object for DB access <br>
*	fm_t_alarms / fm_t_alarms_events / fm_t_listener / fm_t_client_list
*/
public class DbFm_Listener {

	//* statement mode definition
	private static final int STATEMENT_NORMAL = 10001;
	private static final int STATEMENT_PARSED = 10002;

	//* DB common variable
	private static int statement_mode = STATEMENT_NORMAL;
	private static boolean first_start = true;

	//* Setting variable for DB
	private static int ALARM_CLEAR_MODE = 0;
	private static int GEN_COUNT_OP_MODE = 0;

	//* event kinds
	public static final int _ALARM = 1;
	public static final int _EVENT = 2;
	public static final int _FAULT = 3;

	//* display / clear types
	public static final int _FAIL = 0;
	public static final int _UNCLEARED = 1;
	public static final int _AUTO_CLEAR = 2;
	public static final int _MENUAL_CLEAR = 3;
	public static final int _NO_DISPLAY = 4;

	//* severities
	public static final int _CLEAR = 0;
	public static final int _CRITICAL = 1;
	public static final int _MAJOR = 2;
	public static final int _MINOR = 3;
	public static final int _WARNING = 4;
	public static final int _INDETERMINATE = 5;
	public static final int _NA = 6;
	public static final int _CRITICAL_CLEAR = 11;
	public static final int _MAJOR_CLEAR = 12;
	public static final int _MINOR_CLEAR = 13;
	public static final int _WARNING_CLEAR = 14;
	public static final int _INDETERMINATE_CLEAR = 15;

	//* operation modes
	public static final int _GEN_COUNT_INS_MODE = 1001;
	public static final int _GEN_COUNT_UPD_MODE = 1002;
	public static final int _ALARM_CLEAR_BY_CASE = 1003;
	public static final int _ALARM_CLEAR_ALL = 1004;

	//* DB insert / display combinations
	public static final int DBINSERT_DISPLAY = -1;
	public static final int DBNOINSERT_DISPLAY = -51;
	public static final int DBNOINSERT_NODISPLAY = 50;
	public static final int DBINSERT_NODISPLAY = 51;

	//* prepared statements, each with a flag marking its first use
	private static PreparedStatement pstmt1 = null;
	private static boolean pstmt1_first_flag = true;
	private static PreparedStatement pstmt2 = null;
	private static boolean pstmt2_first_flag = true;
	private static PreparedStatement pstmt3 = null;
	private static boolean pstmt3_first_flag = true;
	private static PreparedStatement pstmt4 = null;
	private static boolean pstmt4_first_flag = true;
	private static PreparedStatement pstmt5 = null;
	private static boolean pstmt5_first_flag = true;
	private static PreparedStatement pstmt6 = null;
	private static boolean pstmt6_first_flag = true;
	private static PreparedStatement pstmt7 = null;
	private static boolean pstmt7_first_flag = true;
	private static PreparedStatement pstmt8 = null;
	private static boolean pstmt8_first_flag = true;
	private static PreparedStatement pstmt9 = null;
	private static boolean pstmt9_first_flag = true;
	private static PreparedStatement pstmt10 = null;
	private static boolean pstmt10_first_flag = true;
	private static PreparedStatement pstmt11 = null;
	private static boolean pstmt11_first_flag = true;
	private static PreparedStatement pstmt12 = null;
	private static boolean pstmt12_first_flag = true;
	private static PreparedStatement pstmt13 = null;
	private static boolean pstmt13_first_flag = true;
	private static PreparedStatement pstmt14 = null;
	private static boolean pstmt14_first_flag = true;
	// pstmt15 inserts into fm_t_listener and is used only on clear paths.
	private static PreparedStatement pstmt15 = null;
	private static boolean pstmt15_first_flag = true;
	// pstmt17 is the severity-blind lookup used by 1001 clears. It also returns each row's severity.
	private static PreparedStatement pstmt17 = null;
	private static boolean pstmt17_first_flag = true;

	/**
	 * Stored in a static field, so one setting applies to every caller in the process.
	 */
	public static void setGenCountOpMode(int gen_count_mode) {
		GEN_COUNT_OP_MODE = gen_count_mode;
	}
	/**
	 * Stored in a static field, so one setting applies to every caller in the process.
	 */
	public static void setAlarmClearMode(int alarm_clear_mode) {
		ALARM_CLEAR_MODE = alarm_clear_mode;
	}
//-------------------------------------------------------------------------------------

	/**
	 * Responsible to create client list for daemon
	 * The select and insert is done for sequence number
	 * @return SQLResult
	 */
	public static SQLResult insClientListForDaemon(){

		DbCommon.traceMsg("TRACE: SQLResult insClientListForDaemon()");
		SQLResult SQLR = new SQLResult();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		try{
			// get connection
			conn = SingleConnection.getConnection();
			// Use the shared single connection when one exists, otherwise fall back to
			// LNDConnWraper. With auto-commit on, each update below is committed as soon as it
			// runs.
			if (conn == null) conn = LNDConnWraper.getConnection();
			conn.setAutoCommit(true);

			stmt = conn.createStatement();

			//* assign new client id
			query.delete(0, query.length());
			// The next id is one above the current maximum, or 1 when the table is empty.
			query.append("select ifnull(max(client_id)+1,1) as nextval from fm_t_client_list");
			DbCommon.debugMsg("query -> " + query.toString());

			rset = stmt.executeQuery(query.toString());
			if(rset.next()){
				SQLR.FRV_int = rset.getInt("nextval");
			}
			rset.close();

			//* register new client id with latest last_seq
			query.delete(0, query.length());
			query.append("insert into fm_t_client_list ");
			// The new client's last_seq is the largest of three maxima: event history, current
			// alarms and existing daemon clients. Each counts as 0 when its table has no rows, so
			// an empty database starts at 0. A new client therefore skips events that already
			// exist and polls only later ones.
			query.append("select " + SQLR.FRV_int + ", max(seq_no), now(), 1 from ");
			query.append("(select ifnull(max(seq_no),0) seq_no from fm_t_alarms_events ");			// additional info history
			query.append("union all ");
			query.append("select ifnull(max(cleared_by_seq_no),0) seq_no from fm_t_alarms ");		// additional info current
			query.append("union all ");
			query.append("select ifnull(max(last_seq),0) seq_no from fm_t_client_list where daemon=1 ");
			query.append(") temp_table");
			DbCommon.debugMsg("query -> " + query.toString());

			stmt.executeUpdate(query.toString());
			stmt.close();

			// Result codes used here: 10000 means success and 10001 means an SQL error. 10001 is
			// set before sqlError, which may replace it.
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] register new client into cm_t_client_list");

		}catch(SQLException e){
			DbCommon.debugMsg("[error] register new client");
			SQLR.result = DbCommon.DB_FAIL;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		}finally{
			if(stmt != null){
				try{stmt.close();}
				catch(Exception e){}
			}
		}
		return SQLR;
	}

	/**
	 * Responsible to check whether the client id exists or not in the FM_t_client_list table
	 * @param client_id
	 * @return SQLResult
	 */
	public static SQLResult checkClientListForDaemon(int client_id){
		DbCommon.traceMsg("TRACE: SQLResult checkClientListForDaemon(int)");
		SQLResult SQLR = new SQLResult();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		try{
			//* get connection
			conn = SingleConnection.getConnection();
			if (conn == null) conn = LNDConnWraper.getConnection();
			conn.setAutoCommit(true);

			stmt = conn.createStatement();

			//* check client_id
			query.delete(0, query.length());
			query.append("select client_id, last_seq from fm_t_client_list where client_id = ");
			query.append(client_id);

			rset = stmt.executeQuery(query.toString());
			// FRV_int is the client_id when its row exists and -1 when it does not.
			// getEventInListenerForDaemon relies on this -1 to decide whether to register a new
			// client.
			if(rset.next()){
				SQLR.FRV_int = rset.getInt("client_id");		// checked client_id
			} else {
				SQLR.FRV_int = -1;								// check fail
			}

			DbCommon.debugMsg(query);
			rset.close();
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] check client_id from fm_t_client_list");

		}catch(SQLException e){
			DbCommon.debugMsg("[error] check client_id");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		}finally{
			if(stmt != null){
				try{stmt.close();}
				catch(Exception e){}
			}
		}
		return SQLR;
	}

	/**
	 * Responsible to get event details
	 * 	fm_t_listener -> o_fm_t_listener (by seq_no)
	 * example: client_id, last_seq -> fm_t_client_list
	 * 				if equivalent, client_id exists -> return as it is
	 * 				if not equivalent, client_id does not exist (daemon down) -> register a new client_id
	 * 			issue polling event
	 * 				if not has rows, return
	 * 				if has rows, check last_seq with seq_no of the first & last line
	 * 				if the difference is normal between first seq_no and last seq_no, update fm_t_client_list
	 * 					update client_last_seq = seq_no
	 * @param client_id (client id from file)
	 * @param o_fm_t_listener (vector)
	 * @return SQLResult
	 */
	public static SQLResult getEventInListenerForDaemon(int client_id, Vector o_fm_t_listener){
		DbCommon.traceMsg("POLLING: SQLResult getEventInListenerForDaemon()");
		DbCommon.traceMsg("\t\t\t>> client_id --> " + client_id);
		
		SQLResult SQLR = new SQLResult();
		SQLResult SQLr = new SQLResult();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		//* check client_id
		SQLr = checkClientListForDaemon(client_id);
		DbCommon.debugMsg("checked client_id = " + SQLr.FRV_int);

		//* if client_id does not exist (daemon down) -> insert new client
		if(client_id == -1 || client_id!=SQLr.FRV_int) {
			SQLR = insClientListForDaemon();
			client_id = SQLR.FRV_int;
		}

		//* get events from listener
		try{
			conn = SingleConnection.getConnection();
			if (conn == null) conn = LNDConnWraper.getConnection();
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
			query.append( client_id + ")");
			// Only rows newer than this client's last_seq are read, in seq_no order, and at most
			// 3000 per poll. Any remaining rows are picked up by later polls once last_seq has
			// advanced.
			query.append(" order by seq_no limit 3000");
			DbCommon.debugMsg(query);
			
			rset = stmt.executeQuery(query.toString());

			int db_count = 0;						// to use as row count
			while(rset.next()){
					// record -> Fm_T_Listener
					String ne_type = rset.getString("ne_type");
					// A null ne_type, ne_version or msg_name becomes "N/A". Other null text
					// columns stay null.
					if(ne_type!=null) ne_type = ne_type.trim();
					else ne_type = "N/A";
					String ne_version = rset.getString("ne_version");
					if(ne_version!=null) ne_version = ne_version.trim();
					else ne_version = "N/A";
					String msg_name = rset.getString("msg_name");
					if(msg_name!=null) msg_name = msg_name.trim();
					else msg_name = "N/A";
					String lloc = rset.getString("lloc");
					if(lloc!=null) lloc = lloc.trim();
					String location_alias = rset.getString("location_alias");
					if(location_alias!=null) location_alias = location_alias.trim();
					String alarm_time = rset.getString("alarm_time");
					if(alarm_time!=null) alarm_time = alarm_time.trim();
					String alarm_id = rset.getString("alarm_id");
					if(alarm_id!=null) alarm_id = alarm_id.trim();
					String probcause_str = rset.getString("probcause_str");
					if(probcause_str!=null) probcause_str = probcause_str.trim();
					String additional_text = rset.getString("additional_text");
					if(additional_text!=null) additional_text = additional_text.trim();
					String reserve_str = rset.getString("reserve_str");
					if(reserve_str!=null) reserve_str = reserve_str.trim();

				Fm_T_Listener temp = new Fm_T_Listener(rset.getLong("seq_no"), ne_type, ne_version, msg_name, 
						rset.getInt("level1_id"), rset.getInt("level2_id"), rset.getInt("level3_id"), rset.getInt("level4_id"), rset.getInt("level5_id"), 
						rset.getInt("level6_id"), rset.getInt("level7_id"), rset.getInt("level8_id"), rset.getInt("level9_id"), rset.getInt("level10_id"), lloc,
						location_alias, rset.getInt("event_type"), rset.getInt("display_type"), alarm_time, rset.getInt("severity"), rset.getInt("service_affect"),
						rset.getInt("alarm_group"), alarm_id, rset.getInt("probcause_int"), probcause_str, additional_text, rset.getInt("clear_type"), rset.getInt("reserve_int"), reserve_str);
				
				o_fm_t_listener.addElement(temp);
				db_count++;
			}
			rset.close();

			//* if there is no data found 
			if(db_count <= 0){
				// When no new rows arrive, only last_time is refreshed and last_seq is left
				// unchanged.
				query.delete(0, query.length());									// update client_last_time (when no events)
				query.append("update fm_t_client_list set last_time = now() where client_id = ");
				query.append(client_id);
				int updRows = stmt.executeUpdate(query.toString());
				stmt.close();
				
				// If no row was updated, this client's row no longer exists. A fresh id is
				// registered and returned with result 10002. If that registration fails, the error
				// result is returned with the old id.
				if(updRows <= 0) {
					SQLResult sqlr = insClientListForDaemon();						// client_id no longer in DB

					switch (sqlr.result){
					case DbCommon.DB_SUCC:
						SQLR.FRV_int = sqlr.FRV_int;
						SQLR.result = DbCommon.DB_NODATA;
						DbCommon.debugMsg("[inform] id changed due to no-polling for 1 min");
						break;
					case DbCommon.DB_FAIL:
						SQLR = sqlr;
						DbCommon.debugMsg("[error] assign another client_id");
						SQLR.FRV_int = client_id;
						break;
					default:
						DbCommon.debugMsg("[success] no data found in Listener");
						SQLR.FRV_int = client_id;
						SQLR.result = DbCommon.DB_NODATA;						// [message]
						break;
					}
				} else {
					SQLR.FRV_int = client_id;
					SQLR.result = DbCommon.DB_NODATA;
				}
				return SQLR;
			}

			//*------------ To get 1st seq_no and last seq_no from o_fm_t_listener ------------**
			long first_seq_no = 0;
			long last_seq_no = 0;
			long difference = 0;

			Fm_T_Listener lsnr1 = new Fm_T_Listener();
			// The first and last elements are taken by position and checked against db_count,
			// which counts only rows added here, so the vector must be empty on entry. The query's
			// "order by seq_no" makes element 0 the lowest seq_no.
			lsnr1 = (Fm_T_Listener)o_fm_t_listener.elementAt(0);				// get 1st seq_no from o_fm_t_listener
			first_seq_no = lsnr1.seq_no;

			Fm_T_Listener lsnr2 = new Fm_T_Listener();
			lsnr2 = (Fm_T_Listener)o_fm_t_listener.elementAt(o_fm_t_listener.size() - 1);		// get last seq_no from o_fm_t_listener
			last_seq_no = lsnr2.seq_no;

			difference = last_seq_no - first_seq_no +1;
			DbCommon.debugMsg("db_count -> " + db_count);
			DbCommon.debugMsg("difference -> " + difference);

			// Advance last_seq only when the fetched seq_nos have no gaps. Example: rows 101..105
			// give difference 105 - 101 + 1 = 5, so with 5 rows fetched last_seq moves to 105. If
			// 101, 102 and 105 are fetched (3 rows), last_seq stays put, result is 10002, and the
			// next poll reads the same rows again from the old last_seq.
			if(difference == db_count){											// no sequence dismatch
				query.delete(0, query.length());								// update client_last_seq

				query.append("update fm_t_client_list set last_seq = ");
				query.append(lsnr2.seq_no);
				query.append(",last_time = now() where client_id = ");
				query.append(client_id);
				SQLR.result = DbCommon.DB_SUCC;								// [success] update client_list
			} else {
				query.delete(0, query.length());								// update client_last_time (when sequence dismatch)
				query.append("update fm_t_client_list set last_time = now() where client_id = ");
				query.append(client_id);
				SQLR.result = DbCommon.DB_NODATA;								// [message]
			}
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();

			SQLR.FRV_int = client_id;

			DbCommon.pollingDebugMsg("[success] get event in Listener");
		}catch(SQLException e){
			DbCommon.debugMsg("[error] get event in Listener");
			SQLR = DbCommon.sqlError(e, SQLR);
			SQLR.FRV_int = client_id;

			DbCommon.printErrMsg(SQLR);
		}finally{
			if(stmt != null){
				try{stmt.close();}
				catch(Exception e){}
			}
		}
		return SQLR;
	}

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
						case DbCommon.DB_SUCC:
							SQLR.FRV_int = sqlr.FRV_int;
							SQLR.result = DbCommon.DB_NODATA;
							DbCommon.debugMsg("[inform] id changed due to no-polling for 1 min");
							break;
						case DbCommon.DB_FAIL:
							// The error result is kept, but FRV_int goes back to the old id.
							SQLR = sqlr;
							DbCommon.debugMsg("[error] assign another client_id");
							SQLR.FRV_int = client_id;
							break;
						default:
							DbCommon.debugMsg("[success] no data found in Listener");	
							SQLR.FRV_int = client_id;
							SQLR.result = DbCommon.DB_NODATA;
							break;
					}
					return SQLR;		
				}
					
				SQLR.FRV_int = client_id;							    				
				SQLR.result = DbCommon.DB_NODATA;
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
											
				SQLR.result = DbCommon.DB_SUCC;				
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
	 * or 3. This method sets a null lloc on the passed object to "N/A".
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
			(fm_listener.display_type != DBNOINSERT_DISPLAY)) || (fm_listener.display_type == DBINSERT_NODISPLAY) ) {

			if (fm_listener.lloc == null) {
				fm_listener.lloc = "N/A";
			}

			// statement_mode is initialised to 10001, so the plain-statement branch is the one
			// taken unless the field is changed.
			if (statement_mode == STATEMENT_PARSED) {			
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
			} else if (statement_mode == STATEMENT_NORMAL) {
				// lloc and probcause_str go on as given: each handler binds them as parameters or
				// escapes them where it builds an SQL literal.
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

/**
 * Writes fault notifications into the alarm tables. The class keeps one static set of prepared
 * statements and the mode switches, so every caller shares them.
 */
    /**
     * Insert alarm
     */
    public static SQLResult insAlarm(Fm_T_Listener fm_listener)
    {
        // Files one incoming alarm into fm_t_alarms and fm_t_alarms_events, and sometimes into
        // fm_t_listener. The rules depend on GEN_COUNT_OP_MODE, on ALARM_CLEAR_MODE and on the
        // incoming severity. Severity 0 is a clear that matches on every severity. Severities
        // 11..15 clear only open rows of severity 1..5. Any other value is a new or repeated
        // alarm. Only SQLException is caught, so a short alarm_time or an unparsable seq_no or
        // severity string escapes this method as a runtime exception.
        SQLResult SQLR = new SQLResult();
        Connection conn = null;

        ResultSet rset = null;
        StringBuffer sb = new StringBuffer();
        int db_count = 0;
        int insRows = 0;

        // v_seq_no, v_alarm_time and v_severity are filled from the same result rows, so the same
        // index refers to the same alarm.
        Vector v_alarm_time = new Vector();
        Vector v_seq_no = new Vector();
        // v_severity is filled only by the pstmt17 lookups and read only by the 1003 and 1004
        // per-row events.
        Vector v_severity = new Vector();

        // This stays 0 unless severity is 11..15. For a severity above 15 the lookup and inserts
        // below use severity 0.
        int target_severity_number = 0;

        // dn_alias falls back to "N/A" whenever getAlias does not report 10000.
        String dn_alias = null;

        try
        {
            /*
             *  Get a connection.
             */
            conn = SingleConnection.getConnection();
            // SingleConnection is tried first, and LNDConnWraper is used only when it returns
            // null.
            if (conn == null)
            {
                conn = LNDConnWraper.getConnection();
            }

            // With autocommit off, every statement in this call joins the connection's current
            // transaction. This method itself never calls commit or rollback.
            conn.setAutoCommit(false);

            /*
             * Reuse the open alarm and increase gen_count when a repeated alarm arrives within the same hour.
             */
            if(GEN_COUNT_OP_MODE == _GEN_COUNT_UPD_MODE)
            {
                // In the case where the alarm is clear (severity is 0)
                if(fm_listener.severity == 0)
                {
                    // This lookup does not filter on severity. A severity 0 clear therefore closes
                    // open alarms of every severity that share the location, lloc, alarm_id and
                    // probcause_int.
                    if (pstmt1_first_flag) {
                        // Query open alarms by location, alarm type and alarm reason
                        String q_pstmt1 = "select seq_no from fm_t_alarms where clear_type = 1 and level1_id = ? " +
                                "and level2_id = ? and level3_id = ? and level4_id = ? and level5_id = ? and level6_id = ? " +
                                "and level7_id = ? and level8_id = ? and level9_id = ? and level10_id = ? and lloc = ? " +
                                "and alarm_id = ? and probcause_int = ? ";
                        // This statement is prepared on the connection of the first caller that
                        // reaches this branch and stays tied to that connection for later calls.
                        pstmt1 = conn.prepareStatement(q_pstmt1);
                        pstmt1_first_flag = false;
                    }

                    pstmt1.setInt(1,fm_listener.level1_id);
                    pstmt1.setInt(2,fm_listener.level2_id);
                    pstmt1.setInt(3,fm_listener.level3_id);
                    pstmt1.setInt(4,fm_listener.level4_id);
                    pstmt1.setInt(5,fm_listener.level5_id);
                    pstmt1.setInt(6,fm_listener.level6_id);
                    pstmt1.setInt(7,fm_listener.level7_id);
                    pstmt1.setInt(8,fm_listener.level8_id);
                    pstmt1.setInt(9,fm_listener.level9_id);
                    pstmt1.setInt(10,fm_listener.level10_id);
                    pstmt1.setString(11,fm_listener.lloc);
                    pstmt1.setString(12,fm_listener.alarm_id);
                    pstmt1.setInt(13,fm_listener.probcause_int);
                    rset = pstmt1.executeQuery();

                    // db_count ends equal to v_seq_no.size(). Both are zero when nothing matches.
                    while(rset.next())
                    {
                        v_seq_no.add(rset.getString("seq_no"));
                        db_count++;
                    }
                    rset.close();

                    // Open alarms were found, so clear them
                    if(db_count >= 1)
                    {
                        // Every matching open row is closed, not just one.
                        for(int i = 0; i < v_seq_no.size(); i++)
                        {
                            if (pstmt2_first_flag) {
                                // duration_time is in seconds, the clear time minus the stored
                                // alarm_time. For example, an alarm at 10:00:00 cleared at
                                // 10:05:30 gives 330.
                                String q_pstmt2 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), cleared_by_seq_no = ?, " +
                                "duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) where seq_no = ?";
                                pstmt2 = conn.prepareStatement(q_pstmt2);
                                pstmt2_first_flag = false;
                            }

                            // clear_type 1 marks an open row, which is what every lookup here
                            // selects on. Clears set 2, and the hour-based replacement in the 1002
                            // repeat path sets 3.
                            pstmt2.setInt(1,2);	// clear_type
                            pstmt2.setString(2,fm_listener.alarm_time);
                            // cleared_by_seq_no links each closed row to the seq_no of the
                            // notification that closed it.
                            pstmt2.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                            pstmt2.setString(4,fm_listener.alarm_time);
                            // seq_no comes back from the select as a string and is bound as a
                            // double. It must parse as a number, or NumberFormatException leaves
                            // the method uncaught.
                            pstmt2.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                            insRows = pstmt2.executeUpdate();
                        }

                        // insRows holds only the count from the last pass of the loop above, so
                        // this log line reports on the final seq_no alone.
                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
                        }

                        // During the cleanup process, clear_type of fm_t_alarms_events is updated.
                        for(int i = 0; i < v_seq_no.size(); i++)
                        {
                            // The events row with the same seq_no gets the same clear_type as the
                            // alarms row just updated, so the two tables agree.
                            if (pstmt3_first_flag) {
                                String q_pstmt3 = "update fm_t_alarms_events set clear_type = ? where seq_no = ?";
                                pstmt3 = conn.prepareStatement(q_pstmt3);
                                pstmt3_first_flag = false;
                            }
                            pstmt3.setInt(1,2);	// clear_type
                            pstmt3.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                            insRows = pstmt3.executeUpdate();
                        }

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
                        }
                    }
                    // If there is no same alarm in db,
                    else
                    {
                        // Record the clear alarm itself with severity 5
                        if (pstmt5_first_flag) {
                            // The insert has no column list, so the 20 placeholders must follow
                            // the table's column order exactly. Adding or reordering a column
                            // breaks every copy of this statement.
                            String q_pstmt5 = "insert into fm_t_alarms_events values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                            pstmt5 = conn.prepareStatement(q_pstmt5);
                            pstmt5_first_flag = false;
                        }

                        pstmt5.setDouble(1,fm_listener.seq_no);
                        pstmt5.setInt(2,fm_listener.level1_id);
                        pstmt5.setInt(3,fm_listener.level2_id);
                        pstmt5.setInt(4,fm_listener.level3_id);
                        pstmt5.setInt(5,fm_listener.level4_id);
                        pstmt5.setInt(6,fm_listener.level5_id);
                        pstmt5.setInt(7,fm_listener.level6_id);
                        pstmt5.setInt(8,fm_listener.level7_id);
                        pstmt5.setInt(9,fm_listener.level8_id);
                        pstmt5.setInt(10,fm_listener.level9_id);
                        pstmt5.setInt(11,fm_listener.level10_id);
                        pstmt5.setString(12,fm_listener.lloc);
                        pstmt5.setInt(13,fm_listener.event_type);
                        pstmt5.setString(14,fm_listener.alarm_time);
                        // A clear that matches no open alarm is still recorded, with severity
                        // fixed at 5.
                        pstmt5.setInt(15,5);
                        pstmt5.setInt(16,fm_listener.alarm_group);
                        pstmt5.setInt(17,1);
                        // Position 18 is 2 on every clear path and 1 on every open-alarm path.
                        pstmt5.setInt(18,2);
                        pstmt5.setString(19,fm_listener.alarm_id);
                        pstmt5.setInt(20,fm_listener.probcause_int);
                        insRows = pstmt5.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events");
                        }

                        // Insert with clear_type 2 and severity 5
                        if (pstmt4_first_flag) {
                            // This has 35 positional placeholders, and positions 14 and 27 go
                            // through date_format. The binds below must stay in table column
                            // order.
                            String q_pstmt4 = "insert into fm_t_alarms values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                            pstmt4 = conn.prepareStatement(q_pstmt4);
                            pstmt4_first_flag = false;
                        }

                        pstmt4.setDouble(1,fm_listener.seq_no);
                        pstmt4.setInt(2,fm_listener.level1_id);
                        pstmt4.setInt(3,fm_listener.level2_id);
                        pstmt4.setInt(4,fm_listener.level3_id);
                        pstmt4.setInt(5,fm_listener.level4_id);
                        pstmt4.setInt(6,fm_listener.level5_id);
                        pstmt4.setInt(7,fm_listener.level6_id);
                        pstmt4.setInt(8,fm_listener.level7_id);
                        pstmt4.setInt(9,fm_listener.level8_id);
                        pstmt4.setInt(10,fm_listener.level9_id);
                        pstmt4.setInt(11,fm_listener.level10_id);
                        pstmt4.setString(12,fm_listener.lloc);
                        pstmt4.setInt(13,fm_listener.event_type);
                        pstmt4.setString(14,fm_listener.alarm_time);
                        pstmt4.setInt(15,5);
                        pstmt4.setInt(16,fm_listener.service_affect);
                        pstmt4.setInt(17,fm_listener.alarm_group);
                        pstmt4.setString(18,fm_listener.alarm_id);
                        pstmt4.setInt(19,fm_listener.probcause_int);
                        pstmt4.setString(20,fm_listener.probcause_str);
                        pstmt4.setString(21,fm_listener.additional_text);
                        pstmt4.setInt(22,1);
                        pstmt4.setString(23,"N/A");
                        pstmt4.setString(24,"");
                        // On clear paths, position 25 is 2, position 27 is alarm_time and position
                        // 32 is 0. Open-alarm inserts use 1, an empty string and -1 in those same
                        // places.
                        pstmt4.setInt(25,2);
                        pstmt4.setString(26,"N/A");
                        pstmt4.setString(27,fm_listener.alarm_time);
                        pstmt4.setInt(28,-1);
                        pstmt4.setInt(29,1);
                        pstmt4.setInt(30,fm_listener.reserve_int);
                        pstmt4.setString(31,fm_listener.reserve_str);
                        pstmt4.setInt(32,0);
                        pstmt4.setString(33,fm_listener.ne_type);
                        pstmt4.setString(34,fm_listener.ne_version);
                        pstmt4.setString(35,fm_listener.msg_name);

                        insRows = pstmt4.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
                        }
                    }
                }
                // Severities 11..15 clear an open alarm of severity 1..5
                else if(fm_listener.severity > 10 )
                {
                    // severity minus 10 gives the severity of the open alarm to clear. For
                    // example, 13 clears open rows of severity 3.
                    if(fm_listener.severity == 11)
                    {
                        target_severity_number = 1;
                    }
                    else if(fm_listener.severity == 12)
                    {
                        target_severity_number = 2;
                    }
                    else if(fm_listener.severity == 13)
                    {
                        // Values 11..15 are the only ones that set a target. Any other severity
                        // above 10 falls through with the target still 0.
                        target_severity_number = 3;
                    }
                    else if(fm_listener.severity == 14)
                    {
                        target_severity_number = 4;
                    }
                    else if(fm_listener.severity == 15)
                    {
                        target_severity_number = 5;
                    }

                    //-----------------------------------------------------
                    // Look up matching open alarms
                    //-----------------------------------------------------
                    if (pstmt6_first_flag) {
                        // A branch prepares pstmt6 with this text only if it is the first to use
                        // pstmt6. The 1001 branches prepare a different text, selecting seq_no
                        // only and ordering by alarm_time, under the same flag. Whichever branch
                        // runs first fixes the SQL for the life of the class.
                        String q_pstmt6 = "select seq_no, date_format(alarm_time,'%Y-%m-%d %H:%i:%S') alarm_time from fm_t_alarms where clear_type = 1 and level1_id = ? " +
                        "and level2_id = ? and level3_id = ? and level4_id = ? and level5_id = ? and level6_id = ? " +
                        "and level7_id = ? and level8_id = ? and level9_id = ? and level10_id = ? and lloc = ? " +
                        "and severity = ? and alarm_id = ? and probcause_int = ? ";
                        pstmt6 = conn.prepareStatement(q_pstmt6);
                        pstmt6_first_flag = false;
                    }

                    pstmt6.setInt(1,fm_listener.level1_id);
                    pstmt6.setInt(2,fm_listener.level2_id);
                    pstmt6.setInt(3,fm_listener.level3_id);
                    pstmt6.setInt(4,fm_listener.level4_id);
                    pstmt6.setInt(5,fm_listener.level5_id);
                    pstmt6.setInt(6,fm_listener.level6_id);
                    pstmt6.setInt(7,fm_listener.level7_id);
                    pstmt6.setInt(8,fm_listener.level8_id);
                    pstmt6.setInt(9,fm_listener.level9_id);
                    pstmt6.setInt(10,fm_listener.level10_id);
                    pstmt6.setString(11,fm_listener.lloc);
                    // Only open rows with exactly this mapped severity are matched, unlike the
                    // severity 0 path.
                    pstmt6.setInt(12,target_severity_number);
                    pstmt6.setString(13,fm_listener.alarm_id);
                    pstmt6.setInt(14,fm_listener.probcause_int);
                    rset = pstmt6.executeQuery();
                    while(rset.next())
                    {
                        v_seq_no.add(rset.getString("seq_no"));
                        db_count++;
                    }
                    rset.close();
                    // Under 1002, a 11..15 clear closes every match and writes no fm_t_listener
                    // event. The event is written only when nothing matched.
                    if(db_count >= 1)
                    {
                        // The same alarm already exists, process it as a clear alarm (set clear_type to 2)
                        for(int i = 0; i < v_seq_no.size(); i++)
                        {
                            if (pstmt2_first_flag) {
                                String q_pstmt2 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), cleared_by_seq_no = ?, " +
                                "duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) where seq_no = ?";
                                pstmt2 = conn.prepareStatement(q_pstmt2);
                                pstmt2_first_flag = false;
                            }

                            pstmt2.setInt(1,2);	// clear_type
                            pstmt2.setString(2,fm_listener.alarm_time);
                            pstmt2.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                            pstmt2.setString(4,fm_listener.alarm_time);
                            pstmt2.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                            insRows = pstmt2.executeUpdate();
                        }

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
                        }

                        // During the cleanup process, clear_type of fm_t_alarms_events is updated.
                        for(int i = 0; i < v_seq_no.size(); i++)
                        {
                            if (pstmt3_first_flag) {
                                String q_pstmt3 = "update fm_t_alarms_events set clear_type = ? where seq_no = ?";
                                pstmt3 = conn.prepareStatement(q_pstmt3);
                                pstmt3_first_flag = false;
                            }
                            pstmt3.setInt(1,2);	// clear_type
                            pstmt3.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                            insRows = pstmt3.executeUpdate();
                        }

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
                        }
                    }
                    //-----------------------------------------------------
                    // No open alarm: record the clear alarm
                    //-----------------------------------------------------
                    else
                    {
                        // Insert fm_t_alarms_events
                        if (pstmt5_first_flag) {
                            String q_pstmt5 = "insert into fm_t_alarms_events values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                            pstmt5 = conn.prepareStatement(q_pstmt5);
                            pstmt5_first_flag = false;
                        }

                        pstmt5.setDouble(1,fm_listener.seq_no);
                        pstmt5.setInt(2,fm_listener.level1_id);
                        pstmt5.setInt(3,fm_listener.level2_id);
                        pstmt5.setInt(4,fm_listener.level3_id);
                        pstmt5.setInt(5,fm_listener.level4_id);
                        pstmt5.setInt(6,fm_listener.level5_id);
                        pstmt5.setInt(7,fm_listener.level6_id);
                        pstmt5.setInt(8,fm_listener.level7_id);
                        pstmt5.setInt(9,fm_listener.level8_id);
                        pstmt5.setInt(10,fm_listener.level9_id);
                        pstmt5.setInt(11,fm_listener.level10_id);
                        pstmt5.setString(12,fm_listener.lloc);
                        pstmt5.setInt(13,fm_listener.event_type);
                        pstmt5.setString(14,fm_listener.alarm_time);
                        pstmt5.setInt(15,target_severity_number);
                        pstmt5.setInt(16,fm_listener.alarm_group);
                        pstmt5.setInt(17,1);
                        pstmt5.setInt(18,2);
                        pstmt5.setString(19,fm_listener.alarm_id);
                        pstmt5.setInt(20,fm_listener.probcause_int);
                        insRows = pstmt5.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events***");
                        }

                        if (pstmt4_first_flag) {
                            String q_pstmt4 = "insert into fm_t_alarms values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                            pstmt4 = conn.prepareStatement(q_pstmt4);
                            pstmt4_first_flag = false;
                        }

                        pstmt4.setDouble(1,fm_listener.seq_no);
                        pstmt4.setInt(2,fm_listener.level1_id);
                        pstmt4.setInt(3,fm_listener.level2_id);
                        pstmt4.setInt(4,fm_listener.level3_id);
                        pstmt4.setInt(5,fm_listener.level4_id);
                        pstmt4.setInt(6,fm_listener.level5_id);
                        pstmt4.setInt(7,fm_listener.level6_id);
                        pstmt4.setInt(8,fm_listener.level7_id);
                        pstmt4.setInt(9,fm_listener.level8_id);
                        pstmt4.setInt(10,fm_listener.level9_id);
                        pstmt4.setInt(11,fm_listener.level10_id);
                        pstmt4.setString(12,fm_listener.lloc);
                        pstmt4.setInt(13,fm_listener.event_type);
                        pstmt4.setString(14,fm_listener.alarm_time);
                        pstmt4.setInt(15,target_severity_number);
                        pstmt4.setInt(16,fm_listener.service_affect);
                        pstmt4.setInt(17,fm_listener.alarm_group);
                        pstmt4.setString(18,fm_listener.alarm_id);
                        pstmt4.setInt(19,fm_listener.probcause_int);
                        pstmt4.setString(20,fm_listener.probcause_str);
                        pstmt4.setString(21,fm_listener.additional_text);
                        pstmt4.setInt(22,1);
                        pstmt4.setString(23,"N/A");
                        pstmt4.setString(24,"");
                        pstmt4.setInt(25,2);
                        pstmt4.setString(26,"N/A");
                        pstmt4.setString(27,fm_listener.alarm_time);
                        pstmt4.setInt(28,-1);
                        pstmt4.setInt(29,1);
                        pstmt4.setInt(30,fm_listener.reserve_int);
                        pstmt4.setString(31,fm_listener.reserve_str);
                        pstmt4.setInt(32,0);
                        pstmt4.setString(33,fm_listener.ne_type);
                        pstmt4.setString(34,fm_listener.ne_version);
                        pstmt4.setString(35,fm_listener.msg_name);
                        insRows = pstmt4.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
                        }

                        // Query the alias (DN) of the location levels
                        SQLR = DbCommon.getAlias(fm_listener.level1_id,fm_listener.level2_id,fm_listener.level3_id,fm_listener.level4_id,fm_listener.level5_id,fm_listener.level6_id,fm_listener.level7_id,fm_listener.level8_id,fm_listener.level9_id,fm_listener.level10_id);
                        // 10000 is the value this method itself stores on a normal return, and it
                        // is used here as the success check for the alias lookup.
                        if(SQLR.result == DbCommon.DB_SUCC)
                        {
                            dn_alias = SQLR.FRV_string;
                        }
                        else
                        {
                            dn_alias = "N/A";
                        }

                        if (pstmt15_first_flag) {
                            // This text has an explicit column list. ne_type, ne_version and
                            // msg_name are fixed literals, and the 25 placeholders follow from
                            // level1_id through reserve_str.
                            String q_pstmt15 = "insert into fm_t_listener(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias," +
                            "event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) values" +
                            "('nms','v1','revision',?,?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?, '%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?)";
                            pstmt15 = conn.prepareStatement(q_pstmt15);
                            pstmt15_first_flag = false;
                        }

                        pstmt15.setInt(1,fm_listener.level1_id);
                        pstmt15.setInt(2,fm_listener.level2_id);
                        pstmt15.setInt(3,fm_listener.level3_id);
                        pstmt15.setInt(4,fm_listener.level4_id);
                        pstmt15.setInt(5,fm_listener.level5_id);
                        pstmt15.setInt(6,fm_listener.level6_id);
                        pstmt15.setInt(7,fm_listener.level7_id);
                        pstmt15.setInt(8,fm_listener.level8_id);
                        pstmt15.setInt(9,fm_listener.level9_id);
                        pstmt15.setInt(10,fm_listener.level10_id);
                        pstmt15.setString(11,fm_listener.lloc);
                        pstmt15.setString(12,dn_alias);
                        // Placeholders 13 and 14 fill event_type and display_type.
                        pstmt15.setInt(13,2);
                        pstmt15.setInt(14,50);
                        pstmt15.setString(15,fm_listener.alarm_time);
                        pstmt15.setInt(16,target_severity_number);
                        // Placeholders 17 to 19 fill service_affect, alarm_group and alarm_id.
                        // alarm_id is given 3004 as a string, and reserve_int gets the same number
                        // at placeholder 24.
                        pstmt15.setInt(17,-1);
                        pstmt15.setInt(18,12);
                        pstmt15.setString(19,Integer.toString(3004));
                        // probcause_int is set to 1 on this no-match path and to -1 where an event
                        // is written for each cleared row.
                        pstmt15.setInt(20,1);
                        pstmt15.setString(21,fm_listener.probcause_str);
                        pstmt15.setString(22,fm_listener.additional_text);
                        // clear_type here is copied from the incoming notification and is not set
                        // by this method.
                        pstmt15.setInt(23,fm_listener.clear_type);
                        pstmt15.setInt(24,3004);
                        pstmt15.setString(25,fm_listener.reserve_str);

                        insRows = pstmt15.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert event to fm_t_listener");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert event to fm_t_listener");
                        }
                    }
                }
                // Other alarm is processed as a unique alarm notification.
                else
                {
                    //-----------------------------------------------------
                    // Look up matching open alarms
                    //-----------------------------------------------------
                    if (pstmt6_first_flag) {
                        String q_pstmt6 = "select seq_no, date_format(alarm_time,'%Y-%m-%d %H:%i:%S') alarm_time from fm_t_alarms where clear_type = 1 and level1_id = ? " +
                        "and level2_id = ? and level3_id = ? and level4_id = ? and level5_id = ? and level6_id = ? " +
                        "and level7_id = ? and level8_id = ? and level9_id = ? and level10_id = ? and lloc = ? " +
                        "and severity = ? and alarm_id = ? and probcause_int = ? ";
                        pstmt6 = conn.prepareStatement(q_pstmt6);
                        pstmt6_first_flag = false;
                    }

                    pstmt6.setInt(1,fm_listener.level1_id);
                    pstmt6.setInt(2,fm_listener.level2_id);
                    pstmt6.setInt(3,fm_listener.level3_id);
                    pstmt6.setInt(4,fm_listener.level4_id);
                    pstmt6.setInt(5,fm_listener.level5_id);
                    pstmt6.setInt(6,fm_listener.level6_id);
                    pstmt6.setInt(7,fm_listener.level7_id);
                    pstmt6.setInt(8,fm_listener.level8_id);
                    pstmt6.setInt(9,fm_listener.level9_id);
                    pstmt6.setInt(10,fm_listener.level10_id);
                    pstmt6.setString(11,fm_listener.lloc);
                    // This branch handles every severity that is neither 0 nor above 10, including
                    // 6..10 and negative values, and it matches on that exact severity.
                    pstmt6.setInt(12,fm_listener.severity);
                    pstmt6.setString(13,fm_listener.alarm_id);
                    pstmt6.setInt(14,fm_listener.probcause_int);
                    rset = pstmt6.executeQuery();

                    while(rset.next())
                    {
                        v_seq_no.add(rset.getString("seq_no"));
                        // Reading "alarm_time" needs the select text prepared by a 1002 branch,
                        // which returns alarm_time formatted as "%Y-%m-%d %H:%i:%S". The select
                        // prepared by the 1001 branches has no such column.
                        v_alarm_time.add(rset.getString("alarm_time"));
                        db_count++;
                    }
                    rset.close();
                    DbCommon.debugMsg("db_count -> " + db_count);
                    // With no open match the alarm is new, so one events row and one open alarms
                    // row are inserted and gen_count is left alone.
                    if(db_count == 0)
                    {
                        // Insert fm_t_alarms_events
                        if (pstmt5_first_flag) {
                            String q_pstmt5 = "insert into fm_t_alarms_events values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                            pstmt5 = conn.prepareStatement(q_pstmt5);
                            pstmt5_first_flag = false;
                        }

                        pstmt5.setDouble(1,fm_listener.seq_no);
                        pstmt5.setInt(2,fm_listener.level1_id);
                        pstmt5.setInt(3,fm_listener.level2_id);
                        pstmt5.setInt(4,fm_listener.level3_id);
                        pstmt5.setInt(5,fm_listener.level4_id);
                        pstmt5.setInt(6,fm_listener.level5_id);
                        pstmt5.setInt(7,fm_listener.level6_id);
                        pstmt5.setInt(8,fm_listener.level7_id);
                        pstmt5.setInt(9,fm_listener.level8_id);
                        pstmt5.setInt(10,fm_listener.level9_id);
                        pstmt5.setInt(11,fm_listener.level10_id);
                        pstmt5.setString(12,fm_listener.lloc);
                        pstmt5.setInt(13,fm_listener.event_type);
                        pstmt5.setString(14,fm_listener.alarm_time);
                        pstmt5.setInt(15,fm_listener.severity);
                        pstmt5.setInt(16,fm_listener.alarm_group);
                        pstmt5.setInt(17,1);
                        // 1 at position 18 marks an open entry, against 2 on the clear paths.
                        pstmt5.setInt(18,1);
                        pstmt5.setString(19,fm_listener.alarm_id);
                        pstmt5.setInt(20,fm_listener.probcause_int);
                        insRows = pstmt5.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms_events");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms_events");
                        }

                        // Insert fm_t_alarms
                        if (pstmt4_first_flag) {
                            String q_pstmt4 = "insert into fm_t_alarms values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                            pstmt4 = conn.prepareStatement(q_pstmt4);
                            pstmt4_first_flag = false;
                        }

                        pstmt4.setDouble(1,fm_listener.seq_no);
                        pstmt4.setInt(2,fm_listener.level1_id);
                        pstmt4.setInt(3,fm_listener.level2_id);
                        pstmt4.setInt(4,fm_listener.level3_id);
                        pstmt4.setInt(5,fm_listener.level4_id);
                        pstmt4.setInt(6,fm_listener.level5_id);
                        pstmt4.setInt(7,fm_listener.level6_id);
                        pstmt4.setInt(8,fm_listener.level7_id);
                        pstmt4.setInt(9,fm_listener.level8_id);
                        pstmt4.setInt(10,fm_listener.level9_id);
                        pstmt4.setInt(11,fm_listener.level10_id);
                        pstmt4.setString(12,fm_listener.lloc);
                        pstmt4.setInt(13,fm_listener.event_type);
                        pstmt4.setString(14,fm_listener.alarm_time);
                        pstmt4.setInt(15,fm_listener.severity);
                        pstmt4.setInt(16,fm_listener.service_affect);
                        pstmt4.setInt(17,fm_listener.alarm_group);
                        pstmt4.setString(18,fm_listener.alarm_id);
                        pstmt4.setInt(19,fm_listener.probcause_int);
                        pstmt4.setString(20,fm_listener.probcause_str);
                        pstmt4.setString(21,fm_listener.additional_text);
                        pstmt4.setInt(22,1);
                        pstmt4.setString(23,"N/A");
                        pstmt4.setString(24,"");
                        // Open-alarm values: position 25 is 1, position 27 is an empty string and
                        // position 32 is -1.
                        pstmt4.setInt(25,1);
                        pstmt4.setString(26,"N/A");
                        pstmt4.setString(27,"");
                        pstmt4.setInt(28,-1);
                        pstmt4.setInt(29,1);
                        pstmt4.setInt(30,fm_listener.reserve_int);
                        pstmt4.setString(31,fm_listener.reserve_str);
                        pstmt4.setInt(32,-1);
                        pstmt4.setString(33,fm_listener.ne_type);
                        pstmt4.setString(34,fm_listener.ne_version);
                        pstmt4.setString(35,fm_listener.msg_name);

                        insRows = pstmt4.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms");
                        }
                    }
                    else if(db_count == 1)
                    {
                        // Both times must be at least 13 characters, in the form "yyyy-MM-dd
                        // HH...". substring(0,13) throws StringIndexOutOfBoundsException on
                        // anything shorter, and that exception is not caught here.
                        String db_alarm_time;
                        String ins_alarm_time;

                        // Compare up to the hour ("yyyy-MM-dd HH")
                        db_alarm_time = ((String)v_alarm_time.elementAt(0)).substring(0,13);
                        ins_alarm_time = fm_listener.alarm_time.substring(0,13);
                        DbCommon.debugMsg("db_alarm_time -> " + db_alarm_time);
                        DbCommon.debugMsg("ins_alarm_time -> " + ins_alarm_time);
                        // Only the hour prefix is compared, so minutes and seconds are ignored.
                        // For example "...-dd 09:05:00" and "...-dd 09:58:40" count as the same
                        // hour. "...-dd 09:59:59" and "...-dd 10:00:00" do not, even though they
                        // are one second apart.
                        if(db_alarm_time.equals(ins_alarm_time))
                        {
                            // Same hour: refresh alarm_time and increase gen_count by 1
                            if (pstmt7_first_flag) {
                                // A repeat within the same hour adds no row. The existing row
                                // takes the newer alarm_time and its gen_count goes up by one, so
                                // a row that was inserted once and then repeated three times in
                                // that hour ends with gen_count raised by three.
                                String q_pstmt7 = "update fm_t_alarms set alarm_time = date_format(?,'%Y-%m-%d %H:%i:%S'), " +
                                                  "gen_count = gen_count + 1 where seq_no = ?";
                                pstmt7 = conn.prepareStatement(q_pstmt7);
                                pstmt7_first_flag = false;
                            }

                            pstmt7.setString(1,fm_listener.alarm_time);
                            pstmt7.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(0))); // seq_no
                            insRows = pstmt7.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms");
                            }

                            // In the update process, update the fm_t_alarms_events alarm time as well.
                            if (pstmt8_first_flag) {
                                // This keeps alarm_time in the events row equal to alarm_time in
                                // the alarms row for the same seq_no. The hour-window filters in
                                // pstmt10 and pstmt12 compare against the events table's own
                                // alarm_time and rely on this match.
                                String q_pstmt8 = "update fm_t_alarms_events set alarm_time = date_format(?,'%Y-%m-%d %H:%i:%S')" +
                                                  " where seq_no = ?";
                                pstmt8 = conn.prepareStatement(q_pstmt8);
                                pstmt8_first_flag = false;
                            }

                            pstmt8.setString(1,fm_listener.alarm_time);
                            pstmt8.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(0))); // seq_no
                            insRows = pstmt8.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms_events");
                            }
                        }
                        // Different hour: close the existing alarm (clear_type 3) and insert the new one.
                        else
                        {
                            if (pstmt2_first_flag) {
                                String q_pstmt2 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), cleared_by_seq_no = ?, " +
                                "duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) where seq_no = ?";
                                pstmt2 = conn.prepareStatement(q_pstmt2);
                                pstmt2_first_flag = false;
                            }

                            // clear_type 3 closes the older-hour row because a newer occurrence
                            // replaces it. This is distinct from 2, which is set by clears.
                            pstmt2.setInt(1,3);	// clear_type
                            pstmt2.setString(2,fm_listener.alarm_time);
                            // The closed row points to the incoming seq_no, and that seq_no is
                            // inserted as a new open row just below.
                            pstmt2.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                            pstmt2.setString(4,fm_listener.alarm_time);
                            pstmt2.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(0))); // seq_no
                            insRows = pstmt2.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms");
                            }

                            // During the cleanup process, clear_type of fm_t_alarms_events is updated.
                            if (pstmt3_first_flag) {
                                String q_pstmt3 = "update fm_t_alarms_events set clear_type = ? where seq_no = ?";
                                pstmt3 = conn.prepareStatement(q_pstmt3);
                                pstmt3_first_flag = false;
                            }
                            pstmt3.setInt(1,3);	// clear_type
                            pstmt3.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(0))); // seq_no
                            insRows = pstmt3.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms_events");
                            }

                            // Insert fm_t_alarms_events
                            if (pstmt5_first_flag) {
                                String q_pstmt5 = "insert into fm_t_alarms_events values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                                pstmt5 = conn.prepareStatement(q_pstmt5);
                                pstmt5_first_flag = false;
                            }

                            // The replacement row uses the incoming seq_no, so that seq_no must
                            // not already exist in either table.
                            pstmt5.setDouble(1,fm_listener.seq_no);
                            pstmt5.setInt(2,fm_listener.level1_id);
                            pstmt5.setInt(3,fm_listener.level2_id);
                            pstmt5.setInt(4,fm_listener.level3_id);
                            pstmt5.setInt(5,fm_listener.level4_id);
                            pstmt5.setInt(6,fm_listener.level5_id);
                            pstmt5.setInt(7,fm_listener.level6_id);
                            pstmt5.setInt(8,fm_listener.level7_id);
                            pstmt5.setInt(9,fm_listener.level8_id);
                            pstmt5.setInt(10,fm_listener.level9_id);
                            pstmt5.setInt(11,fm_listener.level10_id);
                            pstmt5.setString(12,fm_listener.lloc);
                            pstmt5.setInt(13,fm_listener.event_type);
                            pstmt5.setString(14,fm_listener.alarm_time);
                            pstmt5.setInt(15,fm_listener.severity);
                            pstmt5.setInt(16,fm_listener.alarm_group);
                            pstmt5.setInt(17,1);
                            pstmt5.setInt(18,1);
                            pstmt5.setString(19,fm_listener.alarm_id);
                            pstmt5.setInt(20,fm_listener.probcause_int);
                            insRows = pstmt5.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms_events");
                            }

                            // Insert fm_t_alarms
                            if (pstmt4_first_flag) {
                                String q_pstmt4 = "insert into fm_t_alarms values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                                pstmt4 = conn.prepareStatement(q_pstmt4);
                                pstmt4_first_flag = false;
                            }

                            pstmt4.setDouble(1,fm_listener.seq_no);
                            pstmt4.setInt(2,fm_listener.level1_id);
                            pstmt4.setInt(3,fm_listener.level2_id);
                            pstmt4.setInt(4,fm_listener.level3_id);
                            pstmt4.setInt(5,fm_listener.level4_id);
                            pstmt4.setInt(6,fm_listener.level5_id);
                            pstmt4.setInt(7,fm_listener.level6_id);
                            pstmt4.setInt(8,fm_listener.level7_id);
                            pstmt4.setInt(9,fm_listener.level8_id);
                            pstmt4.setInt(10,fm_listener.level9_id);
                            pstmt4.setInt(11,fm_listener.level10_id);
                            pstmt4.setString(12,fm_listener.lloc);
                            pstmt4.setInt(13,fm_listener.event_type);
                            pstmt4.setString(14,fm_listener.alarm_time);
                            pstmt4.setInt(15,fm_listener.severity);
                            pstmt4.setInt(16,fm_listener.service_affect);
                            pstmt4.setInt(17,fm_listener.alarm_group);
                            pstmt4.setString(18,fm_listener.alarm_id);
                            pstmt4.setInt(19,fm_listener.probcause_int);
                            pstmt4.setString(20,fm_listener.probcause_str);
                            pstmt4.setString(21,fm_listener.additional_text);
                            pstmt4.setInt(22,1);
                            pstmt4.setString(23,"N/A");
                            pstmt4.setString(24,"");
                            pstmt4.setInt(25,1);
                            pstmt4.setString(26,"N/A");
                            pstmt4.setString(27,"");
                            pstmt4.setInt(28,-1);
                            pstmt4.setInt(29,1);
                            pstmt4.setInt(30,fm_listener.reserve_int);
                            pstmt4.setString(31,fm_listener.reserve_str);
                            pstmt4.setInt(32,-1);
                            pstmt4.setString(33,fm_listener.ne_type);
                            pstmt4.setString(34,fm_listener.ne_version);
                            pstmt4.setString(35,fm_listener.msg_name);

                            insRows = pstmt4.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms");
                            }
                        } // end of else
                    } // end of else if
                    else if(db_count >= 2)
                    {
                        // Two or more open rows share this key, so each stored hour is checked
                        // against the new alarm's hour.
                        boolean time_compare_true_valid = false;
                        StringBuffer db_alarm_time = new StringBuffer();
                        String ins_alarm_time;

                        // Check whether any open alarm falls into the same hour as the new one
                        ins_alarm_time = fm_listener.alarm_time.substring(0,13);
                        DbCommon.debugMsg("db_alarm_time -> " + db_alarm_time);
                        DbCommon.debugMsg("ins_alarm_time -> " + ins_alarm_time);
                        // This loop counts db_count down to zero while it scans every stored time.
                        // Later code in this branch must therefore use v_seq_no.size() and not
                        // db_count. For example, with three matches it compares the elements at
                        // index 2, 1 and 0.
                        while(db_count > 0)
                        {
                            // The row at index db_count - 1 is compared first, and the flag only
                            // ever goes from false to true.
                            db_alarm_time.append(((String)v_alarm_time.elementAt(db_count - 1)).substring(0,13));
                            if(ins_alarm_time.equals(db_alarm_time.toString()))
                            {
                                time_compare_true_valid = true;
                            }
                            db_count--;
                            // The buffer is emptied after each comparison so that the next prefix
                            // is compared alone and not appended to the one before.
                            db_alarm_time.delete(0,db_alarm_time.length());
                        }
                        // No open match is in the new alarm's hour. Every match is closed with
                        // clear_type 3, and the incoming alarm is then inserted as a fresh open
                        // row.
                        if(!time_compare_true_valid)    // No open alarm in the same hour
                        {
                            // Close all open alarms (clear_type 3)
                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                if (pstmt2_first_flag) {
                                    String q_pstmt2 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), cleared_by_seq_no = ?, " +
                                    "duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) where seq_no = ?";
                                    pstmt2 = conn.prepareStatement(q_pstmt2);
                                    pstmt2_first_flag = false;
                                }

                                // clear_type 3, as in the single-match case.
                                pstmt2.setInt(1,3);	// clear_type
                                pstmt2.setString(2,fm_listener.alarm_time);
                                pstmt2.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                                pstmt2.setString(4,fm_listener.alarm_time);
                                pstmt2.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                insRows = pstmt2.executeUpdate();
                            }

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms");
                            }

                            // During the cleanup process, clear_type of fm_t_alarms_events is updated.
                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                if (pstmt3_first_flag) {
                                    String q_pstmt3 = "update fm_t_alarms_events set clear_type = ? where seq_no = ?";
                                    pstmt3 = conn.prepareStatement(q_pstmt3);
                                    pstmt3_first_flag = false;
                                }
                                pstmt3.setInt(1,3);	// clear_type
                                pstmt3.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                insRows = pstmt3.executeUpdate();
                            }

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms_events");
                            }

                            // Insert fm_t_alarms_events
                            if (pstmt5_first_flag) {
                                String q_pstmt5 = "insert into fm_t_alarms_events values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                                pstmt5 = conn.prepareStatement(q_pstmt5);
                                pstmt5_first_flag = false;
                            }

                            pstmt5.setDouble(1,fm_listener.seq_no);
                            pstmt5.setInt(2,fm_listener.level1_id);
                            pstmt5.setInt(3,fm_listener.level2_id);
                            pstmt5.setInt(4,fm_listener.level3_id);
                            pstmt5.setInt(5,fm_listener.level4_id);
                            pstmt5.setInt(6,fm_listener.level5_id);
                            pstmt5.setInt(7,fm_listener.level6_id);
                            pstmt5.setInt(8,fm_listener.level7_id);
                            pstmt5.setInt(9,fm_listener.level8_id);
                            pstmt5.setInt(10,fm_listener.level9_id);
                            pstmt5.setInt(11,fm_listener.level10_id);
                            pstmt5.setString(12,fm_listener.lloc);
                            pstmt5.setInt(13,fm_listener.event_type);
                            pstmt5.setString(14,fm_listener.alarm_time);
                            pstmt5.setInt(15,fm_listener.severity);
                            pstmt5.setInt(16,fm_listener.alarm_group);
                            pstmt5.setInt(17,1);
                            pstmt5.setInt(18,1);
                            pstmt5.setString(19,fm_listener.alarm_id);
                            pstmt5.setInt(20,fm_listener.probcause_int);
                            insRows = pstmt5.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms_events");
                            }

                            // Insert fm_t_alarms
                            if (pstmt4_first_flag) {
                                String q_pstmt4 = "insert into fm_t_alarms values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                                pstmt4 = conn.prepareStatement(q_pstmt4);
                                pstmt4_first_flag = false;
                            }

                            pstmt4.setDouble(1,fm_listener.seq_no);
                            pstmt4.setInt(2,fm_listener.level1_id);
                            pstmt4.setInt(3,fm_listener.level2_id);
                            pstmt4.setInt(4,fm_listener.level3_id);
                            pstmt4.setInt(5,fm_listener.level4_id);
                            pstmt4.setInt(6,fm_listener.level5_id);
                            pstmt4.setInt(7,fm_listener.level6_id);
                            pstmt4.setInt(8,fm_listener.level7_id);
                            pstmt4.setInt(9,fm_listener.level8_id);
                            pstmt4.setInt(10,fm_listener.level9_id);
                            pstmt4.setInt(11,fm_listener.level10_id);
                            pstmt4.setString(12,fm_listener.lloc);
                            pstmt4.setInt(13,fm_listener.event_type);
                            pstmt4.setString(14,fm_listener.alarm_time);
                            pstmt4.setInt(15,fm_listener.severity);
                            pstmt4.setInt(16,fm_listener.service_affect);
                            pstmt4.setInt(17,fm_listener.alarm_group);
                            pstmt4.setString(18,fm_listener.alarm_id);
                            pstmt4.setInt(19,fm_listener.probcause_int);
                            pstmt4.setString(20,fm_listener.probcause_str);
                            pstmt4.setString(21,fm_listener.additional_text);
                            pstmt4.setInt(22,1);
                            pstmt4.setString(23,"N/A");
                            pstmt4.setString(24,"");
                            pstmt4.setInt(25,1);
                            pstmt4.setString(26,"N/A");
                            pstmt4.setString(27,"");
                            pstmt4.setInt(28,-1);
                            pstmt4.setInt(29,1);
                            pstmt4.setInt(30,fm_listener.reserve_int);
                            pstmt4.setString(31,fm_listener.reserve_str);
                            pstmt4.setInt(32,-1);
                            pstmt4.setString(33,fm_listener.ne_type);
                            pstmt4.setString(34,fm_listener.ne_version);
                            pstmt4.setString(35,fm_listener.msg_name);

                            insRows = pstmt4.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms");
                            }
                        } // end of if(!time_compare_true_valid)
                        // if time_compare_true_valid is true,
                        else if(time_compare_true_valid)
                        {
                            // Close open alarms from earlier hours
                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                if (pstmt9_first_flag) {
                                    // The seq_no loop visits every match, but the alarm_time
                                    // filter limits the update to rows older than the start of the
                                    // new alarm's hour. For example, with prefix "...-dd 09" the
                                    // bound is "...-dd 09:00:00", so a row at 08:59:59 is closed
                                    // and a row at 09:00:00 is kept.
                                    String q_pstmt9 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), cleared_by_seq_no = ?, " +
                                    "duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) where seq_no = ? and alarm_time < concat(?,':00:00')";
                                    pstmt9 = conn.prepareStatement(q_pstmt9);
                                    pstmt9_first_flag = false;
                                }

                                // clear_type 3 marks rows replaced by the newer hour's occurrence.
                                pstmt9.setInt(1,3);	// clear_type
                                pstmt9.setString(2,fm_listener.alarm_time);
                                pstmt9.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                                pstmt9.setString(4,fm_listener.alarm_time);
                                pstmt9.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                // ins_alarm_time is the 13-character hour prefix, and concat
                                // appends ":00:00" to make the start of that hour for the
                                // comparison.
                                pstmt9.setString(6,ins_alarm_time);
                                insRows = pstmt9.executeUpdate();
                            }

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms");
                            }

                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                if (pstmt10_first_flag) {
                                    // The events rows are closed by the same rule, using the
                                    // events table's own alarm_time.
                                    String q_pstmt10 = "update fm_t_alarms_events set clear_type = ? where seq_no = ? and alarm_time < concat(?,':00:00')";
                                    pstmt10 = conn.prepareStatement(q_pstmt10);
                                    pstmt10_first_flag = false;
                                }
                                pstmt10.setInt(1,3);	// clear_type
                                pstmt10.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                pstmt10.setString(3,ins_alarm_time);
                                insRows = pstmt10.executeUpdate();
                            }

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms_events");
                            }

                            // Closing the older rows runs before this refresh. After the refresh a
                            // row's alarm_time is the new time, which lies inside the hour, so the
                            // earlier-hour filter would no longer match it. The order of the two
                            // steps therefore cannot move any refreshed row into the closed set.
                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                // Same hour: refresh alarm_time and increase gen_count by 1
                                if (pstmt11_first_flag) {
                                    // The same loop refreshes only the rows whose alarm_time falls
                                    // inside the new alarm's hour, from ":00:00" to ":59:59". A
                                    // row stamped after that hour matches neither this filter nor
                                    // the one in pstmt9, so it stays open and unchanged.
                                    String q_pstmt11 = "update fm_t_alarms set alarm_time = date_format(?,'%Y-%m-%d %H:%i:%S'), " +
                                                      "gen_count = gen_count + 1 where seq_no = ? and alarm_time between concat(?,':00:00') and concat(?,':59:59')";
                                    pstmt11 = conn.prepareStatement(q_pstmt11);
                                    pstmt11_first_flag = false;
                                }

                                pstmt11.setString(1,fm_listener.alarm_time);
                                pstmt11.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                pstmt11.setString(3,ins_alarm_time);
                                pstmt11.setString(4,ins_alarm_time);
                                insRows = pstmt11.executeUpdate();
                            }

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms");
                            }

                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                // In update process fm_t_alarms_events also update alarm time
                                if (pstmt12_first_flag) {
                                    // This keeps the events alarm_time in step with the refreshed
                                    // alarms rows, matched by the same hour window.
                                    String q_pstmt12 = "update fm_t_alarms_events set alarm_time = date_format(?,'%Y-%m-%d %H:%i:%S')" +
                                                      " where seq_no = ? and alarm_time between concat(?,':00:00') and concat(?,':59:59')";
                                    pstmt12 = conn.prepareStatement(q_pstmt12);
                                    pstmt12_first_flag = false;
                                }

                                pstmt12.setString(1,fm_listener.alarm_time);
                                pstmt12.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                pstmt12.setString(3,ins_alarm_time);
                                pstmt12.setString(4,ins_alarm_time);
                                insRows = pstmt12.executeUpdate();
                            }

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms_events");
                            }
                        } // end of else
                    } // end of else if
                } // end of else
            }
            else if(GEN_COUNT_OP_MODE == _GEN_COUNT_INS_MODE)
            {
                // Mode 1001 keeps every repeat as its own row. Only clears ever change existing
                // rows, and no alarm_time or gen_count is updated.
                if(ALARM_CLEAR_MODE == _ALARM_CLEAR_BY_CASE)
                {
                    // The severity 0 handling is the same under 1003 and 1004.
                    if(fm_listener.severity == 0)
                    {
                        //-----------------------------------------------------
                        // Look up matching open alarms
                        //-----------------------------------------------------
                        if (pstmt17_first_flag) {
                            // Rows come back oldest first, and each row's severity is kept for its
                            // fm_t_listener event.
                            String q_pstmt17 = "select seq_no, severity from fm_t_alarms where clear_type = 1 and level1_id = ? " +
                            "and level2_id = ? and level3_id = ? and level4_id = ? and level5_id = ? and level6_id = ? " +
                            "and level7_id = ? and level8_id = ? and level9_id = ? and level10_id = ? and lloc = ? " +
                            "and alarm_id = ? and probcause_int = ? order by alarm_time asc";
                            pstmt17 = conn.prepareStatement(q_pstmt17);
                            pstmt17_first_flag = false;
                        }

                        pstmt17.setInt(1,fm_listener.level1_id);
                        pstmt17.setInt(2,fm_listener.level2_id);
                        pstmt17.setInt(3,fm_listener.level3_id);
                        pstmt17.setInt(4,fm_listener.level4_id);
                        pstmt17.setInt(5,fm_listener.level5_id);
                        pstmt17.setInt(6,fm_listener.level6_id);
                        pstmt17.setInt(7,fm_listener.level7_id);
                        pstmt17.setInt(8,fm_listener.level8_id);
                        pstmt17.setInt(9,fm_listener.level9_id);
                        pstmt17.setInt(10,fm_listener.level10_id);
                        pstmt17.setString(11,fm_listener.lloc);
                        pstmt17.setString(12,fm_listener.alarm_id);
                        pstmt17.setInt(13,fm_listener.probcause_int);
                        rset = pstmt17.executeQuery();

                        while(rset.next())
                        {
                            v_seq_no.add(rset.getString("seq_no"));
                            // The severity is read as a string and later parsed with
                            // Integer.parseInt, so it must be an integer.
                            v_severity.add(rset.getString("severity"));
                            db_count++;
                        }
                        rset.close();

                        if(db_count >= 1)
                        {
                            // Here each row logs its own result, because the update and the log
                            // sit in the same pass of the loop.
                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                if (pstmt2_first_flag) {
                                    String q_pstmt2 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), "+
                                    "cleared_by_seq_no = ?, duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) where seq_no = ?";
                                    pstmt2 = conn.prepareStatement(q_pstmt2);
                                    pstmt2_first_flag = false;
                                }

                                pstmt2.setInt(1,2);	// clear_type
                                pstmt2.setString(2,fm_listener.alarm_time);
                                pstmt2.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                                pstmt2.setString(4,fm_listener.alarm_time);
                                pstmt2.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                insRows = pstmt2.executeUpdate();

                                if (insRows <= 0)
                                {
                                    DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
                                }
                                else
                                {
                                    DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
                                }

                                //-------------------------------------------------
                                //During the cleanup process, clear_type of fm_t_alarms_events is updated.
                                //-------------------------------------------------
                                if (pstmt3_first_flag) {
                                    String q_pstmt3 = "update fm_t_alarms_events set clear_type = ? where seq_no = ?";
                                    pstmt3 = conn.prepareStatement(q_pstmt3);
                                    pstmt3_first_flag = false;
                                }
                                pstmt3.setInt(1,2);	// clear_type
                                pstmt3.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                insRows = pstmt3.executeUpdate();

                                if (insRows <= 0)
                                {
                                    DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
                                }
                                else
                                {
                                    DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
                                }

                                //-------------------------------------------------
                                // Leave a clear event
                                //-------------------------------------------------
                                if(i < v_seq_no.size())
                                {
                                    // The enclosing condition always holds inside this loop, so
                                    // every cleared row gets its own fm_t_listener event. The
                                    // alias is fetched again on each pass with the same arguments.
                                    SQLR = DbCommon.getAlias(fm_listener.level1_id,fm_listener.level2_id,fm_listener.level3_id,fm_listener.level4_id,fm_listener.level5_id,fm_listener.level6_id,fm_listener.level7_id,fm_listener.level8_id,fm_listener.level9_id,fm_listener.level10_id);

                                    if(SQLR.result == DbCommon.DB_SUCC)
                                    {
                                        dn_alias = SQLR.FRV_string;
                                    }
                                    else
                                    {
                                        dn_alias = "N/A";
                                    }

                                    if (pstmt15_first_flag) {
                                        String q_pstmt15 = "insert into fm_t_listener(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias," +
                                        "event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) values" +
                                        "('nms','v1','revision',?,?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?, '%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?)";
                                        pstmt15 = conn.prepareStatement(q_pstmt15);
                                        pstmt15_first_flag = false;
                                    }

                                    pstmt15.setInt(1,fm_listener.level1_id);
                                    pstmt15.setInt(2,fm_listener.level2_id);
                                    pstmt15.setInt(3,fm_listener.level3_id);
                                    pstmt15.setInt(4,fm_listener.level4_id);
                                    pstmt15.setInt(5,fm_listener.level5_id);
                                    pstmt15.setInt(6,fm_listener.level6_id);
                                    pstmt15.setInt(7,fm_listener.level7_id);
                                    pstmt15.setInt(8,fm_listener.level8_id);
                                    pstmt15.setInt(9,fm_listener.level9_id);
                                    pstmt15.setInt(10,fm_listener.level10_id);
                                    pstmt15.setString(11,fm_listener.lloc);
                                    pstmt15.setString(12,dn_alias);
                                    pstmt15.setInt(13,2);
                                    pstmt15.setInt(14,50);
                                    pstmt15.setString(15,fm_listener.alarm_time);
                                    // The event carries the cleared row's own stored severity, not
                                    // 0 and not the incoming value.
                                    pstmt15.setInt(16,Integer.parseInt((String)v_severity.elementAt(i)));
                                    pstmt15.setInt(17,-1);
                                    pstmt15.setInt(18,12);
                                    pstmt15.setString(19,Integer.toString(3004));
                                    // probcause_int is -1 for events written per cleared row.
                                    pstmt15.setInt(20,-1);
                                    pstmt15.setString(21,fm_listener.probcause_str);
                                    pstmt15.setString(22,fm_listener.additional_text);
                                    pstmt15.setInt(23,fm_listener.clear_type);
                                    pstmt15.setInt(24,3004);
                                    pstmt15.setString(25,fm_listener.reserve_str);
                                    insRows = pstmt15.executeUpdate();

                                    if (insRows <= 0)
                                    {
                                        DbCommon.debugMsg("[fail] insert event to fm_t_listener");
                                    }
                                    else
                                    {
                                        DbCommon.debugMsg("[success] insert event to fm_t_listener");
                                    }
                                }
                            }
                        }
                        // If there is no same alarm in db,
                        else
                        {
                            // Record the clear alarm itself with severity 5
                            if (pstmt5_first_flag) {
                                String q_pstmt5 = "insert into fm_t_alarms_events values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                                pstmt5 = conn.prepareStatement(q_pstmt5);
                                pstmt5_first_flag = false;
                            }

                            pstmt5.setDouble(1,fm_listener.seq_no);
                            pstmt5.setInt(2,fm_listener.level1_id);
                            pstmt5.setInt(3,fm_listener.level2_id);
                            pstmt5.setInt(4,fm_listener.level3_id);
                            pstmt5.setInt(5,fm_listener.level4_id);
                            pstmt5.setInt(6,fm_listener.level5_id);
                            pstmt5.setInt(7,fm_listener.level6_id);
                            pstmt5.setInt(8,fm_listener.level7_id);
                            pstmt5.setInt(9,fm_listener.level8_id);
                            pstmt5.setInt(10,fm_listener.level9_id);
                            pstmt5.setInt(11,fm_listener.level10_id);
                            pstmt5.setString(12,fm_listener.lloc);
                            pstmt5.setInt(13,fm_listener.event_type);
                            pstmt5.setString(14,fm_listener.alarm_time);
                            // A severity 0 clear with no match is stored as severity 5, as in mode
                            // 1002.
                            pstmt5.setInt(15,5);
                            pstmt5.setInt(16,fm_listener.alarm_group);
                            pstmt5.setInt(17,1);
                            pstmt5.setInt(18,2);
                            pstmt5.setString(19,fm_listener.alarm_id);
                            pstmt5.setInt(20,fm_listener.probcause_int);
                            insRows = pstmt5.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events");
                            }

                            if (pstmt4_first_flag) {
                                String q_pstmt4 = "insert into fm_t_alarms values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                                pstmt4 = conn.prepareStatement(q_pstmt4);
                                pstmt4_first_flag = false;
                            }

                            pstmt4.setDouble(1,fm_listener.seq_no);
                            pstmt4.setInt(2,fm_listener.level1_id);
                            pstmt4.setInt(3,fm_listener.level2_id);
                            pstmt4.setInt(4,fm_listener.level3_id);
                            pstmt4.setInt(5,fm_listener.level4_id);
                            pstmt4.setInt(6,fm_listener.level5_id);
                            pstmt4.setInt(7,fm_listener.level6_id);
                            pstmt4.setInt(8,fm_listener.level7_id);
                            pstmt4.setInt(9,fm_listener.level8_id);
                            pstmt4.setInt(10,fm_listener.level9_id);
                            pstmt4.setInt(11,fm_listener.level10_id);
                            pstmt4.setString(12,fm_listener.lloc);
                            pstmt4.setInt(13,fm_listener.event_type);
                            pstmt4.setString(14,fm_listener.alarm_time);
                            pstmt4.setInt(15,5);
                            pstmt4.setInt(16,fm_listener.service_affect);
                            pstmt4.setInt(17,fm_listener.alarm_group);
                            pstmt4.setString(18,fm_listener.alarm_id);
                            pstmt4.setInt(19,fm_listener.probcause_int);
                            pstmt4.setString(20,fm_listener.probcause_str);
                            pstmt4.setString(21,fm_listener.additional_text);
                            pstmt4.setInt(22,1);
                            pstmt4.setString(23,"N/A");
                            pstmt4.setString(24,"");
                            pstmt4.setInt(25,2);
                            pstmt4.setString(26,"N/A");
                            pstmt4.setString(27,fm_listener.alarm_time);
                            pstmt4.setInt(28,-1);
                            pstmt4.setInt(29,1);
                            pstmt4.setInt(30,fm_listener.reserve_int);
                            pstmt4.setString(31,fm_listener.reserve_str);
                            pstmt4.setInt(32,0);
                            pstmt4.setString(33,fm_listener.ne_type);
                            pstmt4.setString(34,fm_listener.ne_version);
                            pstmt4.setString(35,fm_listener.msg_name);

                            insRows = pstmt4.executeUpdate();
                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
                            }
                        }
                    }
                    // Severities 11..15 clear an open alarm of severity 1..5
                    else if(fm_listener.severity > 10)
                    {
                        // The mapping is the same as in mode 1002. For example, 15 targets
                        // severity 5, and values above 15 leave the target at 0.
                        if(fm_listener.severity == 11)
                        {
                            target_severity_number = 1;
                        }
                        else if(fm_listener.severity == 12)
                        {
                            target_severity_number = 2;
                        }
                        else if(fm_listener.severity == 13)
                        {
                            target_severity_number = 3;
                        }
                        else if(fm_listener.severity == 14)
                        {
                            target_severity_number = 4;
                        }
                        else if(fm_listener.severity == 15)
                        {
                            target_severity_number = 5;
                        }

                        //-----------------------------------------------------
                        // Look up matching open alarms, oldest first
                        //-----------------------------------------------------
                        if (pstmt6_first_flag) {
                            // This text has no alarm_time column and is ordered oldest first, so
                            // element 0 is the oldest match.
                            String q_pstmt6 = "select seq_no from fm_t_alarms where clear_type = 1 and level1_id = ? " +
                            "and level2_id = ? and level3_id = ? and level4_id = ? and level5_id = ? and level6_id = ? " +
                            "and level7_id = ? and level8_id = ? and level9_id = ? and level10_id = ? and lloc = ? " +
                            "and severity = ? and alarm_id = ? and probcause_int = ? order by alarm_time asc";
                            pstmt6 = conn.prepareStatement(q_pstmt6);
                            pstmt6_first_flag = false;
                        }

                        pstmt6.setInt(1,fm_listener.level1_id);
                        pstmt6.setInt(2,fm_listener.level2_id);
                        pstmt6.setInt(3,fm_listener.level3_id);
                        pstmt6.setInt(4,fm_listener.level4_id);
                        pstmt6.setInt(5,fm_listener.level5_id);
                        pstmt6.setInt(6,fm_listener.level6_id);
                        pstmt6.setInt(7,fm_listener.level7_id);
                        pstmt6.setInt(8,fm_listener.level8_id);
                        pstmt6.setInt(9,fm_listener.level9_id);
                        pstmt6.setInt(10,fm_listener.level10_id);
                        pstmt6.setString(11,fm_listener.lloc);
                        pstmt6.setInt(12,target_severity_number);
                        pstmt6.setString(13,fm_listener.alarm_id);
                        pstmt6.setInt(14,fm_listener.probcause_int);
                        rset = pstmt6.executeQuery();
                        while(rset.next())
                        {
                            v_seq_no.add(rset.getString("seq_no"));
                            db_count++;
                        }
                        rset.close();
                        // Under 1003 exactly one row is cleared even when several match, and no
                        // fm_t_listener event is written for it.
                        if(db_count >= 1)
                        {
                            // Only the oldest open alarm is cleared (clear_type 2)
                            if (pstmt2_first_flag) {
                                String q_pstmt2 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), "+
                                "cleared_by_seq_no = ?, duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S'))"+
                                " - unix_timestamp(alarm_time) where seq_no = ?";
                                pstmt2 = conn.prepareStatement(q_pstmt2);
                                pstmt2_first_flag = false;
                            }

                            pstmt2.setInt(1,2);	// clear_type
                            pstmt2.setString(2,fm_listener.alarm_time);
                            pstmt2.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                            pstmt2.setString(4,fm_listener.alarm_time);
                            // Index 0 is the oldest open row, because the select orders by
                            // alarm_time ascending.
                            pstmt2.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(0))); // seq_no
                            insRows = pstmt2.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
                            }

                            // During the cleanup process, clear_type of fm_t_alarms_events is updated.
                            if (pstmt3_first_flag) {
                                String q_pstmt3 = "update fm_t_alarms_events set clear_type = ? where seq_no = ?";
                                pstmt3 = conn.prepareStatement(q_pstmt3);
                                pstmt3_first_flag = false;
                            }
                            pstmt3.setInt(1,2);	// clear_type
                            pstmt3.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(0))); // seq_no
                            insRows = pstmt3.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
                            }
                        }
                        //-----------------------------------------------------
                        // No open alarm: record the clear alarm
                        //-----------------------------------------------------
                        else
                        {
                            // Insert fm_t_alarms_events
                            if (pstmt5_first_flag) {
                                String q_pstmt5 = "insert into fm_t_alarms_events values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                                pstmt5 = conn.prepareStatement(q_pstmt5);
                                pstmt5_first_flag = false;
                            }

                            pstmt5.setDouble(1,fm_listener.seq_no);
                            pstmt5.setInt(2,fm_listener.level1_id);
                            pstmt5.setInt(3,fm_listener.level2_id);
                            pstmt5.setInt(4,fm_listener.level3_id);
                            pstmt5.setInt(5,fm_listener.level4_id);
                            pstmt5.setInt(6,fm_listener.level5_id);
                            pstmt5.setInt(7,fm_listener.level6_id);
                            pstmt5.setInt(8,fm_listener.level7_id);
                            pstmt5.setInt(9,fm_listener.level8_id);
                            pstmt5.setInt(10,fm_listener.level9_id);
                            pstmt5.setInt(11,fm_listener.level10_id);
                            pstmt5.setString(12,fm_listener.lloc);
                            pstmt5.setInt(13,fm_listener.event_type);
                            pstmt5.setString(14,fm_listener.alarm_time);
                            // The clear is stored with the mapped severity 1..5, not the raw
                            // 11..15.
                            pstmt5.setInt(15,target_severity_number);
                            pstmt5.setInt(16,fm_listener.alarm_group);
                            pstmt5.setInt(17,1);
                            pstmt5.setInt(18,2);
                            pstmt5.setString(19,fm_listener.alarm_id);
                            pstmt5.setInt(20,fm_listener.probcause_int);
                            insRows = pstmt5.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events***");
                            }

                            if (pstmt4_first_flag) {
                                String q_pstmt4 = "insert into fm_t_alarms values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                                pstmt4 = conn.prepareStatement(q_pstmt4);
                                pstmt4_first_flag = false;
                            }

                            pstmt4.setDouble(1,fm_listener.seq_no);
                            pstmt4.setInt(2,fm_listener.level1_id);
                            pstmt4.setInt(3,fm_listener.level2_id);
                            pstmt4.setInt(4,fm_listener.level3_id);
                            pstmt4.setInt(5,fm_listener.level4_id);
                            pstmt4.setInt(6,fm_listener.level5_id);
                            pstmt4.setInt(7,fm_listener.level6_id);
                            pstmt4.setInt(8,fm_listener.level7_id);
                            pstmt4.setInt(9,fm_listener.level8_id);
                            pstmt4.setInt(10,fm_listener.level9_id);
                            pstmt4.setInt(11,fm_listener.level10_id);
                            pstmt4.setString(12,fm_listener.lloc);
                            pstmt4.setInt(13,fm_listener.event_type);
                            pstmt4.setString(14,fm_listener.alarm_time);
                            pstmt4.setInt(15,target_severity_number);
                            pstmt4.setInt(16,fm_listener.service_affect);
                            pstmt4.setInt(17,fm_listener.alarm_group);
                            pstmt4.setString(18,fm_listener.alarm_id);
                            pstmt4.setInt(19,fm_listener.probcause_int);
                            pstmt4.setString(20,fm_listener.probcause_str);
                            pstmt4.setString(21,fm_listener.additional_text);
                            pstmt4.setInt(22,1);
                            pstmt4.setString(23,"N/A");
                            pstmt4.setString(24,"");
                            pstmt4.setInt(25,2);
                            pstmt4.setString(26,"N/A");
                            pstmt4.setString(27,fm_listener.alarm_time);
                            pstmt4.setInt(28,-1);
                            pstmt4.setInt(29,1);
                            pstmt4.setInt(30,fm_listener.reserve_int);
                            pstmt4.setString(31,fm_listener.reserve_str);
                            pstmt4.setInt(32,0);
                            pstmt4.setString(33,fm_listener.ne_type);
                            pstmt4.setString(34,fm_listener.ne_version);
                            pstmt4.setString(35,fm_listener.msg_name);

                            insRows = pstmt4.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
                            }

                            // Query the alias (DN) of the location levels
                            SQLR = DbCommon.getAlias(fm_listener.level1_id,fm_listener.level2_id,fm_listener.level3_id,fm_listener.level4_id,fm_listener.level5_id,fm_listener.level6_id,fm_listener.level7_id,fm_listener.level8_id,fm_listener.level9_id,fm_listener.level10_id);
                            // Under 1003, the no-match path is the only 11..15 path that writes a
                            // fm_t_listener event.
                            if(SQLR.result == DbCommon.DB_SUCC)
                            {
                                dn_alias = SQLR.FRV_string;
                            }
                            else
                            {
                                dn_alias = "N/A";
                            }

                            if (pstmt15_first_flag) {
                                String q_pstmt15 = "insert into fm_t_listener(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias," +
                                "event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) values" +
                                "('nms','v1','revision',?,?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?, '%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?)";
                                pstmt15 = conn.prepareStatement(q_pstmt15);
                                pstmt15_first_flag = false;
                            }

                            pstmt15.setInt(1,fm_listener.level1_id);
                            pstmt15.setInt(2,fm_listener.level2_id);
                            pstmt15.setInt(3,fm_listener.level3_id);
                            pstmt15.setInt(4,fm_listener.level4_id);
                            pstmt15.setInt(5,fm_listener.level5_id);
                            pstmt15.setInt(6,fm_listener.level6_id);
                            pstmt15.setInt(7,fm_listener.level7_id);
                            pstmt15.setInt(8,fm_listener.level8_id);
                            pstmt15.setInt(9,fm_listener.level9_id);
                            pstmt15.setInt(10,fm_listener.level10_id);
                            pstmt15.setString(11,fm_listener.lloc);
                            pstmt15.setString(12,dn_alias);
                            pstmt15.setInt(13,2);
                            pstmt15.setInt(14,50);
                            pstmt15.setString(15,fm_listener.alarm_time);
                            // The event severity is the mapped value, so 12 is stored as 2.
                            pstmt15.setInt(16,target_severity_number);
                            pstmt15.setInt(17,-1);
                            pstmt15.setInt(18,12);
                            pstmt15.setString(19,Integer.toString(3004));
                            // probcause_int is 1 on this no-match path.
                            pstmt15.setInt(20,1);
                            pstmt15.setString(21,fm_listener.probcause_str);
                            pstmt15.setString(22,fm_listener.additional_text);
                            pstmt15.setInt(23,fm_listener.clear_type);
                            pstmt15.setInt(24,3004);
                            pstmt15.setString(25,fm_listener.reserve_str);
                            insRows = pstmt15.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert event to fm_t_listener");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert event to fm_t_listener");
                            }
                        }
                    }
                    // Other alarm is processed as a unique alarm notification.
                    else
                    {
                        // Insert fm_t_alarms_events
                        if (pstmt5_first_flag) {
                            String q_pstmt5 = "insert into fm_t_alarms_events values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                            pstmt5 = conn.prepareStatement(q_pstmt5);
                            pstmt5_first_flag = false;
                        }

                        pstmt5.setDouble(1,fm_listener.seq_no);
                        pstmt5.setInt(2,fm_listener.level1_id);
                        pstmt5.setInt(3,fm_listener.level2_id);
                        pstmt5.setInt(4,fm_listener.level3_id);
                        pstmt5.setInt(5,fm_listener.level4_id);
                        pstmt5.setInt(6,fm_listener.level5_id);
                        pstmt5.setInt(7,fm_listener.level6_id);
                        pstmt5.setInt(8,fm_listener.level7_id);
                        pstmt5.setInt(9,fm_listener.level8_id);
                        pstmt5.setInt(10,fm_listener.level9_id);
                        pstmt5.setInt(11,fm_listener.level10_id);
                        pstmt5.setString(12,fm_listener.lloc);
                        pstmt5.setInt(13,fm_listener.event_type);
                        pstmt5.setString(14,fm_listener.alarm_time);
                        pstmt5.setInt(15,fm_listener.severity);
                        pstmt5.setInt(16,fm_listener.alarm_group);
                        pstmt5.setInt(17,1);
                        pstmt5.setInt(18,1);
                        pstmt5.setString(19,fm_listener.alarm_id);
                        pstmt5.setInt(20,fm_listener.probcause_int);
                        insRows = pstmt5.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms_events");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms_events");
                        }

                        // Insert fm_t_alarms
                        if (pstmt4_first_flag) {
                            String q_pstmt4 = "insert into fm_t_alarms values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                            pstmt4 = conn.prepareStatement(q_pstmt4);
                            pstmt4_first_flag = false;
                        }

                        pstmt4.setDouble(1,fm_listener.seq_no);
                        pstmt4.setInt(2,fm_listener.level1_id);
                        pstmt4.setInt(3,fm_listener.level2_id);
                        pstmt4.setInt(4,fm_listener.level3_id);
                        pstmt4.setInt(5,fm_listener.level4_id);
                        pstmt4.setInt(6,fm_listener.level5_id);
                        pstmt4.setInt(7,fm_listener.level6_id);
                        pstmt4.setInt(8,fm_listener.level7_id);
                        pstmt4.setInt(9,fm_listener.level8_id);
                        pstmt4.setInt(10,fm_listener.level9_id);
                        pstmt4.setInt(11,fm_listener.level10_id);
                        pstmt4.setString(12,fm_listener.lloc);
                        pstmt4.setInt(13,fm_listener.event_type);
                        pstmt4.setString(14,fm_listener.alarm_time);
                        pstmt4.setInt(15,fm_listener.severity);
                        pstmt4.setInt(16,fm_listener.service_affect);
                        pstmt4.setInt(17,fm_listener.alarm_group);
                        pstmt4.setString(18,fm_listener.alarm_id);
                        pstmt4.setInt(19,fm_listener.probcause_int);
                        pstmt4.setString(20,fm_listener.probcause_str);
                        pstmt4.setString(21,fm_listener.additional_text);
                        pstmt4.setInt(22,1);
                        pstmt4.setString(23,"N/A");
                        pstmt4.setString(24,"");
                        pstmt4.setInt(25,1);
                        pstmt4.setString(26,"N/A");
                        pstmt4.setString(27,"");
                        pstmt4.setInt(28,-1);
                        pstmt4.setInt(29,1);
                        pstmt4.setInt(30,fm_listener.reserve_int);
                        pstmt4.setString(31,fm_listener.reserve_str);
                        pstmt4.setInt(32,-1);
                        pstmt4.setString(33,fm_listener.ne_type);
                        pstmt4.setString(34,fm_listener.ne_version);
                        pstmt4.setString(35,fm_listener.msg_name);

                        insRows = pstmt4.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms");
                        }
                    }
                }
                else if(ALARM_CLEAR_MODE == _ALARM_CLEAR_ALL)
                {
                    // This severity 0 handling repeats the 1003 version step for step.
                    if(fm_listener.severity == 0)
                    {
                        //-----------------------------------------------------
                        // Look up matching open alarms
                        //-----------------------------------------------------
                        if (pstmt17_first_flag) {
                            String q_pstmt17 = "select seq_no, severity from fm_t_alarms where clear_type = 1 and level1_id = ? " +
                            "and level2_id = ? and level3_id = ? and level4_id = ? and level5_id = ? and level6_id = ? " +
                            "and level7_id = ? and level8_id = ? and level9_id = ? and level10_id = ? and lloc = ? " +
                            "and alarm_id = ? and probcause_int = ? order by alarm_time asc";
                            pstmt17 = conn.prepareStatement(q_pstmt17);
                            pstmt17_first_flag = false;
                        }

                        pstmt17.setInt(1,fm_listener.level1_id);
                        pstmt17.setInt(2,fm_listener.level2_id);
                        pstmt17.setInt(3,fm_listener.level3_id);
                        pstmt17.setInt(4,fm_listener.level4_id);
                        pstmt17.setInt(5,fm_listener.level5_id);
                        pstmt17.setInt(6,fm_listener.level6_id);
                        pstmt17.setInt(7,fm_listener.level7_id);
                        pstmt17.setInt(8,fm_listener.level8_id);
                        pstmt17.setInt(9,fm_listener.level9_id);
                        pstmt17.setInt(10,fm_listener.level10_id);
                        pstmt17.setString(11,fm_listener.lloc);
                        pstmt17.setString(12,fm_listener.alarm_id);
                        pstmt17.setInt(13,fm_listener.probcause_int);
                        rset = pstmt17.executeQuery();

                        while(rset.next())
                        {
                            v_seq_no.add(rset.getString("seq_no"));
                            v_severity.add(rset.getString("severity"));
                            db_count++;
                        }
                        rset.close();

                        // Every match is cleared and gets its own event with its stored severity.
                        if(db_count >= 1)
                        {
                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                if (pstmt2_first_flag) {
                                    String q_pstmt2 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), cleared_by_seq_no = ?, " +
                                    "duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) where seq_no = ?";
                                    pstmt2 = conn.prepareStatement(q_pstmt2);
                                    pstmt2_first_flag = false;
                                }

                                pstmt2.setInt(1,2);	// clear_type
                                pstmt2.setString(2,fm_listener.alarm_time);
                                pstmt2.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                                pstmt2.setString(4,fm_listener.alarm_time);
                                pstmt2.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                insRows = pstmt2.executeUpdate();

                                if (insRows <= 0)
                                {
                                    DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
                                }
                                else
                                {
                                    DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
                                }
                                //-------------------------------------------------
                                //During the cleanup process, clear_type of fm_t_alarms_events is updated.
                                //-------------------------------------------------
                                if (pstmt3_first_flag) {
                                    String q_pstmt3 = "update fm_t_alarms_events set clear_type = ? where seq_no = ?";
                                    pstmt3 = conn.prepareStatement(q_pstmt3);
                                    pstmt3_first_flag = false;
                                }
                                pstmt3.setInt(1,2);	// clear_type
                                pstmt3.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                insRows = pstmt3.executeUpdate();

                                if (insRows <= 0)
                                {
                                    DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
                                }
                                else
                                {
                                    DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
                                }

                                //-------------------------------------------------
                                // Leave a clear event
                                //-------------------------------------------------
                                if(i < v_seq_no.size())
                                {
                                    SQLR = DbCommon.getAlias(fm_listener.level1_id,fm_listener.level2_id,fm_listener.level3_id,fm_listener.level4_id,fm_listener.level5_id,fm_listener.level6_id,fm_listener.level7_id,fm_listener.level8_id,fm_listener.level9_id,fm_listener.level10_id);

                                    if(SQLR.result == DbCommon.DB_SUCC)
                                    {
                                        dn_alias = SQLR.FRV_string;
                                    }
                                    else
                                    {
                                        dn_alias = "N/A";
                                    }

                                    if (pstmt15_first_flag) {
                                        String q_pstmt15 = "insert into fm_t_listener(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias," +
                                        "event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) values" +
                                        "('nms','v1','revision',?,?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?, '%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?)";
                                        pstmt15 = conn.prepareStatement(q_pstmt15);
                                        pstmt15_first_flag = false;
                                    }

                                    pstmt15.setInt(1,fm_listener.level1_id);
                                    pstmt15.setInt(2,fm_listener.level2_id);
                                    pstmt15.setInt(3,fm_listener.level3_id);
                                    pstmt15.setInt(4,fm_listener.level4_id);
                                    pstmt15.setInt(5,fm_listener.level5_id);
                                    pstmt15.setInt(6,fm_listener.level6_id);
                                    pstmt15.setInt(7,fm_listener.level7_id);
                                    pstmt15.setInt(8,fm_listener.level8_id);
                                    pstmt15.setInt(9,fm_listener.level9_id);
                                    pstmt15.setInt(10,fm_listener.level10_id);
                                    pstmt15.setString(11,fm_listener.lloc);
                                    pstmt15.setString(12,dn_alias);
                                    pstmt15.setInt(13,2);
                                    pstmt15.setInt(14,50);
                                    pstmt15.setString(15,fm_listener.alarm_time);
                                    // As under 1003, each event takes the severity of the row it
                                    // cleared.
                                    pstmt15.setInt(16,Integer.parseInt((String)v_severity.elementAt(i)));
                                    pstmt15.setInt(17,-1);
                                    pstmt15.setInt(18,12);
                                    pstmt15.setString(19,Integer.toString(3004));
                                    pstmt15.setInt(20,-1);
                                    pstmt15.setString(21,fm_listener.probcause_str);
                                    pstmt15.setString(22,fm_listener.additional_text);
                                    pstmt15.setInt(23,fm_listener.clear_type);
                                    pstmt15.setInt(24,3004);
                                    pstmt15.setString(25,fm_listener.reserve_str);
                                    insRows = pstmt15.executeUpdate();

                                    if (insRows <= 0)
                                    {
                                        DbCommon.debugMsg("[fail] insert event to fm_t_listener");
                                    }
                                    else
                                    {
                                        DbCommon.debugMsg("[success] insert event to fm_t_listener");
                                    }
                                }
                            }
                        }
                        // If there is no same alarm in db,
                        else
                        {
                            // Record the clear alarm itself with severity 5
                            if (pstmt5_first_flag) {
                                String q_pstmt5 = "insert into fm_t_alarms_events values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                                pstmt5 = conn.prepareStatement(q_pstmt5);
                                pstmt5_first_flag = false;
                            }

                            pstmt5.setDouble(1,fm_listener.seq_no);
                            pstmt5.setInt(2,fm_listener.level1_id);
                            pstmt5.setInt(3,fm_listener.level2_id);
                            pstmt5.setInt(4,fm_listener.level3_id);
                            pstmt5.setInt(5,fm_listener.level4_id);
                            pstmt5.setInt(6,fm_listener.level5_id);
                            pstmt5.setInt(7,fm_listener.level6_id);
                            pstmt5.setInt(8,fm_listener.level7_id);
                            pstmt5.setInt(9,fm_listener.level8_id);
                            pstmt5.setInt(10,fm_listener.level9_id);
                            pstmt5.setInt(11,fm_listener.level10_id);
                            pstmt5.setString(12,fm_listener.lloc);
                            pstmt5.setInt(13,fm_listener.event_type);
                            pstmt5.setString(14,fm_listener.alarm_time);
                            // An unmatched clear is stored as severity 5.
                            pstmt5.setInt(15,5);
                            pstmt5.setInt(16,fm_listener.alarm_group);
                            pstmt5.setInt(17,1);
                            pstmt5.setInt(18,2);
                            pstmt5.setString(19,fm_listener.alarm_id);
                            pstmt5.setInt(20,fm_listener.probcause_int);
                            insRows = pstmt5.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events");
                            }

                            if (pstmt4_first_flag) {
                                String q_pstmt4 = "insert into fm_t_alarms values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                                pstmt4 = conn.prepareStatement(q_pstmt4);
                                pstmt4_first_flag = false;
                            }

                            pstmt4.setDouble(1,fm_listener.seq_no);
                            pstmt4.setInt(2,fm_listener.level1_id);
                            pstmt4.setInt(3,fm_listener.level2_id);
                            pstmt4.setInt(4,fm_listener.level3_id);
                            pstmt4.setInt(5,fm_listener.level4_id);
                            pstmt4.setInt(6,fm_listener.level5_id);
                            pstmt4.setInt(7,fm_listener.level6_id);
                            pstmt4.setInt(8,fm_listener.level7_id);
                            pstmt4.setInt(9,fm_listener.level8_id);
                            pstmt4.setInt(10,fm_listener.level9_id);
                            pstmt4.setInt(11,fm_listener.level10_id);
                            pstmt4.setString(12,fm_listener.lloc);
                            pstmt4.setInt(13,fm_listener.event_type);
                            pstmt4.setString(14,fm_listener.alarm_time);
                            pstmt4.setInt(15,5);
                            pstmt4.setInt(16,fm_listener.service_affect);
                            pstmt4.setInt(17,fm_listener.alarm_group);
                            pstmt4.setString(18,fm_listener.alarm_id);
                            pstmt4.setInt(19,fm_listener.probcause_int);
                            pstmt4.setString(20,fm_listener.probcause_str);
                            pstmt4.setString(21,fm_listener.additional_text);
                            pstmt4.setInt(22,1);
                            pstmt4.setString(23,"N/A");
                            pstmt4.setString(24,"");
                            pstmt4.setInt(25,2);
                            pstmt4.setString(26,"N/A");
                            pstmt4.setString(27,fm_listener.alarm_time);
                            pstmt4.setInt(28,-1);
                            pstmt4.setInt(29,1);
                            pstmt4.setInt(30,fm_listener.reserve_int);
                            pstmt4.setString(31,fm_listener.reserve_str);
                            pstmt4.setInt(32,0);
                            pstmt4.setString(33,fm_listener.ne_type);
                            pstmt4.setString(34,fm_listener.ne_version);
                            pstmt4.setString(35,fm_listener.msg_name);

                            insRows = pstmt4.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
                            }
                        }
                    }
                    // Severities 11..15 clear open alarms of severity 1..5
                    else if(fm_listener.severity > 10)
                    {
                        // The mapping is again severity minus 10. For example, 14 targets 4.
                        if(fm_listener.severity == 11)
                        {
                            target_severity_number = 1;
                        }
                        else if(fm_listener.severity == 12)
                        {
                            target_severity_number = 2;
                        }
                        else if(fm_listener.severity == 13)
                        {
                            target_severity_number = 3;
                        }
                        else if(fm_listener.severity == 14)
                        {
                            target_severity_number = 4;
                        }
                        else if(fm_listener.severity == 15)
                        {
                            target_severity_number = 5;
                        }

                        //-----------------------------------------------------
                        // Look up matching open alarms, oldest first
                        //-----------------------------------------------------
                        if (pstmt6_first_flag) {
                            // This is the same text as the 1003 variant, so element 0 is the
                            // oldest match and the last element is the newest.
                            String q_pstmt6 = "select seq_no from fm_t_alarms where clear_type = 1 and level1_id = ? " +
                            "and level2_id = ? and level3_id = ? and level4_id = ? and level5_id = ? and level6_id = ? " +
                            "and level7_id = ? and level8_id = ? and level9_id = ? and level10_id = ? and lloc = ? " +
                            "and severity = ? and alarm_id = ? and probcause_int = ? order by alarm_time asc";
                            pstmt6 = conn.prepareStatement(q_pstmt6);
                            pstmt6_first_flag = false;
                        }

                        pstmt6.setInt(1,fm_listener.level1_id);
                        pstmt6.setInt(2,fm_listener.level2_id);
                        pstmt6.setInt(3,fm_listener.level3_id);
                        pstmt6.setInt(4,fm_listener.level4_id);
                        pstmt6.setInt(5,fm_listener.level5_id);
                        pstmt6.setInt(6,fm_listener.level6_id);
                        pstmt6.setInt(7,fm_listener.level7_id);
                        pstmt6.setInt(8,fm_listener.level8_id);
                        pstmt6.setInt(9,fm_listener.level9_id);
                        pstmt6.setInt(10,fm_listener.level10_id);
                        pstmt6.setString(11,fm_listener.lloc);
                        pstmt6.setInt(12,target_severity_number);
                        pstmt6.setString(13,fm_listener.alarm_id);
                        pstmt6.setInt(14,fm_listener.probcause_int);
                        rset = pstmt6.executeQuery();
                        while(rset.next())
                        {
                            v_seq_no.add(rset.getString("seq_no"));
                            db_count++;
                        }
                        rset.close();
                        // Under 1004, all open rows of the mapped severity are closed, not only
                        // the oldest.
                        if(db_count >= 1)
                        {
                            // Each pass closes one row in both tables. The log lines therefore
                            // report per row, not only for the last one.
                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                if (pstmt2_first_flag) {
                                    String q_pstmt2 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), cleared_by_seq_no = ?, " +
                                    "duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) where seq_no = ?";
                                    pstmt2 = conn.prepareStatement(q_pstmt2);
                                    pstmt2_first_flag = false;
                                }

                                pstmt2.setInt(1,2);	// clear_type
                                pstmt2.setString(2,fm_listener.alarm_time);
                                pstmt2.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                                pstmt2.setString(4,fm_listener.alarm_time);
                                pstmt2.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                insRows = pstmt2.executeUpdate();

                                if (insRows <= 0)
                                {
                                    DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
                                }
                                else
                                {
                                    DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
                                }

                                // During the cleanup process, clear_type of fm_t_alarms_events is updated.
                                if (pstmt3_first_flag) {
                                    String q_pstmt3 = "update fm_t_alarms_events set clear_type = ? where seq_no = ?";
                                    pstmt3 = conn.prepareStatement(q_pstmt3);
                                    pstmt3_first_flag = false;
                                }
                                pstmt3.setInt(1,2);	// clear_type
                                pstmt3.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                insRows = pstmt3.executeUpdate();

                                if (insRows <= 0)
                                {
                                    DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
                                }
                                else
                                {
                                    DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
                                }

                                //-------------------------------------------------
                                // Leave a clear event for all but the last alarm
                                //-------------------------------------------------
                                if(i < v_seq_no.size() - 1)
                                {
                                    // The event is skipped on the final pass, so the newest
                                    // cleared row gets none. For example, 3 matches give events
                                    // for the two oldest only, and a single match gives no event
                                    // at all.
                                    SQLR = DbCommon.getAlias(fm_listener.level1_id,fm_listener.level2_id,fm_listener.level3_id,fm_listener.level4_id,fm_listener.level5_id,fm_listener.level6_id,fm_listener.level7_id,fm_listener.level8_id,fm_listener.level9_id,fm_listener.level10_id);

                                    if(SQLR.result == DbCommon.DB_SUCC)
                                    {
                                        dn_alias = SQLR.FRV_string;
                                    }
                                    else
                                    {
                                        dn_alias = "N/A";
                                    }

                                    if (pstmt15_first_flag) {
                                        String q_pstmt15 = "insert into fm_t_listener(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias," +
                                        "event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) values" +
                                        "('nms','v1','revision',?,?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?, '%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?)";
                                        pstmt15 = conn.prepareStatement(q_pstmt15);
                                        pstmt15_first_flag = false;
                                    }

                                    pstmt15.setInt(1,fm_listener.level1_id);
                                    pstmt15.setInt(2,fm_listener.level2_id);
                                    pstmt15.setInt(3,fm_listener.level3_id);
                                    pstmt15.setInt(4,fm_listener.level4_id);
                                    pstmt15.setInt(5,fm_listener.level5_id);
                                    pstmt15.setInt(6,fm_listener.level6_id);
                                    pstmt15.setInt(7,fm_listener.level7_id);
                                    pstmt15.setInt(8,fm_listener.level8_id);
                                    pstmt15.setInt(9,fm_listener.level9_id);
                                    pstmt15.setInt(10,fm_listener.level10_id);
                                    pstmt15.setString(11,fm_listener.lloc);
                                    pstmt15.setString(12,dn_alias);
                                    pstmt15.setInt(13,2);
                                    pstmt15.setInt(14,50);
                                    pstmt15.setString(15,fm_listener.alarm_time);
                                    // This event stores the incoming severity 11..15, while the
                                    // no-match event below stores the mapped 1..5.
                                    pstmt15.setInt(16,fm_listener.severity);
                                    pstmt15.setInt(17,-1);
                                    pstmt15.setInt(18,12);
                                    pstmt15.setString(19,Integer.toString(3004));
                                    // probcause_int is -1, the same as the other events written
                                    // per cleared row.
                                    pstmt15.setInt(20,-1);
                                    pstmt15.setString(21,fm_listener.probcause_str);
                                    pstmt15.setString(22,fm_listener.additional_text);
                                    pstmt15.setInt(23,fm_listener.clear_type);
                                    pstmt15.setInt(24,3004);
                                    pstmt15.setString(25,fm_listener.reserve_str);
                                    insRows = pstmt15.executeUpdate();

                                    if (insRows <= 0)
                                    {
                                        DbCommon.debugMsg("[fail] insert event to fm_t_listener");
                                    }
                                    else
                                    {
                                        DbCommon.debugMsg("[success] insert event to fm_t_listener");
                                    }
                                }
                            }
                        }
                        //-----------------------------------------------------
                        // No open alarm: record the clear alarm
                        //-----------------------------------------------------
                        else
                        {
                            // Insert fm_t_alarms_events
                            if (pstmt5_first_flag) {
                                String q_pstmt5 = "insert into fm_t_alarms_events values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                                pstmt5 = conn.prepareStatement(q_pstmt5);
                                pstmt5_first_flag = false;
                            }

                            pstmt5.setDouble(1,fm_listener.seq_no);
                            pstmt5.setInt(2,fm_listener.level1_id);
                            pstmt5.setInt(3,fm_listener.level2_id);
                            pstmt5.setInt(4,fm_listener.level3_id);
                            pstmt5.setInt(5,fm_listener.level4_id);
                            pstmt5.setInt(6,fm_listener.level5_id);
                            pstmt5.setInt(7,fm_listener.level6_id);
                            pstmt5.setInt(8,fm_listener.level7_id);
                            pstmt5.setInt(9,fm_listener.level8_id);
                            pstmt5.setInt(10,fm_listener.level9_id);
                            pstmt5.setInt(11,fm_listener.level10_id);
                            pstmt5.setString(12,fm_listener.lloc);
                            pstmt5.setInt(13,fm_listener.event_type);
                            pstmt5.setString(14,fm_listener.alarm_time);
                            // An unmatched clear is recorded with the mapped severity at position
                            // 15.
                            pstmt5.setInt(15,target_severity_number);
                            pstmt5.setInt(16,fm_listener.alarm_group);
                            pstmt5.setInt(17,1);
                            pstmt5.setInt(18,2);
                            pstmt5.setString(19,fm_listener.alarm_id);
                            pstmt5.setInt(20,fm_listener.probcause_int);
                            insRows = pstmt5.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events***");
                            }

                            if (pstmt4_first_flag) {
                                String q_pstmt4 = "insert into fm_t_alarms values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                                pstmt4 = conn.prepareStatement(q_pstmt4);
                                pstmt4_first_flag = false;
                            }

                            pstmt4.setDouble(1,fm_listener.seq_no);
                            pstmt4.setInt(2,fm_listener.level1_id);
                            pstmt4.setInt(3,fm_listener.level2_id);
                            pstmt4.setInt(4,fm_listener.level3_id);
                            pstmt4.setInt(5,fm_listener.level4_id);
                            pstmt4.setInt(6,fm_listener.level5_id);
                            pstmt4.setInt(7,fm_listener.level6_id);
                            pstmt4.setInt(8,fm_listener.level7_id);
                            pstmt4.setInt(9,fm_listener.level8_id);
                            pstmt4.setInt(10,fm_listener.level9_id);
                            pstmt4.setInt(11,fm_listener.level10_id);
                            pstmt4.setString(12,fm_listener.lloc);
                            pstmt4.setInt(13,fm_listener.event_type);
                            pstmt4.setString(14,fm_listener.alarm_time);
                            pstmt4.setInt(15,target_severity_number);
                            pstmt4.setInt(16,fm_listener.service_affect);
                            pstmt4.setInt(17,fm_listener.alarm_group);
                            pstmt4.setString(18,fm_listener.alarm_id);
                            pstmt4.setInt(19,fm_listener.probcause_int);
                            pstmt4.setString(20,fm_listener.probcause_str);
                            pstmt4.setString(21,fm_listener.additional_text);
                            pstmt4.setInt(22,1);
                            pstmt4.setString(23,"N/A");
                            pstmt4.setString(24,"");
                            pstmt4.setInt(25,2);
                            pstmt4.setString(26,"N/A");
                            pstmt4.setString(27,fm_listener.alarm_time);
                            pstmt4.setInt(28,-1);
                            pstmt4.setInt(29,1);
                            pstmt4.setInt(30,fm_listener.reserve_int);
                            pstmt4.setString(31,fm_listener.reserve_str);
                            pstmt4.setInt(32,0);
                            pstmt4.setString(33,fm_listener.ne_type);
                            pstmt4.setString(34,fm_listener.ne_version);
                            pstmt4.setString(35,fm_listener.msg_name);

                            insRows = pstmt4.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
                            }

                            // Query the alias (DN) of the location levels
                            SQLR = DbCommon.getAlias(fm_listener.level1_id,fm_listener.level2_id,fm_listener.level3_id,fm_listener.level4_id,fm_listener.level5_id,fm_listener.level6_id,fm_listener.level7_id,fm_listener.level8_id,fm_listener.level9_id,fm_listener.level10_id);
                            // This is the alias lookup for the single event on the no-match path.
                            if(SQLR.result == DbCommon.DB_SUCC)
                            {
                                dn_alias = SQLR.FRV_string;
                            }
                            else
                            {
                                dn_alias = "N/A";
                            }

                            // Insert the event into fm_t_listener
                            if (pstmt15_first_flag) {
                                String q_pstmt15 = "insert into fm_t_listener(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias," +
                                "event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) values" +
                                "('nms','v1','revision',?,?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?, '%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?)";
                                pstmt15 = conn.prepareStatement(q_pstmt15);
                                pstmt15_first_flag = false;
                            }

                            pstmt15.setInt(1,fm_listener.level1_id);
                            pstmt15.setInt(2,fm_listener.level2_id);
                            pstmt15.setInt(3,fm_listener.level3_id);
                            pstmt15.setInt(4,fm_listener.level4_id);
                            pstmt15.setInt(5,fm_listener.level5_id);
                            pstmt15.setInt(6,fm_listener.level6_id);
                            pstmt15.setInt(7,fm_listener.level7_id);
                            pstmt15.setInt(8,fm_listener.level8_id);
                            pstmt15.setInt(9,fm_listener.level9_id);
                            pstmt15.setInt(10,fm_listener.level10_id);
                            pstmt15.setString(11,fm_listener.lloc);
                            pstmt15.setString(12,dn_alias);
                            pstmt15.setInt(13,2);
                            pstmt15.setInt(14,50);
                            pstmt15.setString(15,fm_listener.alarm_time);
                            // The mapped severity is used, so 11 is stored as 1.
                            pstmt15.setInt(16,target_severity_number);
                            pstmt15.setInt(17,-1);
                            pstmt15.setInt(18,12);
                            pstmt15.setString(19,Integer.toString(3004));
                            // probcause_int is 1 on the no-match path, matching 1003.
                            pstmt15.setInt(20,1);
                            pstmt15.setString(21,fm_listener.probcause_str);
                            pstmt15.setString(22,fm_listener.additional_text);
                            pstmt15.setInt(23,fm_listener.clear_type);
                            pstmt15.setInt(24,3004);
                            pstmt15.setString(25,fm_listener.reserve_str);
                            insRows = pstmt15.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert event to fm_t_listener");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert event to fm_t_listener");
                            }
                        }
                    }
                    // Other alarm is processed as a unique alarm notification.
                    else
                    {
                        // Insert fm_t_alarms_events
                        if (pstmt5_first_flag) {
                            String q_pstmt5 = "insert into fm_t_alarms_events values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                            pstmt5 = conn.prepareStatement(q_pstmt5);
                            pstmt5_first_flag = false;
                        }

                        // This is the same two-row insert as under 1003. Repeats always add new
                        // rows and never raise gen_count.
                        pstmt5.setDouble(1,fm_listener.seq_no);
                        pstmt5.setInt(2,fm_listener.level1_id);
                        pstmt5.setInt(3,fm_listener.level2_id);
                        pstmt5.setInt(4,fm_listener.level3_id);
                        pstmt5.setInt(5,fm_listener.level4_id);
                        pstmt5.setInt(6,fm_listener.level5_id);
                        pstmt5.setInt(7,fm_listener.level6_id);
                        pstmt5.setInt(8,fm_listener.level7_id);
                        pstmt5.setInt(9,fm_listener.level8_id);
                        pstmt5.setInt(10,fm_listener.level9_id);
                        pstmt5.setInt(11,fm_listener.level10_id);
                        pstmt5.setString(12,fm_listener.lloc);
                        pstmt5.setInt(13,fm_listener.event_type);
                        pstmt5.setString(14,fm_listener.alarm_time);
                        pstmt5.setInt(15,fm_listener.severity);
                        pstmt5.setInt(16,fm_listener.alarm_group);
                        pstmt5.setInt(17,1);
                        pstmt5.setInt(18,1);
                        pstmt5.setString(19,fm_listener.alarm_id);
                        pstmt5.setInt(20,fm_listener.probcause_int);
                        insRows = pstmt5.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms_events");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms_events");
                        }

                        // Insert fm_t_alarms
                        if (pstmt4_first_flag) {
                            String q_pstmt4 = "insert into fm_t_alarms values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                            pstmt4 = conn.prepareStatement(q_pstmt4);
                            pstmt4_first_flag = false;
                        }

                        pstmt4.setDouble(1,fm_listener.seq_no);
                        pstmt4.setInt(2,fm_listener.level1_id);
                        pstmt4.setInt(3,fm_listener.level2_id);
                        pstmt4.setInt(4,fm_listener.level3_id);
                        pstmt4.setInt(5,fm_listener.level4_id);
                        pstmt4.setInt(6,fm_listener.level5_id);
                        pstmt4.setInt(7,fm_listener.level6_id);
                        pstmt4.setInt(8,fm_listener.level7_id);
                        pstmt4.setInt(9,fm_listener.level8_id);
                        pstmt4.setInt(10,fm_listener.level9_id);
                        pstmt4.setInt(11,fm_listener.level10_id);
                        pstmt4.setString(12,fm_listener.lloc);
                        pstmt4.setInt(13,fm_listener.event_type);
                        pstmt4.setString(14,fm_listener.alarm_time);
                        pstmt4.setInt(15,fm_listener.severity);
                        pstmt4.setInt(16,fm_listener.service_affect);
                        pstmt4.setInt(17,fm_listener.alarm_group);
                        pstmt4.setString(18,fm_listener.alarm_id);
                        pstmt4.setInt(19,fm_listener.probcause_int);
                        pstmt4.setString(20,fm_listener.probcause_str);
                        pstmt4.setString(21,fm_listener.additional_text);
                        pstmt4.setInt(22,1);
                        pstmt4.setString(23,"N/A");
                        pstmt4.setString(24,"");
                        pstmt4.setInt(25,1);
                        pstmt4.setString(26,"N/A");
                        pstmt4.setString(27,"");
                        pstmt4.setInt(28,-1);
                        pstmt4.setInt(29,1);
                        pstmt4.setInt(30,fm_listener.reserve_int);
                        pstmt4.setString(31,fm_listener.reserve_str);
                        pstmt4.setInt(32,-1);
                        pstmt4.setString(33,fm_listener.ne_type);
                        pstmt4.setString(34,fm_listener.ne_version);
                        pstmt4.setString(35,fm_listener.msg_name);

                        insRows = pstmt4.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms");
                        }
                    }
                }
            }
            else
            {
                // No row is written, but the code below still sets result to 10000.
                DbCommon.debugMsg("GEN_COUNT_OP_MODE is not setted!." );
            }

            // SQLR may now be the object returned by getAlias. Only result is overwritten, so any
            // other fields left by that lookup go back to the caller as they are.
            SQLR.result = DbCommon.DB_SUCC;

            return SQLR;
        }
        catch (SQLException e)
        {
            DbCommon.debugMsg("error occurred while inserting alarm to fm_t_alarms");
            // The error result replaces SQLR. Updates already run in this call are neither
            // committed nor rolled back here.
            SQLR = DbCommon.sqlError(e,SQLR);
            DbCommon.printErrMsg(SQLR);
            // The caller gets the result from DbCommon.sqlError, and the method returns right
            // after printing it.
            return SQLR;
        }
    }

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
			SQLR.result = DbCommon.DB_SUCC;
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
					SQLR.result = DbCommon.DB_NODATA;
					DbCommon.debugMsg("No delete client list found in client_list table");
				} else {
					SQLR.result = DbCommon.DB_SUCC;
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
		if(GEN_COUNT_OP_MODE == _GEN_COUNT_UPD_MODE)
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
		else if (GEN_COUNT_OP_MODE == _GEN_COUNT_INS_MODE)
		{
			// Clear By Case
			if(ALARM_CLEAR_MODE == _ALARM_CLEAR_BY_CASE)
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
			else if(ALARM_CLEAR_MODE == _ALARM_CLEAR_ALL)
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
			query.append("null,");
			query.append(fm_listener.clear_type+",");
			query.append("'N/A',");
			query.append("null,");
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
			
			SQLR.result = DbCommon.DB_SUCC;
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

	public static SQLResult setIndeterminateClearAlarmUpdMode(Fm_T_Listener fm_listener){
		SQLResult	SQLR = new SQLResult();
		Connection  conn = null;
		Statement   stmt = null;
		ResultSet   rset = null;
		StringBuffer query = new StringBuffer();
		int			db_count = 0,
					insRows  = 0;
		Vector		v_seq_no = new Vector();
		// escapes a value placed inside a quoted SQL string literal
		Function<Object, String> sqlStr = v -> String.valueOf(v).replace("\\", "\\\\").replace("'", "''");
		
		try{
			conn = SingleConnection.getConnection();
			
			if(conn == null)
				conn = LNDConnWraper.getConnection();
			
			conn.setAutoCommit(false); 
			stmt = conn.createStatement();	
			
			query.delete(0,query.length());
			query.append("select seq_no from fm_t_alarms where clear_type = 1 ");
			query.append("and level1_id = "    + fm_listener.level1_id + " ");
			query.append("and level2_id = "    + fm_listener.level2_id + " ");
			query.append("and level3_id = "    + fm_listener.level3_id + " ");
			query.append("and level4_id = "    + fm_listener.level4_id + " ");
			query.append("and level5_id = "    + fm_listener.level5_id + " ");
			query.append("and level6_id = "    + fm_listener.level6_id + " ");
			query.append("and level7_id = "    + fm_listener.level7_id + " ");
			query.append("and level8_id = "    + fm_listener.level8_id + " ");
			query.append("and level9_id = "    + fm_listener.level9_id + " ");
			query.append("and level10_id = "   + fm_listener.level10_id + " ");
			query.append("and lloc = '"        + sqlStr.apply(fm_listener.lloc) + "' ");
			query.append("and alarm_id = '"    + sqlStr.apply(fm_listener.alarm_id) + "' ");
			query.append("and probcause_int = "+ fm_listener.probcause_int);
			
			DbCommon.debugMsg("query -> "+query.toString());
			rset = stmt.executeQuery(query.toString());

			while (rset.next()) {
				
				v_seq_no.add(rset.getString("seq_no"));
				db_count++;
			}
			rset.close();
			
			if(db_count >= 1){ // update mode 
				
				for(int i=0; i<v_seq_no.size(); i++){
					query.delete(0,query.length());
					query.append("update fm_t_alarms set clear_type = 2, ");
					query.append("clear_time = date_format('"+sqlStr.apply(fm_listener.alarm_time)+"','%Y-%m-%d %H:%i:%S'), ");
					query.append("cleared_by_seq_no = "+ fm_listener.seq_no +", ");
					query.append("duration_time = unix_timestamp(date_format('"+sqlStr.apply(fm_listener.alarm_time)+"','%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) ");	
					query.append("where seq_no = "+Double.parseDouble((String)v_seq_no.elementAt(i)));
					DbCommon.debugMsg("query -> "+query.toString());
					insRows = stmt.executeUpdate(query.toString());
				}
				
				if(insRows <= 0)
					DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
				else 
					DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
				
				for(int i=0; i<v_seq_no.size(); i++){
					query.delete(0,query.length());			
					query.append("update fm_t_alarms_events set clear_type = 2 ");
					query.append("where seq_no = "+Double.parseDouble((String)v_seq_no.elementAt(i)));
					DbCommon.debugMsg("query -> "+query.toString());			
					insRows = stmt.executeUpdate(query.toString());
				}
				
				if(insRows <= 0)
					DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
				else 
					DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
				
			}else{ // insert mode
			
				query.delete(0,query.length());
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
				query.append("'"+sqlStr.apply(fm_listener.lloc)+"',");
				query.append(fm_listener.event_type+",");
				query.append("date_format('"+sqlStr.apply(fm_listener.alarm_time)+"','%Y-%m-%d %H:%i:%S'),");
				query.append("5,");
				query.append(fm_listener.alarm_group+",");
				query.append("1,");
				query.append("2,");							// clear_type = 2 (clear)
				query.append("'"+sqlStr.apply(fm_listener.alarm_id)+"',");
				query.append(fm_listener.probcause_int+")");
				
				DbCommon.debugMsg("query -> "+query.toString());
				insRows = stmt.executeUpdate(query.toString());

				if(insRows <= 0)
					DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
				else 
					DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events");
				
				query.delete(0,query.length());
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
				query.append("'"+sqlStr.apply(fm_listener.lloc)+"',");
				query.append(fm_listener.event_type+",");
				query.append("date_format('"+sqlStr.apply(fm_listener.alarm_time)+"','%Y-%m-%d %H:%i:%S'),");
				query.append("5,");
				query.append(fm_listener.service_affect+",");
				query.append(fm_listener.alarm_group+","); 
				query.append("'"+sqlStr.apply(fm_listener.alarm_id)+"',");
				query.append(fm_listener.probcause_int+",");
				query.append("'"+sqlStr.apply(fm_listener.probcause_str)+"',");
				query.append("'"+sqlStr.apply(fm_listener.additional_text)+"',");
				query.append("1,");
				query.append("'N/A',");
				query.append("null,");
				query.append("2,");							// clear_type = 2 (clear)
				query.append("'N/A',");
				query.append("date_format('"+sqlStr.apply(fm_listener.alarm_time)+"','%Y-%m-%d %H:%i:%S'),");
				query.append("-1,");
				query.append("1,");
				query.append(fm_listener.reserve_int+",");
				query.append("'"+sqlStr.apply(fm_listener.reserve_str)+"',");
				query.append("0,");
				query.append("'"+sqlStr.apply(fm_listener.ne_type)+"',"); //ne_type
				query.append("'"+sqlStr.apply(fm_listener.ne_version)+"',"); //ne_version
				query.append("'"+sqlStr.apply(fm_listener.msg_name)+"')");
					
				DbCommon.debugMsg("query -> "+query.toString());
				
				insRows = stmt.executeUpdate(query.toString());

				if(insRows <= 0)
					DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
				else 
					DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
			}
		
			stmt.close();
			
			SQLR.result = DbCommon.DB_SUCC;
			
		}catch(SQLException e) {
			DbCommon.debugMsg("error occurred while setting indeterminate clear alarm in UPD Mode");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		}finally{
			if (stmt != null) try { stmt.close(); } catch (Exception ignore){ }
		}
		
		return SQLR;
	}

/**
 * Listener에 관련된 데이터베이스 경유 클래스
 *
 */
  /**
   * <pre>
   * UPD 모드에서 alarm 복구작업을 수행한다.
   * 복구하는 event와 같은 미복구 alarm이 있으면 clear_type, clear_time, duration_time 등을 변경하여 복구한다.
   * 또한 복구하는 event에 대한 alarm 정보가 없으면 clear_type, duration_time를 변경하는 대신 복구 정보를 추가한다.
   *
   * @return (SQLRET = 10000 : 성공)
   * @return (SQLRET != 10000 : 실패) SQLResult에 실패원인이 적혀 반환된다.
   * </pre>
   */
  public static SQLResult setClearAlarmUpdMode(Fm_T_Listener fm_listener) {
    SQLResult SQLR = new SQLResult();

    Connection conn = null;

    PreparedStatement stmt = null;
    ResultSet rset = null;

    StringBuffer query = new StringBuffer();

    int db_count = 0;
    int insRows = 0;

    Vector v_seq_no = new Vector();
    String dn_alias = null;
    try {

      conn = SingleConnection.getConnection();
      // If SingleConnection has no connection, LNDConnWraper supplies one. If both give null, the
      // next line throws NullPointerException, which is not caught here.
      if (conn == null)
      {
        conn = LNDConnWraper.getConnection();	
      }
      conn.setAutoCommit(false);

      int target_severity_number = 0;

      // Severities 11 to 15 map to 1 to 5, so severity 13 looks for open alarms at severity 3. Any
      // other value leaves 0, and both the lookup and the inserts then use severity 0.
      if (fm_listener.severity == 11) {
        target_severity_number = 1;
      }
      else if (fm_listener.severity == 12) {
        target_severity_number = 2;
      }
      else if (fm_listener.severity == 13) {
        target_severity_number = 3;
      }
      else if (fm_listener.severity == 14) {
        target_severity_number = 4;
      }
      else if (fm_listener.severity == 15) {
        target_severity_number = 5;
      }

      query.delete(0, query.length());
      query.append("select seq_no, date_format(alarm_time,'%Y-%m-%d %H:%i:%S') alarm_time ");
      // Only open alarms (clear_type 1) match, and they must have the same ten level ids, lloc,
      // mapped severity, alarm_id and probcause_int as the clear event. Several matches are all
      // cleared by the loops below.
      query.append("from fm_t_alarms where clear_type = 1 ");
      query.append("and level1_id = "+fm_listener.level1_id+" ");
      query.append("and level2_id = "+fm_listener.level2_id+" ");
      query.append("and level3_id = "+fm_listener.level3_id+" ");
      query.append("and level4_id = "+fm_listener.level4_id+" ");
      query.append("and level5_id = "+fm_listener.level5_id+" ");
      query.append("and level6_id = "+fm_listener.level6_id+" ");
      query.append("and level7_id = "+fm_listener.level7_id+" ");
      query.append("and level8_id = "+fm_listener.level8_id+" ");
      query.append("and level9_id = "+fm_listener.level9_id+" ");
      query.append("and level10_id = "+fm_listener.level10_id+" ");
      query.append("and lloc = ? ");
      query.append("and severity = "+target_severity_number+" ");
      query.append("and alarm_id = ? ");
      query.append("and probcause_int = "+fm_listener.probcause_int);

      DbCommon.debugMsg("query -> " +query.toString());
      stmt = conn.prepareStatement(query.toString());
      // String.valueOf turns a null object into the text "null", and that text is what gets
      // compared.
      stmt.setString(1, String.valueOf(fm_listener.lloc));
      stmt.setString(2, String.valueOf(fm_listener.alarm_id));
      rset = stmt.executeQuery();
      while(rset.next()) {
        v_seq_no.add(rset.getString("seq_no"));
        db_count++;
      }
      rset.close();

      //update
      if (db_count >= 1) {
        for (int i=0; i < v_seq_no.size(); i++) {
          query.delete(0, query.length());
          query.append("update fm_t_alarms set clear_type = 2, ");
          query.append("clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), ");
          query.append("cleared_by_seq_no = "+fm_listener.seq_no+", ");
          // Both placeholders take the clear event's alarm_time. The duration is the number of
          // seconds from the open alarm's own alarm_time to this event: an alarm at 10:00:00
          // cleared by an event at 10:05:30 gets 330.
          query.append("duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) ");
          // seq_no is read as text and appended as a double, so "42" becomes "42.0" in the query.
          // A value that does not parse throws NumberFormatException, which the catch below does
          // not handle. The finally block still closes the statement.
          query.append("where seq_no = "+Double.parseDouble((String)v_seq_no.elementAt(i)));

          DbCommon.debugMsg("query -> " +query.toString());
          // Each query gets a new statement, so the previous one is closed first. The finally
          // block closes only the last one.
          stmt.close();
          stmt = conn.prepareStatement(query.toString());
          stmt.setString(1, String.valueOf(fm_listener.alarm_time));
          stmt.setString(2, String.valueOf(fm_listener.alarm_time));
          insRows = stmt.executeUpdate();
        }

        // insRows is overwritten on each pass, so this reflects only the last seq_no updated.
        if (insRows <= 0) {
          DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
        }
        else {
          DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
        }

        // The same seq_no values are cleared in fm_t_alarms_events, keeping both tables in step.
        for (int i=0; i < v_seq_no.size(); i++) {
          query.delete(0, query.length());
          query.append("update fm_t_alarms_events set clear_type = 2 ");
          query.append("where seq_no = "+Double.parseDouble((String)v_seq_no.elementAt(i)));

          DbCommon.debugMsg("query -> " +query.toString());
          stmt.close();
          stmt = conn.prepareStatement(query.toString());
          insRows = stmt.executeUpdate();
        }

        if (insRows <= 0) {
          DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
        }
        else {
          DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
        }

      }
      //insert
      else {
        //fm_t_alarms_events 테이블
        query.delete(0, query.length());
        // The values are positional, so their order must follow the column order of
        // fm_t_alarms_events.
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
        query.append(target_severity_number+",");
        query.append(fm_listener.alarm_group+",");
        query.append("1,");
        query.append("2,");
        query.append("?,");
        query.append(fm_listener.probcause_int+")");

        DbCommon.debugMsg("query -> " +query.toString());
        stmt.close();
        stmt = conn.prepareStatement(query.toString());
        stmt.setString(1, String.valueOf(fm_listener.lloc));
        stmt.setString(2, String.valueOf(fm_listener.alarm_time));
        stmt.setString(3, String.valueOf(fm_listener.alarm_id));
        insRows = stmt.executeUpdate();

        if (insRows <= 0) {
          DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
        }
        else {
          DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events***");
        }

        //fm_t_alarms 테이블
        query.delete(0, query.length());
        // The values are positional, and the ten placeholders are bound in the order they appear
        // here.
        query.append("insert into fm_t_alarms values(");
        query.append(fm_listener.seq_no + ",");
        query.append(fm_listener.level1_id + ",");
        query.append(fm_listener.level2_id + ",");
        query.append(fm_listener.level3_id + ",");
        query.append(fm_listener.level4_id + ",");
        query.append(fm_listener.level5_id + ",");
        query.append(fm_listener.level6_id + ",");
        query.append(fm_listener.level7_id + ",");
        query.append(fm_listener.level8_id + ",");
        query.append(fm_listener.level9_id + ",");
        query.append(fm_listener.level10_id + ",");
        query.append("?,");
        query.append(fm_listener.event_type + ",");
        query.append("date_format(?,'%Y-%m-%d %H:%i:%S'),");
        query.append(target_severity_number + ",");
        query.append(fm_listener.service_affect + ",");
        query.append(fm_listener.alarm_group + ",");
        query.append("?,");
        query.append(fm_listener.probcause_int + ",");
        query.append("?,");
        query.append("?,");
        query.append("1,");
        query.append("'N/A',");
        query.append("null,");
        query.append("2,");
        query.append("'N/A',");
        query.append("date_format(?,'%Y-%m-%d %H:%i:%S'),");
        query.append("-1,");
        query.append("1,");
        query.append(fm_listener.reserve_int + ",");
        query.append("?,");
        query.append("0,");
        query.append("?,");
        query.append("?,");
        query.append("?)");

        DbCommon.debugMsg("query -> " +query.toString());
        stmt.close();
        stmt = conn.prepareStatement(query.toString());
        stmt.setString(1, String.valueOf(fm_listener.lloc));
        stmt.setString(2, String.valueOf(fm_listener.alarm_time));
        stmt.setString(3, String.valueOf(fm_listener.alarm_id));
        stmt.setString(4, String.valueOf(fm_listener.probcause_str));
        stmt.setString(5, String.valueOf(fm_listener.additional_text));
        stmt.setString(6, String.valueOf(fm_listener.alarm_time));
        stmt.setString(7, String.valueOf(fm_listener.reserve_str));
        stmt.setString(8, String.valueOf(fm_listener.ne_type));
        stmt.setString(9, String.valueOf(fm_listener.ne_version));
        stmt.setString(10, String.valueOf(fm_listener.msg_name));
        insRows = stmt.executeUpdate();

        if (insRows <= 0) {
          DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
        }
        else {
          DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
        }

        //fm_t_listener 테이블
        SQLR = DbCommon.getAlias(fm_listener.level1_id, fm_listener.level2_id, fm_listener.level3_id, fm_listener.level4_id, fm_listener.level5_id,
            fm_listener.level6_id, fm_listener.level7_id, fm_listener.level8_id, fm_listener.level9_id, fm_listener.level10_id);

        if (SQLR.result == DbCommon.DB_SUCC) {
          dn_alias = SQLR.FRV_string;
        }
        else {
          dn_alias = "N/A";
        }

        query.delete(0, query.length());
        query.append("insert into fm_t_listener");
        query.append("(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,");
        query.append("level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias,");
        query.append("event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,");
        query.append("probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) ");
        query.append("values(");
        query.append("?,");
        query.append("?,");
        query.append("?,");
        query.append(fm_listener.level1_id + ",");
        query.append(fm_listener.level2_id + ",");
        query.append(fm_listener.level3_id + ",");
        query.append(fm_listener.level4_id + ",");
        query.append(fm_listener.level5_id + ",");
        query.append(fm_listener.level6_id + ",");
        query.append(fm_listener.level7_id + ",");
        query.append(fm_listener.level8_id + ",");
        query.append(fm_listener.level9_id + ",");
        query.append(fm_listener.level10_id + ",");
        query.append("?,");
        query.append("?,");
        query.append("2,");
        query.append("50,");
        query.append("date_format(?, '%Y-%m-%d %H:%i:%S'),");
        query.append(target_severity_number+",");
        query.append("-1,");
        query.append("12,");
        query.append("'"+Integer.toString(3004)+"',");
        query.append("1,");
        query.append("?,");
        query.append("?,");
        // clear_type comes from the incoming event rather than a fixed value.
        query.append(fm_listener.clear_type+",");
        query.append("3004,");
        query.append("?)");

        DbCommon.debugMsg("query -> " +query.toString());
        stmt.close();
        stmt = conn.prepareStatement(query.toString());
        stmt.setString(1, String.valueOf(fm_listener.ne_type));
        stmt.setString(2, String.valueOf(fm_listener.ne_version));
        stmt.setString(3, String.valueOf(fm_listener.msg_name));
        stmt.setString(4, String.valueOf(fm_listener.lloc));
        stmt.setString(5, String.valueOf(dn_alias));
        stmt.setString(6, String.valueOf(fm_listener.alarm_time));
        stmt.setString(7, String.valueOf(fm_listener.probcause_str));
        stmt.setString(8, String.valueOf(fm_listener.additional_text));
        stmt.setString(9, String.valueOf(fm_listener.reserve_str));
        insRows = stmt.executeUpdate();

        if (insRows <= 0) {
          DbCommon.debugMsg("[fail] insert event to fm_t_listener");
        }
        else {
          DbCommon.debugMsg("[success] insert event to fm_t_listener");
        }
      }

      stmt.close();

      // Every path that gets here reports 10000, even when a row count was zero or the alias
      // lookup failed. Only an SQLException changes the result the caller sees, and the other SQLR
      // fields may still hold what getAlias left there.
      SQLR.result=DbCommon.DB_SUCC;
      return SQLR;

    } catch(SQLException e) {
      DbCommon.debugMsg("error occurred while setting clear alarm in UPD Mode");
      // The error details go into SQLR, so the result is no longer 10000.
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      return SQLR;
    } finally {
      // free resource
      if( stmt != null)
        try{stmt.close();} catch (Exception e) {}
    }
  }

    /*******************
     * 로우모드에서 알람 정보를 인서트 또는 업데이트 또는 클리어 처리 클리어는 INS가 됨
     *******************/
    public static SQLResult setUnclearAlarmUpdMode(Fm_T_Listener fm_listener) {
        SQLResult SQLR = new SQLResult();
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        int db_count = 0;                       // 검색결과 Count
        int insRows = 0;                        // 작업이 적용된 결과 건수 저장
        Vector v_alarm_time = new Vector();     // 검색된 알람의 발생시간저장 Vector
        Vector v_seq_no = new Vector();         // 검색된 알람의 seq_no 저장 Vector
        
        try
        {            
            conn = SingleConnection.getConnection();

            if( conn == null )
            {
                conn = LNDConnWraper.getConnection();
            }

            /*
             * Commit Mode 설정 (Auto Commit 해제)
             */      
			conn.setAutoCommit(false);  
            query.delete(0,query.length());// 쿼리 초기화
			query.append("select seq_no, date_format(alarm_time,'%Y-%m-%d %H:%i:%S') alarm_time ");
			query.append("from fm_t_alarms where clear_type = 1 ");
			query.append("and level1_id = " 	+ fm_listener.level1_id + " ");
			query.append("and level2_id = " 	+ fm_listener.level2_id + " ");
			query.append("and level3_id = " 	+ fm_listener.level3_id + " ");
			query.append("and level4_id = " 	+ fm_listener.level4_id + " ");
			query.append("and level5_id = " 	+ fm_listener.level5_id + " ");
			query.append("and level6_id = " 	+ fm_listener.level6_id + " ");
			query.append("and level7_id = " 	+ fm_listener.level7_id + " ");
			query.append("and level8_id = " 	+ fm_listener.level8_id + " ");
			query.append("and level9_id = " 	+ fm_listener.level9_id + " ");
			query.append("and level10_id = " 	+ fm_listener.level10_id + " ");
			query.append("and lloc = ? ");
			query.append("and severity = " 		+ fm_listener.severity + " ");
			query.append("and alarm_id = ? ");
			query.append("and probcause_int = " + fm_listener.probcause_int);		
            
            DbCommon.debugMsg("query -> " + query.toString());
            stmt = conn.prepareStatement( query.toString() );
            stmt.setString(1, String.valueOf(fm_listener.lloc));
            stmt.setString(2, String.valueOf(fm_listener.alarm_id));
            rset = stmt.executeQuery();
            while( rset.next() )
            {
                v_seq_no.add( rset.getString("seq_no"));
                v_alarm_time.add( rset.getString("alarm_time") );
                db_count++;
            }
            rset.close();
                        
            /* 검색 Count가 0 이면 새로운 알람이므로 추가해야함 */
            if(db_count == 0)
            {
            	/* 장비로 부터 수신한 정보를 기반으로 이력 저장 */
                query.delete(0,query.length());// 쿼리 초기화
                query.append("insert into fm_t_alarms_events values(");
				query.append(fm_listener.seq_no + ",");
				query.append(fm_listener.level1_id + "," );
				query.append(fm_listener.level2_id + "," );
				query.append(fm_listener.level3_id + "," );
				query.append(fm_listener.level4_id + "," );
				query.append(fm_listener.level5_id + "," );
				query.append(fm_listener.level6_id + "," );
				query.append(fm_listener.level7_id + "," );
				query.append(fm_listener.level8_id + "," );
				query.append(fm_listener.level9_id + "," );
				query.append(fm_listener.level10_id + "," );
				query.append("?," );
				query.append(fm_listener.event_type + "," );
				query.append("date_format(?,'%Y-%m-%d %H:%i:%S'),");
				query.append(fm_listener.severity + "," );
				query.append(fm_listener.alarm_group + "," );
				query.append("1,");
				query.append("1,");
				query.append("?," );
				query.append(fm_listener.probcause_int + ")" ); 

				DbCommon.debugMsg("query -> " + query.toString());
                
                insRows = executeUpdate( conn, query.toString(), eventInsertParams(fm_listener) );
                if( insRows <= 0 )
                {
                	DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms_events");
                }
                else
                {
                	DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms_events");
                }
                
                /*
                 * 장비로 부터 수신한 정보를 기반으로 fm_t_alarms 테이블에 알람을 추가합니다.
                 */
                query.delete(0,query.length());// 쿼리 초기화
                query.append("insert into fm_t_alarms values(");
				query.append(fm_listener.seq_no + ",");
				query.append(fm_listener.level1_id + "," );
				query.append(fm_listener.level2_id + "," );
				query.append(fm_listener.level3_id + "," );
				query.append(fm_listener.level4_id 	+ "," );
				query.append(fm_listener.level5_id	+ "," );
				query.append(fm_listener.level6_id	+ "," );
				query.append(fm_listener.level7_id	+ "," );
				query.append(fm_listener.level8_id	+ "," );
				query.append(fm_listener.level9_id	+ "," );
				query.append(fm_listener.level10_id	+ "," );
				query.append("?," );
				query.append(fm_listener.event_type + "," );
				query.append("date_format(?,'%Y-%m-%d %H:%i:%S')," );
				query.append(fm_listener.severity + "," );
				query.append(fm_listener.service_affect	+ "," );
				query.append(fm_listener.alarm_group + "," );
				query.append("?," );
				query.append(fm_listener.probcause_int + "," );
				query.append("?," );
				query.append("?," );
				query.append("1," );
				query.append("'N/A'," ); 
				query.append("null," );
				query.append("1,");
				query.append("'N/A',"); 
				query.append("null,");
				query.append("-1,");
				query.append("1,");
				query.append(fm_listener.reserve_int + "," );
				query.append("?,");
				query.append("-1,"); 
				query.append("?,");
				query.append("?,");
				query.append("?)");
				
				DbCommon.debugMsg("query -> " + query.toString());
                
                insRows = executeUpdate( conn, query.toString(), alarmInsertParams(fm_listener) );
                if(insRows <= 0)
                {
                	DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms");
                }
                else
                {
                	DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms");
                }
            }
            /*
            * 검색 Count가 1개일 경우
            * 1. 검색된 알람의 발생시간(년-월-일 시)이 입력되는 알람의 발생시간과 같으면
            * fm_t_alarms테이블의 기존 알람의 alarm_time 및 gen_count값만 업데이트
            * 2. 다르면
            * fm_t_alarms테이블의 기존 알람을 clear처리
            * fm_t_alarms_events테이블의 기존 알람의 clear_type값을 clear(3)처리
            * fm_t_alarms_events테이블에 새로운 생성알람 추가, fm_t_alarms테이블에 새로운 생성알람 추가
            */
            else if(db_count == 1)
            {            	
            	/*
            	 * alarm_time는 '2010-02-23 09:46:00'같은 형식이므로
            	 * 년/월/일 시간까지만 뽑아 내어 비교한다. 
            	 */
		        String db_alarm_time = ((String)v_alarm_time.elementAt(0)).substring(0,13);
		        String ins_alarm_time = fm_listener.alarm_time.substring(0,13);
		        
		        DbCommon.debugMsg("db_alarm_time -> " + db_alarm_time);
		        DbCommon.debugMsg("ins_alarm_time -> " + ins_alarm_time);
                
                /* 1 */
                if(db_alarm_time.equals(ins_alarm_time))
                {		
                	/*
                     * fm_t_alarms테이블의 기존 알람의 alarm_time은 입력되는 알람의 발생시간으로 업데이트하고
                     * gen_count(알람발생카운트)는 +1만큼 증가 시킨다.
                     * fm_t_alarms_events테이블의 alarm_time 역시 알람 발생시간으로 업데이트한다.
                	 */
                	query.delete(0,query.length());// 쿼리 초기화                	
                	query.append("update fm_t_alarms ");
    				query.append("set alarm_time = date_format(?,'%Y-%m-%d %H:%i:%S'), ");
    				query.append("gen_count = gen_count + 1 ");
    				query.append("where seq_no = " + Double.parseDouble((String)v_seq_no.elementAt(0)) );
    				
    				DbCommon.debugMsg("query -> " + query.toString());
                    
                    insRows = executeUpdate( conn, query.toString(), new String[] { fm_listener.alarm_time } );
                    if( insRows <= 0 )
                    {
                    	DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms");
                    }
                    else
                    {
                    	DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms");
                    }
                    
                    query.delete(0,query.length());// 쿼리 초기화  
    				query.append("update fm_t_alarms_events ");
    				query.append("set alarm_time = date_format(?,'%Y-%m-%d %H:%i:%S') ");
    				query.append("where seq_no = " + Double.parseDouble((String)v_seq_no.elementAt(0)) );
    				
    				DbCommon.debugMsg("query -> " + query.toString());
                    
                    insRows = executeUpdate( conn, query.toString(), new String[] { fm_listener.alarm_time } );
                    if( insRows <= 0 )
                    {
                    	DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms_events");
                    }
                    else
                    {
                    	DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms_events");
                    }
                }
                /* 2 */
                else
                {
                	/*
                	 * fm_t_alarms테이블의 기존 알람을 clear처리
                	 */
                	query.delete(0,query.length());// 쿼리 초기화
                	query.append("update fm_t_alarms set clear_type = 3, ");
					query.append("clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), ");
					query.append("cleared_by_seq_no = " + fm_listener.seq_no + ", ");
					query.append("duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time)  ");
					query.append("where seq_no = " + Double.parseDouble((String)v_seq_no.elementAt(0)) ); 
					
					DbCommon.debugMsg("query -> " + query.toString());
                    
                    insRows = executeUpdate( conn, query.toString(),
                    		new String[] { fm_listener.alarm_time, fm_listener.alarm_time } );
                    if( insRows <= 0 )
                    {
                    	DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms");
                    }
                    else
                    {
                    	DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms");
                    }
                    
                    /*
        			 * fm_t_alarms_events테이블의 기존 알람의 clear_type값 clear(3)처리
        			 */
        			query.delete(0,query.length());// 쿼리 초기화
        			query.append("update fm_t_alarms_events set clear_type = 3 ");
        			query.append("where seq_no = " + Double.parseDouble((String)v_seq_no.elementAt(0)) ); 
        			
        			DbCommon.debugMsg("query -> " + query.toString());
                    
                    insRows = executeUpdate( conn, query.toString(), new String[0] );
                    if( insRows <= 0 )
                    {
                    	DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms_events");
                    }
                    else
                    {
                    	DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms_events");
                    }
                    
                    /* 
                     * fm_t_alarms_events테이블에 새로생성된알람추가 
                     */
                    query.delete(0,query.length());// 쿼리 초기화
                    query.append("insert into fm_t_alarms_events values(");
    				query.append(fm_listener.seq_no + ",");
    				query.append(fm_listener.level1_id + "," );
    				query.append(fm_listener.level2_id + "," );
    				query.append(fm_listener.level3_id + "," );
    				query.append(fm_listener.level4_id + "," );
    				query.append(fm_listener.level5_id + "," );
    				query.append(fm_listener.level6_id + "," );
    				query.append(fm_listener.level7_id + "," );
    				query.append(fm_listener.level8_id + "," );
    				query.append(fm_listener.level9_id + "," );
    				query.append(fm_listener.level10_id + "," );
    				query.append("?," );
    				query.append(fm_listener.event_type + "," );
    				query.append("date_format(?,'%Y-%m-%d %H:%i:%S'),");
    				query.append(fm_listener.severity + "," );
    				query.append(fm_listener.alarm_group + "," );
    				query.append("1,");
    				query.append("1,");
    				query.append("?," );
    				query.append(fm_listener.probcause_int + ")" ); 
    				
    				DbCommon.debugMsg("query -> " + query.toString());
                    
                    insRows = executeUpdate( conn, query.toString(), eventInsertParams(fm_listener) );
                    if( insRows <= 0 )
                    {
                    	DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms_events");
                    }
                    else
                    {
                    	DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms_events");
                    }
                    
                    /*
        			 * fm_t_alarms테이블에 새로생성 알람추가 
        			 */
                    query.delete(0,query.length());// 쿼리 초기화
                    query.append("insert into fm_t_alarms values(");
    				query.append(fm_listener.seq_no + ",");
    				query.append(fm_listener.level1_id + "," );
    				query.append(fm_listener.level2_id + "," );
    				query.append(fm_listener.level3_id + "," );
    				query.append(fm_listener.level4_id + "," );
    				query.append(fm_listener.level5_id + "," );
    				query.append(fm_listener.level6_id + "," );
    				query.append(fm_listener.level7_id + "," );
    				query.append(fm_listener.level8_id + "," );
    				query.append(fm_listener.level9_id + "," );
    				query.append(fm_listener.level10_id + "," );
    				query.append("?," );
    				query.append(fm_listener.event_type + "," );
    				query.append("date_format(?,'%Y-%m-%d %H:%i:%S'),");
    				query.append(fm_listener.severity + "," );
    				query.append(fm_listener.service_affect + "," );
    				query.append(fm_listener.alarm_group + "," );
    				query.append("?," );
    				query.append(fm_listener.probcause_int + "," );
    				query.append("?," );
    				query.append("?," );
    				query.append("1,");
    				query.append("'N/A'," ); 
    				query.append("null,");
    				query.append("1,");
    				query.append("'N/A',"); 
    				query.append("null,");
    				query.append("-1,");
    				query.append("1,");
    				query.append(fm_listener.reserve_int + "," );
    				query.append("?,");
    				query.append("-1,"); 
    				query.append("?,");
    				query.append("?,");
    				query.append("?)");
    				
    				DbCommon.debugMsg("query -> " + query.toString());
                    
                    insRows = executeUpdate( conn, query.toString(), alarmInsertParams(fm_listener) );
                    if( insRows <= 0 )
                    {
                    	DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms");
                    }
                    else
                    {
                    	DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms");
                    }
                }
            }
            /*
             * 검색 Count가 2개 이상일 경우
             * 1. 검색된 알람 중 발생시간(년-월-일 시)이 입력되는 알람과 같은 것이 없으면
             * fm_t_alarms테이블의 검색된 알람 전부를 clear처리
             * fm_t_alarms_events테이블의 검색된 알람 전부의 clear_type값을 clear(3)처리
             * fm_t_alarms_events테이블에 새로운 생성알람 추가, fm_t_alarms테이블에 새로운 생성알람 추가
             * 2. 같은 것이 하나라도 있으면
             * 입력되는 알람의 시:00:00 이전에 발생한 알람은 clear(3)처리하고
             * 입력되는 알람의 시:00:00 ~ 시:59:59 사이에 발생한 알람은 alarm_time 및 gen_count값만 업데이트
             */
            else if(db_count >= 2)
            {
            	boolean time_compare_true_valid = false;	
            	StringBuffer db_alarm_time = new StringBuffer();		
            	/*
            	 * alarm_time는 '2010-02-23 09:46:00'같은 형식이므로
            	 * 년/월/일 시간까지만 뽑아 내어 비교한다. 
            	 */
		        
		        String ins_alarm_time = fm_listener.alarm_time.substring(0,13);
		        
		        DbCommon.debugMsg("db_alarm_time -> " + db_alarm_time);
		        DbCommon.debugMsg("ins_alarm_time -> " + ins_alarm_time);
		        
		        while(db_count>0)
		        {
		        	db_alarm_time.append(((String)v_alarm_time.elementAt(db_count - 1)).substring(0,13));
		        	/*
	                 * 검색된 알람의 발생시간이 입력되는 알람의 발생시간과 같으면
	                 */
	                if(ins_alarm_time.equals(db_alarm_time.toString()))
	                {
	                	/*
	                	 * 하나만 일치해도 true임
	                	 */
	                	time_compare_true_valid = true;	                	
	                }
	                db_count--;
	                db_alarm_time.delete(0, db_alarm_time.length());
		        }
		        
		        if(!time_compare_true_valid)
		        {
		        	/*
		        	 * fm_t_alarms테이블의 검색된 알람 전부를 clear처리
		        	 */
		        	for(int i=0; i<v_seq_no.size(); i++)
                	{
			        	query.delete(0,query.length());// 쿼리 초기화
						query.append("update fm_t_alarms set clear_type = 3, ");
		            	query.append("clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), ");
						query.append("cleared_by_seq_no = " + fm_listener.seq_no + ", ");
						query.append("duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S'))" 
								+ " - unix_timestamp(alarm_time) ");
						query.append("where seq_no = " + Double.parseDouble((String)v_seq_no.elementAt(i)) );	
						
						DbCommon.debugMsg("query -> " + query.toString());
	                    
	                    insRows = executeUpdate( conn, query.toString(),
	                    		new String[] { fm_listener.alarm_time, fm_listener.alarm_time } );
                	}
                    if( insRows <= 0 )
                    {
                    	DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms");
                    }
                    else
                    {
                    	DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms");
                    }
                    
                    /*
        			 * fm_t_alarms_events테이블의 검색된 알람 전부의 clear_type값 clear(3)처리
        			 */
                    for(int i=0; i<v_seq_no.size(); i++)
                	{
	        			query.delete(0,query.length());// 쿼리 초기화
	        			query.append("update fm_t_alarms_events set clear_type = 3 ");
	        			query.append("where seq_no = " + Double.parseDouble((String)v_seq_no.elementAt(i)) );
	        			
	        			DbCommon.debugMsg("query -> " + query.toString());
	                    
	                    insRows = executeUpdate( conn, query.toString(), new String[0] );
                	}
        			
        			if( insRows <= 0 )
                    {
                    	DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms_events");
                    }
                    else
                    {
                    	DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms_events");
                    }
                    
                    /* 
                     * fm_t_alarms_events테이블에 새로생성된알람추가 
                     */
                    query.delete(0,query.length());// 쿼리 초기화
                    query.append("insert into fm_t_alarms_events values(");
    				query.append(fm_listener.seq_no + ",");
    				query.append(fm_listener.level1_id + "," );
    				query.append(fm_listener.level2_id + "," );
    				query.append(fm_listener.level3_id + "," );
    				query.append(fm_listener.level4_id + "," );
    				query.append(fm_listener.level5_id + "," );
    				query.append(fm_listener.level6_id + "," );
    				query.append(fm_listener.level7_id + "," );
    				query.append(fm_listener.level8_id + "," );
    				query.append(fm_listener.level9_id + "," );
    				query.append(fm_listener.level10_id + "," );
    				query.append("?," );
    				query.append(fm_listener.event_type + "," );
    				query.append("date_format(?,'%Y-%m-%d %H:%i:%S'),");
    				query.append(fm_listener.severity + "," );
    				query.append(fm_listener.alarm_group + "," );
    				query.append("1,");
    				query.append("1,");
    				query.append("?," );
    				query.append(fm_listener.probcause_int + ")" ); 
    				
    				DbCommon.debugMsg("query -> " + query.toString());
                    
                    insRows = executeUpdate( conn, query.toString(), eventInsertParams(fm_listener) );
                    if( insRows <= 0 )
                    {
                    	DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms_events");
                    }
                    else
                    {
                    	DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms_events");
                    }
                    
                    /*
        			 * fm_t_alarms테이블에 새로생성 알람추가 
        			 */
                    query.delete(0,query.length());// 쿼리 초기화
                    query.append("insert into fm_t_alarms values(");
    				query.append(fm_listener.seq_no + ",");
    				query.append(fm_listener.level1_id + "," );
    				query.append(fm_listener.level2_id + "," );
    				query.append(fm_listener.level3_id + "," );
    				query.append(fm_listener.level4_id + "," );
    				query.append(fm_listener.level5_id + "," );
    				query.append(fm_listener.level6_id + "," );
    				query.append(fm_listener.level7_id + "," );
    				query.append(fm_listener.level8_id + "," );
    				query.append(fm_listener.level9_id + "," );
    				query.append(fm_listener.level10_id + "," );
    				query.append("?," );
    				query.append(fm_listener.event_type + "," );
    				query.append("date_format(?,'%Y-%m-%d %H:%i:%S'),");
    				query.append(fm_listener.severity + "," );
    				query.append(fm_listener.service_affect + "," );
    				query.append(fm_listener.alarm_group + "," );
    				query.append("?," );
    				query.append(fm_listener.probcause_int + "," );
    				query.append("?," );
    				query.append("?," );
    				query.append("1,");
    				query.append("'N/A'," ); 
    				query.append("null,");
    				query.append("1,");
    				query.append("'N/A',"); 
    				query.append("null,");
    				query.append("-1,");
    				query.append("1,");
    				query.append(fm_listener.reserve_int + "," );
    				query.append("?,");
    				query.append("-1,"); 
    				query.append("?,");
    				query.append("?,");
    				query.append("?)");
    				
    				DbCommon.debugMsg("query -> " + query.toString());
                    
                    insRows = executeUpdate( conn, query.toString(), alarmInsertParams(fm_listener) );
                    if( insRows <= 0 )
                    {
                    	DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms");
                    }
                    else
                    {
                    	DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms");
                    }
		        }
		        else
		        {
		        	/*
		        	 * 입력되는 알람의 시:00:00 이전에 발생한 fm_t_alarms테이블의 알람을 clear처리
		        	 */
		        	for(int i=0; i<v_seq_no.size(); i++)
                	{
			        	query.delete(0,query.length());// 쿼리 초기화
						query.append("update fm_t_alarms set clear_type = 3, ");
		            	query.append("clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), ");
						query.append("cleared_by_seq_no = " + fm_listener.seq_no + ", ");
						query.append("duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S'))" 
								+ " - unix_timestamp(alarm_time) ");
						query.append("where seq_no = " + Double.parseDouble((String)v_seq_no.elementAt(i)) + " ");
						query.append("and alarm_time < concat(?,':00:00')");
						
						DbCommon.debugMsg("query -> " + query.toString());
	                    
	                    insRows = executeUpdate( conn, query.toString(),
	                    		new String[] { fm_listener.alarm_time, fm_listener.alarm_time, ins_alarm_time } );
                	}
                    if( insRows <= 0 )
                    {
                    	DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms");
                    }
                    else
                    {
                    	DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms");
                    }
                    
                    /*
        			 * 입력되는 알람의 시:00:00 이전에 발생한 fm_t_alarms_events테이블의 알람의 clear_type값 clear(3)처리
        			 */
                    for(int i=0; i<v_seq_no.size(); i++)
                	{
	        			query.delete(0,query.length());// 쿼리 초기화
	        			query.append("update fm_t_alarms_events set clear_type = 3 ");
	        			query.append("where seq_no = " + Double.parseDouble((String)v_seq_no.elementAt(i)) + " ");
	        			query.append("and alarm_time < concat(?,':00:00')");
	        			
	        			DbCommon.debugMsg("query -> " + query.toString());
	                    
	                    insRows = executeUpdate( conn, query.toString(), new String[] { ins_alarm_time } );
                	}
                    if( insRows <= 0 )
                    {
                    	DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms_events");
                    }
                    else
                    {
                    	DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms_events");
                    }
                    
                    /*
                     * 입력되는 알람과 같은 시간대(시:00:00 ~ 시:59:59)의 fm_t_alarms테이블의 알람은
                     * alarm_time을 업데이트하고 gen_count를 +1만큼 증가 시킨다.
                     */
                    for(int i=0; i<v_seq_no.size(); i++)
                	{
	                    query.delete(0,query.length());// 쿼리 초기화
	                    query.append("update fm_t_alarms ");
	    				query.append("set alarm_time = date_format(?,'%Y-%m-%d %H:%i:%S'), ");
	    				query.append("gen_count = gen_count + 1 where seq_no = " 
	    						+ Double.parseDouble((String)v_seq_no.elementAt(i)) + " ");
	    				query.append("and alarm_time between concat(?,':00:00') ");
	    				query.append("and concat(?,':59:59')");
	    				
	    				DbCommon.debugMsg("query -> " + query.toString());
	                    
	                    insRows = executeUpdate( conn, query.toString(),
	                    		new String[] { fm_listener.alarm_time, ins_alarm_time, ins_alarm_time } );
                	}
                    if( insRows <= 0 )
                    {
                    	DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms");
                    }
                    else
                    {
                    	DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms");
                    }
                    
                    /*
                     * 입력되는 알람과 같은 시간대의 fm_t_alarms_events테이블의 알람의 alarm_time을 업데이트한다.
                     */
                    for(int i=0; i<v_seq_no.size(); i++)
                	{
	                    query.delete(0,query.length());// 쿼리 초기화
	                    query.append("update fm_t_alarms_events ");
	    				query.append("set alarm_time = date_format(?,'%Y-%m-%d %H:%i:%S') ");
	    				query.append("where seq_no = " + Double.parseDouble((String)v_seq_no.elementAt(i)) + " ");
	    				query.append("and alarm_time between concat(?,':00:00') ");
	    				query.append("and concat(?,':59:59')");
	    				
	    				DbCommon.debugMsg("query -> " + query.toString());
	                    
	                    insRows = executeUpdate( conn, query.toString(),
	                    		new String[] { fm_listener.alarm_time, ins_alarm_time, ins_alarm_time } );
                	}
                    if( insRows <= 0 )
                    {
                    	DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms_events");
                    }
                    else
                    {
                    	DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms_events");
                    }
		        }
            }
            
            stmt.close();
            
            SQLR.result = DbCommon.DB_SUCC;
            
            return SQLR;
        }
        catch( java.sql.SQLException e )
        { 
        	DbCommon.debugMsg("error occurred while setting uncleared alarm in UPD Mode");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg( SQLR );
            return SQLR;
        }
        finally
        {
            try{if(stmt != null) stmt.close();}catch(Exception e){}
        }
    }

    private static String[] eventInsertParams(Fm_T_Listener fm_listener)
    {
        return new String[] {
            String.valueOf(fm_listener.lloc),
            String.valueOf(fm_listener.alarm_time),
            String.valueOf(fm_listener.alarm_id) };
    }

    private static String[] alarmInsertParams(Fm_T_Listener fm_listener)
    {
        return new String[] {
            String.valueOf(fm_listener.lloc),
            String.valueOf(fm_listener.alarm_time),
            String.valueOf(fm_listener.alarm_id),
            String.valueOf(fm_listener.probcause_str),
            String.valueOf(fm_listener.additional_text),
            String.valueOf(fm_listener.reserve_str),
            String.valueOf(fm_listener.ne_type),
            String.valueOf(fm_listener.ne_version),
            String.valueOf(fm_listener.msg_name) };
    }

    public static SQLResult setIndeterminateClearAlarmInsModeClearByCase(
            Fm_T_Listener fm_listener) {
        SQLResult SQLR = new SQLResult();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rset = null;
        PreparedStatement selStmt = null;
        StringBuffer query = new StringBuffer();
        int db_count = 0;
        int insRows = 0;
        Vector v_seq_no = new Vector();
        Vector v_severity = new Vector();
        String dn_alias = null;

        try {
            conn = SingleConnection.getConnection();

            if (conn == null) {
                conn = LNDConnWraper.getConnection();
            }

            conn.setAutoCommit(false);
            stmt = conn.createStatement();

            // 1. fm_t_alarms에서 select(clear_type = 1)
            query.delete(0, query.length());
            query.append("select seq_no, severity ");
            query.append("from fm_t_alarms where clear_type = 1 ");
            query.append("and level1_id = " + fm_listener.level1_id + " ");
            query.append("and level2_id = " + fm_listener.level2_id + " ");
            query.append("and level3_id = " + fm_listener.level3_id + " ");
            query.append("and level4_id = " + fm_listener.level4_id + " ");
            query.append("and level5_id = " + fm_listener.level5_id + " ");
            query.append("and level6_id = " + fm_listener.level6_id + " ");
            query.append("and level7_id = " + fm_listener.level7_id + " ");
            query.append("and level8_id = " + fm_listener.level8_id + " ");
            query.append("and level9_id = " + fm_listener.level9_id + " ");
            query.append("and level10_id = " + fm_listener.level10_id + " ");
            query.append("and lloc = ? ");
            query.append("and alarm_id = ? ");
            query.append("and probcause_int = " + fm_listener.probcause_int);
            query.append(" ");
            query.append("order by alarm_time asc");

            DbCommon.debugMsg("query -> " + query.toString());
            selStmt = conn.prepareStatement(query.toString());
            selStmt.setString(1, String.valueOf(fm_listener.lloc));
            selStmt.setString(2, String.valueOf(fm_listener.alarm_id));
            rset = selStmt.executeQuery();

            while (rset.next()) // Clear할 대상이 없다면 Clear Alarm과 Source Alarm
            // 둘 모두 fm_t_alarms에 넣어야 한다.
            // 그렇지 않으면 Clear한 후 꼭 fm_t_alarms,
            // fm_t_alarms_events 둘 다 넣어야 한다.
            {
                v_seq_no.add(rset.getString("seq_no"));
                v_severity.add(rset.getString("severity"));
                db_count++;
            }

            rset.close();

            // fm_t_alarms에 select된 것이 있다.
            if (db_count >= 1) {
                // 2.A fm_t_alarms: set clear_type = 2
                for (int i = 0; i < v_seq_no.size(); i++) {
                    query.delete(0, query.length());
                    query.append("update fm_t_alarms set clear_type = 2, ");
                    query.append("clear_time =" + " date_format(?,'%Y-%m-%d %H:%i:%S'), ");
                    query.append("cleared_by_seq_no =" + " "
                            + fm_listener.seq_no + ", ");

                    // Duration Time 계산하는 부분 쿼리
                    query.append("duration_time = "
                            + "unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) ");

                    query.append("where seq_no = "
                            + Double.parseDouble((String) v_seq_no.elementAt(i)));

                    DbCommon.debugMsg("query -> " + query.toString());
                    insRows = executeUpdate(conn, query.toString(), new String[] {
                            String.valueOf(fm_listener.alarm_time),
                            String.valueOf(fm_listener.alarm_time) });

                    if (insRows <= 0) {
                        DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
                    } else {
                        DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
                    }

                    // 2.B fm_t_alarms_events: set clear_type = 2

                    query.delete(0, query.length());
                    query.append("update fm_t_alarms_events set clear_type = 2 ");
                    query.append("where seq_no = "
                            + Double.parseDouble((String) v_seq_no.elementAt(i)));

                    DbCommon.debugMsg("query -> " + query.toString());
                    insRows = stmt.executeUpdate(query.toString());

                    if (insRows <= 0) {
                        DbCommon
                                .debugMsg("[fail] update clear alarm to fm_t_alarms_events");
                    } else {
                        DbCommon
                                .debugMsg("[success] update clear alarm to fm_t_alarms_events");
                    }

                    // 3. fm_t_alarm 의 펼치고 접기를 위한(In / Out) Event를 저장한다.
                    if (i < v_seq_no.size()) {
                        // Get dn_alias
                        SQLR = DbCommon.getAlias(fm_listener.level1_id,
                                fm_listener.level2_id, fm_listener.level3_id,
                                fm_listener.level4_id, fm_listener.level5_id,
                                fm_listener.level6_id, fm_listener.level7_id,
                                fm_listener.level8_id, fm_listener.level9_id,
                                fm_listener.level10_id);

                        if (SQLR.result == DbCommon.DB_SUCC) {
                            dn_alias = SQLR.FRV_string;
                        } else {
                            dn_alias = "N/A";
                        }

                        query.delete(0, query.length());
                        query.append("insert into fm_t_listener");
                        query.append("(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,");
                        query.append("level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias,");
                        query
                                .append("event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,");
                        query
                                .append("probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) ");
                        query.append("values(");
                        query.append("?,");
                        query.append("?,");
                        query.append("?,");
                        query.append(fm_listener.level1_id + ",");
                        query.append(fm_listener.level2_id + ",");
                        query.append(fm_listener.level3_id + ",");
                        query.append(fm_listener.level4_id + ",");
                        query.append(fm_listener.level5_id + ",");
                        query.append(fm_listener.level6_id + ",");
                        query.append(fm_listener.level7_id + ",");
                        query.append(fm_listener.level8_id + ",");
                        query.append(fm_listener.level9_id + ",");
                        query.append(fm_listener.level10_id + ",");
                        query.append("?,");
                        query.append("?,");

                        // event_type은 무조건 2가 온다.
                        query.append("2" + ",");

                        // display_type은 무조건 50이 온다.
                        query
                                .append("50"
                                        + ",");

                        query.append("date_format(?, '%Y-%m-%d %H:%i:%S')" + ",");

                        // severity는 clear에 의해 clear되는 alarm의 severity가 들어간다.
                        query
                                .append(Integer
                                        .parseInt((String) v_severity
                                                .elementAt(i))
                                        + ",");

                        // service_affect은 무조건 -1이 온다.
                        query.append("-1" + ",");

                        // alarm_group은 무조건 12가 온다.
                        query.append("12" + ",");

                        query.append("'" + Integer
                                .toString(3004) + "',");

                        query.append("-1,");

                        query.append("?,");
                        query.append("?,");
                        query.append(fm_listener.clear_type + ",");
                        query.append("3004" + ",");
                        query.append("?)");

                        DbCommon.debugMsg("query -> " + query.toString());
                        insRows = executeUpdate(conn, query.toString(), new String[] {
                                String.valueOf(fm_listener.ne_type),
                                String.valueOf(fm_listener.ne_version),
                                String.valueOf(fm_listener.msg_name),
                                String.valueOf(fm_listener.lloc),
                                String.valueOf(dn_alias),
                                String.valueOf(fm_listener.alarm_time),
                                String.valueOf(fm_listener.probcause_str),
                                String.valueOf(fm_listener.additional_text),
                                String.valueOf(fm_listener.reserve_str) });

                        if (insRows <= 0) {
                            DbCommon
                                    .debugMsg("[fail] insert event to fm_t_listener");
                        } else {
                            DbCommon
                                    .debugMsg("[success] insert event to fm_t_listener");
                        }
                    }
                }
            }
            // fm_t_alarms에 select된 것이 없다.
            else {
                // 2.C fm_t_alarms_events: insert Clear Alarm
                query.delete(0, query.length());
                query.append("insert into fm_t_alarms_events values(");
                query.append(fm_listener.seq_no + ",");
                query.append(fm_listener.level1_id + ",");
                query.append(fm_listener.level2_id + ",");
                query.append(fm_listener.level3_id + ",");
                query.append(fm_listener.level4_id + ",");
                query.append(fm_listener.level5_id + ",");
                query.append(fm_listener.level6_id + ",");
                query.append(fm_listener.level7_id + ",");
                query.append(fm_listener.level8_id + ",");
                query.append(fm_listener.level9_id + ",");
                query.append(fm_listener.level10_id + ",");
                query.append("?,");
                query.append(fm_listener.event_type + ",");
                query.append("date_format(?,'%Y-%m-%d %H:%i:%S'),");
                query.append("5" + ",");
                query.append(fm_listener.alarm_group + ",");
                query.append("1" + ",");
                query.append("2" + ",");
                query.append("?,");
                query.append(fm_listener.probcause_int + ")");

                DbCommon.debugMsg("query -> " + query.toString());
                insRows = executeUpdate(conn, query.toString(), eventInsertParams(fm_listener));

                if (insRows <= 0) {
                    DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
                } else {
                    DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events");
                }

                // 2.D fm_t_alarms: insert Source Alarm Which cleared "INS"
                // Mode Clear Alarm
                query.delete(0, query.length());
                query.append("insert into fm_t_alarms values(");
                query.append(fm_listener.seq_no + ",");
                query.append(fm_listener.level1_id + ",");
                query.append(fm_listener.level2_id + ",");
                query.append(fm_listener.level3_id + ",");
                query.append(fm_listener.level4_id + ",");
                query.append(fm_listener.level5_id + ",");
                query.append(fm_listener.level6_id + ",");
                query.append(fm_listener.level7_id + ",");
                query.append(fm_listener.level8_id + ",");
                query.append(fm_listener.level9_id + ",");
                query.append(fm_listener.level10_id + ",");
                query.append("?,");
                query.append(fm_listener.event_type + ",");
                query.append("date_format(?,'%Y-%m-%d %H:%i:%S'),");
                query.append("5" + ",");
                query
                        .append(fm_listener.service_affect + ","); // service_affect
                // (=
                // event_level)
                query.append(fm_listener.alarm_group + ",");
                query.append("?,");
                query.append(fm_listener.probcause_int + ",");
                query.append("?,");
                query.append("?,");
                query.append("1" + ","); // used_yn
                query.append("'N/A'" + ","); // used_mark
                query.append("null,"); // used_event_time
                query.append("2" + ","); // clear_type
                query.append("'N/A'" + ","); // cleared_by_used
                query.append("date_format(?,'%Y-%m-%d %H:%i:%S'),");
                query.append("-1" + ",");
                query.append("1" + ","); // ack
                query.append(fm_listener.reserve_int + ","); // reserve_int
                query.append("?,");// reserve_str
                query.append("0" + ","); // occur_count
                query.append("?,"); // ne_type
                query.append("?,"); // ne_version
                query.append("?)");//msg_name

                DbCommon.debugMsg("query -> " + query.toString());
                insRows = executeUpdate(conn, query.toString(), new String[] {
                        String.valueOf(fm_listener.lloc),
                        String.valueOf(fm_listener.alarm_time),
                        String.valueOf(fm_listener.alarm_id),
                        String.valueOf(fm_listener.probcause_str),
                        String.valueOf(fm_listener.additional_text),
                        String.valueOf(fm_listener.alarm_time),
                        String.valueOf(fm_listener.reserve_str),
                        String.valueOf(fm_listener.ne_type),
                        String.valueOf(fm_listener.ne_version),
                        String.valueOf(fm_listener.msg_name) });

                if (insRows <= 0) {
                    DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
                } else {
                    DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
                }
            }

            stmt.close();
            SQLR.result = DbCommon.DB_SUCC;
        } catch (SQLException e) {
            DbCommon
                    .debugMsg("error occurred while setting indeterminate clear alarm in INS Mode & Clear By Case");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
        } finally {
            if (selStmt != null) {
                try {
                    selStmt.close();
                } catch (Exception e) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                }
            }
        }

        return SQLR;
    }

   /**
    * Records a clear event. If an outstanding alarm (clear_type 1) matches on all ten level ids,
    * lloc, mapped severity, alarm_id and probcause_int, the oldest match is marked cleared.
    * Otherwise the clear is inserted into fm_t_alarms_events, fm_t_alarms and fm_t_listener. Any
    * run without SQLException returns result 10000.
    */
   public static SQLResult setClearAlarmInsModeClearByCase(Fm_T_Listener fm_listener){
      SQLResult   SQLR           = new SQLResult();
      Connection  conn           = null; 
      Statement   stmt           = null;
      PreparedStatement pstmt    = null;
      ResultSet   rset           = null;
      StringBuffer query         = new StringBuffer();
      int db_count               = 0;
      int insRows                = 0;
      Vector v_seq_no            = new Vector();
      String dn_alias            = null;   

      try {
         // SingleConnection is tried first. LNDConnWraper is used only when it returns null.
         conn = SingleConnection.getConnection();
         if (conn == null) {
            conn = LNDConnWraper.getConnection();  
         }
         conn.setAutoCommit(false);
         stmt = conn.createStatement();

         // map the incoming severity code (11..15) to the stored severity number (1..5)
         int target_severity_number = 0; 
         // Any severity outside 11..15 leaves the value at 0. The search then looks for severity
         // 0, and the inserts below store 0.
         if (fm_listener.severity == 11) {
            target_severity_number = 1;
         } else if (fm_listener.severity == 12) {
            target_severity_number = 2;
         } else if (fm_listener.severity == 13) {
            target_severity_number = 3;
         } else if (fm_listener.severity == 14) {
            target_severity_number = 4;
         } else if (fm_listener.severity == 15) {
            target_severity_number = 5;
         } 
         query.delete(0, query.length());
         query.append("select seq_no ");
         query.append("from fm_t_alarms where clear_type = 1 ");
         // lloc and alarm_id are bound as parameters 1 and 2 below. The level ids, severity and
         // probcause_int are written into the query text.
         query.append("and level1_id = "    + fm_listener.level1_id    + " ");
         query.append("and level2_id = "    + fm_listener.level2_id    + " ");
         query.append("and level3_id = "    + fm_listener.level3_id    + " ");
         query.append("and level4_id = "    + fm_listener.level4_id    + " ");
         query.append("and level5_id = "    + fm_listener.level5_id    + " ");
         query.append("and level6_id = "    + fm_listener.level6_id    + " ");
         query.append("and level7_id = "    + fm_listener.level7_id    + " ");
         query.append("and level8_id = "    + fm_listener.level8_id    + " ");
         query.append("and level9_id = "    + fm_listener.level9_id    + " ");
         query.append("and level10_id = "   + fm_listener.level10_id   + " ");
         query.append("and lloc = ? ");
         query.append("and severity = "    + target_severity_number  + " ");
         query.append("and alarm_id = ? ");
         query.append("and probcause_int = " + fm_listener.probcause_int+ " ");
         query.append("order by alarm_time asc");

         DbCommon.debugMsg("query -> " + query.toString());
         pstmt = conn.prepareStatement(query.toString());
         pstmt.setString(1, String.valueOf(fm_listener.lloc));
         pstmt.setString(2, String.valueOf(fm_listener.alarm_id));
         rset = pstmt.executeQuery();
         while (rset.next()){v_seq_no.add(rset.getString("seq_no")); db_count++;} 
         rset.close();
         pstmt.close();
         
         // With no outstanding alarm to clear, the clear itself is stored as a new row, written
         // with clear_type 2.
         if (db_count >= 1)
         {
            query.delete(0, query.length());
            query.append("update fm_t_alarms set clear_type = 2, ");
            query.append("clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), ");
            query.append("cleared_by_seq_no = "+fm_listener.seq_no+", ");
            // The duration is in seconds, clear time minus raise time. For example, raised at
            // 10:00:00 and cleared at 10:05:30 gives 330.
            query.append("duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) ");
            // Only element 0 is cleared. Because of the ascending alarm_time order, that is the
            // oldest match, and any later matches keep clear_type 1. The seq_no text is parsed as
            // a double, so "123" is written as 123.0. Non-numeric text throws
            // NumberFormatException, which the SQLException handler does not catch.
            query.append("where seq_no = "+Double.parseDouble((String)v_seq_no.elementAt(0)));
            DbCommon.debugMsg("query -> " + query.toString());
            pstmt = conn.prepareStatement(query.toString());
            // Both placeholders take the incoming alarm_time, so clear_time and the end of
            // duration_time are the same instant.
            pstmt.setString(1, String.valueOf(fm_listener.alarm_time));
            pstmt.setString(2, String.valueOf(fm_listener.alarm_time));
            insRows = pstmt.executeUpdate();
            pstmt.close();
            // A zero row count is only logged. It does not stop the later steps or change the
            // returned result.
            if (insRows <= 0) DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
            else DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
   
            query.delete(0, query.length());
            query.append("update fm_t_alarms_events set clear_type = 2 ");
            query.append("where seq_no = "+Double.parseDouble((String)v_seq_no.elementAt(0)));
            DbCommon.debugMsg("query -> " + query.toString());
            // This uses the plain statement, with the same seq_no that was just cleared in
            // fm_t_alarms.
            insRows = stmt.executeUpdate(query.toString());
            if (insRows <= 0) DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
            else DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
         }
         
         else {
            query.delete(0, query.length());
            // There is no column list here, so the values must follow the table's column order
            // exactly. Placeholders: 1 lloc, 2 alarm_time, 3 alarm_id.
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
            query.append(target_severity_number + ","); 
            query.append(fm_listener.alarm_group+","); 
            query.append("1,"); 
            query.append("2,"); 
            query.append("?,"); 
            query.append(fm_listener.probcause_int+")"); 
      
            DbCommon.debugMsg("query -> " + query.toString());
            pstmt = conn.prepareStatement(query.toString());
            pstmt.setString(1, String.valueOf(fm_listener.lloc));
            pstmt.setString(2, String.valueOf(fm_listener.alarm_time));
            pstmt.setString(3, String.valueOf(fm_listener.alarm_id));
            insRows = pstmt.executeUpdate();
            pstmt.close();
            if (insRows <= 0) DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
            else DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events***");

            query.delete(0, query.length());
            // This is a positional insert like the one above. Its placeholders, in order, are
            // lloc, alarm_time, alarm_id, probcause_str, additional_text, alarm_time, reserve_str,
            // ne_type, ne_version, msg_name. Adding or moving a "?" means renumbering every
            // setString below.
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
            query.append(target_severity_number + ","); 
            query.append(fm_listener.service_affect+",");              
            query.append(fm_listener.alarm_group+","); 
            query.append("?,"); 
            query.append(fm_listener.probcause_int+","); 
            query.append("?,"); 
            query.append("?,"); 
            query.append("1,"); 
            query.append("'N/A',"); 
            query.append("null,"); 
            query.append("2,"); 
            query.append("'N/A',"); 
            query.append("date_format(?,'%Y-%m-%d %H:%i:%S'),"); 
            query.append("-1,"); 
            query.append("1,"); 
            query.append(fm_listener.reserve_int+","); 
            query.append("?,"); 
            query.append("0,");
            query.append("?,"); 
            query.append("?,"); 
            query.append("?)"); 
            DbCommon.debugMsg("query -> " + query.toString());
            pstmt = conn.prepareStatement(query.toString());
            pstmt.setString(1, String.valueOf(fm_listener.lloc));
            pstmt.setString(2, String.valueOf(fm_listener.alarm_time));
            pstmt.setString(3, String.valueOf(fm_listener.alarm_id));
            pstmt.setString(4, String.valueOf(fm_listener.probcause_str));
            pstmt.setString(5, String.valueOf(fm_listener.additional_text));
            pstmt.setString(6, String.valueOf(fm_listener.alarm_time));
            pstmt.setString(7, String.valueOf(fm_listener.reserve_str));
            pstmt.setString(8, String.valueOf(fm_listener.ne_type));
            pstmt.setString(9, String.valueOf(fm_listener.ne_version));
            pstmt.setString(10, String.valueOf(fm_listener.msg_name));
            insRows = pstmt.executeUpdate();
            pstmt.close();
            if (insRows <= 0) DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
            else DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
   
            // This replaces SQLR with the alias lookup's result. The end of the try then overwrites its
            // result field with 10000, so a failed lookup only changes the stored alias to "N/A".
            // The returned object is still the lookup's.
            SQLR = DbCommon.getAlias(fm_listener.level1_id, fm_listener.level2_id, fm_listener.level3_id, fm_listener.level4_id, fm_listener.level5_id, fm_listener.level6_id, fm_listener.level7_id, fm_listener.level8_id, fm_listener.level9_id, fm_listener.level10_id);
            if (SQLR.result == DbCommon.DB_SUCC)
               dn_alias = SQLR.FRV_string;
            else
               dn_alias = "N/A";
                        
            query.delete(0, query.length());
            query.append("insert into fm_t_listener");
            query.append("(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,");
            query.append("level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias,");
            query.append("event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,");
            query.append("probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) ");
            query.append("values(");
            query.append("?,");
            query.append("?,");
            query.append("?,");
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
            query.append("?,");
            query.append("2,");
            query.append("50,");
            query.append("date_format(?, '%Y-%m-%d %H:%i:%S'),");
            query.append(target_severity_number + ",");
            query.append("-1,");
            query.append("12,");
            // The alarm_id column gets the fixed text '3004' and reserve_int gets 3004, whatever
            // the incoming alarm_id is. clear_type comes from the input.
            query.append("'"+Integer.toString(3004)+"',");
            query.append("1,");
            query.append("?,");
            query.append("?,");
            query.append(fm_listener.clear_type+","); 
            query.append("3004,");
            query.append("?)");
      
            DbCommon.debugMsg("query -> " + query.toString());
            pstmt = conn.prepareStatement(query.toString());
            pstmt.setString(1, String.valueOf(fm_listener.ne_type));
            pstmt.setString(2, String.valueOf(fm_listener.ne_version));
            pstmt.setString(3, String.valueOf(fm_listener.msg_name));
            pstmt.setString(4, String.valueOf(fm_listener.lloc));
            pstmt.setString(5, String.valueOf(dn_alias));
            pstmt.setString(6, String.valueOf(fm_listener.alarm_time));
            pstmt.setString(7, String.valueOf(fm_listener.probcause_str));
            pstmt.setString(8, String.valueOf(fm_listener.additional_text));
            pstmt.setString(9, String.valueOf(fm_listener.reserve_str));
            insRows = pstmt.executeUpdate();
            pstmt.close();
            if (insRows <= 0) DbCommon.debugMsg("[fail] insert event to fm_t_listener");
            else DbCommon.debugMsg("[success] insert event to fm_t_listener");
         }          
         // Closing here and again in finally is harmless, because closing an already closed JDBC
         // statement has no effect.
         stmt.close(); 
         SQLR.result = DbCommon.DB_SUCC;
      }
      catch(SQLException e){
         DbCommon.debugMsg("error occurred while setting clear alarm in INS Mode & Clear By Case");
         SQLR = DbCommon.sqlError(e, SQLR);
         DbCommon.printErrMsg(SQLR);
         return SQLR;
      }
      finally {
         // Only the statements are closed. The connection is left open, and rset is closed only on
         // the normal path.
         try { if (stmt     != null) stmt.close();} catch(Exception e){ } 
         try { if (pstmt    != null) pstmt.close();} catch(Exception e){ } 
      }
      return SQLR;
   }

/**
 * fm_t_listener 테이블에 Event DB Insert 하는 Class 
 * 
 */
	/**
	* Uncleared Alarm 처리 : INS/Clear by Case Mode 
	*/	
	public static SQLResult setUnclearAlarmInsModeClearByCase (Fm_T_Listener fm_listener)
	{
	    // Inserts the event into fm_t_alarms_events and then fm_t_alarms on one connection. Result
	    // 10000 is returned once both statements have run, even if either affected no rows.
	    SQLResult SQLR = new SQLResult();
		
		Connection conn = null;
	    Statement stmt = null;
	    
	    StringBuffer query = new StringBuffer();
	    
	    int insRows = 0;
	    
	    try {
	    	// SingleConnection is tried first, and LNDConnWraper only when it returns null.
	    	conn = SingleConnection.getConnection();
	        if (conn == null)
	            conn = LNDConnWraper.getConnection();
	        // Auto-commit is off and this method issues no commit or rollback, so the rows written
	        // below stay in the connection's open transaction when it returns. The connection is
	        // not closed here.
	        conn.setAutoCommit(false);
	    	stmt = conn.createStatement();
			
	    	/**************************************************************
	    	 * fm_t_alarms_events 에 저장
	    	 **************************************************************/	    	
	        query.delete(0, query.length());
	        query.append("insert into fm_t_alarms_events values(");
	        query.append( fm_listener.seq_no + "," );
	    	query.append( fm_listener.level1_id + "," );
	    	query.append( fm_listener.level2_id + "," );
	    	query.append( fm_listener.level3_id + "," );
	    	query.append( fm_listener.level4_id + "," );
	    	query.append( fm_listener.level5_id + "," );
	    	query.append( fm_listener.level6_id + "," );
	    	query.append( fm_listener.level7_id + "," );
	    	query.append( fm_listener.level8_id + "," );
	    	query.append( fm_listener.level9_id + "," );
	    	query.append( fm_listener.level10_id + "," );
	    	query.append( "?," );
	    	query.append( fm_listener.event_type + "," );
	    	query.append( "date_format(?," + "'%Y-%m-%d %H:%i:%S'),");
	    	query.append( fm_listener.severity + "," );
	    	query.append( fm_listener.alarm_group + "," );
	    	query.append( 1 + "," );			//Alarm 테이블에 저장되므로( Alarm Type) 무조건 1
	    	query.append( 1 + "," );			//ALARM 상태 정보 
	    	query.append( "?," );
	    	query.append( fm_listener.probcause_int + ")");

	        DbCommon.debugMsg("query -> " + query.toString() );	    	
	    	// The three values fill the markers in order: lloc, alarm_time inside date_format, and
	    	// alarm_id. A count of 0 is only logged, and the method still reports 10000.
	    	insRows = executeUpdate(conn, query.toString(), new String[] {
	    			String.valueOf(fm_listener.lloc),
	    			String.valueOf(fm_listener.alarm_time),
	    			String.valueOf(fm_listener.alarm_id) });
	    	if (insRows <= 0)
	            DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms_events");
	        else
	            DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms_events");	    	
	    	
	    	/**************************************************************
	    	 * fm_t_alarms 에 저장
	    	 **************************************************************/   	 	    			    	
	    	query.delete(0, query.length());
	    	// This is a positional insert with no column list. The appended order must match the
	    	// column order of fm_t_alarms exactly, since any change to that table shifts every
	    	// value.
	    	query.append("insert into fm_t_alarms values(");
	    	query.append( fm_listener.seq_no + "," );
	    	query.append( fm_listener.level1_id + "," );
	    	query.append( fm_listener.level2_id + "," );
	    	query.append( fm_listener.level3_id + "," );
	    	query.append( fm_listener.level4_id + "," );
	    	query.append( fm_listener.level5_id + "," );
	    	query.append( fm_listener.level6_id + "," );
	    	query.append( fm_listener.level7_id + "," );
	    	query.append( fm_listener.level8_id + "," );
	    	query.append( fm_listener.level9_id + "," );
	    	query.append( fm_listener.level10_id + "," );
	    	query.append( "?," );
	    	query.append( fm_listener.event_type + "," ); 
	    	query.append( "date_format(?," + "'%Y-%m-%d %H:%i:%S'),");
	    	query.append( fm_listener.severity + "," );
	    	query.append( fm_listener.service_affect + "," );
	    	query.append( fm_listener.alarm_group + "," );
	    	query.append( "?," );
	    	query.append( fm_listener.probcause_int + "," );
	    	query.append( "?," ); 
	    	query.append( "?," ); 
	    	query.append( "1," );			//#alarm_status 초기값은 uncleared
	    	query.append( "'N/A'," );		//#acked_by 초기값은 N/A
	    	query.append( "null,");	//#acked_time 초기값은 null
	    	query.append( "1," );			//#ack_status 초기값은 not ack
	    	query.append( "'N/A'," );		//#operator_note 초기값은 N/A
	    	query.append( "null,"); //#operator_note_updatetime 초기값은 null
	    	query.append( "-1," );			//#alarm ticket unkown
	    	query.append( "1," ); 			//#mappingtype 임의의 값
	    	query.append( fm_listener.reserve_int + "," ); 
	    	query.append( "?," );
	    	query.append( "-1," ); 
	    	query.append( "?," );
	    	query.append( "?," );
	    	query.append( "?)" );
	    	
	        DbCommon.debugMsg("query -> " + query.toString() );
	    	// Nine values are bound in marker order: lloc, alarm_time, alarm_id, probcause_str,
	    	// additional_text, reserve_str, ne_type, ne_version, msg_name. If a field is a null
	    	// reference, String.valueOf binds the text "null" rather than SQL NULL.
	    	insRows = executeUpdate(conn, query.toString(), new String[] {
	    			String.valueOf(fm_listener.lloc),
	    			String.valueOf(fm_listener.alarm_time),
	    			String.valueOf(fm_listener.alarm_id),
	    			String.valueOf(fm_listener.probcause_str),
	    			String.valueOf(fm_listener.additional_text),
	    			String.valueOf(fm_listener.reserve_str),
	    			String.valueOf(fm_listener.ne_type),
	    			String.valueOf(fm_listener.ne_version),
	    			String.valueOf(fm_listener.msg_name) });
	    	if (insRows <= 0)
	            DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms");
	        else
	            DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms");	    		    			    	
	    	
	    	stmt.close();
	    	SQLR.result = DbCommon.DB_SUCC;
	    } catch (SQLException e) {
	    	DbCommon.debugMsg("error occurred while setting uncleared alarm in INS Mode & Clear By Case");
	    	// Any SQLException ends the method here with the error in SQLR. A row from an insert
	    	// that already ran stays in the open transaction.
	    	SQLR = DbCommon.sqlError(e, SQLR);
	    	DbCommon.printErrMsg(SQLR);
	    	return SQLR;
	    } finally {
	    	if (stmt != null) {
	    		try {stmt.close();} catch (Exception ignored) {}
	    	}
	    }
	    return SQLR;
	}		
	
	
	
	/**
	* Indeterminate Clear Alarm 처리 : INS/Clear All Mode
	*/	
	public static SQLResult setIndeterminateClearAlarmInsModeClearAll (Fm_T_Listener fm_listener)
	{
	    // Clears every fm_t_alarms row with clear_type 1 that matches the event's ten level ids,
	    // lloc, alarm_id and probcause_int, and writes one fm_t_listener row per cleared alarm. If
	    // none match, the event is stored as a new alarm row instead.
	    SQLResult SQLR = new SQLResult();
		
		Connection conn = null;
	    Statement stmt = null;
	    ResultSet rset = null;
	    PreparedStatement selStmt = null;
	    
	    StringBuffer query = new StringBuffer();
	    
	    int db_count=0;			//DB에서 Select한 횟수 
	    int insRows = 0;
	    // v_seq_no and v_severity are filled together, so index i in both refers to the same
	    // selected row.
	    Vector v_seq_no = new Vector();
	    Vector v_severity = new Vector();
	    String dn_alias = null;
	    
	    try {
	    	conn = SingleConnection.getConnection();
	        if (conn == null)
	            conn = LNDConnWraper.getConnection();
	        conn.setAutoCommit(false);
	    	stmt = conn.createStatement();	  
	    	
	    	/**********************************************************************
			 * fm_t_alarms 에서 해당 Event의 clear_type 필드가 1인 레코드를 Select
			 * select시 alarm_time 필드를 기준으로  오름 차순으로 정렬 
			 **********************************************************************/    	
	    	query.delete(0, query.length());
	    	query.append("select seq_no, severity ");
	    	// Only rows still at clear_type = 1 are candidates, so rows already set to 2 by an
	    	// earlier clear are not matched again.
	    	query.append("from fm_t_alarms where clear_type = 1 ");
	    	query.append("and level1_id = " + fm_listener.level1_id + " ");
	    	query.append("and level2_id = " + fm_listener.level2_id + " ");
	    	query.append("and level3_id = " + fm_listener.level3_id + " ");
	    	query.append("and level4_id = " + fm_listener.level4_id + " ");
	    	query.append("and level5_id = " + fm_listener.level5_id + " ");
	    	query.append("and level6_id = " + fm_listener.level6_id + " ");
	    	query.append("and level7_id = " + fm_listener.level7_id + " ");
	    	query.append("and level8_id = " + fm_listener.level8_id + " ");
	    	query.append("and level9_id = " + fm_listener.level9_id + " ");
	    	query.append("and level10_id = " + fm_listener.level10_id + " ");
	    	query.append("and lloc = ? ");
	    	query.append("and alarm_id = ? ");
	    	query.append("and probcause_int = " + fm_listener.probcause_int);
	    	// Ascending alarm_time makes the oldest matching alarm get cleared and reported first.
	    	query.append(" order by alarm_time asc");	    	
	    	
	    	DbCommon.debugMsg("query -> " + query.toString());
	    	selStmt = conn.prepareStatement(query.toString());
	    	selStmt.setString(1, String.valueOf(fm_listener.lloc));
	    	selStmt.setString(2, String.valueOf(fm_listener.alarm_id));
	    	rset = selStmt.executeQuery();
	    	while (rset.next()){
	    		v_seq_no.add(rset.getString("seq_no"));		//해당 Event의 Seq No.
	    		v_severity.add(rset.getString("severity"));	//해당 Event의 Severity
	    		db_count++;									//db 카운트 
	    	}
	    	
	    	// The result set is closed before the updates run on the same connection.
	    	rset.close();	    	
	    	
	    	// db_count always equals v_seq_no.size() here. With no match, the event is stored as a
	    	// new alarm row instead of clearing anything.
	    	if (db_count>=1)	//해당 Event를 Internal DB에서 발견한 경우 
	    	{
	    		for (int i=0; i<v_seq_no.size(); i++)
	    		{	    		
	    			/******************************************************************
	    			 * fm_t_alarms 에서 해당 Event의 clear_type 필드를 2로 세팅
	    			 ******************************************************************/
	    			query.delete(0, query.length());
	    			query.append("update fm_t_alarms set clear_type = 2, ");
	    			// clear_time and duration_time both take the incoming alarm_time, which is why
	    			// it is bound twice. An alarm raised at 10:00:00 and cleared at 10:05:30 gets
	    			// a duration_time of 330 seconds.
	    			query.append( "clear_time = " + "date_format(?," + "'%Y-%m-%d %H:%i:%S'), " );
	    			// Each cleared alarm is linked to the seq_no of the event that cleared it.
	    			query.append( "cleared_by_seq_no = " + fm_listener.seq_no + ", ");
	    			query.append( "duration_time = unix_timestamp(date_format(?," + "'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) ");
	    			// Double.parseDouble turns a stored seq_no of "42" into 42.0, so the WHERE
	    			// clause reads seq_no = 42.0. The fm_t_alarms_events update below matches on
	    			// the same converted value.
	    			query.append( "where seq_no = " + Double.parseDouble((String) v_seq_no.elementAt(i)));
	    	    	
	    			DbCommon.debugMsg("query -> " + query.toString() );
	    			insRows = executeUpdate(conn, query.toString(), new String[] {
	    					String.valueOf(fm_listener.alarm_time),
	    					String.valueOf(fm_listener.alarm_time) });
	    			if (insRows <= 0)
	    	            DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
	    	        else
	    	            DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
	    			
	    			/******************************************************************
	    			 * fm_t_alarms_events 에서 해당 Event의 clear_type 필드를 2로 세팅
	    			 ******************************************************************/
	    			query.delete(0, query.length());
	    			query.append("update fm_t_alarms_events set clear_type = 2 ");
	    			query.append( "where seq_no = " + Double.parseDouble((String) v_seq_no.elementAt(i)));

	    			DbCommon.debugMsg("query -> " + query.toString() );
	    			// This update has no markers and runs on the plain Statement.
	    			insRows = stmt.executeUpdate(query.toString());
	    			if (insRows <= 0)
	    	            DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
	    	        else
	    	            DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
	    			
	    			if (i < v_seq_no.size() )
	    			{
	    				// SQLR is reused for the alias lookup. Its result is overwritten with
	    				// 10000 after the loop, so a failed lookup only leaves "N/A" as the alias
	    				// and does not fail the method.
	    				SQLR = DbCommon.getAlias(fm_listener.level1_id, 
	    										 fm_listener.level2_id,
	    										 fm_listener.level3_id,
	    										 fm_listener.level4_id,
	    										 fm_listener.level5_id, 
	    										 fm_listener.level6_id, 
	    										 fm_listener.level7_id, 
	    										 fm_listener.level8_id, 
	    										 fm_listener.level9_id,
	    										 fm_listener.level10_id);

	    				if(SQLR.result == DbCommon.DB_SUCC)
	    					dn_alias = SQLR.FRV_string;
	    				else	    				
	    					dn_alias = "N/A";	    
	    						    				
	    				/**************************************************************
	    				 * fm_t_listener 에 Event 삽입
	    				 **************************************************************/	    				
	    				query.delete(0, query.length());
	    				query.append("insert into fm_t_listener");
	    				query.append("(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,");
	    				query.append("level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias,");
	    				query.append("event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,");	    				
	    				query.append("probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) ");
	    				query.append("values(");
	    				query.append("?,");
	    				query.append("?,");
	    				query.append("?,");
	    				query.append(fm_listener.level1_id + ",");
	    				query.append(fm_listener.level2_id + ",");
	    				query.append(fm_listener.level3_id + ",");
	    				query.append(fm_listener.level4_id + ",");
	    				query.append(fm_listener.level5_id + ",");
	    				query.append(fm_listener.level6_id + ",");	    				
	    				query.append(fm_listener.level7_id + ",");
	    				query.append(fm_listener.level8_id + ",");
	    				query.append(fm_listener.level9_id + ",");
	    				query.append(fm_listener.level10_id + ",");
	    				query.append("?,");
	    				query.append("?,");
	    				query.append(2 + ",");
	    				query.append(50 + ",");
	    				query.append("date_format(?, '%Y-%m-%d %H:%i:%S')," );
	    				// The severity written here comes from the stored alarm row at index i,
	    				// not from the incoming event. A non-integer value throws
	    				// NumberFormatException, which the SQLException handler does not catch.
	    				query.append( Integer.parseInt((String) v_severity.elementAt(i)) + "," );
	    				query.append(-1 + ",");
	    				query.append(12 + ",");
	    				// The same number 3004 goes into alarm_id as a quoted string and into
	    				// reserve_int unquoted below.
	    				query.append("'" + Integer.toString(3004) + "',");	    				    				    					    				
	    				query.append(-1 + ",");
	    				query.append("?,");
	    				query.append("?,");
	    				query.append(fm_listener.clear_type + ",");	    				
	    				query.append(3004 + ",");
	    				query.append("?)");
	    				
	    				DbCommon.debugMsg("query -> " + query.toString() );	    					    				
	    				// Nine values are bound in marker order: ne_type, ne_version, msg_name,
	    				// lloc, dn_alias, alarm_time, probcause_str, additional_text, reserve_str.
	    				insRows = executeUpdate(conn, query.toString(), new String[] {
	    						String.valueOf(fm_listener.ne_type),
	    						String.valueOf(fm_listener.ne_version),
	    						String.valueOf(fm_listener.msg_name),
	    						String.valueOf(fm_listener.lloc),
	    						String.valueOf(dn_alias),
	    						String.valueOf(fm_listener.alarm_time),
	    						String.valueOf(fm_listener.probcause_str),
	    						String.valueOf(fm_listener.additional_text),
	    						String.valueOf(fm_listener.reserve_str) });
	    			    if (insRows <= 0)
	    			    	 DbCommon.debugMsg("[fail] insert event to fm_t_listener");
	    			     else 
	    			         DbCommon.debugMsg("[success] insert event to fm_t_listener");	    				    				
	    			}
	    		}
	    	}
	    	else				//해당 Event를 Internal DB에서 발견하지 못한 경우 
	    	{
		    	/**************************************************************
		    	 * fm_t_alarms_events 에 저장
		    	 **************************************************************/	    	
		        query.delete(0, query.length());
		        query.append("insert into fm_t_alarms_events values(");
		        query.append( fm_listener.seq_no + "," );
		    	query.append( fm_listener.level1_id + "," );
		    	query.append( fm_listener.level2_id + "," );
		    	query.append( fm_listener.level3_id + "," );
		    	query.append( fm_listener.level4_id + "," );
		    	query.append( fm_listener.level5_id + "," );
		    	query.append( fm_listener.level6_id + "," );
		    	query.append( fm_listener.level7_id + "," );
		    	query.append( fm_listener.level8_id + "," );
		    	query.append( fm_listener.level9_id + "," );
		    	query.append( fm_listener.level10_id + "," );
		    	query.append( "?," );
		    	query.append( fm_listener.event_type + "," );
		    	query.append( "date_format(?," + "'%Y-%m-%d %H:%i:%S'),");
		    	// Severity is the literal 5 here, not fm_listener.severity as in the uncleared
		    	// path.
		    	query.append( 5 + "," );
		    	query.append( fm_listener.alarm_group + "," );
		    	query.append( 1 + "," );			//Alarm 테이블에 저장되므로( Alarm Type) 무조건 1
		    	// Status is 2 here, where the uncleared path writes 1.
		    	query.append( 2 + "," );			//ALARM 상태 정보 
		    	query.append( "?," );
		    	query.append( fm_listener.probcause_int + ")");

		        DbCommon.debugMsg("query -> " + query.toString() );	    	
		    	insRows = executeUpdate(conn, query.toString(), new String[] {
		    			String.valueOf(fm_listener.lloc),
		    			String.valueOf(fm_listener.alarm_time),
		    			String.valueOf(fm_listener.alarm_id) });
		    	if (insRows <= 0)
		            DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
		        else
		            DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events");
		    	
		    	
		    	/**************************************************************
		    	 * fm_t_alarms 에 저장
		    	 **************************************************************/   	 	    			    	
		    	query.delete(0, query.length());
		    	query.append("insert into fm_t_alarms values(");
		    	query.append( fm_listener.seq_no + "," );
		    	query.append( fm_listener.level1_id + "," );
		    	query.append( fm_listener.level2_id + "," );
		    	query.append( fm_listener.level3_id + "," );
		    	query.append( fm_listener.level4_id + "," );
		    	query.append( fm_listener.level5_id + "," );
		    	query.append( fm_listener.level6_id + "," );
		    	query.append( fm_listener.level7_id + "," );
		    	query.append( fm_listener.level8_id + "," );
		    	query.append( fm_listener.level9_id + "," );
		    	query.append( fm_listener.level10_id + "," );
		    	query.append( "?," );
		    	query.append( fm_listener.event_type + "," ); 
		    	query.append( "date_format(?," + "'%Y-%m-%d %H:%i:%S'),");
		    	// The literal 5 is used again instead of the event's severity, matching the
		    	// fm_t_alarms_events row above.
		    	query.append( 5 + "," );
		    	query.append( fm_listener.service_affect + "," );
		    	query.append( fm_listener.alarm_group + "," );
		    	query.append( "?," );
		    	query.append( fm_listener.probcause_int + "," );
		    	query.append( "?," ); 
		    	query.append( "?," ); 
		    	query.append( 1 + "," );			//#alarm_status 초기값은 uncleared
		    	query.append( "'N/A'," );		//#acked_by 초기값은 N/A
		    	query.append( "null,");	//#acked_time 초기값은 null
		    	// ack_status gets 2 here, where the uncleared path writes 1.
		    	query.append( 2 + "," );
		    	query.append( "'N/A'," );		//#operator_note 초기값은 N/A
		    	// operator_note_updatetime is bound to alarm_time here instead of the empty string
		    	// used in the uncleared path, so this insert takes ten values.
		    	query.append( "date_format(?,'%Y-%m-%d %H:%i:%S'),");
		    	query.append( -1 + "," );			//#alarm ticket unkown
		    	query.append( 1 + "," ); 			//#mappingtype 임의의 값
		    	query.append( fm_listener.reserve_int + "," ); 
		    	query.append( "?," );
		    	// The value is 0 here, where the uncleared path writes -1.
		    	query.append( 0 + "," );
		    	query.append( "?," );
		    	query.append( "?," );
		    	query.append( "?)" );

		    	
		        DbCommon.debugMsg("query -> " + query.toString() );
		    	// alarm_time appears twice, second and sixth, to fill the markers for alarm_time
		    	// and operator_note_updatetime.
		    	insRows = executeUpdate(conn, query.toString(), new String[] {
		    			String.valueOf(fm_listener.lloc),
		    			String.valueOf(fm_listener.alarm_time),
		    			String.valueOf(fm_listener.alarm_id),
		    			String.valueOf(fm_listener.probcause_str),
		    			String.valueOf(fm_listener.additional_text),
		    			String.valueOf(fm_listener.alarm_time),
		    			String.valueOf(fm_listener.reserve_str),
		    			String.valueOf(fm_listener.ne_type),
		    			String.valueOf(fm_listener.ne_version),
		    			String.valueOf(fm_listener.msg_name) });
		    	if (insRows <= 0)
		            DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
		        else
		            DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");	    	
	    	}	
	    	
	    	stmt.close();
	    	SQLR.result = DbCommon.DB_SUCC;
	    } catch (SQLException e) {
	    	DbCommon.debugMsg("error occurred while setting indeterminate clear alarm in INS Mode & Clear All");
	    	SQLR = DbCommon.sqlError(e, SQLR);
	    	DbCommon.printErrMsg(SQLR);
	    	return SQLR;
	    } finally {
	    	if (selStmt != null) {
	    		try {selStmt.close();} catch (Exception ignored) {}
	    	}
	    	if (stmt != null) {
	    		try {stmt.close();} catch (Exception ignored) {}
	    	}
	    }
	    return SQLR;	   		
	}

	/**
	 * Binds each entry as a string to the ? markers, 1-based and in array order. The array must
	 * hold exactly one value per marker, in the same left-to-right order as the SQL. The statement
	 * is closed even when execution throws, and the JDBC update count is returned.
	 */
	private static int executeUpdate(Connection conn, String sql, String[] params) throws SQLException
	{
	    // prepareStatement runs before the try, so a failure there leaves nothing to close.
	    PreparedStatement pstmt = conn.prepareStatement(sql);
	    try {
	    	for (int i = 0; i < params.length; i++)
	    		pstmt.setString(i + 1, params[i]);
	    	return pstmt.executeUpdate();
	    } finally {
	    	pstmt.close();
	    }
	}

/**
 * Static JDBC helpers for the listener daemon; each call gets its own connection and statements
 * and keeps no state between calls.
 */
    /**
     * clear alarm 의 cleared_by_seq_no 설정 (history X)
     * 관련 테이블 (fm_t_alarms, fm_t_alarms_events, fm_t_listener)
     */
    public static SQLResult setClearAlarmInsModeClearAll(Fm_T_Listener fm_listener)
    {
        // Two paths: if uncleared matching alarms exist, each is marked cleared by this event;
        // otherwise the clear event is stored as a new uncleared alarm plus a listener row.
        SQLResult SQLR = new SQLResult();
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        int db_count = 0;
        int insRows = 0;
        Vector v_seq_no = new Vector();
        String dn_alias = null;

        try {
        	// SingleConnection is tried first, and LNDConnWraper is used only when it returns
        	// null.
        	conn = SingleConnection.getConnection();
        	if( conn == null ) {
        		conn = LNDConnWraper.getConnection();
        	}
            // Auto-commit is turned off before the first statement so every statement below runs
            // in one transaction on this connection.
            conn.setAutoCommit(false);

            /* 현재 발생되는 Alarm 과 동일한 Alarm 을 조회한다. */
            int target_severity_number = 0;
            // Severities 11 to 15 map to 1 to 5 (13 gives 3); any other value leaves 0, so the
            // lookup then matches only severity-0 rows and the inserts store 0.
            if (fm_listener.severity == 11) target_severity_number = 1;
            else if (fm_listener.severity == 12) target_severity_number = 2;
            else if (fm_listener.severity == 13) target_severity_number = 3;
            else if (fm_listener.severity == 14) target_severity_number = 4;
            else if (fm_listener.severity == 15) target_severity_number = 5;

            // The same buffer is reused for every statement, so it is emptied before each new
            // query is built.
            query.delete(0, query.length());
            query.append("select seq_no ");
            query.append("from fm_t_alarms where clear_type = 1 ");
            query.append("and level1_id = " + fm_listener.level1_id + " ");
            query.append("and level2_id = " + fm_listener.level2_id + " ");
            query.append("and level3_id = " + fm_listener.level3_id + " ");
            query.append("and level4_id = " + fm_listener.level4_id + " ");
            query.append("and level5_id = " + fm_listener.level5_id + " ");
            query.append("and level6_id = " + fm_listener.level6_id + " ");
            query.append("and level7_id = " + fm_listener.level7_id + " ");
            query.append("and level8_id = " + fm_listener.level8_id + " ");
            query.append("and level9_id = " + fm_listener.level9_id + " ");
            query.append("and level10_id = " + fm_listener.level10_id + " ");
            query.append("and lloc = ? ");
            query.append("and severity = " + target_severity_number + " ");
            query.append("and alarm_id = ? ");
            query.append("and probcause_int = " + fm_listener.probcause_int + " ");
            // Ascending alarm_time puts the newest matching alarm last, which the loop relies on
            // when it skips the last listener insert.
            query.append("order by alarm_time asc");

            DbCommon.debugMsg("query -> " + query.toString());
            // The two ? placeholders take lloc and alarm_id, in that order; the other fields are
            // written into the SQL text.
            stmt = prepare(conn, stmt, query.toString(), new String[] {
                    String.valueOf(fm_listener.lloc), String.valueOf(fm_listener.alarm_id) });
            rset = stmt.executeQuery();
            while (rset.next()) {
    			v_seq_no.add(rset.getString("seq_no"));
                db_count++;
            } // while
            // The result set is closed before prepare() closes its statement and replaces it.
            rset.close();
            
			// db_count always equals v_seq_no.size(), so zero matches takes the insert path.
			if( db_count >= 1 ) {
				/* clear alarm(s) 존재 시 */
				/* fm_t_alarms -> cleared_by_seq_no == clear 이벤트 seq_no 저장
				 * 해당 이벤트에 대한 alarm 을 모두 처리해 줌 */
				for( int i=0; i < v_seq_no.size(); i++) {
		            query.delete(0, query.length());
		            // Setting clear_type to 2 takes the row out of the clear_type = 1 lookup, so a
		            // later clear event will not match it again.
		            query.append("update fm_t_alarms set clear_type = " + 2 + ", ");
		            // alarm_time is bound twice, once for clear_time and once for the duration. An
		            // alarm at 10:00:00 cleared at 10:05:30 gets duration_time 330.
		            query.append("clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), ");
		            query.append("cleared_by_seq_no = " + fm_listener.seq_no + ", ");
		            query.append("duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) "); // duration = clear time - alarm time
		            // seq_no goes through Double.parseDouble, so "123" is written as 123.0. A
		            // non-numeric value throws NumberFormatException, which the SQLException
		            // handler does not catch.
		            query.append("where seq_no = " + Double.parseDouble( (String)v_seq_no.elementAt(i) ));
		            
    	            DbCommon.debugMsg("query -> " + query.toString() );
    	            stmt = prepare(conn, stmt, query.toString(), new String[] {
    	                    String.valueOf(fm_listener.alarm_time), String.valueOf(fm_listener.alarm_time) });
    	            insRows = stmt.executeUpdate();
    	            // A zero row count is only logged, and processing goes on with the next
    	            // statement.
    	            if( insRows <= 0 ) {
    	            	DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
    	            } else {
    	            	DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
    	            }
    	            
		            query.delete(0, query.length());
		            query.append("update fm_t_alarms_events set clear_type = " + 2 + " ");
		            query.append("where seq_no = " + Double.parseDouble( (String)v_seq_no.elementAt(i) ));
		            
                    DbCommon.debugMsg("query -> " + query.toString() );
		            stmt = prepare(conn, stmt, query.toString(), new String[0]);
		            insRows = stmt.executeUpdate();
		            if( insRows <= 0 ) {
						DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
		            } else {
						DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
		            }
		            
					/* 마지막을 제외한 clear alarm 은 fm_t_listener 에 insert 한다. */
					if( i < v_seq_no.size() - 1 ) {
						// A listener row is written for every matched alarm except the last
						// (newest). With a single match this path writes no listener row.
						SQLR = DbCommon.getAlias(fm_listener.level1_id,fm_listener.level2_id,fm_listener.level3_id,fm_listener.level4_id,fm_listener.level5_id,fm_listener.level6_id,fm_listener.level7_id,fm_listener.level8_id,fm_listener.level9_id,fm_listener.level10_id);
						// Any result other than 10000 from the alias lookup stores "N/A" as
						// location_alias.
						if( SQLR.result == DbCommon.DB_SUCC ) {
							dn_alias = SQLR.FRV_string;
						} else {
							dn_alias = "N/A";
						}
						
			            query.delete(0, query.length());
			            // The 28 values below must stay in the order of this column list. The nine
			            // ? take ne_type, ne_version, msg_name, lloc, alias, alarm_time,
			            // probcause_str, additional_text and reserve_str, in that order.
			            query.append("insert into fm_t_listener");
			            query.append("(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,");
			            query.append("level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias,");
			            query.append("event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,");
			            query.append("probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) ");
			            query.append("values(");
			            query.append("?,");
			            query.append("?,");
			            query.append("?,");
			            query.append( fm_listener.level1_id + ",");
			            query.append( fm_listener.level2_id + ",");
			            query.append( fm_listener.level3_id + ",");
			            query.append( fm_listener.level4_id + ",");
			            query.append( fm_listener.level5_id + ",");
			            query.append( fm_listener.level6_id + ",");
			            query.append( fm_listener.level7_id + ",");
			            query.append( fm_listener.level8_id + ",");
			            query.append( fm_listener.level9_id + ",");
			            query.append( fm_listener.level10_id + ",");
			            query.append( "?,");
			            query.append( "?,");
			            query.append( 2 + ",");
			            query.append( 50 + ","); //display_type 50 for clear event
			            query.append( "date_format(?, '%Y-%m-%d %H:%i:%S'),");
			            query.append( target_severity_number + ",");
			            query.append( "-1,");
			            query.append( "12,");
			            // alarm_id is written as the quoted literal '3004' rather than the event's
			            // alarm_id, and reserve_int below is also 3004.
			            query.append( "'" + Integer.toString(3004) + "',");
			            // This path writes probcause_int -1; the path for unmatched clears writes
			            // 1 in the same column.
			            query.append( "-1,");	// probcause_int
			            query.append( "?,");
			            query.append( "?,");
			            query.append( fm_listener.clear_type + ",");
			            query.append( "3004,");
			            query.append( "?)");

			            DbCommon.debugMsg("query -> " + query.toString() );
			            // String.valueOf turns a null reference into the text "null", so such a
			            // field is stored as that text, not as SQL NULL.
			            stmt = prepare(conn, stmt, query.toString(), new String[] {
			                    String.valueOf(fm_listener.ne_type), String.valueOf(fm_listener.ne_version),
			                    String.valueOf(fm_listener.msg_name), String.valueOf(fm_listener.lloc),
			                    String.valueOf(dn_alias), String.valueOf(fm_listener.alarm_time),
			                    String.valueOf(fm_listener.probcause_str), String.valueOf(fm_listener.additional_text),
			                    String.valueOf(fm_listener.reserve_str) });
			            insRows = stmt.executeUpdate();
			            if( insRows <= 0 ) {
							DbCommon.debugMsg("[fail] insert event to fm_t_listener");
			            } else { 
							DbCommon.debugMsg("[success] insert event to fm_t_listener");
			            }
					}
				} // for
			} else {
				/* clear alarm(s) 이 Stored 되지 않은 경우 */
				/* clear event -> fm_t_alarms_events 에 clear event 삽입 */
	            query.delete(0, query.length());
	            // There is no column list, so these 18 values must follow the table's column order
	            // exactly; the three ? are lloc, alarm_time and alarm_id.
	            query.append("insert into fm_t_alarms_events values(");
	            // The stored row is keyed by the clear event's own seq_no.
	            query.append( fm_listener.seq_no + ",");
	            query.append( fm_listener.level1_id + ",");
	            query.append( fm_listener.level2_id + ",");
	            query.append( fm_listener.level3_id + ",");
	            query.append( fm_listener.level4_id + ",");
	            query.append( fm_listener.level5_id + ",");
	            query.append( fm_listener.level6_id + ",");
	            query.append( fm_listener.level7_id + ",");
	            query.append( fm_listener.level8_id + ",");
	            query.append( fm_listener.level9_id + ",");
	            query.append( fm_listener.level10_id + ",");
	            query.append( "?,");
	            query.append( fm_listener.event_type + ",");
	            query.append( "date_format(?,'%Y-%m-%d %H:%i:%S'),");
	            query.append( target_severity_number + ",");
	            query.append( fm_listener.alarm_group + ",");
	            query.append( "1,");	//clear_type 추가
	            query.append( 2 + ",");	//notification_type 추가
	            query.append( "?,");
	            query.append( fm_listener.probcause_int + ")");
	            
				DbCommon.debugMsg("query -> " + query.toString() );
	            stmt = prepare(conn, stmt, query.toString(), new String[] {
	                    String.valueOf(fm_listener.lloc), String.valueOf(fm_listener.alarm_time),
	                    String.valueOf(fm_listener.alarm_id) });
	            insRows = stmt.executeUpdate();
	            if( insRows <= 0 ) {
					DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
	            } else {
					DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events***");
	            }

	            /* clear alarm -> fm_t_alarms 에 clear alarm 삽입 */
	            query.delete(0, query.length());
	            // This is also a positional insert. The ten ? are lloc, alarm_time, alarm_id,
	            // probcause_str, additional_text, alarm_time, reserve_str, ne_type, ne_version and
	            // msg_name, in that order.
	            query.append("insert into fm_t_alarms values(");
	            query.append( fm_listener.seq_no + ",");
	            query.append( fm_listener.level1_id + ",");
	            query.append( fm_listener.level2_id + ",");
	            query.append( fm_listener.level3_id + ",");
	            query.append( fm_listener.level4_id + ",");
	            query.append( fm_listener.level5_id + ",");
	            query.append( fm_listener.level6_id + ",");
	            query.append( fm_listener.level7_id + ",");
	            query.append( fm_listener.level8_id + ",");
	            query.append( fm_listener.level9_id + ",");
	            query.append( fm_listener.level10_id + ",");
	            query.append( "?,");
	            query.append( fm_listener.event_type + ",");
	            query.append( "date_format(?,'%Y-%m-%d %H:%i:%S'),");
	            query.append( target_severity_number + ",");
	            query.append( fm_listener.service_affect + ",");
	            query.append( fm_listener.alarm_group + ",");
	            query.append( "?,");
	            query.append( fm_listener.probcause_int + ",");
	            query.append( "?,");
	            query.append( "?,");
	            // The row is stored with clear_type 1, so a later clear event's lookup can still
	            // find and clear it.
	            query.append( 1 + ",");	//clear_type 추가
	            query.append( "'N/A',");	//cleared_by_user 초기화
	            query.append( "null,");	//clear_time 초기화
	            query.append( 2 + ",");	//notification_type 추가
	            query.append( "'N/A',");	//notification_user 초기화
	            // original_alarm_time takes the same alarm_time as the alarm_time column.
	            query.append( "date_format(?,'%Y-%m-%d %H:%i:%S'),");	//original_alarm_time
	            query.append( "-1,");	// cleared_by
	            query.append( "1,");	// alarm_priority 추가
	            query.append( fm_listener.reserve_int + ",");
	            query.append( "?,");
	            query.append( "0," );						// force_clear
	            query.append( "?,");		// ne_type;
	            query.append( "?,");
	            query.append( "?)");

				DbCommon.debugMsg("query -> " + query.toString() );
	            stmt = prepare(conn, stmt, query.toString(), new String[] {
	                    String.valueOf(fm_listener.lloc), String.valueOf(fm_listener.alarm_time),
	                    String.valueOf(fm_listener.alarm_id), String.valueOf(fm_listener.probcause_str),
	                    String.valueOf(fm_listener.additional_text), String.valueOf(fm_listener.alarm_time),
	                    String.valueOf(fm_listener.reserve_str), String.valueOf(fm_listener.ne_type),
	                    String.valueOf(fm_listener.ne_version), String.valueOf(fm_listener.msg_name) });
	            insRows = stmt.executeUpdate();
	            if( insRows <= 0 ) {
					DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
	            } else {
					DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
	            }
                
				// The alias is looked up again because this path has not fetched it yet.
				SQLR = DbCommon.getAlias(fm_listener.level1_id,fm_listener.level2_id,fm_listener.level3_id,fm_listener.level4_id,fm_listener.level5_id,fm_listener.level6_id,fm_listener.level7_id,fm_listener.level8_id,fm_listener.level9_id,fm_listener.level10_id);
				if( SQLR.result == DbCommon.DB_SUCC ) {
					dn_alias = SQLR.FRV_string;
				} else {
					dn_alias = "N/A";
				}
				
	            query.delete(0, query.length());
	            query.append("insert into fm_t_listener");
	            query.append("(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,");
	            query.append("level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias,");
	            query.append("event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,");
	            query.append("probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) ");
	            query.append("values(");
	            query.append("?,");
	            query.append("?,");
	            query.append("?,");
	            query.append( fm_listener.level1_id + ",");
	            query.append( fm_listener.level2_id + ",");
	            query.append( fm_listener.level3_id + ",");
	            query.append( fm_listener.level4_id + ",");
	            query.append( fm_listener.level5_id + ",");
	            query.append( fm_listener.level6_id + ",");
	            query.append( fm_listener.level7_id + ",");
	            query.append( fm_listener.level8_id + ",");
	            query.append( fm_listener.level9_id + ",");
	            query.append( fm_listener.level10_id + ",");
	            query.append( "?,");
	            query.append( "?,");
	            query.append( 2 + ",");
	            query.append( 50 + ","); //display_type 50 for clear event
	            query.append( "date_format(?, '%Y-%m-%d %H:%i:%S'),");
	            query.append( target_severity_number + ",");
	            query.append( "-1,");
	            query.append( "12,");
	            query.append( "'" + Integer.toString(3004) + "',");
	            // probcause_int is 1 here, against -1 in the matched-alarm path.
	            query.append( 1 + ",");
	            query.append( "?,");
	            query.append( "?,");
	            query.append( fm_listener.clear_type + ",");
	            query.append( "3004,");
	            query.append( "?)");

	            DbCommon.debugMsg("query -> " + query.toString() );
	            stmt = prepare(conn, stmt, query.toString(), new String[] {
	                    String.valueOf(fm_listener.ne_type), String.valueOf(fm_listener.ne_version),
	                    String.valueOf(fm_listener.msg_name), String.valueOf(fm_listener.lloc),
	                    String.valueOf(dn_alias), String.valueOf(fm_listener.alarm_time),
	                    String.valueOf(fm_listener.probcause_str), String.valueOf(fm_listener.additional_text),
	                    String.valueOf(fm_listener.reserve_str) });
	            insRows = stmt.executeUpdate();
	            if( insRows <= 0 ) {
					DbCommon.debugMsg("[fail] insert event to fm_t_listener");
	            } else { 
					DbCommon.debugMsg("[success] insert event to fm_t_listener");
	            }
			} // fm_t_alarm 에 등록되지 않은 alarm 에 대한 clear event 처리
            // The last statement is closed here; the finally block closes it again, and closing a
            // closed JDBC statement does nothing.
            stmt.close();			
            // Success is reported as 10000 even when individual statements affected no rows, and
            // it overwrites whatever getAlias left in result.
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
        } catch (SQLException e) {
            // Only SQLException is turned into an error result; other exceptions leave the method.
            DbCommon.debugMsg("error occurred while setting clear alarm in INS Mode & Clear All");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            return SQLR;
        } finally {
            // Errors while closing are ignored so they cannot replace the result or exception
            // already in flight.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception logOrIgnore) {}
            }
        } // finally
    } // setClearAlarmInsModeClearAll()

    /**
     * Closes the previous statement before preparing the next, so at most one is open. Parameters
     * are bound as strings at 1-based positions, and the array must match the placeholders in
     * count and order; an empty array is for SQL without placeholders.
     */
    private static PreparedStatement prepare(Connection conn, PreparedStatement prev, String sql, String[] params) throws SQLException
    {
        if (prev != null) {
            prev.close();
        }
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            ps.setString(i + 1, params[i]);
        }
        return ps;
    }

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
			query.append("null,");
			query.append("1,");
			query.append("'N/A',");
			query.append("null,");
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
			SQLR.result = DbCommon.DB_SUCC;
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
