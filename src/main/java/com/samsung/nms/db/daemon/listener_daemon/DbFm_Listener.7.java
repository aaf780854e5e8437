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

public class DbFm_Listener
{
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
				query.append("date_format('','%Y-%m-%d %H:%i:%S')," );
				query.append("1,");
				query.append("'N/A',"); 
				query.append("date_format('','%Y-%m-%d %H:%i:%S'),");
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
    				query.append("date_format('','%Y-%m-%d %H:%i:%S'),");
    				query.append("1,");
    				query.append("'N/A',"); 
    				query.append("date_format('','%Y-%m-%d %H:%i:%S'),");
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
    				query.append("'" + fm_listener.lloc + "'," );
    				query.append(fm_listener.event_type + "," );
    				query.append("date_format('" + fm_listener.alarm_time + "','%Y-%m-%d %H:%i:%S'),");
    				query.append(fm_listener.severity + "," );
    				query.append(fm_listener.alarm_group + "," );
    				query.append("1,");
    				query.append("1,");
    				query.append("'" + fm_listener.alarm_id + "'," );
    				query.append(fm_listener.probcause_int + ")" ); 
    				
    				DbCommon.debugMsg("query -> " + query.toString());
                    
                    insRows = stmt.executeUpdate( query.toString() );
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
    				query.append("'" + fm_listener.lloc + "'," );
    				query.append(fm_listener.event_type + "," );
    				query.append("date_format('" + fm_listener.alarm_time + "','%Y-%m-%d %H:%i:%S'),");
    				query.append(fm_listener.severity + "," );
    				query.append(fm_listener.service_affect + "," );
    				query.append(fm_listener.alarm_group + "," );
    				query.append("'" + fm_listener.alarm_id + "'," );
    				query.append(fm_listener.probcause_int + "," );
    				query.append("'" + fm_listener.probcause_str + "'," );
    				query.append("'" + fm_listener.additional_text + "'," );
    				query.append("1,");
    				query.append("'N/A'," ); 
    				query.append("date_format('','%Y-%m-%d %H:%i:%S'),");
    				query.append("1,");
    				query.append("'N/A',"); 
    				query.append("date_format('','%Y-%m-%d %H:%i:%S'),");
    				query.append("-1,");
    				query.append("1,");
    				query.append(fm_listener.reserve_int + "," );
    				query.append("'" + fm_listener.reserve_str + "',");
    				query.append("-1,"); 
    				query.append("'" + fm_listener.ne_type + "',");
    				query.append("'" + fm_listener.ne_version + "',");
    				query.append("'" + fm_listener.msg_name + "')");
    				
    				DbCommon.debugMsg("query -> " + query.toString());
                    
                    insRows = stmt.executeUpdate( query.toString() );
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
            
            SQLR.result = 10000;
            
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

    private static int executeUpdate(Connection conn, String sql, String[] params) throws SQLException
    {
        PreparedStatement pstmt = conn.prepareStatement(sql);
        try
        {
            for(int i=0; i<params.length; i++)
            {
                pstmt.setString(i + 1, params[i]);
            }
            return pstmt.executeUpdate();
        }
        finally
        {
            pstmt.close();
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
}
