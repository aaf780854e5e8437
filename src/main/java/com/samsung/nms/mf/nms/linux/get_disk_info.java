package com.samsung.nms.mf.nms.linux;

import com.samsung.nms.db.gm.Gm_T_Resource;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.Platform;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm, on Linux (NE.VERSION linux): the use of this host's local file systems (DISK_STATUS:
 * Gm_T_Resource named by mount point, sizes in MB) as df reports them, memory file systems left out.
 */
public class get_disk_info implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        Vector lines = Platform.exec("df -kP -l -x tmpfs -x devtmpfs");
        Vector disks = new Vector();
        // Filesystem 1024-blocks Used Available Capacity Mounted-on
        for (int i = 1; i < lines.size(); i++) {
            String[] f = ((String) lines.get(i)).trim().split("\\s+");
            Gm_T_Resource r = new Gm_T_Resource();
            r.resource_name = f[5];
            r.total_size = Long.parseLong(f[1]) / 1024;
            r.used_size = Long.parseLong(f[2]) / 1024;
            r.free_size = Long.parseLong(f[3]) / 1024;
            r.used_rate = Integer.parseInt(f[4].replace("%", ""));
            disks.add(r);
        }
        request.put("DISK_STATUS", disks);
        request.put("RESULT", "OK");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
