/* Stand-in for the commercial FTP library class of the same name (com.jscape.inet.ftp): only what protocol/ftp calls. */
package com.jscape.inet.ftp;

public class FtpConnectionLostException extends FtpException {
    public FtpConnectionLostException(String message) {
        super(message);
    }
}
