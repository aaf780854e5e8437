/*
 * Stand-in for the JClass table cell style (commercial library, not available): colours,
 * alignment (SwingConstants values) and editability for the cells it is set on.
 */
package com.klg.jclass.table;

import java.awt.Color;

import javax.swing.SwingConstants;

public class JCCellStyle {

    Color background, foreground;
    boolean editable = true, traversable = true;
    int horizontalAlignment = SwingConstants.LEFT, verticalAlignment = SwingConstants.CENTER;

    public JCCellStyle() {
    }

    public void setBackground(Color c) {
        background = c;
    }

    public void setForeground(Color c) {
        foreground = c;
    }

    public void setEditable(boolean b) {
        editable = b;
    }

    public void setTraversable(boolean b) {
        traversable = b;
    }

    public void setHorizontalAlignment(int a) {
        horizontalAlignment = a;
    }

    public void setVerticalAlignment(int a) {
        verticalAlignment = a;
    }
}
