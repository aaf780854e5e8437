/*
 * Hides the panel's alarm ID dialog without applying the selection, so the selected-ID model keeps
 * whatever it holds.
 */
package com.samsung.nms.ui.common.am.statistics;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;

import java.awt.event.ActionEvent;

public class CloseAlarmIDAction extends AbstractBaseAction {
	StatisticsPanel panel = null;
	public CloseAlarmIDAction(StatisticsPanel panel) {
		super("letter.button.close","close");
		this.panel = panel;
	}

	/**
	 * @param e		Action Event
	 */	
	public void execute(ActionEvent e) {
		panel.alarmIDDialog.setVisible(false);
	}
}
