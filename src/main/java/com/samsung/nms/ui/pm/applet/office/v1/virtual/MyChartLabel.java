/*
 * Turns an axis value into a label by type, with negatives clamped to 0. Types 3 and 4 count from
 * 1 with D or M, and all others count from 0 with H; for example, 2.7 with type 3 gives 3D.
 */
package com.samsung.nms.ui.pm.applet.office.v1.virtual;

import com.klg.jclass.chart.JCLabelGenerator;

class MyChartLabel implements JCLabelGenerator{
	int type;
	public  MyChartLabel(int type){
		this.type=type;
	}
	public Object makeLabel(double v,  int origin){
		int idx=(int)v;
		String retStr="";
		if(idx<0) idx=0;
		switch(type){
		case 2: // HOUR
			retStr=""+(idx)+"H";
			break;
		case 3: // DAY
			retStr=""+(idx+1)+"D";
			break;
		case 4: // MONTH
			retStr=""+(idx+1)+"M";
			break;

		default:
			retStr=""+(idx)+"H";
			break;
	}
	return retStr;
	}

}
