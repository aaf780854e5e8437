/*
 * Stand-in for the JClass chart series (commercial renderer, not available): keeps its label and
 * style for the painter.
 */
package com.klg.jclass.chart;

public class ChartDataViewSeries {

    private final ChartDataView view;
    private final int index;
    private final JCChartStyle style;
    private String label;

    ChartDataViewSeries(ChartDataView view, int index) {
        this.view = view;
        this.index = index;
        this.style = new JCChartStyle(view.getChart());
    }

    int getIndex() {
        return index;
    }

    public JCChartStyle getStyle() {
        return style;
    }

    public void setLabel(String label) {
        this.label = label;
        view.getChart().changed();
    }

    public String getLabel() {
        return label;
    }
}
