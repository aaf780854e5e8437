/*
 * Menu action that sets the first data view of a chart to chart type 9 and x-axis annotation
 * method 1. It then replaces the x-axis labels with a fixed array of value labels made by the
 * panel's label generator.
 */
package com.samsung.nms.ui.pm.applet.office.v1.virtual;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.JCValueLabel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ChangeBarAction extends AbstractAction
{

	JCChart _chart;
	PmGraphPanel pmGraphPanel;
	public ChangeBarAction(JCChart chart,PmGraphPanel tempGraphPanel)
	{
		super("Bar");
		_chart = chart;
		pmGraphPanel=tempGraphPanel;
	}

	public void actionPerformed(ActionEvent e)
	{
		_chart.getDataView(0).setChartType(9);

        _chart.getChartArea().getXAxis(0).setAnnotationMethod(1);
        ChartDataView cd = _chart.getDataView(0);
        cd.setAutoLabel(true);


        // The number of labels is the x-axis maximum cut to an int, and a maximum of 0 becomes 1.
        // For example, a maximum of 3.7 gives labels at x = 0, 1 and 2.
        int len =  (int)_chart.getChartArea().getXAxis(0).getMax();
        if(len==0)
        	len=1;

		JCLabelGenerator _labelGen=pmGraphPanel.getJcLabelGenerator();
		// With no generator, the chart type and annotation method have already changed but the
		// existing labels stay.
		if(_labelGen==null)
			return;
        JCValueLabel[] valueLabel = new JCValueLabel[len];
        for(int i=0; i<len; i++)
        	valueLabel[i]= new JCValueLabel(i,(String)_labelGen.makeLabel(i,0));
        _chart.getChartArea().getXAxis(0).setValueLabels(valueLabel);


	}
}
