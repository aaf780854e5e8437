/*
 * Decides whether a command's page element is shown to the session's user.
 */
package com.samsung.nms.ui.common.sm.commandmgr;

import com.samsung.nms.message.SessionBean;

import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

public class CommandManager
{
	/**
	 * Authority 1 maps to Administrator, 2 to Manager and anything else to Operator; without a
	 * session bean the privilege is Administrator. A table cached in the servlet context under
	 * that name is used; otherwise the file is parsed on each call. A checked key returns "", and
	 * any other key returns a display:none style.
	 */
	public static String getStyle(ServletContext servlet, HttpSession session, String key)
	{
		String privilege = "Administrator";
		if (session.getAttribute(String.valueOf(session.getId())) != null)
		{
			SessionBean sessionBean = (SessionBean)session.getAttribute(String.valueOf(session.getId()));
			int authority = sessionBean.getAuthority();

			switch (authority)
			{
				case 1:
					privilege = "Administrator";
					break;
				case 2:
					privilege = "Manager";
					break;
				default:
					privilege = "Operator";
					break;
			}
		}

		Hashtable hash = (Hashtable)servlet.getAttribute(privilege);
		if (hash == null)
		{
			String context = session.getServletContext().getRealPath("/");
			CommandInitializer initializer = new CommandInitializer(context, privilege);
			hash = initializer.getHash();
		}

		String style = (String)hash.get(key);
		if (style == null)
			style = " style='display:none' ";
		return style;
	}
}
