/* Stand-in for the commercial telnet library class of the same name (com.jscape.inet.telnet): only what protocol/tl1 calls. */
package com.jscape.inet.telnet;

public class WillOptionEvent extends java.util.EventObject {
    private final int option;

    public WillOptionEvent(Telnet source, int option) {
        super(source);
        this.option = option;
    }

    public int getOption() {
        return option;
    }
}
