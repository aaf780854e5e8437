/* Stand-in for the commercial SSH library class of the same name (com.jscape.inet.ssh): only what protocol/tl1 calls. */
package com.jscape.inet.ssh;

public interface SshListener {
    void connected(SshConnectedEvent event);

    void disconnected(SshDisconnectedEvent event);

    void dataReceived(SshDataReceivedEvent event);
}
