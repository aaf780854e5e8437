/*
 * Shared one-character string constants for semicolon, greater-than and less-than.
 */
package com.samsung.nms.message.tl1;

public interface Terminator
{
	public static final String SEMI_COLON = ";";
	public static final String GREATER_THAN = ">";
	public static final String LESS_THAN = "<";
}
