/*
 * Shows and edits a subnetwork node's alias and location in a single reused panel. getInstance
 * builds it once; on later calls it swaps the node, clears the fields and refills them through
 * setContents. init builds the panel in order: title, body fields, the get, set and close buttons,
 * then the node's values. The get button asks the IPC helper for the node's data, and the set
 * button sends the edited alias and location back through it.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoIntf;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoTemplate;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.util.PrjUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SubNWInfo extends NodeInfoTemplate implements NodeInfoIntf {
  /**
   * Shared panel, created by the first getInstance call and reused for every later node.
   */
  public static SubNWInfo thisInstance;
		
  SVNode svNode;
  JTextField dnF, aliasF, locationF;
  JButton getBtn;

  private SubNWInfo(NodeInfoHandler infoHandler, SVNode svNode) {
    super(infoHandler);
    this.svNode = svNode;
    this.init();
  }

  /**
   * Synchronized so that concurrent first calls build only one panel; on reuse the handler
   * argument is ignored.
   */
  public static synchronized SubNWInfo getInstance(NodeInfoHandler infoHandler, SVNode svNode) {
    if(thisInstance == null) {
      thisInstance = new SubNWInfo(infoHandler, svNode);
    } else {
      thisInstance.svNode = svNode;
      thisInstance.clearInput();
      thisInstance.setContents();
    }
    return thisInstance;
  }

  public SVNode getSVNode() { return this.svNode; }

  /**
   * setContents runs last because it writes into the fields that setBodyPanel creates.
   */
  public void init() {
    this.setTitle();
    this.setBodyPanel();
    this.pasteButton();
    this.setContents();
  }

  public void clearInput() {
    this.dnF.setText("");
    this.aliasF.setText("");
    this.locationF.setText("");
  }

  public void setTitle() {
    this.getTitleLabel().setText("  " + MyI18N.getString("cm-resources", "name.map.info_network"));
  }

  public void setBodyPanel() {
    JPanel labelP = new JPanel(new GridLayout(0, 1, 0, 0));
    labelP.add(PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources", "name.map.alias")));
    labelP.add(PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources", "name.map.location_info")));
    labelP.setPreferredSize(new Dimension(120, 50));
    labelP.setBackground(Color.white);
    
    JPanel inputP = new JPanel(new GridLayout(0, 1, 0, 0));
    dnF = PrjUtil.makeUneditableTextField(20);
    aliasF = PrjUtil.makeEditableTextField(20);
    aliasF.setToolTipText(_MAX_LENGTH+20);
    // Ignores typed characters once the text reaches the column count
    aliasF.addKeyListener(new KeyAdapter() { 
        public void keyTyped(KeyEvent e) { 
          String tmp = aliasF.getText();
          // Typing over a selection is still allowed, since the typed character replaces the
          // selected text.
          if (tmp.length() >= aliasF.getColumns() && aliasF.getSelectedText() == null)
            e.consume();
        }
      });
    locationF = PrjUtil.makeEditableTextField(50);
    locationF.setToolTipText(_MAX_LENGTH+50);
    // Same limit as the alias field, with 50 columns.
    locationF.addKeyListener(new KeyAdapter() { 
        public void keyTyped(KeyEvent e) { 
          String tmp = locationF.getText(); 
          if (tmp.length() >= locationF.getColumns() && locationF.getSelectedText() == null) 
            e.consume();
        }
      });
    
    inputP.add(aliasF);
    inputP.add(locationF);
    inputP.setPreferredSize(new Dimension(100, 50));
    inputP.setBackground(Color.white);
    
    JPanel bodyPanel = this.getBodyPanel();
    bodyPanel.removeAll();
    bodyPanel.add(labelP, BorderLayout.WEST);
    bodyPanel.add(inputP, BorderLayout.CENTER);
  }

  public void pasteButton() {
    this.getBtn = this.getGetBtn(); 
    this.getBtn.addActionListener(new SubNWInfoGetAction(this));

    JButton setBtn = this.getSetBtn();
    setBtn.addActionListener(new SubNWInfoSetAction(this));

    JButton closeBtn = this.getCloseBtn();

    JPanel btnPanel = this.getButtonPanel();
    // Buttons go in at fixed positions 0 to 2: get, set, close.
    btnPanel.add(getBtn, 0);
    btnPanel.add(setBtn, 1);
    btnPanel.add(closeBtn, 2);
  }

  /**
   * An exception stops the remaining fields and only prints a message, so later fields keep what
   * clearInput left.
   */
  public void setContents() {
    try {
      this.dnF.setText(this.svNode.getFullDn());
      this.aliasF.setText(this.svNode.getAlias());
      this.locationF.setText(this.svNode.getLocationInfo());
    } catch (Exception e) {
      System.out.println("Exception occured in setContents() method.");
    }
  }
}
