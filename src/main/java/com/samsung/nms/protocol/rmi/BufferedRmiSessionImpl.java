/*
 * Exports a session as an RMI remote object whose work is done by an RmiListener set through
 * setListener. send(Map), init and reset call the listener on the calling thread and return its
 * answer, while send(Map, RmiSession) starts a HandlerThread that passes the listener's response
 * to the given session's receive. receive only appends to a shared buffer, which a worker thread
 * started at construction swaps out and delivers to listener.receive. setListener must come before
 * calls or messages arrive, since every one of these paths reads listener.
 */
package com.samsung.nms.protocol.rmi;

import com.samsung.nms.util.RevolvingLinkedList;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.security.AccessControlException;
import java.util.AbstractList;
import java.util.Map;

public class BufferedRmiSessionImpl extends UnicastRemoteObject implements RmiSession, Runnable {

    private static final long serialVersionUID = 1L;

    /**
     * Reassigned by run on each swap; receive and the swap both lock this object, so each addAll
     * lands either in the batch being taken or in its replacement.
     */
    private RevolvingLinkedList buffer;

    private RmiListener listener;
    
    private Thread thread;

    /**
     * Names the worker thread and each new buffer, and is given to the calling thread while a
     * forwarded call runs.
     */
    private String name;

    private boolean debug = true;
    
    /**
     * Runs one asynchronous send; exceptions from the listener or the receiver are printed and
     * dropped, so the remote caller of send(Map, RmiSession) never sees them.
     */
    static class HandlerThread extends Thread {
        
        private Map innerMessage;
        
        private RmiSession innerSession;
        
        private RmiListener innerListener;
        
        private final BufferedRmiSessionImpl owner;
        
        public HandlerThread(BufferedRmiSessionImpl owner, 
                        Map message, RmiSession session, RmiListener listener) {
        	
        	this.owner = owner;
            this.innerMessage = message;
            this.innerSession = session;
            this.innerListener = listener;
        }

        @Override
        public void run() {
            try {
                AbstractList response = this.innerListener.send(this.innerMessage);
                
                if (this.innerSession != null) {
                    this.innerSession.receive(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
    }

    /**
     * Every constructor ends in the four-argument one; port 0 lets the RMI runtime pick an
     * anonymous port.
     */
    public BufferedRmiSessionImpl() throws RemoteException {
        this (null, 0);
    }
    
    public BufferedRmiSessionImpl(String name) throws RemoteException {
        this(name, 0);
    }

    public BufferedRmiSessionImpl(int port) throws RemoteException {
        this (null, port);
    }

    public BufferedRmiSessionImpl(String name, int port) throws RemoteException {
        this(name, port, new DefaultRmiClientSocketFactory(), new DefaultRmiServerSocketFactory());
    }

    public BufferedRmiSessionImpl(String name, int port,
            RMIClientSocketFactory rcsf, RMIServerSocketFactory rssf)
            throws RemoteException {
        super(port, rcsf, rssf);
        this.initSession(name);
    }

    private void initSession(String name) {
        try {
            // A null name falls back to the proc.name system property, with errors reading it
            // ignored, and then to "unknown"; new BufferedRmiSessionImpl(1099) with proc.name
            // unset is named "unknown".
            if (name == null) {
                name = System.getProperty("proc.name");
            }
        } catch (Exception e) {
        } catch (Error err) {
            
        }
        
        if (name == null) {
            name = "unknown";
        }

        this.name = name;
        this.buffer = new RevolvingLinkedList(this.name);
        this.thread = new Thread (this);
        this.thread.setName(name);
        this.thread.start();

    }

    public AbstractList send(Map message) throws RemoteException {
        String orgName = Thread.currentThread().getName();
        // The calling thread carries the session name only while the listener runs, then gets its
        // old name back.
        Thread.currentThread().setName(this.name);
        
        AbstractList responses = this.listener.send(message);
        
        Thread.currentThread().setName(orgName);
        
        return responses;
    }

    public void send(Map message, RmiSession receiver) throws RemoteException {
        String orgName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.name);
        
        Thread handleThread = new HandlerThread(this, message, receiver, this.listener);
        handleThread.setName(this.name);
        handleThread.start();
        
        Thread.currentThread().setName(orgName);
    }

    @SuppressWarnings("unchecked")
    public void receive(AbstractList messages) throws RemoteException {
        String orgName = Thread.currentThread().getName();
        
        // Unlike the other forwarding methods, an AccessControlException from the rename is
        // ignored here, so the messages are still buffered.
        try {
            Thread.currentThread().setName(this.name);
        } catch (AccessControlException e) {
        }
        
        synchronized (this) {
            this.buffer.addAll(messages);
        }
        
        try {
            Thread.currentThread().setName(orgName);
        } catch (AccessControlException e) {
        }
    }
    
    public void isAlive() throws RemoteException {
    }

    public Boolean init() throws RemoteException {
        String orgName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.name);
        
        boolean result = this.listener.init();
        Thread.currentThread().setName(orgName);
        
        return new Boolean(result);
    }

    public AbstractList reset(String command, Serializable args) throws Exception {
        String orgName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.name);
        
        AbstractList responses = this.listener.reset(command, args);
        Thread.currentThread().setName(orgName);
        
        return responses;
    }

    public void run() {
        while (true) {
            // revolve() is only asked when the buffer is empty; the loop sleeps 100 ms only when
            // there are no new messages and revolve() returns false.
            if (buffer.isEmpty() && !buffer.revolve() ) {
                try {
                    Thread.sleep(100);
                } catch (Exception e1) {
                }
                continue;
            }
            
            RevolvingLinkedList messages = null;
            
            synchronized (this) {
                messages = this.buffer;
                this.buffer = new RevolvingLinkedList (this.name);
                
                // this.buffer is already the new list here, so the old list's temp directory
                // carries over to its replacement.
                this.setTempDirectory(messages.getTempDirectory());
            }

            try {
                this.listener.receive(messages);
                // The batch is handed over once, then again each time revolve() returns true; an
                // exception ends that batch, is printed, and polling resumes.
                while (messages.revolve()) {
                    this.listener.receive(messages);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
    }

    public void setListener(RmiListener listener) {
        this.listener = listener;
    }

    public boolean isDebug() {
        return debug;
    }

    public void isDebug(boolean debug) {
        this.debug = debug;
    }

    public String getName() throws RemoteException {
        return this.name;
    }

    /**
     * Affects later thread renames and new buffers only; the worker thread and the current buffer
     * keep the old name.
     */
    public void setName(String name) {
        this.name = name;
    }
    
    public void setTempDirectory(String path) {
        this.buffer.setTempDirectory(path);
    }
    
    public String getTempDirectory() {
        return this.buffer.getTempDirectory();
    }
}
