/*
 * Stand-in for the JLoox tree layout (commercial graphics library, not available): the components
 * it is given have no tree links here, so they are placed in rows (orientation kept only).
 */
package com.loox.jloox.layout;

import java.awt.geom.Rectangle2D;

public class LxTreeLayout extends PlacingLayout {

    private int orientation;

    public LxTreeLayout(Rectangle2D area) {
        super(area);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    void place() {
        grid(100, 100);
    }
}
