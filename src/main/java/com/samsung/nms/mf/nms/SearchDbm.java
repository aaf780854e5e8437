/*
 * Answers a storage usage query for one host, reading its inputs from the message's "BODY"
 * Hashtable and writing its results back into that same table. It looks up the host name from the
 * resource statistics and reads the total data size. It then fetches hourly, daily or monthly
 * statistics for resource types 6 and 7, pulling the usage column that the view type selects. The
 * two result series go into parallel Records and ColumnName vectors. The original message is
 * returned inside a one-element Vector.
 */
package com.samsung.nms.mf.nms;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.DbGm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

public class SearchDbm implements MyHandler
{
	/**
	 * The logger name comes from the proc.name system property, so every handler in the same
	 * process that does this shares one logger.
	 */
	Logger log = Logger.getLogger(System.getProperty("proc.name"));
	
	/**
	 * Intentionally empty; this handler does its work only through handleMessage, which returns a
	 * reply.
	 */
	public void onMessage(Map message) {}
	
	public AbstractList handleMessage(Map message) 
	{
		AbstractList response = null;
	    log.info("SearchDbm, handleMessage...");

		// A message without a BODY entry gives a null table, and the first get below throws
		// NullPointerException.
		Hashtable bodyHash = (Hashtable)message.get("BODY");
			    
	    String   hostname      = (String)  bodyHash.get("HostName");
	    Integer  timeType      = (Integer) bodyHash.get("TimeType");
	    String   fromTime      = (String)  bodyHash.get("FromTime");
	    String   toTime        = (String)  bodyHash.get("ToTime");
	    Integer  usageViewType = (Integer) bodyHash.get("UsageViewType");
        String   userName      = "testuser";

	    new String();
	    SQLResult SQLR = new SQLResult();
		String tableColumnUsageName = new String(); // DB Table Column Name
		Vector records = new Vector();  // return Records
		Vector columnName = new Vector(); //return ColumName
		Vector _recordsNGNData = new Vector(); //internal Records for Data 
		Vector _recordsNGNIndex = new Vector(); //internal Records for Index 
		String[] src_columnName = new String[2];
		
		// 호스트명 , 가져오기
		hostname = getHostName();
		// convert bytes to Kbytes
		long totalsize = getDataTotalSize(hostname, 6)/1024;
		// The byte total for resource type 6 is turned into Kbytes by integer division, so 5000
		// bytes gives 4. It is 0 when the threshold lookup finds no data or fails.
		Long totalDataSize = new Long(totalsize);
		log.info(" totalDataSize "+totalDataSize);
		
		// View type 0 reads the average rate column and 1 reads the average value column. Any
		// other value leaves the column name empty and both labels null, and a null type throws on
		// intValue.
		switch (usageViewType.intValue()) { 
		case 0 : 
			tableColumnUsageName = "AVG_USE_RATE";
			src_columnName[0]  = "Data Usage (%)";
			src_columnName[1] = "Index Usage (%)";
			break; 
		case 1 : 
			tableColumnUsageName = "AVG_USE_VALUE";
			src_columnName[0]  = "Data Usage (Kbytes)";
			src_columnName[1] = "Index Usage (Kbytes)";
			break;
		default:
			break;
		}
			    
		//Time type에 따라서, 다른 DB 정보를 가져온다.
		log.info("TimeType : "+ timeType);
		// Time type 0, 1 and 2 pick the hourly, daily and monthly tables. Any other value skips
		// every query, so both vectors stay empty and the reply carries empty Records and
		// ColumnName.
		switch (timeType.intValue()) { 
		case 0:  // Hourly
			{
				int resourceType = 6;// DATA Storage(NGN)				
				// Both resource types use the same host and time range, so the data and index
				// series cover the same period.
				SQLR = DbGm.getHourlyResourceStatistics(hostname, resourceType, fromTime, toTime);
				_recordsNGNData = getRecordsFromSQLR(SQLR, tableColumnUsageName);
				resourceType = 7;//Index Storage(NGN)				
				SQLR = DbGm.getHourlyResourceStatistics(hostname, resourceType, fromTime, toTime);
				_recordsNGNIndex = getRecordsFromSQLR(SQLR, tableColumnUsageName);
				                	
			}
			break; 
		case 1: // Daily	          
			{
				int resourceType = 6;// DATA Storage(NGN)				
				SQLR = DbGm.getDailyResourceStatistics(hostname, resourceType, fromTime, toTime);
				_recordsNGNData = getRecordsFromSQLR(SQLR, tableColumnUsageName);
				resourceType = 7;//Index Storage(NGN)				
				SQLR = DbGm.getDailyResourceStatistics(hostname, resourceType, fromTime, toTime);
				_recordsNGNIndex = getRecordsFromSQLR(SQLR, tableColumnUsageName);				                	
			}
			break;
		case 2: //Monthly
			{
				int resourceType = 6;// DATA Storage(NGN)				
				SQLR = DbGm.getMonthlyResourceStatistics(hostname, resourceType, fromTime, toTime);
				_recordsNGNData = getRecordsFromSQLR(SQLR, tableColumnUsageName);
				resourceType = 7;//Index Storage(NGN)				
				SQLR = DbGm.getMonthlyResourceStatistics(hostname, resourceType, fromTime, toTime);
				_recordsNGNIndex = getRecordsFromSQLR(SQLR, tableColumnUsageName);				                	
			}
			break;
		default:			
			break;
		}            
		log.info("SearchDbm, _recordsNGNData size = "+ _recordsNGNData.size());
		log.info("SearchDbm, _recordsNGNIndex size = "+ _recordsNGNIndex.size());
		
		// if there are at least one data
		if(_recordsNGNData.size() > 0) {
			records.addElement(_recordsNGNData);
			columnName.addElement(src_columnName[0]);
		}

		// if there are at least one data
		if(_recordsNGNIndex.size() > 0) {				
			records.addElement(_recordsNGNIndex);
			columnName.addElement(src_columnName[1]);
		}                 

		log.info("test.2");

		log.info("SearchDbm, Records size = "+ records.size());
		log.info("SearchDbm, ColumnName size = "+ columnName.size());

		// The results are added to the caller's own body table, so they reach the caller through
		// the returned message.
		bodyHash.put("ColumnName" ,columnName);
		bodyHash.put("Records", records);
		bodyHash.put("TotalDataSize", totalDataSize);				

		response = new Vector(1);
		response.add(message);

    	return response;	
	
	}
	
