/*
 * Writes a threshold twice for the same host and number and checks that the second write replaces
 * the row, since one row comes back with critical 95. The same read also returns the database
 * space's total and used size, with used between 1 and total. A number with no threshold gives
 * 10002 instead of 10000.
 */
package com.samsung.nms.db.gm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.common.SQLResult;
import java.util.Vector;
import org.junit.Test;

public class DbGmTest {
    @Test
    public void thresholdIsWrittenReplacedAndReadBackWithTheDatabaseSpace() throws Exception {
        DbTestSupport.schema();
        Gm_T_Threshold t = new Gm_T_Threshold("host1", 6, "DATA", 90, 80, 70, 60, 120, 120);
        assertEquals(10000, DbGm.setGmTThreshold(t).result);
        t.critical = 95;
        assertEquals(10000, DbGm.setGmTThreshold(t).result);
        SQLResult r = DbGm.getGmTThreshold("host1", 6);
        assertEquals(1, r.count);
        assertEquals(95, ((Vector) r.FRV_hash.get("CRITICAL")).get(0));
        long total = (Long) ((Vector) r.FRV_hash.get("TOTAL_SIZE")).get(0);
        long used = (Long) ((Vector) r.FRV_hash.get("USAGE_VALUE")).get(0);
        assertTrue(used > 0 && used <= total);
        assertEquals(10002, DbGm.getGmTThreshold("host1", 7).result);
    }
}
