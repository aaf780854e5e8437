/*
 * A toggle action that flips the chart legend's visibility on each click and rewrites the given
 * menu item's text to match; it relies on the legend being visible at the start.
 */
package com.samsung.nms.dbm.stats.applet.ss.v1;

import com.klg.jclass.chart.JCChart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

public class LegendViewAction extends AbstractAction {
    JCChart _chart;
    JMenuItem _legendMenu;
    boolean _isLegendView = true;

    // The menu text names the state the next click switches to
    String[] _legendMenuText = {"Legend View : On", "Legend View : Off"};

    public LegendViewAction(JCChart chart, JMenuItem menuItem) {
        super("Legend View : Off");
        _chart = chart;
        _legendMenu = menuItem;
    }

    public void actionPerformed(ActionEvent event) {
        // The flag is flipped first and then applied, so _isLegendView matches the visibility that
        // was just set.
        _isLegendView = !_isLegendView;
        _chart.getLegend().setVisible(_isLegendView);

        if (_isLegendView) {
            _legendMenu.setText(_legendMenuText[1]);
        } else {
            _legendMenu.setText(_legendMenuText[0]);
        }
    }
}
