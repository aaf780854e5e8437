/*
 * Stand-in for the JLoox view (commercial graphics library, not available): a Swing component
 * that paints its graph with Java2D at a zoom factor and hands mouse events to the listeners of
 * the top-most component under the pointer (showing that component's popup menu on a popup
 * trigger).
 */
package com.loox.jloox;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.JComponent;

public class LxView extends JComponent {

    private final LxGraph graph;
    private double zoom = 1;
    private LxComponent pressed;

    LxView(LxGraph graph) {
        this.graph = graph;
        setOpaque(true);
        setBackground(java.awt.Color.white);
        MouseAdapter m = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                pressed = hit(e);
                fire(pressed, e, 0);
                popup(pressed, e);
            }

            public void mouseReleased(MouseEvent e) {
                fire(pressed != null ? pressed : hit(e), e, 1);
                popup(pressed, e);
            }

            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) fire(hit(e), e, 3);
            }

            public void mouseDragged(MouseEvent e) {
                fire(pressed, e, 4);
            }
        };
        addMouseListener(m);
        addMouseMotionListener(m);
    }

    private LxComponent hit(MouseEvent e) {
        List order = graph.paintOrder();
        for (int i = order.size() - 1; i >= 0; i--) {
            LxComponent c = (LxComponent) order.get(i);
            if (c.isVisible() && !(c instanceof LxLink) && c.contains(e.getX() / zoom, e.getY() / zoom)) return c;
        }
        return null;
    }

    private void popup(LxComponent c, MouseEvent e) {
        if (c != null && e.isPopupTrigger()) {
            fire(c, e, 5);
            if (c.getPopupMenu() != null) c.getPopupMenu().show(this, e.getX(), e.getY());
        }
    }

    private void fire(LxComponent c, MouseEvent e, int kind) {
        if (c == null) return;
        LxMouseEvent le = new LxMouseEvent(c, e, e.getX() / zoom, e.getY() / zoom);
        Object[] ls = (kind == 4 ? c.motionListeners : c.mouseListeners).toArray();
        for (int i = 0; i < ls.length; i++) {
            if (kind == 4) {
                ((LxMouseMotionListener) ls[i]).mouseDragged(le);
                continue;
            }
            LxMouseListener l = (LxMouseListener) ls[i];
            switch (kind) {
            case 0: l.mousePressed(le); break;
            case 1: l.mouseReleased(le); break;
            case 3: l.mouseDoubleClicked(le); break;
            default: l.mousePopup(le);
            }
        }
    }

    /** Zooms so that the whole graph fits the view (margins in pixels). */
    public void fitToGraph(int marginX, int marginY) {
        Rectangle2D b = graph.bounds();
        if (getWidth() > 0 && getHeight() > 0 && b.getMaxX() > 0 && b.getMaxY() > 0) {
            zoom = Math.min((getWidth() - marginX) / b.getMaxX(), (getHeight() - marginY) / b.getMaxY());
        }
        repaint();
    }

    public void setZoomFactor(double zoom, boolean repaintNow) {
        this.zoom = zoom;
        revalidate();
        repaint();
    }

    public void forceRepaint(LxComponent c) {
        repaint();
    }

    protected void paintComponent(Graphics g0) {
        Graphics2D g = (Graphics2D) g0.create();
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.scale(zoom, zoom);
        List order = graph.paintOrder();
        for (int i = 0; i < order.size(); i++) {
            LxComponent c = (LxComponent) order.get(i);
            if (c.isVisible()) c.paint(g);
        }
        g.dispose();
    }
}
