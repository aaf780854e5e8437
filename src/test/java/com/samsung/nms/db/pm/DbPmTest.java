/*
 * Inserts four samples of one element into today's daily base table, named pm_t_base_ plus the
 * date without dashes, and checks the time windows of the hourly and raw readers.
 */
package com.samsung.nms.db.pm;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.common.SQLResult;
import java.util.Vector;
import org.junit.Test;

public class DbPmTest {
    @Test
    public void statisticsOfATimeRangeHoldOnlyTheSamplesInIt() throws Exception {
        DbTestSupport.schema();
        // Query results end in ";", so it is stripped before the date goes into the table name and
        // the timestamps.
        String day = DbTestSupport.query("select date_format(now(), '%Y-%m-%d')").replace(";", "");
        String table = "pm_t_base_" + day.replace("-", "");
        String[] times = {"09:55:00", "10:00:00", "10:05:00", "11:00:00"};
        for (int i = 0; i < times.length; i++)
            DbTestSupport.exec("insert into " + table + " (level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id,"
                + " level8_id, level9_id, level10_id, lloc, version, signal_type, event_time, p1, p150)"
                + " values (1, 2, 3, -1, -1, -1, -1, -1, -1, -1, 'port-1', 'v1', 42, '" + day + " " + times[i] + "', '" + (i + 1) + "0', '1')");
        Pm_Data ne = new Pm_Data();
        ne.level1_id = 1;
        ne.level2_id = 2;
        ne.level3_id = 3;

        // Only the 10:00 and 10:05 samples fall in hour 10. Their p1 values 20 and 30 sum to 50.0
        // and their p150 values to 2.0, so the hourly figure is a sum.
        SQLResult r = DbPm.getPmHourlyStatisticsInfo(1, 42, ne, day + " 10", day + " 10");
        assertEquals(1, r.count);
        assertEquals(50.0, ((Vector) r.FRV_hash.get("P1")).get(0));
        assertEquals(2.0, ((Vector) r.FRV_hash.get("P150")).get(0));
        assertEquals(day + " 10", ((Vector) r.FRV_hash.get("EVENT_TIME")).get(0));

        // Both ends of the window count here: 10:00, 10:05 and 11:00 make three rows, and 09:55 is
        // left out.
        r = DbPm.getPmInfo(1, 42, ne, day + " 10:00:00", day + " 11:00:00");
        assertEquals(3, r.count);
        assertEquals(10002, DbPm.getPmInfo(1, 43, ne, day, day).result);
    }
}
