/*
 * Deletes a node given by a dotted DN and a LEVEL number. Levels 2 to 6 map to the DbCmOSM deletes
 * for configuration levels 1 to 5, and for levels 2 to 4 a successful delete also clears alarms in
 * DbFm. On success it writes the command log, sends a "remove" configuration event for SNMP NEs
 * and fires an EMS "deleted" notification addressed to the parent. The request map comes back as
 * the only element of the list, with RESULT set to OK, FAIL or the exception text.
 */
package com.samsung.nms.mf.map;

import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiSessionImpl;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

public class EmsDeleteNode implements MyHandler
{
    Logger log;
    public EmsDeleteNode()
    {
        this.log = Logger.getLogger(System.getProperty("proc.name"));      
    }
	public void onMessage(Map message)
	{
	}
	private boolean m_debug = false;

	public AbstractList handleMessage(Map message)
	{
		

		AbstractList response = null;

		Map body = (Map)message.get("BODY");

		try 
		{	
			// cmd logging
			CmHelper.getLogHash(body);
			// dn print
			log.info("LEVEL : " + body.get("LEVEL"));
			log.info("DN : " + body.get("DN"));

			response = new Vector();

			String strDn = (String)body.get("DN");
			// The DN needs at least as many parts as the level uses, e.g. LEVEL 4 needs three as
			// in "4.2.17"; fewer parts throw ArrayIndexOutOfBoundsException into the catch block.
			int[] dn = CmHelper.getIntDnFromStrDn(strDn);

			String protocol = (String)body.get("protocolType");

			String sLevel = "";

			SQLResult SQLR = null;
            SQLResult SQLResp = null;

			// LEVEL is read through toString, so it may arrive as an Integer or as a numeric
			// String.
			switch (Integer.parseInt(body.get("LEVEL").toString()))
			{

			case 2:
				SQLR = DbCmOSM.delCmLevel1(dn[0]);
                if (SQLR.result == DbCommon.DB_SUCC)
                    SQLResp=DbFm.updAlarmsToClear(dn[0],-1,-1,-1,-1,-1,-1,-1,-1,-1);
				sLevel = "Network";	
				break;
			case 3:
				SQLR = DbCmOSM.delCmLevel2(dn[0], dn[1]);
                if (SQLR.result == DbCommon.DB_SUCC)
                    SQLResp=DbFm.updAlarmsToClear(dn[0],dn[1],-1,-1,-1,-1,-1,-1,-1,-1);
				sLevel = "Network";
				break;
			case 4:
				log.info("Delete NE Node Level 4 !!!");
				SQLR = DbCmOSM.delCmLevel3(dn[0], dn[1], dn[2]);
                if (SQLR.result == DbCommon.DB_SUCC)
                    SQLResp=DbFm.updAlarmsToClear(dn[0],dn[1],dn[2],-1,-1,-1,-1,-1,-1,-1);
				// Only level 4 sets "NE", which later gates the SNMP configuration event; levels 5
				// and 6 leave sLevel empty, so their event text reads "DELETED  NODE".
				sLevel = "NE";
				break;
			case 5:
				SQLR = DbCmOSM.delCmLevel4(dn[0], dn[1], dn[2], dn[3]);
				break;
			case 6:
				SQLR = DbCmOSM.delCmLevel5(dn[0], dn[1], dn[2], dn[3], dn[4]);
				// Any other LEVEL leaves SQLR null, so the result check below throws and the catch
				// block reports it.
				break;
			}

			// Alarm clearing above runs only when the delete succeeds.
			if(SQLR.result == DbCommon.DB_SUCC)
			{
				log.info("SUCCESS !!!");

				//--- Add Configuration Event
				if(sLevel.equals("NE") && protocol.equalsIgnoreCase("SNMP"))
                {
                    RmiHelper.init(RmiHelper.findURL("ni.snmp"));
                    EventUtil.fireNeConfigNoti(
                        ("" + dn[0] + "." + dn[1] + "." + dn[2]), "remove");
                }

				message.put("RESULT", "OK");
				message.put("DN", (String)body.get("DN"));
                LogWriter.addLog( message);

                //--- Event Handler
				int[] intDn = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
				// The event DN is the parent's: a one-part DN (a network) becomes {-2, -2, -2, -1,
				// ...}, and longer ones drop their last part, so "4.2.17" gives {4, 2, -1, ...}.
				if (dn.length == 1)
				{
					intDn[0] = -2;
					intDn[1] = -2;
					intDn[2] = -2;
				}
				else
					System.arraycopy(dn, 0, intDn, 0, dn.length-1);

    			// eventId 1002 is used here for deletions, where the create handlers use 1001.
    			EventUtil.fireEmsNotification(
			        intDn,
                    2, // severity
                    -1, // probableCauseId
                    6, // objectType
                    -1, // trendIndication
                    ( "DELETED "+sLevel+" NODE ( "+body.get("alias")+" )"), // addInfo
                    "N/A", // specificProblems
                    1002, // eventId
                    ((String)body.get("DN")) // objectInstance
				);

				log.info("After fireEmsNotification !!!");
			}
			else
			{
				log.info("FAIL !!!");
				body.put("ERROR_STATUS", "FAIL");

				message.put("RESULT", "FAIL");
				LogWriter.addLog( message );
			}
			response.add(message);
		}
		catch (Exception e)
		{
			log.warning(e.toString());

			// The rebuilt list holds only the request map, with RESULT set to the exception text.
			response = new Vector();
			body.put("ERROR_STATUS", "FAIL");
			message.put("RESULT", e.toString());
			response.add(message);
		}

		return response;

	}

	private void requestClearHistoryAlarms(Map body)
	{
		Hashtable newMsg = new Hashtable();
		newMsg.put("NE.TYPE", "OS7x");
		newMsg.put("NE.VERSION", "v1");
		newMsg.put("NE.ID", "ssNe");
		newMsg.put("MSG.TYPE", "hashtable");
		newMsg.put("MSG.VERSION", "v1");
		newMsg.put("MSG.NAME", "clearHistoryAlarms");

		newMsg.put("BODY", body);

		log.info(newMsg.toString());

	
	
		try
		{
			RmiHelper.send(RmiHelper.findURL("mf.audit"), newMsg, (RmiSessionImpl) null);
			log.info("After requestClearHistoryAlarms.....");
		}
		catch (Exception e)
		{
			log.warning(e.toString());
		}
	
	}

	

}
