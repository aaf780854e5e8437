package com.samsung.nms.event;

import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.fm.Fm_T_Listener;
import com.samsung.nms.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Event Generation Class 
 * 
 * 
  */
public class EventGen {

	/**
	 * A new formatter on each call, because SimpleDateFormat must not be shared across threads.
	 */
	private static String getDate() {
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String DATE = new String(formatter.format(date));
		return DATE;	
	}
	/**
	 * MF_Event Insert
	 * 
	 * @param alarm Fm_T_Listener   class
	 */
	public synchronized static void Insert(Fm_T_Listener alarm)	{
		DbFm.insEventToListenerAutoCommit(alarm);
		return; 
	}

	/**
	 * Force Logout by Operator
	 * 
	 * @param iSessionId int
	 */
	public static void OperForceLogout(int iSessionId)	{
		// An empty flag and dn send one force-logout event with all ten levels at -1.
		OperForceLogout(iSessionId, "","");
	}

	public static void OperForceLogout(int iSessionId, String dn)	{
		OperForceLogout(iSessionId, "",dn);
	}

	/**
	 * Force Logout by Operator
	 * 
	 * @param iSessionId int
	 * @param flag String
	 * @param dn String
	 */
	public static void OperForceLogout(int iSessionId, String flag, String dn)	{
		
		String alarmId = "3002";
		int reservedInt = 0; 
		
		if (flag.equals("")) {
			reservedInt = 3002;			// All...
		} else {
			reservedInt = 3005;			// Some SubscriberID..
		}
		// Ten slots for d1..d10; unused slots stay -1.
		int[] levels = { -1, -1, -1, -1, -1, -1,-1,-1,-1,-1 };
		
		// check dn ... 
		int[] intDn = null;
		// Example: dn "1.2.3" gives d1=1, d2=2, d3=3, others -1. An empty or null dn, or any
		// non-numeric part, throws here and leaves all levels -1.
		try {
			String[] dns = dn.split("\\.");
			if (dns.length > 0) {
				intDn = new int[dns.length];
				for (int i=0; i<dns.length;i++) {
					intDn[i] = Integer.parseInt(dns[i]);
				}
			}
		} catch (Exception e) {
			intDn = null;
		}
		if (intDn != null ) {
			for (int i=0; i<intDn.length;i++) {
				levels[i] = intDn[i];
				LogUtil.severe("Levels : " + levels[i]);
			}
		}
		
		String reserve_str = "";
		
		// A session id of -1 addresses all clients.
		if (iSessionId == -1) {
			reserve_str = "client_id=all"; 
		} else {
			reserve_str = "client_id="+iSessionId;
		}

		LogUtil.severe("OperForceLogout() :: Client = " + iSessionId);
		Fm_T_Listener alarm = new Fm_T_Listener(
				-1.0,  						// objectID
				"nms"    ,					// objectClass
				"v1",               		// objectType
				"forced logout", 			// sysid
				levels[0],               	// d1
				levels[1],               	// d2
				levels[2],               	// d3
				levels[3],               	// d4
				levels[4],               	// d5
				levels[5],               	// d6
				levels[6],               	// d7
				levels[7],               	// d8
				levels[8],               	// d9
				levels[9],               	// d10
				"N/A",            			// ver 
				"N/A",                   	// ldn
				2,                          // severity   2
				98,                         // category   98(Operator) 
				getDate(),                  // eventTime
				6,                   		// serverity  Normal(6)
				-1,                         // typeID   
				12,							// eventTypeID  OPERATION_LOG
				alarmId,                    // internalID
				-1,                         // stateID 
				"FORCE LOGOUT ("+iSessionId+")",   	// message
				"N/A",                      // agentName 
				1,							// alarm_zone : Event zone..
				reservedInt,				// 3002 (전체 강제 로그아웃) .. 3005.. sub id...
				reserve_str					// client id or all
			);
		Insert(alarm);
		LogUtil.severe("OperForceLogout() ::  Completed...");
	}
	
	/**
	 * Class, type and sysid are given as "-1".
	 */
	public static void EMSserverStartup()	{
		
		String alarmId = "3003";
		
		LogUtil.severe("EMS Server Startup Message :: ");

		Fm_T_Listener alarm = new Fm_T_Listener(
				-1.0,  						// objectID
				"-1",             			// objectClass
				"-1",                     	// objectType
				"-1", 						// sysid
				-1,                     	// d1
				-1,                     	// d2
				-1,                     	// d3
				-1,                    		// d4
				-1,                    		// d5
				-1,                     	// d6
				-1,              			// d7
				-1,                     	// d8
				-1,                     	// d9
				-1,                     	// d10
				"N/A",            			// ver 
				"N/A",                   	// ldn
				2,                          // severity   2
				98,                         // category   98(Operator) 
				getDate(),             		// eventTime
				6,                   		// serverity  Normal(6)
				-1,                         // typeID  
				12,							// eventTypeID  OPERATION_LOG
				alarmId,                    // internalID
				-1,                         // stateID 
				"EMS SERVER START",    	// message
				"N/A",                      // agentName 
				1,							// alarm_zone : Event zone..
				3003,						// reservedINT
				"mf_sm"						// reservedSTR
			);
		Insert(alarm);
		LogUtil.severe("EMSserverStartup() ::  Completed...");
		return; 
	}
	
}
