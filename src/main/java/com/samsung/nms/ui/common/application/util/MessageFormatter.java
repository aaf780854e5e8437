/*
 * Formats one response map as a single line, the optional NE.NAME value followed by the localised
 * RESULT text, and appends it with a newline to the caller's buffer.
 */
package com.samsung.nms.ui.common.application.util;

import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.PrintfFormat;

import java.util.Map;
import java.util.Vector;

public class MessageFormatter {

	public static void parseResponse(Map message, StringBuffer buffer) {
		
		// Parsing NE Name
		// Parsing NE result
		StringBuffer printfFormat = new StringBuffer();
		Vector printfArgs = new Vector();
		if (message.get("NE.NAME") == null) {
			printfFormat.append("%s");
		} else {
			printfFormat.append("%s : %s");
			printfArgs.add(message.get("NE.NAME"));
		}

		String result = (String)message.get("RESULT");
		// An empty lookup for the RESULT key falls back to the generic failure text; e.g. NE.NAME
		// "NE1" with result text "Done" appends "NE1 : Done".
		if (MyI18N.getString(result).length() > 0) {
			printfArgs.add(MyI18N.getString(result));
		} else {
			printfArgs.add(MyI18N.getString("common.message.failure"));
		}
		PrintfFormat pf = new PrintfFormat(printfFormat.toString());		// C Style
		buffer.append(pf.sprintf(printfArgs.toArray()) + "\n");
		System.out.println(">>>>>>> MessageFormatter : " + buffer.toString());
	}
}
