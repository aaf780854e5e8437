package com.samsung.nms.protocol.connection;

import java.util.Map;

/**
 * Operation to control session
 */
public interface ConnectionOrientedOperation {

    /**
     * Open network : start
     *
     * @throws com.samsung.nms.protocol.connection.ConnectionException
     */
    public void open() throws ConnectionException;

    /**
     * Close network : stop
     *
     * @throws com.samsung.nms.protocol.connection.ConnectionException
     */
    public void close() throws ConnectionException;

    /**
     * set the listener for receiving messages
     *
     * @param listener
     * @throws com.samsung.nms.protocol.connection.ConnectionException
     */
    public void setListener(OutputListener listener) throws ConnectionException;

    /**
     * write message
     *
     * @param message
     * @return
     * @throws com.samsung.nms.protocol.connection.ConnectionException
     */
    public int write(Map message) throws ConnectionException;


}
