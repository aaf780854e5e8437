/*
 * Forwards each execute to setAlarmUnacked on the table given at construction, on the thread that
 * delivers the event.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;

import java.awt.event.ActionEvent;

public class UnackAction extends AbstractBaseAction{

	private CurrentViewerTable m_parent;

	public UnackAction(CurrentViewerTable parent){
		super("fm.unack", "current-unack");
		m_parent = parent;
	}

	public void execute(ActionEvent e){
		m_parent.setAlarmUnacked();
	}
}
