/*
 * Creates a top-level (level-1) network node from the body's alias and locationInfo through
 * DbCmOSM.setCmLevel1. On success it writes the command log and fires an EMS "created"
 * notification. The request map is returned as the only element of the list, with RESULT set to
 * OK, FAIL or the exception text, and ERROR_STATUS set in the body on failure.
 */
package com.samsung.nms.mf.map;

import com.samsung.nms.db.cm.Cm_Level1_OSM;
import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

public class EmsCreateNetworkNode implements MyHandler
{
    Logger log;
    public EmsCreateNetworkNode()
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

			log.info("ALIAS : " + body.get("alias"));
			log.info("LOCATION : " + body.get("locationInfo"));

			response = new Vector();

			Cm_Level1_OSM tNetwork = new Cm_Level1_OSM();
			String sAlias = (String)body.get("alias");
			
            // group message to data
			tNetwork.setEmsAlias(sAlias);
			tNetwork.setLocationInfo((String)body.get("locationInfo"));

DbCommon._DB_DEBUG_ = 1;
DbCommon._DB_TRACE_ = 1;

    		SQLResult SQLR;
    		// The inner finally resets the static DB debug flags even when setCmLevel1 throws,
    		// before the outer catch reports the error.
    		try
    		{
    			SQLR = DbCmOSM.setCmLevel1((String)message.get("LOGIN_ID") , tNetwork);
    		}
    		finally
    		{
DbCommon._DB_DEBUG_ = 0;
DbCommon._DB_TRACE_ = 0;
    		}
			if(SQLR.result == DbCommon.DB_SUCC)
			{
				log.info("SUCCESS !!!");

				message.put("RESULT", "OK");
				// FRV_int goes back to the caller as RETURN_ID and is reused as the iD in the
				// event's objectInstance.
				message.put("RETURN_ID", new Integer(SQLR.FRV_int));
                LogWriter.addLog( message);

                //--- Event Handler
                int[] dn = {-2, -2, -2, -1, -1, -1, -1, -1, -1, -1};
 
    			// The -2 entries in the first three DN slots mark a network-level event, the same
    			// marker EmsDeleteNode uses when a network is removed; objectInstance reads e.g.
    			// "iD=5,alias=A,locationInfo=B" for FRV_int 5.
    			EventUtil.fireEmsNotification(
			        dn,
                    2, // severity
                    -1, // probableCauseId
                    6, // objectType
                    -1, // trendIndication
                    ( "Created Network Node ( "+sAlias+" )"), // addInfo
                    "N/A", // specificProblems
                    1001, // eventId
                    ("iD="+SQLR.FRV_int+",alias="+sAlias+ ",locationInfo=" + body.get("locationInfo")) // objectInstance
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

			// The rebuilt list holds only the request map, whose RESULT now carries the exception
			// text.
			response = new Vector();
			body.put("ERROR_STATUS", "FAIL");
			message.put("RESULT", e.toString());
			response.add(message);
		}

		return response;

	}
}
