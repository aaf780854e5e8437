/*
 * Helpers for message maps and timestamps: extractMessage copies each column listed in the body's
 * COLUMN_NAME vector into a name-to-vector map stored back on the same message, and two formatters
 * build yyyy-MM-dd HH:mm:ss strings, one from the system clock and one from a byte array of at
 * least seven bytes.
 */
package com.samsung.nms.project.util;

import com.samsung.nms.extract.output.OutputExtractorHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class HandlerUtil {

    public static Map extractMessage(Map message) {

        Map respBody = (Map) message.get("BODY");
        Map extractBody = new HashMap();
        Vector columnName = (Vector) respBody.get("COLUMN_NAME");
        Vector columnValue = new Vector();
        int columnCount = 0;
        if (columnName != null) {
          columnCount = columnName.size();
        }

        for (int i = 0; i < columnCount; i++) {
          columnValue = new Vector();
          try {
			// A failed extraction is only printed, so that column maps to the empty vector created
			// just above.
			columnValue = OutputExtractorHelper.extractVector(message,(String) columnName.get(i));
		} catch (Exception e) {
			e.printStackTrace();
		}
          extractBody.put((String)columnName.get(i),columnValue);
        }
        // The caller's own message map is changed and then returned, so the extracted map is
        // reachable through either reference.
        message.put(ProjectDef.EXTRACT_BODY, extractBody);

        return message;
    }

	/**
	 * Current system date and time.
	 * @return date and time as yyyy-MM-dd HH:mm:ss
	 */
	public static String getDateTimeFromSys() {
		Date date = new Date();
		
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		String datetime = new String(formatter.format(date));
        return datetime;
	}
	
	// Byte 0-1 hold the year (big-endian), bytes 2-6 month, day, hour, minute, second.
	public static String getDateTimeFromMIB(Object value) {
		
		byte[] byteValue = (byte[])value;
		int j = 0;
		String str = "";
		Vector vec = new Vector();
		int y1 = byteValue[0] & 0xff;
		int y2 = byteValue[1] & 0xff;
		// Shifting the high byte left by 8 joins the two year bytes: 0x01 and 0x02 give 258, which
		// is printed as 0258.
		y1 = y1 << 8;
		DecimalFormat df = new DecimalFormat("0000");
		str = df.format(y1+y2); vec.add(str);
		for (int i = 2; i < 7; i++) {
			j = byteValue[i] & 0xff;
			df = new DecimalFormat("00");
			str = df.format(j); vec.add(str);
		}
		str = vec.get(0) + "-" + vec.get(1) + "-" + vec.get(2) + " " 
			+ vec.get(3) + ":" + vec.get(4) + ":" + vec.get(5);
		return str;
	}

}
