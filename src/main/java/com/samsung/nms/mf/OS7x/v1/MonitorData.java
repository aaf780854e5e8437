/*
 * Reads the values of one named attribute of a table from one network element over SNMP.
 * handleMessage splits the dotted NE.DN, looks up the element through DbCmOSM.getCmLevel3, and
 * fills the message and its BODY hashtable with the "RTRV-<TABLE>-INF" command, element details,
 * community, address, port 161 and timeouts. It runs SnmpExtractorHelper.extract, sends the
 * message with RmiHelper.send to the "ni.snmp" URL, and when the first reply has RESULT "OK", the
 * three-argument extractMessage rewrites that reply's BODY to keep only the requested column. The
 * request map is changed in place and reused as the reply when sending throws.
 */
package com.samsung.nms.mf.OS7x.v1;

import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.extract.output.OutputExtractorHelper;
import com.samsung.nms.extract.snmp.SnmpExtractorHelper;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

public class MonitorData implements MyHandler{

	Logger log = Logger.getLogger(System.getProperty("proc.name"));
	
	public void onMessage(Map message) {
	}
	 
	
	/**
	 * Needs BODY to be a Hashtable holding TableName and AttrName, and NE.DN to hold at least
	 * three dot-separated integers. Returns null when the database lookup fails.
	 */
	public AbstractList handleMessage(Map message) {
		AbstractList response=null;

		Hashtable bodyHash = (Hashtable)message.get("BODY");

		String tableName    = (String) bodyHash.get("TableName");
		String dataNeType   = (String) bodyHash.get("DataNeType");	
		
		String dn = (String) message.get("NE.DN");	
		
		String attrName    = (String) bodyHash.get("AttrName");	
		Vector attr = new Vector();
		// The single attribute name is wrapped in a list because extractMessage filters by a list
		// of names.
		attr.add(attrName);
		
		log.info(" >>> tableName = " + tableName + ", attrName = " + attrName + ", dataNeType = " + dataNeType );
		
        String[] dnS = dn.split("\\.");
        SQLResult sqlResult = DbCmOSM.getCmLevel3(Integer.parseInt(dnS[0]), Integer.parseInt(dnS[1]), Integer.parseInt(dnS[2]));
        if( sqlResult.result != DbCommon.DB_SUCC ){
        	log.info(" >>> DbCmOSM.getCmLevel3 Failed..");
        	return null;
        }
		
		// Example: TableName "cpu" gives "RTRV-CPU-INF".
		String cmd = "RTRV-"+tableName.toUpperCase()+"-INF";
		
		CommandCode command = new CommandCode(cmd);
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		
		payloads.addDataBlock(data);		
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
		
		log.info(">>> command : " + cmd);
		
		message.put("NE.DN", dnS[0]+"."+dnS[1]+"."+dnS[2]);
		// Only element 0 of each result column is read, so the first returned row supplies every
		// value.
		message.put("NE.TYPE", (String)((Vector)sqlResult.FRV_hash.get("TYPE")).get(0));
		message.put("NE.VERSION", (String)((Vector)sqlResult.FRV_hash.get("VERSION")).get(0));
		message.put("NE.NAME", (String)((Vector)sqlResult.FRV_hash.get("EMS_ALIAS")).get(0));
		message.put("TIMEOUT", new Integer(3000));
		
		message.put("MSG.NAME", input.getCommandCode().to_String());
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.VERSION", "v1");
		message.put("MSG.TYPE", "tabular");
		
		bodyHash.put("COMMUNITY", (String)((Vector)sqlResult.FRV_hash.get("SET_COMMUNITY")).get(0));
	    	bodyHash.put("IPADDRESS", (String)((Vector)sqlResult.FRV_hash.get("IP_ADDR_1")).get(0));
	    	bodyHash.put("PORT", new Integer(161));
	    	bodyHash.put("VERSION", new Integer(1));
	    	bodyHash.put("TIMEOUT", new Integer(3000));
		
		message.put("BODY", bodyHash);
		
		// log a copy with the SNMP community masked
		Hashtable logBody = new Hashtable(bodyHash);
		// The copies are shallow, so masking COMMUNITY leaves the outgoing bodyHash unchanged.
		logBody.put("COMMUNITY", "****");
		Map logMessage = new HashMap(message);
		logMessage.put("BODY", logBody);
		log.info(" >>> Request Message : " + logMessage);
		
		
		//send SNMP Request
		try {
		    SnmpExtractorHelper.extract(message);
		    response = RmiHelper.send(RmiHelper.findURL("ni.snmp"),message);
		    log.info(">>> Response message before : "+response);
		    
		} catch(Exception e) {
		    e.printStackTrace();
		    
		    // RESULT holds the exception text, so this reply never matches "OK" and is returned
		    // without extraction.
		    message.put("RESULT", e.getMessage());
		    if (response == null)
		        response = new Vector(1);
		    response.add(message);
		}
		
		Map respBody = new HashMap();
		
		// Only the first reply element is examined; an empty list from send throws here.
		Map respMsg = (Map)response.get(0);	
		   
		String result = (String) respMsg.get("RESULT");
		if( "OK".equals(result) )
		{
			respBody =  extractMessage(respMsg, tableName, attr);
		}
		// respBody is the rewritten reply map when extraction ran and an empty map otherwise; the
		// returned list already holds the rewritten map.
		log.info(">>> respBody  : "+ respBody);  
  
		return response;
	}
	
