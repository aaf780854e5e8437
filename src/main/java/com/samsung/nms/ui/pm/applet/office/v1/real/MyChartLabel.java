/*
 * Chart label generator that turns an axis value into a short label with a unit letter picked by
 * the type given at construction.
 */
package com.samsung.nms.ui.pm.applet.office.v1.real;

import com.klg.jclass.chart.JCLabelGenerator;

class MyChartLabel implements JCLabelGenerator {

    int type;

    public MyChartLabel(int type) {
        this.type = type;
    }

    public Object makeLabel(double value, int inputIndex) {
        int index = (int) value;
        String formattedString = "";
        // The value is truncated to an int and negatives are clamped to 0, so -2.0 gives "0H" for
        // hour labels.
        if (index < 0) {
            index = 0;
        }
        switch (type) {
            // Types 4 and 3 count from 1: value 0.0 gives "1M" for type 4 and "1D" for type 3;
            // type 2 and any other type give zero-based hours such as "0H".
            case 4:
                index = index + 1;
                formattedString = "" + index + "M";
                break;
            case 3:
                index = index + 1;
                formattedString = "" + index + "D";
                break;
            case 2:
                formattedString = "" + index + "H";
                break;
            default:
                formattedString = "" + index + "H";
                break;
        }
        return formattedString;
    }
}
