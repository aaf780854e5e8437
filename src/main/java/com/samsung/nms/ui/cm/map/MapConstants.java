/*
 * Holds protocol name strings and port numbers used for SNMP and TL1 connections.
 */
package com.samsung.nms.ui.cm.map;

public class MapConstants
{

	public static final String SNMP_STR = "SNMP";
	public static final String TL1_STR = "TL1";
	
	public static final int TL1_PORT 	= 3083;
	public static final int SNMP_PORT 	= 161;
	public static final int SNMP_PORT_SS = 4805;
	
}
