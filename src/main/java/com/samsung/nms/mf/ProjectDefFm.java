/*
 * Shared event id constants, kept as decimal digit strings and grouped as 900x and 910x;
 * referencing or implementing the interface gives access to them.
 */
package com.samsung.nms.mf;

public interface	ProjectDefFm {
            
	public static final String		EVENT_ID_COLD_START						= "9001";
	public static final String		EVENT_ID_AUTHENTICATION_FAILURE			= "9002";
	public static final String		EVENT_ID_BGP_ESTABLISHED				= "9101";
	public static final String		EVENT_ID_BGP_BACKWARD_TRANSITION		= "9102";
	public static final String		EVENT_ID_DVMRP_NEIGHBOR_LOSS			= "9103";
	public static final String		EVENT_ID_DVMRP_NEIGHBOR_NOT_PRUNING		= "9104";
	public static final String		EVENT_ID_PIM_NEIGHBOR_LOSS				= "9105";
}
