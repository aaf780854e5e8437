/*
 * Reads an NE's SNMP sysObjectID to identify its vendor. makeMessage turns the request into a
 * single-column version 1 GET, and handleMessage sends it over RMI to "ni.snmp". On an OK reply,
 * the enterprise number is looked up in a fixed table to get a vendor name. updateDB then writes
 * the level-3 record and fires a "Modified Ne Node" event carrying the vendor name, but only if
 * the write succeeds. The reply list is returned to the caller in every case.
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

public class SysObjectID implements MyHandler {

	/**
	 * Column name and SNMP type code that makeMessage places in the request.
	 */
	String name = "sysObjectID";
	int type = 6;
	
	@Override
	public void onMessage(Map message) {

	}

	@Override
	public AbstractList handleMessage(Map message) {
		LogUtil.info ("SysObjectID :: Start...");
		
		AbstractList response = new Vector ();
		Map body  = (Map) message.get ("BODY");
		String neDn = (String) body.get ("NE_DN");
		String userName = (String) body.get ("USER_NAME");
		
		// The caller's message is changed in place. GetNeInfoFromSys passes this same map on to
		// SysName afterwards.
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
            
			resName = (String) resNameVector.get (0);
			valueVector = (Vector) body.get (resName);
			
			// A null value vector skips both the DB update and the event, but the OK reply is
			// still returned.
			if (valueVector != null) {
				String vendorName = "";
				// The value must be an int[] OID with at least seven elements, or the cast or
				// index throws and the catch marks the reply NOK. For example, 236 at index 6
				// selects that case's name. An unmatched number is logged and leaves vendorName
				// empty.
				Object value = valueVector.get (0);
				
				// element 6 of the OID is the enterprise number
				switch (((int[]) value)[6]) {
					case 7569:
						vendorName = "Convedia Corporation";
						break;
					case 236:
						vendorName = "SAMSUNG Electronics";
						break;
					case 9234:
						vendorName = "Snowshore Networks Inc";
						break;
					case 3375:
						vendorName = "F5 Labs, Inc.";
						break;
					case 6431:
						vendorName = "BroadSoft, Inc.";
						break;
					case 6649:
						vendorName = "NewGrid Technology Inc.";
						break;
					default :
						LogUtil.info (">> Unknown SysObjectID : " + ((int[]) value)[6]);
						break;
						
				}
				
				LogUtil.info (">> Vendor Name = " + vendorName);
				updateDB (neDn, vendorName, userName);
			}
        } catch (Exception e) {
            LogUtil.warning (e);
            // The reply is marked NOK only when the send returned a map. If the send itself threw,
            // the empty list is returned.
            if (!response.isEmpty () && response.get (0) instanceof Map) {
                ((Map) response.get (0)).put ("RESULT", "NOK");
            }
            return response;
        }
		
		LogUtil.info ("SysObjectID :: End...");
		return response;
	}
	
	void makeMessage (Map message) {
		try {
			Map body  = (Map) message.get ("BODY");
			
	        body.put ("VERSION", new Integer (1));
			body.put ("COMMAND", new Integer (SnmpCommand.GET));
			body.put ("TIMEOUT", new Integer (10000));
			
			message.put ("NE.TYPE", "ss");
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
	
	/**
	 * vendorName is not stored in the record, which holds only the three ids. It appears only in
	 * the event's reserved string, which is just "vendorName=" for an unknown vendor. The DN is
	 * padded to ten entries with -1 for fireEmsNotification. reserved_int 1003 gives the event the
	 * source "EMS1003".
	 */
	private void updateDB (String sDn, String vendorName, String userName) {
		int[] iDn = CmHelper.getIntDnFromStrDn (sDn);
		
		Cm_Level3_OSM tNE = new Cm_Level3_OSM ();
		tNE.setLevel1Id(iDn[0]);
     	tNE.setLevel2Id(iDn[1]);
     	tNE.setLevel3Id(iDn[2]);
		SQLResult SQLR = DbCmOSM.setCmLevel3 (userName, tNE);
		
		if (SQLR.result == DbCommon.DB_SUCC) {
			LogUtil.info("DB UPDATE SUCCESS !!!");

			int[] dn = new int[10];
			dn[0] = iDn[0];dn[1] = iDn[1];dn[2] = iDn[2];
			dn[3] = -1;dn[4] = -1;dn[5] = -1;dn[6] = -1;dn[7] = -1;dn[8] = -1;dn[9] = -1;

			EventUtil.fireEmsNotification (dn, 2, 99, 6, -1, "Modified Ne Node", "N/A", 1003, "vendorName=" + vendorName);

			LogUtil.info ("After fireEmsNotification !!!");
		} else {
			LogUtil.info("DB UPDATE FAIL !!!");
		}
	}
}
