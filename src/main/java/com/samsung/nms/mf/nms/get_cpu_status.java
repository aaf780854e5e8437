package com.samsung.nms.mf.nms;

import com.samsung.nms.db.gm.Gm_T_Cpu;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.message.manage.GmcCpu;
import com.samsung.nms.mf.resmon.CpuTask;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm: the CPU load of this host now, taken and graded as the resource monitor's CPU task does
 * but neither stored nor alarmed (BODY: GmcCpu of each CPU and, with id -1, of their mean).
 */
public class get_cpu_status implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        Vector cpus = CpuTask.getInstance().execute(false);
        Vector body = new Vector();
        for (int i = 0; i < cpus.size(); i++) {
            Gm_T_Cpu c = (Gm_T_Cpu) cpus.get(i);
            GmcCpu cpu = new GmcCpu();
            cpu.cpu_id = c.cpu_id;
            cpu.usage = c.usage;
            cpu.alarm_state = c.alarm_state;
            body.add(cpu);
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
