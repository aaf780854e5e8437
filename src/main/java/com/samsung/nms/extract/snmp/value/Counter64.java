/*
 * Parses into a BigInteger, since unsigned 64-bit counts can exceed Long.MAX_VALUE.
 */
package com.samsung.nms.extract.snmp.value;

import java.math.BigInteger;

public class Counter64 implements ValueExtractor {
	public Object get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		return new BigInteger(value);
	}
}
