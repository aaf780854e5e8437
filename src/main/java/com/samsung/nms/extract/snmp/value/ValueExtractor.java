/*
 * Contract for turning one SNMP value string of a given syntax into a typed value object.
 */
package com.samsung.nms.extract.snmp.value;

public interface ValueExtractor {
	Object get ( String neType, String neVersion, String syntax, String value ) throws Exception  ;
}
