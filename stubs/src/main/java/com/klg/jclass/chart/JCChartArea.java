/*
 * Stand-in for the JClass chart area (commercial renderer, not available): holds the axes and the
 * 3D settings it is given and paints the data views simply with Java2D - lines with symbols for a
 * plot, bars, stacked bars, filled areas; the vendor's 3D, polar, pie and hi-lo renderers are not
 * rebuilt (3D values are kept, painting stays flat; other types paint as a plot).
 */
package com.klg.jclass.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Paints the chart's data views into a plot rectangle derived from the component's size, mapping
 * data to pixels linearly through x axis 0 and y axis 0 only; further axes that getXAxis or
 * getYAxis create are kept but are never drawn or used for mapping in this stub. Picking scans
 * every non-hole point of a view for the smallest pixel distance.
 */
public class JCChartArea extends JComponent {

    static final Color[] PALETTE = { new Color(45, 160, 210), Color.red, new Color(0, 150, 0),
            Color.orange, Color.magenta, Color.blue, Color.pink, Color.cyan.darker(),
            Color.gray, Color.yellow.darker() };

    private final JCChart chart;
    private final List xAxes = new ArrayList();
    private final List yAxes = new ArrayList();
    private int depth, elevation, rotation;

    JCChartArea(JCChart chart) {
        this.chart = chart;
    }

    JCChart getChart() {
        return chart;
    }

    public JCAxis getXAxis(int i) {
        while (xAxes.size() <= i) {
            xAxes.add(new JCAxis(this, true));
        }
        return (JCAxis) xAxes.get(i);
    }

    public JCAxis getYAxis(int i) {
        while (yAxes.size() <= i) {
            yAxes.add(new JCAxis(this, false));
        }
        return (JCAxis) yAxes.get(i);
    }

    public void setDepth(int depth) {
        this.depth = depth;
        chart.changed();
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
        chart.changed();
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
        chart.changed();
    }

    /** The plot rectangle inside this area, leaving room for axis annotations and titles. */
    Rectangle plotRect() {
        java.awt.Insets in = getInsets();
        int bottom = getXAxis(0).isRotated() ? 70 : 34;
        if (getXAxis(0).getTitle() != null) bottom += 16;
        int left = getYAxis(0).getTitle() != null ? 70 : 54;
        return new Rectangle(in.left + left, in.top + 12, Math.max(1, getWidth() - in.left - in.right - left - 16),
                Math.max(1, getHeight() - in.top - in.bottom - 12 - bottom));
    }

    /** Data coordinates to a point in this area. */
    Point toPixel(double x, double y) {
        Rectangle r = plotRect();
        JCAxis xa = getXAxis(0), ya = getYAxis(0);
        double xmin = xa.getMin(), xmax = xa.getMax(), ymin = ya.getMin(), ymax = ya.getMax();
        int px = r.x + (int) Math.round((x - xmin) / (xmax - xmin == 0 ? 1 : xmax - xmin) * r.width);
        int py = r.y + r.height - (int) Math.round((y - ymin) / (ymax - ymin == 0 ? 1 : ymax - ymin) * r.height);
        return new Point(px, py);
    }

    /** A point in this area to data coordinates. */
    JCDataCoord toData(int px, int py) {
        Rectangle r = plotRect();
        JCAxis xa = getXAxis(0), ya = getYAxis(0);
        double x = xa.getMin() + (px - r.x) * (xa.getMax() - xa.getMin()) / r.width;
        double y = ya.getMin() + (r.y + r.height - py) * (ya.getMax() - ya.getMin()) / r.height;
        return new JCDataCoord(x, y);
    }

    /** The data point of the view nearest to (px,py) in this area. */
    JCDataIndex nearest(ChartDataView view, int px, int py, Object picked) {
        ChartDataModel m = view.model();
        int bestS = -1, bestP = -1;
        double best = Double.MAX_VALUE;
        for (int s = 0; m != null && s < m.getNumSeries(); s++) {
            for (int p = 0; p < m.getNumPoints(s); p++) {
                double y = m.getY(s, p);
                if (ChartDataView.isHole(y)) continue;
                Point q = toPixel(m.getX(s, p), y);
                double d = q.distance(px, py);
                if (d < best) {
                    best = d;
                    bestS = s;
                    bestP = p;
                }
            }
        }
        return new JCDataIndex(bestP, bestS < 0 ? null : view.getSeries(bestS), picked);
    }

