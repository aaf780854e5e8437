/*
 * Stand-in for the JLoox image object (commercial graphics library, not available): an image at a
 * location, at its own size unless a size is set.
 */
package com.loox.jloox;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.net.URL;

import javax.swing.ImageIcon;

public class LxImage extends LxComponent {

    private Image image;
    private boolean sized;

    public LxImage() {
    }

    public LxImage(Image image) {
        setImage(image);
    }

    public void setImage(Image image) {
        this.image = image;
        if (image != null && !sized) {
            ImageIcon icon = new ImageIcon(image); // waits for the image to load
            w = Math.max(0, icon.getIconWidth());
            h = Math.max(0, icon.getIconHeight());
        }
        changed();
    }

    public void setImage(URL url) {
        setImage(url == null ? null : new ImageIcon(url).getImage());
    }

    public void setLocation(double x, double y) {
        moveBy(x - this.x, y - this.y);
    }

    public void setLocation(Point p) {
        setLocation(p.x, p.y);
    }

    public void setSize(double w, double h) {
        this.w = w;
        this.h = h;
        sized = true;
        changed();
    }

    void paint(Graphics2D g) {
        if (image != null) {
            g.drawImage(image, (int) Math.round(x), (int) Math.round(y), (int) Math.round(w), (int) Math.round(h), null);
        }
    }
}
