/*
 * Uses the integer value text unchanged as its index component.
 */
package com.samsung.nms.extract.snmp.index;

public class Integer32 implements IndexExtractor {
	public String get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		return value;
	}
}
