/*
 * Creates the client sockets RMI uses to reach a remote endpoint. An optional semicolon-separated
 * address string given at construction can steer the connection, and setTimeout sets an optional
 * read timeout. createSocket resolves the host through RmiRemoteAddress, picks the target and an
 * optional local bind address, then connects with a fixed three-second limit.
 */
package com.samsung.nms.protocol.rmi;

import java.io.IOException;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.rmi.server.RMIClientSocketFactory;

public class DefaultRmiClientSocketFactory implements RMIClientSocketFactory, Serializable {
    private String local = null;
    private int timeout = -1;

    public DefaultRmiClientSocketFactory() {
    }

    public DefaultRmiClientSocketFactory(String local) {
        this.local = local;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public Socket createSocket(String host, int port) throws IOException {
        SocketAddress socketAddress = null;
        String remoteAddress = RmiRemoteAddress.getRemoteAddress(host);
        
        String[] localIPs = null;
        
        if(local != null){
            localIPs = local.split(";");
        } 
        // With local set to "a;b", the connection goes to a at the requested port and the socket
        // is bound to b on an ephemeral port; without local, RmiRemoteAddress's answer for host is
        // the target.
        if ( localIPs != null && localIPs.length > 0 ){
            socketAddress = new InetSocketAddress(localIPs[0], port);
        } else {
            socketAddress = new InetSocketAddress(remoteAddress, port);
        }

        Socket socket = new Socket();
        if(localIPs != null && localIPs.length == 2){
            SocketAddress localSocketAddress = new InetSocketAddress(localIPs[1], 0);
            socket.bind(localSocketAddress);    
        }
        
        if(timeout != -1){
            socket.setSoTimeout(timeout);
        }
        try {
            socket.connect(socketAddress, 3000);
        } catch (SocketTimeoutException e) {
            // Only threads whose name starts with this prefix see a connect timeout as a
            // ConnectException; every other thread gets the original SocketTimeoutException.
            if (Thread.currentThread().getName().startsWith("RMI RenewClean")) {
                throw new ConnectException(e.getMessage());
            } else {
                throw e;
            }
        }

        return socket;
    }

    /**
     * Every instance equals every other whatever its local or timeout value, and hashCode agrees
     * with that.
     */
    public boolean equals(Object obj) {
        return obj instanceof DefaultRmiClientSocketFactory;
    }

    public int hashCode() {
        return this.getClass().getName().hashCode();
    }
}
