/*
 * Receives event messages and reads the alarm columns from the message body as parallel vectors
 * keyed by name, taking the row count from the first column. For each row with display type -1 and
 * severity 1 to 3, it passes alarm code, group name, location, probable cause and time to
 * TreeModelApplet.fireAlarm. Any exception, such as a missing column or a value of the wrong type,
 * stops processing of the remaining rows and is only printed.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.ui.common.tree.polling.SVEventListener;

import java.util.Map;
import java.util.Vector;

public class MonitorListener implements SVEventListener {
	
	/**
	 * Column order matters: the loop reads by index, e.g. 14 is DISPLAY_TYPE, 16 SEVERITY and 19
	 * ALARM_ID.
	 */
	static final String[] columnName = new String[] {
			"SEQ_NO", "LEVEL1_ID", "LEVEL2_ID", "LEVEL3_ID", "LEVEL4_ID", "LEVEL5_ID",
			"LEVEL6_ID", "LEVEL7_ID", "LEVEL8_ID", "LEVEL9_ID", "LEVEL10_ID", "LLOC",
			"LOCATION_ALIAS", "EVENT_TYPE", "DISPLAY_TYPE", "ALARM_TIME", "SEVERITY", 
			"SERVICE_AFFECT", "ALARM_GROUP", "ALARM_ID", "PROBCAUSE_INT", "PROBCAUSE_STR",
			"ADDITIONAL_TEXT", "CLEAR_TYPE", "RESERVE_INT", "RESERVE_STR"
	};

	public void receivedEvent(Map message) {
		try {
			Map bodyTable = (Map)message.get("BODY");
		
			if(bodyTable == null)
				return;
		
			Vector[] columns = new Vector[columnName.length];
			for(int i = 0; i < columnName.length; i++) {
				columns[i] = (Vector)bodyTable.get(columnName[i]);
			}
			
			// Without SEQ_NO there is no row count, so the message is ignored.
			if( columns[0] == null ) {
				return;
			}
			
			int size = columns[0].size();
			
			int display_type = -1;
			String almCode = "";
			String almGroup = "";
			String location = "";
			String probcause = "";
			String time = "";
			int severity = 0;
			
			for(int i = 0; i < size; i++) {
				display_type = ((Integer)columns[14].get(i)).intValue();
				// 0 : generate alarm, 1 : generate/clear alarm, 2 : clear alarm
				// -1 : generate alarm which is not managed in Advisor
				
				if (display_type > -1) {
					continue;
				}
				
				severity = ((Integer)columns[16].elementAt(i)).intValue();
				if (severity > 10) {
					continue;
				}
				
				almCode = (String)columns[19].elementAt(i);
				almGroup = AmMsg.getAlmGroup(((Integer)columns[18].elementAt(i)).intValue());
				// When LLOC does not begin with "N/A", the alias and LLOC are joined with a dash;
				// otherwise only the alias is shown.
				if(!((String)columns[11].elementAt(i)).startsWith("N/A")) {
					location = columns[12].elementAt(i)+"-"+columns[11].elementAt(i);
				} else {
					location = (String)columns[12].elementAt(i);
				}
				probcause = (String)columns[21].elementAt(i);
				time = (String)columns[15].elementAt(i);
				
				// Rows with severity 0 or 4 to 10 pass the earlier check but fire nothing.
				if (0 < severity && severity <= 3)
					TreeModelApplet.fireAlarm(severity, almCode, almGroup, location, probcause, time);
			}
			
		
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
