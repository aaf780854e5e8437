/*
 * Static helpers that print SNMP byte and integer arrays as display strings, and that encode or
 * decode strings carried in dot-separated table indexes. In that index form a string appears as
 * its length followed by one decimal code per character. Each byte printer sign-extends the byte
 * to int, writes it in uppercase hex and keeps only the last two digits, so every byte prints as
 * exactly two digits. The Vector variants apply the single-value functions to each element in
 * order and return a new Vector.
 */
package com.samsung.nms.ui.prj.snmp;

import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class SnmpUtil {
	public static String toMacAddress(byte[] value) {
		StringBuffer strBuf = new StringBuffer();

		for (int j = 0; j < value.length; j++) {
			Byte b = new Byte(value[j]);
			int i = b.intValue();
			// Example: byte -1 becomes int -1, hex "FFFFFFFF", trimmed to "FF". Byte 10 gives "A",
			// padded to "0A". So {0, 26, -1} prints "00:1A:FF".
			String temp = Integer.toHexString(i).toUpperCase();
			if (temp.length() < 2) {
				strBuf.append('0');
				strBuf.append(temp);
			} else {
				strBuf.append(temp.substring(temp.length() - 2, temp.length()));
			}

			if (j < value.length - 1)
				strBuf.append(':');
		}

		return strBuf.toString();
	}

	/**
	 * Replaces the column's Vector in resBody with a new one, turning each byte[] into a MAC
	 * string and each null into "". The column must exist and hold only byte[] or null elements,
	 * otherwise this throws.
	 */
	public static void transDataIntoMacAddress(Map resBody, String colName) {
		Vector oldVec = (Vector) resBody.get(colName);
		Vector newVec = new Vector(oldVec.size());

		for (int i = 0; i < oldVec.size(); i++) {
			if (oldVec.get(i) == null) {
				newVec.add("");
			} else {
				byte[] byteVal = (byte[]) oldVec.get(i);
				newVec.add(SnmpUtil.toMacAddress(byteVal));
			}
		}

		resBody.put(colName, newVec);
	}

	/**
	 * Puts "Priority=0x" before the first byte, nothing between bytes 0 and 1, ", MAC=" after byte
	 * 1, and colons after that. Example: {0x80, 0, 0, 0x1A, 0x2B} gives "Priority=0x8000,
	 * MAC=00:1A:2B".
	 */
	public static String toBridgeId(byte[] value) {
		StringBuffer strBuf = new StringBuffer();

		for (int j = 0; j < value.length; j++) {
			Byte b = new Byte(value[j]);
			int i = b.intValue();

			if(j <1 ) strBuf.append("Priority=0x");

			String temp = Integer.toHexString(i).toUpperCase();
			if (temp.length() < 2) {
				strBuf.append('0');
				strBuf.append(temp);
			} else {
				strBuf.append(temp.substring(temp.length() - 2, temp.length()));
			}

			if (j < value.length - 1) {
				if(j > 1 ) {
					strBuf.append(':');
				} else if ( j == 1 ) {
					strBuf.append(", MAC=");
				}
			}
		}

		return strBuf.toString();
	}

	/**
	 * Example: {1, -2} gives "0x01 0xFE"; an empty array gives "".
	 */
	public static String toHexaString(byte[] value) {
		StringBuffer strBuf = new StringBuffer();

		for (int j = 0; j < value.length; j++) {
			Byte b = new Byte(value[j]);
			int i = b.intValue();
			strBuf.append("0x");
			String temp = Integer.toHexString(i).toUpperCase();
			if (temp.length() < 2) {
				strBuf.append('0');
				strBuf.append(temp);
			} else {
				strBuf.append(temp.substring(temp.length() - 2, temp.length()));
			}

			if (j < value.length - 1)
				strBuf.append(' ');
		}

		return strBuf.toString();
	}

	/**
	 * Each element is written in uppercase hexadecimal, not decimal: {1, 3, 6, 10} gives
	 * "1.3.6.A", and -1 gives "FFFFFFFF".
	 */
	public static String toObjectIndentifier(int[] value) {
		StringBuffer strBuf = new StringBuffer();

		for (int j = 0; j < value.length; j++) {
			Integer iValue = new Integer(value[j]);
			int i = iValue.intValue();
			String temp = Integer.toHexString(i).toUpperCase();
			strBuf.append(temp);

			if (j < value.length - 1)
				strBuf.append('.');
		}

		return strBuf.toString();
	}

	/**
	 * Example: "ab" gives "2.97.98", and "" gives "0". parseStringIndex reverses this form.
	 */
	public static String convertStrToAscii(String str) {
		StringBuffer strBuf = new StringBuffer();
		char ch;

		for (int ii = 0; ii < str.length(); ii++) {
			ch = str.charAt(ii);
			strBuf.append(".");
			strBuf.append((int) ch);
		}

		return str.length() + strBuf.toString();
	}

	/**
	 * Returns the idx-th dot-separated token, counting from 1, for idx 1 to 4, and "0" for any
	 * other idx. Consecutive dots produce no empty tokens. Asking for a token past the last one
	 * throws, e.g. "3.10" with idx 3, while "3.10.2" with idx 2 gives "10".
	 */
	public static String getFirstIdx(String str, int idx) {
		Vector vect = new Vector();
		StringTokenizer st = new StringTokenizer(str, ".");

		// Filling Vector
		//
		while (st.hasMoreTokens())
			vect.add(st.nextToken());

		// Retrieve proper value according to idx
		//
		switch (idx) {
			case 1 :
				return (String) vect.get(0);
			case 2 :
				return (String) vect.get(1);
			case 3 :
				return (String) vect.get(2);
			case 4 :
				return (String) vect.get(3);
			case 5 :
				return "0";
			default :
				return "0";
		}
	}

	/**
	 * Elements must be Strings; each is replaced by its first dot-separated token.
	 */
	public static Vector getFirstIdxVector(Vector vect) {
		Vector firstIndexVect = new Vector();
		String rowIndexString;

		for (int ii = 0; ii < vect.size(); ii++) {
			rowIndexString = (String) vect.get(ii);
			firstIndexVect.add(getFirstIdx(rowIndexString, 1));
		}

		return firstIndexVect;
	}

	//
	// This method is used to parse String Indentifier
	//
	public static String parseStringIndex(String index) {
		char ch;
		String chStr = null;
		StringBuffer strBuf = new StringBuffer();
		StringTokenizer st = new StringTokenizer(index, ".");
		int strLen = Integer.parseInt(st.nextToken());	// String length of real string

		for (int i = 0; i < strLen; i++) {
			chStr = st.nextToken();
			ch = (char) Integer.parseInt(chStr);
			strBuf.append(ch);
		}
		return strBuf.toString();
	}

	//
	// This method is used to parse String Indentifier
	//
	public static String parseStringIndices(String str, int index) {
		// With index 0 this decodes the string as parseStringIndex does. With index n > 0 it skips
		// the string's tokens and returns the n-th token after them, undecoded: "2.97.98.5.7" with
		// index 2 gives "7". If strLen + index is 0 or less, the loop does not run and null is
		// returned.
		char ch;
		String chStr = null;
		StringBuffer strBuf = new StringBuffer();
		StringTokenizer st = new StringTokenizer(str, ".");
		int strLen = Integer.parseInt(st.nextToken());	// String length of real string

		if (index == 0)
		{
			for (int i = 0; i < strLen; i++) {
				chStr = st.nextToken();
				ch = (char) Integer.parseInt(chStr);
				strBuf.append(ch);
			}
			return strBuf.toString();
		}
		else
		{
			for (int i = 0; i < strLen + index; i++)
				chStr = st.nextToken();
			return chStr;
		}
	}

	/**
	 * Elements must be Strings in the length-prefixed form, decoded one by one.
	 */
	public static Vector parseStringIndex(Vector vect) {
		String strOid = null;
		Vector strVec = new Vector();

		for (int i = 0; i < vect.size(); i++) {
			strOid = (String) vect.get(i);
			strVec.add(SnmpUtil.parseStringIndex(strOid));
		}
		return strVec;
	}
	
    /**
     * Applies parseStringIndices with the same index to each String element.
     */
    public static Vector parseStringIndices(Vector vect, int index) {
        String strOid = null;
        Vector strVec = new Vector();

        for (int i = 0; i < vect.size(); i++) {
            strOid = (String) vect.get(i);
            strVec.add(SnmpUtil.parseStringIndices(strOid,index));
        }
        return strVec;
    }
}
