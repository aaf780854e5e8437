/*
 * Holds a 6×7 grid of day-number strings for one month, Sunday to Saturday, which setDate rebuilds
 * from a year and a 0-based month. Empty cells hold a single space. Month lengths come from a
 * fixed table plus a Gregorian leap-year check.
 */
package com.samsung.nms.ui.common.application.swing.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.table.AbstractTableModel;

/**
 * <p>
 * Title: CalendarTableModel
 * </p>
 * <p>
 * Description: Table Model Class
 * </p>
 */

public class CalendarTableModel extends AbstractTableModel
{
    // Calendar Data
    int m_maxRow = 6;
    int m_maxColumn = 7;
    /**
     * Indexed by 0-based month, as java.util.Calendar numbers them; daysInMonth raises February's
     * 28 to 29 in leap years.
     */
    int[] m_dates = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    
    // Day list
    String[] m_days = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };

    // Table value object
    String[][] m_calendar = new String[m_maxRow][m_maxColumn];
    
    // Class Constructor
    public CalendarTableModel()
    {
        initValue();
    }

    public void initValue()
    {
        for (int i = 0; i < m_maxRow; i++) {
            for (int j = 0; j < m_maxColumn; j++) {
                m_calendar[i][j] = " ";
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

    /**
     * Negative indices, as from a JTable with no selection, yield an empty string instead of an
     * exception.
     */
    public Object getValueAt(int row, int column)
    {
        if (row >= 0 && column >= 0) {
            return m_calendar[row][column];
        }
        return "";
    }

    public void setValueAt(Object value, int row, int column)
    {
        m_calendar[row][column] = (String) value;
    }
    
    public String getColumnName(int col)
    {
        return m_days[col];
    }

    public void setDate(int year, int month)
    {
        initValue();
        GregorianCalendar cal = new GregorianCalendar();
        cal.set(year, month, 1);
        // DAY_OF_WEEK is 1 for Sunday, so offset starts as the column of day 1, and each day's row
        // is offset / 7. A month starting on Saturday with 31 days ends at offset 36, which is row
        // 5, column 1, so six rows always suffice.
        int num, offset = cal.get(Calendar.DAY_OF_WEEK) - 1;
        num = daysInMonth(year, month);
        for (int i = 0; i < num; i++) {
            m_calendar[offset / 7][offset % 7] = Integer.toString(i + 1);
            offset++;
        }
    }

    public int daysInMonth(int year, int month)
    {
        int days = m_dates[month];
        if (month == 1 && isLeapYear(year))
            days++;
        return days;
    }
    
    public boolean isLeapYear(int year)
    {
        // Gregorian rule: 2000 is a leap year, 1900 is not, and 2024 is.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) return true;
        return false;
    }
}
