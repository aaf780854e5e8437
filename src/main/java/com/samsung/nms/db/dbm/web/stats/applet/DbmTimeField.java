/*
 * Spin field that holds a Calendar and edits it at a chosen precision, from year down to second.
 * setTimeFormat or setTimeFormatAddDelta records the precision in m_Mode, installs a fresh time
 * validator with the matching pattern, and replaces the value with the current time, optionally
 * shifted. getTimeStr renders only the components down to that precision, while getTimeStr(int)
 * widens the value to a full second-resolution range bound. A focus listener commits the typed
 * text whenever the field loses focus, so the getters see what the user entered.
 */
package com.samsung.nms.db.dbm.web.stats.applet;

import com.klg.jclass.field.JCSpinField;
import com.klg.jclass.field.validate.JCTimeValidator;
import com.klg.jclass.util.value.CalendarValueModel;

import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Calendar;

import javax.swing.JButton;

/**
 * TimeField class to expand / shrink by time unit.
 * default value can be set by unit like as 'year' , 'month' ...
*/
public class DbmTimeField extends JCSpinField {
    /**
     * Precision levels, ordered from coarsest to finest; getTimeStr relies on this order, since
     * each check m_Mode >= SV_X adds a component together with all coarser ones.
     */
    public static final int SV_YEAR   = 1;
    public static final int SV_MONTH  = 2;
    public static final int SV_DAY    = 3;
    public static final int SV_HOUR   = 4;
    public static final int SV_MIN    = 5;
    public static final int SV_SEC    = 6;

    /**
     * Bound selectors for getTimeStr(int): SV_FROM fills missing components with their lowest
     * values, and any other value fills them with their highest.
     */
    public static final int SV_FROM   = 10;
    public static final int SV_TO     = 11;

    public JCTimeValidator m_Tv;
    /**
     * Precision last passed to setTimeFormat or setTimeFormatAddDelta; it is set even when the
     * value matches no SV_ constant, in which case no pattern is applied.
     */
    public int m_Mode;

    public DbmTimeField() {
        JButton button;
        button = getIncrementArrow();
        button.setMargin(new Insets(0, 0, 0, 0));
        button = getDecrementArrow();
        button.setMargin(new Insets(0, 0, 0, 0));

        // Defaults to second precision, initialised to the current time.
        setTimeFormat(SV_SEC);

        this.addFocusListener(new MyFocusAdapter(this));        
    }
    
    public DbmTimeField(int field) {
        JButton button;
        button = getIncrementArrow();
        button.setMargin(new Insets(0, 0, 0, 0));
        button = getDecrementArrow();
        button.setMargin(new Insets(0, 0, 0, 0));

        setTimeFormat(field);
        
        this.addFocusListener(new MyFocusAdapter(this));        
    }


    public JCTimeValidator getJCTimeValidator() {
        return m_Tv;
    }

    /**
     * Each call discards the previous value model, so any entered value is replaced by the current
     * time.
     */
    public void setTimeFormat(int field) {
        m_Mode = field;

        m_Tv = new JCTimeValidator();
        m_Tv.setMaskInput(true);
        // A null value is accepted, so getTimeStr checks for one.
        m_Tv.setAllowNull(true);

        if(field == SV_YEAR) {
            m_Tv.setFormat("yyyy");
        } else if(field == SV_MONTH) {
            m_Tv.setFormat("yyyy-MM");
        } else if(field == SV_DAY) {
            m_Tv.setFormat("yyyy-MM-dd");
        } else if(field == SV_HOUR) {
            m_Tv.setFormat("yyyy-MM-dd HH");
        } else if(field == SV_MIN) {
            m_Tv.setFormat("yyyy-MM-dd HH:mm");
        } else if(field == SV_SEC) {
            m_Tv.setFormat("yyyy-MM-dd HH:mm:ss");
        }
        setValueModel(new CalendarValueModel(Calendar.getInstance()));
        setValidator(m_Tv);
    }

    public int getYear() {
        Calendar c = (Calendar)getValue();
        int year = c.get(Calendar.YEAR);

        return year;
    }

    /**
     * Calendar.MONTH is zero-based, so January gives 0 here, while getTimeStr adds 1 and prints
     * 01.
     */
    public int getMonth() {
        Calendar c = (Calendar)getValue();
        int time = c.get(Calendar.MONTH);

        return time;
    }

    /**
     * Day of the month, 1 to 31.
     */
    public int getDay() {
        Calendar c = (Calendar)getValue();
        int time = c.get(Calendar.DATE);

        return time;
    }

    /**
     * Same setup as setTimeFormat, but the starting value is moved by delta units of the chosen
     * precision; for example, SV_DAY with delta -7 gives the current time seven days back. A field
     * matching no SV_ constant leaves the time unshifted.
     */
    public void setTimeFormatAddDelta(int field, int delta) {
        m_Mode = field;

        m_Tv = new JCTimeValidator();
        m_Tv.setMaskInput(true);
        m_Tv.setAllowNull(true);

        Calendar cal = Calendar.getInstance();
        if(field == SV_YEAR) {
            m_Tv.setFormat("yyyy");
            cal.add(Calendar.YEAR, delta);
        } else if(field == SV_MONTH) {
            m_Tv.setFormat("yyyy-MM");
            cal.add(Calendar.MONTH, delta);
        } else if(field == SV_DAY) {
            m_Tv.setFormat("yyyy-MM-dd");
            cal.add(Calendar.DATE, delta);
        } else if(field == SV_HOUR) {
            m_Tv.setFormat("yyyy-MM-dd HH");
            cal.add(Calendar.HOUR_OF_DAY, delta);
        } else if(field == SV_MIN) {
            m_Tv.setFormat("yyyy-MM-dd HH:mm");
            cal.add(Calendar.MINUTE, delta);
        } else if(field == SV_SEC) {
            m_Tv.setFormat("yyyy-MM-dd HH:mm:ss");
            cal.add(Calendar.SECOND, delta);
        }
        setValueModel(new CalendarValueModel(cal));
        setValidator(m_Tv);
    }

