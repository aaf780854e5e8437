/*
 * Synchronizes a network element's alarms. Requests are marked as tabular with a 10000 timeout,
 * and the element's uncleared alarms are read from the database. The message then runs through the
 * SNMP extractor and is sent over RMI to the "ni.snmp" service. If the reply's RESULT is "OK",
 * each alarm read before the send is written back as a clear event through one shared listener
 * record. The alarm query runs before the extract and send, so the alarms cleared are those
 * present at that point.
 */
package com.samsung.nms.mf.OS7x.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.fm.Fm_T_Listener;
import com.samsung.nms.extract.snmp.SnmpExtractorHelper;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.log.LogWriter;

import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class AlarmSyncRequest implements MyHandler {
	/**
	 * A single listener record is reused by every call. getUnclearedAlarms fills its type, version
	 * and name fields, and clearAlarmsByDn overwrites the rest once per row, so the two must run
	 * in that order. Concurrent calls on one handler would share it.
	 */
	Fm_T_Listener clearAlarm = new Fm_T_Listener();

  public AbstractList handleMessage(Map message) {
    LogUtil.info("AlarmSyncRequest : handleMessage()");
    message.put("MSG.TYPE", "tabular");
    message.put("TIMEOUT", new Integer(10000));
    
		Map body = new HashMap();
		// The map created above is replaced at once by the message's own BODY, so TIMEOUT lands in
		// that existing map. A message without BODY throws NullPointerException here.
		body = (Map)message.get("BODY");
		body.put("TIMEOUT", new Integer(10000));
		message.put("BODY", body);
		
    LogUtil.info("request :"+ message);          
    SQLResult SQLRst = getUnclearedAlarms(message);
    try{                                  
      LogUtil.info("Before : SnmpExtractorHelper.extract(message)");              
      SnmpExtractorHelper.extract(message);
      LogUtil.info("After : SnmpExtractorHelper.extract(message)");
    } catch (Exception e) {
      LogUtil.info("Exception : "+e);
      e.printStackTrace();
    }                                  
    LogUtil.info("AlarmSyncRequest : extract()\n"+message);          
    
    AbstractList response = null;
    try{                                  
      response = RmiHelper.send(RmiHelper.findURL("ni.snmp"), message); 
    }catch(Exception e){  
      e.printStackTrace();
      // If the send fails, the request itself is returned as the reply, with RESULT set to
      // "NOK".
      response = new Vector(1);
      message.put("RESULT", "NOK");
      response.add(message);
    }
    // Both branches above leave at least one element, so get(0) reads the reply map or the request
    // marked "NOK".
    LogWriter.addLog((Map)response.get(0));
    LogUtil.info("response="+response);
    Map respMsg = (Map)response.get(0);
    String rst = (String)respMsg.get("RESULT");

    // Alarms are cleared only on "OK": a send that failed on a live session comes back from
    // RmiHelper with the exception text as RESULT.
    if (!"OK".equals(rst)){
      return response;
    }else{
      if (SQLRst != null){
        clearAlarmsByDn(SQLRst);
      }
    }

    return response;
  }

  /**
   * Asynchronous messages are only logged; nothing is extracted, sent or cleared.
   */
  public void onMessage(Map message) {
    LogUtil.info("AlarmSyncRequest : onMessage()");        
  }
  public SQLResult getUnclearedAlarms(Map message) {
  	clearAlarm.ne_type = (String)message.get("NE.TYPE");
  	clearAlarm.ne_version = (String)message.get("NE.VERSION");
  	clearAlarm.msg_name = (String)message.get("MSG.NAME");
		// NE.DN is separated by '.' or ','; its first three parts are the level ids
		String dnStr = (String)message.get("NE.DN");
		// For example "1.2.3" and "1,2.3" both become "1,2,3", giving ids 1, 2 and 3. Fewer than
		// three parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
		// NumberFormatException.
		dnStr = dnStr.replace('.', ',');
		String[] dn = dnStr.split(",");
		// Only the first three levels come from the DN; levels four to ten are passed as -1.
		SQLResult SQLR = DbFm.getUnclearedAlarmsOSM (
				Integer.parseInt(dn[0])
				,Integer.parseInt(dn[1])
				,Integer.parseInt(dn[2])
				,-1,-1,-1,-1,-1,-1,-1
              , "N/A"
              , new Vector()
        );

		// A null result tells handleMessage to skip clearing.
		if ((SQLR.result != DbCommon.DB_NODATA) && (SQLR.result != DbCommon.DB_FAIL)){
	    return SQLR;      
		}
  	return null;
    
  }
  public void clearAlarmsByDn(SQLResult SQLR) {
  	// The row count comes from the ALARM_ID column, and every other column is read with the same
  	// index, so all columns must have at least that many entries.
  	int alarmCnt = ((Vector)SQLR.FRV_hash.get("ALARM_ID")).size();

  	// This severity is overwritten for each row inside the loop.
  	clearAlarm.severity = 0;
  	clearAlarm.clear_type = 3;
  	clearAlarm.display_type = -1;

        Date date = new Date();
        // The timestamp is formatted once, so every clear event in this call carries the same
        // alarm_time.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        String datetime = new String(formatter.format(date));
  	clearAlarm.alarm_time = datetime;
  	
  	LogUtil.info("alarmCnt : "+ alarmCnt);
  	for(int j=0; j<alarmCnt; j++){
  		// This logs the record before the row's fields are copied in, so it shows the previous
  		// row's values.
  		LogUtil.info("clearAlarm : "+ clearAlarm);
  	
  		clearAlarm.level1_id = (Integer)((Vector)SQLR.FRV_hash.get("LEVEL1_ID")).get(j);
  		clearAlarm.level2_id = (Integer)((Vector)SQLR.FRV_hash.get("LEVEL2_ID")).get(j);
  		clearAlarm.level3_id = (Integer)((Vector)SQLR.FRV_hash.get("LEVEL3_ID")).get(j);
  		clearAlarm.level4_id = (Integer)((Vector)SQLR.FRV_hash.get("LEVEL4_ID")).get(j);
  		clearAlarm.level5_id = (Integer)((Vector)SQLR.FRV_hash.get("LEVEL5_ID")).get(j);          
  		clearAlarm.level6_id = (Integer)((Vector)SQLR.FRV_hash.get("LEVEL6_ID")).get(j);                          
  		clearAlarm.level7_id = (Integer)((Vector)SQLR.FRV_hash.get("LEVEL7_ID")).get(j);                
  		clearAlarm.level8_id = (Integer)((Vector)SQLR.FRV_hash.get("LEVEL8_ID")).get(j);                
  		clearAlarm.level9_id = (Integer)((Vector)SQLR.FRV_hash.get("LEVEL9_ID")).get(j);                
  		clearAlarm.level10_id = (Integer)((Vector)SQLR.FRV_hash.get("LEVEL10_ID")).get(j);                
  	
          clearAlarm.lloc = ((Vector)SQLR.FRV_hash.get("LLOC")).get(j).toString();    	      
          clearAlarm.alarm_id = ((Vector)SQLR.FRV_hash.get("ALARM_ID")).get(j).toString();          
          // The stored severity is offset by ten, so a stored 2 is sent as 12.
          clearAlarm.severity = ((Integer)((Vector)SQLR.FRV_hash.get("SEVERITY")).get(j)).intValue() + 10;        
          clearAlarm.alarm_group = (Integer)((Vector)SQLR.FRV_hash.get("ALARM_GROUP")).get(j);
          clearAlarm.event_type = (Integer)((Vector)SQLR.FRV_hash.get("EVENT_TYPE")).get(j);        
          clearAlarm.probcause_int = (Integer)((Vector)SQLR.FRV_hash.get("PROBCAUSE_INT")).get(j);        
          clearAlarm.probcause_str = ((Vector)SQLR.FRV_hash.get("PROBCAUSE_STR")).get(j).toString();      	      
          clearAlarm.additional_text = ((Vector)SQLR.FRV_hash.get("ADDITIONAL_TEXT")).get(j).toString();          
          clearAlarm.reserve_str = ((Vector)SQLR.FRV_hash.get("RESERVE_STR")).get(j).toString();  
          // Each alarm is inserted separately, using whatever the shared record holds after the
          // copies above.
          DbFm.insEventToListenerAutoCommit(clearAlarm);
  	}
  }
}
