/*
 * Radio button that carries a stat-type string, fixed at construction and returned by getStatType.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor.real;

import javax.swing.JRadioButton;

class StatTypeRadioButton extends JRadioButton {

	private String statType;

	public StatTypeRadioButton(String test, String statType) {
		super(test);
		this.statType = statType;
	}

	public String getStatType() {
		return this.statType;
	}

}
