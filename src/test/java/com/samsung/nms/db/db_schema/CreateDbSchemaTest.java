/*
 * Builds the schema through the shared test support and checks three of its results: nine named
 * tables and views exist in the current database, the default group row holds -1 in its other
 * three columns, and the level-id table has 9999 rows.
 */
package com.samsung.nms.db.db_schema;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import org.junit.Test;

public class CreateDbSchemaTest {
    @Test
    public void createsTablesViewsAndDefaultRowsOfTheProject() throws Exception {
        DbTestSupport.schema();
        assertEquals("9;", DbTestSupport.query("select count(*) from information_schema.tables where table_schema=database() and table_name in"
            + " ('cm_t_level1_head','cm_t_level3_tail_osm','cm_v_level3_osm','fm_t_listener','fm_t_alarms','fm_t_hourly_alarms','sm_t_users','sm_t_operation_log','pm_t_base')"));
        assertEquals("group01,-1,-1,-1;", DbTestSupport.query("select * from sm_t_groups where group_name='group01'"));
        assertEquals("9999;", DbTestSupport.query("select count(*) from cm_t_level_id"));
    }
}
