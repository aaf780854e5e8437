/*
 * Sends event batches taken from a shared Queue out to subscribers. subscribe creates one
 * PushThread per subscriber id and keeps it in m_hash. run blocks on the queue and hands each
 * LinkedList batch to every PushThread, and also to the PollingThread buffer once getPollingThread
 * has been called. cancel, closed and handleRemoteException, which PushThread calls when delivery
 * fails, remove the id's entry. init starts the dispatch thread from the constructor.
 */
package com.samsung.nms.us;

import com.samsung.nms.protocol.rmi.publish.PublishListenerAdapter;
import com.samsung.nms.protocol.rmi.RmiSession;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;

public class PublishListenerImpl
	extends PublishListenerAdapter
	implements RemoteExceptionHandler, Runnable
{
	public static final int PUSH_MODE = 0;
	
	public static final int POLLING_MODE = 1;

	/**
	 * Maps each subscriber id to its PushThread.
	 */
	private Hashtable m_hash;

	private Queue m_queue;

	private Thread m_thread;

	/**
	 * Stays null until getPollingThread is first called; until then run does not feed the polling
	 * buffer.
	 */
	private PollingThread m_pollingThread = null;

	private int m_dbMode;
	
	public PublishListenerImpl(Queue queue)
	{
		m_hash = new Hashtable();
		m_queue = queue;
		m_thread = new Thread(this);

		init();
	}

    public void init()
    {
    	m_dbMode = UsEventUtil.getDBMode();
    	
    	m_thread.start();
    }

    /**
     * A repeated id keeps its existing thread, and the new session is ignored.
     */
    public synchronized void subscribe(String id, RmiSession subscriber, Serializable topic)
	{
		PushThread pushThread = null;
		
		pushThread = existPushThread(id);

		if(pushThread == null){
			pushThread = new PushThread(id, subscriber, this);
			synchronized(this){
				m_hash.put(id, pushThread);
			}
			pushThread.start();
		}
	}

	public void cancel( String id
		, RmiSession subscriber
	)
	{
		PushThread pushThread = null;

		pushThread = existPushThread(id);

		if(pushThread != null){
			// The interrupt ends PushThread's loop, either at its isInterrupted check or by
			// breaking its timed wait. The entry is then removed.
			pushThread.interrupt();
			handleRemoteException(id);
		}
	}
	
	/**
	 * Removing the entry stops further dispatch to this id; this method does not interrupt the
	 * thread.
	 */
	public synchronized void handleRemoteException(String id)
	{
		PushThread pushThread = null;

		synchronized(this){
			pushThread = (PushThread)m_hash.remove(id);
		}
	}
	
	public PushThread existPushThread(String id)
	{
		return (PushThread)m_hash.get(id);
	}
	
	/**
	 * PollingThread.getInstance creates and starts the polling thread on the first call.
	 */
	public PollingThread getPollingThread()
	{
		PollingThread pollingThread = PollingThread.getInstance();

		if(m_pollingThread == null){
			synchronized(this){
				m_pollingThread = pollingThread;
			}
		}
		
		return m_pollingThread;
	}
	
    public void closed(String id, RmiSession subscriber)
    {
		handleRemoteException(id);
    }
    
    /**
     * Ids without a PushThread are skipped.
     */
    public void insertMsgToQueue(String id, Object obj)
    {
    	PushThread pushThread = (PushThread)m_hash.get(id);
    	if(pushThread == null)
    		return;
    	pushThread.addQueue(obj);
    }

    public void run()
    {
    	while(true){
    		Object obj = null;

            try{
            	// Blocks until an item arrives; an interrupted wait simply retries.
            	obj = m_queue.remove();
    		}catch(Exception te){
    			continue;
    		}

            // Items that are not lists, including null, are dropped.
            if (obj instanceof LinkedList){
    			Enumeration e = m_hash.keys();
    			while(e.hasMoreElements()){
    				Object key = e.nextElement();
    				
    				try{
    					// The same list object is shared by reference with every subscriber and
    					// with the polling buffer.
    					insertMsgToQueue((String)key, obj);
    				}catch(Exception subEx){
    					continue;
    				}
    			}
    			if(m_pollingThread != null){
    				m_pollingThread.addQueue(obj);
    			}
			}
    	}
    }
}
