package com.samsung.nms.ui.pm.applet.office.v1.real;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.JCValueLabel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Simple action to change the <code>JCChart</code> to
 *          have a bar chart type.
 */
public class ChangeBarAction
extends AbstractAction {

    JCChart _chart;
    PmGraphPanel pmGraphPanel;

    /**
     * A constructor that creates an instance of <code>ChangeBarAction</code>
     * given the following parameters.
     * @param c The chart on which the series type is changed.
     */
    public ChangeBarAction(JCChart c, PmGraphPanel pmGraphPanel) {
        // "Bar" becomes the action name shown on buttons or menu items built from it.
        super("Bar");
        _chart = c;
        this.pmGraphPanel = pmGraphPanel;
    }

    /**
     * Changes the chart type to bar and sets value labels on the x axis.
     * @param e The event that triggers the action.
     */
    public void actionPerformed(ActionEvent e) {
        // chart type 9: bar
        _chart.getDataView( 0 ).setChartType( 9 );
        if (this.pmGraphPanel.getJcLabelGenerator() == null) return;
		// annotation method 1: value labels
		_chart.getChartArea().getXAxis(0).setAnnotationMethod(1);

		ChartDataView cd = _chart.getDataView(0);
		cd.setAutoLabel(true);
		
        // Makes one value label per x position from 0 to max-1. A max of 0 becomes 1, so the axis
        // always gets at least one label.
        int max = (int)_chart.getChartArea().getXAxis(0).getMax();
        if(max == 0) max = 1;
        JCLabelGenerator labelGen = this.pmGraphPanel.getJcLabelGenerator();
        JCValueLabel[] valueLabel = new JCValueLabel[max];
        for(int i = 0 ; i < max ; i++) {
            // Freezes the generator's text for each position, because the annotation method now
            // uses value labels instead of the generator.
            valueLabel[i] = new JCValueLabel(i , (String)labelGen.makeLabel(i , 0));
        }

        _chart.getChartArea().getXAxis(0).setValueLabels(valueLabel);
    }



}
