/*
 * Type names for payload items; each value equals the type string that MessageModelFactory matches
 * and the key under which it stores that type's constraints.
 */
package com.samsung.nms.message.tl1.syntax;

/**
 * This class declares String constants for each payload types
 */

public interface PayloadType
{
	public static final String INTEGER    = "int";
	public static final String FLOAT      = "float";
	public static final String ENUM       = "enum";
	public static final String IPV4       = "ipv4";
	public static final String IPV6       = "ipv6";
	public static final String DATE       = "date";
	public static final String TIME       = "time";
	public static final String HEXA       = "hexa";
	public static final String REGEXPR    = "regexpr";
	public static final String STRING     = "string";
}
