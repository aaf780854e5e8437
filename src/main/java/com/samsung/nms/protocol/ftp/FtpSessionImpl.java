/*
 * Wraps an FTP client so that each session operation returns an integer status code instead of
 * throwing. open must run first: it creates the client kept in the ftp field, sets a timeout of
 * 30000, connects and switches to binary mode, and every later call works through that field. Each
 * operation catches the client's FtpException, logs it as a warning and maps it to a fixed
 * negative code, with 0 for success. download and upload first check isConnected and return -31
 * without touching the client.
 */
package com.samsung.nms.protocol.ftp;

import com.jscape.inet.ftp.Ftp;
import com.jscape.inet.ftp.FtpConnectionLostException;
import com.jscape.inet.ftp.FtpException;
import com.jscape.inet.ftp.FtpFile;
import com.jscape.inet.ftp.FtpTimeoutException;
import com.samsung.nms.util.LogUtil;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is to implement FTP Session
 *
 */
public class FtpSessionImpl implements FtpSession {
    /**
     * Client created by open; it stays null until then, which close and isConnected check for.
     */
    private Ftp ftp;

    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#open(java.lang.String, int, java.lang.String, java.lang.String)
     */
    public int open(String hostname, int sshPort, String username, String password) {
    	// 0 means connected in binary mode; a timeout or lost connection gives -33 and any other
    	// FtpException gives -1, so callers can tell an unreachable host from other failures.
    	int result = 0;

		// Each call builds a new client and overwrites the field; an earlier client is not
		// disconnected here.
		ftp = new Ftp(hostname, username, password, sshPort);
		ftp.setTimeout(30000);
		
		try {
			ftp.connect();
			// Reached only when connect did not throw, so a failed connect never switches the
			// mode.
			ftp.setBinary();
		} catch (FtpTimeoutException e) {
			LogUtil.warning(e);
			result = -33;
		}
		catch (FtpConnectionLostException e) {
			LogUtil.warning(e);
			result = -33;
		}
		catch (FtpException e) {
			LogUtil.warning(e);
			result = -1;
		}

	    return result;
    }

    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#close()
     */
    public void close() {
		// Does nothing when open was never called.
		if ( ftp != null )
			ftp.disconnect();	    
    }

    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#isConnected()
     */
    public boolean isConnected() {
    	// Reports false before open has created a client.
    	if ( ftp != null )
    		return ftp.isConnected();
    	else
    		return false;
    }

    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#setLocalPath(java.lang.String)
     */
    public int setLocalPath(String path) {
    	// Returns 0 on every call; no error is reported from here.
    	ftp.setLocalDir(new File(path));

    	return 0;
    }

    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#setRemotePath(java.lang.String)
     */
    public int setRemotePath(String path) {
    	try {
			// A failed directory change is reported as -11.
			ftp.setDir(path);
		} catch (FtpException e) {
			LogUtil.warning(e);
			
			return -11;
		}
    	
    	return 0;
    }

    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#download(java.lang.String, java.lang.String)
     */
    public int download(String remotefile, String localfile) {
    	int result = 0;
    	
    	// -31 means no live connection, so no transfer is attempted.
    	if ( !isConnected() )
    		return -31;
    	
    	try {
			ftp.download(localfile, remotefile);
		} catch (FtpException e) {
    		// Logging here depends on LogUtil allowing warnings, while the other methods log
    		// unconditionally.
    		if ( LogUtil.isAllowWarning() )
    			LogUtil.warning(e);
    		
    		String message = e.getMessage();
    	    // FTP reply code 550 means the file is unavailable, so a message such as "550 No such
    	    // file" gives -20, and any other failure gives -22.
    	    if ( message.startsWith("550") )
    	    	result = -20;
    		else
        		result = -22;
		}
    	
	    return result;
    }

    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.ftp.FtpSession#upload(java.lang.String, java.lang.String)
     */
    public int upload(String localfile, String remotefile) {
    	if ( !isConnected() )
    		return -31;
    	
		try {
			// Any failure during the upload maps to -21.
			ftp.upload(localfile, remotefile);
		} catch (FtpException e) {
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
    	FtpFile             file;
    	Enumeration         listing     = null;
    	
    	try {
    	    listing = ftp.getDirListing();
    	} catch (FtpException e) {
    	    LogUtil.warning(e);
    	    
    	    // A listing failure returns null rather than an empty vector, so callers must check
    	    // for null.
    	    return null;
    	}
    	
    	listVector = new Vector();
    	// Only the file name of each entry is kept.
    	while (listing.hasMoreElements()) {
    	    file = (FtpFile) listing.nextElement();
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
        	// The raw listing text is parsed line by line, taking the text after the last space as
        	// the name; "-rw-r--r-- 1 u g 1024 a.txt" yields "a.txt", and a name containing spaces
        	// keeps only its last word.
        	String dirListString = ftp.getDirListingAsString(filter);
        	
        	// Splitting an empty string would give one empty element and add "" to the result, so
        	// empty text becomes zero lines.
        	if ( dirListString.length() == 0 )
        		dirLineArray = new String[0];
        	else
        		dirLineArray = dirListString.split("\n");
            
        	for ( int i=0; i<dirLineArray.length; i++ ) {
            	String line = dirLineArray[i];
            	// With no space, lastIndexOf gives -1 and substring(0) keeps the whole line.
            	int lastBlankPosition = line.lastIndexOf(' ');
            	String filename = line.substring(lastBlankPosition+1);
            	
            	// Trimming drops a trailing carriage return left by lines that end in CR LF.
            	listVector.add(filename.trim());
            }
    	} catch (FtpException e) {
    	    // A failed listing leaves the vector empty, unlike list() which returns null.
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
			ftp.makeDir(dirName);
		} catch (FtpException e) {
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
			ftp.deleteFile(fromfile);
		} catch (FtpException e) {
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
			ftp.renameFile(fromfile, tofile);
		} catch (FtpException e) {
			LogUtil.warning(e);
			
			return -23;
		}
    	
    	return 0;
    }

}
