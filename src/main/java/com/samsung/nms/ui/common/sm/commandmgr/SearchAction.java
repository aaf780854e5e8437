/*
 * Struts action for the command view page. With no action or 'init' it loads the command groups,
 * having SmUtil create defaults when there are none, plus the manager and method names from the
 * default file. 'closed' removes the session's handler and returns no forward. Any other action
 * loads a command file into a CommandHandler stored in the session as 'commands'.
 */
package com.samsung.nms.ui.common.sm.commandmgr;

import com.samsung.nms.ui.common.sm.lib.SmUtil;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class SearchAction extends Action
{
  public ActionForward
  execute(
	  ActionMapping mapping,
	  ActionForm form,
	  HttpServletRequest request,
	  HttpServletResponse response)
	  throws Exception
  {
	  ActionForward forward = null;
	  HttpSession session = request.getSession();

	  // The action comes from the request parameters, while the other values come from the form
	  // bean.
	  String action = request.getParameter("action");
	  String context = getServlet().getServletContext().getRealPath("/");

	  if(action == null || action.equals(""))
	  {
		  action = "init";
	  }

	  if (action.equals("init"))
	  {
		  SmUtil smutil = new SmUtil();
		  Vector groups = smutil.getAllCommand();
		  // An empty group list triggers setDefault and a second read.
		  if (groups.size() == 0)
		  {
			  smutil.setDefault();
			  groups = smutil.getAllCommand();
		  }

		  CommandReader reader = new CommandReader(context);
		  Vector manager = reader.getManager();
		  Vector method = reader.getMethod();

		  request.setAttribute("groups", groups);
		  request.setAttribute("manager", manager);
		  request.setAttribute("method",method);

		  forward = mapping.findForward(CommandConstants.INIT_KEY);
		  return forward;
	  }
	  else if (action.equals("closed"))
	  {
		  session.removeAttribute("commands");
		  return null;
	  }

	  String authority = (String)((DynaActionForm)form).get("authority");
	  String manager = (String)((DynaActionForm)form).get("manager");
	  String method = (String)((DynaActionForm)form).get("method");
	  String preauthority = (String)((DynaActionForm)form).get("preauthority");
	
	  CommandHandler handler = null;
	  String fileName = "";
	  FileUtilities util = new FileUtilities(context);
	  // An authority file that is missing or outside the directory falls back to command.xml, and
	  // the path is "null" when that file is missing too.
	  if (util.exist(authority))
	  {
		  fileName = util.getFileName();
	  }
	  else
	  {
		  fileName = util.getDefaultFileName();
	  }

	  if (fileName.equals("null"))
	  {
		  // The session still gets a header-only handler under 'commands', with a message saying
		  // the file is missing.
		  handler = new CommandHandler(request.getLocale());
		  session.setAttribute("commands", handler);
		  String message = "The command file is not exist!";
		  request.setAttribute("message", message);

		  forward = mapping.findForward(CommandConstants.SUCCESS_KEY);
		  return forward;
	  }

	  handler = new CommandHandler(request.getLocale(), fileName);
	  // getCommands must run before the handler is stored, because paging reads the element and
	  // count it sets.
	  handler.getCommands(manager, method);
	  session.setAttribute("commands", handler);
	  forward = mapping.findForward(CommandConstants.SUCCESS_KEY);
	  return forward;
  }
}
