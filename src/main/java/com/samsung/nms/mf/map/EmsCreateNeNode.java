/*
 * Creates a level-3 (NE) configuration record from a request body through DbCmOSM.setCmLevel3,
 * after checking that each given IP address is not already in use. The body's fields are copied
 * into a Cm_Level3_OSM, with the SNMP settings added only when protocolType is SNMP. On success it
 * writes the command log, fires an EMS "created" notification for the new node and, for SNMP
 * nodes, sends a configuration "add" event over RMI. The request map itself is changed in place
 * and returned as the only element of the list, with RESULT set to OK, NOTOK, FAIL or the
 * exception text.
 */
package com.samsung.nms.mf.map;

import com.samsung.nms.db.cm.Cm_Level3_OSM;
import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

public class EmsCreateNeNode implements MyHandler
{
    /**
     * Logger named after the proc.name system property.
     */
    Logger log;
    public EmsCreateNeNode()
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
	
			response = new Vector();

			Cm_Level3_OSM tNE = new Cm_Level3_OSM();

            // body values to data
			tNE.setLevel1Id((Integer)body.get("LEVEL1_ID"));
			tNE.setLevel2Id((Integer)body.get("LEVEL2_ID"));
			tNE.setEmsAlias((String)body.get("alias"));
			tNE.setLocationInfo((String)body.get("locationInfo"));
			tNE.setType((String)body.get("nodeType"));
			tNE.setVersion((String)body.get("version"));
			tNE.setDualState((Integer)body.get("dualState"));

// These flags are static, so debug and trace output turns on for every DbCommon user until they
// are reset before this method returns.
DbCommon._DB_DEBUG_ = 1;
DbCommon._DB_TRACE_ = 1;

			String tmpIP = "";

			// An empty IP1 skips both the in-use check and the setter, so the record's first
			// address stays unset; a missing IP1 key throws here and ends in the catch block.
			if (! ((String)body.get("IP1")).equals(""))
			{
				tmpIP = (String)body.get("IP1");
				SQLResult sqlResult = DbCmOSM.ipExistence(tmpIP);
				// A positive FRV_int from ipExistence rejects the request with NOTOK before
				// anything is stored, and this path writes no LogWriter entry.
				if(sqlResult.FRV_int > 0)
				{
					body.put("ERROR_STATUS", "FAIL");
					message.put("RESULT", "NOTOK");
					message.put("ERROR_DESC", "The IP address is already used.");
					response.add(message);

					return response;
				}
				
				tNE.setIpAddr1(tmpIP);
			}

			// IP2 gets the same check, so a second address already in use rejects the request even
			// after IP1 has passed.
			if (! ((String)body.get("IP2")).equals(""))
			{
				tmpIP = (String)body.get("IP2");
				SQLResult sqlResult = DbCmOSM.ipExistence(tmpIP);
				if(sqlResult.FRV_int > 0)
				{
					body.put("ERROR_STATUS", "FAIL");
					message.put("RESULT", "NOTOK");
					message.put("ERROR_DESC", "The IP address is already used.");
					response.add(message);

					return response;
				}
				
				tNE.setIpAddr2(tmpIP);
			}
			
			tNE.setSwitchOver((Integer)body.get("switchOver"));
			tNE.setInitState((Integer)body.get("initState"));

			tNE.setPingState1((Integer)body.get("pingState1"));
			tNE.setPingState2((Integer)body.get("pingState2"));

			String protocol = (String)body.get("protocolType");
			tNE.setProtocolType(protocol);

			if (protocol.equalsIgnoreCase("SNMP"))
			{
				tNE.setGetCommunity((String)body.get("getCommunity"));
				tNE.setSetCommunity((String)body.get("setCommunity"));
				// snmpPort arrives as a String and is parsed, while the other numeric fields are
				// cast from Integer; a non-numeric port throws NumberFormatException into the
				// catch block.
				tNE.setSnmpPort(Integer.parseInt((String)body.get("snmpPort")));
				tNE.setSnmpVersion((Integer)body.get("snmpVersion"));
				tNE.setSnmpConnState((Integer)body.get("snmpConnState"));
				tNE.setMibName((String)body.get("mibName"));
				tNE.setTimeout((Integer)body.get("timeOut"));
			}

    		SQLResult SQLR = DbCmOSM.setCmLevel3((String)message.get("LOGIN_ID"), tNE);
			log.info("PROTOCOL_TYPE : " + body.get("protocolType"));
    		
// Reset here on the normal path; the finally block repeats it, so early returns and exceptions
// also turn the flags off.
DbCommon._DB_DEBUG_ = 0;
DbCommon._DB_TRACE_ = 0;
			if(SQLR.result == DbCommon.DB_SUCC)
			{
				log.info("SUCCESS !!!");

				message.put("RESULT", "OK");
				message.put("RETURN_ID", new Integer(SQLR.FRV_int));
                LogWriter.addLog( message);

                //--- Event Handler
                int[] dn = {tNE.getLevel1Id(), tNE.getLevel2Id(), -1, -1, -1, -1, -1, -1, -1, -1};
                // Dotted id of the new node built with FRV_int as the last part, e.g. level ids 4
                // and 2 with FRV_int 17 give "4.2.17".
                String strDn= tNE.getLevel1Id() +"."+ tNE.getLevel2Id() +"."+ SQLR.FRV_int;
    			EventUtil.fireEmsNotification(
			        dn,
                    2, // severity
                    -1, // probableCauseId
                    6, // objectType
                    -1, // trendIndication
                    "CREATED NE NODE ( "+body.get("alias")+" )", // addInfo
                    "N/A", // specificProblems
                    1001, // eventId
                    strDn // objectInstance
				);

				//--- Add Configuration Event
			    if (protocol.equalsIgnoreCase("SNMP"))
                {
                    // RmiHelper is initialised with the URL looked up for "ni.snmp" before
                    // fireNeConfigNoti is called.
                    RmiHelper.init(RmiHelper.findURL("ni.snmp"));
                    EventUtil.fireNeConfigNoti(strDn, "add");
                }

				log.info("After fireEmsNotification !!!");
			}
			else
			{
				log.info("FAIL !!!");
				body.put("ERROR_STATUS", "FAIL");

				message.put("RESULT", "FAIL");
				LogWriter.addLog( message);
			}
			response.add(message);
		}
		catch (Exception e)
		{
			LogUtil.warning(e);

			// A fresh list is built so nothing added in the try block remains, and RESULT carries
			// the exception text instead of OK or FAIL.
			response = new Vector();
			body.put("ERROR_STATUS", "FAIL");
			message.put("RESULT", e.toString());
			response.add(message);
		}
		finally
		{
DbCommon._DB_DEBUG_ = 0;
DbCommon._DB_TRACE_ = 0;
		}

		return response;

	}
}
