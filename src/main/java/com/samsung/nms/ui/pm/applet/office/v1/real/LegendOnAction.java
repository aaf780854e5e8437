/*
 * Menu action, labelled "On", that shows the legend of the chart given to its constructor each
 * time it fires.
 */
package com.samsung.nms.ui.pm.applet.office.v1.real;

import com.klg.jclass.chart.JCChart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

class LegendOnAction extends AbstractAction {
    JCChart _chart;
    JMenuItem _legendMenu;
    boolean _isLegendView = true;

    String _legendMenuText[] = {"Legend View : On", "Legend View : Off"};

    public LegendOnAction(JCChart chart, JMenuItem menuItem) {
        super("On");
        _chart = chart;
        _legendMenu = menuItem;
    }

    public void actionPerformed(ActionEvent e) {
        _isLegendView = !_isLegendView;
        // Visibility is set to true whatever the flag toggled just above holds, so firing again
        // keeps the legend shown.
        _chart.getLegend().setVisible(true);
    }

}
