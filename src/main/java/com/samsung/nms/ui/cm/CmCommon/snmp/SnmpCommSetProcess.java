package com.samsung.nms.ui.cm.CmCommon.snmp;

import com.samsung.nms.db.cm.Cm_Level3_SS;
import com.samsung.nms.db.cm.DbCmSS;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.ui.prj.snmp.SnmpHelper;
import com.samsung.nms.ui.prj.ss.SSUtil;
import com.samsung.nms.ui.prj.tag.TableBean;

import java.util.Map;
import java.util.Vector;

/**
 * Writes new read-only and read-write community strings to the node. On success it also stores
 * them in the Cm_Level3_SS table and fires a notification.
 */
public class SnmpCommSetProcess {

	private SnmpCommMsgData m_msgData;
	private Vector m_columnHeaderVector;
	private Vector m_columnNameVector;
	private Vector m_columnTypeVector;
	private Vector m_indexVector;	// for row index

	private Map m_resBody = null;

	
	/** 
	 * Class constructor 
	 */
	public SnmpCommSetProcess() {}
	
	/** 
	 * Class constructor 
	 */
	public SnmpCommSetProcess(SnmpCommMsgData msgData) {

		// set the msg data object
		m_msgData = msgData;
		
		// save the columns from models into the vector object
		m_columnHeaderVector = new Vector();
		for (int i = 0; i < m_columnHeaderArray.length; i++) {
			m_columnHeaderVector.add(m_columnHeaderArray[i]);
		}
		m_columnNameVector = new Vector();
		for (int i = 0; i < m_columnNameArray.length; i++) {
			m_columnNameVector.add(m_columnNameArray[i]);
		}
		// Types are kept in the same order as the column names. Both columns use the same type
		// code.
		m_columnTypeVector = new Vector();
		for (int i = 0; i < m_columnTypeArray.length; i++) {
			m_columnTypeVector.add(new Integer(m_columnTypeArray[i]));
		}
	}
	
	/**
	 * Each call gets its own instance: the message data belongs to one request.
	 */
	public static synchronized SnmpCommSetProcess getInstance(SnmpCommMsgData msgData) {
		return new SnmpCommSetProcess(msgData);
	}
	
