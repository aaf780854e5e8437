package com.samsung.nms.extract.snmp.index;

/**
 * Octets written as hex pairs separated by spaces, as index components: "00 1a 2b" gives
 * "0.26.43". No length comes first: MacAddress and BridgeId, which hand their text on to this
 * syntax, are fixed-size indexes.
 */
public class OCTET_STRING implements IndexExtractor {
	public String get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		String[] pairs = value.replaceAll("\"", "").trim().split("\\s+");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < pairs.length && pairs[i].length() > 0; i++) {
			if (i > 0) {
				sb.append(".");
			}
			sb.append(Integer.parseInt(pairs[i], 16));
		}
		return sb.toString();
	}
}
