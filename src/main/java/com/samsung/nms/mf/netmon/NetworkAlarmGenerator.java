/*
 * Builds fault and audit events and delivers them. upDownNeLink and changeNeInfo each build one
 * Fm_T_Listener record and insert it through DbFm.insEventToListenerAutoCommit.
 * processAuditAsNetworkDown builds a nested map event and hands it to fireAuditEvent, which sends
 * it by RMI to the URL found under "mf.gm". Callers in NeStatus supply the DN levels, alarm ids
 * and state values. The class keeps no state, and every method is static.
 */
package com.samsung.nms.mf.netmon;

import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.fm.Fm_T_Listener;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.DateUtil;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.NmsAlarmInfo;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * @brief This class is the API to propagate state change result to other modules
 */
public class NetworkAlarmGenerator {
    /**
     * Create an alarm according to the given protocol check result
     * 
     * and store the alarm event to the FM listener table
     *
     * @param level1 First level DN for NE
     * @param level2 Second level DN for NE
     * @param level3 Third level DN for NE
     * @param lloc Location of NE
     * @param ipaddr IP address or any other TID that is used as NE Identifier
     * @param networkAlarmId Alarm ID
     * @param severity Alarm severity
     * @param protocol Resource protocol (ICMP, SNMP, etc.)
     */
    public static void upDownNeLink(int level1, int level2, int level3,
        String lloc, String ipaddr, int networkAlarmId, int severity,
        String protocol) {
        // Severity 0 means UP and any other value means DOWN; this label goes into the log line
        // and the event text.
        String status = "";

        if (severity == 0) {
            status = "UP";
        } else {
            status = "DOWN";
        }

        // The incoming severity is mapped to 11 for UP and 1 for DOWN. For example, severity 1
        // with id 2007 asks NmsAlarmInfo for the alarm id of (1, 2007, "").
        int newSeverity = 0;

        if (severity == 0)
            newSeverity = 11;
        else
            newSeverity = 1;

        String alarmId = NmsAlarmInfo.getInstance()
                                     .getAlarmId(newSeverity, networkAlarmId, "");
        NmsAlarmInfo.getNmsIntDn();
        LogUtil.severe(new StringBuffer().append("NeLinkUpDown() :: Dn=")
                                         .append(level1)
                                         .append(".")
                                         .append(level2)
                                         .append(".")
                                         .append(level3)
                                         .append("IP=")
                                         .append(ipaddr)
                                         .append(",")
                                         .append(protocol)
                                         .append(",ALARM=")
                                         .append(alarmId)
                                         .append(",STATUS=")
                                         .append(status)
                                         .append(",SEVERITY=")
                                         .append(severity)
                                         .toString());

        // Reserve string carries the resulting state change
        String reserveStr = null;

        // The reserve string records the new state. "PING" with severity 1 gives "pingState1=1",
        // while "SNMP" with severity 0 gives "snmpConnState=0". protocol must not be null, since
        // equals is called on it.
        if (protocol.equals("PING"))
            reserveStr = new StringBuffer().append(protocol.toLowerCase())
                                           .append("State1=")
                                           .append(severity)
                                           .toString();
        else
            reserveStr = new StringBuffer().append(protocol.toLowerCase())
                                           .append("ConnState=")
                                           .append(severity)
                                           .toString();

        // The event text is built from the protocol and its status, for example "PROTOCOL STATUS
        // (PING=DOWN)", and the event is stamped with the current time and the mapped severity.
        Fm_T_Listener alarm = new Fm_T_Listener(-1.0, "nms", "v1",
                "rept_protocol_status", level1, level2, level3, -1, -1, -1, -1,
                -1, -1, -1, "N/A", "N/A", 1, -1, DateUtil.getCurrentTime(),
                newSeverity, -1, 1, alarmId, -1,
                new StringBuffer().append("PROTOCOL STATUS (")
                                  .append(protocol)
                                  .append("=")
                                  .append(status)
                                  .append(")")
                                  .toString(), "N/A", 1, 1003, reserveStr);

        // The record is written as soon as it is built, and each call inserts exactly one event.
        DbFm.insEventToListenerAutoCommit(alarm);

        LogUtil.info("NeProtocolStatus() ::  Completed...");
    }

