package com.samsung.nms.extract.output.string;

import com.samsung.nms.extract.output.EnumFactory;

import java.util.Map;
import java.util.Vector;

/**
 * Shows each number by its ENUM name from ENUM.xml; a number the section lacks is shown as is.
 */
public class ENUM implements StringExtractor {

	public Vector get(String neType, String neVersion, String syntax, Vector valueVector) throws Exception {

		Map map = EnumFactory.getInstance().get(neType, neVersion, syntax);
		Vector strVector = new Vector(valueVector.size());

		for (int i=0; i<valueVector.size(); i++){
			String value = String.valueOf(valueVector.get(i));
			String name = (map == null) ? null : (String) map.get(value);
			strVector.add(name != null ? name : value);
		}

		return strVector;
	}

}
