/*
 * Swing action labelled "On" that makes the chart legend visible. It also flips its own
 * _isLegendView flag, but the visibility call ignores the flag, so every use leaves the legend
 * shown.
 */
package com.samsung.nms.ui.pm.applet.office.v1;

import com.klg.jclass.chart.JCChart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

class LegendOnAction extends AbstractAction {
	JCChart	_chart;
	JMenuItem _legendMenu;
	boolean _isLegendView = true;
	String[] _legendMenuText = new String[] {"Legend View : On", "Legend View : Off"};

    public LegendOnAction(JCChart chart, JMenuItem legendMenu){
      super("On");
      _chart = chart;
      _legendMenu = legendMenu;
    }

    public void actionPerformed(ActionEvent e){
    	_isLegendView = !_isLegendView;
    	_chart.getLegend().setVisible(true);
	}
}
