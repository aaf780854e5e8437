/*
 * Returns the text's bytes in the platform default charset, without the length prefix the index
 * form adds.
 */
package com.samsung.nms.extract.snmp.value;

public class DisplayString implements ValueExtractor {
	public Object get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		byte[] bytes = value.getBytes();
		return bytes;
	}
}
