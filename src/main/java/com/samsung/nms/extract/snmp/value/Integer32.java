/*
 * Parses decimal text into an Integer; values outside the signed 32-bit range throw
 * NumberFormatException.
 */
package com.samsung.nms.extract.snmp.value;

public class Integer32 implements ValueExtractor {
	public Object get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		return new Integer(value);
	}
}
