/*
 * Turns launcher process events into outgoing notifications through static methods that hold no
 * state. processAlarm builds one Fm_T_Listener record for a process state change and inserts it
 * with DbFm.insEventToListenerAutoCommit. The three audit methods each build a map with NE.TYPE,
 * NE.VERSION, MSG.NAME and NE.DN, plus BODY for per-task events. They pass it to fireAuditEvent,
 * which sends it over RMI to the URL found for "launcher".
 */
package com.samsung.nms.launcher.procmon;

import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.fm.Fm_T_Listener;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.DateUtil;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.NmsAlarmInfo;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ProcessAlarmGenerator {

	public static void processAlarm(String procName, int severity, String alarmFlag, boolean isHidden) {

		// The alarm id comes from the severity, the fixed code 2001 and the process name, so the
		// same process at a different severity gets its own id.
		String alarmId	= NmsAlarmInfo.getInstance().getAlarmId(severity, 2001, procName) ;
		int nmsIntDn[] = NmsAlarmInfo.getNmsIntDn();
		LogUtil.warning("processAlarm() :: " + procName + ",STATUS=" + alarmFlag + ",SEVERITY=" + severity);

		//display_type은 hidden의 경우 51로서 나타남 .
		int display_type = -1;
		// Alarms that are not hidden keep -1 in the state column.
		if(isHidden) display_type = 51; 
		
		Fm_T_Listener alarm = new Fm_T_Listener(
						-1,
						"nms", //ne_type
						"v1",//ne_version
						"rept_proc_status", //msg_name
						nmsIntDn[0], //ne_ip
						nmsIntDn[1], //ne_ip
						nmsIntDn[2], //ne_ip
						-1, //ne_id
						-1, //module_no
						-1, //trans_no
						-1, //bp1
						-1, //bp2
						-1, //bp3
						-1, //bp4
						procName, // 	body , fault_msg 
											"N/A", // 	body_etc , advise_msg
						1, // disuse_flag
						display_type, // state
						DateUtil.getCurrentTime(), //detect_time,
						severity, //raise_severity
						-1, //clear_severity
						2, // req_severity
						alarmId, //alarm_id
						-1, //opr_id
						"EMS PROCESS ALARM ("+ procName + "=" + alarmFlag + ")", //alarm_msg
						"N/A", //alarm_etc
						1, //modify_severity
						-1, //act_no 
						"N/A" //act_time
						);
		DbFm.insEventToListenerAutoCommit(alarm);	
		
		LogUtil.info("processAlarm() ::  Completed...");
	}
	
	public static void processAuditAsEmsStart() {
		// When auditing is disabled, nothing is logged or sent.
		if( !NmsAlarmInfo.isEnableAudit() ) return;
		
		Map event = new HashMap();
		event.put("NE.TYPE", "nms") ;
		event.put("NE.VERSION", "v1");
		event.put("MSG.NAME", "rept_ems_restart");
		event.put("NE.DN" , NmsAlarmInfo.getNmsDn());
		fireAuditEvent(event);
	}
	/**
	 * Same message as the EMS start event, with the task name added under BODY.
	 */
	public static void processAuditAsProcessRestart(String taskname) {
		if( !NmsAlarmInfo.isEnableAudit() ) return;
		
		Map event = new HashMap();
		event.put("NE.TYPE", "nms") ;
		event.put("NE.VERSION", "v1");
		event.put("MSG.NAME", "rept_process_restart");
		event.put("NE.DN" , NmsAlarmInfo.getNmsDn());
		event.put("BODY" , taskname);
		fireAuditEvent(event);
	}
	public static void processAuditAsProcessStop(String taskname) {
		if( !NmsAlarmInfo.isEnableAudit() ) return;
		
		Map event = new HashMap();
		event.put("NE.TYPE", "nms") ;
		event.put("NE.VERSION", "v1");
		event.put("MSG.NAME", "rept_process_stop");
		event.put("NE.DN" , NmsAlarmInfo.getNmsDn());
		event.put("BODY" , taskname);
		fireAuditEvent(event);
	}
	
	public static void fireAuditEvent(Map message) {
		LogUtil.info("[fireAuditEvent] message :" + message);
		// The RMI receiver takes a list, so the single message is wrapped in a one-element Vector.
		AbstractList list = new Vector();
		list.add(message);
		try {
			RmiHelper.receive(RmiHelper.findURL("launcher"), list);
		}
		catch (Exception e) {
			// RMI failures go to stderr, not to LogUtil, and are not rethrown, so callers never
			// learn that delivery failed.
			e.printStackTrace();
		}
	}
}
