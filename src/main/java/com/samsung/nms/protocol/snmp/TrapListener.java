/*
 * Callback for receiving a batch of trap messages in one call.
 */
package com.samsung.nms.protocol.snmp;

import java.util.AbstractList;

public interface TrapListener {
    public void received (AbstractList pdus);
}
