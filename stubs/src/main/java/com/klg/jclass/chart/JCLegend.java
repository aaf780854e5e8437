/*
 * Stand-in for the JClass chart legend (commercial renderer, not available): lists the series of
 * its chart, each with its colour, painted simply with Java2D.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class JCLegend extends JComponent {

    private JCChart chart;
    private int numColumns = 1;

    public JCLegend() {
        setOpaque(false);
    }

    void setChart(JCChart chart) {
        this.chart = chart;
    }

    protected void setColumns(int n) {
        numColumns = Math.max(1, n);
        revalidate();
        repaint();
    }

    /** One item (the series label) per series of the chart's views. */
    public List getLegendItems() {
        List items = new ArrayList();
        for (int v = 0; chart != null && v < 1; v++) {
            ChartDataView view = chart.getDataView(v);
            for (int s = 0; s < view.getSeries().size(); s++) {
                items.add(view.seriesLabel(s));
            }
        }
        return items;
    }

    public Dimension getPreferredSize() {
        List items = getLegendItems();
        FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        int w = 0;
        for (int i = 0; i < items.size(); i++) w = Math.max(w, fm.stringWidth(String.valueOf(items.get(i))));
        int rows = (items.size() + numColumns - 1) / numColumns;
        return new Dimension(numColumns * (w + 26) + 8, rows * (fm.getHeight() + 2) + 8);
    }

    protected void paintComponent(Graphics g) {
        if (chart == null) return;
        ChartDataView view = chart.getDataView(0);
        List items = getLegendItems();
        g.setFont(getFont() != null ? getFont() : new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        FontMetrics fm = g.getFontMetrics();
        int rows = Math.max(1, (items.size() + numColumns - 1) / numColumns);
        int colW = (getWidth() - 8) / numColumns;
        int top = Math.max(4, (getHeight() - rows * (fm.getHeight() + 2)) / 2);
        for (int i = 0; i < items.size(); i++) {
            int x = 4 + (i / rows) * colW, y = top + (i % rows) * (fm.getHeight() + 2);
            g.setColor(view.legendColor(i));
            g.fillRect(x, y + 2, 14, fm.getHeight() - 4);
            g.setColor(chart.getForeground() != null ? chart.getForeground() : Color.black);
            g.drawString(String.valueOf(items.get(i)), x + 18, y + fm.getAscent());
        }
    }
}
