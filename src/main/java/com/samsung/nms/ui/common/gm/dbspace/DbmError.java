/*
 * Holds an error category code and message text, alongside shared constants for result keys and
 * category codes. Messages built from a stack trace join each frame's text with HTML line breaks
 * so they can be shown in a page. The static helper adds a red bold heading in front of such a
 * trace.
 */
package com.samsung.nms.ui.common.gm.dbspace;

public class DbmError 
{
    public static String ERROR_KEY = "dbm_error_key";
    public static String SUCCESS = "SUCCESS";
    public static String FAIL = "FAIL";
	
    public static int ERROR     = 0;
    public static int EXCEPTION = 1;
    public static int NO_DATA   = 2;
    public static int SESSION   = 3;

	private int type = 0;
	private String message = "";

	public DbmError(int type, String message)
	{
		this.type = type;
		this.message = message;
	}

	public DbmError(int type, StackTraceElement[] trace)
	{
		this.type = type;

		// Appends each frame to the empty starting message, so the text ends with a trailing
		// break; an empty trace leaves the message empty.
		for(int i=0; i<trace.length; i++)
		{
			this.message = this.message + trace[i].toString() + "<BR>";
		}
	}

	public int getType()
	{
		return this.type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public String getMessage()
	{
		return this.message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public static String getExceptionMessage(StackTraceElement[] trace)
	{
		String exceptionMsg = "EXCEPTION OCCURED !";

		String msg = "<font color=#ff0000><b>" + exceptionMsg + "</b></font><BR><BR>";

		for(int i=0; i<trace.length; i++)
		{
			msg = msg + trace[i].toString() + "<BR>";
		}
		return msg;
	}
}
