/*
 * Print button action: its label and command keys go to the base action, and execute delegates
 * printing to the panel's DurationManager on the event thread.
 */
package com.samsung.nms.ui.common.am.duration;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;

import java.awt.event.ActionEvent;

public class PrintAction extends AbstractBaseAction {
	DurationPanel durationPanel = null;
	public PrintAction(DurationPanel parent) {
		super("letter.button.print", "print");
		this.durationPanel = parent;
	}

	public void execute(ActionEvent e) {
		durationPanel.durationManager.print();
	}
}//PrintAction class
