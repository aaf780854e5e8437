/*
 * Handles a Struts request that saves command settings. Every request parameter becomes a
 * name/value Properties entry. The authority parameter, which defaults to "default", must be a
 * bare file name and picks the command file under the web application's real root. A
 * CommandHandler kept in the session as "commands" writes the entries to that file, reloads
 * commands for the manager and method parameters, and is stored back. A CommandInitializer hash is
 * then published as a context attribute keyed by the authority.
 */
package com.samsung.nms.ui.common.sm.commandmgr;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WriteAction extends Action {

	public ActionForward execute  (
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response )
		throws Exception {
		try {

			String name = "";
			String value = "";
			Vector vector = new Vector();
			Properties prop = null;
			Enumeration e = request.getParameterNames();

			// Every parameter is captured, including authority, manager and method; a multi-valued
			// parameter keeps only its first value.
			while (e.hasMoreElements() ) {
				name = (String) e.nextElement();
				value = request.getParameter(name);
				prop = new Properties();
				prop.setProperty("name",name);
				prop.setProperty("value",value);
				vector.add(prop);
			}

			String privilege = request.getParameter("authority");
			String manager   = request.getParameter("manager");
			String method    = request.getParameter("method");
			if ( privilege == null ) privilege = "default";
			// Checked before the authority reaches the file lookup or becomes a context attribute
			// key; an empty value is not defaulted and fails here.
			if ( !isPlainName(privilege) ) {
				throw new IllegalArgumentException("Invalid authority: " + privilege);
			}
			
			HttpSession session = request.getSession();
			CommandHandler handler = (CommandHandler) session.getAttribute("commands");
			
			String context = servlet.getServletContext().getRealPath("/");
			String fileName = "";

			// 파일 이름 얻기.
			FileUtilities util = new FileUtilities(context);
			if ( util.exist(privilege) ) {
				fileName = util.getFileName();
			}else {
				fileName = util.getFileName(privilege);
			}

			if ( handler == null ) {
				handler = new CommandHandler(request.getLocale(),fileName);
			}


System.out.println("=============================");
System.out.println("privil  : " + privilege);
System.out.println("manager : " + manager);
System.out.println("method  : " + method);
System.out.println("fileName: " + fileName);
System.out.println("-----------------------------");
System.out.println("vector  : " + vector);
System.out.println("=============================");

			// 파일 쓰기.
			if ( !handler.write(vector,fileName) ) {
				throw new Exception("The command file is not saved: " + fileName);
			}

			handler.getCommands(manager,method);

			session.setAttribute("commands",handler);

			// Application에 정보 저장.
			CommandInitializer initializer = new CommandInitializer(context,privilege);
			Hashtable hash = initializer.getHash();
			servlet.getServletContext().setAttribute(privilege,hash);

		} catch ( Exception e ) {
			e.printStackTrace();
			throw e;
		}

		ActionForward forward = mapping.findForward("search.success");

		return (forward);
	}

	/**
	 * Accepts a single path segment only, e.g. "admin" passes while "", "..", "a/b" and "a\b"
	 * fail; the last check rejects anything the platform would split further.
	 */
	private static boolean isPlainName(String name) {
		if ( name.length() == 0 || name.equals(".") || name.equals("..") ) {
			return false;
		}
		if ( name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name.indexOf('\0') >= 0 ) {
			return false;
		}
		return new File(name).getName().equals(name);
	}


}
