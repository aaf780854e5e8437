/*
 * Starts ni.tl1 over RMI, opens named TL1 sessions to a Tl1Responder on loopback, and sends
 * commands whose OUTPUT is parsed back with TL1Parser. connect creates a session with a
 * CRTE-TL1-SESSION line and returns its RESULT text, and send addresses a session by NE.NAME. All
 * tests share one device and its state, and each test uses its own session names. One test drives
 * a bare Session to check listener delivery without the server.
 */
package com.samsung.nms.ni.tl1;

import static org.junit.Assert.*;

import java.io.Serializable;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import com.samsung.nms.main.RemoteObjectThread;
import com.samsung.nms.message.tl1.ResponseMessage;
import com.samsung.nms.message.tl1.parser.TL1Parser;
import com.samsung.nms.protocol.connection.OutputListener;
import com.samsung.nms.protocol.connection.Session;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiListenerAdapter;
import com.samsung.nms.protocol.rmi.RmiMapper;
import com.samsung.nms.protocol.rmi.SimpleRmiSessionImpl;
import com.samsung.nms.protocol.rmi.publish.RmiPublisher;

import standin.Tl1Responder;

/** TL1 through ni.tl1 to the loopback device stand-in: sessions, commands, autonomous messages. */
public class Tl1SessionTest {

