/*
 * Holds a ShelfInfo panel and routes each action event to setShelfInfo; init and setShelfInfo have
 * empty bodies here.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ShelfInfoSetAction implements ActionListener {
  ShelfInfo infoPanel;

  public ShelfInfoSetAction(ShelfInfo infoPanel) {
    this.infoPanel = infoPanel;
    this.init();
  }

  public void init() {
  }
    
  public void setShelfInfo() {
  }

  public void actionPerformed(ActionEvent e) {
    this.setShelfInfo();
  }
    
}
