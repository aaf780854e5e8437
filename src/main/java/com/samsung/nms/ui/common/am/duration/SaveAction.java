/*
 * Save button action that runs the panel's DurationManager save on a new thread, so the event
 * thread stays free while saving.
 */
package com.samsung.nms.ui.common.am.duration;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;

import java.awt.event.ActionEvent;

public class SaveAction extends AbstractBaseAction {
	DurationPanel durationPanel = null;
	public SaveAction(DurationPanel panel) {
		super("letter.button.save", "save");
		durationPanel = panel;
	}

	public void execute(ActionEvent e) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				durationPanel.durationManager.save();
			}
		});
		thread.start();
	}
}//SaveAction class
