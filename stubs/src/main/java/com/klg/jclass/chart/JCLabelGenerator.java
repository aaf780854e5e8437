/*
 * Stand-in for the JClass axis label generator interface (commercial library, not available):
 * the project's generators make the annotation text for an axis value.
 */
package com.klg.jclass.chart;

public interface JCLabelGenerator {
    Object makeLabel(double value, int precision);
}
