/*
 * Loads NE data by running other handlers on the same request. It first runs the SysObjectID
 * handler from MyHandlerContainer, and for "tgw" or "sgw" types it then runs the SysName handler.
 * Each of these rewrites the BODY into an SNMP query and returns the reply. A non-OK reply is
 * returned with an ERROR_DESC added. Otherwise the level-3 record is written and a "Load NE Data"
 * event is fired through EventUtil. The caller receives the reply list from the last handler that
 * ran.
 */
package com.samsung.nms.mf.map;

import com.samsung.nms.db.cm.Cm_Level3_OSM;
import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.handler.MyHandlerContainer;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

public class GetNeInfoFromSys implements MyHandler {

	private boolean m_debug = false;
	
	@Override
	public void onMessage(Map message) {
	}

	@Override
	public AbstractList handleMessage(Map message) {
		
		AbstractList response = new Vector ();
		
		Map body  = (Map) message.get ("BODY");
		String sDn = (String) body.get ("NE_DN");
		LogUtil.info ("NE_DN = " + sDn);
		String neType = (String) body.get ("type");
		String userName = (String) body.get ("USER_NAME");
		try {
			MyHandlerContainer container = MyHandlerContainer.getInstance ();
			MyHandler handler = container.getMyHandler ("com.samsung.nms.mf.map.SysObjectID");
            
			// Both handlers get the caller's own message map. Keys that SysObjectID adds to the
			// BODY, such as COLUMN_NAME and COMMAND, are still present when SysName runs, and
			// SysName overwrites them.
			response = handler.handleMessage (message);
			Map resMsg = (Map) response.get (0);
			if (!((String) resMsg.get ("RESULT")).equals ("OK")) {
				LogUtil.info ("SysObjectID Fail....");
				LogUtil.info ("response=" + resMsg);
				
				resMsg.put ("ERROR_DESC", "Cannot load NE data");
				
            	return response;
			}			
			else {
				LogUtil.info ("SysObjectID Success...");
				LogUtil.info ("NE Type is -> " + neType);
				// A null "type" throws here. Like any exception in this block, it ends in the
				// catch, which returns the request itself with RESULT set to the exception text.
				if (neType.equalsIgnoreCase ("tgw") || neType.equalsIgnoreCase ("sgw")) {
					LogUtil.info ("Before SysName....");
					
					//get SysName
					handler = container.getMyHandler ("com.samsung.nms.mf.map.SysName");
					response = handler.handleMessage (message);
					
					resMsg = (Map) response.get (0);
					if (!((String) resMsg.get ("RESULT")).equals ("OK")) {
						LogUtil.info ("SysName Fail....");
						LogUtil.info ("response=" + resMsg);
						
						resMsg.put ("ERROR_DESC", "Cannot load NE data");
		            	
		            	return response;
					}					
					
					// The relabelled SysName reply is returned only after updateDB runs below the
					// try.
					resMsg.put ("MSG.NAME", "GetNeInfoFromSys");
					
					
				} else {
					LogUtil.info ("NE Type is others...");
					updateDB (sDn, 0, userName);
					resMsg.put ("MSG.NAME", "GetNeInfoFromSys");
					
					return response;
				}
			}
		} catch (Exception e) {
			LogUtil.warning (e);
			
			response = new Vector ();			
			message.put ("RESULT", e.toString ());
			response.add (message);
        	return response;
		}		
		
		updateDB (sDn, 0, userName);

		
		return response;
	}
	
	/**
	 * Both calls here pass initState 0, so the event text is "Load NE Data - Success". The method
	 * writes a level-3 record holding only the three ids and logs the result. It then fires the
	 * event whatever the DB outcome, with the DN padded to ten entries with -1 as
	 * fireEmsNotification needs. reserved_int 1005 gives the event the source "EMS1005".
	 */
	private void updateDB (String sDn, int initState, String userName) {
		int[] iDn = CmHelper.getIntDnFromStrDn (sDn);
		String		init = "";
		
		if (initState == 0) 
			init = "Success";
		else
			init = "Fail";

		Cm_Level3_OSM tNE = new Cm_Level3_OSM ();
		tNE.setLevel1Id(iDn[0]);
     	tNE.setLevel2Id(iDn[1]);
     	tNE.setLevel3Id(iDn[2]);
		SQLResult SQLR = DbCmOSM.setCmLevel3 (userName, tNE);
		
		if (SQLR.result == DbCommon.DB_SUCC) 
			LogUtil.info ("DB UPDATE SUCCESS !!!");
		else
			LogUtil.info ("DB UPDATE FAIL !!!");
		
		int[] dn = new int[10];
		dn[0] = iDn[0];dn[1] = iDn[1];dn[2] = iDn[2];
		dn[3] = -1;dn[4] = -1;dn[5] = -1;dn[6] = -1;dn[7] = -1;dn[8] = -1;dn[9] = -1;

		EventUtil.fireEmsNotification (dn, 2, -1, 6, -1, "Load NE Data - " + init, "N/A", 1005, "initState=" + initState);
		
		LogUtil.info ("After fireEmsNotification !!!");
	}

}
