/*
 * String keys and command names used for audit log requests.
 */
package com.samsung.nms.message.manage;

public interface AuditKey {
    public final static String COMMAND     = "COMMAND";
    /**
     * The CMD_ command texts are hyphenated except GET_USERS, which uses underscores, so compare
     * each one exactly as written.
     */
    public final static String CMD_SEARCH  = "RTRV-CURRENT-INFO";
    public final static String CMD_WITHDRAW  = "INIT-CURRENT-LOG";
    public final static String CMD_CUMULATIVE  = "RTRV-LOG-INFO";
    public final static String CMD_GET_USERS = "GET_USERS";
    public final static String TOTAL_COUNT = "TOTAL_COUNT";
    public final static String LINE_PER_PAGE = "LINE_PER_PAGE";
    public final static String CURRENT_PAGE = "CURRENT_PAGE";
    public final static String BODY = "BODY";
}
