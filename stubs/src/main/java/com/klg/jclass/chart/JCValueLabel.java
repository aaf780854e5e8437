/*
 * Stand-in for the JClass axis value label (commercial renderer, not available): a text shown at
 * one axis value when the axis annotates with value labels.
 */
package com.klg.jclass.chart;

public class JCValueLabel {

    private final double value;
    private final String text;

    public JCValueLabel(double value, String text) {
        this.value = value;
        this.text = text;
    }

    double getValue() {
        return value;
    }

    String getText() {
        return text;
    }
}
