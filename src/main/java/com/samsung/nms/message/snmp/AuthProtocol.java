/*
 * Names the SNMP authentication protocol choices as strings: none, MD5 or SHA.
 */
package com.samsung.nms.message.snmp;

public interface AuthProtocol {
	
	static final String NONE = "NONE";	
	static final String MD5 = "MD5";	
	static final String SHA = "SHA";
	
}
