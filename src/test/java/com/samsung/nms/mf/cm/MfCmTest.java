package com.samsung.nms.mf.cm;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.mf.map.MapNodeTest;
import com.samsung.nms.protocol.rmi.RmiHelper;

import standin.SnmpDevice;

/**
 * mf.cm and ni.snmp started as MyMain starts them; the VLAN base screen's TL1 goes through mf.cm to
 * the SNMP device stand-in on 127.0.0.2; the startup init of OS7x NEs reaches the pbx stand-in on 127.0.0.6.
 */
public class MfCmTest {

    static final int DEVICE_PORT = 16171;

    /**
     * Stored as the snmpPort of the created OS7x NEs and sent as PORT in the init request.
     */
    static final int PBX_PORT = 16173;

    static SnmpDevice device;

    static SnmpDevice pbx;

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        // The seed file holds one OID line, so the switch answers only that value.
        File seed = File.createTempFile("switch", ".txt");
        Files.write(seed.toPath(), "1.3.6.1.2.1.17.7.1.1.5.0 INTEGER 1\n".getBytes()); // dot1qGvrpStatus.0 enabled
        device = new SnmpDevice("127.0.0.2/" + DEVICE_PORT, seed.getPath());
        pbx = new SnmpDevice("127.0.0.6/" + PBX_PORT, "stubs/data/snmp-pbx.txt");
        ServerTestSupport.start("ni.snmp", "mf.cm");
    }

    @AfterClass
    public static void stop() throws Exception {
        device.close();
        pbx.close();
    }

    /** The message ui/switchm/vlan/base/Action builds, for a gsim NE at 127.0.0.2:port. */
    static Map send(String command, Item item, String inputType, int port) throws Exception {
        // With a null item, the payload holds one empty data block.
        DataBlock data = new DataBlock();
        if (item != null)
            data.addItem(item);
        MessagePayload payloads = new MessagePayload();
        payloads.addDataBlock(data);
        InputMessage input = new InputMessage(new CommandCode(command), new StagingParameter(), payloads);
        Map message = new HashMap();
        message.put("NE.TYPE", "gsim");
        message.put("NE.VERSION", "v1");
        message.put("NE.NAME", "switch-1");
        message.put("FUNCTION.TYPE", "menu.cm");
        // The message carries a TIMEOUT of 3000, and the body below sets its own TIMEOUT of 1000.
        message.put("TIMEOUT", 3000);
        message.put("SRC.ID", DbTestSupport.LOGIN);
        message.put("SRC.PRIVILEGE", 1);
        message.put("SRC.IP", "127.0.0.1");
        message.put("INPUT.TYPE", inputType);
        message.put("INPUT.MSG", input.toString());
        message.put("MSG.TYPE", "tabular");
        message.put("MSG.VERSION", "v1");
        // MSG.NAME is the command code with underscores, for example RTRV_VLANBASE_INF.
        message.put("MSG.NAME", input.getCommandCode().to_String());
        Hashtable body = new Hashtable();
        body.put("VERSION", 2);
        body.put("COMMUNITY", "public");
        body.put("IPADDRESS", "127.0.0.2");
        body.put("PORT", port);
        body.put("TIMEOUT", 1000);
        message.put("BODY", body);
        // Only the first element of the reply list is returned.
        return (Map) RmiHelper.send(RmiHelper.findURL("mf.cm"), message).get(0);
    }

    static Map get() throws Exception {
        return send("RTRV-VLANBASE-INF", null, "inputtype.get", DEVICE_PORT);
    }

    @Test
    public void getReturnsTheDeviceValueWithItsDisplayString() throws Exception {
        Map reply = get();
        assertEquals("OK", reply.get("RESULT"));
        // BODY holds the raw value, 1, while EXTRACT.BODY holds its display string, "enabled".
        assertEquals(Arrays.asList(1), ((Map) reply.get("BODY")).get("dot1qGvrpStatus"));
        assertEquals(Arrays.asList("enabled"), ((Map) reply.get("EXTRACT.BODY")).get("dot1qGvrpStatus"));
    }

    @Test
    public void setChangesTheDeviceAndIsLogged() throws Exception {
        Map reply = send("CHG-VLANBASE-INF", new Item("GVRP_STATUS", "disabled"), "inputtype.set", DEVICE_PORT);
        assertEquals("OK", reply.get("RESULT"));
        // A fresh get confirms that the device itself changed.
        assertEquals(Arrays.asList("disabled"), ((Map) get().get("EXTRACT.BODY")).get("dot1qGvrpStatus"));
        // The set must leave an operation log row with the login, the input type and OK.
        assertTrue(DbTestSupport.query("select login_id, action_type, result from sm_t_operation_log"
                + " where command like 'CHG-VLANBASE-INF%'").contains(DbTestSupport.LOGIN + ",inputtype.set,OK;"));
        // The switch is shared by the whole class, and JUnit does not fix test order. Restoring
        // "enabled" keeps the get test's expectation true whichever test runs first.
        send("CHG-VLANBASE-INF", new Item("GVRP_STATUS", "enabled"), "inputtype.set", DEVICE_PORT);
    }

    @Test
    public void neThatDoesNotAnswerComesBackAsAFailureWithItsBody() throws Exception {
        // Nothing listens on DEVICE_PORT + 1, so the reply is Timeout, with ERROR_STATUS in BODY
        // and no EXTRACT.BODY.
        Map reply = send("RTRV-VLANBASE-INF", null, "inputtype.get", DEVICE_PORT + 1);
        assertEquals("Timeout", reply.get("RESULT"));
        assertNotNull(((Map) reply.get("BODY")).get("ERROR_STATUS"));
        assertNull(reply.get("EXTRACT.BODY"));
    }

    /** An OS7x NE made as the tree's createNeNode makes it (mf/map EmsCreateNeNode); its DN. */
    static String createOs7xNe(int network, int subnetwork, String alias, String ip) throws Exception {
        Map reply = (Map) MapNodeTest.send("EmsCreateNeNode", "LEVEL1_ID", network, "LEVEL2_ID", subnetwork, "alias", alias,
                "locationInfo", "", "nodeType", "OS7x", "version", "v1", "dualState", 1, "IP1", ip, "IP2", "",
                "switchOver", 0, "initState", 1, "pingState1", 0, "pingState2", 0, "protocolType", "SNMP",
                "getCommunity", "public", "setCommunity", "private", "snmpPort", "" + PBX_PORT, "snmpVersion", 1,
                "snmpConnState", 0, "mibName", "sysSystemName", "timeOut", 5).get(0);
        // The NE's DN joins network, subnetwork and the returned level-3 id with dots.
        return network + "." + subnetwork + "." + reply.get("RETURN_ID");
    }

    /**
     * mf.cm's startup init (InitNeImpl) of the OS7x NEs of the level-3 table reaches the pbx stand-in;
     * the tree's init of an NE that does not answer (SSIpcHelper.initNeNode) comes back as the failure
     * that processinit_sys_inf reads.
     */
    @Test
    public void startupInitOfAnOs7xNeReachesItAndANeThatDoesNotAnswerFails() throws Exception {
        int network = (Integer) ((Map) MapNodeTest.send("EmsCreateNetworkNode", "alias", "pbx-net", "locationInfo", "")
                .get(0)).get("RETURN_ID");
        int subnetwork = (Integer) ((Map) MapNodeTest.send("EmsCreateSubnetworkNode", "LEVEL1_ID", network, "alias",
                "pbx-sub", "locationInfo", "", "nodeType", "OS7x").get(0)).get("RETURN_ID");
        String answering = createOs7xNe(network, subnetwork, "pbx-1", "127.0.0.6");

        InitNeImpl init = new InitNeImpl();
        Map replies = new HashMap();
        // Returns how many nodes were read; m_node_type and the message built by makeMessage are
        // indexed by the same position.
        int nes = init.getNodeInfoFromDb();
        for (int i = 0; i < nes; i++) {
            // Only the OS7x nodes are initialised here.
            if (!"OS7x".equals(init.m_node_type.elementAt(i)))
                continue;
            // makeMessage fills init.message for node i, so it must run before each send.
            init.makeMessage("INIT-SYS-INF:::::;", i);
            Map reply = (Map) RmiHelper.send(RmiHelper.findURL("mf.cm"), init.message).get(0);
            // Keyed by NE.DN, so the answering NE's reply can be found whatever order the nodes
            // came in.
            replies.put(reply.get("NE.DN"), reply);
        }
        Map reply = (Map) replies.get(answering);
        assertEquals("OK", reply.get("RESULT"));
        assertNull(reply.get("ERROR_DESC"));
        // sysSystemName comes back as a byte array inside a Vector and is decoded to compare with
        // the alias.
        assertEquals("pbx-1", new String((byte[]) ((Vector) ((Map) reply.get("BODY")).get("sysSystemName")).get(0)));

        String silent = createOs7xNe(network, subnetwork, "pbx-2", "127.0.0.7");
        Map body = new HashMap();
        body.put("type", "OS7x");
        body.put("USER_NAME", DbTestSupport.LOGIN);
        body.put("NE_DN", silent);
        body.put("NE_NAME", "pbx-2");
        body.put("IPADDRESS", "127.0.0.7");
        body.put("VERSION", 1);
        body.put("COMMUNITY", "OfficeServ7--0");
        // The port is the pbx's, but the address differs, so the request still gets no answer.
        body.put("PORT", PBX_PORT);
        body.put("CMD_TYPE", "SYS_TYPE");
        Map message = new HashMap();
        message.put("LOGIN_ID", DbTestSupport.LOGIN);
        message.put("SRC.ID", DbTestSupport.LOGIN);
        message.put("SRC.IP", "127.0.0.1");
        message.put("FUNCTION.TYPE", "menu.cm");
        message.put("NE.TYPE", "OS7x");
        message.put("NE.VERSION", "v1");
        message.put("NE.DN", silent);
        message.put("NE.NAME", "pbx-2");
        message.put("MSG.TYPE", "hashtable");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", "init_sys_inf");
        message.put("BODY", body);
        reply = (Map) RmiHelper.send(RmiHelper.findURL("mf.cm"), message).get(0);
        assertEquals("Timeout", reply.get("RESULT"));
        assertEquals(silent, reply.get("NE.DN"));
        assertNotNull(((Map) reply.get("BODY")).get("ERROR_STATUS"));
    }
}
