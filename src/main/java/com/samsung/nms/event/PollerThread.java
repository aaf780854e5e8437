/*
 * Periodically reads pending events for this server's registration from the database and hands
 * each result to a shared Queue. The constructor runs init, which reads the polling period,
 * connection mode and transfer mode, registers through DbFm.insClientList, and keeps the returned
 * id in a static field. The thread is started only when the transfer mode is neither 1 nor 255.
 * Once started, run sleeps for the period, fetches one result list and enqueues it, so a started
 * poller adds one queue element per cycle.
 */
package com.samsung.nms.event;

import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.util.LogUtil;

import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

/**
 * EMS의내부DB에서Event를Polling하여전달하는Thread. <br><br>
 */
public class PollerThread extends Thread {
	
	/** Queue */
	private Queue m_queue;

	/** instance */
	private static PollerThread m_instance = null;

	/** DB_ID */
	private static int m_dbId;

	/** DB_MODE */	
	private int m_dbMode; 

	/** PUSH_MODE */	
	private int m_pushMode; 

	/** polling period */
	private int m_pollingTime;
	
	/**
	 * Lazily creates one shared instance, and the queue argument is ignored on later calls.
	 * Calling the public constructor directly skips this check, runs DbFm.insClientList again, and
	 * overwrites the static m_dbId.
	 */
	public static synchronized PollerThread getInstance(Queue queue) {
		if(m_instance == null) {
			m_instance = new PollerThread(queue);			
		}
		return m_instance;
	}	

	public PollerThread(Queue queue) {
		m_queue = queue;
		init();
	}
	
	/**
	 * 환경값을 셋업하고 쓰레드를 동작시킨다.
	 */	
	public void init() {
		// set polling time 
		m_pollingTime = UsEventUtil.getPollingTime();
		LogUtil.info("PollerThread::init() : POLLING TIME ==> [" + 
				m_pollingTime + " msec]");
		// set connection type 
		m_dbMode = UsEventUtil.getDBMode();
		LogUtil.info("PollerThread::init() : CONNECTION MODE ==> " + 
				m_dbMode + "[ 1 : 1 Connection, 255 : Connection Pool ]");
		// set transfer type
		m_pushMode = UsEventUtil.getPushMode();
		LogUtil.info("PollerThread::init() : Transfer Mode ==> " +               
				m_pushMode + "[ 1 : Push Mode, 255 : Polling Mode ]");

		SQLResult sqlR = DbFm.insClientList();
		m_dbId = sqlR.FRV_int;
		LogUtil.info("PollerThread::init() : m_dbId ==> " + m_dbId);
		
		// With mode 1 or 255, start is never called, so run never executes and this object never
		// adds to the queue.
		if (m_pushMode != 1 && m_pushMode != 255) {
			start();
		} else {
			LogUtil.info("PollerThread::init() : PollerThread will stop !!");
		}
	}

	/**
	 * Queue Input 
	 * 
	 * @param obj Object
	 */
	public void setQueue(Object obj){
		m_queue.add(obj);
	}

	/**
	 *  set polling time.
	 * 
	 * @param pollingTime polling time
	 */
	public void setPollingTime(int pollingTime) {
		LogUtil.info(
			"PollerThread::setPollingTime() : period =" + pollingTime);		
		synchronized(this){
			m_pollingTime = pollingTime;
		}
	}

	/**
	 * event polling
	 */
	public void run()
	{
		while (true) {
			try{
				// The sleep comes before the first fetch, so the first result arrives one polling
				// period after start. An interrupt only cuts the wait short.
				Thread.sleep(m_pollingTime);
			}catch(InterruptedException ie)
			{
			}
			
			// If the fetch throws, obj stays null and that null is still enqueued, so readers of
			// the Queue can receive a null element.
			LinkedList obj = null;
			try {
				// get event 
				obj =  getEventInDBListener();
			} catch(Exception e){
				LogUtil.warning(e);
			}
			// put event in queue 
			setQueue((Object)obj);			
		}
	}

	/**
	 *  get Event List
	 * 
	 * @return event list
	 * @throws Exception Exception
	 */
	public LinkedList getEventInDBListener() throws Exception{

		LinkedList response = new LinkedList();
		Hashtable hash = new Hashtable();

		SQLResult sqlR = null;
		if (m_dbMode == 1){			
			sqlR = DbFm.getEventInListener(m_dbId);
		}
		else {
			sqlR = DbFm.getEventInListener(m_dbId);
		}
				
		if (sqlR.FRV_hash != null) {
				
			Vector columnName = (Vector)sqlR.FRV_hash.get("COLUMN_NAME");
			Vector columnTypes = (Vector)sqlR.FRV_hash.get("COLUMN_TYPE");
		
			if ((columnName != null) && (columnName.size() != 0)) {
				Vector[] columnValues = new Vector[columnName.size()];
				
				for (int i=0; i<columnName.size(); i++) {
					columnValues[i] = (Vector)sqlR.FRV_hash.get((String)columnName.get(i));
				}

				// The column scan exists only to log the row count of the first column. The
				// returned map carries the raw FRV_hash under "BODY", and "RESULT" is always 0.
				LogUtil.severe("[PollerThread(Client Id: " + m_dbId + " )] : " + columnValues[0].size() + " (" + new Date() + ")");
			}
		}
		
		Integer result 	= new Integer(0);
		hash.put("RESULT", result );
		if (sqlR.FRV_hash != null) {
			hash.put("BODY", sqlR.FRV_hash);
		}
		response.add(hash);
		
		return response;
	}
}
