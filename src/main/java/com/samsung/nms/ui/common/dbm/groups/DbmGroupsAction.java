/*
 * Struts action that applies one change to user-defined DBM groups, chosen by the numeric form
 * field command, and forwards to "result" with the request attribute result set to "OK". Command 1
 * adds the group named by groupname, 2 updates the groups value with grouptables, 3 removes the
 * groups value, and 0 or any other number changes nothing but still reports OK. Any exception,
 * including a non-numeric command, is written to WebLogWriter as NOK and forwards to "error" with
 * message and title attributes.
 */
package com.samsung.nms.ui.common.dbm.groups;

import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DbmGroupsAction extends Action 
implements MyMessageKey {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

    System.out.println("[DbmGroupsAction] Servlet action!");
		request.getSession();

    String parameter = "";
    String input = "";

		try {
			// A missing or non-numeric command makes parseInt throw, so the catch below takes the
			// error forward before any group call runs.
			int command = Integer.parseInt((String)PropertyUtils.
			                		getSimpleProperty(form, "command"));
			String groupname = (String)PropertyUtils.getSimpleProperty(form, "groupname");
			String grouptables = (String)PropertyUtils.getSimpleProperty(form, "grouptables");
			String filter = (String)PropertyUtils.getSimpleProperty(form, "filter");
			String groups = (String) PropertyUtils.getSimpleProperty(form,
      "groups");
			String total_table = (String) PropertyUtils.getSimpleProperty(form,
			                                  "total_table");
			
      System.out.println("");
			System.out.println("********************************************");
			System.out.println("[DbmGroupsAction] command    : " + command);
			System.out.println("[DbmGroupsAction] groupname   : " + groupname);			
			System.out.println("[DbmGroupsAction] grouptables : " + grouptables);
			System.out.println("[DbmGroupsAction] groups : " + groups);
			System.out.println("[DbmGroupsAction] filter : " + filter);
			System.out.println("********************************************");

			switch (command) {
			case 0: {
				break;
			}
			case 1: {
				// Add takes groupname, while update and remove take the groups field, so the form
				// must fill the field that matches the command.
				DbProperty.addDbmUserDefinedGroups(groupname);
				break;
			}
			case 2: {
				DbProperty.updateDbmUserDefinedGroups(groups, grouptables);
				break;
			}
			case 3: {
				DbProperty.removeDbmUserDefinedGroups(groups);
				break;
			}
			}

			String resultObg = "OK";
			request.setAttribute("result", resultObg);
		} catch (Exception ex) {
			input = "UDG-Action; ";
			// The audit entry carries the fixed input "UDG-Action; " and an empty parameter,
			// whichever command failed.
			WebLogWriter.addLog("menu.gm", "inputtype.create", input, "-1.-1.-1", "NOK", parameter, request);
			 
			request.setAttribute("error message", "Servlet error : " + ex.getMessage());
			request.setAttribute("error title", "DB API Error");
			System.out.println("[DbmGroupsAction] [error] :"+ex.getMessage()+". StackTrace :  "+ex.getStackTrace());
			ex.printStackTrace();
			return mapping.findForward("error");
		}
		return mapping.findForward("result");
	}
}
