/*
 * Starts a new thread for each execute, which calls the panel's doSave, so the event thread
 * returns at once instead of waiting for the save.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;

import java.awt.event.ActionEvent;

public class SaveAction extends AbstractBaseAction {

	CurrentViewerMain cvMain = null;

	/**
	 * Creates a new instance of SaveAction
	 */
	public SaveAction(CurrentViewerMain panel) {
		super("letter.button.save", "save");
		cvMain = panel;
	}

	public void execute(ActionEvent e) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				cvMain.doSave();
			}
		});
		thread.start();
	}
}
