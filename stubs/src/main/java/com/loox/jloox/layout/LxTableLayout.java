/*
 * Stand-in for the JLoox table layout (commercial graphics library, not available): keeps its
 * components and settings (method, order, spacing).
 */
package com.loox.jloox.layout;

import java.awt.geom.Rectangle2D;

public class LxTableLayout extends KeepingLayout {

    private int method, order;
    private int xSpacing = 100, ySpacing = 100;

    public LxTableLayout(Rectangle2D area) {
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setFixedXSpacing(int s) {
        xSpacing = s;
    }

    public void setFixedYSpacing(int s) {
        ySpacing = s;
    }
}
