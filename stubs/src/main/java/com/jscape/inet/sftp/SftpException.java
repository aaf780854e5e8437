/* Stand-in for the commercial SFTP library class of the same name (com.jscape.inet.sftp): only what protocol/ftp calls. */
package com.jscape.inet.sftp;

/** "Could not connect ..." when the server can't be reached, "... not found" for a missing file. */
public class SftpException extends Exception {
    public SftpException(String message) {
        super(message);
    }
}
