package com.samsung.nms.ui.common.sm.lib;

import com.samsung.nms.util.CTime;

/**
 * Globals of the older security screens: the debug switch, the time of an operation log entry and
 * the names of the authority levels (SmConstants).
 */
public class SmG
{
	public static boolean DEBUG = false;

	public static String getDateTime()
	{
		return CTime.getCurrentDBTime();
	}

	public static String getAuthority(int authority)
	{
		switch (authority) {
			case SmConstants.SUPERVISOR:    return "Supervisor";
			case SmConstants.ADMINISTRATOR: return "Administrator";
			case SmConstants.MANAGER:       return "Manager";
			case SmConstants.OPERATOR:      return "Operator";
			default:                        return "Unknown";
		}
	}
}
