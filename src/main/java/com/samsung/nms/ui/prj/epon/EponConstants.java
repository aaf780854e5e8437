/*
 * Display labels and numeric codes for EPON administrative status, operational status, unit types
 * and ONU types. Each label array is indexed by the matching int constants, so a code can be
 * turned into its label directly, for example ADMIN_STATUS[ADMIN_STATUS_UNLOCKED] gives
 * "Unlocked".
 */
package com.samsung.nms.ui.prj.epon;

public class EponConstants {
	final static public String[] ADMIN_STATUS = {"Locked", "Unlocked"};
	final static public int ADMIN_STATUS_LOCKED = 0;
	final static public int ADMIN_STATUS_UNLOCKED = 1;

	final static public String[] OPER_STATUS = {"Disabled", "Enabled"};
	final static public int OPER_STATUS_DISABLED = 0;
	final static public int OPER_STATUS_ENABLED = 1;

	final static public String[] UNIT_TYPE = {"UNDEF", "EPU", "SWU", "MCU", "PWR", "FAN"};
	final static public int UNIT_TYPE_UNDEF = 0;
	final static public int UNIT_TYPE_EPU = 1;
	final static public int UNIT_TYPE_SWU = 2;
	final static public int UNIT_TYPE_MCU = 3;
	final static public int UNIT_TYPE_PWR = 4;
	final static public int UNIT_TYPE_FAN = 5;

	/**
	 * Positions 1, 2 and 6 hold empty strings because no constant uses those codes, which keeps
	 * each named code equal to its array index.
	 */
	final static public String[] ONU_TYPE = {"UNDEF", "", "", "OG2700", "OG3400", "OG3410", "", "OG3500", "OG3501"};
	final static public int ONU_TYPE_UNDEF = 0;
	final static public int ONU_TYPE_OG2700 = 3;
	final static public int ONU_TYPE_OG3400 = 4;
	final static public int ONU_TYPE_OG3410 = 5;
	final static public int ONU_TYPE_OG3500 = 7;
	final static public int ONU_TYPE_OG3501 = 8;
}
