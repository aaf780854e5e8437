/*
 * Stand-in for the commercial FTP library class of the same name (com.jscape.inet.ftp): only what
 * protocol/ftp calls. Every request is made by Apache commons-net's FTPClient; a refused request
 * throws FtpException with the server's reply text, which starts with the reply code.
 */
package com.jscape.inet.ftp;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPConnectionClosedException;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.Enumeration;
import java.util.Vector;

public class Ftp {
    private final String host;
    private final String username;
    private final String password;
    private final int port;
    private final FTPClient client = new FTPClient();
    private File localDir;

    public Ftp(String host, String username, String password, int port) {
        this.host = host;
        this.username = username;
        this.password = password;
        this.port = port;
    }

    /** Milliseconds allowed for connecting and for each wait on the server. */
    public void setTimeout(int timeout) {
        client.setConnectTimeout(timeout);
        client.setDefaultTimeout(timeout);
        client.setDataTimeout(java.time.Duration.ofMillis(timeout));
    }

    public void connect() throws FtpException {
        try {
            client.connect(host, port);
            if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
                String reply = client.getReplyString();
                client.disconnect();
                throw new FtpException(reply.trim());
            }
            if (!client.login(username, password)) {
                String reply = client.getReplyString();
                client.disconnect();
                throw new FtpException(reply.trim());
            }
            client.enterLocalPassiveMode();
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public void setBinary() throws FtpException {
        try {
            check(client.setFileType(FTP.BINARY_FILE_TYPE));
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public void disconnect() {
        try {
            if (client.isConnected()) {
                client.logout();
                client.disconnect();
            }
        } catch (IOException e) {
            // connection already gone
        }
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    /** Local files named by a relative path are taken from this directory. */
    public void setLocalDir(File dir) {
        localDir = dir;
    }

    public void setDir(String dir) throws FtpException {
        try {
            check(client.changeWorkingDirectory(dir));
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public void download(String localFile, String remoteFile) throws FtpException {
        File file = local(localFile);
        boolean done;
        try (OutputStream out = new FileOutputStream(file)) {
            done = client.retrieveFile(remoteFile, out);
        } catch (IOException e) {
            file.delete();
            throw failure(e);
        }
        if (!done) {
            file.delete();
            check(false);
        }
    }

    public void upload(String localFile, String remoteFile) throws FtpException {
        try (InputStream in = new FileInputStream(local(localFile))) {
            check(client.storeFile(remoteFile, in));
        } catch (IOException e) {
            throw failure(e);
        }
    }

    /** FtpFile objects for the entries of the current remote directory. */
    public Enumeration getDirListing() throws FtpException {
        try {
            FTPFile[] files = client.listFiles();
            check(FTPReply.isPositiveCompletion(client.getReplyCode()));
            Vector list = new Vector();
            // Each FtpFile built here holds only the entry's name, so callers get no size, date or
            // directory flag from it, while the library's FtpFile also reports these.
            for (FTPFile f : files) list.add(new FtpFile(f.getName()));
            return list.elements();
        } catch (IOException e) {
            throw failure(e);
        }
    }

    /** The server's listing lines ("ls -l" form) of the entries matching filter, one per line. */
    public String getDirListingAsString(String filter) throws FtpException {
        try {
            FTPFile[] files = client.listFiles(filter);
            check(FTPReply.isPositiveCompletion(client.getReplyCode()));
            StringBuilder sb = new StringBuilder();
            for (FTPFile f : files) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(f.getRawListing());
            }
            return sb.toString();
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public void makeDir(String dir) throws FtpException {
        try {
            check(client.makeDirectory(dir));
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public void deleteFile(String file) throws FtpException {
        try {
            check(client.deleteFile(file));
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public void renameFile(String from, String to) throws FtpException {
        try {
            check(client.rename(from, to));
        } catch (IOException e) {
            throw failure(e);
        }
    }

    private File local(String name) {
        File file = new File(name);
        return (file.isAbsolute() || localDir == null) ? file : new File(localDir, name);
    }

    /** A refused request: the exception carries the server's reply. */
    private void check(boolean done) throws FtpException {
        if (!done) throw new FtpException(client.getReplyString().trim());
    }

    private FtpException failure(IOException e) {
        if (e instanceof SocketTimeoutException) return new FtpTimeoutException(e.getMessage());
        if (e instanceof FTPConnectionClosedException) return new FtpConnectionLostException(e.getMessage());
        return new FtpException(e.getMessage());
    }
}
