/*
 * Converts colon-separated MAC text to space-separated form and delegates to the extractor
 * registered for "OCTET STRING", rewrapping any failure.
 */
package com.samsung.nms.extract.snmp.index;

public class MacAddress implements IndexExtractor {
	public String get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		value = value.replaceAll("\"", "");
		// e.g. "00:11:22:33:44:55" becomes "00 11 22 33 44 55".
		String virtualValue = value.replaceAll(":"," ");
		String virtualSyntax = "OCTET STRING";
		String valueString = null;
		try {
			IndexExtractor extr = IndexExtractorContainer.getInstance().get(virtualSyntax);
			valueString = extr.get(neType, neVersion, virtualSyntax, virtualValue);
		} catch(Exception e) {
			throw new Exception(new StringBuffer().append("invalid index for MacAddress : ").append(value).toString());
		}
		return valueString;
	}
}
