/*
 * Records one user operation by putting its fields into a hashtable under fixed keys, with MANAGER
 * always set to General, and handing it to JobHistoryMgr.addLog.
 */
package com.samsung.nms.ui.common.gm.lib;

import com.samsung.nms.ui.common.sm.jobhistorymgr.JobHistoryMgr;

import java.util.Hashtable;

/**
 * Operation Log
 */
public class GmOperationLog {

	public void log(String userid, String dn, String sAction, String sIpAddr,
			String head, String body, String result) {
		// Hashtable rejects null values, so a null argument throws before anything is logged.
		Hashtable log_hash = new Hashtable();
		log_hash.put("LOGIN_ID", userid);
		log_hash.put("TARGET", dn);
		log_hash.put("MANAGER", "General");
		log_hash.put("ACTION", sAction);
		log_hash.put("CLIENT_IP", sIpAddr);
		log_hash.put("CMD_HEAD", head);
		log_hash.put("CMD_BODY", body);
		log_hash.put("RESULT", result);

		JobHistoryMgr.addLog(log_hash);
	}

}
