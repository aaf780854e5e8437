package com.samsung.nms.mf.resmon;

import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.fm.Fm_T_Listener;
import com.samsung.nms.db.gm.Gm_T_Cpu;
import com.samsung.nms.db.gm.Gm_T_Resource;
import com.samsung.nms.db.gm.Gm_T_Threshold;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.DateUtil;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.NmsAlarmInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Grades a reading against its thresholds (alarm states 0 normal, 1 critical, 2 major, 3 minor,
 * 4 warning), raises and clears the EMS's resource alarms in fm_t_listener, as the process alarms
 * of the launcher are raised, and passes the readings to the clients' tree applet
 * (us.gm.publisher, events RESOURCE UPDATE_CPU and UPDATE_RESOURCE_<name>).
 */
public class ResourceAlarmGenerator {

    // the EMS-wide alarm codes by resource type: 0 CPU, 1 file system, 2 DB space, 3 memory
    static final int[] ALARM_CODE = { 2002, 2003, 2004, 2008 };

    public static int getAlarmGrade(Gm_T_Threshold thrd, int value) {
        if (value >= thrd.critical)
            return 1;
        if (value >= thrd.major)
            return 2;
        if (value >= thrd.minor)
            return 3;
        if (value >= thrd.warning)
            return 4;
        return 0;
    }

    /** The more severe of two alarm states (0 or unset counts as none). */
    public static int getMaxAlarm(int alarm1, int alarm2) {
        if (alarm1 <= 0)
            return alarm2;
        if (alarm2 <= 0)
            return alarm1;
        return Math.min(alarm1, alarm2);
    }

    /** Raises the alarm of the new state, or clears it (severity 11) when the state went back to 0. */
    public static void checkAlarm(int resType, String name, int value, int prevAlarm, int curAlarm) {
        if (curAlarm == prevAlarm || (curAlarm <= 0 && prevAlarm <= 0))
            return;
        int severity = curAlarm > 0 ? curAlarm : 11;
        String alarmId = NmsAlarmInfo.getInstance().getAlarmId(severity, ALARM_CODE[resType], name);
        int[] dn = NmsAlarmInfo.getNmsIntDn();
        LogUtil.warning("resourceAlarm() :: " + name + "=" + value + "%,SEVERITY=" + severity);
        Fm_T_Listener alarm = new Fm_T_Listener(-1, "nms", "v1", "rept_resource_status", dn[0], dn[1], dn[2],
            -1, -1, -1, -1, -1, -1, -1, name, "N/A", 1, -1, DateUtil.getCurrentTime(), severity, -1, 2, alarmId, -1,
            "EMS RESOURCE ALARM (" + name + "=" + value + "%)", "N/A", 1, -1, "N/A");
        DbFm.insEventToListenerAutoCommit(alarm);
    }

    /** Rows of [name, total, used, free, rate, alarm state]. */
    public static void fireResourceEvent(String name, Vector v) {
        Vector rows = new Vector();
        for (int i = 0; i < v.size(); i++) {
            Gm_T_Resource r = (Gm_T_Resource) v.get(i);
            rows.add(row(new Object[] { r.resource_name, r.total_size, r.used_size, r.free_size, r.used_rate, r.alarm_state }));
        }
        fireEvent("UPDATE_RESOURCE_" + name, rows);
    }

    /** Rows of [cpu id, usage, alarm state]; cpu id -1 is the mean. */
    public static void fireCpuEvent(Vector v) {
        Vector rows = new Vector();
        for (int i = 0; i < v.size(); i++) {
            Gm_T_Cpu c = (Gm_T_Cpu) v.get(i);
            rows.add(row(new Object[] { c.cpu_id, c.usage, c.alarm_state }));
        }
        fireEvent("UPDATE_CPU", rows);
    }

    private static Vector row(Object[] values) {
        Vector row = new Vector();
        for (int i = 0; i < values.length; i++)
            row.add(values[i]);
        return row;
    }

    private static void fireEvent(String msgName, Vector rows) {
        if (rows.size() == 0)
            return;
        Map event = new HashMap();
        event.put("EVENT_TYPE", "RESOURCE");
        event.put("MSG.NAME", msgName);
        event.put("BODY", rows);
        try {
            RmiHelper.publish(RmiHelper.findURL("us.gm.publisher"), event);
        } catch (Exception e) {
            LogUtil.info("resource event not published: " + e);
        }
    }
}
