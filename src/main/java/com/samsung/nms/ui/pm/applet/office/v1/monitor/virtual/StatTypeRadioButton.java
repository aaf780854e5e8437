/*
 * Radio button carrying a statistic type string beside its visible label, returned unchanged by
 * getStatType.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor.virtual;

import javax.swing.JRadioButton;

class StatTypeRadioButton extends JRadioButton 
{
	private String statType;

	public StatTypeRadioButton(String test, String statType)
	{
		super(test);
		
		this.statType = statType;		
	}
	
	public String getStatType()
	{
		return statType;
	}

}
