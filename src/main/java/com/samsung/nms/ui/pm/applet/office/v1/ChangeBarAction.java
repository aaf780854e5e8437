/*
 * Swing action labelled "Bar" that sets the first data view of the shared chart to chart type 9,
 * turns on auto labels and gives the first X axis fixed value labels. Each label is made by the
 * panel's label generator, one for each integer position on the axis.
 */
package com.samsung.nms.ui.pm.applet.office.v1;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.JCValueLabel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ChangeBarAction extends AbstractAction {
	JCChart	_chart;
	PmGraphPanel pmGraphPanel;

    public ChangeBarAction(JCChart chart, PmGraphPanel pmGraphPanel){
      super("Bar");
      _chart = chart;
      this.pmGraphPanel = pmGraphPanel;
    }

    public void actionPerformed(ActionEvent e){
    	_chart.getDataView(0).setChartType(9);
		_chart.getChartArea().getXAxis(0).setAnnotationMethod(1);

		// 바차트 표시시 가로 갯수도 같이 표시하도록함
		ChartDataView cd = _chart.getDataView(0);
		cd.setAutoLabel(true);

		// The axis maximum is cut to an int, and 0 is raised to 1 so at least one label exists;
		// for example, a maximum of 5.7 becomes 5 and gives labels at positions 0 through 4.
		int max = (int)(_chart.getChartArea().getXAxis(0).getMax());
		if(max == 0)
			max = 1;
		
		JCLabelGenerator labelGen = pmGraphPanel.getJcLabelGenerator();
		// With no generator, the method returns after the chart type and annotation change, and
		// the axis keeps whatever value labels it already had.
		if(labelGen == null)
			return;
		JCValueLabel[] valueLabel = new JCValueLabel[max];
		for(int i=0; i<max; i++){
			valueLabel[i] = new JCValueLabel(i, (String)labelGen.makeLabel(i, 0));
		}

		_chart.getChartArea().getXAxis(0).setValueLabels(valueLabel);

	}
}