    static Tl1Responder device;
    static String url;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the responder pick a free port, read later with getPort; the ENT command
        // sets NAME to NE-A before any test runs.
        device = new Tl1Responder(0, "admin", "secret");
        device.execute("ENT-SYS-INF::SYS:1::NAME=NE-A,LOC=LAB");
        try {
            LocateRegistry.createRegistry(RmiMapper.getInstance().getDefaultPort());
        } catch (Exception alreadyThere) {
        }
        url = RmiHelper.findURL("ni.tl1");
        // the TL1 browser test may have started it in this JVM
        if (!RmiHelper.isAlive(url))
            RemoteObjectThread.startRemoteObject("ni.tl1");
        for (int i = 0; i < 100 && !RmiHelper.isAlive(url); i++)
            Thread.sleep(100);
    }

    static String connect(String name, int port, String password) throws Exception {
        // The name field becomes the NE.NAME that later requests use; ip and port point at the
        // responder, and the password is passed exactly as given.
        AbstractList reply = RmiHelper.reset(url, "crte_tl1_session", "CRTE-TL1-SESSION:::::type=OS7x,version=v1,name=" + name
                + ",dn=1,session=tcp_telnet,ip=127.0.0.1,port=" + port + ",username=admin,password=" + password + ";");
        return (String) ((Map) reply.get(0)).get("RESULT");
    }

    static Map send(String name, String input) throws Exception {
        Map body = new HashMap();
        body.put("INPUT", input);
        Map request = new HashMap();
        request.put("MSG.TYPE", "tl1");
        request.put("MSG.VERSION", "v1");
        request.put("NE.NAME", name);
        request.put("TIMEOUT", 5000);
        request.put("BODY", body);
        AbstractList response = RmiHelper.send(url, request);
        // The response list can hold more than one map; the last one is taken as the command's
        // reply.
        return (Map) response.get(response.size() - 1);
    }

    static String item(Map reply, String name) throws Exception {
        String output = (String) ((Map) reply.get("BODY")).get("OUTPUT");
        ResponseMessage message = (ResponseMessage) TL1Parser.parse(output)[0];
        // Returns one named item from the text block of the first parsed message; for example,
        // NAME=NE-A gives "NE-A".
        return message.getTextBlock().getItemByName(name).getValue();
    }

    @Test
    public void rtrvReturnsTheDeviceItemsAndChgChangesThem() throws Exception {
        assertEquals("OK", connect("NE1", device.getPort(), "secret"));

        Map reply = send("NE1", "RTRV-SYS-INF::SYS:::;");
        assertEquals("OK", reply.get("RESULT"));
        assertEquals("NE-A", item(reply, "NAME"));

        assertEquals("OK", send("NE1", "CHG-SYS-INF::SYS:::NAME=NE-B;").get("RESULT"));
        // The change must show in the next retrieve on the same session, and NAME stays NE-B on
        // the shared device afterwards.
        assertEquals("NE-B", item(send("NE1", "RTRV-SYS-INF::SYS:::;"), "NAME"));
    }

    @Test
    public void sessionsThatCannotBeHadFailWithTheirReason() throws Exception {
        // A wrong password must give exactly "login failed", while a closed port gives a message
        // that contains the socket's refusal.
        assertEquals("login failed", connect("NE2", device.getPort(), "wrong"));
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        assertTrue(connect("NE3", closed, "secret").contains("Connection refused"));
        // NE3's failed connect leaves no usable session, so a request sent by that name is
        // refused.
        assertEquals("target is not connected", send("NE3", "RTRV-SYS-INF::SYS:::;").get("RESULT"));
    }

    @Test
    public void autonomousMessageIsPublishedOnTheTl1Publisher() throws Exception {
        RemoteObjectThread.startRemoteObject("ni.tl1.publisher");
        String publisherUrl = RmiHelper.findURL("ni.tl1.publisher");
        for (int i = 0; i < 100 && !RmiHelper.isAlive(publisherUrl); i++)
            Thread.sleep(100);
        RmiPublisher publisher = (RmiPublisher) RmiHelper.lookup(publisherUrl);
        final Vector received = new Vector();
        SimpleRmiSessionImpl subscriber = new SimpleRmiSessionImpl("subscriber");
        subscriber.setListener(new RmiListenerAdapter() {
            public void receive(AbstractList messages) {
                received.addAll(messages);
            }
        });
        // Subscribing before NE4 connects keeps its autonomous message from being missed.
        publisher.subscribe(subscriber, (Serializable) null);
        assertEquals("OK", connect("NE4", device.getPort(), "secret"));

        device.autonomous("REPT ALM EQPT", "\"SLOT-1:MJ,FAN,SA\"");
        Map message = null;
        // received can hold messages tagged with other session names, so only one tagged NE4
        // counts; if none arrives within about 5 s, message stays null and the assertion below
        // throws.
        for (int i = 0; i < 50 && message == null; i++) {
            Thread.sleep(100);
            for (Object m : received.toArray())
                if ("NE4".equals(((Map) m).get("NE.NAME")))
                    message = (Map) m;
        }
        // The spaces in the verb become underscores in MSG.NAME.
        assertEquals("REPT_ALM_EQPT", message.get("MSG.NAME"));
    }

    @Test
    public void aListenerErrorDoesNotStopLaterDeliveries() throws Exception {
        final Vector got = new Vector();
        // Only getName and write are supplied; the listener dispatch under test comes from Session
        // itself.
        Session session = new Session() {
            public String getName() { return "test"; }
            public int write(Map message) { return 0; }
        };
        session.setListener(new OutputListener() {
            public void received(Session s, AbstractList messages) {
                got.addAll(messages);
                // The listener throws only on the first batch, so the arrival of the second batch
                // shows whether delivery went on after the error.
                if (got.size() == 1)
                    throw new IllegalStateException("listener fails on the first batch");
            }
            public void error(Session s, Map invalidMessage) { }
            public void stateChanged(Session s, int state) { }
        });
        session.open();
        try {
            for (int n = 1; n <= 2; n++) {
                Map message = new HashMap();
                message.put("N", n);
                session.received(message, true);
                // Waits up to 50 × 50 ms for message n, since the listener may run on another
                // thread.
                for (int i = 0; i < 50 && got.size() < n; i++)
                    Thread.sleep(50);
            }
            assertEquals(2, got.size());
        } finally {
            session.close();
        }
    }

    @Test(timeout = 60000)
    public void aDeviceThatNeverPromptsFailsWithLoginTimeout() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) {
            // The socket accepts the connection but never writes, so no login prompt arrives and
            // connect must end with "login timeout" within the 60 s test limit.
            assertEquals("login timeout", connect("NE5", silent.getLocalPort(), "secret"));
        }
    }
}
