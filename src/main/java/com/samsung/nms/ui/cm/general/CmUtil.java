/*
 * Turns the column data of response Maps into display values and back. A Map holds "ROW_INDEX",
 * "COLUMN_NAME" and "COLUMN_SYNTAX" Vectors and one Vector per column. Most methods read a
 * column's Vector, convert each element, and store the result under the same key. Many also
 * rewrite that column's entry in "COLUMN_SYNTAX", at the position its name has in "COLUMN_NAME",
 * so the two Vectors stay matched by index. Other helpers decode dotted row indexes, format byte
 * arrays as hex, binary, MAC or date text, scale sizes and time ticks, map codes to labels through
 * OutputExtractorHelper and MyI18N, and send one message through RmiHelper. All methods are
 * static, many change the caller's Vectors in place, and the only shared state is the static
 * fields DEBUG_ON and PKG.
 */
package com.samsung.nms.ui.cm.general;

import com.samsung.nms.extract.output.OutputExtractorHelper;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.MyI18N;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * CmUtil processes for the configuration management
 */
public class CmUtil
{
	/**
	 * Gates the console tracing in the four getIndexVectorFromMap overloads; no other method reads
	 * it.
	 */
	private static boolean DEBUG_ON = true;
	/**
	 * get ROW_INDEX (variable length index)
	 */
	public static Vector getIndexVectorFromMap(Map responseBody)
	{
		// Passes isVariableLength as true, so the first dotted component of every index is taken
		// as a length prefix and skipped.
		return getIndexVectorFromMap(responseBody, true);
	}

	/**
	 * get ROW_INDEX
	 */
	public static Vector getIndexVectorFromMap(Map responseBody,
			boolean isVariableLength)
	{
		Vector resIndexVector = (Vector) responseBody.get("ROW_INDEX");
		Vector indexVector = new Vector(0);
		String indexStr = null;

		if (DEBUG_ON) System.out.println("-----------------");

		for (int i = 0; i < resIndexVector.size(); i++)
		{
			indexStr = (String) resIndexVector.get(i);
			String strArray[];
			// The dot is escaped because split takes a regular expression, where an unescaped "."
			// would match every character.
			strArray = indexStr.split("\\.");

			byte byteArray[];

			if (DEBUG_ON) System.out.println("[indexStr] : '" + indexStr + "'");

			if (isVariableLength)
			{
				byteArray = new byte[strArray.length - 1];
				for (int j = 0; j < byteArray.length; j++)
				{
					// Each component in 0..255 is parsed as an int and narrowed to a byte.
					byteArray[j] = (byte) Integer.parseInt(strArray[j + 1]);
				}
			} else
			{
				// In fixed-length mode every component is a byte, so "97.98" yields "ab". A
				// component outside the int range or not numeric throws NumberFormatException out
				// of the method.
				byteArray = new byte[strArray.length];
				for (int j = 0; j < byteArray.length; j++)
					byteArray[j] = (byte) Integer.parseInt(strArray[j]);
			}

			// The bytes are decoded with the platform default charset, so components above 127 may
			// decode differently on different hosts.
			indexStr = new String(byteArray);
			indexVector.add(indexStr);

			if (DEBUG_ON) System.out.println("[" + i + "] indexString : '"
					+ indexStr + "'");
		}

		if (DEBUG_ON) System.out.println("-----------------");
		return indexVector;
	}

	/**
	 * Extracts field number `order` (counting from 0) from every row index, for a layout in which
	 * every field before it has the same kind as `type`. Types 4, 68 and 3 are length-prefixed
	 * fields (a count, then that many byte components). Types 2, 65, 66 and 67 take one component.
	 * For any other type the pointer stays 0 and each row is returned as its whole raw index
	 * string.
	 */
	public static Vector getIndexVectorFromMap(Map responseBody, int type,
			int order)
	{
		Vector resIndexVector = (Vector) responseBody.get("ROW_INDEX");
		String indexStr;
		String strArray[];
		int pointer = 0;
		Vector indexVector = new Vector(0);
		if (DEBUG_ON) System.out.println("-----------------");
		if (type == 4 || type == 68 || type == 3)
		{
			// The pointer is computed once from row 0 and used for every row, so all rows must
			// share the same field lengths before the target. Example: row 0 "2.97.98.1.99" with
			// order 1 gives pointer 0 + 2 + 1 = 3.
			for (int j = 0; j < order; j++)
			{
				pointer = pointer
						+ Integer.parseInt(((String) resIndexVector.get(0))
								.split("\\.")[pointer]) + 1;
			}
		} else if (type == 2 || type == 65 || type == 66 || type == 66
				|| type == 67)
		{
			// For single-component types the pointer simply ends at `order`.
			for (int j = 0; j < order; j++)
			{
				pointer++;
			}
		}

		if (DEBUG_ON) System.out.println("[pointer] : " + pointer);

		for (int i = 0; i < resIndexVector.size(); i++)
		{
			indexStr = (String) resIndexVector.get(i);
			strArray = indexStr.split("\\.");
			if (DEBUG_ON) System.out.println("[indexStr] : '" + indexStr + "'");
			if (type == 4 || type == 68 || type == 3)
			{
				// The component at the pointer is the field length and the bytes follow it.
				// Continuing the example, strArray[3] is 1 and strArray[4] is 99, so the row
				// yields "c". An index shorter than the length claims throws
				// ArrayIndexOutOfBoundsException.
				int indexLength = Integer.parseInt(strArray[pointer]);
				byte[] byteArray = new byte[indexLength];
				for (int j = pointer; j < pointer + byteArray.length; j++)
					byteArray[j - pointer] = (byte) Integer
							.parseInt(strArray[j + 1]);
				indexStr = new String(byteArray);
			} else if (type == 2 || type == 65 || type == 66 || type == 66
					|| type == 67)
			{
				indexStr = strArray[pointer];
			}

			indexVector.add(indexStr);
			if (DEBUG_ON) System.out.println("[" + i + "] indexString : '"
					+ indexStr + "'");
		}
		if (DEBUG_ON) System.out.println("-----------------");
		return indexVector;
	}

	/**
	 * Like the previous overload, but each earlier field has its own type in type[0..order-1], and
	 * the pointer is recomputed for every row, so rows may differ in field lengths. type must hold
	 * at least order + 1 entries. An earlier field whose type is in neither group does not move
	 * the pointer.
	 */
	public static Vector getIndexVectorFromMap(Map responseBody, int[] type,
			int order)
	{
		Vector resIndexVector = (Vector) responseBody.get("ROW_INDEX");
		String indexStr;
		String strArray[];
		int pointer = 0;
		Vector indexVector = new Vector(0);
		if (DEBUG_ON) System.out.println("-----------------");
		for (int i = 0; i < resIndexVector.size(); i++)
		{
			pointer = 0;
			indexStr = (String) resIndexVector.get(i);
			strArray = indexStr.split("\\.");
			if (DEBUG_ON) System.out.println("[indexStr] : '" + indexStr + "'");
			for (int j = 0; j < order; j++)
			{
				if (type[j] == 4 || type[j] == 68 || type[j] == 3)
				{
					pointer = pointer + 1
							+ Integer.parseInt(strArray[pointer]);
				} else if (type[j] == 2 || type[j] == 65 || type[j] == 66
						|| type[j] == 66 || type[j] == 67)
				{
					pointer++;
				}
			}
			if (DEBUG_ON) System.out.println("[pointer] : " + pointer);

			// If type[order] is in neither group, indexStr keeps the row's whole raw index string.
			if (type[order] == 4 || type[order] == 68 || type[order] == 3)
			{
				int indexLength = Integer.parseInt(strArray[pointer]);
				byte[] byteArray = new byte[indexLength];

				for (int j = pointer; j < indexLength + pointer; j++)
				{
					byteArray[j - pointer] = (byte) Integer
							.parseInt(strArray[j + 1]);
				}
				indexStr = new String(byteArray);
			} else if (type[order] == 2 || type[order] == 65
					|| type[order] == 66 || type[order] == 66
					|| type[order] == 67)
			{
				indexStr = strArray[pointer];
			}

			indexVector.add(indexStr);
			if (DEBUG_ON) System.out.println("[" + i + "] indexString : '"
					+ indexStr + "'");
		}
		if (DEBUG_ON) System.out.println("-----------------");

		return indexVector;
	}

	/**
	 * Fields here have fixed widths given by length[], with no count component. The pointer is the
	 * sum of length[0..order-1]. Example: length {2, 1}, order 1 and row "97.98.7" give pointer 2,
	 * so type 2 yields "7".
	 */
	public static Vector getIndexVectorFromMap(Map responseBody, int length[],
			int type, int order)
	{
		Vector resIndexVector = (Vector) responseBody.get("ROW_INDEX");
		String indexStr;
		String strArray[];
		int pointer = 0;
		Vector indexVector = new Vector(0);
		if (DEBUG_ON) System.out.println("-----------------");
		for (int i = 0; i < resIndexVector.size(); i++)
		{
			pointer = 0;
			indexStr = (String) resIndexVector.get(i);
			strArray = indexStr.split("\\.");
			if (DEBUG_ON) System.out.println("[indexStr] : '" + indexStr + "'");
			for (int j = 0; j < order; j++)
			{
				pointer = pointer + length[j];
			}
			if (DEBUG_ON) System.out.println("[pointer] : " + pointer);

			if (type == 4 || type == 68 || type == 3)
			{
				// With no prefix, the bytes start at the pointer itself (strArray[j], not j + 1),
				// and length[order] gives how many to read.
				byte[] byteArray = new byte[length[order]];

				for (int j = pointer; j < pointer + length[order]; j++)
				{
					byteArray[j - pointer] = (byte) Integer.parseInt(strArray[j]);
				}
				indexStr = new String(byteArray);
			} else if (type == 2 || type == 65 || type == 66 || type == 66
					|| type == 67)
			{
				indexStr = strArray[pointer];
			}

			indexVector.add(indexStr);
			if (DEBUG_ON) System.out.println("[" + i + "] indexString : '"
					+ indexStr + "'");
		}
		if (DEBUG_ON) System.out.println("-----------------");

		return indexVector;
	}

