/*
 * Builds a view of every task in the container with one column per field: an empty Vector for each
 * KEYS entry, then each task's twelve values appended in KEYS order, so index i of every Vector
 * belongs to the same task.
 */
package com.samsung.nms.mf.nms.v1;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.schedule.MyTimerTask;
import com.samsung.nms.schedule.MyTimerTaskContainer;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm: the tasks of the CP scheduler; the reply's BODY holds one Vector per field (id, input,
 * type, duration, first, end, period, who, when, isExpired, isRunning, latest), one entry per task.
 */
public class dis_sched implements MyHandler {
    /**
     * This order must match the values array built for each task, so a new field has to go at the
     * same position in both.
     */
    static final String[] KEYS = { MyTimerTask.ID, MyTimerTask.INPUT, MyTimerTask.TYPE, MyTimerTask.DURATION,
        MyTimerTask.FIRST, MyTimerTask.END, MyTimerTask.PERIOD, MyTimerTask.WHO, MyTimerTask.WHEN,
        MyTimerTask.IS_EXPIRED, MyTimerTask.IS_RUNNING, MyTimerTask.LATEST };

    public AbstractList handleMessage(Map request) throws Exception {
        HashMap body = new HashMap();
        for (int k = 0; k < KEYS.length; k++)
            body.put(KEYS[k], new Vector());
        MyTimerTask[] tasks = MyTimerTaskContainer.getInstance().toArray();
        for (int i = 0; i < tasks.length; i++) {
            MyTimerTask t = tasks[i];
            // Duration is boxed as an Integer and the two flags as Booleans; the other values are
            // passed on as the task returns them.
            Object[] values = { t.getId(), t.getInputMessage().toString(), t.getType(), new Integer(t.getDuration()),
                t.getFirstTimeString(), t.getEndTimeString(), t.getPeriod(), t.getWho(), t.getWhenString(),
                Boolean.valueOf(t.isExpired()), Boolean.valueOf(t.isRunning()), t.getLatestExecTimeString() };
            for (int k = 0; k < KEYS.length; k++)
                ((Vector) body.get(KEYS[k])).add(values[k]);
        }
        // With no tasks, the BODY still holds all twelve keys, each with an empty Vector.
        request.put("BODY", body);
        request.put("RESULT", "OK");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
