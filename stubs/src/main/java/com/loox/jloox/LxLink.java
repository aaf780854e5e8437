/*
 * Stand-in for the JLoox link (commercial graphics library, not available): a line between the
 * handles of two components, from centre to centre or starting on the first one's border.
 */
package com.loox.jloox;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

public class LxLink extends LxComponent {

    final LxHandle start, end;
    private Color lineColor = Color.black;
    private boolean startOnBorder;

    public LxLink(LxHandle start, LxHandle end) {
        this.start = start;
        this.end = end;
        layer = -1;
    }

    public void setLineColor(Color c) {
        lineColor = c;
        changed();
    }

    public void setStartOnBorder(boolean b) {
        startOnBorder = b;
        changed();
    }

    Rectangle2D bounds2D() {
        Rectangle2D r = start.component.bounds2D();
        r.add(end.component.bounds2D());
        return r;
    }

    void paint(Graphics2D g) {
        Rectangle2D a = start.component.bounds2D(), b = end.component.bounds2D();
        double x1 = a.getCenterX(), y1 = a.getCenterY(), x2 = b.getCenterX(), y2 = b.getCenterY();
        if (startOnBorder && (x2 != x1 || y2 != y1)) {
            // where the line leaves the first component's rectangle
            double tx = x2 == x1 ? Double.MAX_VALUE : a.getWidth() / 2 / Math.abs(x2 - x1);
            double ty = y2 == y1 ? Double.MAX_VALUE : a.getHeight() / 2 / Math.abs(y2 - y1);
            double t = Math.min(1, Math.min(tx, ty));
            x1 += (x2 - x1) * t;
            y1 += (y2 - y1) * t;
        }
        g.setColor(lineColor);
        g.draw(new Line2D.Double(x1, y1, x2, y2));
    }
}
