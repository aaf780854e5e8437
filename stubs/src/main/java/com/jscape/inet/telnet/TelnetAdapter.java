/* Stand-in for the commercial telnet library class of the same name (com.jscape.inet.telnet): only what protocol/tl1 calls. */
package com.jscape.inet.telnet;

/** Receives the events of a Telnet connection; protocol/tl1 overrides every method. */
public class TelnetAdapter {
    public void connected(TelnetConnectedEvent event) {
    }

    public void disconnected(TelnetDisconnectedEvent event) {
    }

    public void doOption(DoOptionEvent event) {
    }

    public void dontOption(DontOptionEvent event) {
    }

    public void willOption(WillOptionEvent event) {
    }

    public void wontOption(WontOptionEvent event) {
    }

    public void doSubOption(DoSubOptionEvent event) {
    }

    public void dataReceived(TelnetDataReceivedEvent event) {
    }
}
