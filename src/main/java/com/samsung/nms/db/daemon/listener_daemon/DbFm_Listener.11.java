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
 * Static JDBC helpers for the listener daemon; each call gets its own connection and statements
 * and keeps no state between calls.
 */
public class DbFm_Listener
{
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
						if( SQLR.result == 10000 ) {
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
	            query.append( "date_format('','%Y-%m-%d %H:%i:%S'),");	//clear_time 초기화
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
				if( SQLR.result == 10000 ) {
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
            SQLR.result = 10000;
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
}
