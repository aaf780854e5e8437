/* Stand-in for the commercial SFTP library class of the same name (com.jscape.inet.sftp): only what protocol/ftp calls. */
package com.jscape.inet.sftp;

public class SftpFile {
    private final String filename;

    public SftpFile(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }
}
