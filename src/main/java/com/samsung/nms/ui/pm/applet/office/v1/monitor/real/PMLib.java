package com.samsung.nms.ui.pm.applet.office.v1.monitor.real;

import java.util.Calendar;
import java.util.Date;

/**
 * Time helper of the PM monitor.
 */
public class PMLib {

    /**
     * The current time cut down to the start of its period: the 5-minute slot for dateType 0,
     * the hour otherwise. The monitor's slot labels ("yyyy-MM-dd HH:mm:00") end at this time.
     */
    public Date getCurrentTime(int dateType) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if (dateType == 0) {
            cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) / 5 * 5);
        } else {
            cal.set(Calendar.MINUTE, 0);
        }
        return cal.getTime();
    }
}
