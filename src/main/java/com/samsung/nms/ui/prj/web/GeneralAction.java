/*
 * A Struts action base class that sends each request to an overridable hook, chosen by the form's
 * numeric commandType. It then picks a forward from state that the hook leaves in fields.
 * initMsgData runs first so a subclass can set g_msgData before execute writes the management and
 * action names into it. After the hook, localForward wins first, then a zero g_errorStatus
 * forwards to success. Otherwise a PrjError is built from the status and g_result and shown on the
 * error page. Per-request data lives in instance fields, which is why execute is synchronized.
 */
package com.samsung.nms.ui.prj.web;

import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.prj.snmp.SnmpMsgData;
import com.samsung.nms.ui.prj.tag.TableBean;
import com.samsung.nms.ui.prj.util.PrjConstants;
import com.samsung.nms.ui.prj.util.PrjError;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class GeneralAction extends Action implements MyMessageKey
{
	/**
	 * These fields are set at the start of every execute call and only describe the request in
	 * progress.
	 */
	protected	 ActionMapping      g_mapping;
	protected	 DynaActionForm     g_form;
	protected	 HttpServletRequest g_request;
	protected	 HttpSession        g_session;
	
	protected	 SnmpMsgData g_msgData;
	/**
	 * Zero means success. Any other value sends the request to the error page, using the value as
	 * the resource key.
	 */
	protected	 int		 g_errorStatus;	// SNMP RESPONSE STATUS RECEIVED FROM AGENTS
	protected	 String 	 g_result = null;	// ERROR MESSAGE RECEIVED FROM AGENTS
	
	/**
	 * Set by a hook to forward to that mapping name. This takes priority over g_errorStatus.
	 */
	protected	 String 	 localForward = null;	// REDIRECT JSP NAME

	/*--------------------------------------*
	 * Methods
	 *--------------------------------------*/
	public synchronized ActionForward execute ( ActionMapping        mapping
								 , ActionForm    		form
								 , HttpServletRequest   request
			                     , HttpServletResponse  response ) throws Exception
	{
		try {
			g_mapping = mapping;
			g_form    = (DynaActionForm)form;
			g_request = request;
			g_session = g_request.getSession();

			// The base initMsgData is empty, so if g_msgData is still null, putMgt throws. The
			// catch below then turns that into the exception page.
			initMsgData(); 
			// Clears the previous request's results, since the fields outlive a call.
			localForward = null;	// for initial state
			g_errorStatus = 0;
			g_result = null;
			
			g_msgData.putMgt("Configuration");
			String neType = (String)g_form.get("neType");
			String commandType = (String) PropertyUtils.getSimpleProperty(g_form, "commandType");
			// The string is parsed and used as an index into CMD_TYPE. A non-numeric or
			// out-of-range value throws, and the catch below handles it.
			int	cmdTypeInt = Integer.parseInt(commandType);
		    String cmdTypeStr = PrjConstants.CMD_TYPE[cmdTypeInt];
	    	g_msgData.putAct(cmdTypeStr);
			
		    System.out.println("====== CM General Action : " + cmdTypeStr + " ======");
			
			// Codes 1 to 7 and 11 to 18 each map to one hook, so 11 runs processDBSelect. Any
			// other code within CMD_TYPE's range reaches the wrong-command error.
			if (cmdTypeInt == 1) {
				processGet();
			} else if (cmdTypeInt == 2) {
				processSet();
			} else if (cmdTypeInt == 3) {
				processCreate();
			} else if (cmdTypeInt == 4) {
				processDelete();
			} else if (cmdTypeInt == 5) {
				processInit();
			} else if (cmdTypeInt == 6) {
				processOper();
			} else if (cmdTypeInt == 7) {
				processSwitch();
			} else if (cmdTypeInt == 12) {
				processSessionRemove();
			} else if (cmdTypeInt == 13) {
				processUp();
			} else if (cmdTypeInt == 14) {
				processDown();
			} else if (cmdTypeInt == 15) {
				processAct();
			} else if (cmdTypeInt == 16) {
				processDeact();
			} else if (cmdTypeInt == 17) {
				processCancel();
			} else if (cmdTypeInt == 11) {
				processDBSelect();
			} else if (cmdTypeInt == 18) {
				processReserved1();
			} else {
				PrjError ssError = new PrjError(PrjError.ERROR, "WRONG COMMAND TYPE IN JSP");
				g_request.setAttribute(PrjError.ERROR_KEY, ssError); 
				g_request.setAttribute("error title",   "Error");
				g_request.setAttribute("error message", ssError.getMessage());
				return g_mapping.findForward(PrjError.error);
			}
			
			// REDIRECT JSP
			if (localForward != null) {
				return g_mapping.findForward(localForward);
			}
			
			// DISPLAY COMMON RESULT PAGE
			if (g_errorStatus == 0) {
				return g_mapping.findForward(PrjError.SUCCESS);
			}

			// ERROR HANDLING
			PrjError ssError;
			// For example, status -1 with g_result "timeout" looks up key "-1" in the bundle
			// chosen by neType and appends the escaped "timeout" as a comment. Positive statuses
			// never carry g_result.
			if (g_errorStatus < 0 && g_result != null) {
				ssError = new PrjError(neType, PrjError.SNMP_ERROR, String.valueOf(g_errorStatus), g_result);
			} else {
				ssError = new PrjError(neType, PrjError.SNMP_ERROR, String.valueOf(g_errorStatus));
			}
			g_request.setAttribute(PrjError.ERROR_KEY, ssError); 
			g_request.setAttribute("error title",   "Error");
			g_request.setAttribute("error message", ssError.getMessage());
			return g_mapping.findForward(PrjError.error);
		} catch (Exception e) {
			e.printStackTrace();
			PrjError ssError = new PrjError(PrjError.EXCEPTION, e);
			g_request.setAttribute(PrjError.ERROR_KEY, ssError); 
			g_request.setAttribute("error title",   "Error");
			g_request.setAttribute("error message", e.getClass().getName());
			return g_mapping.findForward(PrjError.error);
		}
	}
	
	
	/**
	 * Override this to create or reset g_msgData. It runs before every hook.
	 */
	public void initMsgData()
	{
	}
	
	/**
	 * Every hook is empty here, so an unsupported command forwards to success unless a subclass
	 * overrides it.
	 */
	public void processGet() throws Exception
	{
	}

	public void processSet() throws Exception
	{
	}
	
	public void processCreate() throws Exception
	{
	}

	public void processDelete() throws Exception
	{
	}
	
	public void processInit() throws Exception
	{
	}
	
	public void processOper() throws Exception
	{
	}
	
	public void processSwitch() throws Exception
	{
	}

	public void processSessionRemove() throws Exception
	{
	}

	public void processUp() throws Exception
	{
	}
	
	public void processDown() throws Exception
	{
	}
	
	public void processAct() throws Exception
	{
	}
	
	public void processDeact() throws Exception
	{
	}
	
	public void processCancel() throws Exception
	{
	}
	
	public void processDBSelect() throws Exception
	{
	}

	public void processReserved1() throws Exception
	{
	}

	/**
	 * Prints each row to standard output with its cells quoted and tab-separated. A newline
	 * follows only the last row.
	 */
	public void printTableContents(TableBean bean)
	{
		Vector records = bean.getRecords();
		for (int i = 0; i < records.size(); i++) {
			System.out.print("\n row " + i + " : ");
			Vector oneRow = (Vector)records.get(i);
			for (int j = 0; j < oneRow.size(); j++) {
				System.out.print("\t'" + oneRow.get(j) + "'");
			}
			if (i == records.size() - 1) {
				System.out.print("\n");
			}
		}
	}
	
	
	/**
	 * Create a Message
	 * @param handlerName 	- name of status handler
	 * @param msgData		- SnmpMsgData providing the NE type and version
	 * @return  Map    - Message
	 */
	public Map makeMessage(String handlerName, SnmpMsgData msgData) {
		// The header fields come from the msgData argument, but the body carries the g_msgData
		// field.
		Hashtable message   = new Hashtable();
		Hashtable bodyHash  = new Hashtable();
		
		message.put("NE.TYPE",    msgData.getNeType());
		message.put("NE.VERSION", msgData.getNeVersion());
		message.put("MSG.NAME",   handlerName);	
		
		bodyHash.put("MSGDATA", g_msgData);
		message.put("BODY", bodyHash);
		return message;
	}
}
