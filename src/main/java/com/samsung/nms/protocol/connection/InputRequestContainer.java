/*
 * Keeps one process-wide table from keys to InputRequest objects, created on the first call to
 * getInstance. put throws AlreadyExistException for a key already present, and remove deletes by
 * key. Both are synchronized on the instance, while get is not but still goes through Hashtable's
 * own synchronized methods. The debug flag only switches console tracing of put, get and remove.
 */
package com.samsung.nms.protocol.connection;

import java.util.Hashtable;

/**
 * Container to save request information
 */
public class InputRequestContainer {

    /**
     * singleton object.
     */
    private static InputRequestContainer m_instance;

    private Hashtable m_hash = new Hashtable();

    private boolean m_debug;

    /**
     * get singleton object.
     *
     * @return singleton object
     */
    public synchronized static InputRequestContainer getInstance() {
        if (m_instance == null) {
            m_instance = new InputRequestContainer();
        }
        return m_instance;
    }

    /**
     * constructor.
     */
    private InputRequestContainer() {
    }

    public synchronized void put(Object key, InputRequest inputRequest) throws AlreadyExistException {
        // The contains check and the insert run under one lock, so two callers putting the same
        // key cannot both succeed.
        if (m_hash.containsKey(key)) {
            throw new AlreadyExistException(key + " is already exist");
        } else {
            m_hash.put(key, inputRequest);
            if (m_debug) {
                System.out.println("[InputRequestContainer] put=" + key);
            }
        }
    }

    public InputRequest get(Object key) {
        if (m_debug) {
            System.out.println("[InputRequestContainer] get=" + key);
        }
        return (InputRequest) m_hash.get(key);
    }

    public synchronized void remove(Object key) {
        m_hash.remove(key);
        if (m_debug) {
            System.out.println("[InputRequestContainer] remove=" + key);
        }
    }

    public boolean isDebug() {
        return m_debug;
    }

    public void isDebug(boolean debug) {
        m_debug = debug;
    }


}
