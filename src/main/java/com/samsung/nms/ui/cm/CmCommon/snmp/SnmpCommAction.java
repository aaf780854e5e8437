package com.samsung.nms.ui.cm.CmCommon.snmp;

import com.samsung.nms.ui.prj.snmp.SnmpHelper;
import com.samsung.nms.ui.prj.tag.TableBean;
import com.samsung.nms.ui.prj.web.GeneralAction;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Web action for the SNMP community page. initMsgData must run first, since processGet and
 * processSet cast g_msgData to SnmpCommMsgData.
 */
public class SnmpCommAction extends GeneralAction {

	/** 
	 * Create a new msg data instance
	 */
	public void initMsgData() {
		
		g_msgData = new SnmpCommMsgData();
		
		// save node info into msg data
		SnmpHelper.saveNodeInfo(g_request, g_msgData, g_form);
	}
	
	/**
	 * Create a get process instance, has it executed, and set the result into the web scope
	 */
	public void processGet() throws Exception {
		
		// create the process object
		SnmpCommGetProcess process = new SnmpCommGetProcess((SnmpCommMsgData)g_msgData);
		
		// has the process executed
		g_errorStatus = process.processGet();
		
		if (g_errorStatus == 0) {
		
			// get the returned tablebean from the process
			TableBean tb = process.getTableBean();
			
			// set the result table into the request
			g_request.setAttribute("ResultTableBean", tb);
		}
	}
	
	/**
	 * Create a set process instance, has it executed, and set the result into the web scope
	 */
	public void processSet() throws Exception {
		
		((SnmpCommMsgData)g_msgData).setCommunityAccessString("fss");
		((SnmpCommMsgData)g_msgData).setReadOnlyString((String)PropertyUtils.getSimpleProperty(g_form, "readonly"));
		((SnmpCommMsgData)g_msgData).setReadWriteString((String)PropertyUtils.getSimpleProperty(g_form, "readwrite"));
		
		// The row index is always the fixed access string "fss". Only the two community strings
		// come from the form.
		SnmpCommSetProcess process = new SnmpCommSetProcess((SnmpCommMsgData)g_msgData);
		
		// has the process executed
		g_errorStatus = process.processSet();
		
		// On success the same msg data is reused for a GET. That overwrites the command, columns
		// and row index, so the page shows the values read back.
		if (g_errorStatus == 0) {
			// re-execute for GET
			processGet();
		}
	}
}
