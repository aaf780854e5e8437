/* Stand-in for the commercial telnet library class of the same name (com.jscape.inet.telnet): only what protocol/tl1 calls. */
package com.jscape.inet.telnet;

public class TelnetDataReceivedEvent extends java.util.EventObject {
    private final String data;

    public TelnetDataReceivedEvent(Telnet source, String data) {
        super(source);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
