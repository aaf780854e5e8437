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
 * fm_t_listener 테이블에 Event DB Insert 하는 Class 
 * 
 */

public class DbFm_Listener
{	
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
	    	query.append( "date_format('','" +"%Y-%m-%d %H:%i:%S'),");	//#acked_time 초기값은 ''
	    	query.append( "1," );			//#ack_status 초기값은 not ack
	    	query.append( "'N/A'," );		//#operator_note 초기값은 N/A
	    	query.append( "date_format('','" + "%Y-%m-%d %H:%i:%S'),"); //#operator_note_updatetime 초기값은 ''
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
	    	SQLR.result = 10000;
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

	    				if(SQLR.result == 10000)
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
		    	query.append( "date_format('','" +"%Y-%m-%d %H:%i:%S'),");	//#acked_time 초기값은 ''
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
	    	SQLR.result = 10000;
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
}
