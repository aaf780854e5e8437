/*
 * Swing action labelled "Plot" that sets the first data view to chart type 0. Only when the panel
 * has a label generator does it give the first X axis that generator with annotation method 0.
 */
package com.samsung.nms.ui.pm.applet.office.v1;

import com.klg.jclass.chart.JCChart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ChangePlotAction extends AbstractAction {
	JCChart	_chart;
	PmGraphPanel pmGraphPanel;

    public ChangePlotAction(JCChart chart, PmGraphPanel pmGraphPanel){
      super("Plot");
      _chart = chart;
      this.pmGraphPanel = pmGraphPanel;
    }

    public void actionPerformed(ActionEvent e){
    	_chart.getDataView(0).setChartType(0);
		if(pmGraphPanel.getJcLabelGenerator() != null) {
			_chart.getChartArea().getXAxis(0).setAnnotationMethod(0);
			_chart.getChartArea().getXAxis(0).setLabelGenerator(pmGraphPanel.getJcLabelGenerator());
		}
	}
}
