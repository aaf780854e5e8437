/*
 * Feeds TL1 strings for the gsim v1 device type through SnmpExtractorHelper and checks the SNMP
 * body it leaves under BODY: command code, row index, column names and encoded values. It also
 * feeds raw values through OutputExtractorHelper and checks the display strings.
 */
package com.samsung.nms.extract;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

import com.samsung.nms.extract.output.OutputExtractorHelper;
import com.samsung.nms.extract.snmp.EnumNotFoundException;
import com.samsung.nms.extract.snmp.SnmpExtractorHelper;

/** The switch screens' TL1 turned into SNMP bodies by data/snmp/gsim/v1, and raw values into display strings. */
public class SwitchMappingTest {

    /**
     * extract fills BODY into the same map it is given, so the body is read back from that map
     * after the call.
     */
    static Map body(String tl1) throws Exception {
        Map message = new HashMap();
        message.put("NE.TYPE", "gsim");
        message.put("NE.VERSION", "v1");
        message.put("INPUT.MSG", tl1);
        SnmpExtractorHelper.extract(message);
        return (Map) message.get("BODY");
    }

    @Test
    public void tableGetWithItsIndexReadsOneRowAndWithoutWalksTheTable() throws Exception {
        // With PORT the command is -96 and the port is the row index; with no item the command is
        // -1 with a repeat count.
        Map one = body("RTRV-VLANPORT-INF:::::PORT=3;");
        assertEquals(-96, one.get("COMMAND"));
        assertEquals(Arrays.asList("3"), one.get("ROW_INDEX"));
        Map all = body("RTRV-VLANPORT-INF:::::;");
        assertEquals(-1, all.get("COMMAND"));
        assertEquals(20, all.get("MAX_REPEAT")); // 80 / 4 columns
        assertEquals(Arrays.asList("dot1dBasePort", "dot1qPvid", "dot1qPortAcceptableFrameTypes",
                "dot1qPortIngressFiltering"), all.get("COLUMN_NAME"));
    }

    @Test
    public void setTakesEnumNamesAndHexPortListsAndOnlyTheItemsGiven() throws Exception {
        // Only the two items after INDEX become columns, and the quoted hex list becomes the bytes
        // 0x0F and 0x80; false for ingress filtering maps to 2.
        Map set = body("CHG-STATICVLAN-INF:::::INDEX=10,STATIC_EGRESS_PORTS=\"0F 80\",STATIC_ROW_STATUS=4;");
        assertEquals(-93, set.get("COMMAND"));
        assertEquals(Arrays.asList("10"), set.get("ROW_INDEX"));
        assertEquals(Arrays.asList("dot1qVlanStaticEgressPorts", "dot1qVlanStaticRowStatus"), set.get("COLUMN_NAME"));
        assertArrayEquals(new byte[] { 0x0f, (byte) 0x80 }, (byte[]) ((Vector) set.get("dot1qVlanStaticEgressPorts")).get(0));
        assertEquals(Arrays.asList(2), body("CHG-VLANPORT-INF:::::BASE_PORT=1,PORT_INGRESS_FILTERING=false;")
                .get("dot1qPortIngressFiltering"));
        // A value that is not one of the enum's names makes extract throw, so reaching fail()
        // means the value was accepted.
        try {
            body("CHG-VLANBASE-INF:::::GVRP_STATUS=maybe;");
            fail();
        } catch (EnumNotFoundException expected) {
        }
    }

    @Test
    public void rawValuesGetTheDisplayStringsTheScreensShow() throws Exception {
        // 1 and 2 have names in EnabledStatus and 7 has none, so 7 is passed through as its
        // number.
        assertEquals(Arrays.asList("enabled", "disabled", "7"),
                OutputExtractorHelper.extractVector("gsim", "v1", "ENUM:EnabledStatus", new Vector(Arrays.asList(1, 2, 7))));
        // 0xa0 has two bits set, and their names are joined with &.
        assertEquals(Arrays.asList("lacpActivity&aggregation"), OutputExtractorHelper.extractVector("gsim", "v1",
                "BITS:LacpState", new Vector(Arrays.asList((Object) new byte[] { (byte) 0xa0 }))));
    }

    @Test
    public void bridgeIdShowsThePriorityOnceAndThenTheMac() throws Exception {
        // The first two bytes print once as hex, 8000, and the last six follow as a
        // colon-separated MAC.
        assertEquals(Arrays.asList("8000 00:11:22:33:44:55"), OutputExtractorHelper.extractVector("gsim", "v1", "BridgeId",
                new Vector(Arrays.asList((Object) new byte[] { (byte) 0x80, 0, 0, 0x11, 0x22, 0x33, 0x44, 0x55 }))));
    }
}
