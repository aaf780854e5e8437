package com.samsung.nms.protocol.connection;

/**
 * Thrown by sessions when a connection cannot be made, is lost or is not open.
 */
public class ConnectionException extends Exception {
    private static final long serialVersionUID = 1L;

    public ConnectionException(String msg) {
        super(msg);
    }

    public ConnectionException() {
    }
}
