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
            query.append("date_format('','%Y-%m-%d %H:%i:%S'),"); 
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
   
            // This replaces SQLR with the alias lookup's result. Line 251 then overwrites its
            // result field with 10000, so a failed lookup only changes the stored alias to "N/A".
            // The returned object is still the lookup's.
            SQLR = DbCommon.getAlias(fm_listener.level1_id, fm_listener.level2_id, fm_listener.level3_id, fm_listener.level4_id, fm_listener.level5_id, fm_listener.level6_id, fm_listener.level7_id, fm_listener.level8_id, fm_listener.level9_id, fm_listener.level10_id);
            if (SQLR.result == 10000)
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
         SQLR.result = 10000;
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
}
