/*
 * Menu action labelled "On" that shows the chart legend. It inverts its own _isLegendView flag on
 * each use, yet it always makes the legend visible regardless of that flag.
 */
package com.samsung.nms.ui.pm.applet.office.v1.virtual;

import com.klg.jclass.chart.JCChart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

class LegendOnAction extends AbstractAction
{
	JCChart _chart;
	JMenuItem _legendMenu;
	boolean _isLegendView = true;
	String[] _legendMenuText = {
		"Legend View : On",
		"Legend View : Off"
			};
	public LegendOnAction(JCChart chart, JMenuItem legendMenu)
		{
			super("On");
			_chart = chart;
			_legendMenu = legendMenu;
		}

	public void actionPerformed(ActionEvent e)
	{
		_isLegendView = !_isLegendView;

		_chart.getLegend().setVisible(true);
	}
}
