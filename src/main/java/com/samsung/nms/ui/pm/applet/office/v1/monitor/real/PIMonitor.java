/*
 * Applet entry point that waits for the tree viewer applet's tree panel to exist, then shows a
 * PIMonitorWindow built with this applet. On destroy it clears the shared keepgoing flag and stops
 * the first two monitor views that have a thread set.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor.real;

import com.samsung.nms.ui.common.tree.TreeViewerApplet;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JApplet;

public class PIMonitor extends JApplet {
	PIMonitorWindow _pmPanel;

	public void init() {
		try {
			System.out.println("dbg>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> PIMonitor start");

			waitForInit();
			_pmPanel = new PIMonitorWindow(this);
			getContentPane().add(_pmPanel);
			_pmPanel.setSize(200, 350);

			addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					System.out.println("Focus Gain...");
					// reloadViewList has an empty body, so gaining focus only logs.
					reloadViewList();
				}

				public void focusLost(FocusEvent e) {
					System.out.println("Focus Lost...");
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	// Blocks until the tree viewer applet has created its tree panel.
	void waitForInit() {
		// Polls every 100 ms with no timeout; exceptions from sleep are ignored and polling
		// resumes.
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
		PIMonitorWindow.keepgoing = false;
		if (_pmPanel.m_monitorView[0].m_thread != null)
			_pmPanel.m_monitorView[0].stop();
		if (_pmPanel.m_monitorView[1].m_thread != null)
			_pmPanel.m_monitorView[1].stop();
		_pmPanel = null;
	}

}
