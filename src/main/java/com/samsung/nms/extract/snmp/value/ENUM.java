package com.samsung.nms.extract.snmp.value;

import com.samsung.nms.extract.snmp.EnumFactory;
import com.samsung.nms.extract.snmp.EnumNotFoundException;

import java.util.Map;

/**
 * Turns an ENUM name into its number, from the syntax section of ENUM.xml.
 */
public class ENUM implements ValueExtractor {
	public Object get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		Map map = EnumFactory.getInstance().get(neType, neVersion, syntax);
		String number = (map == null) ? null : (String) map.get(value);
		if (number == null) {
			throw new EnumNotFoundException(neType, neVersion, syntax, value);
		}
		return new Integer(number);
	}
}
