package com.samsung.nms.db.daemon.listener_daemon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.LNDConnWraper;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Listener에 관련된 데이터베이스 경유 클래스
 *
 */
public class DbFm_Listener {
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
        query.append("date_format('','%Y-%m-%d %H:%i:%S'),");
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

        if (SQLR.result == 10000) {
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
      SQLR.result=10000;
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

}
