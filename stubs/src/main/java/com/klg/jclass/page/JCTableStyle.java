/*
 * Stand-in for the JClass page table style (commercial library, not available): header and text
 * styles and the row alternation of a printed table.
 */
package com.klg.jclass.page;

public class JCTableStyle implements Cloneable {

    public static final JCTableStyle STYLE_6 = new JCTableStyle();

    JCTextStyle header = (JCTextStyle) JCTextStyle.NORMAL.clone();
    JCTextStyle text = (JCTextStyle) JCTextStyle.NORMAL.clone();
    JCAlternate alternate;

    JCTableStyle() {
        header.setFontStyle(java.awt.Font.BOLD);
    }

    public Object clone() {
        JCTableStyle s = new JCTableStyle();
        s.header = (JCTextStyle) header.clone();
        s.text = (JCTextStyle) text.clone();
        s.alternate = alternate;
        return s;
    }

    public JCTextStyle getHeaderStyle() {
        return header;
    }

    public JCTextStyle getTextStyle() {
        return text;
    }

    public void setAlternate(JCAlternate a) {
        alternate = a;
    }
}
