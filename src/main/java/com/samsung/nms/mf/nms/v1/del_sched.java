/*
 * Removes each listed id from the shared task container, then writes the container out whether or
 * not every removal succeeded.
 */
package com.samsung.nms.mf.nms.v1;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.schedule.MyTimerTask;
import com.samsung.nms.schedule.MyTimerTaskContainer;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm: tasks of the CP scheduler removed (BODY id: the ids); they stop and leave schedule.xml.
 */
public class del_sched implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        Vector ids = (Vector) ((Map) request.get("BODY")).get(MyTimerTask.ID);
        MyTimerTaskContainer tasks = MyTimerTaskContainer.getInstance();
        boolean removed = true;
        for (int i = 0; i < ids.size(); i++)
            removed &= tasks.remove((Integer) ids.get(i));
        tasks.write();
        request.put("RESULT", removed ? "OK" : "message.db.nodata");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
