/*
 * Get button listener for the subnetwork panel: each click asks the shared IPC helper to load node
 * information from the database for the shown node's full DN, passing that node's parent. A parent
 * of any type other than SVNode makes the cast throw.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SubNWInfoGetAction implements ActionListener {
  SubNWInfo infoPanel;

  public SubNWInfoGetAction(SubNWInfo infoPanel) {
    this.infoPanel = infoPanel;
    this.init();
  }

  public void init() {
  }
    
  public void getSubNWInfo() { 
    ((SSIpcHelper)TreeModelApplet.ipcHelper)
      .getNodeInfoFromDB((SVNode)this.infoPanel.getSVNode().getParent(), this.infoPanel.getSVNode().getFullDn());
  }

  public void actionPerformed(ActionEvent e) {
    this.getSubNWInfo();
  }
    
}
