package com.samsung.nms.protocol.connection;

/**
 * Connection state
 */
public interface ConnectionState {
    /**
     * Connected
     */
    public static final int CONNECTED = 0;
    
    /**
     * Disconnected
     */
    public static final int DISCONNECTED = 1;
}
