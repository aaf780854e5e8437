package com.samsung.nms.ni.snmp;

import static org.junit.Assert.*;

import java.io.Serializable;
import java.net.BindException;
import java.net.DatagramSocket;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.cm.Cm_Level1_OSM;
import com.samsung.nms.db.cm.Cm_Level2_OSM;
import com.samsung.nms.db.cm.Cm_Level3_OSM;
import com.samsung.nms.db.cm.DbCmCommon;
import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiListenerAdapter;
import com.samsung.nms.protocol.rmi.SimpleRmiSessionImpl;
import com.samsung.nms.protocol.rmi.publish.RmiPublisher;
import com.samsung.nms.protocol.snmp.TrapSap;

import standin.SnmpDevice;

/** ni.snmp started as MyMain starts it, asked over RMI about the device stand-in on 127.0.0.2. */
public class NiSnmpTest {

    /**
     * Fixed UDP port the SnmpDevice listens on and that every request targets.
     */
    static final int DEVICE_PORT = 16161;

    /**
     * Port the trap test's device sends its trap to.
     */
    static final int TRAP_PORT = 16162;

    static SnmpDevice device;

    @BeforeClass
    public static void start() throws Exception {
        device = new SnmpDevice("127.0.0.2/" + DEVICE_PORT, "stubs/data/snmp-device.txt");
        // The property is set before the servers start, so the trap receiver binds this port.
        System.setProperty("trap_port", String.valueOf(TRAP_PORT));
        ServerTestSupport.start("ni.snmp.publisher", "ni.snmp");
    }

    @AfterClass
    public static void stop() throws Exception {
        device.close();
    }

    /** A request as mf's handlers build it; body holds COMMAND and the names. */
    static Map send(String msgType, String ip, Object... body) throws Exception {
        Map b = new HashMap();
        b.put("VERSION", 2);
        b.put("COMMUNITY", "public");
        b.put("IPADDRESS", ip);
        b.put("PORT", DEVICE_PORT);
        b.put("TIMEOUT", 1000);
        // Arguments come in name, value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException; a pair such as "TIMEOUT", 300 replaces the default 1000
        // because it is put after it.
        for (int i = 0; i < body.length; i += 2)
            b.put(body[i], body[i + 1]);
        Map msg = new HashMap();
        msg.put("NE.TYPE", "ss");
        msg.put("NE.VERSION", "v1");
        msg.put("MSG.TYPE", msgType);
        msg.put("MSG.VERSION", "v1");
        msg.put("BODY", b);
        return (Map) RmiHelper.send(RmiHelper.findURL("ni.snmp"), msg).get(0);
    }

    static Vector v(Object... items) {
        return new Vector(Arrays.asList(items));
    }

    static String text(Object bytes) {
        // Octet-string values come back as byte[] and are decoded here with the platform charset.
        return new String((byte[]) bytes);
    }

    @Test
    public void tabularGetReturnsEveryRowPageByPage() throws Exception {
        // MAX_REPEAT 2 with three rows means one bulk answer cannot hold every row, yet ROW_INDEX
        // must still list 1, 2 and 3.
        Map reply = send("tabular", "127.0.0.2", "COMMAND", -1, "COLUMN_NAME", v("ifDescr", "ifAdminStatus"),
                "NON_REPEAT", 0, "MAX_REPEAT", 2);
        assertEquals("OK", reply.get("RESULT"));
        Map body = (Map) reply.get("BODY");
        assertEquals(v("1", "2", "3"), body.get("ROW_INDEX"));
        assertEquals("port3", text(((Vector) body.get("ifDescr")).get(2)));
        // Integer columns arrive as Integer objects, one per row in ROW_INDEX order.
        assertEquals(v(1, 1, 2), body.get("ifAdminStatus"));
    }

    @Test
    public void setChangesTheValueALaterGetReturns() throws Exception {
        // The value is sent as bytes with COLUMN_TYPE 4 at instance "0"; the second request reads
        // the same instance back.
        Map reply = send("tabular", "127.0.0.2", "COMMAND", -93, "COLUMN_NAME", v("sysLocation"),
                "COLUMN_TYPE", v(4), "ROW_INDEX", v("0"), "sysLocation", v("lab rack 7".getBytes()));
        assertEquals("OK", reply.get("RESULT"));
        reply = send("tabular", "127.0.0.2", "COMMAND", -96, "COLUMN_NAME", v("sysLocation"), "ROW_INDEX", v("0"));
        assertEquals("lab rack 7", text(((Vector) ((Map) reply.get("BODY")).get("sysLocation")).get(0)));
    }

    @Test
    public void linearGetReturnsScalars() throws Exception {
        // VERSION 1 overrides the default 2 from send; LINEAR_NAME and LINEAR_INDEX are paired by
        // position, and LINEAR_VALUE comes back in the same order.
        Map reply = send("linear", "127.0.0.2", "VERSION", 1, "COMMAND", -96,
                "LINEAR_NAME", v("sysName", "ifNumber"), "LINEAR_INDEX", v("0", "0"));
        assertEquals("OK", reply.get("RESULT"));
        Vector values = (Vector) ((Map) reply.get("BODY")).get("LINEAR_VALUE");
        assertEquals("device-1", text(values.get(0)));
        assertEquals(3, values.get(1));
    }

