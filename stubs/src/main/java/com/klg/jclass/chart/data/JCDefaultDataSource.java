/*
 * Stand-in for the JClass array data source (commercial library, not available): y[series][point]
 * with x[series][point] (x[0] shared when only one row is given, point index when x is null),
 * optional point and series labels.
 */
package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataModel;

import java.util.ArrayList;
import java.util.List;

public class JCDefaultDataSource implements ChartDataModel {

    private double[][] x;
    private double[][] y = new double[0][];
    private String[] pointLabels;
    private String[] seriesLabels;
    private String name;
    private final List listeners = new ArrayList();

    public JCDefaultDataSource() {
    }

    public JCDefaultDataSource(double[][] x, double[][] y, String[] pointLabels, String[] seriesLabels, String name) {
        this.pointLabels = pointLabels;
        this.seriesLabels = seriesLabels;
        this.name = name;
        setData(x, y);
    }

    public void setData(double[][] x, double[][] y) {
        this.x = x;
        this.y = y == null ? new double[0][] : y;
        for (int i = 0; i < listeners.size(); i++) {
            ((Runnable) listeners.get(i)).run();
        }
    }

    public int getNumSeries() {
        return y.length;
    }

    public int getNumPoints(int series) {
        return y[series] == null ? 0 : y[series].length;
    }

    public double getX(int series, int point) {
        if (x == null || x.length == 0) {
            return point;
        }
        double[] row = x[Math.min(series, x.length - 1)];
        return row != null && point < row.length ? row[point] : point;
    }

    public double getY(int series, int point) {
        return y[series][point];
    }

    public String getSeriesLabel(int series) {
        return seriesLabels != null && series < seriesLabels.length ? seriesLabels[series] : null;
    }

    public String getPointLabel(int point) {
        return pointLabels != null && point < pointLabels.length ? pointLabels[point] : null;
    }

    public void addChangeListener(Runnable r) {
        listeners.add(r);
    }
}
