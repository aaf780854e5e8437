/*
 * Reads logical-location (LLOC) information for performance data from the database and returns it
 * inside the request's BODY. handleMessage reads the service type, view list, time range, type, DN
 * and LLOC from BODY, and fills a Pm_Data with up to three DN levels and the LLOC filter. It then
 * picks the signal ids: from ServiceType through MsnXml when that is not "---", otherwise from
 * ViewList through MakeConditionWithViewList when that is not "---". DbPm.getPmLogicalLocationInfo
 * runs the query, and on success splitLloc regroups the "&"-joined LLOC strings into one Vector
 * per layer. Any exception is logged and null is returned, as it also is when both selectors are
 * "---".
 */
package com.samsung.nms.mf.OS7x.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.pm.DbPm;
import com.samsung.nms.db.pm.Pm_Data;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.prj.stat.util.db.MakeConditionWithViewList;
import com.samsung.nms.prj.stat.util.db.SearchPmFromDb;
import com.samsung.nms.prj.stat.util.xml.MsnXml;
import com.samsung.nms.prj.stat.util.xml.MsnXmlFactory;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

public class GetLogicalInfoFromDB implements MyHandler{
	
	Logger log = Logger.getLogger(System.getProperty("proc.name"));

	public void onMessage(Map message) {	
	}
 
	/**
	 * On a handled path the reply is the request map itself in a one-element list, with BODY
	 * RESULT set to the query's result code.
	 */
	public AbstractList handleMessage(Map message) {
		AbstractList response=null;
		try
		{

			// Holds the single msn id, as a string, for the ServiceType path.
			Vector signalIdVector		= new Vector(0);
			
			log.info("GetLogicalInfoFromDB, handleMessage");

			Hashtable bodyHash = (Hashtable)message.get("BODY");

			String msn 					= (String)bodyHash.get("ServiceType");
			String viewList		    	= (String)bodyHash.get("ViewList");
			String fromTime 			= (String)bodyHash.get("FromTime");
			String toTime				= (String)bodyHash.get("ToTime");
			Integer type				= (Integer)bodyHash.get("Type");
			String strDn 				= (String)bodyHash.get("DN");
			String userName 			= (String)bodyHash.get("UserName");
			String lloc 				= (String)bodyHash.get("LLOC");
			String neType				= (String)bodyHash.get("neType");
			String neVersion			= (String)bodyHash.get("neVersion");
			
			log.info("GetLogicalInfoFromDB, msn = " + msn);
			log.info("GetLogicalInfoFromDB, ViewList = " + viewList);
			log.info("GetLogicalInfoFromDB, UserName = " + userName);
			log.info("GetLogicalInfoFromDB, fromTime = " + fromTime);
			log.info("GetLogicalInfoFromDB, toTime = " + toTime);
			
		    int intDn[] = SearchPmFromDb.getIntDnFromDn(strDn);
			Pm_Data pmData = new Pm_Data();
			
			// A DN with fewer than three levels leaves the remaining level ids at their Pm_Data
			// defaults.
			if ( intDn.length >= 1 )
				pmData.level1_id = intDn[0];	
			if ( intDn.length >= 2 )
				pmData.level2_id = intDn[1];
			if ( intDn.length >= 3 )
				pmData.level3_id = intDn[2];
			// An empty LLOC means no location filter; a missing LLOC throws NullPointerException,
			// which the catch turns into a null reply.
			if ( ! lloc.equals( "" ) )				
				pmData.setLloc(lloc);
			
			// "---" marks an unused selector, so ServiceType takes precedence when both it and
			// ViewList are set.
			if(!msn.equals("---"))
			{
				MsnXml pmMsnXml = MsnXmlFactory.createMsnXml(neType, neVersion);
				int msnId = pmMsnXml.getMsnId(msn);
				log.info("msnId = " + msnId);
	    		signalIdVector.add(String.valueOf(msnId));

				SQLResult sqlResult = DbPm.getPmLogicalLocationInfo(type, signalIdVector, pmData, fromTime, toTime);
				log.info("GetLogicalInfoFromDB : handleMessage, sqlResult = " + sqlResult.FRV_hash + " Result = " + sqlResult.result );
				
				// RESULT is stored before the success check, so failure codes also reach the
				// caller, with no LLOC entry.
				bodyHash.put("RESULT",new Integer(sqlResult.result));
				if( sqlResult.result == DbCommon.DB_SUCC ){
					Vector llocVector = (Vector) sqlResult.FRV_hash.get("LLOC");
					
					Vector[] splitLlocVector = splitLloc(llocVector);
	 
					// Logs one line per row by joining the row's entry from every layer, e.g.
					// layers [A,B] and [C,D] give "A; C; " then "B; D; ".
					for(int i = 0; i<splitLlocVector[0].size(); i++)
					{
						String temp = "";
						for(int j = 0; j<splitLlocVector.length; j++)
						{
							temp = temp + splitLlocVector[j].get(i) + "; ";
						}
						log.info("lloc = " + temp);
					}
					bodyHash.put("LLOC", splitLlocVector);
				}
				response = new Vector(1);
				response.add(message);
			}
			else if(!viewList.equals("---"))
			{
				MakeConditionWithViewList makeConditionWithViewList = new MakeConditionWithViewList(viewList, userName, "ss", "v1",  log );
				Vector msnId = makeConditionWithViewList.getMsnIdVector();
				// get(0) throws on an empty id list; the catch then yields a null reply.
				log.info("msnId = " + msnId.get(0));

				SQLResult sqlResult = DbPm.getPmLogicalLocationInfo(type, msnId, pmData, fromTime, toTime);
				log.info("GetLogicalInfoFromDB : handleMessage, sqlResult = " + sqlResult.FRV_hash );
				
				bodyHash.put("RESULT",new Integer(sqlResult.result));
				if( sqlResult.result == DbCommon.DB_SUCC ){
					Vector llocVector = (Vector) sqlResult.FRV_hash.get("LLOC");
					
					Vector[] splitLlocVector = splitLloc(llocVector);
					bodyHash.put("LLOC", splitLlocVector);
				}
				response = new Vector(1);
				response.add(message);
			}
		}

		catch(Exception e)
		{		
			// The stack trace goes to the logger rather than standard error.
			log.severe(getExceptionMessage(e, e.getStackTrace()));
		}

		return response;
 	}
	
