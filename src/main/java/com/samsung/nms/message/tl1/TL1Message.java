/*
 * Base for every TL1 message kind. Subclass constructors store one of the four type codes in
 * m_type, and getTypeString turns that code into a label. Subclasses supply the tag accessors,
 * dump and encode. The constructor is package-private, so only classes in this package can extend
 * it.
 */
package com.samsung.nms.message.tl1;

import java.io.Serializable;

/**
 * Abstract class 로 정의
 *
 */
public abstract class TL1Message implements Serializable {

	public static final byte INPUT_MESSAGE = 1;
	public static final byte ACK_MESSAGE = 2;
	public static final byte RESPONSE_MESSAGE = 3;
	public static final byte AUTONOMOUS_MESSAGE = 4;

	/**
	 * Written by subclass constructors. It is 0 until one of them sets it.
	 */
	protected byte m_type;

	TL1Message() {
	}

	public byte getType() {
		return m_type;
	}

	public String getTypeString() {
		switch (m_type) {
		case INPUT_MESSAGE:
			return "Input Message";
		case ACK_MESSAGE:
			return "Acknowledgement Message";
		case RESPONSE_MESSAGE:
			return "Response Message";
		case AUTONOMOUS_MESSAGE:
			return "Autonomous Message";
		default:
			// An unknown code is shown with its numeric value, for example "Invalid Type : 0".
			return "Invalid Type : " + m_type;
		}
	}

	public abstract String getMessageTag();

	public abstract void setMessageTag(String cTag);

	public abstract void dump();

	public abstract void dump(int width, String title);

	public abstract byte[] encode();
}
