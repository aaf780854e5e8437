package com.samsung.nms.extract.output.string;

import java.math.BigInteger;
import java.util.Vector;

/**
 * Values arrive as BigInteger, since Counter64 reaches 2^64-1, beyond a signed long.
 */
public class Counter64 implements StringExtractor {
	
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
		// A null or non-BigInteger element throws.
		return ((BigInteger)value).toString();
	}

}