	/**
	 * Returns one column of one resource's rows. The outer result maps each resource name to a
	 * nested result, and each successful nested result replaces columnValues, so the last
	 * successful resource wins. If the outer or every nested result is no-data or failed, an empty
	 * Vector is returned.
	 */
	private Vector getRecordsFromSQLR(SQLResult SQLR, String tableColumnUsageName) {
		Vector columnValues = new Vector();
      if (SQLR.result == DbCommon.DB_NODATA) {
          log.info("There are none data");
      }else if (SQLR.result == DbCommon.DB_SUCC) {	 
    	  Vector resourceName = DbGm.getResourceNameKeys(SQLR);
    	  for (int h = 0; h < resourceName.size(); h++){
    		  SQLResult SQLr = (SQLResult) SQLR.FRV_hash.get((String) resourceName.get(h));
    		  
    		  if (SQLr.result == DbCommon.DB_NODATA) {
    	          log.info("There are none data");
    	      }else if (SQLr.result == DbCommon.DB_SUCC) {
    	    	  columnValues = (Vector)SQLr.FRV_hash.get(tableColumnUsageName);
    	          log.info("There are several Data");
    	      }else if (SQLr.result == DbCommon.DB_FAIL) {
    	    	  log.info("DB Failed");
    	      }
    	  }
      }else if (SQLR.result == DbCommon.DB_FAIL) {
    	  log.info("DB Failed");
      }
      
      return columnValues;		
	}
	
	
	/**
	 * Returns the first value of the first listed column of the host-name query. On no data or
	 * failure it returns the empty string it started with.
	 */
	private String getHostName() {
	      String hostName = new String();
	      SQLResult SQLr = new SQLResult();
	      SQLr = DbGm.getHostNameOfResourceStatistics();
	      if (SQLr.result == DbCommon.DB_NODATA) {
	          DbCommon.debugMsg("There are none data");
	      }else if (SQLr.result == DbCommon.DB_SUCC) {	    	  
	    	  Vector columnName = (Vector)SQLr.FRV_hash.get("COLUMN_NAME");	    	          
	          Vector vectHostName = (Vector)SQLr.FRV_hash.get((String) columnName.get(0));	
	          // 호스트명은 하나만 존재함으로 첫번째의 인덱스의 값만 취한다.
	          hostName = vectHostName.get(0).toString(); 	          
	      }else if (SQLr.result == DbCommon.DB_FAIL) {
	    	  DbCommon.debugMsg("DB Failed");
	      }
	      return hostName;
	}
	
	private long getDataTotalSize(String host_name, int resource_type) {
	      long totalSize = 0;
	      SQLResult SQLr = new SQLResult();
	      SQLr = DbGm.getGmTThreshold(host_name, resource_type);
	      log.info(" getDataTotalSize() ");
	      if (SQLr.result == DbCommon.DB_NODATA) {
	          DbCommon.debugMsg("There are none data");
	      }else if (SQLr.result == DbCommon.DB_SUCC) {	 
	    	  String   colName = "TOTAL_SIZE";
	    	  Vector columnName = (Vector)SQLr.FRV_hash.get("COLUMN_NAME");	    	  
	          Vector vectResult =  (Vector)SQLr.FRV_hash.get(colName);	          
	          // Only the first row is used; its value is cast to Long and unboxed into the
	          // primitive total.
	          totalSize =  (Long)vectResult.get(0);	          
	          System.out.println("totalSize : " + totalSize); 
	          DbCommon.debugMsg("There are several Data");
	      }else if (SQLr.result == DbCommon.DB_FAIL) {
	    	  DbCommon.debugMsg("DB Failed");
	      }	    	  
	    return totalSize;        
	}
}
