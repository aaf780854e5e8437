/*
 * Swing action labelled "Off" that hides the chart legend. It also flips its own _isLegendView
 * flag, but the visibility call does not read that flag, so every use leaves the legend hidden.
 */
package com.samsung.nms.ui.pm.applet.office.v1;

import com.klg.jclass.chart.JCChart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

class LegendOffAction extends AbstractAction {
	JCChart						_chart;

	JMenuItem					_legendMenu;

	boolean						_isLegendView	= true;

	String[]					_legendMenuText	= new String[] { "Legend View : On", "Legend View : Off" };

	public LegendOffAction(JCChart chart, JMenuItem menuItem) {
		super("Off");
		_chart = chart;
		_legendMenu = menuItem;
	}

	public void actionPerformed(ActionEvent e) {
		_isLegendView = !_isLegendView;
		_chart.getLegend().setVisible(false);
	}
}
