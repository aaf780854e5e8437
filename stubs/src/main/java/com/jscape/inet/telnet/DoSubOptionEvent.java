/* Stand-in for the commercial telnet library class of the same name (com.jscape.inet.telnet): only what protocol/tl1 calls. */
package com.jscape.inet.telnet;

public class DoSubOptionEvent extends java.util.EventObject {
    public DoSubOptionEvent(Telnet source) {
        super(source);
    }
}
