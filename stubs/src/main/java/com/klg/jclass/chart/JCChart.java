/*
 * Stand-in for the JClass chart component com.klg.jclass.chart.JCChart (a commercial renderer that
 * cannot be had). Plain replacement: keeps the data views, chart area, legend and labels it is
 * given and paints them simply with Java2D (see JCChartArea). Only the members the project calls.
 */
package com.klg.jclass.chart;

import com.klg.jclass.util.legend.JCMultiColLegend;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

public class JCChart extends JComponent {

    private final List views = new ArrayList();
    private final JCChartArea chartArea = new JCChartArea(this);
    private final JCChartLabelManager labelManager = new JCChartLabelManager(this);
    private final Map triggers = new HashMap();
    private JCLegend legend;
    private boolean batched;
    private boolean allowUserChanges;

    public JCChart() {
        this(0);
    }

    /** An opaque chart paints its background, so a repaint leaves nothing of the last picture. */
    protected void paintComponent(java.awt.Graphics g) {
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }

    /** @param type chart type of data view 0 (0 plot, 9 bar, 10 stacking bar, ...) */
    public JCChart(int type) {
        setLayout(new BorderLayout());
        setOpaque(true);
        setBackground(java.awt.Color.white);
        add(chartArea, BorderLayout.CENTER);
        setLegend(new JCLegend());
        getDataView(0).setChartType(type);
        // the chart's own hot-spot handler: first mouse listener; shows dwell labels and hands the
        // events to the overridable mouse methods
        MouseAdapter own = new MouseAdapter() {
            public void mousePressed(MouseEvent e) { JCChart.this.mousePressed(e); }
            public void mouseReleased(MouseEvent e) { JCChart.this.mouseReleased(e); }
            public void mouseDragged(MouseEvent e) { JCChart.this.mouseDragged(e); }
            public void mouseMoved(MouseEvent e) {
                JCChartLabel l = labelManager.dwellLabelAt(e.getPoint());
                setToolTipText(l == null ? null : l.getText());
            }
        };
        addMouseListener(own);
        addMouseMotionListener(own);
        setPreferredSize(new Dimension(400, 300));
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {
    }

    public JCChartArea getChartArea() {
        return chartArea;
    }

    /** The drawing area is the chart area; its bounds are in the chart's coordinates. */
    public JComponent getDrawingArea() {
        return chartArea;
    }

    public ChartDataView getDataView(int index) {
        while (views.size() <= index) {
            views.add(new ChartDataView(this, views.size()));
        }
        return (ChartDataView) views.get(index);
    }

    List getDataViews() {
        return views;
    }

    public JCLegend getLegend() {
        return legend;
    }

    public void setLegend(JCMultiColLegend l) {
        setLegend((JCLegend) l);
    }

    void setLegend(JCLegend l) {
        if (legend != null) {
            remove(legend);
        }
        legend = l;
        legend.setChart(this);
        add(legend, BorderLayout.EAST);
        changed();
    }

    public JCChartLabelManager getChartLabelManager() {
        return labelManager;
    }

    /**
     * Point p in the chart's coordinates. Inside the chart area: the nearest point of the view,
     * with the chart area as the picked object; on the legend: the legend; else null.
     */
    public JCDataIndex pick(Point p, ChartDataView view) {
        if (chartArea.getBounds().contains(p)) {
            return chartArea.nearest(view, p.x - chartArea.getX(), p.y - chartArea.getY(), chartArea);
        }
        if (legend != null && legend.isVisible() && legend.getBounds().contains(p)) {
            return new JCDataIndex(-1, null, legend);
        }
        return null;
    }

    /** While batched, changes are kept without repainting; ending the batch repaints once. */
    public void setBatched(boolean batched) {
        this.batched = batched;
        if (!batched) {
            changed();
        }
    }

    public boolean isBatched() {
        return batched;
    }

    void changed() {
        if (!batched) {
            revalidate();
            repaint();
        }
    }

    public void setAllowUserChanges(boolean allow) {
        this.allowUserChanges = allow;
    }

    /** Kept only: the vendor's interactive zoom/translate triggers are not rebuilt. */
    public void setTrigger(int index, EventTrigger trigger) {
        triggers.put(new Integer(index), trigger);
    }

    /** An image of the chart as it paints now (at its preferred size when not yet laid out). */
    public Image snapshot() {
        Dimension d = getSize();
        if (d.width <= 0 || d.height <= 0) {
            d = getPreferredSize();
            setSize(d);
        }
        layoutTree(this);
        BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(getBackground());
        g.fillRect(0, 0, d.width, d.height);
        printAll(g);
        g.dispose();
        return img;
    }

    private static void layoutTree(Component c) {
        c.doLayout();
        if (c instanceof java.awt.Container) {
            Component[] cs = ((java.awt.Container) c).getComponents();
            for (int i = 0; i < cs.length; i++) {
                layoutTree(cs[i]);
            }
        }
    }
}
