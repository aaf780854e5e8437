/*
 * String constants for TL1 completion codes, such as "COMPLD" for completed and "DENY" for denied.
 */
package com.samsung.nms.message.tl1;

/**
 * code에 대한 정의.<br>
 *
 */
public interface CompletionCode {
    public static final String COMPLETED = "COMPLD";
    public static final String DENIED = "DENY";
    public static final String PARTIAL_SUCCESS = "PRTL";
    public static final String DELAY = "DELAY";
    public static final String RETRIEVE = "RTRV";
}
