package com.samsung.nms.extract.output.string;

import java.util.Vector;

/**
 * Formats each byte array as colon-separated two-digit hex.
 */
public class MacAddress implements StringExtractor {
	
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
		
		StringBuffer sb = new StringBuffer();
		
		for(int i = 0; i < byteArray.length; i++){
			
			// Java uses only the low 5 bits of an int shift count, so this shifts by 0. iValue is
			// the sign-extended byte, e.g. 0xF0 gives "fffffff0".
			int iValue = byteArray[i] >>> 0x20;
			
			if(i < byteArray.length - 1){
				sb.append(getFullHexaString(Integer.toHexString(iValue)) + ":");
			}
			else{
				sb.append(getFullHexaString(Integer.toHexString(iValue)));
			}
				
		}

		return sb.toString();
	}
	
	private String getFullHexaString(String hexaString) throws Exception{
		
		StringBuffer sb = new StringBuffer();
		
		int length = hexaString.length();
		
		if(length > 2){
			// Keeps the last two hex digits, turning "fffffff0" into "f0".
			hexaString = hexaString.substring(length - 2);
		}
		else if(length < 2){
			// A single digit is padded, e.g. "a" becomes "0a".
			sb.append("0");
		}
		
		sb.append(hexaString);
		
		return sb.toString();
	}
}
