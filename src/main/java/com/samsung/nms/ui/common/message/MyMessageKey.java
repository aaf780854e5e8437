/*
 * Collects constant string keys for error, error title, error message, success and result entries.
 */
package com.samsung.nms.ui.common.message;

public interface MyMessageKey
{
	public static final String ERROR = "error";
	public static final String ERROR_TITLE = "error title";
	public static final String ERROR_MESSAGE = "error message";
	public static final String SUCCESS = "success";
	public static final String RESULT = "result";
}
