/*
 * Stand-in for the JLoox graphic object base class (commercial graphics library, not available):
 * a named shape on an LxGraph with its bounds, layer, visibility, popup menu and mouse listeners,
 * painted simply with Java2D by LxView.
 */
package com.loox.jloox;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;

public class LxComponent {

    double x, y, w, h;
    int layer;
    LxGraph graph;
    LxAbstractGroup parent;
    private String name;
    private boolean visible = true;
    private JPopupMenu popupMenu;
    final List mouseListeners = new ArrayList();
    final List motionListeners = new ArrayList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return w;
    }

    public double getHeight() {
        return h;
    }

    public void setX(double x) {
        moveBy(x - getX(), 0);
    }

    public void setY(double y) {
        moveBy(0, y - getY());
    }

    void moveBy(double dx, double dy) {
        x += dx;
        y += dy;
        changed();
    }

    public Rectangle getBounds() {
        return bounds2D().getBounds();
    }

    Rectangle2D bounds2D() {
        return new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight());
    }

    /** Whether the point is on it (for the view's hit test). */
    boolean contains(double x, double y) {
        return bounds2D().contains(x, y);
    }

    public LxHandle getHandle(int index) {
        return new LxHandle(this, index);
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    public void setPopupMenu(JPopupMenu menu) {
        popupMenu = menu;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    /** Layer: higher layers paint above lower ones. */
    public void setLayer(int layer, boolean b) {
        this.layer = layer;
        changed();
    }

    /** The layer it paints in among the graph's components. */
    int paintLayer() {
        return layer;
    }

    public void addMouseListener(LxMouseListener l) {
        mouseListeners.add(l);
    }

    public void removeMouseListener(LxMouseListener l) {
        mouseListeners.remove(l);
    }

    public void addMouseMotionListener(LxMouseMotionListener l) {
        motionListeners.add(l);
    }

    public void removeMouseMotionListener(LxMouseMotionListener l) {
        motionListeners.remove(l);
    }

    LxGraph graph() {
        return parent != null ? parent.graph() : graph;
    }

    void changed() {
        LxGraph g = graph();
        if (g != null) g.changed();
    }

    void paint(Graphics2D g) {
    }
}
