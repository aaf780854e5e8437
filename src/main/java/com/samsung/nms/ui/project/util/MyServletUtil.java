/*
 * Helpers that turn an HTTP request or a Struts DynaActionForm into outgoing message maps, and
 * that cut pages out of column-oriented response data. setMsgHeader builds a header with NE.DN,
 * NE.TYPE, NE.VERSION, NE.NAME and TIMEOUT, then adds user info through WebLogWriter; setSnmpInfo
 * builds a separate SNMP body. Responses keep one Vector of row values per column name.
 * getPageInfo produces the page_no/line_per_page table that the getColumnValues variants read to
 * pick the same row range from every column. Smaller helpers count rows, look up localized error
 * text and format the current time.
 */
package com.samsung.nms.ui.project.util;

import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.util.MyI18N;

import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.DynaActionForm;

public class MyServletUtil {
	
	public static Map setMsgHeader(HttpServletRequest request) {
		// 요청 전문 헤더 생성
		Map message = new HashMap();
		
		message.put("NE.DN", request.getParameter(UIProjectDef.P_DN));
		message.put("NE.TYPE", request.getParameter(UIProjectDef.P_NETYPE));
		message.put("NE.VERSION", request.getParameter(UIProjectDef.P_NEVERSION));
		String target = request.getParameter(UIProjectDef.P_TARGET);
		// NE.NAME is the last slash-separated part of target, e.g. "a/b/ne01" gives "ne01".
		message.put("NE.NAME", getNeName(target));
		// A missing or non-numeric timeout throws NumberFormatException. The header keeps 3000
		// less than the request gives, e.g. 10000 becomes 7000; setSnmpInfo reads the same
		// "timeout" parameter but subtracts 5000.
		int timeout = Integer.parseInt(request.getParameter(UIProjectDef.P_TIMEOUT));
		message.put("TIMEOUT", new Integer(timeout - 3000));
		
		WebLogWriter.fillUserInfo(message, request);
		
		return message;
	}
	
	/**
	 * Builds the same header from a DynaActionForm, so form must be one and its timeout property
	 * must hold a non-null Integer; request supplies only the user info.
	 */
	public static Map setMsgHeader(ActionForm form, HttpServletRequest request) {
		// 요청 전문 헤더 생성
		Map message = new HashMap();
		
		message.put("NE.DN", (String) ((DynaActionForm) form).get(UIProjectDef.P_DN));
		message.put("NE.TYPE", (String) ((DynaActionForm) form).get(UIProjectDef.P_NETYPE));
		message.put("NE.VERSION", (String) ((DynaActionForm) form).get(UIProjectDef.P_NEVERSION));
		String target = (String) ((DynaActionForm) form).get(UIProjectDef.P_TARGET);
		message.put("NE.NAME", getNeName(target));
		int timeout = ((Integer) ((DynaActionForm) form).get(UIProjectDef.P_TIMEOUT)).intValue();
		message.put("TIMEOUT", new Integer(timeout - 3000));
		
		WebLogWriter.fillUserInfo(message, request);
		
		return message;
	}
	
	/**
	 * Returns the text after the last '/', or the whole target when it has none, and prints target
	 * to standard output. A null target throws NullPointerException; split drops trailing empty
	 * parts, so "a/b/" yields "b".
	 */
	public static String getNeName(String target){
		System.out.println("target : "+target);
		String neName = null;
		String[] temp =null;
		
		temp = target.split("/");
		
		neName = temp[temp.length-1];
		return neName;
	}
	
	public static Hashtable setSnmpInfo(HttpServletRequest request) {
		// 요청 전문 바디 생성
		Hashtable body = new Hashtable();
		
		// VERSION and PORT go through the Integer(String) constructor, so missing or non-numeric
		// values throw NumberFormatException.
		body.put("VERSION", new Integer(request.getParameter(UIProjectDef.SNMP_VER)));
		body.put("COMMUNITY", request.getParameter(UIProjectDef.SNMP_COMM));
		body.put("IPADDRESS", request.getParameter(UIProjectDef.SNMP_IP));
		body.put("PORT", new Integer(request.getParameter(UIProjectDef.SNMP_PORT)));
		int timeout = Integer.parseInt(request.getParameter(UIProjectDef.SNMP_TIMEOUT));
		// E.g. a timeout of 10000 is sent as 5000 here, against 7000 in the header.
		body.put("TIMEOUT", new Integer(timeout - 5000));

		return body;
	}
	
