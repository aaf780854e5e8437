/*
 * A radio button that carries a statistics-type string alongside its visible label.
 */
package com.samsung.nms.ui.pm.applet.office.v1.virtual;

import javax.swing.JRadioButton;

class StatTypeRadioButton extends JRadioButton {

	private String statType;

	public StatTypeRadioButton(String text, String statType) {
		super(text);
		this.statType = statType;
	}

	public String getStatType() {
		return statType;
	}

}
