/*
 * Axis label generator that cuts the value to an int, raises negatives to 0 and adds a suffix by
 * type. For example, 5.9 gives "5H" for type 2 or any unknown type, and "6D" or "6M" for types 3
 * and 4, which count from 1.
 */
package com.samsung.nms.ui.pm.applet.office.v1;

import com.klg.jclass.chart.JCLabelGenerator;

class MyChartLabel implements JCLabelGenerator {
	int	type;

	// Type 2: Hourly, 3: Daily, 4: Monthly
	public MyChartLabel(int type){
      this.type = type;
    }

	public Object makeLabel(double value,int precision){
	int intValue = (int) value;
	String label = "";

	if (intValue < 0)
		intValue = 0;

	switch (type) {
		case 2:
			label = intValue + "H";
		break;
		case 3:
			intValue++;
			label = intValue + "D";
		break;
		case 4:
			intValue++;
			label = intValue + "M";
		break;
		default:
			label = intValue + "H";
	}

	return label;
}
}
