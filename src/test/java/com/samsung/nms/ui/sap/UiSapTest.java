/*
 * Starts an RMI registry and the us server with its publisher once, then drives UiSap from the
 * client side: login through the probe handler, asynchronous sends whose replies reach a
 * MessageConsumer, sends whose replies are dropped, and notifications routed by topic. Recorder
 * puts everything a consumer is handed into a bounded queue, so each test can wait for a delivery,
 * or rule one out, with a timed poll. All tests share the one server started in startUs, and the
 * send URLs name port 1099 directly.
 */
package com.samsung.nms.ui.sap;

import static org.junit.Assert.*;

import java.rmi.registry.LocateRegistry;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.message.security.SessionHelper2;
import com.samsung.nms.protocol.rmi.RmiMapper;
import com.samsung.nms.ui.sap.session.SessionContainer;

/** The client's access point: login against the us object, async sends, notifications by topic. */
public class UiSapTest {

    /** Held, or the collector may take the registry while later tests still use it. */
    static java.rmi.registry.Registry registry;

    @BeforeClass
    public static void startUs() throws Exception {
        try {
            // createRegistry throws when a registry is already exported on that port in this JVM,
            // for example by another test class; the exception is swallowed and that registry is
            // used instead.
            registry = LocateRegistry.createRegistry(RmiMapper.getInstance().getDefaultPort());
        } catch (Exception alreadyThere) {
        }
        // us with its publisher, as System.xml starts it: the session checker keeps a session only
        // while its subscription there is alive
        System.setProperty("proc.name", "us");
        ServerTestSupport.start("us.publisher", "us");
    }

    /**
     * Builds the map UiSap.login takes; SERVER.TYPE "probe" is the type the probe DefaultHandler
     * under us answers, and the port goes in boxed as an Integer.
     */
    private static Map session(String user, String password) {
        Map m = new HashMap();
        m.put("SERVER.TYPE", "probe");
        m.put("SERVER.IP", "127.0.0.1");
        m.put("SERVER.PORT", new Integer(RmiMapper.getInstance().getDefaultPort()));
        m.put("USER.ID", user);
        m.put("USER.PASSWORD", password);
        return m;
    }

    @Test
    public void loginGivesASessionAndAWrongPasswordIsRefused() throws Exception {
        // The probe handler accepts only emsuser with secret and puts SESSION.ID 7 into the body,
        // which the next assert reads back.
        Map res = UiSap.login(session("emsuser", "secret"));
        assertEquals("OK", res.get("RESULT"));
        Map body = (Map) res.get("BODY");
        assertEquals(new Integer(7), SessionHelper2.getSessionId(body));
        // Login keeps the returned body in SessionContainer under address and port; assertSame
        // requires that very map instance.
        assertSame(body, SessionContainer.getInstance().get("127.0.0.1", new Integer(1099)));
        assertTrue(SessionHelper2.isConnected(body).booleanValue());

        // With a wrong password the handler's refusal key comes back as RESULT and the body is
        // marked not connected.
        res = UiSap.login(session("emsuser", "guess"));
        assertEquals("letter.message.password.wrong", res.get("RESULT"));
        assertFalse(SessionHelper2.isConnected((Map) res.get("BODY")).booleanValue());
    }

    /** Records what a consumer is handed. */
    static class Recorder implements MessageConsumer {
        /**
         * add, not put, is used below, so a full queue throws at once instead of blocking the
         * delivering thread.
         */
        final BlockingQueue got = new ArrayBlockingQueue(10);

        public void handleResponse(AbstractList response) {
            got.add(response);
        }

        public void handleNotification(Map notification) {
            got.add(notification);
        }
    }

    @Test
    public void asyncSendToAnUnboundObjectRepliesWithTheRequestAndItsFailure() throws Exception {
        Recorder r = new Recorder();
        Map msg = new HashMap();
        msg.put("TIMEOUT", new Integer(5000));
        // Nothing is bound as us.nothing, so the call fails, but the consumer is still handed a
        // list whose first element is the request map itself with RESULT filled in.
        UiSap.send("//127.0.0.1:1099/us.nothing", msg, r);
        // The 10 s wait is longer than the 5000 ms TIMEOUT, so a failure reply or a timeout reply
        // arrives in time.
        AbstractList reply = (AbstractList) r.got.poll(10, TimeUnit.SECONDS);
        assertSame(msg, reply.get(0));
        assertNotNull(msg.get("RESULT"));
    }

    @Test
    public void ignoredSendNeverReachesTheConsumer() throws Exception {
        Recorder r = new Recorder();
        Map msg = new HashMap();
        msg.put("TIMEOUT", new Integer(300));
        // ignoreResponse takes the handle that send returns; after that nothing reaches the
        // consumer, not even the timeout reply that 300 ms would otherwise produce.
        UiSap.ignoreResponse(UiSap.send("//127.0.0.1:1099/us.nothing", msg, r));
        assertNull(r.got.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void eventsOnTheClientSessionReachTheConsumersOfTheirTopic() throws Exception {
        Recorder ss = new Recorder(), other = new Recorder();
        // A topic is the pair of NE type and NE version: ss listens to ss/v1, other to mgw/v1.
        UiSap.add(new String[] { "ss", "v1" }, ss);
        UiSap.add(new String[] { "mgw", "v1" }, other);
        Map event = new HashMap();
        event.put("NE.TYPE", "ss");
        event.put("NE.VERSION", "v1");
        Vector events = new Vector();
        events.add(event);
        // Hands the events to the client's RMI session as a server push would; only consumers
        // whose topic matches the event's NE.TYPE and NE.VERSION get it.
        UiSap.getRmiSession().receive(events);
        assertSame(event, ss.got.poll(5, TimeUnit.SECONDS));
        assertNull(other.got.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aReplyArrivingAfterTheTimeoutIsNotHandedOverAgain() throws Exception {
        Recorder r = new Recorder();
        // No target, one empty request and a 200 ms timeout: when the timeout fires, the consumer
        // gets the request with RESULT set to the timeout key.
        AsyncRmiListenerImpl listener = new AsyncRmiListenerImpl(null, new Map[] { new HashMap() }, r, 200);
        AbstractList timedOut = (AbstractList) r.got.poll(5, TimeUnit.SECONDS);
        assertEquals("common.message.comm.timeout", ((Map) timedOut.get(0)).get("RESULT"));
        Vector late = new Vector();
        late.add(new HashMap());
        // A reply after the timeout is dropped, so the consumer sees nothing more.
        listener.receive(late);
        assertNull(r.got.poll(500, TimeUnit.MILLISECONDS));
    }
}
