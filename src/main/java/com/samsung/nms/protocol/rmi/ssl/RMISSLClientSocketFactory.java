/*
 * Creates TLS client sockets for RMI connections from the shared factory in
 * SSLSocketFactoryContainer. The target is the host remapped by RmiRemoteAddress, or the first
 * semicolon-separated entry of local when local is set. An optional second entry names a local
 * address to bind before connecting. Connecting times out after 3000 ms, and a read timeout is
 * applied only after setTimeout has set a value other than -1.
 */
package com.samsung.nms.protocol.rmi.ssl;

import com.samsung.nms.protocol.rmi.RmiRemoteAddress;

import java.io.IOException;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.rmi.server.RMIClientSocketFactory;

import javax.net.ssl.SSLSocketFactory;

public class RMISSLClientSocketFactory implements RMIClientSocketFactory, Serializable {
    /**
     * Set after the first failed bind and never cleared, so every later socket from this instance
     * skips binding.
     */
    private boolean isNotBind = false;
    // "connectAddress[;bindAddress]"
    private String local = null;

    private int timeout = -1;

    public RMISSLClientSocketFactory() {
    }

    public RMISSLClientSocketFactory(String local) {
        this.local = local;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        SSLSocketFactory ssf = SSLSocketFactoryContainer.getSSLSocketFactory();

        host = RmiRemoteAddress.getRemoteAddress(host);

        SocketAddress socketAddress = null;
        String[] localIPs = null;
        if (local != null) {
            localIPs = local.split(";");
        }

        if (localIPs != null && localIPs.length > 0) {
            socketAddress = new InetSocketAddress(localIPs[0], port);
        } else {
            socketAddress = new InetSocketAddress(host, port);
        }

        Socket socket = ssf.createSocket();
        if (!isNotBind) {
            try {
                // Binding is tried only with exactly two entries; a bind failure is swallowed and
                // the socket still connects from an unbound address.
                if (localIPs != null && localIPs.length == 2) {
                    socket.bind(new InetSocketAddress(localIPs[1], 0));
                }
            } catch (Exception e) {
                isNotBind = true;
            }
        }

        if (timeout != -1) {
            socket.setSoTimeout(timeout);
        }

        try {
            // 5 * 600 gives a 3000 ms connect timeout, separate from the read timeout set above.
            socket.connect(socketAddress, (5 * 600));
        } catch (SocketTimeoutException e) {
            // the RMI lease renewal thread gets a ConnectException instead of a timeout
            if (Thread.currentThread().getName().startsWith("RMI RenewClean")) {
                throw new ConnectException(e.getMessage());
            }
            // Threads other than the lease renewal thread see the original SocketTimeoutException.
            throw e;
        }

        return socket;
    }

    public boolean equals(Object obj) {
        // Any two instances compare equal whatever their local or timeout values, and hashCode
        // matches this by hashing only the class name.
        return (obj instanceof RMISSLClientSocketFactory);
    }

    public int hashCode() {
        return this.getClass().getName().hashCode();
    }

}
