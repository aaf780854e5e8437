/*
 * String constants shared by the fault-management actions and helpers: the block name passed to
 * RmiHelper.findURL, request attribute keys for result columns, paging parameter names, session
 * keys for cached response bodies, TL1 command codes to read and change alarm information, and
 * item names for the change payload.
 */
package com.samsung.nms.ui.fm.common;

public interface FmCommonDef
{
	public static final String _MF_BLOCK = "mf.cm";
	
	public static final String _RESP_DATA = "RESP.DATA";	
	
	public static final String _COL_NAMES = "COLUMN.NAME";
	public static final String _COL_VALUES = "COLUMN.VALUES";
	public static final String _COL_VALUES2 = "COLUMN.VALUES2";
	
	public static final String _USER_EMAIL = "USER.EMAIL";
	public static final String _NORMAL_EMAIL = "NORMAL.EMAIL";
	
	/**
	 * Each of these is both an HTTP request parameter name and the matching key in the page-info
	 * Hashtable.
	 */
	public static final String _PAGE_NO = "page_no";
	public static final String _LINE_PER_PAGE = "line_per_page";
	public static final String _COLUMN = "column";
	public static final String _ASC = "asc";
	public static final String _TOTAL_LINE = "total_line";
	
	// Session Data
	public static final String _ALM_INF_DATA = "almInfoRespData";
	public static final String _EMAIL_INF_DATA = "emailInfoRespData";
	public static final String _EMAIL_LIST_DATA = "emailListRespData";
	public static final String _EMAIL_MSG_DATA = "emailMsgRespData";
	public static final String _EMAIL_HIS_DATA = "emailHisRespData";
	
	// TL1 Command
	public static final String _ALM_INF_GET = "RTRV-ALM-INF";
	public static final String _ALM_INF_SET = "CHG-ALM-INF";
	
	public static final String _ALARM_ID = "ALARM_ID";
	public static final String _SEVERITY = "SEVERITY";
	public static final String _STATE = "STATE";
}
