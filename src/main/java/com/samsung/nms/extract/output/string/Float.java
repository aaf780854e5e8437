package com.samsung.nms.extract.output.string;

import java.math.BigInteger;
import java.util.Vector;

/**
 * Reads each byte array as the raw bits of a 32-bit IEEE 754 float.
 */
public class Float implements StringExtractor {
	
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

		// Big-endian two's complement. An empty array throws NumberFormatException.
		BigInteger bint = new BigInteger(byteArray);
		
		// Keeps only the low 32 bits, so extra leading bytes are dropped.
		int intValue = bint.intValue();

		// e.g. bytes 3F 80 00 00 give "1.0".
		float floatValue = java.lang.Float.intBitsToFloat(intValue);
		
		return java.lang.Float.toString(floatValue);
	}

}
