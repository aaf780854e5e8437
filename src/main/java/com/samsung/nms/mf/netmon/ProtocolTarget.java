/*
 * Per-protocol settings and connection state kept on a Target and updated after each check.
 */
package com.samsung.nms.mf.netmon;

public interface ProtocolTarget {
    public String getProtocolType();

    public int getConnState();

    public void processResult(Target target, boolean isAlarm);

    public void setConnState(int connState);

    public boolean isConnectOriented();
}
