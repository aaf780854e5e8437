/*
 * Holds display labels for board type, test state and link sync codes, each read by array index.
 */
package com.samsung.nms.ui.prj.thirdv.sgw;

public class SgwConstants
{
    public static String[] BRD_TYPE = {"", "MCU", "LIU", "SHU", "NONE"};
    public static String[] TEST_STATE = {"", "NORMAL", "ABNORMAL"};
    
    public static String[] LINK_TEST_PSYNC = {"NO SYNC", "SYNC"};
}
