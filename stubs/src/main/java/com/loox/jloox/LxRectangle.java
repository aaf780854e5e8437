/*
 * Stand-in for the JLoox rectangle (commercial graphics library, not available): an outlined
 * rectangle with a line colour and thickness.
 */
package com.loox.jloox;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class LxRectangle extends LxComponent {

    private Color lineColor = Color.black;
    private float thickness = 1f;

    public void setBounds(double x, double y, double w, double h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        changed();
    }

    public void setLineColor(Color c) {
        lineColor = c;
        changed();
    }

    public void setLineThickness(float t) {
        thickness = t;
        changed();
    }

    /** On its outline (it is not filled). */
    boolean contains(double px, double py) {
        double t = Math.max(thickness, 1f) / 2;
        return new Rectangle2D.Double(x - t, y - t, w + 2 * t, h + 2 * t).contains(px, py)
            && !new Rectangle2D.Double(x + t, y + t, w - 2 * t, h - 2 * t).contains(px, py);
    }

    void paint(Graphics2D g) {
        g.setColor(lineColor);
        g.setStroke(new BasicStroke(thickness));
        g.draw(new Rectangle2D.Double(x, y, w, h));
        g.setStroke(new BasicStroke(1f));
    }
}
