package com.samsung.nms.prj.stat.util.db;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import java.util.Vector;
import java.util.logging.Logger;
import org.junit.Test;

/** The PM search as mf.pm's SearchPm runs it: samples of one msn of msn.xml over a time range. */
public class SearchPmFromDbTest {
    @Test
    public void searchOverATimeRangeReturnsTheStoredSamplesNamedByMsnXml() throws Exception {
        DbTestSupport.schema();
        String day = DbTestSupport.query("select date_format(now(), '%Y-%m-%d')").replace(";", "");
        String[] times = {"09:55:00", "10:00:00", "10:05:00", "11:00:00"};
        for (int i = 0; i < times.length; i++)
            DbTestSupport.exec("insert into pm_t_base_" + day.replace("-", "") + " (level1_id, level2_id, level3_id,"
                + " level4_id, level5_id, level6_id, level7_id, level8_id, level9_id, level10_id, lloc, version,"
                + " signal_type, event_time, p3, p4, p150) values (1, 2, 3, -1, -1, -1, -1, -1, -1, -1, 'node-1&port-1', 'v1',"
                + " 64, '" + day + " " + times[i] + "', '" + (i + 1) + "00', '" + (i + 1) + "', '1')");
        PmSearchCondition condition = new PmSearchCondition();
        condition.setServiceType("PORT");
        condition.setViewList("---");
        condition.setFromTime(day + " 10:00:00");
        condition.setToTime(day + " 10:30:00");
        condition.setType(1);
        condition.setStrDn("1.2.3");
        condition.setLloc("");
        SearchPmFromDb search = new SearchPmFromDb(condition, DbTestSupport.LOGIN, Logger.getLogger("test"), "OS7x", "v1");
        assertEquals("[No., CardType, EVENT_TIME, Node, Port, RxOctets, TxOctets]", search.getColumnName().toString());
        assertEquals("Received octets", search.getColumnAliasName().get(5));
        Vector records = search.getRecords();
        assertEquals(2, records.size());
        Vector first = (Vector) records.get(0);
        assertEquals("[node-1&port-1, " + day + " 10:00:00.0]", first.subList(1, 3).toString());
        assertEquals("[200.0, 2.0]", first.subList(first.size() - 2, first.size()).toString());
        Vector second = (Vector) records.get(1);
        assertEquals("[300.0, 3.0]", second.subList(second.size() - 2, second.size()).toString());
    }
}
