package com.samsung.nms.ui.cm.CmCommon.snmp;

import com.samsung.nms.ui.prj.snmp.SnmpHelper;
import com.samsung.nms.ui.prj.tag.TableBean;
import com.samsung.nms.ui.prj.web.GeneralAction;

import java.util.Vector;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Web action for the SNMP target table, covering get, create, delete and set of target rows.
 */
public class SnmpTargetAction extends GeneralAction {

	/** 
	 * Create a new msg data instance
	 */
	public void initMsgData() {
		
		g_msgData = new SnmpTargetMsgData();
		
		// save node info into msg data
		SnmpHelper.saveNodeInfo(g_request, g_msgData, g_form);
	}
	
	/**
	 * Create a get process instance, has it executed, and set the result into the web scope
	 */
	public void processGet() throws Exception {
		
		// create the process object
		SnmpTargetGetProcess process = new SnmpTargetGetProcess((SnmpTargetMsgData)g_msgData);
		
		// has the process executed
		g_errorStatus = process.processGet();
		
		// On failure no ResultTableBean is set in the request.
		if (g_errorStatus == 0) {
		
			// get the returned tablebean from the process
			TableBean tb = process.getTableBean();
			
			// set the result table into the request
			g_request.setAttribute("ResultTableBean", tb);
		}
	}
	
	/**
	 * Process create function
	 */
	public void processCreate() throws Exception {
		
		((SnmpTargetMsgData)g_msgData).setTargetName((String)PropertyUtils.getSimpleProperty(g_form, "targetname"));
		((SnmpTargetMsgData)g_msgData).setAddress((String)PropertyUtils.getSimpleProperty(g_form, "address"));
		((SnmpTargetMsgData)g_msgData).setTrapComm((String)PropertyUtils.getSimpleProperty(g_form, "trapcomm"));
		((SnmpTargetMsgData)g_msgData).setTrapType((String)PropertyUtils.getSimpleProperty(g_form, "traptype"));
		
		// create a process object
		SnmpTargetCreateProcess process = new SnmpTargetCreateProcess((SnmpTargetMsgData)g_msgData);
		
		// has the process executed
		g_errorStatus = process.processCreate();
		
		// Relies on a table already kept in session under SnmpTargetTableBean. The created row is
		// appended to that session bean itself, and a missing bean makes tb null.
		if (g_errorStatus == 0) {
		
			TableBean tb = ( TableBean ) g_session.getAttribute( "SnmpTargetTableBean" );
			// addRow reads the row under the bean's column names: those of the response, not the headers
			tb.setColumnNames( (Vector)process.getMap().get( "COLUMN_NAME" ));
			// created data is a new row to the existing table
			tb.addRow( process.getMap());
			// add column names
			tb.setColumnNames( process.m_columnHeaderVector );

			// set the result table into the request
			g_request.setAttribute("ResultTableBean", tb);
		}
	}
	
	/**
	 * Process delete function
	 */
	public void processDelete() throws Exception {
		
		((SnmpTargetMsgData)g_msgData).setSelectedRows((String[])PropertyUtils.getSimpleProperty(g_form,"rowCheckbox"));
	
		// The checked rows and the session table are both handed to the delete process.
		TableBean tb = (TableBean)g_session.getAttribute("SnmpTargetTableBean");
		((SnmpTargetMsgData)g_msgData).setTableBean(tb);
		
		printTableContents( tb);
		
		// create process object
		SnmpTargetDeleteProcess process = new SnmpTargetDeleteProcess((SnmpTargetMsgData)g_msgData);
		
		// has the process executed
		g_errorStatus = process.processDelete();
		
		if (g_errorStatus == 0) {
		
			// get the returned tablebean from the process
			TableBean bean = process.getTableBean();
			
			// set the result table into the request
			g_request.setAttribute("ResultTableBean", bean);
		}
	}
	
	/**
	 * Process set function
	 */
	public void processSet() throws Exception {
		
		((SnmpTargetMsgData)g_msgData).setSelectedRows((String[])PropertyUtils.getSimpleProperty(g_form, "rowCheckbox"));
		((SnmpTargetMsgData)g_msgData).setAddress((String)PropertyUtils.getSimpleProperty(g_form,"hiddenAddress"));
		((SnmpTargetMsgData)g_msgData).setTrapComm((String)PropertyUtils.getSimpleProperty(g_form,"hiddenTrapComm"));
		((SnmpTargetMsgData)g_msgData).setTrapType((String)PropertyUtils.getSimpleProperty(g_form,"hiddenTrapType"));
		
		// Unlike create, set takes the address, trap community and trap type from the hidden form
		// fields.
		TableBean tb = (TableBean)g_session.getAttribute("SnmpTargetTableBean");
		((SnmpTargetMsgData)g_msgData).setTableBean(tb);
		
		printTableContents( tb);
		
		// create process object
		SnmpTargetSetProcess process = new SnmpTargetSetProcess((SnmpTargetMsgData)g_msgData);
		
		// has the process executed
		g_errorStatus = process.processSet();
		
		if (g_errorStatus == 0) {
		
			// get the returned tablebean from the process
			TableBean bean = process.getTableBean();
			
			// set the result table into the request
			g_request.setAttribute("ResultTableBean", bean);
		}
	}
}
