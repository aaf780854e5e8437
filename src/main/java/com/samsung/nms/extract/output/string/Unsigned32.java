/*
 * Turns each element of a Vector of Long values into its decimal string, keeping the input order.
 */
package com.samsung.nms.extract.output.string;

import java.util.Vector;

public class Unsigned32 implements StringExtractor {
	public Vector get(String neType, String neVersion, String syntax,
			Vector value) throws Exception {
		Vector strVector = new Vector(value.size());

		for (int i = 0; i < value.size(); i++) {
			strVector.add(getString(neType, neVersion, syntax, value.get(i)));
		}

		return strVector;
	}

	private String getString(String neType, String neVersion, String syntax,
			Object value) throws Exception {
		// Any element that is not a Long throws ClassCastException, and a null element fails on
		// toString.
		Long longValue = (Long) value;

		return longValue.toString();
	}
}
