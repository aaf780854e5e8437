package com.samsung.nms.ui.cm.CmCommon.snmp;

import com.samsung.nms.ui.prj.snmp.SnmpHelper;
import com.samsung.nms.ui.prj.tag.TableBean;

import java.util.Map;
import java.util.Vector;

/**
 * Reads the read-only and read-write community strings from the node and returns them as a table.
 */
public class SnmpCommGetProcess {
	

	private SnmpCommMsgData m_msgData;
	private Vector m_columnHeaderVector;
	private Vector m_columnNameVector;
	private Vector m_indexVector;

	private Map m_resBody = null;
	
	/** 
	 * Class constructor 
	 */
	public SnmpCommGetProcess() {}
	
	/** 
	 * Class constructor 
	 */
	public SnmpCommGetProcess(SnmpCommMsgData msgData) {

		// set the msg data object
		m_msgData = msgData;
		
		// save the columns from models into the vector object
		m_columnHeaderVector = new Vector();
		// The header and name arrays are instance fields declared further down. Java runs field
		// initializers before the constructor body, so they are already filled here. The no-arg
		// constructor leaves these vectors and the msg data null.
		for (int i = 0; i < m_columnHeaderArray.length; i++) {
			m_columnHeaderVector.add(m_columnHeaderArray[i]);
		}
		m_columnNameVector = new Vector();
		for (int i = 0; i < m_columnNameArray.length; i++) {
			m_columnNameVector.add(m_columnNameArray[i]);
		}
	}
	
	/**
	 * Each call gets its own instance: the message data belongs to one request.
	 */
	public static synchronized SnmpCommGetProcess getInstance(SnmpCommMsgData msgData) {
		return new SnmpCommGetProcess(msgData);
	}
	
	/** 
	 * Execute GET process and returns result code
	 */
	
	public int processGet() throws Exception {

		System.out.println("==============");
		System.out.println( " ipAddress : " + m_msgData.getIpAddress() );
		System.out.println("==============");

		int errorStatus = 0;
		
		try {
			m_indexVector = new Vector();
			
			m_indexVector.add("");   // empty row index
			m_msgData.setRowIndex(m_indexVector);

			// body
			m_msgData.putBody( "");
			
			// snmp
			m_msgData.setGetCommunity("master");
			m_msgData.setColumnName( m_columnNameVector );
			m_msgData.setCommand(-91);
			
			m_msgData.setMaxRepeat(1);
			
			m_msgData.setTimeout(10000);

			m_msgData.setMsgName("RTRV-SNMP-COMM");
			m_msgData.setNeId("ssNe");
			
			// process the request and get the response
			Map resMsg = SnmpHelper.processSnmpMsg(m_msgData);
			
			// get the body from response
			m_resBody = (Map)resMsg.get( "BODY");

			// get the error code
			errorStatus = ((Integer)m_resBody.get("ERROR_STATUS")).intValue();
			
			if (resMsg.get("RESULT").equals( "OK") && errorStatus == 0) {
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
		// Returns the field itself. It is null until processGet has stored a response body.
		return m_resBody;
	}
	
	/** 
	 * Returns the tablebean object from the data in the map m_resBody
	 */
	public TableBean getTableBean() {
		
		// Returns null when no response body has been stored yet.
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
	
}
