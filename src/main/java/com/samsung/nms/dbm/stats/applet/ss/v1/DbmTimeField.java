/*
 * A spin field that edits a date-time held as a Calendar, at a precision that runs from year down
 * to second. setTimeFormat and setTimeFormatAddDelta each build a new validator with the pattern
 * for the chosen precision, store that precision in m_Mode, and replace the value with the current
 * time, optionally shifted. getTimeStr renders the value at that precision, and getTimeStr(int)
 * pads it out to a full seconds timestamp at the start or end of the period. A focus listener
 * commits typed text when focus leaves, so the getters see what the user entered.
 */
package com.samsung.nms.dbm.stats.applet.ss.v1;

import com.klg.jclass.field.JCSpinField;
import com.klg.jclass.field.validate.JCTimeValidator;
import com.klg.jclass.util.value.CalendarValueModel;

import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Calendar;

import javax.swing.JButton;

public class DbmTimeField extends JCSpinField {
    /**
     * Precision codes run from coarsest to finest. getTimeStr and getTimeStr(int) compare m_Mode
     * with >=, so each code must stay greater than the one above it.
     */
    public final static int SV_YEAR = 1;
    public final static int SV_MONTH = 2;
    public final static int SV_DAY = 3;
    public final static int SV_HOUR = 4;
    public final static int SV_MIN = 5;
    public final static int SV_SEC = 6;

    /**
     * These select the start or the end of the period in getTimeStr(int); any value other than
     * SV_FROM is treated as the end.
     */
    public final static int SV_FROM = 10;
    public final static int SV_TO = 11;

    /**
     * Replaced by a new instance on every setTimeFormat or setTimeFormatAddDelta call, so a
     * reference taken earlier from getJCTimeValidator can go stale.
     */
    public JCTimeValidator m_Tv;
    public int m_Mode;

    public DbmTimeField() {
        JButton button = getIncrementArrow();
        button.setMargin( new Insets(0, 0, 0, 0) );
        button = getDecrementArrow();
        button.setMargin( new Insets(0, 0, 0, 0) );
        setTimeFormat(SV_SEC);
        addFocusListener(new MyFocusAdapter(this));
    }

    public DbmTimeField(int field) {
        JButton button = getIncrementArrow();
        button.setMargin( new Insets(0, 0, 0, 0) );
        button = getDecrementArrow();
        button.setMargin( new Insets(0, 0, 0, 0) );

        setTimeFormat(field);
        addFocusListener(new MyFocusAdapter(this));
    }

    public JCTimeValidator getJCTimeValidator() {
        return m_Tv;
    }

    /**
     * A field outside SV_YEAR to SV_SEC is still stored in m_Mode, but no format pattern is set on
     * the new validator.
     */
    public void setTimeFormat(int field) {
        m_Mode = field;
        m_Tv = new JCTimeValidator();
        m_Tv.setMaskInput(true);
        m_Tv.setAllowNull(true);
        if (field == SV_YEAR) {
            m_Tv.setFormat("yyyy");
        } else if (field == SV_MONTH) {
            m_Tv.setFormat("yyyy-MM");
        } else if (field == SV_DAY) {
            m_Tv.setFormat("yyyy-MM-dd");
        } else if (field == SV_HOUR) {
            m_Tv.setFormat("yyyy-MM-dd HH");
        } else if (field == SV_MIN) {
            m_Tv.setFormat("yyyy-MM-dd HH:mm");
        } else if (field == SV_SEC) {
            m_Tv.setFormat("yyyy-MM-dd HH:mm:ss");
        }

        // The value is reset to the current time on every call, so changing the precision discards
        // whatever was entered.
        setValueModel(new CalendarValueModel(Calendar.getInstance()));
        setValidator(m_Tv);
    }

    public int getYear() {
        Calendar c = (Calendar)getValue();
        int year = c.get(Calendar.YEAR);
        return year;
    }

    public int getMonth() {
        Calendar c = (Calendar)getValue();
        // Calendar.MONTH is zero-based, so March returns 2; getTimeStr adds one when printing.
        int time = c.get(Calendar.MONTH);
        return time;
    }

    public int getDay() {
        Calendar c = (Calendar)getValue();
        int time = c.get(Calendar.DAY_OF_MONTH);
        return time;
    }

    /**
     * Works like setTimeFormat, but the starting value is the current time moved by delta units of
     * the chosen precision. With SV_DAY and -1, the field starts at this time yesterday. An
     * unknown field leaves the time unshifted.
     */
    public void setTimeFormatAddDelta(int field, int delta) {
        m_Mode = field;
        m_Tv = new JCTimeValidator();
        m_Tv.setMaskInput(true);
        m_Tv.setAllowNull(true);
        Calendar cal = Calendar.getInstance();
        if (field == SV_YEAR) {
            m_Tv.setFormat("yyyy");
            cal.add(Calendar.YEAR, delta);
        } else if (field == SV_MONTH) {
            m_Tv.setFormat("yyyy-MM");
            cal.add(Calendar.MONTH, delta);
        } else if (field == SV_DAY) {
            m_Tv.setFormat("yyyy-MM-dd");
            cal.add(Calendar.DAY_OF_MONTH, delta);
        } else if (field == SV_HOUR) {
            m_Tv.setFormat("yyyy-MM-dd HH");
            cal.add(Calendar.HOUR_OF_DAY, delta);
        } else if (field == SV_MIN) {
            m_Tv.setFormat("yyyy-MM-dd HH:mm");
            cal.add(Calendar.MINUTE, delta);
        } else if (field == SV_SEC) {
            m_Tv.setFormat("yyyy-MM-dd HH:mm:ss");
            cal.add(Calendar.SECOND, delta);
        }

        setValueModel(new CalendarValueModel(cal));
        setValidator(m_Tv);
    }

