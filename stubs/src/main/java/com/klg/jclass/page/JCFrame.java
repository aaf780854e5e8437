/*
 * Stand-in for the JClass page frame (commercial library, not available): a fixed place on the
 * page (header, footer, title, table cell) holding printed text and images; a page frame is
 * painted on every page, with PAGE_NUMBER replaced by the page number.
 */
package com.klg.jclass.page;

import java.awt.image.BufferedImage;
import java.awt.geom.Rectangle2D;

public class JCFrame {

    final String name;
    double x, y, w, h;
    final Layout content = new Layout();

    JCFrame(String name, double x, double y, double w, double h) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    Rectangle2D bounds() {
        return new Rectangle2D.Double(x, y, w, h);
    }

    public void print(JCTextStyle style, String text) {
        content.items.add(new Layout.Text(style, text));
    }

    public void print(JCTextStyle style, TextMacro macro) {
        content.items.add(new Layout.Text(style, macro));
    }

    public void newLine(JCTextStyle style) {
        content.items.add(new Layout.NewLine(style));
    }

    public void embedImage(JCTextStyle style, BufferedImage image) {
        content.items.add(new Layout.Picture(image, image.getWidth(), image.getHeight()));
    }

    public void setLocation(JCUnit.Point p) {
        x = p.x;
        y = p.y;
    }

    public void setSize(JCUnit.Dimension d) {
        w = d.w;
        h = d.h;
    }
}
