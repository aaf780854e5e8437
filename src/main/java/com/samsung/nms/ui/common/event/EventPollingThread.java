/*
 * Runs one background polling loop, kept as a single shared instance, that sends a
 * "pollingEventInfo" request through RmiHelper to the URL found under "us" in the config path.
 * Each returned map goes to the registered SVEventListeners and then, unless sound is muted, to
 * the siren logic. The loop reports channel loss and recovery to CommonTree only when the state
 * changes. A processAlarmAudit call sets a flag under the instance lock, and the loop acts on it
 * after its next poll. The loop exits when the interrupt sent by clear() reaches the sleep between
 * polls.
 */
package com.samsung.nms.ui.common.event;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.sound.SoundController;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.TopoMapper;
import com.samsung.nms.ui.common.tree.model.AlarmModel;
import com.samsung.nms.ui.common.tree.polling.SVEventListener;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * EMS에서 발생한 Event Message를 처리한다.
 * 
 */
public class EventPollingThread extends Thread {
	
	/**
	 * Milliseconds passed to sleep between polls; a new value takes effect at the next sleep.
	 */
	private int pollingInterval;
	
	/**
	 * Created lazily by getInstance and set back to null by clear, after which getInstance builds
	 * a new, unstarted thread.
	 */
	private static EventPollingThread eventPollingThread = null;
	/**
	 * -1 means no id has been assigned yet; the value is sent as CTAG on every poll and replaced
	 * by the id the server returns.
	 */
	protected Integer clientId = new Integer(-1);
	private Vector eventListenerList = new Vector();
	
	/**
	 * Last known channel state, so setEventChannelState is called only on a transition.
	 */
	boolean isConnect = true;
	
	/**
	 * Written by processAlarmAudit and read and reset inside synchronized(this) in run, together
	 * with targetDn.
	 */
	boolean isSyncProcess = false;
	private String targetDn = "";
	
	private EventPollingThread(int pollingInterval){
		this.pollingInterval = pollingInterval;
	}

	/**
	 * EventPollingThread의 instance를 얻는다. 
	 */
	public static EventPollingThread getInstance(int serverPollingInterval){

		// The interval is used only when the instance is created: getInstance(5000) followed by
		// getInstance(1000) keeps 5000.
		if (eventPollingThread == null){
			eventPollingThread = new EventPollingThread(serverPollingInterval);
		}
		
		return eventPollingThread;
	}
	
	/**
	 * EventPollingThread의 instance를 얻는다. 
	 */
	public static EventPollingThread getInstance(){

		if (eventPollingThread == null){
		    TopoMapper tm = TopoMapper.getInstance();
		    CommonTree ct = CommonTree.getInstance();
			String clientIP = ct.getClientIP();
			int pollingInterval = tm.getPollingInterval(clientIP);
			eventPollingThread = new EventPollingThread(pollingInterval);
		}
		
		return eventPollingThread;
	}
	
	/**
	 * 현재 수행중인 polling thread 를 중지시키고, static instance 변수를 null로 set한다.
	 *
	 */
	public void clear() {
		
		eventPollingThread.interrupt();
		
		eventPollingThread = null;
	}
	
	public void setClientId(Integer clientId) {
		this.clientId = clientId;
	}
	
	public Integer getClientId() {
		return clientId;
	}
	
	public void addEventListener(SVEventListener eventListener){

		if (!eventListenerList.contains(eventListener))
			eventListenerList.add(eventListener);
		    if ( TopoMapper.getInstance().isDebug())
		    System.out.println("addEventListener : " + eventListenerList.size());
	}
	
	public void removeEventListener(SVEventListener eventListener){

		eventListenerList.remove(eventListener);
        if ( TopoMapper.getInstance().isDebug())
		System.out.println("removeEventListener : " + eventListenerList.size());
	}
	
