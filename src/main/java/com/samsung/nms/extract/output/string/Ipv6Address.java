package com.samsung.nms.extract.output.string;

import java.net.InetAddress;
import java.util.Vector;

/**
 * Builds an address text from raw bytes; invalid input yields an empty string instead of an error.
 */
public class Ipv6Address implements StringExtractor {
	
	/**
	 * ValueVector 로부터 Syntax 에 맞추어 문자열로 변환한다
	 * 
	 * @param valueVector: Snmp 에서 받은 Vector
	 * @param syntax: 변환에 사용할 구문
	 * 
	 * @return Vector
	 * @throws Exception
	 */
	public Vector get(String neType, String neVersion, String syntax, Vector valueVector) throws Exception {
		
		Vector strVector = new Vector(valueVector.size());
		
		for (int i=0; i<valueVector.size(); i++){
			strVector.add(getString(neType, neVersion, syntax, valueVector.get(i)));			
		}

		return strVector;
	}
	
	/**
	 * 하나의 value 객체로 부터 문자열을 변환하여 추출한다
	 * 
	 * @param value: value 객체
	 * 
	 * @return String
	 * @throws Exception
	 */
	private String getString(String neType, String neVersion, String syntax, Object value) throws Exception{
		
		byte[] byteArray = (byte[])value;
	
		/** 유효한 주소가 아니면 빈 문자열을 반환한다 */
		String addressString = "";
		try
		{
			// getByAddress accepts only 4 or 16 bytes. Other lengths throw, leaving the empty
			// string.
			InetAddress address = InetAddress.getByAddress(byteArray);
			// A 4-byte array prints in IPv4 form; the leading "/" of toString is dropped.
			addressString = address.toString().substring(1);
		}catch(Exception ignore) { }
		
		return addressString;
	}
}
