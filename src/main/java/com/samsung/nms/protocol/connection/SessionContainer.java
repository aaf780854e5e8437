package com.samsung.nms.protocol.connection;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Container for session
 */
public class SessionContainer {

    /**
     * singleton object.
     */
    private static SessionContainer m_instance;

    private Hashtable m_hash = new Hashtable();

    private boolean m_debug;

    /**
     * get singleton object.
     *
     * @return singleton object
     */
    public synchronized static SessionContainer getInstance() {
        if (m_instance == null) {
            m_instance = new SessionContainer();
        }
        return m_instance;
    }

    /**
     * constructor.
     */
    private SessionContainer() {
    }

    /**
     * The array follows Hashtable enumeration order, which has no defined order.
     */
    public Session[] getSessionArray() {
        Session[] array = new Session[m_hash.size()];
        int i = 0;
        for (Enumeration e = m_hash.elements(); e.hasMoreElements(); i++) {
            array[i] = (Session) e.nextElement();
        }
        return array;
    }


    /**
     * Get session
     *
     * @param name session name
     * @return session
     */
    public Session get(String name) {
        // Returns null if no session has this name.
        return (Session) m_hash.get(name);
    }

    /**
     * Get session
     *
     * @param session
     * @return session
     */
    public Session get(Session session) {
        return (Session) m_hash.get(session.getName());
    }

    /**
     * Add session to container
     *
     * @param session
     * @throws AlreadyExistException
     */
    public void put(Session session) throws AlreadyExistException {
        // Sessions are keyed by getName(). A session's name must not change while it is stored,
        // because get(Session) and remove(Session) look it up by its current name.
        String name = session.getName();
        // A duplicate name throws, and the session already stored is kept.
        if (m_hash.containsKey(name)) {
            throw new AlreadyExistException(name + " is already exist");
        } else {
            m_hash.put(name, session);
            if (m_debug) {
                System.out.println("[SessionContainer] put=" + name);
            }
        }
    }


    /**
     * Remove session from container
     *
     * @param name session name
     */
    public synchronized void remove(String name) {
        m_hash.remove(name);
        if (m_debug) {
            System.out.println("[SessionContainer] remove=" + name);
        }
    }

    /**
     * Remove session from container
     *
     * @param session
     */
    public synchronized void remove(Session session) {
        // Removes whatever session is stored under this name, even if it is a different object.
        remove(session.getName());
    }


    public boolean isDebug() {
        return m_debug;
    }

    public void isDebug(boolean debug) {
        this.m_debug = debug;
    }


}
