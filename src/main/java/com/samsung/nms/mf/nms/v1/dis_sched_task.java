package com.samsung.nms.mf.nms.v1;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.schedule.ScheduleTask;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * mf.gm: the tasks the CP scheduler offers (${nms.home}/data/xml/schedule_task.xml, a task
 * element each with type, name, input and estimated_time); the reply's BODY holds one Vector per
 * attribute, one entry per task.
 */
public class dis_sched_task implements MyHandler {
    static final String[] KEYS = { ScheduleTask.TYPE, ScheduleTask.NAME, ScheduleTask.INPUT, ScheduleTask.ESTIMATED_TIME };

    public AbstractList handleMessage(Map request) throws Exception {
        NodeList tasks = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(System.getProperty("nms.home") + "/data/xml/schedule_task.xml").getElementsByTagName("task");
        HashMap body = new HashMap();
        for (int k = 0; k < KEYS.length; k++) {
            Vector values = new Vector();
            for (int i = 0; i < tasks.getLength(); i++)
                values.add(((Element) tasks.item(i)).getAttribute(KEYS[k]));
            body.put(KEYS[k], values);
        }
        request.put("BODY", body);
        request.put("RESULT", "OK");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
