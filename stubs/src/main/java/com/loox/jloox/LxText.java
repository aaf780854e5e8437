/*
 * Stand-in for the JLoox text object (commercial graphics library, not available): a one-line
 * text with a font and colour, placed by its top-left corner or its centre.
 */
package com.loox.jloox;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class LxText extends LxComponent {

    private static final FontRenderContext FRC = new FontRenderContext(null, true, true);
    private String text;
    private Font font = new Font("Dialog", Font.PLAIN, 11);
    private Color paint = Color.black;

    public LxText(String text) {
        setText(text);
    }

    public void setText(String text) {
        double cx = x + w / 2;
        this.text = text == null ? "" : text;
        measure();
        if (cx != 0) x = cx - w / 2;
        changed();
    }

    public void setFont(Font font) {
        this.font = font;
        measure();
        changed();
    }

    private void measure() {
        Rectangle2D r = font.getStringBounds(text, FRC);
        w = r.getWidth();
        h = r.getHeight();
    }

    public void setPaint(Color c) {
        paint = c;
        changed();
    }

    public void setCenter(Point p) {
        x = p.x - w / 2;
        y = p.y - h / 2;
        changed();
    }

    public void setCenterX(double cx) {
        x = cx - w / 2;
        changed();
    }

    void paint(Graphics2D g) {
        g.setFont(font);
        g.setColor(paint);
        g.drawString(text, (float) x, (float) (y + font.getLineMetrics(text, FRC).getAscent()));
    }
}
