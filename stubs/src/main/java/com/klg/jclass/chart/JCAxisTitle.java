/*
 * Stand-in for the JClass axis title (commercial renderer, not available): the text the chart
 * area paints beside its axis.
 */
package com.klg.jclass.chart;

import javax.swing.JComponent;

public class JCAxisTitle extends JComponent {

    private final String text;

    public JCAxisTitle(String text) {
        this.text = text;
    }

    String getText() {
        return text == null ? "" : text;
    }
}
