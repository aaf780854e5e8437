/*
 * Stand-in for the JClass chart label manager (commercial renderer, not available): keeps the
 * chart's labels, finds the dwell label under the mouse and paints the fixed ones.
 */
package com.klg.jclass.chart;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class JCChartLabelManager {

    private final JCChart chart;
    private final List labels = new ArrayList();

    JCChartLabelManager(JCChart chart) {
        this.chart = chart;
    }

    public void addChartLabel(JCChartLabel l) {
        labels.add(l);
        chart.changed();
    }

    public List getChartLabels() {
        return labels;
    }

    public JCChartLabel getChartLabels(int i) {
        return (JCChartLabel) labels.get(i);
    }

    public void removeAllChartLabels() {
        labels.clear();
        chart.changed();
    }

    /** The dwell label of the data point within 8 pixels of p (chart coordinates), or null. */
    JCChartLabel dwellLabelAt(Point p) {
        JCChartArea a = chart.getChartArea();
        for (int i = 0; i < labels.size(); i++) {
            JCChartLabel l = (JCChartLabel) labels.get(i);
            Point q = position(l);
            if (l.isDwellLabel() && q != null && q.distance(p.x - a.getX(), p.y - a.getY()) <= 8) {
                return l;
            }
        }
        return null;
    }

    private Point position(JCChartLabel l) {
        JCDataIndex d = l.getDataIndex();
        if (d == null || d.getSeries() == null) return null;
        ChartDataModel m = chart.getDataView(0).model();
        int s = d.getSeriesIndex(), p = d.getPoint();
        if (m == null || s >= m.getNumSeries() || p < 0 || p >= m.getNumPoints(s)) return null;
        double y = m.getY(s, p);
        return ChartDataView.isHole(y) ? null : chart.getChartArea().toPixel(m.getX(s, p), y);
    }

    void paintLabels(Graphics2D g) {
        for (int i = 0; i < labels.size(); i++) {
            JCChartLabel l = (JCChartLabel) labels.get(i);
            Point q = position(l);
            if (!l.isDwellLabel() && q != null && l.getText() != null) {
                g.setColor(java.awt.Color.black);
                g.drawString(l.getText(), q.x + 4, q.y - 4);
            }
        }
    }
}
