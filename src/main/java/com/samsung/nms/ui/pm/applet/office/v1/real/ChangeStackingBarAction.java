package com.samsung.nms.ui.pm.applet.office.v1.real;

import com.klg.jclass.chart.JCChart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the first data view to stacking bar and puts the panel's label generator back on the x
 * axis when one exists.
 */
public class ChangeStackingBarAction
extends AbstractAction {

	JCChart _chart;
	PmGraphPanel pmGraphPanel;

	/**
	 * A constructor that creates an instance of <code>ChangeStackingBarAction</code>
	 * given the following parameters.
	 *
	 * @param c The chart on which the series type is changed.
	 */
	public ChangeStackingBarAction(JCChart c , PmGraphPanel pmGraphPanel) {
		super("Stacking Bar");
		_chart = c;
		this.pmGraphPanel = pmGraphPanel;
	}

	/**
	 * Changes the chart type to stacking bar.
	 * @param e The event that triggers the action.
	 */
	public void actionPerformed(ActionEvent e) {
				// chart type 10: stacking bar
				_chart.getDataView( 0 ).setChartType( 10 );
		
		if(this.pmGraphPanel.getJcLabelGenerator() != null) {
			_chart.getChartArea().getXAxis(0).setAnnotationMethod(0);
			_chart.getChartArea().getXAxis(0).setLabelGenerator(this.pmGraphPanel.getJcLabelGenerator());
		}
	}

}
