/*
 * Stand-in for the JClass multi-column legend (commercial renderer, not available): a legend laid
 * out in the number of columns it is given.
 */
package com.klg.jclass.util.legend;

import com.klg.jclass.chart.JCLegend;

public class JCMultiColLegend extends JCLegend {

    public JCMultiColLegend() {
    }

    public void setNumColumns(int n) {
        setColumns(n);
    }
}
