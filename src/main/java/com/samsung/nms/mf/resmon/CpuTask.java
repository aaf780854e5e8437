/*
 * Collects CPU usage for the local host as a singleton task. execute reads the stored rows to get
 * the last alarm of the all-CPU row (cpu_id -1), then asks a remote module over RMI for per-CPU
 * figures and appends an averaged all-CPU row. It grades every row against the CPU threshold and,
 * on a scheduled run, writes the rows back and fires a CPU event. The stored alarm is read before
 * the new rows are written, so the alarm check compares against the previous state.
 */
package com.samsung.nms.mf.resmon;

import com.samsung.nms.db.gm.Gm_T_Cpu;
import com.samsung.nms.db.gm.Gm_T_Threshold;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.HostInfo;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.Platform;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class CpuTask extends ActionTask {
    
	private static CpuTask 		cpuTask = null;
    /**
     * Bounds for the averageCount property used in taskInit. A value above the maximum becomes one
     * less than it, so 20 gives 10, while 11 itself is kept.
     */
    private static final int	DEF_CHECK_COUNT = 4;
    private static final int	MAX_CHECK_COUNT = 11;
    private int					checkAverageCount = 0;
    
    public static final String CPU_NAME = "CPU";
    
    private CpuTask(int resourceType) {
        super(resourceType);
        // Set after the base constructor has run, so the first action time of this task is 1
        // rather than 0.
        actionTime = 1;
        taskInit();
    }
    
    public static ActionTask getInstance() {
        if(cpuTask == null) {
            cpuTask = new CpuTask(0);
        }
        return cpuTask;
    }

    public void execute() {
        execute(true);
    }

    public synchronized Vector execute(boolean isSchedule) {
        LogUtil.info("CpuTask execute....actionTime : " + actionTime);
        
        Vector v = CpuDb.getCpuDb(HostInfo.getHostName());
        int cpuTotalAlarm = getCurrentAlarm(v);  
        // A non-scheduled run asks the module for 2 samples, while a scheduled one uses the
        // configured averaging count.
        int checkCount = 2;
        if(isSchedule) {
        	checkCount = checkAverageCount; 
        }
        Vector cpuresult = doJob(checkCount);
        setAlarmGrade(cpuresult, cpuTotalAlarm, isSchedule);
        if(isSchedule) {            
            updateDb(cpuresult);
            ResourceAlarmGenerator.fireCpuEvent(cpuresult);
        }
        return cpuresult;
    }
    
    /**
     * CpuDb에서 cpuid=-1(전체 cpu)의 alarm 값을 알아낸다
     */
    public int getCurrentAlarm(Vector v) {
        Gm_T_Cpu  t = null;
        // Returns the alarm of the first all-CPU row found. With no such row, the previous alarm
        // is taken as 0.
        for(int i=0; i<v.size(); i++){
            t = (Gm_T_Cpu ) v.get(i);
            if( t.cpu_id == -1 )       	
            	return t.alarm_state;
        }
        return 0;
    }

	public Vector doJob(int checkCount) {
		// 데이터를 수집한다. 모듈에게 메시지 요청하고, 응답을 기다린다.
		Map message = new HashMap();
		message.put("MSG.NAME",	 "get_cpu_info");
		message.put("NE.TYPE",	 "nms");
		message.put("NE.VERSION", Platform.getPlatform());
        message.put("COUNT",	 checkCount + "");
		Vector v = null;
		try {  
            // The RMI target URL is looked up from the calling thread's name, so the thread
            // running this task decides which module is asked.
            String target = Thread.currentThread().getName();
            AbstractList list = RmiHelper.send(RmiHelper.findURL(target), message);
			
            Map responseMessage = (Map)list.get(0);
			v = (Vector) responseMessage.get("CPU_STATUS");
			
			if(v != null){
				Gm_T_Cpu cpu = new Gm_T_Cpu();
				cpu.cpu_id = -1;
				cpu.host_name 	  = HostInfo.getHostName();
				cpu.user_rate 	  = 0;
				cpu.wait_io_rate  = 0;
				cpu.system_rate   = 0;
				cpu.idle 		  = 0;
				cpu.usage 		  = 0;
				cpu.alarm_state	  = 0;				
				Gm_T_Cpu c = null;				
				for(int i=0;i<v.size();i++) {
					c = (Gm_T_Cpu)v.elementAt(i);
					c.host_name = HostInfo.getHostName();
					cpu.user_rate 	 += c.user_rate;
					cpu.wait_io_rate += c.wait_io_rate;
					cpu.system_rate  += c.system_rate;
					cpu.idle 		 += c.idle;
					cpu.usage 		 += c.usage;				
				}				
				cpu.cpu_id = -1;
				// Averages come from the summed per-CPU values, rounded once: usages 30 and 45 sum
				// to 75, and 75/2 = 37.5 rounds to 38. For an empty but non-null response each
				// division is a float 0/0, which is NaN, and Math.round gives 0.
				cpu.wait_io_rate  = Math.round((float)cpu.wait_io_rate/v.size());
				cpu.system_rate   = Math.round((float)cpu.system_rate/v.size());
				cpu.idle 		  = Math.round((float)cpu.idle/v.size());
				cpu.usage 		  = Math.round((float)cpu.usage/v.size());
				cpu.user_rate 	  = Math.round((float)cpu.user_rate/v.size());
				v.add(cpu);
			}
			else {
				v= new Vector();
			}
		} catch (Exception e) {
			v= new Vector();				
			LogUtil.warning(e);
		}
		return v;
	}
    
	// averageCount 시스템 속성으로 평균을 낼 횟수를 정한다.
	private void taskInit(){
		// The default is assigned before parsing, so a value that is not a number keeps 4. Values
		// in range, such as 6, are used as given, and 2 is raised to 4.
		checkAverageCount = DEF_CHECK_COUNT;
		try{
			String avgCount = System.getProperty("averageCount");
			if(avgCount != null){
				checkAverageCount = Integer.parseInt(avgCount.trim());					
				if(checkAverageCount<DEF_CHECK_COUNT)
					checkAverageCount = DEF_CHECK_COUNT;
				else if(checkAverageCount > MAX_CHECK_COUNT)
					checkAverageCount = MAX_CHECK_COUNT-1;
			}
		}catch (Exception e) { }
	}
	
    public void setAlarmGrade(Vector v, int prevalarm, boolean isSchedule) {
        Gm_T_Cpu cpu = null;
        Gm_T_Threshold gmThreshold = getThreshold().getThreshold(CPU_NAME);
        for(int i=0;i<v.size();i++) {
            cpu = (Gm_T_Cpu)v.get(i);
            cpu.alarm_state = ResourceAlarmGenerator.getAlarmGrade(gmThreshold, cpu.usage);
            
            // Every row gets a grade, but only the all-CPU row of a scheduled run goes to
            // checkAlarm with the stored previous alarm, so changes on a single CPU raise no alarm
            // here.
            if(cpu.cpu_id == -1 && isSchedule) {
                ResourceAlarmGenerator.checkAlarm(0, "cpu", cpu.usage, prevalarm, cpu.alarm_state);
                if(LogUtil.isAllowInfo()) {
                    LogUtil.info("[CPU] HOST=" + cpu.host_name + ",USAGE=" 
                            + cpu.usage + ",ALARM=" + cpu.alarm_state);
                }
            }
        }
    }
    
    public void updateDb(Vector v) {
        Gm_T_Cpu cpu = null;
        for(int i=0;i<v.size();i++) {
            cpu = (Gm_T_Cpu)v.get(i);
            CpuDb.updateDb(cpu);
        }
    }
}
