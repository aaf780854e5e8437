/*
 * Cleans up after PollingThread. Each cycle it snapshots the thread's batch counter, sleeps, drops
 * subscribers whose read position is below the snapshot, then removes queued batches with keys
 * below it. Only one instance runs, started by getInstance, which PollingThread.run calls with its
 * own queue.
 */
package com.samsung.nms.event;

/**
 * Event Polling Thread Listener <br><br>
 */
public class PollingListenerThread extends Thread {
	
	/** Queue */
	private PollingQueue m_queue;

	/** instance */
	private static PollingListenerThread m_instance = null;
	
	/** Pooling Thread */
	private PollingThread m_pollingThread;	

	/** PreLastCnt */	
	private long m_preLastCnt; 

	/** sleep time */	
	private int m_sleepTime; 	

	public static synchronized PollingListenerThread getInstance(PollingThread pollingThread, PollingQueue pollingQueue) {
		if(m_instance == null) {
			m_instance = new PollingListenerThread(pollingThread, pollingQueue);
			m_instance.start();
		}
		return m_instance;
	}	

	public PollingListenerThread(PollingThread pollingThread, PollingQueue pollingQueue) {
		m_queue = pollingQueue;
		m_pollingThread = pollingThread;
		init();
	}
	
	public void init() {
		m_sleepTime = UsEventUtil.getSleepTime();
		m_preLastCnt = 0;
	}

	public void run()
	{
		while (true) {
			m_preLastCnt = m_pollingThread.getMaxCnt();
			try {
				Thread.sleep(m_sleepTime);
			} catch(Exception te){}

			m_pollingThread.delObsoleteIds(m_preLastCnt);

			try {
				// remove returns one of the keys it removed, or 0 if none were removed. The next
				// pass overwrites this value with getMaxCnt before it is used, so the result only
				// matters within this step.
				m_preLastCnt = m_queue.remove(m_preLastCnt);
			} catch(Exception e){
			}
		}
	}
}