	/** 
	 * Execute SET process
	 */
	public int processSet() throws Exception {

		System.out.println("==============");
		System.out.println( " ipAddress : " + m_msgData.getIpAddress() );
		System.out.println("==============");

		int errorStatus = 0;

		try {

			// message
			m_msgData.putHead("SET-SNMP-COMM");
			
			// snmp
			m_msgData.setSetCommunity("master");
			
			// snmp
			m_msgData.setColumnName( m_columnNameVector );
			m_msgData.setColumnType( m_columnTypeVector );
			m_msgData.setCommand(-93);
			
			m_msgData.setTimeout(10000);
			
			m_msgData.setMsgName( "SET-SNMP-COMM");
			m_msgData.setNeId("ssNe");

			// make index: length followed by the bytes of the access string
			m_indexVector = new Vector();
			String commStr = m_msgData.getCommunityAccessString();
			System.out.println(" =========== " );
			System.out.println(" communityAccessString : \"" +commStr + "\"");
			System.out.println(" =========== " );
			// The index is the byte count followed by each byte, for example "ab" becomes
			// "2.97.98". getBytes uses the platform default charset, and bytes above 127 print as
			// negative numbers.
			byte[] byteArr = commStr.getBytes();
			StringBuffer sb = new StringBuffer();
			sb.append( byteArr.length );
			for (int i=0; i<byteArr.length; i++) {
				sb.append( "."+ byteArr[i]);
			}
			m_indexVector.add( sb.toString() );
			
			m_msgData.setRowIndex(m_indexVector);

			// set the string to be added in the set mib
			String readOnlyString = m_msgData.getReadOnlyString();
			String readWriteString = m_msgData.getReadWriteString();
			System.out.println(" =========== " );
			// Only whether each string is empty is printed, never its value.
			System.out.println(" readOnlyString : \"" + (readOnlyString == null || readOnlyString.length() == 0 ? "" : "****") + "\"");
			System.out.println(" readWriteString : \"" + (readWriteString == null || readWriteString.length() == 0 ? "" : "****") + "\"");
			System.out.println(" =========== " );

			// Values are paired with m_paramNameArray by position: read-only first, then
			// read-write.
			Vector valueVector = new Vector(1);
			valueVector.add(readOnlyString);
			valueVector.add(readWriteString);

			// call this if mib name is used
			m_msgData.setSetValues(valueVector, m_paramNameArray);

			// process the request and get the response
			Map resMsg = SnmpHelper.processSnmpMsg(m_msgData);
			
			// get the body from response
			m_resBody = (Map)resMsg.get("BODY");

			// get the error code
			errorStatus = ((Integer)m_resBody.get("ERROR_STATUS")).intValue();
			
			// The node DN must start with three dot-separated integers, which give the level 1, 2
			// and 3 ids. A non-numeric part throws NumberFormatException, which the catch below
			// handles after the SET has already reached the node.
			if (resMsg.get("RESULT").equals("OK") && errorStatus == 0) {
			
				// retrieve the selected node
				String sNeDn = m_msgData.getNodeDn();
				
				// tokenize the string(node dn) and put into the String array
				String[] dnArr = sNeDn.split("\\.");
				
				// update the Cm_Level3_SS table
				Cm_Level3_SS level3SS = new Cm_Level3_SS();
				level3SS.setLevel1Id( Integer.parseInt(dnArr[0]) );
				level3SS.setLevel2Id( Integer.parseInt(dnArr[1]) );
				level3SS.setLevel3Id( Integer.parseInt(dnArr[2]) );
				
				// An empty string leaves that community unset in the table row.
				if (readOnlyString.length() > 0) {
					level3SS.setGetCommunity(readOnlyString);
				}
				
                if (readWriteString.length() > 0) {
                    level3SS.setSetCommunity(readWriteString);
                }
                
				SQLResult sqlr = DbCmSS.setCmLevel3(m_msgData.getLoginId(), level3SS);
		        // The update result is only logged, with 10000 treated as success. A failed update
		        // does not change the status returned.
		        if (sqlr.result == DbCommon.DB_SUCC) {
		        	System.out.println( " Cm_Level3_SS table update is SUCCESSFUL! " );
		        }
		        else {
		        	System.out.println( " Cm_Level3_SS table update FAILED ! " );
		        }
				
				// is to generate a new event 
				int[] nodeString = {Integer.parseInt(dnArr[0]),
						Integer.parseInt(dnArr[1]), Integer.parseInt(dnArr[2]),
							-1, -1, -1, -1, -1, -1, -1};

				// Each part starts with a comma, and substring(1) drops the first one. Example:
				// ",getCommunity=a,setCommunity=b" becomes "getCommunity=a,setCommunity=b".
				StringBuffer sBuf = new StringBuffer();
				if (readOnlyString.length() > 0) {
					sBuf.append(",getCommunity=");
					sBuf.append(readOnlyString);
				}
				
				if (readWriteString.length() > 0) {
					sBuf.append(",setCommunity=");
					sBuf.append(readWriteString);
				}
				
				SSUtil.fireEmsNotification(nodeString, 2, 6, -1,
						"Modified NE Node (SNMP Community)", "N/A", 1003,
							sBuf.length() > 0 ? sBuf.toString().substring(1) : "");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return errorStatus;
	}
	
	/** 
	 * Returns the map m_resBody
	 */
	public Map getMap() {
		return m_resBody;
	}
	
	/** 
	 * Returns the tablebean object from the data in the map m_resBody
	 */
	public TableBean getTableBean() {
		
		if (m_resBody == null) {
			return null;
		}
	
		TableBean tb = new TableBean();
		// set the resbody into the hashtable in the tablebean
		tb.setHashtable( m_resBody);
		// set the column names
		tb.setColumnNames( m_columnHeaderVector);
	
		return tb;
	}

	// set models for table headers
	private String[] m_columnHeaderArray = {
		"Read Only Community",
		"Read Write Community"
	};

	// set the column names
	// these columns must match what is set in the request message
	private String[] m_columnNameArray = {
		"readOnlyCommunity",
		"readWriteCommunity"
	};

	// column type
	private int[] m_columnTypeArray = {
		4,
		4
	};
	
	// set param NAME array is also possible
	private String[] m_paramNameArray = {
		"READONLY",
		"READWRITE"
	};

}
