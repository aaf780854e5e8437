package com.samsung.nms.db.daemon.listener_daemon;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import org.junit.Test;

public class Listener_DaemonTest {
    private static void event(int severity) throws Exception {
        DbTestSupport.exec("insert into fm_t_listener (level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id,"
            + " level8_id, level9_id, level10_id, lloc, event_type, display_type, alarm_time, severity, alarm_id, probcause_str, clear_type)"
            + " values (1, 1, 1, -1, -1, -1, -1, -1, -1, -1, 'port=1', 1, -1, now(), " + severity + ", 'A100', 'link down', 1)");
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
        Thread daemon = new Thread(() -> Listener_Daemon.main(new String[0]));
        daemon.setDaemon(true);
        daemon.start();
        Thread.sleep(1000);

        event(2);
        String alarm = "select severity, clear_type from fm_t_alarms where alarm_id='A100'";
        assertEquals("2,1;", await(alarm, "2,1;"));
        event(12);
        assertEquals("2,2;", await(alarm, "2,2;"));
    }
}
