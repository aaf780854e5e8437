/*
 * Checks the listener daemon, which carries events written to fm_t_listener into fm_t_alarms, and
 * the DbFm_Listener update and commit paths it uses. The event() overloads write one alarm for
 * location ids 1/1/1 with fixed defaults. await() polls until the daemon, which works on its own
 * schedule, shows the expected text. Several cases put single quotes in the text or location to
 * check that they are stored and matched unchanged.
 */
package com.samsung.nms.db.daemon.listener_daemon;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SingleConnection;
import org.junit.Test;

public class Listener_DaemonTest {
    // an alarm of a port, written the way the servers report them
    private static void event(int severity) throws Exception {
        // Defaults to alarm "A100" with text "N/A" at location "port=1".
        event(severity, "A100", "N/A");
    }

    private static void event(int severity, String alarmId, String text) throws Exception {
        event(severity, alarmId, text, "port=1");
    }

    private static void event(int severity, String alarmId, String text, String lloc) throws Exception {
        // This is the fm package's Fm_T_Listener, written through DbFm; the one of this package is
        // fed straight to DbFm_Listener further down.
        com.samsung.nms.db.fm.Fm_T_Listener alarm = new com.samsung.nms.db.fm.Fm_T_Listener();
        alarm.level1_id = 1;
        alarm.level2_id = 1;
        alarm.level3_id = 1;
        alarm.lloc = lloc;
        alarm.event_type = 1;
        alarm.display_type = -1;
        alarm.severity = severity;
        alarm.alarm_id = alarmId;
        alarm.probcause_str = "link down";
        alarm.additional_text = text;
        alarm.clear_type = 1;
        assertEquals(10000, com.samsung.nms.db.fm.DbFm.insEventToListenerAutoCommit(alarm).result);
    }

    /**
     * Polls up to 100 times, 200 ms apart, about 20 seconds, and returns the last text read, so a
     * failed assertion shows the real final state and not null.
     */
    private static String await(String sql, String expected) throws Exception {
        String got = null;
        for (int i = 0; i < 100 && !expected.equals(got = DbTestSupport.query(sql)); i++)
            Thread.sleep(200);
        return got;
    }

    @Test
    public void movesAnAlarmIntoTheAlarmTablesAndClearsItOnAClearEvent() throws Exception {
        DbTestSupport.schema();
        // The daemon starts after the schema is rebuilt, so it works on empty tables.
        DbTestSupport.listenerDaemon();

        event(2);
        String alarm = "select severity, clear_type from fm_t_alarms where alarm_id='A100'";
        assertEquals("2,1;", await(alarm, "2,1;"));
        // A severity-12 event for the same alarm and location turns the one open row to clear_type
        // 2, while the stored severity stays 2.
        event(12);
        assertEquals("2,2;", await(alarm, "2,2;"));
    }

    @Test
    public void keepsAClearWhoseTextHoldsAQuote() throws Exception {
        DbTestSupport.schema();
        DbTestSupport.listenerDaemon();

        // A first event of severity 0 is stored directly as clear_type 2, with its quoted text
        // intact.
        event(0, "A300", "O'Brien's card");
        assertEquals("2,O'Brien's card;", await("select clear_type, additional_text from fm_t_alarms where alarm_id='A300'", "2,O'Brien's card;"));
        event(2, "A301", "O'Brien's card");
        assertEquals("1;", await("select clear_type from fm_t_alarms where alarm_id='A301'", "1;"));
        event(0, "A301", "O'Brien's card");
        // 'O''Brien''s card' is the SQL literal for the text O'Brien's card, so the match needs
        // the quote kept exactly.
        assertEquals("1;", await("select count(*) from fm_t_listener where alarm_id='3004' and additional_text='O''Brien''s card'", "1;"));
    }

    @Test
    public void storesAndClearsAnAlarmWhoseLocationHoldsAQuote() throws Exception {
        DbTestSupport.schema();
        DbTestSupport.listenerDaemon();

        // The location itself holds quotes, and the clear must still find the open row by it.
        event(2, "A400", "N/A", "card 'B'");
        String alarm = "select lloc, clear_type from fm_t_alarms where alarm_id='A400'";
        assertEquals("card 'B',1;", await(alarm, "card 'B',1;"));
        event(12, "A400", "N/A", "card 'B'");
        assertEquals("card 'B',2;", await(alarm, "card 'B',2;"));
    }

    @Test
    public void updateModeReplacesOpenAlarmsOfEarlierHoursWithARepeat() throws Exception {
        DbTestSupport.schema();
        Fm_T_Listener alarm = new Fm_T_Listener();
        alarm.level1_id = alarm.level2_id = alarm.level3_id = 1;
        alarm.lloc = "port=2";
        alarm.event_type = 1;
        alarm.severity = 2;
        alarm.alarm_id = "A200";
        alarm.additional_text = "O'Brien's card";
        // Two open rows for hours 1 and 2, seq_no 900001 and 900002, are left; update mode with
        // 900003 must leave exactly one open row, carrying 900003.
        for (int hour = 1; hour <= 2; hour++) { // two open rows, as the insert mode leaves them
            alarm.seq_no = 900000 + hour;
            alarm.alarm_time = "2010-02-23 0" + hour + ":00:00";
            assertEquals(10000, DbFm_Listener.setUnclearAlarmInsModeClearByCase(alarm).result);
        }
        alarm.seq_no = 900003;
        alarm.alarm_time = "2010-02-23 03:00:00";
        int result = DbFm_Listener.setUnclearAlarmUpdMode(alarm).result;
        DbCommon.commitDb(DbCommon.LND_CONNECTION); // as the daemon ends a batch; another thread of this JVM may have turned autocommit on
        SingleConnection.getConnection().setAutoCommit(true);
        String open = DbTestSupport.query("select seq_no, additional_text from fm_t_alarms where alarm_id='A200' and clear_type=1");
        DbTestSupport.exec("delete from fm_t_alarms_events where alarm_id='A200'"); // a daemon starts after the highest seq_no
        // The result was taken before the cleanup, so the delete of fm_t_alarms_events runs even
        // when these assertions fail.
        assertEquals(10000, result);
        assertEquals("900003,O'Brien's card;", open);
    }

    @Test
    public void aCommitOnALostConnectionReportsTheFailure() throws Exception {
        DbTestSupport.schema();
        SingleConnection.connectDb(); // a connection of this test's own in place of the shared one
        SingleConnection.getConnection().setAutoCommit(false); // as insEvent leaves it
        SingleConnection.disconnectDb(); // the connection is lost before the daemon ends its batch
        int result = DbCommon.commitDb(DbCommon.LND_CONNECTION).result;
        // The shared connection is restored before asserting, so later tests keep a working
        // connection even if the assertion fails.
        SingleConnection.connectDb();
        assertEquals(DbCommon.DB_FAIL, result);
    }
}
