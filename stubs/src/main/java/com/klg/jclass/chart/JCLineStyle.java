/*
 * Stand-in for the JClass line style (commercial renderer, not available): colour and dash
 * pattern kept for the painter (pattern 0 none, 1 solid, 2 long dash, 3 short dash, 4/5 dash-dot).
 */
package com.klg.jclass.chart;

import java.awt.Color;

public class JCLineStyle {

    private final JCChart chart;
    private Color color;
    private int pattern = 1;

    JCLineStyle(JCChart chart) {
        this.chart = chart;
    }

    public void setColor(Color color) {
        this.color = color;
        chart.changed();
    }

    Color getColor() {
        return color;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
        chart.changed();
    }

    int getPattern() {
        return pattern;
    }
}
