/*
 * Integer event identifiers grouped by thousands. The 1000s cover node creation, removal, change,
 * move and init completion. The 2000s cover server process and resource alarms, plus NE protocol,
 * ping, dual and connect status. The 3000s cover admin notices, forced logout, server start, alarm
 * correction and user group changes.
 */
package com.samsung.nms.message;

public interface NmsEventId {

    // ne status
    public final static int CREATE_NODE = 1001;
    public final static int REMOVE_NODE = 1002;
    public final static int MODIFY_NODE = 1003;
    public final static int MOVE_NODE = 1004;
    public final static int INIT_NE_COMPLETE = 1005;
	/**
	 * All values here are distinct, so each constant can serve as its own case label in a switch
	 * on an event id.
	 */
	public final static int SERVER_PROCESS_STATUS = 2001;
	public final static int SERVER_HDD_ALARM = 2002;
	public final static int SERVER_DB_ALARM = 2003;
	public final static int SERVER_MEMORY_ALARM = 2004;
	public final static int SERVER_JVM_ALARM = 2005;
	public final static int NE_PROTOCOL_STATUS = 2006;
	public final static int NE_PING_STATUS = 2007;
	public final static int SERVER_CPU_ALARM = 2008;
	public final static int IP_BAND_STATUS = 2009;
	public final static int NE_DUAL_STATUS = 2010;
	public final static int NE_CONNECT_STATUS = 2011;
	public final static int ADMIN_NOTIFIED = 3001;
	public final static int OPER_FORCED_LOGOUT = 3002;
	public final static int EMS_SERVER_START = 3003;
	public final static int TYPICAL_ALARM_CORRECTION = 3004;
	public final static int CHANGE_USER_GROUP = 3005;
}