	/**
	 * @param record => table
	 * @param startIndex => table의 마지막 index
	 * @param columnIndex 찾고자 하는 Data의 컬럼 Index
	 * @return result Data값 없을 경우 "" String 리턴
	 */		
	public static String findValidDataFromTable(Vector record, int startIndex,
			int columnIndex)
	{
		// Walks the rows backward from startIndex to row 0 and returns the first non-empty String
		// in column columnIndex. If every cell is empty, the empty value from row 0 is returned,
		// and a negative startIndex returns "" at once. Each row must be a Vector of Strings; a
		// null cell throws NullPointerException.
		Vector temp = null;
		String data = "";

		for (int i = startIndex; i >= 0; i--)
		{
			temp = (Vector) record.get(i);
			data = (String) temp.get(columnIndex);

			if (data.length() > 0)
			{
				break;
			}
		}

		return data;
	}

	/**
	 * Byte Array 형태의 InetAddress Object를 String Format으로 변경
	 */
	public static void transInetAddressIntoString(Map responseBody,
			String columnName)
	{
		Vector inetAddrVec = (Vector) responseBody.get(columnName);

		Vector strVec = new Vector(0);
		InetAddress inetAddr;

		if (inetAddrVec != null)
		{
			for (int i = 0; i < inetAddrVec.size(); i++)
			{
				inetAddr = (InetAddress) inetAddrVec.get(i);
				strVec.add(inetAddr.toString());
			}
		}
		responseBody.put(columnName, strVec);
	}

    /**
     *  OID 값 중에서 Integer 형태의 값을 표시하고자 하는 Message String Format으로 변경하여 Map object에 다시 저장
     * 
     * responseBody 		Map Object
     * columnName  		Target Column Name
     * strArray             표현하고자 하는 String array
     */
	public static void transIntegerIntoString(Map responseBody,
			String columnName, String[] strArray)
	{

		// Uses each Integer as an index into strArray. Example: strArray {"a", "b"} and values 1,
		// 5 give "b", "". Any failing element (null, not an Integer, negative or too large)
		// becomes "" through the catch, so the output always has as many elements as the input.
		Vector intVec = (Vector) responseBody.get(columnName);
		Vector strVec;

		if (intVec != null)
			strVec = new Vector(intVec.size());
		else
			strVec = new Vector(0);

		int intElement;

		if (intVec != null)
		{
			for (int i = 0; i < intVec.size(); i++)
			{
				try
				{
					intElement = ((Integer) intVec.get(i)).intValue();
					strVec.add(strArray[intElement]);
				} catch (Exception e)
				{
					strVec.add("");
				}
			}
		}
		responseBody.put(columnName, strVec);
	}

    /**
     *  OID 값 중에서 Integer 형태의 값을 표시하고자 하는 Message String Format으로 변경하여 Map object에 다시 저장
     *  - Enum 값이 추가 되면서 Array Size의 범위를 넘어서며 Exception이 발생할 가능성이 있을 경우 사용.
     *  
     * responseBody 		Map Object
     * columnName  		Target Column Name
     * strArray             표현하고자 하는 String Array
     * exception			Enum 값 중에서 Array Size의 범위를 넘어서는 Reverse String List
     * 						ex) "number[x]" ==> "Vector.add(x); Vector.add(number);"
     */
	public static void transIntegerIntoString(Map responseBody,
			String columnName, String[] strArray, Vector exception)
	{
		// exception holds pairs: a number string at each even position and its label at the next
		// odd position. An odd size throws ArrayIndexOutOfBoundsException here, and a non-numeric
		// number throws NumberFormatException; neither is caught, so the column is left untouched.
		int[] exceptionInt = new int[exception.size() / 2];
		String[] exceptionString = new String[exception.size() / 2];

		for (int i = 0; i < exception.size(); i++)
		{
			if (i % 2 == 0)
				exceptionInt[i / 2] = Integer
						.parseInt((String) exception.get(i));
			else
				exceptionString[i / 2] = (String) exception.get(i);
		}

		Vector intVec = (Vector) responseBody.get(columnName);
		Vector strVec;

		if (intVec != null)
			strVec = new Vector(intVec.size());
		else
			strVec = new Vector(0);

		int intElement;

		if (intVec != null)
		{
			for (int i = 0; i < intVec.size(); i++)
			{
				try
				{
					intElement = ((Integer) intVec.get(i)).intValue();

					// Only values at or past the end of strArray are looked up in the pairs, and
					// the first matching pair wins. Example: strArray of length 3 with pairs {"7",
					// "seven"} maps 7 to "seven" and 9 to "".
					if (intElement >= strArray.length)
					{
						for (int j = 0; j < exceptionInt.length; j++)
						{
							if (intElement == exceptionInt[j])
							{
								strVec.add(exceptionString[j]);
								break;
							}
						}
						// strVec still having i elements means no pair matched this element, so ""
						// is added to keep output position i matched with input position i.
						if (strVec.size() == i) strVec.add("");
						continue;
					}

					strVec.add(strArray[intElement]);
				} catch (Exception e)
				{
					strVec.add("");
				}
			}
		}
		responseBody.put(columnName, strVec);
	}

	/**
	 * Low Vector Value와 High Vector Value를 합하여 Long Value로 표현한 Vector를 return 
	 * 
	 * 	(Desc) (high << 32) | low 값을 Long value로 Vector에 add 
	 */
	public static Vector mergeLoHiValues(Object loValue, Object hiValue)
	{
		// Returns null when either argument is not a Vector, when the sizes differ, when the
		// Vectors are empty, or when element 0 of either is neither Integer nor Long. Otherwise it
		// returns one Long per position.
		if (!(loValue instanceof Vector) || !(hiValue instanceof Vector))
		{
			System.out.println("[ CmUtil.mergeLoHiValues : Not Vector Object!");
			return null;
		}

		Vector loVec = (Vector) loValue;
		Vector hiVec = (Vector) hiValue;

		if (loVec.size() != hiVec.size())
		{
			System.out
					.println("[ CmUtil.mergeLoHiValues : Two values have different size! ]");
			return null;
		}
		Vector mergeVec = new Vector(loVec.size());

		if (loVec.size() > 0)
		{
			if ((loVec.get(0) instanceof Integer || loVec.get(0) instanceof Long)
					&& (hiVec.get(0) instanceof Integer || hiVec.get(0) instanceof Long))
			{
				long loVal = 0, hiVal = 0, tempVal = 0;
				for (int i = 0; i < loVec.size(); i++)
				{
					if (loVec.get(i) instanceof Integer)
					{
						loVal = ((Integer) loVec.get(i)).longValue() & 0xFFFFFFFFL;
					} else if (loVec.get(i) instanceof Long)
					{
						loVal = ((Long) loVec.get(i)).longValue();
					}
					if (hiVec.get(i) instanceof Integer)
					{
						// An Integer high value is sign-extended before the shift, so a negative
						// high half gives a negative merged Long. For example, hi -1 with lo 0
						// gives 0xFFFFFFFF00000000.
						hiVal = ((Integer) hiVec.get(i)).longValue();
					} else if (hiVec.get(i) instanceof Long)
					{
						hiVal = ((Long) hiVec.get(i)).longValue();
					}

					// Example: hi 1 and lo 5 give (1 << 32) | 5 = 4294967301. An Integer low value
					// is masked to 32 bits; a Long low value must already lie in 0..4294967295 for
					// the two halves to stay apart.
					tempVal = ((hiVal << 32) | loVal);
					mergeVec.add(new Long(tempVal));
				}
			} else
			{
				System.out
						.println("[ CmUtil.mergeLoHiValues : Size is zero or Not Integer|Long type!");
				return null;
			}
		} else
		{
			System.out
					.println("[ CmUtil.mergeLoHiValues : Size is zero or Not Integer|Long type!");
			return null;
		}

		return mergeVec;
	}

	/**
	 * map에서 mapBodyName에 해당하는 두개의 vector를 joinString을 사이에 두고
	 * 하나의 vector로 merge하여 첫번째 mapBodyName으로 다시 저장
	 */
	public static void mergeTwoValues(Map responseBody, String firstCol,
			String disc, String secondCol)
	{
		// Stores the joined strings under firstCol and removes secondCol only from "COLUMN_NAME".
		// secondCol's data Vector and "COLUMN_SYNTAX" are left unchanged. If the merge fails, null
		// is stored under firstCol. A missing "COLUMN_NAME" throws NullPointerException after that
		// put.
		Vector colNameVec = (Vector) responseBody.get("COLUMN_NAME");

		Vector mergeVec;
		mergeVec = mergeTwoValues(responseBody.get(firstCol), disc,
				responseBody.get(secondCol));

		// Vector의 값을 firstCol에 다시 저장
		responseBody.put(firstCol, mergeVec);

		// responseBody의 컬럼에 secondCol을 제거
		colNameVec.remove(secondCol);
	}

