/*
 * Stand-in for the JClass chart style (commercial renderer, not available): line, fill and symbol
 * settings kept for the painter. Patterns: 0 none, 1 solid, 2 long dash, 3 short dash, 4/5 dash-dot.
 * Symbol shapes: 0 none, 1 dot, 2 box, 3 triangle, 4 diamond.
 */
package com.klg.jclass.chart;

import java.awt.Color;

public class JCChartStyle {

    private final JCChart chart;
    private final JCFillStyle fillStyle;
    private final JCLineStyle lineStyle;
    private Color symbolColor;
    private int symbolShape = 1;

    JCChartStyle(JCChart chart) {
        this.chart = chart;
        this.fillStyle = new JCFillStyle(chart);
        this.lineStyle = new JCLineStyle(chart);
    }

    public JCFillStyle getFillStyle() {
        return fillStyle;
    }

    public JCLineStyle getLineStyle() {
        return lineStyle;
    }

    public void setLineColor(Color c) {
        lineStyle.setColor(c);
    }

    Color getLineColor() {
        return lineStyle.getColor();
    }

    public void setLinePattern(int pattern) {
        lineStyle.setPattern(pattern);
    }

    int getLinePattern() {
        return lineStyle.getPattern();
    }

    public void setSymbolColor(Color c) {
        symbolColor = c;
        chart.changed();
    }

    Color getSymbolColor() {
        return symbolColor;
    }

    public void setSymbolShape(int shape) {
        symbolShape = shape;
        chart.changed();
    }

    int getSymbolShape() {
        return symbolShape;
    }
}
