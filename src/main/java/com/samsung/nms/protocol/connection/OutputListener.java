package com.samsung.nms.protocol.connection;

import java.util.AbstractList;
import java.util.Map;

/**
 * Listener for session
 */
public interface OutputListener {

    /**
     * Received message
     *
     * @param session
     * @param messages
     */
    public void received(Session session, AbstractList messages);


    /**
     * Message error
     *
     * @param session        session
     * @param invalidMessage message
     */
    public void error(Session session, Map invalidMessage);

    /**
     * Session state changed ConnectionState
     *
     * @param session
     * @param state
     */
    public void stateChanged(Session session, int state);


}
