/*
 * Stand-in for the JLoox table layout (commercial graphics library, not available): places the
 * components in rows with the fixed spacing given (method and order are kept only).
 */
package com.loox.jloox.layout;

import java.awt.geom.Rectangle2D;

public class LxTableLayout extends PlacingLayout {

    private int method, order;
    private int xSpacing = 100, ySpacing = 100;

    public LxTableLayout(Rectangle2D area) {
        super(area);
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

    void place() {
        grid(xSpacing, ySpacing);
    }
}
