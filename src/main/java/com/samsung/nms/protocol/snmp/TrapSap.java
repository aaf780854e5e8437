/*
 * Receives SNMP traps on a port and hands them to registered listeners in batches. The session's
 * listener appends each incoming message to a shared buffer; a processor thread polls that buffer,
 * swaps it for an empty list under the TrapSap monitor and passes the taken list to every listener
 * in turn. waitFor starts the processor and a receiver thread that runs the session's wait loop; a
 * batch reaches only the listeners registered when it is delivered.
 */
package com.samsung.nms.protocol.snmp;

import com.ireasoning.protocol.Listener;
import com.ireasoning.protocol.Msg;
import com.ireasoning.protocol.snmp.SnmpTrapdSession;

import java.net.SocketException;
import java.util.AbstractList;
import java.util.LinkedList;

public class TrapSap {
    private SnmpTrapdSession m_session;

    /**
     * Appended to by the session's listener and replaced by the processor thread; the append and
     * the swap both run under the TrapSap monitor, so each message lands in exactly one batch.
     */
    private AbstractList m_buffer = new LinkedList();

    /**
     * Registration order is delivery order; addListener keeps duplicates out.
     */
    private LinkedList m_listeners = new LinkedList();

    static class TrapReceiverThread extends Thread {
        private final TrapSap trapSap;

        TrapReceiverThread (TrapSap trapSap) {
            this.trapSap = trapSap;
        }

        public void run () {
            // Blocks in the session's receive loop; incoming traps reach handleMsg through the
            // listener registered in the constructor.
            this.trapSap.m_session.waitForTrap();
        }
    }

    static class TrapProcessorThread extends Thread {
        private final TrapSap trapSap;

        TrapProcessorThread (TrapSap trapSap) {
            this.trapSap = trapSap;
        }

        public void run () {
            while (true) {
                try {
                    // When nothing is buffered the thread sleeps 100 ms before checking again, so
                    // delivery can lag arrival by up to about that long.
                    if (!this.trapSap.m_buffer.isEmpty()) {
                        AbstractList snmpPdus = null;
                        // lock on the owning TrapSap, the same monitor the receiving listener uses
                        synchronized (this.trapSap) {
                            snmpPdus = this.trapSap.m_buffer; // store element

                            // Swapping in a new list, rather than clearing, lets listeners keep
                            // the taken list while new messages go into a fresh one.
                            this.trapSap.m_buffer = new LinkedList(); // reset
                                                                        // the
                                                                        // buffer
                        }

                        int iSize = this.trapSap.m_listeners.size();

                        for (int i = 0; i < iSize; i++) {
                            ((TrapListener) this.trapSap.m_listeners.get(i))
                            .received(snmpPdus);
                        }
                    }
                    else {
                        Thread.sleep(100);
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown by a listener, is printed and the loop
                    // carries on with the next pass.
                    System.err.println("TrapProcessor thread stopped! : "
                            + e.getMessage());
                }
            }
        }
    }

    class InnerTrapListenerImpl implements Listener {

        public InnerTrapListenerImpl () {
        }

        public void handleMsg (Object msgSender, Msg msg) {
            synchronized (TrapSap.this) {
                TrapSap.this.m_buffer.add(msg);
            }
        }
    }

    public TrapSap () throws SocketException {
        // Defaults to port 162, the standard SNMP trap port.
        this(162);
    }

    /**
     * To construct this trap handler
     */
    public TrapSap (int port) throws SocketException {
        // If the socket cannot be opened, the error is printed and thrown to the caller.
        try {
            this.m_session = new SnmpTrapdSession(port);
            InnerTrapListenerImpl listener = new InnerTrapListenerImpl();
            this.m_session.addListener(listener);
        } catch (SocketException ioe) {
            System.err.println("[ERROR] : " + ioe.getMessage());
            throw ioe;
        }
    }

    public void waitFor () {
        Thread processThread = new TrapProcessorThread(this);
        // Both threads take the caller's thread name; waitFor returns at once after starting them.
        processThread.setName(Thread.currentThread().getName());
        processThread.start();

        Thread receiverThread = new TrapReceiverThread(this);
        receiverThread.setName(Thread.currentThread().getName());
        receiverThread.start();
    }

    public int getBufferSize () {
        return this.m_session.getReceiveBufferSize();
    }

    public void setBufferSize (int size) {
        this.m_session.setReceiveBufferSize(size);
    }

    public void addListener (TrapListener listener) {
        // Uses equals via contains, so adding the same listener twice has no effect.
        if (!this.m_listeners.contains(listener)) {
            this.m_listeners.add(listener);
        }
    }

    public void removeListener (TrapListener listener) {
        this.m_listeners.remove(listener);
    }
}
