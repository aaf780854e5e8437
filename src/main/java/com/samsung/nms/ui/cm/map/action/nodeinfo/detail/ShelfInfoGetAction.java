/*
 * Button listener that refills the shelf panel's fields from its node by calling setContents, once
 * when constructed and again on each click.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ShelfInfoGetAction implements ActionListener {
  ShelfInfo infoPanel;

  public ShelfInfoGetAction(ShelfInfo infoPanel) {
    this.infoPanel = infoPanel;
    this.init();
    this.getShelfInfo();
  }

  public void init() {
  }
    
  public void getShelfInfo() { infoPanel.setContents(); }

  public void actionPerformed(ActionEvent e) {
    this.getShelfInfo();
  }
    
}
