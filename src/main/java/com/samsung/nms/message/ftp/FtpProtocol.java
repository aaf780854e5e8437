/*
 * Names of the transfer protocols a request may pick: plain FTP, SFTP, and FTPS using AUTH TLS,
 * AUTH SSL or implicit mode.
 */
package com.samsung.nms.message.ftp;

public interface FtpProtocol {
	public final static String FTP = "FTP";
	public final static String SFTP = "SFTP";
	public final static String FTPS_AUTH_TLS = "FTPS_AUTH_TLS";
	public final static String FTPS_AUTH_SSL = "FTPS_AUTH_SSL";
	public final static String FTPS_IMPLICIT = "FTPS_IMPLICIT";
}
