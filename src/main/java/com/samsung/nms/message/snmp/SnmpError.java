/*
 * Lists SNMP result codes as ints: negative values from -1 to -7 and protocol error-status values
 * from 0 to 18, so one int can carry either kind without overlap.
 */
package com.samsung.nms.message.snmp;

public interface SnmpError {
	
	static final int TIMEOUT = -1;	
	static final int UNKNOWN_IP = -2;	
	static final int MIB_NOT_FOUND = -3;
	static final int VALUE_NOT_FOUND = -4;
	static final int INVALID_TYPE = -5;
	static final int IO_ERROR = -6;
	/**
	 * Shares its name with SnmpVarType.NO_SUCH_INSTANCE but not its value; a class implementing
	 * both interfaces must qualify the name.
	 */
	static final int NO_SUCH_INSTANCE = -7;
	
	static final int NOERROR = 0;
	static final int TOOBIG = 1;
	static final int NOSUCHNAME = 2;
	static final int BADVALUE = 3;
	static final int READONLY = 4;
	static final int GENERR = 5;
	static final int NOACCESS = 6;
	static final int WRONGTYPE = 7;
	static final int WRONGLENGTH = 8;
	static final int WRONGENCODING = 9;
	static final int WRONGVALUE = 10;
	static final int NOCREATION = 11;
	static final int INCONSISTENTVALUE = 12;
	static final int RESOURCEUNAVAILABLE = 13;
	static final int COMMITFAILED= 14;
	static final int UNDOFAILED = 15;
	static final int AUTHORIZATIONERROR = 16;
	static final int ERR_NOTWRITABLE = 17;
	static final int INCONSISTENTNAME = 18;
	
}
