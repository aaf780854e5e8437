/*
 * Holds the forward names and the session attribute key shared by the audit-log action and its
 * pages.
 */
package com.samsung.nms.ui.common.sm.operationhist;

public class AuditLogConstants
{

    public static final String INIT_KEY = "operationhist.init";
    public static final String SUCCESS_KEY = "operationhist.search";

    public static final String DATA_ADAPTER = "operationhist.dataadapter";
}
