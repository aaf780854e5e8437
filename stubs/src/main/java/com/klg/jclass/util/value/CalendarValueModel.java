/*
 * Stand-in for the JClass calendar value model (commercial library, not available): holds the
 * Calendar a spin field shows.
 */
package com.klg.jclass.util.value;

import java.util.Calendar;

public class CalendarValueModel {

    private Calendar value;

    public CalendarValueModel() {
        this(Calendar.getInstance());
    }

    public CalendarValueModel(Calendar value) {
        this.value = value;
    }

    public Calendar getValue() {
        return value;
    }

    public void setValue(Calendar value) {
        this.value = value;
    }
}
