/*
 * Turns quoted, space-separated binary octets into a dotted decimal index, e.g. "10000000
 * 00000001" gives "128.1".
 */
package com.samsung.nms.extract.snmp.index;

public class PortList implements IndexExtractor {
	public String get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		value = value.replaceAll("\"", "");
		String[] byteString = value.split(" ");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < byteString.length ; ++i) {
			String token = byteString[i];
			// Non-binary tokens, or empty input that splits to one empty token, throw
			// NumberFormatException.
			int intValue = Integer.parseInt(token, 2);
			if ( i < byteString.length - 1 ) {
				sb.append(new StringBuffer().append(intValue).append(".").toString());				
			} else {
				sb.append(intValue);
			}
		}
		return sb.toString();	}
}
