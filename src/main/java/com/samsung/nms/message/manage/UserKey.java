/*
 * Defines the key that holds a command string, the four user-info command strings, and a body key.
 */
package com.samsung.nms.message.manage;

public interface UserKey {

	static final String COMMAND = "COMMAND";
	static final String CMD_SEARCH = "RTRV-USER-INFO";
	static final String CMD_SET = "SET-USER-INFO";
	static final String CMD_MODIFY = "MODIFY-USER-INFO";
	static final String CMD_REMOVE = "REMOVE-USER-INFO";

	final static String BODY = "UserKey.BODY";
	
}
