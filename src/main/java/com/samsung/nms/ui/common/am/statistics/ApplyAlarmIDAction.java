/*
 * Applies the choice made in the panel's alarm ID dialog. Choosing the first radio button clears
 * the selected-ID model. With the second button chosen, an empty selection or one larger than the
 * series limit shows an information message and leaves the dialog open. Otherwise the panel's
 * alarm ID series settings are applied and the dialog is hidden.
 */
package com.samsung.nms.ui.common.am.statistics;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ApplyAlarmIDAction extends AbstractBaseAction {
	StatisticsPanel panel = null;
	public ApplyAlarmIDAction(StatisticsPanel panel) {
		super("letter.button.apply","apply");
		this.panel = panel;
	}

	/**
	 * @param e		Action Event
	 */	
	public void execute(ActionEvent e) {		
		
		if(panel.alarmIDRButton[0].isSelected()){
			panel.selectedModel.removeAllElements();
		}
		
		// This is reached after the clear above, so when the first button is chosen both checks
		// fail and the settings are applied.
		if(panel.alarmIDRButton[1].isSelected() && panel.selectedModel.isEmpty()){
			JOptionPane.showMessageDialog(panel,
										  MyI18N.getString("letter.message.noselectedalarm"),
										  "Information",
										  JOptionPane.INFORMATION_MESSAGE);

		}else if(panel.alarmIDRButton[1].isSelected() && panel.selectedModel.size()>panel.statisticsSeriesInfo.idMaxValue){
			JOptionPane.showMessageDialog(panel,
										  MyI18N.getString("letter.message.full")+ panel.statisticsSeriesInfo.idMaxValue,
										  "Information",
										  JOptionPane.INFORMATION_MESSAGE);
		}else{
			panel.setSeriesInfo("alarmID");
			panel.alarmIDDialog.setVisible(false);
		}
	}
}
