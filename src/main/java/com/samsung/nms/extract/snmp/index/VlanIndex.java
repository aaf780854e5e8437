package com.samsung.nms.extract.snmp.index;

/**
 * <p>VlanIndex</p>
 * <p>VlanIndex Extractor</p>
 */

public class VlanIndex implements IndexExtractor {

	/**
	 * <p>
	 * get
	 * </p>
	 * 
	 * @return String value
	 * @param String neType, String neVersion, String syntax, String value
	 */
	public String get(String neType, String neVersion, String syntax, String value) {
		// Returns the index text unchanged; neType, neVersion and syntax are not used.
		return value;
	}

}
