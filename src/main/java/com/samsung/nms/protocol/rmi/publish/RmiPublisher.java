package com.samsung.nms.protocol.rmi.publish;

import com.samsung.nms.protocol.rmi.RmiObject;
import com.samsung.nms.protocol.rmi.RmiSession;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.AbstractList;

/**
 * Every method declares RemoteException, so each call can fail on transport alone.
 */
public interface RmiPublisher extends RmiObject {
    /**
     * @return publisher의 이름을 리턴한다.
     */
    String getName() throws RemoteException;
    
    /**
     * 닫힌 subscriber들의 id 목록을 리턴한다.
     */
    String[] getClosedSubscriberIds() throws RemoteException;
    
    /**
     * 주어진 subscriber id의 alive 유무를 리턴한다.
     * @param subscriberId subscriber id
     */
    Boolean isAlive(String subscriberId) throws RemoteException;
    
    /**
     * This no-argument form is a liveness probe on the publisher itself, separate from
     * isAlive(String) for one subscriber.
     */
    void isAlive() throws RemoteException;
    
    /**
     * @return 해당 subscriber가 등록된 subscriberId.
     */
    String subscribe(RmiSession sessionValue, Serializable topic) throws RemoteException;
    
    void cancel(String subscriberId) throws RemoteException;
    
    void publish(AbstractList eventList) throws RemoteException;
    
    /**
     * This overload adds a subscriberId parameter; overloads are told apart only by their
     * parameter lists.
     */
    void publish(String subscriberId, AbstractList eventList) throws RemoteException;
    
    /**
     * @return subscriber들에 대한 id list를 리턴한다.
     */
    String[] getSubscriberIds() throws RemoteException;
    
    void clearClosedSubscriberList(String id) throws RemoteException;
}
