/*
 * Resolves the text with InetAddress.getByName, so a host name rather than a literal address
 * triggers a name lookup.
 */
package com.samsung.nms.extract.snmp.value;

import java.net.InetAddress;

public class IpAddress implements ValueExtractor {
	public Object get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		return InetAddress.getByName(value);
	}
}
