package com.samsung.nms.ui.fm.common;

import com.samsung.nms.ui.vim.common.VimCommonLib;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.DynaActionForm;

/**
 * The Class FmCommonLib.
 */
public class FmCommonLib 
{
	/**
	 * Gets the severity.
	 *
	 * @param alarmLevel 	the alarm level
	 *
	 * @return 				the severity
	 */
	public static String getSeverity(String alarmLevel)
	{
		String severity = "-";
		
		// The match is exact and case-sensitive, and a null alarmLevel throws
		// NullPointerException. Any unknown level, including an empty string, gives "-".
		if (alarmLevel.compareTo("alarmLevelCritical") == 0)
		{   				
			severity = "Critical";
		}
		else if (alarmLevel.compareTo("alarmLevelMajor") == 0)
		{   			
			severity = "Major";
		}
		else if (alarmLevel.compareTo("alarmLevelMinor") == 0)
		{   			
			severity = "Minor";
		}
		else if (alarmLevel.compareTo("alarmLevelWarning") == 0)
		{   			
			severity = "Warning";
		}		
		else if (alarmLevel.compareTo("alarmLevelCleared") == 0)
		{   			
			severity = "Clear";
		}	
		else if (alarmLevel.compareTo("alarmLevelStatus") == 0)
		{   			
			severity = "Status";
		}
		else
		{   				
			severity = "-";
		}
		
		return severity;		
	}	

	/**
	 * Gets the row count.
	 *
	 * @param respBody 	the result body data map object
	 *
	 * @return 			the row count
	 */
	public static int getRowCount(Map respBody) 
	{
		// The row count is the size of the first column's vector, so all columns are assumed to
		// have the same length. An empty COLUMN_NAME list gives 0.
		int rowCnt = 0;
		
	    Vector columnNames = (Vector) respBody.get("COLUMN_NAME");
	    if ( columnNames.size() != 0 )
	    {
	        rowCnt = ((Vector)respBody.get((String)columnNames.get(0))).size();
	    }
	    		    
		return rowCnt;			
	}		
		
	/**
	 * Gets the column values from DB.
	 *
	 * @param respBody 		the result body data map object
	 * @param pageInfo 		the page information
	 *
	 * @return 				the column values
	 */
	public static Vector[] getColumnValuesDB(Map respBody, Hashtable pageInfo) 
	{
	    Vector columnNames = (Vector) respBody.get("COLUMN_NAME");
	    Vector[] values = new Vector[columnNames.size()];

	    Vector columnTypes = (Vector) respBody.get("COLUMN_TYPE");

	    Vector tempValues = new Vector();

	    String pageNo = (String) pageInfo.get(FmCommonDef._PAGE_NO);
	    String linePerPage = (String) pageInfo.get(FmCommonDef._LINE_PER_PAGE);
	    String sortKey = (String) pageInfo.get(FmCommonDef._COLUMN);
	    String direction = (String) pageInfo.get(FmCommonDef._ASC);

	    // Example: page_no "3" and line_per_page "10" give firstIndex 20 and lastIndex 30.
	    // Non-numeric values throw NumberFormatException.
	    int firstIndex = (Integer.parseInt(pageNo) - 1) * Integer.parseInt(linePerPage);
	    int lastIndex = firstIndex + Integer.parseInt(linePerPage);

	    for (int i = 0; i < columnNames.size(); i++) 
	    {
	    	tempValues = (Vector) respBody.get((String) columnNames.get(i));
	    	if (tempValues == null)
	    	{
	    		// If one listed column is absent, the whole result is null rather than a partial
	    		// array.
	    		return null;
	    	}

	    	// clamp the page end to the available rows
	    	if (lastIndex >= tempValues.size()) 
	    	{
	    		// lastIndex is shared across columns, so once a shorter column clamps it, every
	    		// later column is cut to the same length. If firstIndex is at or past the end, the
	    		// column comes back empty.
	    		lastIndex = tempValues.size();
	    		System.out.println("LastIndex : " + lastIndex);
	    	}

	    	Vector valueP = new Vector();
	 
	    	for (int j = firstIndex; j < lastIndex; j++) 
	    	{
	    		valueP.add(tempValues.get(j));
	    	}
	    	
	    	values[i] = valueP;
	    }
	    
	    return values;
	}
	
	/**
	 * Gets all column values from DB.
	 *
	 * @param respBody 		the result body data map object
	 *
	 * @return 				the column values
	 */
	public static Vector[] getColumnValuesDB(Map respBody) 
	{
	    Vector columnNames = (Vector) respBody.get("COLUMN_NAME");
	    Vector[] values = new Vector[columnNames.size()];
	    Vector tempValues = new Vector();

	    for (int i = 0; i < columnNames.size(); i++) 
	    {
	    	tempValues = (Vector) respBody.get((String) columnNames.get(i));
	    	
	    	if (tempValues == null)
	    	{
	    		return null;
	    	}
	    	
	    	// The vectors from respBody are returned as they are, so changing them changes the
	    	// response map.
	    	values[i] = tempValues;
	    }
	    
	    return values;
	}	
	
