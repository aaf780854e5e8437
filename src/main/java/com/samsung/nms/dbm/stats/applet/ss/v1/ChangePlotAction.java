/*
 * An action named "Plot" that sets chart type 0 on the first data view of the chart given at
 * construction and changes nothing else.
 */
package com.samsung.nms.dbm.stats.applet.ss.v1;

import com.klg.jclass.chart.JCChart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ChangePlotAction extends AbstractAction {
    JCChart _chart;

    public ChangePlotAction(JCChart chart) {
        super("Plot");
        _chart = chart;
    }

    public void actionPerformed(ActionEvent event) {
        _chart.getDataView(0).setChartType(0);
    }
}
