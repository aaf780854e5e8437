/* Stand-in for the commercial telnet library class of the same name (com.jscape.inet.telnet): only what protocol/tl1 calls. */
package com.jscape.inet.telnet;

/** Checked, and not an IOException: TcpSession catches it apart from IOException. */
public class TelnetException extends Exception {
    public TelnetException(String message) {
        super(message);
    }
}
