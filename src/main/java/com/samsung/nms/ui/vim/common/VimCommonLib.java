package com.samsung.nms.ui.vim.common;

import com.samsung.nms.extract.output.OutputExtractorHelper;
import com.samsung.nms.ui.common.util.WebLogWriter;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.DynaActionForm;

/**
 * Holds no fields, so every method depends only on its arguments; the only shared objects are the
 * maps and vectors passed in, which remakeSyntax alters in place.
 */
public class VimCommonLib {
	
	/**
	 * Returns the third '/'-separated segment of target. For example, "/net/ne01/shelf" splits
	 * into "", "net", "ne01", "shelf" and yields "ne01", and "a/b/c" yields "c".
	 */
	public static String getNeName(String target){
		String neName = null;
		// split drops trailing empty strings, so "a/b/" has only two segments and indexing the
		// third throws ArrayIndexOutOfBoundsException; a null target throws NullPointerException,
		// and both propagate through setHeaderInfo and the setHeaderInfoDyna methods.
		String[] temp = target.split("/");
		neName = temp[2];
		return neName;
	}
		
	/**
	 * Unpaged local conversion: for each column it reads the value vector named by COLUMN_NAME and
	 * formats each cell by the column's COLUMN_SYNTAX entry, falling back on COLUMN_TYPE, giving
	 * one Vector per column with one string per row. COLUMN_SYNTAX and COLUMN_TYPE must hold at
	 * least as many entries as COLUMN_NAME, index for index. A null cell becomes "" whatever the
	 * syntax.
	 */
	public static Vector[] getColumnValues(Map respBody){

		// A body without COLUMN_NAME makes the next line throw NullPointerException; only the
		// paged extractor overload checks for it.
		Vector columnNames = (Vector)respBody.get("COLUMN_NAME");
		Vector[] values = new Vector[columnNames.size()];
		Vector columnTypes = (Vector)respBody.get("COLUMN_TYPE");
		Vector columnSyntaxs = (Vector)respBody.get("COLUMN_SYNTAX");
		Vector tempValues = new Vector();

		for ( int i = 0 ; i < columnNames.size() ; i++ ){
			tempValues = (Vector)respBody.get((String)columnNames.get(i));
			// One absent value vector discards the columns already converted and returns null for
			// the whole table, so callers must handle a null result.
			if ( tempValues == null ) return null;

			Vector value = new Vector();
			for ( int j = 0 ; j < tempValues.size() ;  j++ ){
				if ( tempValues.get(j) != null ) {
					// Syntaxes are matched by exact, case-sensitive comparison and the first
					// matching branch wins. For INTEGER a cell whose text is "0" or empty shows as
					// "-", so the cells 0 and 7 become "-" and "7".
					if ( columnSyntaxs.get(i).toString().compareTo("INTEGER") == 0) {
						if ( tempValues.get(j).toString().equals("0") || tempValues.get(j).toString().equals("")) value.add("-");
						else value.add(tempValues.get(j).toString());
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("Integer32") == 0 ) {
						if ( tempValues.get(j).toString().equals("0") || tempValues.get(j).toString().equals("")) value.add("-");
						else value.add(tempValues.get(j).toString()); 
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("OCTET STRING") == 0 ) {
						// OCTET STRING cells must be byte arrays or a ClassCastException ends the
						// whole call; the bytes are decoded with the platform default charset and
						// trimmed, which strips leading and trailing spaces and control characters
						// such as NUL.
						String tmp = new String((byte[])tempValues.get(j));
						value.add(tmp.trim());
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("Ipv6Address") == 0 ) {
						// Byte-array cells are printed as colon-separated four-digit hex groups by
						// toIPv6Address.
						value.add(toIPv6Address((byte[])tempValues.get(j)));
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("IpAddress") == 0 ) {
						value.add(tempValues.get(j).toString().substring(1));
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("MacAddress") == 0 ) {
						// Byte-array cells become colon-separated hex pairs, e.g. {0, 27, -2}
						// gives "00:1B:FE".
						value.add(toMacAddress((byte[])tempValues.get(j)));
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("CodecTypeVoWlan") == 0 ) {
						// Pass-through syntaxes like this one show the cell's text unchanged,
						// without the zero-to-dash rule INTEGER uses.
						value.add(tempValues.get(j).toString());						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("DateAndTime") == 0 ) {
						// The octets are not turned into a date here; they are shown as a hex byte
						// list in the form "0x01 0x02 ".
						value.add(toHexString((byte[])tempValues.get(j)));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("IPipVer") == 0 ) {
						// The lookup parses the text as an int unless it is "-", so a non-numeric
						// cell throws NumberFormatException and ends the call.
						value.add(getIPipVer(tempValues.get(j).toString()));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("IPpublicType") == 0 ) {
						value.add(getIPpublicType(tempValues.get(j).toString()));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("LineType") == 0 ) {
						value.add(getLineType(tempValues.get(j).toString()));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("MgiCardGroupType") == 0 ) {
						value.add(getMgiCardGroupType(tempValues.get(j).toString()));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("PCMType") == 0 ) {
						value.add(getPCMType(tempValues.get(j).toString()));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("PortType") == 0 ) {
						value.add(tempValues.get(j).toString());						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("RfChannelNo") == 0 ) {
						value.add(tempValues.get(j).toString());						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("RingMode") == 0 ) {
						value.add(getRingMode(tempValues.get(j).toString()));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("SocketPortType") == 0 ) {
						value.add(tempValues.get(j).toString());						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("StateType") == 0 ) {
						value.add(getStateType(tempValues.get(j).toString()));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("TelNoType") == 0 ) {
						value.add(tempValues.get(j).toString());						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("ToggleType") == 0 ) {
						value.add(getToggleType(tempValues.get(j).toString()));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("VersionInfo") == 0 ) {
						value.add(toHexString((byte[])tempValues.get(j)));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("VersionInfo") == 0 ) {
						value.add(toHexString((byte[])tempValues.get(j)));						
					}
					else if ( ((Integer)columnTypes.get(i)).intValue() == 2  ) {
						if ( tempValues.get(j).toString().equals("0") ) value.add("-");
						else value.add(tempValues.get(j).toString());
					}
					else {
						// Every remaining column is treated as raw bytes, so a cell that is not a
						// byte[] throws ClassCastException here.
						String tmp = new String((byte[])tempValues.get(j));
						value.add(tmp.trim());
					}
				}
				else value.add("");
			}
			// Each column's vector has exactly as many entries as its value vector, one per row.
			values[i] = value;
			System.out.println("value :"+value);
		}
		return values;
	}

