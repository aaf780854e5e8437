/*
 * Delivers batches to one subscriber id. PublishListenerImpl adds batches through addQueue, and
 * run publishes each one to the id through MyMain's publisher. If nothing arrives within m_delay
 * milliseconds, run asks the publisher whether the id is alive. A dead id, a failed check, an
 * interrupted wait or a publish error calls the RemoteExceptionHandler for the id.
 */
package com.samsung.nms.us;

import com.samsung.nms.main.MyMain;
import com.samsung.nms.protocol.rmi.RmiSession;

import java.util.LinkedList;

public class PushThread extends Thread
{
	/**
	 * The constructor's init replaces this with UsEventUtil.getDelayTime().
	 */
	private int m_delay = 60000;
	
	private Queue m_queue = new Queue();

	private String m_id;
	
	private RmiSession m_subscriber;

	private RemoteExceptionHandler m_remoteExceptionHandler;

	public PushThread(String id
		, RmiSession subscriber
		, RemoteExceptionHandler remoteExceptionHandler
	)
	{
		m_id = id;
		m_subscriber = subscriber;
		m_remoteExceptionHandler = remoteExceptionHandler;
		init();
	}

	public void init()
	{
		m_delay = UsEventUtil.getDelayTime();
	}
	
	public void addQueue(Object obj)
	{
		m_queue.add(obj);
	}

	public String getMid()
	{
		return m_id;
	}

	/**
	 * Any PushThread with a non-null id equals this one.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof PushThread)){
			return false;
		}

		PushThread pushThread = (PushThread)obj;
		if(pushThread.getMid()==null){
			return false;
		}
		return true;
	}

    public void run()
    {
    	while(true){
    		if(isInterrupted()) return;
    		
    		LinkedList obj = null;

    		try{
    			// An interrupt during the wait throws here, so the handler is notified and the
    			// thread ends.
    			obj = (LinkedList)m_queue.remove(m_delay);
    		}catch(Exception e){
				m_remoteExceptionHandler.handleRemoteException(m_id);
				return;
    		}
    
    		// Nothing arrived within the delay: check that the subscriber is still alive
    		if(obj == null){
    			try{
    				// After a negative check the handler drops the id, but this loop keeps
    				// waiting.
    				if(!MyMain.getPublisher().isAlive(m_id)){
    					m_remoteExceptionHandler.handleRemoteException(m_id);
    				}
    			}catch(Exception e){
    				m_remoteExceptionHandler.handleRemoteException(m_id);
    			}
    			continue;
    		}

			try{
				MyMain.getPublisher().publish(m_id, obj);
			}catch(Exception e){
				m_remoteExceptionHandler.handleRemoteException(m_id);
				// A publish failure ends the thread.
				break;
				
			}
    	}
    }	
}
