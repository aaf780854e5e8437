/*
 * Stand-in for the JClass chart data view (commercial renderer, not available): keeps the chart
 * type, data source, series styles and point labels it is given; JCChartArea paints it.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class ChartDataView {

    private final JCChart chart;
    private final int index;
    private final List series = new ArrayList();
    private int chartType;
    private ChartDataModel dataSource;
    private List pointLabels;
    private boolean autoLabel;
    private boolean fastUpdate;
    private boolean visible = true;

    ChartDataView(JCChart chart, int index) {
        this.chart = chart;
        this.index = index;
    }

    static boolean isHole(double y) {
        return y == Double.MAX_VALUE || Double.isNaN(y);
    }

    ChartDataModel model() {
        return dataSource;
    }

    JCChart getChart() {
        return chart;
    }

    boolean isVisible() {
        return visible;
    }

    /** 0 plot, 1 scatter, 8 area, 9 bar, 10 stacking bar, 12 stacking area (others paint as plot). */
    public void setChartType(int chartType) {
        this.chartType = chartType;
        chart.changed();
    }

    public int getChartType() {
        return chartType;
    }

    public void setDataSource(final ChartDataModel source) {
        this.dataSource = source;
        if (source != null) {
            source.addChangeListener(new Runnable() {
                public void run() {
                    if (dataSource == source) chart.changed();
                }
            });
        }
        chart.changed();
    }

    public Object getDataSource() {
        return dataSource;
    }

    /** One entry per series of the data source; without data, the series styled so far. */
    public List getSeries() {
        int n = dataSource == null ? 0 : dataSource.getNumSeries();
        if (n > 0) {
            getSeries(n - 1);
            return new ArrayList(series.subList(0, n));
        }
        return new ArrayList(series);
    }

    public ChartDataViewSeries getSeries(int i) {
        while (series.size() <= i) {
            series.add(new ChartDataViewSeries(this, series.size()));
        }
        return (ChartDataViewSeries) series.get(i);
    }

    public JCChartStyle getChartStyle(int i) {
        return getSeries(i).getStyle();
    }

    public JCAxis getXAxis() {
        return chart.getChartArea().getXAxis(0);
    }

    public JCAxis getYAxis() {
        return chart.getChartArea().getYAxis(0);
    }

    public void setAutoLabel(boolean autoLabel) {
        this.autoLabel = autoLabel;
    }

    public void setFastUpdate(boolean fastUpdate) {
        // This stub stores the flag and nothing here reads it, so every change goes through
        // chart.changed(). In the JClass chart library, fast update draws only newly appended
        // points instead of recalculating the whole chart.
        this.fastUpdate = fastUpdate;
    }

    public void setPointLabels(List labels) {
        this.pointLabels = labels;
        chart.changed();
    }

    List getPointLabels() {
        if (pointLabels == null && dataSource != null && dataSource.getNumSeries() > 0 && dataSource.getPointLabel(0) != null) {
            List l = new ArrayList();
            for (int p = 0; p < dataSource.getNumPoints(0); p++) {
                l.add(dataSource.getPointLabel(p));
            }
            return l;
        }
        return pointLabels;
    }

    /** A point in the chart's coordinates to data coordinates. */
    public JCDataCoord map(int x, int y) {
        JCChartArea a = chart.getChartArea();
        return a.toData(x - a.getX(), y - a.getY());
    }

    /** Data coordinates to a point in the chart's coordinates. */
    public Point unmap(double x, double y) {
        JCChartArea a = chart.getChartArea();
        Point p = a.toPixel(x, y);
        p.translate(a.getX(), a.getY());
        return p;
    }

    String seriesLabel(int s) {
        String l = s < series.size() ? getSeries(s).getLabel() : null;
        if (l == null && dataSource != null && s < dataSource.getNumSeries()) {
            l = dataSource.getSeriesLabel(s);
        }
        return l == null ? "Series " + (s + 1) : l;
    }

    Color lineColor(int s) {
        Color c = getSeries(s).getStyle().getLineColor();
        return c != null ? c : JCChartArea.PALETTE[s % JCChartArea.PALETTE.length];
    }

    Color fillColor(int s) {
        Color c = getSeries(s).getStyle().getFillStyle().getColor();
        return c != null ? c : JCChartArea.PALETTE[s % JCChartArea.PALETTE.length];
    }

    Color symbolColor(int s) {
        Color c = getSeries(s).getStyle().getSymbolColor();
        return c != null ? c : lineColor(s);
    }

    /** Legend colour: bar types show the fill, the others the line. */
    Color legendColor(int s) {
        return chartType == 9 || chartType == 10 || chartType == 8 || chartType == 12 ? fillColor(s) : lineColor(s);
    }
}
