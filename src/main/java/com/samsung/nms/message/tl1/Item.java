/*
 * Represents one TL1 parameter value, either named (rendered name=value) or positional (value
 * only), with parsers for numeric, dotted and quoted forms of the value. The kind is decided by
 * setName. A null or empty name makes the item positional with name "". Any other name makes it
 * named. setType can override the kind afterwards. toString and dump both branch on the kind.
 */
package com.samsung.nms.message.tl1;

import java.io.Serializable;

/**
 * TL1 Message의 단위가 되는 Item 에 대한 Object Mapping.
 * 
 * 
 */
public class Item implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final byte NAME_DEFINED = 1; // IDENTIFIER
	public static final byte POSITION_DEFINED = 2; // NO IDENTIFIER

	/**
	 * Kept in step with m_name by setName, and changed directly only through setType.
	 */
	private byte m_type;
	private String m_name;
	private String m_value;

	public Item() {
		// Produces a positional item whose value is "".
		this("");
	}

	public Item(String value) {
		setName("");
		setValue(value);
	}

	public Item(String name, String value) {
		setName(name);
		setValue(value);
	}

	/**
	 * paramter needQuote 값이 참이면 value 에 대해 quote 를 붙여 줌.
	 */
	public Item(String name, String value, boolean needQuoted) {
		setName(name);
		// With needQuoted true the value is stored wrapped in double quotes, so abc is stored as
		// "abc" and getValue returns the quotes too.
		if (needQuoted) {
			setQuotedValue(value);
		} else {
			setValue(value);
		}
	}

	public byte getType() {
		return m_type;
	}

	public void setType(byte type) {
		m_type = type;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		// Null and "" are both treated as "no name". The name is normalised to "", so getName
		// never returns null after this call.
		if (name == null || "".equals(name)) {
			m_type = POSITION_DEFINED;
			m_name = "";
		} else {
			m_type = NAME_DEFINED;
			m_name = name;
		}
	}

	/**
	 * The parse methods read the raw stored value, so a quoted or padded value fails with
	 * NumberFormatException.
	 */
	public int getIntValue() throws NumberFormatException {
		return Integer.parseInt(m_value);
	}

	public long getLongValue() throws NumberFormatException {
		return Long.parseLong(m_value);
	}

	public float getFloatValue() throws NumberFormatException {
		return Float.parseFloat(m_value);
	}

	public byte[] getIpAddressValue() throws NumberFormatException {
		String[] strArray = m_value.split("\\.");
		byte[] byteArray = new byte[strArray.length];
		for (int i = 0; i < strArray.length; i++) {
			// octets above 127 are stored as their unsigned byte value
			byteArray[i] = (byte) Integer.parseInt(strArray[i]);
		}
		return byteArray;
	}

	public int[] getOidValue() throws NumberFormatException {
		String[] strArray = m_value.split("\\.");
		int[] intArray = new int[strArray.length];
		for (int i = 0; i < strArray.length; i++) {
			intArray[i] = Integer.parseInt(strArray[i]);
		}
		return intArray;
	}

	/**
	 * Returns the text between the first and last double quote. For example, the six characters
	 * "ab\" give ab: the inner text ab\ has its trailing backslash dropped. With no quote, or only
	 * one, the value is returned unchanged.
	 */
	public String getQuotedValue() {
		int from = m_value.indexOf('\"');
		if (from == -1) {
			return m_value;
		}

		int to = m_value.lastIndexOf('\"');
		if (to == -1 || from == to) {
			return m_value;
		}

		String quotedValue = m_value.substring(from + 1, to);
		if (quotedValue.endsWith("\\")) {
			quotedValue = quotedValue.substring(0, quotedValue.length() - 1);
		}

		return quotedValue;
	}

	public String getTrimmedValue() {
		return m_value.trim();
	}

	public String getValue() {
		return m_value;
	}

	public void setValue(String value) {
		m_value = value;
	}

	public void setQuotedValue(String value) {
		// The value is wrapped as is. getQuotedValue undoes this only when the value contains no
		// other quotes.
		m_value = new StringBuffer().append('\"').append(value).append('\"').toString();
	}

	public String toString() {
		StringBuffer b = new StringBuffer();

		// Named items render as name=value. Positional items normally have name "", so only the
		// value appears.
		if (getType() == NAME_DEFINED) { // parameter definition
			b.append(getName());
			b.append("=");
			b.append(getValue());
		} else { // position definition
			if (getName() != null) {
				b.append(getName());
			}
			b.append(getValue());
		}

		return b.toString();
	}

	public void dump() {
		dump(0, "ITEM");
	}

	public void dump(int width, String title) {
		// The NAME line is printed only for named items. Braces make empty or space-padded values
		// visible.
		System.out.println("[DUMP] " + TL1Utils.getBlank(width) + title + " : " + ((m_type == NAME_DEFINED) ? "name defined" : "position defined"));
		if (m_type == NAME_DEFINED) {
			System.out.println("[DUMP] " + TL1Utils.getBlank(width + 2) + "NAME : " + "{" + m_name + "}");
		}
		System.out.println("[DUMP] " + TL1Utils.getBlank(width + 2) + "VALUE: " + "{" + m_value + "}");
	}
}
