package com.samsung.nms.mf.nms;

import com.samsung.nms.db.gm.Gm_T_Resource;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.message.manage.GmcResource;
import com.samsung.nms.mf.resmon.MemoryTask;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm: the memory use of this host now, taken and graded as the resource monitor's memory task
 * does but neither stored nor alarmed (BODY: GmcResource of each kind of memory).
 */
public class get_memory_status implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        Vector memory = MemoryTask.getInstance().execute(false);
        Vector body = new Vector();
        for (int i = 0; memory != null && i < memory.size(); i++) {
            Gm_T_Resource m = (Gm_T_Resource) memory.get(i);
            body.add(new GmcResource(m.host_name, m.resource_type, m.resource_name, m.total_size, m.used_size,
                m.free_size, m.used_rate, m.alarm_state));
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