    /**
     * Records a switch of an NE's active address. For ip_state 2 and message "A->B", the text is
     * "IP STATE CHANGED(A->B)" and the reserve string is "dualState=2". The alarm id is always the
     * string "2009" and the severity is always 6.
     */
    public static void changeNeInfo(int level1, int level2, int level3,
        String message, int ip_state) {
        String alarmName = "IP STATE CHANGED";
        String state = new StringBuffer().append("dualState=")
                                         .append(ip_state)
                                         .toString();

        LogUtil.severe(new StringBuffer().append("changeNeInfo() :: ")
                                         .append(level1)
                                         .append(".")
                                         .append(level2)
                                         .append(".")
                                         .append(level3)
                                         .append(",")
                                         .append(alarmName)
                                         .append(",state ::")
                                         .append(state)
                                         .toString());

        Fm_T_Listener alarm = new Fm_T_Listener(-1.0, "nms", "v1",
                "rept_chg_band", level1, level2, level3, -1, -1, -1, -1, -1,
                -1, -1, "N/A", "N/A", 2, -1, DateUtil.getCurrentTime(), 6, -1,
                12, String.valueOf(2009), -1,
                new StringBuffer().append(alarmName)
                                  .append("(")
                                  .append(message)
                                  .append(")")
                                  .toString(), "N/A", 1, 1003, state);

        DbFm.insEventToListenerAutoCommit(alarm);

        LogUtil.info("NeLinkUpDown() ::  Completed...");
    }

    /**
     * If auditing is enabled, this function sends an audit event with the NE information so that
     * 
     * the NE database in NMS can be kept consistent with the NE
     *
     * @param target The target whose network connection was recovered
     */
    public static void processAuditAsNetworkDown(Target target) {
        // When auditing is disabled, the method returns before building anything.
        if (!NmsAlarmInfo.isEnableAudit())
            return;

        Map event = new HashMap();
        event.put("NE.TYPE", "nms");
        event.put("NE.VERSION", "v1");
        event.put("MSG.NAME", "rept_network_recovered");
        event.put("NE.DN", NmsAlarmInfo.getNmsDn());

        Map body = new HashMap();
        body.put("NE.DN", target.getNeInfo().getNeDn());
        body.put("NE.TYPE", target.getNeInfo().getNeType());
        body.put("NE.NAME", target.getNeInfo().getEmsAlias());
        body.put("NE.VERSION", target.getNeInfo().getNeVersion());

        // buildProtocolBody adds connection fields into the same body map and returns it, or
        // returns null when the target lists no protocol types; in that case no event is sent.
        Map protocol = buildProtocolBody(body, target);

        if (protocol == null) {
            LogUtil.info("[processAuditAsNetworkDown] protocol is null, return");

            return;
        }
        // The NE fields are nested under "BODY", while the header keys stay at the top level of
        // the event.
        event.put("BODY", body);

        fireAuditEvent(event);
    }

    /**
     * Only the first entry of the target's protocol type list is looked at.
     */
    private static Map buildProtocolBody(Map body, Target target) {
        String[] pTypeList = target.getProtocolTypeList();

        if ((pTypeList == null) || (pTypeList.length == 0))
            return null;

        // First Protocol data
        ProtocolTarget pTarget = target.getProtocolConfig(pTypeList[0]);

        // Only when the first protocol's config reports the type "SNMP" are the address, version,
        // communities and port added; any other type leaves the body with just the NE fields.
        if (pTarget.getProtocolType() == "SNMP") {
            SnmpTarget snmpTarget = (SnmpTarget) pTarget;

            body.put("IPADDRESS", target.getIpAddr());
            body.put("VERSION", snmpTarget.getVersion());
            body.put("GETCOMMUNITY", snmpTarget.getCommunity());
            body.put("SETCOMMUNITY", snmpTarget.getSetCommunity());
            body.put("PORT", snmpTarget.getPort());
        }
        return body;
    }

    /**
     * Notify the message to GM module via rmi call
     *
     * @param message Audit event message
     */
    public static void fireAuditEvent(Map message) {
        LogUtil.info(new StringBuffer().append("[fireAuditEvent] message :")
                                       .append(message)
                                       .toString());

        // The message is wrapped in a one-element list because RmiHelper.receive takes a list.
        AbstractList list = new Vector();
        list.add(message);

        // A delivery failure is logged and its stack trace printed, but it is not rethrown: the
        // event is dropped and the caller continues.
        try {
            RmiHelper.receive(RmiHelper.findURL(
                    "mf.gm"), list);
        } catch (Exception e) {
            LogUtil.severe(new StringBuffer().append("[fireAuditEvent] audit event not delivered :")
                                             .append(message)
                                             .append(", cause :")
                                             .append(e)
                                             .toString());
            e.printStackTrace();
        }
    }
}
