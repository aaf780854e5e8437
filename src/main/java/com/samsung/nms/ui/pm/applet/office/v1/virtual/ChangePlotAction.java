/*
 * Menu action that sets the first data view's chart type to 0. Only when the panel has a label
 * generator does it also set x-axis annotation method 0 and install that generator on the axis.
 */
package com.samsung.nms.ui.pm.applet.office.v1.virtual;

import com.klg.jclass.chart.JCChart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ChangePlotAction extends AbstractAction
{

	JCChart _chart;
	PmGraphPanel pmGraphPanel = null;
	public ChangePlotAction(JCChart chart, PmGraphPanel tempGraphPanel)
	{
		super("Plot");
		_chart = chart;
		pmGraphPanel = tempGraphPanel;
	}

	public void actionPerformed(ActionEvent e)
	{
		_chart.getDataView(0).setChartType(0);
		// The generator is read from the panel again at each use, so the panel's current one is
		// what gets installed.
		if(pmGraphPanel.getJcLabelGenerator()!=null)
		{
            _chart.getChartArea().getXAxis(0).setAnnotationMethod(0);
            _chart.getChartArea().getXAxis(0).setLabelGenerator(pmGraphPanel.getJcLabelGenerator());
		}

	}
}
