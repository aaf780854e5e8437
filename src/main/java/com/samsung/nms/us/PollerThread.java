/*
 * Periodically reads this client's pending events from the database and adds each result to a
 * Queue supplied at construction. The constructor runs init, which reads the polling interval, DB
 * mode and push mode from UsEventUtil and registers a client row through DbFm.insClientList to
 * obtain the client id. The thread is started only when the push mode is 1 or 255. Each cycle
 * sleeps, calls getEventInDBListener and enqueues the resulting list. getInstance creates the
 * instance on its first call and returns that same instance afterwards.
 */
package com.samsung.nms.us;

import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.util.LogUtil;

import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

public class PollerThread extends Thread
{
	private int m_pollingTime;
	
	private Queue m_queue;
	
	private static PollerThread m_instance;
	/**
	 * Static, so it is shared, and the init of every new instance overwrites it.
	 */
	private static int m_dbId;
	private int m_dbMode;
	private int m_pushMode;
	
	public static synchronized PollerThread getInstance(Queue queue){
		if(m_instance == null){
			m_instance = new PollerThread(queue);
		}
		return m_instance;
	}
    
	public PollerThread(Queue queue)
	{
		m_queue = queue;
		init();
	}

	public void init()
	{
		m_pollingTime = UsEventUtil.getPollingTime();
		
		LogUtil.info("PollerThread::init() : POLLING TIME ==> [" + m_pollingTime + " msec]");
		
		m_dbMode = UsEventUtil.getDBMode();
		LogUtil.info("PollerThread::init() : CONNECTION MODE ==> "
				+ m_dbMode + "[ 1 : 1 Connection, 255 : Connection Pool ]");
		m_pushMode = UsEventUtil.getPushMode();
		LogUtil.info("PollerThread::init() : Transfer Mode ==> "
				+ m_pushMode + "[ 1 : Push Mode, 255 : Polling Mode ]");
		
		SQLResult sqlR = DbFm.insClientList();

		// The id returned by the insert is the key for every later event read.
		m_dbId = sqlR.FRV_int;
		
		LogUtil.info("PollerThread::init() : m_dbId ==> " + m_dbId);
		
		// Poll the database in push (1) or polling (255) transfer mode
		if(m_pushMode == 1
				|| m_pushMode == 255){
			// For any other mode the thread is never started, so this instance never enqueues
			// anything.
			start();
		} else{
			LogUtil.info("PollerThread::init() : PollerThread will stop !!");
		}
	}
	public void setQueue(Object obj)
	{
		m_queue.add(obj);
	}
	
	public void setPollingTime(int pollingTime)
	{
		LogUtil.info("PollerThread::setPollingTime() : period ="
				+ pollingTime);
		synchronized(this){
			m_pollingTime = pollingTime;
		}
	}

	/**
	 * The loop never ends; an interrupted sleep is ignored and the next poll still runs.
	 */
	public void run()
	{
		while(true){
			try{
				Thread.sleep(m_pollingTime);
			}catch(InterruptedException e){}
				
			LinkedList obj = null;
						
			try{
				obj = getEventInDBListener();
			}catch(Exception e){
				LogUtil.warning(e);
			}
			
			// If the read threw, obj is still null and null is added to the queue. Readers that
			// accept only LinkedList items, as PublishListenerImpl.run does, drop it.
			setQueue(obj);
		}
	}

	/**
	 * Wraps the raw query result in one Hashtable, with RESULT set to 0 and BODY set to the column
	 * map, and returns it as a single-element list.
	 */
	public LinkedList getEventInDBListener() throws Exception
	{
		LinkedList response = new LinkedList();
		Hashtable hash = new Hashtable();
		SQLResult sqlR = null;
		
		// Both branches make the same call, so the DB mode does not change the query.
		if(m_dbMode == 1){
			sqlR = DbFm.getEventInListener(m_dbId);
		}else{
			sqlR = DbFm.getEventInListener(m_dbId);
		}
		
		if(sqlR.FRV_hash != null){
			// FRV_hash holds the column names under COLUMN_NAME and, for each column, a Vector of
			// its values keyed by that column's name.
			Vector columnName = (Vector)sqlR.FRV_hash.get("COLUMN_NAME");
			Vector columnTypes = (Vector)sqlR.FRV_hash.get("COLUMN_TYPE");
		
			if(columnName != null && columnName.size() != 0){
				Vector[] columnValues = new Vector[columnName.size()];
				for(int i=0; i<columnName.size(); i++){
					columnValues[i] = (Vector)sqlR.FRV_hash.get((String)columnName.get(i));
				}
				// The logged row count is the size of the first column's value vector.
				LogUtil.severe("[PollerThread(Client Id: "+m_dbId+" )] : " + columnValues[0].size() + " (" + new Date() + ")");
			}
		}
		Integer result = new Integer(0);
		hash.put("RESULT", result);
		// BODY is null when the query returned no hash. RESULT is 0 in either case.
		hash.put("BODY", sqlR.FRV_hash);
		
		response.add(hash);
		
		return response;
	}
}
