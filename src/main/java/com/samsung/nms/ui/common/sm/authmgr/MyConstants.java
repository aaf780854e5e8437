/*
 * The forward name AuthManagerAction returns after every request.
 */
package com.samsung.nms.ui.common.sm.authmgr;

public class MyConstants
{
	public static final String SUCCESS_KEY = "privilege.success";
}
