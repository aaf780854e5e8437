/*
 * Swing action that, when fired, sets data view 0 of the given chart to chart type 9 and labels
 * the X axis with whole numbers from zero up to, but not including, the axis maximum.
 */
package com.samsung.nms.db.dbm.web.stats.applet;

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

  public void actionPerformed(ActionEvent e) {
    // switch to bar chart and annotate the X axis with value labels
    _chart.getDataView(0).setChartType(9);
    _chart.getChartArea().getXAxis(0).setAnnotationMethod(1);
    ChartDataView cd = _chart.getDataView(0);
    cd.setAutoLabel(true);
    
   // The cast truncates the axis maximum, so a maximum of 5.7 gives five labels, 0 through 4, and
   // a maximum of 0 gives an empty array.
   int max = (int)_chart.getChartArea().getXAxis(0).getMax();
    
    JCValueLabel[] valueLabel = new JCValueLabel[max];
    for (int i = 0; i < max; i++)
    {
      valueLabel[i] = new JCValueLabel(i, String.valueOf(i));
    }
    
    _chart.getChartArea().getXAxis(0).setValueLabels(valueLabel);

  }

}
