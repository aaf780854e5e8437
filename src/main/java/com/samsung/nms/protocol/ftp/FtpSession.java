package com.samsung.nms.protocol.ftp;

import java.util.Vector;

/**
 * This is FTP Session Interface
 * 
 *
 */
public interface FtpSession {
	/**
	 * Initiate FTP session with server.
	 * 
	 * @param hostname
	 * @param sshPort
	 * @param username
	 * @param password
	 * @return
	 */
	public int open(String hostname, int sshPort, String username, String password);

	/**
	 * Close FTP session
	 */
	public void close();

	/**
	 * Check FTP session connection status
	 * 
	 * @return
	 */
	public boolean isConnected();

	/**
	 * Set local path
	 * 
	 * @param path
	 * @return
	 */
	public int setLocalPath(String path);

	/**
	 * Set remote path
	 * 
	 * @param path
	 * @return
	 */
	public int setRemotePath(String path);

	/**
	 * FTP download command
	 * 
	 * @param remotefile
	 * @param localfile
	 * @return
	 */
	public int download(String remotefile, String localfile);

	/**
	 * FTP upload command
	 * 
	 * @param localfile
	 * @param remotefile
	 * @return
	 */
	public int upload(String localfile, String remotefile);

	/**
	 * To get directory file list
	 * 
	 * @return Vector
	 */
	public Vector list();

	/**
	 * To get directory file list with filter condition
	 * 
	 * @param filter
	 * @return
	 */
	public Vector list(String filter);

	/**
	 * Request to create FTP directory
	 * 
	 * @param dirName
	 * @return
	 */
	public int mkdir(String dirName);

	/**
	 * Request to remove remote file
	 * 
	 * @param fromfile
	 * @return
	 */
	public int remove(String fromfile);

	/**
	 * Request to rename remote file
	 * 
	 * @param fromfile
	 * @param tofile
	 * @return
	 */
	public int rename(String fromfile, String tofile);
}
