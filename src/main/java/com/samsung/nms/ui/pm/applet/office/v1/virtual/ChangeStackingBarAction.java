/*
 * Menu action that sets the first data view's chart type to 10 and, when the panel has a label
 * generator, sets x-axis annotation method 0 with that generator.
 */
package com.samsung.nms.ui.pm.applet.office.v1.virtual;

import com.klg.jclass.chart.JCChart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ChangeStackingBarAction extends AbstractAction
{
	JCChart _chart;
	PmGraphPanel pmGraphPanel = null;

	public ChangeStackingBarAction(JCChart chart,PmGraphPanel tempGraphPanel)
	{
		super("Stacking Bar");
		_chart = chart;
		pmGraphPanel=tempGraphPanel;
	}

	public void actionPerformed(ActionEvent e)
	{

		_chart.getDataView(0).setChartType(10);
		// Unlike the bar action, no fixed value-label array is built here; the generator itself is
		// handed to the axis.
		if(pmGraphPanel.getJcLabelGenerator()!=null)
		{
            _chart.getChartArea().getXAxis(0).setAnnotationMethod(0);
            _chart.getChartArea().getXAxis(0).setLabelGenerator(pmGraphPanel.getJcLabelGenerator());
		}
	}
}
