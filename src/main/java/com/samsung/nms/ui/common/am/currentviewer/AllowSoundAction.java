/*
 * Swing action whose execute call forwards straight to removeInhibitCode on the CurrentViewerTable
 * given at construction.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;

import java.awt.event.ActionEvent;

public class AllowSoundAction extends AbstractBaseAction {
	private CurrentViewerTable m_parent;

	public AllowSoundAction(CurrentViewerTable parent) {
		super("fm.allowSound", "current-allowSound");
		m_parent = parent;
	}

	public void execute(ActionEvent e) {
		m_parent.removeInhibitCode();
	}
}