	public void run(){
		
		
		String url = null;
		// One request map is reused for every poll; only CTAG and RESULT change between sends.
		Hashtable message = new Hashtable();
		message.put("NE.TYPE", "server");
		message.put("NE.VERSION", "v1");
		message.put("MSG.NAME", "pollingEventInfo");		
		
		String loginId = CommonTree.getInstance().getLoginId();
		if (loginId != null)
			message.put("SRC.ID", loginId);
		
		AbstractList messages = null;
		Map recvMessage = null;
		
		try {
		// If the URL cannot be resolved, the thread ends without polling.
		url = RmiHelper.findURL(CommonTree.getInstance().getConfigPath(), "us");
		} catch (Exception e){
		    e.printStackTrace();
		    return;
		}

		while (true){

			try {
				message.put("CTAG", clientId);
				// Removed before each send so the request goes out without a RESULT entry.
				message.remove("RESULT");
				messages = RmiHelper.send(url, message);

				//정상연결된 경우
				if (!isConnect){
					isConnect = true;
					CommonTree.getInstance().setEventChannelState(true);
				}
				
				for (int i = 0; i < messages.size(); i++){

				    try{
	
				        recvMessage = (Map)messages.get(i);
	
				        if (recvMessage != null){
				            Integer id = (Integer)recvMessage.get("CTAG");
				            if (id == null) continue;
	
				            // A CTAG that differs from ours means the server assigned a new id. If
				            // we already had one, for example 7 replaced by 9, an audit of "-1" is
				            // queued. On the first reply, while the id is still -1, the id is
				            // adopted without an audit. The break drops the rest of this batch.
				            if (id.intValue() != clientId.intValue()){
								if (clientId.intValue() != -1){
								    if( TopoMapper.getInstance().isDebug())
								    System.out.println("[eventpollingthread] Change ClientId ...");
									processAlarmAudit("-1");
								}
				                clientId = id;
				                
								break;
				            }
							
							// Listeners receive the message before the siren logic runs.
							fireEvent(recvMessage);
							
							if (!SoundController.getInstance().isMute())
								processSiren(recvMessage);
				        }
				    }catch(Exception ex){
				        ex.printStackTrace();
				    }
				}
			
			} catch (Exception e){
				e.printStackTrace();
				
				// Any exception from the send or the batch loop, including a null result, marks
				// the channel down, but only once per outage.
				if (isConnect){
					isConnect = false;
					CommonTree.getInstance().setEventChannelState(false);
				}
			}

			//SyncProcess
			synchronized (this){
				// The flag is reset before the work starts, so a failed audit is not retried.
				// Alarm nodes for targetDn are removed before the current alarms are requested
				// with the present client id.
				if (isSyncProcess){
					try {
						isSyncProcess = false;
						if( TopoMapper.getInstance().isDebug())
						System.out.println("[eventpollingthread] process alarm audit...");
						AlarmModel.getInstance().removeAllAlarmNode(targetDn);
						CommonTree.getInstance().getIpcHelper().getEmsCurrentAlarms(targetDn, clientId.intValue());
					}catch(Exception ex){
						ex.printStackTrace();
					}
				
				}
			}
			
			try {
				sleep(pollingInterval);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
				System.out.println("EVENT POLLING Thread EXIT...........");
				return;
			} catch (Exception e) {
				// Exceptions other than an interrupt are only logged, and polling continues.
				e.printStackTrace();
			}
		}			
	}
	
