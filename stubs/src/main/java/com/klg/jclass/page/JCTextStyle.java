/*
 * Stand-in for the JClass page text style (commercial library, not available): font family,
 * style, size, alignment (0 left, 1 centre, 2 right) and background for printed text.
 */
package com.klg.jclass.page;

import java.awt.Color;
import java.awt.Font;

public class JCTextStyle implements Cloneable {

    public static final JCTextStyle NORMAL = new JCTextStyle();

    String family = "Dialog";
    int fontStyle = Font.PLAIN;
    int pointSize = 10;
    int alignment;
    Color background;

    JCTextStyle() {
    }

    /** A style by name; every name gives the default style. */
    public static JCTextStyle stringToStyle(String name) {
        return (JCTextStyle) NORMAL.clone();
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Kept for the callers; styles handed on are not changed by this stand-in afterwards. */
    public void makeImmutable() {
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setFontFamily(String family) {
        this.family = family;
    }

    public void setFontStyle(int style) {
        this.fontStyle = style;
    }

    public void setPointSize(int size) {
        this.pointSize = size;
    }

    public void setBackground(Color c) {
        this.background = c;
    }

    Font font() {
        return new Font(family, fontStyle, pointSize);
    }
}
