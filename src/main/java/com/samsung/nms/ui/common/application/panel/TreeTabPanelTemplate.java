/*
 * Shows PanelTemplates as tabs on the right of the split pane and installs each one only when it
 * is first shown. addTab adds a tab with no component and keeps its panel in tabComponent at the
 * same index. On a tab's first showTab, the panel is installed, recorded, given the tree's current
 * selection and registered as the tree's listener. Every later showTab switches the tree to that
 * panel's name and condition, activates it and deactivates the tab selected before it. A change
 * listener sends user tab switches through showTab.
 */
package com.samsung.nms.ui.common.application.panel;

import com.samsung.nms.ui.common.application.util.SwingUtil;
import com.samsung.nms.util.MyI18N;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TreeTabPanelTemplate extends TreePanelTemplate {
	JTabbedPane tabbedPane = null;
	Vector tabComponent = null;
	int previousSelectedIndex = -1;
	
	public TreeTabPanelTemplate() {
		super();

		try {
			_buildTabbedPane();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	public void addTab(String title, Icon icon, PanelTemplate panelTemplate) {
		// The title is an i18n key; its tooltip is read from title + ".tooltip", and the privilege
		// check uses title + ".label". A tab without the privilege is still added but disabled.
		tabbedPane.addTab(MyI18N.getString(title), icon, null, MyI18N.getString(title + ".tooltip"));
		tabComponent.add(panelTemplate);
		
		if(!SwingUtil.hasPrivilege(title + ".label")){
			tabbedPane.setEnabledAt(tabbedPane.getTabCount()-1, false);
		}
	}

	public void showTab(int tabIndex){
		// A null component marks a tab whose panel has not been installed yet.
		if (tabbedPane.getComponentAt(tabIndex) != null) {
			if (tabbedPane.getSelectedIndex() != tabIndex) {
				tabbedPane.setSelectedIndex(tabIndex);
			}

			PanelTemplate panelTemplate = (PanelTemplate) tabbedPane.getComponentAt(tabIndex);
			getTreePanel().switchTree(panelTemplate.getPanelName(), panelTemplate.getTreeCondition());
			
			panelTemplate.activate();
			if(previousSelectedIndex>=0 && previousSelectedIndex != tabIndex){
				((PanelTemplate)tabbedPane.getComponentAt(previousSelectedIndex)).deactivate();
			}
			previousSelectedIndex = tabIndex;
			return;
		}

		// Relies on tabComponent indices matching tab indices, which holds as long as tabs are
		// added only through addTab.
		PanelTemplate panelTemplate = (PanelTemplate) tabComponent.get(tabIndex);
		tabbedPane.setComponentAt(tabIndex, panelTemplate);
		tabbedPane.setSelectedIndex(tabIndex);

		// The first installed panel builds the tree with its own name and condition; later panels
		// switch the existing tree to theirs.
		if (panelTemplateContainer.size() == 0) {
			_buildTree(panelTemplate.getPanelName(), panelTemplate.getTreeCondition());
		} else {
			getTreePanel().switchTree(panelTemplate.getPanelName(), panelTemplate.getTreeCondition());
		}

		panelTemplateContainer.add(panelTemplate);

		panelTemplate.setSelectedNodes(getTreePanel().getSelectNodes());
		getTreePanel().addSVTreeSelectListener(panelTemplate);
		
		// The listener is added only while exactly one change listener is registered, so the first
		// install adds it and later installs do not add it again.
		if (tabbedPane.getChangeListeners().length == 1) {
			tabbedPane.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent ce) {
					showTab(tabbedPane.getSelectedIndex());
				}
			});
		}
		// The previously selected tab is deactivated before the new panel is activated, and
		// previousSelectedIndex then records the current selection.
		if(previousSelectedIndex>=0){
			((PanelTemplate)tabbedPane.getComponentAt(previousSelectedIndex)).deactivate();
		}
		panelTemplate.activate();
		previousSelectedIndex = tabbedPane.getSelectedIndex();
	}
	
	/**
	 * Runs after the parent constructors, so the split pane already exists to receive the tabbed
	 * pane.
	 */
	void _buildTabbedPane() {
		tabbedPane = new JTabbedPane();
		getSplitPane().setRightComponent(tabbedPane);
		tabComponent = new Vector();
	}
}
