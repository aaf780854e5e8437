/*
 * Uses the axis value as a row index and returns that record's first field as the label. Negative
 * values clamp to row 0, and an index past the end gives an empty label.
 */
package com.samsung.nms.ui.pm.applet.office.v1.virtual;

import com.klg.jclass.chart.JCLabelGenerator;

import java.util.Vector;

public class MyChartLabelForFullPm implements JCLabelGenerator{
	Vector records;
	public  MyChartLabelForFullPm(Vector records){
		this.records=records;
	}
	public Object makeLabel(double v,  int origin){
		int idx=(int)v;
		String retStr="";
		if(idx<0) idx=0;
		if(idx>=records.size()) return retStr;
		Vector record=(Vector)records.get(idx);
		retStr=(String)record.get(0);

		return retStr;
	}

}
