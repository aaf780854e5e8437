/*
 * Every 120 seconds, on a fresh instance started from run, calls
 * DbFm_Listener.delAbnormalTerminationClientList with the static Listener_Daemon.client_id, which
 * Listener_Thread rewrites on each poll. The loop never exits, and an interrupt only shortens one
 * wait.
 */
package com.samsung.nms.db.daemon.listener_daemon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;

import java.io.IOException;

public class Client_Thread implements Runnable {
	Thread thread = new Thread();
	public Client_Thread() {
		
	}
	public void doDelAbnormalClient(int client_id) {
		// Client Job Timer is initialized
		Client_Thread ct = new Client_Thread();
		try {
			ct.doScheduleInClientList(client_id);
		}
			catch(IOException e) {
		    	DbCommon.debugMsg(e.toString());
	    }

	}
	public void run() {
		while (true) {
			try {
				DbCommon.debugMsg("Thread3 ");
				doDelAbnormalClient(Listener_Daemon.client_id);
				synchronized (this) {
					wait();
				}
			}
			catch(InterruptedException e) {
				DbCommon.debugMsg(e.toString());
			}
			synchronized (this) {
				notifyAll();
			}
		}
	}
	
	/**
	 * The client_id parameter is not read; each pass reads the static field, so it uses the latest
	 * id.
	 */
	public  void doScheduleInClientList(int client_id) throws IOException {
		// Client Job Timer is Started
		while (true) {
			try {
				// 120sec
				thread.sleep(120000);
			}
			catch(InterruptedException e) {}
			DbCommon.debugMsg("Client Job is excuting.");
			SQLResult SQLR = new SQLResult();
			SQLR = DbFm_Listener.delAbnormalTerminationClientList(Listener_Daemon.client_id);
		}
	}
}
