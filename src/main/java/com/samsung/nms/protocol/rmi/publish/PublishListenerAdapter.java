/*
 * Implements every PublishListener callback as an empty method, so subclasses such as
 * DefaultPublishListener override only the events they handle and ignore the rest.
 */
package com.samsung.nms.protocol.rmi.publish;

import com.samsung.nms.protocol.rmi.RmiSession;

import java.io.Serializable;

public class PublishListenerAdapter implements PublishListener {
    
    @Override
    public void subscribe(String sessionId, RmiSession sessionValue, Serializable topic) {
        
    }

    @Override
    public void cancel(String sessionId, RmiSession sessionValue) {
        
    }

    @Override
    public void closed(String sessionId, RmiSession sessionValue) {
        
    }

    @Override
    public void isAlive(String sessionId) {
        
    }
}
