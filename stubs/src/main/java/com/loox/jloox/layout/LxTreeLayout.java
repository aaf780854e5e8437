/*
 * Stand-in for the JLoox tree layout (commercial graphics library, not available): keeps its
 * components and orientation.
 */
package com.loox.jloox.layout;

import java.awt.geom.Rectangle2D;

public class LxTreeLayout extends KeepingLayout {

    private int orientation;

    public LxTreeLayout(Rectangle2D area) {
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
