/* Stand-in for the commercial SSH library class of the same name (com.jscape.inet.ssh): only what protocol/tl1 calls. */
package com.jscape.inet.ssh;

public class SshConnectedEvent extends java.util.EventObject {
    public SshConnectedEvent(Ssh source) {
        super(source);
    }
}
