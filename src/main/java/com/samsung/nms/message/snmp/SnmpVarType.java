/*
 * Lists SNMP value type tags as positive ints; there is no byte cast, so NO_SUCH_OBJ is 128.
 */
package com.samsung.nms.message.snmp;

public interface SnmpVarType {

	static final int INTEGER = 0x02;
	static final int BITSTRING = 0x03;
	static final int OCTETSTRING = 0x04;
	static final int NULL = 0x05;
	static final int OBJECTID = 0x06;
	static final int IPADDRESS = 0x40;
	static final int COUNTER32 = 0x41;
	static final int UNSIGNED32 = 0x42;
	/**
	 * Equal to UNSIGNED32, so a tag of 0x42 cannot tell the two types apart.
	 */
	static final int GAUGE32 = 0x42;
	static final int TIMETICKS = 0x43;
	static final int OPAQUE = 0x44;
	static final int COUNTER64 = 0x46;
	static final int NO_SUCH_OBJ = 0x80;
	static final int NO_SUCH_INSTANCE = 0x81;
	static final int END_OF_MIB_VIEW = 0x82;
	
}
