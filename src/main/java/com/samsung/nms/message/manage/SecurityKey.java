/*
 * Defines string key constants in dotted upper-case form for user, session, log, paging and
 * sorting values.
 */
package com.samsung.nms.message.manage;

public interface SecurityKey {

	/**
	 * Interface fields are implicitly public, static and final, so any class can refer to them as
	 * SecurityKey.USER_ID or, by implementing the interface, by their simple names.
	 */
	static final String USER_ID = "USER.ID";
	static final String USER_INDEX = "USER.INDEX";
	static final String IP_ADDRESS = "IP.ADDRESS";
	static final String FUNCTION_TYPE = "FUNCTION.TYPE";
	static final String INPUT_TYPE = "INPUT.TYPE";
	static final String FROM_TIME = "FROM.TIME";
	static final String TO_TIME = "TO.TIME";
	static final String LOG_RESULT = "LOG.RESULT";
	static final String LOG_COMMAND = "LOG.COMMAND";
	/**
	 * Some constant names differ from their values: PASSWORD maps to "USER.PASSWORD" and GROUP to
	 * "USER.GROUP", so code that compares strings must use the value, not the constant name.
	 */
	static final String PASSWORD = "USER.PASSWORD";
	static final String CURRENT_PASSWORD = "USER.CURRENT.PASSWORD";
	static final String PRIVILEGE = "PRIVILEGE";
	static final String SESSION_COUNT = "SESSION.COUNT";
	static final String USER_STATUS = "USER.STATUS";
	static final String EMAIL_ADDRESS = "EMAIL.ADDRESS";
	static final String GROUP = "USER.GROUP";
	static final String USER_DESCRIPTION = "USER.DESCRIPTION";
	static final String TARGET = "TARGET";
	static final String LOGIN_ID = "LOGIN.ID";
	static final String MAX_ROW_COUNT = "MAX.ROW.COUNT";
	static final String TOTAL_ROW_COUNT = "TOTAL.ROW.COUNT";
	static final String SORT_KEYS = "SORT.KEYS";
	static final String SORT_DIRECTION = "SORT.DIRECTION";
	static final String LINE_PER_PAGE = "LINE.PER.PAGE";
	static final String PAGE_NUMBER = "PAGE.NUMBER";
	static final String SESSION_ID = "SESSION.ID";
	static final String LOGIN_TIME = "LOGIN.TIME";
	static final String GROUP_LEVELS = "GROUP.LEVELS";
	static final String WRITE_LOG = "WRITE.LOG";
	static final String PHONE_NUMBER = "PHONE.NUMBER";
	
}
