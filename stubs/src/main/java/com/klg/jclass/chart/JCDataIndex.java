/*
 * Stand-in for the JClass data index (commercial renderer, not available): a point of a series,
 * and for a pick the chart part that was hit.
 */
package com.klg.jclass.chart;

public class JCDataIndex {

    private final int point;
    private final ChartDataViewSeries series;
    private final Object object;

    public JCDataIndex(int point, ChartDataViewSeries series) {
        this(point, series, null);
    }

    JCDataIndex(int point, ChartDataViewSeries series, Object object) {
        this.point = point;
        this.series = series;
        this.object = object;
    }

    public int getPoint() {
        return point;
    }

    public int getSeriesIndex() {
        return series == null ? -1 : series.getIndex();
    }

    ChartDataViewSeries getSeries() {
        return series;
    }

    /** The picked chart part: the chart area, the legend, or null. */
    public Object getObject() {
        return object;
    }
}
