/*
 * Fetches the index rows of a named table from one network element over SNMP, then turns a
 * successful reply into per-column value vectors. handleMessage splits the dotted NE.DN, looks up
 * the element's configuration row with DbCmOSM.getCmLevel3, and fills the message and its BODY
 * hashtable with the command name, element type, version, alias, community, address, port and
 * timeouts. It runs SnmpExtractorHelper.extract on the message, then sends it with RmiHelper.send
 * to the URL found for "ni.snmp". The request map and its BODY are changed in place and reused as
 * the reply when sending throws.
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

public class GetIndex implements MyHandler{

	Logger log = Logger.getLogger(System.getProperty("proc.name"));
	
	/**
	 * Does nothing; requests are served by handleMessage.
	 */
	public void onMessage(Map message) {
	}
	 
	
	/**
	 * Needs BODY to be a Hashtable holding TableName, and NE.DN to hold at least three
	 * dot-separated integers; otherwise it throws before the try block. Returns null when the
	 * database lookup fails.
	 */
	public AbstractList handleMessage(Map message) {
		AbstractList response=null;

		Hashtable bodyHash = (Hashtable)message.get("BODY");

		String tableName    = (String) bodyHash.get("TableName");
		String dataNeType   = (String) bodyHash.get("DataNeType");	
		
		String dn = (String) message.get("NE.DN");	
		
		log.info(" >>> tableName = " + tableName + ", dataNeType = " + dataNeType );
		
        String[] dnS = dn.split("\\.");
        SQLResult sqlResult = DbCmOSM.getCmLevel3(Integer.parseInt(dnS[0]), Integer.parseInt(dnS[1]), Integer.parseInt(dnS[2]));
        if( sqlResult.result != DbCommon.DB_SUCC ){
        	log.info(" >>> DbCmOSM.getCmLevel3 Failed..");
        	return null;
        }
		
		// Example: TableName "port" gives "RTRV-PORT-INDEX".
		String cmd = "RTRV-"+tableName.toUpperCase()+"-INDEX";
		
		CommandCode command = new CommandCode(cmd);
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		
		// The payload carries one empty data block, so the command code alone names what to
		// retrieve.
		payloads.addDataBlock(data);		
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
		
		log.info(">>> command : " + cmd);
		
		message.put("NE.DN", dnS[0]+"."+dnS[1]+"."+dnS[2]);
		// Each result column is a Vector, and only element 0 is read, so the first returned row
		// supplies every value.
		message.put("NE.TYPE", (String)((Vector)sqlResult.FRV_hash.get("TYPE")).get(0));
		message.put("NE.VERSION", (String)((Vector)sqlResult.FRV_hash.get("VERSION")).get(0));
		message.put("NE.NAME", (String)((Vector)sqlResult.FRV_hash.get("EMS_ALIAS")).get(0));
		message.put("TIMEOUT", new Integer(3000));
		
		message.put("MSG.NAME", input.getCommandCode().to_String());
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.VERSION", "v1");
		message.put("MSG.TYPE", "tabular");
		
		// The element's SET_COMMUNITY and IP_ADDR_1 columns become the SNMP credentials and
		// target; 161 is the standard SNMP port.
		bodyHash.put("COMMUNITY", (String)((Vector)sqlResult.FRV_hash.get("SET_COMMUNITY")).get(0));
	    	bodyHash.put("IPADDRESS", (String)((Vector)sqlResult.FRV_hash.get("IP_ADDR_1")).get(0));
	    	bodyHash.put("PORT", new Integer(161));
	    	bodyHash.put("VERSION", new Integer(1));
	    	bodyHash.put("TIMEOUT", new Integer(3000));
		
		message.put("BODY", bodyHash);
		
		// log a copy with the SNMP community masked
		Hashtable logBody = new Hashtable(bodyHash);
		// logBody and logMessage are shallow copies, so masking COMMUNITY here leaves the outgoing
		// bodyHash unchanged.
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
		    
		    // RESULT holds the exception text, which may be null, so the reply that follows never
		    // equals "OK" and extraction is skipped.
		    message.put("RESULT", e.getMessage());
		    if (response == null)
		        response = new Vector(1);
		    response.add(message);
		}
		
		Map respBody = new HashMap();
		
		// Only the first reply element is examined; an empty list from send throws here.
		Map respMsg = (Map)response.get(0);	
		// When the reply is the request itself, the masked copy is printed so the community string
		// does not reach standard output.
		System.out.println(" >>> respMsg : " + (respMsg == message ? logMessage : respMsg));  
		String result = (String) respMsg.get("RESULT");
		// Any RESULT other than "OK", including null, leaves the reply unchanged and respBody
		// empty.
		if( "OK".equals(result) )
		{
			respBody =  extractMessage(respMsg);
		}		
		response.set(0, respMsg);
		
 		log.info(">>> respBody  : "+ respBody);
  
		return response;
	}
	
	/**
	 * Replaces BODY with a map from each name in COLUMN_NAME to its extracted vector. A column
	 * whose extraction throws is left out.
	 */
	public Map extractMessage(Map message) 
	{
	    
	    Map respBody = (Map)message.get("BODY");
	    
	    Map extractBody = new HashMap();
	    // COLUMN_NAME must be present in the reply body, or size() throws NullPointerException.
	    Vector columnName = (Vector)respBody.get("COLUMN_NAME");
	    Vector columnValue = new Vector();
	    
	    // extract the values of each returned column
	    int colCount = columnName.size();
	    for(int i = 0; i < colCount; i++) {
	        try {
	        	System.out.println(">>> " + i + " columnaName : " + (String)columnName.get(i));
	            columnValue = OutputExtractorHelper.extractVector(message, (String)columnName.get(i));
	        } catch(Exception e) {
	            e.printStackTrace();
	            // continue skips the put, so a failed column leaves no entry rather than the
	            // previous column's vector.
	            continue;
	        }
	        
	        extractBody.put((String)columnName.get(i), columnValue);
	    }
	    
	    System.out.println(" >> extractBody = " + extractBody );
	    
	    // BODY is replaced on the passed map itself, so the caller's reply list sees the rewritten
	    // map.
	    message.put("BODY", extractBody);
	    
	    return message;
	}
	
	
}
