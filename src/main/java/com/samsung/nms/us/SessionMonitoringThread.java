/*
 * Expires entries in a SessionPool. Each cycle records the pool's counter, sleeps for
 * UsEventUtil's sleep time, then removes DB ids whose stamp is below the recorded value. An id
 * stamped at count 5 survives the cycle that recorded 5 but is removed in a later cycle that
 * recorded 6 unless setDbId refreshed it. getInstance creates and starts the thread only once.
 */
package com.samsung.nms.us;

import com.samsung.nms.util.LogUtil;

public class SessionMonitoringThread extends Thread
{
	private int m_sleepTime;
	/**
	 * Pool counter recorded before the sleep.
	 */
	private long m_preLastCnt;
	
	private SessionPool m_sessionPool;
	
	private static SessionMonitoringThread m_instance;
	
	public static synchronized SessionMonitoringThread getInstance(SessionPool sessionPool){
		if(m_instance == null){
			m_instance = new SessionMonitoringThread(sessionPool);
			m_instance.start();
		}
		return m_instance;
	}
	
	public SessionMonitoringThread(SessionPool sessionPool)
	{
		m_sessionPool = sessionPool;
		init();
	}

	public void init()
	{
		m_sleepTime = UsEventUtil.getSleepTime();

		LogUtil.info("SessionMonitoringThread::init() : m_sleepTime ==> "
				+ m_sleepTime);
		
		m_preLastCnt = 0;
	}
	public void run()
	{
		while(true){
			m_preLastCnt = m_sessionPool.getMaxCnt();
			try{
				Thread.sleep(m_sleepTime);
			}catch(Exception te){
				LogUtil.warning(new StringBuffer(
						"SessionMonitoringThread::Thread Sleep Exception.")
						.append(te.getMessage()).toString());
			}
								
			// Stamps equal to the recorded value are kept: a recorded value of 5 removes stamp 4
			// but not stamp 5.
			m_sessionPool.delSessionIds(m_preLastCnt);

			LogUtil.info(new StringBuffer(
					"SessionMonitoringThread::run() || m_preLastCnt = ")
					.append(m_preLastCnt).toString());
		}
	}
}
