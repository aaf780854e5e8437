/*
 * Integer indexes for the resource kinds that statistics cover, numbered without gaps from CPU at
 * 0 to NETWORK at 8.
 */
package com.samsung.nms.message.manage;

public class GmConstant {
    public static final int CPU=0;
    public static final int HDD=1;
    public static final int DB=2;
    public static final int MEMORY=3;
    public static final int JVM=4;
    public static final int LAN=5;
    public static final int DB_DATA=6;
    public static final int DB_INDEX=7;
    public static final int NETWORK=8;
}
