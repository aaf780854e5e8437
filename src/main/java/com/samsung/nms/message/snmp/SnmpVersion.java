/*
 * Numbers the SNMP versions 0 to 3: v1, v2c, v2u and v3.
 */
package com.samsung.nms.message.snmp;

public interface SnmpVersion {

	static final int V1 = 0;
	static final int V2C = 1;
	static final int V2U = 2;
	static final int V3 = 3;
	
}
