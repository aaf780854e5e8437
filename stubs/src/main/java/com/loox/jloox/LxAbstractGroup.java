/*
 * Stand-in for the JLoox group (commercial graphics library, not available): a component made of
 * child components; its bounds enclose the children, and moving it moves them.
 */
package com.loox.jloox;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class LxAbstractGroup extends LxComponent {

    private final List children = new ArrayList();

    public void add(LxComponent c) {
        add(c, children.size());
    }

    public void add(LxComponent c, int index) {
        c.parent = this;
        children.add(Math.min(index, children.size()), c);
        changed();
    }

    public void remove(int index) {
        ((LxComponent) children.remove(index)).parent = null;
        changed();
    }

    /** An index with no child throws ArrayIndexOutOfBoundsException (the map catches that one). */
    public LxComponent getComponent(int index) {
        if (index < 0 || index >= children.size()) throw new ArrayIndexOutOfBoundsException(index);
        return (LxComponent) children.get(index);
    }

    /** A group paints in the lowest layer of its children (its own when it has none). */
    int paintLayer() {
        int l = Integer.MAX_VALUE;
        for (int i = 0; i < children.size(); i++) l = Math.min(l, ((LxComponent) children.get(i)).layer);
        return children.isEmpty() ? layer : l;
    }

    Rectangle2D bounds2D() {
        Rectangle2D r = null;
        for (int i = 0; i < children.size(); i++) {
            LxComponent c = (LxComponent) children.get(i);
            if (!c.isVisible()) continue;
            if (r == null) r = c.bounds2D();
            else r.add(c.bounds2D());
        }
        return r == null ? new Rectangle2D.Double(x, y, 0, 0) : r;
    }

    /** On one of its visible parts: not on the gaps of its bounds, where another node may lie. */
    boolean contains(double x, double y) {
        for (int i = 0; i < children.size(); i++) {
            LxComponent c = (LxComponent) children.get(i);
            if (c.isVisible() && c.contains(x, y)) return true;
        }
        return false;
    }

    public double getX() {
        return bounds2D().getX();
    }

    public double getY() {
        return bounds2D().getY();
    }

    public double getWidth() {
        return bounds2D().getWidth();
    }

    public double getHeight() {
        return bounds2D().getHeight();
    }

    void moveBy(double dx, double dy) {
        x += dx;
        y += dy;
        for (int i = 0; i < children.size(); i++) {
            ((LxComponent) children.get(i)).moveBy(dx, dy);
        }
        changed();
    }

    public void setLocation(int x, int y) {
        moveBy(x - getX(), y - getY());
    }

    void paint(Graphics2D g) {
        List sorted = new ArrayList(children);
        sorted.sort((a, b) -> ((LxComponent) a).layer - ((LxComponent) b).layer);
        for (int i = 0; i < sorted.size(); i++) {
            LxComponent c = (LxComponent) sorted.get(i);
            if (c.isVisible()) c.paint(g);
        }
    }
}
