/*
 * BorderLayout content pane for managed frames: a toolbar goes at north, a PanelTemplate at center
 * and a status bar component at south. AbstractMenuAction fills these in that order for each new
 * window and later reads the center back through getCenter. close delegates to the center panel.
 */
package com.samsung.nms.ui.common.application.panel;

import com.samsung.nms.ui.common.application.menu.MenuFactory;
import com.samsung.nms.util.ConfigUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

public class FrameTemplate extends ManagePanel {

	PanelTemplate panelTemplate = null;

	public FrameTemplate() {
		super();
		try {
			_initGUI();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * setCenter must have run first, because panelTemplate starts as null.
	 */
	public void close(){
		panelTemplate.close();
	}

	public JMenuBar getMenubar(String filename) {
		return MenuFactory.getInstance().getMenuBar(filename);
	}

	public PanelTemplate getCenter() {
		return panelTemplate;
	}

	public void setCenter(PanelTemplate panelTemplate) {
		this.panelTemplate = panelTemplate;
		add(panelTemplate,BorderLayout.CENTER);
	}

	public void setToolbar(String filename) {
		JPanel panel = MenuFactory.getInstance().getToolBarPanel(filename);
		// If MenuFactory returns no panel for the file, no toolbar is added.
		if(panel != null) add(panel,BorderLayout.NORTH);
	}

	public void setStatusbar() {
		setStatusbar(MyI18N.getString("window.statusbar"));
	}

	public void setStatusbar(String className) {
		// The class name is turned into an instance by ConfigUtil. A null result leaves the south
		// area empty.
		Component component = (Component)ConfigUtil.newInstance(className);
		if(component != null) add(component,BorderLayout.SOUTH);
	}

	public void decorateFrame() {}


	/**
	* Initializes the GUI.
	*/
	void _initGUI() {
		this.setLayout(new BorderLayout());
		// Runs after the layout is set. It is empty here, so a subclass can override it to
		// decorate the frame during construction.
		decorateFrame();
   	}

}
