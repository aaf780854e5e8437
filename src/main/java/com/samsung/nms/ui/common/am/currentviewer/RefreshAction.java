/*
 * Forwards each execute to the panel's doRefresh directly on the calling thread, unlike the print
 * and save actions, which start their own threads.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;

import java.awt.event.ActionEvent;

public class RefreshAction extends AbstractBaseAction {

	CurrentViewerMain cvMain = null;

	/**
	 * Creates a new instance of RefreshAction
	 */
	public RefreshAction(CurrentViewerMain panel) {
		super("letter.button.refresh", "refresh");
		cvMain = panel;
	}

	public void execute(ActionEvent e) {
		cvMain.doRefresh();
	}
}