    @Test
    public void deviceThatDoesNotAnswerTimesOut() throws Exception {
        Map reply = send("tabular", "127.0.0.3", "COMMAND", -96, "COLUMN_NAME", v("sysName"), "ROW_INDEX", v("0"),
                "TIMEOUT", 300);
        assertEquals("Timeout", reply.get("RESULT"));
        assertEquals(-1, ((Map) reply.get("BODY")).get("ERROR_STATUS"));
    }

    @Test
    public void requestsTheDeviceCannotServeComeBackNok() throws Exception {
        // a name the MIB files lack
        Map reply = send("tabular", "127.0.0.2", "COMMAND", -96, "COLUMN_NAME", v("noSuchLeaf"), "ROW_INDEX", v("0"));
        assertEquals("NOK", reply.get("RESULT"));
        assertEquals(-3, ((Map) reply.get("BODY")).get("ERROR_STATUS"));
        // an instance the device lacks (v2c: noSuchInstance)
        reply = send("tabular", "127.0.0.2", "COMMAND", -96, "COLUMN_NAME", v("ifDescr"), "ROW_INDEX", v("9"));
        assertEquals("NOK", reply.get("RESULT"));
        assertEquals(-7, ((Map) reply.get("BODY")).get("ERROR_STATUS"));
        // the EMS host itself is no network element
        reply = send("tabular", "127.0.0.1", "COMMAND", -96, "COLUMN_NAME", v("sysName"), "ROW_INDEX", v("0"));
        assertEquals(-2, ((Map) reply.get("BODY")).get("ERROR_STATUS"));
    }

    @Test
    public void trapPortInUseFailsTheTrapReceiver() throws Exception {
        try (DatagramSocket taken = new DatagramSocket(0)) {
            // The port is already held by the open socket, so building the TrapSap on it must
            // throw BindException from the constructor.
            assertThrows(BindException.class, () -> new TrapSap(taken.getLocalPort()));
        }
    }

    @Test
    public void trapFromTheDeviceIsPublishedWithItsNode() throws Exception {
        DbTestSupport.schema();
        Cm_Level1_OSM l1 = new Cm_Level1_OSM();
        l1.ems_alias = "site";
        l1.type = "1";
        // FRV_int carries the id of the new row, which the lower levels point to.
        int level1 = DbCmOSM.setCmLevel1(DbTestSupport.LOGIN, l1).FRV_int;
        Cm_Level2_OSM l2 = new Cm_Level2_OSM();
        l2.level1_id = level1;
        l2.ems_alias = "shelf";
        l2.type = "1";
        int level2 = DbCmOSM.setCmLevel2(DbTestSupport.LOGIN, l2).FRV_int;
        Cm_Level3_OSM l3 = new Cm_Level3_OSM();
        l3.level1_id = level1;
        l3.level2_id = level2;
        l3.ems_alias = "ne";
        l3.sys_alias = "device-1";
        l3.type = "ss";
        l3.version = "v1";
        l3.protocol_type = "SNMP";
        // This address is the device's, so the trap's source maps to this node, and its sys_alias
        // device-1 is expected as NE.NAME.
        l3.ip_addr_1 = "127.0.0.2";
        DbCmOSM.setCmLevel3(DbTestSupport.LOGIN, l3);
        try {
            // as the map handlers do after an NE changes: the node table is read again
            assertTrue(RmiHelper.init(RmiHelper.findURL("ni.snmp")));

            final Vector received = new Vector();
            // The listener only gathers messages into received, which the test thread then polls;
            // the subscription is made before the trap is sent.
            SimpleRmiSessionImpl subscriber = new SimpleRmiSessionImpl("subscriber");
            subscriber.setListener(new RmiListenerAdapter() {
                public void receive(AbstractList messages) {
                    received.addAll(messages);
                }
            });
            ((RmiPublisher) RmiHelper.lookup(RmiHelper.findURL("ni.snmp.publisher"))).subscribe(subscriber, (Serializable) null);

            device.trap("v2c", "127.0.0.1/" + TRAP_PORT, "1.3.6.1.6.3.1.1.5.3", "1.3.6.1.2.1.2.2.1.1.2");
            // Polls up to 50 times at 100 ms, about 5 s; if nothing has arrived, get(0) throws.
            for (int i = 0; i < 50 && received.isEmpty(); i++)
                Thread.sleep(100);
            Map trap = (Map) received.get(0);
            assertEquals("device-1", trap.get("NE.NAME"));
            assertEquals("ss", trap.get("NE.TYPE"));
            assertEquals("linkDown", trap.get("MSG.NAME"));
            Map body = (Map) trap.get("BODY");
            assertEquals(v("sysUpTime", "snmpTrapOID", "ifIndex"), body.get("LINEAR_NAME"));
            // The third value, the one for ifIndex, arrives as the Integer 2.
            assertEquals(2, ((Vector) body.get("LINEAR_VALUE")).get(2));
        } finally {
            // Placed in finally, so the level1 entry created above is deleted even when an
            // assertion fails.
            DbCmCommon.delCmLevel1(level1);
        }
    }
}