	// firstVal과 secondVal의 Object type은 Vector이여야만 한다.
	// 리턴되는 Vector는 Object type이 String인 Vector이다.
	public static Vector mergeTwoValues(Object firstVal, String disc, Object secondVal)
	{
		// Joins each pair of elements as first + disc + second. Example: "a", "-" and Integer 3
		// give "a-3". byte[] elements are decoded with the default charset; others use toString(),
		// so a null element throws NullPointerException. Non-Vector input, a size mismatch or
		// empty input returns null.
		Vector mergeVec;

		if (!(firstVal instanceof Vector) || !(secondVal instanceof Vector))
		{
			System.out.println("[ CmUtil.mergeTwoValues : Not Vector object! ]");
			return null;
		}

		Vector firstVec = (Vector) firstVal;
		Vector secondVec = (Vector) secondVal;

		if (firstVec.size() != secondVec.size())
		{
			System.out
					.println("[ CmUtil.mergeTwoValues : Two values have different size! ]");
			return null;
		}

		mergeVec = new Vector(firstVec.size());

		String firstStr = "";
		String secondStr = "";
		String mergeStr = "";

		if (firstVec.size() > 0)
		{
			for (int i = 0; i < firstVec.size(); i++)
			{

				if (firstVec.get(i) instanceof byte[])
				{
					firstStr = new String((byte[]) firstVec.get(i));
				} else
				{
					firstStr = firstVec.get(i).toString();
				}

				if (secondVec.get(i) instanceof byte[])
				{
					secondStr = new String((byte[]) secondVec.get(i));
				} else
				{
					secondStr = secondVec.get(i).toString();
				}

				mergeStr = firstStr + disc + secondStr;
				mergeVec.add(mergeStr);
			}
		} else
		{
			System.out.println("[ CmUtil.mergeTwoValues : Size is zero! ]");
			return null;
		}
		return mergeVec;
	}

	/**
	 * map에서 colName에 해당하는 두개의 vector를 add하여 colName의 vector로 merge하여 저장
	 * 사용예 : 두개의 값을 합하여 표시해야 할때
	 */
	public static void addTwoValues(Map responseBody, String firstCol,
			String secondCol)
	{
		// Stores the element-wise sums under firstCol and removes secondCol from "COLUMN_NAME".
		// The data Vector for secondCol stays in the map, and a failed sum stores null.
		Vector colNameVec = (Vector) responseBody.get("COLUMN_NAME");

		Vector mergeVec;
		mergeVec = addTwoValues(responseBody.get(firstCol),
				responseBody.get(secondCol));

		// Vector의 값을 firstCol에 다시 저장
		responseBody.put(firstCol, mergeVec);

		// responseBody의 컬럼에 secondCol을 제거
		colNameVec.remove(secondCol);
	}

	// 두개의 Value를 더하여 더한 값을 Vector로 return
	// 리턴되는 Vector는 Object type이 Double인 Vector이다.
	public static Vector addTwoValues(Object firstVal, Object secondVal)
	{
		// Returns null unless both arguments are Vectors of the same non-zero size whose element 0
		// is an Integer, Long or BigInteger. Sums are done in double, so values beyond 2^53 lose
		// their lowest digits, and 5 plus 7 gives Double 12.0.
		Vector addVec;
		if (!(firstVal instanceof Vector) || !(secondVal instanceof Vector))
		{
			System.out.println("[ CmUtil.addTwoValues : Not Vector Object!");
			return null;
		}

		Vector firstVec = (Vector) firstVal;
		Vector secondVec = (Vector) secondVal;

		if (firstVec.size() != secondVec.size())
		{
			System.out
					.println("[ CmUtil.addTwoValues : Two values have different size! ]");
			return null;
		}

		addVec = new Vector(firstVec.size());

		if (firstVec.size() > 0)
		{
			if ((firstVec.get(0) instanceof Integer
					|| firstVec.get(0) instanceof Long || firstVec.get(0) instanceof BigInteger)
					&& (secondVec.get(0) instanceof Integer
							|| secondVec.get(0) instanceof Long || secondVec
							.get(0) instanceof BigInteger))
			{

				double firstDob = 0, secondDob = 0, tempDob = 0;
				for (int i = 0; i < firstVec.size(); i++)
				{
					if (firstVec.get(i) instanceof Integer)
					{
						firstDob = ((Integer) firstVec.get(i)).doubleValue();
					} else if (firstVec.get(i) instanceof Long)
					{
						firstDob = ((Long) firstVec.get(i)).doubleValue();
					} else if (firstVec.get(i) instanceof BigInteger)
					{
						firstDob = ((BigInteger) firstVec.get(i)).doubleValue();
					}

					if (secondVec.get(i) instanceof Integer)
					{
						secondDob = ((Integer) secondVec.get(i)).doubleValue();
					} else if (secondVec.get(i) instanceof Long)
					{
						secondDob = ((Long) secondVec.get(i)).doubleValue();
					} else if (secondVec.get(i) instanceof BigInteger)
					{
						secondDob = ((BigInteger) secondVec.get(i))
								.doubleValue();
					}

					tempDob = firstDob + secondDob;

					addVec.add(new Double(tempDob));
				}
			} else
			{
				System.out
						.println("[ CmUtil.addTwoValues : Size is zero or Not Integer|Long|BigInteger type!");
				return null;
			}
		} else
		{
			System.out
					.println("[ CmUtil.addTwoValues : Size is zero or Not Integer|Long|BigInteger type!");
			return null;
		}

		return addVec;
	}

	/**
	 * (Desc) index에 해당하는 col의 vector안에 String memory의 byte값을 K, M, G, T 단위로 변환하여 나타냄
	 * index ==> colName Index
	 */
	public static void transMemSizeDisplay(Map responseBody, int index)
	{
		// index picks the column name from "COLUMN_NAME"; an index out of range throws
		// ArrayIndexOutOfBoundsException.
		Vector colNameVec = (Vector) responseBody.get("COLUMN_NAME");

		transMemSizeDisplay(responseBody, (String) colNameVec.get(index));
	}

	/**
	 * (Desc) colName에 해당하는 col의 vector안에 String memory의 byte값을 K, M, G, T 단위로 변환하여 나타냄
	 * colName ==> colName
	 */
	public static void transMemSizeDisplay(Map responseBody, String colName)
	{
		// A missing column or an empty Vector leaves the map unchanged. Otherwise each element's
		// text is parsed as a double and rewritten with a B, K, M, G or T suffix, with the unit
		// chosen by powers of 1024.
		if (!(responseBody.get(colName) instanceof Vector))
		{
			System.out
					.println("[ CmUtil.transMemSizeDisplay : Not Vector Object! ]");
			return;
		}

		Vector memVec = (Vector) responseBody.get(colName);
		String eachData;
		if (memVec.size() == 0)
		{
			System.out
					.println("[ CmUtil.transMemSizeDisplay : Size is zero! ]");
			return;
		}
		Vector newMemVec = new Vector(memVec.size());
		int dataLength;
		double rawValue;
		String resultData;

		// The patterns use the default locale's grouping separator. Example: 500 gives "500B" and
		// 1536 gives "1.50K". Negative values fall into the byte branch.
		DecimalFormat formB = new DecimalFormat("###,##0B");
		DecimalFormat formKB = new DecimalFormat("###,##0.00'K'");
		DecimalFormat formMB = new DecimalFormat("###,##0.00'M'");
		DecimalFormat formGB = new DecimalFormat("###,##0.00'G'");
		DecimalFormat formTB = new DecimalFormat("###,##0.00'T'");

		for (int i = 0; i < memVec.size(); i++)
		{
			eachData = memVec.get(i).toString();
			dataLength = eachData.length();

			// Text that is not numeric throws NumberFormatException out of the method. Elements
			// converted before it are lost, because the new Vector is stored only at the end.
			rawValue = Double.parseDouble(eachData);

			if (rawValue < 1024)
			{
				resultData = formB.format(rawValue);

				newMemVec.add(resultData);
			} else if (rawValue >= 1024 && rawValue < 1048576) // 1048576 = 1024*1024
			{
				resultData = formKB.format(rawValue / 1024);

				newMemVec.add(resultData);
			} else if (rawValue >= 1048576 && rawValue < 1073741824) // 1073741824 ==
																		// 1024 * 1048576
			{
				resultData = formMB.format((rawValue / 1024) / 1024);

				newMemVec.add(resultData);
			} else if (rawValue >= 1073741824
					&& (rawValue / 1024) < 1073741824) // T ==> 1024 * 1073741824
			{
				resultData = formGB.format(((rawValue / 1024) / 1024) / 1024);
				newMemVec.add(resultData);
			} else
			{

				resultData = formTB.format(((rawValue / 1024) / 1024) / 1024
						/ 1024);
				newMemVec.add(resultData);
			}
		}

		responseBody.put(colName, newMemVec);
	}

