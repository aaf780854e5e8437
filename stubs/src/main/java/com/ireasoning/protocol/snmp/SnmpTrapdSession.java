// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpTrapdSession (only the
// members this project calls): listens for SNMPv1/v2c traps on a UDP port through SNMP4J and hands
// each one (SnmpV1Trap, SnmpV2Notification, else SnmpPdu) to the listeners.
package com.ireasoning.protocol.snmp;

import com.ireasoning.protocol.Listener;
import com.ireasoning.protocol.Msg;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SnmpTrapdSession implements CommandResponder {
    private final DefaultUdpTransportMapping transport;
    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    public SnmpTrapdSession(int port) throws SocketException {
        transport = new DefaultUdpTransportMapping(
                new UdpAddress(new InetSocketAddress(port).getAddress(), port), false);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public int getReceiveBufferSize() {
        return transport.getReceiveBufferSize();
    }

    public void setReceiveBufferSize(int size) {
        transport.setReceiveBufferSize(size);
    }

    /** Receives traps until the calling thread is interrupted. */
    public void waitForTrap() {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
        dispatcher.addMessageProcessingModel(new MPv1());
        dispatcher.addMessageProcessingModel(new MPv2c());
        Snmp snmp = new Snmp(dispatcher, transport);
        snmp.addCommandResponder(this);
        try {
            snmp.listen();
            synchronized (this) {
                while (true) {
                    wait();
                }
            }
        } catch (IOException e) {
            System.err.println("[SnmpTrapdSession] " + e);
        } catch (InterruptedException e) {
        } finally {
            try {
                snmp.close();
            } catch (IOException e) {
            }
        }
    }

    public <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> event) {
        PDU pdu = event.getPDU();
        String community = new String(event.getSecurityName());
        String ip = ((UdpAddress) event.getPeerAddress()).getInetAddress().getHostAddress();
        int version = event.getMessageProcessingModel() + 1; // MPv1 = 0, MPv2c = 1
        Msg msg;
        if (pdu.getType() == PDU.V1TRAP) {
            msg = new SnmpV1Trap((PDUv1) pdu, community);
        } else if (pdu.getType() == PDU.TRAP) {
            msg = new SnmpV2Notification(pdu, ip, community, version);
        } else {
            msg = new SnmpPdu(pdu, ip, community, version);
        }
        event.setProcessed(true);
        for (Listener listener : listeners) {
            listener.handleMsg(this, msg);
        }
    }
}
