/*
 * Encodes text as a fixed-length string index: each byte of the default-charset encoding as an
 * unsigned decimal, dot-joined with no length prefix.
 */
package com.samsung.nms.extract.snmp.index;

public class FixedDisplayString implements IndexExtractor {
	public String get (String neType, String neVersion, String syntax, String value) throws Exception {
		byte[] bytes = value.getBytes();
		StringBuffer sb = new StringBuffer(); 
		// e.g. "ab" gives "97.98"; empty text gives "".
		for ( int i = 0 ; i < bytes.length ; ++i ) {
			int iValue = bytes[i];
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
