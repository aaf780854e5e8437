/*
 * Checks a target's PROP protocol by sending a fixed HELLO_CMD message over RMI to the process
 * named in the target's PropTarget, then reading the RESULT field of the reply. The outcome is
 * written to the target's result map as ALIVE or DOWN and returned as a boolean.
 */
package com.samsung.nms.mf.netmon;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.HashMap;

public class PropChecker implements ProtocolChecker {
    public void ProcessChecker() {
    }

    public HashMap buildRequestMessage(Target target) {
        HashMap message = new HashMap();
        message.put("NE.TYPE", "nms");
        message.put("NE.VERSION", "v1");
        message.put("MSG.NAME", "HELLO_CMD");
        // Ten-second timeout, given in milliseconds.
        message.put("TIMEOUT", new Integer(10 * 1000));
        return message;
    }

    public boolean processResponse(Target target, AbstractList response) {
        LogUtil.severe("[PROP_RECV] :: " + response);

        // Only the first entry decides: OK means ALIVE, and any other value or a failure to read
        // it means DOWN; an empty response returns false without recording a result.
        for (int i = 0; i < response.size(); i++) {
            try {
                HashMap res = (HashMap) response.get(i);
                String result = (String) res.get("RESULT");
                LogUtil.severe("[PROP_RECV] " + target.getIpAddr() + ":: " + result);
                if (result.equals("OK")) {
                    target.resultMap.put(ProtocolChecker.PROP, ProtocolChecker.ALIVE);
                    return true;
                }

            } catch (Exception e) {
                LogUtil.warning(e);
            }

            target.resultMap.put(ProtocolChecker.PROP, ProtocolChecker.DOWN);
            return false;
        }
        return false;

    }

    public boolean isAlive(Target target) {
        try {
            HashMap message = buildRequestMessage(target);
            PropTarget processTarget = (PropTarget) target.getProtocolConfig(ProtocolChecker.PROP);

            AbstractList response = RmiHelper.send(RmiHelper.findURL(processTarget.getProcName()), message);

            return processResponse(target, response);

        } catch (Exception e) {
            LogUtil.warning(e);
            // Failures in the lookup, the send or the parsing all count as DOWN.
            target.resultMap.put(ProtocolChecker.PROP, ProtocolChecker.DOWN);
        }
        return false;
    }

    public String getProtocolType() {
        return ProtocolChecker.PROP;
    }

}
