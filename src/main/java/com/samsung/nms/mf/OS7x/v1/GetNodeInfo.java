/*
 * Answers a node-info request by reading node configuration for the DN in BODY and returning its
 * NAME column. handleMessage converts DN to integer levels, calls DbCmSS.getCmNode with the first
 * three, and replies with the request map in a one-element list: RESULT 0 with BODY Record on
 * success, RESULT -1 otherwise.
 */
package com.samsung.nms.mf.OS7x.v1;

import com.samsung.nms.db.cm.DbCmSS;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.prj.stat.util.db.SearchPmFromDb;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

public class GetNodeInfo implements MyHandler{

	Logger log = Logger.getLogger(System.getProperty("proc.name"));
	
	public void onMessage(Map message) 
	{
	}
	 
	
	public AbstractList handleMessage(Map message) 
	{
		AbstractList response=null;
		
	    log.info("GetNodeInfo, handleMessage");
        
        Hashtable bodyHash = (Hashtable)message.get("BODY");
        
        String strDn = (String)bodyHash.get("DN");
        // DN must yield at least three levels, or the next line throws; nothing here catches it.
        int intDn[] = SearchPmFromDb.getIntDnFromDn(strDn);
        
        SQLResult sqlResult = DbCmSS.getCmNode(intDn[0], intDn[1], intDn[2]);
        
        if( sqlResult.result != DbCommon.DB_SUCC )
        {
            message.put("RESULT",new Integer(-1));
            response = new Vector(1);
            response.add(message);
            return response;
        }

        message.put("RESULT",new Integer(0));

        // record holds one NAME value per returned row.
        Vector record = (Vector)sqlResult.FRV_hash.get("NAME");
        
        log.info("GetNodeInfo, Record size = " + record.size());
        bodyHash.put("Record" , record);
        
        response = new Vector(1);
        response.add(message);

		return response;
	}
}
