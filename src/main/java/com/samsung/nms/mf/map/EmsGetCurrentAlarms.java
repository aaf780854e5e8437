/*
 * Fetches summary alarms from DbFm for the SEQ.NO and NE.DN values read from the top level of the
 * message, not from BODY. It then maps the database result code to RESULT and ERROR_STATUS.
 */
package com.samsung.nms.mf.map;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

public class EmsGetCurrentAlarms implements MyHandler
{
    Logger log;
    public EmsGetCurrentAlarms()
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
			response = new Vector();

			SQLResult sqlr = null;

			// SEQ.NO must be an Integer; a missing value throws on unboxing and ends in the catch
			// block.
			int seqNo = ((Integer)message.get("SEQ.NO")).intValue();
			String neDn = (String)message.get("NE.DN");

			sqlr = DbFm.getSummaryAlarms(seqNo,neDn);

			if(sqlr.result == DbCommon.DB_SUCC)
			{
				log.info("SUCCESS !!!");
				message.put("RESULT", "OK");
			}
			else if(sqlr.result == DbCommon.DB_NODATA)
			{
				log.info("NO DATA !!!");
				body.put("ERROR_STATUS", "NODATA");
				message.put("RESULT", "NODATA");
			}
			else if(sqlr.result == DbCommon.DB_FAIL)
			{
				log.info("FAIL !!!");
				body.put("ERROR_STATUS", "FAIL");
				message.put("RESULT", "FAIL");
			}
			else
			{
				log.info("UNKNOWN ..." + sqlr.result);
				body.put("ERROR_STATUS", "UNKNOWN");
				message.put("RESULT", "UNKNOWN");
			}
			// The list holds the message first and FRV_hash second even for NODATA, FAIL or
			// unknown codes, so callers must check RESULT before using the second element.
			response.add(message);
			
			response.add(sqlr.FRV_hash);
		}
		catch (Exception e)
		{
			log.warning(e.toString());

			// After an exception only the message is returned, so the list has one element instead
			// of two.
			response = new Vector();
			body.put("ERROR_STATUS", "FAIL");
			message.put("RESULT", e.toString());
			response.add(message);
		}

		return response;

	}
}
