/* Stand-in for the commercial FTP library class of the same name (com.jscape.inet.ftp): only what protocol/ftp calls. */
package com.jscape.inet.ftp;

public class FtpTimeoutException extends FtpException {
    public FtpTimeoutException(String message) {
        super(message);
    }
}
