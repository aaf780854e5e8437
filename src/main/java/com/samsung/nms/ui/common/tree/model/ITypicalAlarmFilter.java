/*
 * Callback that answers, for a single dn string, whether that dn is involved.
 */
package com.samsung.nms.ui.common.tree.model;

public interface ITypicalAlarmFilter {

    public boolean isInvolved(String dn);

}