	public static Hashtable setSnmpInfo(ActionForm form) {
		// 요청 전문 바디 생성
		Hashtable body = new Hashtable();
		
		// Form values are cast directly, so VERSION, PORT and timeout must be Integer properties
		// and the rest Strings.
		body.put("VERSION", (Integer) ((DynaActionForm) form).get(UIProjectDef.SNMP_VER));
		body.put("COMMUNITY", (String) ((DynaActionForm) form).get(UIProjectDef.SNMP_COMM));
		body.put("IPADDRESS", (String) ((DynaActionForm) form).get(UIProjectDef.SNMP_IP));
		body.put("PORT", (Integer) ((DynaActionForm) form).get(UIProjectDef.SNMP_PORT));
		int timeout = ((Integer) ((DynaActionForm) form).get(UIProjectDef.SNMP_TIMEOUT)).intValue();
		
		body.put("TIMEOUT", new Integer(timeout - 5000));
		
		return body;
	}
	
	
	/**
	 * Copies rows from firstIndex = (page_no - 1) * line_per_page up to, not including, firstIndex
	 * + line_per_page, capped at totalLine. E.g. page 3 with 10 lines and totalLine 25 copies rows
	 * 20 to 24; a start at or past totalLine gives empty columns.
	 */
	public static Vector[] getColumnValues(Vector[] columnValues,
			Hashtable pageInfo, int totalLine) {

		// Values are read through toString, so Strings or Integers both work.
		String pageNo = pageInfo.get(UIProjectDef.PAGE_NO).toString();
		String linePerPage = pageInfo.get(UIProjectDef.LINE_PER_PAGE).toString();
		int firstIndex = (Integer.parseInt(pageNo) - 1) * Integer.parseInt(linePerPage);
		int lastIndex = firstIndex + Integer.parseInt(linePerPage);
		
		if(lastIndex >= totalLine) {
			lastIndex = totalLine;
		}
		Vector[] temp = new Vector[columnValues.length];
		
		for (int j = 0; j < columnValues.length; j++) {
			temp[j] = new Vector();
			for (int i = firstIndex; i < lastIndex; i++) {
				temp[j].add(columnValues[j].get(i));
			}
		}
		return temp;
	}
	
	
	/**
	 * Maps each listed column name to its page slice. The cap on lastIndex only ever shrinks, so
	 * after a shorter column every later column is cut to that length too; a name with no entry
	 * throws NullPointerException.
	 */
	public static Map getColumnValues(Map extractBody, Vector columnName,
			Hashtable pageInfo) {

		String pageNo = pageInfo.get(UIProjectDef.PAGE_NO).toString();
		String linePerPage = pageInfo.get(UIProjectDef.LINE_PER_PAGE).toString();
		int firstIndex = (Integer.parseInt(pageNo) - 1) * Integer.parseInt(linePerPage);
		int lastIndex = firstIndex + Integer.parseInt(linePerPage);

		Vector temp = new Vector();
		Map columnValues = new HashMap();
		
		for (int i = 0; i < columnName.size(); i++) {
			temp = (Vector) extractBody.get((String)columnName.get(i));
			
			if(lastIndex >= temp.size()) {
				lastIndex = temp.size();
			}
			Vector columnValue = new Vector();
			for (int j = firstIndex; j < lastIndex; j++) {
				columnValue.add(temp.get(j));
			}
			columnValues.put(columnName.get(i), columnValue);
		}
		
		return columnValues;
	}
	/**
	 * Reverses each column before slicing, so page 1 holds the last rows, e.g. [a,b,c,d] with 2
	 * lines per page gives [d,c] then [b,a].
	 */
	public static Map getColumnValuesR(Map extractBody, Vector columnName,
			Hashtable pageInfo) {

		String pageNo = pageInfo.get(UIProjectDef.PAGE_NO).toString();
		String linePerPage = pageInfo.get(UIProjectDef.LINE_PER_PAGE).toString();
		int firstIndex = (Integer.parseInt(pageNo) - 1) * Integer.parseInt(linePerPage);
		int lastIndex = firstIndex + Integer.parseInt(linePerPage);

		Vector temp = new Vector();
		Map columnValues = new HashMap();
		
		for (int i = 0; i < columnName.size(); i++) {
			temp = reverseVector((Vector) extractBody.get((String)columnName.get(i)));
			if(lastIndex >= temp.size()) {
				lastIndex = temp.size();
			}
			Vector columnValue = new Vector();
			for (int j = firstIndex; j < lastIndex; j++) {
				columnValue.add(temp.get(j));
			}
			columnValues.put(columnName.get(i), columnValue);			
		}

		return columnValues;
	}
		
