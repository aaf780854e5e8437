/*
 * Applet that waits for the tree viewer applet's static treePanel to be set, then adds a
 * PmGraphPanel built with itself. Gaining focus calls reloadViewList, which does nothing, and
 * destroy drops the panel reference. Any exception during init is printed rather than passed on.
 */
package com.samsung.nms.ui.pm.applet.office.v1;

import com.samsung.nms.ui.common.tree.TreeViewerApplet;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JApplet;

public class PmGraph extends JApplet {
	PmGraphPanel _pmPanel;
		
	public void init() {
		try {
			waitForInit();
			
			_pmPanel = new PmGraphPanel(this);
			getContentPane().add(_pmPanel);
			_pmPanel.setSize(200,300);
			
			addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					System.out.println("Focus Gain");
					reloadViewList();
				}
				
				public void focusLost(FocusEvent e) {
					System.out.println("Focus Lost");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// Blocks until the tree viewer applet has created its panel
	void waitForInit() {
		// Checks every 100 ms on the thread that calls init, so init does not return and no panel
		// is added until treePanel is non-null. Interrupted sleeps are ignored.
		while (TreeViewerApplet.treePanel == null) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
		}
	}
	
	public void reloadViewList() {
	}
	
	public void destroy() {
		System.out.println("[St.] Destroy");
		
		_pmPanel = null;
	}
}
