/*
 * Reshapes bridge identifier text into MAC form and returns whatever the "MacAddress" value
 * extractor produces for it.
 */
package com.samsung.nms.extract.snmp.value;

public class BridgeId implements ValueExtractor {
	public Object get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		value = value.replaceAll("\"", "");
		// Index 4 is skipped as a separator, e.g. "8000 00:11:22:33:44:55" becomes
		// "80:00:00:11:22:33:44:55"; input under five characters throws outside the try.
		String firstByte = value.substring(0, 2);
		String secondByte = value.substring(2, 4);
		String macAddress = value.substring(5);
		String virtualValue = new StringBuffer().append(firstByte).append(":").append(secondByte).append(":").append(macAddress).toString();
		String virtualSyntax = "MacAddress";
		Object valueObj = null;
		try {
			ValueExtractor extr = ValueExtractorContainer.getInstance().get(virtualSyntax);
			valueObj = extr.get(neType, neVersion, virtualSyntax, virtualValue);
		} catch(Exception e) {
			// Any failure, including a null extractor, is replaced by one message without the
			// cause.
			throw new Exception(new StringBuffer().append("invalid value for BridgeId : ").append(value).toString());
		}
		return valueObj;
	}
}
