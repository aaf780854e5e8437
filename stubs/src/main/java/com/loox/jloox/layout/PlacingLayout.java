/*
 * Part of the stand-in for the JLoox layouts (commercial graphics library, not available): keeps
 * the components added and places them again in the layout's area after each change.
 */
package com.loox.jloox.layout;

import com.loox.jloox.LxComponent;
import com.loox.jloox.LxLayoutManager;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

abstract class PlacingLayout implements LxLayoutManager {

    final Rectangle2D area;
    final List components = new ArrayList();

    PlacingLayout(Rectangle2D area) {
        this.area = area;
    }

    public void add(LxComponent c) {
        components.add(c);
        place();
    }

    public void remove(LxComponent c) {
        components.remove(c);
        place();
    }

    public void removeAll() {
        components.clear();
    }

    abstract void place();

    /** Rows left to right, top to bottom, with the given spacing. */
    void grid(double dx, double dy) {
        int cols = Math.max(1, (int) ((area.getWidth() - dx / 2) / dx) + 1);
        for (int i = 0; i < components.size(); i++) {
            LxComponent c = (LxComponent) components.get(i);
            c.setX(area.getX() + 20 + (i % cols) * dx);
            c.setY(area.getY() + 20 + (i / cols) * dy);
        }
    }
}
