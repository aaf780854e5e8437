package com.samsung.nms.ui.pm.applet.office.v1.real;

import com.klg.jclass.chart.JCChart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Simple action to change the <code>JCChart</code> to
 * use plot as the chart type.
 */
public class ChangePlotAction
extends AbstractAction {

	JCChart _chart;
	PmGraphPanel pmGraphPanel;

	/**
	 * A constructor that creates an instance of <code>ChangePlotAction</code>
	 * given the following parameters.
	 *
	 * @param c The chart on which the series type is changed.
	 */
	public ChangePlotAction(JCChart c , PmGraphPanel pmGraphPanel) {
		// "Plot" becomes the action name shown on buttons or menu items built from it.
		super("Plot");
		_chart = c;
		this.pmGraphPanel = pmGraphPanel;
	}

	/**
	 * Changes the chart type to plot.
	 * @param e The event that triggers the action.
	 */
	public void actionPerformed(ActionEvent e) {
		// chart type 0: plot
		_chart.getDataView( 0 ).setChartType( 0 );
		// The panel's label generator is put back on the x axis only when one exists. Otherwise
		// the axis keeps its current labels.
		if(this.pmGraphPanel.getJcLabelGenerator() != null) {
			_chart.getChartArea().getXAxis(0).setAnnotationMethod(0);
			_chart.getChartArea().getXAxis(0).setLabelGenerator(this.pmGraphPanel.getJcLabelGenerator());
		}
	}

}
