/*
 * Command name strings for file transfer requests.
 */
package com.samsung.nms.message.ftp;

public interface FtpCommand {
	/**
	 * GET and PUT hold the same strings as DOWNLOAD and UPLOAD, so either spelling compares equal
	 * and selects the same command.
	 */
	public final static String GET = "DOWNLOAD";
	public final static String PUT = "UPLOAD";
	public final static String LIST = "LIST";
	
	public final static String DOWNLOAD = "DOWNLOAD";
	public final static String UPLOAD = "UPLOAD";
	public final static String REMOVE = "REMOVE";
	public final static String RENAME = "RENAME";
	public final static String MKDIR = "MKDIR";
	public final static String MGET = "MGET";
}
