/*
 * Checks file system usage for the local host as a singleton task of resource type 1. execute
 * first reads the stored rows. If there are none, it returns null without collecting; otherwise
 * those rows supply the previous alarm states. doJob asks a remote module over RMI for current
 * figures, grades each file system against its own threshold and, on a scheduled run, stores it.
 * The results are then sorted by name, compared with the stored snapshot to raise alarm changes,
 * and fired as one HDD event.
 */
package com.samsung.nms.mf.resmon;

import com.samsung.nms.db.gm.Gm_T_Resource;
import com.samsung.nms.db.gm.Gm_T_Threshold;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.mf.netmon.Threshold;
import com.samsung.nms.util.HostInfo;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.Platform;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class DiskTask extends ActionTask {

	private static DiskTask diskTask = null;
	
	public static final String HDD_NAME = "HDD";
	
	private DiskTask(int resourceType) {
		super(resourceType);
	}
	
	public static ActionTask getInstance() {
		if(diskTask == null) {
			diskTask = new DiskTask(1);
		}
		return diskTask;
	}

	public void execute() {
		execute(true);
	}

	public synchronized Vector execute(boolean isSchedule) {
		if(LogUtil.isAllowInfo())
			LogUtil.info("DiskTask execute... actionTime : " 
					+ actionTime);
		// DB 로부터 fs status 를 가져온다.
		Vector old = ResourceDb.getResourceDb(HostInfo.getHostName(), 1);
		if(old == null || old.size() == 0) {
			return null;
		}
		Vector v = doJob(isSchedule);
		// String.compareTo orders names by character code, so /home sorts before /var and upper
		// case sorts before lower case.
		Comparator comparator = new Comparator() {
            public int compare(Object o1, Object o2) { 
                String o1Name = ((Gm_T_Resource)o1).resource_name;
                String o2Name = ((Gm_T_Resource)o2).resource_name;
                return o1Name.compareTo(o2Name);
            }
        };
        // resource_name 순으로 정렬한다.
        Collections.sort(v, comparator);
        if(isSchedule) {
			// old was read before doJob wrote the new rows, so it still holds the previous alarm
			// states.
			alarmGen(v, old);
            ResourceAlarmGenerator.fireResourceEvent(HDD_NAME, v);
		}
		return v;
	}

	public Vector doJob(boolean isSchedule) {
		// 메시지 생성
		Map message = new HashMap();
		message.put("MSG.NAME", "get_disk_info");
		message.put("NE.TYPE",  "nms");
		message.put("NE.VERSION", Platform.getPlatform());

		Vector	fsresult = new Vector();
        
		// If the call fails before the response is read, the empty vector created above is
		// returned. A failure inside the loop returns the response rows, with only those before
		// the failure graded.
		try {
            String target = Thread.currentThread().getName();
            AbstractList list = RmiHelper.send(RmiHelper.findURL(target), message);
            
            Map responseMessage = (Map)list.get(0);
			fsresult = (Vector)responseMessage.get("DISK_STATUS");
			
			Threshold   thrd  = getThreshold();
			Gm_T_Threshold gmThreshold = null;
			Gm_T_Resource  fs = null;
			for(int i=0;i<fsresult.size();i++) {
				fs = (Gm_T_Resource)fsresult.elementAt(i);
                gmThreshold = thrd.getThreshold(fs.resource_name);
                fs.alarm_state = ResourceAlarmGenerator.getAlarmGrade(gmThreshold, fs.used_rate);
                fs.resource_type = 1;
                fs.host_name = HostInfo.getHostName();
                if(isSchedule) {
					// DB 에 업데이트 한다.
					ResourceDb.updateDb(fs);
				}
			}
		} catch (Exception e) {
			LogUtil.warning(e);
		}
        ResourceDb.printResult(fsresult);
		return fsresult;
	}

	public void alarmGen(Vector v, Vector old) {
        Gm_T_Resource newfs = null;
		Gm_T_Resource oldfs = null;
		int old_alarm_state = 0;
		for(int i=0;i<v.size();i++) {
			newfs = (Gm_T_Resource)v.elementAt(i);
			
            boolean isMatched = false;
            for(int j=0;j<old.size();j++) {
				oldfs = (Gm_T_Resource)old.elementAt(j);
				if(newfs.resource_name.equals(oldfs.resource_name)) {
					isMatched = true;
					old_alarm_state = oldfs.alarm_state; 
					break;
				}
			}
            // A file system missing from the stored rows is given a previous alarm of 0, so a new
            // one already past a threshold still gets an alarm check.
            if(!isMatched) {
				LogUtil.warning("[DISK] not matched resource_name " + newfs.resource_name);
				old_alarm_state = 0;
			}
			// checkAlarm is called only when the grade for that name changed; unchanged rows raise
			// nothing.
			if(newfs.alarm_state != old_alarm_state) {
				ResourceAlarmGenerator.checkAlarm(1, newfs.getResourceName(),
				        newfs.used_rate, old_alarm_state, newfs.alarm_state);				
				if(LogUtil.isAllowInfo()) {
					LogUtil.info("[DISK] ALARM STATUS :: OLD=" + old_alarm_state 
						+ ",NEW=" + newfs.alarm_state + ",FS=" + newfs.resource_name
						+ ",VAL=" + newfs.used_rate + "%");
				}
			}
		}		
	}

}
