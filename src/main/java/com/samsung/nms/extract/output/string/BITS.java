package com.samsung.nms.extract.output.string;

import com.samsung.nms.extract.output.BitsFactory;

import java.util.Map;
import java.util.Vector;

/**
 * Shows the set bits of each BITS value by their names from BITS.xml, joined by '&' (bit 0 is the
 * highest bit of the first octet); a bit the section lacks is shown by its number.
 */
public class BITS implements StringExtractor {

	public Vector get(String neType, String neVersion, String syntax, Vector valueVector) throws Exception {

		Map map = BitsFactory.getInstance().get(neType, neVersion, syntax);
		Vector strVector = new Vector(valueVector.size());

		for (int i=0; i<valueVector.size(); i++){
			byte[] octets = (byte[]) valueVector.get(i);
			StringBuffer sb = new StringBuffer();
			for (int bit = 0; bit < octets.length * 8; bit++) {
				if ((octets[bit / 8] & (0x80 >> (bit % 8))) != 0) {
					String name = (map == null) ? null : (String) map.get(String.valueOf(bit));
					if (sb.length() > 0) {
						sb.append("&");
					}
					sb.append(name != null ? name : String.valueOf(bit));
				}
			}
			strVector.add(sb.toString());
		}

		return strVector;
	}

}
