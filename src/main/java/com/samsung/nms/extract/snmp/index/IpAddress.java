/*
 * Uses the address text unchanged as its index, with no reformatting or checking.
 */
package com.samsung.nms.extract.snmp.index;

public class IpAddress implements IndexExtractor {
	public String get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		return value;		
	}
}
