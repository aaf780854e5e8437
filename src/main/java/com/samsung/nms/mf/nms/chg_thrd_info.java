package com.samsung.nms.mf.nms;

import com.samsung.nms.db.gm.Gm_T_Threshold;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.message.manage.GmConstant;
import com.samsung.nms.message.manage.GmcThreshold;
import com.samsung.nms.mf.netmon.NetworkConfig;
import com.samsung.nms.mf.netmon.Threshold;
import com.samsung.nms.mf.resmon.ResourceMonitor;
import com.samsung.nms.util.HostInfo;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm: changes thresholds of this host (BODY: GmcThreshold rows of a type and name, with the
 * levels and intervals to set; -1 leaves a value as it is), then the monitor of that type works
 * with them: a resource task reads them again and starts its next interval, the network monitor
 * (LAN) takes its polling interval.
 */
public class chg_thrd_info implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        Vector body = (Vector) request.get("BODY");
        String host = HostInfo.getHostName();
        String result = "OK";
        for (int i = 0; i < body.size(); i++) {
            GmcThreshold c = (GmcThreshold) body.get(i);
            // a resource task's own thresholds (it waits for a run of the task to end), so the
            // task and this change don't write each other's over
            Threshold thrd = null;
            if (c.resource_type < ResourceMonitor.TASKS.length) {
                thrd = ResourceMonitor.TASKS[c.resource_type].getThreshold();
            } else {
                thrd = new Threshold(c.resource_type);
                thrd.getDBThreshold(host, c.resource_type);
            }
            Gm_T_Threshold t = thrd.getThreshold(c.resource_name);
            if (c.critical != -1) t.critical = c.critical;
            if (c.major != -1) t.major = c.major;
            if (c.minor != -1) t.minor = c.minor;
            if (c.warning != -1) t.warning = c.warning;
            if (c.switch_interval != -1) t.switch_interval = c.switch_interval;
            if (c.polling_interval != -1) t.polling_interval = c.polling_interval;
            if (!thrd.updateThreshold(t))
                result = "message.failure";
            if (c.resource_type < ResourceMonitor.TASKS.length)
                ResourceMonitor.TASKS[c.resource_type].initThreshold();
            else if (c.resource_type == GmConstant.LAN && t.polling_interval > 0)
                NetworkConfig.getInstance().setPollTime(t.polling_interval);
        }
        request.put("RESULT", result);
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
