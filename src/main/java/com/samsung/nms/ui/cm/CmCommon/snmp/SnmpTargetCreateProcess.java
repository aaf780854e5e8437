package com.samsung.nms.ui.cm.CmCommon.snmp;

import com.samsung.nms.ui.prj.snmp.SnmpHelper;
import com.samsung.nms.ui.prj.ss.SSConstants;
import com.samsung.nms.ui.prj.tag.TableBean;
import com.samsung.nms.ui.prj.util.PrjConstants;

import java.util.Map;
import java.util.Vector;

/**
 * Creates one SNMP target row on the node. On success it reshapes the response so it can be added
 * as a row to the shown table.
 */
public class SnmpTargetCreateProcess {

	private SnmpTargetMsgData m_msgData;
	/**
	 * Public because SnmpTargetAction reads it directly to set the column names.
	 */
	public Vector m_columnHeaderVector;
	private Vector m_columnNameVector;
	private Vector m_columnTypeVector;
	private Vector m_indexVector;	// for row index

	private Map m_resBody = null;


	/** 
	 * Class constructor 
	 */
	public SnmpTargetCreateProcess() {}
	
	/** 
	 * Class constructor 
	 */
	public SnmpTargetCreateProcess(SnmpTargetMsgData msgData) {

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
		m_columnTypeVector = new Vector();
		for (int i = 0; i < m_columnTypeArray.length; i++) {
			m_columnTypeVector.add(new Integer(m_columnTypeArray[i]));
		}
	}
	
	/**
	 * Each call gets its own instance: the message data belongs to one request.
	 */
	public static synchronized SnmpTargetCreateProcess getInstance(SnmpTargetMsgData msgData) {
		return new SnmpTargetCreateProcess(msgData);
	}
	
