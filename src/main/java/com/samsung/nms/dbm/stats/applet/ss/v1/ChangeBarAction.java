/*
 * Switches the first data view of a chart to chart type 9 and relabels its first X axis with
 * integer value labels when the action fires; the action is named "Bar".
 */
package com.samsung.nms.dbm.stats.applet.ss.v1;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCValueLabel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ChangeBarAction extends AbstractAction {
    JCChart _chart;

    public ChangeBarAction(JCChart chart) {
        super("Bar");
        _chart = chart;
    }

    public void actionPerformed(ActionEvent event) {
        _chart.getDataView(0).setChartType(9);
        _chart.getChartArea().getXAxis(0).setAnnotationMethod(1);

        ChartDataView cd = _chart.getDataView(0);
        cd.setAutoLabel(true);
        // The axis maximum is truncated to int, so a max of 4.7 gives four labels, "0" to "3",
        // placed at values 0 to 3.
        int max = (int) _chart.getChartArea().getXAxis(0).getMax();
        JCValueLabel[] valueLabel = new JCValueLabel[max];
        for (int i = 0; i < max; i++) {
            valueLabel[i] = new JCValueLabel(i, String.valueOf(i));

        }
        _chart.getChartArea().getXAxis(0).setValueLabels(valueLabel);
    }
}
