/*
 * Publishes batches of messages over RMI to registered subscribers. Remote callers subscribe to
 * get an id, then push messages through publish(AbstractList), which only appends to a shared
 * buffer. A background thread started by the constructor polls that buffer, swaps it out and hands
 * the batch to every id in the subscriber table through publish(String, AbstractList). A
 * subscriber whose receive call throws is dropped from the table, recorded in the lost list and
 * reported to the optional listener. Most remote methods rename the calling thread to the
 * publisher name for their duration and restore the old name before returning normally.
 */
package com.samsung.nms.protocol.rmi.publish;

import com.samsung.nms.protocol.rmi.DefaultRmiClientSocketFactory;
import com.samsung.nms.protocol.rmi.DefaultRmiServerSocketFactory;
import com.samsung.nms.protocol.rmi.RmiSession;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.AbstractList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

public class RmiPublisherImpl extends UnicastRemoteObject implements RmiPublisher, Remote, Runnable {

    private static final long serialVersionUID = 1L;
    private boolean m_debug = false;

    protected String name;
    /**
     * Pending messages not yet delivered; guarded by the monitor of this object and replaced by a
     * fresh list each time the delivery thread takes a batch.
     */
    protected AbstractList m_buffer;
    protected PublishListener m_listener;
    /**
     * Maps subscription id to RmiSession; its own monitor guards the compound updates in
     * subscribe, cancel and failed delivery.
     */
    protected Hashtable m_hash;
    /**
     * Ids whose delivery failed; entries leave it only through cancel or
     * clearClosedSubscriberList.
     */
    protected Vector m_lostList;
    protected Thread m_thread;

    public RmiPublisherImpl() throws RemoteException {
        this(null, 0);
    }

    public RmiPublisherImpl(String name) throws RemoteException {
        this(name, 0);
    }

    public RmiPublisherImpl(int port) throws RemoteException {
        this(null, port);
    }

    /**
     * Uses the default socket factories; a port of 0 lets RMI choose an anonymous port.
     */
    public RmiPublisherImpl(String name, int port) throws RemoteException {
        this(name, port, new DefaultRmiClientSocketFactory(), new DefaultRmiServerSocketFactory());
    }

    public RmiPublisherImpl(String name, int port, RMIClientSocketFactory rcsf, RMIServerSocketFactory rssf) throws RemoteException {
        super(port, rcsf, rssf);
        // The delivery thread starts inside initSession, so a constructed publisher is already
        // running.
        initSession(name);
    }

    private void initSession(String name) {
        m_buffer = new LinkedList();
        m_hash = new Hashtable();
        m_lostList = new Vector();

        try {
            // A null name falls back to the proc.name system property; any failure to read it is
            // swallowed and leads to "unknown" below.
            if (name == null) name = System.getProperty("proc.name");
        } catch (Exception e) {
        } catch (Error err) {
        }

        if (name == null) name = "unknown";
        this.name = name;

        // The thread runs the endless loop in run and carries the publisher name.
        m_thread = new Thread(this);
        m_thread.setName(name);
        m_thread.start();

    }

    /**
     * Remote liveness probe: a call that returns without RemoteException shows the publisher is
     * reachable.
     */
    public void isAlive() throws RemoteException {
    }

    public String subscribe(RmiSession subscriber, Serializable topic) throws RemoteException {
        String orgName = Thread.currentThread().getName();
        Thread.currentThread().setName(name);

        String subsName = subscriber.getName();
        String id = null;
        synchronized (m_hash) {
            // first free "<subscriber name>:<n>" becomes the subscription id
            for (int i = 1; ; i++) {
                id = new StringBuffer().append(subsName).append(":")
                        .append(i).toString();
                // With nms:1 and nms:3 taken for subscriber nms, the loop tries nms:1, then nms:2,
                // which is free; ids freed by cancel are reused this way.
                if (!m_hash.containsKey(id)) {
                    m_hash.put(id, subscriber);
                    break;
                }
            }
        }

        // The listener is called outside the lock, after the id is already in the table.
        if (m_listener != null)
            m_listener.subscribe(id, subscriber, topic);

        Thread.currentThread().setName(orgName);
        return id;
    }

    public void cancel(String id) throws RemoteException {
        String orgName = Thread.currentThread().getName();
        Thread.currentThread().setName(name);

        RmiSession subscriber = null;
        // an id with a numeric suffix names a single subscription, otherwise all subscriptions of that subscriber
        boolean isOne = id.matches("(.*)[:]{1}[\\d]+");
        synchronized (m_hash) {
            if (isOne) {
                subscriber = (RmiSession) m_hash.remove(id);
                m_lostList.remove(id);
                if (m_listener != null)
                    m_listener.cancel(id, subscriber);
            } else {
                Enumeration e = m_hash.keys();
                String key = null;
                // Keys are collected first and removed afterwards so the table is not changed
                // while its keys are enumerated.
                Vector removeList = new Vector();
                while (e.hasMoreElements()) {
                    key = (String) e.nextElement();
                    // The prefix includes the colon, so cancelling nms removes nms:1 and nms:2 but
                    // not nmsx:1.
                    if (key.startsWith(new StringBuffer().append(id).append(":").toString())) {
                        removeList.add(key);
                    }
                }

                for (int i = 0; i < removeList.size(); i++) {
                    String removeKey = (String) removeList.get(i);
                    subscriber = (RmiSession) m_hash.remove(removeKey);
                    m_lostList.remove(removeKey);
                    if (m_listener != null) m_listener.cancel(removeKey, subscriber);
                }
            }
        }

        Thread.currentThread().setName(orgName);
    }

