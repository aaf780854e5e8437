/*
 * Display labels for media server chassis, card, slot, state and command codes. Each label array
 * is indexed directly by the integer code constants that follow it, all starting at 0. String
 * constants at the end name a set of table beans. Looking up a label means indexing the array with
 * a code, so any code past the array end has no label.
 */
package com.samsung.nms.ui.prj.thirdv.ms.snowshore;

import java.util.logging.Logger;

public class MSConstants {
	static Logger log;

    /**
     * Three labels for codes 0 to 2; for example, code 1 shows "N20".
     */
    public static final String[] MS_CHASSIS_TYPE = {
    "Unknown",
    "N20",
    "A1",
     };
 
    public static final int MS_CHASSIS_TYPE_UNKNOWN = 0;
    public static final int MS_CHASSIS_TYPE_N20 = 1;
    public static final int MS_CHASSIS_TYPE_A1 = 2;

    
    /**
     * Code 0 shows "Disable" and code 1 shows "Enable".
     */
    public static final String[] MS_ADMIN_STATE = {
    "Disable",
    "Enable",
     };
    
    public static final int MS_ADMIN_STATE_DISABLE = 0;
    public static final int MS_ADMIN_STATE_ENABLE = 1;

    /**
     * Five labels for codes 0 to 4, with code 4 meaning none.
     */
    public static final String[] MS_TARGET_CONTENT = {
    "Not Provisionable",
    "App. Services",
    "Line Interface",
    "Media Services",
    "None"
     };

    public static final int MS_TARGET_CONTENT_NOT_PROVISION = 0;
    public static final int MS_TARGET_CONTENT_APP_SERVICE = 1;
    public static final int MS_TARGET_CONTENT_LINE_INTERFACE = 2;
    public static final int MS_TARGET_CONTENT_MEDIA_SERVICE = 3;
    public static final int MS_TARGET_CONTENT_NONE = 4;

    /**
     * Ten labels for codes 0 to 9; for example, MS_ELEMENT_CMD_RUN_DIAG (7) shows "Run Diag.".
     */
    public static final String[] MS_ELEMENT_CMD = {
    "No Command",
    "Startup",
    "Graceful Shutdown",
    "Forced Shutdown",
    "Install",
    "Disable",
    "Enable",
    "Run Diag.",
    "Get Data",
    "Set Data"
     };

    public static final int MS_ELEMENT_CMD_NO = 0;
    public static final int MS_ELEMENT_CMD_STARTUP = 1;
    public static final int MS_ELEMENT_CMD_GRACE_SHUTDOWN = 2;
    public static final int MS_ELEMENT_CMD_FORCED_SHUTDOWN = 3;
    public static final int MS_ELEMENT_CMD_INSTALL = 4;
    public static final int MS_ELEMENT_CMD_DISABLE = 5;
    public static final int MS_ELEMENT_CMD_ENABLE = 6;
    public static final int MS_ELEMENT_CMD_RUN_DIAG = 7;
    public static final int MS_ELEMENT_CMD_GET_DATA = 8;
    public static final int MS_ELEMENT_CMD_SET_DATA = 9;
 
    /**
     * Eleven labels for codes 0 to 10. Codes 0 to 6 are out-of-service variants, and 7 to 9 are
     * in-service variants.
     */
    public static final String[] MS_OPER_STATE = {
    "Out Of Service",
    "OOS Unavaliable",
    "OOS Offline",
    "OOS Install",
    "OOS Init.",
    "OOS Diag.",
    "OOS Boot",
    "In Service",
    "IS Standby",
    "IS Active",
    "Idle Down"
     };

    public static final int MS_OPER_STATE_OOS = 0;
    public static final int MS_OPER_STATE_OOS_UNAVAIL = 1;
    public static final int MS_OPER_STATE_OOS_OFFLINE = 2;
    public static final int MS_OPER_STATE_OOS_INSTALL = 3;
    public static final int MS_OPER_STATE_OOS_INIT = 4;
    public static final int MS_OPER_STATE_OOS_DIAG = 5;
    public static final int MS_OPER_STATE_OOS_BOOT = 6;
    public static final int MS_OPER_STATE_IS = 7;
    public static final int MS_OPER_STATE_IS_STANDBY = 8;
    public static final int MS_OPER_STATE_IS_ACTIVE = 9;
    public static final int MS_OPER_STATE_IDLE_DOWN = 10;
    
    /**
     * Four labels for codes 0 to 3.
     */
    public static final String[] MS_SLOT_TYPE = {
    "MSM Slot Type",
    "RPC Slot Type",
    "Dual SI Media Slot",
    "Single SI Media Slot"
     };

    public static final int MS_SLOT_TYPE_MSM = 0;
    public static final int MS_SLOT_TYPE_RPC = 1;
    public static final int MS_SLOT_TYPE_DUAL_SI = 2;
    public static final int MS_SLOT_TYPE_SINGLE_SI = 3;

    /**
     * Ten labels, covering only codes 0 to 9.
     */
    public static final String[] MS_CARD_TYPE = {
    "Unknown",
    "MSM-10",
    "RPC-10",
    "SAR-10",
    "SMD-10",
    "SMD-11",
    "SMD-12",
    "SMD-13",
    "IGF-10",
    "RPC-01",
     };

    public static final int MS_CARD_TYPE_UNKNOWN = 0;
    public static final int MS_CARD_TYPE_MSM10 = 1;
    public static final int MS_CARD_TYPE_RPC10 = 2;
    public static final int MS_CARD_TYPE_SAR10 = 3;
    public static final int MS_CARD_TYPE_SMD10 = 4;
    public static final int MS_CARD_TYPE_SMD11 = 5;
    public static final int MS_CARD_TYPE_SMD12 = 6;
    public static final int MS_CARD_TYPE_SMD13 = 7;
    public static final int MS_CARD_TYPE_IGF10 = 8;
    public static final int MS_CARD_TYPE_RPC01 = 9;
    /**
     * These three codes lie far past the end of MS_CARD_TYPE. Indexing the array with HYBRID
     * (0x0400 = 1024), OTHER (0xfffe) or NONE (0xffff) throws, so they must be handled before any
     * label lookup.
     */
    public static final int MS_CARD_TYPE_HYBRID = 0x0400;
    public static final int MS_CARD_TYPE_OTHER = 0xfffe;
    public static final int MS_CARD_TYPE_NONE = 0xffff;
    
    /**
     * Bean names, one per media server table, each ending in "TableBean"; nothing in this class
     * reads them.
     */
    public static final String MSSLOT_TABLE = "MSSlotTableBean";
    public static final String MSCARD_TABLE = "MSCardTableBean";
    public static final String MSAPINVENT_TABLE = "MSAPInventTableBean";
    public static final String MSDSPINVENT_TABLE = "MSDSPInventTableBean";
    public static final String MSVMS_TABLE = "MSVMSTableBean";
    public static final String MSVPR_TABLE = "MSVPRTableBean";
    public static final String MSVHOST_TABLE = "MSVhostTableBean";
    
}
