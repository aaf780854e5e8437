/*
 * Defines shared string key constants, each value equal to its field name, so callers can refer to
 * them instead of repeating literals.
 */
package com.samsung.nms.protocol.rmi;

public interface RmiResetKey 
{
	public static final String SUBSCRIBE = "SUBSCRIBE";
	public static final String RELOAD_NEINFO = "RELOAD_NEINFO";
	public static final String CHG_LOGLEVEL = "CHG_LOGLEVEL";

	public static final String CONNECT = "CONNECT";
	public static final String DISCONNECT = "DISCONNECT";

	public static final String MAX_QUERY_NUM = "MAX_QUERY_NUM";

	public static final String UPDATE_NEINFO = "UPDATE_NEINFO";

	public static final String CHK_DB_CONNECTION = "CHK_DB_CONNECTION";
}
