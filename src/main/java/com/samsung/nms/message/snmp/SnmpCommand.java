/*
 * Lists SNMP PDU type codes; the byte cast makes each one negative, so GET is -96 and REPORT is
 * -88, which leaves GET_TABLE's -1 distinct.
 */
package com.samsung.nms.message.snmp;

public interface SnmpCommand {

	static final int GET = (byte) 0xa0;
	static final int GET_NEXT = (byte) 0xa1;
	static final int RESPONSE = (byte) 0xa2;
	static final int SET = (byte) 0xa3;
	static final int V1TRAP = (byte) 0xa4;
	static final int GET_BULK = (byte) 0xa5;
	static final int INFORM = (byte) 0xa6;
	static final int V2TRAP = (byte) 0xa7;
	static final int REPORT = (byte) 0xa8;
	
	static final int GET_TABLE = -1;	
	
}
