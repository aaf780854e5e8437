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
	private static PreparedStatement pstmt15 = null;
	private static boolean pstmt15_first_flag = true;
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
			SQLR.result = 10000;
			DbCommon.debugMsg("[success] register new client into cm_t_client_list");

		}catch(SQLException e){
			DbCommon.debugMsg("[error] register new client");
			SQLR.result = 10001;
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
			SQLR.result = 10000;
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
					case 10000:
						SQLR.FRV_int = sqlr.FRV_int;
						SQLR.result = 10002;
						DbCommon.debugMsg("[inform] id changed due to no-polling for 1 min");
						break;
					case 10001:
						SQLR = sqlr;
						DbCommon.debugMsg("[error] assign another client_id");
						SQLR.FRV_int = client_id;
						break;
					default:
						DbCommon.debugMsg("[success] no data found in Listener");
						SQLR.FRV_int = client_id;
						SQLR.result = 10002;						// [message]
						break;
					}
				} else {
					SQLR.FRV_int = client_id;
					SQLR.result = 10002;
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
				SQLR.result = 10000;								// [success] update client_list
			} else {
				query.delete(0, query.length());								// update client_last_time (when sequence dismatch)
				query.append("update fm_t_client_list set last_time = now() where client_id = ");
				query.append(client_id);
				SQLR.result = 10002;								// [message]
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
}
