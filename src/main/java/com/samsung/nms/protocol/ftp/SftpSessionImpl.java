/*
 * Provides the same status-code session operations over SFTP, using an SSH-based client in place
 * of plain FTP. open must run first: it builds SSH parameters from the host, port and credentials,
 * creates the client kept in the sftp field, sets a timeout of 30000, connects and switches to
 * binary mode. Each later method works through that field, catches the client's SftpException,
 * logs it and returns a fixed negative code, with 0 for success. The codes match the FTP session,
 * so callers can handle both session types the same way.
 */
package com.samsung.nms.protocol.ftp;

import com.jscape.inet.sftp.Sftp;
import com.jscape.inet.sftp.SftpException;
import com.jscape.inet.sftp.SftpFile;
import com.jscape.inet.ssh.util.SshParameters;
import com.samsung.nms.util.LogUtil;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is to implement SFTP Session
 *
 */
public class SftpSessionImpl implements FtpSession
{
    /**
     * Client created by open; null until then, which close and isConnected check for.
     */
    private Sftp sftp;

    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#open(java.lang.String, int, java.lang.String, java.lang.String)
     */
    public int open(String hostname, int sshPort, String username, String password) {
        // The port argument is passed straight into the SSH parameters along with the host and
        // credentials.
        SshParameters sshParams = new SshParameters(hostname, sshPort, username, password);
		sftp = new Sftp(sshParams);
        sftp.setTimeout(30000);
        
        // 0 means connected in binary mode; setBinary is skipped when connect throws.
        int result = 0;
		try {
			sftp.connect();
			sftp.setBinary();
		} catch (SftpException e) {
			LogUtil.warning(e);
			
			// Only a message beginning "Could not connect" is taken as an unreachable host (-33);
			// every other connection failure gives -1.
			if ( e.getMessage().startsWith("Could not connect") )
				result = -33;
	        else
	        	result = -1;
		}
		
		return result;
    }

    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#close()
     */
    public void close() {
		// Does nothing when open was never called.
		if ( sftp != null )
			sftp.disconnect();	    
	}

    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#isConnected()
     */
    public boolean isConnected() {
    	// Reports false before open has created a client.
    	if ( sftp != null )
    		return sftp.isConnected();
        else
    		return false;
    }

    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#setLocalPath(java.lang.String)
     */
    public int setLocalPath(String path) {
    	// Returns 0 on every call; no error is reported from here.
    	sftp.setLocalDir(new File(path));
    	
    	return 0;    	
    }

    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#setRemotePath(java.lang.String)
     */
    public int setRemotePath(String path) {
    	try {
			// A failed directory change is reported as -11.
			sftp.setDir(path);
		} catch (SftpException e) {
			LogUtil.warning(e);
			
			return -11;
		}
		
    	return 0;
    }

    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#download(java.lang.String, java.lang.String)
     */
    public int download(String remotefile, String localfile) {    	
    	// -31 means no live connection, so no transfer is attempted.
    	if ( !isConnected() )
    		return -31;
    	
	    try {
			sftp.download(localfile, remotefile);
		} catch (SftpException e) {
			String message = e.getMessage();
			// A message ending in "not found" gives -20 without logging; any other failure is
			// logged and gives -22.
			if ( message.endsWith("not found") )
	        	return -20;
	        else {
	    		LogUtil.warning(e);
	        	return -22;
	        }
		}
	    
	    return 0;
    }

    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#upload(java.lang.String, java.lang.String)
     */
    public int upload(String localfile, String remotefile) {
    	if ( !isConnected() )
    		return -31;
    
    	try {
			// Any failure during the upload maps to -21.
			sftp.upload(localfile, remotefile);
		} catch (SftpException e) {
			LogUtil.warning(e);
			
			return -21;
		}
    	
    	return 0;
    }
    	
    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#list()
     */
    public Vector list() {
    	Vector              listVector = null;    	
    	SftpFile            file;
    	Enumeration         listing     = null;
    	
    	try {
    	    listing = sftp.getDirListing();
    	} catch (SftpException e) {
    	    LogUtil.warning(e);
    		
    	    // A listing failure returns null rather than an empty vector.
    	    return null;
    	}
    	
    	listVector = new Vector();
    	while (listing.hasMoreElements()) {
    	    file = (SftpFile) listing.nextElement();
    	    
    	    // Only the file name of each entry is kept.
    	    listVector.add(file.getFilename());
    	}
    	
    	return listVector;
    }
  
    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#list(java.lang.String)
     */
    public Vector list(String filter) {
        Vector listVector = new Vector();
        String[] dirLineArray = null;
        try
        {
        	// Each listing line is reduced to the text after its last space, so "-rw-r--r-- 1 u g
        	// 1024 a.txt" yields "a.txt".
        	String dirListString = sftp.getDirListingAsString(filter);
            
        	// An empty listing becomes zero lines, because splitting "" would add one empty name.
        	if ( dirListString.length() == 0 )
        		dirLineArray = new String[0];
        	else
        		dirLineArray = dirListString.split("\n");
            
        	for ( int i=0; i<dirLineArray.length; i++ ) {
            	String line = dirLineArray[i];
            	// Without a space, lastIndexOf gives -1 and the whole line is kept.
            	int lastBlankPosition = line.lastIndexOf(' ');
            	String filename = line.substring(lastBlankPosition+1);
            	
            	listVector.add(filename.trim());
            }
    	} catch (SftpException e) {
    	    // A failed listing returns an empty vector, unlike list() which returns null.
    	    LogUtil.warning(e);	    	      
        }
    
    	return listVector;
    }
    
    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#mkdir(java.lang.String)
     */
    public int mkdir(String dirName) {    	
    	try {
			// Failure to create the directory maps to -10.
			sftp.makeDir(dirName);
		} catch (SftpException e) {
			LogUtil.warning(e);
			
			return -10;
		}
    	
    	return 0;
    }
    
    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#remove(java.lang.String)
     */
    public int remove(String fromfile) {
    	try {
			// Failure to delete maps to -24.
			sftp.deleteFile(fromfile);
		} catch (SftpException e) {
			LogUtil.warning(e);
			
			return -24;
		}
    	
    	return 0;
    }
    
    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#rename(java.lang.String, java.lang.String)
     */
    public int rename(String fromfile, String tofile) {
    	try {
			// Failure to rename maps to -23.
			sftp.renameFile(fromfile, tofile);
		} catch (SftpException e) {
			LogUtil.warning(e);
			
			return -23;
		}
    	
    	return 0;
    }
    
}
