/* Stand-in for the commercial SSH library class of the same name (com.jscape.inet.ssh): only what protocol/tl1 calls. */
package com.jscape.inet.ssh;

public class SshDataReceivedEvent extends java.util.EventObject {
    private final String data;

    public SshDataReceivedEvent(Ssh source, String data) {
        super(source);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
