package com.samsung.nms.protocol.rmi.publish;

import com.samsung.nms.protocol.rmi.RmiSession;

import java.io.Serializable;

public interface PublishListener {
    /**
     * Publish 모드를 구독한다.
     * @param sessionId client의 sessionId
     * @param sessionValue Publish에서 사용할 callback session.
     * @param topic Client에서 구독하기 희망하는 토픽의 key값. 어떤 토픽을 구독하는지 key값을 통해 알아야 한다. 
     */
    void subscribe(String sessionId, RmiSession sessionValue, Serializable topic);
    
    /**
     * 구독한 Publish 모드를 취소한다.
     */
    void cancel(String sessionId, RmiSession sessionValue);
    
    /**
     * Unlike subscribe, this receives no topic.
     */
    void closed(String sessionId, RmiSession sessionValue);
    
    /**
     * Receives only the session id, with no callback session.
     */
    void isAlive(String sessionId);
}
