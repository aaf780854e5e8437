/*
 * Returns the parsed float's raw IEEE 754 bits as minimal two's-complement bytes: 1.0 gives 3F 80
 * 00 00, 0.0 one byte.
 */
package com.samsung.nms.extract.snmp.value;

import java.math.BigInteger;

public class Float implements ValueExtractor {
	public Object get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		float floatValue = java.lang.Float.valueOf(value);
		int intValue = java.lang.Float.floatToRawIntBits(floatValue);
		BigInteger bint = new BigInteger(Integer.toString(intValue));
		return  bint.toByteArray();
	}
}
