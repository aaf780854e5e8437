/*
 * Stand-in for the JLoox mouse event (commercial graphics library, not available): the component
 * hit, the AWT modifiers and the position in graph coordinates.
 */
package com.loox.jloox;

import java.awt.event.MouseEvent;

public class LxMouseEvent {

    private final LxComponent component;
    private final MouseEvent event;
    private final double x2d, y2d;

    LxMouseEvent(LxComponent component, MouseEvent event, double x2d, double y2d) {
        this.component = component;
        this.event = event;
        this.x2d = x2d;
        this.y2d = y2d;
    }

    public LxComponent getLxComponent() {
        return component;
    }

    public int getModifiers() {
        return event.getModifiers();
    }

    public double getX2D() {
        return x2d;
    }

    public double getY2D() {
        return y2d;
    }
}
