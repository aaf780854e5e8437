/*
 * Holds the IP manager's forward and session-attribute keys and the address filter codes for all,
 * allowed and denied.
 */
package com.samsung.nms.ui.common.sm.ipmgr;

public class IpConstants {
	/* Forward 및 Session에 사용하는 Key값 */
	public static final String SUCCESS_KEY = "ipmgr.search";
	public static final String DATA_ADAPTER = "ipmgr.dataadapter";

	public static final int ALL = -1;
	public static final int ALLOWED = 1;
	public static final int DENIED = 2;
}
