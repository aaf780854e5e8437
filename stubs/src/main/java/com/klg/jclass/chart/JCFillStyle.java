/*
 * Stand-in for the JClass fill style (commercial renderer, not available): the fill colour kept
 * for the painter.
 */
package com.klg.jclass.chart;

import java.awt.Color;

public class JCFillStyle {

    private final JCChart chart;
    private Color color;

    JCFillStyle(JCChart chart) {
        this.chart = chart;
    }

    public void setColor(Color color) {
        this.color = color;
        chart.changed();
    }

    Color getColor() {
        return color;
    }
}
