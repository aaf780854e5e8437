/*
 * Forward names for SearchAction's init and result pages, plus a failure name.
 */
package com.samsung.nms.ui.common.sm.commandmgr;

public class CommandConstants
{
	public static final String INIT_KEY	= "search.init";

	public static final String SUCCESS_KEY = "search.success";

	public static final String FAIL_KEY	= "search.fail";
}
