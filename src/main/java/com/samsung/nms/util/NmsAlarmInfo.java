package com.samsung.nms.util;

/**
 * What the EMS's alarms about itself carry: its own DN (system property nms.dn, by default the
 * EMS DN -1.-1.-1), the alarm id of an alarm code, and whether audit events are sent (system
 * property audit.enable). The properties come from System.xml or a task's jvmargs.
 */
public class NmsAlarmInfo {

    private static NmsAlarmInfo instance = null;

    public static synchronized NmsAlarmInfo getInstance() {
        if (instance == null) {
            instance = new NmsAlarmInfo();
        }
        return instance;
    }

    /**
     * The id is the alarm code, so the clear (severity 11) of an alarm matches its raise.
     */
    public String getAlarmId(int severity, int alarmCode, String name) {
        return String.valueOf(alarmCode);
    }

    public static String getNmsDn() {
        return System.getProperty("nms.dn", "-1.-1.-1");
    }

    public static int[] getNmsIntDn() {
        String[] levels = getNmsDn().split("\\.");
        int[] dn = new int[] { -1, -1, -1 };
        for (int i = 0; i < levels.length && i < dn.length; i++) {
            dn[i] = Integer.parseInt(levels[i].trim());
        }
        return dn;
    }

    public static boolean isEnableAudit() {
        return Boolean.getBoolean("audit.enable");
    }
}
