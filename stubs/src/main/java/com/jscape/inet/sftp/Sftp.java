/*
 * Stand-in for the commercial SFTP library class of the same name (com.jscape.inet.sftp): only what
 * protocol/ftp calls. The SSH session and the SFTP channel are JSch's (com.github.mwiede:jsch).
 */
package com.jscape.inet.sftp;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jscape.inet.ssh.util.SshParameters;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Sftp {
    private final SshParameters params;
    private int timeout;
    private Session session;
    private ChannelSftp channel;
    private File localDir;

    public Sftp(SshParameters params) {
        this.params = params;
    }

    /** Milliseconds allowed for connecting and for each wait on the server. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void connect() throws SftpException {
        try {
            session = new JSch().getSession(params.getUsername(), params.getHost(), params.getPort());
            session.setPassword(params.getPassword());
            // no known_hosts file is kept for the servers
            session.setConfig("StrictHostKeyChecking", "no");
            session.setTimeout(timeout);
            session.connect(timeout);
            channel = (ChannelSftp) session.openChannel("sftp");
            channel.connect(timeout);
        } catch (JSchException e) {
            disconnect();
            if (e.getCause() instanceof IOException) {
                throw new SftpException("Could not connect to " + params.getHost() + ":" + params.getPort() + ": " + e.getCause().getMessage());
            }
            throw new SftpException(e.getMessage());
        }
    }

    /** SFTP moves files byte for byte: there is no text mode to leave. */
    public void setBinary() {
    }

    public void disconnect() {
        if (channel != null) channel.disconnect();
        if (session != null) session.disconnect();
    }

    public boolean isConnected() {
        return channel != null && channel.isConnected();
    }

    /** Local files named by a relative path are taken from this directory. */
    public void setLocalDir(File dir) {
        localDir = dir;
    }

    public void setDir(String dir) throws SftpException {
        try {
            channel.cd(dir);
        } catch (com.jcraft.jsch.SftpException e) {
            throw failure(e, dir);
        }
    }

    public void download(String localFile, String remoteFile) throws SftpException {
        try {
            channel.get(remoteFile, local(localFile));
        } catch (com.jcraft.jsch.SftpException e) {
            throw failure(e, remoteFile);
        }
    }

    public void upload(String localFile, String remoteFile) throws SftpException {
        try {
            channel.put(local(localFile), remoteFile);
        } catch (com.jcraft.jsch.SftpException e) {
            throw failure(e, remoteFile);
        }
    }

    /** SftpFile objects for the entries of the current remote directory. */
    public Enumeration getDirListing() throws SftpException {
        Vector list = new Vector();
        for (ChannelSftp.LsEntry entry : ls(".")) {
            if (!entry.getFilename().equals(".") && !entry.getFilename().equals("..")) {
                // Each SftpFile built here holds only the entry's name, so callers get no size,
                // date or directory flag from it, while the library's SftpFile also reports these.
                list.add(new SftpFile(entry.getFilename()));
            }
        }
        return list.elements();
    }

    /** The "ls -l" lines of the entries matching filter, one per line. */
    public String getDirListingAsString(String filter) throws SftpException {
        StringBuilder sb = new StringBuilder();
        for (ChannelSftp.LsEntry entry : ls(filter)) {
            if (sb.length() > 0) sb.append('\n');
            sb.append(entry.getLongname());
        }
        return sb.toString();
    }

    public void makeDir(String dir) throws SftpException {
        try {
            channel.mkdir(dir);
        } catch (com.jcraft.jsch.SftpException e) {
            throw failure(e, dir);
        }
    }

    public void deleteFile(String file) throws SftpException {
        try {
            channel.rm(file);
        } catch (com.jcraft.jsch.SftpException e) {
            throw failure(e, file);
        }
    }

    public void renameFile(String from, String to) throws SftpException {
        try {
            channel.rename(from, to);
        } catch (com.jcraft.jsch.SftpException e) {
            throw failure(e, from);
        }
    }

    private Vector<ChannelSftp.LsEntry> ls(String path) throws SftpException {
        try {
            return channel.ls(path);
        } catch (com.jcraft.jsch.SftpException e) {
            throw failure(e, path);
        }
    }

    private String local(String name) {
        File file = new File(name);
        return ((file.isAbsolute() || localDir == null) ? file : new File(localDir, name)).getPath();
    }

    private SftpException failure(com.jcraft.jsch.SftpException e, String path) {
        if (e.id == ChannelSftp.SSH_FX_NO_SUCH_FILE) return new SftpException(path + " not found");
        return new SftpException(e.getMessage());
    }
}
