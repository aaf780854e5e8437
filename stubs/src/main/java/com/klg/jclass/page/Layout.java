/*
 * Part of the stand-in for the JClass page library (commercial, not available): the content of a
 * flow or frame (text, line breaks, images, tables) and its simple Java2D layout - left-aligned
 * lines top to bottom, tables as ruled grids scaled to the frame width, breaking to the next page
 * when the flow frame is full.
 */
package com.klg.jclass.page;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

class Layout {

    static final class Text {
        final JCTextStyle style;
        final Object text;

        Text(JCTextStyle style, Object text) {
            this.style = style;
            this.text = text;
        }
    }

    static final class NewLine {
        final JCTextStyle style;

        NewLine(JCTextStyle style) {
            this.style = style;
        }
    }

    static final class Picture {
        final Image image;
        final double w, h;

        Picture(Image image, double w, double h) {
            this.image = image;
            this.w = w;
            this.h = h;
        }
    }

    final List items = new ArrayList();

    /**
     * Paints items from pos[0] (and table row pos[1]) into the area; stops at the first line or
     * table row that no longer fits and leaves pos there. Returns true when all was painted.
     */
    boolean paint(Graphics2D g, Rectangle2D area, int[] pos, int page) {
        double y = area.getY();
        double x = area.getX();
        double lineH = 0;
        List line = new ArrayList();
        int lineStart = pos[0];
        for (int i = pos[0]; i <= items.size(); i++) {
            Object it = i < items.size() ? items.get(i) : null;
            if (it instanceof JCPageTable) {
                if (!line.isEmpty()) {
                    if (y + lineH > area.getMaxY() && y > area.getY()) { pos[0] = lineStart; return false; }
                    drawLine(g, line, area.getX(), y, lineH, page);
                    y += lineH;
                    line.clear();
                    lineH = 0;
                }
                double[] yy = { y };
                if (!((JCPageTable) it).paint(g, area, yy, pos, page)) { pos[0] = i; return false; }
                y = yy[0];
                pos[1] = 0;
                lineStart = i + 1;
                continue;
            }
            if (it == null || it instanceof NewLine) {
                double h = lineH;
                if (line.isEmpty() && it != null) h = height(g, ((NewLine) it).style);
                if (y + h > area.getMaxY() && y > area.getY()) { pos[0] = lineStart; return false; }
                drawLine(g, line, area.getX(), y, h, page);
                y += h;
                line.clear();
                lineH = 0;
                lineStart = i + 1;
                continue;
            }
            line.add(it);
            lineH = Math.max(lineH, it instanceof Picture ? fit((Picture) it, area)[1] : height(g, ((Text) it).style));
        }
        pos[0] = items.size();
        return true;
    }

    static double height(Graphics2D g, JCTextStyle s) {
        return g.getFontMetrics(s.font()).getHeight();
    }

    /** Picture size, scaled down to the area's width. */
    static double[] fit(Picture p, Rectangle2D area) {
        double scale = p.w > area.getWidth() ? area.getWidth() / p.w : 1;
        return new double[] { p.w * scale, p.h * scale };
    }

    private void drawLine(Graphics2D g, List line, double x, double y, double h, int page) {
        for (int i = 0; i < line.size(); i++) {
            Object it = line.get(i);
            if (it instanceof Picture) {
                Picture p = (Picture) it;
                double[] wh = fit(p, new Rectangle2D.Double(0, 0, 1e9, 0));
                g.drawImage(p.image, (int) x, (int) (y + h - wh[1]), (int) wh[0], (int) wh[1], null);
                x += wh[0];
            } else {
                Text t = (Text) it;
                String s = t.text == TextMacro.PAGE_NUMBER ? String.valueOf(page) : String.valueOf(t.text);
                g.setFont(t.style.font());
                FontMetrics fm = g.getFontMetrics();
                if (t.style.background != null) {
                    g.setColor(t.style.background);
                    g.fill(new Rectangle2D.Double(x, y, fm.stringWidth(s), h));
                }
                g.setColor(Color.black);
                g.drawString(s, (float) x, (float) (y + h - fm.getDescent()));
                x += fm.stringWidth(s);
            }
        }
    }

    /** The text of the content as one string (for table cells). */
    String text() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Text) b.append(((Text) items.get(i)).text);
        }
        return b.toString();
    }
}
