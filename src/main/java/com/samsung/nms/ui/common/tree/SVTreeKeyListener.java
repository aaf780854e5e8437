/*
 * Handles keyboard shortcuts on the tree. Ctrl+X runs a cut of the selected node and Ctrl+V runs a
 * paste into it, while Escape clears the cut node held statically by DefaultTreePanel.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.ui.common.tree.action.CutAction;
import com.samsung.nms.ui.common.tree.action.PasteAction;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class SVTreeKeyListener extends KeyAdapter {
	
	DefaultTreePanel treePanel = null;
	public SVTreeKeyListener(DefaultTreePanel treePanel) {
		this.treePanel = treePanel;
	}

	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if (e.isControlDown()) {
			if (keyCode == KeyEvent.VK_X) {
				SVNode cutNode = treePanel.getSelectNode();
				
				CutAction action = new CutAction(cutNode);
				action.actionPerformed(null);
				
			} else if (keyCode == KeyEvent.VK_V) {
				// The selected node becomes the paste target.
				SVNode parentNode = treePanel.getSelectNode();
				
				PasteAction action = new PasteAction(parentNode);
				action.actionPerformed(null);
			}
		} else if (keyCode == KeyEvent.VK_ESCAPE) {
			// Escape only clears the pending cut; it does not touch the selection.
			SVNode cutNode = DefaultTreePanel.getCutNode();
			if (cutNode != null) {
				DefaultTreePanel.setCutNode(null);
			}
		}
	}
}
