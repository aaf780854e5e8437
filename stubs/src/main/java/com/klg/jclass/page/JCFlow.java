/*
 * Stand-in for the JClass page flow (commercial library, not available): the running content of a
 * document - text, line breaks, images, charts and tables - laid into the template's flow frame,
 * page after page.
 */
package com.klg.jclass.page;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class JCFlow {

    final Layout content = new Layout();
    private JCTextStyle current = (JCTextStyle) JCTextStyle.NORMAL.clone();

    public JCFlow(JCDocument document) {
        document.addFlow(this);
    }

    public void setCurrentTextStyle(JCTextStyle style) {
        current = style;
    }

    public JCTextStyle getCurrentTextStyle() {
        return current;
    }

    public void print(String text) {
        content.items.add(new Layout.Text(current, text));
    }

    public void print(JCPageTable table) {
        content.items.add(table);
    }

    public void newLine() {
        content.items.add(new Layout.NewLine(current));
    }

    public void embedImage(Image image, JCUnit.Dimension size) {
        content.items.add(new Layout.Picture(image, size.w, size.h));
    }

    /** The component as it paints now, at the given size. */
    public void embedComponent(Component c, JCUnit.Dimension size) {
        int w = Math.max(1, c.getWidth() > 0 ? c.getWidth() : c.getPreferredSize().width);
        int h = Math.max(1, c.getHeight() > 0 ? c.getHeight() : c.getPreferredSize().height);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.white);
        g.fillRect(0, 0, w, h);
        c.printAll(g);
        g.dispose();
        embedImage(img, size);
    }
}
