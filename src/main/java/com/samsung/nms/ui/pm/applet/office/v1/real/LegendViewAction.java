/*
 * Menu action that switches the chart legend between shown and hidden each time it fires; no label
 * is passed to the superclass.
 */
package com.samsung.nms.ui.pm.applet.office.v1.real;

import com.klg.jclass.chart.JCChart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

public class LegendViewAction extends AbstractAction {
    JCChart _chart;
    JMenuItem _legendMenu;
    /**
     * Starts true, so the first firing hides the legend whatever its current state; after that the
     * flag holds the last visibility applied.
     */
    boolean _isLegendView = true;

    String _legendMenuText[] = {"Legend View : On", "Legend View : Off"};

    public LegendViewAction(JCChart chart, JMenuItem menuItem) {
        _chart = chart;
        _legendMenu = menuItem;
    }

    public void actionPerformed(ActionEvent e) {
        _isLegendView = !_isLegendView;
        _chart.getLegend().setVisible(_isLegendView);
    }

}
