/*
 * Runs housekeeping for PollingThread. Each cycle records the current max count, sleeps for
 * UsEventUtil's sleep time, then drops subscribers whose read position is below the recorded count
 * and purges queued batches below it. getInstance creates and starts the thread only once.
 */
package com.samsung.nms.us;

public class PollingListenerThread extends Thread
{
	private int m_sleepTime;
	private long m_preLastCnt;

	private PollingQueue m_queue;
	private PollingThread m_pollingThread;
	
	private static PollingListenerThread m_instance;
	
	public static synchronized PollingListenerThread getInstance(PollingThread pollingThread
			, PollingQueue pollingQueue){
		if(m_instance == null){
			m_instance = new PollingListenerThread(pollingThread, pollingQueue);
			m_instance.start();
		}
		return m_instance;
	}
	
	public PollingListenerThread(PollingThread pollingThread, PollingQueue pollingQueue)
	{
		m_queue = pollingQueue;
		m_pollingThread = pollingThread;
		init();
	}

	public void init()
	{
		m_sleepTime = UsEventUtil.getSleepTime();
		
		m_preLastCnt = 0;
	}
	public void run()
	{
		while(true){
			// The count is taken before sleeping, so batches and subscribers added during the
			// sleep survive this cycle.
			m_preLastCnt = m_pollingThread.getMaxCnt();
			try{
				Thread.sleep(m_sleepTime);
			}catch(Exception te){}
								
			m_pollingThread.delObsoleteIds(m_preLastCnt);
				
			try{
				// The returned key is overwritten at the top of the next cycle, so only the purge
				// has an effect.
				m_preLastCnt = m_queue.remove(m_preLastCnt);
			}catch(Exception e){}
			
		}
	}
}
