/*
 * Forwards each execute to addInhibitCode on the table given at construction, on the thread that
 * delivers the event.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;

import java.awt.event.ActionEvent;

public class InhibitSoundAction extends AbstractBaseAction {

    private CurrentViewerTable m_parent;

    public InhibitSoundAction(CurrentViewerTable parent){
	super("fm.inhibitSound", "current-inhibitSound");
	m_parent = parent;
    }

    public void execute(ActionEvent e){
	m_parent.addInhibitCode();
    }
}
