/*
 * Strips quotes, parses with InetAddress.getByName and returns the raw address bytes, accepting
 * compressed forms such as "fe80::1".
 */
package com.samsung.nms.extract.snmp.value;

import java.net.InetAddress;

public class Ipv6Address implements ValueExtractor {

	public Object get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		value = value.replaceAll("\"", "");
		InetAddress address = InetAddress.getByName(value);
		return address.getAddress();
	}
}
