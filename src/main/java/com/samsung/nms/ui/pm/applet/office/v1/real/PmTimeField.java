/*
 * Spin field for a date-time at a chosen precision, from year to second, shown and checked by a
 * time validator that setTimeFormat and setTimeFormatAddDelta rebuild together with a fresh value.
 * Each field plays the start role (SV_FROM) or the end role of a range; the role sets which way
 * the custom arrow steps go and how getTimeStr rounds minutes. getTimeStr() writes only the fields
 * the precision covers, while getTimeStr(int) always writes a full date and time, filling unused
 * fields with the start or end of the period. Losing focus commits the typed edit.
 */
package com.samsung.nms.ui.pm.applet.office.v1.real;

import com.klg.jclass.field.JCSpinField;
import com.klg.jclass.field.validate.JCTimeValidator;
import com.klg.jclass.util.value.CalendarValueModel;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Calendar;

import javax.swing.JButton;

public class PmTimeField extends JCSpinField {

    /**
     * Precision levels, ordered so that a larger value means a finer precision; getTimeStr appends
     * fields with >= tests on this order.
     */
    public static final int SV_YEAR  = 1;

    public static final int SV_MONTH = 2;

    public static final int SV_DAY   = 3;

    public static final int SV_HOUR  = 4;

    public static final int SV_MIN   = 5;

    public static final int SV_SEC   = 6;

    /**
     * Range roles; any value other than SV_FROM is handled as the end of the range.
     */
    public static final int SV_FROM = 10;

    public static final int SV_TO = 11;

    /**
     * Holds the display format; setTime installs it again after replacing the value model.
     */
    public JCTimeValidator m_Tv;

    /**
     * Current precision, one of the SV_ level constants.
     */
    public int m_Mode;

    public PmTimeField anotherTimeField;

    /**
     * Set only by the two-argument constructor; the no-argument constructor leaves it 0, which the
     * code handles as the end role.
     */
    private int fromToType;

    private int timeFormat;

    /**
     * Arrow steps run only when this is 3 or more; both constructors call setTimeFormat with 1, so
     * steps stay off until a later setTimeFormat call passes 3 or more.
     */
    private int typeComboIndex = 1;

    /**
     * Builds a second-precision field with zero arrow margins; only the other constructor adds the
     * listeners that call increment and decrement.
     */
    public PmTimeField() {
        JButton button = getIncrementArrow();
        button.setMargin(new Insets(0, 0, 0, 0));
        button = getDecrementArrow();
        button.setMargin(new Insets(0, 0, 0, 0));
        setTimeFormat(SV_SEC, 1);


        addFocusListener(new MyFocusAdapter(this));
    }

