/*
 * Starts the mf.probe remote object in this JVM behind an RMI registry and checks its routing,
 * batch runner and subscriptions. Requests go through RmiHelper to the URL an object name resolves
 * to. DefaultHandler records what it receives in a static list, which the batch and subscription
 * tests clear and then read. Both subscription tests share ni.tl1.publisher, started on first use.
 * A last test runs the server main in a child JVM and expects it to exit with 255.
 */
package com.samsung.nms.main;

import static org.junit.Assert.*;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import com.samsung.nms.batch.BatchProcessor;
import com.samsung.nms.mf.probe.DefaultHandler;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiMapper;
import com.samsung.nms.protocol.rmi.RmiSession;
import com.samsung.nms.protocol.rmi.publish.RmiPublisher;
import com.samsung.nms.protocol.rmi.publish.SubscribeListener;
import com.samsung.nms.protocol.rmi.publish.SubscribeManager;

/** The server start: remote objects bound by URL.xml and routed by rmi_info, behind the licence. */
public class RemoteObjectTest {

    @BeforeClass
    public static void startObject() throws Exception {
        // If a registry already runs on the port, createRegistry throws and the existing registry
        // is used.
        try {
            LocateRegistry.createRegistry(RmiMapper.getInstance().getDefaultPort());
        } catch (Exception alreadyThere) {
        }
        RemoteObjectThread.startRemoteObject("mf.probe");
        for (int i = 0; i < 100 && !RmiHelper.isAlive(RmiHelper.findURL("mf.probe")); i++)
            Thread.sleep(100);
    }

    @Test
    public void objectIsBoundAtItsUrlAndRoutesByRule() throws Exception {
        String url = RmiHelper.findURL("mf.probe");
        assertEquals("//127.0.0.1:1099/mf.probe", url);
        Map request = new HashMap();
        request.put("NE.TYPE", "probe");
        request.put("MSG.NAME", "RTRV-HDR");
        AbstractList response = RmiHelper.send(url, request);
        assertEquals("OK", ((Map) response.get(0)).get("RESULT"));
        assertNotNull(((Map) response.get(0)).get("REQUEST.TIME"));
    }

    @Test
    public void messageNoHandlerTakesComesBackWithTheError() throws Exception {
        Map request = new HashMap();
        request.put("NE.TYPE", "nothing");
        request.put("MSG.NAME", "RTRV-HDR");
        // No handler takes NE.TYPE nothing, and the exception from routing comes back in RESULT
        // instead of reaching the caller.
        Map reply = (Map) RmiHelper.send(RmiHelper.findURL("mf.probe"), request).get(0);
        assertTrue(String.valueOf(reply.get("RESULT")).contains("NullPointerException"));
    }

    @Test
    public void batchRunsOnlyTheLinesMeantForTheObject() throws Exception {
        File batch = File.createTempFile("startup", ".dat");
        // The comment line is skipped and the mf.other line is for another object, so one message
        // arrives. ENT-USER becomes the name ENT_USER, and CTAG comes from the header items.
        Files.write(batch.toPath(), ("# comment\n"
                + "mf.probe send NE.TYPE=probe,CTAG=7 ENT-USER::bob:7;\n"
                + "mf.other send NE.TYPE=probe RTRV-HDR:::8;\n").getBytes());
        DefaultHandler.received.clear();
        new BatchProcessor("mf.probe").execute(batch.getPath());
        assertEquals(1, DefaultHandler.received.size());
        Map message = (Map) DefaultHandler.received.get(0);
        assertEquals("ENT_USER", message.get("MSG.NAME"));
        assertEquals("7", message.get("CTAG"));
        assertEquals("ENT-USER::bob:7;", message.get("INPUT.MSG"));
    }

    @Test
    public void subsSessionSubscribesTheObjectToAPublisher() throws Exception {
        String publisher = tl1Publisher();
        // The subs_session reset subscribes mf.probe to the publisher named in the TL1, so events
        // published there reach its handler.
        RmiHelper.reset(RmiHelper.findURL("mf.probe"), "subs_session", "SUBS-SESSION:::::publisher=ni.tl1.publisher;");
        DefaultHandler.received.clear();
        Map event = new HashMap();
        event.put("NE.TYPE", "probe");
        Vector events = new Vector();
        events.add(event);
        RmiHelper.publish(publisher, events);
        // Delivery runs on another thread, so the list is polled for up to five seconds.
        for (int i = 0; i < 50 && DefaultHandler.received.isEmpty(); i++)
            Thread.sleep(100);
        assertEquals(event, DefaultHandler.received.get(0));
    }

    private static String tl1Publisher() throws Exception {
        // Starts the publisher only if it does not answer yet, so either subscription test can run
        // first.
        String publisher = RmiHelper.findURL("ni.tl1.publisher");
        if (!RmiHelper.isAlive(publisher))
            RemoteObjectThread.startRemoteObject("ni.tl1.publisher");
        for (int i = 0; i < 100 && !RmiHelper.isAlive(publisher); i++)
            Thread.sleep(100);
        return publisher;
    }

    /** A subscription the publisher dropped is taken up again; its listener hears the publisher first, then the id. */
    @Test
    public void subscriptionListenerHearsThePublisherAndTheId() throws Exception {
        String publisher = tl1Publisher();
        // subscribe returns the publisher URL, one separator character and the id, so the id
        // starts one character after the URL.
        final String id = SubscribeManager.getInstance().subscribe(publisher).substring(publisher.length() + 1);
        final Vector heard = new Vector();
        SubscribeListener listener = new SubscribeListener() {
            public void subscribeConnected(String publisherName, String subscribeId, RmiSession session, Serializable reqParam) {
            }
            public void subscribeDisconnected(String publisherName, String subscribeId, RmiSession session, Serializable reqParam) {
                // Other subscriptions may disconnect too; only a call carrying this id is
                // recorded.
                if (id.equals(publisherName) || id.equals(subscribeId))
                    heard.add(publisherName + " " + subscribeId);
            }
        };
        SubscribeManager.getInstance().addSubscribeListener(listener);
        ((RmiPublisher) RmiHelper.lookup(publisher)).cancel(id);
        for (int i = 0; i < 100 && heard.isEmpty(); i++)
            Thread.sleep(100);
        SubscribeManager.getInstance().removeSubscribeListener(listener);
        assertEquals(publisher + " " + id, heard.get(0));
    }

    @Test
    public void nameThatUrlXmlLacksIsRefused() throws Exception {
        assertNull(RmiHelper.findURL("unknown"));
    }

    @Test
    public void serverStartStopsWithoutLicence() throws Exception {
        String java = System.getProperty("java.home") + "/bin/java";
        // Runs the server main in a child JVM with this JVM's class path and home, sending its
        // output to target/mymain.out.
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "-Dnms.home=" + System.getProperty("nms.home"), "-Dproc.name=launcher", "-DremoteObjects=launcher",
                "com.samsung.nms.main.MyMain").redirectErrorStream(true).redirectOutput(new File("target/mymain.out")).start();
        // The child must end by itself with 255 and leave no launcher bound.
        assertEquals(255, p.waitFor());
        assertFalse(RmiHelper.isAlive(RmiHelper.findURL("launcher")));
    }
}
