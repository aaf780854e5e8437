/*
 * String keys used in syntax definitions; MIN through FORMAT match the attribute names that
 * MessageModelFactory reads as literals.
 */
package com.samsung.nms.message.tl1.syntax;

public interface TL1Constants
{
	public static final String ENABLE                = "enable";
	public static final String IF                    = "if";

	public static final String MIN                   = "min";
	public static final String MAX                   = "max";
	public static final String ELEMENT               = "element";
	public static final String PATTERN               = "pattern";
	public static final String FORMAT                = "format";
}
