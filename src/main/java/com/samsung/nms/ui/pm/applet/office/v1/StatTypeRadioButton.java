/*
 * Radio button that carries a statistics-type string, given to the constructor and read back with
 * getStatType.
 */
package com.samsung.nms.ui.pm.applet.office.v1;

import javax.swing.JRadioButton;

class StatTypeRadioButton extends JRadioButton {
	private String statType;
	
	public StatTypeRadioButton(String test, String statType) {
		super(test);
		this.statType = statType;
	}

	public String getStatType() {
		return statType;
	}
}
