/*
 * Checks that a Target built from an NE whose protocol text is "tl1,icmp" keeps the upper-cased
 * protocol list through init and reset, and that after reset ICMP does not generate alarms.
 */
package com.samsung.nms.mf.netmon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.nms.message.manage.GmVLanAllConf;
import org.junit.Test;

public class TargetTest {
    @Test
    public void protocolListOutlivesInitAndReset() {
        GmVLanAllConf ne = new GmVLanAllConf();
        ne.setProtocolType("tl1,icmp");
        Target target = new Target(ne);
        target.init();
        assertTrue(target.isGenAlarm("TL1"));
        target.reset();
        assertArrayEquals(new String[] { "TL1", "ICMP" }, target.getProtocolTypeList());
        assertFalse(target.isGenAlarm("ICMP"));
    }
}
