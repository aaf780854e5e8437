/*
 * Stand-in for the JLoox spring layout (commercial graphics library, not available): spreads the
 * components evenly on a circle around the centre of its area.
 */
package com.loox.jloox.layout;

import com.loox.jloox.LxComponent;

import java.awt.geom.Rectangle2D;

public class LxSpringLayout extends PlacingLayout {

    private boolean useObjectsSizes;

    public LxSpringLayout(Rectangle2D area) {
        super(area);
    }

    public void setUseObjectsSizes(boolean b) {
        useObjectsSizes = b;
    }

    void place() {
        double cx = area.getCenterX(), cy = area.getCenterY();
        double r = Math.min(area.getWidth(), area.getHeight()) / 2 - 40;
        for (int i = 0; i < components.size(); i++) {
            LxComponent c = (LxComponent) components.get(i);
            double a = 2 * Math.PI * i / Math.max(1, components.size());
            c.setX(cx + r * Math.cos(a) - c.getWidth() / 2);
            c.setY(cy + r * Math.sin(a) - c.getHeight() / 2);
        }
    }
}
