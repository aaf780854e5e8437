package com.samsung.nms.mf.OS7x.v1;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.fm.Fm_T_Listener;
import com.samsung.nms.protocol.rmi.RmiHelper;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.SnmpDevice;

/**
 * ni.snmp and mf.audit (a remote object of the mf.cm task) started as MyMain starts them, the listener
 * daemon as its task runs it; the alarm audit of an OS7x NE as ui/common/tree/model/SSIpcHelper
 * .requestAuditAlarms sends it.
 */
public class AlarmSyncRequestTest {

    static final int DEVICE_PORT = 16199;

    static SnmpDevice device;

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        device = new SnmpDevice("127.0.0.2/" + DEVICE_PORT, "stubs/data/snmp-pbx.txt");
        ServerTestSupport.start("ni.snmp", "mf.audit");
        // Started after the remote objects, as its task runs it.
        DbTestSupport.listenerDaemon();
    }

    @AfterClass
    public static void stop() throws Exception {
        device.close();
    }

    /**
     * Inserts an uncleared alarm (clear_type 1) for the NE with DN 7.7.level3. The insert must
     * return result 10000.
     */
    static void raise(int level3, String code) throws Exception {
        Fm_T_Listener alarm = new Fm_T_Listener();
        alarm.level1_id = 7;
        alarm.level2_id = 7;
        alarm.level3_id = level3;
        alarm.lloc = "port=1";
        alarm.event_type = 1;
        alarm.display_type = -1;
        alarm.severity = 2;
        alarm.alarm_id = code;
        alarm.probcause_str = "link down";
        alarm.clear_type = 1;
        assertEquals(10000, DbFm.insEventToListenerAutoCommit(alarm).result);
    }

    /**
     * Polls the query up to 100 times, 200 ms apart, for about 20 s in all. It returns the last
     * result, so a failing assertEquals shows what was actually seen. Each row comes back as
     * comma-joined columns ending in ';'.
     */
    static String await(String sql, String expected) throws Exception {
        String got = null;
        for (int i = 0; i < 100 && !expected.equals(got = DbTestSupport.query(sql)); i++)
            Thread.sleep(200);
        return got;
    }

    @Test
    public void syncClearsTheUnclearedAlarmsOfTheNe() throws Exception {
        raise(7, "SY1");
        // NE 7.7.8 is outside the sync request, so this alarm must stay at clear_type 1.
        raise(8, "SY2"); // another NE's
        String alarms = "select alarm_id, clear_type from fm_t_alarms where alarm_id like 'SY%' order by alarm_id";
        assertEquals("SY1,1;SY2,1;", await(alarms, "SY1,1;SY2,1;"));

        Map body = new HashMap();
        body.put("IPADDRESS", "127.0.0.2");
        body.put("COMMUNITY", "public");
        body.put("PORT", new Integer(DEVICE_PORT));
        body.put("VERSION", new Integer(2));
        body.put("CMD_TYPE", "SYS_TYPE");
        Map message = new HashMap();
        message.put("SRC.ID", DbTestSupport.LOGIN);
        message.put("SRC.PRIVILEGE", new Integer(1));
        message.put("SRC.IP", "127.0.0.1");
        message.put("FUNCTION.TYPE", "menu.cm");
        message.put("NE.TYPE", "OS7x");
        message.put("NE.VERSION", "v1");
        // DN 7.7.7 is the NE whose alarm SY1 was raised.
        message.put("NE.DN", "7.7.7");
        message.put("NE.NAME", "pbx-7");
        message.put("MSG.TYPE", "hashtable");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", "AlarmSyncRequest");
        message.put("INPUT.MSG", "CHG-ALM-SYNC:::::ALM_REQ=alarmCurrentInfoRequest;");
        message.put("INPUT.TYPE", "inputtype.set");
        message.put("BODY", body);
        // The reply list's first element is the reply map.
        Map reply = (Map) RmiHelper.send(RmiHelper.findURL("mf.audit"), message).get(0);
        assertEquals("OK", reply.get("RESULT"));
        // set through CHG-ALM-SYNC.xml: alarmSyncRequest.0 = alarmCurrentInfoRequest(1)
        assertEquals(Arrays.asList(1), ((Map) reply.get("BODY")).get("alarmSyncRequest"));

        // SY1 of the synced NE is now clear_type 2, while SY2 of the other NE stays 1.
        assertEquals("SY1,2;SY2,1;", await(alarms, "SY1,2;SY2,1;"));
    }
}
