package com.samsung.nms.ui.cm.map.util;

/**
 * Value helpers of the map: TL1 quoting of free text, numbers from DB values and names without
 * their trailing number.
 */
public class CmUtils {

	/**
	 * Wraps the value in double quotes for a TL1 command and puts a backslash before each
	 * backslash or double quote, so a"b becomes "a\"b".
	 */
	public static String makeQuotedValue(String value) {
		StringBuffer sb = new StringBuffer("\"");
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' || c == '"')
				sb.append('\\');
			sb.append(c);
		}
		return sb.append('"').toString();
	}

	/**
	 * The int of a DB value (a Number or its text); -1 when there is none or it is no number.
	 */
	public static int transIntValueFrom(Object value) {
		if (value instanceof Number)
			return ((Number) value).intValue();
		try {
			return (int) Double.parseDouble(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * The text without the digits at its end: "SDU12" gives "SDU".
	 */
	public static String removeEndNumberOfStr(String str) {
		int end = str.length();
		while (end > 0 && Character.isDigit(str.charAt(end - 1)))
			end--;
		return str.substring(0, end);
	}
}
