package com.samsung.nms.mf.netmon;

import com.samsung.nms.db.gm.DbGm;
import com.samsung.nms.util.LogUtil;

/**
 * @brief This class contains various configurations for ICMP protocol
 */
public class IcmpTarget implements ProtocolTarget {
    /**
     * Overwritten by the constructor; the state passed there is what the first processResult
     * compares against.
     */
    int conn_state = -1;

    public IcmpTarget(int level1, int level2, int level3, int state) {
        this.conn_state = state;
    }

    public int getConnState() {
        return conn_state;
    }

    public void setConnState(int state) {
        this.conn_state = state;
    }

    public String getProtocolType() {
        return "ICMP";
    }

    /**
     * Store the ICMP result to the database and create an alarm if the state has changed
     *
     * @param target Target of the the resource checking operation
     * @param isAlarm whether an alarm is generated when the ICMP state changes
     */
    public void processResult(Target target, boolean isAlarm) {
        // Reads what IcmpChecker.isAlive stored, so the checker must run before this.
        int icmpResult = target.getResult("ICMP");

        if (LogUtil.isAllowInfo())
            LogUtil.info(new StringBuffer().append("ICMP::processResult():,Result : ")
                                           .append(icmpResult)
                                           .append("prevState : ")
                                           .append(conn_state)
                                           .toString());

        // Both ping states take the one ICMP result, so the second address always mirrors the
        // first.
        target.m_neInfo.setPingState1(icmpResult);
        target.m_neInfo.setPingState2(icmpResult);

        // 2. update State
        DbGm.setPingStateOfGmVLan(target.m_neInfo.getLevel1Id(),
                                  target.m_neInfo.getLevel2Id(),
                                  target.m_neInfo.getLevel3Id(),
                                  target.m_neInfo.getPingState1(),
                                  target.m_neInfo.getPingState2());

        // 3. Create Alarm
        if (icmpResult != conn_state && isAlarm)
            NeStatus.updatePingState(target.m_neInfo);
        // Updated whether or not an alarm was sent, so a change seen with isAlarm false never
        // raises an alarm later.
        conn_state = icmpResult;
    }

    /**
     * ICMP Protocol does not have connection concept, return false
     *
     * @return false
     */
    public boolean isConnectOriented() {
        return false;
    }
}
