/*
 * Logs out each session id listed in BODY and, when asked, raises a forced-logout event for each
 * one. The request map itself is renamed INIT-CURRENT-LOG, given a RESULT and returned as the only
 * reply.
 */
package com.samsung.nms.mf.nms;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.event.EventGen;
import com.samsung.nms.util.MyI18N;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class LogoutHandler implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		msg.put("MSG.NAME", "INIT-CURRENT-LOG");
		//Error Check
		Hashtable data = (Hashtable)msg.get("BODY");
	        if (data == null)
	        {
        		msg.put("RESULT", MyI18N.getString("&data_null"));
        		resultList.add(msg);
    	        return resultList;
	        }
		
		try
		{
            SQLResult result = null;
            Vector son = (Vector)data.get("SESSION_ID");
            // The value is turned into text, so a missing flag becomes "null", and only the exact
            // text "true" raises events.
            String event = data.get("GENERATE_EVENT")+"";
            // A missing browser session gives "", which selects the logout call that takes the id
            // alone.
            String tomcatSession = data.get("TOMCAT_SESSION") == null ? "" : data.get("TOMCAT_SESSION")+"";
            
            if ( tomcatSession == null )
            {
                tomcatSession = "";
            }
                
			String ids = "-1";
			int id = -1;
			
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
                
                // A non-empty browser session is passed together with the id to the logout call.
                if ( !tomcatSession.equals("") )
				    result = DbSm.setUsersLogout(id, tomcatSession);
                else
                {
                    result = DbSm.setUsersLogout(id);
                }
                
                // Once RESULT is "FAIL" it stays "FAIL", so results of success, fail, success
                // leave "FAIL". A "FAIL" already in the incoming request also forces "FAIL". An
                // empty id list sets no RESULT.
                if(result.result == DbCommon.DB_SUCC && !"FAIL".equals(msg.get("RESULT")))
				{
					msg.put("RESULT", "OK");
				}
				else
				{
					msg.put("RESULT", "FAIL");
				}
				if(event.equals("true")){
					EventGen.OperForceLogout(id);
				}
			}
		}
		catch (Exception e)
		{
			
			// Any exception, such as a missing SESSION_ID list, replaces the RESULT with fixed
			// text.
			msg.put("RESULT", "A exception has occured.");
			resultList.add(msg);
			return resultList;
		}
        resultList.add(msg);
	
		return resultList;
	}
}
