/*
 * Static helpers for a Struts web UI that shows monitored statistics. They build header maps and
 * SNMP parameter tables from request parameters or DynaActionForm fields. They convert raw column
 * vectors in a response body map (bytes, integers, addresses, times, enum codes) into display
 * strings, and lay those columns out as arrays of vectors, optionally filtered by a '*' wildcard
 * key and cut to a page window. In the body map, the "COLUMN_NAME" vector lists column keys, and
 * each key maps to a vector of values indexed by row. The conversion methods rewrite that vector
 * or put a new one under the same key, so they should run before getColumnValues turns each value
 * into a string. getPageInfo builds the table that the paged getColumnValues overloads read, and
 * no state is kept between calls.
 */
package com.samsung.nms.ui.pm.office.v1.statmon;

import com.samsung.nms.extract.output.OutputExtractor;
import com.samsung.nms.extract.output.OutputExtractorHelper;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.DynaActionForm;

/**
 * Holds only static methods and no fields, so callers use it without creating an instance.
 */
public class StatMonCommonLib {

	/**
	 * Returns the third "/"-separated segment of target, e.g. "a/b/c/d" gives "c" and "/x/y" gives
	 * "y", because the leading slash yields an empty first element. A target with fewer than three
	 * segments throws ArrayIndexOutOfBoundsException, and a null target throws
	 * NullPointerException.
	 */
	public static String getNeName(String target) {
		String neName = null;
		String temp[] = target.split("/");
		neName = temp[2];		
		return neName;
	}
	/**
	 * Finds the column whose name equals monAttr ignoring case and lays its values out as rows of
	 * exactly eight strings, padding unused cells with "-". Returns null when there are no column
	 * names, when no column matches, or when the value vector is missing. An empty value vector
	 * gives an empty array. For example, 19 values give rows filled at j = 7 and 15, plus a third
	 * row stored at j = 18 whose cells 3 to 7 stay "-".
	 */
	public static Vector[] getData(Map respBody,String monAttr) {

		System.out.println("getData( Map respBody, String monAttr)");

		Vector columnNames  = (Vector) respBody.get("COLUMN_NAME");  
		Vector columnTypes = (Vector) respBody.get("COLUMN_TYPE");  
		Vector columnSyntaxs = (Vector) respBody.get("COLUMN_SYNTAX");  
		Vector tempValues = new Vector();

		Vector values[] = null;

		if(columnNames == null || columnNames.size() == 0)
			return null;

		for(int i = 0; i < columnNames.size(); i++) {
			if(columnNames.get(i).toString().compareToIgnoreCase(monAttr) == 0 ) {
				tempValues = (Vector) respBody.get(monAttr);		 				
				if(tempValues == null)
					return null;

				int valueCnt = tempValues.size();
				int rowCnt = 0;

				// valueCnt / 8 is integer division done before boxing, so the Float holds a whole
				// number and the remainder check adds one row for a partial tail: 19 gives 2 + 1 =
				// 3 rows.
				Float temp = new Float (valueCnt /8);
				if(valueCnt%8 == 0)
					rowCnt = temp.intValue();
				else
					rowCnt = temp.intValue()+1;


				values = new Vector[rowCnt];

				int row = 0;
				Vector value =  new Vector();

				// The row is pre-filled with eight placeholders so that set(j % 8) always has a
				// slot to overwrite.
				for(int j = 0; j < 8; j++) 
					value.add("-");				

				// split the values into rows of 8, padding unused cells with "-"
				for(int j = 0; j < valueCnt; j++) {

					value.set(j%8, tempValues.get(j).toString());

					// Index 7 closes a full row, which is stored, and a fresh padded row is
					// started for the next value.
					if(j%8 == 7) {

						values[row] = value;

						value = new Vector();

						for(int k = 0; k < 8; k++) 
							value.add("-");	

						row++;					
					}

					// A partial last row is stored only when the count is not a multiple of eight;
					// otherwise the last row was already stored at j % 8 == 7.
					if(valueCnt%8 != 0 && j == valueCnt -1) {
						values[row] = value;
					}

				}		 				
			}			
		}		
		System.out.println(" Values = "+ values);
		return values;
	}

