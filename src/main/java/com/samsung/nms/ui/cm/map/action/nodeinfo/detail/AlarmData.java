/*
 * Holds one alarm row as strings, turning numeric severity and group codes into text through AmMsg
 * arrays.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.message.manage.AmMsg;

public class AlarmData{
	public String severity = "";
	public String alarmId = "";
	public String alarmGroup = "";
	public String lloc = "";
	public String probCause = "";
	public String alarmTime = "";
	
	public AlarmData(){		
	}
	
	public AlarmData(Object lloc, Object alarmTime, Object severity,Object alarmGroup, Object alarmId, Object probCause){
		this.lloc = lloc.toString();
		this.alarmTime = alarmTime.toString();
		// Severity and group must be decimal indexes within their AmMsg arrays, or parsing or
		// indexing throws.
		this.severity = AmMsg.severity[Integer.parseInt(severity.toString())];
		this.alarmGroup = AmMsg.group[Integer.parseInt(alarmGroup.toString())];
		this.alarmId = alarmId.toString();
		this.probCause = probCause.toString();
	}	
}
