package com.samsung.nms.mf.netmon;

/**
 * Interface for connection oriented protocols such as SNMP
 */
public interface ConnectionOrientedTarget {
    /**
     * Called when resource check on this protocol fails, triggering necessary operations
     *
     * @param target Target on which the operation is triggered
     */
    public void makeDisconnectState(Target target);
}
