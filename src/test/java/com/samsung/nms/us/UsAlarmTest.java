/*
 * Starts us with its publisher on the test schema, with a short polling time, and deploys the web
 * app; the tests then cover an event written into fm_t_listener reaching a client that polls us
 * over RMI, the alarm history screen listing, acknowledging and clearing alarms put straight into
 * the alarm tables, and us answering an alarm statistics request. The alarm helper first inserts a
 * listener event and then writes one alarm under that event's seq_no into both fm_t_alarms_events
 * and fm_t_alarms. The proc.name found at start is put back in stop.
 */
package com.samsung.nms.us;

import static org.junit.Assert.*;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.fm.Fm_T_Listener;
import com.samsung.nms.protocol.rmi.RmiHelper;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The events and alarms of us (started as MyMain does, with its publisher) and the alarm history screen. */
public class UsAlarmTest {
    static Tomcat tomcat;
    static final ServerTestSupport.Browser browser = new ServerTestSupport.Browser();
    /**
     * The proc.name found before start changed it; stop puts it back.
     */
    static String processName;

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        processName = System.getProperty("proc.name");
        System.setProperty("proc.name", "us"); // as System.xml starts us: its publisher is us.publisher
        System.setProperty("push.existFlag", "1");
        System.setProperty("poller.pollingTime", "200");
        ServerTestSupport.start("us.publisher", "us");
        RmiHelper.reset(RmiHelper.findURL("us"), "init", ""); // its startup batch line, for a us started before
        ServerTestSupport.user("alarmer", "x");
        tomcat = ServerTestSupport.web();
    }

    @AfterClass
    public static void stop() throws Exception {
        System.setProperty("proc.name", processName);
        tomcat.stop();
    }

    static String get(String path) throws Exception {
        return browser.get(path);
    }

    @Test(timeout = 60000)
    public void eventWrittenIntoTheDatabaseReachesAPollingClient() throws Exception {
        String url = RmiHelper.findURL("us");
        Map poll = new HashMap();
        poll.put("NE.TYPE", "server");
        poll.put("NE.VERSION", "v1");
        poll.put("MSG.NAME", "pollingEventInfo");
        // CTAG -1 opens a polling client; the reply's CTAG is the id used by every later poll, and
        // it must be positive.
        poll.put("CTAG", new Integer(-1));
        Integer id = (Integer) ((Map) RmiHelper.send(url, poll).get(0)).get("CTAG");
        assertTrue(id.intValue() > 0);

        Fm_T_Listener event = new Fm_T_Listener();
        event.event_type = 1;
        event.severity = 1;
        event.alarm_id = "P1";
        // Only written to the database; the test must see it arrive through us's polling.
        DbFm.insEventToListener(event);
        boolean seen = false;
        // Polls at most 50 times, 200 ms apart (about 10 s), always with the client's id; every
        // reply must carry that id, and the loop stops once any reply's BODY lists P1 under
        // ALARM_ID.
        for (int i = 0; i < 50 && !seen; i++) {
            Thread.sleep(200);
            poll.put("CTAG", id);
            for (Object reply : RmiHelper.send(url, poll)) {
                assertEquals(id, ((Map) reply).get("CTAG"));
                Vector codes = (Vector) ((Map) ((Map) reply).get("BODY")).get("ALARM_ID");
                seen |= codes != null && codes.contains("P1");
            }
        }
        assertTrue(seen);
    }

    // an alarm as the listener daemon stores it (under the seq_no of its event)
    static String alarm(String time, String code) throws Exception {
        // The alarm rows below take the seq_no of this event.
        Fm_T_Listener event = new Fm_T_Listener();
        event.display_type = -51;
        DbFm.insEventToListener(event);
        // query joins columns with commas and ends each row with ";", as the asserts below show,
        // so removing ";" leaves only the largest seq_no.
        String seq = DbTestSupport.query("select max(seq_no) from fm_t_listener").replace(";", "");
        String levels = "level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id, level8_id, level9_id, level10_id";
        // In order: seq_no, the ten level ids at -1, lloc 'N/A', event_type 1, the time, severity
        // 2, alarm_group 1, ack_type 1, clear_type 1, the code and probcause_int 0; fm_t_alarms
        // adds cause text, NE type and version.
        String values = seq + ", -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 'N/A', 1, '" + time + "', 2, 1, 1, 1, '" + code + "', 0";
        DbTestSupport.exec("insert into fm_t_alarms_events (seq_no, " + levels + ", lloc, event_type, alarm_time, severity,"
                + " alarm_group, ack_type, clear_type, alarm_id, probcause_int) values (" + values + ")");
        DbTestSupport.exec("insert into fm_t_alarms (seq_no, " + levels + ", lloc, event_type, alarm_time, severity,"
                + " alarm_group, ack_type, clear_type, alarm_id, probcause_int, probcause_str, ne_type, ne_version)"
                + " values (" + values + ", 'LINK DOWN', 'nms', 'v1')");
        return seq;
    }

    @Test
    public void alarmHistoryListsAlarmsOfATimeRangeAcknowledgesAndClearsOne() throws Exception {
        // H1 lies inside the range queried below and H2 a year after it, outside.
        String h1 = alarm("2030-01-02 03:04:05", "H1");
        alarm("2031-01-02 03:04:05", "H2");
        browser.cookie = null;
        assertTrue(get("/alive.do?userId=alarmer&password=x&locale=en").contains("user: alarmer"));

        // The range covers only H1's year, so H1 and its cause text are listed and H2 is not.
        String page = get("/alarmhistory.do?method=query&s_time=2030-01-01+00:00:00&e_time=2030-12-31+23:59:59");
        assertTrue(page.contains("LINK DOWN") && page.contains("H1") && !page.contains("H2"));
        get("/alarmhistory.do?method=change&change_type=2&checked_row=0");
        // checked_row=0 is the first listed row, H1; change_type 2 acknowledged it (ack_type 2 by
        // alarmer) and left clear_type at 1.
        assertEquals("2,alarmer,1;", DbTestSupport.query("select ack_type, ack_user, clear_type from fm_t_alarms where seq_no=" + h1));
        get("/alarmhistory.do?method=change&change_type=1&checked_row=0");
        // change_type 1 cleared it: clear_type 3 by alarmer.
        assertEquals("3,alarmer;", DbTestSupport.query("select clear_type, clear_user from fm_t_alarms where seq_no=" + h1));
        // the clients see the clear: a notice the listener daemon does not store again
        assertEquals("12,-51;", DbTestSupport.query("select severity, display_type from fm_t_listener where alarm_id='H1'"));
    }

    @Test
    public void alarmStatisticsCountTheAlarmsOfAPeriodBySeverityAndMinute() throws Exception {
        // Three of the four alarms fall between 05:00 and 05:59 and the 06:00 one is outside; by
        // minute, 05:06 has two (S1 and S2) and 05:09 has one.
        alarm("2032-03-04 05:06:07", "S1");
        alarm("2032-03-04 05:06:30", "S2");
        alarm("2032-03-04 05:09:00", "S1");
        alarm("2032-03-04 06:00:00", "S1");
        Hashtable body = new Hashtable(); // as ui/common/am/statistics/SearchAction sends it
        body.put("target", new Vector(Arrays.asList("null")));
        body.put("fromTime", "2032-03-04 05:00");
        body.put("toTime", "2032-03-04 05:59");
        body.put("group", new Vector());
        body.put("timeType", new Integer(1));
        body.put("series", new Integer(1));
        body.put("item", new Integer(2)); // running totals
        body.put("alarmID", new Vector());
        body.put("ranking", "10");
        body.put("severity", new Vector());
        Map msg = new HashMap();
        msg.put("NE.TYPE", "nms");
        msg.put("NE.VERSION", "v1");
        msg.put("MSG.NAME", "rtrv_alarm_statistics");
        msg.put("BODY", body);
        AbstractList reply = RmiHelper.send(RmiHelper.findURL("us"), msg);
        // The first element is the result code, the second the table.
        assertEquals(new Integer(10000), reply.get(0));
        Hashtable table = (Hashtable) reply.get(1);
        assertEquals(Arrays.asList("TIME", "Major"), table.get("COLUMN_NAME"));
        assertEquals(Arrays.asList("2032-03-04 05:06", "2032-03-04 05:09"), table.get("TIME"));
        // All alarms have severity 2, listed under Major; as running totals the column reads 2 at
        // 05:06, then 2 + 1 = 3 at 05:09.
        assertEquals(Arrays.asList(2L, 3L), table.get("Major"));
    }
}
