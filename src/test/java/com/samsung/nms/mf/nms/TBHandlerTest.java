/*
 * Sends table-browser requests to mf.gm over RMI and checks the table list and the select results
 * against a probe table. The helper wraps Type and Param in a BODY Hashtable and unwraps the BODY
 * of the first reply. Type 1 lists table names and Type 3 runs Param as a query.
 */
package com.samsung.nms.mf.nms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.protocol.rmi.RmiHelper;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

/** mf.gm started as MyMain starts it; the table browser applet's messages as db/tb/DBWork/DBConnection sends them. */
public class TBHandlerTest {

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        DbTestSupport.exec("create table if not exists tb_probe (name varchar(10), n int)");
        // The table can survive from an earlier run, so it is emptied before its single row is
        // inserted; the select below expects exactly that one row.
        DbTestSupport.exec("delete from tb_probe");
        DbTestSupport.exec("insert into tb_probe values ('seoul', 1)");
        ServerTestSupport.start("mf.gm");
    }

    static Hashtable send(int type, String param) throws Exception {
        Hashtable body = new Hashtable();
        body.put("Type", new Integer(type));
        body.put("Param", param);
        Hashtable message = new Hashtable();
        message.put("NE.TYPE", "nms");
        message.put("MSG.Type", "snmp");
        message.put("MSG.NAME", "TBHandler");
        message.put("MSG.VERSION", "v1");
        message.put("BODY", body);
        return (Hashtable) ((Map) RmiHelper.send(RmiHelper.findURL("home/data/xml/common/", "mf.gm"), message).get(0)).get("BODY");
    }

    @Test
    public void listsTablesRunsASelectAndGivesNothingForABadOne() throws Exception {
        assertTrue(((Vector) send(1, "nothing").get("Records")).contains("tb_probe"));
        // The first element holds the column names and each later element one row, with the int
        // column returned as the string "1".
        assertEquals(Arrays.asList(Arrays.asList("name", "n"), Arrays.asList("seoul", "1")),
                send(3, "select name, n from tb_probe").get("SelectQuery"));
        // the database's refusal reaches the applet as an empty result ("Not correct query!")
        assertEquals(new Vector(), send(3, "select no_such_column from tb_probe").get("SelectQuery"));
    }
}
