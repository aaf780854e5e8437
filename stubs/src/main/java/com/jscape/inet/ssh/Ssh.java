/*
 * Stand-in for the commercial SSH library class of the same name (com.jscape.inet.ssh): only what
 * protocol/tl1 calls. The SSH connection and its shell channel are JSch's (com.github.mwiede:jsch);
 * this class reads the shell's output on its own thread and hands it to the SshListener.
 */
package com.jscape.inet.ssh;

import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Ssh {
    /** The constructor the callers use takes no port, so the SSH port is the standard one until setPort. */
    private int port = 22;

    private final String host;
    private final String username;
    private final String password;
    private final List<SshListener> listeners = new CopyOnWriteArrayList<>();
    private Session session;
    private ChannelShell channel;

    public Ssh(String host, String username, String password) {
        this.host = host;
        this.username = username;
        this.password = password;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void addSshListener(SshListener listener) {
        listeners.add(listener);
    }

    public void connect() throws SshException {
        final InputStream in;
        try {
            session = new JSch().getSession(username, host, port);
            session.setPassword(password);
            // no known_hosts file is kept for the network elements
            session.setConfig("StrictHostKeyChecking", "no");
            session.connect();
            channel = (ChannelShell) session.openChannel("shell");
            in = channel.getInputStream();
            channel.connect();
        } catch (JSchException | IOException e) {
            disconnect();
            throw new SshException(e.getMessage());
        }
        for (SshListener l : listeners) l.connected(new SshConnectedEvent(this));

        Thread reader = new Thread("ssh-" + host) {
            public void run() {
                byte[] buf = new byte[4096];
                try {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        // one character per event, as the TL1 session compares single characters
                        for (int i = 0; i < n; i++) {
                            SshDataReceivedEvent event = new SshDataReceivedEvent(Ssh.this, String.valueOf((char) (buf[i] & 0xff)));
                            for (SshListener l : listeners) l.dataReceived(event);
                        }
                    }
                } catch (IOException e) {
                    // channel closed
                }
                for (SshListener l : listeners) l.disconnected(new SshDisconnectedEvent(Ssh.this));
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    public OutputStream getOutputStream() throws IOException {
        return channel.getOutputStream();
    }

    public boolean isConnected() {
        return session != null && session.isConnected();
    }

    public void disconnect() {
        if (channel != null) channel.disconnect();
        if (session != null) session.disconnect();
    }
}
