/*
 * Parses /proc/meminfo into a map from counter name to kilobytes, then builds the memory and swap
 * entries from their total and free counters through resource(), which converts them to MB.
 */
package com.samsung.nms.mf.nms.linux;

import com.samsung.nms.db.gm.Gm_T_Resource;
import com.samsung.nms.handler.MyHandler;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm, on Linux (NE.VERSION linux): the use of this host's memory and swap (MEMORY_STATUS:
 * Gm_T_Resource "memory" and "swap", sizes in MB) from /proc/meminfo; available memory counts as
 * free.
 */
public class get_memory_info implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        Map kb = new HashMap();
        List lines = Files.readAllLines(Paths.get("/proc/meminfo"));
        for (int i = 0; i < lines.size(); i++) {
            // A line such as "MemTotal:  16303412 kB" splits into name, number and unit, and only
            // the first two are kept.
            String[] f = ((String) lines.get(i)).split("[:\\s]+");
            kb.put(f[0], new Long(f[1]));
        }
        Vector memory = new Vector();
        memory.add(resource("memory", (Long) kb.get("MemTotal"), (Long) kb.get("MemAvailable")));
        memory.add(resource("swap", (Long) kb.get("SwapTotal"), (Long) kb.get("SwapFree")));
        request.put("MEMORY_STATUS", memory);
        request.put("RESULT", "OK");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    static Gm_T_Resource resource(String name, Long totalKb, Long freeKb) {
        Gm_T_Resource r = new Gm_T_Resource();
        r.resource_name = name;
        r.total_size = totalKb.longValue() / 1024;
        r.free_size = freeKb.longValue() / 1024;
        // Used is worked out from the MB values after truncation: a total of 2047 MB and 511 MB
        // free give 1536 used and a rate of 75, by integer division.
        r.used_size = r.total_size - r.free_size;
        // A zero total, as when there is no swap, gives a rate of 0 instead of dividing by zero.
        r.used_rate = r.total_size > 0 ? (int) (r.used_size * 100 / r.total_size) : 0;
        return r;
    }

    public void onMessage(Map request) {
    }
}
