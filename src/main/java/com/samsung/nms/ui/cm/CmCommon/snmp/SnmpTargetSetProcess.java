/*
 * Applies new address, trap community and trap type values to each selected SNMP target row,
 * sending one request per row through SnmpHelper, and then writes the same values into the
 * caller's TableBean rows that succeeded. Rows are handled independently, so a failing or throwing
 * row does not stop the others. Like the delete process, it relies on the selected row numbers, a
 * table bean and the new values being present in the shared SnmpTargetMsgData before processSet
 * runs, and getTableBean reports the result.
 */
package com.samsung.nms.ui.cm.CmCommon.snmp;

import com.samsung.nms.ui.prj.snmp.SnmpHelper;
import com.samsung.nms.ui.prj.ss.SSConstants;
import com.samsung.nms.ui.prj.tag.TableBean;
import com.samsung.nms.ui.prj.util.PrjConstants;

import java.util.Map;
import java.util.Vector;

public class SnmpTargetSetProcess {

	private SnmpTargetMsgData m_msgData;
	private Vector m_columnHeaderVector, m_columnNameVector, m_columnTypeVector, m_indexVector;
	private Map m_resBody = null;
	private TableBean m_tableBean;

	private String[] m_columnHeaderArray =
		new String[] { "Target Name", "Target Address", "Trap Community", "Trap Type" };
	private String[] m_columnNameArray =
		new String[] { "snmpTargetTAddress", "snmpTargetTrapCommunity", "snmpTargetTrapType" };
	/**
	 * The types and parameter names pair with the three column names by position.
	 */
	private int[] m_columnTypeArray = { 4, 4, 2 };
	private String[] m_paramNameArray = new String[] { "ADDR", "TRAPCOMM", "TRAPTYPE" };

	public SnmpTargetSetProcess() {
	}

	public SnmpTargetSetProcess(SnmpTargetMsgData cond) {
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

	public static synchronized SnmpTargetSetProcess getInstance(SnmpTargetMsgData cond) {
		return new SnmpTargetSetProcess(cond);
	}

	/**
	 * Returns 0 when any row succeeded. When none succeeded, it rethrows the last row exception if
	 * there was one, and otherwise returns the last row's error status.
	 */
	public int processSet() throws Exception {
		System.out.println("==============");
		System.out.println(" ipAddress : " + m_msgData.getIpAddress());
		System.out.println("==============");
		int[] selectedRows = m_msgData.getSelectedRows();

		TableBean tablebean = m_msgData.getTableBean();
		Vector records = tablebean.getRecords();
		Vector setSuccessElement = new Vector(0);
		int errorStatus = 0;
		// Holds the most recent row exception; earlier ones are only printed.
		Exception rowError = null;

		try {
			m_msgData.putHead("SET-SNMP-TGT");
			m_msgData.setColumnName(m_columnNameVector);
			m_msgData.setColumnType(m_columnTypeVector);
			m_msgData.setCommand(-93);
			m_msgData.setTimeout(30000);
			m_msgData.setMsgName("SET-SNMP-TGT");
			m_msgData.setNeId("ssNe");

			for (int selIndex = 0; selIndex < selectedRows.length; selIndex++) {
				// This per-row try lets the loop continue with the next selected row after one
				// throws.
				try {
				Vector oneRow = (Vector) records.get(selectedRows[selIndex]);

				m_indexVector = new Vector();
				String targetName = (String) oneRow.get(0);
								
				System.out.println(" ========== ");
				System.out.println(" [rowIndex] targetName : " + targetName);
				
				m_msgData.setTargetName(targetName);
				System.out.println(" ========== ");
				
				// Uses the same length-then-bytes index as the delete process; for example, "t1"
				// gives "2.116.49".
				byte[] bytes = targetName.getBytes();
				StringBuffer sb = new StringBuffer();
				sb.append(bytes.length);

				for (int i = 0; i < bytes.length; i++) {
					sb.append("." + bytes[i]);
				}

				m_indexVector.add(sb.toString());
				m_msgData.setRowIndex(m_indexVector);

				m_msgData.putBody("TGTNAME", targetName);

				System.out.println(" ========== ");
				System.out.println(" [setValue] address : " + m_msgData.getAddress());
				System.out.println(" [setValue] trap communiy : " + m_msgData.getTrapComm());
				System.out.println(" [setValue] trap type : " + m_msgData.getTrapType());
				System.out.println(" ========== ");

				// The trap type name is converted to its number through SNMP_TARGET_TRAP_TYPE.
				// Unlike the delete process, no row status value is sent.
				Vector valueVector = new Vector(m_columnNameArray.length);
				valueVector.add(m_msgData.getAddress());
				valueVector.add(m_msgData.getTrapComm());
				valueVector.add(
					new Integer(
						PrjConstants.getIntFromStr(
							SSConstants.SNMP_TARGET_TRAP_TYPE,
							m_msgData.getTrapType())));
				m_msgData.setSetValues(valueVector, m_paramNameArray);

				Map resMsg = SnmpHelper.processSnmpMsg(m_msgData);

				m_resBody = (Map) resMsg.get("BODY");
				errorStatus = ((Integer) m_resBody.get("ERROR_STATUS")).intValue();

				if (resMsg.get("RESULT").equals("OK") && errorStatus == 0) {
					System.out.println("==============");
					System.out.println(" OK ");
					System.out.println("==============");
					setSuccessElement.add(oneRow);
				} else {
					System.out.println("==============");
					System.out.println(" NOT OK ");
					System.out.println("==============");
				}
				} catch (Exception ex) {
					ex.printStackTrace();
					rowError = ex;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		int size = setSuccessElement.size();
		if (size == 0 && rowError != null) {
			throw rowError;
		}

		// If no row succeeded and no row threw, the bean is null and the last error status is
		// returned. Otherwise 0 is returned even if some rows failed.
		if (size == 0) {
			m_tableBean = null;
		} else {
			errorStatus = 0;

			// Apply the newly set values to the rows that were updated successfully
			for (int i = 0; i < setSuccessElement.size(); i++) {
				Vector temp = (Vector) setSuccessElement.get(i);
				// indexOf matches by contents. temp is the same object held in records, so the set
				// calls below already change the stored row.
				int index = records.indexOf(temp);

				// Null or empty values leave the existing cell untouched. Columns 1 to 3 hold the
				// address, the community and the trap type name.
				if (m_msgData.getAddress() != null && m_msgData.getAddress().length() > 0) {
					temp.set(1, m_msgData.getAddress());
				}
				if (m_msgData.getTrapComm() != null && m_msgData.getTrapComm().length() > 0) {
					temp.set(2, m_msgData.getTrapComm());
				}
				if (m_msgData.getTrapType() != null && m_msgData.getTrapType().length() > 0) {
					temp.set(3, m_msgData.getTrapType());
				}

				records.set(index, temp);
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
