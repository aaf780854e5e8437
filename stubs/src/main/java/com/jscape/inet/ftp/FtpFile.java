/* Stand-in for the commercial FTP library class of the same name (com.jscape.inet.ftp): only what protocol/ftp calls. */
package com.jscape.inet.ftp;

public class FtpFile {
    private final String filename;

    public FtpFile(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }
}
