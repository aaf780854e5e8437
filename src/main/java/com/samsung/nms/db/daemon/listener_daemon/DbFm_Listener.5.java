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
import java.util.function.Function;

public class DbFm_Listener {
	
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
				query.append("date_format('','%Y-%m-%d %H:%i:%S'),");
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
			
			SQLR.result = 10000;
			
		}catch(SQLException e) {
			DbCommon.debugMsg("error occurred while setting indeterminate clear alarm in UPD Mode");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		}finally{
			if (stmt != null) try { stmt.close(); } catch (Exception ignore){ }
		}
		
		return SQLR;
	}

}