	/**
	 * Example: ["1&2&3", "4&5&6"] becomes [[1,4], [2,5], [3,6]]. The first entry fixes the layer
	 * count: a later entry with fewer parts throws ArrayIndexOutOfBoundsException and extra parts
	 * are dropped. An empty input throws on get(0), and String.split drops trailing empty parts,
	 * so "1&2&" counts as two layers.
	 */
	private Vector[] splitLloc(Vector llocVector) //lloc정보를 layer별로 나눈다
	{
		String temp = (String)llocVector.get(0);
		String tempArray[] = temp.split("&");

		Vector[] splitLlocVector = new Vector[tempArray.length]; //(max)layer 수만큼 vector 초기화
		for(int i = 0; i<tempArray.length; i++)
			splitLlocVector[i] = new Vector(0);
		
		for(int llocIndex = 0; llocIndex<llocVector.size(); llocIndex++)
		{
			String strTemp = (String)llocVector.get(llocIndex);
			String tempArray1[] = strTemp.split("&");
			for(int i = 0; i<tempArray.length; i++)
			{
				splitLlocVector[i].add(tempArray1[i]);
			}
		}
		
		return splitLlocVector;
	}
	
	/**
	 * Builds one string: the exception class and message, then one line per stack frame.
	 */
	public String getExceptionMessage(Exception e, StackTraceElement[] trace) {

		String msg="";
		msg += e.getClass().getName() + " : " + e.getMessage() + "\n";
		for (int i=0; i < trace.length; i++) {
			msg += trace[i].toString()+ "\n";
		}
		return msg;
	}
}
