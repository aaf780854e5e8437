package com.samsung.nms.db.daemon.listener_daemon;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import org.junit.Test;

public class Listener_DaemonTest {
    // an alarm of a port, written the way the servers report them
    private static void event(int severity) throws Exception {
        com.samsung.nms.db.fm.Fm_T_Listener alarm = new com.samsung.nms.db.fm.Fm_T_Listener();
        alarm.level1_id = 1;
        alarm.level2_id = 1;
        alarm.level3_id = 1;
        alarm.lloc = "port=1";
        alarm.event_type = 1;
        alarm.display_type = -1;
        alarm.severity = severity;
        alarm.alarm_id = "A100";
        alarm.probcause_str = "link down";
        alarm.clear_type = 1;
        assertEquals(10000, com.samsung.nms.db.fm.DbFm.insEventToListenerAutoCommit(alarm).result);
    }

    private static String await(String sql, String expected) throws Exception {
        String got = null;
        for (int i = 0; i < 100 && !expected.equals(got = DbTestSupport.query(sql)); i++)
            Thread.sleep(200);
        return got;
    }

    @Test
    public void movesAnAlarmIntoTheAlarmTablesAndClearsItOnAClearEvent() throws Exception {
        DbTestSupport.schema();
        DbTestSupport.listenerDaemon();

        event(2);
        String alarm = "select severity, clear_type from fm_t_alarms where alarm_id='A100'";
        assertEquals("2,1;", await(alarm, "2,1;"));
        event(12);
        assertEquals("2,2;", await(alarm, "2,2;"));
    }
}