    public PmTimeField(final int field, final int fromToType) {

        // Stored before setTimeFormat runs; setTimeFormat then sets m_Mode from the same value.
        timeFormat = field;

        this.fromToType = fromToType;

        JButton incButton = getIncrementArrow();
        incButton.setMargin(new Insets(0, 0, 0, 0));


        JButton decButton = getDecrementArrow();
        decButton.setMargin(new Insets(0, 0, 0, 0));


        incButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                increment();
            }
        });

        decButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                decrement();
            }
        });

        setTimeFormat(field, 1);

        addFocusListener(new MyFocusAdapter(this));
    }

    //for SV_FROM/SV_TO Combination
    public void setAnotherTimeFiled(PmTimeField timeField) {
        anotherTimeField = timeField;
    }

    /**
     * For the increment arrow, SV_FROM adds 1 and anything else subtracts 1; decrement goes the
     * other way. The unit is one step coarser than m_Mode. MONTH steps the
     * year, DAY steps the month, and HOUR and MIN step the date. YEAR, SEC and unknown modes fall
     * back to field 1, which is Calendar.YEAR.
     */
    private void increment() {

        // Leaves the value untouched while typeComboIndex is 1 or 2, which includes right after
        // construction.
        if (typeComboIndex < 3) {
            return;
        }

        // Calendar.add below changes the Calendar object that getValue returned, before setTime
        // wraps it in a new value model.
        Calendar c = (Calendar) this.getValue();

        int velocity = 1;
        if (fromToType == SV_FROM) {
            velocity = 1;
        } else { //  fromToType == SV_TO
            velocity = -1;
        }

        // Example: in day mode a FROM field steps one month forward and a TO field one month back.
        int field = 1; //default is Calendar.YEAR

        if (m_Mode == SV_MONTH) {
            field = Calendar.YEAR;
        }
        if (m_Mode == SV_DAY) {
            field = Calendar.MONTH;
        }
        if (m_Mode == SV_HOUR) {
            field = Calendar.DATE;
        }
        if (m_Mode == SV_MIN) {
            field = Calendar.DATE;
        }

        // Calendar.add carries into larger fields, so stepping the month past December also moves
        // the year.
        c.add(field, velocity);
        setTime(c);
    }

    /**
     * Shares the same rules as increment, but moves the value in the opposite direction.
     */
    private void decrement() {
        // Same gate as increment: nothing happens while typeComboIndex is below 3.
        if (typeComboIndex < 3) {
            return;
        }

        Calendar c = (Calendar) this.getValue();
        int velocity = 1;
        if (fromToType == SV_FROM) {
            velocity = 1;
        } else { //  fromToType == SV_TO
            velocity = -1;
        }
        int field = 1; //default is Calendar.YEAR

        if (m_Mode == SV_MONTH) {
            field = Calendar.YEAR;
        }
        if (m_Mode == SV_DAY) {
            field = Calendar.MONTH;
        }
        if (m_Mode == SV_HOUR) {
            field = Calendar.DATE;
        }
        if (m_Mode == SV_MIN) {
            field = Calendar.DATE;
        }

        // Negating velocity makes a FROM field step back and a TO field step forward, by the same
        // unit increment would use.
        c.add(field, -velocity);
        setTime(c);
    }


    /**
     * Replaces the value model instead of changing the current one, then applies m_Tv again so the
     * new value is shown in the current format.
     */
    public void setTime(Calendar cal) {
        setValueModel(new CalendarValueModel(cal));
        setValidator(m_Tv);
    }

    public JCTimeValidator getJCTimeValidator() {
        return m_Tv;
    }

    /**
     * Resets the field: stores the precision and the index that gates arrow steps, builds a new
     * validator with the format for that precision, and replaces any earlier value with the
     * current time. A field value outside SV_YEAR to SV_SEC sets no format.
     */
    public void setTimeFormat(int field, int timeTypeComboIndex) {

        m_Mode = field;
        typeComboIndex = timeTypeComboIndex;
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

        setValueModel(new CalendarValueModel(Calendar.getInstance()));
        setValidator(m_Tv);
    }

    public int getYear() {
        Calendar c = (Calendar) this.getValue();
        int time = c.get(Calendar.YEAR);
        return time;
    }

    /**
     * Calendar months are zero-based: January gives 0, December 11.
     */
    public int getMonth() {
        Calendar c = (Calendar) this.getValue();
        int time = c.get(Calendar.MONTH);
        return time;
    }

    /**
     * Day of the month, starting at 1.
     */
    public int getDay() {
        Calendar c = (Calendar) this.getValue();
        int time = c.get(Calendar.DATE);
        return time;
    }

    /**
     * Like setTimeFormat, but the new value is now shifted by delta units of the chosen precision,
     * e.g. SV_HOUR with delta -3 gives three hours ago; typeComboIndex is left as it was.
     */
    public void setTimeFormatAddDelta(int field, int delta) {
        m_Mode = field;
        System.out.println("setTimeFormatAddDelta");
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
            cal.add(Calendar.DATE, delta);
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

    /**
     * Writes only the fields the precision covers, using this field's own role. Minutes round to a
     * 5-minute step, up for FROM and down otherwise: minute 7 gives 10 for FROM and 05 for TO.
     */
    public String getTimeStr() {
        Calendar c = (Calendar) this.getValue();
        if (c == null) {
            return "";
        }
        // Rounding minutes 56 to 59 up would give 60, so such a FROM value first moves to the next
        // full hour on a clone, leaving the field's value as it is; 10:57 becomes 11:00.
        if (m_Mode >= SV_MIN && fromToType == SV_FROM && c.get(Calendar.MINUTE) > 55) {
            c = (Calendar) c.clone();
            c.add(Calendar.MINUTE, 60 - c.get(Calendar.MINUTE));
        }
        // The year is not padded; each later field is padded to two digits.
        String time = "" + c.get(Calendar.YEAR);
        if (m_Mode >= SV_MONTH) {
            time += "-";
            // One is added to the zero-based Calendar month before padding, so January prints as
            // 01.
            if ((c.get(Calendar.MONTH) + 1) < 10) {
                time += "0";
            }
            time += (c.get(Calendar.MONTH) + 1);
        }
        if (m_Mode >= SV_DAY) {
            time += "-";
            if ((c.get(Calendar.DATE)) < 10) {
                time += "0";
            }
            time += c.get(Calendar.DATE);
        }
        if (m_Mode >= SV_HOUR) {
            time += " ";
            if ((c.get(Calendar.HOUR_OF_DAY)) < 10) {
                time += "0";
            }
            time += c.get(Calendar.HOUR_OF_DAY);
        }
        if (m_Mode >= SV_MIN) {
            time += ":";
            int min = c.get(Calendar.MINUTE);
            if (fromToType == SV_FROM) {
                min = min + 4;
                min = min - (min % 5); //Round to 5 minutes for FROM
            } else //  fromToType == SV_TO
            {
                min = min - (min % 5); //Round to 5 minutes for TO
            }

            if (min < 10) {
                time += "0";
            }

            time += min;
        }
        // Seconds are kept as read while the minute is still rounded, e.g. FROM 10:07:42 gives
        // 10:10:42.
        if (m_Mode >= SV_SEC) {
            time += ":";
            if ((c.get(Calendar.SECOND)) < 10) {
                time += "0";
            }
            time += c.get(Calendar.SECOND);
        }
        return time;
    }

    /**
     * Always writes yyyy-MM-dd HH:mm:ss using the given role instead of the field's own; fields
     * finer than the precision take the start of the period for SV_FROM and its end for any other
     * role, e.g. day precision adds 00:00:00 or 23:59:59.
     */
    public String getTimeStr(int fromToType) {
        Calendar c = (Calendar) this.getValue();
        if (c == null) {
            return "";
        }
        // Same next-hour carry as the other overload, but decided by the parameter.
        if (m_Mode >= SV_MIN && fromToType == SV_FROM && c.get(Calendar.MINUTE) > 55) {
            c = (Calendar) c.clone();
            c.add(Calendar.MINUTE, 60 - c.get(Calendar.MINUTE));
        }
        String time = "" + c.get(Calendar.YEAR);
        if (m_Mode >= SV_MONTH) {
            time += "-";

            if ((c.get(Calendar.MONTH) + 1) < 10) {
                time += "0";
            }
            time += (c.get(Calendar.MONTH) + 1);
            if (m_Mode >= SV_DAY) {
                time += "-";
                if ((c.get(Calendar.DATE)) < 10) {
                    time += "0";
                }
                time += c.get(Calendar.DATE);
                if (m_Mode >= SV_HOUR) {
                    time += " ";
                    if ((c.get(Calendar.HOUR_OF_DAY)) < 10) {
                        time += "0";
                    }
                    time += c.get(Calendar.HOUR_OF_DAY);
                    if (m_Mode >= SV_MIN) {
                        time += ":";
                        int min = c.get(Calendar.MINUTE);
                        if (fromToType == SV_FROM) {
                            min = min + 4;
                            min = min - (min % 5); //Round to 5 minutes for FROM
                        } else {//  fromToType == SV_TO
                            min = min - (min % 5); //Round to 5 minutes for TO
                        }
                        if (min < 10) {
                            time += "0";
                        }
                        time += min;
                        if (m_Mode >= SV_SEC) {
                            time += ":";
                            if ((c.get(Calendar.SECOND)) < 10) {
                                time += "0";
                            }
                            time += c.get(Calendar.SECOND);
                        } else {
                            // Minute precision: seconds become 00 for the start role and 59 for
                            // the end role.
                            if (fromToType == SV_FROM) {
                                time += ":00";
                            } else {
                                time += ":59";
                            }
                        }
                    } // min
                    else {
                        // Hour precision: minutes and seconds become 00:00 or 59:59.
                        if (fromToType == SV_FROM) {
                            time += ":00:00";
                        } else {
                            time += ":59:59";
                        }
                    }
                }//hour
                else {
                    if (fromToType == SV_FROM) {
                        time += " 00:00:00";
                    } else {
                        time += " 23:59:59";
                    }
                }
            }//date
            else {
                if (fromToType == SV_FROM) {
                    time += "-01 00:00:00";
                } else {
                    // getActualMaximum gives the month's real last day, e.g. 29 for a leap-year
                    // February; it is never below 28, so it needs no padding.
                    time += "-" + c.getActualMaximum(Calendar.DAY_OF_MONTH) + " 23:59:59";
                }
            }
        }// month
        else {
            // Year precision: the range covers the whole year, January 1 to December 31.
            if (fromToType == SV_FROM) {
                time += "-01-01 00:00:00";
            } else {
                time += "-12-31 23:59:59";
            }
        }
        return time;
    }

    /**
     * Calls the field's commitEdit when focus leaves it, then logs to standard output; both
     * constructors install one.
     */
    static class MyFocusAdapter extends FocusAdapter {

        private final PmTimeField timeField;

        public MyFocusAdapter(PmTimeField timeField) {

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
