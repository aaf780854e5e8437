package com.samsung.nms.mf.gm;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.mf.netmon.NetworkMonitor;
import com.samsung.nms.mf.resmon.ResourceMonitor;
import com.samsung.nms.schedule.MyTimerTaskContainer;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Start handler of the mf.gm object (startup batch "mf.gm reset init"): starts the CP scheduler's
 * stored tasks (schedule.xml), the NE reachability monitor and the resource monitor. They run
 * under this thread's name, the object's, which their requests to mf.gm are sent to.
 */
public class init implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        MyTimerTaskContainer.getInstance();
        NetworkMonitor.getInstance().start();
        new Thread(new ResourceMonitor(), Thread.currentThread().getName()).start();

        request.put("RESULT", "OK");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) throws Exception {
    }
}
