/*
 * Label generator that labels each axis position with element 0 of the record at that index, each
 * record being a Vector whose first element is a String.
 */
package com.samsung.nms.ui.pm.applet.office.v1.real;

import com.klg.jclass.chart.JCLabelGenerator;

import java.util.Vector;

public class MyChartLabelForFullPm implements JCLabelGenerator {

    Vector records;

    public MyChartLabelForFullPm(Vector records) {
        this.records = records;
    }

    public Object makeLabel(double value, int inputIndex) {
        int index = (int) value;
        String formattedString = "";
        // Negative positions clamp to record 0; positions at or past the record count give an
        // empty label, e.g. 5.0 with three records gives "".
        if (index < 0) {
            index = 0;
        }
        if (index >= records.size() ) {
            return formattedString;
        }
        Vector r = (Vector) records.elementAt(index);
        formattedString = (String) r.elementAt(0);
        return formattedString;
    }
}