	/**
	 * Gets the page information.
	 *
	 * @param request 	the request of the HTTP
	 *
	 * @return 			the page information
	 */
	public static Hashtable getPageInfo(HttpServletRequest request) 
	{
		Hashtable pageInfo = new Hashtable();
		String pageNo = request.getParameter(FmCommonDef._PAGE_NO);
		String linePerPage = request.getParameter(FmCommonDef._LINE_PER_PAGE);
		String sortKey = request.getParameter(FmCommonDef._COLUMN);
		String direction = request.getParameter(FmCommonDef._ASC);
		
		// Only a null parameter is replaced. An empty string is kept and later fails
		// Integer.parseInt. The defaults are page 1, 10 lines, IP_INDEX and ascending.
		pageNo = pageNo == null ? "1" : pageNo;
		linePerPage = linePerPage == null ? "10" : linePerPage;
		sortKey = sortKey == null ? "IP_INDEX" : sortKey;
		direction = direction == null ? "true" : direction;
		
		pageInfo.put(FmCommonDef._PAGE_NO, pageNo);
		pageInfo.put(FmCommonDef._LINE_PER_PAGE, linePerPage);
		pageInfo.put(FmCommonDef._COLUMN, sortKey);
		pageInfo.put(FmCommonDef._ASC, direction);
		
		return pageInfo;
	}	

	/**
	 * Gets the page information.
	 *
	 * @param request 		the request of the HTTP
	 * @param line			not used
	 *
	 * @return 				the page information
	 */
	public static Hashtable getPageInfo(HttpServletRequest request, String line) 
	{
		// The line argument is never read, so this gives the same result as the one-argument
		// version.
		Hashtable pageInfo = new Hashtable();
		String pageNo = request.getParameter(FmCommonDef._PAGE_NO);
		String linePerPage = request.getParameter(FmCommonDef._LINE_PER_PAGE);
		String sortKey = request.getParameter(FmCommonDef._COLUMN);
		String direction = request.getParameter(FmCommonDef._ASC);

		pageNo = pageNo == null ? "1" : pageNo;
		linePerPage = linePerPage == null ? "10" : linePerPage;
		sortKey = sortKey == null ? "IP_INDEX" : sortKey;
		direction = direction == null ? "true" : direction;

		pageInfo.put(FmCommonDef._PAGE_NO, pageNo);
		pageInfo.put(FmCommonDef._LINE_PER_PAGE, linePerPage);
		pageInfo.put(FmCommonDef._COLUMN, sortKey);
		pageInfo.put(FmCommonDef._ASC, direction);

		return pageInfo;
	}		
	
	/**
	 * Sets the header information.
	 *
	 * @param request 	the request of the HTTP
	 *
	 * @return 			the message for the NMS
	 */
	public static Map setHeaderInfo(HttpServletRequest request) 
	{
		Map message = new HashMap();

	    message.put("NE.DN", request.getParameter("dn"));
	    message.put("NE.TYPE", request.getParameter("netype"));
	    message.put("NE.VERSION", request.getParameter("neversion"));

	    String target = request.getParameter("nename");

	    // NE.NAME stores the result of VimCommonLib.getNeName, not the raw nename parameter.
	    message.put("NE.NAME", VimCommonLib.getNeName(target));        
	    	    
		// A missing or non-numeric timeout parameter throws NumberFormatException.
		message.put("TIMEOUT", new Integer(request.getParameter("timeout")));

		return message;
	}	
	
	/**
	 * Sets the header information.
	 *
	 * @param form 		the dyna action form submitted by the user
	 *
	 * @return 			the message for the NMS
	 */
	public static Map setHeaderInfoDyna(ActionForm form) 
	{
		Map message = new HashMap();

	    // The form must be a DynaActionForm or a ClassCastException follows. Unlike setHeaderInfo,
	    // this puts no TIMEOUT into the message.
	    message.put("NE.DN", (String)((DynaActionForm)form).get("_dn"));
	    message.put("NE.TYPE", (String)((DynaActionForm)form).get("_netype"));
	    message.put("NE.VERSION", (String)((DynaActionForm)form).get("_neversion"));

	    String target = (String)((DynaActionForm)form).get("_nename");

	    message.put("NE.NAME", VimCommonLib.getNeName(target));
	    
		return message;
	}		
}
