/*
 * Converts colon-separated MAC text to space-separated octets and returns the result of the value
 * extractor registered for "OCTET STRING".
 */
package com.samsung.nms.extract.snmp.value;

public class MacAddress implements ValueExtractor {
	public Object get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		value = value.replaceAll("\"", "");
		String virtualValue = value.replaceAll(":"," ");
		String virtualSyntax = "OCTET STRING";
		Object valueObj = null;
		try {
			ValueExtractor extr = ValueExtractorContainer.getInstance().get(virtualSyntax);
			valueObj = extr.get(neType, neVersion, virtualSyntax, virtualValue);
		} catch(Exception e) {
			// Any failure, including a null extractor from the container, becomes one message
			// without the cause.
			throw new Exception(new StringBuffer().append("invalid value for MacAddress : ").append(value).toString());
		}
		return valueObj;
	}
}
