/*
 * JPanel base that carries a window name and an optional parent container. getMenuBar returns null
 * and close does nothing, leaving both to subclasses. The two-argument constructor wraps the given
 * panel at center in a gap-free BorderLayout. The no-argument one keeps JPanel's default layout.
 */
package com.samsung.nms.ui.common.application.panel;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

public class ManagePanel extends JPanel {

	String windowName = "";

	/**
	 * Parent container of this panel.
	 */
	private Container parentContainer = null;

	public ManagePanel() {}

	public ManagePanel(String windowName, JPanel panel) {
		this.windowName = windowName;
		setLayout(new BorderLayout(0, 0));
		add(panel,java.awt.BorderLayout.CENTER);
	}

	public String getWindowName() {
		return windowName;
	}
	public void setWindowName(String windowName) {
		this.windowName = windowName;
	}
	public JMenuBar getMenuBar() {
		return null;
	}

	public void setParentContainer(Container parent){
		this.parentContainer = parent;
	}

	public Container getParentContainer(){
		return this.parentContainer;
	}

	public void close(){
	}
}
