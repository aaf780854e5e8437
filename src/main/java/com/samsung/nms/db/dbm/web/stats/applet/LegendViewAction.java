/*
 * Swing action that toggles the chart legend's visibility on each firing and relabels the given
 * menu item to name the state the next click will switch to.
 */
package com.samsung.nms.db.dbm.web.stats.applet;

import com.klg.jclass.chart.JCChart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

public class LegendViewAction extends AbstractAction {

  JCChart _chart;
  JMenuItem _legendMenu;
  
  boolean _isLegendView = true;

  String[] _legendMenuText = {
    "Legend View : On",
    "Legend View : Off"
  };
  
  public LegendViewAction(JCChart chart, JMenuItem legendMenu) {
    super("Legend View : Off");
    _chart = chart;
    _legendMenu = legendMenu;
  }

  public void actionPerformed(ActionEvent e) {
    // The flag starts as true, so the first firing hides the legend and sets the text to "Legend
    // View : On".
    _isLegendView = !_isLegendView;
    _chart.getLegend().setVisible(_isLegendView);
    if(_isLegendView) {
        _legendMenu.setText(_legendMenuText[1]);
    } else {
        _legendMenu.setText(_legendMenuText[0]);
    }
  }

}
