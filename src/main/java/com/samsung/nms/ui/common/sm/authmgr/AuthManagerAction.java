/*
 * Struts action for the command-group page. It takes 'action' from the form, defaulting to search,
 * and runs an insert or delete through a fresh AuthManager. The manager's message goes into the
 * request only on failure. Every request then reloads the list and forwards to the success
 * mapping, with the manager in the request as 'manager'.
 */
package com.samsung.nms.ui.common.sm.authmgr;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class AuthManagerAction extends Action
{
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		ActionForward forward = null;
		String action = (String)((DynaActionForm)form).get("action");

		if(action == null || action.equals(""))
		{
			action = "search";
		}

		AuthManager manager = new AuthManager();
		manager.setLocale(request.getLocale());

		boolean isSuccess = true;
		if(action.equals("insert"))
		{
			String name = (String)((DynaActionForm)form).get("name");
			name = name.trim();

			Properties prop = new Properties();
			prop.setProperty("name", name);
			// New groups always get privilege 2. The name is trimmed before the duplicate check,
			// so the checked and stored names match.
			prop.setProperty("privilege", "2");

			if (!manager.isAddable(name))
			{
				isSuccess = false;
			}
			else
			{
				isSuccess = manager.insert(prop);
			}
		}
		else if(action.equals("delete"))
		{
			String privilege = (String)((DynaActionForm)form).get("name");
			privilege = privilege.trim();

			// delete needs the web root path to locate the group's command XML file.
			String path = getServlet().getServletContext().getRealPath("/");
			isSuccess = manager.delete(privilege, path);
		}

		if (!isSuccess)
		{
			String message = manager.getMessage();
			request.setAttribute("message", message);
		}

		// The list is rebuilt after every action, so the page shows the result of an insert or
		// delete.
		isSuccess = manager.search();
		request.setAttribute("manager", manager);

		forward = mapping.findForward(MyConstants.SUCCESS_KEY);
		return forward;
	}
}
