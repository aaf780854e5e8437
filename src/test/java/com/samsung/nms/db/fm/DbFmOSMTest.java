/*
 * Exercises the fm layer's e-mail list and e-mail message accessors on a freshly built schema. A
 * second write for the same address replaces the first description. Messages are found by their
 * three level ids, and deleting the address also removes its messages.
 */
package com.samsung.nms.db.fm;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.common.SQLResult;
import java.util.Vector;
import org.junit.Test;

/** The e-mail tables of the OSM project, the project of db.xml. */
public class DbFmOSMTest {
    @Test
    public void emailRulesAreWrittenReadBackAndGoWithTheirAddress() throws Exception {
        DbTestSupport.schema();
        assertEquals(10000, DbFmOSM.setFmTEmailList("ops@localhost", "ops", "night shift").result);
        assertEquals(10000, DbFmOSM.setFmTEmailList("ops@localhost", "ops", "day shift").result);
        assertEquals(10000, DbFmOSM.setFmTEmailMessage(1, 2, 3, "1001", "ops@localhost", "fan down", "N/A", "2026-03-01 10:00:00", 0).result);
        assertEquals(10000, DbFmOSM.setFmTEmailMessage(1, 2, 4, "1002", "ops@localhost", "link down", "N/A", "2026-03-01 10:00:00", 0).result);

        SQLResult r = DbFmOSM.getFmTEmailMessage(1, 2, 3, "N/A", "N/A");
        assertEquals(1, r.count);
        assertEquals("fan down", ((Vector) r.FRV_hash.get("MESSAGE")).get(0));
        assertEquals("day shift", ((Vector) DbFmOSM.getFmTEmailList("ops@localhost").FRV_hash.get("DESCRIPTION")).get(0));

        assertEquals(10000, DbFmOSM.delFmTEmailList("ops@localhost").result);
        // The no-argument overload reads every message, so 10002 here shows that both messages
        // went with the address, not just the one read above.
        assertEquals(10002, DbFmOSM.getFmTEmailMessage().result);
    }
}
