package com.samsung.nms.extract.output.string;

import java.util.Vector;

/**
 * Formats each byte-array value as two-digit hex groups.
 */
public class BridgeId implements StringExtractor {
	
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

		// A value that is not a byte array throws ClassCastException.
		byte[] byteArray = (byte[])value;
		
		StringBuffer sb = new StringBuffer();
		
		for(int i = 0; i < byteArray.length; i++){
			
			// Masking turns a negative byte into 0..255, so 0xF0 prints as "f0", not "fffffff0".
			int iValue = byteArray[i] & 0xFF;
			
			if(i == 0 ){
				sb.append(getFullHexaString(Integer.toHexString(iValue)));
			}else if(i == 1){
				sb.append(getFullHexaString(Integer.toHexString(iValue)) + " ");
			}
			
			
			// Every later byte but the last is followed by a colon.
			else if(i < byteArray.length - 1){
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
		
		// Left-pads to two hex digits, e.g. "a" becomes "0a".
		for(int i = hexaString.length(); i < 2; i++){
			sb.append("0");
		}
		
		sb.append(hexaString);
		
		return sb.toString();
	}

}
