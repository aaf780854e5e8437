/*
 * Alarm filter that accepts every node, whatever string it is given.
 */
package com.samsung.nms.ui.common.tree.model;

public class CustomTypicalAlarmFilter implements ITypicalAlarmFilter {

    public boolean isInvolved(String node) {
        return true;
    }
}