    protected void paintComponent(Graphics g0) {
        Graphics2D g = (Graphics2D) g0.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (isOpaque()) {
            g.setColor(getBackground() != null ? getBackground() : chart.getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        Color fg = chart.getForeground() != null ? chart.getForeground() : Color.black;
        Rectangle r = plotRect();
        JCAxis xa = getXAxis(0), ya = getYAxis(0);
        g.setFont(getFont() != null ? getFont() : chart.getFont());
        if (g.getFont() == null) g.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        FontMetrics fm = g.getFontMetrics();
        // y axis: ticks, grid, annotations
        double[] yt = ya.ticks(r.height / 40 + 1);
        for (int i = 0; i < yt.length; i++) {
            int py = toPixel(xa.getMin(), yt[i]).y;
            if (ya.isGridVisible()) paintGrid(g, ya, r.x, py, r.x + r.width, py);
            g.setColor(fg);
            g.drawLine(r.x - 4, py, r.x, py);
            String s = ya.annotation(yt[i], null);
            g.drawString(s, r.x - 6 - fm.stringWidth(s), py + fm.getAscent() / 2);
        }
        // x axis
        List pointLabels = chart.getDataView(0).getPointLabels();
        double[] xt = xa.ticks(Math.max(2, r.width / (xa.isRotated() ? 18 : 60)));
        for (int i = 0; i < xt.length; i++) {
            int px = toPixel(xt[i], ya.getMin()).x;
            if (xa.isGridVisible()) paintGrid(g, xa, px, r.y, px, r.y + r.height);
            g.setColor(fg);
            g.drawLine(px, r.y + r.height, px, r.y + r.height + 4);
            String s = xa.annotation(xt[i], pointLabels);
            if (xa.isRotated()) {
                AffineTransform t = g.getTransform();
                g.translate(px + fm.getAscent() / 2, r.y + r.height + 6 + fm.stringWidth(s));
                g.rotate(-Math.PI / 2);
                g.drawString(s, 0, 0);
                g.setTransform(t);
            } else {
                g.drawString(s, px - fm.stringWidth(s) / 2, r.y + r.height + 6 + fm.getAscent());
            }
        }
        g.setColor(fg);
        g.drawRect(r.x, r.y, r.width, r.height);
        if (xa.getTitle() != null) {
            String s = xa.getTitle().getText();
            g.drawString(s, r.x + (r.width - fm.stringWidth(s)) / 2, getHeight() - getInsets().bottom - 4);
        }
        if (ya.getTitle() != null) {
            String s = ya.getTitle().getText();
            AffineTransform t = g.getTransform();
            g.translate(getInsets().left + fm.getAscent() + 2, r.y + (r.height + fm.stringWidth(s)) / 2);
            g.rotate(-Math.PI / 2);
            g.drawString(s, 0, 0);
            g.setTransform(t);
        }
        // data
        Graphics2D clip = (Graphics2D) g.create(r.x, r.y, r.width + 1, r.height + 1);
        List views = chart.getDataViews();
        for (int v = 0; v < views.size(); v++) {
            paintView(clip, (ChartDataView) views.get(v));
        }
        clip.dispose();
        chart.getChartLabelManager().paintLabels(g);
        g.dispose();
    }

    private void paintGrid(Graphics2D g, JCAxis a, int x1, int y1, int x2, int y2) {
        JCLineStyle ls = a.getGridStyle().getLineStyle();
        Stroke old = g.getStroke();
        g.setColor(ls.getColor() != null ? ls.getColor() : Color.lightGray);
        g.setStroke(stroke(ls.getPattern(), 1f));
        g.drawLine(x1, y1, x2, y2);
        g.setStroke(old);
    }

    static Stroke stroke(int pattern, float width) {
        switch (pattern) {
        case 2: return new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 8f, 4f }, 0f);
        case 3: return new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 3f, 3f }, 0f);
        case 4: case 5: return new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 8f, 3f, 2f, 3f }, 0f);
        default: return new BasicStroke(width);
        }
    }

    private void paintView(Graphics2D g, ChartDataView view) {
        ChartDataModel m = view.model();
        if (m == null || !view.isVisible()) return;
        int type = view.getChartType();
        int n = m.getNumSeries();
        Rectangle r = plotRect();
        if (type == 9 || type == 10) {
            int points = 0;
            for (int s = 0; s < n; s++) points = Math.max(points, m.getNumPoints(s));
            double xspan = getXAxis(0).getMax() - getXAxis(0).getMin();
            int slot = (int) Math.max(2, r.width / Math.max(1.0, xspan) * 0.8);
            int bw = type == 10 ? slot : Math.max(1, slot / Math.max(1, n));
            for (int p = 0; p < points; p++) {
                double base = 0;
                for (int s = 0; s < n; s++) {
                    if (p >= m.getNumPoints(s)) continue;
                    double y = m.getY(s, p);
                    if (ChartDataView.isHole(y)) continue;
                    double from = type == 10 ? base : Math.max(0, getYAxis(0).getMin());
                    double to = type == 10 ? base + y : y;
                    Point a = toPixel(m.getX(s, p), from), b = toPixel(m.getX(s, p), to);
                    int x = a.x - slot / 2 + (type == 10 ? 0 : s * bw);
                    g.setColor(view.fillColor(s));
                    g.fillRect(x - r.x, Math.min(a.y, b.y) - r.y, bw, Math.abs(a.y - b.y));
                    g.setColor(Color.darkGray);
                    g.drawRect(x - r.x, Math.min(a.y, b.y) - r.y, bw, Math.abs(a.y - b.y));
                    if (type == 10) base += y;
                }
            }
            return;
        }
        for (int s = 0; s < n; s++) {
            JCChartStyle st = view.getSeries(s).getStyle();
            Color c = view.lineColor(s);
            Point prev = null;
            java.awt.Polygon area = new java.awt.Polygon();
            for (int p = 0; p < m.getNumPoints(s); p++) {
                double y = m.getY(s, p);
                if (ChartDataView.isHole(y)) {
                    prev = null;
                    continue;
                }
                Point q = toPixel(m.getX(s, p), y);
                q.translate(-r.x, -r.y);
                if (type == 8 || type == 12) {
                    if (area.npoints == 0) area.addPoint(q.x, r.height);
                    area.addPoint(q.x, q.y);
                }
                if (prev != null && type != 1 && st.getLinePattern() != 0) {
                    g.setColor(c);
                    g.setStroke(stroke(st.getLinePattern(), 1.5f));
                    g.drawLine(prev.x, prev.y, q.x, q.y);
                }
                paintSymbol(g, st, view.symbolColor(s), q);
                prev = q;
            }
            if (area.npoints > 1) {
                area.addPoint(area.xpoints[area.npoints - 1], r.height);
                g.setColor(view.fillColor(s));
                g.fill(area);
            }
        }
        g.setStroke(new BasicStroke(1f));
    }

    private static void paintSymbol(Graphics2D g, JCChartStyle st, Color c, Point q) {
        g.setColor(c);
        switch (st.getSymbolShape()) {
        case 0: break;
        case 2: g.fillRect(q.x - 3, q.y - 3, 6, 6); break;
        case 3: g.fillPolygon(new int[] { q.x - 4, q.x, q.x + 4 }, new int[] { q.y + 3, q.y - 4, q.y + 3 }, 3); break;
        case 4: g.fillPolygon(new int[] { q.x - 4, q.x, q.x + 4, q.x }, new int[] { q.y, q.y - 4, q.y, q.y + 4 }, 4); break;
        default: g.fillOval(q.x - 3, q.y - 3, 6, 6);
        }
    }
}