	/**
	 * TL1(octet) ==> bit bitrate 단위 변환
	 */
	public static void transOctetIntoBit(Map responseBody, String colName)
	{
		// Multiplies each element's numeric text by 8 and stores Doubles; "125" becomes 1000.0. A
		// missing column or an empty Vector leaves the map unchanged. Non-numeric text throws
		// NumberFormatException out of the method.
		if (!(responseBody.get(colName) instanceof Vector))
		{
			System.out
					.println("[ CmUtil.transOctetIntoBit : Not Vector Object! ]");
			return;
		}

		Vector octetVec = (Vector) responseBody.get(colName);
		Vector bitVec = new Vector(octetVec.size());
		if (octetVec.size() == 0)
		{
			System.out
					.println("[ CmUtil.transOctetIntoBit : Size is zero! ]");
			return;
		}
		String octetData;
		double octetValue;
		double bitValue;

		for (int i = 0; i < octetVec.size(); i++)
		{
			octetData = octetVec.get(i).toString();

			octetValue = Double.parseDouble(octetData);

			bitValue = 8 * octetValue;

			// Test
			System.out.println("=========================");
			System.out.println(" Octet : " + octetValue);
			System.out.println(" Bit : " + bitValue);
			System.out.println("=========================");

			bitVec.add(new Double(bitValue));
		}

		responseBody.put(colName, bitVec);
	}

	/**
	 * Array를 vector로 바꿈
	 */
	public static Vector makeVectorFromArray(Object[] array)
	{
		// Copies every element in array order; a null array throws NullPointerException.
		Vector vec = new Vector();

		for (int i = 0; i < array.length; i++)
		{
			vec.add(array[i]);
		}

		return vec;
	}

	/**
	 * Array를 vector로 바꿈 (startIndex ~ endIndex)
	 */
	public static Vector makeVectorFromArray(Object[] array,
			int startIndex, int endIndex)
	{
		Vector vec = new Vector();

		// endIndex is inclusive and clipped to the array length. Example: an array of 5 with range
		// 1..10 yields elements 1 to 4. startIndex > endIndex yields an empty Vector, and a
		// negative startIndex throws.
		for (int i = startIndex; i < array.length && i <= endIndex; i++)
		{
			vec.add(array[i]);
		}

		return vec;
	}

	/**
	 * Array를 vector로 바꿈 (startIndex ~ endIndex) (input Vector에 값을 추가하여
	 * return)
	 */
	public static Vector makeVectorFromArray(Object[] array,
			int startIndex, int endIndex, Vector vec)
	{
		// The input Vector is cloned, so the caller's vec is not modified. Vector.clone is
		// shallow, so the elements themselves are shared.
		Vector newVec = (Vector) vec.clone();

		for (int i = startIndex; i < array.length && i <= endIndex; i++)
		{
			newVec.add(array[i]);
		}

		return newVec;
	}

    /**
     *  Bitmap Data인 값을 TL1 Value로 표시하고자 할때 사용. BitMap Data 값이 특정 OID값에 해당하는 String배열에 존재
     *  하면 그 String리스트를 저장하고 responseBody에 다시 put 함
     *
     *  responseBody			Map
     *  colName             Target Column Name
     *  strArray            유효하다고 지정된 String List 범위
     */
	public static void processBitmapData(Map responseBody, String colName,
			String[] strArray)
	{
		// Elements must be Long or null; null becomes "". Value 0 gives strArray[0] when that
		// label is non-empty. Otherwise each label j >= 1 is kept when every bit set in the number
		// j is also set in the value. The array position itself is the mask, not a bit number.
		Vector oldVec = (Vector) responseBody.get(colName);
		Vector newVec = new Vector(oldVec.size());

		int intVal;
		String transStr;

		for (int i = 0; i < oldVec.size(); i++)
		{
			transStr = "";

			if (oldVec.get(i) == null)
			{
				newVec.add(transStr);
			} else
			{
				intVal = ((Long) oldVec.get(i)).intValue();

				if (intVal == 0 && strArray[0].length() > 0)
				{
					transStr = transStr + ", " + strArray[0];
				} else
				{
					for (int j = 1; j < strArray.length; j++)
					{
						// Example: strArray {"none", "a", "b", "c"} and value 3 match j = 1, 2 and
						// 3, giving "a, b, c". Value 0 with an empty strArray[0] matches nothing
						// and gives "".
						if ((intVal & j) == j && strArray[j].length() > 0)
						{
							transStr = transStr + ", " + strArray[j];
						}
					}
				}

				if (transStr.length() > 0)
				{
					// Each label is added with a leading ", ", so the first two characters are cut
					// to drop the separator before the first label.
					transStr = transStr.substring(2);
				}
				newVec.add(transStr);
			}
		}

		responseBody.put(colName, newVec);
	}

	/**
	 *  OID 값 중에서 Table 내 값이 byte[] 형태의 Date 값을 표시하고자 하는 Message String Format으로 변경하고 
	 *  Map에 다시 저장
	 *  
	 * responseBody			Map
	 * colName 				Target Table Column name
	 * year 	2byte
	 * month	1byte
	 * day		1byte
	 * hour		1byte
	 * minute	1byte
	 * second	1byte
	 * Display : year-month-day hour:minute:second
	 */
	public static void transDateAndTimeData(Map responseBody, String colName)
	{
		// Each non-null element must be a byte[] of at least 7 bytes. The first two bytes form the
		// year, and bytes 2 to 6 are written as signed decimals without zero padding. Example:
		// {0x01, 0x02, 3, 4, 5, 6, 7} gives "258-3-4 5:6:7". The buffer is emptied after each
		// date, so a null element gives "".
		Vector oldVec = (Vector) responseBody.get(colName);
		Vector newVec = new Vector(oldVec.size());

		int year;
		int year1;
		int year2;
		byte[] byteVal;

		StringBuffer transStr = new StringBuffer(30);

		for (int i = 0; i < oldVec.size(); i++)
		{
			transStr.append("");

			if (oldVec.get(i) == null)
			{
				newVec.add(transStr.toString());
			} else
			{
				byteVal = (byte[]) oldVec.get(i);

				// The first byte is the high byte. Masking with 0xff00 and 0xff removes the sign
				// extension, so byte 0x80 contributes 32768 rather than a negative number.
				year1 = (byteVal[0] << 8) & 0xff00;
				year2 = byteVal[1]& 0xff;
				year = year1 + year2;

				transStr.append(year);
				transStr.append("-");
				transStr.append(byteVal[2]);
				transStr.append("-");
				transStr.append(byteVal[3]);
				transStr.append(" ");
				transStr.append(byteVal[4]);
				transStr.append(":");
				transStr.append(byteVal[5]);
				transStr.append(":");
				transStr.append(byteVal[6]);

				newVec.add(transStr.toString());
				transStr.setLength(0);
			}
		}
		responseBody.put(colName, newVec);
	}

	/**
	 *  Vector 안의 값들을 divisor값으로 나누고 results를 다시 Map에 저장
	 *
	 * responseBody  	Map Object
	 * colName          Target Column Name
	 * divisor			나누고자 하는 수
	 */
	public static void divideByNum(Map responseBody, String colName,
			int divisor)
	{
		Vector oldVec = (Vector) responseBody.get(colName);
		Vector newVec = new Vector(oldVec.size());

		double dividend;

		// The type is chosen from element 0 only; an empty column is stored as an empty Vector.
		// Results are strings of the double quotient. Example: 15
		// / 4 gives "3.75"; divisor 0 gives "Infinity" or "NaN".
		if (oldVec.size() > 0 && oldVec.get(0) instanceof Integer)
		{
			for (int i = 0; i < oldVec.size(); i++)
			{
				// Every element must have the same type as element 0, or the cast throws
				// ClassCastException out of the method.
				dividend = ((Integer) oldVec.get(i)).doubleValue();
				newVec.add(dividend / divisor + "");
			}
		} else if (oldVec.size() > 0 && oldVec.get(0) instanceof Long)
		{
			for (int i = 0; i < oldVec.size(); i++)
			{
				dividend = ((Long) oldVec.get(i)).doubleValue();
				newVec.add(dividend / divisor + "");
			}
		} else
		{
			// Elements of any other type, such as String or Double, are copied as they are, so
			// this column keeps its original objects, not strings.
			for (int i = 0; i < oldVec.size(); i++)
			{
				newVec.add(oldVec.get(i));
			}
		}
		responseBody.put(colName, newVec);
	}

	/**
	 * <PRE>
	 * payload에 item을 add(item value가 null이거나 length가 0일 경우 add 안함
	 * </PRE>
	 */
	public static void addDataBlockForTL1(MessagePayload payload,
			String tagName, String itemValue)
	{
		// Wraps the tag and value in an Item inside a DataBlock and appends it to the payload. A
		// null or "" value adds nothing, so such a tag does not appear in the payload.
		if ((itemValue != null) && (itemValue.length() > 0))
		{
			payload.addDataBlock(new DataBlock(new Item(tagName, itemValue)));
		}
	}
	/**
	 * PKG selects one of two package variants by comparing with these two constants. The fields
	 * are neither final nor private, so other code in the package or in subclasses can change
	 * them.
	 */
	protected static int VERSATEL=1;
	protected static int KT_OCTAVE=2;
	protected static int PKG=KT_OCTAVE;

	/**
	 * Returns true only when PKG equals the first constant (1). With PKG at its starting value of
	 * 2 it returns false.
	 */
	public static boolean isVersatel(){
		if(PKG==VERSATEL)
			return true;
		
		return false;
	}
	
	/**
	 * Returns true while PKG keeps its starting value of 2.
	 */
	public static boolean isKtOctave(){
		if(PKG==KT_OCTAVE)
			return true;
		
		return false;		
	}	
	
