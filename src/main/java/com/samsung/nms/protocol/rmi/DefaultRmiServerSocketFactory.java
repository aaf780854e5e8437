/*
 * Supplies RMI with plain server sockets bound to the requested port on all local addresses. Every
 * instance equals every other and shares one hash code, so instances are interchangeable wherever
 * factories are compared.
 */
package com.samsung.nms.protocol.rmi;

import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;

public class DefaultRmiServerSocketFactory implements RMIServerSocketFactory, Serializable {
    public DefaultRmiServerSocketFactory() {
    }

    public ServerSocket createServerSocket(int port) throws IOException {
        ServerSocket socket = new ServerSocket(port);
        return socket;
    }

    public boolean equals(Object obj) {
        return obj instanceof DefaultRmiServerSocketFactory;
    }

    public int hashCode() {
        return this.getClass().getName().hashCode();
    }
}
