/*
 * Checks the PM retention job. setPmPeriod writes an executable script that ends with a call of
 * pmBasePeriodCron given the period. doPmTBasePartition then drops daily pm_t_base child tables
 * beyond the period and rebuilds the union of the pm_t_base merge table from those left.
 */
package com.samsung.nms.db.cron;

import static org.junit.Assert.*;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.db_schema.PMTables;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class DbRepositPeriodTest {
    @Test
    public void writesTheRetentionScriptAndDropsDailyTablesPastThePeriod() throws Exception {
        DbTestSupport.schema();
        DbRepositPeriod.checkScriptDirectory();
        // The second argument, 3, is the period that appears as the last word of the script.
        File script = new File(DbRepositPeriod.setPmPeriod(1, 3));
        assertTrue(script.canExecute());
        assertTrue(new String(Files.readAllBytes(script.toPath())).endsWith("com.samsung.nms.db.cron.pm_cron.base_period.pmBasePeriodCron 3"));

        // Each child table gets its etime index too, matching what the daily job builds.
        for (String day : new String[] {"20000101", "20000102"}) { // two old days' tables, as the job makes them
            PMTables.createTablePmChildTable(1, day);
            PMTables.createIndexPmChildEtime(1, day);
        }
        assertEquals(10000, DbRepositPeriod.doPmTBasePartition(1).result);
        // Of the two old days only the later table may survive, and the rebuilt union must start
        // with it.
        assertEquals("pm_t_base_20000102;", DbTestSupport.query("select table_name from information_schema.tables"
            + " where table_schema=database() and table_name like 'pm_t_base_2000%'"));
        assertTrue(DbTestSupport.query("show create table pm_t_base").contains("UNION=(`pm_t_base_20000102`,"));
    }
}
