package com.samsung.nms.extract.snmp.index;

import com.samsung.nms.extract.snmp.EnumFactory;
import com.samsung.nms.extract.snmp.EnumNotFoundException;

import java.util.Map;

/**
 * Turns an ENUM name into its number, which is the index text.
 */
public class ENUM implements IndexExtractor {
	public String get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		Map map = EnumFactory.getInstance().get(neType, neVersion, syntax);
		String number = (map == null) ? null : (String) map.get(value);
		if (number == null) {
			throw new EnumNotFoundException(neType, neVersion, syntax, value);
		}
		return number;
	}
}
