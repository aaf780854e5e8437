/*
 * Writes three backup and restore log rows and checks the filters of the list and count readers.
 * With -1 in the first filter and 0 in the second, only the operator's row whose second value is 0
 * is listed. With -1 in both filters and empty times, the count covers both of that operator's
 * rows.
 */
package com.samsung.nms.db.gm;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.common.SQLResult;
import java.util.Vector;
import org.junit.Test;

public class DbmTest {
    @Test
    public void backupHistoryIsListedByModeAndOperator() throws Exception {
        DbTestSupport.schema();
        assertEquals(10000, Dbm.insGmTBRLog(0, 0, "kim", "/db/mysql/backup/manual/entire/", "full_1", -1, new SQLResult()).result);
        assertEquals(10000, Dbm.insGmTBRLog(2, 1, "kim", "/db/mysql/backup/manual/entire/", "full_1", -1, new SQLResult()).result);
        assertEquals(10000, Dbm.insGmTBRLog(1, 0, "lee", "/db/mysql/backup/auto/table/", "tables_1", 1, new SQLResult()).result);

        SQLResult r = Dbm.getGmTBRLog(new Integer(1), 10, -1, 0, "kim", "2000-01-01 00:00:00", "2999-01-01 00:00:00");
        assertEquals(1, r.count);
        assertEquals("full_1", ((Vector) r.FRV_hash.get("FILE_NAME")).get(0));
        assertEquals("2", ((Vector) Dbm.getGmTBRLogCount(-1, -1, "kim", "", "").FRV_hash.get("COUNT")).get(0).toString());
    }
}
