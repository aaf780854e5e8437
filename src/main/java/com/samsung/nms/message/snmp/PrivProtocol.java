/*
 * Names the SNMP privacy protocol choices as strings: none, DES or AES.
 */
package com.samsung.nms.message.snmp;

public interface PrivProtocol {
	
	static final String NONE = "NONE";
	static final String DES = "DES";
	static final String AES = "AES";
	
}
