/*
 * Deletes SNMP target rows chosen in a table. For each selected row it builds a row index from the
 * target name, sends one request through SnmpHelper using the shared SnmpTargetMsgData, and then
 * removes every row whose request succeeded from the caller's TableBean. The message data must
 * already hold the selected row numbers, the table bean and the address, community and trap type
 * values before processDelete runs. getTableBean is meaningful only after that call returns.
 */
package com.samsung.nms.ui.cm.CmCommon.snmp;

import com.samsung.nms.ui.prj.snmp.SnmpHelper;
import com.samsung.nms.ui.prj.ss.SSConstants;
import com.samsung.nms.ui.prj.tag.TableBean;
import com.samsung.nms.ui.prj.util.PrjConstants;

import java.util.Map;
import java.util.Vector;

public class SnmpTargetDeleteProcess {

	private SnmpTargetMsgData m_msgData;
	private Vector m_columnHeaderVector, m_columnNameVector, m_columnTypeVector, m_indexVector;
	private Map m_resBody = null;
	private TableBean m_tableBean;

	/**
	 * Sent as the request's columns, paired by position with m_columnTypeArray and, for the
	 * values, with m_paramNameArray.
	 */
	private String[] m_columnHeaderArray =
		new String[] { "Target name", "Target address", "Target tag", "Target parameters" };
	private String[] m_columnNameArray =
		new String[] { "snmpTargetTAddress", "snmpTargetTrapCommunity", "snmpTargetTrapType", "snmpTargetRowStatus" };
	private int[] m_columnTypeArray = { 4, 4, 2, 2 };

	/**
	 * The fourth value has an empty parameter name; by position it lines up with the
	 * snmpTargetRowStatus column.
	 */
	private String[] m_paramNameArray = new String[] { "ADDR", "TRAPCOMM", "TRAPTYPE", "" };

	public SnmpTargetDeleteProcess() {
	}

	public SnmpTargetDeleteProcess(SnmpTargetMsgData cond) {
		m_msgData = cond;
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
	 * Each call gets its own instance: the message data, row index and result table belong to one
	 * request.
	 */
	public static synchronized SnmpTargetDeleteProcess getInstance(SnmpTargetMsgData cond) {
		return new SnmpTargetDeleteProcess(cond);
	}

	/**
	 * Returns 0 when at least one row was deleted, and otherwise the error status of the last row
	 * tried. An exception is rethrown only if nothing was deleted and no nonzero status had been
	 * seen.
	 */
	public int processDelete() throws Exception {
		System.out.println("==============");
		System.out.println(" ipAddress : " + m_msgData.getIpAddress());
		System.out.println("==============");
		int[] selectedRows = m_msgData.getSelectedRows();

		TableBean tablebean = m_msgData.getTableBean();
		Vector records = tablebean.getRecords();
		Vector deleteSuccessElement = new Vector(0);
		int errorStatus = 0;

		// Header, columns, command and timeout are set once. Only the row index, the TGTNAME body
		// entry and the values change from row to row.
		try {
			m_msgData.putHead("DLT-SNMP-TGT");
			m_msgData.setColumnName(m_columnNameVector);
			m_msgData.setColumnType(m_columnTypeVector);
			m_msgData.setCommand(-93);
			m_msgData.setTimeout(30000);
			m_msgData.setMsgName("DLT-SNMP-TGT");
			m_msgData.setNeId("ssNe");

			// Selected positions index records as they were before any deletion. Rows are removed
			// only after the loop, so the positions stay valid throughout.
			for (int selIndex = 0; selIndex < selectedRows.length; selIndex++) {
				Vector oneRow = (Vector) records.get(selectedRows[selIndex]);
				String indexString = (String) oneRow.get(0);
				
				System.out.println(" =========== ");
				System.out.println(" indexString : " + indexString);
				System.out.println(" =========== ");
				
				m_indexVector = new Vector();
				// The index is the byte count followed by each byte, dot separated, using the
				// platform default charset. For example, "ab" gives bytes 97 and 98 and the index
				// "2.97.98".
				byte[] bytes = indexString.getBytes();
				StringBuffer sb = new StringBuffer();
				sb.append(bytes.length);

				for (int i = 0; i < bytes.length; i++) {
					sb.append("." + bytes[i]);
				}

				m_indexVector.add(sb.toString());
				m_msgData.setRowIndex(m_indexVector);

				m_msgData.putBody("TGTNAME", indexString);
				System.out.println(" =========== ");
				System.out.println(" address : " + m_msgData.getAddress());
				System.out.println(" trapComm : " + m_msgData.getTrapComm());
				System.out.println(" trapType : " + m_msgData.getTrapType());
				System.out.println(" =========== ");

				// Values follow the column order: address, community, the trap type name turned
				// into its number by lookup in SNMP_TARGET_TRAP_TYPE, and the constant 6 for the
				// row status column.
				Vector valueVector = new Vector(1);
				valueVector.add(m_msgData.getAddress());
				valueVector.add(m_msgData.getTrapComm());
				valueVector.add(
					new Integer(
						PrjConstants.getIntFromStr(
							SSConstants.SNMP_TARGET_TRAP_TYPE,
							m_msgData.getTrapType())));
				valueVector.add(new Integer(6));
				m_msgData.setSetValues(valueVector, m_paramNameArray);

				Map resMsg = SnmpHelper.processSnmpMsg(m_msgData);

				m_resBody = (Map) resMsg.get("BODY");
				errorStatus = ((Integer) m_resBody.get("ERROR_STATUS")).intValue();

				// A row counts as deleted only when the response RESULT is OK and its ERROR_STATUS
				// is 0.
				if (resMsg.get("RESULT").equals("OK") && errorStatus == 0) {
					System.out.println("==============");
					System.out.println(" OK ");
					System.out.println("==============");
					deleteSuccessElement.add(oneRow);
				} else {
					System.out.println("==============");
					System.out.println(" NOT OK ");
					System.out.println("==============");
				}
			}
		} catch (Exception ex) {
			// An exception ends the loop, so later selected rows are not sent. The exception is
			// swallowed when some row already succeeded or a nonzero status was seen, so that
			// those successes are still applied below.
			m_tableBean = null;
			ex.printStackTrace();
			if (deleteSuccessElement.size() == 0 && errorStatus == 0) {
				throw ex;
			}
		}

		int size = deleteSuccessElement.size();

		if (size == 0) {
			m_tableBean = null;
		} else {
			// Any success resets the status to 0, so failures of other rows are not reported.
			errorStatus = 0;

			for (int i = 0; i < deleteSuccessElement.size(); i++) {
				// removeElement matches by Vector.equals, that is by contents, and removes the
				// first equal row.
				records.removeElement(deleteSuccessElement.get(i));
			}

			tablebean.setRecords(records);
			m_tableBean = tablebean;
		}

		return errorStatus;
	}

	public TableBean getTableBean() {
		return m_tableBean;
	}
}