	/**
	 * 입력받은 스트링을 헥사스트링으로 변환함
	 * @param  str: 스트링
	 * @return 변환된 헥사스트링	 
	 */	
	public static String hexToStr(String str) {
		// Converts each char's code to hex with no padding and no separator, so "AB" gives "4142"
		// but "A\n" gives "41a". The output cannot always be split back into chars. A null str is
		// caught and gives "".
		StringBuffer sb = new StringBuffer();
		String sbb="";
		
		try {
			for (int i=0; i<str.length(); i++) {
				char c = str.charAt(i);
				int value = (int) c;
				sbb = sbb + Integer.toHexString(value);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		System.out.println("sbb : "+sbb);
		
		return sbb;
	}		
	
	/**
	 * 입력받은 스트링을 바이트 배열로 변환함 
	 * @param  str: 스트링
	 * @return 바이트 배열(string 자체의 값)
	 */		
	public static byte[] strToBytes(String str) {
		byte[] ret_bytes = new byte[str.length()];

		try {
			for (int i=0; i<str.length(); i++) {
				char c = str.charAt(i);
				byte value = (byte) c;
				ret_bytes[i] = value;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return ret_bytes;
	}	
	
	/*****************************
	*                           *
	*  OCTET String => String   *
	*                           */
	public static void octetToStr(Map rBody, String keyValue) {
		System.out.println("CmUtil::octetToStr()");

		try {
			String tempStr;
			// Rewrites the elements in place. A missing column or a non-byte[] element is caught
			// and printed, and elements already converted stay converted.
			Vector tempVec = (Vector) rBody.get(keyValue);
			
			for (int i = 0; i < tempVec.size(); i++) {
				byte[] tempValue = (byte[]) tempVec.elementAt(i);
				tempStr = new String(tempValue);
				// Trimming comes before escaping, so spaces at the ends are dropped instead of
				// turning into &nbsp;.
				tempStr = tempStr.trim(); //string의 앞뒤공백 제거
				tempStr = replaceSpecialChar(tempStr); //특수문자 변환
				System.out.println("[STR] : "+tempStr);
				tempVec.setElementAt(tempStr, i);
			}

			rBody.put(keyValue, tempVec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Same conversion as the Map overload, applied directly to the caller's Vector.
	 */
	public static void octetToStr(Vector tempVec) {
		System.out.println("CmUtil::octetToStr()");

		try {
			String tempStr;
			
			for (int i = 0; i < tempVec.size(); i++) {
				byte[] tempValue = (byte[]) tempVec.elementAt(i);
				tempStr = new String(tempValue);
				tempStr = tempStr.trim(); //string의 앞뒤공백 제거
				tempStr = replaceSpecialChar(tempStr); //특수문자 변환
				System.out.println("[STR] : "+tempStr);
				tempVec.setElementAt(tempStr, i);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}	
	/** Date Octet String => HexString */
	public static void dateOctetToStr(Map rBody, String keyValue) {
		// Each byte becomes unpadded lowercase hex with no separator. Example: bytes 0x07 and 0x0A
		// give "7a", so single-digit bytes cannot be told apart when reading back.
		try {
			String tempStr;
			Vector tempVec = (Vector) rBody.get(keyValue);
			for(int i=0;i<tempVec.size();i++) {
				tempStr = new String();
				byte[] tempValue = (byte[]) tempVec.elementAt(i);
				String tempValueStr = new String(tempValue);
				for(int j=0;j<tempValueStr.length();j++) {
					Byte tempByte = new Byte(tempValue[j]);
					tempStr += Integer.toHexString(tempByte.intValue() & 0xff);
				}
				tempVec.setElementAt(tempStr, i);
			}
			rBody.put(keyValue, tempVec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** OCTET => String of byte values */
	public static void rehashBody(Map rBody, String keyValue) {
		// Nothing is read from the stream, so available() stays at the full array length and every
		// byte is visited. Signed decimal values are concatenated with no separator, so {1, 23,
		// -1} gives "123-1".
		try {
			String tempStr;
			Vector tempVec = (Vector) rBody.get(keyValue);
			for(int i=0;i<tempVec.size();i++) {
				tempStr = new String();
				byte[] tempValue = (byte[]) tempVec.elementAt(i);
				ByteArrayInputStream tempBS = new ByteArrayInputStream(tempValue);
				for(int j=0;j<tempBS.available();j++) {
					Byte tempByte = new Byte(tempValue[j]);
					tempStr += tempByte.intValue();
				}
				tempVec.setElementAt(tempStr, i);
			}
			rBody.put(keyValue, tempVec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** Array of Numbers => Array of Strings of Numbers */
	public static void numberToStrNum(Map rBody, String keyValue) {
		// Each Integer becomes its decimal text and null becomes "". The column's "COLUMN_SYNTAX"
		// entry is then set to "OCTET STRING". The data is converted first, so a keyValue missing
		// from "COLUMN_NAME" (index -1) makes set() throw after the values have already become
		// Strings.
		try {
			String tempStr;
			Vector name_vec		= (Vector)rBody.get("COLUMN_NAME");
			Vector syntax_vec	= (Vector)rBody.get("COLUMN_SYNTAX");
			int target_index	= name_vec.indexOf(keyValue);
			//----------------------------------------------------
			Vector tempVec		= (Vector) rBody.get(keyValue);
			for(int i=0;i<tempVec.size();i++) {
				tempStr = new String();
				
				Integer tempValue = (Integer)tempVec.elementAt(i);
				if(tempValue == null) {
					tempStr = "";
				}else {
					tempStr = tempValue.toString();
				}
				
				tempVec.setElementAt(tempStr, i);
			}
			if(syntax_vec != null) {
				// 전달받은 데이터가 있는 경우만
				syntax_vec.set(target_index, "OCTET STRING");
				rBody.put("COLUMN_SYNTAX", syntax_vec);
			}
			rBody.put(keyValue, tempVec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same steps as numberToStrNum. The zero branch yields "0", the same text toString() gives.
	 */
	public static void numberToStrNum2(Map rBody, String keyValue){
		try {
			String tempStr;
			Vector name_vec		= (Vector)rBody.get("COLUMN_NAME");
			Vector syntax_vec	= (Vector)rBody.get("COLUMN_SYNTAX");
			int target_index	= name_vec.indexOf(keyValue);
			//----------------------------------------------------
			Vector tempVec		= (Vector) rBody.get(keyValue);
			for(int i=0;i<tempVec.size();i++) {
				tempStr = new String();
				
				Integer tempValue = (Integer)tempVec.elementAt(i);
				if(tempValue == null) {
					tempStr = "";
				}else if(tempValue.intValue() == 0) {
					tempStr = "0";
				}else {
					tempStr = tempValue.toString();
				}
				
				tempVec.setElementAt(tempStr, i);
			}
			if(syntax_vec != null) {
				// 전달받은 데이터가 있는 경우만
				syntax_vec.set(target_index, "OCTET STRING");
				rBody.put("COLUMN_SYNTAX", syntax_vec);
			}
			rBody.put(keyValue, tempVec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/** Array of Numbers => Array of Strings of Numbers */
	public static void numberToStrNumSysId(Map rBody, String keyValue) {
		// Null becomes "", 0 becomes "Self", and every other value is shifted down by one, so 5
		// gives "4". The syntax is set to "OCTET STRING" as in numberToStrNum.
		try {
			String tempStr;
			Vector name_vec		= (Vector)rBody.get("COLUMN_NAME");
			Vector syntax_vec	= (Vector)rBody.get("COLUMN_SYNTAX");
			int target_index	= name_vec.indexOf(keyValue);
			//----------------------------------------------------
			Vector tempVec		= (Vector) rBody.get(keyValue);
			for(int i=0;i<tempVec.size();i++) {
				tempStr = new String();
				
				Integer tempValue = (Integer)tempVec.elementAt(i);
				if(tempValue == null) {
					tempStr = "";
				}else if(tempValue.intValue() == 0) {
					tempStr = "Self";
				}else {
					tempStr = Integer.toString(tempValue.intValue() - 1);
				}
				
				tempVec.setElementAt(tempStr, i);
			}
			if(syntax_vec != null) {
				// 전달받은 데이터가 있는 경우만
				syntax_vec.set(target_index, "OCTET STRING");
				rBody.put("COLUMN_SYNTAX", syntax_vec);
			}
			rBody.put(keyValue, tempVec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** Array of Numbers => Array of Strings of TelNumber */
	public static void numberToStrNumTelNo(Map rBody, String keyValue) {
		// Null becomes "", 0 becomes "-" and 65537 becomes "None". Other values keep their decimal
		// text. The syntax entry becomes "OCTET STRING", and failures are caught and printed.
		try {
			String tempStr;
			Vector name_vec		= (Vector)rBody.get("COLUMN_NAME");
			Vector syntax_vec	= (Vector)rBody.get("COLUMN_SYNTAX");
			int target_index	= name_vec.indexOf(keyValue);
			//----------------------------------------------------
			Vector tempVec		= (Vector) rBody.get(keyValue);
			for(int i=0;i<tempVec.size();i++) {
				Integer tempIntValue = (Integer)tempVec.elementAt(i);
				tempStr = "";
				
				if(tempIntValue == null) {
					tempStr = "";
				}else if(tempIntValue.intValue() == 0) {
					tempStr = "-";
				}else if(tempIntValue.intValue() == 65537) {
					tempStr = "None";
				}else {
					tempStr = Integer.toString(tempIntValue.intValue());
				}
				
				tempVec.setElementAt(tempStr, i);
			}
			if(syntax_vec != null) {
				// 전달받은 데이터가 있는 경우만
				syntax_vec.set(target_index, "OCTET STRING");
				rBody.put("COLUMN_SYNTAX", syntax_vec);
			}
			rBody.put(keyValue, tempVec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}				
	}	

	/**
	 * Like numberToStrNumTelNo, except that 0 is not special and stays "0". Only 65537 becomes
	 * "None".
	 */
	public static void numberToStrNumGrpTelNo(Map rBody, String keyValue) {
		try {
			String tempStr;
			Vector name_vec		= (Vector)rBody.get("COLUMN_NAME");
			Vector syntax_vec	= (Vector)rBody.get("COLUMN_SYNTAX");
			int target_index	= name_vec.indexOf(keyValue);
			//----------------------------------------------------
			Vector tempVec		= (Vector) rBody.get(keyValue);
			for(int i=0;i<tempVec.size();i++) {
				Integer tempIntValue = (Integer)tempVec.elementAt(i);
				tempStr = "";
				
				if(tempIntValue == null) {
					tempStr = "";
				}else if(tempIntValue.intValue() == 65537) {
					tempStr = "None";
				}else {
					tempStr = Integer.toString(tempIntValue.intValue());
				}
				
				tempVec.setElementAt(tempStr, i);
			}
			if(syntax_vec != null) {
				// 전달받은 데이터가 있는 경우만
				syntax_vec.set(target_index, "OCTET STRING");
				rBody.put("COLUMN_SYNTAX", syntax_vec);
			}
			rBody.put(keyValue, tempVec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
	}	

	/**
	 * Null becomes "" and 0 becomes "-". Three specific codes become single letters, and any other
	 * value keeps its decimal text. The syntax entry becomes "OCTET STRING".
	 */
	public static void convertRingPlanNoType(Map rBody, String keyValue) {
		try {
			String tempStr;
			Vector name_vec		= (Vector)rBody.get("COLUMN_NAME");
			Vector syntax_vec	= (Vector)rBody.get("COLUMN_SYNTAX");
			int target_index	= name_vec.indexOf(keyValue);
			//----------------------------------------------------
			Vector tempVec		= (Vector) rBody.get(keyValue);
			for(int i=0;i<tempVec.size();i++) {
				tempStr = new String();
				
				Integer tempValue = (Integer)tempVec.elementAt(i);
				if(tempValue == null) {
					tempStr = "";
				}else if(tempValue.intValue() == 0) {
					tempStr = "-";
				}else if(tempValue.intValue() == 12570) {
					tempStr = "B";
				}else if(tempValue.intValue() == 12572) {
					tempStr = "D";
				}else if(tempValue.intValue() == 12573) {
					tempStr = "A";
				}else {
					tempStr = tempValue.toString();
				}
				
				tempVec.setElementAt(tempStr, i);
			}
			if(syntax_vec != null) {
				// 전달받은 데이터가 있는 경우만
				syntax_vec.set(target_index, "OCTET STRING");
				rBody.put("COLUMN_SYNTAX", syntax_vec);
			}
			rBody.put(keyValue, tempVec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
	}
	
	/**
	 * Null becomes "", 0 becomes "None" and 25000 becomes "TONE". Other values keep their decimal
	 * text, and the syntax entry becomes "OCTET STRING".
	 */
	public static void convertMOHSource(Map rBody, String keyValue) {
		try {
			String tempStr;
			Vector name_vec		= (Vector)rBody.get("COLUMN_NAME");
			Vector syntax_vec	= (Vector)rBody.get("COLUMN_SYNTAX");
			int target_index	= name_vec.indexOf(keyValue);
			//----------------------------------------------------
			Vector tempVec		= (Vector) rBody.get(keyValue);
			for(int i=0;i<tempVec.size();i++) {
				tempStr = new String();
				
				Integer tempValue = (Integer)tempVec.elementAt(i);
				if(tempValue == null) {
					tempStr = "";
				}else if(tempValue.intValue() == 0) {
					tempStr = "None";
				}else if(tempValue.intValue() == 25000) {
					tempStr = "TONE";
				}else {
					tempStr = tempValue.toString();
				}
				
				tempVec.setElementAt(tempStr, i);
			}
			if(syntax_vec != null) {
				// 전달받은 데이터가 있는 경우만
				syntax_vec.set(target_index, "OCTET STRING");
				rBody.put("COLUMN_SYNTAX", syntax_vec);
			}
			rBody.put(keyValue, tempVec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
	}

	/***********************************************
	*                                              *
	*                                              *
	* Return value: Valid( true ) / Invalid( false )
	*                                              *
	*                                              */
	public static boolean checkValidResponse(Map rMsg) {
		// A response counts as valid only when its "BODY" Map has a non-null "COLUMN_SYNTAX". A
		// missing or non-Map "BODY" is caught and gives false.
		try {
			Map rBody = (Map) rMsg.get("BODY");
			Vector syntax_vec = (Vector) rBody.get("COLUMN_SYNTAX");
			if(syntax_vec != null) {
				return true;
			}else {
				return false;
			}			
		} catch (Exception ex) {
			System.out.println("Checking response fail... ");
			ex.printStackTrace();
			return false;
		}		
	}
	
    /**
     * <PRE>
     * Enumeration 값을 표시하는 String format 얻기 위한 Object type 으로 변환
     * 
     * 'NE.TYPE'과 'NE.VERSION' 값과 enumSyntax로 'keyValue' 컬럼의 data 값(value_vec)에
     * 매핑되는 label을 OutputExtractorHelper에서 가져와 'COLUMN_SYNTAX'를 DisplayString으로 바꾼다.
     * </PRE>		 	
     * @param  rMsg: Response Message
     * @param  keyValue: Key Value(Column Name)
     * @param  enumSyntax: 해당 값의 Syntax
     */		
	public static void rehashEnum(Map rMsg, String keyValue, String enumSyntax) {
		// Reads the device type and version from "NE.TYPE" and "NE.VERSION" and passes them to
		// OutputExtractorHelper.extractVector to turn the column's values into labels. Any
		// failure, such as a column missing from "COLUMN_NAME" (elementAt(-1)), is caught, and the
		// method returns before storing anything. "Type Conversion Complete" is printed only on
		// success.
		try {
			String ne_type_str	= (String)rMsg.get("NE.TYPE");
			String ne_ver_str	= (String)rMsg.get("NE.VERSION");
			Map rBody			= (Map)rMsg.get("BODY");
			Vector value_vec	= (Vector) rBody.get(keyValue);
			
			if(value_vec == null) {
				System.out.println("[CmUtil.rehashEnum] value is null");
				return;
			}
			
			Vector name_vec		= (Vector)rBody.get("COLUMN_NAME");
			Vector syntax_vec	= (Vector)rBody.get("COLUMN_SYNTAX");
			
			int target_index	= name_vec.indexOf(keyValue);
			
			// For a "BITS" column, each byte[] value is first replaced by its first byte as a
			// signed Integer, and the syntax becomes "INTEGER", so the lookup receives numbers. An
			// empty byte array throws here and aborts the whole conversion.
			if(syntax_vec != null && syntax_vec.elementAt(target_index).toString().equals("BITS")) {
				syntax_vec.set(target_index, "INTEGER");
				for(int i=0;i<value_vec.size();i++) {
					byte[] tempValue = (byte[]) value_vec.elementAt(i);
					Byte tempStr = new Byte(tempValue[0]);
					value_vec.set(i, new Integer(tempStr.intValue()));
				}				
			}
			System.out.println("[CmUtil.rehashEnum] ne_type : "+ne_type_str+", ne_ver : "+ne_ver_str);
			System.out.println("[CmUtil.rehashEnum] enumSyntax : "+enumSyntax+", value_vec : "+value_vec);
			
			Vector str_value_vec	= OutputExtractorHelper.extractVector(ne_type_str, ne_ver_str, enumSyntax, value_vec);

			if(syntax_vec != null) {
				// 전달받은 데이터가 있는 경우만
				syntax_vec.set(target_index, "DisplayString");
// Cuts "COLUMN_SYNTAX" down to the size of "COLUMN_NAME" so the two stay matched by index.
// Example: 5 names and 7 syntaxes give 6 after the remove, then 5 after setSize.
if(name_vec.size() < syntax_vec.size()) {
	System.out.println("[CmUtil.rehashEnum] name_size = "+name_vec.size()+",syntax_size = "+syntax_vec.size());
	syntax_vec.removeElementAt(syntax_vec.size()-1);
	syntax_vec.setSize(name_vec.size());
}
				rBody.put("COLUMN_SYNTAX", syntax_vec);
			}
			rBody.put(keyValue, str_value_vec);
			rMsg.put("BODY", rBody);
		} catch (Exception ex) {
			System.out.println("Type Conversion Fail... ["+keyValue+"]");
			ex.printStackTrace();
			return;
		}
		System.out.println("Type Conversion Complete... ["+keyValue+"]");
	}	

	/** LCR Table Data 추가... */
	public static void lcrDb(Map rMsg, int tbType) throws Exception {
		// 파라미터 초기화
		rMsg.put( "DBTYPE", new Integer(tbType) );
		// Both puts change the caller's map before it is sent to the URL RmiHelper finds for
		// "mf.cm". Send failures are not caught; they propagate through the throws clause.
		rMsg.put( "MSG.NAME", new String("lcr_info") );
		// 전송	
		RmiHelper.send( RmiHelper.findURL("mf.cm"), rMsg );
	}
	
	/** 특수문자 변환 */
	public static String replaceSpecialChar(String oldStr) {
		// A null input gives "". Otherwise the replacements run in order; for example, "a b"
		// becomes "a&nbsp;b" and "x\"" becomes "x&quot;".
		String newStr = new String();
		
		if(oldStr == null)
			return ""; 
		
		// Escaping '&' first keeps the entities added by the later replacements from being escaped
		// again. "<" must end as "&lt;", not "&amp;lt;".
		newStr = oldStr.replaceAll("&", "&amp;"); //가장 먼저 실행되야됨.
		newStr = newStr.replaceAll("<", "&lt;");
		newStr = newStr.replaceAll(">", "&gt;");
		newStr = newStr.replaceAll(" ", "&nbsp;");
		newStr = newStr.replaceAll("\"", "&quot;");
		
		return newStr;
	}
	
	/** OCTET => Hex String */
	public static void octetToHexStr(Map rBody, String keyValue) {
		// The syntax entry is changed before the data is converted, so it becomes "OCTET STRING"
		// even if the conversion then fails. Each byte becomes two lowercase hex digits with no
		// separator: {0x0A, 0x80} gives "0a80".
		System.out.println("CmUtil::octetToHexStr()");
		
		try {
			Vector name_vec		= (Vector)rBody.get("COLUMN_NAME");
			Vector syntax_vec	= (Vector)rBody.get("COLUMN_SYNTAX");
			int target_index	= name_vec.indexOf(keyValue);
			//----------------------------------------------------
			if(syntax_vec != null) {
				syntax_vec.set(target_index, "OCTET STRING");
				rBody.put("COLUMN_SYNTAX", syntax_vec);
			}
			//----------------------------------------------------
			Vector tempVec = (Vector) rBody.get(keyValue);
			for (int i = 0; i < tempVec.size(); i++) {
				byte[] tempValue = (byte[]) tempVec.elementAt(i);
				String tempStr = "";
				System.out.println("CmUtil::octetToHexStr() - byte array size : " + tempValue.length);
				for (int j = 0; j < tempValue.length; j++) {
					Byte tempByte = new Byte(tempValue[j]);
					// Byte.intValue sign-extends, so 0x80 gives "ffffff80". Keeping the last two
					// characters leaves "80", and values below 0x10 are padded with a leading "0".
					String temphexstr = Integer.toHexString(tempByte.intValue());
					if(temphexstr.length() < 2) {
						tempStr += "0";
						tempStr += temphexstr;	
					} else {
						tempStr += temphexstr.substring(temphexstr.length() - 2, temphexstr.length());
					}
				}
				tempStr = tempStr.trim();
System.out.println("tempValue.length : " + tempValue.length + ", tempStr : " +tempStr);
				tempVec.setElementAt(tempStr, i);
			}
			rBody.put(keyValue, tempVec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** OCTET => Hex String View Input Only... */
	public static String toHexStringInput(byte[] value) {
		// Writes two uppercase hex digits per byte, each followed by a space, including the last.
		// {0x0A, 0xFF} gives "0A FF ".
		StringBuffer strBuf = new StringBuffer();
		String temp;
		int i;
		
		for (int j = 0; j < value.length; j++) {
			Byte b = new Byte(value[j]);				
			i = b.intValue();
			temp = Integer.toHexString(i).toUpperCase();
			if(temp.length() < 2) {
				strBuf.append("0").append(temp);
			} else {
				strBuf.append(temp.substring(temp.length() - 2, temp.length()));
			}
			strBuf.append(" ");
		}
		return strBuf.toString();
	}

	/** OCTET => Hex String View Input Only... (byte) */
	public static String toHexStringInput(byte value) {
		// Same two-digit uppercase form for one byte with no trailing space; -1 gives "FF" and 5
		// gives "05".
		StringBuffer strBuf = new StringBuffer();
		String temp;
		int i;

		Byte b = new Byte(value);				
		i = b.intValue();
		temp = Integer.toHexString(i).toUpperCase();
		if(temp.length() < 2) {
			strBuf.append("0").append(temp);
		} else {
			strBuf.append(temp.substring(temp.length() - 2, temp.length()));
		}

		return strBuf.toString();
	}

	/** Hex String => Space Formatting */
	public static String toHexStringInput(String value) {
		// Puts a space between each pair of characters, so "0AFF" gives "0A FF". The input length
		// must be even; an odd length throws StringIndexOutOfBoundsException at the last
		// substring.
		String new_str = new String();
		int string_length = value.length();
		for(int i=0;i<string_length;i+=2) {
			new_str += value.substring(i, i+2);
			if((string_length - i) > 2) { new_str += " "; }
		}
		
		return new_str;
	}

	/** BITS EXCHANGE ==> keyValue 컬럼 값을 extBody의 값으로 교체 */
	public static void bitsExchange(Map rBody, Map extBody, String keyValue) {
		// Stores extBody's Vector object under keyValue in rBody, so both maps then share one
		// Vector. A key missing from extBody stores null. The syntax entry becomes "OCTET STRING"
		// first.
		try {
			Vector name_vec		= (Vector)rBody.get("COLUMN_NAME");
			Vector syntax_vec	= (Vector)rBody.get("COLUMN_SYNTAX");
			int target_index	= name_vec.indexOf(keyValue);
			//----------------------------------------------------
			if(syntax_vec != null) {
				// 전달받은 데이터가 있는 경우만
				syntax_vec.set(target_index, "OCTET STRING");
				rBody.put("COLUMN_SYNTAX", syntax_vec);
			}
			//----------------------------------------------------
			Vector tempVec	= (Vector) extBody.get(keyValue);
			rBody.put(keyValue, tempVec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}	

	/** Octet => Binary String (8 bits) */
	public static void octetToBinStr(Map	rBody, String keyValue) {
		// Each byte becomes 8 binary digits with leading zeros and no separator. {5, -1} gives
		// "0000010111111111"; the 0xff mask stops a negative byte from expanding to 32 bits.
		System.out.println("CmUtil::octetToBinStr()");
		try {
			Vector name_vec		= (Vector)rBody.get("COLUMN_NAME");
			Vector syntax_vec	= (Vector)rBody.get("COLUMN_SYNTAX");
			int target_index	= name_vec.indexOf(keyValue);
			//----------------------------------------------------
			if(syntax_vec != null) {
				syntax_vec.set(target_index, "OCTET STRING");
				rBody.put("COLUMN_SYNTAX", syntax_vec);
			}
			//----------------------------------------------------
			Vector tempVec = (Vector) rBody.get(keyValue);
			for(int i=0;i<tempVec.size();i++) {
				byte[] tempValue = (byte[]) tempVec.elementAt(i);
				String tempValueStr = new String(tempValue);
				String tempStr = "";
				for(int j=0;j<tempValueStr.length();j++) {
					Byte tempByte = new Byte(tempValue[j]);
					String tempbinstr = Integer.toBinaryString(tempByte.intValue() & 0xff);
					for(int k=0;k<8-tempbinstr.length();k++) {
						tempStr += "0";
					}
					tempStr += tempbinstr;
				}
				tempStr = tempStr.trim();
				tempVec.setElementAt(tempStr, i);
			}
			rBody.put(keyValue, tempVec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** Octet => MAC Address */
	public static void octetToMac(Map rBody, String keyValue) {
		// ByteArrayInputStream.read returns each byte as 0..255, so no mask is needed. The first
		// byte is read before the loop so that no colon comes before it. Example: {0x00, 0x1A,
		// 0xFF} gives "00:1a:ff".
		System.out.println("CmUtil::octetToMac()");
		try {
			Vector new_mac = (Vector) rBody.get(keyValue);
			
			for(int i=0;i<new_mac.size();i++) {
				byte[] mac_addr	= (byte[]) new_mac.elementAt(i);
				ByteArrayInputStream macBS = new ByteArrayInputStream(mac_addr);
				
				String mac_address = new String();
				
				int iVal = 0;
				
				iVal = macBS.read();
				
				if( iVal < 0x10 ) {
					mac_address += "0" + Integer.toHexString(iVal);
				} else {
					mac_address += Integer.toHexString(iVal);
				}
				
				while(macBS.available() > 0) {
					iVal = macBS.read();
					if( iVal < 0x10 ) {
						mac_address += ":0" + Integer.toHexString(iVal);
					} else {
						mac_address += ":" + Integer.toHexString(iVal);
					}
				}
				
				new_mac.set(i, mac_address);
			}
			
			rBody.put(keyValue, new_mac);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same conversion as the Map overload, written back into the caller's Vector.
	 */
	public static void octetToMac(Vector new_mac) {
		System.out.println("CmUtil::octetToMac()");
		try {
			for(int i=0;i<new_mac.size();i++) {
				byte[] mac_addr	= (byte[]) new_mac.elementAt(i);
				ByteArrayInputStream macBS = new ByteArrayInputStream(mac_addr);
				
				String mac_address = new String();
				
				int iVal = 0;
				
				iVal = macBS.read();
				
				if( iVal < 0x10 ) {
					mac_address += "0" + Integer.toHexString(iVal);
				} else {
					mac_address += Integer.toHexString(iVal);
				}
				
				while(macBS.available() > 0) {
					iVal = macBS.read();
					if( iVal < 0x10 ) {
						mac_address += ":0" + Integer.toHexString(iVal);
					} else {
						mac_address += ":" + Integer.toHexString(iVal);
					}
				}
				
				new_mac.set(i, mac_address);
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/** MAC Address => Octet String */
	public static byte[] macToOctet(String macStr) {
		// The result always has six bytes; "1a:2b" gives 1a 2b 00 00 00 00.
		byte[] mac_byte	= new byte[6];
		try {
			StringTokenizer st = new StringTokenizer(macStr,":");
			int i = 0;
			while(st.hasMoreTokens()){
		       // Tokens are parsed as hex octets 00..ff. A bad token or a seventh token stops
		       // parsing, and the bytes parsed so far are returned with the rest left zero.
		       mac_byte[i] = (byte) Integer.parseInt(st.nextToken().toString(), 16);
		       i++;
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mac_byte;
	}	

	/** when translate temp class name... */
	public static String tempClassName(String s) {
		// Swaps the two spellings in either direction and returns any other name unchanged, so
		// applying it twice gives the input back. A null s throws NullPointerException.
		String str = "";
		if (s.equals("voip_policymap'default-class")) {
			str = "voip_policy_default-class";
		} else if (s.equals("voip_policy_default-class")) {
			str = "voip_policymap'default-class";
		} else {
			str = s;
		}
		return str;
	}

	/** keyValue 컬럼 값을 String으로 바꾸고 Syntax를 OCTET STRING으로 설정 */
	public static void rehashNull(Map rMsg, String keyValue) {
		// Each value becomes its toString() text; the "65537" branch yields the same text as the
		// other branch. A null element or a column missing from "COLUMN_NAME" is caught, and
		// nothing is stored. "COLUMN_SYNTAX" is trimmed as in rehashEnum.
		try {
			String ne_type_str	= (String)rMsg.get("NE.TYPE");
			String ne_ver_str	= (String)rMsg.get("NE.VERSION");
			Map rBody			= (Map)rMsg.get("BODY");
			Vector value_vec	= (Vector) rBody.get(keyValue);
			
			if(value_vec == null) {
				System.out.println("[CmUtil.rehashNull] value is null");
				return;
			}
			
			Vector name_vec		= (Vector)rBody.get("COLUMN_NAME");
			Vector syntax_vec	= (Vector)rBody.get("COLUMN_SYNTAX");
			
			int target_index	= name_vec.indexOf(keyValue);
			
			Vector str_value_vec	= new Vector();
			for(int i=0;i<value_vec.size();i++) {
				if(value_vec.elementAt(i).toString().equals("65537")) {
					str_value_vec.addElement("65537");
				} else {
					str_value_vec.addElement(value_vec.elementAt(i).toString());
				}
			}
			
			if(syntax_vec != null) {
				// 전달받은 데이터가 있는 경우만
				syntax_vec.set(target_index, "OCTET STRING");
if(name_vec.size() < syntax_vec.size()) {
	System.out.println("[CmUtil.rehashNull] name_size = "+name_vec.size()+",syntax_size = "+syntax_vec.size());
	syntax_vec.removeElementAt(syntax_vec.size()-1);
	syntax_vec.setSize(name_vec.size());
}
				rBody.put("COLUMN_SYNTAX", syntax_vec);
			}
			rBody.put(keyValue, str_value_vec);
			rMsg.put("BODY", rBody);
		} catch (Exception ex) {
			System.out.println("Type Conversion Fail... ["+keyValue+"]");
			ex.printStackTrace();
			return;
		}
		System.out.println("Type Conversion Complete... ["+keyValue+"]");
	}
	
	/** when translate temp noneNa str... */
	public static String noneNaToStr(String s) {
		// Maps 65537 to "None" and 65536 to "N/A" and returns any other string unchanged. A null s
		// throws NullPointerException.
		String str = "";
		if (s.equals("65537") ) {
			str = "None";
		} else if( s.equals("65536") ){
			str = "N/A";
		} else {
			str = s;
		}
		return str;
	}
	
	/** 특수문자 변환(shap) */
	public static String replaceShap(String oldStr) {
		// The replacements run in order: "a~1b~3" gives "a#b&". None of the patterns use regex
		// metacharacters, and the replacements hold no "$" or "\\", so replaceAll treats them
		// literally.
		String newStr = new String();
		
		if(oldStr == null)
			return ""; 
		
		newStr = oldStr.replaceAll("~1", "#"); 
		newStr = newStr.replaceAll("~2", "*");
		newStr = newStr.replaceAll("~3", "&");
		
		return newStr;
	}
	
    /**
     * <PRE>
     * index가 i-x.i-(x-1). ..i.i.i.i.j ========>> int[]{i-x,i-(x-1)...,i,i,i,i,j';
     * </PRE>
     * 
     * @return int[]{i, i, i, ....};
     */
	public static int[] getIntDnFromStrDn(String dn) {
		// StringTokenizer skips empty components, so "1..2" gives {1, 2}. A non-numeric component
		// throws NumberFormatException.
		StringTokenizer st = new StringTokenizer(dn,".");
		int i = 0;
		int intDn[] = new int[st.countTokens()];
		while (st.hasMoreTokens()) {
			intDn[i++] = Integer.parseInt(st.nextToken());
		}
		
		return intDn;
	}

    /**
      * <PRE>
      * index가 int[]{i-x,i-(x-1)...,i,i,i,i,j'; ========>>
      *  i-x.i-(x-1). ..i.i.i.i.j 
      * (음수 값 이전까지만 변환)
      * </PRE>
      * 
      * @return "i.i.i...."
      */
	public static String getStrDnFromIntDn(int dn[]) {
		StringBuffer sDn = new StringBuffer(100);

		// Stops at the first negative entry, so {1, 2, -1, 4} gives "1.2". An empty array or a
		// leading negative gives "".
		for (int i = 0; i < dn.length && dn[i] >= 0; i++) {
			sDn.append(dn[i]).append(".");
		}
		
		if (sDn.length() > 0) {
			sDn.deleteCharAt(sDn.length() - 1);
		}
		
		return sDn.toString();
	}

     /**
      * <PRE>
      * dn의 index번째 값을 return (범위를 넘으면 -1)
      * </PRE>
      */
	public static int getIdFromIntDn(int dn[], int index) {
		// Only the upper bound is checked; a negative index throws ArrayIndexOutOfBoundsException
		// and does not return -1.
		if (index < dn.length) {
			return dn[index];
		}

		return -1;
	}
	
	/**
	 * <PRE>
	 * messageResources의 properties 파일을 제작해 놓았을 경우, 다국어버전을 지원. response 후 액션결과를 문자열로 받아 i18n에 경로를 settting.
	 * </PRE>
	 * @param  locale : 언어 타입
	 * @param  respMsg : Response Message
	 * @return errMessage : 언어별 뿌려질 문자열	 
	 */	
	public static String getErrorMessage(Locale locale, Map respMsg) {

		// "ERROR_STATUS" is read before RESULT is checked, so every call needs an Integer there,
		// even when the result is unrelated. For "NOK", the key is "message.error." plus the code,
		// e.g. "message.error.5". Any RESULT not listed gives "OK".
		Map respBody = (Map) respMsg.get("BODY");
		String rst = (String) respMsg.get("RESULT");
		int errCode = ((Integer) respBody.get("ERROR_STATUS")).intValue();
		String errMessage = new String();
		
		if (rst.equals("common.message.comm.nodata")) {
			errMessage = MyI18N.getString(locale, "project-resources",
					"message.error.nodata");
		} else if (rst.equals("Timeout")) {
			errMessage = MyI18N.getString(locale, "project-resources",
					"message.error.systimeout");
		} else if (rst.equals("setError")) {
			errMessage = MyI18N.getString(locale, "project-resources",
					"message.error.setError");
		} else {
			if (rst.equals("NOK")) {
				errMessage = MyI18N.getString(locale, "project-resources",
						"message.error." + errCode);
			} else {
				errMessage = "OK"; // for configuration...
			}
		}
		return errMessage;
	}		
	
	/** to translate int to string based day/hour/minute/second/milisecond unit */
	public static String strToTimeTicks(String ss) {

		String strRtn;
		// The input is in hundredths of a second, and its last two digits are scaled by ten
		// into the ms field. Example: "8640123" gives "1day 0h 0m 1s 230ms".
		int cur_value = Integer.parseInt(ss);
		int iTempMSec = (Integer.parseInt(ss) % 100) * 10;
		cur_value = cur_value / 100;
		int iTempSs = cur_value % 60;
		cur_value = cur_value / 60;
		int iTempMm = cur_value % 60;
		cur_value = cur_value / 60;
		int iTempHh = cur_value % 24;
		cur_value = cur_value / 24;
		int iTempDay = cur_value;
		
		strRtn = Integer.toString(iTempDay) + "day "
				+ Integer.toString(iTempHh) + "h " + Integer.toString(iTempMm)
				+ "m " + Integer.toString(iTempSs) + "s "
				+ Integer.toString(iTempMSec) + "ms";

		return strRtn;
	}
	
	/** translate "no"/"yes" to "1"/"2" */
	public static String ReEnumAlternativeType(String s) {
		// The reverse of a yes/no label: "no" gives "1" and "yes" gives "2", and any other text,
		// including an already numeric value, is returned unchanged. A null s throws
		// NullPointerException.
		String str = "";
		if (s.equals("no")) {
			str = "1";
		} else if (s.equals("yes")) {
			str = "2";
		} else {
			str = s;
		}
		return str;
	}

}
