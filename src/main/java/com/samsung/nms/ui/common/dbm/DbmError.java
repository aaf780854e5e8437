/*
 * Carries an error kind (ERROR, EXCEPTION, NO_DATA or SESSION) with a message, and builds HTML
 * text from stack traces with one frame per line, separated by <BR>.
 */
package com.samsung.nms.ui.common.dbm;

public class DbmError {
	public static String ERROR_KEY = "dbm_error_key";
	public static String SUCCESS = "SUCCESS";
	public static String FAIL = "FAIL";

	public static int ERROR = 0;
	public static int EXCEPTION = 1;
	public static int NO_DATA = 2;
	public static int SESSION = 3;


	private int type = 0;	/**< kind of error */
	private String message = "";

	public DbmError(int type, String message){
		this.type = type;
		this.message = message;
	}

	/**
	 * Appends each frame's toString and a <BR> to the message, which starts empty; an empty trace
	 * leaves the message empty.
	 */
	public DbmError(int type, StackTraceElement[] trace){
		this.type = type;
		for(int i=0; i<trace.length; i++){
			message = new StringBuffer().append(message).append(trace[i].toString()).append("<BR>").toString();
		}
	}

	public int getType(){
		return type;
	}

	public void setType(int type){
		this.type = type;
	}

	public String getMessage(){
		return message;
	}

	public void setMessage(String message){
		this.message = message;
	}

	/**
	 * Lists the frames the same way as the trace constructor, led by a bold red heading and a
	 * blank line.
	 */
	public static String getExceptionMessage(StackTraceElement[] trace){
		String exceptionMsg = "EXCEPTION OCCURED !";
		String msg = new StringBuffer()
		.append("<font color=#ff0000><b>").append(exceptionMsg).append("</b></font><BR><BR>")
		.toString();

		for(int i=0; i<trace.length; i++){
			msg = new StringBuffer().append(msg).append(trace[i].toString()).append("<BR>").toString();
		}

		return msg;
	}

}
