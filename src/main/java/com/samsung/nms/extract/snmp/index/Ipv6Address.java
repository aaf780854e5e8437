/*
 * Converts full colon-hex IPv6 text into a dotted index of 16 unsigned octets, two per group.
 */
package com.samsung.nms.extract.snmp.index;

public class Ipv6Address implements IndexExtractor {

	private static int BYTE_LENGTH = 8;

	public String get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		value = value.replaceAll("\"", "");
		String[] byteString = value.split(":");
		// Compressed forms such as "fe80::1" split into fewer than eight parts and are rejected.
		if ( byteString.length != BYTE_LENGTH ) {
			throw new Exception(new StringBuffer().append("invalid IPv6 addess : ").append(value).toString());
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < BYTE_LENGTH; ++i) {
			String token = byteString[i];
			// Padding to four hex digits, e.g. "1" to "0001", keeps the two-digit split valid;
			// "fe80:0:0:0:0:0:0:1" yields "254.128.0.0.0.0.0.0.0.0.0.0.0.0.0.1".
			token = getTokenMadeBy4(token);
			String firstByteString = token.substring(0,2);
			String secondByteString = token.substring(2);
			int first = Integer.parseInt(firstByteString, 16);
			int second = Integer.parseInt(secondByteString, 16);
			sb.append(new StringBuffer().append(first).append(".").toString());
			if ( i < BYTE_LENGTH - 1 ) {
				sb.append(new StringBuffer().append(second).append(".").toString());				
			} else {
				sb.append(second);								
			}
		}

		return sb.toString();
	}

	/**
	 * Zeros are prepended only while the token is shorter than four characters.
	 */
	private String getTokenMadeBy4(String token) {
		StringBuffer sb = new StringBuffer();
		for (int i = token.length(); i< 4; ++i) {
			sb.append("0");
		}
		sb.append(token);
		return sb.toString();
	}
}
