/*
 * Serializable holder for one SNMP request and its operation-log record. It carries node
 * addressing, the command, its column names, types and values, and the message routing fields that
 * SnmpHelper.processSnmpMsg reads. Log entries live in logHash under fixed keys (LOGIN_ID, TARGET,
 * MANAGER, ACTION, CLIENT_IP, CMD_HEAD, CMD_BODY, RESULT), and setNodeDn writes TARGET as well.
 * Set values can be given as setValues, an array of Vectors of which only element 0 is used, or
 * directly as valueVector. A non-null valueVector takes precedence.
 */
package com.samsung.nms.ui.prj.snmp;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class SnmpMsgData implements Serializable {
	private String ipAddress = "";
	private String neVersion = "";
	private String neType = "";
	private String snmpVersion = "";
	private String snmpPort = "";
	private String getCommunity = "";
	private String setCommunity = "";
	/**
	 * Default -1, which processSnmpMsg handles like code -91.
	 */
	private int command = -1;
	private Vector columnName = null;
	private Vector columnType = null;
	/**
	 * One Vector per column. Only get(0) of each is read when valueVector is derived from it.
	 */
	private Vector[] setValues = null;
	private Vector valueVector = null;
	/**
	 * Log names, one per column. putSetValues uses them only when the array length equals the
	 * column count.
	 */
	private String[] paramNames = null;	// Belows are for Snmp logging
	private Vector rowIndex = null;
	/**
	 * Default 10000, sent unchanged as TIMEOUT.
	 */
	private int timeout = 10000;
	/**
	 * Default -1, sent as MAX_REPEAT for codes -91 and -1.
	 */
	private int maxRepeat = -1;

	// Belows are for Snmp message
	private String nodeDn = "";
	private String msgName = "";
	private String neId = "";
	private Vector indexName = null;
	private Vector indexType = null;

	// Belows are for Snmp Logging
	private Hashtable logHash;
	/**
	 * When true, putSetValues drops any integer or long column whose value is -1.
	 */
	private boolean rejectMinusOne = true; // reject -1 value
	private String urlXmlLocation = "";

	/**
	 * CMD_BODY starts as "", so the first addBody call replaces it instead of appending.
	 */
	public SnmpMsgData() {
		initData();

		logHash = new Hashtable();
		putBody("");
	}

	/**
	 * Also records mgt as the MANAGER log entry.
	 */
	public SnmpMsgData(String mgt) {
		this();
		this.putMgt(mgt);
	}

	/**
	 * Does not call initData. Fields not passed keep their initialisers, such as timeout 10000 and
	 * maxRepeat -1, and nodeDn is stored without writing TARGET.
	 */
	public SnmpMsgData(String ipAddress, String neVersion, String neType,
			String snmpVersion, String snmpPort, String getCommunity,
			String setCommunity, int command, Vector columnName,
			Vector columnType, Vector[] setValues, Vector rowIndex) {
		this.ipAddress = ipAddress;
		this.neVersion = neVersion;
		this.neType = neType;
		this.snmpVersion = snmpVersion;
		this.snmpPort = snmpPort;
		this.getCommunity = getCommunity;
		this.setCommunity = setCommunity;
		this.command = command;
		this.columnName = columnName;
		this.columnType = columnType;
		this.setValues = setValues;
		this.rowIndex = rowIndex;

		logHash = new Hashtable();
		putBody("");
	}

	public SnmpMsgData(String ipAddress, String neVersion, String neType,
			String snmpVersion, String snmpPort, String getCommunity,
			String setCommunity, int command, Vector columnName,
			Vector columnType, Vector[] setValues, Vector rowIndex,
			int maxRepeat, int timeout) {
		this(ipAddress, neVersion, neType, snmpVersion, snmpPort,
				getCommunity, setCommunity, command, columnName, columnType,
				setValues, rowIndex);

		this.maxRepeat = maxRepeat;
		this.timeout = timeout;
	}

	/**
	 * Resets addressing, command and message fields to their defaults. It leaves valueVector,
	 * paramNames, indexName, indexType, rejectMinusOne, urlXmlLocation and logHash as they are, so
	 * a reused object keeps those values and its log entries.
	 */
	public void initData() {
		this.ipAddress = "";
		this.neVersion = "";
		this.neType = "";
		this.snmpVersion = "";
		this.snmpPort = "";
		this.getCommunity = "";
		this.setCommunity = "";
		this.command = -1;
		this.columnName = null;
		this.columnType = null;
		this.setValues = null;
		this.rowIndex = null;
		this.timeout = 10000;
		this.maxRepeat = -1;

		this.nodeDn = "";
		this.msgName = "";
		this.neId = "";
    }

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setNeVersion(String neVersion) {
		this.neVersion = neVersion;
	}

	public String getNeVersion() {
		return neVersion;
	}

	public void setNeType(String neType) {
		this.neType = neType;
	}

	public String getNeType() {
		return neType;
	}

	public void setSnmpVersion(String snmpVersion) {
		this.snmpVersion = snmpVersion;
	}

	public String getSnmpVersion() {
		return snmpVersion;
	}

	public void setSnmpPort(String snmpPort) {
		this.snmpPort = snmpPort;
	}

	public String getSnmpPort() {
		return snmpPort;
	}

	public void setGetCommunity(String getCommunity) {
		this.getCommunity = getCommunity;
	}

	public String getGetCommunity() {
		return getCommunity;
	}

	public void setSetCommunity(String setCommunity) {
		this.setCommunity = setCommunity;
	}

	public String getSetCommunity() {
		return setCommunity;
	}

	public void setCommand(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}

	public void setColumnName(Vector columnName) {
		this.columnName = columnName;
	}

	public Vector getColumnName() {
		return columnName;
	}

	public void setColumnType(Vector columnType) {
		this.columnType = columnType;
	}

	public Vector getColumnType() {
		return columnType;
	}

	/**
	 * The Vector[] overloads set setValues, while the single-Vector overloads set valueVector.
	 * processSnmpMsg derives valueVector from setValues only when valueVector is null.
	 */
	public void setSetValues(Vector[] setValues) {
		this.setValues = setValues;
	}

	/**
	 * paramNames is replaced even when the argument is null.
	 */
	public void setSetValues(Vector[] setValues, String[] paramNames) {
		this.setValues = setValues;
		this.paramNames = paramNames;
	}

	/**
	 * Writes the same field as setValueVector.
	 */
	public void setSetValues(Vector valueVector) {
		this.valueVector = valueVector;
	}

	public void setSetValues(Vector valueVector, String[] paramNames) {
		this.valueVector = valueVector;
		this.paramNames = paramNames;
	}

	public Vector[] getSetValues() {
		return setValues;
	}

	public void setValueVector(Vector valueVector) {
		this.valueVector = valueVector;
	}

	public Vector getValueVector() {
		return valueVector;
	}

	public void setParamNames(String[] paramNames) {
		this.paramNames = paramNames;
	}

	public String[] getParamNames() {
		return paramNames;
	}

	public void setRowIndex(Vector rowIndex) {
		this.rowIndex = rowIndex;
	}

	public Vector getRowIndex() {
		return rowIndex;
	}

	public void setMaxRepeat(int maxRepeat) {
		this.maxRepeat = maxRepeat;
	}

	public int getMaxRepeat() {
		return maxRepeat;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getTimeout() {
		return timeout;
	}

	/**
	 * Also writes TARGET in the log, so a null nodeDn throws NullPointerException from the
	 * Hashtable.
	 */
	public void setNodeDn(String nodeDn) {
		this.nodeDn = nodeDn;
		putTargetDn(nodeDn);
	}

	public String getNodeDn() {
		return nodeDn;
	}

	public void setMsgName(String msgName) {
		this.msgName = msgName;
	}

	public String getMsgName() {
		return msgName;
	}

	public void setNeId(String neId) {
		this.neId = neId;
	}

	public String getNeId() {
		return neId;
	}

	public void setIndexName(Vector indexName) {
		this.indexName = indexName;
	}

	public Vector getIndexName() {
		return indexName;
	}

	public void setIndexType(Vector indexType) {
		this.indexType = indexType;
	}

	public Vector getIndexType() {
		return indexType;
	}

	public void setRejectMinusOne(boolean rejectMinusOne) {
		this.rejectMinusOne = rejectMinusOne;
	}

	public boolean getRejectMinusOne() {
		return rejectMinusOne;
	}

	public void setUrlXmlLocation(String urlXmlLocation) {
		this.urlXmlLocation = urlXmlLocation;
	}

	public String getUrlXmlLocation() {
		return urlXmlLocation;
	}

	public void makeSetCondition() {
	}

	public void makeGetCondition() {
	}

	/**
	 * Each put method overwrites its key in logHash.
	 */
	public void putLoginId(String loginId) {
		logHash.put("LOGIN_ID", loginId);
	}

	public String getLoginId() {
		return (String) logHash.get("LOGIN_ID");
	}

	public void putTargetDn(String targetDn) {
		logHash.put("TARGET", targetDn);
	}

	public void putMgt(String mgt) {
		logHash.put("MANAGER", mgt);
	}

	public void putAct(String act) {
		logHash.put("ACTION", act);
	}

	public void putIp(String ip) {
		logHash.put("CLIENT_IP", ip);
	}

	public void putHead(String head) {
		logHash.put("CMD_HEAD", head);
	}

	public void putBody(String body) {
		logHash.put("CMD_BODY", body);
	}

	// This method is for snmp logging
	//
	public void putBody(String name, Object value) {
		// Replaces the whole body with name, "=" and value.toString(), e.g. "port=161". addBody
		// appends instead.
		putBody(name + "=" + value);
	}

	public void putResult(String result) {
		logHash.put("RESULT", result);
	}

	/**
	 * Returns the internal table itself, so changes made by the caller alter this object's log.
	 */
	public Hashtable getLogHash() {
		return this.logHash;
	}

	public String getHead() {
		return (String) this.logHash.get("CMD_HEAD");
	}

	public String getBody() {
		return (String) this.logHash.get("CMD_BODY");
	}

	// This method is for snmp logging
	//
	public void addBody(String name, Object value) {
		addBody(name + "=" + value);
	}

	/**
	 * Joins entries with ", ": body "a=1" plus "b=2" becomes "a=1, b=2". A null or empty body is
	 * replaced, not prefixed.
	 */
	public void addBody(String body) {
		String bodyStr = this.getBody();

		if (bodyStr == null || bodyStr.length() == 0)
			this.putBody(body);
		else
			this.putBody(bodyStr + ", " + body);
	}
}
