/*
 * Finds and fills gaps in the seq_no sequence of fm_t_listener. run calls doCheckSeqNoInListener,
 * which starts doScheduleJobInListener on a fresh instance. That loop wakes every 60 seconds and
 * asks checkListenerTable for the listener seq_no values above the highest one already recorded in
 * the alarm, event and daemon client tables. For every number missing from that sorted list it
 * calls insBulkDataToListenerTable to insert a placeholder row. Both static helpers use
 * SingleConnection, falling back to LNDConnWraper, with auto-commit on, so each placeholder is
 * committed as soon as it is inserted.
 */
package com.samsung.nms.db.daemon.listener_daemon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.LNDConnWraper;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class Check_Listener_Thread implements Runnable {
	Thread thread = new Thread();
	public Check_Listener_Thread() {
		
	}
	/**
	 * Synchronized on this instance, but the schedule runs on a new Check_Listener_Thread; an
	 * IOException from it is only logged.
	 */
	public synchronized void doCheckSeqNoInListener() {
		// Check Job Timer is initialized
		Check_Listener_Thread ct = new Check_Listener_Thread();
		try {
			ct.doScheduleJobInListener();
		}
		catch(IOException e) {
			DbCommon.debugMsg(e.toString());
		}

	}
	/**
	 * Holds this object's monitor while the check runs; wait() releases it, and after an interrupt
	 * is logged the loop calls notifyAll() and starts the check again.
	 */
	public synchronized void run() {
		while (true) {
			try {
				DbCommon.debugMsg("Thread4 ");
				doCheckSeqNoInListener();
				wait();
			}
			catch(InterruptedException e) {
				DbCommon.debugMsg(e.toString());
			}
			notifyAll();
		}
	}
	
	/**
	 * Loops with no exit, sleeping 60 seconds before each pass; an interrupt only cuts that sleep
	 * short.
	 */
	public  void doScheduleJobInListener() throws IOException {
		// Check Job Timer is Started
		while (true) {
			try {
				thread.sleep(60000);
			}
			catch(InterruptedException e) {
				DbCommon.debugMsg("[error] "+e.toString());
			}
			DbCommon.debugMsg("Checking Seq_no job is excuting.");
			
			SQLResult SQLR = new SQLResult();
			
			long curr_logical_seq_no = 0;
			long curr_vector_seq_no = 0;
		
			Vector v_seq_no = new Vector();
			
			SQLR = checkListenerTable(v_seq_no);
			
			// checkListenerTable returns DB_SUCC only after reading at least one row, so get(0)
			// and the last element exist here.
			if(SQLR.result == DbCommon.DB_SUCC){
				
				// Span from the first to the last seq_no, inclusive: for [5, 6, 9] it is 9 - 5 + 1
				// = 5, which differs from the size 3, so gaps exist.
				long difference = Long.parseLong((String)v_seq_no.get(v_seq_no.size()-1)) - Long.parseLong((String)v_seq_no.get(0)) + 1 ;

				// fill gaps in the seq_no sequence with placeholder rows
				if(difference != v_seq_no.size()){
					for(int i = 1 ; i < v_seq_no.size() ; i++){ 
				
						curr_logical_seq_no = Long.parseLong((String)v_seq_no.get(i-1)) + 1;
						curr_vector_seq_no = Long.parseLong((String)v_seq_no.get(i));

						// For the pair 6 then 9 the expected next value is 7, so j runs 0 and 1
						// and inserts 7 and 8; a failed insert does not stop the remaining ones.
						if(curr_logical_seq_no != curr_vector_seq_no){
							
							for(int j = 0 ; j < (curr_vector_seq_no - curr_logical_seq_no) ; j++){
								SQLR = insBulkDataToListenerTable(curr_logical_seq_no+j);
							}
						}
					}			
				}
			}
		}
	}
	
	/**
	 * Appends each qualifying fm_t_listener seq_no to v_seq_no as a decimal string, in ascending
	 * order. A row qualifies when its seq_no is above the largest of the max event seq_no, the max
	 * cleared_by_seq_no and the max last_seq of daemon clients, with each null max counted as 0.
	 * Returns DB_NODATA when no row qualifies; on SQLException it returns the result built by
	 * DbCommon.sqlError.
	 */
	public static SQLResult checkListenerTable(Vector v_seq_no) {
		DbCommon.traceMsg("checkListenerTable(Vector)");
		SQLResult SQLR = new SQLResult();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		int db_count = 0;
		
		try {
			conn = SingleConnection.getConnection();
			if (conn == null) conn = LNDConnWraper.getConnection();
			conn.setAutoCommit(true);
			stmt = conn.createStatement();
		
			query.delete(0, query.length());
			query.append("select seq_no from fm_t_listener ");
			query.append("where seq_no > (select max(seq_no) from ");
			query.append("(select ifnull(max(seq_no),0) seq_no from fm_t_alarms_events ");
			query.append("union all ");
			query.append("select ifnull(max(cleared_by_seq_no),0) seq_no from fm_t_alarms ");
			query.append("union all ");
			query.append("select ifnull(max(last_seq),0) seq_no from fm_t_client_list where daemon=1 ");
			query.append(") temp_table) ");
			query.append("order by seq_no");		
			
			DbCommon.debugMsg("query -> " + query.toString());
		
			rset = stmt.executeQuery(query.toString());

			while (rset.next()) {
				v_seq_no.addElement(Long.toString(rset.getLong("seq_no")));
				db_count++;
			}
			rset.close();
			stmt.close();
			if (db_count > 0) {
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get seq_no from fm_t_listener");
			}
			else if (db_count == 0) {
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[nodata] get seq_no from fm_t_listener");
			}
			return SQLR;
		}
		catch (SQLException e) {
			SQLR.errcode = e.getErrorCode();
			DbCommon.debugMsg("[error] get seq_no from fm_t_listener");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			return SQLR;
		}
		finally {
			if (stmt != null) { try { stmt.close();} catch (Exception e) {;} }
		}
	}
	/**
	 * Inserts one placeholder row with the given seq_no: text columns get 'N/A', numeric ones -1,
	 * display_type 50, and alarm_time is set by now(). No column list is given, so the 29 values
	 * must stay in the table's column order, which matches the field order of Fm_T_Listener.
	 */
	public static SQLResult insBulkDataToListenerTable(long seq_no) {
		DbCommon.traceMsg("insBulkDataToListenerTable()");
		SQLResult SQLR = new SQLResult();
		Connection conn = null;
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if (conn == null) conn = LNDConnWraper.getConnection();
		
			conn.setAutoCommit(true);
			stmt = conn.createStatement();
			
			query.delete(0, query.length());
			query.append("insert into fm_t_listener ");
			query.append("values("+seq_no+",");
			query.append("'N/A',");//ne_type
			query.append("'N/A',");//ne_version
			query.append("'N/A',");//msg_name
			query.append("-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,");//level1_id~level10_id
			query.append("'N/A',");//lloc
			query.append("'N/A',");//location_alias
			query.append("-1,");//event_type
			query.append("50,");//display_type
			query.append("now(),");//alarm_time
			query.append("-1,");//severity
			query.append("-1,");//service_affect
			query.append("-1,");//alarm_group
			query.append("'N/A',");//alarm_id
			query.append("-1,");//probcause_int
			query.append("'N/A',");//probcause_str
			query.append("'N/A',");//additional_text
			query.append("-1,");//clear_type
			query.append("-1,");//reserve_int
			query.append("'N/A')");//reserve_str
			
			DbCommon.debugMsg("query -> " + query.toString());

			stmt.executeUpdate(query.toString());
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] insert bulk alarm into fm_t_listener");
			return SQLR;
		}
		catch (SQLException e) {
			SQLR.errcode = e.getErrorCode();
			DbCommon.debugMsg("[error] insert alarm into fm_t_listener");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			
			return SQLR;
		}
		finally {
			if (stmt != null) { try { stmt.close();} catch (Exception e) {;} }
		}
	}
}
