package com.samsung.nms.extract.snmp.value;

import com.samsung.nms.extract.snmp.BitsFactory;
import com.samsung.nms.extract.snmp.BitsNotFoundException;

import java.util.Map;

/**
 * Turns bit names joined by '&' into the octets of a BITS value. BITS.xml gives each name its bit
 * number; bit 0 is the highest bit of the first octet, so "a&c" with a=0, c=2 gives {0xA0}.
 */
public class BITS implements ValueExtractor {
	public Object get ( String neType, String neVersion, String syntax, String value ) throws Exception {
		Map map = BitsFactory.getInstance().get(neType, neVersion, syntax);
		String[] names = value.split("&");
		int[] bits = new int[names.length];
		int max = -1;
		for (int i = 0; i < names.length; i++) {
			String number = (map == null || names[i].length() == 0) ? null : (String) map.get(names[i]);
			if (number == null) {
				// An empty value sets no bit; any other unknown name is an error.
				if (value.length() == 0) {
					return new byte[0];
				}
				throw new BitsNotFoundException(neType, neVersion, syntax, names[i]);
			}
			bits[i] = Integer.parseInt(number);
			max = Math.max(max, bits[i]);
		}
		byte[] octets = new byte[max / 8 + 1];
		for (int i = 0; i < bits.length; i++) {
			octets[bits[i] / 8] |= (byte) (0x80 >> (bits[i] % 8));
		}
		return octets;
	}
}
