/*
 * Checks memory usage for the local host as a singleton task of resource type 3. execute returns
 * null without collecting when no memory rows are stored. Otherwise doJob fetches the current rows
 * over RMI, grades each against the MEMORY threshold and, on a scheduled run, stores it. alarmGen
 * then compares one representative alarm from the stored rows with one from the new rows, so at
 * most one alarm check is made per run.
 */
package com.samsung.nms.mf.resmon;

import com.samsung.nms.db.gm.Gm_T_Resource;
import com.samsung.nms.db.gm.Gm_T_Threshold;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.HostInfo;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.Platform;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class MemoryTask extends ActionTask {

    private static MemoryTask memoryTask = null;
    
    public static final String MEMORY_NAME = "MEMORY";

    private MemoryTask(int resourceType) {
        super(resourceType);
    }
    
    public static ActionTask getInstance() {
        if(memoryTask == null) {
            memoryTask = new MemoryTask(3);
        }
        return memoryTask;
    }

    public void execute() {
        execute(true);
    }

	public synchronized Vector execute(boolean isSchedule) {
		if(LogUtil.isAllowInfo())
    		LogUtil.info("MemoryTask execute... actionTime : " 
                + actionTime);

    	Vector v = ResourceDb.getResourceDb(HostInfo.getHostName(), 3);
    	if(v == null || v.size() == 0) {
    		LogUtil.warning("Memory Resource size  is zero ..." );
    		return null;
    	}

    	Vector mem = doJob(isSchedule);
        if(isSchedule) {
            alarmGen(mem, v);
            ResourceAlarmGenerator.fireResourceEvent(MEMORY_NAME, mem);
        }
        return mem;
	}

	public Vector doJob(boolean isSchedule) {		
		// 메시지 생성
		Map message = new HashMap();
		message.put("MSG.NAME", "get_memory_info");
		message.put("NE.TYPE",  "nms");
		message.put("NE.VERSION", Platform.getPlatform());
		Vector v = new Vector();
		try {            
            String target = Thread.currentThread().getName();
            AbstractList list = RmiHelper.send(RmiHelper.findURL(target), message);
            
            Map responseMessage = (Map)list.get(0);
			v = (Vector) responseMessage.get("MEMORY_STATUS");
			// A response without MEMORY_STATUS counts as no rows. After a failure, whatever vector
			// v held at that moment is returned.
			if(v == null) {
				v = new Vector();
			}
            
			Gm_T_Resource mem = null;
			String hostName = HostInfo.getHostName();
			Gm_T_Threshold gmThreshold = getThreshold().getThreshold(MEMORY_NAME);
			for(int i=0;i<v.size();i++) {
				mem = (Gm_T_Resource)v.elementAt(i);
				mem.host_name = hostName;
                mem.resource_type = 3;
                mem.alarm_state = 
                	ResourceAlarmGenerator.getAlarmGrade(gmThreshold, mem.used_rate);

				if(isSchedule) {
					// DB 에 업데이트 한다.
					ResourceDb.updateDb(mem);
				}
			}
		} catch (Exception e) {
			LogUtil.warning(e);
		}
		return v;
	}

	/**
	 * Memory 에 Alarm 이 정상인 것이 있을 수 있기 때문에, 비교를 위해 하나의 대표 Alarm 을 정한다.
	 */
    public Gm_T_Resource getMaxAlarm(Vector v, int prevalarm) {
    	Gm_T_Resource resource = null;
    	// prevalarm carries the running result of ResourceAlarmGenerator.getMaxAlarm, and a row is
    	// chosen whenever its alarm equals that result. On a tie the later row replaces the
    	// earlier one, and an empty vector gives null.
    	for(int i=0;i<v.size();i++) {
    		Gm_T_Resource d = (Gm_T_Resource)v.elementAt(i);
    		prevalarm = ResourceAlarmGenerator.getMaxAlarm(prevalarm, d.alarm_state);
    		if(prevalarm == d.alarm_state) {
    			resource = d;
    		}
    	}
    	return resource;
    }

	public void alarmGen(Vector mem, Vector old) {
        Gm_T_Resource old_mem = getMaxAlarm(old, 0);
		Gm_T_Resource new_mem = getMaxAlarm(mem, 0);
		if(new_mem == null) {
			return;
		}
        
        int old_alarm = old_mem.alarm_state;
        int new_alarm = new_mem.alarm_state;
        // Equal representative grades mean no check at all, even if individual rows changed grade.
        if(old_alarm == new_alarm) {
        	return;
        }
        Gm_T_Resource newMem = null;
		// Only the first new row that carries the representative grade is passed, and the break
		// stops after it. For example, with a representative grade of 3 and new rows graded 2, 3,
		// 3, only the first row graded 3 is checked, with the stored representative grade as its
		// previous alarm.
		for(int i=0;i<mem.size();i++) {
			newMem = (Gm_T_Resource)mem.elementAt(i);
            if(newMem.alarm_state != new_alarm) {
            	continue;
            }
            ResourceAlarmGenerator.checkAlarm(3, 
	            "memory", newMem.used_rate, old_alarm, newMem.alarm_state);
            if(LogUtil.isAllowInfo()) {
            	LogUtil.info("[MEMORY] :: OLD=" + old_alarm + ",NEW=" + newMem.alarm_state 
            			+ ",USED=" + newMem.used_rate + "%");
            }
            break;
        }
	}
}
