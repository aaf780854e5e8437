/*
 * Encodes text as a variable-length string index: the byte count, then each byte as an unsigned
 * decimal, all joined by dots.
 */
package com.samsung.nms.extract.snmp.index;

public class DisplayString implements IndexExtractor {
	public String get (String neType, String neVersion, String syntax, String value) throws Exception {
		byte[] bytes = value.getBytes();
		StringBuffer sb = new StringBuffer(); 
		// e.g. "ab" gives "2.97.98", while empty text gives just "0".
		if ( bytes.length > 0) {
			sb.append(new StringBuffer().append(bytes.length).append(".").toString());
		} else {
			sb.append(bytes.length);
		}
		for ( int i = 0 ; i < bytes.length ; ++i ) {
			int iValue = bytes[i];
			// Java bytes are signed, so adding 256 maps e.g. -61 to 195.
			if ( iValue < 0 ) {
				iValue +=  256;
			}
			if ( i < bytes.length - 1 ){
				sb.append(new StringBuffer().append(iValue).append(".").toString());
			} else {
				sb.append(iValue);				
			}
		}
		return sb.toString();
	}
}
