/*
 * Part of the stand-in for the JClass chart library (commercial, not available): the one view the
 * chart's painter takes of its data sources (JCChartSwingDataSource, JCDefaultDataSource).
 */
package com.klg.jclass.chart;

public interface ChartDataModel {
    int getNumSeries();

    int getNumPoints(int series);

    double getX(int series, int point);

    /** Double.MAX_VALUE (a hole) where there is no value. */
    double getY(int series, int point);

    String getSeriesLabel(int series);

    String getPointLabel(int point);

    /** Run whenever the data changes (the views showing this source repaint). */
    void addChangeListener(Runnable r);
}
