/*
 * Periodically trims a SessionPool. Each cycle it takes the pool's current counter, sleeps for the
 * configured time, then passes that pre-sleep snapshot to delSessionIds. Only one instance is
 * created and started, through getInstance, and it loops for the life of the process.
 */
package com.samsung.nms.event;

import com.samsung.nms.util.LogUtil;

/**
 * Session Monitoring
 *  
 */
public class SessionMonitoringThread extends Thread {
	
	/** m_instance */	
	private static SessionMonitoringThread m_instance = null;
	
	/** m_sessionPool */
	private SessionPool m_sessionPool;	

	/** sleep time */	
	private int m_sleepTime; 	
	
	/** PreLastCnt */	
	private long m_preLastCnt; 

	public static synchronized SessionMonitoringThread getInstance(SessionPool sessionPool) {
		if(m_instance == null) {
			m_instance = new SessionMonitoringThread(sessionPool);
			m_instance.start();
		}
		return m_instance;
	}	
	
	public SessionMonitoringThread(SessionPool sessionPool) {
		m_sessionPool = sessionPool;
		init();
	}
	
	public void init() {		
		
		// set sleep time 
		m_sleepTime = UsEventUtil.getSleepTime() ;
		LogUtil.info("SessionMonitoringThread::init() : m_sleepTime ==> " + m_sleepTime );
		m_preLastCnt = 0;
	}	
	
	public void run()
	{
		while (true) {
			 
			// Because the snapshot is taken before the sleep, the deletion acts on the counter
			// value from one interval earlier, not on the current one.
			m_preLastCnt = m_sessionPool.getMaxCnt();
			
			try {
				// set sleep time 	
				Thread.sleep(m_sleepTime);
			} catch(Exception te){
				// An interrupted or failed sleep only logs, and the deletion below still runs at
				// once with the earlier snapshot.
				LogUtil.warning("SessionMonitoringThread::Thread Sleep Exception." + te.getMessage());
			}

			// delete session id 
			m_sessionPool.delSessionIds(m_preLastCnt);
			LogUtil.info("SessionMonitoringThread::run() || m_preLastCnt = " + m_preLastCnt);
		}
	}
	
}