	/**
	 * Returns a new Vector and leaves input unchanged; adding at index i appends, since output
	 * holds exactly i elements at that point.
	 */
	public static Vector reverseVector(Vector input) {
		Vector output = new Vector();
		int size = input.size();
		for(int i=0; i<size; i++) {
			output.add(i,input.get(size-(i+1)));
		}
		
		return output;
	}
	
	/**
	 * Missing parameters default to page 1, 10 lines, empty sort key and direction "true"; values
	 * stay Strings.
	 */
	public static Hashtable getPageInfo(HttpServletRequest request) {
		Hashtable pageInfo = new Hashtable();

		String pageNo = request.getParameter(UIProjectDef.PAGE_NO);
		String linePerPage = request.getParameter(UIProjectDef.LINE_PER_PAGE);
		String sortKey = request.getParameter(UIProjectDef.COLUMN);
		String direction = request.getParameter(UIProjectDef.ASC);

		pageNo = (pageNo == null) ? "1" : pageNo;
		linePerPage = (linePerPage == null) ? "10" : linePerPage;
		sortKey = (sortKey == null) ? "" : sortKey;
		direction = (direction == null) ? "true" : direction;
		
		pageInfo.put(UIProjectDef.PAGE_NO, pageNo);
		pageInfo.put(UIProjectDef.LINE_PER_PAGE, linePerPage);
		pageInfo.put(UIProjectDef.COLUMN, sortKey);
		pageInfo.put(UIProjectDef.ASC, direction);

		return pageInfo;

	}
	
	/**
	 * Row count is the size of the first column listed under COLUMN_NAME, or 0 when that list is
	 * empty.
	 */
	public static int getRowCount(Map respBody) {
		int rowCnt = 0;
		Vector columnNames = (Vector) respBody.get("COLUMN_NAME");
		if (columnNames.size() != 0) {
			rowCnt = ((Vector) respBody.get((String) columnNames.get(0))).size();
		}
		
		return rowCnt;
	}
	
	/**
	 * Returns one page slice per column in COLUMN_NAME order, or null as soon as a listed column
	 * has no data. PAGE_NO and LINE_PER_PAGE are cast to String, as getPageInfo stores them.
	 */
	public static Vector[] getColumnValuesDB(Map respBody, Hashtable pageInfo) {
		Vector columnNames = (Vector) respBody.get("COLUMN_NAME");
		Vector[] values = new Vector[columnNames.size()];
		Vector columnTypes = (Vector) respBody.get("COLUMN_TYPE");
		Vector tempValues = new Vector();
		String pageNo = (String)pageInfo.get(UIProjectDef.PAGE_NO);
		String linePerPage = (String)pageInfo.get(UIProjectDef.LINE_PER_PAGE);
		String sortKey = (String)pageInfo.get(UIProjectDef.COLUMN);
		String direction = (String)pageInfo.get(UIProjectDef.ASC);
		
		int firstIndex = (Integer.parseInt(pageNo) - 1) * Integer.parseInt(linePerPage);
		int lastIndex = firstIndex + Integer.parseInt(linePerPage);		
				
		for (int i = 0; i < columnNames.size(); i++) {
			tempValues = (Vector) respBody.get((String) columnNames.get(i));
			if(tempValues == null) {
				return null;
			}
			
			if(lastIndex >= tempValues.size()) {
				lastIndex = tempValues.size();
			}
			
			Vector valueP = new Vector();
			for (int j = firstIndex; j < lastIndex; j++) {
				valueP.add(tempValues.get(j));
			}
			values[i] = valueP;
		}
		
		return values;
	}
	
	/**
	 * Looks up "message.error.<n>" in project-resources, where n is BODY.ERROR_STATUS, e.g. status
	 * 12 gives key message.error.12.
	 */
	public static String getErrorMessage(Locale locale, Map message) {
		
		String errMsg = "";
		Map respBody = (Map) message.get("BODY");
		int errNo = ((Integer) respBody.get("ERROR_STATUS")).intValue();
		
		errMsg = MyI18N.getString(locale, "project-resources", "message.error." + errNo);
		
		return errMsg;
	}
	
	public static String getDateTimeFromSys() {
		Date date = new Date();   
		// A new formatter is made on each call; HH gives a 24-hour clock in the JVM's default time
		// zone.
		java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String datetime = new String(formatter.format(date));
		
		return datetime;
	}
		   
}
