package com.samsung.nms.protocol.rmi.ssl;

import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;

/**
 * Server side of RMISSLClientSocketFactory: every RMI server socket listens over TLS through the
 * shared server factory from SSLSocketFactoryContainer.
 */
public class RMISSLServerSocketFactory implements RMIServerSocketFactory, Serializable {

    public ServerSocket createServerSocket(int port) throws IOException {
        return SSLSocketFactoryContainer.getSSLServerSocketFactory().createServerSocket(port);
    }

    public boolean equals(Object obj) {
        return (obj instanceof RMISSLServerSocketFactory);
    }

    public int hashCode() {
        return this.getClass().getName().hashCode();
    }
}
