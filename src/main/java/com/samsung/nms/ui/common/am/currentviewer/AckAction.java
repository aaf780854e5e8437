/*
 * Swing action whose execute call forwards straight to setAlarmAcked on the CurrentViewerTable
 * passed to its constructor.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;

import java.awt.event.ActionEvent;

public class AckAction extends AbstractBaseAction {
	private CurrentViewerTable m_parent;

	public AckAction(CurrentViewerTable parent) {
		super("fm.ack", "current-ack");
		m_parent = parent;
	}

	public void execute(ActionEvent e) {
		m_parent.setAlarmAcked();
	}
}
