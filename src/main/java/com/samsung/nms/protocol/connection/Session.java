/*
 * Base for protocol connections that hands received message maps to an OutputListener, either at
 * once or in batches. open starts a background OutputProcessThread that, after each 200 ms sleep,
 * swaps the receive buffer for an empty one under m_bufferLock and passes the old list to the
 * listener. close clears the running flag and waits for that thread to end, so open must come
 * before close. Subclasses supply getName and feed messages in through received, error and
 * stateChanged.
 */
package com.samsung.nms.protocol.connection;

import java.util.AbstractList;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

/**
 * Session is abstract connection to protocol.
 *
 */
public abstract class Session implements ConnectionOrientedOperation {


    private boolean m_debug = false;

    /**
     * Set to this in the constructor and passed as the session argument of every listener
     * callback.
     */
    private Session m_session;

    //receive buffer.
    private AbstractList m_buffer = new LinkedList();

    private OutputListener m_listener;

    private Thread m_processThread;

    /**
     * active flag of process thread.
     */
    private volatile boolean m_isProcessThreadRunning;

    /**
     * lock guarding the receive buffer and its swap.
     */
    private final Object m_bufferLock = new Object();


    /**
     * Process thread
     */
    public static class OutputProcessThread extends Thread {


        private final Session session;
        private int m_period;

        public OutputProcessThread(Session session) {
            this.session = session;
            m_period = 200; // default 200ms
        }

        public void run() {
            // The volatile flag lets close stop this loop; the thread exits only after finishing
            // its current sleep and batch.
            while (session.m_isProcessThreadRunning) {
                try {
                    Thread.sleep(m_period);
                    processMessages();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from sleep or the listener, including an interrupt, is logged
                    // and the loop continues.
                }
            }
        }

        /**
         * process messages
         *
         * @throws Exception thrown by internal function
         */
        private void processMessages() throws Exception {
            // This check is not locked; a message added just after it is picked up on the next
            // pass.
            if (session.m_buffer.isEmpty()) {
                return; //skip
            }

            AbstractList messages = null;
            // Swapping in a new list instead of iterating the shared one lets received keep adding
            // while the listener works on the detached batch; for example, three queued maps are
            // delivered as one list of three.
            synchronized (session.m_bufferLock) {
                messages = session.m_buffer;
                session.m_buffer = new LinkedList();
            }

            // notify received
            if (session.m_listener != null) {
                session.m_listener.received(session.m_session, messages);
            }
        }

    }

    protected Session() {
        m_session = this;
    }

    public abstract String getName();

    public void open() throws ConnectionException {
        m_isProcessThreadRunning = true;
        m_processThread = new OutputProcessThread(this);
        m_processThread.setName(Thread.currentThread().getName());
        m_processThread.start();
    }

    public void close() throws ConnectionException {
        m_isProcessThreadRunning = false;
        try {
            m_processThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Notify received message
     *
     * @param message     received message
     * @param queueEnable queue message
     */
    public void received(Map message, boolean queueEnable) {
        // Queued messages wait for the process thread's next batch; otherwise the message is
        // delivered at once, on the caller's thread, as a one-element list.
        if (queueEnable) {
            synchronized (m_bufferLock) {
                m_buffer.add(message);
            }
        } else {
            Vector messages = new Vector(1);
            messages.add(message);
            if (m_listener != null) {
                m_listener.received(m_session, messages);
            }
        }
    }

    /**
     * Notify error message
     *
     * @param invalidMessage invalid message
     */
    public void error(Map invalidMessage) {
        if (m_listener != null) {
            m_listener.error(m_session, invalidMessage);
        }
    }

    public void stateChanged(int state) {
        if (m_listener != null) {
            m_listener.stateChanged(m_session, state);
        }
    }


    public void setListener(OutputListener listener) {
        m_listener = listener;
    }


    public boolean isDebug() {
        return m_debug;
    }

    public void isDebug(boolean debug) {
        this.m_debug = debug;
    }
}
