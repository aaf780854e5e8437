/*
 * Set button listener for the subnetwork panel: it trims the alias and location fields and sends
 * both, with the node, to the IPC helper's modifySubNetworkNode.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class SubNWInfoSetAction implements ActionListener {
  SubNWInfo infoPanel;

  public SubNWInfoSetAction(SubNWInfo infoPanel) {
    this.infoPanel = infoPanel;
    this.init();
  }

  public void init() {
  }
    
  public void setSubNWInfo() {
    String sAlias = this.infoPanel.aliasF.getText().trim();
    // An empty or spaces-only alias is refused: focus returns to the alias field, a warning dialog
    // shows and nothing is sent.
    if(sAlias.equals("")) {
      this.infoPanel.aliasF.requestFocus();
      JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), "Insert [ Alias ]", "Warning", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    ((SSIpcHelper)TreeModelApplet.ipcHelper)
      .modifySubNetworkNode(this.infoPanel.getSVNode(), sAlias, this.infoPanel.locationF.getText().trim());
  }

  public void actionPerformed(ActionEvent e) {
    this.setSubNWInfo();
  }
    
}
