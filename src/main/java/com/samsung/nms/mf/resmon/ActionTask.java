package com.samsung.nms.mf.resmon;

import com.samsung.nms.mf.netmon.Threshold;
import com.samsung.nms.util.HostInfo;

import java.util.Vector;

public abstract class ActionTask {
    
    // actionTime 의 최대값. 넘어가면 다시 처음부터 센다.
    static final int MAX_TIME_VALUE = 189216000;

    int actionTime = 0;   

    boolean isAlive = false;  // 실행중일때.
    boolean isTurn = false;   // actionTime 이 최대값을 넘어 다시 돌았을때

    Threshold	thrd = null;
    
    int resourceType = -1;

    // 저장되어 있는 polling 값을 읽어 둔다.
    int pollingInterval = 0;

    public ActionTask(int resourceType) {
        this.resourceType = resourceType;
        getThreshold();
    }

    public void init() {
        actionTime = 0;   
        isAlive = false;  // 실행중일때.
        isTurn = false;   // actionTime 이 최대값을 넘어 다시 돌았을때
        thrd = null;
        pollingInterval = 0;        
    }

    public int getResourceType() {
        return resourceType;
    }

    public synchronized void initThreshold() {
        thrd = null;
        pollingInterval = 0;
    }

    public synchronized Threshold getThreshold() {
        if(thrd == null) {
            thrd = new Threshold(resourceType);
            thrd.getDBThreshold(HostInfo.getHostName(), resourceType);
            pollingInterval = thrd.getThreshold().polling_interval;
        }
        return thrd;
    }
    
    /**
     * The threshold, polling interval and action time are computed only while no threshold is
     * cached. The first call, or the first after initThreshold(), sets the action time to
     * currentTime plus the polling interval. Every other call returns the cached value unchanged.
     */
    public int getActionTime(int currentTime) {
        if(thrd == null) {
            getThreshold();
            actionTime = currentTime;
            calActionTime();                    
        }
        return actionTime;
    }

    public void calActionTime() {
		// 설정된 값을 계속 더해야 한다. 사용법에 따라서 설정값이 바뀔수 있다.
		// 즉, 과거에 1분으로 사용하다가 현재는 30초로 바뀐다든지 등등..
		actionTime += pollingInterval;
		// Wraps past the maximum, e.g. 189215990 + 60 = 189216050 becomes 50. isTurn is set here
		// and is cleared only by init().
		if(actionTime > MAX_TIME_VALUE) {
			actionTime = actionTime - MAX_TIME_VALUE;
			isTurn = true;
		}  
	}

    public void postExecute() {
        isAlive = false;
    }

    public abstract void execute();
    public abstract Vector execute(boolean isSchedule);

}
