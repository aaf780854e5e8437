/*
 * Swing action labelled "Plot" that, when fired, sets data view 0 of the chart it was built with
 * to chart type 0.
 */
package com.samsung.nms.db.dbm.web.stats.applet;

import com.klg.jclass.chart.JCChart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ChangePlotAction extends AbstractAction {

  JCChart _chart;
  
  public ChangePlotAction(JCChart chart) {
    super("Plot");
    _chart = chart;
  }

  public void actionPerformed(ActionEvent e) {
    // switch to plot chart
    _chart.getDataView(0).setChartType(0);
  }

}
