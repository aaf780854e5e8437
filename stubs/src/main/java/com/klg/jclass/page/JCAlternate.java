/*
 * Stand-in for the JClass page row-alternation setting (commercial library, not available): two
 * background colours for alternating table rows.
 */
package com.klg.jclass.page;

import java.awt.Color;

public class JCAlternate {

    final Color first, second;
    final boolean rows;

    public JCAlternate(Color first, Color second, boolean rows) {
        this.first = first;
        this.second = second;
        this.rows = rows;
    }
}