	/**
	 * Replaces each byte[] element with its escaped string, and any other element, including null,
	 * with "-". The vector is changed in place, so the map already sees the result without a put.
	 * Exceptions are printed and swallowed, which leaves the elements converted so far.
	 */
	public static void rehashStr(Map rBody,String keyValue) {

		System.out.println(keyValue);
		try{

			Vector tempVec = (Vector) rBody.get(keyValue);
			if(tempVec == null || tempVec.size() == 0) {
				System.out.println("rehashStr :: Value is null or Size is zero");
				return ;
			}			

			for(int i = 0; i < tempVec.size(); i++) {
				if(tempVec.get(i) instanceof byte[] ) {
					byte[] obj = (byte[])tempVec.get(i);
					if(obj == null) {	
						System.out.println("rehashStr :: Real Object Value is null or Size is zero");

					} 
					// new String(byte[]) decodes with the platform default charset before the HTML
					// escaping is applied.
					tempVec.setElementAt(replaceSpecialChar(new String(obj)),i);
				} else {
					tempVec.setElementAt("-", i);
				} 				
			}

		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Each element must be a byte[]. It is replaced by the signed decimal values of its bytes
	 * joined with no separator, so {1, -1, 10} gives "1-110". A non-byte[] element raises
	 * ClassCastException, which is caught, and earlier elements stay converted.
	 */
	public static void rehashBody(Map rBody,String keyValue) {
		try{
			Vector tempVec = (Vector) rBody.get(keyValue);
			if(tempVec == null || tempVec.size() == 0)
				return ;
			
			for(int i = 0; i < tempVec.size(); i++) {
				String tempStr = new String();
				byte[] tempValue = (byte[])tempVec.elementAt(i);
				ByteArrayInputStream tempBS = new ByteArrayInputStream(tempValue);
				// available() stays equal to the array length because no byte is read from the
				// stream, so the loop covers the whole array.
				for(int j = 0; j < tempBS.available(); j++) {
				
					Byte tempByte = new Byte(tempValue[j]);
					tempStr += tempByte.intValue();
				}
				tempVec.setElementAt(tempStr,i);
			}
			rBody.put(keyValue, tempVec);
		
		}catch(Exception ex) {
			ex.printStackTrace();
		} 
	}
	// concatenates the decimal values of the bytes
	public static String toHexString(byte[] value) {
		// For example {0x0A, (byte)0xFF} gives "10-1", since bytes are signed, and an empty array
		// gives "".
		String tempStr = new String();
		ByteArrayInputStream tempBS = new ByteArrayInputStream(value);
		for(int j = 0; j < tempBS.available(); j++) {
			
			Byte tempByte = new Byte(value[j]);
			tempStr += tempByte.intValue();
			
		}
		return tempStr;
	}

	// byte[] values -> trimmed, escaped String
	public static void octetToStr(Map rBody,String keyValue) {
		System.out.println("octetToStr()");
		try {
			// Only null is rejected here; an empty vector loops zero times and is put back
			// unchanged.
			Vector tempVec = (Vector) rBody.get(keyValue);
			if(tempVec == null) {
				System.out.println("octetToStr : "+keyValue+" is null or size is 0 ");
				return ;
			}

			for(int i = 0; i < tempVec.size(); i++) {

				// Every element must be a byte[]. A null or other element throws inside the loop,
				// is caught, and leaves earlier elements already converted.
				byte[] tempValue = (byte[])tempVec.elementAt(i);

				// Decoded with the platform default charset.
				String tempStr = new String(tempValue);
				// Trimming before escaping removes outer spaces instead of turning them into
				// &nbsp;.
				tempStr = tempStr.trim();
				tempStr = replaceSpecialChar(tempStr);
				System.out.println("[STR] : " +tempStr);
				tempVec.setElementAt(tempStr, i);

			}
			rBody.put(keyValue, tempVec);

		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	// Integer values -> String (0 -> "-", 65535 -> "None")
	public static void numberToStrNum(Map rBody,String keyValue) {

		try{
			Vector tempVec = (Vector) rBody.get(keyValue);
			if(tempVec == null || tempVec.size() == 0 ) {
				System.out.println("numberToStrNum : "+keyValue+" is null or size is 0 ");
				return ;
			}

			for(int i = 0; i < tempVec.size(); i++) {
				String tempStr = new String();

				// Elements must be Integer. A null element becomes "", and another type throws
				// ClassCastException, which is caught after earlier elements were replaced.
				Integer tempValue = (Integer)tempVec.elementAt(i);
				System.out.println(keyValue +" : "+tempValue);
				if(tempValue == null ) {
					tempStr = "";
				} else if(tempValue.intValue() == 0) {
					tempStr = "-";
				} else if(tempValue.intValue() == 65535) {
					tempStr = "None";
				} else {
					tempStr = tempValue.toString();
				}
				tempVec.setElementAt(tempStr, i);
			}
			rBody.put(keyValue, tempVec);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}

	}
	/**
	 * Reads NE.TYPE and NE.VERSION from the message and the column vector from its "BODY" map,
	 * then has OutputExtractor.getStringVector map the values through enumSyntax. The result
	 * replaces the column. On any exception the failure is logged and the method returns before
	 * the completion message.
	 */
	public static void rehashEnum(Map rMsg, String keyValue, String enumSyntax) {

		try {
			String  ne_type_str = (String)rMsg.get("NE.TYPE");
			String ne_ver_str = (String)rMsg.get("NE.VERSION");
			Map rBody = (Map)rMsg.get("BODY");
			Vector value_vec = (Vector)rBody.get(keyValue);

			Vector str_value_vec = OutputExtractor.getStringVector(ne_type_str, ne_ver_str, enumSyntax, value_vec);
			rBody.put(keyValue, str_value_vec);
			// Puts back the same BODY map object that was read above.
			rMsg.put("BODY", rBody);

		} catch (Exception ex) {
			System.out.println("Type Conversion Fail... ["+keyValue+"]");
			ex.printStackTrace();
			return;
		}
		System.out.println("Type Conversion Complete... ["+keyValue+"]");
	}

	public static void transInetAddressIntoString(Map responseBody, String columnName) {
		Vector inetAddrVec = (Vector) responseBody.get(columnName);
		Vector strVec = new Vector(0);
		if(inetAddrVec != null) {
			for(int i=0; i<inetAddrVec.size(); i++) {
				InetAddress inetAddr = (InetAddress)inetAddrVec.get(i);
				strVec.add(inetAddr.toString().substring(1, inetAddr.toString().length()));
			}
		}
		responseBody.put(columnName, strVec);
    }

	
	/**
	 * Converts the column with OutputExtractorHelper.extractVector under the "Ipv6Address" syntax,
	 * using netype and neversion from the request. If the call throws, strVec keeps its empty
	 * initial value, so the column is replaced by an empty vector.
	 */
	public static void transIpv6AddressIntoString(Map responseBody, HttpServletRequest request, String columnName) {
		
		String neType = request.getParameter("netype");
		String neVersion = request.getParameter("neversion");
		
		Vector ipV6AddrVec = (Vector) responseBody.get(columnName);
		Vector strVec = new Vector();
		try {
			strVec = OutputExtractorHelper.extractVector(neType, neVersion, "Ipv6Address", ipV6AddrVec);
		} catch (Exception e) {
			e.printStackTrace();
		}
		responseBody.put(columnName, strVec);
	}
	
	/**
	 * Each element must be a byte[]. read() returns 0 to 255, so every byte becomes lowercase hex
	 * without zero padding, joined by ":". For example {0x00, 0x1A, 0x05} gives "0:1a:5". A
	 * missing column becomes an empty vector.
	 */
	public static void transMacAddressIntoString(Map responseBody, String columnName) {
		Vector macAddrVec = (Vector) responseBody.get(columnName);
		Vector strVec = new Vector(0);
		int iVal=0;
		
		if(macAddrVec != null) {
			for(int i=0; i<macAddrVec.size(); i++) {
				String mac_address = new String();
				ByteArrayInputStream inputStr = new ByteArrayInputStream((byte[])macAddrVec.get(i));
				iVal = inputStr.read();
				
				// hex digits without leading zero padding
				mac_address += Integer.toHexString(iVal);
				
				while(inputStr.available() > 0) {
					iVal=inputStr.read();
				
					mac_address += ":";					
					mac_address += Integer.toHexString(iVal);
				}
				strVec.add(mac_address);
			}
		}
		responseBody.put(columnName, strVec);
	}
	
	/**
	 * Each element must be a Long. It is multiplied by 10 and read as milliseconds since the
	 * epoch, then formatted in the JVM default time zone; for example 100 gives 1000 ms,
	 * "1970-01-01 00:00:01" in UTC. The column must be present, because a null vector throws here.
	 */
	public static void transTimeTicks(Map responseBody, String colName) {
		Vector timeVec = (Vector) responseBody.get(colName);
		Vector strVec = new Vector(0);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for(int i=0; i<timeVec.size(); i++) {
			Long timeValue= (Long)timeVec.get(i);
			Date date = new Date((timeValue).longValue()*10);
			strVec.add(formatter.format(date));
		}
		responseBody.put(colName, strVec);
	}
	
	/**
	 * Each non-null element must be a byte[] of at least seven bytes. Bytes 0 and 1 form the year
	 * big-endian, and bytes 2 to 6 are month, day, hour, minute and second, appended without zero
	 * padding. For example {0x07, (byte)0xE5, 3, 9, 14, 5, 0} gives 1792 + 229 = 2021 and then
	 * "2021-3-9 14:5:0".
	 */
	public static void transDateAndTimeData(Map responseBody, String colName) {
		Vector oldVec = (Vector) responseBody.get(colName);
		Vector newVec = new Vector(oldVec.size());
		StringBuffer transStr = new StringBuffer(30);
		for(int i=0; i<oldVec.size(); i++) {
			transStr.append("");		
			// A null element adds the empty buffer content as "", since the buffer is cleared
			// after every non-null row.
			if(oldVec.get(i) == null)
				newVec.add(transStr.toString());			
			else {
				byte[] byteVal = (byte[])oldVec.get(i);			
				// Masking with 0xff00 and 0x00ff removes the sign extension of Java's signed
				// bytes, so 0xE5 counts as 229 and not -27.
				int year1 = (byteVal[0]<<8) & 0xff00;
				int year2 = byteVal[1] & 0x00ff;
				int year = year1 + year2;
				transStr.append(year);
				transStr.append("-");
				transStr.append((int)byteVal[2]);
				transStr.append("-");
				transStr.append((int)byteVal[3]);
				transStr.append(" ");
				transStr.append((int)byteVal[4]);
				transStr.append(":");
				transStr.append((int)byteVal[5]);
				transStr.append(":");
				transStr.append((int)byteVal[6]);
				newVec.add(transStr.toString());				
				// Clears the shared buffer so the next row starts empty.
				transStr.setLength(0);
			}
		}		
		responseBody.put(colName, newVec);
	}	
	
	/**
	 * Returns one vector per entry of COLUMN_NAME, in that order, holding each row's toString() or
	 * "" for null. When keyValue is non-empty, only rows whose keyAttr value fully matches the
	 * wildcard pattern are kept in every column. If keyAttr names no column, nothing matches and
	 * every column vector is empty.
	 */
	public static Vector[] getColumnValues(Map respBody,String keyAttr, String keyValue) {

		System.out.println("getColumnValues(Map respBody, String keyAttr, String keyValue)");

		Vector columnNames  = (Vector) respBody.get("COLUMN_NAME");
		Vector values[] = new Vector [columnNames.size()] ;
		Vector columnTypes = (Vector) respBody.get("COLUMN_TYPE");  
		Vector columnSyntaxs = (Vector) respBody.get("COLUMN_SYNTAX");  
		Vector tempValues = new Vector();

		String key = null;

		boolean keyFlag = false;
		Vector keyVector = new Vector();

		if( keyValue != null && !keyValue.equals("") ) {
			keyFlag = true;

			StringBuffer rks = new StringBuffer();

			// turn '*' wildcards in keyValue into a regex
			String[] keyS = keyValue.split("\\*");  

			for(int i=0; i<keyS.length; i++) {
				rks.append(keyS[i]);
				if(i!= keyS.length-1) {
					// The union class matches any character, including line terminators, which '.'
					// would not match by default.
					rks.append("[\\d\\D\\s\\S\\w\\W]*");  
				}

			}
			// split drops trailing empty strings, so a trailing '*' leaves no piece behind and
			// needs its wildcard added here; "ab*" gives ["ab"] and then "ab" + wildcard.
			if( keyValue.endsWith("*")) {
				rks.append("[\\d\\D\\s\\S\\w\\W]*");  
			}

			for(int i = 0; i < columnNames.size(); i++) {
				if(columnNames.get(i).toString().compareToIgnoreCase(keyAttr)==0) {
					tempValues = (Vector) respBody.get((String)columnNames.get(i));
					if(tempValues == null) {
						System.out.println("[ERROR]"+keyAttr+" value is not gotten");
						return null;
					}
					for(int j = 0; j < tempValues.size(); j++) {
						// A null value in the key column aborts the whole call with null rather
						// than skipping that row.
						key = (tempValues.get(j) == null) ? null : tempValues.get(j).toString();
						if(key == null) {
							System.out.println("[ERROR] key value is null");
							return null;
						}
						// String.matches must match the entire value, so "ab" does not match a
						// value like "xaby" unless '*' wildcards surround it.
						if(key.matches(rks.toString())) {
							keyVector.add(new Integer(j));
						}
					}
				}
			}
		}
		// If any column listed in COLUMN_NAME has no value vector, the whole result is null and
		// columns built so far are discarded.
		for(int i = 0; i < columnNames.size(); i++) {
			tempValues = (Vector) respBody.get((String)columnNames.get(i));
			if(tempValues == null) {
				return null;
			}
			Vector value = new Vector();  

			for(int j = 0; j < tempValues.size();j++) {  

				boolean valueFlag = false;
				if(keyFlag) {
					// With a filter active but no matching row, the loop stops at once and the
					// column stays an empty vector.
					if(keyVector.size() == 0)
						break;

					// keyVector is scanned in full for each row, so a row is kept only when its
					// index was recorded as a match.
					for(int k = 0; k < keyVector.size(); k++) {
						if(j == ((Integer)keyVector.get(k)).intValue()) {
							valueFlag = true;
						} 
					}
					if(!valueFlag)
						continue;
				}
				if(tempValues.get(j) != null) {
					value.add(tempValues.get(j).toString());  
				} else {
					value.add("");  
				}

			}
			values[i] = value;

		}
		return values;
	}
	/**
	 * Same filtering as the three-argument overload, then keeps only rows in [firstIndex,
	 * lastIndex) from the page table. For example page_no "2" and line_per_page "10" give rows 10
	 * to 19. Non-numeric or missing page values throw NumberFormatException or
	 * NullPointerException from parseInt.
	 */
	public static Vector[] getColumnValues(Map respBody,String keyAttr, String keyValue, Hashtable pageInfo) {

		System.out.println("getColumnValues(Map respBody, String keyAttr, String keyValue, Hashtable pageInfo)");

		Vector columnNames  = (Vector) respBody.get("COLUMN_NAME");
		Vector values[] = new Vector [columnNames.size()] ;
		Vector columnTypes = (Vector) respBody.get("COLUMN_TYPE");  
		Vector columnSyntaxs = (Vector) respBody.get("COLUMN_SYNTAX");  
		Vector tempValues = new Vector();
		// paging (pageNo, linePerPage, sortKey, direction)

		String pageNo       = (String)pageInfo.get("page_no") ;
		String linePerPage  = (String)pageInfo.get("line_per_page") ;
		String sortKey      = (String)pageInfo.get("column") ;
		String direction    = (String)pageInfo.get("asc") ;

		// Page numbers start at 1, so page 1 begins at row 0.
		int firstIndex = (Integer.parseInt(pageNo) - 1) *  Integer.parseInt(linePerPage); 
		int lastIndex = firstIndex + Integer.parseInt(linePerPage);


		String key = null;

		boolean keyFlag = false;
		Vector keyVector = new Vector();

		if( keyValue != null && !keyValue.equals("") ) {
			keyFlag = true;

			StringBuffer rks = new StringBuffer();

			// turn '*' wildcards in keyValue into a regex
			String[] keyS = keyValue.split("\\*");  

			for(int i=0; i<keyS.length; i++) {
				rks.append(keyS[i]);
				if(i!= keyS.length-1) {
					rks.append("[\\d\\D\\s\\S\\w\\W]*");  
				}

			}
			if( keyValue.endsWith("*")) {
				rks.append("[\\d\\D\\s\\S\\w\\W]*");  
			}

			for(int i = 0; i < columnNames.size(); i++) {
				if(columnNames.get(i).toString().compareToIgnoreCase(keyAttr)==0) {
					tempValues = (Vector) respBody.get((String)columnNames.get(i));
					if(tempValues == null) {
						System.out.println("[ERROR]"+keyAttr+" value is not gotten");
						return null;
					}
					for(int j = 0; j < tempValues.size(); j++) {
						key = (tempValues.get(j) == null) ? null : tempValues.get(j).toString();
						if(key == null) {
							System.out.println("[ERROR] key value is null");
							return null;
						}
						// Match indices refer to the whole column, so the page window is applied
						// to all rows before filtering, and a page can show fewer than
						// line_per_page rows.
						if(key.matches(rks.toString())) {
							keyVector.add(new Integer(j));
						}
					}
				}
			}
		}




		for(int i = 0; i < columnNames.size(); i++) {
			tempValues = (Vector) respBody.get((String)columnNames.get(i));
			if(tempValues == null) {
				return null;
			}
			// lastIndex is only ever lowered and is shared across columns, so once one column is
			// short, every later column is cut to that length too.
			if(lastIndex >= tempValues.size()) {
				lastIndex = tempValues.size();
			}
			Vector value = new Vector();  

			// When firstIndex is at or past the column size, this loop does not run.
			for(int j = firstIndex; j < lastIndex; j++) {  
				boolean valueFlag = false;
				if(keyFlag) {
					if(keyVector.size() == 0)
						break;

					for(int k = 0; k < keyVector.size(); k++) {
						if(j == ((Integer)keyVector.get(k)).intValue()) {
							valueFlag = true;
						} 
					}
					if(!valueFlag)
						continue;
				}
				if(tempValues.get(j) != null) {
					value.add(tempValues.get(j).toString());  
				} else {
					value.add("");  
				}
				// values[i] is assigned inside the row loop, so a column whose window keeps no row
				// is left null in the returned array instead of holding an empty vector.
				values[i] = value;
			}
			System.out.println(" Values["+i+"][ "+values[i]);
		}
		return values;
	}

	/**
	 * Returns every row of every column in COLUMN_NAME order, converting values with toString()
	 * and null to "". It returns null if any listed column has no value vector, and a missing
	 * COLUMN_NAME throws NullPointerException.
	 */
	public static Vector[] getColumnValues(Map respBody) {

		Vector columnNames  = (Vector) respBody.get("COLUMN_NAME");  
		Vector values[] = new Vector [columnNames.size()] ;
		Vector columnTypes = (Vector) respBody.get("COLUMN_TYPE");  
		Vector columnSyntaxs = (Vector) respBody.get("COLUMN_SYNTAX");  
		Vector tempValues = new Vector();
		for(int i = 0; i < columnNames.size(); i++) {
			tempValues = (Vector) respBody.get((String)columnNames.get(i));
			if(tempValues == null)
				return null;

			Vector value = new Vector();  

			for(int j = 0; j < tempValues.size();j++) {  
				if(tempValues.get(j) != null) {
					value.add(tempValues.get(j).toString());  
				} else {
					value.add("");  
				}
			}

			values[i] = value;
			System.out.println(columnNames.get(i).toString()+" : "+value);
		}
		return values;
	}

	/**
	 * Cuts every column to the page window [firstIndex, lastIndex) taken from pageInfo, with no
	 * key filter. A column with no row in the window stays null in the result, because values[i]
	 * is set only inside the row loop.
	 */
	public static Vector[] getColumnValues(Map respBody,Hashtable pageInfo) {
		Vector columnNames  = (Vector) respBody.get("COLUMN_NAME");  
		System.out.println(" columnNames = "+columnNames);
		Vector values[] = new Vector [columnNames.size()] ;
		Vector columnTypes = (Vector) respBody.get("COLUMN_TYPE");  
		Vector columnSyntaxs = (Vector) respBody.get("COLUMN_SYNTAX");  
		Vector tempValues = new Vector();
		// paging (pageNo, linePerPage, sortKey, direction)

		String pageNo       = (String)pageInfo.get("page_no") ;
		String linePerPage  = (String)pageInfo.get("line_per_page") ;
		String sortKey      = (String)pageInfo.get("column") ;
		String direction    = (String)pageInfo.get("asc") ;

		int firstIndex = (Integer.parseInt(pageNo) - 1) *  Integer.parseInt(linePerPage); 
		int lastIndex = firstIndex + Integer.parseInt(linePerPage);

		for(int i = 0; i < columnNames.size(); i++) {
			tempValues = (Vector) respBody.get((String)columnNames.get(i));
			if(tempValues == null)
				return null;
			// The lowered lastIndex carries over to later columns, as in the filtered paged
			// overload.
			if(lastIndex >= tempValues.size()) {
				lastIndex = tempValues.size();
				System.out.println("LastIndex : "+lastIndex);
			}
			Vector value = new Vector();  

			for(int j = firstIndex; j < lastIndex; j++) {  
				if(tempValues.get(j) != null) {
					System.out.println(tempValues.get(j));
					value.add(tempValues.get(j).toString());  
				} else {
					value.add("");
				}
				values[i] = value;
			}
		}
		return values;
	}                                                                                                                    



	/**
	 * Builds the page table read by the paged getColumnValues overloads, using the same four keys.
	 * Missing request parameters default to page "1", "10" lines, column "IP_INDEX" and asc
	 * "true", so a plain request shows the first ten rows.
	 */
	public static Hashtable getPageInfo(HttpServletRequest request) {
		Hashtable pageInfo = new Hashtable();

		String pageNo       = request.getParameter("page_no") ;
		String linePerPage  = request.getParameter("line_per_page") ;
		String sortKey      = request.getParameter("column") ;
		String direction    = request.getParameter("asc") ;

		pageNo = (pageNo==null)?"1":pageNo;
		linePerPage = (linePerPage==null)?"10":linePerPage;
		sortKey = (sortKey ==null)?"IP_INDEX":sortKey;
		direction = (direction==null)?"true":direction;

		pageInfo.put("page_no",pageNo);
		pageInfo.put("line_per_page",linePerPage);            
		pageInfo.put("column",sortKey);     
		pageInfo.put("asc",direction);               
		return pageInfo;

	}

	/**
	 * NE.NAME comes from getNeName, so a nename parameter with fewer than three "/" segments, or
	 * none at all, throws here.
	 */
	public static Map setHeaderInfo(HttpServletRequest request) {
		Map message = new HashMap();
		message.put("NE.TYPE",request.getParameter("netype"));
		message.put("NE.VERSION", request.getParameter("neversion"));
		String target = request.getParameter("nename"); 
		message.put("NE.NAME",getNeName(target));

		return message; 
	}

	/**
	 * VERSION is always Integer 1 on this path. PORT and TIMEOUT are parsed with new
	 * Integer(String), which throws NumberFormatException when either is missing or non-numeric.
	 * Hashtable rejects null values, so a missing snmpcomm or snmpip parameter throws
	 * NullPointerException.
	 */
	public static Hashtable setSnmpInfo(HttpServletRequest request) {
		Hashtable body  = new Hashtable();

		body.put("VERSION",new Integer(1));
		body.put("COMMUNITY",request.getParameter("snmpcomm"));
		body.put("IPADDRESS",request.getParameter("snmpip"));
		body.put("PORT",new Integer(request.getParameter("snmpport")));
		body.put("TIMEOUT",new Integer(request.getParameter("timeout")));
		return body;
	}

	/**
	 * The form must be a DynaActionForm with "_netype", "_neversion" and "_nename" properties;
	 * otherwise the cast or the lookup throws.
	 */
	public static Map setHeaderInfoDyna(ActionForm form) {
		Map message = new HashMap();
		message.put("NE.TYPE",(String)((DynaActionForm)form).get("_netype"));
		message.put("NE.VERSION", (String)((DynaActionForm)form).get("_neversion"));
		String target = (String)((DynaActionForm)form).get("_nename");
		message.put("NE.NAME",getNeName(target));

		return message; 
	}

	/**
	 * Unlike setSnmpInfo, the version is taken from the form. A null property value throws
	 * NullPointerException in Hashtable.put.
	 */
	public static Hashtable setSnmpInfoDyna(ActionForm form) {
		Hashtable body  = new Hashtable();

		body.put("VERSION",(Integer)((DynaActionForm)form).get("_snmpver"));
		body.put("COMMUNITY",(String)((DynaActionForm)form).get("_snmpcomm"));
		body.put("IPADDRESS",(String)((DynaActionForm)form).get("_snmpip"));
		body.put("PORT",(Integer)((DynaActionForm)form).get("_snmpport"));
		body.put("TIMEOUT",(Integer)((DynaActionForm)form).get("_timeout"));

		return body;
	}

	/**
	 * Each byte becomes two uppercase hex digits, with colons between bytes; an empty array gives
	 * "". For example {0x00, (byte)0xF0, 0x1A} gives "00:F0:1A".
	 */
	public static String toMacAddress(byte[] value) {

		StringBuffer strBuf = new StringBuffer();
		for (int j = 0; j < value.length; j++) {

			Byte b = new Byte(value[j]);
			int i = b.intValue();

			// A negative byte sign-extends, so toHexString returns eight digits such as
			// "FFFFFFF0", and only the last two are kept below.
			String temp = Integer.toHexString(i).toUpperCase();

			if (temp.length() < 2) {
				strBuf.append("0");
				strBuf.append(temp);
			} else {

				strBuf.append(temp.substring(temp.length() - 2, temp
						.length()));
			}

			if (j < value.length - 1)
				strBuf.append(":");
		}

		return strBuf.toString();
	}

	/**
	 * Writes two uppercase hex digits per byte and a colon after each odd index except the last,
	 * so each pair of bytes forms one group. For example {0x20, 0x01, 0x0D, (byte)0xB8} gives
	 * "2001:0DB8". No groups are compressed.
	 */
	public static String toIPv6Address(byte[] value) {
		StringBuffer strBuf = new StringBuffer();
		for (int j = 0; j < value.length; j++) {

			Byte b = new Byte(value[j]);
			int i = b.intValue();

			String temp = Integer.toHexString(i).toUpperCase();

			if (temp.length() < 2) {
				strBuf.append("0");
				strBuf.append(temp);
			} else {

				strBuf.append(temp.substring(temp.length() - 2, temp.length()));
			}

			if ((j % 2 != 0) && j < value.length - 1)
				strBuf.append(":");


		}

		return strBuf.toString();
	}
	/**
	 * Codes 1 to 4 map to the fixed labels below; any other code is logged and returns "".
	 */
	public static String getAnsModeType(int i) {

		String s="";

		switch(i) {			
			case 1:
			s="ansring";
			break;
			case 2:
			s="ansauto";
			break;
			case 3:
			s="ansvoice";
			break;
			case 4:
			s="ansvoicemic";
			break;			
		default: 
			System.out.println("Invalid enum type");
		}
		return s;
	}
	/**
	 * Codes 1 to 13 map to the labels below; any other code is logged and returns "".
	 */
	public static String getExtLangType(int i) {

		String s="";

		switch(i) {			
			case 1:
			s="langEnglish";
			break;
			case 2:
			s="langGerman";
			break;
			case 3:
			s="langPortugal";
			break;
			case 4:
			s="langNorway";
			break;
			case 5:
			s="langDanish";
			break;
			case 6:
			s="langDutch";
			break;
			case 7:
			s="langITaly";
			break;
			case 8:
			s="langSpain";
			break;
			case 9:
			s="langSweden";
			break;
			case 10:
			s="langSpainus";
			break;
			case 11:
			s="langFrenchCan";
			break;
			case 12:
			s="langKorea";
			break;
			case 13:
			s="nlLanguage";
			break;
			
		default: 
			System.out.println("Invalid enum type");
		}
		return s;
	}
	/**
	 * Codes 1 to 6 map to the labels below; any other code is logged and returns "".
	 */
	public static String getFwdType(int i) {

		String s="";

		switch(i) {			
			case 1:
			s="fwdall";
			break;
			case 2:
			s="fwdbusy";
			break;
			case 3:
			s="fwdnoanswer";
			break;
			case 4:
			s="fwdbusynoanswer";
			break;
			case 5:
			s="fwddnd";
			break;
			case 6:
			s="fwdfollow";
			break;
			
		default: 
			System.out.println("Invalid enum type");
		}
		return s;
	}
	/**
	 * Codes 1 to 10 map to the labels below; any other code is logged and returns "".
	 */
	public static String getLineSection(int i) {

		String s="";

		switch(i) {			
			case 1:
			s="lineSectionSTN";
			break;
			case 2:
			s="lineSectionTRK";
			break;
			case 3:
			s="lineSectionMGICH";
			break;
			case 4:
			s="lineSectionIPP";
			break;
			case 5:
			s="lineSectionWIPP";
			break;
			case 6:
			s="lineSectionSIPP";
			break;
			case 7:
			s="lineSectionSPNETTRK";
			break;
			case 8:
			s="lineSectionSIPTRK";
			break;
			case 9:
			s="lineSectionH323TRK";
			break;
			case 10:
			s="linesectionNone";
			break;
			
		default: 
			System.out.println("Invalid enum type");
		}
		return s;
	}
	/**
	 * Codes 1 to 86, plus 255, map to the labels below; codes 87 to 254 and all others are logged
	 * and return "".
	 */
	public static String getLineType(int i) {

		String s="";

		switch(i) {			
			case 1:
			s="lineDGP";
			break;
			case 2:
			s="lineSPL";
			break;
			case 3:
			s="lineDSS";
			break;
			case 4:
			s="lineDOR";
			break;
			case 5:
			s="lineSIM";
			break;
			case 6:
			s="lineSLT";
			break;
			case 7:
			s="lineSLC";
			break;
			case 8:
			s="lineLPTRK";
			break;
			case 9:
			s="lineT1TRK";
			break;
			case 10:
			s="lineENM";
			break;
			case 11:
			s="lineDID";
			break;
			case 12:
			s="lineGND";
			break;
			case 13:
			s="lineROP";
			break;
			case 14:
			s="lineCB";
			break;
			case 15:
			s="lineLB";
			break;
			case 16:
			s="lineBGM";
			break;
			case 17:
			s="lineALM";
			break;
			case 18:
			s="lineVDIAL";
			break;
			case 19:
			s="lineAA";
			break;
			case 20:
			s="lineSLC8";
			break;
			case 21:
			s="lineVMS";
			break;
			case 22:
			s="lineE1TRK";
			break;
			case 23:
			s="lineFDK";
			break;
			case 24:
			s="lineBWAY";
			break;
			case 25:
			s="lineBRI";
			break;
			case 26:
			s="line7B";
			break;
			case 27:
			s="lineEDGP";
			break;
			case 28:
			s="lineESPL";
			break;
			case 29:
			s="lineEDSS";
			break;
			case 30:
			s="lineEBSK";
			break;
			case 31:
			s="linePRI";
			break;
			case 32:
			s="lineDECT";
			break;
			case 33:
			s="lineS0";
			break;
			case 34:
			s="lineDATA";
			break;
			case 35:
			s="lineMODEM";
			break;
			case 36:
			s="lineKP24";
			break;
			case 37:
			s="lineRD";
			break;
			case 38:
			s="lineETI";
			break;
			case 39:
			s="lineUTRK";
			break;
			case 40:
			s="line64DSS";
			break;
			case 41:
			s="lineRELAY";
			break;
			case 42:
			s="lineBIVMS";
			break;
			case 43:
			s="lineKP20";
			break;
			case 44:
			s="lineVOIP";
			break;
			case 45:
			s="lineCONF";
			break;
			case 46:
			s="lineEKTS";
			break;
			case 47:
			s="lineSIM2";
			break;
			case 48:
			s="line6LCD";
			break;
			case 49:
			s="lineE911";
			break;
			case 50:
			s="lineFC28";
			break;
			case 51:
			s="lineFC18";
			break;
			case 52:
			s="lineFc08";
			break;
			case 53:
			s="linekp40";
			break;
			case 54:
			s="linesp24";
			break;
			case 55:
			s="lineDGPL";
			break;
			case 56:
			s="lineDG38k";
			break;
			case 57:
			s="lineDG38E";
			break;
			case 58:
			s="lineDG21K";
			break;
			case 59:
			s="lineDG21E";
			break;
			case 60:
			s="lineDG14K";
			break;
			case 61:
			s="lineDG14E";
			break;
			case 62:
			s="lineIPPL";
			break;
			case 63:
			s="lineIP38K";
			break;
			case 64:
			s="lineIP38E";
			break;
			case 65:
			s="lineIP21K";
			break;
			case 66:
			s="lineIP21E";
			break;
			case 67:
			s="lineIP14K";
			break;
			case 68:
			s="lineIP14E";
			break;
			case 69:
			s="lineIPSIP";
			break;
			case 70:
			s="lineIPWIPM";
			break;
			case 71:
			s="lineMGI1";
			break;
			case 72:
			s="lineMGI2";
			break;
			case 73:
			s="lineMGI3";
			break;
			case 74:
			s="lineDS5014K";
			break;
			case 75:
			s="lineDS5014E";
			break;
			case 76:
			s="lineDS5007K";
			break;
			case 77:
			s="lineDS5007E";
			break;
			case 78:
			s="lineDS5000K";
			break;
			case 79:
			s="lineDS5000E";
			break;
			case 80:
			s="lineUMS";
			break;
			case 81:
			s="lineUMSMENT";
			break;
			case 82:
			s="lineSOFTPHONE";
			break;
			case 83:
			s="lineSOFTPDA";
			break;
			case 84:
			s="lineIPVIDEOPHONE";
			break;
			case 85:
			s="lineDGPVIP";
			break;
			case 86:
			s="lineNoLineType";
			break;
			case 255:
			s="lineNone";
			break;
			
		default: 
			System.out.println("Invalid enum type");
		}
		return s;
	}
	/**
	 * Codes 1 to 3 map to the labels below; any other code is logged and returns "".
	 */
	public static String getMonStateType(int i) {

		String s="";
 
		switch(i) { 	
			case 1:
			s="portAvail";
			break;
			case 2:
			s="portNone";
			break;
			case 3:
			s="portBusy";
			break;
			
		default: 
			System.out.println("Invalid enum type");
		}
		return s;
	}
	/**
	 * Codes 1 to 9 map to the labels below; any other code is logged and returns "".
	 */
	public static String getTrkTollClallType(int i) {

		String s="";

		switch(i) {			
			case 1:
			s="followExtension";
			break;
			case 2:
			s="classA";
			break;
			case 3:
			s="classB";
			break;
			case 4:
			s="classC";
			break;
			case 5:
			s="classD";
			break;
			case 6:
			s="classE";
			break;
			case 7:
			s="classF";
			break;
			case 8:
			s="classG";
			break;
			case 9:
			s="classH";
			break;
			
		default: 
			System.out.println("Invalid enum type");
		}
		return s;
	}
	/**
	 * Codes 1 to 9 map to the labels below; other codes return "" without logging, unlike the
	 * lookups above.
	 */
	public static String getMgiCardGroupType(int i) {

		String s="";

		switch(i) {			
			case 1:
			s="localITP";
			break;
			case 2:
			s="pubipITP";
			break;
			case 3:
			s="voipNetwork";
			break;
			case 4:
			s="pubipNetwork";
			break;
			case 5:
			s="voipTrunk";
			break;
			case 6:
			s="pubipTrunk";
			break;
			case 7:
			s="mgi3Needed";
			break;
			case 8:
			s="pubipMgi3";
			break;
			case 9:
			s="itpPaged";
			break;
		default: s="";
		}
		return s;
	}
	/**
	 * Codes 1 to 3 map to the labels below; other codes return "" without logging.
	 */
	public static String getRingMode(int i) {

		String s="";

		switch(i) {			
			case 1:
			s="sequencial";
			break;
			case 2:
			s="distribute";
			break;
			case 3:
			s="unconditional";
			break;

		default: s="";
		}
		return s;
	}
	/**
	 * Codes 1 and 2 map to the labels below; other codes return "".
	 */
	public static String getStateType(int i) {

		String s="";

		switch(i) {			
			case 1:
			s="IpExist";
			break;
			case 2:
			s="IpNone";
			break;

		default: s="";
		}
		return s;
	}
	/**
	 * Code 1 gives "off" and code 2 gives "on"; 0 and all other codes give "".
	 */
	public static String getToggleType(int i) {

		String s="";

		switch(i) {			
			case 1:
			s="off";
			break;
			case 2:
			s="on";
			break;

		default: s="";
		}
		return s;
	}
	/**
	 * Codes 1 and 2 map to the labels below; other codes return "".
	 */
	public static String getIPipVer(int i) {

		String s="";

		switch(i) {			
			case 1:
			s="ipVersion4";
			break;
			case 2:
			s="ipVersion6";
			break;

		default: s="";
		}
		return s;
	}
	/**
	 * Codes 1 to 3 map to the labels below; other codes return "".
	 */
	public static String getCabinetType(int i) {

		String s="";

		switch(i) {			
			case 1:
			s="firstCabinet";
			break;
			case 2:
			s="secondCabinet";
			break;
			case 3:
			s="thirdCabinet";
			break;

		default: s="";
		}
		return s;
	}
	
	/**
	 * Codes 1 to 12 map to the labels below; other codes return "".
	 */
	public static String getSlotType(int i) {

		String s="";

		switch(i) {			
   		   case 1:
			   s="firstSlot";
			  break;

		   case 2:
			   s="secondSlot";
			  break;

		   case 3:
			   s="thirdSlot";
			  break;

		   case 4:
			   s="fourthSlot";
			  break;

		   case 5:
			   s="fifthSlot";
			  break;

		   case 6:
			   s="sixthSlot";
			  break;
		   case 7:
			   s="seventhSlot";
			  break;
		 
		   case 8:
			   s="eightSlot";
			  break;
		   case 9:
			   s="ninethSlot";
			  break;
		   case 10:
			   s="tenthSlot";
			  break;
		   case 11:
			   s="eleventhSlot";
			  break;
		   case 12:
			   s="twelfthSlot";
			  break;			

		default: s="";
		}
		return s;
	}
	/**
	 * The label number is one less than the code: code 1 gives "tenant0" and code 2 gives
	 * "tenant1". Other codes return "".
	 */
	public static String getTenantType(int i) {

		String s="";

		switch(i) {			
		case 1:
		s="tenant0";
		break;
		case 2:
		s="tenant1";
		break;

		default: s="";
		}
		return s;
	}
	/**
	 * Escapes text for HTML output and returns "" for null. For example "a <b>" becomes
	 * "a&nbsp;&lt;b&gt;". The patterns are literal characters in regex terms, and the replacements
	 * contain no '$' or '\', so replaceAll treats them literally.
	 */
	public static String replaceSpecialChar(String oldStr) {
		String newStr = new String();

		if(oldStr == null)
			return "";

		// '&' first so the entities added below are not escaped again
		newStr = oldStr.replaceAll("&", "&amp;");
		newStr = newStr.replaceAll("<", "&lt;");
		newStr = newStr.replaceAll(">", "&gt;");
		// Spaces become &nbsp; so that runs of spaces survive in HTML.
		newStr = newStr.replaceAll(" ","&nbsp;");
		// Quotes can be escaped last because none of the entities added earlier contain a quote,
		// '<', '>' or a space.
		newStr = newStr.replaceAll("\"", "&quot;");
		return newStr;
	}	
}
