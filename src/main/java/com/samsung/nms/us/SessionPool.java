/*
 * Tracks client DB ids and their session ids against a logical clock. run increments m_maxCnt
 * every 60 seconds, setDbId stamps an id with the current count, and setSesId links a session id
 * to a DB id. SessionMonitoringThread, started from run, calls delSessionIds to drop ids whose
 * stamp has fallen behind, together with their session mapping. getInstance creates and starts the
 * pool once.
 */
package com.samsung.nms.us;

import com.samsung.nms.util.LogUtil;

import java.util.Enumeration;
import java.util.Hashtable;


public class SessionPool extends Thread
{
	/**
	 * Maps each DB id to the count at its latest setDbId call.
	 */
	private Hashtable m_dbIdHash;
	/**
	 * Maps each DB id, not session id, to its session id.
	 */
	private Hashtable m_sesIdHash;

	private long m_maxCnt;

	private SessionMonitoringThread m_sessionMonitoringThread;
	
	private static SessionPool m_instance;
	
	public static synchronized SessionPool getInstance(){
		if(m_instance == null){
			m_instance = new SessionPool();
			m_instance.start();
		}
		return m_instance;
	}

	public SessionPool()
	{
		m_dbIdHash = new Hashtable();
		m_sesIdHash = new Hashtable();
		
		init();
	}

	public void init()
	{
		m_maxCnt = 0;
	}
	
	/**
	 * Every SessionPool is equal to every other.
	 */
	public boolean equals(Object obj)
	{
		if(obj instanceof SessionPool){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * If the DB id already has a session, returns false and keeps the existing mapping.
	 */
	public synchronized boolean setSesId(Integer sesId, Integer dbId)
	{
		Object obj = m_sesIdHash.get(dbId);
		if(obj != null){
			LogUtil.info("This Session Id alrealy exists !!!");
			return false;
		}
		
		synchronized(this){
			m_sesIdHash.put(dbId, sesId);
		}
		LogUtil.info(new StringBuffer(
				"SessionPool::setSesId || Session id = ")
				.append(sesId).append(", Db Id = ").append(dbId).toString());
		return true;
	}
	
	/**
	 * Always returns true. An existing stamp is overwritten with the current count, which acts as
	 * a refresh.
	 */
	public boolean setDbId(Integer dbId)
	{
		Object obj = m_dbIdHash.get(dbId);
		if(obj == null) {
			LogUtil.info("Setting of DBId related Hashtable is first !!!");
		}
		
		Long cnt = new Long(m_maxCnt);
		synchronized(this){
			m_dbIdHash.put(dbId, cnt);
		}
		LogUtil.info(new StringBuffer(
				"SessionPool::setSessionId || Db id = ")
				.append(dbId).append(", m_maxCnt = ").append(cnt).toString());

		return true;
	}
	
	public long getMaxCnt()
	{
		return m_maxCnt;
	}
	
	public void delSessionIds(long cnt)
	{
		Enumeration e = m_dbIdHash.keys();
		
		while(e.hasMoreElements()){
			Integer id = (Integer)e.nextElement();
			Long l = (Long)m_dbIdHash.get(id);
			LogUtil.info(new StringBuffer(
					"SessionPool::delSessionIds : dbId Value = ")
					.append(l).toString());
			
			// The comparison is strict, so a stamp equal to cnt is kept.
			if(l < cnt){
				l = (Long)m_dbIdHash.remove(id);
				LogUtil.info(new StringBuffer(
						"SessionPool::delSessionIds : Cnt = ")
						.append(cnt).append(" Db Id = [").append(id)
						.append("] is deleted !!!").toString());
				// The session mapping is removed under the same DB id key.
				Integer k = (Integer)m_sesIdHash.remove(id);
				LogUtil.info(new StringBuffer(
						"SessionPool::delSessionIds : Cnt = ")
						.append(cnt).append(" Session Id = [").append(k)
						.append("] is deleted !!!").toString());
				LogUtil.info("SessionPool::delSessionIds : Send Obsolete Client Id into MF_SM Block");
			}
		}
	}
	public void run()
	{
		// Passes the static m_instance, which getInstance assigns before it calls start().
		m_sessionMonitoringThread = SessionMonitoringThread.getInstance(m_instance);
		
		while(true){
			try{
				Thread.sleep(60000);
				// The counter advances only after a full sleep; an interrupted sleep skips that
				// tick.
				synchronized(this){
					m_maxCnt++;
				}
			}catch(Exception te){
				LogUtil.warning(new StringBuffer(
						"SessionPool::Thread Sleep Exception.")
						.append(te.toString()).toString());
			}
		}
	}
}
