/*
 * String tags for message formats and transports: tabular and linear layouts, FTP, CORBA, TL1 and
 * a proprietary kind.
 */
package com.samsung.nms.message;

public interface MsgType {
    public final static String TABULAR = "tabular";
    public final static String LINEAR = "linear";
    public final static String FTP = "ftp";
    public final static String CORBA = "corba";
    public final static String TL1 = "tl1";
    public final static String PROPRIETARY = "proprietary";
}
