/*
 * Reads the SNMP target table in one request through SnmpHelper and keeps the response body for
 * the caller. On success it adds an index-string entry, puts that entry's name first in the
 * response's column list and replaces the numeric trap type values with display names, so getMap
 * and getTableBean expose ready-to-show data. processGet must run before either getter returns
 * anything but null.
 */
package com.samsung.nms.ui.cm.CmCommon.snmp;

import com.samsung.nms.ui.cm.general.CmUtil;
import com.samsung.nms.ui.prj.snmp.SnmpHelper;
import com.samsung.nms.ui.prj.ss.SSConstants;
import com.samsung.nms.ui.prj.tag.TableBean;

import java.util.Map;
import java.util.Vector;

public class SnmpTargetGetProcess {

	private SnmpTargetMsgData m_msgData;
	private Vector m_columnHeaderVector, m_columnNameVector, m_indexVector;
	private Map m_resBody = null;

	private String[] m_columnHeaderArray =
		new String[] { "Target Name", "Target Address", "Trap Community", "Trap Type" };
	private String[] m_columnNameArray =
		new String[] { "snmpTargetTAddress", "snmpTargetTrapCommunity", "snmpTargetTrapType" };

	public SnmpTargetGetProcess() {
	}

	public SnmpTargetGetProcess(SnmpTargetMsgData msgData) {
		m_msgData = msgData;
		m_columnHeaderVector = new Vector();
		for (int i = 0; i < m_columnHeaderArray.length; i++) {
			m_columnHeaderVector.add(m_columnHeaderArray[i]);
		}
		m_columnNameVector = new Vector();
		for (int i = 0; i < m_columnNameArray.length; i++) {
			m_columnNameVector.add(m_columnNameArray[i]);
		}
		// A single empty row index is sent, together with the repeat count of 5 set in processGet.
		m_indexVector = new Vector();
		m_indexVector.add("");
	}

	public static synchronized SnmpTargetGetProcess getInstance(SnmpTargetMsgData msgData) {
		return new SnmpTargetGetProcess(msgData);
	}

	/**
	 * Returns the response ERROR_STATUS. An exception clears the stored body and is rethrown, so
	 * both getters then yield null.
	 */
	public int processGet() throws Exception {
		System.out.println("==============");
		System.out.println(" ipAddress : " + m_msgData.getIpAddress());
		System.out.println("==============");

		int errorStatus = 0;

		try {
			m_msgData.putHead("RTRV-SNMP-TGT");
			m_msgData.setColumnName(m_columnNameVector);
			m_msgData.setRowIndex(m_indexVector);
			m_msgData.setCommand(-1);
			m_msgData.setMaxRepeat(5);
			m_msgData.setTimeout(20000);
			m_msgData.setMsgName("RTRV-SNMP-TGT");
			m_msgData.setNeId("ssNe");

			Map resMsg = SnmpHelper.processSnmpMsg(m_msgData);

			// The body is stored even when RESULT is not OK or the status is nonzero, and in that
			// case its columns are left unconverted.
			m_resBody = (Map) resMsg.get("BODY");
			errorStatus = ((Integer) m_resBody.get("ERROR_STATUS")).intValue();

			if (resMsg.get("RESULT").equals("OK") && errorStatus == 0) {
				m_resBody.put("SS_INDEX_STRING", CmUtil.getIndexVectorFromMap(m_resBody));

				Vector colNameV = (Vector) m_resBody.get("COLUMN_NAME");
				// After this insert, position 3 holds the fourth name, which is the third name of
				// the response's own column list.
				colNameV.insertElementAt("SS_INDEX_STRING", 0);
				// Trap type column holds numeric codes; convert them to their display names
				Vector intVec = (Vector) m_resBody.get(colNameV.get(3));
				Vector strVec = new Vector(0);

				if (intVec != null) {
					for (int i = 0; i < intVec.size(); i++) {
						int intElement = ((Integer) intVec.get(i)).intValue();
						// Each code is used directly as an array index; for example, code 1
						// becomes SNMP_TARGET_TRAP_TYPE[1].
						strVec.add(SSConstants.SNMP_TARGET_TRAP_TYPE[intElement]);
					}
				}

				// When the column is absent, an empty vector is stored under its name.
				m_resBody.put(colNameV.get(3), strVec);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			m_resBody = null;
			throw ex;
		}

		return errorStatus;
	}

	public Map getMap() {
		return m_resBody;
	}

	/**
	 * A new bean is built on each call. It is null while no usable response body is stored.
	 */
	public TableBean getTableBean() {
		TableBean m_tableBean;

		if (m_resBody == null) {
			m_tableBean = null;
		} else {
			m_tableBean = new TableBean();
			m_tableBean.setHashtable(m_resBody);
			m_tableBean.setColumnNames(m_columnHeaderVector);
		}

		return m_tableBean;
	}
}