	/**
	 * BODY holds parallel column vectors in which index i across all of them is one alarm row. The
	 * method needs SEQ_NO, SEVERITY and DISPLAY_TYPE to go on. Only rows with DISPLAY_TYPE <= -1
	 * are used. A severity above 10 marks a clear row whose key is recorded so that a sounding
	 * alarm with the same key can be silenced.
	 */
	private void processSiren(Map recvMessage){
		try {
			Map body_t = (Map)recvMessage.get("BODY");
			if (body_t == null) return;
			if (body_t.get("SEQ_NO") == null) {
				if( TopoMapper.getInstance().isDebug())
				System.out.println("[EventPollingThread] SEQ_NO is null .. ignore");
				return;
			}

			// The level and column vectors are kept in fields because getAlarmKey reads them by
			// row index.
			level_id = new Vector[10];
			level_id[0] = (Vector)body_t.get("LEVEL1_ID");
			level_id[1] = (Vector)body_t.get("LEVEL2_ID");
			level_id[2] = (Vector)body_t.get("LEVEL3_ID");
			level_id[3] = (Vector)body_t.get("LEVEL4_ID");
			level_id[4] = (Vector)body_t.get("LEVEL5_ID");
			level_id[5] = (Vector)body_t.get("LEVEL6_ID");
			level_id[6] = (Vector)body_t.get("LEVEL7_ID");
			level_id[7] = (Vector)body_t.get("LEVEL8_ID");
			level_id[8] = (Vector)body_t.get("LEVEL9_ID");
			level_id[9] = (Vector)body_t.get("LEVEL10_ID");

			Vector severityColumn = (Vector)body_t.get("SEVERITY");
			Vector disTypeColumn = (Vector)body_t.get("DISPLAY_TYPE");

			alarmIdColumn = (Vector)body_t.get("ALARM_ID");
			llocColumn = (Vector)body_t.get("LLOC");
			probIntColumn = (Vector)body_t.get("PROBCAUSE_INT");
			
			if (severityColumn == null || disTypeColumn == null) {
				if( TopoMapper.getInstance().isDebug())
				System.out.println("[EventPollingThread] severity/distype is null .. ignore");
				return;
			}
			
			SoundController soundController = SoundController.getInstance();

			Map clearAlarms = new HashMap();
			
			String key = null;
			int sev = 0, disType = 0;
			String alarmId = null;
			
			if (soundController.isGrade()){
				// Graded mode walks the rows from last to first, and the first severity 1–3 row
				// decides the outcome before returning.
				for (int i=severityColumn.size()-1; i>=0; i--){
					
					//display type이 clear가 아니면..
					disType = (Integer)disTypeColumn.elementAt(i);
					if (disType <= -1) {
						sev = (Integer)severityColumn.elementAt(i);
						key = getAlarmKey(i, sev);
		
						if (sev > 10) {
							
							clearAlarms.put(key, "");
							
						}
						
						alarmId = (String)alarmIdColumn.elementAt(i);
						
						//severity가 1,2,3 이면..
						if ((sev > 0) && (sev <4)){
							
							// Under policy 1 the sound follows the root node's overall alarm
							// instead of the row's own severity.
							int alarm = sev;
							
							if (soundController.getPolicy() == 1){
								alarm = AlarmModel.getInstance().getRootNode().getAlarm();
								
							}

							if (soundController.isValidKey(alarm, alarmId)){
								//종류가 다르더라도 우선순위가 높으면 소리를 변경하여야 한다.
								soundController.play(alarm);
								
								prevSeverity = alarm;
								currAudibleAlarmKey = key;									
								
								if (soundController.getPolicy() == 2){
									// Under policy 2 the sound is stopped again if a later row in
									// this batch already cleared the same key.
									if ( clearAlarms.get(currAudibleAlarmKey) != null){
										stopSiren();
									}
								}
								return;
								
							} else {
								// Under any policy other than 2, an invalid key stops the siren
								// and ends processing; under policy 2 the walk goes on to earlier
								// rows.
								if (soundController.getPolicy() != 2){
									
									//현재 발생한 severity가 최우선 severity와 다를 경우 
									//sound를 off시킴
									stopSiren();
									return;
								}								
								
							}
							
							
						}
					}
				}

				//Clear-Raise를 동시에 받은 경우 위 logic에서는 수행될 수 없기때문에
				//별도로 처리함..
				if (soundController.getPolicy() == 1){
					
					// Reached only when no row returned early. It compares the root alarm with the
					// last played severity: a root value of 0 or 4 stops the siren, and any other
					// value plays it if the key is valid.
					int alarm = AlarmModel.getInstance().getRootNode().getAlarm();
					
					if (prevSeverity != alarm){
						if ((alarm ==0) || (alarm ==4)){							
							stopSiren();
						} else {
							if (soundController.isValidKey(alarm, alarmId)){
								//종류가 다르더라도 우선순위가 높으면 소리를 변경하여야 한다.
								soundController.play(alarm);
								currAudibleAlarmKey = key;
								
								prevSeverity = alarm;
							} else {							
								//현재 발생한 severity가 최우선 severity와 다를 경우 
								//sound를 off시킴
								stopSiren();
							}
						}
					} 
					
				} else {
				
					// Outside policy 1, the sound stops if its key was cleared anywhere in this
					// batch.
					if (currAudibleAlarmKey != null){
						if ( clearAlarms.get(currAudibleAlarmKey) != null){
							stopSiren();
						}
					}
				}
			} 
			
			//alarm grade사용안함.. 각 alarm별 sound적용
			else {
				// Per-alarm mode walks the rows forward and plays by alarm id for severities 1–4.
				// It is silenced when a clear for the current key appeared earlier (at 363) or
				// anywhere in the batch (at 371).
				for (int i = 0; i < severityColumn.size(); i++){

					disType = (Integer)disTypeColumn.elementAt(i);
					
					if (disType <= -1) {
			        

						sev = ((Integer)severityColumn.elementAt(i)).intValue();
						
						key = getAlarmKey(i, sev);

						if (sev > 10) {
							clearAlarms.put(key, "");
						}
						
						//severity가 1,2,3,4 이면..
						if ((sev > 0) && (sev <= 4)){
							alarmId = (String)alarmIdColumn.elementAt(i);
							if (soundController.isValidKey(alarmId)){
								soundController.play(alarmId);
								prevSeverity = sev;
								currAudibleAlarmKey = key;
							}
							if ( clearAlarms.get(currAudibleAlarmKey) != null){
								soundController.play(null);
								currAudibleAlarmKey = null;
								prevSeverity = 0;
							}							
						}
					}
				}
				if (currAudibleAlarmKey != null && clearAlarms.get(currAudibleAlarmKey) != null) {
					soundController.play(null);
					currAudibleAlarmKey = null;
					prevSeverity = 0;
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Stops the sound and forgets the sounding key and severity, so later clears match nothing.
	 */
	private void stopSiren(){
		SoundController.getInstance().stop();
		currAudibleAlarmKey = null;
		prevSeverity = 0;		
	}
	
	private String currAudibleAlarmKey = "";
	private int prevSeverity = 0;
	private Vector[] level_id = null;
	private Vector alarmIdColumn = null;
	private Vector llocColumn = null;
	private Vector probIntColumn = null;
	
	/**
	 * Builds "dn,lloc,severity%10,alarmId,probcause" so a clear with severity 12 and a raise with
	 * severity 2 share a key. For example, level3=5, level4=2, level5=-1 gives dn "level3.5.2".
	 * With level3=-1, level1=4 and level2=1, the dn is "4.1", because the loop starts at level2
	 * and stops at the -1 in level3.
	 */
	private String getAlarmKey(int i, int severity){
		StringBuffer dn = new StringBuffer();
	
		//level3가 있는 경우에는 dn의 처음 시작은 level3 여야 한다 (TL1 Node의 경우)
		//level3가 없는 경우에(TL1 MSC의 경우) level3는 별도로 사용하면 안됨
		//이는 alarm tree상에서 첫 level의 아이콘(node type)을 처리하기 위한
		//logic..
		int depthIndex = 1;     //처음유형이 level3가 아닌 경우...
		
		int depth3 = ((Integer)level_id[2].get(i)).intValue();
		if (depth3 != -1){
			dn.append("level3");
			dn.append(".");
			dn.append(depth3);
			//처음유형이 level3 인경우
			depthIndex = 3;
		} else {
			//level 3가 -1인경우는 TL1 MSC의 경우이므로 처음의 level1이 처음이 된다
			dn.append(level_id[0].get(i));
		}

		int tmp = 0;
		// When level3 is present the loop starts at level4, so level1 and level2 are not part of
		// the key.
		for (int mi = depthIndex; mi < level_id.length; mi++){
			
			tmp = ((Integer)level_id[mi].get(i)).intValue();
			if (tmp == -1) break;
			dn.append(".");
			dn.append(tmp);
		}
		
		String nodeDn = dn.toString();

		return 	nodeDn + "," + llocColumn.get(i) + "," + (severity%10) + "," + alarmIdColumn.get(i) + "," +probIntColumn.get(i);
	}
		
	/**
	 * Synchronized with the loop's audit block. A second call before the loop consumes the flag
	 * overwrites targetDn.
	 */
	public synchronized void processAlarmAudit(String targetDn){		
		isSyncProcess = true;
		this.targetDn = targetDn;
	}	
	
	/**
	 * Listeners are called in registration order, and an exception from one does not stop the
	 * others.
	 */
	public void fireEvent(Map message){
		
		for (int i = 0; i < eventListenerList.size(); i++){
			try {
			    ((SVEventListener)eventListenerList.get(i)).receivedEvent(message);
			}catch(Exception ex){
			    ex.printStackTrace();
			}
		}		
	}

    public int getPollingInterval() {
        return pollingInterval;
    }

    public void setPollingInterval(int pollingInterval) {
        this.pollingInterval = pollingInterval;
    }
}
