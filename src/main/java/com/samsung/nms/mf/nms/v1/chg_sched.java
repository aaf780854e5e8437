package com.samsung.nms.mf.nms.v1;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.schedule.MyTimerTask;
import com.samsung.nms.schedule.MyTimerTaskContainer;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm: a task of the CP scheduler changed (BODY as add_sched's, with its id; the one who
 * registered it stays when the BODY names nobody): the old one stops and the new one starts.
 */
public class chg_sched implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        Map body = (Map) request.get("BODY");
        Integer id = (Integer) body.get(MyTimerTask.ID);
        MyTimerTaskContainer tasks = MyTimerTaskContainer.getInstance();
        MyTimerTask old = tasks.get(id);
        String result = "message.db.nodata";
        if (old != null) {
            MyTimerTask task = add_sched.task(body);
            if (task.getWho() == null)
                task.setWho(old.getWho());
            result = "message.failure";
            if (tasks.put(id, task)) {
                tasks.write();
                result = "OK";
            }
        }
        request.put("RESULT", result);
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