	/**
	 * Replaces BODY with a map from every name in COLUMN_NAME to its extracted vector; a column
	 * whose extraction throws is left out, since continue skips its put.
	 */
	public Map extractMessage(Map message) 
	{
	    
	    Map respBody = (Map)message.get("BODY");
	    
	    Map extractBody = new HashMap();
	    Vector columnName = (Vector)respBody.get("COLUMN_NAME");
	    Vector columnValue = new Vector();
	    
	    // extract the values of each returned column
	    int colCount = columnName.size();
	    for(int i = 0; i < colCount; i++) {
	        try {
	            columnValue = OutputExtractorHelper.extractVector(message, (String)columnName.get(i));
	        } catch(Exception e) {
	            e.printStackTrace();
	            continue;
	        }
	        
	        extractBody.put((String)columnName.get(i), columnValue);
	    }
	    
	    message.put("BODY", extractBody);
	    
	    return message;
	}
	
	/**
	 * Keeps only the reply columns whose names match attrName ignoring case. Example: COLUMN_NAME
	 * ["Index","Name"] with attrName ["name"] gives BODY {Name: values, COLUMN_NAME: ["Name"]}.
	 * COLUMN_NAME must be present, or size() throws NullPointerException.
	 */
	public Map extractMessage(Map message, String tableName, Vector attrName) 
	{
	    
	    Map respBody = (Map)message.get("BODY");
	    
	    Map extractBody = new HashMap();
	    Vector columnName = (Vector)respBody.get("COLUMN_NAME");
	    Vector newColumnName;
	    newColumnName = new Vector();
	    Vector newColumnValue = new Vector();
	    
	    int colCount = columnName.size();
	    
	    // keep only the columns named in attrName (case-insensitive)
	    for(int i = 0; i < colCount; i++) 
	    {
	    	for(int j=0; j< attrName.size(); j++)
        	{
	    		// Logged once for every pairing of requested name and column.
	    		log.info(" >>> attrName : " + attrName + ", columnName : " + columnName.get(i).toString());
	        	if( attrName.get(j).toString().compareToIgnoreCase(columnName.get(i).toString()) == 0 )
	        	{
	        		try {
	        			newColumnValue = OutputExtractorHelper.extractVector(message, (String)columnName.get(i));
	        		} catch(Exception e) {
	    	            e.printStackTrace();
	    	            // On failure the column is dropped from both the values and the new
	    	            // COLUMN_NAME list.
	    	            break;
	        	    }
	        		newColumnName.add(columnName.get(i));
	        		extractBody.put((String)columnName.get(i), newColumnValue);
	        		// Stops at the first matching name, so a name repeated in attrName adds the
	        		// column only once.
	        		break;
	        	}
        	}
	    	    
	    }
	    
	    // The surviving column names are stored next to their values in the new BODY.
	    extractBody.put("COLUMN_NAME", newColumnName);
	    // BODY is replaced on the passed map itself, which is also the reply element handleMessage
	    // returns.
	    message.put("BODY", extractBody);
	    
	    return message;
	}
}
