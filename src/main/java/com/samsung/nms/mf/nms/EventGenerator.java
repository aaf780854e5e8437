/*
 * Raises a forced-logout event with the reason "CHANGE-GROUP" for each session id listed in BODY.
 * The same request map, renamed INIT-CURRENT-LOG, is returned as the single reply.
 */
package com.samsung.nms.mf.nms;

import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.event.EventGen;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

public class EventGenerator implements MyHandler
{
	public void onMessage(Map param)
	{
	}
	
	public AbstractList handleMessage(Map param)
	{
		AbstractList resultList = new Vector();
		param.put("MSG.NAME", "INIT-CURRENT-LOG");

		Vector son = (Vector)param.get("BODY");
		LogUtil.severe("Session: " + son);
        try
		{
            SQLResult result = null;
            String ids = "-1";
            int id = -1;
            
            // Processes entries one by one. A non-numeric entry is sent as id -1 instead of
            // stopping the loop.
            for(int i = 0; i < son.size(); i++)
            {
                ids = son.get(i).toString();              
                try
                {
                    id = Integer.parseInt(ids);
                }
                catch (Exception e)
                {
                    id = -1;
                }

                EventGen.OperForceLogout(id, "CHANGE-GROUP");
            }
		}
		catch (Exception e)
		{
			
			// Any exception, including a missing BODY, replaces the reply's RESULT with fixed
			// text. On success RESULT is left as received.
			param.put("RESULT", "A exception has occured.");
			resultList.add(param);
			return resultList;
		}
		LogUtil.severe("Response: " + param);
		resultList.add(param);
	
		return resultList;
	}
}