	/** 
	 * processes create operation
	 */
	public int processCreate() throws Exception {
		
		System.out.println("==============");
		System.out.println( " ipAddress : " + m_msgData.getIpAddress() );
		System.out.println("==============");

		int errorStatus = 0;
		
		try {

			// message
			m_msgData.putHead("CRTE-SNMP-TGT");
			
			// snmp
			m_msgData.setColumnName( m_columnNameVector );
			m_msgData.setColumnType( m_columnTypeVector );
			m_msgData.setCommand(-93);
			
			m_msgData.setTimeout(30000);
			
			m_msgData.setMsgName( "CRTE-SNMP-TGT");
			m_msgData.setNeId("ssNe");

			String targetName = m_msgData.getTargetName();
			System.out.println(" =========== " );
			System.out.println(" targetName : " +targetName );
			System.out.println(" =========== " );

			m_msgData.addBody("TGTNAME", targetName);

			// make index: length followed by the bytes of the target name
			m_indexVector = new Vector();
			// The index is the target name's byte count followed by each byte, for example "ab"
			// becomes "2.97.98". getIndexVector reverses this.
			byte[] byteArr = targetName.getBytes();
			StringBuffer sb = new StringBuffer();
			sb.append( byteArr.length );
			for (int i=0; i<byteArr.length; i++) {
				sb.append( "."+ byteArr[i]);
			}
			m_indexVector.add( sb.toString() );
			
			m_msgData.setRowIndex(m_indexVector);
			
			// add values of columns to be set in Mib
			System.out.println(" =========== " );
			System.out.println(" address : " + m_msgData.getAddress() );
			System.out.println(" trapComm : " + (m_msgData.getTrapComm() == null || m_msgData.getTrapComm().length() == 0 ? "" : "****") );
			System.out.println(" trapType : " + m_msgData.getTrapType() );
			System.out.println(" =========== " );

			// The four values are paired by position with m_paramNameArray and m_columnNameArray.
			// The fourth goes with the empty param name and the row-status column.
			Vector valueVector = new Vector(1);
			valueVector.add( m_msgData.getAddress() );
			valueVector.add( m_msgData.getTrapComm() );
			// convert the trap type into an integer
			valueVector.add( new Integer( PrjConstants.getIntFromStr(SSConstants.SNMP_TARGET_TRAP_TYPE, m_msgData.getTrapType()) ) );
			valueVector.add( new Integer( 4 ) );

			// call this if mib name is used
			m_msgData.setSetValues(valueVector, m_paramNameArray);

			// process the request and get the response
			Map resMsg = SnmpHelper.processSnmpMsg(m_msgData);
			
			// get the body from response
			m_resBody = (Map)resMsg.get( "BODY");

			// get the error code
			errorStatus = ((Integer)m_resBody.get("ERROR_STATUS")).intValue();
			
			// The index column is put first and the last column is dropped. This lines the row up
			// with the four headers: Target Name, Target Address, Trap Community, Trap Type.
			if (resMsg.get("RESULT").equals( "OK") && errorStatus == 0) {

				// need to set index
				m_resBody.put( "SS_INDEX_STRING", getIndexVector());
				
				// for Trap Type column, should convert the value from int to string type
				Vector columnName = (Vector)m_resBody.get( "COLUMN_NAME" );
				// add SS_INDEX
				columnName.insertElementAt("SS_INDEX_STRING", 0);
				// After the insert at 0, index 3 is the trap type only while the response lists
				// the columns in request order.
				columnName.removeElementAt( columnName.size() -1 );
				
				// retrieve the trap type
				Vector intVec = (Vector)m_resBody.get( columnName.get(3));
				
				// initialize the string vector
				Vector strVec = new Vector(0);
				
				// With no trap type values, an empty vector is stored instead.
				if (intVec != null) {
				// convert it into string
				for (int i = 0; i < intVec.size(); i++) {
					
					// Each int is used directly as an index into SNMP_TARGET_TRAP_TYPE, the
					// reverse of getIntFromStr above. A value outside the array throws, and
					// m_resBody is left partly changed.
					int intElement = ((Integer)intVec.get(i)).intValue();
					
					strVec.add(SSConstants.SNMP_TARGET_TRAP_TYPE[intElement]);
				}
				}
				
				// put the converted value into the response body
				m_resBody.put(columnName.get(3), strVec);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return errorStatus;
	}
	
	/**
	 * retrieves the index vector from the response Map( object )
	 */
	private Vector getIndexVector() {

		// Decodes every row index in ROW_INDEX order into its target name.
		Vector resIndexVector = (Vector)m_resBody.get( "ROW_INDEX");
		// initialize vector
		Vector indexVector = new Vector(0);
		// retrieve each element from the resIndexVector
		for (int i = 0; i < resIndexVector.size() ; i++ ) {
			// add to the index Vector

			String indexStr = (String)resIndexVector.get(i);
			// Example: "2.97.98" splits into "2", "97", "98". The leading length is skipped and
			// the rest become the bytes of "ab". Byte.parseByte takes -128 to 127, matching the
			// signed bytes written by getBytes.
			String[] strArr = indexStr.split( "\\.");
			byte[] byteArr = new byte[ strArr.length-1 ];
			for (int j = 0; j < byteArr.length; j++) {
				byteArr[j] = Byte.parseByte( strArr[j+1] );
			}
			// Uses the platform default charset, the same one the encoding used.
			indexStr = new String( byteArr );
					
			indexVector.add( indexStr );
			System.out.println( "[" +i +"] " + indexStr );
		}
		
		return indexVector;
	}

	/** 
	 * Returns the Map m_resBody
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
			"Target Name",
			"Target Address",
			"Trap Community",
			"Trap Type"
			};
	// set the column names
	// these columns must match what is set in the request message
	private String[] m_columnNameArray = {
			"snmpTargetTAddress",
			"snmpTargetTrapCommunity",
			"snmpTargetTrapType",
			"snmpTargetRowStatus"
			};
	
	// column type
	private int[] m_columnTypeArray = {
			4,
			4,
			2,
			2
			};

	// set param NAME array is also possible
	private String[] m_paramNameArray = {
			"ADDR",
			"TRAPCOMM",
			"TRAPTYPE",
			""
			};

}