    /**
     * Builds the value down to m_Mode, padding each part after the year to two digits. For SV_MIN
     * the shape is yyyy-MM-dd HH:mm, and an hour of 9 prints as 09. Returns an empty string when
     * the value is null.
     */
    public String getTimeStr() {
        Calendar c = (Calendar)getValue();
        if (c == null) {
            return "";
        }
        String time;
        time = "" + c.get(Calendar.YEAR);
        if(m_Mode >= SV_MONTH) {
            time += "-";
            if(c.get(Calendar.MONTH)+1 < 10) {
                time += "0";
            }
            time += c.get(Calendar.MONTH)+1;
        }
        if(m_Mode >= SV_DAY) {
            time += "-";
            if(c.get(Calendar.DAY_OF_MONTH) < 10) {
                time += "0";
            }
            time += c.get(Calendar.DAY_OF_MONTH);
        }
        if(m_Mode >= SV_HOUR) {
            time += " ";
            if(c.get(Calendar.HOUR_OF_DAY) < 10) {
                time += "0";
            }
            time += c.get(Calendar.HOUR_OF_DAY);
        }
        if(m_Mode >= SV_MIN) {
            time += ":";
            if(c.get(Calendar.MINUTE) < 10) {
                time += "0";
            }
            time += c.get(Calendar.MINUTE);
        }
        if(m_Mode >= SV_SEC) {
            time += ":";
            if(c.get(Calendar.SECOND) < 10) {
                time += "0";
            }
            time += c.get(Calendar.SECOND);
        }

        return time;
    }
    
    /**
     * Always returns a full yyyy-MM-dd HH:mm:ss string. Parts down to m_Mode come from the value,
     * and the rest are the lowest values for SV_FROM or the highest for any other field. For
     * SV_DAY, SV_FROM appends " 00:00:00" and any other field appends " 23:59:59".
     */
    public String getTimeStr(int field) {
        Calendar c = (Calendar)getValue();
        String time;
        time = "" + c.get(Calendar.YEAR);
        if(m_Mode >= SV_MONTH) {
            time += "-";
            if(c.get(Calendar.MONTH)+1 < 10) {
                time += "0";
            }
            time += c.get(Calendar.MONTH)+1;
            if(m_Mode >= SV_DAY) {
                time += "-";
                if(c.get(Calendar.DAY_OF_MONTH) < 10) {
                    time += "0";
                }
                time += c.get(Calendar.DAY_OF_MONTH);
                if(m_Mode >= SV_HOUR) {
                    time += " ";
                    if(c.get(Calendar.HOUR_OF_DAY) < 10) {
                        time += "0";
                    }
                    time += c.get(Calendar.HOUR_OF_DAY);
                    if(m_Mode >= SV_MIN) {
                        time += ":";
                        if(c.get(Calendar.MINUTE) < 10) {
                            time += "0";
                        }
                        time += c.get(Calendar.MINUTE);
                        if(m_Mode >= SV_SEC) {
                            time += ":";
                            if(c.get(Calendar.SECOND) < 10) {
                                time += "0";
                            }
                            time += c.get(Calendar.SECOND);
                            // At second precision nothing is missing, so field is ignored.
                            return time;
                        } else {
                            if(field == SV_FROM) {
                                time += ":00";
                            } else {
                                time += ":59";
                            }
                            return time;
                        }
                    } else {
                        if(field == SV_FROM) {
                            time += ":00:00";
                        } else {
                            time += ":59:59";
                        }
                        return time;
                    }
                } else {
                    if(field == SV_FROM) {
                        time += " 00:00:00";
                    } else {
                        time += " 23:59:59";
                    }
                    return time;
                }
            } else {
                if(field == SV_FROM) {
                    time += "-01 00:00:00";
                } else {
                    time += "-31 23:59:59";
                }
                return time;
            }
        } else {
            // Year precision: the bound is the start or end of the whole year.
            if(field == SV_FROM) {
                time += "-01-01 00:00:00";
            } else {
                time += "-12-31 23:59:59";
            }
            return time;
        }
    }
      
      static class MyFocusAdapter extends FocusAdapter 
      {
       	private final DbmTimeField timeField ;
      	public MyFocusAdapter(DbmTimeField timeField) 
        {
            this.timeField = timeField ;
        }
      	
   		public void focusLost(FocusEvent e) {
         	// Commits the typed text so getValue and the getTimeStr methods reflect what was
         	// entered before focus left.
         	timeField.commitEdit();
         	
         	System.out.println("================================");
   		 	System.out.println(" focusLost of MyFocusAdapter ");
   		 	System.out.println("================================");
        }
   	 }

}
