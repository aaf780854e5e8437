/*
 * Puts one shared tree panel on the left of the split pane and records each PanelTemplate added to
 * the split pane. The first one added builds the tree from its own name and tree condition and
 * becomes the tree's selection listener; later ones are only recorded. close closes every recorded
 * panel and then clears the tree.
 */
package com.samsung.nms.ui.common.application.panel;

import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.DefaultTreePanel;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.Vector;

public class TreePanelTemplate extends SplitPanelTemplate {
	Vector panelTemplateContainer = new Vector();
	DefaultTreePanel treePanel = null;
	
	public TreePanelTemplate() {
		super();

		try {
			getSplitPane().addContainerListener(new ContainerListener(){
				public void componentAdded(ContainerEvent ce) {
					// Children that are not PanelTemplates are ignored and are neither recorded
					// nor wired to the tree.
					if(!(ce.getChild() instanceof PanelTemplate)){
						return;	
					}
					
					PanelTemplate panelTemplate = (PanelTemplate)ce.getChild();
					if(panelTemplateContainer.size() == 0){
						_buildTree(panelTemplate.getPanelName(), panelTemplate.getTreeCondition());
						treePanel.addSVTreeSelectListener(panelTemplate);
					}
					
					panelTemplateContainer.add(panelTemplate);
				}

				public void componentRemoved(ContainerEvent ce) {}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void close(){
		for(int i=0; i<panelTemplateContainer.size(); i++){
			((PanelTemplate)panelTemplateContainer.get(i)).close();
		}
		// This requires the tree to have been built already, meaning at least one PanelTemplate
		// has been added.
		treePanel.clear();
	}
	
	public DefaultTreePanel getTreePanel() {
		return treePanel;
	}

	void _buildTree(String panelName, String treeCondition) {
		// Builds the tree only once; later calls leave the existing tree panel in place.
		if (treePanel == null) {
			CommonTree commonTree = CommonTree.getInstance();
			treePanel = (DefaultTreePanel) commonTree.buildSubTreePanel(panelName, commonTree.getRootNode(), treeCondition, false, false, false);
			getSplitPane().setLeftComponent(treePanel);
		}
	}
	
}
