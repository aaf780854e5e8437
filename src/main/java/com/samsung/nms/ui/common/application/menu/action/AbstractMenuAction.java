/*
 * Base for menu actions that open a named window through PanelManager and point its center panel
 * at a tree node. Subclasses supply the window name, the toolbar name and the panel template.
 * createFrame builds the toolbar, center and status bar only when PanelManager does not yet
 * contain the window. Otherwise it reuses the existing center. In both cases it then applies the
 * node selection to that panel, using the action's own node or the tree's current selection.
 */
package com.samsung.nms.ui.common.application.menu.action;

import com.samsung.nms.ui.common.application.panel.FrameTemplate;
import com.samsung.nms.ui.common.application.panel.PanelManager;
import com.samsung.nms.ui.common.application.panel.PanelTemplate;
import com.samsung.nms.ui.common.application.panel.TreePanelTemplate;
import com.samsung.nms.ui.common.application.panel.TreeTabPanelTemplate;
import com.samsung.nms.ui.common.application.swing.AbstractBaseAction;
import com.samsung.nms.ui.common.application.util.SwingUtil;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

public abstract class AbstractMenuAction extends AbstractBaseAction {

	SVNode selectedNode = null;
	String actionName = null;

	public AbstractMenuAction(SVNode node) {
		selectedNode = node;
	}

	/**
	 * actionName builds the ".label" key passed to the superclass and, later, the ".tabIndex" key.
	 * The one-argument constructor leaves it null.
	 */
	public AbstractMenuAction(SVNode node, String actionName) {
		super(actionName + ".label");
		selectedNode = node;
		this.actionName = actionName;
	}

	public void execute(ActionEvent e) {
		SwingUtil.showFrame(createFrame());
	}

	public JFrame createFrame() {
		JFrame frame = null;
		FrameTemplate frameTemplate = null;
		PanelTemplate panelTemplate = null;
		// Reuse branch: the frame's existing FrameTemplate center is taken as is. getPanelTemplate
		// is not called, so no new panel is created.
		if (PanelManager.isContained(getWindowName())) {
			frame = PanelManager.getFrame(getWindowName(),
					getFrameTemplateName());
			frameTemplate = (FrameTemplate) frame.getContentPane();
			panelTemplate = frameTemplate.getCenter();
		} else {
			frame = PanelManager.getFrame(getWindowName(),
					getFrameTemplateName());
			// New window: the toolbar, center panel and status bar are added to the content pane
			// in that order.
			panelTemplate = getPanelTemplate();

			frameTemplate = (FrameTemplate) frame.getContentPane();
			frameTemplate.setToolbar(getToolbarName());
			frameTemplate.setCenter(panelTemplate);
			frameTemplate.setStatusbar();
		}

		// A null node passed at construction means the action follows the tree's selection at the
		// moment it runs.
		SVNode nowSelectedNode = selectedNode;
		if (nowSelectedNode == null)
			nowSelectedNode = CommonTree.getInstance().getSelectedNode();

		if (panelTemplate instanceof TreeTabPanelTemplate) {
			((TreeTabPanelTemplate) panelTemplate).showTab(Integer.parseInt(MyI18N.getString(actionName + ".tabIndex")));
			((TreeTabPanelTemplate) panelTemplate).getTreePanel().setSelectPath(
					nowSelectedNode);
		} else if (panelTemplate instanceof TreePanelTemplate) {
			((TreePanelTemplate) panelTemplate).getTreePanel().setSelectPath(
					nowSelectedNode);
		} else {
			// Panels that are not tree panels receive the node as a one-element array.
			SVNode[] nodes = new SVNode[1];
			nodes[0] = nowSelectedNode;
			panelTemplate.setSelectedNodes(nodes);
		}

		return frame;
	}

	public String getFrameTemplateName() {
		return MyI18N.getString("window.frame.template");
	}

	public abstract String getWindowName();

	public abstract String getToolbarName();

	public abstract PanelTemplate getPanelTemplate();

}
