/*
 * Converts one received trap message into an Fm_T_Listener alarm. The constructor keeps the map;
 * doGeneralProcess reads the element identity, DN levels and LINEAR_VALUE fields, maps the raw
 * severity, and looks up group and probable cause in load_init_value.xmlBundle by alarm id.
 * isUnclearedAlarm can then flag the alarm from a database query.
 */
package com.samsung.nms.mf.OS7x.v1;

import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.fm.Fm_T_Listener;
import com.samsung.nms.mf.fm.load_init_value;
import com.samsung.nms.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

public class MFFmUtil {

	public static String EVENT_ID_COLDSTART = "9001";
	public static String EVENT_ID_AUTHENTICATION = "9002";

	Map							message;
	/**
	 * Filled in place by doGeneralProcess and replaced by isUnclearedAlarm, so one instance serves
	 * one alarm.
	 */
	Fm_T_Listener		alarm = new Fm_T_Listener();


	public MFFmUtil(Map _message) {
		message = _message;
	}


	public Fm_T_Listener doGeneralProcess() {
			alarm.ne_type = (String)message.get("NE.TYPE");
			alarm.ne_version = (String)message.get("NE.VERSION");
			alarm.msg_name = (String)message.get("MSG.NAME");

			// NE.DN must be an int array of at least three entries; only the first three levels
			// are set here.
			int[] dn = (int[])message.get("NE.DN");

			alarm.level1_id = dn[0];
			alarm.level2_id = dn[1];
			alarm.level3_id = dn[2];

			Map	body = (Map)message.get("BODY");
			// LINEAR_VALUE positions used: 2 alarm id bytes, 3 Integer severity, 4 six-byte MIB
			// time, 6 reserve bytes.
			Vector	values = (Vector)body.get("LINEAR_VALUE");

			// Decoded with the platform default charset; the text must match the ids below and the
			// XML ids exactly.
			String	alarmId = new String((byte[])values.get(2));
			alarm.alarm_id = alarmId;
			LogUtil.info("alarm_id=["+ alarm.alarm_id+"]");

			alarm.alarm_time = getDateTimeFromMIB((byte[])values.get(4));
			LogUtil.info("alarm_time="+alarm.alarm_time);

			int severity = ((Integer)values.get(3)).intValue();

			if(severity == 1 || severity == 2 || severity == 3){
				alarm.severity = severity;
				alarm.display_type = -1;
				alarm.event_type = 1;
			}
			else if(severity == 4){
				alarm.severity = 4;
				alarm.display_type = -1;
				alarm.event_type = 1;
			}
			else if(severity == 5){
				// For raw severity 5 the stored value depends on the id, e.g. "M007" becomes 13,
				// "O004" 12, an unlisted id 0.
				if ( alarm.alarm_id.equals("O001") )
					alarm.severity = 11;
				else if (alarm.alarm_id.equals("O004") )
					alarm.severity = 12;
				else if ( alarm.alarm_id.equals("M001") )
					alarm.severity = 11;
				else if ( alarm.alarm_id.equals("M007") )
					alarm.severity = 13;
				else if ( alarm.alarm_id.equals("M008") )
					alarm.severity = 13;
				else if ( alarm.alarm_id.equals("M011") )
					alarm.severity = 13;
				else if ( alarm.alarm_id.equals("M012") )
					alarm.severity = 13;
				else if ( alarm.alarm_id.equals("M013") )
					alarm.severity = 13;
				else if ( alarm.alarm_id.equals("T001") )
					alarm.severity = 13;
				else if ( alarm.alarm_id.equals("T002") )
					alarm.severity = 13;
				else if ( alarm.alarm_id.equals("S001") )
					alarm.severity = 13;
				else if (alarm.alarm_id.equals("P001") )
					alarm.severity = 12;
				else if (alarm.alarm_id.equals("P002") )
					alarm.severity = 12;
				else if (alarm.alarm_id.equals("P003") )
					alarm.severity = 12;
				else if (alarm.alarm_id.equals("P004") )
					alarm.severity = 13;
				else if (alarm.alarm_id.equals("P005") )
					alarm.severity = 13;
				else if (alarm.alarm_id.equals("P008") )
					alarm.severity = 13;
				else if (alarm.alarm_id.equals("B001") )
					alarm.severity = 13;
				else if (alarm.alarm_id.equals("B002") )
					alarm.severity = 13;
				else if (alarm.alarm_id.equals("B003") )
					alarm.severity = 13;
				else if ( alarm.alarm_id.equals("G001")  )
					alarm.severity = 12;
				else if ( alarm.alarm_id.equals("G002")  )
					alarm.severity = 12;
				else
					alarm.severity = 0;

				alarm.display_type = -1;
				alarm.event_type = 1;

			}
			else{
				// Any other raw value, such as 0 or 6, is stored as severity 6 with event type 2
				// and clear type 1.
				alarm.severity = 6;
				alarm.display_type = -1;
				alarm.event_type = 2;
				alarm.clear_type = 1;
			}

			// getString returns null for an id or attribute absent from the XML, and parseInt then
			// throws NumberFormatException, so each alarm id needs a numeric AlarmGroup.
			alarm.alarm_group = Integer.parseInt(load_init_value.xmlBundle.getString(alarmId, "AlarmGroup"));
			alarm.probcause_str = load_init_value.xmlBundle.getString(alarmId, "ProbCause");
			alarm.reserve_str = new String((byte [])values.get(6));

		return alarm;
	}




	public String getDateTimeFromSys()
  {
    Date date = new Date();
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String datetime = new String(formatter.format(date));
    return datetime;
  }

	/**
	 * Reads the first six bytes as year, month, day, hour, minute and second, prefixing "20" to
	 * the year; value needs at least six bytes.
	 */
	public String getDateTimeFromMIB(byte[] value)
  {
    String dateTime = "";
    Vector vec = new Vector();
    for (int i = 0; i < 6; i++) {
      Byte b = new Byte(value[i]);
      int j = b.intValue();
      String temp = Integer.toString(j);
      // Bytes are signed, so 7 gives "07" and 12 stays "12", while -1 keeps its sign and is not
      // padded.
      if (temp.length() < 2)
        vec.add("0" + temp);
      else
        vec.add(temp);
    }
    dateTime = "20" + vec.get(0) + "-";

    dateTime = dateTime + vec.get(1) + "-" + vec.get(2);
    dateTime = dateTime + " " + vec.get(3) + ":" + vec.get(4) + ":" + vec.get(5);
    return dateTime;
	}

	/**
	 * Modifies and returns the given object, which also becomes this instance's alarm; severities
	 * outside 1 to 3 skip the query and return unchanged.
	 */
	public Fm_T_Listener isUnclearedAlarm(Fm_T_Listener alm) {

	    SQLResult SQLR = null;
	    boolean   result = false;
		  alarm = alm;
		
	    if(alarm.severity == 1 || alarm.severity == 2 || alarm.severity == 3) 
			{
				SQLR = DbFm.isUnclearedAlarm(alarm.level1_id, alarm.level2_id, alarm.level3_id, alarm.level4_id,
				    alarm.level5_id, alarm.level6_id, alarm.level7_id, alarm.level8_id, alarm.level9_id, 
						alarm.level10_id, alarm.lloc, alarm.severity,  
				    alarm.alarm_group, alarm.alarm_id, alarm.probcause_int);
				
				result = SQLR.FRV_boolean;
			}
	    if (result) { 
				LogUtil.info(">> isUnclearedAlarm = " + result);
	      alarm.display_type = -51;
			}
	    return alarm;
	  }
}
