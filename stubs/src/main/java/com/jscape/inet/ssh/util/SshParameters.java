/* Stand-in for the commercial SSH library class of the same name (com.jscape.inet.ssh.util): the connection parameters that protocol/ftp gives to Sftp. */
package com.jscape.inet.ssh.util;

public class SshParameters {
    private final String host;
    private final int port;
    private final String username;
    private final String password;

    public SshParameters(String host, int port, String username, String password) {
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
