/*
 * Manual JUnit check of SubscribeManager against two publishers whose URLs RmiHelper.findURL
 * resolves from names. One subscription uses the default session and the other a session built
 * from its own argument. Results are only printed, and the test fails only if an exception
 * escapes. The test then registers itself as listener and sleeps, so the checker's connected and
 * disconnected events show on the console.
 */
package com.samsung.nms.protocol.rmi.publish;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiSession;
import com.samsung.nms.protocol.rmi.RmiSessionImpl;

import java.io.Serializable;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * <p>Title: TestSubscribeManager</p>
 */
public class TestSubscribeManager extends TestCase implements SubscribeListener {
    
    public void testSubscribe() {
        try {
            String subsId = SubscribeManager.getInstance().subscribe(RmiHelper.findURL("us.publisher"));
            if (subsId != null) {
                System.out.println("subscribe success : " + subsId);
            } else {
                System.out.println("subscribe fail ");                
            }
            
            subsId = SubscribeManager.getInstance().subscribe(RmiHelper.findURL("us.gm.publisher"),new RmiSessionImpl("AAA"), null);
            if (subsId != null) {
                System.out.println("subscribe success : " + subsId);
            } else {
                System.out.println("subscribe fail ");                
            }
            
            // Registered after both subscribes; the events come from the checker thread anyway.
            SubscribeManager.getInstance().addSubscribeListener(this);
            // 60 * 10 * 1000 ms gives ten minutes of observation.
            Thread.sleep(60 * 10 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
            assertTrue(false);
        }
        assertTrue(true);
    }
    
    public void subscribeConnected(String targetUrl, String subscribedId, RmiSession rmiSession, Serializable topic) {
        System.out.println("Subscribe connected .... : " + subscribedId +":" + targetUrl);
    }
    
    public void subscribeDisconnected(String targetUrl, String subscribedId, RmiSession rmiSession, Serializable topic) {
        System.out.println("Subscribe disconnected .... : " + subscribedId +":" + targetUrl);
    }
    
    /**
     * Test Main application
     * 
     * @param args
     */
    public static void main(String args[]) {
        TestRunner.run(TestSubscribeManager.class);
    }
}
