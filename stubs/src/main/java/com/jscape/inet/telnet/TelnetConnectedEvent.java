/* Stand-in for the commercial telnet library class of the same name (com.jscape.inet.telnet): only what protocol/tl1 calls. */
package com.jscape.inet.telnet;

public class TelnetConnectedEvent extends java.util.EventObject {
    public TelnetConnectedEvent(Telnet source) {
        super(source);
    }
}
