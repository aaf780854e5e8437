/*
 * Stand-in for the JClass chart axis (commercial renderer, not available): keeps the range,
 * annotation, grid and title settings it is given; an unset bound follows the data.
 * Annotation method: 0 values (through the label generator if one is set), 1 value labels,
 * 3 point labels. Rotation 1 or 3 turns the annotations upright.
 */
package com.klg.jclass.chart;

import java.util.List;

public class JCAxis {

    private final JCChartArea area;
    private final boolean isX;
    private final JCChartStyle gridStyle;
    private double min, max;
    private boolean minDefault = true, maxDefault = true;
    private int annotationMethod;
    private int annotationRotation;
    private JCLabelGenerator labelGenerator;
    private JCValueLabel[] valueLabels;
    private double numSpacing;
    private double gridSpacing;
    private boolean gridVisible;
    private int placement;
    private boolean editable = true;
    private JCAxisTitle title;

    JCAxis(JCChartArea area, boolean isX) {
        this.area = area;
        this.isX = isX;
        this.gridStyle = new JCChartStyle(area.getChart());
    }

    private void changed() {
        area.getChart().changed();
    }

    public void setMin(double min) {
        this.min = min;
        minDefault = false;
        changed();
    }

    public void setMax(double max) {
        this.max = max;
        maxDefault = false;
        changed();
    }

    public double getMin() {
        return minDefault ? auto()[0] : min;
    }

    public double getMax() {
        double m = maxDefault ? auto()[1] : max;
        double lo = getMin();
        return m > lo ? m : lo + 1;
    }

    public void setMinIsDefault(boolean b) {
        minDefault = b;
        changed();
    }

    public void setMaxIsDefault(boolean b) {
        maxDefault = b;
        changed();
    }

    public boolean getMaxIsDefault() {
        return maxDefault;
    }

    public boolean getMinIsDefault() {
        return minDefault;
    }

    /** Range of the data of all views along this axis; bars get half a slot on each side. */
    private double[] auto() {
        double lo = Double.MAX_VALUE, hi = -Double.MAX_VALUE;
        boolean bars = false;
        List views = area.getChart().getDataViews();
        for (int v = 0; v < views.size(); v++) {
            ChartDataView view = (ChartDataView) views.get(v);
            ChartDataModel m = view.model();
            if (m == null) continue;
            int t = view.getChartType();
            bars |= t == 9 || t == 10;
            int points = 0;
            for (int s = 0; s < m.getNumSeries(); s++) {
                points = Math.max(points, m.getNumPoints(s));
            }
            for (int p = 0; p < points; p++) {
                double sum = 0;
                for (int s = 0; s < m.getNumSeries(); s++) {
                    if (p >= m.getNumPoints(s)) continue;
                    double y = m.getY(s, p);
                    if (isX) {
                        double x = m.getX(s, p);
                        lo = Math.min(lo, x);
                        hi = Math.max(hi, x);
                    } else if (!ChartDataView.isHole(y)) {
                        sum = t == 10 || t == 12 ? sum + y : y;
                        lo = Math.min(lo, sum);
                        hi = Math.max(hi, sum);
                    }
                }
            }
        }
        if (lo > hi) {
            return new double[] { 0, 10 };
        }
        if (isX) {
            return bars ? new double[] { lo - 0.5, hi + 0.5 } : new double[] { lo, hi };
        }
        lo = Math.min(0, lo);
        double step = niceStep((hi - lo) / 5);
        return new double[] { Math.floor(lo / step) * step, Math.ceil(hi / step) * step + (hi == lo ? step : 0) };
    }

    private static double niceStep(double raw) {
        if (raw <= 0) return 1;
        double e = Math.pow(10, Math.floor(Math.log10(raw)));
        double f = raw / e;
        return (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * e;
    }

    /** Tick positions, at most about maxCount of them. */
    double[] ticks(int maxCount) {
        if (annotationMethod == 1 && valueLabels != null) {
            double[] t = new double[valueLabels.length];
            for (int i = 0; i < t.length; i++) t[i] = valueLabels[i].getValue();
            return t;
        }
        double lo = getMin(), hi = getMax();
        double step = numSpacing > 0 ? numSpacing : gridSpacing > 0 && isX ? gridSpacing : niceStep((hi - lo) / Math.max(1, maxCount));
        if (isX && (annotationMethod == 3 || labelGenerator != null)) step = Math.max(1, Math.ceil(step));
        while ((hi - lo) / step > 200) step *= 2;
        int n = (int) Math.floor((hi - lo) / step + 1e-9) + 1;
        double first = Math.ceil(lo / step - 1e-9) * step;
        if (first > lo + 1e-9 && first - step >= lo) first -= step;
        double[] t = new double[Math.max(0, n)];
        int k = 0;
        for (double v = first; v <= hi + 1e-9 && k < t.length; v += step) t[k++] = v;
        return k == t.length ? t : java.util.Arrays.copyOf(t, k);
    }

    String annotation(double v, List pointLabels) {
        if (annotationMethod == 1 && valueLabels != null) {
            for (int i = 0; i < valueLabels.length; i++) {
                if (valueLabels[i].getValue() == v) return String.valueOf(valueLabels[i].getText());
            }
            return "";
        }
        if (annotationMethod == 3 && pointLabels != null) {
            int i = (int) Math.round(v);
            return i >= 0 && i < pointLabels.size() && pointLabels.get(i) != null ? pointLabels.get(i).toString() : "";
        }
        if (labelGenerator != null) {
            Object o = labelGenerator.makeLabel(v, 0);
            return o == null ? "" : o.toString();
        }
        return v == Math.rint(v) && Math.abs(v) < 1e15 ? String.valueOf((long) v) : String.valueOf((float) v);
    }

    boolean isRotated() {
        return annotationRotation == 1 || annotationRotation == 3;
    }

    public void setAnnotationMethod(int m) {
        annotationMethod = m;
        changed();
    }

    public void setAnnotationRotation(int r) {
        annotationRotation = r;
        changed();
    }

    public void setLabelGenerator(JCLabelGenerator g) {
        labelGenerator = g;
        changed();
    }

    public JCLabelGenerator getLabelGenerator() {
        return labelGenerator;
    }

    public void setValueLabels(JCValueLabel[] labels) {
        valueLabels = labels;
        changed();
    }

    public void setNumSpacing(double s) {
        numSpacing = s;
        changed();
    }

    public void setGridSpacing(double s) {
        gridSpacing = s;
        changed();
    }

    public void setGridVisible(boolean b) {
        gridVisible = b;
        changed();
    }

    boolean isGridVisible() {
        return gridVisible;
    }

    public JCChartStyle getGridStyle() {
        return gridStyle;
    }

    public void setPlacement(int p) {
        // This stub only stores the placement and nothing in it reads it back, nor does it
        // repaint. In the JClass chart library, the placement moves where the axis is drawn, for
        // example to the origin or to the minimum or maximum of the other axis.
        placement = p;
    }

    public void setEditable(boolean b) {
        // This stub stores the flag and nothing here reads it. In the JClass chart library, it
        // decides whether the user may change the axis interactively.
        editable = b;
    }

    public void setTitle(JCAxisTitle t) {
        title = t;
        changed();
    }

    JCAxisTitle getTitle() {
        return title;
    }
}
