package com.samsung.nms.extract.output.string;

import java.util.Vector;

/**
 * Implementations are loaded by simple class name and need a public no-argument constructor.
 */
public interface StringExtractor {
	
	/**
	 * ValueVector 로부터 Syntax 에 맞추어 문자열로 변환한다
	 * 
	 * @param valueVector: Snmp 에서 받은 Vector
	 * @param syntax: 변환에 사용할 구문
	 * 
	 * @return Vector
	 * @throws Exception
	 */
	public Vector get(String neType, String neVersion, String syntax, Vector valueVector) throws Exception;
	
}
