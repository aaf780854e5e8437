/*
 * Table model for a six-by-seven month grid of day-number strings, Sunday first. setDate clears
 * the grid and lays out one month's days, starting from the weekday of its first day.
 */
package com.samsung.nms.ui.common.swing;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.table.AbstractTableModel;

public class CalendarTableModel extends AbstractTableModel
{
	/**
	 * Six rows are the most a month needs. A 31-day month starting on Saturday puts its last day
	 * at offset 6+30=36, which is row 5, column 1.
	 */
	int m_maxRow = 6;
	int m_maxColumn = 7; 

	// a leap year counts as 29 days in February
	int m_dates[] = {31, 28, 31, 30, 31,
					30, 31, 31, 30, 31,
					30, 31};

	String m_days[] = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
	String m_calendar[][];

	public CalendarTableModel()
	{
		m_calendar = new String[m_maxRow][m_maxColumn];
		initValue();
	}
	
	public void initValue()
	{
		for(int x=0; x<m_maxRow; x++)
		{
			for(int y=0; y<m_maxColumn; y++)
			{
				// A blank space, not an empty string, marks padding cells.
				m_calendar[x][y] = " ";
			}
		}
	}

    public int getRowCount()
    {
        return m_maxRow;
    }

	public int getColumnCount()
	{
		return m_maxColumn;
	}

	public Object getValueAt(int row, int column)
	{
		// Negative indices, as from a table with no selection, give "" instead of an array error.
		if(row < 0 || column < 0)
			return "";
		else
			return m_calendar[row][column];
	}

	public void setValueAt(Object value, int row, int column)
	{
		m_calendar[row][column] = (String)value;
	}

	public String getColumnName(int c)
	{
		return m_days[c];
	}

	public void setDate(int year, int month)
	{
		// clear date
		initValue();

		GregorianCalendar cal = new GregorianCalendar();

		// first day of the month
		cal.set(year, month, 1);

		// DAY_OF_WEEK is 1 for Sunday, so offset is the column of day 1. For example, a month
		// starting on Wednesday (4) gives offset 3, so day 1 goes to row 0, column 3.
		int offset  = cal.get(Calendar.DAY_OF_WEEK) - 1;
		int num = daysInMonth(year, month);

		// set date
		for(int x = 0; x < num; x++)
		{
			m_calendar[offset / 7][offset % 7] = Integer.toString(x + 1);
			offset++;
		}
	}

	public int daysInMonth(int year, int month)
	{
		// month is zero-based as in Calendar, so 1 is February.
		int days = m_dates[month];

		if(month == 1 && isLeapYear(year))
		{
			days++;
		}

		return days;
	}

    public boolean isLeapYear(int year)
    {
		if( (year % 4) == 0 && ((year % 100) != 0 || (year % 400) == 0) )
		{
			return true;
		}

		return false;
    }
}
