/*
 * Looks up TestPublisher in the local registry, subscribes a fresh session with no topic, discards
 * the returned id, and exits.
 */
package com.samsung.nms.protocol.rmi.publish;

import com.samsung.nms.protocol.rmi.RmiSessionImpl;

import java.rmi.Naming;

public class TestSubscriber {
    
    private static RmiPublisher m_publish;
    
    public static void main(String args[]) {
        try	{
            m_publish = (RmiPublisher)Naming.lookup("//localhost/TestPublisher");
                        
            RmiSessionImpl rmiSession = new RmiSessionImpl();
            m_publish.subscribe(rmiSession, null);
            
        } catch (Exception e) {
        	e.printStackTrace();                  
        } 
        // Exit runs on both the success and the failure path.
        System.exit(0);

    }
}
