/*
 * Drives mf.cm's map handlers through send, which builds the message the tree applets send. The
 * main test creates a network, a subnetwork and an NE, sees a repeated NE create refused, reads,
 * moves and deletes the NE, and checks the two events logged in fm_t_listener. The other tests
 * check FAIL for a unit DN that cannot be read and OK for a modify that carries only login fields.
 * send is public and is reused by MfCmTest.
 */
package com.samsung.nms.mf.map;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.protocol.rmi.RmiHelper;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import org.junit.Test;

/** The node tree through mf.cm's map handlers, as the tree applets (SSIpcHelper) send them. */
public class MapNodeTest {

    /**
     * The body is given as alternating key/value arguments. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    public static AbstractList send(String command, Object... body) throws Exception {
        Map b = new HashMap();
        for (int i = 0; i < body.length; i += 2)
            b.put(body[i], body[i + 1]);
        Map message = new HashMap();
        message.put("LOGIN_ID", DbTestSupport.LOGIN);
        message.put("SRC.ID", DbTestSupport.LOGIN);
        message.put("SRC.IP", "127.0.0.1");
        message.put("FUNCTION.TYPE", "menu.cm");
        message.put("NE.TYPE", "map");
        message.put("MSG.TYPE", "hashtable");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", command);
        message.put("BODY", b);
        // Returns the whole reply list: element 0 is the status map, and first() reads columns
        // from element 1.
        return RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
    }

    /**
     * Element 1 maps each column name to a Vector of row values; this returns row 0.
     */
    static Object first(AbstractList reply, String column) {
        return ((Vector) ((Map) reply.get(1)).get(column)).get(0);
    }

    @Test
    public void networkSubnetworkAndNeAreCreatedReadMovedAndDeleted() throws Exception {
        DbTestSupport.schema();
        ServerTestSupport.start("mf.cm");

        Map reply = (Map) send("EmsCreateNetworkNode", "alias", "seoul", "locationInfo", "hq").get(0);
        assertEquals("OK", reply.get("RESULT"));
        int network = (Integer) reply.get("RETURN_ID");
        reply = (Map) send("EmsCreateSubnetworkNode", "LEVEL1_ID", network, "alias", "floor-3", "locationInfo", "3F",
                "nodeType", "1").get(0);
        int subnetwork = (Integer) reply.get("RETURN_ID");
        Object[] neBody = {"LEVEL1_ID", network, "LEVEL2_ID", subnetwork, "alias", "switch-1", "locationInfo", "rack 2",
                "nodeType", "ss", "version", "v1", "dualState", 1, "IP1", "127.0.0.2", "IP2", "", "switchOver", 0,
                "initState", 1, "pingState1", 0, "pingState2", 0, "protocolType", "SNMP", "getCommunity", "public",
                "setCommunity", "private", "snmpPort", "161", "snmpVersion", 2, "snmpConnState", 0, "mibName", "N/A",
                "timeOut", 3000};
        reply = (Map) send("EmsCreateNeNode", neBody).get(0);
        assertEquals("OK", reply.get("RESULT"));
        // The NE's DN is network.subnetwork.id.
        String ne = network + "." + subnetwork + "." + reply.get("RETURN_ID");
        // Index 5 is the alias value. Everything else repeats the first NE, and the create is
        // refused.
        neBody[5] = "switch-2";
        assertEquals("NOTOK", ((Map) send("EmsCreateNeNode", neBody).get(0)).get("RESULT"));

        AbstractList nes = send("EmsGetSubNodes", "LEVEL", 3, "DN", network + "." + subnetwork, "USER_NAME",
                DbTestSupport.LOGIN);
        assertEquals("switch-1", first(nes, "EMS_ALIAS"));
        assertEquals("public", first(send("EmsGetNodeInfo", "DN", ne), "GET_COMMUNITY"));

        // The saved coordinates are read back through EmsGetSubNodes.
        send("EmsSaveNodeLocation", "DN", ne, "XCOORD", 120, "YCOORD", 45);
        nes = send("EmsGetSubNodes", "LEVEL", 3, "DN", network + "." + subnetwork, "USER_NAME", DbTestSupport.LOGIN);
        assertEquals("120,45", first(nes, "XCOORD") + "," + first(nes, "YCOORD"));

        reply = (Map) send("EmsDeleteNode", "LEVEL", 4, "DN", ne, "alias", "switch-1", "protocolType", "SNMP").get(0);
        assertEquals("OK", reply.get("RESULT"));
        // With its only NE deleted, the subnetwork's sub-node query returns NODATA.
        assertEquals("NODATA", ((Map) send("EmsGetSubNodes", "LEVEL", 3, "DN", network + "." + subnetwork,
                "USER_NAME", DbTestSupport.LOGIN).get(0)).get("RESULT"));
        // Each create and delete logs an event in fm_t_listener; ordering by seq_no keeps create
        // before delete.
        assertEquals("EMS1001,CREATED NE NODE ( switch-1 );EMS1002,DELETED NE NODE ( switch-1 );", DbTestSupport.query(
                "select alarm_id, probcause_str from fm_t_listener where probcause_str like '% NE NODE ( switch-1 )' order by seq_no"));
    }

    @Test
    public void nodeInfoOfAUnitDnThatCannotBeReadIsNotOk() throws Exception {
        DbTestSupport.schema();
        ServerTestSupport.start("mf.cm");
        // A six-level DN that the handler cannot read gives FAIL.
        assertEquals("FAIL", ((Map) send("EmsGetNodeInfo", "DN", "1.2.3.1.1.4").get(0)).get("RESULT"));
    }

    @Test
    public void neModifiedWithNoFieldTheHandlerAppliesIsOk() throws Exception {
        DbTestSupport.schema();
        ServerTestSupport.start("mf.cm");
        int network = (Integer) ((Map) send("EmsCreateNetworkNode", "alias", "gimhae", "locationInfo", "hq").get(0)).get("RETURN_ID");
        int subnetwork = (Integer) ((Map) send("EmsCreateSubnetworkNode", "LEVEL1_ID", network, "alias", "floor-1",
                "locationInfo", "1F", "nodeType", "1").get(0)).get("RETURN_ID");
        // A TL1 NE with empty IPs and none of the SNMP fields.
        int ne = (Integer) ((Map) send("EmsCreateNeNode", "LEVEL1_ID", network, "LEVEL2_ID", subnetwork, "alias", "os7x-1",
                "locationInfo", "rack 1", "nodeType", "OS7x", "version", "v1", "dualState", 1, "IP1", "", "IP2", "",
                "switchOver", 0, "initState", 1, "pingState1", 0, "pingState2", 0, "protocolType", "TL1").get(0)).get("RETURN_ID");
        // only the login of an OS7x node changed, as SSIpcHelper.modifyNeNode sends it
        Map reply = (Map) send("EmsModifyNeNode", "LEVEL1_ID", network, "LEVEL2_ID", subnetwork, "LEVEL3_ID", ne,
                "loginId", "admin", "protocolType", "TL1").get(0);
        assertEquals("OK", reply.get("RESULT"));
    }
}
