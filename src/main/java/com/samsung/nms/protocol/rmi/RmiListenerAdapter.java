/*
 * No-op RmiListener base in which init reports success, reset and send return null, and receive
 * ignores its batch, so subclasses override only the calls they handle.
 */
package com.samsung.nms.protocol.rmi;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Map;

public class RmiListenerAdapter implements RmiListener {
    public boolean init() {
        return true;
    }
    public AbstractList reset(String command, Serializable args) throws Exception {
        return null;
    }
    public AbstractList send(Map request) {
        return null;
    }
    public void receive(AbstractList response) {       
    }
}
