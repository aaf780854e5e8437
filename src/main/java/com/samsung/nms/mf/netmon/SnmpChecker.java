/*
 * Checks a target's SNMP reachability by building a single GET request from its SnmpTarget
 * settings, sending it over RMI to the ni.snmp service and reading the error status in the reply.
 * The outcome is stored in the target's result map as ALIVE or DOWN and returned as a boolean.
 */
package com.samsung.nms.mf.netmon;

import com.samsung.nms.message.snmp.SnmpCommand;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Vector;

public class SnmpChecker implements ProtocolChecker {
    public SnmpChecker() {
    }

    public HashMap buildRequestMessage(Target target) {
        // Assumes the target has an SNMP config; without one, the field reads below fail and
        // isAlive reports DOWN.
        SnmpTarget param = (SnmpTarget) target.getProtocolConfig(ProtocolChecker.SNMP);
        HashMap message = new HashMap();
        message.put("NE.TYPE", target.m_neInfo.getNeType());
        message.put("NE.VERSION", target.m_neInfo.getNeVersion());
        message.put("MSG.TYPE", "tabular");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", "GET-NE-NAME");

        HashMap body = new HashMap();
        body.put("IPADDRESS", target.getIpAddr());
        body.put("VERSION", param.getVersion());
        body.put("COMMAND", new Integer(SnmpCommand.GET));
        body.put("COMMUNITY", param.getCommunity());
        body.put("PORT", param.getPort());
        // The timeout is configured in seconds and sent in milliseconds, so 5 becomes 5000.
        body.put("TIMEOUT", new Integer(param.getTimeout().intValue() * 1000));
        body.put("RETRY", new Integer(param.getRetryCount().intValue()));
        message.put("BODY", body);

        String moName = param.getMoName();
        Vector nameVector = new Vector();
        // A null, blank or N/A MO name leaves the column list empty instead of sending a
        // placeholder.
        if (moName != null && !"".equals(moName.trim()) && !"N/A".equals(moName.trim()))
            nameVector.add(moName);
        body.put("COLUMN_NAME", nameVector);

        Vector indexVector = new Vector();
        // Only a single row, index 0, is requested.
        indexVector.add("0");
        body.put("ROW_INDEX", indexVector);

        return message;
    }

    public boolean processResponse(Target target, AbstractList response) {
        // Only the first response entry is examined; an empty response returns false and records
        // nothing.
        for (int i = 0; i < response.size(); i++) {
            try {
                HashMap res = (HashMap) response.get(i);
                HashMap body = (HashMap) res.get("BODY");
                String result = (String) res.get("RESULT");
                Integer error_status = (Integer) body.get("ERROR_STATUS");
                // A missing or negative ERROR_STATUS counts as DOWN, and zero or above counts as
                // ALIVE.
                if (error_status == null || error_status.intValue() < 0) {
                    if (LogUtil.isAllowInfo())
                        LogUtil.info("[SNMP_RECV] " + target.getIpAddr() + ":: " + result);
                    target.resultMap.put(ProtocolChecker.SNMP, ProtocolChecker.DOWN);

                    return false;
                }

                if (LogUtil.isAllowInfo())
                    LogUtil.info("[SNMP_RECV] " + target.getIpAddr() + " :: Snmp Success..");
                target.resultMap.put(ProtocolChecker.SNMP, ProtocolChecker.ALIVE);
                return true;
            } catch (Exception e) {
                LogUtil.warning(e);
            }

            // Reached only after an exception while reading the entry, such as a missing BODY, and
            // counts as DOWN.
            target.resultMap.put(ProtocolChecker.SNMP, ProtocolChecker.DOWN);
            return false;
        }

        return false;
    }

    public boolean isAlive(Target target) {
        try {
            HashMap message = buildRequestMessage(target);
            AbstractList response = RmiHelper.send(RmiHelper.findURL("ni.snmp"), message);
            return processResponse(target, response);
        } catch (Exception e) {
            LogUtil.warning(e);
            // Failures in building the request, finding the service or sending are recorded as
            // DOWN.
            target.resultMap.put(ProtocolChecker.SNMP, ProtocolChecker.DOWN);
        }

        return false;
    }

    public String getProtocolType() {
        return ProtocolChecker.SNMP;
    }
}
