/*
 * Combines a base checker, which is ICMP when NetworkConfig builds it, with management protocol
 * checkers to give one verdict. Depending on the target's base protocol state, it either pings
 * first and skips the management probes when the ping fails, or probes the management protocols
 * first and pings only to explain a failure.
 */
package com.samsung.nms.mf.netmon;

import java.util.Vector;

public class SmartChecker implements ProtocolChecker {

    Vector mgmtCheckerList = new Vector();
    ProtocolChecker baseChecker = null;

    public SmartChecker(ProtocolChecker baseChecker) {
        this.baseChecker = baseChecker;
    }

    public boolean isAlive(Target target) {
        boolean result = true;
        if (mgmtCheckerList.size() < 1)
            return baseChecker.isAlive(target);

        // A base protocol state of 1 means ping first; any other state skips the initial ping and
        // records ICMP as ALIVE.
        if (target.getProtocolState(baseChecker.getProtocolType()) == 1) {
            result = baseChecker.isAlive(target);
            if (result)
                result = processMgmtChecker(target, false);
        } else {
            target.resultMap.put(ProtocolChecker.ICMP, ProtocolChecker.ALIVE);
            result = processMgmtChecker(target, true);
        }

        return result;
    }

    private boolean processMgmtChecker(Target target, boolean isCheckBaseProtocol) {
        if (mgmtCheckerList.size() < 1)
            return true;

        ProtocolChecker checker = null;
        boolean result = true;

        // The result of the first management checker decides whether a fallback ping is needed.
        checker = (ProtocolChecker) mgmtCheckerList.get(0);
        result = checker.isAlive(target);

        if (isCheckBaseProtocol && !result) {
            // If both the first management probe and the ping fail, the remaining checkers are
            // marked DOWN without being probed; for example, with SNMP then TL1, TL1 is set DOWN
            // unprobed.
            if (!baseChecker.isAlive(target)) {
                for (int i = 1; i < mgmtCheckerList.size(); i++) {
                    checker = (ProtocolChecker) mgmtCheckerList.get(i);
                    target.setResult(checker.getProtocolType(), ProtocolChecker.DOWN);
                }

                return false;
            }
        }

        // Every remaining checker runs even after a failure, so each one records its own result; a
        // single failure makes the whole result false.
        for (int i = 1; i < mgmtCheckerList.size(); i++) {
            checker = (ProtocolChecker) mgmtCheckerList.get(i);
            if (!checker.isAlive(target))
                result = false;
        }

        return result;
    }

    public void setBaseChecker(ProtocolChecker protocolChecker) {
        baseChecker = protocolChecker;
    }

    public void addMgmtChecker(ProtocolChecker protocolChecker) {
        mgmtCheckerList.add(protocolChecker);
    }

    public void removeMgmtChecker(ProtocolChecker protocolChecker) {
        mgmtCheckerList.remove(protocolChecker);
    }

    public String getProtocolType() {
        return ProtocolChecker.COMPOUND;
    }
}
