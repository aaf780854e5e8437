/*
 * Turns NE state changes into fault events by calling NetworkAlarmGenerator. changeLanState
 * switches an NE between its two IP addresses: it writes the new dual state to gm_v_lan and to the
 * given object, then raises an IP change event. updateProtocolState and updatePingState map a
 * connection or ping result to an up or down event, using alarm ids 2006 and 2007. All methods are
 * static and the class keeps no state.
 */
package com.samsung.nms.mf.netmon;

import com.samsung.nms.db.gm.DbGm;
import com.samsung.nms.message.manage.GmVLanAllConf;
import com.samsung.nms.util.LogUtil;

/**
 * @brief This class provides APIs for alarm event handling
 */
public class NeStatus {
    /**
     * Switches the active address only when switch over is 1 and the dual state is not 0. Returns
     * true only when a switch was written and reported.
     */
    public static boolean changeLanState(GmVLanAllConf ne) {
        // only support In Service !!
        if (ne.getSwitchOver() != 1)
            // Control => OFF
            return false;

        if (ne.getDualState() == 0)
            return false;

        // message and ival are passed on only when changed becomes true.
        boolean changed = false;
        String message = "none";
        LogUtil.warning(new StringBuffer().append("Lan State change(")
                                          .append(ne.getLevel1Id())
                                          .append(ne.getLevel2Id())
                                          .append(ne.getLevel3Id())
                                          .append(") :: ")
                                          .append(ne.getDualState())
                                          .append(",")
                                          .append(ne.getIpAddr1())
                                          .append(",")
                                          .append(ne.getIpAddr2())
                                          .toString());

        int ival = 1;

        // With dual state 2, addresses A and B switch to A: the message reads "B->A" and the new
        // state is 1. This happens only if address 1 is not "N/A"; otherwise nothing changes.
        if (ne.getDualState() == 2) {
            if (!ne.getIpAddr1().equals("N/A")) {
                // DB change
                DbGm.setDualStateOfGmVLan(ne.getLevel1Id(), ne.getLevel2Id(),
                                          ne.getLevel3Id(), 1);
                changed = true;
                ival = 1;
                message = new StringBuffer().append(ne.getIpAddr2())
                                            .append("->")
                                            .append(ne.getIpAddr1())
                                            .toString();
                // The in-memory object is updated to match the row just written, so the next call
                // on the same object switches back the other way.
                ne.setDualState(ival);
            }
        } else {
            // This branch covers dual state 1 and any other nonzero value. It switches to address
            // 2 with message "A->B" and state 2, but only if address 2 is not "N/A".
            if (!ne.getIpAddr2().equals("N/A")) {
                // DB change
                DbGm.setDualStateOfGmVLan(ne.getLevel1Id(), ne.getLevel2Id(),
                                          ne.getLevel3Id(), 2);
                changed = true;
                ival = 2;
                message = new StringBuffer().append(ne.getIpAddr1())
                                            .append("->")
                                            .append(ne.getIpAddr2())
                                            .toString();
                ne.setDualState(ival);
            }
        }

        // The severe log and the "IP STATE CHANGED" event come only after a database write.
        if (changed) {
            LogUtil.severe(new StringBuffer().append("Lan State change(")
                                             .append(ne.getLevel1Id())
                                             .append(ne.getLevel2Id())
                                             .append(ne.getLevel3Id())
                                             .append(") :: ")
                                             .append(message)
                                             .toString());
            NetworkAlarmGenerator.changeNeInfo(ne.getLevel1Id(),
                                               ne.getLevel2Id(),
                                               ne.getLevel3Id(), message, ival);
        }
        return changed;
    }

    /**
     * Report the resource state resulting from polling as an event to FM so that alarm can be processed
     *
     * @param target Target information
     * @param protocol Resource protocol
     * @param conn_state Resource state
     */
    public static void updateProtocolState(Target target, String protocol,
        int conn_state) {
        String ipaddr = target.getIpAddr();
        GmVLanAllConf ne = target.getNeInfo();

        // State 0 is passed to upDownNeLink as severity 0, which is reported as UP, and may also
        // trigger the network-recovered audit. State 1 is reported as DOWN. Any other value sends
        // no event.
        switch (conn_state) {
        case 0: {
            NetworkAlarmGenerator.upDownNeLink(ne.getLevel1Id(),
                                               ne.getLevel2Id(),
                                               ne.getLevel3Id(), ne.getLloc(),
                                               ipaddr, 2006,
                                               0,
                                               protocol);

            // Sends an audit event only if auditing is enabled
            NetworkAlarmGenerator.processAuditAsNetworkDown(target);
        }

            break;

        case 1:
            NetworkAlarmGenerator.upDownNeLink(ne.getLevel1Id(),
                                               ne.getLevel2Id(),
                                               ne.getLevel3Id(), ne.getLloc(),
                                               ipaddr, 2006,
                                               1,
                                               protocol);

            break;

        default:
            break;
        }
    }

    /**
     * Send a notification to FM so that alarm can be processed, according to the result of polling
     *
     * @param ne The NE
     */
    public static void updatePingState(GmVLanAllConf ne) {
        // A ping state of 1 is sent as severity 1, which is reported as DOWN. Every other value
        // falls to the default branch and is sent as severity 0, which is reported as UP.
        String ipaddr = ne.getIpAddr();
        int ping_state = ne.getPingState();

        switch (ping_state) {
        case 1:
            NetworkAlarmGenerator.upDownNeLink(ne.getLevel1Id(),
                                               ne.getLevel2Id(),
                                               ne.getLevel3Id(), ne.getLloc(),
                                               ipaddr, 2007,
                                               1, "PING");

            break;

        default:
            NetworkAlarmGenerator.upDownNeLink(ne.getLevel1Id(),
                                               ne.getLevel2Id(),
                                               ne.getLevel3Id(), ne.getLloc(),
                                               ipaddr, 2007,
                                               0,
                                               "PING");

            break;
        }
    }
}
