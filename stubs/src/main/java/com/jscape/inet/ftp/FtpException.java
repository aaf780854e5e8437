/* Stand-in for the commercial FTP library class of the same name (com.jscape.inet.ftp): only what protocol/ftp calls. */
package com.jscape.inet.ftp;

/** The message starts with the server's reply (e.g. "550 ...") when the server refused the request. */
public class FtpException extends Exception {
    public FtpException(String message) {
        super(message);
    }
}
