/*
 * Carries the SNMP request fields of the base message plus the target values, the selected row
 * numbers and the table bean that the get, set and delete processes read. getInstance hands every
 * caller the same object and resets all of these fields first.
 */
package com.samsung.nms.ui.cm.CmCommon.snmp;

import com.samsung.nms.ui.prj.snmp.SnmpMsgData;
import com.samsung.nms.ui.prj.tag.TableBean;

public class SnmpTargetMsgData extends SnmpMsgData {

	/**
	 * Shared by all getInstance callers, so a later call clears values that an earlier caller set.
	 */
	static SnmpTargetMsgData thisInstance;

	private String targetName;
	private String address;
	private String trapComm;
	private String trapType;
	private int[] selectedRows;
	private TableBean tableBean;

	public SnmpTargetMsgData() {
		initData();
	}

	public static synchronized SnmpTargetMsgData getInstance() {
		if (thisInstance == null) {
			thisInstance = new SnmpTargetMsgData();
		} else {
			thisInstance.initData();
		}
		return thisInstance;
	}

	/**
	 * Clears the base message fields and every target field; the strings become empty, while
	 * selectedRows and tableBean become null.
	 */
	public void initData() {
		super.initData();
		this.targetName = "";
		this.address = "";
		this.trapComm = "";
		this.trapType = "";
		this.selectedRows = null;
		this.tableBean = null;
	}

	public void setTargetName(String value) {
		this.targetName = value;
	}
	public String getTargetName() {
		return this.targetName;
	}

	public void setAddress(String value) {
		this.address = value;
	}
	public String getAddress() {
		return this.address;
	}

	public void setTrapComm(String value) {
		this.trapComm = value;
	}
	public String getTrapComm() {
		return this.trapComm;
	}

	public void setTrapType(String value) {
		this.trapType = value;
	}
	public String getTrapType() {
		return this.trapType;
	}

	/**
	 * Each string must be a decimal integer, or Integer.parseInt throws NumberFormatException. A
	 * null array throws NullPointerException.
	 */
	public void setSelectedRows(String[] rows) {
		selectedRows = new int[rows.length];

		for (int i = 0; i < rows.length; i++) {
			selectedRows[i] = Integer.parseInt(rows[i]);
		}
	}
	public int[] getSelectedRows() {
		return selectedRows;
	}

	public void setTableBean(TableBean bean) {
		tableBean = bean;
	}
	public TableBean getTableBean() {
		return tableBean;
	}
}
