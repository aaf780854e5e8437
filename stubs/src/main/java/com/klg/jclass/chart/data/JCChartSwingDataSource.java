/*
 * Stand-in for the JClass chart data source over a Swing table model (commercial library, not
 * available): each column is a series (its name the series label), each row a point at x = row
 * index; read live from the model, and the chart repaints on each model change. A null, a
 * non-number or Double.MAX_VALUE cell is a hole.
 */
package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class JCChartSwingDataSource implements ChartDataModel {

    private final TableModel model;
    private final List listeners = new ArrayList();

    public JCChartSwingDataSource(TableModel model) {
        this.model = model;
        model.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                for (int i = 0; i < listeners.size(); i++) {
                    ((Runnable) listeners.get(i)).run();
                }
            }
        });
    }

    /** The y values of a series (column), or null when there is no such column or no rows. */
    public double[] getYSeries(int series) {
        if (series >= model.getColumnCount() || model.getRowCount() == 0) {
            return null;
        }
        double[] y = new double[model.getRowCount()];
        for (int p = 0; p < y.length; p++) {
            y[p] = getY(series, p);
        }
        return y;
    }

    public int getNumSeries() {
        return model.getColumnCount();
    }

    public int getNumPoints(int series) {
        return model.getRowCount();
    }

    public double getX(int series, int point) {
        return point;
    }

    public double getY(int series, int point) {
        Object v = model.getValueAt(point, series);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof String) {
            try {
                return Double.parseDouble((String) v);
            } catch (NumberFormatException e) {
                // not a number: a hole
            }
        }
        return Double.MAX_VALUE;
    }

    public String getSeriesLabel(int series) {
        return model.getColumnName(series);
    }

    public String getPointLabel(int point) {
        return null;
    }

    public void addChangeListener(Runnable r) {
        listeners.add(r);
    }
}
