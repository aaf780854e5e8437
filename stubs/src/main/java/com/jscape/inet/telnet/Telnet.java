/*
 * Stand-in for the commercial telnet library class of the same name (com.jscape.inet.telnet):
 * only what protocol/tl1 calls. The connection, the option negotiation and the telnet stream
 * coding are Apache commons-net's TelnetClient; this class reads the stream on its own thread
 * and hands what it reads, and the options the peer asks for, to the TelnetAdapter.
 */
package com.jscape.inet.telnet;

import org.apache.commons.net.telnet.TelnetClient;
import org.apache.commons.net.telnet.TelnetNotificationHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Telnet {
    private final String host;
    private final int port;
    private final TelnetClient client = new TelnetClient();
    private final List<TelnetAdapter> listeners = new CopyOnWriteArrayList<>();

    public Telnet(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void addTelnetListener(TelnetAdapter listener) {
        listeners.add(listener);
    }

    /** Milliseconds allowed for connect(). */
    public void setTimeout(int timeout) {
        client.setConnectTimeout(timeout);
    }

    public void connect() throws TelnetException {
        client.registerNotifHandler(new TelnetNotificationHandler() {
            public void receivedNegotiation(int code, int option) {
                for (TelnetAdapter l : listeners) {
                    if (code == RECEIVED_DO) l.doOption(new DoOptionEvent(Telnet.this, option));
                    else if (code == RECEIVED_DONT) l.dontOption(new DontOptionEvent(Telnet.this));
                    else if (code == RECEIVED_WILL) l.willOption(new WillOptionEvent(Telnet.this, option));
                    else if (code == RECEIVED_WONT) l.wontOption(new WontOptionEvent(Telnet.this));
                }
            }
        });
        try {
            client.connect(host, port);
        } catch (IOException e) {
            throw new TelnetException("Could not connect to " + host + ":" + port + ": " + e.getMessage());
        }
        for (TelnetAdapter l : listeners) l.connected(new TelnetConnectedEvent(this));

        Thread reader = new Thread("telnet-" + host + ":" + port) {
            public void run() {
                readLoop();
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Text is handed on one character per event: the TL1 sessions compare each event's data with
     * single characters (CR and the TL1 terminators).
     */
    private void readLoop() {
        InputStream in = client.getInputStream();
        byte[] buf = new byte[4096];
        try {
            int n;
            while ((n = in.read(buf)) > 0) {
                for (int i = 0; i < n; i++) {
                    TelnetDataReceivedEvent event = new TelnetDataReceivedEvent(this, String.valueOf((char) (buf[i] & 0xff)));
                    for (TelnetAdapter l : listeners) l.dataReceived(event);
                }
            }
        } catch (IOException e) {
            // connection closed
        }
        for (TelnetAdapter l : listeners) l.disconnected(new TelnetDisconnectedEvent(this));
    }

    public InputStream getInputStream() {
        return client.getInputStream();
    }

    public OutputStream getOutputStream() {
        return client.getOutputStream();
    }

    public void disconnect() {
        try {
            client.disconnect();
        } catch (IOException e) {
            // already closed
        }
    }

    /**
     * Refusing the option: TelnetClient, which has no handler for any option here, has already
     * answered the peer's DO with WONT while negotiating, so nothing more goes on the wire.
     */
    public void sendWontOption(int option) {
    }

    /** As sendWontOption: TelnetClient has already answered the peer's WILL with DONT. */
    public void sendDontOption(int option) {
    }
}
