/*
 * Holds one request map and the thread that created it, collects response maps as they arrive, and
 * can interrupt that thread to wake it.
 */
package com.samsung.nms.protocol.connection;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Request information
 */
public class InputRequest {
    private Map m_request;
    private AbstractList m_response;

    private Thread m_thread;


    public InputRequest(Map request) {
        m_request = request;
        m_thread = Thread.currentThread();
    }

    public Map getRequest() {
        return m_request;
    }

    public AbstractList getResponse() {
        return m_response;
    }

    public void addResponse(Map response) {
        // The list is created on the first response, so getResponse returns null until addResponse
        // has been called.
        if (m_response == null) {
            m_response = new Vector(1);
        }
        m_response.add(response);
    }

    public void wakeUp() {
        if (m_thread != null) {
            m_thread.interrupt();
        }
    }

}
