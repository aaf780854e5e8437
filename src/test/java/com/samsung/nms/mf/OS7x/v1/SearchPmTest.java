/*
 * Seeds four PM samples into today's pm_t_base_ table and starts the RMI registry and mf.pm if
 * they are not alive. It then sends a SearchPm request over a half-hour range. The checks cover
 * the column names, a column alias, and that only the two samples inside the range come back with
 * their values.
 */
package com.samsung.nms.mf.OS7x.v1;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.main.RemoteObjectThread;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiMapper;
import java.rmi.registry.LocateRegistry;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import org.junit.Test;

/** A PM search through mf.pm as the PM graph applet sends it; the columns are named by msn.xml. */
public class SearchPmTest {
    @Test
    public void searchOverATimeRangeReturnsTheStoredSamples() throws Exception {
        DbTestSupport.schema();
        // query ends each row with ';'. Stripping it leaves the bare date, whose dashes are later
        // removed to form the table suffix.
        String day = DbTestSupport.query("select date_format(now(), '%Y-%m-%d')").replace(";", "");
        String[] times = {"09:55:00", "10:00:00", "10:05:00", "11:00:00"};
        // Sample i stores p3 = (i+1)00 and p4 = i+1, giving 100/1, 200/2, 300/3 and 400/4 for the
        // four times.
        for (int i = 0; i < times.length; i++)
            DbTestSupport.exec("insert into pm_t_base_" + day.replace("-", "") + " (level1_id, level2_id, level3_id,"
                + " level4_id, level5_id, level6_id, level7_id, level8_id, level9_id, level10_id, lloc, version,"
                + " signal_type, event_time, p3, p4, p150) values (1, 2, 3, -1, -1, -1, -1, -1, -1, -1, 'node-1&port-1', 'v1',"
                + " 64, '" + day + " " + times[i] + "', '" + (i + 1) + "00', '" + (i + 1) + "', '1')");
        // createRegistry throws if a registry already exists on the port, for example one made by
        // another test, so the exception is ignored.
        try {
            LocateRegistry.createRegistry(RmiMapper.getInstance().getDefaultPort());
        } catch (Exception alreadyThere) {
        }
        String url = RmiHelper.findURL("mf.pm");
        if (!RmiHelper.isAlive(url))
            RemoteObjectThread.startRemoteObject("mf.pm");
        // Waits up to 100 × 100 ms for mf.pm to answer.
        for (int i = 0; i < 100 && !RmiHelper.isAlive(url); i++)
            Thread.sleep(100);

        Hashtable body = new Hashtable();
        body.put("ServiceType", "PORT");
        body.put("ViewList", "---");
        // The 10:00–10:30 range keeps the 10:00 and 10:05 samples and drops those at 09:55 and
        // 11:00, which gives two records.
        body.put("FromTime", day + " 10:00:00");
        body.put("ToTime", day + " 10:30:00");
        body.put("Type", 1);
        body.put("DN", "1.2.3");
        body.put("UserName", DbTestSupport.LOGIN);
        body.put("LLOC", "");
        body.put("NE.TYPE", "ss");
        body.put("NE.VERSION", "v1");
        Hashtable message = new Hashtable();
        message.put("NE.TYPE", "OS7x");
        message.put("NE.VERSION", "v1");
        message.put("MSG.TYPE", "snmp");
        message.put("MSG.NAME", "SearchPm");
        message.put("MSG.VERSION", "v1");
        message.put("BODY", body);
        Map reply = (Map) ((Map) RmiHelper.send(url, message).get(0)).get("BODY");

        assertEquals("[No., CardType, EVENT_TIME, Node, Port, RxOctets, TxOctets]", reply.get("ColumnName").toString());
        assertEquals("Received octets", ((Vector) reply.get("ColumnAliasName")).get(5));
        Vector records = (Vector) reply.get("Records");
        assertEquals(2, records.size());
        Vector first = (Vector) records.get(0);
        // Columns 1–2 are the lloc and the event time, cut to minutes.
        assertEquals("[node-1&port-1, " + day + " 10:00]", first.subList(1, 3).toString());
        // The last two columns of the 10:00 sample (i = 1) hold p3 = 200 and p4 = 2 as doubles.
        assertEquals("[200.0, 2.0]", first.subList(first.size() - 2, first.size()).toString());
        Vector second = (Vector) records.get(1);
        assertEquals("[300.0, 3.0]", second.subList(second.size() - 2, second.size()).toString());
    }
}
