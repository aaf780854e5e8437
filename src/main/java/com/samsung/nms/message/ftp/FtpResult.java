/*
 * Integer outcome codes for file transfer operations: zero is success and every failure code is
 * negative.
 */
package com.samsung.nms.message.ftp;

public interface FtpResult {
	public final static int SUCCESS = 0;
	public final static int LOGIN_FAILED = -1;
	public final static int INVALID_COMMAND = -2;
	/**
	 * Failures are banded by tens: -1 and -2 for login and command errors, the -10s for directory
	 * steps, the -20s for file steps, and the -30s for permission, offline, generic, connection
	 * and already-exists problems.
	 */
	public final static int MKDIR_FAILED = -10;
	public final static int CHDIR_FAILED = -11;
	public final static int RMDIR_FAILED = -12;
	public final static int FILE_NOT_FOUND = -20;
	public final static int UPLOAD_FAILED = -21;
	public final static int DOWNLOAD_FAILED = -22;
	public final static int RENAME_FAILED = -23;
	public final static int REMOVE_FAILED = -24;
	public final static int NO_PERMISSION = -30;
	public final static int OFFLINE = -31;
	public final static int GENERIC_FAILED = -32;
	public final static int CONNECTION_FAILED = -33;
	public final static int ALREADY_EXIST = -34;
}
