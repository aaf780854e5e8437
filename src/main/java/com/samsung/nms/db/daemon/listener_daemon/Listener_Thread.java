/*
 * Polls the listener table every 2 seconds for the daemon client. Before the loop it sets
 * DbFm_Listener's gen-count op mode to _GEN_COUNT_INS_MODE and the alarm clear mode from
 * DbProperty. Each pass calls getEventInListenerForDaemon and stores the returned id in the shared
 * Listener_Daemon.client_id, which Client_Thread also reads. On success it passes each
 * Fm_T_Listener to insEvent.
 */
package com.samsung.nms.db.daemon.listener_daemon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;

import java.io.IOException;
import java.util.Vector;

public class Listener_Thread implements Runnable {
	Thread thread = new Thread();
	public Listener_Thread() {
		
	}
	public synchronized void doListenerToEvent() {
		// Listener Timer is initialized
		Listener_Thread lt = new Listener_Thread();
		try {
			lt.doScheduleInListener();
		}
			catch(IOException e) {
		    	DbCommon.debugMsg(e.toString());
	    }

	}
	public synchronized void run() {
		while (true) {
			try {
				DbCommon.debugMsg("Thread1");
				doListenerToEvent();
				wait();
			}
			catch(InterruptedException e) {
				DbCommon.debugMsg(e.toString());
			}
			notifyAll();
		}
	}
	
	public  void doScheduleInListener() throws IOException {
		// Listener Timer is Started
		String current_time = null;
		current_time = Listener_Daemon.getCurrentTime();
		SQLResult SQLR = new SQLResult();
		
		DbFm_Listener.setGenCountOpMode(DbFm_Listener._GEN_COUNT_INS_MODE);
		String clear_mode = DbProperty.getAlarmClearMode();
		// Any value other than CLEAR_BY_CASE or CLEAR_ALL falls back to clear-by-case.
		if (clear_mode.equals("CLEAR_BY_CASE")){
			DbFm_Listener.setAlarmClearMode(DbFm_Listener._ALARM_CLEAR_BY_CASE);
		}
		else if (clear_mode.equals("CLEAR_ALL")){
			DbFm_Listener.setAlarmClearMode(DbFm_Listener._ALARM_CLEAR_ALL);
		}
		else
			DbFm_Listener.setAlarmClearMode(DbFm_Listener._ALARM_CLEAR_BY_CASE);
				
				
		while (true) {
			try {
				thread.sleep(2000);}
				catch(InterruptedException e) {}	
			Vector	o_fm_t_listener = new Vector();
			Fm_T_Listener temp = new Fm_T_Listener();
			SQLR=DbFm_Listener.getEventInListenerForDaemon(Listener_Daemon.client_id,o_fm_t_listener);
			// Overwritten on every pass, whatever the result, so the next poll and Client_Thread
			// use the id just returned.
			Listener_Daemon.client_id = SQLR.FRV_int;
			
			if (SQLR.result ==DbCommon.DB_SUCC){
			for (int i=0; i<o_fm_t_listener.size();i++) {
				temp =(Fm_T_Listener) o_fm_t_listener.elementAt(i) ;
				SQLR = DbFm_Listener.insEvent(temp);

				// One commit on the LND connection per batch, after the last insert; an empty
				// batch commits nothing.
				if (i==o_fm_t_listener.size()-1)
				DbCommon.commitDb(DbCommon.LND_CONNECTION);
			}
			}
		}
	}
}
