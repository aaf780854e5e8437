/*
 * Radio button that carries a stat type string beside its label, so a handler can read getStatType
 * from the selected button.
 */
package com.samsung.nms.ui.pm.applet.office.v1.real;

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