	/**
	 * Paged local conversion with the same per-syntax rules as the unpaged local form, but only
	 * rows firstIndex up to lastIndex - 1 of each column are converted. pageInfo must hold page_no
	 * and line_per_page as numeric strings, as getPageInfo supplies.
	 */
	public static Vector[] getColumnValues(Map respBody, Hashtable pageInfo){

		Vector columnNames = (Vector)respBody.get("COLUMN_NAME");
		Vector[] values = new Vector[columnNames.size()];
		Vector columnTypes = (Vector)respBody.get("COLUMN_TYPE");
		Vector columnSyntaxs = (Vector)respBody.get("COLUMN_SYNTAX");
		Vector tempValues = new Vector();
		
		String pageNo = (String)pageInfo.get("page_no");
		String linePerPage = (String)pageInfo.get("line_per_page");
		String sortKey = (String)pageInfo.get("column");
		String direction = (String)pageInfo.get("asc");
		
		// Rows count from 0 and pages from 1: page 3 with 10 lines gives firstIndex 20 and
		// lastIndex 30. A non-numeric or missing entry throws NumberFormatException, and page 0
		// gives a negative firstIndex so the first get throws.
		int firstIndex = (Integer.parseInt(pageNo)-1) * Integer.parseInt(linePerPage);
		int lastIndex = firstIndex + Integer.parseInt(linePerPage);

		for ( int i = 0 ; i < columnNames.size() ; i++ ){
			tempValues = (Vector)respBody.get((String)columnNames.get(i));
			if ( tempValues == null ) return null;
			
			// lastIndex is shared by all columns and only shrinks: with 25 rows, page 3 of 10
			// clips it to 25 so the page shows rows 20 to 24, and a shorter column clips it for
			// every column after it.
			if ( lastIndex >= tempValues.size() ) {
				lastIndex = tempValues.size();
				System.out.println("LastIndex : "+lastIndex);
			}

			Vector value = new Vector();
			// When firstIndex is at or past the column length the loop does not run, and values[i]
			// stays null because it is only assigned inside the loop.
			for ( int j = firstIndex ; j < lastIndex ;  j++ ){
				if ( tempValues.get(j) != null ) {
					System.out.println(tempValues.get(j));
					if ( columnSyntaxs.get(i).toString().compareTo("INTEGER") == 0) {
						if ( tempValues.get(j).toString().equals("0") || tempValues.get(j).toString().equals("")) value.add("-");
						else value.add(tempValues.get(j).toString()); 
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("Integer32") == 0 ) {
						if ( tempValues.get(j).toString().equals("0") || tempValues.get(j).toString().equals("")) value.add("-");
						else value.add(tempValues.get(j).toString());
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("OCTET STRING") == 0 ) {
						String tmp = new String((byte[])tempValues.get(j));
						value.add(tmp.trim());
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("Ipv6Address") == 0 ) {
						value.add(toIPv6Address((byte[])tempValues.get(j)));
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("IpAddress") == 0 ) {
						value.add(tempValues.get(j).toString().substring(1));
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("MacAddress") == 0 ) {
						value.add(toMacAddress((byte[])tempValues.get(j)));
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("CodecTypeVoWlan") == 0 ) {
						value.add(tempValues.get(j).toString());						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("DateAndTime") == 0 ) {
						value.add(toHexString((byte[])tempValues.get(j)));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("IPipVer") == 0 ) {
						value.add(getIPipVer(tempValues.get(j).toString()));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("IPpublicType") == 0 ) {
						value.add(getIPpublicType(tempValues.get(j).toString()));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("LineType") == 0 ) {
						value.add(getLineType(tempValues.get(j).toString()));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("MgiCardGroupType") == 0 ) {
						value.add(getMgiCardGroupType(tempValues.get(j).toString()));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("PCMType") == 0 ) {
						value.add(getPCMType(tempValues.get(j).toString()));
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("PortType") == 0 ) {
						value.add(tempValues.get(j).toString());						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("RfChannelNo") == 0 ) {
						value.add(tempValues.get(j).toString());						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("RingMode") == 0 ) {
						value.add(getRingMode(tempValues.get(j).toString()));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("SocketPortType") == 0 ) {
						value.add(tempValues.get(j).toString());						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("StateType") == 0 ) {
						value.add(getStateType(tempValues.get(j).toString()));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("TelNoType") == 0 ) {
						value.add(tempValues.get(j).toString());						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("ToggleType") == 0 ) {
						value.add(getToggleType(tempValues.get(j).toString()));						
					}
					else if ( columnSyntaxs.get(i).toString().compareTo("VersionInfo") == 0 ) {
						value.add(toHexString((byte[])tempValues.get(j)));						
					}
					else if ( ((Integer)columnTypes.get(i)).intValue() == 2  ) {
						if ( tempValues.get(j).toString().equals("0") ) value.add("-");
						else value.add(tempValues.get(j).toString());
					}
					else {
						String tmp = new String((byte[])tempValues.get(j));
						value.add(tmp.trim());
					}
				}
				else value.add("");
				// Assigned on every row with the same vector object, so the slot ends up holding
				// all rows of the page.
				values[i] = value;
			}
		}
		return values;
	}
	
