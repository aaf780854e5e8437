/*
 * Starts a new thread for each execute, which calls the panel's doPrint, so the event thread
 * returns at once; two clicks give two threads running doPrint.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;

import java.awt.event.ActionEvent;

public class PrintAction extends AbstractBaseAction {

	
	CurrentViewerMain cvMain = null;

	/**
	 * Creates a new instance of PrintAction
	 */
	public PrintAction(CurrentViewerMain panel) {
		super("letter.button.print", "print");
		cvMain = panel;
	}

	public void execute(ActionEvent e) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				cvMain.doPrint();
			}
		});
		thread.start();		
	}
}
