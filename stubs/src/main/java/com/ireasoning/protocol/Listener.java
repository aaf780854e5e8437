// Stand-in for the commercial SNMP library's com.ireasoning.protocol.Listener (only what this
// project uses): receives each message a session takes in.
package com.ireasoning.protocol;

public interface Listener {
    void handleMsg(Object msgSender, Msg msg);
}
