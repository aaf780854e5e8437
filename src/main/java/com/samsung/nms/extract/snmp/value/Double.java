/*
 * Returns the parsed double's raw IEEE 754 bits as minimal two's-complement bytes, so 1.0 gives
 * eight bytes but 0.0 only one.
 */
package com.samsung.nms.extract.snmp.value;

import java.math.BigInteger;

public class Double implements ValueExtractor {
	public Object get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		double doubleValue = java.lang.Double.valueOf(value);
		long longValue = java.lang.Double.doubleToRawLongBits(doubleValue);
		BigInteger bint = new BigInteger(Long.toString(longValue));
		return bint.toByteArray();
	}
}