	/**
	 * Unpaged conversion through OutputExtractorHelper: each syntax is mapped to an extractor type
	 * name such as "INTEGER", "DisplayString" or "ENUM:" plus the syntax, and the whole column
	 * vector is converted in one call keyed by neType and neVersion. Several syntaxes, including
	 * CabinetType, PortType, SlotType, TenantType and AlarmCode, are read as plain INTEGER here.
	 */
	public static Vector[] getColumnValues(String neType, String neVersion,Map respBody) {
		Vector columnNames = (Vector)respBody.get("COLUMN_NAME");
		Vector[] values = new Vector[columnNames.size()];
		Vector columnTypes = (Vector)respBody.get("COLUMN_TYPE");
		Vector columnSyntaxs = (Vector)respBody.get("COLUMN_SYNTAX");
		Vector tempValues = new Vector();

		for ( int i = 0 ; i < columnNames.size() ; i++ ){
			tempValues = (Vector)respBody.get((String)columnNames.get(i));
			// As in the local forms, a column with no value vector makes the whole result null.
			if ( tempValues == null ) return null;

			System.out.println("===========================> : tempValues" + tempValues + " columnSyntaxs: " + columnSyntaxs.get(i).toString() );

			Vector value = new Vector();

			// An exception while converting one column is caught and printed; value keeps its last
			// assignment, the empty Vector if extraction itself failed, and the remaining columns
			// are still converted.
			try{
				if ( columnSyntaxs.get(i).toString().compareTo("INTEGER") == 0) {
					// zeroCheckVector keeps "0" as "0", so unlike the local form a zero is shown
					// as the digit rather than "-".
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("Integer32") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "Integer32", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("OCTET STRING") == 0 ) {
					// OCTET STRING is extracted as "DisplayString", then trimmed and HTML-escaped.
					// trimVector converts every element to a String.
					value = trimVector(OutputExtractorHelper.extractVector(neType, neVersion, "DisplayString", tempValues));
					value = replaceSpecialChar(value);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("Ipv6Address") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "Ipv6Address", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("IpAddress") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "IpAddress", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("MacAddress") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "MacAddress", tempValues);						
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("CabinetType") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("CodecTypeVoWlan") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:CodecTypeVoWlan", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("IPipVer") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:IPipVer", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("IPpublicType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:IPpublicType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("LineType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:LineType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("MgiCardGroupType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:MgiCardGroupType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("PCMType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:PCMType", tempValues);							
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("PortType") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("RfChannelNo") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("RingMode") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:RingMode", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("SlotType") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("SocketPortType") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("StateType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:StateType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("TelNoType") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
					// Telephone number types are read as integers, then getTelNoType shows 0 as
					// "-" and 65535 as "None"; other numbers keep their digits.
					value = getTelNoType(value);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("TenantType") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("ToggleType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:ToggleType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("VersionInfo") == 0 ) {
					// Version info is trimmed but not HTML-escaped, unlike OCTET STRING.
					value = trimVector(OutputExtractorHelper.extractVector(neType, neVersion, "DisplayString", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("AlarmLevel") == 0 ) {
					// AlarmLevel labels are trimmed in this overload only; the paged extractor
					// form keeps them as extracted.
					value = trimVector(OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:AlarmLevel", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("AlarmCode") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("AlternativeType") == 0) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:AlternativeType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("AlternativeType2") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:AlternativeType2", tempValues);
				}		
				else if ( columnSyntaxs.get(i).toString().compareTo("VoIPIncomingMode") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:VoIPIncomingMode", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("SIPTrunkISPNo") == 0 ) {						
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:SIPTrunkISPNo", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("H323GWCIDType") == 0 ) {		
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:H323GWCIDType", tempValues);				
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("voipPortType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:voipPortType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("vowlanSysCommonAPType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:vowlanSysCommonAPType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("IPPolicyType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:IPPolicyType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("h323GWCIDType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:h323GWCIDType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("h323GKRASType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:h323GKRASType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("h323GKDownRoute") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:h323GKDownRoute", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("h323UseMultiE164") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:h323UseMultiE164", tempValues);
				}

				else {
					// Unknown syntaxes are escaped so that characters such as < and & in free text
					// do not become markup in the page.
					value = trimVector(OutputExtractorHelper.extractVector(neType, neVersion, "DisplayString", tempValues));
					value = replaceSpecialChar(value);
				}
			}catch(Exception ex){
				System.out.println(ex);
			}

			// Stored even after a caught failure, so a failed column appears as an empty or partly
			// processed vector rather than a null slot.
			values[i] = value;
			System.out.println("value :"+value);
		}
		return values;
	}

	/**
	 * Paged conversion through OutputExtractorHelper: every row of each column is converted, then
	 * the rows of the requested page are copied out. Its syntax table follows the unpaged
	 * extractor form but adds TimeZone, SysUserPhoneType, vSUMapRouteISP and the vST syntaxes,
	 * lacks VoIPIncomingMode, H323GWCIDType and IPPolicyType, and reads TenantType as an ENUM
	 * rather than an INTEGER.
	 */
	public static Vector[] getColumnValues(String neType, String neVersion, Map respBody, Hashtable pageInfo){

		Vector columnNames = (Vector)respBody.get("COLUMN_NAME");
		
		// Unlike the other overloads, a body without COLUMN_NAME yields null instead of a
		// NullPointerException.
		if ( columnNames == null ) return null;
		
		Vector[] values = new Vector[columnNames.size()];
		Vector columnTypes = (Vector)respBody.get("COLUMN_TYPE");
		Vector columnSyntaxs = (Vector)respBody.get("COLUMN_SYNTAX");
		Vector tempValues = new Vector();

		String pageNo = (String)pageInfo.get("page_no");
		String linePerPage = (String)pageInfo.get("line_per_page");
		String sortKey = (String)pageInfo.get("column");
		String direction = (String)pageInfo.get("asc");

		// Page 2 with 15 lines gives firstIndex 15 and lastIndex 30; non-numeric or absent page
		// entries throw NumberFormatException before any column is read.
		int firstIndex = (Integer.parseInt(pageNo)-1) * Integer.parseInt(linePerPage);
		int lastIndex = firstIndex + Integer.parseInt(linePerPage);


		for (int i = 0; i < columnNames.size(); i++){
			tempValues = (Vector)respBody.get((String)columnNames.get(i));
			if ( tempValues == null ) return null;
			
			// The clipped lastIndex carries over to later columns, so the shortest column seen so
			// far bounds the page for the rest.
			if ( lastIndex >= tempValues.size() ) {
				lastIndex = tempValues.size();
				System.out.println("LastIndex : "+lastIndex);
			}
			
			System.out.println(tempValues);
 			Vector value = new Vector();
			Vector valueP = new Vector();
			try{
			
			 	// Branches are tried top to bottom and the first exact, case-sensitive match wins,
			 	// so a body syntax of H323GWCIDType falls through to the DisplayString default in
			 	// this overload.
			 	if ( columnSyntaxs.get(i).toString().compareTo("INTEGER") == 0) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("Integer32") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "Integer32", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("OCTET STRING") == 0 ) {
					value = trimVector(OutputExtractorHelper.extractVector(neType, neVersion, "DisplayString", tempValues));
					value = replaceSpecialChar(value);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("Ipv6Address") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "Ipv6Address", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("IpAddress") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "IpAddress", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("MacAddress") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "MacAddress", tempValues);						
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("CabinetType") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("CodecTypeVoWlan") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:CodecTypeVoWlan", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("IPipVer") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:IPipVer", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("IPpublicType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:IPpublicType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("LineType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:LineType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("MgiCardGroupType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:MgiCardGroupType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("PCMType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:PCMType", tempValues);							
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("PortType") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("RfChannelNo") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("RingMode") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:RingMode", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("SlotType") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("SocketPortType") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("StateType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:StateType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("TelNoType") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
					value = getTelNoType(value);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("TenantType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:TenantType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("ToggleType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:ToggleType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("VersionInfo") == 0 ) {
					value = trimVector(OutputExtractorHelper.extractVector(neType, neVersion, "DisplayString", tempValues));
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("AlarmLevel") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:AlarmLevel", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("AlarmCode") == 0 ) {
					value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
				}	
				else if ( columnSyntaxs.get(i).toString().compareTo("AlternativeType") == 0) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:AlternativeType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("AlternativeType2") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:AlternativeType2", tempValues);
				}					
				else if ( columnSyntaxs.get(i).toString().compareTo("TimeZone") == 0) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:TimeZone", tempValues);
				}				
				else if ( columnSyntaxs.get(i).toString().compareTo("SysUserPhoneType") == 0) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:SysUserPhoneType", tempValues);
				}				
				else if ( columnSyntaxs.get(i).toString().compareTo("SIPTrunkISPNo") == 0 ) {						
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:SIPTrunkISPNo", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("voipPortType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:voipPortType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("vSUMapRouteISP") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:vSUMapRouteISP", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("CabinetType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:CabinetType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("SlotType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:SlotType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("vSTSessionTimerType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:vSTSessionTimerType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("vSTAliveNtfType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:vSTAliveNtfType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("vSTSpplmntryType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:vSTSpplmntryType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("vSTDestType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:vSTDestType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("vSTDTMFType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:vSTDTMFType", tempValues);
				}				
				else if ( columnSyntaxs.get(i).toString().compareTo("vowlanSysCommonAPType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:vowlanSysCommonAPType", tempValues);

				}

				else if ( columnSyntaxs.get(i).toString().compareTo("h323GWCIDType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:h323GWCIDType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("h323GKRASType") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:h323GKRASType", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("h323GKDownRoute") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:h323GKDownRoute", tempValues);
				}
				else if ( columnSyntaxs.get(i).toString().compareTo("h323UseMultiE164") == 0 ) {
					value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:h323UseMultiE164", tempValues);
				}
				
				else {
					value = trimVector(OutputExtractorHelper.extractVector(neType, neVersion, "DisplayString", tempValues));
					System.out.println("===++++++++++===");
					value = replaceSpecialChar(value);
				}
				
			} catch (Exception ex){
				System.out.println(ex);
			}
			
			// The whole column is converted above and only the requested slice is copied here. The
			// conversion cost therefore grows with the full row count, not the page size.
			// A column whose conversion failed above is empty; its cells on the page are shown as "".
			for( int j = firstIndex ; j < lastIndex ; j++){
				valueP.add(j < value.size() ? value.get(j) : "");
			}
			// Slot i always holds a vector of max(0, lastIndex - firstIndex) entries, so a page
			// starting past the clipped end gives empty columns, never null ones.
			values[i] = valueP;
		}
		return values;
	}	
	
	/**
	 * The row count is the size of the first column's value vector, and the other columns are
	 * taken to have the same length; a body whose first column holds 42 cells gives 42. It returns
	 * 0 when COLUMN_NAME is missing or empty or when the first column has no value vector.
	 */
	public static int getRowCount(Map respBody) {
		int rowCnt = 0;
		Vector columnNames = (Vector)respBody.get("COLUMN_NAME");
		
		if ( columnNames == null || columnNames.size() == 0 ) return rowCnt;
		
		if ( (Vector)respBody.get((String)columnNames.get(0)) == null ) return rowCnt;
		if ( columnNames.size() != 0 ) 
			rowCnt = ((Vector)respBody.get((String)columnNames.get(0))).size();
		return rowCnt;
	}
	
	/**
	 * Builds a new Vector of the trimmed string form of each element, so numbers become strings
	 * too; the input is left as it is, and a null element throws NullPointerException.
	 */
	public static Vector trimVector(Vector value) {		
		Vector temp = new Vector();
		for (int i=0; i < value.size(); i++)
		{
			temp.add(value.get(i).toString().trim());		
		}
		return temp;
	}
	
	/**
	 * Copies the vector, turning any element whose text is "0" into the String "0" and keeping
	 * every other element as the same object. An Integer 0 therefore comes back as the String "0",
	 * and a null element throws NullPointerException.
	 */
	public static Vector zeroCheckVector(Vector value) {		
		Vector temp = new Vector();
		for (int i=0; i < value.size(); i++)
		{
			if (value.get(i).toString().equals("0"))
				temp.add("0");
			else 
				temp.add(value.get(i));
		}
		return temp;
	}
	
	/**
	 * Reads paging and sort parameters, substituting defaults for absent ones: with no parameters
	 * the result holds page "1", "10" lines, column "IP_INDEX" and asc "true". Present values are
	 * stored as given, even if empty or non-numeric, and are only parsed later by the paged
	 * getColumnValues overloads.
	 */
	public static Hashtable getPageInfo(HttpServletRequest request) {
		Hashtable pageInfo = new Hashtable();
		
		String pageNo = request.getParameter("page_no");
		String linePerPage = request.getParameter("line_per_page");
		String sortKey = request.getParameter("column");
		String direction = request.getParameter("asc");

		pageNo = (pageNo==null) ? "1" : pageNo;
		linePerPage = (linePerPage==null) ? "10" : linePerPage;
		sortKey = (sortKey==null) ? "IP_INDEX" : sortKey;
		direction = (direction==null) ? "true" : direction;

		pageInfo.put("page_no", pageNo);
		pageInfo.put("line_per_page", linePerPage);
		pageInfo.put("column", sortKey);
		pageInfo.put("asc", direction);
		
		return pageInfo;
	}
	
	/**
	 * Builds the request header map: dn, netype and neversion are copied, nename is reduced by
	 * getNeName, and timeout is parsed to an Integer. A missing or non-numeric timeout throws
	 * NumberFormatException and a missing nename throws NullPointerException. The map goes to
	 * WebLogWriter.fillUserInfo only after the NE entries are in place.
	 */
	public static Map setHeaderInfo(HttpServletRequest request) {
		Map message = new HashMap();
		message.put("NE.DN",request.getParameter("dn"));
		message.put("NE.TYPE",request.getParameter("netype"));
		message.put("NE.VERSION",request.getParameter("neversion"));
		String target = request.getParameter("nename");
		message.put("NE.NAME",getNeName(target));
		message.put("TIMEOUT", new Integer(request.getParameter("timeout")));
		WebLogWriter.fillUserInfo(message, request);
		return message;
	}

	/**
	 * Collects SNMP connection settings; snmpver, snmpport and timeout must be integer text or
	 * NumberFormatException is thrown, and since Hashtable rejects null values a missing snmpcomm
	 * or snmpip parameter throws NullPointerException.
	 */
	public static Hashtable setSnmpInfo(HttpServletRequest request) {
		Hashtable body = new Hashtable();
		body.put("VERSION", new Integer(request.getParameter("snmpver")));
		body.put("COMMUNITY", request.getParameter("snmpcomm"));
		body.put("IPADDRESS", request.getParameter("snmpip"));
		body.put("PORT", new Integer(request.getParameter("snmpport")));
		body.put("TIMEOUT", new Integer(request.getParameter("timeout")));
		return body;
	}
	
	/**
	 * Struts form counterpart of setHeaderInfo: the form must be a DynaActionForm or the cast
	 * throws ClassCastException, and _nename goes through getNeName. No TIMEOUT entry is added and
	 * no user information is filled in.
	 */
	public static Map setHeaderInfoDyna(ActionForm form) {
		Map message = new HashMap();
		message.put("NE.DN",(String)((DynaActionForm)form).get("_dn"));
		message.put("NE.TYPE",(String)((DynaActionForm)form).get("_netype"));
		message.put("NE.VERSION",(String)((DynaActionForm)form).get("_neversion"));
		String target = (String)((DynaActionForm)form).get("_nename");
		message.put("NE.NAME",getNeName(target));
		return message;
	}

	/**
	 * Same header entries as the single-argument form, after which the map and request go to
	 * WebLogWriter.fillUserInfo, as in setHeaderInfo.
	 */
	public static Map setHeaderInfoDyna(ActionForm form, HttpServletRequest request) {
		Map message = new HashMap();
		message.put("NE.DN",(String)((DynaActionForm)form).get("_dn"));
		message.put("NE.TYPE",(String)((DynaActionForm)form).get("_netype"));
		message.put("NE.VERSION",(String)((DynaActionForm)form).get("_neversion"));
		String target = (String)((DynaActionForm)form).get("_nename");
		message.put("NE.NAME",getNeName(target));
		WebLogWriter.fillUserInfo(message, request);
		return message;
	}

	/**
	 * Form counterpart of setSnmpInfo; the _snmpver, _snmpport and _timeout properties must
	 * already be Integer values, and any null property makes Hashtable.put throw
	 * NullPointerException.
	 */
	public static Hashtable setSnmpInfoDyna(ActionForm form) {
		Hashtable body = new Hashtable();
		body.put("VERSION", (Integer)((DynaActionForm)form).get("_snmpver"));		
		body.put("COMMUNITY", (String)((DynaActionForm)form).get("_snmpcomm"));
		body.put("IPADDRESS", (String)((DynaActionForm)form).get("_snmpip"));
		body.put("PORT", (Integer)((DynaActionForm)form).get("_snmpport"));
		body.put("TIMEOUT", (Integer)((DynaActionForm)form).get("_timeout"));
		return body;
	}
	
	/**
	 * Formats each byte as "0x", two uppercase hex digits and a space, keeping the trailing space:
	 * {10, -1} gives "0x0A 0xFF ". An empty array gives "".
	 */
	public static String toHexString(byte[] value) {
		StringBuffer strBuf = new StringBuffer();
		for (int j=0;j<value.length;j++) {
			Byte b = new Byte(value[j]);
			int i = b.intValue();
			strBuf.append("0x");
			String temp = Integer.toHexString(i).toUpperCase();
			// Values 0 to 15 have one hex digit, so a leading zero is added: 10 becomes "A" and
			// then "0A".
			if (temp.length() < 2) {
				strBuf.append("0");
				strBuf.append(temp);
			}
			else {
				// Negative bytes sign-extend to an int, so -1 prints as FFFFFFFF; keeping the last
				// two digits gives FF.
				strBuf.append(temp.substring(temp.length()-2, temp.length()));
			}
			strBuf.append(" ");
		}

		return strBuf.toString();
	}
	
	/**
	 * Joins bytes as two-digit uppercase hex pairs separated by colons, with no separator after
	 * the last: {0, 27, -2} gives "00:1B:FE", and an empty array gives "".
	 */
	public static String toMacAddress(byte[] value) {
		StringBuffer strBuf = new StringBuffer();
		for (int j=0;j<value.length;j++) {
			Byte b = new Byte(value[j]);
			int i = b.intValue();
			String temp = Integer.toHexString(i).toUpperCase();		
			if (temp.length() < 2) {
				strBuf.append("0");
				strBuf.append(temp);
			}
			else {
				strBuf.append(temp.substring(temp.length()-2, temp.length()));
			}
			if (j < value.length-1)
				strBuf.append(":");
		}
		return strBuf.toString();
	} 

	/**
	 * Vector form of toMacAddress with the same formatting; every element must be a byte array or
	 * a ClassCastException is thrown, and the result has one string per element.
	 */
	public static Vector toMacAddress(Vector vec) {
		Vector rst = new Vector();
		for (int k=0; k<vec.size();k++) {
			byte[] value = (byte[])vec.get(k);		
			StringBuffer strBuf = new StringBuffer();
			for (int j=0;j<value.length;j++) {
				Byte b = new Byte(value[j]);
				int i = b.intValue();
				String temp = Integer.toHexString(i).toUpperCase();		
				if (temp.length() < 2) {
					strBuf.append("0");
					strBuf.append(temp);
				}
				else {
					strBuf.append(temp.substring(temp.length()-2, temp.length()));
				}
				if (j < value.length-1)
					strBuf.append(":");
			}
			rst.add(strBuf.toString());	
		}
		return rst;
	} 
	
	/**
	 * Prints bytes as uppercase hex and adds a colon after each odd index except the last, giving
	 * four-digit groups with no zero compression: {32, 1, 13, -72} gives "2001:0DB8", and 16 bytes
	 * give eight groups. An odd-length array ends with a two-digit group.
	 */
	public static String toIPv6Address(byte[] value) {
		StringBuffer strBuf = new StringBuffer();
		for (int j=0;j<value.length;j++) {
			Byte b = new Byte(value[j]);
			int i = b.intValue();
			String temp = Integer.toHexString(i).toUpperCase();		
			if (temp.length() < 2) {
				strBuf.append("0");
				strBuf.append(temp);
			}
			else {
				strBuf.append(temp.substring(temp.length()-2, temp.length()));
			}
			if (j % 2 != 0 && j < value.length-1)
				strBuf.append(":");
		}
		return strBuf.toString();
	} 

	/**
	 * Maps a numeric code to a card group label. As in the String lookups that follow, "-" counts
	 * as code 0, other text must parse as an int or NumberFormatException is thrown, null throws
	 * NullPointerException, and codes outside the cases keep the default "-": "3" gives
	 * "voipNetwork" and "42" gives "-".
	 */
	public static String getMgiCardGroupType(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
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
			default:
				break;
		}
		return s;
	}
	/**
	 * Codes 1 to 3 map to ring mode labels; "0", "-" and unlisted codes give "-".
	 */
	public static String getRingMode(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="sequencial";
				break;
			case 2:
				s="distribute";
				break;
			case 3:
				s="unconditional";
				break;
			default:
				break;
		}
		return s;
	}
	
	/**
	 * Two labels for codes 1 and 2; getAPType_1 uses a different table in which "combo" is code 2
	 * instead of 1, so the two cannot be swapped.
	 */
	public static String getAPType(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="combo";
				break;
			case 2:
				s="others-basic";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Three-entry table: "1" gives "basic" and "3" gives "dualAP".
	 */
	public static String getAPType_1(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="basic";
				break;
			case 2:
				s="combo";
				break;
			case 3:
				s="dualAP";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Codes 1 and 2 give "IpExist" and "IpNone"; the local getColumnValues forms use it for
	 * StateType columns.
	 */
	public static String getStateType(String str) {
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="IpExist";
				break;
			case 2:
				s="IpNone";
				break;
			default:
				break;
		}
		return s;		
	}

	/**
	 * Code 1 is "off" and 2 is "on"; getToggleValue and getToggleTypeValue turn these labels back
	 * into 1 and 2.
	 */
	public static String getToggleType(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="off";
				break;
			case 2:
				s="on";
				break;
			default:
				break;
		}
		return s;
	}
	
	/**
	 * Codes 1 and 2 give the IP version labels; the local getColumnValues forms use it for IPipVer
	 * columns.
	 */
	public static String getIPipVer(String str) {
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="ipVersion4";
				break;
			case 2:
				s="ipVersion6";
				break;
			default:
				break;
		}
		return s;
	}

	/**
	 * Codes 1 to 6 name the first through sixth cabinet; 7 or more gives "-".
	 */
	public static String getCabinetType(String str) {
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="firstCabinet";
				break;
			case 2:
				s="secondCabinet";
				break;
			case 3:
				s="thirdCabinet";
				break;
			case 4:
				s="fourthCabinet";
				break;
			case 5:
				s="fifthCabinet";
				break;
			case 6:
				s="sixthCabinet";
				break;
			default:
				break;
		}
		return s;
	}
	
	/**
	 * Codes 1 to 12 name slots in order; "12" gives "twelfthSlot" and "13" gives "-".
	 */
	public static String getSlotType(String str) {
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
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
				s="eighthSlot";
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
			default:
				break;
		}
		return s;
	}
	
	/**
	 * Codes 1 to 3 give "privateOnly", "both" and "publicOnly"; the local conversions use it for
	 * IPpublicType columns.
	 */
	public static String getIPpublicType(String str) {
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0)
			i = Integer.parseInt(str);		
				
		switch(i){
			case 0:
				s="-";
				break;
			case 1:
				s="privateOnly";
				break;
			case 2:
				s="both";
				break;
			case 3:
				s="publicOnly";
				break;
			default:
				break;
		}
		return s;
	}

	/**
	 * Codes 1 and 2 give incoming and outgoing call labels; setVoipAccessInfoType maps the same
	 * codes but returns "" instead of "-" for other input and never parses.
	 */
	public static String getCallType(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="incommingVoipCall";
				break;
			case 2:
				s="outgoingVoipCall";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Code 1 gives "use" and 2 gives "notuse".
	 */
	public static String getGKUse(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="use";
				break;
			case 2:
				s="notuse";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Codes 1 to 3 give the three caller ID labels in order.
	 */
	public static String getCIDType(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="cidgatewayID";
				break;
			case 2:
				s="cidANIType";
				break;
			case 3:
				s="cidIPType";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Code 1 gives "aLaw" and 2 gives "uLaw"; the local conversions use it for PCMType columns.
	 */
	public static String getPCMType(String str){
		String s = "-";
		int i = 0;
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="aLaw";
				break;
			case 2:
				s="uLaw";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Code 1 gives "normal" and 2 gives "fast".
	 */
	public static String getFastSetup(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="normal";
				break;
			case 2:
				s="fast";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Codes 1 to 4 give "inband", "q931", "h245signal" and "h245char".
	 */
	public static String getDTMFType(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="inband";
				break;
			case 2:
				s="q931";
				break;
			case 3:
				s="h245signal";
				break;
			case 4:
				s="h245char";
				break;
			default:
				break;
		}
		return s;		
	}
	/**
	 * Two fax signalling labels, code 1 being "t38".
	 */
	public static String getFaxSignal(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="t38";
				break;
			case 2:
				s="samsung";
				break;
			default:
				break;
		}
		return s;
	}
	
	/**
	 * Code 1 gives "donot" and 2 gives "do".
	 */
	public static String getH245Switch(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="donot";
				break;
			case 2:
				s="do";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Code 1 gives "disable" and 2 gives "enable"; getCodecAutoNego, getGKConnection, getGKRouting
	 * and getGKService use this same table.
	 */
	public static String getTunnelMode(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="disable";
				break;
			case 2:
				s="enable";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Codes 1 to 3 give "disable", "setup" and "alert".
	 */
	public static String getVirtualRingbackTone(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="disable";
				break;
			case 2:
				s="setup";
				break;
			case 3:
				s="alert";
				break;
			default:
				break;
		}
		return s;		
	}
	public static String getCodecAutoNego(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="disable";
				break;
			case 2:
				s="enable";
				break;
			default:
				break;
		}
		return s;		
	}
	public static String getGKConnection(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="disable";
				break;
			case 2:
				s="enable";
				break;
			default:
				break;
		}
		return s;		
	}
	/**
	 * Code 1 gives "sigk" and 2 gives "othergk".
	 */
	public static String getGKType(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="sigk";
				break;
			case 2:
				s="othergk";
				break;
			default:
				break;
		}
		return s;
	}
	public static String getGKRouting(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="disable";
				break;
			case 2:
				s="enable";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Code 1 gives "alter-gatekeeper" and 2 gives "pstn".
	 */
	public static String getGKDownRoute(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="alter-gatekeeper";
				break;
			case 2:
				s="pstn";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Code 1 gives "auto" and 2 gives "manual".
	 */
	public static String getRASType(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="auto";
				break;
			case 2:
				s="manual";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Codes 1 to 3 give "gw-name", "all-telno" and "eachofalltelno".
	 */
	public static String getRegType(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="gw-name";
				break;
			case 2:
				s="all-telno";
				break;
			case 3:
				s="eachofalltelno";
				break;
			default:
				break;
		}
		return s;
	}
	public static String getGKService(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="disable";
				break;
			case 2:
				s="enable";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Code 1 gives a brand label and 2 gives "other".
	 */
	public static String getBrand(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="samsung";
				break;
			case 2:
				s="other";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Code 1 gives "alternativeServer" and 2 gives "pstn".
	 */
	public static String getDownOpt(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="alternativeServer";
				break;
			case 2:
				s="pstn";
				break;
			default:
				break;
		}
		return s;
	}
	
	/**
	 * Code 1 gives "proxy" and 2 gives "redirect".
	 */
	public static String getSIPSvrType(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="proxy";
				break;
			case 2:
				s="redirect";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Codes 1 to 3 give "private", "public" and "publicWithFirewall".
	 */
	public static String getIPType(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="private";
				break;
			case 2:
				s="public";
				break;
			case 3:
				s="publicWithFirewall";
				break;
			default:
				break;
		}
		return s;
	}

	/**
	 * Code 1 gives "g-711" and 2 gives "g-729A".
	 */
	public static String getDSPType(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="g-711";
				break;
			case 2:
				s="g-729A";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Two phone kinds, code 2 being "sip-phone".
	 */
	public static String getPhoneType(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="samsung-phone";
				break;
			case 2:
				s="sip-phone";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Code 1 gives "no" and 2 gives "yes"; getGKServiceValue reads these two labels back to 1 and
	 * 2.
	 */
	public static String getMgiUse(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="no";
				break;
			case 2:
				s="yes";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Code 1 gives "udp" and 2 gives "tcp".
	 */
	public static String getSignalType(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="udp";
				break;
			case 2:
				s="tcp";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Codes 1 to 3 give "h261", "h263" and "h264".
	 */
	public static String getVidoeCodec(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="h261";
				break;
			case 2:
				s="h263";
				break;
			case 3:
				s="h264";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Codes 1 to 4 give "cif-4", "cif", "qcif" and "scif".
	 */
	public static String getIppScreenSize(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="cif-4";
				break;
			case 2:
				s="cif";
				break;
			case 3:
				s="qcif";
				break;
			case 4:
				s="scif";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Code 1 gives "static" and 2 gives "dhcp"; getWIPIPPolicy has the same table.
	 */
	public static String getWBSIPPolicy(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="static";
				break;
			case 2:
				s="dhcp";
				break;
			default:
				break;
		}
		return s;
	}
	public static String getWIPIPPolicy(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="static";
				break;
			case 2:
				s="dhcp";
				break;
			default:
				break;
		}
		return s;
	}
	/**
	 * Codes 1 to 19 each have a dial plan label, e.g. "2" gives "trunkDialNumber" and "17" gives
	 * "sipTrkDialNumber"; 20 or more gives "-".
	 */
	public static String getDialPlanType(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="extensionDialNumber";
				break;
			case 2:
				s="trunkDialNumber";
				break;
			case 3:
				s="aavdDialNumber";
				break;
			case 4:
				s="miscDialNumber";
				break;
			case 5:
				s="stnGroupNumber";
				break;
			case 6:
				s="trkGroupNumber";
				break;
			case 7:
				s="none7Feature";
				break;
			case 8:
				s="s0extDialNumber";
				break;
			case 9:
				s="none9Dect";
				break;
			case 10:
				s="ntwkLCRDialNumber";
				break;
			case 11:
				s="virtualEXTDialNumber";
				break;
			case 12:
				s="mgiDialNumber";
				break;
			case 13:
				s="ippDialNumber";
				break;
			case 14:
				s="wipMobileDialNumber";
				break;
			case 15:
				s="spNetDialNumber";
				break;
			case 16:
				s="h323TrkDialNumber";
				break;
			case 17:
				s="sipTrkDialNumber";
				break;
			case 18:
				s="ipumsDialNumber";
				break;
			case 19:
				s="sippDialNumber";
				break;

			default:
				break;
		}
		return s;
	}
	
	/**
	 * Codes 1 to 87 each have a line type label, e.g. "9" gives "lineT1TRK" and "44" gives
	 * "lineVOIP"; 88 or more gives "-". The local getColumnValues forms use it for LineType
	 * columns.
	 */
	public static String getLineType(String str){
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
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
			case 87:
				s="lineNone";
				break;			
			default:
				break;
		}
		return s;
	}	
	
	/**
	 * Code 1 gives "tenant0" and 2 gives "tenant1", so each label's digit is one below its code.
	 */
	public static String getTenantType(String str) {
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="tenant0";
				break;
			case 2:
				s="tenant1";
				break;
			default:
				break;
		}
		return s;
	}
	
	/**
	 * Codes 1 to 5 and 9 have labels; 6 to 8, like any other unlisted code, fall to the default
	 * "-".
	 */
	public static String getAlarmLevel(String str) {
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="-";
				break;
			case 1:
				s="alarmLevelCritical";
				break;
			case 2:
				s="alarmLevelMajor";
				break;
			case 3:
				s="alarmLevelMinor";
				break;
			case 4:
				s="alarmLevelWarning";
				break;
			case 5:
				s="alarmLevelCleared";
				break;
			case 9:
				s="alarmLevelStatus";
				break;
			default:
				break;
		}
		return s;
	}	

	/**
	 * Maps SIP phone type codes to labels; code 0 gives "N/A" rather than "-", 1 and 2 give two
	 * vendor type labels, and unlisted codes keep "-".
	 */
	public static String getSipPhoneType(String str) {
		String s = "-";
		int i = 0;
		
		// The texts "-", "N/A", "None" and "none" are not parsed and count as code 0, so each of
		// them returns "N/A".
		if (str.compareTo("-") != 0 && str.compareTo("N/A") != 0 && str.compareTo("None") != 0 && str.compareTo("none") != 0) 
			i = Integer.parseInt(str);		
		switch(i){
			
			case 0: 
				s="N/A";
				break;
			case 1:
				s="SamsungType";
				break;
			case 2:
				s="CiscoType";
				break;
			// Codes 65536 and 65537 have their own labels, "None" and "N/A"; 65536 is also what
			// the label-to-code methods below return for "N/A".
			case 65536:
				s="None";
				break;
			case 65537:
				s="N/A";
				break;
			default:
				break;
		}
		return s;
	}	

	/**
	 * Unlike most lookups, code 0 and "-" give an empty string here while unlisted codes still
	 * give "-"; the next three lookups follow the same rule.
	 */
	public static String getSipPhoneUserFlag(String str) {
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="";
				break;
			case 1:
				s="disable";
				break;
			case 2:
				s="enable";
				break;
			default:
				break;
		}
		return s;
	}	
	
	/**
	 * Code 1 gives "AuthTypeLocal" and 2 gives "AuthTypeRadius".
	 */
	public static String getSipPhoneAuthType(String str) {
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-")  != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="";
				break;
			case 1:
				s="AuthTypeLocal";
				break;
			case 2:
				s="AuthTypeRadius";
				break;
			default:
				break;
		}
		return s;
	}	

	/**
	 * Code 1 gives "AlgoUsedMD5" and 2 gives "AlgoUsedNotUsed".
	 */
	public static String getSipPhoneAlgoUsed(String str) {
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="";
				break;
			case 1:
				s="AlgoUsedMD5";
				break;
			case 2:
				s="AlgoUsedNotUsed";
				break;
			default:
				break;
		}
		return s;
	}	

	/**
	 * Code 1 gives "wip5000series" and 2 gives "wipphoneTypeNone".
	 */
	public static String getSysUserPhoneType(String str) {
		String s = "-";
		int i = 0;
		
		if (str.compareTo("-")  != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
			case 0: 
				s="";
				break;
			case 1:
				s="wip5000series";
				break;
			case 2:
				s="wipphoneTypeNone";
				break;
			default:
				break;
		}
		return s;
	}	

	/**
	 * This escapes &, <, >, space and double quote for HTML; the single quote is left as it is.
	 * For example, a<b c becomes "a&lt;b&nbsp;c". Applying it twice double-escapes, turning "&lt;"
	 * into "&amp;lt;", so call it once per value.
	 */
	public static String replaceSpecialChar(String oldStr) {
		// A null string yields "" instead of throwing.
		if(oldStr == null) return "";
		
		// ampersands first, so the entities added below are not escaped again
		oldStr = oldStr.replaceAll("&","&amp;");
		oldStr = oldStr.replaceAll("<","&lt;");
		oldStr = oldStr.replaceAll(">","&gt;");
		oldStr = oldStr.replaceAll(" ","&nbsp;");
		oldStr = oldStr.replaceAll("\"","&quot;");
		return oldStr;
	}

	/**
	 * Per-element form of the escaper above, with the replacements in the same order; each
	 * element's toString is escaped, so numbers come through as their text, and a new Vector of
	 * equal size is returned. The extractor getColumnValues overloads call it after trimVector for
	 * OCTET STRING and unknown syntaxes.
	 */
	public static Vector replaceSpecialChar(Vector oldVec) {		
		Vector newVec = new Vector();		
		String str = new String();
				
		for (int i=0; i < oldVec.size(); i++)
		{						
			str = oldVec.get(i).toString();

			if(str == null) str = "";
			
			// ampersands first, so the entities added below are not escaped again
			str = str.replaceAll("&","&amp;");
			str = str.replaceAll("<","&lt;");
			str = str.replaceAll(">","&gt;");
			str = str.replaceAll(" ","&nbsp;");
			str = str.replaceAll("\"","&quot;");
			newVec.add(str);			
		}
		return newVec;
	}		

	/**
	 * Rewrites each element's text: "0" becomes "-", "65535" becomes "None", and everything else
	 * keeps its text, so [0, 12, 65535] gives ["-", "12", "None"]. It runs after zeroCheckVector
	 * for TelNoType columns, which leaves "0" for this method to turn into "-".
	 */
	public static Vector getTelNoType(Vector oldVec) {		
		Vector newVec = new Vector();		
		String str = new String();
				
		for (int i=0; i < oldVec.size(); i++)
		{						
			str = oldVec.get(i).toString();

			if(str == null) str = "";
			else if(str.compareTo("0") == 0)	str = "-";
			else if(str.compareTo("65535") == 0)	str = "None";

			newVec.add(str);			
		}
		return newVec;
	}		
		
	
	/**
	 * Vector form of getWbsType: each element is parsed directly, so "-" or other non-numeric text
	 * throws NumberFormatException here although the String form accepts "-". Codes 1 to 4 map to
	 * labels and anything else to "-".
	 */
	public static Vector getWbsType(Vector oldVec) {		
		Vector newVec = new Vector();		
		String str = new String();
		String s= "-";
				
		for (int i=0; i < oldVec.size(); i++)
		{						
			str = oldVec.get(i).toString();

			switch(Integer.parseInt(str)){
			case 1 :
				s="wbsCombo";
				break;
			case 2 :
				s="wbsBasic";
				break;
			case 3:
				s="wbsStandard";
				break;
			case 4:
				s="wbsOthers";
				break;
			default :
				s="-";
				break;
			}
			newVec.add(s);
		}
		return newVec;
	}

	/**
	 * String form: "-" counts as code 0 and, like every unlisted code, gives "-"; "3" gives
	 * "wbsStandard".
	 */
	public static String getWbsType(String str) {		
		String s= "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
		case 1 :
			s="wbsCombo";
			break;
		case 2 :
			s="wbsBasic";
			break;
		case 3:
			s="wbsStandard";
			break;
		case 4:
			s="wbsOthers";
			break;
		default :
			s="-";
			break;
		}
		return s;
	}

	/**
	 * Code 1 gives "stop" and 2 gives "start"; everything else, including "-", gives "-".
	 */
	public static String getAdminStatus(String str) {		
		String s= "-";
		int i = 0;
		
		if (str.compareTo("-") != 0) 
			i = Integer.parseInt(str);		
		
		switch(i){
		case 1 :
			s="stop";
			break;
		case 2 :
			s="start";
			break;
		default :
			s="-";
			break;
		}
		return s;
	}
				
	/**
	 * The label-to-code methods from here on return 0 for a label they do not know and 65536 for
	 * "N/A"; matching is exact and case-sensitive, and a null argument throws
	 * NullPointerException. Here "Exist" gives 1 and "None" gives 2.
	 */
	public static int  getStateValue(String str) {
		int i = 0;
		if(str.equals("Exist")) {
			i = 1;
		} else if(str.equals("None")) {
			i = 2;
		} else if(str.equals("N/A")) {
			i = 65536;
		}
		return i;
	}
	
	/**
	 * Inverse of getToggleType: getToggleValue(getToggleType("2")) is getToggleValue("on"), which
	 * is 2.
	 */
	public static int  getToggleValue(String str) {
		int i = 0;
		if(str.equals("off")) {
			i = 1;
		} else if(str.equals("on")) {
			i = 2;
		} else if(str.equals("N/A")) {
			i = 65536;
		}
		return i;
	}
	
	/**
	 * "enabled" gives 1 and "disabled" gives 2; "Enabled" gives 0.
	 */
	public static int  getEnabledValue(String str) {
		int i = 0;
		if(str.equals("enabled")) {
			i = 1;
		} else if(str.equals("disabled")) {
			i = 2;
		} else if(str.equals("N/A")) {
			i = 65536;
		}
		return i;
	}

	/**
	 * "true" gives 1 and "false" gives 2; "TRUE" gives 0 because matching is case-sensitive.
	 */
	public static int  getTruthValue(String str) {
		int i = 0;
		if(str.equals("true")) {
			i = 1;
		} else if(str.equals("false")) {
			i = 2;
		} else if(str.equals("N/A")) {
			i = 65536;
		}
		return i;
	}	

	/**
	 * Codec labels map to non-contiguous codes, for example "wliCodecG711A" to 9 and
	 * "wliCodecNone" to 255; there is no "N/A" case, so "N/A" gives 0.
	 */
	public static int  getCodecValue(String str) {
		int i = 0;
		if(str.equals("wliCodecG711U")) {
			i = 1;
		} else if(str.equals("wliCodecG726")) {
			i = 3;
		} else if(str.equals("wliCodecG7231")) {
			i = 5;
		} else if(str.equals("wliCodecG711A")) {
			i = 9;
		} else if(str.equals("wliCodecG729")) {
			i = 19;
		} else if(str.equals("wliCodecNone")) {
			i = 255;
		}
		return i;
	}
	

	/**
	 * "disable" gives 1 and "enable" gives 2, the reverse of the disable/enable lookups above.
	 */
	public static int  getAlternativeType2Value(String str) {
		int i = 0;
		if(str.equals("disable")) {
			i = 1;
		} else if(str.equals("enable")) {
			i = 2;
		} else if(str.equals("N/A")) {
			i = 65536;
		}
		return i;
	}

	/**
	 * "no" gives 1 and "yes" gives 2.
	 */
	public static int  getGKServiceValue(String str) {
		int i = 0;
		if(str.equals("no")) {
			i = 1;
		} else if(str.equals("yes")) {
			i = 2;
		} else if(str.equals("N/A")) {
			i = 65536;
		}
		return i;
	}

	/**
	 * "fcfs", "ahbl" and "wrr" give 1 to 3.
	 */
	public static int  getQosModeValue(String str) {
		int i = 0;
		if(str.equals("fcfs")) {
			i = 1;
		} else if(str.equals("ahbl")) {
			i = 2;
		} else if(str.equals("wrr")) {
			i = 3;
		} else if(str.equals("N/A")) {
			i = 65536;
		}
		return i;
	}
	
	/**
	 * Returns a code, not a label: "followDIDTrans" gives 2 and "followIncomingDigit" gives 3.
	 */
	public static int  getVoIPIncomingMode(String str) {
		int i = 0;
		if(str.equals("followTrkRing")) {
			i = 1;
		} else if(str.equals("followDIDTrans")) {
			i = 2;
		} else if(str.equals("followIncomingDigit")) {
			i = 3;
		} else if(str.equals("N/A")) {
			i = 65536;
		}
		return i;		
	}
	
	/**
	 * "isp1" to "isp4" give 1 to 4.
	 */
	public static int  getSIPTrunkISPNo(String str) {
		int i = 0;
		if(str.equals("isp1")) {
			i = 1;
		} else if(str.equals("isp2")) {
			i = 2;
		} else if(str.equals("isp3")) {
			i = 3;
		} else if(str.equals("isp4")) {
			i = 4;
		} else if(str.equals("N/A")) {
			i = 65536;
		}
		return i;		
	}

	/**
	 * Maps a code string to a label: "5" gives "route-Default". It never parses, so unknown or
	 * non-numeric text gives "" and only a null argument throws.
	 */
	public static String setvSUMapRouteISP(String str) {
		String s= "";
		if(str.equals("1")) {
			s = "route-ISP1";
		} else if(str.equals("2")) {
			s = "route-ISP2";
		} else if(str.equals("3")) {
			s = "route-ISP3";
		} else if(str.equals("4")) {
			s = "route-ISP4";
		} else if(str.equals("5")) {
			s = "route-Default";
		}
		return s;
	}
	
	/**
	 * Code string to label; setVSTSessionTimer("2") gives "sessionTimer-Update", and
	 * getVSTSessionTimer turns that back into 2.
	 */
	public static String setVSTSessionTimer(String str) {
		String s= "";
		if(str.equals("1")) {
			s = "sessionTimer-None";
		} else if(str.equals("2")) {
			s = "sessionTimer-Update";
		} else if(str.equals("3")) {
			s = "sessionTimer-Reinvite";
		} 
		return s;
	}

	/**
	 * Reverse of setVSTSessionTimer, plus "N/A" to 65536.
	 */
	public static int getVSTSessionTimer(String str) {
		int i = 0;
		if(str.equals("sessionTimer-None")) {
			i = 1;
		} else if(str.equals("sessionTimer-Update")) {
			i = 2;
		} else if(str.equals("sessionTimer-Reinvite")) {
			i = 3;
		} else if(str.equals("N/A")) {
			i = 65536;
		}
		return i;		
	}

	/**
	 * "1" gives "notification-None" and "2" gives "notification-Options"; getVSTAliveNtf reverses
	 * them.
	 */
	public static String setVSTAliveNtf(String str) {
		String s= "";
		if(str.equals("1")) {
			s = "notification-None";
		} else if(str.equals("2")) {
			s = "notification-Options";
		} 
		return s;
	}

	public static int getVSTAliveNtf(String str) {
		int i = 0;
		if(str.equals("notification-None")) {
			i = 1;
		} else if(str.equals("notification-Options")) {
			i = 2;
		}  else if(str.equals("N/A")) {
			i = 65536;
		}
		return i;		
	}

	/**
	 * "1" gives "Standard" and "2" gives the other supplementary type label; getVSTSpplmntryType
	 * reverses both.
	 */
	public static String setVSTSpplmntryType(String str) {
		String s= "";
		if(str.equals("1")) {
			s = "Standard";
		} else if(str.equals("2")) {
			s = "Samsung";
		} 	
		return s;
	}

	public static int getVSTSpplmntryType(String str) {
		int i = 0;
		if(str.equals("Standard")) {
			i = 1;
		} else if(str.equals("Samsung")) {
			i = 2;
		}  else if(str.equals("N/A")) {
			i = 65536;
		}
		return i;		
	}

	/**
	 * "1" gives "ToHeader" and "2" gives "RequestSIPURI"; getVSTDestType reverses them.
	 */
	public static String setVSTDestType(String str) {
		String s= "";
		if(str.equals("1")) {
			s = "ToHeader";
		} else if(str.equals("2")) {
			s = "RequestSIPURI";
		} 
		return s;
	}

	public static int getVSTDestType(String str) {
		int i = 0;
		if(str.equals("ToHeader")) {
			i = 1;
		} else if(str.equals("RequestSIPURI")) {
			i = 2;
		}  else if(str.equals("N/A")) {
			i = 65536;
		}
		return i;		
	}

	/**
	 * "3" gives "inband-RFC2833"; getVSTDTMFType reverses all three labels.
	 */
	public static String setVSTDTMFType(String str) {
		String s= "";
		if(str.equals("1")) {
			s = "inband-invoce";
		} else if(str.equals("2")) {
			s = "outband";
		} else if(str.equals("3")) {
			s ="inband-RFC2833";
		}
		return s;
	}
	
	public static int getVSTDTMFType(String str) {
		int i = 0;
		if(str.equals("inband-invoce")) {
			i = 1;
		} else if(str.equals("outband")) {
			i = 2;
		}  else if(str.equals("inband-RFC2833")) {
			i = 3;
		}  else if(str.equals("N/A")) {
			i = 65536;
		}
		return i;		
	}

	/**
	 * Same table as getToggleValue: "off" 1, "on" 2, "N/A" 65536.
	 */
	public static int  getToggleTypeValue(String str) {
		int i = 0;
		if(str.equals("off")) {
			i = 1;
		} else if(str.equals("on")) {
			i = 2;
		} else if(str.equals("N/A")) {
			i = 65536;
		}
		return i;
	}
	

	/**
	 * "1" to "3" give "sipStnType", "sipTrkType" and "h323TrkType"; getVoipPortType reverses them.
	 */
	public static String setVoipPortType(String str){
		String s= "";
		if(str.equals("1")) {
			s = "sipStnType";
		} else if(str.equals("2")) {
			s = "sipTrkType";
		} else if(str.equals("3")) {
			s = "h323TrkType";
		} 
		return s;
	}

	public static int  getVoipPortType(String str) {
		int i = 0;
		if(str.equals("sipStnType")) {
			i = 1;
		} else if(str.equals("sipTrkType")) {
			i = 2;
		} else if(str.equals("h323TrkType")) {
			i = 3;
		} else if(str.equals("N/A")) {
			i = 65536;
		}
		return i;
	}
	
	/**
	 * "1" and "2" give the incoming and outgoing call labels; other text gives "".
	 */
	public static String  setVoipAccessInfoType(String str) {
		String s = "";
		if(str.equals("1")) {
			s = "incomingVoipCall";
		} else if(str.equals("2")) {
			s = "outgoingVoipCall";
		} 
		return s;
	}

	/**
	 * "1" to "3" give the UDP, TCP and TLS signal labels.
	 */
	public static String  setOutSIPSignalType(String str) {
		String s = "";
		if(str.equals("1")) {
			s = "sipSignal-UDP";
		} else if(str.equals("2")) {
			s = "sipSignal-TCP";
		} else if(str.equals("3")) {
			s = "sipSignal-TLS";
		} 
		return s;
	}

	/**
	 * "1" gives "uriType-SIP" and "2" gives "uriType-TEL".
	 */
	public static String  setoutURIType(String str) {
		String s = "";
		if(str.equals("1")) {
			s = "uriType-SIP";
		} else if(str.equals("2")) {
			s = "uriType-TEL";
		} 
		return s;
	}

	/**
	 * Same codes as setVSTSessionTimer but with shorter labels, "None", "Update" and "Reinvite",
	 * which getVSTSessionTimer does not accept and turns into 0.
	 */
	public static String  setvSTSessionTimer(String str) {
		String s = "";
		if(str.equals("1")) {
			s = "None";
		} else if(str.equals("2")) {
			s = "Update";
		} else if(str.equals("3")) {
			s = "Reinvite";
		} 
		return s;
	}

	
	/**
	 * Changes, in place, the COLUMN_SYNTAX entry of the column named keyValue inside rMsg's BODY
	 * map, so a getColumnValues call made afterwards on that body picks the branch for newSyntax,
	 * e.g. remakeSyntax(msg, "X", "TelNoType"). It must run before the conversion; any failure,
	 * such as a missing BODY or column vectors, is caught and printed.
	 */
	public static void remakeSyntax(Map rMsg, String keyValue, String newSyntax){		
		try{
			Map rBody = (Map)rMsg.get("BODY");
			Vector name_vec = (Vector)rBody.get("COLUMN_NAME");
			Vector syntax_vec = (Vector)rBody.get("COLUMN_SYNTAX");
			// indexOf uses equals and returns the first match; a name missing from COLUMN_NAME
			// gives -1, set then throws, and the catch leaves the message unchanged.
			int target_index = name_vec.indexOf(keyValue);
			syntax_vec.set(target_index, newSyntax);
			// These put calls store back the same vector and map objects that were already changed
			// in place.
			rBody.put("COLUMN_SYNTAX", syntax_vec);
			
			rMsg.put("BODY", rBody);
		}catch(Exception ex){
			// Failures are only printed, so the caller cannot tell whether the syntax was changed.
			ex.printStackTrace();
		}		
	}

	
}
