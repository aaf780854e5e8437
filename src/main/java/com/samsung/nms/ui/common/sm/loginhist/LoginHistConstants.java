/*
 * Shared keys: Struts forward names, and the session attribute names under which the two login
 * table adapters are stored.
 */
package com.samsung.nms.ui.common.sm.loginhist;

public class LoginHistConstants {
	public static final String CURRENT_SESSION_KEY = "loginhist.search.current";
	public static final String LOGINHIST_KEY = "loginhist.search.history";
	public static final String INIT_KEY = "loginhist.init";
	public static final String CURRENT_DATA_ADAPTER = "loginhist.current";
	public static final String LOGINHIST_DATA_ADAPTER = "loginhist.history";
}
