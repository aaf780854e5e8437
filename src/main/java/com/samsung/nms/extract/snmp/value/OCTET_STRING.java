package com.samsung.nms.extract.snmp.value;

/**
 * Octets written as hex pairs separated by spaces, so "00 1a 2b" gives {0x00, 0x1a, 0x2b}. MacAddress,
 * BridgeId and the port-list columns of the command files hand their text on to this syntax.
 */
public class OCTET_STRING implements ValueExtractor {
	public Object get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		String[] pairs = value.replaceAll("\"", "").trim().split("\\s+");
		if (pairs.length == 1 && pairs[0].length() == 0) {
			return new byte[0];
		}
		byte[] bytes = new byte[pairs.length];
		for (int i = 0; i < pairs.length; i++) {
			bytes[i] = (byte) Integer.parseInt(pairs[i], 16);
		}
		return bytes;
	}
}
