/*
 * Stand-in for the JClass chart label (commercial renderer, not available): a text attached to a
 * data point; a dwell label shows as the chart's tool tip over its point, the others are painted
 * beside the point.
 */
package com.klg.jclass.chart;

import javax.swing.JComponent;

public class JCChartLabel extends JComponent {

    private String text;
    private int attachMethod;
    private int anchor;
    private JCDataIndex dataIndex;
    private boolean dwellLabel;

    public JCChartLabel() {
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setAttachMethod(int m) {
        attachMethod = m;
    }

    public void setAnchor(int a) {
        anchor = a;
    }

    public void setDataIndex(JCDataIndex i) {
        dataIndex = i;
    }

    public JCDataIndex getDataIndex() {
        return dataIndex;
    }

    public void setDwellLabel(boolean b) {
        dwellLabel = b;
    }

    boolean isDwellLabel() {
        return dwellLabel;
    }
}
