/*
 * Packs seven caller values and a fixed MANAGER value of "Security" into a Hashtable and passes it
 * to JobHistoryMgr.addLog as one history entry.
 */
package com.samsung.nms.ui.common.sm.lib;

import com.samsung.nms.ui.common.sm.jobhistorymgr.JobHistoryMgr;

import java.util.Hashtable;

public class SmOperationLog
{
	public SmOperationLog( )
	{
	}
	
	public void log(String userid, String dn, String sAction, String sIpAddr, String head, String body, String result)
	{
		// Hashtable rejects null values, so any null argument throws NullPointerException before
		// addLog runs.
		Hashtable log_hash = new Hashtable();

		log_hash.put("LOGIN_ID"   , userid);
		log_hash.put("TARGET"     , dn);
		log_hash.put("MANAGER"    , "Security");
		log_hash.put("ACTION"     , sAction);
		log_hash.put("CLIENT_IP"  , sIpAddr);
		log_hash.put("CMD_HEAD"   , head);
		log_hash.put("CMD_BODY"   , body);
		log_hash.put("RESULT"     , result);
		
		JobHistoryMgr.addLog(log_hash);
	}
}
