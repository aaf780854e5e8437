/*
 * Binds the pause button, through the two keys passed to the base action, to the panel's doPause,
 * called directly on the thread that delivers the event.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;

import java.awt.event.ActionEvent;

public class PauseResumeAction extends AbstractBaseAction {

	CurrentViewerMain cvMain = null;

	/**
	 * Creates a new instance of PauseResumeAction
	 */
	public PauseResumeAction(CurrentViewerMain panel) {
		super("letter.button.pause", "pause");
		cvMain = panel;
	}

	public void execute(ActionEvent e) {
		cvMain.doPause();
	}
}