    public String getTimeStr() {
        Calendar c = (Calendar)getValue();
        // setAllowNull lets the field be cleared, and an empty value yields an empty string.
        if (c == null) {
            return "";
        }
        // Each finer part is appended only once m_Mode reaches it, so SV_DAY yields the yyyy-MM-dd
        // shape with no time part.
        String time = c.get(Calendar.YEAR)+"";
        if (m_Mode >= SV_MONTH) {
            time += "-";
            // Parts below 10 get a leading zero, so month index 2 becomes "03".
            if ((c.get(Calendar.MONTH)+1) < 10) {
                time += "0";
            }
            time += (c.get(Calendar.MONTH)+1);
        }
        if (m_Mode >= SV_DAY) {
            time += "-";
            if (c.get(Calendar.DAY_OF_MONTH) < 10) {
                time += "0";
            }
            time += (c.get(Calendar.DAY_OF_MONTH));
        }
        if (m_Mode >= SV_HOUR) {
            time += " ";
            if (c.get(Calendar.HOUR_OF_DAY) < 10) {
                time += "0";
            }
            time += (c.get(Calendar.HOUR_OF_DAY));
        }
        if (m_Mode >= SV_MIN) {
            time += ":";
            if (c.get(Calendar.MINUTE) < 10) {
                time += "0";
            }
            time += (c.get(Calendar.MINUTE));
        }
        if (m_Mode >= SV_SEC) {
            time += ":";
            if (c.get(Calendar.SECOND) < 10) {
                time += "0";
            }
            time += (c.get(Calendar.SECOND));
        }
        return time;
    }

    // Fields finer than the mode are filled with the start (SV_FROM) or the end of the range
    public String getTimeStr(int field) {
        Calendar c = (Calendar)getValue();
        String time = c.get(Calendar.YEAR)+"";
        if (m_Mode >= SV_MONTH) {
            time += "-";
            if ((c.get(Calendar.MONTH)+1) < 10) {
                time += "0";
            }
            time += (c.get(Calendar.MONTH)+1);
            // The nesting mirrors the precision order. The first level that m_Mode does not reach
            // takes the fixed fill in its else branch, and that fill ends the string.
            if (m_Mode >= SV_DAY) {
                time = time + "-";
                if (c.get(Calendar.DAY_OF_MONTH) < 10) {
                    time += "0";
                }
                time += (c.get(Calendar.DAY_OF_MONTH));
                if (m_Mode >= SV_HOUR) {
                    time += " ";
                    if (c.get(Calendar.HOUR_OF_DAY) < 10) {
                        time += "0";
                    }
                    time += (c.get(Calendar.HOUR_OF_DAY));
                    if (m_Mode >= SV_MIN) {
                        time += ":";
                        if (c.get(Calendar.MINUTE) < 10) {
                            time += "0";
                        }
                        time += (c.get(Calendar.MINUTE));
                        if (m_Mode >= SV_SEC) {
                            time += ":";
                            if (c.get(Calendar.SECOND) < 10) {
                                time += "0";
                            }
                            time += (c.get(Calendar.SECOND));
                        } else {
                            if (field == SV_FROM) {
                                time += ":00";
                            } else {
                                time += ":59";
                            }
                        }
                    } else {
                        // At hour precision, hour 9 with SV_TO ends in " 09:59:59", and with
                        // SV_FROM it ends in " 09:00:00".
                        if (field == SV_FROM) {
                            time += ":00:00";
                        } else {
                            time += ":59:59";
                        }
                    }
                } else {
                    if (field == SV_FROM) {
                        time += " 00:00:00";
                    } else {
                        time += " 23:59:59";
                    }
                }
            } else {
                // At month precision, SV_FROM appends "-01 00:00:00", the first second of the
                // month.
                if (field == SV_FROM) {
                    time += "-01 00:00:00";
                } else {
                    time += "-31 23:59:59";
                }
            }
        } else {
            if (field == SV_FROM) {
                time += "-01-01 00:00:00";
            } else {
                time += "-12-31 23:59:59";
            }
        }
        return time;
    }

    /**
     * Commits the edited text to the value when the field loses focus, so getValue and the getters
     * read what the user typed rather than the last committed value.
     */
    static class MyFocusAdapter extends FocusAdapter {
        private final DbmTimeField timeField;

        public MyFocusAdapter(DbmTimeField timeField) {
            this.timeField = timeField;
        }
        public void focusLost(FocusEvent e) {

            timeField.commitEdit();

            System.out.println("================================");
            System.out.println(" focusLost of MyFocusAdapter ");
            System.out.println("================================");
        }
    }
}
