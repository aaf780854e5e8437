/*
 * Holds a time as three separate text fields and joins them with a separator character. parse
 * fills the fields from a string split on ':'. The int constructor stores plain decimal text with
 * no zero padding, so 9 becomes "9". toString leaves out null or empty fields.
 */
package com.samsung.nms.message.tl1;

import java.io.Serializable;

public class TL1Time implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String m_hour;
	private String m_minute;
	private String m_second;
	private char m_separator = ':';
	
	public TL1Time()
	{
		// With empty fields, toString returns "".
		this("", "", "");
	}
	
	/**
	 * The split always uses ':', whatever m_separator is set to.
	 */
	public static TL1Time parse(String timeString)
	{
		// Splits on ':'; trailing empty fields are dropped, so "12:30:" gives two parts and null.
		String[] timeArray = timeString.split(":");
		if(timeArray.length != 3) return null;
		
		return new TL1Time(timeArray[0], timeArray[1], timeArray[2]);
	}
	
	/**
	 * For example, (9, 5, 0) gives "9:5:0" from toString.
	 */
	public TL1Time(int hour, int minute, int second)
	{
		m_hour	 = hour	  +"";
		m_minute = minute +"";
		m_second = second +"";
	}
	
	public TL1Time(String hour, String minute, String second)
	{
		m_hour	 = hour;
		m_minute = minute;
		m_second = second;
	}
	
	public String getHour()
	{
		return m_hour;
	}
	
	public void setHour(String hour)
	{
		m_hour = hour;
	}
	
	public String getMinute()
	{
		return m_minute;
	}
	
	public void setMinute(String minute)
	{
		m_minute = minute;
	}
	
	public String getSecond()
	{
		return m_second;
	}
	
	public void setSecond(String second)
	{
		m_second = second;
	}
	
	public char getSeparator()
	{
		return m_separator;
	}
	
	public void setSeparator(char seperator)
	{
		m_separator = seperator;
	}
		
	public String toString()
	{
		StringBuffer b = new StringBuffer();
		
		if (m_hour != null && m_hour.length() > 0)
			b.append(m_hour);
		// The minute keeps its leading separator even when the hour is skipped, so ("", "30",
		// "15") gives ":30:15".
		if (m_minute != null && m_minute.length() > 0)
			b.append(m_separator + m_minute);
		if (m_second != null && m_second.length() > 0)
			b.append(m_separator + m_second);
		
		return b.toString();
	}
	
	public void dump()
	{
		dump(0, "TL1 TIME");
	}
	
	public void dump(int width, String title)
	{
		System.out.println("[DUMP] " + TL1Utils.getBlank(width) + title + " : " + toString());
	}
}
