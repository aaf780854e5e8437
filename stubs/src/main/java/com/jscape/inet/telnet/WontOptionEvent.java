/* Stand-in for the commercial telnet library class of the same name (com.jscape.inet.telnet): only what protocol/tl1 calls. */
package com.jscape.inet.telnet;

public class WontOptionEvent extends java.util.EventObject {
    public WontOptionEvent(Telnet source) {
        super(source);
    }
}
