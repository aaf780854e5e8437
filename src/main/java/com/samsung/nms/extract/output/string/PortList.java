package com.samsung.nms.extract.output.string;

import java.math.BigInteger;
import java.util.Vector;

/**
 * Shows each octet as 8 binary digits, octets separated by spaces.
 */
public class PortList implements StringExtractor {
	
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
			
			// The leading zero byte makes BigInteger read the octet as unsigned, so 0x81 is 129,
			// not -127.
			byte[] oneByteArray = {0, byteArray[i]};
			
			BigInteger bInt = new BigInteger(oneByteArray);
			
			// e.g. bytes {0x81, 0x05} give "10000001 00000101".
			if(i < byteArray.length - 1){
				sb.append(getFullBitString(bInt.toString(2)) + " ");
			}
			else{
				sb.append(getFullBitString(bInt.toString(2)));
			}
				
		}

		return sb.toString();
	}
	
	private String getFullBitString(String bitString) throws Exception{
		
		StringBuffer sb = new StringBuffer();
		
		// Left-pads to 8 digits, e.g. "101" becomes "00000101".
		for(int i = bitString.length(); i < 8; i++){
			sb.append("0");
		}
		
		sb.append(bitString);
		
		return sb.toString();
	}

}
