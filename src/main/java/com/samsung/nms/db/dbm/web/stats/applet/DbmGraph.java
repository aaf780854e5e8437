package com.samsung.nms.db.dbm.web.stats.applet;

import com.samsung.nms.ui.common.tree.TreeViewerApplet;

import javax.swing.JApplet;

/**
 * Applet showing the DBM statistics graph panel.
 */

public class DbmGraph extends JApplet
{

  DbmGraphPanel _pmPanel;

  /**
   * This applet method is called at startup time.
   * This method creates the graph panel and adds it to the applet.
   */
  public void init()
  {
    // A failure while building the panel is only printed, and the applet then starts without it.
    try {
      _pmPanel = new DbmGraphPanel(this);
      getContentPane().add(_pmPanel);
      _pmPanel.setSize(200, 300); 
      
    } catch(Exception e) {
        e.printStackTrace();

   }
  }

  /**
   * Wait for Construction Tree object.
   */
  void waitForInit() {
        // Polls every 100 ms and returns only once TreeViewerApplet.treePanel is non-null;
        // interrupts are swallowed, so the wait goes on.
        while(TreeViewerApplet.treePanel == null) {
               try  { 
                      Thread.sleep(100); }
               catch (Exception e) {}
        }
  }
  public void destroy()
  {
        System.out.println("[St.] Destroy");
        _pmPanel = null;
  }
}
