/*
 * Defines string keys for SNMP request settings, response status, bulk repetition, trap fields and
 * table or linear column fields.
 */
package com.samsung.nms.message.snmp;

public interface SnmpKey {
	
	static final String VERSION = "VERSION";
	static final String COMMUNITY = "COMMUNITY";
	/**
	 * The value is "IPADDRESS" with no dot, unlike SecurityKey.IP_ADDRESS, so the two keys never
	 * match each other.
	 */
	static final String IP_ADDRESS = "IPADDRESS";
	static final String PORT = "PORT";
	/**
	 * SnmpError also declares TIMEOUT, as an int, so a class implementing both interfaces must
	 * qualify this name.
	 */
	static final String TIMEOUT = "TIMEOUT";
	static final String RETRY = "RETRY";
	static final String COMMAND = "COMMAND";
	static final String ERROR_STATUS = "ERROR_STATUS";
	static final String ERROR_INDEX = "ERROR_INDEX";
	static final String NON_REPEAT = "NON_REPEAT";
	static final String MAX_REPEAT = "MAX_REPEAT";
	static final String SYS_UP_TIME = "SYS_UP_TIME";
	static final String TRAP_OID = "TRAP_OID";
	static final String COLUMN_NAME = "COLUMN_NAME";
	static final String COLUMN_TYPE = "COLUMN_TYPE";
	static final String COLUMN_SYNTAX = "COLUMN_SYNTAX";
	static final String ROW_INDEX = "ROW_INDEX";
	static final String LINEAR_NAME = "LINEAR_NAME";
	static final String LINEAR_SYNTAX = "LINEAR_SYNTAX";
	static final String LINEAR_TYPE = "LINEAR_TYPE";
	static final String LINEAR_INDEX = "LINEAR_INDEX";
	static final String LINEAR_VALUE = "LINEAR_VALUE";
	
}
