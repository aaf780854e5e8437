/*
 * A PanelTemplate whose center is taken by a horizontal, one-touch-expandable JSplitPane. It is
 * built after the parent constructor, with the divider position read as an integer from an i18n
 * key. setCenter is overridden to add components directly, without the parent's padding.
 */
package com.samsung.nms.ui.common.application.panel;

import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JSplitPane;

public class SplitPanelTemplate extends PanelTemplate {
	JSplitPane splitPane;
	
	public SplitPanelTemplate() {
		super();

		try {
			_buildSplitPane();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public SplitPanelTemplate(String panelName, String treeCondition) {
		super(panelName, treeCondition);

		try {
			_buildSplitPane();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setCenter(Component c){
		add(c, BorderLayout.CENTER);
	}
	protected void _buildSplitPane() {
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		// A non-integer value throws here; the constructor catches it after splitPane is assigned
		// but before the pane is added.
		splitPane.setDividerLocation(Integer.parseInt(MyI18N.getString("window.panel.template.tree.width")));
		splitPane.setOneTouchExpandable(true);
		
		setCenter(splitPane);
	}

	public JSplitPane getSplitPane() {
		return splitPane;
	}

	/**
	 * Only replaces the field; the pane already on screen stays in place.
	 */
	public void setSplitPane(JSplitPane splitPane) {
		this.splitPane = splitPane;
	}
}
