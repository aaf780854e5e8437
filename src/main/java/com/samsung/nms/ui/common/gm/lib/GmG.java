package com.samsung.nms.ui.common.gm.lib;

/**
 * Globals of the older general-management screens: the debug switch (as SmG of the security
 * screens).
 */
public class GmG
{
	public static boolean DEBUG = false;
}
