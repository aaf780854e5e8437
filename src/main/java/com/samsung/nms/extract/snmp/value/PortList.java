/*
 * Parses quoted, space-separated binary tokens into one byte each.
 */
package com.samsung.nms.extract.snmp.value;

public class PortList implements ValueExtractor {
	public Object get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		value = value.replaceAll("\"", "");
		String[] bitString = value.split(" ");
		byte[] byteArray = new byte[bitString.length];
		for (int i = 0 ; i < byteArray.length ; ++i) {
			String token = bitString[i];
			int intValue = Integer.parseInt(token, 2);
			// Casting wraps values above 127, e.g. "10000000" is 128 and stored as -128; tokens
			// over eight bits lose their high bits.
			byteArray[i] = (byte) intValue;
		}
		return byteArray;
	}

}
