/*
 * Defines string keys for SNMPv3 security settings: user name, authentication and privacy
 * protocols and passwords, and context name and engine id.
 */
package com.samsung.nms.message.snmp;

public interface SnmpV3Key {
	
	static final String USER_NAME = "USER_NAME";
	static final String AUTH_PROTOCOL = "AUTH_PROTOCOL";
	static final String AUTH_PASSWORD = "AUTH_PASSWORD";
	static final String PRIV_PROTOCOL = "PRIV_PROTOCOL";
	static final String PRIV_PASSWORD = "PRIV_PASSWORD";
	static final String CONTEXT_NAME = "CONTEXT_NAME";
	static final String CONTEXT_ENGINE_ID = "CONTEXT_ENGINE_ID";
	
}
