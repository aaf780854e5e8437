/*
 * Shared result strings: OK and NOK flag an outcome, and three dotted key strings name
 * communication timeout, failure and no-data cases.
 */
package com.samsung.nms.message;

public interface MsgResult {
    public final static String OK = "OK";
    public final static String NOK = "NOK";

    public final static String COMM_TIMEOUT = "common.message.comm.timeout";
    public final static String COMM_FAIL = "common.message.comm.fail";
    public final static String NO_DATA = "common.message.comm.nodata";

}
