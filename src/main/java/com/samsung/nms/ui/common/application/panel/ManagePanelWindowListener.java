/*
 * Window listener that asks PanelManager to close the window registered under its name when the
 * user starts closing the window.
 */
package com.samsung.nms.ui.common.application.panel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ManagePanelWindowListener extends WindowAdapter{

	String windowName = null;

	public ManagePanelWindowListener(String windowName){
		this.windowName=windowName;
	}

	public void windowClosing(WindowEvent e) {
		PanelManager.closeFrame(windowName);
	}
}
