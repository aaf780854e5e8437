/*
 * Formats the current time, or a given Date, with fixed patterns held in static fields built once
 * in the static initializer. Most formatters share a symbol set whose short weekdays are
 * upper-case three-letter names and whose short months are the listed three-letter names. The
 * formatters and the single Calendar are shared mutable objects, so the methods that use them are
 * synchronized.
 */
package com.samsung.nms.util;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CTime {
  
  /**
   * Index 0 is empty because Calendar numbers SUNDAY as 1, so the array lines up with DAY_OF_WEEK.
   */
  private static final String[] CAPITAL_DAYS =
      new String[] {"", "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};

  private static final String[] CAPITAL_MONTHS =
      new String[] {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov",
          "Dec"};

  private static Calendar m_Calendar;

  private static TimeZone m_tz;

  private static SimpleDateFormat m_hourFormat;

  private static SimpleDateFormat m_timeFormat;

  // 09:40:45
  private static SimpleDateFormat m_secFormat;

  private static SimpleDateFormat[] m_clockFormat;

  private static SimpleDateFormat m_historyDayFormat;
  
  private static SimpleDateFormat m_dbFormat;
  
  private static DateFormatSymbols m_symbols = new DateFormatSymbols();

  static {
    m_symbols.setShortWeekdays(CAPITAL_DAYS);
    m_symbols.setShortMonths(CAPITAL_MONTHS);
    m_tz = TimeZone.getDefault();

    m_Calendar = Calendar.getInstance(m_tz);

    m_hourFormat = new SimpleDateFormat("HH", m_symbols);
    m_timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss EEE", m_symbols);
    m_secFormat = new SimpleDateFormat("HH:mm:ss", m_symbols);
    m_historyDayFormat = new SimpleDateFormat("yyyyMMdd.EEE", m_symbols);
    m_clockFormat = new SimpleDateFormat[2];
    m_clockFormat[0] = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", m_symbols);
    m_clockFormat[1] = new SimpleDateFormat("MMM dd yyyy HH:mm:ss", m_symbols);
    // m_dbFormat gets no custom symbols and uses the default locale's; its pattern contains no
    // weekday or month names anyway.
    m_dbFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  }

  public static synchronized String getCurrentTime() {
    return m_timeFormat.format(new Date());
  }

  public static synchronized String getCurrentSec() {
    return m_secFormat.format(new Date());
  }

  /**
   * Index 0 uses "yyyy-MM-dd  HH:mm:ss" with two spaces, index 1 the month-name form; any x at or
   * above the array length falls back to format 0.
   */
  public static synchronized String getClockTime(int x) {
    if (x < m_clockFormat.length) {
      return m_clockFormat[x].format(new Date());
    }
    return m_clockFormat[0].format(new Date());
  }
  
  public static synchronized String getCurrentDBTime() {
    return m_dbFormat.format(new Date());
  }
  
  public static synchronized String getString(Date date) {
    return m_dbFormat.format(date); 
  }

  /**
   * Not synchronized because it reads only the fixed array length.
   */
  public static int getTimeFormatNum() {
    return m_clockFormat.length;
  }

  public static synchronized String getHistoryDay() {
    return m_historyDayFormat.format(new Date());
  }

  /**
   * Steps back week * 7 days from now, so week 2 formats the day 14 days ago in the same
   * yyyyMMdd.EEE pattern as getHistoryDay.
   */
  public static synchronized String getPreHistoryDay(int week) {
    m_Calendar.setTime(new Date());
    m_Calendar.add(Calendar.DATE, -(week * 7));
    return m_historyDayFormat.format(m_Calendar.getTime());

  }

  public static synchronized String getHistoryHour() {
    return m_hourFormat.format(new Date());
  }

  /**
   * Milliseconds until the next full hour, ignoring the current millisecond: at minute 10 second
   * 20, min = 49 and sec = 40, giving 49*60000 + 40000 = 2980000 ms; at second 0, sec = 60 adds a
   * whole minute, so minute 10 gives 50 minutes.
   */
  public static synchronized int getGaptoNextHour() {
    m_Calendar.setTime(new Date());
    int min = 59 - m_Calendar.get(Calendar.MINUTE);
    int sec = 60 - m_Calendar.get(Calendar.SECOND);
    return (min * 60 * 1000 + sec * 1000);
  }

}
