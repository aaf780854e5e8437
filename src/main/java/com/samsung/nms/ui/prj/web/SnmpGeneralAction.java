/*
 * Serves as a base Struts action for SNMP requests. execute reads a numeric commandType from a
 * DynaActionForm, dispatches it to one of the overridable process methods, and turns the returned
 * response map into a forward. Every process method here returns null, so subclasses supply the
 * real work, and may instead set a "localForward" request attribute to choose the page themselves.
 * The result map is judged by its BODY entry: an ERROR_STATUS of 0 forwards to success, and
 * anything else builds a PrjError that is exposed through request attributes. saveNodeInfo is a
 * static helper that fills the common header and BODY fields of an outgoing message from the same
 * form.
 */
package com.samsung.nms.ui.prj.web;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.prj.tag.TableBean;
import com.samsung.nms.ui.prj.util.PrjConstants;
import com.samsung.nms.ui.prj.util.PrjError;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class SnmpGeneralAction extends Action implements MyMessageKey {

	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
                             HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{

	try {
	    Map resMsg = null;
	    // The return value is discarded; the call only makes sure a session exists for this
	    // request.
	    request.getSession();

		/////////////////////////////////////////////////////////////////////////////
		// Get the command type
		String neType = (String) ((DynaActionForm) form).get("neType");
		String commandType = ((DynaActionForm) form).getString("commandType");
		// A non-numeric commandType throws NumberFormatException, and a number outside the
		// CMD_TYPE array throws an index exception; both end in the catch block and the error
		// forward. Codes with no branch below, such as 0 or 8 to 10, reach the wrong-command
		// branch.
		int cmdTypeInt = Integer.parseInt(commandType);
		String cmdTypeStr = PrjConstants.CMD_TYPE[cmdTypeInt];
	    System.out.println("====== Snmp General Action : " + cmdTypeStr + " ======");
		
		/////////////////////////////////////////////////////////////////////////////
		// Proceeding the actual request
		if (cmdTypeInt == 1) {
			// Get
			resMsg = processGet(mapping, (DynaActionForm)form, request, response);
		}
		else if (cmdTypeInt == 2) {
			// Set
			resMsg = processSet(mapping, (DynaActionForm)form, request, response);
		}
		else if (cmdTypeInt == 3) {
			// Create
			resMsg = processCreate(mapping, (DynaActionForm)form, request, response);
		}
		else if (cmdTypeInt == 4) {
			// Delete
			resMsg = processDelete(mapping, (DynaActionForm)form, request, response);
		}
		else if (cmdTypeInt == 5) {
			// Initialize
			resMsg = processInit(mapping, (DynaActionForm)form, request, response);
		}
		else if (cmdTypeInt == 6) {
			// Operation
			resMsg = processOper(mapping, (DynaActionForm)form, request, response);
		}
		else if (cmdTypeInt == 7) {
			// Switch
			resMsg = processSwitch(mapping, (DynaActionForm)form, request, response);
		}
		else if (cmdTypeInt == 12) {
			// Session Remove
			resMsg = processSessionRemove(mapping, (DynaActionForm)form, request, response);
		}
		else if( cmdTypeInt == 13 ) {
			// UP
			resMsg = processUp(mapping, (DynaActionForm)form, request, response);
		}
		else if( cmdTypeInt == 14 ) {
			// DOWN
			resMsg = processDown(mapping, (DynaActionForm)form, request, response);
		}
		else if( cmdTypeInt == 15 ) {
			// ACT
			resMsg = processAct(mapping, (DynaActionForm)form, request, response);
		}
		else if( cmdTypeInt == 16 ) {
			// DEACT
			resMsg = processDeact(mapping, (DynaActionForm)form, request, response);
		}
		else if( cmdTypeInt == 17 ) {
			// CANCEL
			resMsg = processCancel(mapping, (DynaActionForm)form, request, response);
		}
		else if (cmdTypeInt == 11) {
			// DB_SELECT
			resMsg = processDBSelect(mapping, (DynaActionForm)form, request, response);
		}
		else if (cmdTypeInt == 18) {
			// RESERVED_1 (result is not used)
			processReserved1(mapping, (DynaActionForm)form, request, response);
		}
		else {
			// Wrong commandType
			PrjError ssError = new PrjError(PrjError.ERROR, "WRONG COMMAND TYPE IN JSP");
			// The PrjError is stored under ERROR_KEY alongside plain title and message strings,
			// the same trio that the later error paths in this method set.
			request.setAttribute(PrjError.ERROR_KEY, ssError);
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", (ssError).getMessage());
			return (mapping.findForward(PrjError.error));
		}

		/////////////////////////////////////////////////////////////////////////////
		// Check if local forward is designated or not
		String localForward = (String) request.getAttribute("localForward");
		// A process method can pick the outgoing page by setting this request attribute, and it
		// takes priority over every result check below, including a null result. Code 18 discards
		// its return value, so resMsg stays null there and only a localForward avoids the
		// null-result error.
		if (localForward != null) {
			return (mapping.findForward(localForward));
		}

		/////////////////////////////////////////////////////////////////////////////
		// Check if returned message is validatable
		if (resMsg != null) {
			// O.K.
		}
		else {
			// Reached when the process method returned null and set no localForward, which is what
			// every base implementation in this class does.
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", "Not Defined Error, Result is null!");
			return (mapping.findForward(PrjError.error));
		}
		// The response is expected to hold a BODY map whose COLUMN_NAME vector lists keys, each
		// mapping to a vector of that column's values. A missing BODY or COLUMN_NAME, or an empty
		// name list, throws and lands in the catch block. Only the first column is checked for
		// rows.
		Map resBody = (Map) resMsg.get("BODY");
	    Vector columnNameVector = (Vector) resBody.get("COLUMN_NAME");
	    Vector firstData = (Vector) resBody.get(columnNameVector.get(0));
		if (firstData == null || firstData.size() == 0) {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", "There is No Data");
			return (mapping.findForward(PrjError.error));
		}

		/////////////////////////////////////////////////////////////////////////////
		// Get ErrorStatus from returned message
		int errorStatus = -1;
		// errorStatus stays -1 when the body carries no ERROR_STATUS, so a reply without it is
		// never treated as success.
		if (resBody.get("ERROR_STATUS") != null) {
			errorStatus = ((Integer) resBody.get("ERROR_STATUS")).intValue();
		}
		String resResult = (String) resMsg.get("RESULT");

		/////////////////////////////////////////////////////////////////////////////
		// Check for errorStatus
		if (errorStatus == 0) {	/* NORMAL */
			/* Forward control to the success location */
			return (mapping.findForward(PrjError.SUCCESS));
		}
		PrjError ssError;
		// The RESULT text is attached only for negative statuses. Example: status -1 with RESULT
		// "x" gives PrjError(neType, SNMP_ERROR, "-1", "x"), while status 2 uses the
		// three-argument form and drops RESULT.
		if( errorStatus<0 && resResult != null) {
			ssError = new PrjError(neType, PrjError.SNMP_ERROR, String.valueOf(errorStatus),
					resResult );		
		}
		else {
			ssError = new PrjError(neType, PrjError.SNMP_ERROR, String.valueOf(errorStatus));		
		}
		request.setAttribute(PrjError.ERROR_KEY, ssError);
		request.setAttribute("error title", "Error");
		request.setAttribute("error message", (ssError).getMessage());
		return (mapping.findForward(PrjError.error));

	}
	catch(Exception e) {
		e.printStackTrace();
		// Any exception from dispatch or result parsing ends here; the shown message is only the
		// exception's class name, while the full exception goes into the PrjError.
		PrjError ssError = new PrjError(PrjError.EXCEPTION, e);
		request.setAttribute(PrjError.ERROR_KEY, ssError);
		request.setAttribute("error title", "Error");
		request.setAttribute("error message", (e).getClass().getName());
		return (mapping.findForward(PrjError.error));
	}
	}

	/**
	 *  Process each commandType. If necessary, each sub-class should override this process method.
	 */
	public Map processGet(ActionMapping mapping, DynaActionForm form,
                          HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		// Base hooks for each command code all return null, so a command whose hook is not
		// overridden ends in the null-result error unless it sets localForward.
		return null;
	}
	public Map processSet(ActionMapping mapping, DynaActionForm form,
                          HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		return null;
	}
	public Map processCreate(ActionMapping mapping, DynaActionForm form,
                             HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		return null;
	}
	public Map processDelete(ActionMapping mapping, DynaActionForm form,
                             HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		return null;
	}
	public Map processInit(ActionMapping mapping, DynaActionForm form,
                           HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		return null;
	}
	public Map processOper(ActionMapping mapping, DynaActionForm form,
                           HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		return null;
	}
	public Map processSwitch(ActionMapping mapping, DynaActionForm form,
                             HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		return null;
	}
	public Map processSessionRemove(ActionMapping mapping, DynaActionForm form,
                       HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		return null;
	}
	public Map processUp(ActionMapping mapping, DynaActionForm form,
                         HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		return null;
	}
	public Map processDown(ActionMapping mapping, DynaActionForm form,
                           HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		return null;
	}
	public Map processAct(ActionMapping mapping, DynaActionForm form,
                          HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		return null;
	}
	public Map processDeact(ActionMapping mapping, DynaActionForm form,
                            HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		return null;
	}
	public Map processCancel(ActionMapping mapping, DynaActionForm form,
                             HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		return null;
	}
	public Map processDBSelect(ActionMapping mapping, DynaActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		return null;
	}
	public Map processReserved1(ActionMapping mapping, DynaActionForm form,
                                HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		// execute ignores this return value, so an override can influence the outcome only through
		// the request, such as the localForward attribute.
		return null;
	}

	/**
	 *  Print the contents of the designated Table on the console
	 */
	public void printTableContents(TableBean t) {
		// Each record is itself a Vector of cell values; cells print tab-separated in quotes, and
		// a trailing newline follows only the last row, so an empty table prints nothing.
		Vector v = t.getRecords();
		for (int i = 0; i < v.size(); i++) {
			System.out.print("\n row "+i+" : ");
			Vector row = (Vector) v.get(i);
			for (int j = 0; j < row.size(); j++) {
				System.out.print("\t'"+ row.get(j) +"'");
			}
			if (i == v.size() - 1) {
				System.out.print("\n");
			}
		}
	}

	/**
	 *  Save snmp common message into md
	 */
	public static void saveNodeInfo(HttpServletRequest request,
									HashMap message, ActionForm form) {
		// Fills message in place: header keys go directly into message, and SNMP connection
		// settings go into a fresh BODY map that is put in last, replacing any BODY the caller
		// already had. commandType is parsed and indexed the same way as in execute, so a bad
		// value throws here too.
		String setCommunity = (String) ((DynaActionForm) form).get("setCommunity");
		String commandType = ((DynaActionForm) form).getString("commandType");
		int cmdTypeInt = Integer.parseInt(commandType);
		String cmdTypeStr = PrjConstants.CMD_TYPE[cmdTypeInt];
	
		
		HashMap body = new HashMap();
		// snmpVersion and snmpPort must be numeric strings; unlike the timeout below, a bad value
		// here throws out of this method.
		body.put("VERSION", new Integer((String)((DynaActionForm) form).get("snmpVersion")) );
		body.put("PORT", new Integer((String)((DynaActionForm) form).get("snmpPort")) );
		// Only command code 1 uses the read community; every other command sends the set
		// community.
		if( cmdTypeInt == 1 ) {
			body.put("COMMUNITY", (String) ((DynaActionForm) form).get("getCommunity"));
		}
		else {
			body.put("COMMUNITY", (String) ((DynaActionForm) form).get("setCommunity"));
		}
		try {
			System.out.println("Timeout = "+ (String)((DynaActionForm) form).get("timeout"));
			// A missing or non-numeric timeout makes the Integer constructor throw, and the catch
			// substitutes a fixed fallback value.
			body.put("TIMEOUT", new Integer((String)((DynaActionForm) form).get("timeout")) );
		} catch(Exception e) {
			body.put("TIMEOUT", new Integer(12345));
		}
		
		body.put("IPADDRESS", (String) ((DynaActionForm) form).get("ipAddress"));
		message.put("NE.TYPE", (String) ((DynaActionForm) form).get("neType")); // neType
		message.put("NE.VERSION", (String) ((DynaActionForm) form).get("neVersion")); // neVersion
		// NE.ID is a constant rather than a form value.
		message.put("NE.ID", "ssNe"); // neId
		message.put("MSG.Type", "hashmap");
		message.put("MSG.VERSION", "v1");
		message.put("TARGET", (String) ((DynaActionForm) form).get("nodeDn") );
		message.put("INPUT.TYPE", PrjConstants.CMD_TYPE_XML[cmdTypeInt] );


	    HttpSession session = request.getSession();
	    // The SessionBean is looked up with the session's own id as the attribute name. With none
	    // stored, the login id becomes "---" and SRC.PRIVILEGE is left out entirely.
	    SessionBean sBean = (SessionBean) session.getAttribute(String.valueOf(session.getId()));
		String userName;
		if(sBean == null) {
			userName = "---";
		}
		else {
			userName = sBean.getUserId();
		}

		message.put("LOGIN_ID", userName);
		message.put("CLIENT_IP", request.getRemoteAddr());
		if(sBean != null) {
			message.put("SRC.PRIVILEGE", new Integer(sBean.getPrivilege()));
		}
		message.put("BODY", body);
	}
	


}
