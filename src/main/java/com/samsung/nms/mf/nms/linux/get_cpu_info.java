/*
 * Samples the kernel's per-CPU tick counters twice with a wait between the reads, then turns each
 * CPU's counter deltas into rounded percentage shares of the ticks that passed, one Gm_T_Cpu per
 * cpuN line.
 */
package com.samsung.nms.mf.nms.linux;

import com.samsung.nms.db.gm.Gm_T_Cpu;
import com.samsung.nms.handler.MyHandler;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.AbstractList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm, on Linux (NE.VERSION linux): the load of each CPU of this host (CPU_STATUS: Gm_T_Cpu,
 * in percent), measured from the counters of /proc/stat over COUNT samples a second apart.
 */
public class get_cpu_info implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        int count = Integer.parseInt((String) request.get("COUNT"));
        List first = Files.readAllLines(Paths.get("/proc/stat"));
        // A COUNT of 1 or 2 waits one second and a COUNT of 5 waits four; a COUNT that is not a
        // number throws before /proc/stat is read.
        Thread.sleep(Math.max(1, count - 1) * 1000L);
        List last = Files.readAllLines(Paths.get("/proc/stat"));
        Vector cpus = new Vector();
        // Starting at 1 skips the aggregate cpu line, and both snapshots are read by the same
        // index, so the CPU lines must be in the same order in each.
        for (int i = 1; i < last.size() && ((String) last.get(i)).startsWith("cpu"); i++) {
            // user nice system idle iowait irq softirq steal
            String[] a = ((String) first.get(i)).trim().split("\\s+");
            String[] b = ((String) last.get(i)).trim().split("\\s+");
            long[] d = new long[8];
            long total = 0;
            for (int f = 0; f < d.length; f++)
                total += d[f] = Long.parseLong(b[f + 1]) - Long.parseLong(a[f + 1]);
            // Stops the divisions below from dividing by zero when no ticks passed.
            total = Math.max(total, 1);
            Gm_T_Cpu cpu = new Gm_T_Cpu();
            cpu.cpu_id = Integer.parseInt(b[0].substring(3));
            // Deltas of user 30, nice 10, system 20, idle 140 and others 0 give a total of 200, so
            // user_rate is 20, system_rate 10, idle 70 and usage 30.
            cpu.user_rate = (int) Math.round(100.0 * (d[0] + d[1]) / total);
            cpu.system_rate = (int) Math.round(100.0 * (d[2] + d[5] + d[6]) / total);
            cpu.wait_io_rate = (int) Math.round(100.0 * d[4] / total);
            cpu.idle = (int) Math.round(100.0 * d[3] / total);
            cpu.usage = 100 - cpu.idle;
            cpus.add(cpu);
        }
        request.put("CPU_STATUS", cpus);
        request.put("RESULT", "OK");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
