/*
 * Parses decimal text into a Long, which covers the full unsigned 32-bit range.
 */
package com.samsung.nms.extract.snmp.value;

public class Unsigned32 implements ValueExtractor {
	public Object get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		return new Long(value);
	}
}
