/*
 * Represents a date as three string parts joined by a separator, '-' by default. parse splits only
 * on '-', whatever separator is set, and returns null for any other part count. toString writes
 * the year, then the month and day each prefixed by the separator only when non-empty. An
 * all-empty date renders as "".
 */
package com.samsung.nms.message.tl1;

import java.io.Serializable;

/**
 * TL1 Date 에 대한 Object 구성.
 *
 */
public class TL1Date implements Serializable {
	private static final long serialVersionUID = 1L;

	private String m_year;
	private String m_month;
	private String m_day;
	/**
	 * Affects only toString. parse always splits on '-'.
	 */
	private char m_separator = '-';

	public TL1Date() {
		this("", "", "");
	}

	/**
	 * Returns null unless the string splits on '-' into exactly three parts. Split drops trailing
	 * empty parts, so "a-b-" also gives null.
	 */
	public static TL1Date parse(String dateString) {
		String[] dateArray = dateString.split("-");
		if (dateArray.length != 3) {
			return null;
		}
		return new TL1Date(dateArray[0], dateArray[1], dateArray[2]);
	}

	public TL1Date(int year, int month, int day) {
		// The numbers are converted without zero padding, so (7, 3, 9) renders as "7-3-9".
		m_year = year + "";
		m_month = month + "";
		m_day = day + "";
	}

	public TL1Date(String year, String month, String day) {
		m_year = year;
		m_month = month;
		m_day = day;
	}

	public String getYear() {
		return m_year;
	}

	public void setYear(String year) {
		m_year = year;
	}

	public String getMonth() {
		return m_month;
	}

	public void setMonth(String month) {
		m_month = month;
	}

	public String getDay() {
		return m_day;
	}

	public void setDay(String day) {
		m_day = day;
	}

	public char getSeparator() {
		return m_separator;
	}

	public void setSeparator(char seperator) {
		m_separator = seperator;
	}

	public String toString() {
		StringBuffer b = new StringBuffer();
		// A null year is skipped. An empty month or day, together with its separator, is also left
		// out, so year 7 alone renders as "7".
		if (m_year != null) {
			b.append(m_year);
		}
		if (m_month != null && m_month.length() > 0) {
			// Adding a char to a String concatenates the two, so this writes the separator
			// followed by the month.
			b.append(m_separator + m_month);
		}
		if (m_day != null && m_day.length() > 0) {
			b.append(m_separator + m_day);
		}

		return b.toString();
	}

	public void dump() {
		dump(0, "TL1 DATE");
	}

	public void dump(int width, String title) {
		System.out.println("[DUMP] " + TL1Utils.getBlank(width) + title + " : " + toString());
	}
}
