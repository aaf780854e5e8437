/*
 * Reads an NE's SNMP sysName and stores it as the NE's alias. makeMessage rewrites the request
 * into a single-column version 1 GET. handleMessage sends it over RMI to the "ni.snmp" endpoint
 * and, on an OK reply, passes the first returned value to updateDB, which writes it into the
 * level-3 record. The reply list goes back to the caller whether or not the DB write succeeds.
 */
package com.samsung.nms.mf.map;

import com.samsung.nms.db.cm.Cm_Level3_OSM;
import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.message.snmp.SnmpCommand;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

public class SysName implements MyHandler {

	/**
	 * Column name and SNMP type code that makeMessage places in the request.
	 */
	String name = "sysName";
	int type = 4;
	
	
	@Override
	public void onMessage(Map message) {

	}

	@Override
	public AbstractList handleMessage(Map message) {
		LogUtil.info ("SysName :: Start...");
		
		
		AbstractList response = new Vector ();
		Map body  = (Map) message.get ("BODY");
		String neDn = (String) body.get ("NE_DN");
		String userName = (String) body.get ("USER_NAME");
		
		// makeMessage changes the caller's message in place, so the caller sees the SNMP fields
		// afterwards.
		makeMessage (message);
		try {
			response = RmiHelper.send (RmiHelper.findURL("ni.snmp"), message);
			Map resMsg = (Map) response.get (0);
			if (!((String) resMsg.get ("RESULT")).equals ("OK")) { 
				LogUtil.info ("Response NOK");
				return response;
			} 
			
            body = (Map) resMsg.get ("BODY");
            Vector resNameVector = (Vector) body.get ("COLUMN_NAME");
            Vector valueVector = null;
            String resName = null;
            
			// The value vector is looked up under the reply's first COLUMN_NAME entry, and only
			// its element 0 is read. A missing value vector skips the DB update but still returns
			// the OK reply.
			resName = (String) resNameVector.get (0);
			valueVector = (Vector) body.get (resName);
			if (valueVector != null) {
				Object value  = valueVector.get (0);
				// The value is cast to byte[] and decoded with the platform default charset. Any
				// other type throws ClassCastException, and the catch below marks the reply NOK.
				updateDB (neDn, new String ((byte[]) value), userName);
			} else {
				LogUtil.info ("SysName : valueVector is null...");
			}
        } catch (Exception e) {
            LogUtil.warning (e);
            // On exception the response gathered so far is returned, which is an empty Vector if
            // the send itself failed, and an OK reply is marked NOK.
            if (!response.isEmpty () && response.get (0) instanceof Map) {
                ((Map) response.get (0)).put ("RESULT", "NOK");
            }
            return response; 
        }
        
        LogUtil.info ("SysName :: End...");
		return response;
	}

	/**
	 * Sets the BODY to an SNMP version 1 GET with TIMEOUT 10000, one request column taken from the
	 * fields, and row index "0". Also sets the NE type to "ss" and the NE version to "v1".
	 * Failures are only logged, so the message may be sent partly filled.
	 */
	void makeMessage (Map message) {
		try {
			Map body  = (Map) message.get("BODY");
			
	        body.put ("VERSION", new Integer (1));
			body.put ("COMMAND", new Integer (SnmpCommand.GET));
			body.put ("TIMEOUT", new Integer (10000));
			
			message.put("NE.TYPE", "ss");
			message.put ("NE.VERSION", "v1");
			
			Vector nameVector = new Vector ();
			nameVector.add (name);
			body.put ("COLUMN_NAME", nameVector);
			
			Vector typeVector = new Vector ();
			typeVector.add (new Integer (type));
			body.put ("COLUMN_TYPE", typeVector);			
			
			Vector indexVector = new Vector ();
			indexVector.add ("0");
			body.put ("ROW_INDEX", indexVector);
		} catch (Exception e) {
			LogUtil.warning (e);
		}
	}
	
	private void updateDB (String sDn, String sysName, String userName) {

		int[] iDn = CmHelper.getIntDnFromStrDn (sDn);

		Cm_Level3_OSM tNE = new Cm_Level3_OSM ();
		tNE.setLevel1Id(iDn[0]);
     	tNE.setLevel2Id(iDn[1]);
     	tNE.setLevel3Id(iDn[2]);
		tNE.setSysAlias(sysName);
		
		// The static debug and trace flags are raised only around this write, and without the lock
		// that EmsSaveNodeLocation takes.
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;
		SQLResult SQLR = DbCmOSM.setCmLevel3(userName, tNE);
		DbCommon._DB_DEBUG_ = 0;
		DbCommon._DB_TRACE_ = 0;
		
		if (SQLR.result == DbCommon.DB_SUCC) 
			LogUtil.info("DB UPDATE SUCCESS !!!");
		else
			LogUtil.info("DB UPDATE FAIL !!!");
	}
}
