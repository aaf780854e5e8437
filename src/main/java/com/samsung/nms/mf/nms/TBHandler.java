/*
 * Runs table-browsing requests chosen by the integer "Type" in the message body. Type 1 lists all
 * tables, 2 lists the columns of the table named by "Param", and 3 runs Param as a select query.
 * Type 4 runs Param as a data-changing query and keeps its integer result. Each branch puts its
 * result under its own key into the same body Hashtable, and the original message is returned in a
 * one-element Vector.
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

public class TBHandler implements MyHandler
{
	/**
	 * The logger is named from the proc.name system property, the same name SearchDbm uses.
	 */
	Logger log = Logger.getLogger(System.getProperty("proc.name"));
	
	public void onMessage(Map message) {}
	
	public AbstractList handleMessage(Map message) 
	{		
		AbstractList response = null;
		log.info("TBHandler, handleMessage...");
		Hashtable bodyHash = (Hashtable)message.get("BODY");
						    
		// A missing Type throws NullPointerException on intValue. An unknown Type leaves the body
		// unchanged, but the message is still returned.
		Integer type = (Integer) bodyHash.get("Type");
		String param = (String) bodyHash.get("Param");
	    
		// param type 에 따라서 function을 가르다.....
		switch(type.intValue()) {		
			case 1 :	//TB Tableの取得
				// Each helper adds to the Hashtable it was given and returns that same Hashtable,
				// so the message already holds the result whether or not the variable is
				// reassigned.
				bodyHash = getTableList(bodyHash);
				break;
			case 2 :    //TB Column取得
			
				bodyHash = getColumnList(bodyHash, param);
				break;
			case 3 :   //Select Query  
				
				bodyHash = getSelectQuery(bodyHash, param);
				break;
			case 4 :   //Update,Delete,Insert Qeury	
				
				bodyHash = getUpdateDataQuery(bodyHash, param);
				break;				         
			default :
				break;
		}
				
       response = new Vector(1);
       response.add(message);

       return response;	
	
	}
		
	/**
	 * Answers with a single "Table" header and a flat Records vector built from every column of
	 * the table-list query.
	 */
	private Hashtable getTableList(Hashtable bodyHash) {
		SQLResult SQLR = new SQLResult();
		Vector records = new Vector();	// return Records
		Vector columnName = new Vector(); //return ColumName
		columnName.addElement("Table");
		SQLR = DbGm.getTBAllTableList();
		records = getVectorResultFromSQL(SQLR);
       	       
		bodyHash.put("ColumnName" ,columnName);
		bodyHash.put("Records", records);
		 
		return bodyHash;
	}

	/**
	 * The table's column list from DbGm is stored as-is under ColumnList.
	 */
	private Hashtable getColumnList(Hashtable bodyHash, String tablename) {
		Vector columnlist;
		columnlist = DbGm.getTBColumnList(tablename);
		bodyHash.put("ColumnList", columnlist);
		return bodyHash;
	}
	
	private Hashtable getSelectQuery(Hashtable bodyHash, String query) {
		Vector result = DbGm.getTBexecSelectQuery(query);
		bodyHash.put("SelectQuery", result);
		return bodyHash;
	}

	private Hashtable getUpdateDataQuery(Hashtable bodyHash, String query) {
		// The int returned by DbGm is boxed and stored under UpdateDataQuery for the caller to
		// read.
		Integer result = new Integer(DbGm.getTBexecUpdateDataQuery(query));
		bodyHash.put("UpdateDataQuery", result);
		return bodyHash;
	}


	/**
	 * Same extraction as in SearchDbm: each successful per-resource result overwrites the return
	 * value, so the last one wins. No data or failure gives an empty Vector.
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
	 * Takes the first value of the first column named in COLUMN_NAME. It returns an empty string
	 * when the query finds nothing or fails.
	 */
	private String getHostName() {
		String hostName = new String();
		SQLResult SQLr = new SQLResult();
    
		SQLr = DbGm.getHostNameOfResourceStatistics();
		if (SQLr.result == DbCommon.DB_NODATA) { 
			DbCommon.debugMsg("There are none data");
		} else if (SQLr.result == DbCommon.DB_SUCC) {	    	  
    	  Vector columnName = (Vector)SQLr.FRV_hash.get("COLUMN_NAME");	    	          
          Vector vectHostName = (Vector)SQLr.FRV_hash.get((String) columnName.get(0));	
          // ホスト名が一つだけ存在するから、一つ目のインデックスの値だけを取る
          
          hostName = vectHostName.get(0).toString(); 	          
		} else if (SQLr.result == DbCommon.DB_FAIL) {
			DbCommon.debugMsg("DB Failed");
		}
		return hostName;
	}
	
	/**
	 * Concatenates every column's values in COLUMN_NAME order into one flat Vector. For example,
	 * columns A=[x,y] and B=[z] give [x,y,z]. No data or failure returns an empty Vector.
	 */
	private Vector getVectorResultFromSQL(SQLResult SQLR) {
		Vector col_names = new Vector();
		Vector col_values = new Vector();
		
		if (SQLR.result == DbCommon.DB_NODATA) {
			DbCommon.debugMsg("There are none data");
		} else if (SQLR.result == DbCommon.DB_SUCC) {          
            col_names = (Vector)SQLR.FRV_hash.get("COLUMN_NAME");
            for (int i=0; i<col_names.size(); i++){
            	Vector newRow = new Vector();
            	// Each column name is the key under which that column's value Vector is stored in
            	// FRV_hash.
            	newRow = (Vector)SQLR.FRV_hash.get((String) col_names.get(i));
            	System.out.println(newRow);
            	log.info(newRow.toString());
            	
            	//there are several column to be combined as Records
            	for (int j=0; j< newRow.size(); j++) {
            		col_values.addElement(newRow.get(j));
            	}
            }
          
		} else if (SQLR.result == DbCommon.DB_FAIL) {
			DbCommon.debugMsg("DB Failed");
		}	    		  
		return col_values;
	}
}
