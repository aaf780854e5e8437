/*
 * Creates a level-2 subnetwork under the network given by LEVEL1_ID, from alias, locationInfo and
 * nodeType, through DbCmOSM.setCmLevel2. On success it sets RESULT to OK and RETURN_ID, writes the
 * command log and fires an EMS notification. On failure it sets RESULT to FAIL and ERROR_STATUS in
 * the body. Unlike the NE and network handlers, it leaves the DbCommon debug flags untouched.
 */
package com.samsung.nms.mf.map;

import com.samsung.nms.db.cm.Cm_Level2_OSM;
import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

public class EmsCreateSubnetworkNode implements MyHandler
{
    Logger log;
    public EmsCreateSubnetworkNode()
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
			log.info("LEVEL1_ID : " + body.get("LEVEL1_ID"));
			log.info("ALIAS : " + body.get("alias"));
			log.info("LOCATION : " + body.get("locationInfo"));
			log.info("TYPE : " + body.get("nodeType"));

			response = new Vector();

			Cm_Level2_OSM tSubnet = new Cm_Level2_OSM();

            // body values to data
			tSubnet.setLevel1Id((Integer)body.get("LEVEL1_ID"));
			tSubnet.setEmsAlias((String)body.get("alias"));
			tSubnet.setLocationInfo((String)body.get("locationInfo"));
			tSubnet.setType((String)body.get("nodeType"));

    		SQLResult SQLR = DbCmOSM.setCmLevel2((String)message.get("LOGIN_ID") , tSubnet);
			
			if(SQLR.result == DbCommon.DB_SUCC)
			{
				log.info("SUCCESS !!!");

				message.put("RESULT", "OK");
				message.put("RETURN_ID", new Integer(SQLR.FRV_int));
                LogWriter.addLog( message);

                //--- Event Handler
                int[] dn = {tSubnet.getLevel1Id() , -1, -1, -1, -1, -1, -1, -1, -1, -1};
    			EventUtil.fireEmsNotification(
			        dn,
                    2, // severity
                    -1, // probableCauseId
                    6, // objectType
                    -1, // trendIndication
                    ( "Created Network Node ( "+body.get("alias")+" )"), // addInfo
                    "N/A", // specificProblems
                    1001, // eventId
                    ("iD="+SQLR.FRV_int+",alias="+body.get("alias")+ ",locationInfo=" + body.get("locationInfo")+ ",nodeType=" + body.get("nodeType")) // objectInstance
				);

				log.info("After fireEmsNotification !!!");
			}
			else
			{
				log.info("FAIL !!" + SQLR.result);
				body.put("ERROR_STATUS", "FAIL");

				message.put("RESULT", "FAIL");
				LogWriter.addLog( message);
			}
			response.add(message);
		}
		catch (Exception e)
		{
			log.warning(e.toString());

			// The rebuilt list holds only the request map, whose RESULT carries the exception
			// text.
			response = new Vector();
			body.put("ERROR_STATUS", "FAIL");
			message.put("RESULT", e.toString());
			response.add(message);
		}

		return response;

	}
}
