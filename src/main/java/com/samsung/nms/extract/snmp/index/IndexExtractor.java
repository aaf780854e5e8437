/*
 * Contract for turning one SNMP value string of a given syntax into its index text.
 */
package com.samsung.nms.extract.snmp.index;

public interface IndexExtractor {
	String get ( String neType, String neVersion, String syntax, String value ) throws Exception  ;
}