    public void publish(AbstractList messages) throws RemoteException {
        String orgName = Thread.currentThread().getName();
        Thread.currentThread().setName(name);

        synchronized (this) {
            // Only appends under the object monitor; delivery happens later on the publisher
            // thread, so this returns before any subscriber sees the messages.
            m_buffer.addAll(messages);
        }

        Thread.currentThread().setName(orgName);
    }

    public void publish(String id, AbstractList messages) throws RemoteException {
        String orgName = Thread.currentThread().getName();
        Thread.currentThread().setName(name);

        // Unknown ids, including ones already removed after a failure, are ignored.
        RmiSession subscriber = (RmiSession) m_hash.get(id);
        if (subscriber == null) {
            Thread.currentThread().setName(orgName);
            return;
        }

        try {
            subscriber.receive(messages);
        } catch (Exception e) {
            Object obj = null;
            synchronized (m_hash) {
                // A failing receive moves the id from the table to the lost list in one locked
                // step, so it gets no further batches.
                m_lostList.add(id);
                obj = m_hash.remove(id);
            }

            if (m_listener != null) {
                m_listener.closed(id,
                        (RmiSession) obj);
            }
            e.printStackTrace();
        }

        Thread.currentThread().setName(orgName);
    }

    public void run() {
        for (; ; ) {
            // Polls every 100 ms while the buffer is empty.
            if (isBufferEmpty()) {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AbstractList messages = null;
                // Swapping in a new list under the lock lets publish keep appending while this
                // batch is delivered outside the lock.
                synchronized (this) {
                    messages = m_buffer;
                    m_buffer = new LinkedList();
                }

                // Every subscriber gets the same batch list, delivered one after another on this
                // thread, so a slow receive delays the rest.
                Enumeration enu = m_hash.keys();
                for (; enu.hasMoreElements(); ) {
                    Object key = enu.nextElement();
                    try {
                        publish((String) key, messages);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Synchronized on this so the check uses the same monitor as the append in publish and the
     * swap in run.
     */
    private synchronized boolean isBufferEmpty() {
        return m_buffer.isEmpty();
    }

    public Boolean isAlive(String id) throws RemoteException {
        String orgName = Thread.currentThread().getName();
        Thread.currentThread().setName(name);

        Boolean result = Boolean.FALSE;
        RmiSession subscriber = (RmiSession) m_hash.get(id);
        // An unknown id leaves subscriber null; the resulting exception is caught like any probe
        // failure, so the result stays FALSE.
        try {
            subscriber.isAlive();
            result = Boolean.TRUE;
        } catch (Exception e) {
        }

        // The listener is told about every probe, whatever its result.
        if (m_listener != null)
            m_listener.isAlive(id);

        Thread.currentThread().setName(orgName);

        return result;
    }

    public String[] getSubscriberIds() throws RemoteException {
        String orgName = Thread.currentThread().getName();
        Thread.currentThread().setName(name);

        // Snapshot of the current ids in no particular order; later changes to the table do not
        // affect the returned array.
        Object[] keyArray = m_hash.keySet().toArray();
        String[] strArray = new String[keyArray.length];
        for (int i = 0; i < strArray.length; i++)
            strArray[i] = (String) keyArray[i];

        Thread.currentThread().setName(orgName);

        return strArray;
    }

    public String[] getClosedSubscriberIds() throws RemoteException {
        String orgName = Thread.currentThread().getName();
        Thread.currentThread().setName(name);

        // Lost ids in the order their failures were recorded.
        Object[] keyArray = m_lostList.toArray();
        String[] strArray = new String[keyArray.length];
        for (int i = 0; i < strArray.length; i++)
            strArray[i] = (String) keyArray[i];

        Thread.currentThread().setName(orgName);

        return strArray;
    }

    public void clearClosedSubscriberList(String subsId) throws RemoteException {
        String orgName = Thread.currentThread().getName();
        Thread.currentThread().setName(name);

        // Removes entries equal to subsId or starting with subsId plus a colon; after a remove
        // shifts later entries left, i-- re-checks the same index. For [a:1, a:2, b:1] and subsId
        // a, index 0 is removed twice and only b:1 remains.
        for (int i = 0; i < m_lostList.size(); i++) {
            String lostId = (String) m_lostList.get(i);
            if (lostId.equals(subsId) || lostId.startsWith(subsId + ":")) {
                m_lostList.remove(i);
                i--;
            }
        }

        Thread.currentThread().setName(orgName);
    }

    public Hashtable getSubscribers() {
        // Returns the live table, not a copy, so changes by the caller affect delivery.
        return m_hash;
    }

    public PublishListener getListener() {
        return m_listener;
    }

    public void setListener(PublishListener listener) {
        // A null listener is ignored, so once set the listener can be replaced but not removed.
        if (listener != null) m_listener = listener;
    }

    public boolean isDebug() {
        return m_debug;
    }

    public void isDebug(boolean debug) {
        m_debug = debug;
    }

    public String getName() throws RemoteException {
        return name;
    }

    public void setName(String name) {
        // Changes the name used when renaming calling threads; the delivery thread keeps the name
        // it was given at start.
        this.name = name;
    }
}
