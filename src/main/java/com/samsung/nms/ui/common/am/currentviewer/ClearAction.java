/*
 * Swing action whose execute call forwards straight to setAlarmCleared on the CurrentViewerTable
 * passed to its constructor.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;

import java.awt.event.ActionEvent;

public class ClearAction extends AbstractBaseAction {
	private CurrentViewerTable m_parent;

	public ClearAction(CurrentViewerTable parent) {
		super("fm.clear", "current-clear");
		m_parent = parent;
	}

	public void execute(ActionEvent e) {
		m_parent.setAlarmCleared();
	}
}
