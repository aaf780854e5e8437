/*
 * Callback contract for an RMI session endpoint: a startup check, a command reset, a synchronous
 * request-reply, and one-way delivery of a message batch.
 */
package com.samsung.nms.protocol.rmi;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Map;

public interface RmiListener {
    public boolean init();
    public AbstractList reset(String command, Serializable args) throws Exception;
    public AbstractList send(Map request);
    public void receive(AbstractList response); 
}
