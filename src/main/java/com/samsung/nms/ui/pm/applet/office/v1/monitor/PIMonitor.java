/*
 * Applet that hosts a PIMonitorWindow once the tree viewer applet is ready. init polls
 * TreeViewerApplet.treePanel until it is set, then builds the window and registers a focus
 * listener that calls reloadViewList. destroy clears PIMonitorWindow.keepgoing and stops each of
 * the two monitor views that has a thread.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor;

import com.samsung.nms.ui.common.tree.TreeViewerApplet;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JApplet;

public class PIMonitor extends JApplet {

    PIMonitorWindow _pmPanel;

    public PIMonitor() {
    }
    public void init() {
        try {
           System.out.println("ryu>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> PIMonitor start");
           // This must run before the window is built, and it blocks the init thread for as long
           // as the tree panel stays unset.
           waitForInit();
           _pmPanel = new PIMonitorWindow(this);
           getContentPane().add(_pmPanel);
           _pmPanel.setSize(200, 350);
           addFocusListener(new FocusListener() {
	                public void focusGained(FocusEvent e) {
	                    System.out.println("Focus Gain...");
	                    reloadViewList();
	                }
	                public void focusLost(FocusEvent e) {
	                    System.out.println("Focus Lost...");
	                }
	    	});
        }
        catch(Exception e) {
           e.printStackTrace();
           // The failure is rethrown so the applet host sees that init failed, instead of only a
           // printed trace.
           throw new RuntimeException(e);
        }
    }
    // blocks until the tree viewer applet has created its tree panel
    void waitForInit()
    {
        // The loop checks every 100 ms with no timeout, and an interrupt is swallowed, so polling
        // continues.
        while(TreeViewerApplet.treePanel == null)
        {
            try { Thread.sleep(100); } catch(Exception ex) { }
        }
    }
	public void reloadViewList() {
	}

    public void destroy() {
       System.out.println("[St.] Destroy");
       PIMonitorWindow.keepgoing = false;
       // Only views 0 and 1 are checked, and stop is called only when a thread exists.
       if(_pmPanel.m_monitorView[0].m_thread != null) {
           _pmPanel.m_monitorView[0].stop();
       }
       if(_pmPanel.m_monitorView[1].m_thread != null) {
           _pmPanel.m_monitorView[1].stop();
       }
       _pmPanel=null;
    }
}
