package com.samsung.nms.ui.prj.util;

import com.samsung.nms.util.MyI18N;

import java.util.Locale;

/**
 * Error holder for the web UI. The message text is HTML, and parts taken from exceptions and
 * comments are escaped before they are added.
 */
public class PrjError
{
	public static String ERROR_KEY 		= "ss_error_key";
	
	public static String SUCCESS 		= "SUCCESS"; 
	public static String FAIL    		= "FAIL";
	public static String error   		= "error";
		
	public static int ERROR		 		= 0;	// this means ERROR occurred but because of other reason rather than EXCEPTIONS
	public static int EXCEPTION  		= 1;	// this means ERROR occurred because of EXCEPTIONS
	public static int NO_DATA    		= 2;	// this means NO_ERROR but there is NO Data 
	public static int SNMP_ERROR 		= 3;	// SNMP RESPONSE STATUS is NOT '0'
	public static int TL1_ERROR  		= 4;
	
	private int    type;		// default type is ERROR
	private String message = "";
	/**
	 * This is static, so it is shared by every instance. It holds the value set by the most recent
	 * description lookup or getExceptionMessage call, not one per error.
	 */
	public static String failJobLogMsg = ""; 	// use getFailJobLogMsg() to read it
	private boolean displaySetPage = true;
	private String comment = "";
	private String neType = "";
	
	/*----------------------------------------------------------------------------*
	* Methods
	*---------------------------------------------------------------------------*/
	public PrjError(int type, String message)
	{
		this.type = type;
		// neType is still "" here, so SNMP and TL1 codes are looked up in "error-resources".
		this.message = getErrorDescriptionWithResource(type, message);
	}

	public PrjError(String neType, int type, String message)
	{
		this.neType = neType;
		this.type = type;
		this.message = getErrorDescriptionWithResource(type, message);
	}
	
	public PrjError(String neType, int type, String errStatus, String message)
	{
		this.neType = neType;
		this.type = type;
		// The comment must be assigned before the lookup, because the lookup appends it to SNMP
		// and TL1 descriptions.
		this.comment = message;
		this.message = getErrorDescriptionWithResource(type, errStatus);
	}

	public PrjError(int type, Exception e)
	{
		this.type = type;
		// String.valueOf turns a null exception message into "null" rather than failing in
		// escapeHtml.
		message = "<b>" + escapeHtml(e.getClass().getName()) + ": " + escapeHtml(String.valueOf(e.getMessage())) + "</b><BR>";
		StackTraceElement[] trace = e.getStackTrace();
		
		for (int i = 0; i < trace.length; i++) {
			message += escapeHtml(trace[i].toString()) + "<BR>";
	    }
	}

	public PrjError(int type, StackTraceElement[] trace)
	{
		this.type = type;
		for (int i = 0; i < trace.length; i++) {
			message += escapeHtml(trace[i].toString()) + "<BR>";
		}
	}
	
	
	public PrjError(int type, String message, boolean displaySetPage)
	{
		this(type, message);
		this.displaySetPage = displaySetPage;
	}
	
	
	public PrjError(int type, Exception e, boolean displaySetPage)
	{
		this(type, e);
		this.displaySetPage = displaySetPage;
	}
	
	
	public PrjError(int type, StackTraceElement[] trace, boolean displaySetPage)
	{
		this(type, trace);
		this.displaySetPage = displaySetPage;
	}
	
		
	public PrjError(int type, String message, String comment)
	{
		this.type = type;
		
		if (comment == null) {
			this.comment = "/* " + message + " */";
		} else {
			this.comment = comment;
		}
		
		this.message = getErrorDescriptionWithResource(type, message);
	}
	
	
	public int getType() {
		return this.type;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public String getMessage() {
		return this.message;
	}
	
	public String getComment() {
		return this.comment;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public String getFailJobLogMsg() {
		return failJobLogMsg;
	}
	
	public boolean getDisplaySetPage() {
		return displaySetPage;
	}
	/**
	 * @param display - whether the set page is displayed
	 */
	public void setDisplaySetPage(boolean display) {
		displaySetPage = display;
	}
	
	/**
	 * get a message which is defined on proper properties file
	 * @param type = PrjError's constant
	 * 		  message = key of properties file
	 * @return the value of message key on proper properties file with locale
	 */
	public String getErrorDescriptionWithResource(int type, String message)
	{
		// Only SNMP and TL1 types resolve the message as a resource key. Every other type returns
		// the message unchanged and unescaped.
		if (type == PrjError.SNMP_ERROR || type == PrjError.TL1_ERROR) {
			String errMsg = "";
			if (neType.equals("sgw")) {
				errMsg = MyI18N.getString(Locale.getDefault(), "SgwErrorResources", message);
			} else if (neType.equals("tgw")) {
				errMsg = MyI18N.getString(Locale.getDefault(), "tgw-error", message);
			} else {
				errMsg = MyI18N.getString(Locale.getDefault(), "error-resources", message);
			}
			
			// A missing key gives an empty description, so the log reads "FAIL []".
			if ((errMsg == null) || errMsg.equals("")) {
				errMsg = "";
			}
			failJobLogMsg = PrjError.FAIL + " [" + errMsg + "]";

			if (comment != null && comment.length() > 0) {
				comment = comment.replaceAll("/\\*|\\*/", "");
				comment = comment.replaceAll("\\*", "");
				errMsg = errMsg + "&nbsp&nbsp" + escapeHtml(comment);
			}
			return errMsg;
		}
		failJobLogMsg = PrjError.FAIL + " [" + message + "]";
		return message;
	}
	
	
	/**
	 * When EXCEPTION occurs in normal mode, set message 'EXCEPTION OCCURED !'  
	 * @param trace - trace
     * @return    사업 UI에서 출력해야 할 문자열(exceptionMsg + 익셉션 트레이스(필요한 경우))
	 */
	public static String getExceptionMessage(StackTraceElement[] trace) {
		String exceptionMsg = "EXCEPTION OCCURED !";
		failJobLogMsg = PrjError.FAIL + " [" + exceptionMsg + "]";				
		
		String msg = "<font color=#ff0000><b>" + exceptionMsg + "</b></font><BR><BR>";
		
		for (int i = 0; i < trace.length; i++) {
			msg += escapeHtml(trace[i].toString()) + "<BR>";
	    }
		return msg;
	}

	/**
	 * Replaces the five HTML special characters. s must not be null.
	 */
	private static String escapeHtml(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '<':  sb.append("&lt;");   break;
				case '>':  sb.append("&gt;");   break;
				case '&':  sb.append("&amp;");  break;
				case '"':  sb.append("&quot;"); break;
				case '\'': sb.append("&#39;");  break;
				default:   sb.append(c);
			}
		}
		return sb.toString();
	}
}
