/*
 * Label generator that uses the axis value, cut to an int, as a row index into the stored records
 * and returns that row's first cell. Negative values read row 0, indexes past the end give an
 * empty label, and 2.7 reads row 2.
 */
package com.samsung.nms.ui.pm.applet.office.v1;

import com.klg.jclass.chart.JCLabelGenerator;

import java.util.Vector;

public class MyChartLabelForFullPm implements JCLabelGenerator {
	Vector records;
	
	public MyChartLabelForFullPm(Vector records){
		this.records = records;
	}
	
	public Object makeLabel(double value, int precision){
		int intValue = (int)value;
		String label = "";
		if(intValue < 0)
			intValue = 0;
		if(intValue >= records.size())
			return label;
		Vector record = (Vector)records.get(intValue);
		label = (String)record.get(0);
		
		return label;
	}
}
