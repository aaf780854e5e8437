package com.samsung.nms.extract.snmp.value;

/**
 * <p>VlanIndex</p>
 * <p>VlanIndex Extractor</p>
 */

public class VlanIndex implements ValueExtractor {

	/**
	 * <p>
	 * get
	 * </p>
	 * 
	 * @return Object value
	 * @param String  neType, String neVersion, String syntax, String value
	 */
	public Object get(String neType, String neVersion, String syntax, String value) {
		// Non-numeric or null text throws NumberFormatException.
		return new Long(value);
	}

}
