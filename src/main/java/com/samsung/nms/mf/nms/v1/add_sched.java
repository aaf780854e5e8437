package com.samsung.nms.mf.nms.v1;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.schedule.MyTimerTask;
import com.samsung.nms.schedule.MyTimerTaskContainer;

import java.util.AbstractList;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm: a new task of the CP scheduler (BODY input: the TL1 command it sends to mf.gm, type,
 * first and end "yyyy-MM-dd HH:mm:ss", period e.g. "10m", who). It starts at once and is kept in
 * schedule.xml; one equal to a task already there is refused.
 */
public class add_sched implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        MyTimerTaskContainer tasks = MyTimerTaskContainer.getInstance();
        Integer id = tasks.put(task((Map) request.get("BODY")));
        if (id != null)
            tasks.write();
        request.put("RESULT", id != null ? "OK" : "message.failure");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    /** The task the BODY of the scheduler screens describes, registered now. */
    static MyTimerTask task(Map body) throws Exception {
        MyTimerTask task = new MyTimerTask();
        task.setInputMessage((String) body.get(MyTimerTask.INPUT));
        task.setType((String) body.get(MyTimerTask.TYPE));
        task.setFirstTimeString((String) body.get(MyTimerTask.FIRST));
        task.setEndTimeString((String) body.get(MyTimerTask.END));
        task.setPeriod((String) body.get(MyTimerTask.PERIOD));
        task.setWho((String) body.get(MyTimerTask.WHO));
        task.setWhen(new Date());
        return task;
    }

    public void onMessage(Map request) {
    }
}
