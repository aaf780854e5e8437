/*
 * Replaces, in place, each ifIndex held in the Vector under columnName with its location name from
 * getNameByIndex. Elements are first converted with toString, and lengths that no parser handles
 * become "UNKNOWN".
 */
package com.samsung.nms.ui.prj.epon;

import java.util.Map;
import java.util.Vector;

public class EponUtil {
	public static void transIfIndexToLocation(Map resBody, String columnName) {
		Vector ifIndexVector = (Vector)resBody.get(columnName);
		EponIndexMan man = new EponIndexMan();
		for (int i = 0; i < ifIndexVector.size(); i++) {
			String ifIndex = ifIndexVector.get(i).toString();
			String location = man.getNameByIndex(ifIndex);
			ifIndexVector.setElementAt(location, i);
		}
	}
}
